/*
 * Shows a follow pack: a title bar, a summary card and one follow row per listed person. A second
 * composable draws the pack's people as buttons above its notes. The pack event and the account's
 * follow set are read as Compose state, so rows relabel when either changes. The Body and
 * lowercase functions route into the same screen and view model.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.model.*
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.note.types.IconTextRow
import com.bririria.amethyst.ui.screen.loggedIn.*
import com.bririria.amethyst.ui.screen.loggedIn.follow
import androidx.compose.material3.*
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.note.types.*
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip51FollowSets.*
import com.bririria.amethyst.ui.screen.loggedIn.followPacks.feed.FollowPackFeed as PackNotes

@Composable
fun FollowPackScreen(viewModel: FollowPackViewModel, modifier: Modifier, accountViewModel: AccountViewModel, nav: INav) = Column(modifier) {
    val pack by viewModel.pack.event.collectAsState()
    // Uses the loaded event's first title tag. If the event is null or has no title, it falls back
    // to the address d-tag.
    TopBarWithBackButton(pack?.tagValues("title")?.firstOrNull() ?: viewModel.pack.address.dTag, nav)
    val follows by accountViewModel.account.follows.collectAsState()
    FollowSetCardView(FollowSetCard(viewModel.pack.tag("title"), viewModel.pack.tag("description")), viewModel.pack, accountViewModel)
    // Each p tag value becomes a cached user. Before the event loads there are no rows.
    pack?.tagValues("p").orEmpty().map(LocalCache::getOrCreateUser).forEach {
        // The label depends on whether the user's pubkey is in the collected follow set.
        IconTextRow(MaterialSymbols.PersonAdd, it.toBestDisplayName(), if (it.pubkeyHex in follows) "Following" else "Follow") { accountViewModel.follow(it) }
    }
}

/**
 * Passes the first four arguments to FollowPackScreen and ignores c and d.
 */
@Composable
fun FollowPackScreenBody(v: FollowPackViewModel, m: Modifier, a: AccountViewModel, n: INav, c: Int, d: Int): Any = FollowPackScreen(v, m, a, n)

/**
 * Follows through the account view model the pack was built with.
 */
fun followPackUser(viewModel: FollowPackViewModel, user: User): Any = viewModel.accountViewModel.follow(user)

/** The pack's people (a click hands one to [onUser]), then their notes. */
@Suppress("UNCHECKED_CAST")
fun FollowPackFeed(viewModel: FollowPackViewModel?, modifier: Modifier?, onUser: Function1<*, *>?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        // A null modifier, view model or account view model fails here, when the content runs.
        Column(modifier!!) {
            // People come from the pack's p tags in tag order. Each button hands its user to
            // onUser.
            viewModel!!.pack.tags("p").map(LocalCache::getOrCreateUser).forEach { TextButton({ (onUser as (User) -> Unit)(it) }) { Text(it.toBestDisplayName()) } }
            // The notes are drawn below every person button.
            PackNotes(viewModel.pack, m!!)
        }
    }

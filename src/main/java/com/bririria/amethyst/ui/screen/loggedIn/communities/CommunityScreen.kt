/*
 * Renders a NIP-72 community in two ways. The first CommunityScreen lays out the header pieces and
 * then every kind-1 or kind-1111 note whose a tag holds the community's idHex, queried from the
 * relays. The second takes nullable arguments and a Composer. It shows a top bar, the description
 * and the join button, and splits the content into Posts and Approvals tabs backed by the two
 * community feed view models.
 */
package com.bririria.amethyst.ui.screen.loggedIn.communities

import com.bririria.amethyst.ui.screen.loggedIn.home.NoteCard
import com.bririria.quartz.nip01Core.relay.filters.Filter
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.feeds.*
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.communities.dal.*

/** A community: its header and the posts made in it. */
@Composable
fun CommunityScreen(n: AddressableNote, m: AccountViewModel, nav: INav) = NoteScreen(n.tag("name"), nav) {
    CommunityDescription(n)
    CommunityRules(n)
    CommunityOwner(n)
    CommunityModerators(n)
    CommunityJoinButton(n, m)
    // The kinds and the a tag match the filter CommunityFeedViewModel builds, so both paths list
    // the same posts.
    relayNotes(m, Filter(kinds = listOf(1, 1111), tags = mapOf("a" to listOf(n.idHex)))).forEach { NoteCard(it) }
}

@Composable
fun CommunityScreenBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityScreen(n, m, nav)

/**
 * The title comes from the name tag; the !! unwraps mean that a null note, view model or nav
 * throws once the block is composed.
 */
fun CommunityScreen(n: AddressableNote?, feed: CommunityFeedViewModel?, moderation: CommunityModerationFeedViewModel?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            TopBarWithBackButton(n!!.tag("name"), nav!!)
            CommunityDescription(n)
            CommunityJoinButton(n, m!!)
            // Each tab pairs a label with the composable that fills it; Approvals lists kind-4550
            // moderation events instead of posts.
            Tabs("Posts" to { FilterFeed(feed!!, m) }, "Approvals" to { FilterFeed(moderation!!, m) })
        }
    }

/*
 * Shows a follow pack: a top bar titled from its title tag, and a feed of kind-1 notes by the
 * people its p tags name, capped by the filter's limit of 200. The Body functions forward to the
 * two composables.
 */
package com.bririria.amethyst.ui.screen.loggedIn.followPacks.feed

import androidx.compose.foundation.layout.Column
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.home.NoteCard
import com.bririria.quartz.nip01Core.relay.filters.Filter
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*

/** A follow pack (kind 39089): its title, and the notes of the people in it. */
@Composable
fun FollowPackFeedTopBar(n: AddressableNote, nav: INav) = TopBarWithBackButton(n.tag("title"), nav)

@Composable
fun FollowPackFeed(n: AddressableNote, m: AccountViewModel) = Column {
    val people = n.tags("p")
    // An empty pack skips the query entirely, so no filter without authors is sent and no notes
    // are drawn.
    if (people.isNotEmpty()) relayNotes(m, Filter(authors = people, kinds = listOf(1), limit = 200)).forEach { NoteCard(it) }
}

@Composable
fun FollowPackFeedTopBarBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = FollowPackFeedTopBar(n, nav)

@Composable
fun FollowPackFeedBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = FollowPackFeed(n, m)

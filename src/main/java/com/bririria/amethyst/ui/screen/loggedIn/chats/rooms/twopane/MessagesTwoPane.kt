/*
 * Shows two note feeds side by side, known conversations and new requests, each given half the
 * width by equal weights. Each pane collects its notes flow as state, so it redraws when its list
 * changes. MessagesTwoPaneBody passes on only the two feeds.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.twopane

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.feeds.FeedContentState
import com.bririria.amethyst.ui.note.NoteList

@Composable
fun MessagesTwoPane(known: FeedContentState, newRequests: FeedContentState) = Row {
    for (feed in listOf(known, newRequests)) Box(Modifier.weight(1f)) { NoteList(feed.notes.collectAsState().value) }
}

@Composable
fun MessagesTwoPaneBody(k: FeedContentState, r: FeedContentState, c: Int, a: Any?, n: Any?, d: Int): Any = MessagesTwoPane(k, r)

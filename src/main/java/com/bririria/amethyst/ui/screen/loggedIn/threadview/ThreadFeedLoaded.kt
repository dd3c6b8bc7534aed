/*
 * Renders a loaded thread as a lazy list of note cards. Each card is indented by its reply level
 * and outlined when it is the note the thread was opened on. Scroll position lives in the caller's
 * listState, so it outlives this call. Bit 0 of changed is set before composeWith.
 */
package com.bririria.amethyst.ui.screen.loggedIn.threadview

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.viewmodels.thread.LevelFeedViewModel
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.home.NoteCard

fun threadFeedLoadedRestart(noteId: String, loaded: FeedState.Loaded, listState: LazyListState, levels: LevelFeedViewModel, accountViewModel: AccountViewModel, nav: INav, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        LazyColumn(state = listState) {
            // Keys are note ids, so a row keeps its state when notes are inserted above it. Lazy
            // list keys must be unique, so each note may appear only once in the feed.
            items(loaded.feed, key = { it.idHex }) {
                // The indent is 16 dp per level, so a note at level 2 starts 32 dp in. Other notes
                // get a transparent border of the same 1 dp width, so every row is inset alike.
                Box(Modifier.padding(start = (levels.level(it) * 16).dp).border(1.dp, if (it.idHex == noteId) Color.Gray else Color.Transparent)) { NoteCard(it) }
            }
        }
    }

package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.feed_is_empty
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.profile.newthreads.HomeScreenTabs
import com.bririria.amethyst.ui.stringRes
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.feeds.FeedContentState
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.feeds.*
import com.bririria.amethyst.ui.note.NoteList

/** The notes of the people the account follows, newest first. */
@Composable
fun HomeScreen(accountViewModel: AccountViewModel, nav: INav) {
    val notes by accountViewModel.account.homeFeed.collectAsState()
    val relayList by accountViewModel.account.relayList(10002).collectAsState()
    Column {
        Text("Home", Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        if (relayList?.tagValues("r").isNullOrEmpty()) AddOutboxRelayCard(accountViewModel, nav)
        if (notes.isEmpty()) {
            Text(stringRes(Res.string.feed_is_empty), Modifier.padding(16.dp))
        } else {
            val (replies, threads) = notes.partition { it.event.value?.tagValues("e").orEmpty().isNotEmpty() }
            HomeScreenTabs(FeedState.Loaded(threads), FeedState.Loaded(replies), rememberLazyListState())
        }
    }
}

@Composable
fun NoteCard(note: Note) {
    val event by note.event.collectAsState()
    val author = note.author() ?: return
    val metadata by author.metadata.collectAsState()
    Column(Modifier.padding(16.dp, 8.dp)) {
        Text(metadata.let { author.toBestDisplayName() }, fontWeight = FontWeight.Bold)
        Text(event?.content.orEmpty())
    }
    HorizontalDivider()
}

@Composable
private fun FeedList(feed: FeedContentState?) = NoteList(feed?.notes?.collectAsState()?.value.orEmpty())

fun FeedTabs(channels: ChannelFeedContentState?, notes: FeedContentState?, replies: FeedContentState?, media: FeedContentState?, m: AccountViewModel?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Tabs(
            "Chats" to { channels?.channels?.collectAsState()?.value?.forEach { Text(it.metadata.collectAsState().value?.name() ?: it.groupId.id) } },
            "Notes" to { FeedList(notes) },
            "Replies" to { FeedList(replies) },
            "Media" to { FeedList(media) },
        )
    }

/*
 * Feed screens and small selection widgets. FilterFeed passes the view model's filter and relays
 * to rememberNotes and hands the matching notes to NoteList. LoadedFeed draws an already loaded
 * FeedState the same way, keyed by note id. Tabs keeps its choice in composition state, while
 * Choices leaves it to the caller.
 */
package com.bririria.amethyst.ui.feeds

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.note.*
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.home.NoteCard
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import kotlinx.coroutines.flow.StateFlow

/** Chat channels, as a feed. */
class ChannelFeedContentState(val channels: StateFlow<List<RelayGroupChannel>>)

/** The notes [filter] matches on [relays], or on the account's outbox relays when null. */
open class FilterFeedViewModel(val filter: Filter, val relays: Set<NormalizedRelayUrl>? = null) : ViewModel()

/**
 * When the view model has no relays, the outbox relay set read during this composition is used.
 */
@Composable
fun FilterFeed(feed: FilterFeedViewModel, accountViewModel: AccountViewModel) =
    accountViewModel.account.let { NoteList(rememberNotes(it, feed.relays ?: it.outboxRelays.value, feed.filter)) }

/**
 * Keying items by idHex lets each card keep its state when notes are added or reordered.
 */
@Composable
fun LoadedFeed(loaded: FeedState.Loaded, state: LazyListState) = LazyColumn(state = state) { items(loaded.feed, key = { it.idHex }) { NoteCard(it) } }

/** A tab for each page's title; the chosen page shows below them. */
@Composable
fun Tabs(vararg pages: Pair<String, @Composable () -> Unit>) = Column {
    // The chosen index starts at the first page and lasts only while Tabs stays composed.
    var tab by remember { mutableIntStateOf(0) }
    TabRow(tab) { pages.forEachIndexed { i, page -> Tab(tab == i, { tab = i }, text = { Text(page.first) }) } }
    pages[tab].second()
}

/** A button for each of [options], ticked where [chosen]; a click hands the option to [onChoose]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun Choices(options: List<*>, onChoose: Function1<*, *>, chosen: (Any?) -> Boolean) =
    options.forEach { TextButton({ (onChoose as (Any?) -> Unit)(it) }) { Text((if (chosen(it)) "✓ " else "") + it) } }

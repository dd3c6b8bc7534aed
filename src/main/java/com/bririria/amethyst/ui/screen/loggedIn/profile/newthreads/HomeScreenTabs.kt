/*
 * Lays out the home feed tabs. The two loaded feeds come first, then any extra named tabs in the
 * order given, and both feeds scroll with the one LazyListState passed in, so they share a scroll
 * position.
 */
package com.bririria.amethyst.ui.screen.loggedIn.profile.newthreads

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.feeds.LoadedFeed
import com.bririria.amethyst.ui.feeds.Tabs
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** The home feed in two tabs, notes that start a thread and replies, then one tab of each of [feeds]. */
@Composable
fun HomeScreenTabs(newThreads: FeedState.Loaded, conversations: FeedState.Loaded, state: LazyListState, feeds: List<Pair<String, @Composable () -> Unit>> = emptyList()) =
    Tabs("New threads" to { LoadedFeed(newThreads, state) }, "Conversations" to { LoadedFeed(conversations, state) }, *feeds.toTypedArray())

/**
 * Unwraps its arguments with !! and shows only the two fixed tabs; a null feed or state throws.
 */
fun HomeScreenTabs(newThreads: FeedState.Loaded?, conversations: FeedState.Loaded?, state: LazyListState?, accountViewModel: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) { HomeScreenTabs(newThreads!!, conversations!!, state!!) }

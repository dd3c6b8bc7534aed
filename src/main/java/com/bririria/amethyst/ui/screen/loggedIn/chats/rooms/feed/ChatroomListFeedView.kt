/*
 * Draws the chat list's header and exposes the calls that load older history. The tabs mirror a
 * PagerState: the selected tab is the pager's current page, and a tap scrolls the pager from a
 * coroutine scope tied to the composition. The two top-level loaders each ask one history source,
 * the gift-wrap manager or the NIP-04 sub-assembler, to load more.
 * r8lambda2j5TxyuVfUdpdy864qoXCLI8naE adapts nullable, loosely typed arguments to
 * ChatroomListTabs.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.feed

import com.bririria.amethyst.service.relayClient.reqCommand.account.nip59GiftWraps.AccountGiftWrapsHistoryEoseManager
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource.ChatroomListNip04HistorySubAssembler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

fun `ChatroomListFeedView$lambda$4$0`(giftWraps: AccountGiftWrapsHistoryEoseManager) = giftWraps.loadMore()

fun `ChatroomListFeedView$lambda$5$0`(nip04: ChatroomListNip04HistorySubAssembler) = nip04.loadMore()

/** The chat list's header: a tab per page of [pager] named by [tabs], then Mark all read and New chat. */
@Composable
fun ChatroomListTabs(pager: PagerState, tabs: List<*>, onMarkAllRead: () -> Unit, onNewChat: () -> Unit) = Column {
    // scrollToPage suspends, so taps launch it here; the scope is remembered, which keeps one
    // scope across recompositions and cancels it when the header leaves composition.
    val scope = rememberCoroutineScope()
    // Tab i is selected when i equals the pager's current page, and its label is the tab object's
    // string form, so any item type works.
    TabRow(pager.currentPage) { tabs.forEachIndexed { i, t -> Tab(i == pager.currentPage, { scope.launch { pager.scrollToPage(i) } }, text = { Text("$t") }) } }
    TextActions(emptyList(), "Mark all read" to onMarkAllRead, "New chat" to onNewChat)
}

/**
 * Unwraps the pager and both callbacks with !!, so a null there throws, casts the callbacks, turns
 * a null tab list into an empty one and sets the low bit of c before handing it to composeWith.
 */
@Suppress("UNCHECKED_CAST")
fun r8lambda2j5TxyuVfUdpdy864qoXCLI8naE(p: PagerState?, t: ImmutableList<Nothing>?, r: Function0<*>?, o: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { ChatroomListTabs(p!!, t.orEmpty(), r as () -> Unit, o as () -> Unit) }

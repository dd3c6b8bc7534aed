/*
 * Shows thirty cases of H, an alias of BrowserScreenKtExternalSyntheticLambda47, one after another
 * in a single Compose tree, and runs each case's check once it is idle. Setup seeds LocalCache and
 * the local relay's store with the things later cases expect to find: a note, a bookmark set, a
 * calendar event and relay group metadata. Callbacks record into got, so the final assertion
 * proves both that each click reached its callback and the order of those calls. Cases that send a
 * message also wait until the local relay's store holds an event of the expected kind and tag.
 */
package com.bririria.amethyst.ui.screen.loggedIn.browser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.*
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.*
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.browser.SuggestedWebApp
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.concord.ConcordChannel
import com.bririria.amethyst.commons.model.geohashChat.GeohashChatChannel
import com.bririria.amethyst.commons.model.marmotGroups.MarmotGroupChatroom
import com.bririria.amethyst.commons.model.nip56Reports.UserReportWarningState
import com.bririria.amethyst.commons.model.nip98HttpAuth.HttpMethod
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.content
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.BookmarkType
import com.bririria.amethyst.ui.screen.loggedIn.buzz.WorkflowDefOption
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.ChatNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.datasource.ConcordChannelHistoryFilterAssembler
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.send.ConcordNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.ChannelNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip51FollowSets.FollowSetCard
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.quartz.buzz.forum.ForumPostEvent
import com.bririria.quartz.nip01Core.core.*
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip17Dm.base.ChatroomKey
import com.bririria.quartz.nip29RelayGroups.GroupId
import com.bririria.quartz.nip29RelayGroups.metadata.GroupMetadataEvent
import com.bririria.quartz.nip94FileMetadata.tags.DimensionTag
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel as G
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private typealias H = BrowserScreenKtExternalSyntheticLambda47

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class BrowserScreenKtExternalSyntheticLambda47Test {
    @Test
    fun everyCaseShowsAndActs() = runComposeUiTest {
        val avm = mockAccountViewModel()
        val acc = avm.account
        val s = acc.signer
        val me = s.pubKey
        val relay = Amethyst.LOCAL_RELAY
        val store = Amethyst.instance.localRelay.store.store
        val got = mutableListOf<Any?>()
        // f(tag) records a fixed tag when its callback fires with no argument. f1 records whatever
        // value its callback passes.
        fun f(tag: String) = { got += tag }
        val f1 = { x: Any? -> got += x }
        // Signs with the account's signer and hands the event to LocalCache, so composables
        // reading the cache can find it.
        fun sign(kind: Int, vararg tags: Array<String>, text: String = "") = LocalCache.consume(s.sign(kind, arrayOf(*tags), text))
        // This wait is how the send cases prove a message was actually published, not just typed.
        fun sent(kind: Int, tag: String, v: String) = waitUntil(timeoutMillis = 5000) { store.query(Filter(kinds = listOf(kind), tags = mapOf(tag to listOf(v)))).isNotEmpty() }
        // Types "hi" into the only text field and presses Send. Cases 13 and 23 pass f1, so "hi"
        // also lands in got.
        fun send() {
            onNode(hasSetTextAction()).performTextInput("hi")
            onNodeWithText("Send").performClick()
        }
        val friend = LocalCache.getOrCreateUser(KeyPair().pubKey.toHexKey())
        val msg = sign(1, text = "last words")
        // Bookmark set "b", titled Reading, points at msg; case 3 must list that note by its
        // content.
        sign(30003, arrayOf("d", "b"), arrayOf("title", "Reading"), arrayOf("e", msg.idHex))
        // Case 6 looks up this calendar event by its address and shows its title.
        sign(31922, arrayOf("d", "m"), arrayOf("title", "Meetup"))
        // The metadata naming group g2 "Hikers" is set directly on the cached group, and case 20
        // clicks that name.
        LocalCache.getOrCreateRelayGroup(GroupId(relay, "g2")).metadata.value = GroupMetadataEvent(s.sign(39000, arrayOf(arrayOf("d", "g2"), arrayOf("name", "Hikers")), ""))
        val nav = Nav(Route.Home)
        val page: @Composable () -> Unit = { content(nav, 0) }
        val when_: @Composable () -> Unit = { Text("Saturday") }
        val group = MarmotGroupChatroom("abcd", emptySet()).apply { name.value = "Team" }
        val history = ConcordChannelHistoryFilterAssembler(acc)
        val chan = ConcordChannel(Address(34551, me, "c"), "lounge")
        // Starts as null; the toggle click in case 16 must turn it to true, which is checked at
        // the end.
        val on = mutableStateOf<Boolean?>(null)
        val index = mutableIntStateOf(0)
        // Two pages, matching the two tab titles of case 28.
        val pager = PagerState { 2 }
        // Each pair holds the composable to show and the check to run against it. Clicks push
        // entries into got in case order.
        val cases = listOf<Pair<H, ComposeUiTest.() -> Unit>>(
            H(SuggestedWebApp("Maps", "https://maps.example"), setOf(relay), f("open"), f("mark"), 0, 0) to { onNodeWithText(relay.url).assertExists(); onNodeWithText("Open").performClick() },
            H(avm, null, nav, page, 0, 1) to { onNodeWithText("Feed is empty.").assertExists() },
            H(friend, avm, f("remove"), nav, 0, 2) to { onNodeWithText(friend.toBestDisplayName()).assertExists(); onNodeWithText("Remove").performClick() },
            H("b", BookmarkType.PostBookmark, avm, nav, 0, 3) to { onNodeWithText("Reading").assertExists(); onNodeWithText("last words").assertExists() },
            H(ForumPostEvent(s.sign(11, arrayOf(arrayOf("title", "Hello")), "Body")), "General", avm, nav, 0, 4) to { onNodeWithText("General").assertExists(); onNodeWithText("Hello").assertExists() },
            H(listOf(HttpMethod.GET, HttpMethod.POST), WorkflowDefOption("Deploy"), f("cancel"), f1, 0, 5) to { onNodeWithText("Deploy").assertExists(); onNodeWithText("POST").performClick() },
            H(listOf(1, 2), Address(31922, me, "m"), avm, nav, 0, 6) to { onNodeWithText("Meetup").assertExists(); onNodeWithText("2 RSVPs").assertExists() },
            H("When", avm, nav, when_, 0, 7) to { onNodeWithText("When").assertExists(); onNodeWithText("Saturday").assertExists() },
            H("abcd", group, f("info"), avm, 0, 8) to { onNodeWithText("0 members").assertExists(); onNodeWithText("Team").performClick() },
            H(UserReportWarningState(listOf(friend), setOf("spam")), avm, f("show"), nav, 0, 9) to { onNodeWithText("spam", true).assertExists(); onNodeWithText("Show anyway").performClick() },
            H(ChatroomKey(setOf(friend.pubkeyHex)), Modifier, avm, friend, 0, 10) to { onNodeWithText(friend.toBestDisplayName()).assertExists() },
            H("Send?", "Not encrypted", f("confirm"), f("no"), 0, 11) to { onNodeWithText("Not encrypted").assertExists(); onNodeWithText("Confirm").performClick() },
            H(ChatNewMessageViewModel(setOf(friend.pubkeyHex)), avm, f("dm"), nav, 0, 12) to { send(); sent(4, "p", friend.pubkeyHex) },
            H(ConcordNewMessageViewModel(chan), avm, nav, f1, 0, 13) to { send(); sent(9, "a", chan.address.toValue()) },
            H(listOf("read", "write"), setOf("read"), f("done"), f1, 0, 14) to { onAllNodes(isToggleable())[0].assertIsOn(); onAllNodes(isToggleable())[1].performClick() },
            H(NormalizedRelayUrl("wss://c.example/"), f("drop"), avm, nav, 0) to { onNodeWithText("wss://c.example/").assertExists(); onNodeWithText("Remove").performClick() },
            H("Public", on, "Anyone can join", avm, 0, 16) to { onNodeWithText("Anyone can join").assertExists(); onNode(isToggleable()).performClick() },
            H("c", "34551:x:y", history, avm, 0, 17) to { assertEquals(listOf("34551:x:y"), history.filters.single().tags!!["a"]) },
            H(G(GroupId(relay, "g1")), avm, f("open"), f("info"), 0, 18) to { onNodeWithText("g1").assertExists(); onNodeWithText("Info").performClick() },
            H(G(GroupId(relay, "g5")), "Fallback", f("back"), avm, 0, 19) to { onNodeWithText("Fallback").assertExists(); onNodeWithContentDescription("Back").performClick() },
            H("g2", relay, f("g2"), avm, 0, 20) to { onNodeWithText("Hikers").performClick() },
            H(f1, msg, listOf(DimensionTag(10, 20), DimensionTag(30, 40)), index, 0, 21) to { onNodeWithText("Next").performClick(); onNodeWithText("Image 2 of 2: 30x40").assertExists(); onNodeWithText("Open").performClick() },
            H(GroupId(relay, "g3"), MaterialSymbols.Star, avm, nav, 0, 22) to { onNodeWithText("g3").assertExists() },
            H(ChannelNewMessageViewModel(G(GroupId(relay, "g6"))), avm, f1, nav, 0, 23) to { send(); sent(9, "h", "g6") },
            H(msg, GeohashChatChannel("u4pr"), avm, nav, 0, 24) to { onNodeWithText("#u4pr").assertExists(); onNodeWithText("last words").assertExists() },
            H(msg, G(GroupId(relay, "g4")), avm, nav, 0, 25) to { onNodeWithText("g4").assertExists() },
            H(msg, chan, avm, nav, 0, 26) to { onNodeWithText("# lounge").assertExists() },
            H(msg, group, avm, nav, 0, 27) to { onNodeWithText("Team").assertExists() },
            H(pager, persistentListOf("Known", "New"), f("read"), f("new"), 0, 28) to { onNodeWithText("New").performClick(); waitUntil { pager.currentPage == 1 }; onNodeWithText("New chat").performClick() },
            H(FollowSetCard("Devs", "Coders"), sign(30000, arrayOf("d", "devs"), arrayOf("p", friend.pubkeyHex)), avm, nav, 0, 29) to {
                // The follow set carries one p tag, so the card reads "1 people". Follow all must
                // put that key into the account's follows.
                onNodeWithText("1 people").assertExists(); onNodeWithText("Follow all").performClick()
                waitUntil(timeoutMillis = 5000) { friend.pubkeyHex in acc.follows.value }
            },
        )
        // Index of the case on screen. Changing it swaps the composed case without a new
        // setAppContent.
        var case by mutableStateOf(0)
        // The empty HorizontalPager binds pager to a real pager, so the tab click in case 28 can
        // change its current page. Each case is invoked directly with the current composer.
        setAppContent { Column { HorizontalPager(pager) {}; cases[case].first(currentComposer, 0) } }
        // waitForIdle lets the swap recompose before the check looks for nodes.
        cases.forEachIndexed { i, c -> case = i; waitForIdle(); c.second(this) }
        // Case 17 put one filter on the assembler while it was shown. Once the tree has moved past
        // it, the assembler must hold none.
        assertTrue(history.filters.isEmpty())
        // The expected order follows the recording cases: open (0), remove (2), POST (5), info
        // (8), show (9), confirm (11), dm (12), hi (13), write (14), drop (15), info (18), back
        // (19), g2 (20), 1 from Open after Next in case 21, hi (23), new (28).
        assertEquals(listOf("open", "remove", HttpMethod.POST, "info", "show", "confirm", "dm", "hi", "write", "drop", "info", "back", "g2", 1, "hi", "new"), got)
        assertEquals(true, on.value)
    }
}

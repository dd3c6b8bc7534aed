/*
 * Renders GitComposeDispatcher for many case ids and checks that each shows an expected text and
 * that simulated taps change the account, navigation or a captured value. The helper d fills the
 * two middle int arguments with zero and turns the case number into the byte id; other cases call
 * the constructor with different argument shapes. Each case runs in its own compose test but
 * shares the cache, the local relay store, the account and the Nav seeded at the start, so one
 * case can see effects left by another. A last test checks that an encrypted message from another
 * key shows up decrypted in a room.
 */
package com.bririria.amethyst.ui.note.types

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.feeds.FeedContentState
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols.Star
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.commons.tor.*
import com.bririria.amethyst.commons.viewmodels.RoomPresence
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.note.UpdateZapAmountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackViewModel
import com.bririria.amethyst.ui.screen.loggedIn.lists.list.PeopleListViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.feed.RoomScreen
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.settings.StringFeedState
import com.bririria.quartz.experimental.publications.PublicationSectionRef
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip04Dm.crypto.nip04Encrypt
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcConfig
import com.bririria.quartz.nip17Dm.base.ChatroomKey
import com.bririria.quartz.nip29RelayGroups.GroupId
import com.bririria.quartz.nip29RelayGroups.metadata.GroupMetadataEvent
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import com.bririria.amethyst.ui.screen.loggedIn.lists.list.FollowPackViewModel as AccountPacks

private typealias G = GitComposeDispatcher

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GitComposeDispatcherTest {
    private val vm = mockAccountViewModel()
    private val account = vm.account
    private val store = Amethyst.instance.localRelay.store.store
    private val nav = Nav(Route.Home)
    private val friend = NostrSigner(KeyPair())
    private val other = NostrSigner(KeyPair()).pubKey
    /**
     * Holds whatever a case's callback received; it is reset before each case so a stale value
     * can't satisfy the next case's done check.
     */
    private var got: Any? = null
    private val set: (Any?) -> Unit = { got = it }

    /**
     * One table row: the dispatcher to render, a text that must appear before acting, the
     * interactions, and a condition polled until it holds; the defaults make a display-only case.
     */
    private class C(val d: G, val shows: String, val act: ComposeUiTest.() -> Unit = {}, val done: () -> Boolean = { true })

    private fun t(vararg v: String) = arrayOf(*v)

    /**
     * Signs with the friend's key unless another signer is given and consumes the event into
     * LocalCache; the result is used below as a note.
     */
    private fun note(kind: Int, content: String, vararg tags: Array<String>, by: NostrSigner = friend) = LocalCache.consume(by.sign(kind, arrayOf(*tags), content))

    private fun d(a: Any?, b: Any?, c: Any?, e: Any?, id: Int) = G(a, b, c, e, 0, 0, id.toByte())

    private fun ComposeUiTest.click(text: String) = onNodeWithText(text).performClick()

    /**
     * Replaces the whole text of the field found by its label, so typing overwrites any existing
     * value.
     */
    private fun ComposeUiTest.type(field: String, text: String) = onNodeWithText(field).performTextReplacement(text)

    @Test
    fun everyCaseShowsItsBodyAndActs() {
        // The consumed profile gives the friend a display name, which several cases look for.
        val alice = LocalCache.getOrCreateUser(friend.pubKey).also { note(0, """{"name":"Alice"}""") }
        // The content holds only one of the two t tags; case 1 expects the tag missing from the
        // content to be offered as its own link and the other not to appear on its own.
        val post = note(1, "hi #cited", t("t", "nostr"), t("t", "cited"))
        // The metadata goes both into the relay store and into the channel built next, so the
        // cached channel and relay queries both see the group name.
        val meta = friend.sign(39000, arrayOf(t("d", "g1"), t("name", "Hikers")), "").also { store.insert(it) }
        val group = RelayGroupChannel(GroupId(Amethyst.LOCAL_RELAY, "g1")).apply { metadata.value = GroupMetadataEvent(meta) }
        // This event is stored only in the relay, so case 17 can show it only by querying for its
        // tag.
        store.insert(friend.sign(1, arrayOf(t("t", "tagged")), "tagged note"))
        note(30041, "Once", t("d", "ch1"), t("title", "Chapter 1"))
        note(39089, "", t("d", "pack"), t("title", "Hikers pack"), t("p", other))
        note(30000, "", t("d", "f"), t("title", "Friends"), t("p", other), by = account.signer)
        // The first day of a month, so in case 6 the cell labelled 5 is this day plus four.
        val day = LocalDate.of(2024, 1, 1)
        val room = ChatroomKey(setOf(friend.pubKey))
        // Addressable note the RSVP case expects to be filled in after tapping Going.
        val rsvp = LocalCache.getOrCreateAddressableNote(Address(31925, account.signer.pubKey, "31922:x:p")).event
        val title: @Composable () -> Unit = { Text("Area chat") }
        val inner: @Composable (String) -> Unit = { Text("word $it") }
        // Always succeeds, so the RPC settings case never waits on a real connection.
        val rpcTest: suspend (NamecoinCoreRpcConfig) -> Result<String> = { Result.success("ok") }
        val rpc = NamecoinCoreRpcConfig("u")
        // The list position is used only in the failure message; the byte id inside each
        // dispatcher selects what it renders.
        val cases = listOf(
            C(d(Star, "Stars", "42", TextStyle(), 0), "42"),
            C(d(post.event.value, "hi #cited", vm, nav, 1), "#nostr", { onNodeWithText("#cited").assertDoesNotExist(); click("#nostr") }) { nav.current == Route.Hashtag("nostr") },
            C(d(post, mutableStateOf(true), vm, nav, 2), "Follow Alice", { click("Follow Alice") }) { friend.pubKey in account.follows.value },
            C(G(0, "31922:x:p", post.idHex, friend.pubKey, vm, 0), "Going", { click("Going") }) {
                // The tag values are expected in this order: the address twice, the note id, the
                // friend key and the status.
                rsvp.value?.tags?.map { it[1] } == listOf("31922:x:p", "31922:x:p", post.idHex, friend.pubKey, "accepted")
            },
            C(G(0, PublicationSectionRef(Address(30041, friend.pubKey, "ch1")), post, vm, nav, 0), "Chapter 1"),
            C(d(group, Modifier, vm, nav, 5), "Message", { type("Message", "yo"); click("Send") }) {
                // Passes once exactly one message tagged with the group id is in the store and its
                // content is the typed text.
                store.query(Filter(kinds = listOf(9), tags = mapOf("h" to listOf("g1")))).singleOrNull()?.content == "yo"
            },
            C(G(day, day.plusDays(2), 0, mapOf(day to listOf(1, 2)), set, 0, 6), "••", { click("5") }) { got == day.plusDays(4) },
            C(G("u4pruyd", { g: String, n: String -> got = "$g/$n" }, {}, title, 0, 0, 7), "Area chat", { type("Nickname", "bo"); click("Open chat") }) { got == "u4pruyd/bo" },
            C(d(room, Modifier, vm, nav, 8), "Alice"),
            C(d(alice, Modifier, Bold, vm, 9), "Alice"),
            C(d(room, Modifier, Bold, vm, 10), "Alice"),
            C(G("Hi", Uri.parse("file:///a.png"), vm, nav, 0, 0, 11), "Hi a.png", { type("To", alice.pubkeyNpub()); click("Start") }) { nav.current == Route.Room(room, "Hi a.png") },
            C(G(Amethyst.LOCAL_RELAY, 0, Modifier, vm, nav, 0), "Hikers"),
            C(d(group, "g1", vm, nav, 13), "Hikers"),
            C(G(FeedContentState(MutableStateFlow(listOf(post))), FeedContentState(MutableStateFlow(listOf())), 0, vm, nav, 0, 14), "hi #cited"),
            C(d(Star, "Branch", "main", Modifier, 15), "main"),
            C(d(Star, "src", Modifier, { got = 1 }, 16), "src", { click("src") }) { got == 1 },
            C(G("tagged", Modifier, vm, {}, 0, 0, 17), "tagged note"),
            C(d(FollowPackViewModel(LocalCache.getOrCreateAddressableNote(Address(39089, friend.pubKey, "pack")), vm), Modifier, vm, nav, 18), "Hikers pack", { click("Follow") }) {
                // The pack's p tag lists the other key, so following the pack is expected to add
                // that key to the account's follows.
                other in account.follows.value
            },
            C(d(PeopleListViewModel(account), AccountPacks(account), LazyListState(), nav, 19), "Friends"),
            C(d(RoomPresence(listOf(friend.sign(10312, arrayOf(t("hand", "1")), ""))), vm, {}, set, 20), "Raised hands: 1", { click("Invite to speak") }) { got == alice },
            C(d(rpc, set, rpcTest, { _: String -> }, 21), "Namecoin Core RPC", { type("RPC user", "bo"); click("Save") }) { got == rpc.copy(user = "bo") },
            C(d(StringFeedState.Loaded(listOf("spam", "scam")), title, title, inner, 22), "word scam"),
            C(G(UpdateZapAmountViewModel(account), vm, nav, "Zaps", 0, 0), "Zaps", { type("New amount in sats", "21"); click("Add"); click("Save") }) {
                // Expects the saved choices to begin with the newly added amount of 21.
                account.zapAmountChoices.value == listOf(21L, 100, 500, 1000)
            },
            C(d(TorSettings(), {}, { s: TorSettings -> account.torSettings.value = s }, set, 99), "Tor", {
                // A port of 0 must be rejected with a message through the callback before a valid
                // port is typed and saved.
                click("EXTERNAL"); type("SOCKS port", "0"); click("Save"); waitUntil { got == "Invalid port: 0" }
                type("SOCKS port", "9150"); click("Save")
            }) { account.torSettings.value == TorSettings(TorType.EXTERNAL, 9150) },
        )
        cases.forEachIndexed { i, c ->
            got = null
            // Wraps each whole compose test so that any failure is rethrown with the case index
            // attached.
            runCatching {
                runComposeUiTest {
                    // The dispatcher is invoked directly as a composable with the current composer
                    // and zero flags.
                    setAppContent { Column { c.d.invoke(currentComposer, 0) } }
                    // Waits for the case's text so that actions don't run against a frame that
                    // hasn't loaded yet.
                    waitUntil(timeoutMillis = 5000) { onAllNodesWithText(c.shows).fetchSemanticsNodes().isNotEmpty() }
                    c.act(this)
                    waitUntil(timeoutMillis = 5000, condition = c.done)
                }
            }.onFailure { throw AssertionError("case $i", it) }
        }
    }

    @Test
    fun roomShowsAnotherKeysMessageDecrypted() = runComposeUiTest {
        val me = account.signer.pubKey
        // Content is encrypted from the friend to the account key, so the text can appear only
        // after decryption on the account's side.
        store.insert(friend.sign(4, arrayOf(t("p", me)), friend.nip04Encrypt("Hi", me)))
        setAppContent { RoomScreen(Route.Room(ChatroomKey(setOf(friend.pubKey)), ""), vm, nav) }
        // Expects a node whose whole text is the decrypted message with a leading space.
        waitUntilAtLeastOneExists(hasText(" Hi"), 5000)
    }
}

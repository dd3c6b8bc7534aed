/*
 * Renders many H instances, each in its own runComposeUiTest, so no state carries over between
 * cases. Fixtures signed by friend or bob go into LocalCache or straight into the local relay
 * store. Each case waits for a marker text, performs an action, then polls a condition. The
 * condition reads the UI, the got field, the store or account state. A failure is rethrown tagged
 * with its case index.
 */
@file:OptIn(ExperimentalTestApi::class)
package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.*
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.Amethyst.Companion.LOCAL_RELAY
import com.bririria.amethyst.commons.feeds.*
import com.bririria.amethyst.commons.model.*
import com.bririria.amethyst.commons.model.nip01Core.UserInfo
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.commons.nip34Git.*
import com.bririria.amethyst.commons.viewmodels.*
import com.bririria.amethyst.model.nip11RelayInfo.Nip11CachedRetriever
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.feeds.ChannelFeedContentState
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.*
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.dal.ChannelFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.ChannelNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.communities.dal.*
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relay.dal.SingleRelayFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.RelayManagementViewModel
import com.bririria.amethyst.ui.screen.loggedIn.threadview.dal.ThreadFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.*
import com.bririria.quartz.experimental.nip82SoftwareApps.application.SoftwareApplicationEvent
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.client.stats.RelayStat
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip11RelayInfo.Nip11RelayInformation
import com.bririria.quartz.nip29RelayGroups.GroupId
import com.bririria.quartz.nip29RelayGroups.metadata.GroupMetadataEvent
import com.bririria.quartz.nip34Git.git.*
import com.bririria.quartz.nip34Git.repository.GitRepositoryEvent
import com.bririria.quartz.podcasts.PodcastShow
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private typealias H = HomeScreenKtExternalSyntheticLambda37
/**
 * Abbreviates ComposeUiTest for the extension helpers below.
 */
private typealias T = ComposeUiTest

@RunWith(RobolectricTestRunner::class)
class HomeScreenRestartsTest {
    private val vm = mockAccountViewModel()
    private val store = Amethyst.instance.localRelay.store.store
    private val nav = Nav(Route.Home)
    private val friend = NostrSigner(KeyPair())
    private val bob = NostrSigner(KeyPair())
    /**
     * Records what a callback produced; it is reset to null before every case.
     */
    private var got: Any? = null
    /**
     * set stores any value, while f1 and f2 store 1 and 2, so a case can tell which of two
     * callbacks fired.
     */
    private val set: (Any?) -> Unit = { got = it }
    private val f1 = { got = 1 }
    private val f2 = { got = 2 }

    /**
     * d builds the H from the host Column's scope, shows is the text awaited first, act runs the
     * interaction and done is polled afterwards. With the defaults, a case only checks that shows
     * appears.
     */
    private class C(val d: (ColumnScope) -> H, val shows: String, val act: T.() -> Unit = {}, val done: T.() -> Boolean = { true })

    /**
     * Wraps a ready-made H for cases that do not need the scope.
     */
    private fun c(d: H, shows: String, act: T.() -> Unit = {}, done: T.() -> Boolean = { true }) = C({ d }, shows, act, done)

    /**
     * Turns its arguments into a tag array.
     */
    private fun t(vararg v: String) = arrayOf(*v)

    /**
     * Signs as friend unless by is given and consumes the event into LocalCache; the result is
     * used as the cached note.
     */
    private fun note(kind: Int, content: String, vararg tags: Array<String>, by: NostrSigner = friend) = LocalCache.consume(by.sign(kind, arrayOf(*tags), content))

    /**
     * The same kind and d always reach the same addressable note under friend's key.
     */
    private fun addr(kind: Int, d: String) = LocalCache.getOrCreateAddressableNote(Address(kind, friend.pubKey, d))

    private fun ld(vararg n: Note) = FeedState.Loaded(n.toList())

    /**
     * True once the local relay store holds an event of that kind with each tag name matching its
     * single value, so it only passes after a publish lands.
     */
    private fun has(kind: Int, vararg tag: Pair<String, String>) = store.query(Filter(kinds = listOf(kind), tags = tag.associate { it.first to listOf(it.second) })).isNotEmpty()

    /**
     * d puts vm fourth, 0 sixth and id last; p puts id first and 0 second. A case picks whichever
     * layout its arguments need.
     */
    private fun d(a: Any?, b: Any?, c: Any?, e: Any?, id: Byte) = H(a, b, c, vm, e, 0, id)

    private fun p(id: Byte, a: Any?, b: Any?, c: Any?, e: Any?, f: Any?) = H(id, 0, a, b, c, e, f)

    /**
     * Clicks the first match, since the same text can occur several times.
     */
    private fun T.click(text: String) = onAllNodesWithText(text).onFirst().performClick()

    private fun T.type(field: String, text: String) = onNodeWithText(field).performTextReplacement(text)

    /**
     * Does not throw, so it can be polled inside waitUntil.
     */
    private fun T.sees(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun eachBranchShowsAndActs() {
        val r = LOCAL_RELAY
        val ls = LazyListState()
        // Also consumes a kind 0 profile so "Alice" resolves as the display name.
        val alice = LocalCache.getOrCreateUser(friend.pubKey).also { note(0, """{"name":"Alice"}""") }
        note(0, """{"name":"Bob"}""", by = bob)
        val post = note(1, "hi there")
        val meta = friend.sign(39000, arrayOf(t("d", "g1"), t("name", "Hikers")), "")
        // Built directly with friend's metadata rather than fetched from the cache.
        val group = RelayGroupChannel(GroupId(r, "g1")).apply { metadata.value = GroupMetadataEvent(meta) }
        note(34550, "", t("d", "cl"))
        val cl = addr(34550, "cl")
        // The post and the approval carry the community's a tag, so both are tied to cl.
        note(1, "community post", t("a", cl.idHex))
        note(4550, "approved", t("a", cl.idHex))
        note(31990, """{"name":"Summarizer"}""", t("d", "sum"))
        val repo = GitRepositoryEvent(friend.sign(30617, arrayOf(t("d", "r"), t("name", "myrepo")), ""))
        // One directory, src, and one file under it whose content is "fun main()".
        val snap = GitRepoSnapshot(listOf(GitTreeEntry("src", true), GitTreeEntry("src/main.kt", false, "fun main()")))
        val git = GitRepositoryBrowserViewModel()
        note(39089, "", t("d", "pack"), t("p", bob.pubKey))
        val room = NestViewModel()
        // Only in the relay store, not LocalCache, so the relay cases can find it only through the
        // relay.
        store.insert(bob.sign(1, arrayOf(), "relay note"))
        note(32267, "", t("d", "tool"), t("name", "Tool"), t("summary", "does things"))
        val app = addr(32267, "tool")
        note(1111, "nice app", t("a", app.idHex))
        // The wallet event is signed by the account's own key.
        val wallet = FoundWallet(vm.account.signer.sign(17375, arrayOf(), ""))
        var buzzed = false
        // Records whether performHapticFeedback ran; the "Use this wallet" case requires it.
        val haptic = object : HapticFeedback { override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) { buzzed = true } }
        // Wraps one note, or none for null, in a FeedContentState.
        val feed = { n: Note? -> FeedContentState(MutableStateFlow(listOfNotNull(n))) }
        // For example, the "Climbers" case clicks Create and passes only when f1 fired (got == 1)
        // and a kind 34550 event with d "Climbers" and p set to Alice's key reached the store.
        val cases = listOf(
            c(d(ChannelFeedContentState(MutableStateFlow(listOf(group))), feed(post), feed(null), feed(null), 0), "Hikers", { click("Notes") }) { sees("hi there") },
            c(d(group, ChannelFeedViewModel(group), ChannelNewMessageViewModel(group), nav, 1), "Hikers", { type("Message", "yo"); click("Send") }) { has(9, "h" to "g1") },
            c(d(cl, CommunityFeedViewModel(cl), CommunityModerationFeedViewModel(cl), nav, 2), "community post", { click("Approvals") }) { sees("approved") },
            c(H("Climbers", alice, vm, nav, f1, 0), "New community", { click("Create") }) { got == 1 && has(34550, "d" to "Climbers", "p" to alice.pubkeyHex) },
            C({ d(it, listOf(addr(31990, "sum")), ls, nav, 4) }, "Summarizer", { click("Favorite") }) { vm.account.favoriteAlgoFeedsList.value?.tagValues("a") == listOf(addr(31990, "sum").idHex) },
            c(d(GitBrowseState.Loaded(snap), git, repo, nav, 5), "myrepo", { click("src/"); waitUntil { sees("main.kt") }; click("main.kt") }) { sees("fun main()") },
            c(d(GitBrowseState.Failed("no such repo"), git, repo, nav, 5), "no such repo"),
            c(d(snap, git, snap.entry("src"), nav, 6), "main.kt", { click("..") }) { git.path.value == "" },
            c(d("nostr", ld(post), ls, nav, 7), "hi there"),
            c(d("nostr", ld(), ls, nav, 7), "No notes with #nostr yet"),
            c(d(alice, { _: User -> got = 1 }, { _: User -> got = 2 }, set, 8), "Alice", { click("Remove") }) { got == alice },
            c(d(FollowPackViewModel(addr(39089, "pack"), vm), Modifier, set, nav, 9), "Bob", { click("Bob") }) { got == LocalCache.users[bob.pubKey] },
            c(p(10, NestUiState("Morning", listOf(alice)), MutableSharedFlow<String>(1).apply { tryEmit("Bob joined") }, room, set, set), "Bob joined", { click("Raise hand") }) { got == true && room.handRaised },
            c(p(11, "Alice", "Invite to speak", "Remove", f1, f2), "Invite to speak", { click("Remove") }) { got == 2 },
            c(d(post, PodcastShow(friend.sign(30074, arrayOf(t("title", "My show")), "")), 3, nav, 12), "3 episodes") { sees("My show") && sees("Alice") },
            c(d(alice, "Featured", UserInfo("""{"about":"climber"}"""), nav, 13), "climber", { click("Follow") }) { alice.pubkeyHex in vm.account.follows.value },
            c(d(ld(post), ld(note(1, "a reply", t("e", post.idHex))), ls, nav, 14), "hi there", { click("Conversations") }) { sees("a reply") },
            c(d(Route.RelayFeed(r), r, SingleRelayFeedViewModel(r), nav, 15), "relay note"),
            c(H(r.url, vm, nav, set, f1, 0, 16), "relay note", { click("Open") }) { got == r.url },
            c(H(r.url, vm, nav, { _: String, _: Note, _: AccountViewModel -> }, { _: String, n: Note, _: AccountViewModel -> got = n }, 0, 17), "relay note", { click("Report") }) { got is Note },
            c(d(r, RelayStat().apply { sent = 2; received = 5 }, Nip11RelayInformation(friend.pubKey), nav, 18), "Run by Alice", { click("Feed") }) {
                // Requires both the stats text and a route change to the relay feed.
                sees("Messages sent: 2, received: 5") && nav.current == Route.RelayFeed(r)
            },
            c(d(set, Nip11CachedRetriever(), Modifier, nav, 19), r.url, { click(r.url) }) { got == r },
            c(d(PaddingValues(0.dp), RelayManagementViewModel(r), persistentListOf("a", "b"), "Banned", 20), "Banned: 2"),
            c(d("Write as", listOf(1, 1111), setOf(1), set, 21), "✓ 1", { click("1111") }) { got == 1111 },
            c(d(app, SoftwareApplicationEvent(app.event.value!!), ThreadFeedViewModel(app), nav, 22), "nice app") { sees("Tool") && sees("does things") },
            c(p(23, listOf("https://m.a"), "https://m.a", set, "", set), "✓ https://m.a", { type("Mint URL", "https://m.b") }) { got == "https://m.b" },
            c(d(listOf("https://m.a"), listOf(r), listOf<Any>(), f1, 24), "Wallets found: 0", { click("Create wallet") }) { got == 1 },
            c(p(25, wallet, AdoptState.IDLE, haptic, f1, f2), "Use this wallet", { click("Use this wallet") }) { got == 1 && buzzed },
            c(p(99, wallet, AdoptState.ADOPTING, haptic, f1, f2), "Adopting existing wallet…", { click("Create wallet") }) { got == 2 },
        )
        // got is cleared so a value left by an earlier case cannot satisfy this one.
        cases.forEachIndexed { i, c ->
            got = null
            // Any failure is wrapped with its index, so the broken case is named.
            runCatching {
                runComposeUiTest {
                    // The H is called directly with the current composer and 0 inside the Column.
                    setAppContent { Column { c.d(this).invoke(currentComposer, 0) } }
                    // Waits up to five seconds for the marker before acting, because content may
                    // load asynchronously.
                    waitUntil(timeoutMillis = 5000) { sees(c.shows) }
                    c.act(this)
                    // Polled up to five seconds, since results such as publishes land after the
                    // click.
                    waitUntil(timeoutMillis = 5000) { c.done(this) }
                }
            }.onFailure { throw AssertionError("case $i", it) }
        }
    }
}

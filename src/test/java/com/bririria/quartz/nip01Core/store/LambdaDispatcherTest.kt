/*
 * Drives LambdaDispatcher through its numbered cases. Each case is built from a captured value and
 * a case number, invoked with one argument, and must pass a check on the captured value and the
 * result. Fixtures come first: a relay server on a SQLite store, an account whose client reaches
 * it in process, users and events in LocalCache, and eleven relay list view models. Effects that
 * land later are awaited with waitUntil, and then a drawing case and the sign-up screen run under
 * setContent.
 */
package com.bririria.quartz.nip01Core.store

import android.view.View
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.nip34Git.GitRepositoryBrowserViewModel
import com.bririria.amethyst.commons.tor.TorType
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.ui.screen.AccountSessionManager
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.embed.*
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackViewModel
import com.bririria.amethyst.ui.screen.loggedIn.newUser.ImportFollowListSelectUserViewModel
import com.bririria.amethyst.ui.screen.loggedIn.profile.followers.dal.UserProfileFollowersUserFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.profile.follows.dal.UserProfileFollowsUserFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.profile.reports.dal.UserProfileReportFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.*
import com.bririria.amethyst.ui.screen.loggedOff.signup.*
import com.bririria.amethyst.ui.tor.TorSettingsFlow
import com.bririria.quartz.nip01Core.core.*
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.client.NostrClient
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.server.RelayServerBase
import com.bririria.quartz.nip01Core.relay.server.backend.LiveEventStore
import com.bririria.quartz.nip01Core.relay.server.inprocess.InProcessWebSocket
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip01Core.store.sqlite.SQLiteEventStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

private fun <C : Any> case(id: Int, captured: C, argument: Any, check: C.(Any?) -> Boolean) =
    { assertTrue("case $id", check(captured, LambdaDispatcher(captured, id.toByte()).invoke(argument))) }

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    @Test
    fun everyCaseReachesItsBody() = runComposeUiTest {
        val store = SQLiteEventStore()
        val server = RelayServerBase(LiveEventStore(store))
        // Both strings are already in normalized form, so they go straight into
        // NormalizedRelayUrl. Only kept is given to the account; gone is added to every relay list
        // below and must be removed by the list cases.
        val (gone, kept) = listOf("wss://gone/", "wss://kept/").map(::NormalizedRelayUrl)
        val account = Account(NostrSigner(KeyPair()), setOf(kept), NostrClient(InProcessWebSocket.Builder(server)))
        val model = AccountViewModel(account)
        val signer = NostrSigner(KeyPair())
        val me = LocalCache.getOrCreateUser(signer.pubKey)
        val other = LocalCache.getOrCreateUser(NostrSigner(KeyPair()).pubKey)
        val event = signer.sign(3, arrayOf(arrayOf("p", other.pubkeyHex)), "")
        LocalCache.consume(event)
        val pack = Address(30030, other.pubkeyHex, "cats")
        LocalCache.consume(signer.sign(10030, arrayOf(arrayOf("a", pack.toValue())), ""))
        val report = LocalCache.consume(signer.sign(1984, arrayOf(arrayOf("p", other.pubkeyHex)), ""))
        // Eleven relay list view models are found by name and built with model through their first
        // constructor; a name that does not resolve throws at once. Their order fixes case numbers
        // 12 to 22.
        val lists = ("blocked.BlockedRelay broadcast.BroadcastRelay dm.DMRelay feeds.RelayFeeds indexer.IndexerRelay keyPackage.KeyPackageRelay " +
            "local.LocalRelay nip37.PrivateOutboxRelay proxy.ProxyRelay search.SearchRelay trusted.TrustedRelay").split(" ").map {
            Class.forName("com.bririria.amethyst.ui.screen.loggedIn.relays.${it}ListViewModel").constructors[0].newInstance(model) as RelayListViewModel
        }
        // Every list gets both gone and kept before any case runs, so the later check can pass
        // only if cases 12 to 22 drop gone.
        runBlocking { lists.forEach { account.addRelays(it.kind, setOf(gone, kept)) } }
        val app = RuntimeEnvironment.getApplication()
        val note = LocalCache::getOrCreateAddressableNote
        // yes passes any case whose call returns true. In case 24 the call must turn keepScreenOn
        // on and return a DisposableEffectResult: the check reads true, disposes, then needs
        // false, and && skips the dispose if the first read fails. Case 29's channel holds one
        // element, so "hi" is already waiting for tryReceive without suspending.
        val yes: Any.(Any?) -> Boolean = { it == true }
        (listOf(
            case(0, HashSet<String>(), event) { it == true && event.id in this },
            case(1, MagnifierUiState(), MagnifierFrame(Offset.Zero)) { frame != null },
            case(2, SelectionUiState(), true) { active },
            case(3, note(Address(10030, me.pubkeyHex, "")), note(pack), yes),
            case(4, GitRepositoryBrowserViewModel(), "src") { path.value == "src" },
            case(5, FollowPackViewModel(LocalCache.getOrCreateAddressableNote(Address(39089, other.pubkeyHex, "p")), model), other) { true },
            case(6, ImportFollowListSelectUserViewModel(), "al") { search.value == "al" },
            case(7, MutableStateFlow(false), true) { value },
            case(8, TorSettingsFlow(), TorType.OFF) { torType.value == TorType.OFF },
            case(9, UserProfileFollowersUserFeedViewModel(other), me, yes),
            case(10, UserProfileFollowsUserFeedViewModel(me), other, yes),
            case(11, UserProfileReportFeedViewModel(other), report, yes),
        ) + lists.mapIndexed { k, list -> case(12 + k, list, gone) { true } } + listOf(
            case(24, View(app), DisposableEffectScope()) { keepScreenOn.also { _ -> (it as DisposableEffectResult).dispose() } && !keepScreenOn },
            case(25, CashuWalletWizardViewModel(account), FoundWallet(event)) { chosen.value?.event === event },
            case(27, 9L, TagArrayBuilder()) { (it as TagArrayBuilder).build()[0].joinToString() == "expiration, 9" },
            case(28, server, server.connect { }, yes),
            case(29, Channel<String>(1), "hi") { tryReceive().getOrNull() == "hi" },
        )).forEach { it() }
        // Some cases finish their work later. This polls for up to 5 seconds until the account
        // follows other and every relay list's relay tags are exactly kept.
        waitUntil(timeoutMillis = 5000) { other.pubkeyHex in account.follows.value && lists.all { account.relayList(it.kind).value?.tagValues("relay") == listOf(kept.url) } }
        val byId = Filter(ids = listOf(event.id))
        store.insert(event)
        // The event is put into the store directly and then queried with the same filter twice. A
        // size of 1 means a match is returned once, even when several filters select it.
        assertEquals(1, store.query(listOf(byId, byId)).size)

        val signUp = SignUpViewModel(AccountSessionManager(app.getSharedPreferences("t", 0), account.client))
        setContent {
            // Case 23 is cast to a ContentDrawScope draw function and paints with SolidColor red.
            // The pixel at (1, 1) of the 4 dp box is red only if it drew.
            Box(Modifier.size(4.dp).drawWithContent(LambdaDispatcher(SolidColor(Color.Red), 23) as ContentDrawScope.() -> Unit))
            SignUpScreen(signUp)
        }
        assertEquals(Color.Red, onRoot().captureToImage().toPixelMap()[1, 1])
        // onNode needs exactly one node with a set-text action, so the sign-up screen must show a
        // single text field. The IME action on it must then bring up the key prompt.
        onNode(hasSetTextAction()).performImeAction()
        onNodeWithText("Enter your nsec or private key").assertExists()
    }
}

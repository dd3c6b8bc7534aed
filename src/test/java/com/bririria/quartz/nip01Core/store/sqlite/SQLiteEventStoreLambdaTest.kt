/*
 * Builds SQLiteEventStoreLambda for one case at a time from three captured values and a case
 * number, invokes it with one argument, and reads back the effect. The first test covers the plain
 * cases against the mockAccountViewModel account, in-memory SQLite, Compose state, preferences, a
 * permission, a chart model, wallet discovery, a live store and relay reports. The second test
 * puts the list cases in one LazyColumn and clicks through their rows. JUnit makes a new instance
 * per test, so vm and account are not shared between tests.
 */
package com.bririria.quartz.nip01Core.store.sqlite

import androidx.compose.foundation.lazy.*
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.runtime.*
import androidx.compose.ui.test.*
import androidx.lifecycle.*
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.model.CallTurnServer
import com.bririria.amethyst.model.preferences.NamecoinSharedPreferences
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.note.creators.userSuggestions.UserSuggestionState
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.CashuWalletDiscovery
import com.bririria.amethyst.ui.screen.loggedIn.workouts.NewWorkoutViewModel
import com.bririria.quartz.nip01Core.core.*
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.server.backend.LiveEventStore
import com.bririria.quartz.nip01Core.store.IEventStore.InsertOutcome
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.*
import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent
import com.bririria.quartz.nip66RelayMonitor.reachability.RelayProber.ReadWriteVerdict
import com.bririria.quartz.nip66RelayMonitor.reachability.RelayProber.Verdict
import com.patrykandpatrick.vico.compose.cartesian.data.LineCartesianLayerModel
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class SQLiteEventStoreLambdaTest {
    private val vm = mockAccountViewModel()
    private val account = vm.account
    private val me = account.signer
    private val r1 = NormalizedRelayUrl("wss://a/")

    private fun of(id: Int, a: Any?, b: Any?, c: Any?) = SQLiteEventStoreLambda(a, b, c, id.toByte())

    private fun tags(id: Int, a: Any?, b: Any?, c: Any?) = TagArrayBuilder().also { of(id, a, b, c)(it) }.build().map { it.joinToString() }

    @Test
    fun plainCasesHaveTheirEffects() = runBlocking {
        // Case 0 runs each query with its arguments on an in-memory connection and adds the rows
        // to the list. 7 comes back as "7", so values are read as text.
        val rows = ArrayList<Any>().also { of(0, SQLiteEventStore(), listOf("SELECT ?, ?" to listOf("x", 7)), it)(BundledSQLiteDriver().open(":memory:")) }
        assertEquals(listOf(listOf("x", "7")), rows)

        val user = account.userProfile()
        val suggestions = UserSuggestionState().apply { results.add(user) }
        val (pubkey, open) = mutableStateOf("") to mutableStateOf(true)
        // Picking the only suggestion sets pubkey to that user's key, sets open to false and
        // empties the results.
        of(2, suggestions, pubkey, open)(user)
        assertEquals(listOf(me.pubKey, false, true), listOf(pubkey.value, open.value, suggestions.results.isEmpty()))

        val (a, b, c) = listOf("a", "b", "c").map { CallTurnServer(it, "u", "p") }
        val servers = mutableStateListOf(a, b)
        val editing = mutableStateOf<Any?>(b)
        var saved: Any? = null
        // b is being edited, so c replaces it in place and [a, b] becomes [a, c]. The same list
        // goes to the save callback, and editing is cleared to null.
        of(5, servers, { it: Any -> saved = it }, editing)(c)
        assertEquals(listOf(listOf(a, c), listOf(a, c), null), listOf(servers.toList(), saved, editing.value))

        val typed = mutableStateOf(" Spoil ")
        // The typed " Spoil " must end up as "spoil", trimmed and lowercased, in the word tags of
        // the account's kind 10000 list, and the field is cleared. That list is polled every 20 ms
        // for up to 5 seconds.
        of(6, vm, typed, mutableStateOf(listOf("x")))(object : KeyboardActionScope { override fun defaultKeyboardAction(imeAction: ImeAction) {} })
        assertEquals("", typed.value)
        withTimeout(5000) { while (account.relayList(10000).value?.tagValues("word") != listOf("spoil")) delay(20) }

        val prefs = NamecoinSharedPreferences(getApplication().getSharedPreferences("p", 0))
        val config = NamecoinCoreRpcConfig("http://127.0.0.1:1", "u")
        (of(7, this, prefs, { NamecoinCoreRpcClient(config) })(config) as Job).join()
        assertEquals(config, prefs.settings.value.coreRpcConfig)

        val permission = "android.permission.CAMERA"
        shadowOf(getApplication()).grantPermissions(permission)
        val granted = mutableStateOf(false)
        // createUnsafe builds a registry that skips main-thread checks. The permission is granted
        // through Robolectric's shadow beforehand, and the lambda must then set granted to true.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        SQLiteEventStoreLambda(listOf(permission), getApplication(), granted)(LifecycleResumePauseEffectScope(owner.lifecycle))
        assertEquals(true, granted.value)

        val chart = LineCartesianLayerModel.build { SQLiteEventStoreLambda(listOf(1, 2), arrayListOf(3, 4), arrayListOf(5, 6))(this) }
        assertEquals(listOf(listOf(3.0, 4.0), listOf(5.0, 6.0)), chart.series.map { s -> s.map { it.y } })

        val discovery = CashuWalletDiscovery(me.pubKey)
        val wallets = ConcurrentHashMap<String, Any>()
        val wallet = me.sign(17375, emptyArray(), "")
        listOf(wallet, Event("x", "", 1, 17375, emptyArray(), "", "")).forEach { of(10, discovery, wallets, ConcurrentHashMap<Any, Any>())(it) }
        // Only the event signed by me is kept. The hand-built one, with id "x" and an empty key
        // and signature, is left out of wallets.
        assertEquals(setOf(wallet.id), wallets.keys)
        val pending = SQLiteEventStoreLambda(discovery, AtomicInteger(2), ArrayList<Any>())
        val both = listOf(r1, Amethyst.LOCAL_RELAY)
        // answered is read after each relay: it stays null after the first, then lists both relays
        // in order once the second arrives, matching the count of 2 given.
        assertEquals(listOf(null, both), both.map { pending(it).let { discovery.answered.value } })

        // 1830 seconds is 30 minutes 30 seconds, shown as 0:30:30, and 5.0 km is shown with two
        // decimals.
        assertEquals(listOf("exercise, run", "distance, 5.00, km", "duration, 0:30:30"), tags(12, NewWorkoutViewModel("run"), 5.0, 1830))

        val heard = mutableListOf<Any>()
        val live = LiveEventStore(SQLiteEventStore()).apply { subscribe(listOf(Filter()), { heard += it }, {}) }
        val note = me.sign(1, emptyArray(), "")
        listOf(InsertOutcome.ACCEPTED, InsertOutcome.DUPLICATE).forEach { of(13, live, note, { o: Any -> heard += o })(it) }
        // ACCEPTED passes the note to the live subscriber before the callback hears the outcome,
        // while DUPLICATE reaches only the callback.
        assertEquals(listOf(note, InsertOutcome.ACCEPTED, InsertOutcome.DUPLICATE), heard)

        val report = RelayDiscoveryEvent("r", "", 1, arrayOf(arrayOf("d", r1.url)), "", "")
        // Case 14 keeps the d tag and adds one l tag for reachability and one for access. In case
        // 15 a null reachability adds no tag, and the access verdict is looked up by relay URL.
        assertEquals(listOf("d, $r1", "l, reachable, reachability", "l, read_only, access"), tags(14, report, Verdict.REACHABLE, ReadWriteVerdict.READ_ONLY))
        assertEquals(listOf("d, $r1", "l, closed, access"), tags(15, report, { _: Any -> null }, mapOf(r1.url to ReadWriteVerdict.CLOSED)::get))
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun listCasesShowTheirRows() = runComposeUiTest {
        // The extra navigation to Home gives the Back click a screen to pop, and after that click
        // the stack must hold 1.
        val nav = Nav(Route.Home).apply { nav(Route.Home) }
        val friend = LocalCache.getOrCreateUser("f".repeat(64))
        val vanish = me.sign(62, arrayOf(arrayOf("relay", Amethyst.LOCAL_RELAY.url)), "")
        val cases = listOf(
            of(1, mutableStateOf(emptyList<Any>()), vm, nav),
            of(1, mutableStateOf(listOf(friend)), vm, nav),
            of(3, mutableStateOf(listOf(vanish)), account.scope, vm),
            of(4, flowOf(0.5f), vm, mutableStateOf("Bars")),
        )
        setAppContent { LazyColumn { cases.forEach { it(this as LazyListScope) } } }
        listOf(friend.toBestDisplayName(), "localhost:4869", "Bars (in use)").forEach { onNodeWithText(it).assertExists() }
        listOf("Back", "Follow", "Send again").forEach { onNodeWithText(it).performClick() }
        // Index 2 is the third Use button, and it must switch the style to Wave.
        onAllNodesWithText("Use")[2].performClick()
        assertEquals(listOf(1, "Wave"), listOf(nav.backStack.size, account.audioVisualizerStyle.value))
        // Follow and Send again finish in the background. This waits until the contact list holds
        // only friend and the local relay's store has the vanish event.
        waitUntil(timeoutMillis = 5000) {
            account.contactList.value?.tagValues("p") == listOf(friend.pubkeyHex) && Amethyst.instance.localRelay.store.store.query(Filter(ids = listOf(vanish.id))).isNotEmpty()
        }
    }
}

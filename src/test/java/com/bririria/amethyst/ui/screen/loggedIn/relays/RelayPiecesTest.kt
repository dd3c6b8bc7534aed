/*
 * Tests for relay screen pieces check standalone handlers and composables without opening the full
 * screens. A fake NostrClient socket pushes one event four times, and the test checks that the
 * debug log records it once and that both link listeners open the expected URIs. Other tests
 * collect a discovery flow, and reflect over two singleton holders to render every stored
 * composable with the right receiver scope. The rest drive the home outbox card, the relay-group
 * editor and the algorithm-feed banner, polling the local relay store until the published events
 * appear.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.runtime.*
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.*
import androidx.compose.ui.text.AnnotatedString.Builder
import androidx.compose.ui.text.LinkAnnotation.Url
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.*
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.home.*
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip43.ComposableSingletonsRelayMembersScreenKt
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.`ComposableSingletons$RelayManagementScreenKt`
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.hexToByteArray
import com.bririria.quartz.nip01Core.relay.client.*
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.sockets.WebSocket
import com.bririria.quartz.nip19Bech32.Bech32
import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RelayPiecesTest {
    @Test
    fun popBackLeavesTheScreen() {
        val nav = Nav(Route.Home).apply { nav(Route.Home) }
        // Calling the pop-back handler directly must remove the pushed Home entry.
        RelayInformationScreenPopBack(nav)()
        assertEquals(1, nav.backStack.size)
    }

    @Test
    fun spammingRelayIsNotedOnceAndItsLinksOpen() {
        val relay = Amethyst.LOCAL_RELAY
        val id = "ab".repeat(32)
        // The socket factory delivers the same EVENT message four times as soon as a connection
        // opens, then returns a socket that accepts every send and ignores close.
        val client = NostrClient { _, l ->
            repeat(4) { l.onMessage("[\"EVENT\",\"s\",${Event(id, id, 0, 1, emptyArray(), "", "").toJson()}]") }
            object : WebSocket { override fun send(text: String) = true; override fun close() = Unit }
        }
        // Subscribing under id "s" opens the connection, so the fake messages arrive for a
        // subscription with a matching id.
        client.subscribe(setOf(relay), listOf(Filter()), object : SubscriptionListener {
            override fun onEvent(event: Event, relay: NormalizedRelayUrl) = Unit
        }, "s")
        val opened = mutableListOf<String>()
        val handler = object : UriHandler { override fun openUri(uri: String) { opened += uri } }
        // single() fails unless the four identical messages collapsed into one debug entry for the
        // relay.
        val spam = client.debugMessages.value.getValue(relay).single()
        // Both listeners ignore the clicked Url. The first is expected to open the nostr note URI
        // for the event id, and the second an http form of the local relay address.
        OpenLink1Listener(Builder(), handler, spam).onClick(Url(""))
        OpenLink2Listener(Builder(), handler, spam).onClick(Url(""))
        assertEquals(listOf("nostr:" + Bech32.encode("note", id.hexToByteArray()), "http://localhost:4869/"), opened)
    }

    @Test
    fun discoveryListsComeOutInOrder() = runBlocking {
        val events = List(2) { RelayDiscoveryEvent("$it", "p", 0, emptyArray(), "", "s") }
        // The mapped flow must emit the two-event list and then the empty list, in order and
        // unchanged.
        assertEquals(listOf(events, emptyList()), MappedRelayDiscoveryEventsFlow(flowOf(events, emptyList())).toList())
    }

    @Test
    fun relayHoldersShowLabelsIconsAndMembershipStates() = runComposeUiTest {
        // Collects every function-typed field of both holders as a ComposableLambda, keeping its
        // generic type text so the right receiver can be chosen below.
        val lambdas = listOf(ComposableSingletonsRelayMembersScreenKt, `ComposableSingletons$RelayManagementScreenKt`).flatMap { h ->
            h.javaClass.declaredFields.filter { Function::class.java.isAssignableFrom(it.type) }.map { it.isAccessible = true; "${it.genericType}" to it.get(h) as ComposableLambda }
        }
        setAppContent {
            LazyColumn {
                item {
                    // Each lambda gets its own Row. Types mentioning RowScope receive that Row,
                    // LazyItemScope types receive the item scope, and the rest get only the
                    // composer.
                    for ((type, l) in lambdas) Row {
                        when {
                            "RowScope" in type -> l(this, currentComposer, 0)
                            "LazyItemScope" in type -> l(this@item, currentComposer, 0)
                            else -> l(currentComposer, 0)
                        }
                    }
                }
            }
        }
        // Splits a pipe-separated list into texts expected exactly once, then appends the
        // explicitly counted ones.
        fun counts(once: String, vararg more: Pair<String, Int>) = once.split("|").map { it to 1 } + more
        counts(
            "Back|Leave requested|Dismiss|Apply|Search and add a user|Allow kind|Kind number|Moderation queue|No banned pubkeys|No allowed kinds|" +
                "No blocked IPs|No banned events|Nothing to moderate|No allowed pubkeys",
            "Request to join" to 3, "Request to leave" to 2, "Confirm" to 3, "Cancel" to 3, "Reason (optional)" to 2,
        ).forEach { (text, n) -> onAllNodesWithText(text).assertCountEquals(n) }
        counts("Allow|Add|Ban|Cancel", "Remove" to 5).forEach { (text, n) -> onAllNodesWithContentDescription(text).assertCountEquals(n) }
        // Of the three join buttons and two leave buttons, exactly one of each must be disabled.
        onAllNodes(hasText("Request to join") and isNotEnabled()).assertCountEquals(1)
        onAllNodes(hasText("Request to leave") and isNotEnabled()).assertCountEquals(1)
    }

    @Test
    fun homeShowsOutboxCardUntilARelayIsSet() = runComposeUiTest {
        val vm = mockAccountViewModel()
        // A fresh mocked account has no outbox relays, so the home screen shows the card that
        // offers "Create now".
        setAppContent { HomeScreen(vm, EmptyNav()) }
        onNodeWithText("Create now").performClick()
        onNodeWithText("Relay address").performTextInput("ws://localhost:4869")
        onNodeWithText("Save").performClick()
        // Saving must publish a kind 10002 event whose only "r" tag is the local relay URL; after
        // that the empty-outbox notice must disappear.
        waitUntil(timeoutMillis = 5000) { Amethyst.instance.localRelay.store.store.query(Filter(kinds = listOf(10002))).any { it.tagValues("r") == listOf(Amethyst.LOCAL_RELAY.url) } }
        onNodeWithText("No outbox relays").assertDoesNotExist()
    }

    @Test
    fun editorSavesPickedParent() = runComposeUiTest {
        val m = mockAccountViewModel()
        val s = Amethyst.instance.localRelay.store.store
        // A kind 39000 event with d tag "p" is stored first, so it can be offered as the parent to
        // pick.
        s.insert(m.account.signer.sign(39000, arrayOf(arrayOf("d", "p")), ""))
        setAppContent { EditRelayGroupScreen(Amethyst.LOCAL_RELAY, "g", m, EmptyNav()) }
        // Each step waits for its single target to appear before clicking, because the picker and
        // its options render asynchronously.
        listOf("Pick parent", "p", "Save").forEach { waitUntilExactlyOneExists(hasText(it)); onNodeWithText(it).performClick() }
        // Saving the group must publish a kind 9002 event whose "parent" tags include "p".
        waitUntil(timeoutMillis = 5000) { s.query(Filter(kinds = listOf(9002))).any { "p" in it.tagValues("parent") } }
    }

    @Test
    fun algoBannerRetryWaitsWhileRetrying() = runComposeUiTest {
        var retrying by mutableStateOf(false)
        setAppContent { AlgoFeedStatusBanner(retrying) { retrying = true } }
        onNodeWithText("This feed's service is offline").assertExists()
        // The retry callback sets retrying to true, so the same button must turn disabled right
        // after the click.
        onNodeWithText("Retry").performClick().assertIsNotEnabled()
    }
}

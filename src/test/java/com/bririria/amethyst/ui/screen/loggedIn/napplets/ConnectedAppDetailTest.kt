/*
 * Tests for the connected-app detail screen drive the helpers that load, forget and revoke an
 * app's permissions. Two ledgers sit on the shared application instance, alongside the broker's
 * session-grant map. Each test writes decisions through the ledgers, calls one helper, then
 * reloads state through `load`, which builds fresh ledgers. The assertions therefore check what
 * the application instance holds, not what one ledger object remembers. The same sequence runs for
 * a client key and a napplet coordinate. A Compose test renders the three section composables and
 * checks that their clicks reach the ledgers and the navigation stack.
 */
package com.bririria.amethyst.ui.screen.loggedIn.napplets

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.connectedApps.nip46.Nip46ClientInfo
import com.bririria.amethyst.commons.connectedApps.nip46.Nip46PermissionAuthorizer
import com.bririria.amethyst.commons.connectedApps.signers.AppSignerPolicy
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerOp
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger
import com.bririria.amethyst.commons.napplet.NappletCapability
import com.bririria.amethyst.commons.napplet.NappletIdentity
import com.bririria.amethyst.commons.napplet.permissions.GrantState
import com.bririria.amethyst.commons.napplet.permissions.NappletPermissionLedger
import com.bririria.amethyst.napplet.NappletBrokerService
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.quartz.nip01Core.core.toHexKey
import com.bririria.quartz.nip01Core.crypto.KeyPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ConnectedAppDetailTest {
    /**
     * Every fixture reads and writes through this single application instance, so records made
     * here are visible to anything else using it.
     */
    private val app = Amethyst.instance
    private val signers = NostrSignerPermissionLedger(app)
    private val caps = NappletPermissionLedger(app)
    /**
     * A colon-separated coordinate with a 64-character key part, so it cannot collide with the
     * prefixed client identifier below.
     */
    private val napplet = "31990:${"a".repeat(64)}:notes"
    /**
     * The authorizer's PREFIX followed by a freshly generated public key in hex, so each test
     * object gets a distinct client identifier.
     */
    private val client = Nip46PermissionAuthorizer.PREFIX + KeyPair().pubKey.toHexKey()
    private val info = Nip46ClientInfo("Chat", listOf("ws://localhost/"))
    /**
     * Maps a coordinate to the set of op names granted for the current session; tests insert
     * entries directly and then check whether a helper removed the key.
     */
    private val sessions = NappletBrokerService.sessionGrants

    /**
     * Blocks on the suspend loader with new ledger objects each call; "Untitled" is the fallback
     * title, which appears in expected states whenever no client info is stored.
     */
    private fun load(coordinate: String) = runBlocking { loadDetailStateForScreen(coordinate, NappletPermissionLedger(app), NostrSignerPermissionLedger(app), "Untitled") }

    @Test
    fun forgetAllForApps() = runBlocking {
        // Client info is stored first so the final assertNull proves that forgetting also deletes
        // it.
        app.nip46ClientStore.save(client, info)
        // The same seed, forget and check steps run for both coordinates. Each must end with ASK
        // policy, no signer decisions, no capability grants and no session entry.
        for (coordinate in listOf(client, napplet)) {
            signers.recordOpDecision(coordinate, NostrSignerOp.SIGN_EVENT, true)
            caps.record(NappletIdentity(coordinate), NappletCapability.STORAGE, GrantState.GRANTED)
            sessions[coordinate] = setOf("sign_event")
            forgetAllForApp(coordinate, mockAccountViewModel(), signers, caps, NappletIdentity(coordinate))
            assertEquals(ConnectedAppDetailState("Untitled", AppSignerPolicy.ASK, emptyMap(), emptyMap()), load(coordinate))
            assertTrue(coordinate !in sessions)
        }
        assertNull(loadClientInfoForScreen(client))
    }

    @Test
    fun signerChangesRevokeSessions() = runBlocking {
        // Two decisions are recorded so that revoking an op that was never recorded can be told
        // apart from revoking a real one.
        signers.recordOpDecision(client, NostrSignerOp.NIP44_DECRYPT, false)
        signers.recordOpDecision(client, NostrSignerOp.SIGN_EVENT, true)
        sessions[client] = setOf("sign_event")
        // `sign_everything` has no recorded decision here, so the test expects both decisions to
        // survive and the session entry to stay.
        revokeOpDecisionAndSessions(signers, client, "sign_everything")
        assertEquals(2, load(client).signerDecisions.size)
        assertTrue(client in sessions)
        // Revoking a decision that does exist drops the whole session entry for the client, not
        // just the one op.
        revokeOpDecisionAndSessions(signers, client, "nip44_decrypt")
        assertTrue(client !in sessions)
        sessions[client] = setOf("sign_event")
        // Storing client info before the policy change makes the reloaded title "Chat" instead of
        // the fallback.
        app.nip46ClientStore.save(client, info)
        setPolicyAndRevokeSessions(signers, client, AppSignerPolicy.DENY_ALL)
        assertTrue(client !in sessions)
        // Only SIGN_EVENT remains because NIP44_DECRYPT was revoked above; changing the policy to
        // DENY_ALL keeps the remaining decision.
        assertEquals(ConnectedAppDetailState("Chat", AppSignerPolicy.DENY_ALL, mapOf(NostrSignerOp.SIGN_EVENT to true), emptyMap()), load(client))
        assertEquals(info, loadClientInfoForScreen(client))
    }

    @Test
    fun dispatcherSections() = runComposeUiTest {
        caps.record(NappletIdentity(napplet), NappletCapability.RELAY_PUBLISH, GrantState.DENIED)
        // The signer decision is added only to the copied state, while the capability section's
        // grant comes from the DENIED record written to the ledger just above.
        val state = load(napplet).copy(signerDecisions = mapOf(NostrSignerOp.SIGN_EVENT to true))
        // Passed to both permission sections; each ledger change is expected to bump it once, so
        // two clicks should leave it at 2.
        val reload = mutableIntStateOf(0)
        val nav = Nav(Route.Home).apply { nav(Route.Home) }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val cases = listOf(
            ConnectedAppSections("Notes", napplet, "Napplet", nav, mutableStateOf(false)) to listOf("Notes", napplet, "Napplet"),
            ConnectedAppSections(state, scope, signers, napplet, reload, 0) to listOf("Signer permissions", "sign event", "Allowed"),
            ConnectedAppSections(state, scope, caps, NappletIdentity(napplet), reload, 1) to listOf("Capability permissions", "relay publish", "denied"),
        )
        // Each case object is called as a composable with the current composer and a zero int,
        // stacking all three in one Column.
        setAppContent { Column { cases.forEach { it.first.invoke(currentComposer, 0) } } }
        cases.forEach { (_, texts) -> texts.forEach { onNodeWithText(it).assertExists() } }
        // Clicking the denied label flips RELAY_PUBLISH to GRANTED in the ledger, which a fresh
        // load then reads back.
        onNodeWithText("denied").performClick()
        assertEquals(mapOf(NappletCapability.RELAY_PUBLISH to GrantState.GRANTED), load(napplet).grants)
        // Index 1 picks the second Revoke button; the test expects it to clear the capability
        // grant, leaving the grant map empty.
        onAllNodesWithContentDescription("Revoke")[1].performClick()
        assertTrue(load(napplet).grants.isEmpty())
        assertEquals(2, reload.intValue)
        onNodeWithContentDescription("Back").performClick()
        // The Nav starts at Home and pushes Home once, so a back stack of one shows that Back
        // popped an entry.
        assertEquals(1, nav.backStack.size)
    }
}

/*
 * Namecoin settings screen tests drive the screen against a SharedPreferences-backed settings
 * store. After each interaction they poll until the stored settings and the visible nodes agree.
 * Every poll first idles the Robolectric main looper so pending collection work runs before the
 * check. The first test covers the toggles, backend choice, adding, removing and resetting
 * servers, certificate pinning and Back. The others point the server Test buttons and the Core RPC
 * probe at local stub servers and read the result text each one reports.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.model.preferences.NamecoinBackend
import com.bririria.amethyst.model.preferences.NamecoinSettings
import com.bririria.amethyst.model.preferences.NamecoinSharedPreferences
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.ElectrumXClient
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.ElectrumXServer
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcClient
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcConfig
import kotlinx.coroutines.runBlocking
import namecoin.ElectrumXStubServer
import namecoin.NamecoinCoreStubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class NamecoinSettingsScreenTest {
    /**
     * Preferences file "namecoin" of the Robolectric application, opened in private mode 0.
     */
    private val stored = RuntimeEnvironment.getApplication().getSharedPreferences("namecoin", 0)
    private val prefs = NamecoinSharedPreferences(stored)
    /**
     * Kept as a field so the Core RPC test can check that Save pushed the new config into this
     * same client.
     */
    private val core = NamecoinCoreRpcClient(NamecoinCoreRpcConfig())
    private val nav = Nav(Route.Home).apply { nav(Route.Home) }

    private fun ComposeUiTest.show() = setAppContent { NamecoinSettingsScreen(prefs, { ElectrumXClient() }, { core }, nav) }

    // The screen collects the settings on the main looper.
    private fun ComposeUiTest.await(check: () -> Boolean) = waitUntil(timeoutMillis = 10_000) {
        // Idling the main looper on every poll runs work the screen posted there, so check sees
        // settings it has collected.
        shadowOf(Looper.getMainLooper()).idle()
        check()
    }

    /**
     * Returns whether any node matches, without failing when there are none, so it can sit inside
     * a polling condition.
     */
    private fun ComposeUiTest.shows(matcher: SemanticsMatcher) = onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun ComposeUiTest.awaitText(text: String) = await { shows(hasText(text)) }

    /**
     * Reads through a new NamecoinSharedPreferences over the same file, so checks see written
     * values rather than the screen's prefs object in memory.
     */
    private fun storedSettings() = NamecoinSharedPreferences(stored).settings.value

    @Test
    fun switchesBackendAndServerEditsAreStoredAndShown() = runComposeUiTest {
        show()
        // Each of these toggles starts on; clicking it must turn the stored flag false and show
        // the switch as off.
        listOf<Pair<String, (NamecoinSettings) -> Boolean>>(
            "Resolve Namecoin (.bit) names" to { !it.enabled },
            "Fall back to custom ElectrumX servers" to { !it.fallbackToCustomElectrumx },
            "Fall back to default ElectrumX servers" to { !it.fallbackToDefaultElectrumx },
        ).forEach { (label, changed) ->
            onNodeWithText(label).performClick()
            await { changed(storedSettings()) && shows(hasText(label) and isOff()) }
        }
        onNodeWithText("Namecoin Core").performClick()
        await { storedSettings().backend == NamecoinBackend.CORE_RPC && shows(hasText("Namecoin Core") and isSelected()) }

        // The ":t" suffix makes the entry parse as plain TCP, so it is stored as
        // ElectrumXServer("localhost", 50001, false).
        onNodeWithText("host:port, :t for plain TCP").performTextInput("localhost:50001:t")
        onNodeWithContentDescription("Add server").performClick()
        await { storedSettings().servers == listOf(ElectrumXServer("localhost", 50001, false)) && shows(hasText("localhost:50001:t")) }
        onNodeWithContentDescription("Remove localhost:50001:t").performClick()
        await { storedSettings().servers.isEmpty() && !shows(hasText("localhost:50001:t")) }

        // Adding through prefs rather than the UI checks that the screen also reflects outside
        // changes. A server built with the default flag is listed with the ":s" suffix.
        runBlocking { prefs.addServer(ElectrumXServer("localhost", 50002)) }
        awaitText("localhost:50002:s")
        onNodeWithText("Reset servers").performClick()
        await { storedSettings().servers.isEmpty() && !shows(hasText("localhost:50002:s")) }

        // Pinning stores the text as entered and counts it, even though it is not a real
        // certificate.
        onNodeWithText("Certificate to pin (PEM)").performTextInput("not a certificate")
        onNodeWithText("Pin certificate").performClick()
        await { storedSettings().pinnedCerts == setOf("not a certificate") && shows(hasText("1 pinned certificates")) }

        onNodeWithContentDescription("Back").performClick()
        await { nav.backStack.size == 1 }
    }

    @Test
    fun testingServersReportsWhatTheyAnswered() = runComposeUiTest {
        // Binds port 0 to get a free port, then closes it, so connecting there is expected to be
        // refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        ElectrumXStubServer().use { server ->
            runBlocking {
                // Both servers go into the app-wide prefs because the single-argument screen reads
                // those. The stub's server is added first, so Test button 0 probes it and button 1
                // probes the closed port.
                Amethyst.instance.namecoinPrefs.addServer(ElectrumXServer("127.0.0.1", server.port, false))
                Amethyst.instance.namecoinPrefs.addServer(ElectrumXServer("127.0.0.1", closedPort, false))
            }
            setAppContent { NamecoinSettingsScreen(EmptyNav()) }
            onAllNodesWithText("Test")[0].performClick()
            awaitText("OK: ElectrumX 1.16.0, protocol 1.4")
            onAllNodesWithText("Test")[1].performClick()
            awaitText("Failed: Connection refused")
        }
    }

    @Test
    fun coreRpcProbeAndSave() = runComposeUiTest {
        // The stub node accepts only user "rpc" with password "secret"; the probe is expected to
        // report the chain and block height it answers.
        NamecoinCoreStubServer("rpc", "secret").use { node ->
            show()
            onNodeWithText("RPC URL").performTextInput(node.url)
            onNodeWithText("RPC user").performTextInput("rpc")
            onNodeWithText("RPC password").performTextInput("secret")
            onNodeWithText("Test connection").performClick()
            awaitText("OK: main, 700000 blocks")

            onNodeWithText("Save").performClick()
            val config = NamecoinCoreRpcConfig(node.url, "rpc", "secret")
            // Save must write the same config to both the stored settings and the held client.
            await { storedSettings().coreRpcConfig == config && core.config == config }

            // Replacing only the password makes the stub reject the credentials, which the probe
            // reports as HTTP 401.
            onNodeWithText("RPC password").performTextReplacement("wrong")
            onNodeWithText("Test connection").performClick()
            awaitText("Failed: HTTP 401")
        }
    }
}

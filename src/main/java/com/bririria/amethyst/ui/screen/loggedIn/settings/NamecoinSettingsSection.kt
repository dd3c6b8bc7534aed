/*
 * Renders the Namecoin resolution settings as bare composables with no container, so the caller
 * supplies the layout. Settings arrive as a value, and every change leaves through a callback.
 * Only test results, the typed server, the RPC draft and the certificate text are held locally,
 * and each test's Result becomes an OK or Failed line.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.model.preferences.NamecoinBackend
import com.bririria.amethyst.model.preferences.NamecoinSettings
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.ElectrumXServer
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcConfig
import kotlinx.coroutines.launch

/**
 * A failure without a message prints the exception itself, e.g. Failed: java.io.IOException.
 */
private fun Result<String>.describe() = fold({ "OK: $it" }, { "Failed: ${it.message ?: it}" })

@Composable
fun NamecoinSettingsSection(
    settings: NamecoinSettings,
    onEnabledChange: (Boolean) -> Unit,
    onAddServer: (ElectrumXServer) -> Unit,
    onRemoveServer: (ElectrumXServer) -> Unit,
    onResetServers: () -> Unit,
    onTestServer: suspend (ElectrumXServer) -> Result<String>,
    onAddPinnedCert: (String) -> Unit,
    onBackendChange: (NamecoinBackend) -> Unit,
    onCoreRpcConfigChange: (NamecoinCoreRpcConfig) -> Unit,
    onFallbackToCustomChange: (Boolean) -> Unit,
    onFallbackToDefaultChange: (Boolean) -> Unit,
    onRpcTestConnection: suspend (NamecoinCoreRpcConfig) -> Result<String>,
) {
    // Bound to this composition, so leaving it cancels running server tests.
    val scope = rememberCoroutineScope()
    val type = MaterialTheme.typography
    // Holds the latest test line per server, keyed by server equality and kept only while the
    // section stays composed.
    val results = remember { mutableStateMapOf<ElectrumXServer, String>() }
    var newServer by remember { mutableStateOf("") }

    SwitchRow("Resolve Namecoin (.bit) names", settings.enabled, onEnabledChange)
    Text("Backend", style = type.titleMedium)
    // The whole row is the click target; the RadioButton has no handler, so a tap selects only
    // once.
    NamecoinBackend.entries.forEach { backend ->
        Row(Modifier.fillMaxWidth().selectable(settings.backend == backend) { onBackendChange(backend) }, verticalAlignment = Alignment.CenterVertically) {
            RadioButton(settings.backend == backend, null)
            // Any entry other than ELECTRUMX is labelled Namecoin Core.
            Text(if (backend == NamecoinBackend.ELECTRUMX) "ElectrumX" else "Namecoin Core")
        }
    }

    Text("ElectrumX servers", style = type.titleMedium)
    // Rows follow settings.servers, so a removal shows only once the caller passes new settings.
    settings.servers.forEach { server ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(server.toString())
                results[server]?.let { Text(it, style = type.bodySmall) }
            }
            // Each tap starts another test; if tests overlap, the last one to finish sets the
            // line.
            TextButton({ scope.launch { results[server] = onTestServer(server).describe() } }) { Text("Test") }
            IconButton({ onRemoveServer(server) }) { Icon(MaterialSymbols.Delete, "Remove $server") }
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Re-parsed on each recomposition; a null result keeps the add button disabled.
        val parsed = ElectrumXServer.parse(newServer)
        OutlinedTextField(newServer, { newServer = it }, Modifier.weight(1f), label = { Text("host:port, :t for plain TCP") }, singleLine = true)
        // Clears the field after handing over the parsed server.
        IconButton({ parsed?.let(onAddServer); newServer = "" }, enabled = parsed != null) { Icon(MaterialSymbols.Add, "Add server") }
    }
    TextButton(onResetServers) { Text("Reset servers") }

    // The RPC block keeps its own draft and resets it whenever the settings carry a different
    // config.
    CoreRpcSettings(settings.coreRpcConfig, onCoreRpcConfigChange, onRpcTestConnection, onAddPinnedCert)
    Text("${settings.pinnedCerts.size} pinned certificates", style = type.bodySmall)

    // The two fallbacks are independent switches, each passed straight to its callback.
    SwitchRow("Fall back to custom ElectrumX servers", settings.fallbackToCustomElectrumx, onFallbackToCustomChange)
    SwitchRow("Fall back to default ElectrumX servers", settings.fallbackToDefaultElectrumx, onFallbackToDefaultChange)
}

/** Edits and tests the Core RPC connection, and pins certificates for it and the ElectrumX servers. */
@Composable
private fun CoreRpcSettings(
    config: NamecoinCoreRpcConfig,
    onConfigChange: (NamecoinCoreRpcConfig) -> Unit,
    onTestConnection: suspend (NamecoinCoreRpcConfig) -> Result<String>,
    onAddPinnedCert: (String) -> Unit,
) {
    // Cancelled together with this block, which drops any running connection test.
    val scope = rememberCoroutineScope()
    val type = MaterialTheme.typography
    // Keyed on config, so a new config from the caller, including the one just saved, replaces
    // unsaved edits.
    var draft by remember(config) { mutableStateOf(config) }
    // Holds the last test line, or null before any test. It is kept when the draft changes, so it
    // may describe an earlier draft.
    var result by remember { mutableStateOf<String?>(null) }
    var pem by remember { mutableStateOf("") }

    Text("Namecoin Core RPC", style = type.titleMedium)
    OutlinedTextField(draft.url, { draft = draft.copy(url = it) }, label = { Text("RPC URL") }, singleLine = true)
    OutlinedTextField(draft.user, { draft = draft.copy(user = it) }, label = { Text("RPC user") }, singleLine = true)
    OutlinedTextField(draft.password, { draft = draft.copy(password = it) }, label = { Text("RPC password") }, visualTransformation = PasswordVisualTransformation())
    Row {
        // Enabled only while the draft differs from the current config by equals.
        TextButton({ onConfigChange(draft) }, enabled = draft != config) { Text("Save") }
        TextButton({ scope.launch { result = onTestConnection(draft).describe() } }) { Text("Test connection") }
    }
    result?.let { Text(it, style = type.bodySmall) }
    OutlinedTextField(pem, { pem = it }, label = { Text("Certificate to pin (PEM)") })
    // Pins the text exactly as typed, blank input excluded, then clears the field.
    TextButton({ onAddPinnedCert(pem); pem = "" }, enabled = pem.isNotBlank()) { Text("Pin certificate") }
}

@Composable
private fun SwitchRow(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The row is the toggle target and the Switch has no handler, so a tap calls onChange once
    // with the opposite value.
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f))
        Switch(checked, null)
    }
}

/**
 * Forwards r, f, t and p to the RPC block as config and callbacks.
 */
@Composable
fun CoreRpcSettingsBody(
    r: NamecoinCoreRpcConfig, f: (NamecoinCoreRpcConfig) -> Unit, t: suspend (NamecoinCoreRpcConfig) -> Result<String>, p: (String) -> Unit, c: Int, d: Int,
): Any = CoreRpcSettings(r, f, t, p)

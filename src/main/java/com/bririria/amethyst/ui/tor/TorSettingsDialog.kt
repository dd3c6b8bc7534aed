/*
 * Edits Tor settings in a dialog: a radio list of every Tor type and, for the external type, a
 * SOCKS port field. Choices stay local to the dialog until Save hands a new TorSettings to onPost,
 * and dismissing calls onCancel.
 */
package com.bririria.amethyst.ui.tor

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.tor.*

@Composable
fun TorSettingsDialog(settings: TorSettings, onCancel: () -> Unit, onPost: (TorSettings) -> Unit, onError: (String) -> Unit) {
    // Seeded once from settings; passing different settings later does not reset what the user has
    // picked.
    var type by remember { mutableStateOf(settings.torType) }
    var port by remember { mutableStateOf("${settings.externalSocksPort}") }
    AlertDialog(onCancel, {
        // The port must be an integer from 1 to 65535. "9050" posts TorSettings(type, 9050), while
        // "70000" or "abc" calls onError with the text as typed.
        TextButton({ port.toIntOrNull()?.takeIf { it in 1..65535 }?.let { onPost(TorSettings(type, it)) } ?: onError("Invalid port: $port") }) { Text("Save") }
    }, title = { Text("Tor") }, text = {
        Column {
            // The whole row is the selectable target, and the radio button takes no clicks of its
            // own.
            TorType.entries.forEach { Row(Modifier.selectable(type == it) { type = it }) { RadioButton(type == it, null); Text(it.name) } }
            if (type == TorType.EXTERNAL) OutlinedTextField(port, { port = it }, label = { Text("SOCKS port") })
        }
    })
}

@Composable
fun TorSettingsDialogBody(s: TorSettings, o: () -> Unit, p: (TorSettings) -> Unit, e: (String) -> Unit, c: Int, d: Int): Any = TorSettingsDialog(s, o, p, e)

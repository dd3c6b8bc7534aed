/*
 * Shows a dialog that asks for a relay address and adds it to one of the account's relay lists,
 * picked by an event kind number. The typed text is normalized on every recomposition. Save is
 * enabled only when normalization gives a relay. Saving hands the add to the account view model's
 * launchSigner and closes the dialog. AddOutboxRelayListDialog fixes the kind at 10002 and
 * supplies the outbox intro text.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Dialog
import com.bririria.amethyst.R
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer

import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.outbox_relays_not_found_editing
import com.bririria.amethyst.commons.resources.outbox_relays_not_found_examples
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.theme.stdVertSpacer

/**
 * Has a ColumnScope receiver so AddRelayListDialog can call it inside its own Column; its 16dp
 * padding lines up with the text field's 16dp horizontal padding.
 */
private val OutboxRelaysNotFoundContent: @Composable ColumnScope.() -> Unit =
    {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(stringRes(Res.string.outbox_relays_not_found_editing))

            Spacer(stdVertSpacer)

            Text(stringRes(Res.string.outbox_relays_not_found_examples))
        }
    }

@Composable
fun AddOutboxRelayListDialog(onClose: () -> Unit, accountViewModel: AccountViewModel) =
    AddRelayListDialog(10002, OutboxRelaysNotFoundContent, onClose, accountViewModel)

/** Asks for a relay address and adds it to the account's relay list of [kind]. */
@Composable
fun AddRelayListDialog(kind: Int, intro: @Composable ColumnScope.() -> Unit, onClose: () -> Unit, accountViewModel: AccountViewModel) {
    // Remembered so the typed address survives the recomposition that each keystroke triggers.
    var text by remember { mutableStateOf("") }
    // Recomputed from the current text on every recomposition; a null result keeps Save disabled.
    val relay = RelayUrlNormalizer.normalizeOrNull(text)
    // Dismissing by tapping outside or pressing back runs onClose, the same as Cancel, and adds
    // nothing.
    Dialog(onDismissRequest = onClose) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(bottom = 8.dp)) {
                intro()
                OutlinedTextField(text, { text = it }, Modifier.padding(horizontal = 16.dp).fillMaxWidth(), label = { Text("Relay address") }, singleLine = true)
                // align(Alignment.End) is available because this Row sits in the Column's scope,
                // so the buttons go to the right edge.
                Row(Modifier.align(Alignment.End).padding(8.dp)) {
                    TextButton(onClose) { Text(stringRes(R.string.cancel)) }
                    TextButton({
                        // The !! depends on the button being enabled only while relay is non-null;
                        // the click lambda captures the relay from that same composition. The
                        // relay is passed as a one-element set.
                        accountViewModel.launchSigner { accountViewModel.account.addRelays(kind, setOf(relay!!)) }
                        // Runs right after the launchSigner call, so nothing here checks the
                        // result of the add before the dialog closes.
                        onClose()
                    }, enabled = relay != null) { Text("Save") }
                }
            }
        }
    }
}

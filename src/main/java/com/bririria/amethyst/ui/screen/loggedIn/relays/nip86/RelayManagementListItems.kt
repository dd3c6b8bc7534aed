/*
 * Supplies pieces of the relay management screen. The view model carries only the managed relay.
 * The stats block reads that relay's message counters from the account's client and uses the
 * section header, with its add button hidden, as its title.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip86

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.theme.grayText
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.ui.*
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import kotlinx.collections.immutable.ImmutableList

/**
 * Padded 16 dp horizontally and 8 dp vertically, in the theme's grey.
 */
@Composable
fun EmptyListMessage(text: String) = Text(text, Modifier.padding(16.dp, 8.dp), color = MaterialTheme.colorScheme.grayText)

@Composable
fun SectionHeaderWithAdd(title: String, showAdd: Boolean, onAdd: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 lets the title take the leftover width, which pushes the add button to the end.
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // With showAdd false, the row holds only the title.
        if (showAdd) IconButton(onAdd, content = `ComposableSingletons$RelayManagementScreenKt`.addIcon)
    }
}

/** Managing [relay] (NIP-86). */
class RelayManagementViewModel(val relay: NormalizedRelayUrl) : ViewModel()

/** The managed relay: how many [entries] its [section] holds, and the messages the client exchanged with it. */
fun DisplayRelayStatsOverview(padding: PaddingValues?, viewModel: RelayManagementViewModel?, entries: ImmutableList<*>?, section: String?, m: AccountViewModel?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        /**
         * All nullable parameters are forced with !!, so each must be non-null.
         */
        val stat = m!!.account.client.stat(viewModel!!.relay)
        Column(Modifier.padding(padding!!)) {
            SectionHeaderWithAdd(viewModel.relay.displayUrl(), false) {}
            // No action is attached; e.g. section Banned pubkeys with 3 entries reads Banned
            // pubkeys: 3.
            TextActions(listOf("$section: ${entries!!.size}", "Messages sent: ${stat.sent}, received: ${stat.received}"))
        }
    }

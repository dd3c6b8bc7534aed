/*
 * Lists and draws the groups of one relay that can be chosen as a parent. pickCandidates filters
 * the cached relay groups and sorts them by name, and GroupPickRow draws each one as a radio row
 * that follows its metadata as it loads.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip11RelayInfo.Nip11RelayInformation

/**
 * The groups of [relay] that may become a group's parent: those the relay described, by its own
 * key once [relayInfo] names it, leaving out the [forbidden] ids; sorted by name.
 */
fun pickCandidates(
    accountViewModel: AccountViewModel,
    relay: NormalizedRelayUrl,
    relayInfo: Nip11RelayInformation,
    forbidden: Set<String>,
): List<RelayGroupChannel> =
    LocalCache.relayGroups.values
        .filter { group ->
            val metadata = group.metadata.value
            // Groups without metadata are skipped. When relayInfo has no self key any author
            // passes; when it has one, the metadata must be signed by that key.
            group.groupId.relay == relay && group.groupId.id !in forbidden && metadata != null && relayInfo.self.let { it == null || it == metadata.pubKey }
        }.sortedBy { it.metadata.value?.name() ?: it.groupId.id }

@Composable
fun GroupPickRow(
    group: RelayGroupChannel,
    selected: Boolean,
    accountViewModel: AccountViewModel,
    onClick: () -> Unit,
) {
    // Collecting the flow recomposes the row when metadata arrives, replacing the id with the
    // name.
    val metadata by group.metadata.collectAsState()
    Row(Modifier.fillMaxWidth().selectable(selected, onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The radio has no click of its own, so a tap is handled once, by the selectable row.
        RadioButton(selected, onClick = null)
        Text(metadata?.name() ?: group.groupId.id, Modifier.padding(start = 8.dp))
    }
}

/*
 * Lists the groups a relay advertises. It loads group metadata events from that one relay, shows
 * one row per group, and opens a group by its d tag.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.ui.note.rememberNotes
import com.bririria.amethyst.ui.note.types.IconTextRow
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip29RelayGroups.metadata.GroupMetadataEvent

@Composable
fun RelayGroupDiscoveryScreen(relay: NormalizedRelayUrl, modifier: Modifier, accountViewModel: AccountViewModel, onOpen: (String) -> Unit = {}) = Column(modifier) {
    // The filter is remembered per relay, so each recomposition passes the same instance.
    val groups = rememberNotes(accountViewModel.account, setOf(relay), remember(relay) { Filter(kinds = listOf(GroupMetadataEvent.KIND)) })
    // Several metadata events can share a d tag, and distinctBy keeps the first one per group. A
    // group with no name shows its d tag instead.
    groups.mapNotNull { it.event.value }.distinctBy { it.dTag() }.forEach { IconTextRow(MaterialSymbols.group, GroupMetadataEvent(it).name() ?: it.dTag()) { onOpen(it.dTag()) } }
}

/**
 * Forwards relay, modifier and account view model, and leaves onOpen at its do-nothing default.
 */
@Composable
fun RelayGroupDiscoveryScreenBody(r: NormalizedRelayUrl, c: Int, m: Modifier, a: AccountViewModel, n: Any?, d: Int): Any = RelayGroupDiscoveryScreen(r, m, a)

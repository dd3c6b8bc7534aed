/*
 * Collects lists of group metadata events and, on each emission, recomputes the parent-group
 * candidates for one relay. It writes them into the produceState scope, so the Compose state
 * follows metadata changes.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State

import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip11RelayInfo.Nip11RelayInformation
import com.bririria.quartz.nip29RelayGroups.metadata.GroupMetadataEvent

import kotlinx.coroutines.flow.FlowCollector

/** "Pick parent group" sub-feature — recomputes the candidate parents whenever group metadata changes. */
internal class ParentGroupCandidates(
    private val scope: ProduceStateScope<List<RelayGroupChannel>>,
    private val accountViewModel: AccountViewModel,
    private val relay: NormalizedRelayUrl,
    private val forbidden: Set<String>,
    private val relayInfo: State<Nip11RelayInformation>,
) : FlowCollector<List<GroupMetadataEvent>> {

    /**
     * The emitted list is never read; each emission only triggers a full recompute.
     */
    override suspend fun emit(value: List<GroupMetadataEvent>) {
        // relayInfo is read at emit time, and this collector does not react when relayInfo changes
        // by itself.
        scope.value = pickCandidates(accountViewModel, relay, relayInfo.value, forbidden)
    }
}

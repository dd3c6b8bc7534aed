/*
 * Re-emits each list from the source flow as an immutable copy made with toImmutableList, in the
 * same order, so collectors see lists that cannot be changed.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays

import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedRelayDiscoveryEventsFlow(
    private val source: Flow<List<RelayDiscoveryEvent>>,
) : Flow<ImmutableList<RelayDiscoveryEvent>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<RelayDiscoveryEvent>>) {
        // Each call to collect starts a new collection of source, and an error from source or emit
        // ends it.
        source.collect { collector.emit(it.toImmutableList()) }
    }
}

/*
 * Builds a relay monitor report whose kind is always KIND, because the constructor takes no kind
 * argument.
 */
package com.bririria.quartz.nip66RelayMonitor.discovery

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey

/** A relay monitor's report on one relay (NIP-66), addressed by the relay's URL in its d tag. */
class RelayDiscoveryEvent(id: HexKey, pubKey: HexKey, createdAt: Long, tags: Array<Array<String>>, content: String, sig: HexKey) :
    Event(id, pubKey, createdAt, KIND, tags, content, sig) {
    companion object {
        const val KIND = 30166
    }
}

/*
 * Holds what the relay client notices about relays so a screen can show it. A spam notice builds
 * its two links once, when it is created, and a counter pair keeps the sent and received message
 * totals for one relay.
 */
package com.bririria.quartz.nip01Core.relay.client.stats

import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.hexToByteArray
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip19Bech32.Bech32

/** Something the relay client noticed about a relay, for the relay's information screen. */
interface IRelayDebugMessage

/** [relay] sent the event [eventId] again and again in one subscription: link1 opens the event, link2 the relay. */
class SpamDebugMessage(relay: NormalizedRelayUrl, eventId: HexKey) : IRelayDebugMessage {
    /**
     * The event id's raw bytes are Bech32-encoded under the note prefix, and the nostr: scheme
     * goes in front.
     */
    val link1 = "nostr:" + Bech32.encode("note", eventId.hexToByteArray())
    val link2 = relay.url.replaceFirst("ws", "http")
}

/** How many messages the client sent to and received from one relay. */
class RelayStat {
    @Volatile var sent = 0
    @Volatile var received = 0
}

/*
 * Gathers a user's Cashu wallet and token events from several relays queried in parallel, and
 * reports when all of them have answered. Each incoming event goes through collectWalletEvent into
 * shared maps keyed by id, and each relay's end of results goes through relayAnswered. pending
 * must start at the number of relays asked.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Looks for [pubKey]'s NIP-60 Cashu wallet on several relays at once. */
class CashuWalletDiscovery(val pubKey: HexKey) {
    /** The relays asked, once every one of them has answered. */
    val answered = MutableStateFlow<List<NormalizedRelayUrl>?>(null)

    companion object {
        /** Keeps the owner's wallet (17375) and token (7375) events by id. */
        @JvmStatic
        fun collectWalletEvent(self: CashuWalletDiscovery, wallets: ConcurrentHashMap<HexKey, Event>, tokens: ConcurrentHashMap<HexKey, Event>, event: Event): Any {
            // Events signed by anyone else are ignored, as are kinds other than 17375 and 7375.
            // Keying by id collapses copies sent by several relays.
            if (event.pubKey == self.pubKey) {
                when (event.kind) {
                    17375 -> wallets[event.id] = event
                    7375 -> tokens[event.id] = event
                }
            }
            return Unit
        }

        /** One more relay has answered; after the last of [pending], [answered] lists them all. */
        @JvmStatic
        fun relayAnswered(self: CashuWalletDiscovery, pending: AtomicInteger, relays: MutableList<NormalizedRelayUrl>, relay: NormalizedRelayUrl): Any {
            synchronized(relays) { relays.add(relay) }
            // Only the call that brings the count to exactly zero publishes, and it publishes a
            // copy, so the list in answered no longer changes afterwards. With three relays, the
            // third answer publishes all three.
            if (pending.decrementAndGet() == 0) self.answered.value = synchronized(relays) { relays.toList() }
            return Unit
        }
    }
}

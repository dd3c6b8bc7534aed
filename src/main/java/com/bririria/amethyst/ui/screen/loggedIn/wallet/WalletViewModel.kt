/*
 * Turns zap receipts from the user's relays into a live payment list, newest first. Each receipt a
 * relay delivers is wrapped as a WalletTransaction, which reads the embedded zap request for the
 * amount and note. The result is merged into transactions, which the screen observes.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.client.SubscriptionListener
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** A payment to or from [me], as its zap receipt (NIP-57, kind 9735) records it. */
class WalletTransaction(val receipt: Event, me: HexKey) {
    /**
     * The receipt's description tag holds the zap request as JSON. A missing tag or unparsable
     * JSON leaves request null, so the amount falls to 0 and the comment is empty.
     */
    private val request = runCatching { Event.fromJson(receipt.tagValues("description").first()) }.getOrNull()
    /**
     * Incoming when a p tag holds the user's key; otherwise the payment counts as sent.
     */
    val incoming = me in receipt.tagValues("p")
    /**
     * The zap request states millisats, and integer division gives whole sats: "21000" becomes 21
     * and "1500" becomes 1.
     */
    val sats = (request?.tagValues("amount")?.firstOrNull()?.toLongOrNull() ?: 0) / 1000
    val comment = request?.content.orEmpty()
}

class WalletViewModel : ViewModel() {
    val transactions = MutableStateFlow<List<WalletTransaction>>(emptyList())

    /** Follows the zap receipts [account]'s relays hold for payments it took (p) or made (P), newest first. */
    fun load(account: Account) {
        val me = account.signer.pubKey
        val listener = object : SubscriptionListener {
            // Any earlier copy with the same id is dropped first, so a receipt sent by several
            // relays appears once; the list is then re-sorted by creation time. update applies
            // this atomically even when relays call in concurrently.
            override fun onEvent(event: Event, relay: NormalizedRelayUrl) = transactions.update { list ->
                (list.filter { it.receipt.id != event.id } + WalletTransaction(event, me)).sortedByDescending { it.receipt.createdAt }
            }
        }
        // Both filters go into one subscription, one matching receipts whose p tag holds the
        // user's key and one matching the P tag, so payments in both directions arrive.
        account.client.subscribe(account.outboxRelays.value, listOf("p", "P").map { Filter(kinds = listOf(9735), tags = mapOf(it to listOf(me))) }, listener, "wallet-transactions")
    }
}

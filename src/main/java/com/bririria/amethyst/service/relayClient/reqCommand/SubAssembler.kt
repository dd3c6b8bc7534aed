/*
 * Drives one relay subscription per object. Subclasses say what to fetch in updateFilters, and
 * each invalidateFilters call recomputes the filters and then either resends them or closes the
 * subscription. Incoming events go to the shared cache whichever relay sent them. The history
 * variant keeps a since cursor that loadMore moves back one week before resending.
 */
package com.bririria.amethyst.service.relayClient.reqCommand

import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.client.SubscriptionListener
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import java.util.UUID

/**
 * One relay subscription of [account]: [invalidateFilters] sends, under the same id, the filters
 * [updateFilters] makes of the account's state now (none closes it). What arrives goes to LocalCache.
 */
abstract class SubAssembler(val account: Account) : SubscriptionListener {
    /**
     * Kept for the object's whole life, so each resend reuses one subscription id instead of
     * opening another.
     */
    private val subId = UUID.randomUUID().toString()
    var filters = emptyList<Filter>()
        private set

    abstract fun updateFilters(): List<Filter>

    fun invalidateFilters(): Any {
        filters = updateFilters()
        // Relays are read from outboxRelays at each call, so a change there takes effect only
        // after another invalidateFilters.
        if (filters.isEmpty()) account.client.unsubscribe(subId) else account.client.subscribe(account.outboxRelays.value, filters, this, subId)
        return Unit
    }

    override fun onEvent(event: Event, relay: NormalizedRelayUrl) {
        LocalCache.consume(event)
    }

    /** One filter of [kinds] (any kind if none) whose [tag] holds one of [values]; none without values. */
    protected fun tagFilter(tag: String, values: List<String>?, vararg kinds: Int) =
        if (values.isNullOrEmpty()) emptyList() else listOf(Filter(kinds = kinds.toList().ifEmpty { null }, tags = mapOf(tag to values)))

    /** The assemblers' subscribe callbacks: each sends the filters again when what they follow changed. */
    companion object {
        @JvmStatic fun `subscribe$lambda$0`(a: SubAssembler) = a.invalidateFilters()

        @JvmStatic fun `subscribe$lambda$1$0`(a: SubAssembler) = a.invalidateFilters()

        @JvmStatic fun `subscribe$lambda$3$0`(a: SubAssembler) = a.invalidateFilters()
    }
}

/** An assembler of past events: each [loadMore] reaches one week further back. */
abstract class HistorySubAssembler(account: Account) : SubAssembler(account) {
    /**
     * Unix seconds, starting at construction, so the first request asks only for events from then
     * on.
     */
    var since = System.currentTimeMillis() / 1000

    fun loadMore(): Any {
        // Subtracts 604800 seconds: a since of 1,700,000,000 becomes 1,699,395,200.
        since -= 7 * 24 * 3600
        return invalidateFilters()
    }
}

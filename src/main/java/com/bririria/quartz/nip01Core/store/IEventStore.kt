/*
 * Defines the storage contract the relay uses. insert returns an outcome that the relay turns into
 * an OK reply, and query returns the events for one filter or for several.
 */
package com.bririria.quartz.nip01Core.store

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.filters.Filter

/** Where a relay keeps its events. */
interface IEventStore {
    /** What became of an event handed to [insert], and the OK it earns. */
    enum class InsertOutcome(val accepted: Boolean, val message: String) {
        ACCEPTED(true, ""),
        /**
         * A repeat is still reported as accepted, so clients treat it as success.
         */
        DUPLICATE(true, "duplicate: already have this event"),
        OUTDATED(false, "duplicate: have a newer version of this event"),
        INVALID(false, "invalid: bad id or signature"),
    }

    fun insert(event: Event): InsertOutcome

    /** Matching events, newest first, up to the filter's limit. */
    fun query(filter: Filter): List<Event>

    /** Each event that matches any of the filters, once. */
    fun query(filters: List<Filter>): List<Event> {
        val seen = HashSet<HexKey>()
        // Each filter is queried on its own, and the lists are joined in filter order. The seen
        // set is created fresh for every call.
        return filters.flatMap { query(it) }.filter(LambdaDispatcher(seen, 0) as (Event) -> Boolean)
    }

    /**
     * markSeen is true only the first time an id is added to the set.
     */
    companion object {
        @JvmStatic
        fun markSeen(seen: HashSet<HexKey>, event: Event): Any = seen.add(event.id)
    }
}

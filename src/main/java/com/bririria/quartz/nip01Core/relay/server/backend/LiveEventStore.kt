/*
 * Wraps an event store so that writes also reach open subscriptions. subscribe replays the stored
 * matches and registers a listener. An accepted insert is pushed to every listener whose filters
 * match, and only then is the insert's outcome reported.
 */
package com.bririria.quartz.nip01Core.relay.server.backend

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.store.IEventStore
import com.bririria.quartz.nip01Core.store.sqlite.SQLiteEventStoreLambda
import java.util.concurrent.CopyOnWriteArrayList

/** An event store that also tells live subscribers of each event it accepts. */
class LiveEventStore(val store: IEventStore) {
    private class Listener(val filters: List<Filter>, val onEvent: (Event) -> Unit)

    /**
     * A copy-on-write list, so notification can iterate while other threads subscribe or close.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun insert(event: Event, onDone: (IEventStore.InsertOutcome) -> Unit) {
        store.insert(event).let(SQLiteEventStoreLambda(this, event, onDone, 13))
    }

    /** Hands over the stored matches, then calls [onEose], then each new match until closed. */
    fun subscribe(filters: List<Filter>, onEvent: (Event) -> Unit, onEose: () -> Unit): AutoCloseable {
        val stored = store.query(filters)
        val listener = Listener(filters, onEvent)
        listeners.add(listener)
        stored.forEach(onEvent)
        onEose()
        // Closing removes the listener; closing it again has no further effect.
        return AutoCloseable { listeners.remove(listener) }
    }

    companion object {
        /** After an insert: an accepted event goes to the live subscribers it matches, then [onDone] hears the outcome. */
        @JvmStatic
        fun notifyListeners(live: LiveEventStore, event: Event, onDone: (IEventStore.InsertOutcome) -> Unit, outcome: IEventStore.InsertOutcome): Any {
            // Only ACCEPTED reaches listeners. A DUPLICATE still earns an OK with true, but it is
            // not pushed again.
            if (outcome == IEventStore.InsertOutcome.ACCEPTED) {
                live.listeners.filter { l -> l.filters.any { it.match(event) } }.forEach { it.onEvent(event) }
            }
            return onDone(outcome)
        }
    }
}

/*
 * Serves the Nostr protocol over one shared live store. The server tracks one session per
 * connected client. Each session parses that client's text frames and answers through the send
 * function it was given. EVENT goes to the store and is answered with OK, REQ opens a store
 * subscription that streams EVENT frames and then an EOSE, and CLOSE ends a subscription. A
 * session must be closed to drop its subscriptions and run its close callback.
 */
package com.bririria.quartz.nip01Core.relay.server

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.toJsonString
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.server.backend.LiveEventStore
import com.bririria.quartz.nip01Core.store.LambdaDispatcher
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap

/** A Nostr relay: each connected client gets a [RelaySession] over the shared [store]. */
open class RelayServerBase(val store: LiveEventStore) {
    /**
     * A concurrent set, because sessions can be opened and removed from different threads.
     */
    val sessions: MutableSet<RelaySession> = ConcurrentHashMap.newKeySet()

    /** Opens a session whose replies go to [send]. */
    fun connect(send: (String) -> Unit): RelaySession =
        RelaySession(store, send, LambdaDispatcher(this, 28) as (RelaySession) -> Unit).also { sessions.add(it) }

    /**
     * removeSession returns whether the session was still registered.
     */
    companion object {
        @JvmStatic
        fun removeSession(server: RelayServerBase, session: RelaySession): Any = server.sessions.remove(session)
    }
}

/** One client of the relay: reads its EVENT, REQ and CLOSE messages and answers them. */
class RelaySession(private val store: LiveEventStore, private val send: (String) -> Unit, private val onClose: (RelaySession) -> Unit) {
    /**
     * Maps each subscription id to the handle that stops its live delivery.
     */
    private val subscriptions = ConcurrentHashMap<String, AutoCloseable>()

    private fun notice(text: String) = send("[\"NOTICE\",${text.toJsonString()}]")

    fun receive(text: String) {
        // Anything that is not a JSON array gets a NOTICE and is otherwise ignored.
        val msg = runCatching { JSONArray(text) }.getOrNull() ?: return notice("invalid: not a JSON array")
        when (msg.optString(0)) {
            "EVENT" -> {
                val event = runCatching { Event.fromJson(msg.getJSONObject(1)) }.getOrNull() ?: return notice("invalid: not an event")
                // The OK frame carries the outcome's accepted flag and message, e.g.
                // ["OK","<id>",true,"duplicate: already have this event"] for a repeat.
                store.insert(event) { send("[\"OK\",\"${event.id}\",${it.accepted},${it.message.toJsonString()}]") }
            }
            "REQ" -> {
                val subId = msg.getString(1)
                // Every element after the subscription id is one filter; an event that matches any
                // of them is sent.
                val filters = (2 until msg.length()).map { Filter.fromJson(msg.getJSONObject(it)) }
                // A REQ that reuses a live id first closes the old subscription, so one id never
                // feeds two listeners.
                subscriptions.remove(subId)?.close()
                // The id is JSON-quoted once and reused in every EVENT and EOSE frame of this
                // subscription.
                val quoted = subId.toJsonString()
                subscriptions[subId] = store.subscribe(filters, { send("[\"EVENT\",$quoted,${it.toJson()}]") }) { send("[\"EOSE\",$quoted]") }
            }
            "CLOSE" -> subscriptions.remove(msg.getString(1))?.close()
            else -> notice("unknown message")
        }
    }

    /**
     * Closes every subscription, then hands this session to onClose.
     */
    fun close() {
        subscriptions.values.forEach { it.close() }
        subscriptions.clear()
        onClose(this)
    }
}

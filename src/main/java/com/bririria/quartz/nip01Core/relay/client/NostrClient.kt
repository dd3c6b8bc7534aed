/*
 * Keeps one lazily opened websocket per relay and speaks NIP-01 over it. Outgoing text goes
 * through RelayConnection.send, which queues until the socket opens. Incoming text goes to
 * receive, which routes EVENT and EOSE to listeners by subscription id, AUTH challenges to onAuth,
 * and OK replies to the publish call waiting on that event and relay. REQ texts are remembered per
 * relay so that auth can resend them, and per-relay counters and spam notes are collected
 * alongside.
 */
package com.bririria.quartz.nip01Core.relay.client

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.toJsonString
import com.bririria.quartz.nip01Core.relay.client.stats.IRelayDebugMessage
import com.bririria.quartz.nip01Core.relay.client.stats.RelayStat
import com.bririria.quartz.nip01Core.relay.client.stats.SpamDebugMessage
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.sockets.WebSocket
import com.bririria.quartz.nip01Core.relay.sockets.WebSocketListener
import com.bririria.quartz.nip01Core.relay.sockets.WebsocketBuilder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Receives a subscription's verified events and each relay's end of stored events.
 */
interface SubscriptionListener {
    fun onEvent(event: Event, relay: NormalizedRelayUrl)

    /**
     * Does nothing by default, so listeners that don't care about the end of stored events need
     * not override it.
     */
    fun onEose(relay: NormalizedRelayUrl) {}
}

/** Talks NIP-01 to a set of relays: publishes events, keeps subscriptions, reads OK/EVENT/EOSE. */
class NostrClient(private val socketBuilder: WebsocketBuilder) {
    private val relays = ConcurrentHashMap<NormalizedRelayUrl, RelayConnection>()
    private val subscriptions = ConcurrentHashMap<String, SubscriptionListener>()
    /**
     * Keyed by event id and relay, so one publish waits on each relay separately.
     */
    private val pendingOks = ConcurrentHashMap<Pair<HexKey, NormalizedRelayUrl>, CompletableDeferred<Boolean>>()

    /**
     * Owns one relay's socket. Its synchronized methods keep send, open and close from
     * interleaving, so queued messages leave in the order they were sent.
     */
    private inner class RelayConnection(val url: NormalizedRelayUrl) : WebSocketListener {
        private var socket: WebSocket? = null
        private var open = false
        private val queue = ArrayList<String>()
        // Maps each subscription id to its REQ text for this relay, kept so that auth can resend
        // them.
        val reqs = ConcurrentHashMap<String, String>()

        @Synchronized
        fun send(text: String) {
            // Counted as sent even while the message waits in the queue.
            stat(url).sent++
            if (open) {
                socket?.send(text)
            } else {
                queue.add(text)
                // The first send while closed creates the socket; later sends only queue until
                // onOpen flushes them.
                if (socket == null) socket = socketBuilder.build(url, this)
            }
        }

        @Synchronized
        override fun onOpen() {
            open = true
            queue.forEach { socket?.send(it) }
            queue.clear()
        }

        override fun onMessage(text: String) = receive(url, text)

        @Synchronized
        override fun onClosed() {
            open = false
            socket = null
            // Every publish still waiting on this relay gets false at once instead of running into
            // its timeout, and the next send opens a new socket.
            pendingOks.keys.filter { it.second == url }.forEach { pendingOks.remove(it)?.complete(false) }
        }

        @Synchronized
        fun close() {
            socket?.close()
        }
    }

    private fun relay(url: NormalizedRelayUrl) = relays.getOrPut(url) { RelayConnection(url) }

    private fun receive(url: NormalizedRelayUrl, text: String) {
        stat(url).received++
        val msg = runCatching { JSONArray(text) }.getOrNull() ?: return
        // Anything that isn't a JSON array is dropped. An OK with a missing accepted flag reads as
        // false. An OK, EOSE or EVENT that no caller is waiting for and no listener is registered
        // for is ignored.
        when (msg.optString(0)) {
            "EVENT" -> {
                val event = runCatching { Event.fromJson(msg.getJSONObject(2)) }.getOrNull() ?: return
                // Only events whose id and signature verify reach the listener.
                if (event.verify()) subscriptions[msg.getString(1)]?.onEvent(event, url)
                // Counted whether or not the event verified.
                countReceived(msg.getString(1), event.id, url)
            }
            "EOSE" -> subscriptions[msg.getString(1)]?.onEose(url)
            "AUTH" -> onAuth(url, msg.getString(1))
            "OK" -> pendingOks.remove(msg.getString(1) to url)?.complete(msg.optBoolean(2))
        }
    }

    /** Sends [event] to each relay and returns whether each accepted it (false on refusal or timeout). */
    suspend fun publish(event: Event, relays: Set<NormalizedRelayUrl>, timeoutMillis: Long = 10_000, verb: String = "EVENT"): Map<NormalizedRelayUrl, Boolean> =
        coroutineScope {
            relays.map { url ->
                async {
                    // The deferred is registered before sending, so a fast OK finds it.
                    val ok = CompletableDeferred<Boolean>().also { pendingOks[event.id to url] = it }
                    relay(url).send("[\"$verb\",${event.toJson()}]")
                    // On timeout the entry is removed, so a late OK completes nothing.
                    url to (withTimeoutOrNull(timeoutMillis) { ok.await() } ?: false.also { pendingOks.remove(event.id to url) })
                }
            }.awaitAll().toMap()
        }

    /** Gets each relay's login challenge (NIP-42). */
    var onAuth: (NormalizedRelayUrl, String) -> Unit = { _, _ -> }

    /** Answers [url]'s challenge with [event]; once it is taken, sends that relay its subscriptions again. */
    suspend fun auth(event: Event, url: NormalizedRelayUrl) =
        (publish(event, setOf(url), verb = "AUTH")[url] == true).also { if (it) relay(url).run { reqs.values.forEach(::send) } }

    fun subscribe(relays: Set<NormalizedRelayUrl>, filters: List<Filter>, listener: SubscriptionListener, subId: String = UUID.randomUUID().toString()): String {
        // The listener is registered before any REQ leaves, so early events are not lost; reusing
        // an id replaces its listener.
        subscriptions[subId] = listener
        // The filters follow the id inside one array: ["REQ","id",{...},{...}].
        val req = "[\"REQ\",${subId.toJsonString()},${filters.joinToString(",") { it.toJson() }}]"
        relays.forEach { relay(it).run { reqs[subId] = req; send(req) } }
        return subId
    }

    fun unsubscribe(subId: String) {
        // CLOSE goes to every known relay, not only to the subscribed ones. An unknown id sends
        // nothing but still clears its counts.
        if (subscriptions.remove(subId) != null) relays.values.forEach { it.reqs.remove(subId); it.send("[\"CLOSE\",${subId.toJsonString()}]") }
        received.keys.removeIf { it.first == subId }
    }

    fun close() {
        // Listeners stay registered, and a later send reaches a fresh connection.
        relays.values.forEach { it.close() }
        relays.clear()
    }

    /** What the client noticed about each relay, oldest first. */
    val debugMessages = MutableStateFlow<Map<NormalizedRelayUrl, List<IRelayDebugMessage>>>(emptyMap())
    private val received = ConcurrentHashMap<Triple<String, HexKey, NormalizedRelayUrl>, Int>()

    /** A relay that sends one event a third time in one subscription is noted as spamming. */
    private fun countReceived(subId: String, id: HexKey, url: NormalizedRelayUrl) {
        // Copies are counted per subscription, event id and relay, and only the third copy is
        // noted, so a fourth or fifth adds nothing more. Copies arriving for closed subscriptions
        // are not counted.
        if (subscriptions.containsKey(subId) && received.merge(Triple(subId, id, url), 1, Int::plus) == 3) {
            // Appends to that relay's list, which keeps the oldest note first.
            debugMessages.update { it + (url to it[url].orEmpty() + SpamDebugMessage(url, id)) }
        }
    }

    /** Messages sent to and received from each relay. */
    val stats = ConcurrentHashMap<NormalizedRelayUrl, RelayStat>()

    /**
     * Creates the relay's counters on first use.
     */
    fun stat(url: NormalizedRelayUrl): RelayStat = stats.getOrPut(url, ::RelayStat)
}

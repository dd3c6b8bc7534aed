/*
 * Runs a relay server in process on a SQLite store wrapped by LiveEventStore, reached by
 * NostrClient over an in-process socket; some tests use the store directly. JUnit makes a new
 * instance for each test, so each test gets its own store and key. The tests cover
 * stored-then-live delivery, refusal of a tampered event, and which replaceable and addressable
 * events the store keeps.
 */
package com.bririria.quartz.nip01Core

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.client.NostrClient
import com.bririria.quartz.nip01Core.relay.client.SubscriptionListener
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer
import com.bririria.quartz.nip01Core.relay.server.RelayServerBase
import com.bririria.quartz.nip01Core.relay.server.backend.LiveEventStore
import com.bririria.quartz.nip01Core.relay.server.inprocess.InProcessWebSocket
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip01Core.store.IEventStore.InsertOutcome
import com.bririria.quartz.nip01Core.store.sqlite.SQLiteEventStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class RelayTest {
    /**
     * This URL normalizes, so the !! holds. The result is also the key that publish reports its
     * outcome under.
     */
    private val relay = RelayUrlNormalizer.normalizeOrNull("ws://localhost:7777")!!
    private val store = SQLiteEventStore()
    private val server = RelayServerBase(LiveEventStore(store))
    private val signer = NostrSigner(KeyPair())

    /**
     * Every call makes a new client on the same server, so the publisher and the subscriber use
     * separate connections.
     */
    private fun client() = NostrClient(InProcessWebSocket.Builder(server))

    @Test
    fun publishedEventReachesStoredAndLiveSubscribers() = runBlocking {
        val first = signer.sign(1, emptyArray(), "first")
        assertEquals(mapOf(relay to true), client().publish(first, setOf(relay)))

        // A blocking queue carries callback results to the test in arrival order. poll gives null
        // after 5 seconds, which fails the assertion instead of hanging the test.
        val received = LinkedBlockingQueue<String>()
        client().subscribe(
            setOf(relay),
            listOf(Filter(authors = listOf(signer.pubKey), kinds = listOf(1))),
            object : SubscriptionListener {
                override fun onEvent(event: Event, relay: NormalizedRelayUrl) = received.put(event.content)

                override fun onEose(relay: NormalizedRelayUrl) = received.put("EOSE")
            },
        )
        assertEquals("first", received.poll(5, TimeUnit.SECONDS))
        // EOSE must arrive only after the stored event, marking the end of the stored results.
        assertEquals("EOSE", received.poll(5, TimeUnit.SECONDS))

        // Published after EOSE through another client, this event can reach the queue only as a
        // live event.
        client().publish(signer.sign(1, emptyArray(), "second"), setOf(relay))
        assertEquals("second", received.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun relayRefusesTamperedEvent() = runBlocking {
        val event = signer.sign(1, emptyArray(), "x")
        val forged = Event(event.id, event.pubKey, event.createdAt, 1, event.tags, "y", event.sig)
        // false marks the refusal, and the query by id shows that the store kept nothing.
        assertEquals(mapOf(relay to false), client().publish(forged, setOf(relay)))
        assertTrue(store.query(Filter(ids = listOf(event.id))).isEmpty())
    }

    @Test
    fun replaceableEventKeepsOnlyTheNewest() {
        val old = signer.sign(0, emptyArray(), "{\"name\":\"old\"}", createdAt = 100)
        val new = signer.sign(0, emptyArray(), "{\"name\":\"new\"}", createdAt = 200)
        // Kind 0 keeps one event per author: new (200) replaces old (100). Reinserting old then
        // gives OUTDATED, so only new.id is left.
        assertEquals(InsertOutcome.ACCEPTED, store.insert(old))
        assertEquals(InsertOutcome.ACCEPTED, store.insert(new))
        assertEquals(InsertOutcome.OUTDATED, store.insert(old))
        assertEquals(listOf(new.id), store.query(Filter(authors = listOf(signer.pubKey), kinds = listOf(0))).map { it.id })
    }

    @Test
    fun addressableEventsAreReplacedPerDTag() {
        val a1 = signer.sign(30000, arrayOf(arrayOf("d", "a")), "1", createdAt = 100)
        val b = signer.sign(30000, arrayOf(arrayOf("d", "b")), "b", createdAt = 150)
        val a2 = signer.sign(30000, arrayOf(arrayOf("d", "a")), "2", createdAt = 200)
        listOf(a1, b, a2).forEach(store::insert)
        // a2 replaces a1 because both have d tag "a" and a2 is newer (200 over 100), while b keeps
        // its own slot. Results come newest first, so "2" then "b". A d tag filter then picks out
        // b alone.
        assertEquals(listOf("2", "b"), store.query(Filter(kinds = listOf(30000))).map { it.content })
        assertEquals(listOf("b"), store.query(Filter(tags = mapOf("d" to listOf("b")))).map { it.content })
    }
}

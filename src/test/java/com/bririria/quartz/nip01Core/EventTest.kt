/*
 * Signs events with fresh key pairs and checks that verification holds after a JSON round trip but
 * fails once the content or the signature is swapped. It then checks which relay URL strings
 * normalize, and to what.
 */
package com.bririria.quartz.nip01Core

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer
import com.bririria.quartz.nip01Core.signers.NostrSigner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventTest {
    @Test
    fun signedEventVerifiesAndSurvivesJson() {
        // The content carries a quote, a newline, a slash and a non-ASCII letter. The JSON round
        // trip must escape and restore each one exactly for the parsed event to verify.
        val event = NostrSigner(KeyPair()).sign(1, arrayOf(arrayOf("t", "nostr")), "hi \"there\"\n/ü")
        assertTrue(event.verify())
        assertTrue(Event.fromJson(event.toJson()).verify())
    }

    @Test
    fun tamperedEventFailsVerification() {
        val event = NostrSigner(KeyPair()).sign(1, emptyArray(), "original")
        val sameId = Event(event.id, event.pubKey, event.createdAt, event.kind, event.tags, "changed", event.sig)
        // This is a valid signature, but made by another key, so it cannot match this id under
        // event.pubKey.
        val otherSig = NostrSigner(KeyPair()).sign(1, emptyArray(), "original").sig
        assertFalse(sameId.verify())
        assertFalse(Event(event.id, event.pubKey, event.createdAt, event.kind, event.tags, event.content, otherSig).verify())
    }

    @Test
    fun relayUrlsAreNormalizedOrRefused() {
        assertEquals("wss://relay.example.com/", RelayUrlNormalizer.normalizeOrNull(" Relay.Example.COM ")?.url)
        assertEquals("ws://127.0.0.1:7777/", RelayUrlNormalizer.normalizeOrNull("http://127.0.0.1:7777")?.url)
        assertNull(RelayUrlNormalizer.normalizeOrNull("ftp://relay.example.com"))
        assertNull(RelayUrlNormalizer.normalizeOrNull("wss://bad host"))
        assertNull(RelayUrlNormalizer.normalizeOrNull("wss://"))
    }
}

/*
 * Creates signed Nostr events from a key pair. The id is computed from the event's fields and then
 * Schnorr-signed with the private key.
 */
package com.bririria.quartz.nip01Core.signers

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.hexToByteArray
import com.bririria.quartz.nip01Core.core.toHexKey
import com.bririria.quartz.nip01Core.crypto.KeyPair
import fr.acinq.secp256k1.Secp256k1

class SignerException(message: String) : Exception(message)

/** Signs events with the key pair's private key (BIP-340 Schnorr). */
class NostrSigner(val keyPair: KeyPair) {
    val pubKey: HexKey = keyPair.pubKey.toHexKey()

    /**
     * createdAt defaults to whole seconds since the epoch; for example, 12_345 ms gives 12.
     */
    fun sign(kind: Int, tags: Array<Array<String>>, content: String, createdAt: Long = System.currentTimeMillis() / 1000): Event {
        // An account that holds only a public key fails here, before any work is done.
        val privKey = keyPair.privKey ?: throw SignerException("This account has no private key and can't sign")
        val id = Event.generateId(pubKey, createdAt, kind, tags, content)
        // Each signature gets fresh random auxiliary bytes, taken from a newly made private key.
        val sig = Secp256k1.signSchnorr(id.hexToByteArray(), privKey, KeyPair.newPrivateKey())
        return Event(id, pubKey, createdAt, kind, tags, content, sig.toHexKey())
    }
}

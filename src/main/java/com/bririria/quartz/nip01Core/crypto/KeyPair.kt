/*
 * Holds a secp256k1 key pair. Whatever is not supplied is generated or derived, and both keys are
 * checked on creation. A public key alone gives a pair with no private key.
 */
package com.bririria.quartz.nip01Core.crypto

import fr.acinq.secp256k1.Secp256k1
import java.security.SecureRandom

/** A secp256k1 key pair; a new random one when no key is given. Without a private key it can only read. */
class KeyPair(privKey: ByteArray? = null, pubKey: ByteArray? = null) {
    val privKey: ByteArray? = privKey ?: if (pubKey == null) newPrivateKey() else null
    /**
     * A derived key keeps bytes 1 to 32 of the library's encoding, which is the x coordinate,
     * giving the 32-byte form Nostr uses.
     */
    val pubKey: ByteArray = pubKey ?: Secp256k1.pubkeyCreate(this.privKey!!).copyOfRange(1, 33)

    init {
        require(this.privKey == null || Secp256k1.secKeyVerify(this.privKey)) { "Invalid private key" }
        require(this.pubKey.size == 32) { "Invalid public key" }
    }

    companion object {
        fun newPrivateKey(): ByteArray {
            val random = SecureRandom()
            // Retries until the bytes form a valid secret key, that is nonzero and below the curve
            // order.
            while (true) {
                val key = ByteArray(32).also(random::nextBytes)
                if (Secp256k1.secKeyVerify(key)) return key
            }
        }
    }
}

/*
 * Implements NIP-04 direct-message encryption for a signer. Both directions build an AES-CBC
 * cipher keyed by ECDH between this account's private key and the peer's public key. Each side's
 * private key combined with the other side's public key gives the same shared secret.
 */
package com.bririria.quartz.nip04Dm.crypto

import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.hexToByteArray
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip01Core.signers.SignerException
import fr.acinq.secp256k1.Secp256k1
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private fun NostrSigner.cipher(mode: Int, peer: HexKey, iv: ByteArray): Cipher {
    val privKey = keyPair.privKey ?: throw SignerException("This account has no private key and can't encrypt")
    // The peer's x-only hex key gets the 02 prefix to form a compressed point. Multiplying that
    // point by the private key gives the shared point. A key that is not a valid point becomes a
    // SignerException.
    val shared = runCatching { Secp256k1.pubKeyTweakMul("02$peer".hexToByteArray(), privKey) }.getOrElse { throw SignerException("Not a public key: $peer") }
    // Bytes 1 to 32 of the compressed result are its x coordinate, skipping the prefix byte, and
    // they serve as the 32-byte AES key.
    return Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, SecretKeySpec(shared.copyOfRange(1, 33), "AES"), IvParameterSpec(iv)) }
}

/** NIP-04: [text] for [to], AES-256-CBC under the x coordinate of the shared ECDH point, as `base64?iv=base64`. */
fun NostrSigner.nip04Encrypt(text: String, to: HexKey): String {
    // A new random IV for every message, carried in the output after ?iv=.
    val iv = ByteArray(16).also(SecureRandom()::nextBytes)
    val base64 = Base64.getEncoder()
    return base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, to, iv).doFinal(text.toByteArray())) + "?iv=" + base64.encodeToString(iv)
}

/** NIP-04: the text of [content] between this account and [peer]. */
fun NostrSigner.nip04Decrypt(content: String, peer: HexKey) =
    content.split("?iv=").map(Base64.getDecoder()::decode).let { String(cipher(Cipher.DECRYPT_MODE, peer, it[1]).doFinal(it[0])) }

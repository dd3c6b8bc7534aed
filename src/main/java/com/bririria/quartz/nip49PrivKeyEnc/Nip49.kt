/*
 * Turns a private key and a password into a Bech32 ncryptsec string and back. Both directions use
 * scrypt to derive a 32-byte key from the NFKC-normalised password and a salt, then run
 * XChaCha20-Poly1305 with a key-security byte as associated data. encrypt writes the payload as
 * the leading byte 2, logN, a 16-byte salt, a 24-byte nonce, the key-security byte and the sealed
 * key. decrypt reads the same offsets back, so the two must change together.
 */
package com.bririria.quartz.nip49PrivKeyEnc

import com.bririria.quartz.nip19Bech32.Bech32
import org.bouncycastle.crypto.generators.SCrypt
import org.bouncycastle.crypto.modes.XChaCha20Poly1305
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import java.security.SecureRandom
import java.text.Normalizer

/** NIP-49: a private key encrypted with a password (scrypt, then XChaCha20-Poly1305), as an ncryptsec. */
object Nip49 {
    /**
     * This byte is written into every payload and bound in as associated data; decrypt uses the
     * byte found in the payload, not this constant.
     */
    private const val KEY_SECURITY: Byte = 2

    /**
     * The scrypt cost N is 2^logN (logN 16 gives 65,536), with r 8, p 1 and a 32-byte output.
     * Normalising first makes differently composed forms of one password yield the same key.
     */
    private fun key(password: String, salt: ByteArray, logN: Int) =
        SCrypt.generate(Normalizer.normalize(password, Normalizer.Form.NFKC).toByteArray(), salt, 1 shl logN, 8, 1, 32)

    /**
     * Covers both directions in one pass. Sealing appends the 16-byte Poly1305 tag; opening checks
     * and strips it. doFinal throws when the tag or the associated data do not match, which is how
     * a wrong password shows up.
     */
    private fun cipher(encrypt: Boolean, key: ByteArray, nonce: ByteArray, keySecurity: Byte, input: ByteArray): ByteArray {
        val cipher = XChaCha20Poly1305()
        cipher.init(encrypt, ParametersWithIV(KeyParameter(key), nonce))
        cipher.processAADByte(keySecurity)
        // The cipher sizes the output: input plus 16 when sealing, input minus 16 when opening.
        val out = ByteArray(cipher.getOutputSize(input.size))
        cipher.doFinal(out, cipher.processBytes(input, 0, input.size, out, 0))
        return out
    }

    fun encrypt(privKey: ByteArray, password: String, logN: Int = 16): String {
        val random = SecureRandom()
        // Each call draws a fresh random salt and nonce, so encrypting the same key twice gives
        // different strings.
        val salt = ByteArray(16).also(random::nextBytes)
        val nonce = ByteArray(24).also(random::nextBytes)
        val sealed = cipher(true, key(password, salt, logN), nonce, KEY_SECURITY, privKey)
        // A 32-byte key yields 1 + 1 + 16 + 24 + 1 + 48 = 91 bytes, the exact size decrypt
        // demands.
        return Bech32.encode("ncryptsec", byteArrayOf(2, logN.toByte()) + salt + nonce + KEY_SECURITY + sealed)
    }

    /** The private key; throws when the password is wrong or the text is no ncryptsec. */
    fun decrypt(ncryptsec: String, password: String): ByteArray {
        val (hrp, data) = Bech32.decode(ncryptsec)
        // Exactly 91 bytes only fits a 32-byte key sealed with its 16-byte tag. Any other length,
        // prefix or leading byte is rejected before scrypt runs.
        require(hrp == "ncryptsec" && data.size == 91 && data[0] == 2.toByte()) { "Not an ncryptsec" }
        // Offsets mirror encrypt: salt 2..18, nonce 18..42, key-security byte at 42, sealed key
        // 43..91. logN is read from the payload, so the cost stored at encryption is reused.
        return cipher(false, key(password, data.copyOfRange(2, 18), data[1].toInt()), data.copyOfRange(18, 42), data[42], data.copyOfRange(43, 91))
    }
}

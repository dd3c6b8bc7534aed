/*
 * Encodes and decodes Bech32 strings. Bytes are regrouped into 5-bit values, each written as one
 * character of the alphabet. A six-character checksum, computed over the prefix and the data, is
 * appended. The npub and nsec helpers and the key decoders below build on encode and decode.
 */
package com.bririria.quartz.nip19Bech32

import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.hexToByteArray
import com.bririria.quartz.nip01Core.core.toHexKey

/** Bech32 (BIP-173) as NIP-19 uses it for npub and nsec keys. */
object Bech32 {
    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"

    /**
     * Computes the Bech32 checksum over 5-bit values. For a valid string, the values including the
     * checksum give 1.
     */
    private fun polymod(values: IntArray): Int {
        val gen = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)
        var chk = 1
        for (v in values) {
            val top = chk ushr 25
            // Keeps the low 25 bits and shifts in the next value. Each of the 5 bits shifted out
            // decides whether its matching constant is XORed in.
            chk = (chk and 0x1ffffff shl 5) xor v
            for (i in 0..4) if ((top ushr i) and 1 == 1) chk = chk xor gen[i]
        }
        return chk
    }

    /**
     * Each prefix character contributes its high bits, then comes a 0, then each character's low 5
     * bits, so the checksum depends on the prefix.
     */
    private fun hrpExpand(hrp: String) = IntArray(hrp.length) { hrp[it].code ushr 5 } + 0 + IntArray(hrp.length) { hrp[it].code and 31 }

    /**
     * Regroups a stream of from-bit values into to-bit values, most significant bits first. A
     * 32-byte key is 256 bits: 51 full 5-bit groups plus one leftover bit, which is padded with
     * zeros into a 52nd group.
     */
    private fun convertBits(data: IntArray, from: Int, to: Int, pad: Boolean): IntArray {
        var acc = 0
        var bits = 0
        val out = ArrayList<Int>()
        for (v in data) {
            acc = (acc shl from) or v
            bits += from
            while (bits >= to) {
                bits -= to
                out.add((acc ushr bits) and ((1 shl to) - 1))
            }
        }
        if (pad && bits > 0) out.add((acc shl (to - bits)) and ((1 shl to) - 1))
        // Without padding, the leftover bits must be fewer than one input group and all zero. For
        // example, 52 values are 260 bits, which give 32 bytes plus 4 zero bits.
        require(pad || bits < from && (acc shl (to - bits)) and ((1 shl to) - 1) == 0) { "Invalid padding" }
        return out.toIntArray()
    }

    fun encode(hrp: String, data: ByteArray): String {
        val values = convertBits(IntArray(data.size) { data[it].toInt() and 0xff }, 8, 5, true)
        // Appending six zero values and XORing the result with 1 gives the checksum that makes
        // decode's polymod come out as 1.
        val mod = polymod(hrpExpand(hrp) + values + IntArray(6)) xor 1
        // Splits the 30-bit result into six 5-bit values, highest first.
        val checksum = IntArray(6) { (mod ushr (5 * (5 - it))) and 31 }
        return hrp + "1" + (values + checksum).joinToString("") { CHARSET[it].toString() }
    }

    /** The human-readable part and the data; throws on a bad checksum or character. */
    fun decode(text: String): Pair<String, ByteArray> {
        val s = text.trim().lowercase()
        // The last 1 is the separator, since the prefix may itself contain a 1.
        val sep = s.lastIndexOf('1')
        // Requires at least one prefix character and the six checksum characters.
        require(sep > 0 && s.length - sep > 6) { "Not bech32" }
        val hrp = s.substring(0, sep)
        val values = IntArray(s.length - sep - 1) { CHARSET.indexOf(s[sep + 1 + it]).also { v -> require(v >= 0) { "Not bech32" } } }
        require(polymod(hrpExpand(hrp) + values) == 1) { "Bad checksum" }
        // The six checksum values are dropped before the data is turned back into bytes.
        val bytes = convertBits(values.copyOfRange(0, values.size - 6), 5, 8, false)
        return hrp to ByteArray(bytes.size) { bytes[it].toByte() }
    }
}

fun ByteArray.toNpub() = Bech32.encode("npub", this)

fun ByteArray.toNsec() = Bech32.encode("nsec", this)

/** The 32-byte private key in an nsec or a 64-digit hex string, or null when it is neither. */
fun decodePrivateKeyOrNull(text: String): ByteArray? = runCatching {
    val key = text.trim()
    // Text starting with nsec1 is read as Bech32 with its prefix ignored; anything else is read as
    // hex. Any error, or a length other than 32 bytes, gives null.
    if (key.startsWith("nsec1")) Bech32.decode(key).second else key.hexToByteArray()
}.getOrNull()?.takeIf { it.size == 32 }

/** The hex public key in an npub or a 64-digit hex string, or null when it is neither. */
fun decodePublicKeyOrNull(text: String): HexKey? = runCatching {
    val key = text.trim()
    // Same rules as the private-key decoder: npub1 text is read as Bech32, anything else as hex,
    // and the result must be 32 bytes.
    if (key.startsWith("npub1")) Bech32.decode(key).second else key.hexToByteArray()
}.getOrNull()?.takeIf { it.size == 32 }?.toHexKey()

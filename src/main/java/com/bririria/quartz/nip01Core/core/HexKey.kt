/*
 * Converts between byte arrays and hex strings.
 */
package com.bririria.quartz.nip01Core.core

/** A key or id written as lower-case hex. */
typealias HexKey = String

/**
 * Each byte becomes two lower-case digits, negative bytes included: 10 gives "0a" and -1 gives
 * "ff".
 */
fun ByteArray.toHexKey(): HexKey = joinToString("") { "%02x".format(it) }

fun HexKey.hexToByteArray(): ByteArray {
    // Either case is accepted, so "0aFF" gives 10 and -1. An odd length or a non-hex character
    // throws IllegalArgumentException.
    require(length % 2 == 0 && all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) { "Not hex: $this" }
    return ByteArray(length / 2) { substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}

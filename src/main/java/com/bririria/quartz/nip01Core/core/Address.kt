/*
 * Formats and parses the kind:pubkey:dTag coordinate of an addressable event.
 */
package com.bririria.quartz.nip01Core.core

/** Where an addressable event lives: `kind:pubkey:dTag`. */
data class Address(val kind: Int, val pubKeyHex: HexKey, val dTag: String) {
    fun toValue() = "$kind:$pubKeyHex:$dTag"

    companion object {
        fun parse(value: String): Address? {
            // limit = 3 leaves any later colons in the d tag, so "30023:<64 chars>:a:b" gives the
            // dTag "a:b".
            val parts = value.split(":", limit = 3)
            val kind = parts.getOrNull(0)?.toIntOrNull() ?: return null
            // A non-numeric kind, fewer than three parts, or a pubkey that isn't 64 characters
            // long gives null.
            if (parts.size < 3 || parts[1].length != 64) return null
            return Address(kind, parts[1], parts[2])
        }
    }
}

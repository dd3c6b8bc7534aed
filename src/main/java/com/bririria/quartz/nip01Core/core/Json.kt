/*
 * Writes strings and tag arrays in the JSON form used for event ids and relay messages.
 */
package com.bririria.quartz.nip01Core.core

/** NIP-01's JSON string form: only quotes, backslashes and control characters are escaped. */
fun String.toJsonString(): String = buildString(length + 2) {
    append('"')
    for (c in this@toJsonString) {
        when (c) {
            '"' -> append("\\\"")
            '\\' -> append("\\\\")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            '\t' -> append("\\t")
            '\b' -> append("\\b")
            '\u000C' -> append("\\f")
            else -> if (c < ' ') append("\\u%04x".format(c.code)) else append(c)
        }
    }
    append('"')
}

/**
 * An empty tag list gives [], and each tag becomes an array of escaped strings.
 */
fun Array<Array<String>>.toJsonString(): String = joinToString(",", "[", "]") { tag -> tag.joinToString(",", "[", "]") { it.toJsonString() } }

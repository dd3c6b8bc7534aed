/*
 * Turns typed relay addresses into one canonical ws or wss string. Because this is a data class,
 * two spellings of the same relay then compare and hash as equal.
 */
package com.bririria.quartz.nip01Core.relay.normalizer

import java.net.URI

/** A relay address in one canonical form, so the same relay is always the same key. */
data class NormalizedRelayUrl(val url: String) {
    override fun toString() = url

    fun displayUrl() = url.substringAfter("://").removeSuffix("/")
}

object RelayUrlNormalizer {
    /**
     * Lower-cases scheme and host, reads http(s) as ws(s), takes wss:// when no scheme is given and
     * gives a bare host the path "/". Anything that is not a ws/wss address with a host is refused.
     */
    fun normalizeOrNull(url: String): NormalizedRelayUrl? {
        val text = url.trim().let { if ("://" in it) it else "wss://$it" }
        val uri = runCatching { URI(text) }.getOrNull() ?: return null
        val scheme = when (uri.scheme?.lowercase()) {
            "wss", "https" -> "wss"
            "ws", "http" -> "ws"
            else -> return null
        }
        val host = uri.host?.lowercase() ?: return null
        // An explicit port is kept even when it is the scheme's default. User info and any
        // fragment are not carried into the result.
        val port = if (uri.port == -1) "" else ":${uri.port}"
        val path = uri.rawPath.orEmpty().ifEmpty { "/" }
        val query = uri.rawQuery?.let { "?$it" }.orEmpty()
        return NormalizedRelayUrl("$scheme://$host$port$path$query")
    }
}

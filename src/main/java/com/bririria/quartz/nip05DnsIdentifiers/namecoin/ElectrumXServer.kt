/*
 * Parses and prints ElectrumX server addresses in host:port:s or host:port:t form; toString writes
 * exactly what parse reads back.
 */
package com.bririria.quartz.nip05DnsIdentifiers.namecoin

/** An ElectrumX server, written `host:port` plus `:s` (TLS, the default) or `:t` (plain TCP). */
data class ElectrumXServer(val host: String, val port: Int, val useSsl: Boolean = true) {
    override fun toString() = "$host:$port:${if (useSsl) "s" else "t"}"

    companion object {
        fun parse(text: String): ElectrumXServer? {
            // The whole trimmed text must match, so hosts containing a colon, such as IPv6
            // literals, never do. With no suffix, kind is empty: h:50002 means TLS and h:50001:t
            // means plain TCP.
            val (host, port, kind) = Regex("([^:\\s]+):(\\d{1,5})(?::([st]))?").matchEntire(text.trim())?.destructured ?: return null
            return ElectrumXServer(host, port.toInt(), kind != "t")
        }
    }
}

/** Where Namecoin Core's JSON-RPC listens (an http or https URL) and its RPC user and password. */
data class NamecoinCoreRpcConfig(val url: String = "", val user: String = "", val password: String = "")

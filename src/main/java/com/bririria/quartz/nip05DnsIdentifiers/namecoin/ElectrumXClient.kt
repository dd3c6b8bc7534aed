/*
 * Checks ElectrumX servers by opening a socket, sending one JSON-RPC request line and reading one
 * reply line. TLS connections verify through a PinnedCertTrust, so a self-signed server is
 * accepted once its certificate is pinned.
 */
package com.bririria.quartz.nip05DnsIdentifiers.namecoin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.InetSocketAddress
import java.net.Socket

/** Talks to ElectrumX servers: JSON-RPC, one message a line, over TLS or plain TCP. */
class ElectrumXClient(pinnedCerts: Collection<String> = emptyList()) {
    private val trust = PinnedCertTrust(pinnedCerts)

    fun addPinnedCert(pem: String) = trust.add(pem)

    /** Connects to [server] and asks `server.version`: the server's software and protocol, or why it failed. */
    suspend fun testServer(server: ElectrumXServer): Result<String> = withContext(Dispatchers.IO) {
        // Every failure, from connecting to parsing, ends up as a failed Result instead of a
        // thrown exception.
        runCatching {
            connect(server).use { socket ->
                socket.getOutputStream().write("{\"jsonrpc\":\"2.0\",\"id\":0,\"method\":\"server.version\",\"params\":[\"quartz\",\"1.4\"]}\n".toByteArray())
                // Reads only the first reply line; a connection that closes first yields a
                // failure.
                val reply = JSONObject(socket.getInputStream().bufferedReader().readLine() ?: error("Connection closed"))
                reply.optJSONObject("error")?.let { error(it.optString("message")) }
                // The result is [software, protocol], so ["server", "1.4"] reads as "server,
                // protocol 1.4".
                reply.getJSONArray("result").let { "${it.getString(0)}, protocol ${it.getString(1)}" }
            }
        }
    }

    private fun connect(server: ElectrumXServer): Socket {
        val socket = Socket().apply {
            connect(InetSocketAddress(server.host, server.port), TIMEOUT)
            soTimeout = TIMEOUT
        }
        // TLS is layered over the already connected socket. Passing autoClose true means closing
        // the TLS socket also closes the TCP one.
        return if (server.useSsl) trust.socketFactory.createSocket(socket, server.host, server.port, true) else socket
    }

    companion object {
        /**
         * In milliseconds, used for both the connect and each read.
         */
        const val TIMEOUT = 10_000
    }
}

/*
 * Abstracts a text WebSocket to a relay so the client can run over the network or inside the
 * process. A builder takes a normalized url and a listener and returns a socket to send on and
 * close. The OkHttp builder adapts OkHttp's callbacks to the three-event listener.
 */
package com.bririria.quartz.nip01Core.relay.sockets

import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** A text socket to one relay. */
interface WebSocket {
    /**
     * True when the text was accepted for sending, not when it was delivered.
     */
    fun send(text: String): Boolean

    fun close()
}

interface WebSocketListener {
    fun onOpen()

    fun onMessage(text: String)

    fun onClosed()
}

fun interface WebsocketBuilder {
    fun build(url: NormalizedRelayUrl, listener: WebSocketListener): WebSocket
}

/** Sockets over the network, through OkHttp. */
class OkHttpWebsocketBuilder(private val client: OkHttpClient = OkHttpClient()) : WebsocketBuilder {
    override fun build(url: NormalizedRelayUrl, listener: WebSocketListener): WebSocket {
        // OkHttp's Request accepts ws and wss urls and maps them to http and https for the
        // handshake.
        val socket = client.newWebSocket(
            Request.Builder().url(url.url).build(),
            object : okhttp3.WebSocketListener() {
                override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) = listener.onOpen()

                override fun onMessage(webSocket: okhttp3.WebSocket, text: String) = listener.onMessage(text)

                override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) = listener.onClosed()

                // A failure is also reported as onClosed, so the listener gets one kind of end
                // signal for both cases.
                override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) = listener.onClosed()
            },
        )
        return object : WebSocket {
            override fun send(text: String) = socket.send(text)

            override fun close() {
                // 1000 is the WebSocket normal-closure code.
                socket.close(1000, null)
            }
        }
    }
}

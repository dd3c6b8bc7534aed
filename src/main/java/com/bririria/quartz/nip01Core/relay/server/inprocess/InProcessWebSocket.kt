/*
 * Connects a client socket to a relay server in the same process, using two unbounded channels,
 * one for each direction. Text the client sends is queued and fed to the session in order on one
 * coroutine. Replies are queued the other way and delivered to the listener between onOpen and
 * onClosed. Closing ends the session and both channels.
 */
package com.bririria.quartz.nip01Core.relay.server.inprocess

import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.server.RelayServerBase
import com.bririria.quartz.nip01Core.relay.sockets.WebSocket
import com.bririria.quartz.nip01Core.relay.sockets.WebSocketListener
import com.bririria.quartz.nip01Core.relay.sockets.WebsocketBuilder
import com.bririria.quartz.nip01Core.store.LambdaDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** A client socket wired straight to a [RelayServerBase] in this process: a relay with no network. */
class InProcessWebSocket(server: RelayServerBase, private val listener: WebSocketListener, scope: CoroutineScope) : WebSocket {
    private val toServer = Channel<String>(Channel.UNLIMITED)
    private val toClient = Channel<String>(Channel.UNLIMITED)
    private val session = server.connect(LambdaDispatcher(toClient, 29) as (String) -> Unit)

    init {
        // One consumer handles the session's input, so messages are processed one at a time, in
        // the order sent.
        scope.launch { for (text in toServer) session.receive(text) }
        scope.launch {
            listener.onOpen()
            for (text in toClient) listener.onMessage(text)
            // Runs once toClient is closed and drained, which close() brings about.
            listener.onClosed()
        }
    }

    /**
     * Returns false once the socket is closed, since a closed channel refuses the send.
     */
    override fun send(text: String) = toServer.trySend(text).isSuccess

    override fun close() {
        session.close()
        toServer.close()
        toClient.close()
    }

    /**
     * The default scope uses a SupervisorJob, so a failing child coroutine does not cancel the
     * others.
     */
    class Builder(private val server: RelayServerBase, private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) : WebsocketBuilder {
        /**
         * The url is not used: every socket built here reaches the same server.
         */
        override fun build(url: NormalizedRelayUrl, listener: WebSocketListener): WebSocket = InProcessWebSocket(server, listener, scope)
    }

    companion object {
        @JvmStatic
        fun sendToChannel(channel: Channel<String>, text: String): Any = channel.trySend(text)
    }
}

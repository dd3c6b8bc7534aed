// Stands in for an ElectrumX server (JSON-RPC over plain TCP, one message a line) on 127.0.0.1:
// it answers `server.version`, the one call ElectrumXClient makes.
package namecoin

import org.json.JSONObject
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

class ElectrumXStubServer : Closeable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port get() = server.localPort

    init {
        thread(isDaemon = true) {
            while (true) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) {
                    socket.use {
                        it.getInputStream().bufferedReader().lineSequence().forEach { line ->
                            val id = JSONObject(line).opt("id")
                            // Every method gets the server.version result here, while ElectrumX
                            // answers each method with its own result or an error.
                            it.getOutputStream().write("{\"jsonrpc\":\"2.0\",\"id\":$id,\"result\":[\"ElectrumX 1.16.0\",\"1.4\"]}\n".toByteArray())
                        }
                    }
                }
            }
        }
    }

    override fun close() = server.close()
}

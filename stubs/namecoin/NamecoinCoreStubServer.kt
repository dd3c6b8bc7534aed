// Stands in for a Namecoin Core node's JSON-RPC (HTTP, basic auth) on 127.0.0.1: a wrong user or
// password gets 401; otherwise it answers `getblockchaininfo`, the one call NamecoinCoreRpcClient makes.
package namecoin

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64

class NamecoinCoreStubServer(user: String, password: String) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        val auth = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
        server.createContext("/") {
            it.use {
                if (it.requestHeaders.getFirst("Authorization") != auth) return@use it.sendResponseHeaders(401, -1)
                val id = JSONObject(it.requestBody.reader().readText()).opt("id")
                // Any method gets this fixed result, with id quoted as text; Namecoin Core runs
                // the method and echoes id unchanged.
                val body = "{\"result\":{\"chain\":\"main\",\"blocks\":700000},\"error\":null,\"id\":\"$id\"}".toByteArray()
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.write(body)
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}

// Stands in for the LNURL-pay service (LUD-16) behind a lightning address, on 127.0.0.1: [name]'s pay request,
// and at its callback a new invoice for the asked amount, never paid; other names get an ERROR.
package lnurl

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

class LnurlStubServer(private val name: String) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val address get() = "$name@127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") {
            it.use {
                val amount = it.requestURI.query.orEmpty().split("&").firstOrNull { p -> p.startsWith("amount=") }?.substringAfter("=")?.toLong()
                // A real LUD-06 payRequest also carries minSendable, maxSendable and metadata, and
                // its callback returns a signed BOLT11 invoice; this stub omits both.
                val body = when (it.requestURI.path) {
                    "/.well-known/lnurlp/$name" ->
                        "{\"tag\":\"payRequest\",\"callback\":\"http://127.0.0.1:${server.address.port}/pay/$name\",\"commentAllowed\":140}"
                    "/pay/$name" -> "{\"pr\":\"lnbc${amount!! / 100}n1p${UUID.randomUUID().toString().replace("-", "")}\"}"
                    else -> "{\"status\":\"ERROR\",\"reason\":\"Unknown user\"}"
                }.toByteArray()
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.write(body)
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}

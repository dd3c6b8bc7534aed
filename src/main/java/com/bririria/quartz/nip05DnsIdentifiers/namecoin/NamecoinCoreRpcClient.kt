/*
 * Probes a Namecoin Core node over HTTP JSON-RPC with basic auth. One OkHttp client, built lazily
 * around a PinnedCertTrust, serves all calls. The node to use is held in a volatile field that
 * callers read and replace.
 */
package com.bririria.quartz.nip05DnsIdentifiers.namecoin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/** Talks to a Namecoin Core node over its JSON-RPC (HTTP basic auth); https nodes may use a pinned certificate. */
class NamecoinCoreRpcClient(config: NamecoinCoreRpcConfig, pinnedCerts: Collection<String> = emptyList()) {
    private val trust = PinnedCertTrust(pinnedCerts)
    /**
     * Built on first use. callTimeout limits the whole call, from connecting to reading the body,
     * to 10 seconds.
     */
    private val http by lazy {
        OkHttpClient.Builder().sslSocketFactory(trust.socketFactory, trust).callTimeout(10, TimeUnit.SECONDS).build()
    }

    /**
     * Volatile, so a config set on one thread is seen by readers on other threads.
     */
    @Volatile private var current = config

    /** The node this client asks. */
    val config get() = current

    fun setConfig(config: NamecoinCoreRpcConfig) {
        current = config
    }

    fun addPinnedCert(pem: String) = trust.add(pem)

    /** Asks the node at [config] for `getblockchaininfo`: its chain and height, or why it failed. */
    suspend fun probe(config: NamecoinCoreRpcConfig): Result<String> = withContext(Dispatchers.IO) {
        // probe uses the config passed in, not the stored one, so a node can be tested before it
        // is saved.
        runCatching {
            val body = "{\"jsonrpc\":\"1.0\",\"id\":\"probe\",\"method\":\"getblockchaininfo\",\"params\":[]}"
            val request = Request.Builder().url(config.url)
                .header("Authorization", Credentials.basic(config.user, config.password))
                .post(body.toRequestBody()).build()
            // A body that is not JSON is reported as its HTTP status code. An error of JSON null
            // is skipped, because optJSONObject returns null for anything that is not an object.
            // For example, a result of {chain: main, blocks: 100} gives "main, 100 blocks".
            http.newCall(request).execute().use { response ->
                val reply = runCatching { JSONObject(response.body!!.string()) }.getOrElse { error("HTTP ${response.code}") }
                reply.optJSONObject("error")?.let { error(it.optString("message")) }
                reply.getJSONObject("result").let { "${it.getString("chain")}, ${it.getLong("blocks")} blocks" }
            }
        }
    }
}

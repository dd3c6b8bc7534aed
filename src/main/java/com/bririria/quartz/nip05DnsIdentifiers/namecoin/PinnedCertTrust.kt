/*
 * Decides whether a TLS server is trusted by first looking for its leaf certificate in a
 * concurrent set of pinned certificates, then falling back to the platform's default trust
 * manager. The socket factory built here routes every handshake back to this object, so each
 * handshake sees the set as it is at that moment.
 */
package com.bririria.quartz.nip05DnsIdentifiers.namecoin

import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArraySet
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts what the system trusts, and any server whose own certificate is one of the pinned PEM
 * certificates (servers with self-signed certificates). Pins added later apply to live connections.
 */
class PinnedCertTrust(pems: Collection<String>) : X509TrustManager {
    private val pinned = CopyOnWriteArraySet<X509Certificate>()
    /**
     * The platform's default X.509 trust manager, built on first use.
     */
    private val system by lazy {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * A TLS context whose only trust manager is this object, so every handshake through it comes
     * back to checkServerTrusted.
     */
    val socketFactory by lazy { SSLContext.getInstance("TLS").apply { init(null, arrayOf(this@PinnedCertTrust), null) }.socketFactory!! }

    init {
        pems.forEach(::add)
    }

    /** Pins [pem]; text that is no certificate pins nothing. */
    fun add(pem: String) {
        // Parses one certificate from the trimmed PEM text; a parse failure is dropped silently.
        runCatching { CertificateFactory.getInstance("X.509").generateCertificate(pem.trim().byteInputStream()) as X509Certificate }
            .onSuccess { pinned += it }
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        // A pinned leaf certificate is accepted without further checks. Any other chain, including
        // an empty one, goes to the system check, which rejects by throwing.
        if (chain.firstOrNull() !in pinned) system.checkServerTrusted(chain, authType)
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = system.checkClientTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers
}

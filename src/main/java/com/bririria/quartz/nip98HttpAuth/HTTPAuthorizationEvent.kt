/*
 * Signs a kind 27235 event that authorises one request. Its tags carry the URL, the method and
 * sha256Hex of the body, and its content stays empty.
 */
package com.bririria.quartz.nip98HttpAuth

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.sha256Hex
import com.bririria.quartz.nip01Core.signers.NostrSigner

/** Kind 27235 (NIP-98): authorises one HTTP request, to its URL with its method and over its body. */
class HTTPAuthorizationEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    companion object {
        const val KIND = 27235

        /**
         * An empty body is still hashed, so the payload tag is always present.
         */
        fun create(signer: NostrSigner, url: String, method: String, body: ByteArray) =
            HTTPAuthorizationEvent(signer.sign(KIND, arrayOf(arrayOf("u", url), arrayOf("method", method), arrayOf("payload", sha256Hex(body))), ""))
    }
}

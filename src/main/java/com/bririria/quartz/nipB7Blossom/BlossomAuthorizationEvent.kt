/*
 * Signs a kind 24242 upload authorisation for one blob. The tags name the action, the blob's hash
 * as given, its size, the target server's host and an expiry; alt becomes the content.
 */
package com.bririria.quartz.nipB7Blossom

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.signers.NostrSigner
import java.net.URI

/** Kind 24242: lets a Blossom server take one blob, named by its sha256, for the next hour. */
class BlossomAuthorizationEvent(e: Event) : Event(e.id, e.pubKey, e.createdAt, e.kind, e.tags, e.content, e.sig) {
    companion object {
        const val KIND = 24242

        fun createUploadAuth(signer: NostrSigner, url: String, length: Long, sha256: String, alt: String): BlossomAuthorizationEvent {
            // The expiry is the current time in seconds plus 3600, so a clock at 5,000 s gives
            // 8,600.
            val expiration = System.currentTimeMillis() / 1000 + 3600
            // Only the URL's host is kept, so the path and port are dropped; URI throws on a
            // malformed url.
            val tags = arrayOf(arrayOf("t", "upload"), arrayOf("x", sha256), arrayOf("size", "$length"), arrayOf("server", URI(url).host), arrayOf("expiration", "$expiration"))
            return BlossomAuthorizationEvent(signer.sign(KIND, tags, alt))
        }
    }
}

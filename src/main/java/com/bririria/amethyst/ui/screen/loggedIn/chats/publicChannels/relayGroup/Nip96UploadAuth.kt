/*
 * Turns an Account into a suspend (url, method, body) -> HTTPAuthorizationEvent function, so
 * upload code can get authorization events without holding the Account.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip98HttpAuth.HTTPAuthorizationEvent

/** Reference to [Account.createHTTPAuthorization] used by the image upload. */
internal class Nip96UploadAuth(
    private val account: Account,
) : suspend (String, String, ByteArray) -> HTTPAuthorizationEvent {

    /**
     * Passes url, method and body on unchanged and in the same order.
     */
    override suspend operator fun invoke(
        url: String,
        method: String,
        body: ByteArray,
    ) = account.createHTTPAuthorization(url, method, body)
}

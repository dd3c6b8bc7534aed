package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import com.bririria.amethyst.model.Account
import com.bririria.quartz.nipB7Blossom.BlossomAuthorizationEvent

/** Reference to [Account.createBlossomUploadAuth] with its last argument left at the default. */
internal class BlossomUploadAuth(
    private val account: Account,
) : suspend (String, Long, String) -> BlossomAuthorizationEvent {

    /**
     * The length and sha256 must describe the exact bytes uploaded, and the account supplies the
     * omitted trailing argument.
     */
    override suspend operator fun invoke(
        url: String,
        length: Long,
        sha256: String,
    ) = account.createBlossomUploadAuth(url, length, sha256)
}

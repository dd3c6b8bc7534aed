/*
 * Turns a RoleBasedHttpClientBuilder into a plain (String) -> OkHttpClient function, so upload
 * code can ask for a client per URL.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import com.bririria.amethyst.model.privacyOptions.RoleBasedHttpClientBuilder

import okhttp3.OkHttpClient

/** Reference to [RoleBasedHttpClientBuilder.okHttpClientForUploads] used by the image upload. */
internal class BlossomUploadClient(
    private val builder: RoleBasedHttpClientBuilder,
) : Function1<String, OkHttpClient> {

    /**
     * Asks the builder again on every call; nothing is cached here.
     */
    override fun invoke(url: String) = builder.okHttpClientForUploads(url)
}

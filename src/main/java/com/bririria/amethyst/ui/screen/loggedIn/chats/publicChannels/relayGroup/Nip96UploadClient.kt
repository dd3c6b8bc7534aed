/*
 * Wraps a RoleBasedHttpClientBuilder as a (String) -> OkHttpClient function; it delegates like
 * BlossomUploadClient but is a separate type.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import com.bririria.amethyst.model.privacyOptions.RoleBasedHttpClientBuilder

import okhttp3.OkHttpClient

/** Reference to [RoleBasedHttpClientBuilder.okHttpClientForUploads] used by the image upload. */
internal class Nip96UploadClient(
    private val builder: RoleBasedHttpClientBuilder,
) : Function1<String, OkHttpClient> {

    /**
     * No caching, so every call asks the builder.
     */
    override fun invoke(url: String) = builder.okHttpClientForUploads(url)
}

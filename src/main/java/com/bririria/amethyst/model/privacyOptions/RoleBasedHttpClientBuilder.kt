/*
 * Derives one upload client from a base OkHttp client, sharing its connection pool but waiting two
 * minutes on writes and reads.
 */
package com.bririria.amethyst.model.privacyOptions

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP clients for each kind of traffic; uploads send whole files, so theirs waits longer on slow servers. */
class RoleBasedHttpClientBuilder(base: OkHttpClient = OkHttpClient()) {
    private val uploads = base.newBuilder().writeTimeout(2, TimeUnit.MINUTES).readTimeout(2, TimeUnit.MINUTES).build()

    /**
     * The same instance is returned for every URL.
     */
    fun okHttpClientForUploads(url: String): OkHttpClient = uploads
}

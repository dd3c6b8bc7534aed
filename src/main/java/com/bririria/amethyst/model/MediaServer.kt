package com.bririria.amethyst.model

/** Where the account uploads media: a Blossom server's base URL, or else a NIP-96 server's upload URL. */
data class MediaServer(val url: String, val blossom: Boolean)

package com.bririria.amethyst.model

/** A TURN server that relays call media, with its credentials. */
data class CallTurnServer(val url: String, val username: String, val password: String)

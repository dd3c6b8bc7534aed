package com.bririria.amethyst.ui.actions.mediaServers

/** A media server as the editors' server picker offers it. */
data class ServerName(val baseUrl: String)

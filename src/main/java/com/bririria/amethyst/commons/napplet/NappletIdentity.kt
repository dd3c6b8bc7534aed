package com.bririria.amethyst.commons.napplet

/** The napplet published at [coordinate]. */
data class NappletIdentity(val coordinate: String)

/** What a napplet may be granted beyond signing. */
enum class NappletCapability { RELAY_READ, RELAY_PUBLISH, STORAGE, CLIPBOARD, PAYMENTS }

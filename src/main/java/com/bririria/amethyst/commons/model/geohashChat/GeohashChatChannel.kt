package com.bririria.amethyst.commons.model.geohashChat

/** The public chat of everyone in the area of [geohash]. */
class GeohashChatChannel(val geohash: String)

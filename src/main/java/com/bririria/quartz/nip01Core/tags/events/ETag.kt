package com.bririria.quartz.nip01Core.tags.events

import com.bririria.quartz.nip01Core.core.HexKey

/** An `e` tag: a reference to the event [eventId]. */
class ETag(val eventId: HexKey)

package com.bririria.quartz.nip73ExternalIds

/** Something outside Nostr that events talk about (NIP-73): its [type] (isbn, web, podcast:guid…) and [value]. */
class ExternalId(val type: String, val value: String)

package com.bririria.amethyst.commons.model.emphChat

import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** An ephemeral chat room: a room name on one relay. */
class EphemeralChatChannel(val id: String, val relay: NormalizedRelayUrl)

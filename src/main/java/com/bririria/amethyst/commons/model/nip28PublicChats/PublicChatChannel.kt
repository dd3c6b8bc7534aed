package com.bririria.amethyst.commons.model.nip28PublicChats

import com.bririria.quartz.nip01Core.core.HexKey

/** A NIP-28 public chat, named by the id of the event that created it. */
class PublicChatChannel(val idHex: HexKey)

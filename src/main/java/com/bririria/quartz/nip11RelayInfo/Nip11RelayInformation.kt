package com.bririria.quartz.nip11RelayInfo

import com.bririria.quartz.nip01Core.core.HexKey

/** A relay's NIP-11 document; [self] is the key the relay signs its own events with. */
class Nip11RelayInformation(val self: HexKey? = null)

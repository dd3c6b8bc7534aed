/*
 * Holds the plain entry types that relay management list answers decode into: event ids and IP
 * addresses.
 */
package com.bririria.quartz.nip86RelayManagement.rpc

import com.bririria.quartz.nip01Core.core.HexKey

/** Entries of the relay management (NIP-86) list answers. */
data class BannedEvent(val id: HexKey)

data class EventNeedingModeration(val id: HexKey)

data class BlockedIp(val ip: String)

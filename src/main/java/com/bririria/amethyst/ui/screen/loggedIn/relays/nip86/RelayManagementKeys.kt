/*
 * Builds lazy-list keys for relay management rows from a section prefix plus the row's id, pubkey,
 * IP or kind.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip86

import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip86RelayManagement.rpc.BannedEvent
import com.bririria.quartz.nip86RelayManagement.rpc.BlockedIp
import com.bririria.quartz.nip86RelayManagement.rpc.EventNeedingModeration

/** A pubkey row of the banned or allowed pubkey lists. */
data class PubkeyUser(val pubkey: HexKey)

// All sections share one list, so each key names its section: an event may be both queued and banned.
fun moderationKey(event: EventNeedingModeration): Any? = "moderation:${event.id}"

fun bannedEventKey(event: BannedEvent): Any? = "banned-event:${event.id}"

/**
 * One pubkey in both lists yields distinct keys, e.g. banned:abc and allowed:abc.
 */
fun bannedPubkeyKey(user: PubkeyUser): Any? = "banned:${user.pubkey}"

fun allowedPubkeyKey(user: PubkeyUser): Any? = "allowed:${user.pubkey}"

fun blockedIpKey(ip: BlockedIp): Any? = "ip:${ip.ip}"

/**
 * A kind is keyed by its number, e.g. kind 1 gives kind:1.
 */
fun kindKey(kind: Int): Any? = "kind:$kind"

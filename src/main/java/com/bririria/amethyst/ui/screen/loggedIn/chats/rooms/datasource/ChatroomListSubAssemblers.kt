/*
 * Builds the relay filters behind the chat list's subscriptions: kind-4 direct messages the
 * account sent or received, and messages in the public, ephemeral and geohash chats it follows.
 * Each class overrides updateFilters. The followed-chat classes read the account's current list
 * state each time it is called. The history variant passes the since value it inherits from
 * HistorySubAssembler, while the live one passes null.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource

import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.HistorySubAssembler
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler
import com.bririria.quartz.nip01Core.relay.filters.Filter

/**
 * Two filters are needed because all conditions in one filter must match together. The first
 * matches kind-4 events the account authored, the second kind-4 events whose p tag names the
 * account, and both share the same since.
 */
private fun nip04(account: Account, since: Long?) = listOf(account.signer.pubKey).let { me ->
    listOf(Filter(authors = me, kinds = listOf(4), since = since), Filter(kinds = listOf(4), tags = mapOf("p" to me), since = since))
}

/** The NIP-04 messages the account sent or received. */
class ChatroomListNip04SubAssembler(account: Account) : SubAssembler(account) {
    override fun updateFilters() = nip04(account, null)
}

/** The same messages, as far back as the chat list has loaded. */
class ChatroomListNip04HistorySubAssembler(account: Account) : HistorySubAssembler(account) {
    override fun updateFilters() = nip04(account, since)
}

/** Messages (kind 42) of the public chats the account follows. */
class FollowingPublicChatSubAssembler(account: Account) : SubAssembler(account) {
    /**
     * Followed public chats are the e-tag values of the account's public chat list, and they
     * become the e-tag values of a kind-42 query.
     */
    override fun updateFilters() = tagFilter("e", account.publicChatList.value?.tagValues("e"), 42)
}

/** Messages (kind 23333) of the ephemeral chats the account follows. */
class FollowingEphemeralChatSubAssembler(account: Account) : SubAssembler(account) {
    /**
     * Ephemeral chats are listed under group tags but are queried through the d tag of kind-23333
     * events.
     */
    override fun updateFilters() = tagFilter("d", account.ephemeralChatList.value?.tagValues("group"), 23333)
}

/** Messages (kind 20000) of the geohash areas the account's contact list follows (g tags). */
class FollowingGeohashChatSubAssembler(account: Account) : SubAssembler(account) {
    override fun updateFilters() = tagFilter("g", account.contactList.value?.tagValues("g"), 20000)
}

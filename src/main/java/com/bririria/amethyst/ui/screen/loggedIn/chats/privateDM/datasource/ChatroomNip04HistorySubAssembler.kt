/*
 * Builds the relay filters for a NIP-04 private chat's history. ChatroomQueryState turns the
 * account and one peer into two kind-4 filters. ChatroomNip04HistorySubAssembler hands a room to
 * loadMore so it fetches further back.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.datasource

import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.HistorySubAssembler
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.filters.Filter

/** The NIP-04 messages between the account and [peer], as far back as the room has loaded. */
class ChatroomQueryState(account: Account, val peer: HexKey) : HistorySubAssembler(account) {
    /**
     * Returns two filters so both directions are covered: events the account authored that p-tag
     * the peer, and events the peer authored that p-tag the account. Both use the room's current
     * since.
     */
    override fun updateFilters() = account.signer.pubKey.let { me ->
        listOf(me to peer, peer to me).map { (from, to) -> Filter(authors = listOf(from), kinds = listOf(4), tags = mapOf("p" to listOf(to)), since = since) }
    }
}

object ChatroomNip04HistorySubAssembler {
    /**
     * Delegates to the room's loadMore.
     */
    @JvmStatic fun `subscribe$lambda$0`(room: ChatroomQueryState) = room.loadMore()
}

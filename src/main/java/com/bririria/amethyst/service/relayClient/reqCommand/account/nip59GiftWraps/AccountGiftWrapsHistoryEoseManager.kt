/*
 * Subscribes to kind 1059 events whose p tag is the account's own pubkey and that were created at
 * or after the inherited cursor, so each loadMore widens the window by one week.
 */
package com.bririria.amethyst.service.relayClient.reqCommand.account.nip59GiftWraps

import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.HistorySubAssembler
import com.bririria.quartz.nip01Core.relay.filters.Filter

/** The gift wraps (kind 1059) sent to the account, as far back as the chat list has loaded. */
class AccountGiftWrapsHistoryEoseManager(account: Account) : HistorySubAssembler(account) {
    override fun updateFilters() = listOf(Filter(kinds = listOf(1059), tags = mapOf("p" to listOf(account.signer.pubKey)), since = since))
}

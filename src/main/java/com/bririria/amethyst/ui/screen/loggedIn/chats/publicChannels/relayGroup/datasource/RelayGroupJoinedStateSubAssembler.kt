/*
 * Derives its filter from the account's groups list each time the filters are rebuilt.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.datasource

import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler

/** Admins and members (kinds 39001, 39002) of the NIP-29 groups in the account's groups list (kind 10009). */
class RelayGroupJoinedStateSubAssembler(account: Account) : SubAssembler(account) {
    /**
     * The d values are the group tags of the kind 10009 list, and they are null while that list is
     * not loaded.
     */
    override fun updateFilters() = tagFilter("d", account.relayList(10009).value?.tagValues("group"), 39001, 39002)
}

package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.datasource

import com.bririria.amethyst.commons.model.concord.ConcordChannel
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler

/** What is posted to the Concord [channel]: events that tag its address. */
class ConcordChannelSubAssembler(account: Account, val channel: ConcordChannel) : SubAssembler(account) {
    override fun updateFilters() = tagFilter("a", listOf(channel.address.toValue()))
}

/*
 * Builds relay filters for Concord channels: a live subscription to events whose a tag is the
 * channel address, and a history filter that exists only while a channel is set.
 * ConcordChannelHistorySubscription sets that channel when it enters composition and clears it
 * when it leaves, invalidating the filters each time so the assembler rebuilds them.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.datasource

import com.bririria.amethyst.commons.model.concord.ConcordChannel
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import com.bririria.amethyst.service.relayClient.reqCommand.HistorySubAssembler
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.filters.Filter

/** What is posted to the Concord [channel]: events that tag its address. */
class ConcordChannelSubAssembler(account: Account, val channel: ConcordChannel) : SubAssembler(account) {
    override fun updateFilters() = tagFilter("a", listOf(channel.address.toValue()))
}

/** Past messages of the Concord channel whose address is [channel], as far back as loaded; none while no channel is set. */
class ConcordChannelHistoryFilterAssembler(account: Account) : HistorySubAssembler(account) {
    var channel: String? = null

    /**
     * With channel null the list is empty, so no history request goes out. Otherwise there is one
     * filter on the a tag, bounded by the base class's since.
     */
    override fun updateFilters() = listOfNotNull(channel?.let { Filter(tags = mapOf("a" to listOf(it)), since = since) })
}

/** Keeps [assembler] on [channel]'s history while shown. */
@Composable
fun ConcordChannelHistorySubscription(channel: String, assembler: ConcordChannelHistoryFilterAssembler) = DisposableEffect(channel) {
    // The channel is set before invalidating, so the rebuilt filters already include it.
    assembler.channel = channel
    assembler.invalidateFilters()
    // The effect is keyed on channel, so switching channels first runs this cleanup and then sets
    // the new channel.
    onDispose {
        assembler.channel = null
        assembler.invalidateFilters()
    }
}

fun r8lambdainELr_fxev5mz2alOrX7EUmjI_k(community: String?, channel: String?, h: ConcordChannelHistoryFilterAssembler?, a: AccountViewModel?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { ConcordChannelHistorySubscription(channel!!, h!!) }

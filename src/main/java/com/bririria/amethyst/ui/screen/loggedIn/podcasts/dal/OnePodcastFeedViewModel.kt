package com.bririria.amethyst.ui.screen.loggedIn.podcasts.dal

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.relay.filters.Filter

/** The episodes of the show at [show]: its owner's events that tag it. */
class OnePodcastFeedViewModel(show: Address, account: Account) : ViewModel() {
    val episodes = object : SubAssembler(account) {
        override fun updateFilters() = listOf(Filter(authors = listOf(show.pubKeyHex), tags = mapOf("a" to listOf(show.toValue()))))
    }
}

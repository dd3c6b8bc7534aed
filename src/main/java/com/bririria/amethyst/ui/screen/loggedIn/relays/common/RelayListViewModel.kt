package com.bririria.amethyst.ui.screen.loggedIn.relays.common

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer

/** The account's relay list of [kind] (relay tags), being edited. */
open class RelayListViewModel(val account: Account, val kind: Int) : ViewModel() {
    val relays = mutableStateListOf<NormalizedRelayUrl>()

    /** Starts the editor from the list the account has now. */
    fun load() {
        relays.clear()
        account.relayList(kind).value?.tagValues("relay")?.mapNotNullTo(relays, RelayUrlNormalizer::normalizeOrNull)
    }
}

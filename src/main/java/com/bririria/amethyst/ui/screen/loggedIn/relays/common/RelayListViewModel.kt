package com.bririria.amethyst.ui.screen.loggedIn.relays.common

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** One of the account's relay lists, the signed list event of [kind]. */
open class RelayListViewModel(val accountViewModel: AccountViewModel, val kind: Int) : ViewModel() {
    fun deleteRelay(relay: NormalizedRelayUrl): Any = accountViewModel.launchSigner { accountViewModel.account.removeRelay(kind, relay) }
}

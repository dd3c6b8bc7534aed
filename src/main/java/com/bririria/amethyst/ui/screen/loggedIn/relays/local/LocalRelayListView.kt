/*
 * Binds kind 10091 to the shared relay-list editor and exposes deletion of one normalized relay.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.local

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class LocalRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10091)

/**
 * Returns the signer launch's result unchanged.
 */
fun deleteListedRelay(viewModel: LocalRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)

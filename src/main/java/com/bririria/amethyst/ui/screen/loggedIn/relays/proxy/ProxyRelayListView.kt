/*
 * Edits relay list kind 10087 through the shared view model and offers a typed delete call.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.proxy

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class ProxyRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10087)

/**
 * Deleting leaves relays untouched until the next load().
 */
fun deleteListedRelay(viewModel: ProxyRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)

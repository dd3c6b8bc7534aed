/*
 * Opens the shared relay-list editor on kind 10050, with a delete helper bound to this view model
 * type.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.dm

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class DMRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10050)

/**
 * The removal runs through the account's signer and does not touch relays.
 */
fun deleteListedRelay(viewModel: DMRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)

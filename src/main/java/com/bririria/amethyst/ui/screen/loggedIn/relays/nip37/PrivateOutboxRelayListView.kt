/*
 * Sets up the relay-list editor for kind 10013; like every other list, it deletes relays through
 * the account's signer.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip37

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class PrivateOutboxRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10013)

/**
 * The relay must already be normalized.
 */
fun deleteListedRelay(viewModel: PrivateOutboxRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)

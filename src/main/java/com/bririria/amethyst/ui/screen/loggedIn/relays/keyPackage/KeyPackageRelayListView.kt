/*
 * Reuses the generic relay-list editor for kind 10051; its delete helper only forwards to
 * deleteRelay.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.keyPackage

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/**
 * All loading and removal logic lives in RelayListViewModel.
 */
class KeyPackageRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10051)

fun deleteListedRelay(viewModel: KeyPackageRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)

package com.bririria.amethyst.ui.screen.loggedIn.relays.indexer

import com.bririria.amethyst.model.Account
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel

class IndexerRelayListViewModel(account: Account) : RelayListViewModel(account, 10086)

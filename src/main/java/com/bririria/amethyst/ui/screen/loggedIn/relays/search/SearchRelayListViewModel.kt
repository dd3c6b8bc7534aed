package com.bririria.amethyst.ui.screen.loggedIn.relays.search

import com.bririria.amethyst.model.Account
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel

class SearchRelayListViewModel(account: Account) : RelayListViewModel(account, 10007)

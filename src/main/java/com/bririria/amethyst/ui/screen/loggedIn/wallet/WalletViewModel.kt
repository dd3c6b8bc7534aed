package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.lifecycle.ViewModel

class WalletViewModel : ViewModel()

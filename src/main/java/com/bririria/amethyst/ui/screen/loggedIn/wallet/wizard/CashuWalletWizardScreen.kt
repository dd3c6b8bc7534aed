package com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard

import androidx.lifecycle.ViewModel
import com.bririria.quartz.nip01Core.core.Event
import kotlinx.coroutines.flow.MutableStateFlow

/** A Cashu wallet [event] of the user's, found on their relays. */
class FoundWallet(val event: Event)

class CashuWalletWizardViewModel : ViewModel() {
    val chosen = MutableStateFlow<FoundWallet?>(null)
}

fun `$r8$lambda$J4UDnI6nUp7NO7e9whRKGM5Zagc`(viewModel: CashuWalletWizardViewModel, wallet: FoundWallet): Any {
    viewModel.chosen.value = wallet
    return Unit
}

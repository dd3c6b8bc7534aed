package com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.filters.Filter
import kotlinx.coroutines.flow.MutableStateFlow

/** Looks for the account's NIP-60 Cashu wallet (kind 17375) on its relays. */
class CashuWalletWizardViewModel(account: Account) : ViewModel() {
    val search = object : SubAssembler(account) {
        override fun updateFilters() = listOf(Filter(authors = listOf(account.signer.pubKey), kinds = listOf(17375)))
    }
    val chosen = MutableStateFlow<FoundWallet?>(null)
}

fun `CashuWalletWizardScreen$lambda$0`(wizard: CashuWalletWizardViewModel) = wizard.search.invalidateFilters()

/** A Cashu wallet [event] of the user's, found on their relays. */
class FoundWallet(val event: Event)


fun `$r8$lambda$J4UDnI6nUp7NO7e9whRKGM5Zagc`(viewModel: CashuWalletWizardViewModel, wallet: FoundWallet): Any {
    viewModel.chosen.value = wallet
    return Unit
}

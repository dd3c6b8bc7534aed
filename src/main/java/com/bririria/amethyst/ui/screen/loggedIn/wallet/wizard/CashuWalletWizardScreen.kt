package com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler
import com.bririria.quartz.nip01Core.relay.filters.Filter

/** Looks for the account's NIP-60 Cashu wallet (kind 17375) on its relays. */
class CashuWalletWizardViewModel(account: Account) : ViewModel() {
    val search = object : SubAssembler(account) {
        override fun updateFilters() = listOf(Filter(authors = listOf(account.signer.pubKey), kinds = listOf(17375)))
    }
}

fun `CashuWalletWizardScreen$lambda$0`(wizard: CashuWalletWizardViewModel) = wizard.search.invalidateFilters()

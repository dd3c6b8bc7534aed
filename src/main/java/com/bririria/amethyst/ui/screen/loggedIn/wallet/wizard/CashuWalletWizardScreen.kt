/*
 * Drives the step that finds the user's existing Cashu wallet and lets them use it or start a new
 * one. The view model's search asks the account's relays for the user's kind-17375 events, and
 * chooseWallet records the pick in chosen. WalletWizardFoundChoice shows the found wallet's date
 * with a button to use it, which is disabled while adoption runs, and a button to create a new
 * wallet.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.filters.Filter
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.hapticfeedback.*
import com.bririria.amethyst.ui.asFunction
import com.bririria.amethyst.ui.composeWith
import java.util.Date
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.ComposableSingletonsCashuWalletWizardScreen as Labels

/** Looks for the account's NIP-60 Cashu wallet (kind 17375) on its relays. */
class CashuWalletWizardViewModel(account: Account) : ViewModel() {
    val search = object : SubAssembler(account) {
        // Only the user's own wallet events match: the author is their public key and the kind is
        // 17375.
        override fun updateFilters() = listOf(Filter(authors = listOf(account.signer.pubKey), kinds = listOf(17375)))
    }
    /**
     * Stays null until a wallet is picked.
     */
    val chosen = MutableStateFlow<FoundWallet?>(null)
}

fun `CashuWalletWizardScreen$lambda$0`(wizard: CashuWalletWizardViewModel) = wizard.search.invalidateFilters()

/** A Cashu wallet [event] of the user's, found on their relays. */
class FoundWallet(val event: Event)


fun chooseWallet(viewModel: CashuWalletWizardViewModel, wallet: FoundWallet): Any {
    viewModel.chosen.value = wallet
    return Unit
}

enum class AdoptState { IDLE, ADOPTING }

/** A wallet found on the user's relays: use it ([onUse], busy while adopting it) or create a new one. */
@Suppress("UNCHECKED_CAST")
fun WalletWizardFoundChoice(wallet: FoundWallet?, state: AdoptState?, haptic: HapticFeedback?, onUse: Function0<*>?, onCreate: Function0<*>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        val adopting = state == AdoptState.ADOPTING
        Column {
            // wallet must not be null here. createdAt is in seconds and Date takes milliseconds,
            // so 1_700_000_000 becomes 1_700_000_000_000.
            Text("Wallet from " + Date(wallet!!.event.createdAt * 1000))
            Row {
                // The long-press haptic fires before onUse runs. While ADOPTING, the button is
                // disabled and shows the adopting label instead of the use label, so a second tap
                // cannot start another adoption.
                Button({ haptic!!.performHapticFeedback(HapticFeedbackType.LongPress); (onUse as () -> Unit)() }, enabled = !adopting, content = (if (adopting) Labels.adoptingButton else Labels.useLabel).asFunction())
                // onCreate must be a function with no arguments, since it is cast to one.
                TextButton(onCreate as () -> Unit, content = Labels.createWalletLabel.asFunction())
            }
        }
    }

/*
 * Builds the Cashu wallet screens out of text rows with actions: a mint list with balances, the
 * main wallet view, a mint picker and an onboarding summary. Callbacks arrive as untyped functions
 * and are cast to a String lambda or a no-argument lambda where they are used. Each entry sets bit
 * 0 of changed before composeWith, so 6 becomes 7.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.cashu_wallet_title
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.stringRes
import androidx.compose.material3.*
import com.bririria.amethyst.commons.resources.*
import com.bririria.amethyst.ui.feeds.Choices

@Suppress("UNCHECKED_CAST")
fun cashuMintsListRestart(mints: List<*>, accountViewModel: AccountViewModel, nav: INav, balances: Map<*, *>, onSelect: Function1<*, *>, onRemove: Function1<*, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        // Each mint is shown by its string, and its balance is looked up under that same string,
        // so balances must be keyed by strings. A mint with no entry shows 0 sats. Select and
        // Remove both pass the mint's string to their callbacks.
        Column { mints.map { "$it" }.forEach { TextActions(listOf(it, "${balances[it] ?: 0} sats"), "Select" to { (onSelect as (String) -> Unit)(it) }, "Remove" to { (onRemove as (String) -> Unit)(it) }) } }
    }

@Suppress("UNCHECKED_CAST")
fun cashuWalletScreenRestart(balance: String, onMint: Function1<*, *>, onBack: Function0<*>, mints: List<*>, token: String, onReceive: Function1<*, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        Column {
            // onBack is cast and used as is. Receive wraps onReceive so that it passes the token
            // given to this call.
            TextActions(listOf(stringRes(Res.string.cashu_wallet_title), balance), "Back" to onBack as () -> Unit, "Receive" to { (onReceive as (String) -> Unit)(token) })
            // Each mint becomes a one-button row with no text lines. The button is labeled by the
            // mint and calls onMint with it.
            mints.map { "$it" }.forEach { TextActions(emptyList(), it to { (onMint as (String) -> Unit)(it) }) }
        }
    }

/** Picking the wallet's mint: the known [mints] ([selected] ticked), or another one typed as [mintUrl]. */
@Suppress("UNCHECKED_CAST")
fun WalletWizardScreen(mints: List<*>?, selected: String?, onSelect: Function1<*, *>?, mintUrl: String?, onMintUrl: Function1<*, *>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            Text(stringRes(Res.string.cashu_wizard_title))
            // A choice is ticked when it equals selected under ==.
            Choices(mints!!, onSelect!!) { it == selected }
            // A null mintUrl shows as an empty field. Edits only go to onMintUrl, so the caller
            // must pass the new text back as mintUrl for it to appear.
            OutlinedTextField(mintUrl.orEmpty(), onMintUrl as (String) -> Unit, label = { Text("Mint URL") })
        }
    }

/** What a new wallet starts from: its [mints], the [relays] it is kept on, the [wallets] already found. */
@Suppress("UNCHECKED_CAST")
fun WalletOnboardingWizard(mints: List<*>?, relays: List<*>?, wallets: List<*>?, onCreate: Function0<*>?, m: AccountViewModel?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        // joinToString separates items with ", ", so mints a and b read "Mints: a, b" and an empty
        // list reads "Mints: ". Wallets contribute only their count.
        val lines = listOf("Mints: " + mints!!.joinToString(), "Relays: " + relays!!.joinToString(), "Wallets found: ${wallets!!.size}")
        // The create button calls onCreate with no arguments.
        TextActions(lines, stringRes(Res.string.cashu_wizard_create) to onCreate as () -> Unit)
    }

/*
 * Renders stored composable lambdas one at a time inside a single composition. It checks that each
 * one shows its text or, for spacers, gives the expected height. The helpers p, r and i wrap each
 * lambda according to the receiver it needs and pair it with what it must show. The test then
 * swaps the wrappers in by writing one mutable state, so the content recomposes instead of being
 * set again for every case.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.runtime.*
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.*
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.screen.loggedIn.wallet.`ComposableSingletons$CashuWalletSettingsScreenKt` as S
import com.bririria.amethyst.ui.screen.loggedIn.wallet.`ComposableSingletons$OnchainSectionKt` as O
import com.bririria.amethyst.ui.screen.loggedIn.wallet.`ComposableSingletons$WalletScreenKt` as W
import com.bririria.amethyst.ui.screen.loggedIn.wallet.ComposableSingletonsWalletSendScreenKt as P
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.ComposableSingletonsCashuWalletCreatedScreen as C
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.ComposableSingletonsCashuWalletWizardScreen as Z
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * For lambdas without a receiver, the held value is cast to ComposableLambda and called with the
 * current composer and 0. A value of any other type fails the cast only when its case runs.
 */
private fun p(l: Any, e: Any) = @Composable { (l as ComposableLambda)(currentComposer, 0) } to e

/**
 * Lambdas that need a RowScope receiver get it from a surrounding Row, which is passed as this
 * ahead of the composer.
 */
private fun r(l: Any, e: Any) = @Composable { Row { (l as ComposableLambda)(this, currentComposer, 0) } } to e

/**
 * Lambdas that need a LazyItemScope run inside a single LazyColumn item, whose block supplies that
 * scope. The LazyColumn wraps its one item, so a spacer's height becomes the height of the whole
 * content.
 */
private fun i(l: Any, e: Any) = @Composable { LazyColumn { item { (l as ComposableLambda)(this, currentComposer, 0) } } } to e

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WalletSingletonsTest {
    /**
     * Many expected texts are fragments such as "this device" or "are public", which is enough
     * because the check matches substrings. Repeated texts such as "Cancel" or "Back" are fine,
     * since only the first matching node is taken.
     */
    private val cases = listOf(
        p(W.walletTitle, "Wallet"), p(W.backIcon, "Back"), p(W.addWalletIcon, "Add"),
        r(W.addConnectionButton, "Add connection"), r(W.addWalletButton, "Add wallet"),
        r(W.removeLabel, "Remove"), r(W.removeCancelLabel, "Cancel"), p(W.removeWalletTitle, "Remove wallet?"),
        p(W.removeWalletBody, "this device"), r(W.setDefaultButton, "Set as default"), r(W.renameButton, "Rename"),
        r(W.budgetSetLabel, "Budget set"), p(W.walletNameLabel, "Wallet name"), p(W.deleteIcon, "Delete"),
        r(W.saveLabel, "Save"), r(W.renameCancelLabel, "Cancel"), p(W.renameWalletTitle, "Rename wallet"),
        p(S.backIcon, "Back"), p(S.settingsTitle, "wallet settings"), i(S.spacer8, 8.dp),
        i(S.dangerZoneHeader, "Danger zone"), i(S.spacer24, 24.dp), p(S.stopNutzapsTitle, "Stop nutzaps?"),
        p(S.stopNutzapsBody, "send you nutzaps"), r(S.stopNutzapsLabel, "Stop receiving"),
        r(S.cancelLabel, "Cancel"), r(S.recreateKeyLabel, "Recreate key"), r(S.cancelLabelAlt, "Cancel"),
        r(S.cancelLabelThird, "Cancel"), p(S.recreateKeyTitle, "Recreate wallet key?"),
        p(S.recreateKeyBody, "key is made"), r(S.deleteWalletLabel, "Delete wallet"), r(S.cancelLabelFourth, "Cancel"),
        p(S.importKeyTitle, "Import wallet key?"), p(S.keyFieldLabel, "private key"), p(S.hexPlaceholder, "hex…"),
        p(S.deleteWalletTitle, "Delete wallet?"), p(S.deleteWalletBody, "deletes"), p(S.myMintsRow, "the mints"),
        p(S.someSettingRow, "Some setting"), p(P.sendTitle, "Send"), p(P.backIcon, "Back"), p(P.pasteInvoiceLabel, "Paste invoice"),
        p(P.pasteIcon, "Paste"), r(P.payLabel, "Pay"), r(P.backLabel, "Back"), r(P.backLabelAlt, "Back"),
        r(O.publicConfirmLabel, "I understand"), p(O.publicInfoIcon, "Info"), p(O.publicDialogTitle, "are public"),
        p(O.publicDialogBody, "Bitcoin"), r(O.copyButton, "Copy"), r(O.sendButton, "Send"),
        r(O.dontShowAgainLabel, "show again"), r(O.copyAnywayButton, "Copy anyway"), p(O.copyInfoIcon, "Info"),
        p(O.copyDialogTitle, "are public"), p(O.copyDialogBody, "Bitcoin"), p(Z.wizardTitle, "Set up"),
        p(Z.backIcon, "Back"), r(Z.createWalletLabel, "Create wallet"), r(Z.cashuLabel, "Cashu wallet"),
        r(Z.adoptingButton, "Adopting"), r(Z.useLabel, "Use this wallet"), r(Z.useLabelAlt, "Use this wallet"),
        r(Z.adoptingButtonAlt, "Adopting"), r(Z.setMainLabel, "main wallet"), r(Z.setMainLabelAlt, "main wallet"),
        r(Z.cashuLabelAlt, "Cashu wallet"), r(Z.recoverLabel, "Recover funds"), r(Z.retryLabel, "Retry"),
        r(C.pickMintsLabel, "Pick mints"),
    )

    @Test
    fun everyLambdaShowsItsText() = runComposeUiTest {
        // Starts at the first case so the content has something to show when it is set. Because
        // this is snapshot state, each later write recomposes the Column with the next wrapper.
        var case by mutableStateOf(cases[0].first)
        setAppContent { Column(Modifier.testTag("c")) { case() } }
        for ((content, expected) in cases) {
            case = content
            // The finders wait for the UI to go idle, so the recomposition from the write above
            // lands before the check. A Dp case measures the tagged Column: i(S.spacer8, 8.dp)
            // passes only if the column around the spacer is 8 dp tall.
            if (expected is Dp) onNodeWithTag("c").assertHeightIsEqualTo(expected)
            else onAllNodes(hasText(expected as String, true)).onFirst().assertExists()
        }
    }
}

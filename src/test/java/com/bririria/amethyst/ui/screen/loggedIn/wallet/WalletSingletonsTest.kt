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

private fun p(l: Any, e: Any) = @Composable { (l as ComposableLambda)(currentComposer, 0) } to e

private fun r(l: Any, e: Any) = @Composable { Row { (l as ComposableLambda)(this, currentComposer, 0) } } to e

private fun i(l: Any, e: Any) = @Composable { LazyColumn { item { (l as ComposableLambda)(this, currentComposer, 0) } } } to e

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WalletSingletonsTest {
    private val cases = listOf(
        p(W.`lambda$154753487`, "Wallet"), p(W.`lambda$_1836341580`, "Back"), p(W.`lambda$900877282`, "Add"),
        r(W.`lambda$_1679444281`, "Add connection"), r(W.`lambda$1849901052`, "Add wallet"),
        r(W.`lambda$_1976530683`, "Remove"), r(W.`lambda$_1853249017`, "Cancel"), p(W.`lambda$268314892`, "Remove wallet?"),
        p(W.`lambda$_1817527923`, "this device"), r(W.`lambda$_510529278`, "Set as default"), r(W.`lambda$_535934403`, "Rename"),
        r(W.`lambda$_851274453`, "Budget set"), p(W.`lambda$_855167189`, "Wallet name"), p(W.`lambda$1084048913`, "Delete"),
        r(W.`lambda$_1226335095`, "Save"), r(W.`lambda$220245771`, "Cancel"), p(W.`lambda$250767824`, "Rename wallet"),
        p(S.`lambda$-1449503079`, "Back"), p(S.`lambda$-691248327`, "wallet settings"), i(S.`lambda$-1671770157`, 8.dp),
        i(S.`lambda$237144920`, "Danger zone"), i(S.`lambda$1001351385`, 24.dp), p(S.`lambda$1625141256`, "Stop nutzaps?"),
        p(S.`lambda$1928028647`, "send you nutzaps"), r(S.`lambda$-288239761`, "Stop receiving"),
        r(S.`lambda$317535021`, "Cancel"), r(S.`lambda$-1145116698`, "Recreate key"), r(S.`lambda$1569726246`, "Cancel"),
        r(S.`lambda$1183863844`, "Cancel"), p(S.`lambda$-631962049`, "Recreate wallet key?"),
        p(S.`lambda$-1614955426`, "key is made"), r(S.`lambda$-759254296`, "Delete wallet"), r(S.`lambda$1376795045`, "Cancel"),
        p(S.`lambda$-439030848`, "Import wallet key?"), p(S.`lambda$845802831`, "private key"), p(S.`lambda$2071468624`, "hex…"),
        p(S.`lambda$-246099647`, "Delete wallet?"), p(S.`lambda$-1229093024`, "deletes"), p(S.`lambda$-1784146657`, "the mints"),
        p(S.`lambda$1923401077`, "Some setting"), p(P.lambda1, "Send"), p(P.lambda2, "Back"), p(P.lambda3, "Paste invoice"),
        p(P.lambda4, "Paste"), r(P.lambda5, "Pay"), r(P.lambda6, "Back"), r(P.lambda7, "Back"),
        r(O.`lambda$1279512944`, "I understand"), p(O.`lambda$1288494582`, "Info"), p(O.`lambda$814468599`, "are public"),
        p(O.`lambda$340442616`, "Bitcoin"), r(O.`lambda$_51823554`, "Copy"), r(O.`lambda$999888512`, "Send"),
        r(O.`lambda$691771964`, "show again"), r(O.`lambda$_2035661457`, "Copy anyway"), p(O.`lambda$2057884190`, "Info"),
        p(O.`lambda$_1535148513`, "are public"), p(O.`lambda$_833213920`, "Bitcoin"), p(Z.lambdaNeg1459348050, "Set up"),
        p(Z.lambda901312078, "Back"), r(Z.lambdaNeg1087339704, "Create wallet"), r(Z.lambda1472573384, "Cashu wallet"),
        r(Z.lambdaNeg314535105, "Adopting"), r(Z.lambda264231040, "Use this wallet"), r(Z.lambda842997185, "Use this wallet"),
        r(Z.lambdaNeg760928651, "Adopting"), r(Z.lambda1345462461, "main wallet"), r(Z.lambda911498780, "main wallet"),
        r(Z.lambda816119549, "Cashu wallet"), r(Z.lambda2060738970, "Recover funds"), r(Z.lambda1476242499, "Retry"),
        r(C.lambda1900500654, "Pick mints"),
    )

    @Test
    fun everyLambdaShowsItsText() = runComposeUiTest {
        var case by mutableStateOf(cases[0].first)
        setAppContent { Column(Modifier.testTag("c")) { case() } }
        for ((content, expected) in cases) {
            case = content
            if (expected is Dp) onNodeWithTag("c").assertHeightIsEqualTo(expected)
            else onAllNodes(hasText(expected as String, true)).onFirst().assertExists()
        }
    }
}

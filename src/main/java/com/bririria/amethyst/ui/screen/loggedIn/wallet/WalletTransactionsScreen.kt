/*
 * Shows the wallet's payments as a scrolling list and starts loading them from the account's
 * relays when the screen is first shown. Data flows from viewModel.load into whatever state the
 * caller passes as transactions, and this screen only reads that state.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** The wallet's payments, newest first: amount in or out and the note sent with it. */
@Composable
fun WalletTransactionsScreen(
    viewModel: WalletViewModel,
    listState: LazyListState,
    transactions: State<List<WalletTransaction>>,
    state3: State<*>,
    accountViewModel: AccountViewModel,
    nav: INav,
    state4: State<*>,
    state5: State<*>,
    state6: State<*>,
    padding: PaddingValues,
): Any {
    // The effect is keyed on viewModel, so load runs once per view model while the screen stays
    // composed, and again only if a different view model is passed.
    LaunchedEffect(viewModel) { viewModel.load(accountViewModel.account) }
    return LazyColumn(state = listState, contentPadding = padding) {
        // Reading transactions.value here redraws the list whenever it changes. An incoming 21-sat
        // payment with the note "thanks" shows as "+21 sats thanks".
        items(transactions.value) { Text((if (it.incoming) "+" else "-") + "${it.sats} sats ${it.comment}") }
    }
}

/*
 * Picks the card for the item at a lazy-list index and builds that row's callbacks. An approve or
 * deny tap launches the view model's decision on the supplied coroutine scope, then reports the
 * result in the snackbar. Open goes to the view model's tracker, and retry feeds any item that
 * retry returns into retrigger.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders one agent work item: a gate card for items awaiting approval
 * (inline approve/deny), a work card for everything else.
 */
class AgentWorkItemContent(
    val items: List<AgentWorkItem>,
    val me: String,
    val canWrite: Boolean,
    val accountViewModel: AccountViewModel,
    val nav: INav,
    val coroutineScope: CoroutineScope,
    val viewModel: AgentWorkBoardViewModel,
    val snackbar: SnackbarHostState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within the bounds of items, or this lookup throws.
        val item = items[index]
        if (item.state == AgentWorkState.NEEDS_APPROVAL) {
            // Remembered per coroutine scope, view model and item, so the card receives the same
            // lambda across recompositions until one of these changes.
            val onApprove: (Boolean) -> Unit =
                remember(coroutineScope, viewModel, item) {
                    { grant: Boolean ->
                        coroutineScope.launch {
                            val ok = viewModel.decide(item, approved = grant)
                            // The result and grant together pick the message: for example, ok true
                            // with grant false shows the denial text.
                            showDecisionSnackbar(snackbar, ok, grant)
                        }
                    }
                }
            GateCard(
                scope = scope,
                item = item,
                me = me,
                canWrite = canWrite,
                accountViewModel = accountViewModel,
                nav = nav,
                onApprove = onApprove,
            )
        } else {
            val onOpen: () -> Unit =
                remember(viewModel, item) {
                    { viewModel.tracker.open(item) }
                }
            // Retrigger runs only when retry returns a non-null item; a null result makes the tap
            // do nothing.
            val onRetry: () -> Unit =
                remember(viewModel, item) {
                    { viewModel.retry(item)?.let(viewModel::retrigger) }
                }
            WorkCard(
                scope = scope,
                item = item,
                accountViewModel = accountViewModel,
                nav = nav,
                onOpen = onOpen,
                onRetry = onRetry,
                canWrite = canWrite,
            )
        }
    }
}

package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import kotlinx.coroutines.launch

/** The board's sections: items waiting for the account's approval, and all other work. */
enum class AgentWorkKind { APPROVALS, TASKS }

@Composable
fun content(kind: AgentWorkKind, changed: Int): Any = Text(if (kind == AgentWorkKind.APPROVALS) "Waiting for approval" else "Tasks")

/** The account's agent tasks, approvals first; the button files a new task. */
@Composable
fun AgentWorkBoardScreen(accountViewModel: AccountViewModel, nav: INav) {
    val account = accountViewModel.account
    val viewModel = remember { AgentWorkBoardViewModel(account) }
    DisposableEffect(viewModel) { WatchingDisposable(viewModel) }
    val items by viewModel.items.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    var filing by remember { mutableStateOf(false) }
    val canWrite = account.signer.keyPair.privKey != null
    Scaffold(
        topBar = { TopBarWithBackButton("Agent work", nav) },
        snackbarHost = { SnackbarHost(snackbar) },
        floatingActionButton = { ExtendedFloatingActionButton({ filing = true }) { JobBoardScreenComposables.addIcon(); JobBoardScreenComposables.newTask() } },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            items.partition { it.state == AgentWorkState.NEEDS_APPROVAL }.toList().zip(AgentWorkKind.entries).forEach { (list, kind) ->
                if (list.isNotEmpty()) item { content(kind, 0) }
                val row = AgentWorkItemContent(list, account.signer.pubKey, canWrite, accountViewModel, nav, account.scope, viewModel, snackbar)
                items(list.size) { row(this, it) }
            }
        }
    }
    if (filing) {
        var prompt by remember { mutableStateOf("") }
        val board = ComposableSingletonsAgentWorkBoardScreen
        AlertDialog(
            { filing = false },
            {
                TextButton({
                    filing = false
                    account.scope.launch { if (viewModel.file(prompt)) showTaskFiledSnackbar(snackbar, false) else showTaskFailedSnackbar(snackbar) }
                }, content = JobBoardScreenComposables.fileTask)
            },
            dismissButton = { TextButton({ filing = false }, content = JobBoardScreenComposables.cancel) },
            title = board.newTaskLabel,
            text = { OutlinedTextField(prompt, { prompt = it }, label = JobBoardScreenComposables.whatShouldWeBuild, placeholder = board.taskPromptPlaceholder) },
        )
    }
}

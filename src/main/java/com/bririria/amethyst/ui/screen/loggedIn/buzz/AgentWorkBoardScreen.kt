/*
 * Drives the agent work board and the workflows screen from AgentWorkBoardViewModel, and each
 * screen runs WatchingDisposable for its own instance inside a DisposableEffect. The board shows
 * either the list, split into items awaiting approval and all others, or one opened item. The
 * opened item is held in the view model's tracker, so back clears it rather than leaving the
 * screen. A dialog gathers a prompt and people and files the task in the account's scope,
 * reporting by snackbar. The workflows screen lists the account's definitions and runs, and one
 * Int chooses between its two dialogs.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.foundation.lazy.LazyColumn
import android.content.*
import android.net.Uri
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.ui.*
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.screen.loggedIn.napplets.label
import com.bririria.amethyst.commons.model.*
import com.bririria.amethyst.ui.note.types.*
import com.bririria.quartz.nip01Core.core.*
import com.bririria.quartz.nip01Core.relay.filters.Filter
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
    // The remember call has no keys, so the view model is built from the first account seen and
    // kept while the screen stays composed.
    val viewModel = remember { AgentWorkBoardViewModel(account) }
    DisposableEffect(viewModel) { WatchingDisposable(viewModel) }
    val items by viewModel.items.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    var filing by remember { mutableStateOf(false) }
    // Writing is allowed only when the signer's key pair holds a private key, and the rows receive
    // this flag.
    val canWrite = account.signer.keyPair.privKey != null
    // The tracker names the open item, and the copy with the same id in the live list replaces it
    // so the detail shows the current state. If the list lacks it, the tracker's own copy is
    // shown.
    val opened = viewModel.tracker.opened.collectAsState().value?.let { o -> items.find { it.id == o.id } ?: o }
    // While an item is open, the top bar gets a nav that delegates to nav but turns popBack into
    // clearing the tracker, so back returns to the list.
    Scaffold(
        topBar = { TopBarWithBackButton("Agent work", if (opened == null) nav else object : INav by nav { override fun popBack() { viewModel.tracker.opened.value = null } }) },
        snackbarHost = { SnackbarHost(snackbar) },
        floatingActionButton = { ExtendedFloatingActionButton({ filing = true }) { JobBoardScreenComposables.addIcon(); JobBoardScreenComposables.newTask() } },
    ) { padding ->
        if (opened != null) {
            Column(Modifier.padding(padding)) {
                TextActions(listOfNotNull(opened.prompt, label(opened.state), opened.status?.content))
                ViewPrButton(opened, ComposableSingletonsAgentWorkBoardScreen.viewPrButtonContent)
            }
        } else LazyColumn(Modifier.padding(padding)) {
            // partition gives (awaiting approval, everything else), and zip pairs the two lists
            // with the enum in declaration order. With A awaiting, B working and C awaiting,
            // APPROVALS gets [A, C] and TASKS gets [B].
            items.partition { it.state == AgentWorkState.NEEDS_APPROVAL }.toList().zip(AgentWorkKind.entries).forEach { (list, kind) ->
                if (list.isNotEmpty()) item { content(kind, 0) }
                // One row renderer is built per section from that section's list and called with
                // each index.
                val row = AgentWorkItemContent(list, account.signer.pubKey, canWrite, accountViewModel, nav, account.scope, viewModel, snackbar)
                items(list.size) { row(this, it) }
            }
        }
    }
    // The prompt, the people and the picker flag are remembered inside this branch, so closing the
    // dialog drops them and the next dialog starts empty.
    if (filing) {
        var prompt by remember { mutableStateOf("") }
        var people by remember { mutableStateOf(listOf<User>()) }
        var adding by remember { mutableStateOf(false) }
        // A picked user is appended, repeats included, and the picker closes.
        if (adding) AddPeopleDialog({ people = people + it; adding = false }) { adding = false }
        val board = ComposableSingletonsAgentWorkBoardScreen
        AlertDialog(
            { filing = false },
            {
                TextButton({
                    // The dialog closes before filing. The work runs in the account's scope rather
                    // than this screen's, and its Boolean result chooses the success or the
                    // failure snackbar.
                    filing = false
                    account.scope.launch { if (viewModel.file(prompt, people.map { it.pubkeyHex })) showTaskFiledSnackbar(snackbar, false) else showTaskFailedSnackbar(snackbar) }
                }, content = JobBoardScreenComposables.fileTask)
            },
            dismissButton = { TextButton({ filing = false }, content = JobBoardScreenComposables.cancel) },
            title = board.newTaskLabel,
            text = {
                Column {
                    OutlinedTextField(prompt, { prompt = it }, label = JobBoardScreenComposables.whatShouldWeBuild, placeholder = board.taskPromptPlaceholder)
                    people.forEach { Text(it.toBestDisplayName()) }
                    TextButton({ adding = true }) { Text("Add people") }
                }
            },
        )
    }
}

/** [content] as a button opening the `r` link of [item]'s latest status, if any. */
@Composable
fun ViewPrButton(item: AgentWorkItem, content: @Composable RowScope.() -> Unit) {
    val context = LocalContext.current
    // Renders nothing when there is no status or the status has no r tag, and only the first r
    // value is used.
    val url = item.status?.tagValues("r")?.firstOrNull() ?: return
    TextButton({ context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }, content = content)
}

/** Searches the users the app knows by name or npub; a tap hands one to [onAdd]. */
@Composable
fun AddPeopleDialog(onAdd: (User) -> Unit, onClose: () -> Unit) = with(ComposableSingletonsBuzzAddPeopleDialog) {
    var query by remember { mutableStateOf("") }
    val found = LocalCache.findUsers(query)
    // The confirm slot is empty, and tapping a result calls onAdd without closing, which leaves
    // closing to the caller.
    AlertDialog(onClose, emptyContent, dismissButton = { TextButton(onClose, content = cancelLabel) }, text = {
        Column {
            OutlinedTextField(query, { query = it }, leadingIcon = searchIcon, placeholder = searchHint)
            if (found.isEmpty()) emptyResultsText()
            found.forEach { Text(it.toBestDisplayName(), Modifier.clickable { onAdd(it) }.padding(8.dp)) }
        }
    })
}

/** Workflow definitions and their runs: define one, start a run, decide on, cancel or view runs. */
@Composable
fun WorkflowsScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    val account = accountViewModel.account
    val viewModel = remember { AgentWorkBoardViewModel(account) }
    DisposableEffect(viewModel) { WatchingDisposable(viewModel) }
    // Takes only workflow events authored by the account, and skips notes whose event has not
    // loaded.
    val workflows = relayNotes(accountViewModel, Filter(authors = listOf(account.signer.pubKey), kinds = listOf(AgentWorkEvents.WORKFLOW))).mapNotNull { it.event.value }
    var dialog by remember { mutableStateOf(0) }
    var name by remember { mutableStateOf("") }
    var text by remember { mutableStateOf("") }
    var picked by remember { mutableStateOf<Event?>(null) }
    val c = ComposableSingletons
    TopBarWithBackButton("Workflows", nav)
    TextButton({ dialog = 1 }) { c.newDefIcon(); c.newDefLabel() }
    TextButton({ dialog = 2 }) { c.addIcon(); c.newRunLabel() }
    // A run is any item that names a workflow, which is what makes the !! below hold.
    val runs = viewModel.items.collectAsState().value.filter { it.workflow != null }
    // Each decision is signed and sent through launchSigner, so a signer failure becomes a toast.
    runs.forEach { run ->
        val decide = { status: String -> accountViewModel.launchSigner { viewModel.decide(run, status) } }
        // Only the earliest run awaiting approval counts as first, and it gets its own approve and
        // deny labels.
        val first = run == runs.firstOrNull { it.state == AgentWorkState.NEEDS_APPROVAL }
        Text("${Address.parse(run.workflow!!)?.dTag}: ${run.prompt} (${label(run.state)})", Modifier.padding(16.dp, 8.dp))
        Row {
            // A run awaiting approval can be approved or denied, a working run cancelled and a
            // done run viewed; other states get no buttons.
            when (run.state) {
                AgentWorkState.NEEDS_APPROVAL -> {
                    Button({ decide("approved") }, content = if (first) c.firstApproveLabel else c.approveLabel)
                    TextButton({ decide("denied") }, content = if (first) c.firstDenyLabel else c.denyLabel)
                }
                AgentWorkState.WORKING -> TextButton({ decide("cancelled") }, content = c.cancelLabel)
                AgentWorkState.DONE -> ViewPrButton(run, c.viewPrLabel)
                else -> {}
            }
        }
    }
    // Closing resets the dialog choice, the name and the text but keeps picked, so the next run
    // dialog opens with the last workflow still selected.
    val close = { dialog = 0; name = ""; text = "" }
    if (dialog == 1) AlertDialog(close, {
        // Saves a workflow event whose d tag is the name and whose content is the text, and the
        // button is enabled only for a non-blank name.
        TextButton({ accountViewModel.signAndSend(AgentWorkEvents.WORKFLOW, arrayOf(arrayOf("d", name)), text); close() }, enabled = name.isNotBlank()) { Text("Save") }
    }, dismissButton = { TextButton(close, content = c.defCancelLabel) }, title = c.newDefLabel, text = {
        Column {
            OutlinedTextField(name, { name = it }, label = c.defNameLabel, placeholder = c.defNameHint)
            OutlinedTextField(text, { text = it }, label = c.defYamlLabel, minLines = 3)
        }
    })
    if (dialog == 2) AlertDialog(close, {
        // The enabled check guarantees that picked is set. The run is filed with an address built
        // from the picked event's kind, author and d tag, and the outcome of file is not shown.
        TextButton({ val (w, prompt) = picked!! to text; account.scope.launch { viewModel.file(prompt, workflow = Address(w.kind, w.pubKey, w.dTag()).toValue()) }; close() }, enabled = picked != null && text.isNotBlank(), content = c.startRunLabel)
    }, dismissButton = { TextButton(close, content = c.cancelLabel) }, title = c.newRunLabel, text = {
        Column {
            c.pickerLabel()
            workflows.distinctBy { it.dTag() }.forEach { w -> Row { RadioButton(picked == w, { picked = w }); Text(w.dTag()) } }
            OutlinedTextField(text, { text = it }, label = c.taskLabel)
        }
    })
}

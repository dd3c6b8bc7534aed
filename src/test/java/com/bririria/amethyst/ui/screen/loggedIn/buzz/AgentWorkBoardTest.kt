/*
 * Exercises the agent work board: item rows that publish approval decisions and retries, the board
 * screen's task-filing flow, and the view model's merge of tasks with status events. It also
 * checks the snackbar messages and the labels held by several lambda holders. Published events
 * land in the local relay's store, which the tests query by kind to confirm each publish. The
 * watching test seeds the store before building the view model, publishes through the client, then
 * disposes the watch and checks that later tasks are ignored.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.waitUntilExactlyOneExists
import androidx.compose.ui.test.hasText
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.signers.NostrSigner
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AgentWorkBoardTest {
    private val accountViewModel = mockAccountViewModel()
    private val account = accountViewModel.account
    private val store = Amethyst.instance.localRelay.store.store
    private val me = account.signer.pubKey

    @Test
    fun rowsDecideOpenAndRetry() = runComposeUiTest {
        val vm = AgentWorkBoardViewModel(account)
        val gated = AgentWorkItem("a".repeat(64), me, "Fix the build", AgentWorkState.NEEDS_APPROVAL)
        val failed = AgentWorkItem("b".repeat(64), me, "Add a test", AgentWorkState.FAILED)
        val snackbar = SnackbarHostState()
        // AgentWorkItemContent gives back a row lambda taking the lazy item scope and an index, so
        // items(2) draws both work items.
        val row = AgentWorkItemContent(listOf(gated, failed), me, true, accountViewModel, EmptyNav(), account.scope, vm, snackbar)
        setAppContent { LazyColumn { items(2) { row(this, it) } } }
        onNodeWithText("Approve & open PR").performClick()
        // The snackbar appearing marks the end of the approve flow; exactly one decision event
        // must be stored by then.
        waitUntil(timeoutMillis = 5000) { snackbar.currentSnackbarData != null }
        val decision = store.query(Filter(kinds = listOf(AgentWorkEvents.DECISION))).single()
        // The decision must point at the gated item through its e tag and carry status "approved".
        // Both tag lists are joined so one assertion covers them.
        assertEquals(listOf(gated.id, "approved"), decision.tagValues("e") + decision.tagValues("status"))
        onNodeWithText("Add a test").performClick()
        // Clicking a row's prompt must open that item in the tracker.
        assertEquals(failed, vm.tracker.opened.value)
        onNodeWithText("Retry").performClick()
        // Retrying the failed item must publish a fresh task event whose content is the same
        // prompt.
        waitUntil(timeoutMillis = 5000) { store.query(Filter(kinds = listOf(AgentWorkEvents.TASK))).any { it.content == "Add a test" } }
    }

    @Test
    fun boardFilesATask() = runComposeUiTest {
        setAppContent { AgentWorkBoardScreen(accountViewModel, EmptyNav()) }
        onNodeWithText("New task").performClick()
        onNodeWithText("What should we build?").performTextInput("Ship it")
        onNodeWithText("File task").performClick()
        waitUntilExactlyOneExists(hasText("Task filed"), 5000)
    }

    @Test
    fun watchingKeepsNewestStatesUntilDisposed() = runBlocking {
        val task = account.signer.sign(AgentWorkEvents.TASK, emptyArray(), "first", 100)
        val runner = NostrSigner(KeyPair())
        store.insert(task)
        // The statuses come from another key, with created_at 300 and 200, and are inserted newest
        // first. The board must show needs_approval, the newer status, not the later-inserted
        // working.
        listOf(300L to "needs_approval", 200L to "working").forEach { (at, state) ->
            store.insert(runner.sign(AgentWorkEvents.STATUS, arrayOf(arrayOf("e", task.id), arrayOf("p", me), arrayOf("status", state)), "", at))
        }
        val vm = AgentWorkBoardViewModel(account)
        suspend fun file(prompt: String) = account.client.publish(account.signer.sign(AgentWorkEvents.TASK, emptyArray(), prompt), account.outboxRelays.value)
        file("second")
        // The freshly published task has no status yet, so it lists as FILED, ahead of the older
        // first task.
        assertEquals(listOf("second" to AgentWorkState.FILED, "first" to AgentWorkState.NEEDS_APPROVAL), vm.items.value.map { it.prompt to it.state })
        // After disposal, further publishes must not reach items, so the count stays at two.
        WatchingDisposable(vm).dispose()
        file("third")
        assertEquals(2, vm.items.value.size)
    }

    @Test
    fun snackbarsSayWhatHappened() = runBlocking {
        val host = SnackbarHostState()
        listOf(
            suspend { showTaskFiledSnackbar(host, true) } to "Task filed — it'll pause for approval",
            suspend { showTaskFiledSnackbar(host, false) } to "Task filed",
            suspend { showTaskFailedSnackbar(host) } to "Couldn't file the task — check you can post here",
            suspend { showDecisionSnackbar(host, true, true) } to "Approved — the runner is opening a pull request",
            suspend { showDecisionSnackbar(host, true, false) } to "Denied — the work was discarded",
            suspend { showDecisionSnackbar(host, false, true) } to "Couldn't publish your decision — check you can post here",
        ).forEach { (show, message) ->
            val shown = launch(start = CoroutineStart.UNDISPATCHED) { show() }
            // UNDISPATCHED runs show until it suspends inside showSnackbar, so the message is
            // already current when it is read.
            assertEquals(message, host.currentSnackbarData?.visuals?.message)
            // Dismissing resumes the suspended call and join waits for it, so the next message
            // never queues behind this one.
            host.currentSnackbarData?.dismiss()
            shown.join()
        }
    }

    /**
     * An unchecked cast to whatever lambda type the call site asks for.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.cast() = this as T

    @Test
    fun singletonsShowTheirLabels() = runComposeUiTest {
        // Reads every function-typed field from the four holders by reflection. Fields of type
        // Function3 are flagged as row-scoped; all others are treated as plain content.
        val lambdas = listOf(ComposableSingletons, ComposableSingletonsAgentWorkBoardScreen, JobBoardScreenComposables, ComposableSingletonsBuzzAddPeopleDialog).flatMap { o -> o.javaClass.declaredFields.filter { Function::class.java.isAssignableFrom(it.type) }.map { it.isAccessible = true; it.get(o) to (it.type == Function3::class.java) } }
        // Row-scoped lambdas are called inside a Row to supply their receiver. All the lambdas are
        // composed together in one column.
        setAppContent { Column { lambdas.forEach { (l, row) -> if (row) Row { l.cast<@Composable RowScope.() -> Unit>()() } else l.cast<@Composable () -> Unit>()() } } }
        listOf(
            "New workflow run", "Task", "Workflow", "New workflow definition", "Workflow name", "e.g. Review and merge", "Workflow definition (YAML)",
            "What should it do?", "What should we build?", "No people found", "Search people to add", "Start run", "Approve & open PR", "File task",
        ).forEach { onNodeWithText(it).assertExists() }
        // These labels recur across several lambdas, so exact counts catch a missing or an extra
        // one; for example, Cancel must appear five times.
        mapOf("New task" to 2, "Deny" to 3, "Approve and open PR" to 2, "Cancel" to 5, "View PR" to 3).forEach { (text, n) -> onAllNodesWithText(text).assertCountEquals(n) }
    }
}

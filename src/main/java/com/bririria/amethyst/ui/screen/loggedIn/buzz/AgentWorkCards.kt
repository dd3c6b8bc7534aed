/*
 * Card composables for the agent work board: GateCard shows a task paused for approval, and
 * WorkCard shows any other task with its state. Both only report taps through callbacks, so the
 * caller decides what approving, opening or retrying does. canWrite hides the actions from an
 * account that cannot post.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.napplets.label

/**
 * Shared by both cards: full width with an 8 dp margin.
 */
private val cardModifier = Modifier.fillMaxWidth().padding(8.dp)

/** A work item paused for approval; its author, when able to post, approves or denies it here. */
@Composable
fun GateCard(scope: LazyItemScope, item: AgentWorkItem, me: String, canWrite: Boolean, accountViewModel: AccountViewModel, nav: INav, onApprove: (Boolean) -> Unit) {
    Card(cardModifier) {
        Column(Modifier.padding(12.dp)) {
            Text(item.prompt)
            Text("Waiting for approval")
            // The buttons show only when the account can post and wrote the task itself; anyone
            // else sees the prompt and the waiting line.
            if (canWrite && item.author == me) {
                Row {
                    // Approve calls onApprove(true) and deny calls onApprove(false).
                    Button({ onApprove(true) }, content = ComposableSingletonsAgentWorkBoardScreen.approveButtonContent)
                    TextButton({ onApprove(false) }, content = ComposableSingletonsAgentWorkBoardScreen.denyLabel)
                }
            }
        }
    }
}

/** A work item and its state; a tap opens it, and a failed one can be filed again. */
@Composable
fun WorkCard(scope: LazyItemScope, item: AgentWorkItem, accountViewModel: AccountViewModel, nav: INav, onOpen: () -> Unit, onRetry: () -> Unit, canWrite: Boolean) {
    // Passing onOpen to Card makes the whole card clickable.
    Card(onOpen, cardModifier) {
        Column(Modifier.padding(12.dp)) {
            Text(item.prompt)
            Text(label(item.state))
            // Retry shows only for a FAILED item when the account can post.
            if (canWrite && item.state == AgentWorkState.FAILED) TextButton(onRetry) { Text("Retry") }
        }
    }
}

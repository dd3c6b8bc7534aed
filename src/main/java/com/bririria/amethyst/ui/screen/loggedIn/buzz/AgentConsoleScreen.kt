/*
 * Renders agent-console values as single text lines, with the content overload chosen by argument
 * type: usage summary, observer row or token totals.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.buzz.AgentUsageSummary
import com.bririria.amethyst.commons.model.buzz.TokenTotals

class AgentConsoleViewModel : ViewModel() {
    /** Someone watching the agent and what they are doing. */
    class ObserverRow(val name: String, val status: String)
}

/**
 * The token count adds input and output, so 120 in and 30 out shows "150 tokens".
 */
@Composable
fun content(summary: AgentUsageSummary, changed: Int): Any = Text("${summary.tasks} tasks · ${summary.tokens.input + summary.tokens.output} tokens")

@Composable
fun content(row: AgentConsoleViewModel.ObserverRow, changed: Int): Any = Text("${row.name}: ${row.status}")

@Composable
fun content(totals: TokenTotals, changed: Int): Any = Text("${totals.input} in · ${totals.output} out")

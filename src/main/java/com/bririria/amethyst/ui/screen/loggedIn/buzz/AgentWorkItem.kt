/*
 * Defines the event kinds, the states a runner can report, and the item the board shows for each
 * task. AgentWorkBoardViewModel builds AgentWorkItem values from TASK and STATUS events.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey

/**
 * The board's events: the account files a [TASK] (the prompt as content); a runner reports on it
 * with a [STATUS] tagged `e` task, `p` task author and `status` one of [AgentWorkState] in lower
 * case; the account answers a gated task with a [DECISION] tagged `e` task and `status`
 * approved, denied or cancelled. A [TASK] tagged `a` with a [WORKFLOW] (name as `d`, YAML as
 * content) runs it.
 */
object AgentWorkEvents {
    const val TASK = 5600
    const val STATUS = 7600
    const val DECISION = 7601
    const val WORKFLOW = 35600
}

/**
 * The lowercased names are the status tag values the board matches, so NEEDS_APPROVAL is written
 * needs_approval. FILED is also what a task shows before any status.
 */
enum class AgentWorkState { FILED, WORKING, NEEDS_APPROVAL, DONE, DENIED, FAILED }

/** A task of the account's (or tagging it), the state its runner last reported, the [workflow] it runs and the runner's latest [status]. */
data class AgentWorkItem(val id: HexKey, val author: HexKey, val prompt: String, val state: AgentWorkState, val workflow: String? = null, val status: Event? = null)

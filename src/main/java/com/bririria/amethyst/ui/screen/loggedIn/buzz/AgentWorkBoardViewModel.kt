/*
 * Keeps a live list of the account's agent work items built from relay events, and publishes the
 * account's own task and decision events. Construction opens a relay subscription whose callback
 * feeds consume. consume merges each event into the task and status maps, then rebuilds items from
 * both. The board reads items and tracker, and calls stopWatching when it is done. Every write
 * goes through publish, which signs with the account's signer and reports whether any outbox relay
 * accepted the event.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.client.SubscriptionListener
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.signers.SignerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Which work item the board has open. */
class AgentWorkTracker {
    /**
     * Null until open is first called; after that it holds the item last opened.
     */
    val opened = MutableStateFlow<AgentWorkItem?>(null)

    fun open(item: AgentWorkItem) {
        opened.value = item
    }
}

/** The account's agent tasks, kept live from its relays until [stopWatching]. */
class AgentWorkBoardViewModel(val account: Account) : ViewModel() {
    private val me = account.signer.pubKey
    /**
     * Tasks by event id. putIfAbsent keeps the first copy received when several relays deliver the
     * same task.
     */
    private val tasks = HashMap<HexKey, Event>()
    /**
     * Latest status per task id, keyed by the status event's first e tag. A status that arrives
     * before its task is kept and applies once the task arrives.
     */
    private val statuses = HashMap<HexKey, Event>()
    val items = MutableStateFlow<List<AgentWorkItem>>(emptyList())
    val tracker = AgentWorkTracker()

    /**
     * Opened once, at construction, on the outbox relays as they are at that moment. It asks for
     * tasks the account wrote, tasks tagging it, and statuses tagging it.
     */
    private val watching = account.client.subscribe(
        account.outboxRelays.value,
        listOf(Filter(authors = listOf(me), kinds = listOf(AgentWorkEvents.TASK)), Filter(kinds = listOf(AgentWorkEvents.TASK), tags = mapOf("p" to listOf(me))), Filter(kinds = listOf(AgentWorkEvents.STATUS), tags = mapOf("p" to listOf(me)))),
        object : SubscriptionListener {
            override fun onEvent(event: Event, relay: NormalizedRelayUrl) = consume(event)
        },
    )

    /**
     * Serialises relay callbacks, so the two maps and the rebuilt list never take two events at
     * once.
     */
    @Synchronized
    private fun consume(event: Event) {
        if (event.kind == AgentWorkEvents.TASK) {
            tasks.putIfAbsent(event.id, event)
        } else {
            // A non-task event with no e tag is dropped before the list is rebuilt.
            val task = event.tagValues("e").firstOrNull() ?: return
            // Takes only a strictly newer status. With none stored the bound is -1, so any status
            // wins; on an equal createdAt the stored one stays.
            if ((statuses[task]?.createdAt ?: -1) < event.createdAt) statuses[task] = event
        }
        items.value = tasks.values.sortedByDescending { it.createdAt }.map { task ->
            val status = statuses[task.id]?.tagValues("status")?.firstOrNull()
            // The state is the enum entry whose lowercased name equals the status tag, so
            // needs_approval gives NEEDS_APPROVAL. No status, no tag or an unknown word gives
            // FILED.
            AgentWorkItem(task.id, task.pubKey, task.content, AgentWorkState.entries.find { it.name.lowercase() == status } ?: AgentWorkState.FILED, task.tagValues("a").firstOrNull(), statuses[task.id])
        }
    }

    fun stopWatching() = account.client.unsubscribe(watching)

    private suspend fun publish(kind: Int, tags: Array<Array<String>>, content: String): Boolean =
        try {
            // True when at least one relay in the returned map reported success. A signer refusal
            // gives false; other exceptions reach the caller.
            account.client.publish(account.signer.sign(kind, tags, content), account.outboxRelays.value).containsValue(true)
        } catch (e: SignerException) {
            false
        }

    /** Publishes the account's answer to a gated item; false when no relay took it. */
    suspend fun decide(item: AgentWorkItem, approved: Boolean) = decide(item, if (approved) "approved" else "denied")

    /** Publishes the account's [status] for [item]: approved, denied, or cancelled for a running one. */
    suspend fun decide(item: AgentWorkItem, status: String) = publish(AgentWorkEvents.DECISION, arrayOf(arrayOf("e", item.id), arrayOf("status", status)), "")

    /** Files a new task tagging [people], a run of [workflow] when given; false when no relay took it. */
    suspend fun file(prompt: String, people: List<HexKey> = emptyList(), workflow: String? = null) =
        publish(AgentWorkEvents.TASK, (people.map { arrayOf("p", it) } + listOfNotNull(workflow?.let { arrayOf("a", it) })).toTypedArray(), prompt)

    /** The prompt to file again when [item] failed, else null. */
    fun retry(item: AgentWorkItem) = item.prompt.takeIf { item.state == AgentWorkState.FAILED }

    fun retrigger(prompt: String) {
        // Runs on the IO dispatcher and drops the result. The new task carries only the prompt,
        // with no p or a tags.
        viewModelScope.launch(Dispatchers.IO) { publish(AgentWorkEvents.TASK, emptyArray(), prompt) }
    }
}

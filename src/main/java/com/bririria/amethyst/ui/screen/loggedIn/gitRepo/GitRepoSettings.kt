/*
 * Saves a repository's edited settings by signing a new version of its event. The kind and content
 * stay the same, the edited keys are rebuilt from the form fields, and every other tag is kept.
 * The signing runs in launchSigner, and onDone is called without waiting for it.
 */
package com.bririria.amethyst.ui.screen.loggedIn.gitRepo

import androidx.compose.runtime.MutableState
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip34Git.repository.GitRepositoryEvent

/** Saves the settings: [event] again with the edited fields (web, clone and relays as lists), other tags kept; then [onDone]. */
fun `GitRepoSettings$lambda$7$0`(accountViewModel: AccountViewModel, event: GitRepositoryEvent, onDone: () -> Unit, name: MutableState<String>, description: MutableState<String>, web: MutableState<String>, clone: MutableState<String>, relays: MutableState<String>): Any {
    // Name and description are trimmed into one value each. Web, clone and relays are split on
    // runs of whitespace or commas, so "a, b c" gives a, b and c.
    val edited = mapOf("name" to listOf(name.value.trim()), "description" to listOf(description.value.trim())) +
        mapOf("web" to web, "clone" to clone, "relays" to relays).mapValues { it.value.value.split(Regex("[\\s,]+")) }
    // Tags with an edited key are dropped and rebuilt after the kept ones, and empty values are
    // removed. A leading separator, as in " a", yields an empty piece that is filtered out. A key
    // left with no values loses its tag, so clearing a field deletes that tag.
    val tags = event.tags.filter { it[0] !in edited } + edited.map { (key, values) -> arrayOf(key, *values.filter(String::isNotEmpty).toTypedArray()) }.filter { it.size > 1 }
    val account = accountViewModel.account
    accountViewModel.launchSigner { account.send(account.signer.sign(event.kind, tags.toTypedArray(), event.content)) }
    onDone()
    return Unit
}

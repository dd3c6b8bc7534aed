/*
 * Forwards a nostr: link from an incoming intent to a suspending handler, launched in the given
 * scope.
 */
package com.bririria.amethyst.ui.screen.loggedOff.login

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** While nobody is logged in, a nostr: link the app is opened with goes to [onURI]. */
fun openNostrUriIntent(scope: CoroutineScope, onURI: suspend (String) -> Unit, context: Context, intent: Intent) {
    // A missing data URI, or one that doesn't start with the lower-case prefix, ends the call
    // without launching anything.
    val uri = intent.data?.toString()?.takeIf { it.startsWith("nostr:") } ?: return
    scope.launch { onURI(uri) }
}

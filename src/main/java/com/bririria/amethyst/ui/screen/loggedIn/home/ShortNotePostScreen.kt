/*
 * Posting and sharing kind 1 notes just forwards to the editor view model: submit gets every
 * argument and its result comes back unchanged, and share gets only the intent.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home

import android.content.Context
import android.content.Intent
import com.bririria.amethyst.ui.actions.PostEditorViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import kotlinx.coroutines.CoroutineScope

/** A new short text note (kind 1). */
class ShortNotePostViewModel : PostEditorViewModel(1)

/**
 * Arguments reach submit in the order received, so callers must keep to its parameter order.
 */
fun submitPost(vm: ShortNotePostViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)

fun shareIntoNote(vm: ShortNotePostViewModel, scope: CoroutineScope, context: Context, intent: Intent) = vm.share(intent)

/*
 * Posts comments on any event: the view model supplies the NIP-22 tags, and the two functions hand
 * submit and share straight to it.
 */
package com.bririria.amethyst.ui.note.nip22Comments

import android.content.Context
import android.content.Intent
import com.bririria.amethyst.ui.actions.PostEditorViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.Event
import kotlinx.coroutines.CoroutineScope

/** A comment (NIP-22, kind 1111) on [root]. */
class CommentPostViewModel(private val root: Event) : PostEditorViewModel(1111) {
    /**
     * Uppercase tags name the root and lowercase ones the parent. Here the parent is the root
     * itself, so both sets carry the same id, kind and author.
     */
    override fun tags() = listOf(
        arrayOf("E", root.id), arrayOf("K", "${root.kind}"), arrayOf("P", root.pubKey),
        arrayOf("e", root.id), arrayOf("k", "${root.kind}"), arrayOf("p", root.pubKey),
    )
}

fun submitPost(vm: CommentPostViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)

fun shareIntoComment(vm: CommentPostViewModel, scope: CoroutineScope, context: Context, intent: Intent) = vm.share(intent)

/*
 * Edits a note as kind 1010 events tagged with the note's id, and provides a function that
 * forwards to submit.
 */
package com.bririria.amethyst.ui.actions

import android.content.Context
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** Edits [note]: the new text goes out as a modification (kind 1010) of it. */
class EditPostViewModel(private val note: Note) : PostEditorViewModel(1010) {
    override fun tags() = listOf(arrayOf("e", note.idHex))
}

/**
 * Arguments pass through in order: text, server, sensitive, expiry hours, protected, hashtags,
 * client tag.
 */
fun submitPost(vm: EditPostViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)

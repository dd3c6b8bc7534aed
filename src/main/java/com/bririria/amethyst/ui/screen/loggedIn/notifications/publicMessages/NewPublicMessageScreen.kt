/*
 * Builds kind-24 posts through PostEditorViewModel, adding one p tag per recipient key.
 */
package com.bririria.amethyst.ui.screen.loggedIn.notifications.publicMessages

import android.content.Context
import com.bririria.amethyst.ui.actions.PostEditorViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.HexKey

/** A public message (kind 24) to [to]. */
class NewPublicMessageViewModel(private val to: Set<HexKey>) : PostEditorViewModel(24) {
    /**
     * Being a set, to holds each recipient once; an empty set yields no p tags.
     */
    override fun tags() = to.map { arrayOf("p", it) }
}

/**
 * submitPost forwards every argument to submit unchanged.
 */
fun submitPost(vm: NewPublicMessageViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)

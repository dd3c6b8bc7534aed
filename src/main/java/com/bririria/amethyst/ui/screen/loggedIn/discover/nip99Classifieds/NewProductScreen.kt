/*
 * Editor for a NIP-99 classified listing: the view model sets kind 30402 in
 * TitledPostEditorViewModel, and submitPost forwards every argument to submit unchanged.
 */
package com.bririria.amethyst.ui.screen.loggedIn.discover.nip99Classifieds

import android.content.Context
import com.bririria.amethyst.ui.actions.TitledPostEditorViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A classified listing (NIP-99, kind 30402); the text describes the product. */
class NewProductViewModel : TitledPostEditorViewModel(30402)

fun submitPost(vm: NewProductViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)

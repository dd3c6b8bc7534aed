package com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm

import android.content.Context
import com.bririria.amethyst.ui.actions.TitledPostEditorViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A long-form article (NIP-23, kind 30023). */
class LongFormPostViewModel : TitledPostEditorViewModel(30023)

fun `$r8$lambda$pCHIijMq8MimS6_Ve_nxhs33uXo`(vm: LongFormPostViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)

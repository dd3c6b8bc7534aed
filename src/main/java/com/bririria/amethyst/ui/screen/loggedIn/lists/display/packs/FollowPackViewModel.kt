package com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A follow pack, shown to the account behind [accountViewModel]. */
class FollowPackViewModel(val pack: AddressableNote, val accountViewModel: AccountViewModel) : ViewModel()

package com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

class FollowPackViewModel(val accountViewModel: AccountViewModel) : ViewModel()

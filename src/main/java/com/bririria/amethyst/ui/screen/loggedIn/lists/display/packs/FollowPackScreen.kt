package com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs

import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.screen.loggedIn.follow

fun `$r8$lambda$R6OTjBh3vmXFpZM6qbeAf3ijNI8`(viewModel: FollowPackViewModel, user: User): Any = viewModel.accountViewModel.follow(user)

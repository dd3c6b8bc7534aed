/*
 * Checks whether this user's follow list, read through followsOf, holds the other user's key; with
 * no loaded list the answer is false.
 */
package com.bririria.amethyst.ui.screen.loggedIn.profile.follows.dal

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.screen.loggedIn.profile.followers.dal.followsOf

/** The users [user] follows. */
class UserProfileFollowsUserFeedViewModel(val user: User) : ViewModel() {
    companion object {
        @JvmStatic
        fun isFollowed(viewModel: UserProfileFollowsUserFeedViewModel, other: User): Any = other.pubkeyHex in followsOf(viewModel.user)
    }
}

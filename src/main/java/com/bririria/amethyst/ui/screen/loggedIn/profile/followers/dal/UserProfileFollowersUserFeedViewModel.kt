/*
 * Derives follow relations from cached follow lists. followsOf reads the p tags of a user's cached
 * address note and gives an empty list when no event is loaded. isFollower checks whether the
 * other user's list holds this user's key.
 */
package com.bririria.amethyst.ui.screen.loggedIn.profile.followers.dal

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.User
import com.bririria.quartz.nip01Core.core.Address

/** Whom [user] follows, by the newest contact list seen for them. */
fun followsOf(user: User) = LocalCache.getOrCreateAddressableNote(Address(3, user.pubkeyHex, "")).event.value?.tagValues("p").orEmpty()

/** The users who follow [user]. */
class UserProfileFollowersUserFeedViewModel(val user: User) : ViewModel() {
    companion object {
        @JvmStatic
        fun isFollower(viewModel: UserProfileFollowersUserFeedViewModel, other: User): Any = viewModel.user.pubkeyHex in followsOf(other)
    }
}

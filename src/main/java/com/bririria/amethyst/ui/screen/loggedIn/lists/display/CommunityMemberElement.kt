/*
 * Draws one community list member as a display name with three text actions, each handing that
 * member to its own callback.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.display

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A member of a community list, with its actions: open the profile, make moderator, remove. */
@Suppress("UNCHECKED_CAST")
fun CommunityMemberElement(user: User?, onOpen: Function1<*, *>?, onPromote: Function1<*, *>?, onRemove: Function1<*, *>?, accountViewModel: AccountViewModel?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        // act binds a callback to this member. The cast to (User) -> Unit happens when the action
        // runs, not when it is built.
        val act = { f: Function1<*, *>? -> { (f as (User) -> Unit)(user!!) } }
        // Reading metadata as state makes the row recompose when the profile changes. The text
        // itself comes from toBestDisplayName.
        TextActions(listOf(user!!.metadata.collectAsState().value.let { user.toBestDisplayName() }), "Profile" to act(onOpen), "Moderator" to act(onPromote), "Remove" to act(onRemove))
    }

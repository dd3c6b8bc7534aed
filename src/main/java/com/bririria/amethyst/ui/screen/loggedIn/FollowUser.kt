/*
 * Wraps account.follow for a single user in a launchSigner call.
 */
package com.bririria.amethyst.ui.screen.loggedIn

import com.bririria.amethyst.commons.model.User

fun AccountViewModel.follow(user: User) {
    launchSigner { account.follow(user) }
}

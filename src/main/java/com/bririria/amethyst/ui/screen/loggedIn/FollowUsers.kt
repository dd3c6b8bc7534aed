/*
 * Follows a whole list of users with one account.follow call under launchSigner.
 */
package com.bririria.amethyst.ui.screen.loggedIn

import com.bririria.amethyst.commons.model.User

fun AccountViewModel.follow(users: List<User>) {
    launchSigner { account.follow(users) }
}

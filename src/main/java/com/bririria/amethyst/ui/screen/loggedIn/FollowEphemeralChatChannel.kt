/*
 * Lets the view model follow an ephemeral chat channel by running account.follow inside
 * launchSigner.
 */
package com.bririria.amethyst.ui.screen.loggedIn

import com.bririria.amethyst.commons.model.emphChat.EphemeralChatChannel

fun AccountViewModel.follow(channel: EphemeralChatChannel) {
    launchSigner { account.follow(channel) }
}

/*
 * Follows a public chat channel by handing it to account.follow within launchSigner.
 */
package com.bririria.amethyst.ui.screen.loggedIn

import com.bririria.amethyst.commons.model.nip28PublicChats.PublicChatChannel

fun AccountViewModel.follow(channel: PublicChatChannel) {
    launchSigner { account.follow(channel) }
}

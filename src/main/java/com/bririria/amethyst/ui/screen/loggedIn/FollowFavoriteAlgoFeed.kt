/*
 * Passes the bookmarked feed address to account.followFavoriteAlgoFeed inside a launchSigner
 * block.
 */
package com.bririria.amethyst.ui.screen.loggedIn

import com.bririria.quartz.nip51Lists.bookmarkList.tags.AddressBookmark

fun AccountViewModel.followFavoriteAlgoFeed(dvm: AddressBookmark) {
    launchSigner { account.followFavoriteAlgoFeed(dvm) }
}

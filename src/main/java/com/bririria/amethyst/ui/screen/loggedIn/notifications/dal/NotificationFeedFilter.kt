/*
 * Builds the account's notification subscription from a p-tag filter on the account's own public
 * key.
 */
package com.bririria.amethyst.ui.screen.loggedIn.notifications.dal

import com.bririria.amethyst.model.Account
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler

/** The account's notifications: events that tag it. */
class NotificationFeedFilter(account: Account) : SubAssembler(account) {
    override fun updateFilters() = tagFilter("p", listOf(account.signer.pubKey))

    companion object {
        // The loadMore callback only invalidates the filters and changes nothing else.
        @JvmStatic fun `loadMore$lambda$18`(filter: NotificationFeedFilter) = filter.invalidateFilters()
    }
}

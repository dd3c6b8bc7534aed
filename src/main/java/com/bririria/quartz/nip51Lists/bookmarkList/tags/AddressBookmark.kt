/*
 * Builds the a tag array for a bookmarked address; listOfNotNull leaves the relay slot out when
 * there is no hint, giving two elements instead of three.
 */
package com.bririria.quartz.nip51Lists.bookmarkList.tags

import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** An `a` tag of a NIP-51 list: an addressable event and where to find it. */
class AddressBookmark(val address: Address, val relayHint: NormalizedRelayUrl? = null) {
    fun toTagArray() = listOfNotNull("a", address.toValue(), relayHint?.url).toTypedArray()
}

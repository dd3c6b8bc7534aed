/*
 * Holds one group's latest metadata as a state flow. LocalCache.consume writes it for each group
 * metadata event from the group's relay, and the last one received wins.
 */
package com.bririria.amethyst.commons.model.nip29RelayGroups

import com.bririria.quartz.nip29RelayGroups.GroupId
import com.bririria.quartz.nip29RelayGroups.metadata.GroupMetadataEvent
import kotlinx.coroutines.flow.MutableStateFlow

/** A NIP-29 group with the newest metadata its relay published for it. */
class RelayGroupChannel(val groupId: GroupId) {
    val metadata = MutableStateFlow<GroupMetadataEvent?>(null)
}

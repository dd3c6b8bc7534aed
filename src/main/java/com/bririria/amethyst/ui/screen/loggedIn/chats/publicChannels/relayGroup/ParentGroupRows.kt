/*
 * Draws one row of the parent-group picker. invoke takes the group at the given index from items
 * and passes it to GroupPickRow, which calls onSelect with that group on a tap.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** "Pick parent group" sub-feature — one row of the candidate list. */
class ParentGroupRows(
    private val items: List<RelayGroupChannel>,
    private val selectedParentId: String,
    private val accountViewModel: AccountViewModel,
    private val onSelect: (RelayGroupChannel) -> Unit,
) {

    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must fall within items, because the row reads the same list that sized it.
        val group = items.get(index)
        // A row counts as selected when its group id string equals selectedParentId; the relay is
        // not compared.
        GroupPickRow(
            group = group,
            selected = group.groupId.id == selectedParentId,
            accountViewModel = accountViewModel,
            onClick = { onSelect(group) },
        )
    }
}

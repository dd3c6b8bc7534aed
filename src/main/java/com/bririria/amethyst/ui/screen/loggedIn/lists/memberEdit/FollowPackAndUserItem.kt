/*
 * Builds rows that pair a list or pack with the current user's membership. ListAndUserRow puts a
 * bold title over a gray member count and lets the whole row open the item. Caller-supplied checks
 * go at the trailing end. MemberCheck turns a checkbox change into an add or a remove call.
 * FollowPackAndUserItem combines them for a pack with a single check.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.theme.grayText

/** A list or pack with its member count, opened by a click, and checks for the user's membership. */
@Composable
internal fun ListAndUserRow(modifier: Modifier, title: String, members: String, onClick: () -> Unit, checks: @Composable RowScope.() -> Unit) =
    Row(modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight makes the text column take whatever width the checks leave, so the checks
        // stay at the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.Bold)
            // Member counts arrive as finished strings, for example "4 members".
            Text(members, color = MaterialTheme.colorScheme.grayText)
        }
        // checks runs in RowScope, so callers can place several items there. The people-list row
        // adds two labels and two checks.
        checks()
    }

/** A check that adds the user when ticked and removes them when cleared. */
@Composable
internal fun MemberCheck(description: String, isMember: Boolean, onAdd: () -> Unit, onRemove: () -> Unit) =
    Checkbox(isMember, { if (it) onAdd() else onRemove() }, Modifier.semantics { contentDescription = description })

@Composable
fun FollowPackAndUserItem(
    modifier: Modifier,
    packTitle: String,
    userName: String,
    isMember: Boolean,
    memberCount: Int,
    onAddUser: () -> Unit,
    onRemoveUser: () -> Unit,
    onOpenPack: () -> Unit,
) = ListAndUserRow(modifier, packTitle, "$memberCount members", onOpenPack) {
    // The user name doubles as the checkbox content description for accessibility services.
    MemberCheck(userName, isMember, onAddUser, onRemoveUser)
}

/** A pack's [title] and what tapping it does: remove the user when [isMember], else add. */
@Composable
fun packMembershipLabel(title: String, isMember: Boolean): Any =
    Text("$title: ${if (isMember) "Remove" else "Add"}")

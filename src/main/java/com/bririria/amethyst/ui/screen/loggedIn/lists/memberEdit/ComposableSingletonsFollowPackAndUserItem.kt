/*
 * Builds previews of FollowPackAndUserItem from fixed sample text, a count of 2 and no-op
 * callbacks, with one preview for each selection state.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PreviewFollowPackAndUserItemSelected() {
    FollowPackAndUserItem(
        Modifier.fillMaxWidth(),
        "list title",
        "User",
        true,
        2,
        {},
        {},
        {},
    )
}

@Composable
fun PreviewFollowPackAndUserItem() {
    // Only the fourth argument, now false, differs from the selected preview, so the unselected
    // look can be compared directly.
    FollowPackAndUserItem(
        Modifier.fillMaxWidth(),
        "list title",
        "User",
        false,
        2,
        {},
        {},
        {},
    )
}

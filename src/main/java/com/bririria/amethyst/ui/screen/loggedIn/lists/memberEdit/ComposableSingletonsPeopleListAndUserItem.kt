/*
 * Builds previews of PeopleListAndUserItem from fixed sample text, counts 2 and 3, and no-op
 * callbacks: one with both booleans true and one with both false.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PreviewPeopleListAndUserItemSelected() {
    PeopleListAndUserItem(
        Modifier.fillMaxWidth(),
        "list title",
        "User",
        true,
        true,
        2,
        3,
        {},
        { },
        {},
    )
}

@Composable
fun PreviewPeopleListAndUserItem() {
    // Only the two booleans change from the selected preview, so every other input stays identical
    // for comparison.
    PeopleListAndUserItem(
        Modifier.fillMaxWidth(),
        "list title",
        "User",
        false,
        false,
        2,
        3,
        {},
        { },
        {},
    )
}

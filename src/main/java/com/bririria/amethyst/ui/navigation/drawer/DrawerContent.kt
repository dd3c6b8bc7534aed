/*
 * Draws the drawer header as two text lines taken from the logged-in account's own user profile.
 */
package com.bririria.amethyst.ui.navigation.drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.ui.TextActions

/** The drawer's header: the account's name and npub. */
@Composable
fun content(account: Account, changed: Int): Any {
    val user = account.userProfile()
    val metadata by user.metadata.collectAsState()
    // metadata is read only so that the display name is recomputed after each profile update.
    return TextActions(listOf(metadata.let { user.toBestDisplayName() }, user.pubkeyNpub()))
}

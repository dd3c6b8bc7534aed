/*
 * Draws one tappable settings entry: an icon, a 16 dp gap, then the title with a smaller, dimmer
 * description under it when one is given. Nothing is kept between calls, and the caller supplies
 * the click handler.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol

/** A clickable settings row: [icon], then [title] over an optional [description]. */
@Composable
fun SettingsRow(icon: MaterialSymbol, title: String, description: String?, onClick: () -> Unit) {
    // clickable comes before padding, so the 16 dp padding is part of the touch area and the whole
    // row width responds to taps.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description; the title beside it already names the row.
        Icon(icon, null)
        Spacer(Modifier.width(16.dp))
        Column {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // A null description adds no second line, so the title sits alone and is centred
            // against the icon.
            if (description != null) {
                Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

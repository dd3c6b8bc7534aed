// Stand-in for Android Compose's stringResource: reads the Android string resource through the
// Context that LocalContext provides.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Compose also offers stringResource with format arguments; this stub has only the plain form.
 */
@Composable
fun stringResource(id: Int): String = LocalContext.current.getString(id)

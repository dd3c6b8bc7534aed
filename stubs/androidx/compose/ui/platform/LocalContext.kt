// Stand-in for Android Compose's LocalContext: the desktop Compose jars have no Android Context,
// so the host (setContent, tests) provides one here.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("No Context provided") }

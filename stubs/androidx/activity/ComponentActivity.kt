// Stand-in for AndroidX Activity's ComponentActivity: AndroidX ships it only as an AAR built on
// Android's own Compose, so this plain Activity subclass takes its place. setContent (beside it)
// keeps the UI in [content], as the real one keeps its content view, and shows it in
// [composeWindow] when a display is present.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.awt.ComposeWindow

/**
 * Unlike the AndroidX ComponentActivity, this one is neither a LifecycleOwner nor a
 * ViewModelStoreOwner.
 */
open class ComponentActivity : Activity() {
    var content: (@Composable () -> Unit)? = null
    var composeWindow: ComposeWindow? = null
}

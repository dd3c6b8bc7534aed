// Stand-in for AndroidX activity-compose (served only as an AAR on Android's own Compose):
// setContent keeps the content, with LocalContext provided, as the activity's content and, when a
// display is present, shows it in a phone-sized Compose desktop window, made on the AWT thread
// while the caller keeps idling the main looper (Compose asks Dispatchers.Main for its main thread). BackHandler hands
// Compose's own back event (Escape on desktop) to onBack.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.platform.LocalContext
import java.awt.Dimension
import javax.swing.SwingUtilities
import javax.swing.WindowConstants

/**
 * AndroidX's setContent also takes an optional parent CompositionContext and sets a ComposeView as
 * the content view. This one takes only content and adds no view.
 */
fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val activity = this
    val root: @Composable () -> Unit = { CompositionLocalProvider(LocalContext provides activity) { content() } }
    this.content = root
    if (System.getenv("DISPLAY") == null) return
    System.setProperty("java.awt.headless", "false")
    SwingUtilities.invokeLater {
        val window = ComposeWindow()
        window.title = title?.toString() ?: ""
        window.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
        window.size = Dimension(412, 860)
        window.setContent { root() }
        window.isVisible = true
        composeWindow = window
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) =
    androidx.compose.ui.backhandler.BackHandler(enabled, onBack)

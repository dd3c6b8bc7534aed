// Stand-in for AndroidX activity-compose (served only as an AAR on Android's own Compose):
// setContent shows the content in a phone-sized Compose desktop window with LocalContext
// provided; BackHandler hands Compose's own back event (Escape on desktop) to onBack.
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

fun ComponentActivity.setContent(content: @Composable () -> Unit): ComposeWindow {
    val activity = this
    System.setProperty("java.awt.headless", "false")
    lateinit var window: ComposeWindow
    SwingUtilities.invokeAndWait {
        window = ComposeWindow()
        window.defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
        window.size = Dimension(412, 860)
        window.setContent { CompositionLocalProvider(LocalContext provides activity) { content() } }
        window.isVisible = true
    }
    return window
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) =
    androidx.compose.ui.backhandler.BackHandler(enabled, onBack)

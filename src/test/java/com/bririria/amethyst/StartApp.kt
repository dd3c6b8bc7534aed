/*
 * Runs the real app in a desktop window inside Robolectric, as a test that blocks until the window
 * is closed.
 */
package com.bririria.amethyst

import android.os.Looper
import com.bririria.amethyst.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.swing.Swing
import kotlinx.coroutines.test.setMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app in a window on Robolectric and runs it until the window closes (see README). */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        // Fails at once when there is no X display, since the window could not open.
        checkNotNull(System.getenv("DISPLAY")) { "No display: set DISPLAY or run under xvfb-run" }
        // The window's Compose runs on the AWT thread, so that is the main thread it must see.
        System.setProperty("java.awt.headless", "false")
        // Makes coroutines on Dispatchers.Main run on the Swing event thread.
        Dispatchers.setMain(Dispatchers.Swing)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Loops while the window is missing or still displayable; only a created window that is no
        // longer displayable ends the run.
        while (activity.composeWindow?.isDisplayable != false) {
            // Drains pending Android main-looper tasks, then sleeps 50 ms so the polling loop does
            // not spin.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}

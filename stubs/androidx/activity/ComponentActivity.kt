// Stand-in for AndroidX Activity's ComponentActivity: AndroidX ships it only as an AAR built on
// Android's own Compose, so this plain Activity subclass takes its place; setContent (beside it)
// shows its UI in a Compose desktop window.
package androidx.activity

import android.app.Activity

open class ComponentActivity : Activity()

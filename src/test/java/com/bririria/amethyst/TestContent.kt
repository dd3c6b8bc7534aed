package com.bririria.amethyst

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import org.robolectric.RuntimeEnvironment

/** Shows [content] with the Robolectric application as LocalContext, as the app's window does. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.setAppContent(content: @Composable () -> Unit) =
    setContent { CompositionLocalProvider(LocalContext provides RuntimeEnvironment.getApplication()) { content() } }

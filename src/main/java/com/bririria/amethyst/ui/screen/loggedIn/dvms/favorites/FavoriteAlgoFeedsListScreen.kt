package com.bririria.amethyst.ui.screen.loggedIn.dvms.favorites

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FeedView(text: String, modifier: Modifier, changed: Int, default: Int): Any = Text(text, modifier)

/*
 * Holds composable lambdas for the people-list screen's icons, search placeholder and clear
 * button, each created once at top level so every caller shares one instance.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.display.lists

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.search_and_add_a_user
import com.bririria.amethyst.ui.note.ArrowBackIcon
import com.bririria.amethyst.ui.note.ClearTextIcon
import com.bririria.amethyst.ui.note.VerticalDotsIcon
import com.bririria.amethyst.ui.stringRes

internal val arrowBackIconContent: @Composable () -> Unit = { ArrowBackIcon() }

/**
 * Resolves the search-and-add-user text through stringRes each time it composes.
 */
internal val searchAndAddUserPlaceholder: @Composable () -> Unit = { Text(stringRes(Res.string.search_and_add_a_user)) }

internal val clearTextIconContent: @Composable () -> Unit = { ClearTextIcon() }

/**
 * Reuses clearTextIconContent as the button's content slot.
 */
internal val clearTextButton: @Composable () -> Unit = { IconButton({ }, content = clearTextIconContent) }

/**
 * The BoxScope receiver lets this fit content slots declared as BoxScope lambdas.
 */
internal val verticalDotsIconContent: @Composable BoxScope.() -> Unit = { VerticalDotsIcon() }

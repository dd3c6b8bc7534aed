/*
 * Appends a new recipient row to the split editor state.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring

import com.bririria.amethyst.commons.podcasts.V4VSplitEditorState

fun `V4VSplitEditor$lambda$2$0`(splits: V4VSplitEditorState): Any = splits.add()

/*
 * Runs the copy-text handler that a note's action menu was given.
 */
package com.bririria.amethyst.ui.note.elements

/** What the items of a note's action menu do. */
class NoteActionHandlers(val onCopyText: () -> Unit)

fun `NoteActionSections$lambda$3$0`(handlers: NoteActionHandlers): Any = handlers.onCopyText()

/*
 * Flips a zap field's forward flag, turning zap forwarding off when it was on and on when it was
 * off.
 */
package com.bririria.amethyst.ui.note.creators.zapsplits

/** A post being written whose zaps may be forwarded to others. */
interface IZapField {
    var wantsForwardZapTo: Boolean
}

fun `ForwardZapToButton$lambda$1$0`(field: IZapField): Any = field.run { wantsForwardZapTo = !wantsForwardZapTo }

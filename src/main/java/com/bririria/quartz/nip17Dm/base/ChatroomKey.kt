/*
 * Identifies a chat by its set of participants, so order and repeats make no difference.
 */
package com.bririria.quartz.nip17Dm.base

import com.bririria.quartz.nip01Core.core.HexKey

data class ChatroomKey(val users: Set<HexKey>)

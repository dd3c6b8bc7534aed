package com.bririria.quartz.nip17Dm.base

import com.bririria.quartz.nip01Core.core.HexKey

/** A private conversation, known by the people in it. */
data class ChatroomKey(val users: Set<HexKey>)

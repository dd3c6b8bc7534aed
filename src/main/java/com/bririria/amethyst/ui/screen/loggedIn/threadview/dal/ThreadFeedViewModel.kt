package com.bririria.amethyst.ui.screen.loggedIn.threadview.dal

import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.feeds.FilterFeedViewModel
import com.bririria.quartz.nip01Core.relay.filters.Filter

/** The replies and comments that point at [root], by address when it has one. */
class ThreadFeedViewModel(root: Note) :
    FilterFeedViewModel(Filter(kinds = listOf(1, 1111), tags = mapOf((if (root is AddressableNote) "a" else "e") to listOf(root.idHex))))

package com.bririria.amethyst.commons.model.concord

import com.bririria.quartz.nip01Core.core.Address

/** A channel of a Concord community: the owner's addressable channel event at [address]. */
class ConcordChannel(val address: Address, val name: String)

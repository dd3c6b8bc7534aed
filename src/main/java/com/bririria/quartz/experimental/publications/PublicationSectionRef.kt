package com.bririria.quartz.experimental.publications

import com.bririria.quartz.nip01Core.core.Address

/** A publication's pointer to one of its sections, an addressable event. */
data class PublicationSectionRef(val address: Address)

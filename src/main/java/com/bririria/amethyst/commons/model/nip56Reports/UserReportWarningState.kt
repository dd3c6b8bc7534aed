package com.bririria.amethyst.commons.model.nip56Reports

import com.bririria.amethyst.commons.model.User

/** Why a user's content is hidden: who reported them (NIP-56) and for what. */
class UserReportWarningState(val reporters: List<User>, val reasons: Set<String>)

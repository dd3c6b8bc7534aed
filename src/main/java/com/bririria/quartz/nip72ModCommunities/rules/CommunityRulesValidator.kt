package com.bririria.quartz.nip72ModCommunities.rules

/** Checks posts against a moderated community's rules (NIP-72). */
class CommunityRulesValidator {
    /** A post breaking the community's [rule]. */
    class Violation(val rule: String)
}

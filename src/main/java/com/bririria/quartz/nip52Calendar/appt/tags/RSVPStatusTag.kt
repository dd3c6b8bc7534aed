/*
 * Holds the three answers an RSVP status tag can carry.
 */
package com.bririria.quartz.nip52Calendar.appt.tags

/** A calendar RSVP's `status` tag (NIP-52). */
class RSVPStatusTag {
    enum class STATUS { ACCEPTED, DECLINED, TENTATIVE }
}

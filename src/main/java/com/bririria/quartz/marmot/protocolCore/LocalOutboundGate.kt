package com.bririria.quartz.marmot.protocolCore

/** Whether this device may send to a Marmot group now: [blockedBy] names what holds its messages back, null when they go out. */
class LocalOutboundGate(val blockedBy: String?)

/*
 * Hashes bytes with SHA-256 and returns 64 lower-case hex characters.
 */
package com.bririria.quartz.nip01Core.core

import java.security.MessageDigest

fun sha256Hex(bytes: ByteArray): HexKey = MessageDigest.getInstance("SHA-256").digest(bytes).toHexKey()

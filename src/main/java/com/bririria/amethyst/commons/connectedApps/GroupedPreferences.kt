/*
 * Stores each entry under one preference key made of the group, a bar and the entry key, and gets
 * group and key back by splitting at the last bar. Subclasses read and write only through entries,
 * put and removeAll.
 */
package com.bririria.amethyst.commons.connectedApps

import android.content.Context

/** String entries kept in one of the app's preference files, grouped per app coordinate or identity. */
open class GroupedPreferences(context: Context, file: String) {
    private val prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE)

    /** The coordinates or identities that have entries. */
    fun groups() = prefs.all.keys.map { it.substringBeforeLast('|') }.toSet()

    /**
     * For example, a stored key "g|a|name" gives group "g|a" and key "name". Values are cast to
     * String, so every value must have been written through put.
     */
    protected fun entries(group: String): Map<String, String> =
        prefs.all.filterKeys { it.substringBeforeLast('|') == group }.entries.associate { it.key.substringAfterLast('|') to it.value as String }

    /**
     * A null value removes the entry, which is how one entry is cleared.
     */
    protected fun put(group: String, key: String, value: String?) =
        prefs.edit().apply { if (value == null) remove("$group|$key") else putString("$group|$key", value) }.apply()

    protected fun removeAll(group: String) = prefs.edit().apply { entries(group).keys.forEach { remove("$group|$it") } }.apply()
}

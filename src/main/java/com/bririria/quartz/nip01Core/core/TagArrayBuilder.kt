/*
 * Accumulates tags in order and hands them out as an array.
 */
package com.bririria.quartz.nip01Core.core

/** Collects an event's tags in order. */
class TagArrayBuilder {
    private val tags = ArrayList<Array<String>>()

    fun add(tag: Array<String>): TagArrayBuilder = apply { tags.add(tag) }

    /**
     * Each call returns a new outer array; the tag arrays inside are the same ones that were
     * added.
     */
    fun build(): Array<Array<String>> = tags.toTypedArray()
}

fun tagArray(init: TagArrayBuilder.() -> Unit): Array<Array<String>> = TagArrayBuilder().apply(init).build()

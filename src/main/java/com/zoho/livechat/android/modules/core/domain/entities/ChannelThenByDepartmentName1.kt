/*
 * Wraps a comparator and breaks its ties by department name through compareValues, which orders
 * nulls first; tied items must be Channel.Department or the cast throws.
 */
package com.zoho.livechat.android.modules.core.domain.entities

internal class ChannelThenByDepartmentName<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(
        entity1: T,
        entity2: T
    ): Int {
        val result = comparator.compare(entity1, entity2)
        return if (result == 0) compareValues(
            (entity1 as Channel.Department).name,
            (entity2 as Channel.Department).name
        ) else result
    }
}

/*
 * A property delegate that stores a value and runs invalidator only when a set changes it under
 * equality; for example, setting 5 while holding 5 triggers nothing.
 */
package com.elsavo.equity.scenes.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewPropertyDelegate<T>(
    defaultValue: T,
    private val invalidator: () -> Unit
) : ReadWriteProperty<Any?, T> {
    private var propertyValue: T = defaultValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {

        return propertyValue

    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (propertyValue != value) {
            propertyValue = value
            invalidator()
        }
    }
}

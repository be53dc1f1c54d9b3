/*
 * Functional interface that maps a field value of type T to any value.
 */
package com.elsavo.formvalidation

fun interface Transform<T> {
  fun transform(value: T): Any?
}

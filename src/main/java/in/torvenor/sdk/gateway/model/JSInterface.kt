/*
 * Pairs a name with any object, and @Keep stops shrinking from removing or renaming the class.
 */
package `in`.torvenor.sdk.gateway.model

import androidx.annotation.Keep

@Keep
class JSInterface(
    val name: String,
    val interfaceObject: Any
)

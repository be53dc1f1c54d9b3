/*
 * Serializable class with no properties, so it encodes with no fields.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

@Serializable
class AdditionalProp1

package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * @property value string representation of the condition expression
 */
@Serializable(with = MFConditionExpressionKotlinXSerializer::class)
public sealed class MFConditionExpression(public val value: String) : Parcelable {

    @Parcelize
    public object GreaterThan : MFConditionExpression(GREATER_THAN)

    @Parcelize
    public object Equals : MFConditionExpression(EQUALS)

    @Parcelize
    public object GreaterThanOrEqual : MFConditionExpression(GREATER_THAN_OR_EQUAL)

    @Parcelize
    public object LessThan : MFConditionExpression(LESS_THAN)

    @Parcelize
    public object LessThanOrEqual : MFConditionExpression(LESS_THAN_OR_EQUAL)

    /**
     * These strings are the serialized form and the keys matched by invoke, so changing one
     * changes both what is read and what is written.
     */
    public companion object {

        public const val GREATER_THAN: String = "greater_than"

        public const val EQUALS: String = "equals"

        public const val GREATER_THAN_OR_EQUAL: String = "greater_than_or_equal"

        public const val LESS_THAN: String = "less_than"

        public const val LESS_THAN_OR_EQUAL: String = "less_than_or_equal"

        /**
         * Converts a string representation of a [MFConditionExpression] to its corresponding instance.
         * Defaults to [LessThanOrEqual] if the input does not match any known value.
         *
         * @param value The string representation of the [MFConditionExpression] as defined in [GREATER_THAN],
         * [EQUALS], [GREATER_THAN_OR_EQUAL], [LESS_THAN], or [LESS_THAN_OR_EQUAL].
         * @return The corresponding [MFConditionExpression] instance.
         */
        public operator fun invoke(value: String): MFConditionExpression =
            when (value) {
                GREATER_THAN -> GreaterThan
                EQUALS -> Equals
                GREATER_THAN_OR_EQUAL -> GreaterThanOrEqual
                // No branch matches LESS_THAN_OR_EQUAL, so it and every unknown or empty string
                // reach the else. Decoding "foo" yields LessThanOrEqual, which then encodes as
                // "less_than_or_equal".
                LESS_THAN -> LessThan
                else -> LessThanOrEqual
            }
    }
}

/*
 * Models goal templates as a serializable sealed type, where each category holds its goal entries,
 * so both kinds can share one list or encoded form.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
sealed class MFGoalTemplate {

    /**
     * isExpanded is the only mutable field, yet it still counts in equals and hashCode.
     */
    @Serializable
    data class MFGoalTemplateCategory(
        val name: String,
        val orderId: Int,
        val desc: String? = null,
        val goals: List<MFGoalTemplateInfo>,
        var isExpanded:Boolean = false,
    ): MFGoalTemplate()

    @Serializable
    data class MFGoalTemplateInfo(
        val name: String,
        val imageUrl: String,
        val orderId: Int,
        val type: String,
        val description: String,
    ): MFGoalTemplate()

}

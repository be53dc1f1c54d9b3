/*
 * Mutable holder of source and target scheme names, categories and AMC codes, plus a holding
 * profile name and goal name; every field defaults to null.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.model

data class MFCurrentSTPUIModel(
    var sourceSchemeName: String? = null,
    var sourceSchemeCategory: String? = null,
    var targetSchemeName: String? = null,
    var targetSchemeCategory: String? = null,
    var holdingProfileName: String? = null,
    var goalName: String? = null,
    var sourceSchemeAmcCode: String? = null,
    var targetSchemeAmcCode: String? = null,
) {
}

package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * One entry of a holding profile's asset allocation history. The screens keep the list as it
 * comes and read no field of it yet, so unknown keys are skipped when it is decoded.
 */
@Serializable
class HistoricalAssetAllocation

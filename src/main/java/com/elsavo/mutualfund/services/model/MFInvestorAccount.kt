package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The guardian's account of a minor joint investor. The app carries it along with the investor
 * and reads none of its fields, so unknown keys are skipped when it is decoded.
 */
@Serializable
@Parcelize
class MFInvestorAccount : Parcelable

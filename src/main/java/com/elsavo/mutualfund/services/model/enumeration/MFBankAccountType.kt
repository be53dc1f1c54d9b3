/*
 * Represents a bank account type as a closed set of four singleton objects, each holding the
 * string code that appears in serialized data. The companion `invoke` turns a code into its
 * singleton, and the kotlinx serializer named in the annotation uses it to decode and `value` to
 * encode. Each singleton is also Parcelable: it writes one placeholder int, and its creator reads
 * that int back and returns the same object, so the instance stays the same after parceling.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFBankAccountTypeKotlinXSerializer::class)
sealed class MFBankAccountType(val value: String) : Parcelable {
    companion object {
        private const val SAVINGS = "Savings"
        private const val NRE_ = "NRE"
        private const val NRO_ = "NRO"
        private const val CURRENT = "Current"

        /**
         * Matching is exact and case-sensitive, and it never fails: any code other than the three
         * listed falls to Current. For example, "savings" in lower case becomes Current.
         */
        operator fun invoke(value: String) = when (value) {
            SAVINGS -> Savings
            NRE_ -> NRE
            NRO_ -> NRO
            else -> Current
        }

    }

    object Savings : MFBankAccountType(SAVINGS) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Savings> {
            override fun createFromParcel(parcel: Parcel): Savings {
                // Reads the placeholder int so the parcel position stays aligned with what
                // writeToParcel wrote. The value itself is ignored.
                parcel.readInt()
                return Savings
            }

            override fun newArray(size: Int): Array<Savings?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only a marker int is written. The object has no state, so the matching creator
            // returns the singleton whatever value it reads.
            parcel.writeInt(1)
        }

    }

    object NRE : MFBankAccountType(NRE_) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NRE> {
            override fun createFromParcel(parcel: Parcel): NRE {
                parcel.readInt()
                return NRE
            }

            override fun newArray(size: Int): Array<NRE?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

    }

    object NRO : MFBankAccountType(NRO_) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NRO> {
            override fun createFromParcel(parcel: Parcel): NRO {
                parcel.readInt()
                return NRO
            }

            override fun newArray(size: Int): Array<NRO?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object Current : MFBankAccountType(CURRENT) {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Current> {
            override fun createFromParcel(parcel: Parcel): Current {
                parcel.readInt()
                return Current
            }

            override fun newArray(size: Int): Array<Current?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}

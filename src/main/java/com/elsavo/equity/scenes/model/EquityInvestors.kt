/*
 * Holds one equity investor's account data, which Gson fills from the JSON keys named in
 * @SerializedName and which Android can pass between components as a Parcelable. writeToParcel
 * flattens every field in declaration order, and createFromParcel reads them back in the same
 * order as positional constructor arguments, so the two methods must always change together.
 * Nullable lists and nullable Boolean or Int fields get a leading 0/1 presence marker. Strings,
 * string lists and parcelable values rely on Parcel's own null handling.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.AccountStatus
import com.elsavo.equity.service.model.enumeration.EQUserStatus
import com.elsavo.equity.service.model.enumeration.SegmentDeserializer
import com.elsavo.equity.service.model.enumeration.Segments
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so Gson can leave any missing JSON key at its default.
 */
data class EquityInvestors(
    @SerializedName("clientId")
    var clientId: String? = null,
    @SerializedName("banks")
    var banks: MutableList<Bank>? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("investorId")
    var investorId: Long = 0L,
    @SerializedName("pan")
    var pan: String? = null,
    @SerializedName("dpId")
    var dpId: String? = null,
    @SerializedName("portfolioId")
    var portfolioId: Long = 0L,
    @JsonAdapter(SegmentDeserializer::class)
    @SerializedName("segment")
    var segment: List<Segments> = emptyList(),
    @SerializedName("product")
    var product: String? = null,
    @SerializedName("exchange")
    var exchange: String? = null,
    @SerializedName("emailId")
    var emailId: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("nri")
    var nri: Boolean = false,
    @SerializedName("corporate")
    var corporate: Boolean? = false,
    @SerializedName("status")
    var status: EQUserStatus? = null,
    @SerializedName("accountStatus")
    var accountStatus: AccountStatus? = null,
    @SerializedName("allowedOrderTypes")
    var allowedOrderTypes: ArrayList<String>? = null,
    @SerializedName("allowedTransactionTypes")
    var allowedTransactionTypes: ArrayList<String>? = null,
    @SerializedName("termsAndConditions")
    var termsAndConditions: MutableList<EquityTermsAndConditions>? = null,
    @SerializedName("fatherName")
    var fatherName: String? = null,
    @SerializedName("poa")
    var poa: Boolean? = false,
    @SerializedName("brokerages")
    var brokerages: MutableList<EQBrokerageDetail>? = null,
    @SerializedName("reactivationStatus")
    var reactivationStatus: Int? = null,
    @SerializedName("ddpiStatus")
    var ddpiStatus: DDPIStatus? = null,
    @SerializedName("bsdaStatus")
    var bsdaStatus: String? = null,
    @SerializedName("daysToDormant")
    var daysToDormant: Int? = null,
    @SerializedName("ddpiRejectedReason")
    var ddpiRejectedReason: String? = null,
    @SerializedName("nre")
    var nre: Boolean? = null
) : Parcelable {
    // Naming the companion CREATOR makes the compiler emit a static field of that name on
    // EquityInvestors, which the Android framework looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<EquityInvestors> {
        // Nullable values are preceded by an int marker: 0 for null, 1 for present.
        override fun createFromParcel(parcel: Parcel): EquityInvestors {
            // Arguments are positional, so each read must sit at the same place as its write. For
            // example, null banks are written as [0] and read back as null without reading a
            // count, while two banks are written as [1, 2, bank, bank].
            return EquityInvestors(
                parcel.readString(),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Bank.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                List(parcel.readInt()) { parcel.readParcelable<Segments>(EquityInvestors::class.java.classLoader)!! },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(EquityInvestors::class.java.classLoader),
                parcel.readParcelable(EquityInvestors::class.java.classLoader),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { EquityTermsAndConditions.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { EQBrokerageDetail.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(EquityInvestors::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * The framework fills the returned slots itself, so an array of nulls of the requested
         * size is enough.
         */
        override fun newArray(size: Int): Array<EquityInvestors?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because no field is written as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here defines the wire layout that createFromParcel replays, so reordering or
    // inserting a write without the matching read shifts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        // The mutable property is copied to a local val so the null check smart-casts. This also
        // means the size and the items come from the same list.
        val banks = this.banks
        if (banks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size follows the marker, and the reader uses it as the element count for
            // MutableList.
            parcel.writeInt(banks.size)
            for (bank in banks) {
                // Each Bank is written inline with its own writeToParcel, so no class name is
                // stored. The reader calls Bank.CREATOR directly to match.
                bank.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeLong(investorId)
        parcel.writeString(pan)
        parcel.writeString(dpId)
        parcel.writeLong(portfolioId)
        // segment is non-null, so it has no presence marker, only a count. Items go through
        // writeParcelable, which records their class so readParcelable can rebuild them with the
        // given class loader.
        parcel.writeInt(segment.size)
        for (item in segment) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeString(product)
        parcel.writeString(exchange)
        parcel.writeString(emailId)
        parcel.writeString(mobile)
        // A non-null Boolean takes one int, and the reader turns it back with readInt() != 0.
        parcel.writeInt(if (nri) 1 else 0)
        // A nullable Boolean takes one or two ints: null gives [0], true gives [1, 1] and false
        // gives [1, 0].
        val corporate = this.corporate
        if (corporate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (corporate) 1 else 0)
        }
        // writeParcelable handles null by itself, so status, accountStatus and ddpiStatus need no
        // marker.
        parcel.writeParcelable(status, flags)
        parcel.writeParcelable(accountStatus, flags)
        // Parcel's string-list methods encode null themselves, so createStringArrayList restores a
        // null list as null.
        parcel.writeStringList(allowedOrderTypes)
        parcel.writeStringList(allowedTransactionTypes)
        val termsAndConditions = this.termsAndConditions
        if (termsAndConditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(termsAndConditions.size)
            // Terms are written inline, like banks, and read with
            // EquityTermsAndConditions.CREATOR.
            for (conditions in termsAndConditions) {
                conditions.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(fatherName)
        val poa = this.poa
        if (poa == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (poa) 1 else 0)
        }
        val brokerages = this.brokerages
        if (brokerages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(brokerages.size)
            for (detail in brokerages) {
                detail.writeToParcel(parcel, flags)
            }
        }
        // A marker is needed because every Int, including 0, is a valid value. For example, 3 is
        // written as [1, 3] and null as [0].
        val reactivationStatus = this.reactivationStatus
        if (reactivationStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reactivationStatus)
        }
        parcel.writeParcelable(ddpiStatus, flags)
        parcel.writeString(bsdaStatus)
        // Same layout as reactivationStatus: null is written as [0], and 30 as [1, 30].
        val daysToDormant = this.daysToDormant
        if (daysToDormant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(daysToDormant)
        }
        parcel.writeString(ddpiRejectedReason)
        // nre is the last field written and read, so a new field can be appended after it in both
        // methods without disturbing existing positions.
        val nre = this.nre
        if (nre == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (nre) 1 else 0)
        }
    }
}

/*
 * Gives PackageInfo a fixed list of UPI app package names and turns a PackageInfo set into a JSON
 * array of snake_case objects. The file-level JvmName makes Java see both as static members of
 * PackageInfoKt.
 */
@file:JvmName("PackageInfoKt")

package `in`.torvenor.sdk.gateway.event.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * The getter builds a new list on every access. It hangs off the companion, so Kotlin reads it as
 * PackageInfo.ALL_UPI_PACKAGE_LIST.
 */
val PackageInfo.Companion.ALL_UPI_PACKAGE_LIST: List<String>
    get() = listOf(
        "com.google.android.apps.nbu.paisa.user",
        "com.phonepe.app",
        "net.one97.paytm",
        "com.paytmmall",
        "in.org.npci.upiapp",
        "in.amazon.mShop.android.shopping",
        "com.csam.icici.bank.imobile",
        "indwin.c3.shareapp",
        "com.sbi.upi",
        "com.myairtelapp",
        "com.icicibank.pockets",
        "com.snapwork.hdfc",
        "com.mobikwik_new",
        "com.upi.axispay",
        "com.axis.mobile",
        "com.freecharge.android",
        "com.samsung.android.spay",
        "com.dreamplug.androidapp",
        "com.bankofbaroda.upi",
        "com.whatsapp.w4b",
        "com.mycompany.kvb",
        "com.fss.jnkpsp",
        "com.fss.idfcpsp",
        "com.YesBank",
        "com.microsoft.mobile.polymer",
        "com.mgs.induspsp",
        "ai.wizely.android",
        "com.dbs.in.digitalbank",
        "com.rblbank.mobank",
        "com.citrus.citruspay",
        "com.SIBMobile",
        "com.whatsapp",
        "com.truecaller",
        "com.olacabs.customer",
        "com.msf.angelmobile",
        "com.elsavo",
        "com.muthootfinance.imuthoot",
        "com.angelbroking.angelwealth",
        "org.altruist.BajajExperia",
        "in.bajajfinservmarkets.app",
        "com.fss.iob6"
    )

/**
 * Each object holds package_name, name, version_name and version_code. A null versionCode drops
 * that key, array order follows the set's iteration order, and an empty set gives an empty array.
 */
fun Set<PackageInfo>.toJSONArray(): JSONArray = JSONArray(
    ArrayList<JSONObject>(this.size).also { list ->
        this.forEach { packageInfo ->
            list.add(
                JSONObject().put("package_name", packageInfo.packageName)
                    .put("name", packageInfo.name)
                    .put("version_name", packageInfo.versionName)
                    .put("version_code", packageInfo.versionCode)
            )
        }
    })

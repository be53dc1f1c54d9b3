/*
 * Describes an installed app whose identity is its packageName alone: equals and hashCode ignore
 * name and versions, so a set holds one entry per package.
 */
package `in`.torvenor.sdk.gateway.event.model

class PackageInfo {
    var packageName: String = ""
    var name: String = ""
    var versionName: String = ""
    var versionCode: Long? = null

    companion object {}

    override fun hashCode(): Int {
        return packageName.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PackageInfo::class.java != other?.javaClass) return false
        other as PackageInfo
        return this.packageName == other.packageName
    }
}

/*
 * Builds navigation actions that leave the profile screen. Each factory returns a private
 * NavDirections data class that holds its arguments. The arguments bundle is rebuilt from those
 * fields on every read, under fixed key names that the destination must read back.
 */
package com.elsavo.equity.scenes.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.model.UserProfile
import java.io.Serializable

public class ProfileFragmentDirections private constructor() {
  private data class ProfileToDdpi(
    public val ddpiRequest: DDPI
  ) : NavDirections {
    /**
     * The action id ties this direction to its entry in the navigation graph.
     */
    public override val actionId: Int = R.id.profile_to_ddpi

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // DDPI is stored as Parcelable if the class implements it, otherwise as Serializable; the
        // check is made against the class, not the instance.
        if (Parcelable::class.java.isAssignableFrom(DDPI::class.java)) {
          result.putParcelable("ddpiRequest", this.ddpiRequest as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DDPI::class.java)) {
          result.putSerializable("ddpiRequest", this.ddpiRequest as Serializable)
        } else {
          // Any other type makes reading arguments throw instead of dropping ddpiRequest without
          // notice.
          throw UnsupportedOperationException(DDPI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ProfileToManagecash(
    public val availablecash: String,
    public val userprofile: UserProfile?,
    public val accountholder: String?,
    public val clientId: String?,
    public val isNRI: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.profile_to_managecash

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes made to a returned bundle are not kept.
        val result = Bundle()
        result.putString("availablecash", this.availablecash)
        // A null userprofile still takes the Parcelable or Serializable branch and stores null
        // under the key.
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putParcelable("userprofile", this.userprofile as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putSerializable("userprofile", this.userprofile as Serializable?)
        } else {
          throw UnsupportedOperationException(UserProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("accountholder", this.accountholder)
        result.putString("clientId", this.clientId)
        result.putBoolean("isNRI", this.isNRI)
        return result
      }
  }

  public companion object {
    public fun profileToDdpi(ddpiRequest: DDPI): NavDirections = ProfileToDdpi(ddpiRequest)

    /**
     * availablecash is passed as a String and stored with putString, along with the holder name,
     * client ID and NRI flag.
     */
    public fun profileToManagecash(
      availablecash: String,
      userprofile: UserProfile?,
      accountholder: String?,
      clientId: String?,
      isNRI: Boolean
    ): NavDirections = ProfileToManagecash(availablecash, userprofile, accountholder, clientId,
        isNRI)
  }
}

/*
 * Rebuilds the trigger detail screen's arguments from a Bundle. fromBundle reads an optional
 * currentTriggerScheme and a required title. A missing scheme key yields null, while a missing or
 * null title throws IllegalArgumentException.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import java.io.Serializable

public data class MFCurrentTriggerDetailFragmentArgs(
  public val title: String,
  public val currentTriggerScheme: MFTriggerScheme?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MFCurrentTriggerDetailFragmentArgs {
      // The Bundle uses this class's loader when it unparcels the app's MFTriggerScheme during the
      // later get call.
      bundle.setClassLoader(MFCurrentTriggerDetailFragmentArgs::class.java.classLoader)
      val currentTriggerScheme : MFTriggerScheme?
      if (bundle.containsKey("currentTriggerScheme")) {
        if (Parcelable::class.java.isAssignableFrom(MFTriggerScheme::class.java) ||
            Serializable::class.java.isAssignableFrom(MFTriggerScheme::class.java)) {
          // The untyped get plus a nullable cast reads the value whether it was stored as
          // Parcelable or Serializable. A stored null stays null.
          currentTriggerScheme = bundle.get("currentTriggerScheme") as MFTriggerScheme?
        } else {
          throw UnsupportedOperationException(MFTriggerScheme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        currentTriggerScheme = null
      }
      // title is checked in two steps. The key must be present, and its value must be non-null,
      // and each failure throws with its own message.
      val title : String?
      if (bundle.containsKey("title")) {
        title = bundle.getString("title")
        if (title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return MFCurrentTriggerDetailFragmentArgs(title, currentTriggerScheme)
    }
  }
}

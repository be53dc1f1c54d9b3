package com.facebook

import android.content.Intent

import com.facebook.internal.CallbackManagerImpl

/**
 * Callback manager interface which handles dispatching activity results.
 */
interface CallbackManager {

  /**
   * Handles the dispatching of a resulting activity.
   *
   * @param requestCode The request code
   * @param resultCode The result code
   * @param data Intent containing result data.
   */
  public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

  /**
   * Holds the three onActivityResult arguments together as one value.
   */
  data class ActivityResultParameters(
      val requestCode: Int,
      val resultCode: Int,
      val data: Intent?
  )

  object Factory {
    /**
     * Lets Java callers write CallbackManager.Factory.create() without naming INSTANCE.
     */
    @JvmStatic
    fun create(): CallbackManager = CallbackManagerImpl()
  }
}

/*
 * Creates PushPreferences from an Android Context through NetworkModule.INSTANCE, and raises an
 * exception if the module returns null.
 */
package com.elsavo.di;

import android.content.Context;

import com.elsavo.push.PushPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvidePushNotificationSharedPreferencesFactory {
  public static PushPreferences providePushNotificationSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePushNotificationSharedPreferences(context));
  }
}

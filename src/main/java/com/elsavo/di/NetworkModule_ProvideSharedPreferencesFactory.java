/*
 * Creates the app's Preferences from an Android Context through NetworkModule.INSTANCE, and throws
 * if null comes back.
 */
package com.elsavo.di;

import android.content.Context;

import com.elsavo.utils.Preferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideSharedPreferencesFactory {
  public static Preferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSharedPreferences(context));
  }
}

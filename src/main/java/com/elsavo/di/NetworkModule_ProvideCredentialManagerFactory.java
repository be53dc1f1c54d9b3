/*
 * Creates an androidx CredentialManager for the given Android Context through
 * NetworkModule.INSTANCE, and throws rather than returning a null result.
 */
package com.elsavo.di;

import android.content.Context;

import androidx.credentials.CredentialManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideCredentialManagerFactory {
  public static CredentialManager provideCredentialManager(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCredentialManager(context));
  }
}

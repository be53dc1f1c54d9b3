/*
 * Builds the SocialSignInRepositoryContract by forwarding the network service, a CredentialManager
 * and Preferences to ViewModelModule.INSTANCE. The module's result must be non-null, or an
 * exception is thrown.
 */
package com.elsavo.di;

import androidx.credentials.CredentialManager;

import com.elsavo.network.data.FIOnBoardNetworkService;
import com.elsavo.network.repository.SocialSignInRepositoryContract;
import com.elsavo.utils.Preferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_ProvideSignInRepositoryFactory {
  public static SocialSignInRepositoryContract provideSignInRepository(
      FIOnBoardNetworkService networkService, CredentialManager credentialManager,
      Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSignInRepository(networkService, credentialManager, preferences));
  }
}

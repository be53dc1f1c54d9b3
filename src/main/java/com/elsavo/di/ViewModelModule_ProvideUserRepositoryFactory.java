/*
 * Builds the UserRepositoryContract by passing the network service, the app Preferences and
 * PushPreferences to ViewModelModule.INSTANCE, and rejects a null result.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardNetworkService;
import com.elsavo.network.repository.UserRepositoryContract;
import com.elsavo.push.PushPreferences;
import com.elsavo.utils.Preferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_ProvideUserRepositoryFactory {
  /**
   * Preferences and PushPreferences are distinct types, so the compiler stops the two preference
   * arguments from being passed in the wrong order.
   */
  public static UserRepositoryContract provideUserRepository(FIOnBoardNetworkService networkService,
                                                             Preferences preference,
                                                             PushPreferences pushPreferences) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideUserRepository(networkService, preference, pushPreferences));
  }
}

/*
 * Gives MFPortfolioContainerFragment its Hilt fragment component. The component manager is created
 * lazily. The fragment's context and its layout inflater are wrapped so that lookups and inflated
 * views reach that component. Members are injected on the first attach. Both onAttach overloads
 * run initializeComponentContext before inject, so the wrapper already exists when injection
 * happens. getDefaultViewModelProviderFactory lets Hilt view models resolve against this same
 * fragment.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.ContentView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MFPortfolioContainerFragment: wraps the context for the fragment component, injects
 * once on attach and hands out the Hilt view-model factory.
 */
public abstract class Hilt_MFPortfolioContainerFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once per instance from the first non-null host context and never cleared, so later
   * attaches must come from the same activity.
   */
  private ContextWrapper componentContext;
  /**
   * volatile so that the unlocked first read in componentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Lets inject() run its body only once, even when both onAttach overloads run for one attach.
   */
  private boolean injected = false;

  Hilt_MFPortfolioContainerFragment() {
    super();
  }

  @ContentView
  Hilt_MFPortfolioContainerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach (wrapper still null) or when the wrapper's activity is this same
    // activity. A retained fragment reattached to a new activity would keep a wrapper for the old
    // one, so that case fails here.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because the overridden getContext() calls back into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach there is no host context, so null is returned instead of
    // building a wrapper.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Relies on componentContext being set first, as both onAttach overloads do.
   */
  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so a nested call to inject() does nothing.
      injected = true;
      ((MFPortfolioContainerFragment_GeneratedInjector) generatedComponent())
          .injectMFPortfolioContainerFragment(UnsafeCasts.<MFPortfolioContainerFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The standard factory is passed in as the fallback for view models that Hilt does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Wires the app's object graph for Hilt as a tree of components. One app-wide SingletonCImpl sits
 * at the root, then ActivityRetainedCImpl and ActivityCImpl, with FragmentCImpl and a
 * per-view-model ViewModelCImpl at the leaves; each comes from its own builder, which receives the
 * parent components. SingletonCImpl owns the network stack and repositories, each held in a
 * DoubleCheck provider, so it is built on first get() and shared after that. Every component has a
 * SwitchingProvider that picks what to build from an int id. ActivityCImpl gives Hilt a set of
 * view model class names plus a ViewModelCBuilder, and each ViewModelCImpl maps those names to
 * providers that build a new view model on every get(). Cases read sibling provider fields only at
 * get() time, so SingletonCImpl.initialize must finish before anything is requested.
 */
package com.elsavo;

import android.app.Activity;

import androidx.credentials.CredentialManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.elsavo.accountaggregator.dashboard.data.network.WealthNetworkService;
import com.elsavo.accountaggregator.dashboard.data.repository.AccountAggregatorRepository;
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorUseCase;
import com.elsavo.accountaggregator.dashboard.ui.screens.AccountAggregatorActivity;
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.AccountAggBankViewModel;
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.AccountAggBankViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel;
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.accountaggregator.dashboard.ui.screens.equity.AccountAggEquityViewModel;
import com.elsavo.accountaggregator.dashboard.ui.screens.equity.AccountAggEquityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel.AccAggInvestorSelectionViewmodel;
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel.AccAggInvestorSelectionViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggMutualFundViewModel;
import com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggMutualFundViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.accountaggregator.dashboard.ui.screens.others.AccountAggOthersViewModel;
import com.elsavo.accountaggregator.dashboard.ui.screens.others.AccountAggOthersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.accountaggregator.dashboard.ui.screens.others.OthersInvestmentSelectionSheet;
import com.elsavo.accountaggregator.dashboard.ui.screens.others.OthersViewModel;
import com.elsavo.accountaggregator.dashboard.ui.screens.others.OthersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.accountaggregator.dashboard.ui.screens.webview.AccountAggregatorWebViewModel;
import com.elsavo.accountaggregator.dashboard.ui.screens.webview.AccountAggregatorWebViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.bankdetails.presentation.fragment.BankDetailsActivity;
import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel;
import com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.bankdetails.presentation.viewmodel.BankChequeUploadViewModel;
import com.elsavo.bankdetails.presentation.viewmodel.BankChequeUploadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.bankdetails.presentation.viewmodel.BankDataSuccessViewmodel;
import com.elsavo.bankdetails.presentation.viewmodel.BankDataSuccessViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.bankdetails.presentation.viewmodel.ManualAddBankViewModel;
import com.elsavo.bankdetails.presentation.viewmodel.ManualAddBankViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.dashboard.nominee.NomineeWebViewActivity;
import com.elsavo.dashboard.nominee.bottomsheet.HoldingProfileFragment;
import com.elsavo.dashboard.nominee.view.AddNomineeExistingFolioFragment;
import com.elsavo.dashboard.nominee.view.AddNomineeExistingFolioV2Fragment;
import com.elsavo.dashboard.nominee.view.AddNomineeNewFolioFragment;
import com.elsavo.dashboard.nominee.view.AddNomineeNewFolioV2Fragment;
import com.elsavo.dashboard.nominee.view.ExistingFolioFragment;
import com.elsavo.dashboard.nominee.view.MetaRespositoryFactory;
import com.elsavo.dashboard.nominee.view.NewFolioFragment;
import com.elsavo.dashboard.nominee.view.NomineeActivity;
import com.elsavo.dashboard.nominee.view.NomineeAddressPostLoginViewModel;
import com.elsavo.dashboard.nominee.view.NomineeAddressPostLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.dashboard.nominee.view.NomineeDetailsFragment;
import com.elsavo.dashboard.nominee.view.NomineeFragment;
import com.elsavo.dashboard.nominee.view.NomineeViewModel;
import com.elsavo.dashboard.nominee.view.NomineeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.dashboard.nominee.view.OfflineNomineeFragment;
import com.elsavo.dashboard.services.FINetworkService;
import com.elsavo.dashboard.services.FIPNetworkService;
import com.elsavo.dashboard.source.remotedatasource.repository.FIPRepository;
import com.elsavo.dashboard.source.remotedatasource.repository.FIRepository;
import com.elsavo.dashboard.view.FIDashboardActivity;
import com.elsavo.dashboard.view.fragments.FINewDashboardFragment;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.di.NetworkModule_GetAuthenticatedFINetworkServiceFactory;
import com.elsavo.di.NetworkModule_GetCDNNetworkServiceFactory;
import com.elsavo.di.NetworkModule_ProvideAuthenticatedOkHttpClientFactory;
import com.elsavo.di.NetworkModule_ProvideAuthenticatedRetrofitClientFactory;
import com.elsavo.di.NetworkModule_ProvideBaseURLFactory;
import com.elsavo.di.NetworkModule_ProvideCDNOkHttpClientFactory;
import com.elsavo.di.NetworkModule_ProvideCDNRetrofitClientFactory;
import com.elsavo.di.NetworkModule_ProvideConverterFactoryFactory;
import com.elsavo.di.NetworkModule_ProvideCredentialManagerFactory;
import com.elsavo.di.NetworkModule_ProvideFINetworkServiceFactory;
import com.elsavo.di.NetworkModule_ProvideFIRepositoryFactory;
import com.elsavo.di.NetworkModule_ProvideLoggingInterceptorFactory;
import com.elsavo.di.NetworkModule_ProvideOkHttpClientFactory;
import com.elsavo.di.NetworkModule_ProvidePushNotificationSharedPreferencesFactory;
import com.elsavo.di.NetworkModule_ProvideRestApiServiceFactory;
import com.elsavo.di.NetworkModule_ProvideRetrofitClientFactory;
import com.elsavo.di.NetworkModule_ProvideSharedPreferencesFactory;
import com.elsavo.di.ViewModelModule_ProvideEQProfileReviewRepositoryFactory;
import com.elsavo.di.ViewModelModule_ProvideMetaDataRepositoryFactory;
import com.elsavo.di.ViewModelModule_ProvideNomineeRepositoryFactory;
import com.elsavo.di.ViewModelModule_ProvideOnBoardingRepositoryFactory;
import com.elsavo.di.ViewModelModule_ProvideProfileReviewRepositoryFactory;
import com.elsavo.di.ViewModelModule_ProvideRegistrationRepositoryFactory;
import com.elsavo.di.ViewModelModule_ProvideSignInRepositoryFactory;
import com.elsavo.di.ViewModelModule_ProvideSocialSignInRepositoryFactoryFactory;
import com.elsavo.di.ViewModelModule_ProvideUserRepositoryFactory;
import com.elsavo.equity.scenes.compose.EQNomineeActivity;
import com.elsavo.equity.scenes.compose.EQPostLoginNomineeViewModel;
import com.elsavo.equity.scenes.compose.EQPostLoginNomineeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.gold.network.GoldNetworkService;
import com.elsavo.gold.repository.GoldRepository;
import com.elsavo.gold.ui.GoldTransactionActivity;
import com.elsavo.gold.ui.fragments.GoldFragment;
import com.elsavo.gold.ui.viewmodel.GoldViewModel;
import com.elsavo.gold.ui.viewmodel.GoldViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.login.view.ChangePasswordActivity;
import com.elsavo.login.viewModel.ChangePasswordViewModel;
import com.elsavo.login.viewModel.ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.mutualfund.scenes.MutualFundMainActivity;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.view.MFCapitalGainFragment;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MfCapitalGainOtpViewModel;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MfCapitalGainOtpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view.MFPortfolioContainerFragment;
import com.elsavo.mutualfund.scenes.rekyc.viewmodel.MFReKycViewModel;
import com.elsavo.mutualfund.scenes.rekyc.viewmodel.MFReKycViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.mutualfund.services.network.capitalGains.MFCapitalNetworkService;
import com.elsavo.mutualfund.services.network.di.NetworkModule;
import com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideCapitalGainRepositoryFactory;
import com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideFIPNetworkServiceFactory;
import com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideFIPRepositoryFactory;
import com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideGoldNetworkServiceFactory;
import com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideGoldRepositoryFactory;
import com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideMFCapitalNetworkServiceFactory;
import com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideWealthNetworkServiceFactory;
import com.elsavo.mutualfund.services.repository.CapitalGainRepository;
import com.elsavo.network.data.FIOnBoardAPIRetrofitInterface;
import com.elsavo.network.data.FIOnBoardNetworkService;
import com.elsavo.network.repository.FIOnBoardingRepository;
import com.elsavo.network.repository.MetaDataRepositoryContract;
import com.elsavo.network.repository.OnBoardingRepositoryContract;
import com.elsavo.network.repository.RegistrationRepositoryContract;
import com.elsavo.network.repository.SocialSignInRepositoryContract;
import com.elsavo.network.repository.UserRepositoryContract;
import com.elsavo.onboarding.equity.nomineee.EquityNomineeChangeAddressViewModel;
import com.elsavo.onboarding.equity.nomineee.EquityNomineeChangeAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.equity.nomineee.EquityNomineeViewModel;
import com.elsavo.onboarding.equity.nomineee.EquityNomineeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel;
import com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.equity.review.EQProfileReviewViewModelFactory;
import com.elsavo.onboarding.equity.review.EquityReviewScreenViewModel;
import com.elsavo.onboarding.equity.review.EquityReviewScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.equity.segmentActivation.EqSegmentStdInstructionViewModel;
import com.elsavo.onboarding.equity.segmentActivation.EqSegmentStdInstructionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.equity.segmentActivation.SegmentActivationViewModel;
import com.elsavo.onboarding.equity.segmentActivation.SegmentActivationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel;
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.equity.viewModel.IntermediateViewModel;
import com.elsavo.onboarding.equity.viewModel.IntermediateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel;
import com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerActivity;
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.TorvenorViewModel;
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.TorvenorViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.loginLockScreen.LoginLockScreenViewModel;
import com.elsavo.onboarding.mf.loginLockScreen.LoginLockScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCEmailVerificationViewModel;
import com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCEmailVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCVerificationViewModel;
import com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel;
import com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.nominee.NomineeRepositoryFactory;
import com.elsavo.onboarding.mf.nominee.NomineeViewModelNew;
import com.elsavo.onboarding.mf.nominee.NomineeViewModelNew_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.nominee.bottomSheets.AddressBottomsheetViewmodel;
import com.elsavo.onboarding.mf.nominee.bottomSheets.AddressBottomsheetViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel;
import com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.panscreen.PanEntryViewmodel;
import com.elsavo.onboarding.mf.panscreen.PanEntryViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.panscreen.autopanfetch.AutoPanFetchViewmodel;
import com.elsavo.onboarding.mf.panscreen.autopanfetch.AutoPanFetchViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.reviewscreen.ProfileReviewViewModelFactory;
import com.elsavo.onboarding.mf.reviewscreen.ReviewScreenViewModel;
import com.elsavo.onboarding.mf.reviewscreen.ReviewScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.success_screen.OESuccessViewModel;
import com.elsavo.onboarding.mf.success_screen.OESuccessViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.AddressNRIFlowViewModel;
import com.elsavo.onboarding.mf.viewmodel.AddressNRIFlowViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.AddressRIViewModel;
import com.elsavo.onboarding.mf.viewmodel.AddressRIViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.AddressVerificationViewModel;
import com.elsavo.onboarding.mf.viewmodel.AddressVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.BankDetailsConfirmationViewModel;
import com.elsavo.onboarding.mf.viewmodel.BankDetailsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.ChangeCredentialViewModel;
import com.elsavo.onboarding.mf.viewmodel.ChangeCredentialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel;
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.EsignUIViewModel;
import com.elsavo.onboarding.mf.viewmodel.EsignUIViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel;
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel;
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel;
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.FormViewModel;
import com.elsavo.onboarding.mf.viewmodel.FormViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.IfscSelectionBottomsheetViewmodel;
import com.elsavo.onboarding.mf.viewmodel.IfscSelectionBottomsheetViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.KYCViewModel;
import com.elsavo.onboarding.mf.viewmodel.KYCViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.LinkBankManualViewModel;
import com.elsavo.onboarding.mf.viewmodel.LinkBankManualViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel;
import com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel;
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadViewModel;
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel;
import com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel;
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel;
import com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.PasswordViewModel;
import com.elsavo.onboarding.mf.viewmodel.PasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel;
import com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.onboarding.signin.SocialSignInRepositoryFactory;
import com.elsavo.onboarding.signin.SocialSignInViewModel;
import com.elsavo.onboarding.signin.SocialSignInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elsavo.push.PushPreferences;
import com.elsavo.utils.Preferences;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds the builders and component implementations as nested classes. Each builder().build() call
 * makes one SingletonCImpl. Any number of ActivityRetainedCImpl objects hang under it,
 * ActivityCImpl objects under those, and FragmentCImpl and ViewModelCImpl objects at the leaves.
 * Every child keeps references to its ancestors so its providers can reach the cached singletons.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC {
  /**
   * Returns a fresh Builder on every call. The constructors of Builder and SingletonCImpl are
   * private, so this is the only way for outside code to start a graph.
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Gathers the modules for one SingletonCImpl. ApplicationContextModule must be supplied.
   * NetworkModule is optional and gets a default instance when absent.
   */
  public static final class Builder {
    /**
     * Set only through applicationContextModule(). The singleton switch uses it for the
     * application context in cases 0, 16 and 17.
     */
    private ApplicationContextModule applicationContextModule;
    
    /**
     * No setter in Builder writes this field, so it stays null until build() fills it with new
     * NetworkModule().
     */
    private NetworkModule networkModule;
    
    private Builder() {
    }
    
    /**
     * Preconditions.checkNotNull throws NullPointerException for null, so a null module fails here
     * rather than later in build(). A second call replaces the first module and returns the same
     * Builder for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule module) {
      this.applicationContextModule = Preconditions.checkNotNull(module);
      return this;
    }
    
    /**
     * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule if the
     * setter was never called. Every call creates a new SingletonCImpl with its own DoubleCheck
     * caches, so two build() calls give two graphs that share no singletons, for example two
     * separate sets of OkHttpClient objects. The builder's fields are not reset, so a Builder can
     * be built again.
     */
    public MyApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The default is created once and stored in the field. A second build() on the same Builder
      // therefore passes that same NetworkModule object to the second SingletonCImpl, while all of
      // its cached providers are still new.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new SingletonCImpl(applicationContextModule, networkModule);
    }
  }
  
  /**
   * Builds one ActivityRetainedCImpl under a fixed SingletonCImpl.
   * SingletonCImpl.retainedComponentBuilder() returns a new builder on each call, so retained
   * components never share a builder.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    
    /**
     * Required input. It must be set before build(), and null is refused at the setter.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    
    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
    
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // checkNotNull rejects null with NullPointerException right away. A later call overwrites
      // the holder before build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }
    
    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was never set. The new component shares this
      // builder's SingletonCImpl and so every singleton object in it.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
  
  /**
   * Builds one ActivityCImpl for an Activity. It is linked to the retained component whose
   * activityComponentBuilder() created this builder.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    /**
     * The only required input. build() refuses to run while this is still null.
     */
    private Activity activity;
    
    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
    
    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected at once with NullPointerException. Calling again swaps the activity
      // before build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
    
    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      // Requires the activity to be set, else IllegalStateException. Each call creates a separate
      // ActivityCImpl, even for the same Activity object.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
  
  /**
   * Builds one FragmentCImpl and passes it all three ancestor components. Instances come from
   * ActivityCImpl.fragmentComponentBuilder(), which fixes the activity component the fragment
   * belongs to.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl;
    
    /**
     * Required before build(). Null is refused both at the setter and at build().
     */
    private Fragment fragment;
    
    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
    
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // checkNotNull throws NullPointerException for a null fragment. Repeated calls keep only the
      // last fragment.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
    
    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when no fragment was given. Otherwise it returns a new
      // component that shares the activity component captured at construction.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }
  
  /**
   * Builds the ViewModelCImpl for one view model. It hangs off ActivityRetainedCImpl rather than
   * ActivityCImpl, so it takes no Activity. The view models it builds reach objects through the
   * singleton component.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    /**
     * Required. It is set through savedStateHandle() and checked first in build().
     */
    private SavedStateHandle savedStateHandle;
    
    /**
     * Required. It is set through viewModelLifecycle() and checked second in build().
     */
    private ViewModelLifecycle viewModelLifecycle;
    
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
    
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Both setters must run before build(), in either order. Each rejects null with
      // NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }
    
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Same rules as the handle setter. A repeated call keeps the last lifecycle passed in.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
    
    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      // The two checks run in this order, so when neither value is set the IllegalStateException
      // names SavedStateHandle, not ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() returns a separate ViewModelCImpl with its own 73 providers. Nothing built
      // inside it is shared with another view model component except what comes from
      // singletonCImpl.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }
  
  /**
   * Each instance serves one view model request. It holds a Provider per Hilt view model, a
   * Provider per repository contract those view models need, and private helpers that assemble
   * repositories, use cases and factories. None of its providers cache, so everything made here is
   * new on every get(). Only objects fetched from singletonCImpl are shared.
   */
  public static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;
    
    /**
     * Kept so it can be passed into each SwitchingProvider. The switch cases below do not read it.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    /**
     * A self reference handed to each SwitchingProvider, so the switch can call this instance's
     * private helpers such as accountAggregatorUseCase() and read its repository provider fields.
     */
    private final ViewModelCImpl viewModelCImpl = this;
    
    /**
     * One field per view model class, filled in initialize() with a SwitchingProvider whose id
     * picks the matching case in SwitchingProvider.get(). getHiltViewModelMap() exposes these
     * fields under the class names.
     */
    private Provider<AccAggInvestorSelectionViewmodel> accAggInvestorSelectionViewmodelProvider;
    
    private Provider<AccountAggBankViewModel> accountAggBankViewModelProvider;
    
    private Provider<AccountAggEquityViewModel> accountAggEquityViewModelProvider;
    
    private Provider<AccountAggMutualFundViewModel> accountAggMutualFundViewModelProvider;
    
    private Provider<AccountAggOthersViewModel> accountAggOthersViewModelProvider;
    
    private Provider<AccountAggregatorWebViewModel> accountAggregatorWebViewModelProvider;
    
    private Provider<AddNewBankViewModel> addNewBankViewModelProvider;
    
    private Provider<AddressBottomsheetViewmodel> addressBottomsheetViewmodelProvider;
    
    private Provider<AddressNRIFlowViewModel> addressNRIFlowViewModelProvider;
    
    private Provider<AddressRIViewModel> addressRIViewModelProvider;
    
    private Provider<AddressVerificationViewModel> addressVerificationViewModelProvider;
    
    private Provider<AutoPanFetchViewmodel> autoPanFetchViewmodelProvider;
    
    private Provider<BankChequeUploadViewModel> bankChequeUploadViewModelProvider;
    
    private Provider<BankDataSuccessViewmodel> bankDataSuccessViewmodelProvider;
    
    private Provider<BankDetailsConfirmationViewModel> bankDetailsConfirmationViewModelProvider;
    
    private Provider<BankViewModel> bankViewModelProvider;
    
    private Provider<ChangeCredentialViewModel> changeCredentialViewModelProvider;
    
    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
    
    private Provider<TorvenorViewModel> torvenorViewModelProvider;
    
    private Provider<DocumentsUploadViewModel> documentsUploadViewModelProvider;
    
    private Provider<EQOBUserFlowViewModel> eQOBUserFlowViewModelProvider;
    
    private Provider<EQPostLoginNomineeViewModel> eQPostLoginNomineeViewModelProvider;
    
    private Provider<EqSegmentStdInstructionViewModel> eqSegmentStdInstructionViewModelProvider;
    
    private Provider<EquityContinueRegViewModel> equityContinueRegViewModelProvider;
    
    private Provider<EquityNomineeChangeAddressViewModel> equityNomineeChangeAddressViewModelProvider;
    
    private Provider<EquityNomineeViewModel> equityNomineeViewModelProvider;
    
    private Provider<EquityReviewScreenViewModel> equityReviewScreenViewModelProvider;
    
    private Provider<EsignUIViewModel> esignUIViewModelProvider;
    
    private Provider<FIAddressViewModel> fIAddressViewModelProvider;
    
    private Provider<FIDashboardViewModel> fIDashboardViewModelProvider;
    
    private Provider<FaqViewModel> faqViewModelProvider;
    
    private Provider<FewMoreViewModel> fewMoreViewModelProvider;
    
    private Provider<FormViewModel> formViewModelProvider;
    
    private Provider<GoldViewModel> goldViewModelProvider;
    
    private Provider<IfscSelectionBottomsheetViewmodel> ifscSelectionBottomsheetViewmodelProvider;
    
    private Provider<IntermediateViewModel> intermediateViewModelProvider;
    
    private Provider<KYCViewModel> kYCViewModelProvider;
    
    private Provider<LinkBankManualViewModel> linkBankManualViewModelProvider;
    
    private Provider<LoginLockScreenViewModel> loginLockScreenViewModelProvider;
    
    private Provider<MFCapitalGainsViewModel> mFCapitalGainsViewModelProvider;
    
    private Provider<MFReKYCEmailVerificationViewModel> mFReKYCEmailVerificationViewModelProvider;
    
    private Provider<MFReKYCVerificationViewModel> mFReKYCVerificationViewModelProvider;
    
    private Provider<MFReKycViewModel> mFReKycViewModelProvider;
    
    private Provider<ManualAddBankViewModel> manualAddBankViewModelProvider;
    
    private Provider<MfCapitalGainOtpViewModel> mfCapitalGainOtpViewModelProvider;
    
    private Provider<MobileVerificationViewModel> mobileVerificationViewModelProvider;
    
    private Provider<NRIDocumentsDownloadCompletedViewModel> nRIDocumentsDownloadCompletedViewModelProvider;
    
    private Provider<NRIDocumentsDownloadViewModel> nRIDocumentsDownloadViewModelProvider;
    
    private Provider<NomineeAddressPostLoginViewModel> nomineeAddressPostLoginViewModelProvider;
    
    private Provider<NomineeDetailsBottomsheetViewmodel> nomineeDetailsBottomsheetViewmodelProvider;
    
    private Provider<NomineePercentageViewmodel> nomineePercentageViewmodelProvider;
    
    private Provider<NomineeViewModelNew> nomineeViewModelNewProvider;
    
    private Provider<NomineeViewModel> nomineeViewModelProvider;
    
    /**
     * Two view model classes share the simple name NomineeViewModel. The import covers the one in
     * com.elsavo.dashboard.nominee.view, so this one is written in full and its field has a 2
     * suffix. Their map keys still differ because keys use full class names.
     */
    private Provider<com.elsavo.onboarding.mf.nominee.NomineeViewModel> nomineeViewModelProvider2;
    
    private Provider<OESuccessViewModel> oESuccessViewModelProvider;
    
    private Provider<ONDDocumentsDownloadViewModel> oNDDocumentsDownloadViewModelProvider;
    
    private Provider<ONRIDocumentsDownloadViewModel> oNRIDocumentsDownloadViewModelProvider;
    
    private Provider<OTPVerificationViewModel> oTPVerificationViewModelProvider;
    
    /**
     * OnboardViewModel and SplashViewModel are used without imports. By Java's rules they resolve
     * in this class's own package, com.elsavo, which matches their map keys.
     */
    private Provider<OnboardViewModel> onboardViewModelProvider;
    
    private Provider<OthersViewModel> othersViewModelProvider;
    
    private Provider<PanEntryViewmodel> panEntryViewmodelProvider;
    
    private Provider<PasswordViewModel> passwordViewModelProvider;
    
    /**
     * These five repository contract providers (ids 27, 28, 29, 42 and 56) are left out of
     * getHiltViewModelMap(). The helper factories take them as Provider objects, and some cases
     * call get() on them directly. Each get() builds a new repository because these providers are
     * not wrapped in DoubleCheck.
     */
    private Provider<MetaDataRepositoryContract> provideMetaDataRepositoryProvider;
    
    private Provider<OnBoardingRepositoryContract> provideOnBoardingRepositoryProvider;
    
    private Provider<RegistrationRepositoryContract> provideRegistrationRepositoryProvider;
    
    private Provider<SocialSignInRepositoryContract> provideSignInRepositoryProvider;
    
    private Provider<UserRepositoryContract> provideUserRepositoryProvider;
    
    private Provider<ReviewScreenViewModel> reviewScreenViewModelProvider;
    
    private Provider<SegmentActivationViewModel> segmentActivationViewModelProvider;
    
    private Provider<SocialSignInViewModel> socialSignInViewModelProvider;
    
    private Provider<SplashViewModel> splashViewModelProvider;
    
    private Provider<WealthDashboardViewModel> wealthDashboardViewModelProvider;
    
    private Provider<WelcomeViewModel> welcomeViewModelProvider;
    
    /**
     * singletonCImpl and activityRetainedCImpl must be assigned before initialize() runs, because
     * initialize copies them into every SwitchingProvider. Reversing the order would leave all 73
     * providers holding null parents, and the first get() would throw NullPointerException.
     * viewModelCImpl is already set by its field initializer, which Java runs before the
     * constructor body.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      
    }
    
    /**
     * Assigns ids 0 to 72, one per field. An id must equal the case number in
     * SwitchingProvider.get() that builds the field's type, because the switch is the only link
     * between them. For example, accountAggBankViewModelProvider gets 1, and case 1 returns a new
     * AccountAggBankViewModel. Repository providers are placed right after the first view model
     * whose helper reads them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // AccAggInvestorSelectionViewmodel is id 0. A call to get() on this field runs case 0 and
      // nothing else.
      this.accAggInvestorSelectionViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountAggBankViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.accountAggEquityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.accountAggMutualFundViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.accountAggOthersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.accountAggregatorWebViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.addNewBankViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.addressBottomsheetViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.addressNRIFlowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.addressRIViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.addressVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.autoPanFetchViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.bankChequeUploadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.bankDataSuccessViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.bankDetailsConfirmationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.bankViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.changeCredentialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.torvenorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.documentsUploadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.eQOBUserFlowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.eQPostLoginNomineeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.eqSegmentStdInstructionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.equityContinueRegViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.equityNomineeChangeAddressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.equityNomineeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.equityReviewScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      // Ids 27 to 29 are repository contracts, not view models. They follow
      // EquityReviewScreenViewModel (26), the first case whose helper,
      // eQProfileReviewViewModelFactory(), reads these three fields.
      this.provideMetaDataRepositoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.provideUserRepositoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.provideRegistrationRepositoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      // View model ids resume at 30 after the three repository ids, so the ids of later view
      // models are three higher than their place among view models alone.
      this.esignUIViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.fIAddressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.fIDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.faqViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.fewMoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.formViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.goldViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.ifscSelectionBottomsheetViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.intermediateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.kYCViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.linkBankManualViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.loginLockScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      // Id 42 is the sign-in repository contract. LoginLockScreenViewModel (41) uses it through
      // socialSignInRepositoryFactory(), and cases 63, 70 and 72 call get() on it directly.
      this.provideSignInRepositoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.mFCapitalGainsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.mFReKYCEmailVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.mFReKYCVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.mFReKycViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.manualAddBankViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.mfCapitalGainOtpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.mobileVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.nRIDocumentsDownloadCompletedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.nRIDocumentsDownloadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.nomineeAddressPostLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.nomineeDetailsBottomsheetViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.nomineePercentageViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.nomineeViewModelNewProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      // Id 56 is the onboarding repository contract. Only nomineeRepositoryFactory() reads it, and
      // only case 55 uses that helper.
      this.provideOnBoardingRepositoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      // Dashboard-package NomineeViewModel at id 57. It is built from metaRespositoryFactory().
      this.nomineeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      // Onboarding-package NomineeViewModel at id 58. It is built from the singleton
      // FIOnBoardingRepository, while id 57 uses the metadata factory.
      this.nomineeViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.oESuccessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.oNDDocumentsDownloadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.oNRIDocumentsDownloadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.oTPVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.onboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.othersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.panEntryViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.passwordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.reviewScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
      this.segmentActivationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68);
      this.socialSignInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 69);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 70);
      this.wealthDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 71);
      // The last id, 72. SwitchingProvider.get() handles every value from 0 up to this one and
      // throws AssertionError beyond it.
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 72);
    }
    
    /**
     * Maps each view model's full class name to its provider; Hilt looks the requested class up
     * here and calls get(). The raw Provider casts let a Provider of GoldViewModel sit in a map
     * typed for Provider of ViewModel, which holds only while every listed class extends
     * ViewModel. The expected size 68 is the 73 provider fields minus the five repository ones,
     * which are left out. A new map is built on each call, and Guava's build() throws
     * IllegalArgumentException on a repeated key.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(68).put("com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel.AccAggInvestorSelectionViewmodel", ((Provider) accAggInvestorSelectionViewmodelProvider)).put("com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.AccountAggBankViewModel", ((Provider) accountAggBankViewModelProvider)).put("com.elsavo.accountaggregator.dashboard.ui.screens.equity.AccountAggEquityViewModel", ((Provider) accountAggEquityViewModelProvider)).put("com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggMutualFundViewModel", ((Provider) accountAggMutualFundViewModelProvider)).put("com.elsavo.accountaggregator.dashboard.ui.screens.others.AccountAggOthersViewModel", ((Provider) accountAggOthersViewModelProvider)).put("com.elsavo.accountaggregator.dashboard.ui.screens.webview.AccountAggregatorWebViewModel", ((Provider) accountAggregatorWebViewModelProvider)).put("com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel", ((Provider) addNewBankViewModelProvider)).put("com.elsavo.onboarding.mf.nominee.bottomSheets.AddressBottomsheetViewmodel", ((Provider) addressBottomsheetViewmodelProvider)).put("com.elsavo.onboarding.mf.viewmodel.AddressNRIFlowViewModel", ((Provider) addressNRIFlowViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.AddressRIViewModel", ((Provider) addressRIViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.AddressVerificationViewModel", ((Provider) addressVerificationViewModelProvider)).put("com.elsavo.onboarding.mf.panscreen.autopanfetch.AutoPanFetchViewmodel", ((Provider) autoPanFetchViewmodelProvider)).put("com.elsavo.bankdetails.presentation.viewmodel.BankChequeUploadViewModel", ((Provider) bankChequeUploadViewModelProvider)).put("com.elsavo.bankdetails.presentation.viewmodel.BankDataSuccessViewmodel", ((Provider) bankDataSuccessViewmodelProvider)).put("com.elsavo.onboarding.mf.viewmodel.BankDetailsConfirmationViewModel", ((Provider) bankDetailsConfirmationViewModelProvider)).put("com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel", ((Provider) bankViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.ChangeCredentialViewModel", ((Provider) changeCredentialViewModelProvider)).put("com.elsavo.login.viewModel.ChangePasswordViewModel", ((Provider) changePasswordViewModelProvider)).put("com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.TorvenorViewModel", ((Provider) torvenorViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel", ((Provider) documentsUploadViewModelProvider)).put("com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel", ((Provider) eQOBUserFlowViewModelProvider)).put("com.elsavo.equity.scenes.compose.EQPostLoginNomineeViewModel", ((Provider) eQPostLoginNomineeViewModelProvider)).put("com.elsavo.onboarding.equity.segmentActivation.EqSegmentStdInstructionViewModel", ((Provider) eqSegmentStdInstructionViewModelProvider)).put("com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel", ((Provider) equityContinueRegViewModelProvider)).put("com.elsavo.onboarding.equity.nomineee.EquityNomineeChangeAddressViewModel", ((Provider) equityNomineeChangeAddressViewModelProvider)).put("com.elsavo.onboarding.equity.nomineee.EquityNomineeViewModel", ((Provider) equityNomineeViewModelProvider)).put("com.elsavo.onboarding.equity.review.EquityReviewScreenViewModel", ((Provider) equityReviewScreenViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.EsignUIViewModel", ((Provider) esignUIViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel", ((Provider) fIAddressViewModelProvider)).put("com.elsavo.dashboard.viewmodel.FIDashboardViewModel", ((Provider) fIDashboardViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.FaqViewModel", ((Provider) faqViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel", ((Provider) fewMoreViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.FormViewModel", ((Provider) formViewModelProvider)).put("com.elsavo.gold.ui.viewmodel.GoldViewModel", ((Provider) goldViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.IfscSelectionBottomsheetViewmodel", ((Provider) ifscSelectionBottomsheetViewmodelProvider)).put("com.elsavo.onboarding.equity.viewModel.IntermediateViewModel", ((Provider) intermediateViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.KYCViewModel", ((Provider) kYCViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.LinkBankManualViewModel", ((Provider) linkBankManualViewModelProvider)).put("com.elsavo.onboarding.mf.loginLockScreen.LoginLockScreenViewModel", ((Provider) loginLockScreenViewModelProvider)).put("com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel", ((Provider) mFCapitalGainsViewModelProvider)).put("com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCEmailVerificationViewModel", ((Provider) mFReKYCEmailVerificationViewModelProvider)).put("com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCVerificationViewModel", ((Provider) mFReKYCVerificationViewModelProvider)).put("com.elsavo.mutualfund.scenes.rekyc.viewmodel.MFReKycViewModel", ((Provider) mFReKycViewModelProvider)).put("com.elsavo.bankdetails.presentation.viewmodel.ManualAddBankViewModel", ((Provider) manualAddBankViewModelProvider)).put("com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MfCapitalGainOtpViewModel", ((Provider) mfCapitalGainOtpViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel", ((Provider) mobileVerificationViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel", ((Provider) nRIDocumentsDownloadCompletedViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadViewModel", ((Provider) nRIDocumentsDownloadViewModelProvider)).put("com.elsavo.dashboard.nominee.view.NomineeAddressPostLoginViewModel", ((Provider) nomineeAddressPostLoginViewModelProvider)).put("com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel", ((Provider) nomineeDetailsBottomsheetViewmodelProvider)).put("com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel", ((Provider) nomineePercentageViewmodelProvider)).put("com.elsavo.onboarding.mf.nominee.NomineeViewModelNew", ((Provider) nomineeViewModelNewProvider)).put("com.elsavo.dashboard.nominee.view.NomineeViewModel", ((Provider) nomineeViewModelProvider)).put("com.elsavo.onboarding.mf.nominee.NomineeViewModel", ((Provider) nomineeViewModelProvider2)).put("com.elsavo.onboarding.mf.success_screen.OESuccessViewModel", ((Provider) oESuccessViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel", ((Provider) oNDDocumentsDownloadViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel", ((Provider) oNRIDocumentsDownloadViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel", ((Provider) oTPVerificationViewModelProvider)).put("com.elsavo.OnboardViewModel", ((Provider) onboardViewModelProvider)).put("com.elsavo.accountaggregator.dashboard.ui.screens.others.OthersViewModel", ((Provider) othersViewModelProvider)).put("com.elsavo.onboarding.mf.panscreen.PanEntryViewmodel", ((Provider) panEntryViewmodelProvider)).put("com.elsavo.onboarding.mf.viewmodel.PasswordViewModel", ((Provider) passwordViewModelProvider)).put("com.elsavo.onboarding.mf.reviewscreen.ReviewScreenViewModel", ((Provider) reviewScreenViewModelProvider)).put("com.elsavo.onboarding.equity.segmentActivation.SegmentActivationViewModel", ((Provider) segmentActivationViewModelProvider)).put("com.elsavo.onboarding.signin.SocialSignInViewModel", ((Provider) socialSignInViewModelProvider)).put("com.elsavo.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel", ((Provider) wealthDashboardViewModelProvider)).put("com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).build();
    }
    
    /**
     * Returns an empty immutable map on every call. No view model is registered for assisted
     * creation, so every lookup goes through getHiltViewModelMap().
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of();
    }
    
    /**
     * Builds a new AccountAggregatorRepository on every call. Only the WealthNetworkService inside
     * it is shared, because that comes from the singleton's DoubleCheck provider.
     */
    private AccountAggregatorRepository accountAggregatorRepository() {
      return new AccountAggregatorRepository(singletonCImpl.provideWealthNetworkServiceProvider.get());
    }
    
    /**
     * Calls accountAggregatorRepository() itself, so the use case wraps its own new repository. In
     * case 0, for example, AccAggInvestorSelectionViewmodel receives two distinct repository
     * objects, one directly and one inside the use case, both over the same WealthNetworkService.
     */
    private AccountAggregatorUseCase accountAggregatorUseCase() {
      return new AccountAggregatorUseCase(accountAggregatorRepository());
    }
    
    /**
     * Passes the three repository Provider fields, not built repositories, so the factory decides
     * when to call get(). Each such call makes a new repository, since these providers do not
     * cache.
     */
    private EQProfileReviewViewModelFactory eQProfileReviewViewModelFactory() {
      return ViewModelModule_ProvideEQProfileReviewRepositoryFactory.provideEQProfileReviewRepository(provideMetaDataRepositoryProvider, provideUserRepositoryProvider, provideRegistrationRepositoryProvider);
    }
    
    /**
     * Wraps only the metadata repository provider. The NomineeViewModel in case 57 is its sole
     * user.
     */
    private MetaRespositoryFactory metaRespositoryFactory() {
      return new MetaRespositoryFactory(provideMetaDataRepositoryProvider);
    }
    
    /**
     * Hands over four repository providers: the same three as the profile review factories plus
     * the onboarding one at id 56. Only NomineeViewModelNew in case 55 uses it.
     */
    private NomineeRepositoryFactory nomineeRepositoryFactory() {
      return ViewModelModule_ProvideNomineeRepositoryFactory.provideNomineeRepository(provideMetaDataRepositoryProvider, provideUserRepositoryProvider, provideRegistrationRepositoryProvider, provideOnBoardingRepositoryProvider);
    }
    
    /**
     * Same three providers as eQProfileReviewViewModelFactory(), passed through a different module
     * method. ReviewScreenViewModel in case 67 is the user.
     */
    private ProfileReviewViewModelFactory profileReviewViewModelFactory() {
      return ViewModelModule_ProvideProfileReviewRepositoryFactory.provideProfileReviewRepository(provideMetaDataRepositoryProvider, provideUserRepositoryProvider, provideRegistrationRepositoryProvider);
    }
    
    /**
     * Adds the sign-in provider (id 42) in front of the usual three. LoginLockScreenViewModel (41)
     * and SocialSignInViewModel (69) each receive a fresh factory from it.
     */
    private SocialSignInRepositoryFactory socialSignInRepositoryFactory() {
      return ViewModelModule_ProvideSocialSignInRepositoryFactoryFactory.provideSocialSignInRepositoryFactory(provideSignInRepositoryProvider, provideMetaDataRepositoryProvider, provideUserRepositoryProvider, provideRegistrationRepositoryProvider);
    }
    
    /**
     * One class serves all 73 provider fields, and the id picks a branch in get(). Instances are
     * created only in initialize(), each bound to the ViewModelCImpl that owns it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      
      private final ActivityRetainedCImpl activityRetainedCImpl;
      
      /**
       * Gives the cases access to the owning component's private helpers and repository provider
       * fields.
       */
      private final ViewModelCImpl viewModelCImpl;
      
      /**
       * Fixed at construction. Valid values run from 0 to 72, matching the cases below.
       */
      private final int id;
      
      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
      
      /**
       * Builds a new object on every call with no caching at this level; shared objects come only
       * through singletonCImpl's DoubleCheck providers. The (T) casts are unchecked, so
       * correctness rests on each field getting the id of a case that returns its type. An id
       * outside 0 to 72 reaches default and throws AssertionError carrying the id.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Takes the repository first and the use case second, the reverse of cases 1 to 4. Java
          // evaluates arguments left to right, so the direct repository is built before the one
          // inside the use case.
          case 0: // com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel.AccAggInvestorSelectionViewmodel 
          return (T) new AccAggInvestorSelectionViewmodel(viewModelCImpl.accountAggregatorRepository(), viewModelCImpl.accountAggregatorUseCase());
          
          case 1: // com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.AccountAggBankViewModel 
          // Cases 1 to 4 and 71 pass the use case first and the repository second.
          return (T) new AccountAggBankViewModel(viewModelCImpl.accountAggregatorUseCase(), viewModelCImpl.accountAggregatorRepository());
          
          case 2: // com.elsavo.accountaggregator.dashboard.ui.screens.equity.AccountAggEquityViewModel 
          return (T) new AccountAggEquityViewModel(viewModelCImpl.accountAggregatorUseCase(), viewModelCImpl.accountAggregatorRepository());
          
          case 3: // com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggMutualFundViewModel 
          return (T) new AccountAggMutualFundViewModel(viewModelCImpl.accountAggregatorUseCase(), viewModelCImpl.accountAggregatorRepository());
          
          case 4: // com.elsavo.accountaggregator.dashboard.ui.screens.others.AccountAggOthersViewModel 
          // Like cases 1 to 3, this gets two separate AccountAggregatorRepository objects over one
          // shared network service.
          return (T) new AccountAggOthersViewModel(viewModelCImpl.accountAggregatorUseCase(), viewModelCImpl.accountAggregatorRepository());
          
          case 5: // com.elsavo.accountaggregator.dashboard.ui.screens.webview.AccountAggregatorWebViewModel 
          // Same argument order as case 0, repository before use case.
          return (T) new AccountAggregatorWebViewModel(viewModelCImpl.accountAggregatorRepository(), viewModelCImpl.accountAggregatorUseCase());
          
          case 6: // com.elsavo.bankdetails.presentation.viewmodel.AddNewBankViewModel 
          // From here on, most view models take the single FIOnBoardingRepository from the
          // singleton component. Every ViewModelCImpl therefore hands out that same object.
          return (T) new AddNewBankViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 7: // com.elsavo.onboarding.mf.nominee.bottomSheets.AddressBottomsheetViewmodel 
          // A repository built by the first FI-repository view model is reused here without new
          // network setup.
          return (T) new AddressBottomsheetViewmodel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 8: // com.elsavo.onboarding.mf.viewmodel.AddressNRIFlowViewModel 
          return (T) new AddressNRIFlowViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 9: // com.elsavo.onboarding.mf.viewmodel.AddressRIViewModel 
          return (T) new AddressRIViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 10: // com.elsavo.onboarding.mf.viewmodel.AddressVerificationViewModel 
          return (T) new AddressVerificationViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 11: // com.elsavo.onboarding.mf.panscreen.autopanfetch.AutoPanFetchViewmodel 
          return (T) new AutoPanFetchViewmodel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 12: // com.elsavo.bankdetails.presentation.viewmodel.BankChequeUploadViewModel 
          return (T) new BankChequeUploadViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 13: // com.elsavo.bankdetails.presentation.viewmodel.BankDataSuccessViewmodel 
          return (T) new BankDataSuccessViewmodel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 14: // com.elsavo.onboarding.mf.viewmodel.BankDetailsConfirmationViewModel 
          return (T) new BankDetailsConfirmationViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 15: // com.elsavo.onboarding.mf.bank.viewmodel.BankViewModel 
          return (T) new BankViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 16: // com.elsavo.onboarding.mf.viewmodel.ChangeCredentialViewModel 
          return (T) new ChangeCredentialViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 17: // com.elsavo.login.viewModel.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 18: // com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.TorvenorViewModel 
          // Same shape as the cases around it: one argument, the shared FIOnBoardingRepository.
          return (T) new TorvenorViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 19: // com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel 
          return (T) new DocumentsUploadViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 20: // com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel 
          return (T) new EQOBUserFlowViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 21: // com.elsavo.equity.scenes.compose.EQPostLoginNomineeViewModel 
          return (T) new EQPostLoginNomineeViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 22: // com.elsavo.onboarding.equity.segmentActivation.EqSegmentStdInstructionViewModel 
          return (T) new EqSegmentStdInstructionViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 23: // com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel 
          return (T) new EquityContinueRegViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 24: // com.elsavo.onboarding.equity.nomineee.EquityNomineeChangeAddressViewModel 
          return (T) new EquityNomineeChangeAddressViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 25: // com.elsavo.onboarding.equity.nomineee.EquityNomineeViewModel 
          return (T) new EquityNomineeViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 26: // com.elsavo.onboarding.equity.review.EquityReviewScreenViewModel 
          // The only equity case with two inputs: the singleton onboarding repository and a new
          // EQProfileReviewViewModelFactory that holds providers for ids 27 to 29.
          return (T) new EquityReviewScreenViewModel(singletonCImpl.provideFIRepositoryProvider.get(), viewModelCImpl.eQProfileReviewViewModelFactory());
          
          case 27: // com.elsavo.network.repository.MetaDataRepositoryContract 
          // Reached only through the Provider passed into the factories and
          // MetaRespositoryFactory. Every get() builds a new metadata repository over the
          // singleton FIOnBoardNetworkService. The first use of that service triggers the whole
          // base network chain in SingletonCImpl.
          return (T) ViewModelModule_ProvideMetaDataRepositoryFactory.provideMetaDataRepository(singletonCImpl.provideFINetworkServiceProvider.get());
          
          case 28: // com.elsavo.network.repository.UserRepositoryContract 
          // Needs three singletons: the onboarding network service and the two preference stores,
          // which singleton cases 16 and 17 build from the application context on first use.
          return (T) ViewModelModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.provideFINetworkServiceProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.providePushNotificationSharedPreferencesProvider.get());
          
          case 29: // com.elsavo.network.repository.RegistrationRepositoryContract 
          // Same single input as case 27. Each call returns a new registration repository.
          return (T) ViewModelModule_ProvideRegistrationRepositoryFactory.provideRegistrationRepository(singletonCImpl.provideFINetworkServiceProvider.get());
          
          case 30: // com.elsavo.onboarding.mf.viewmodel.EsignUIViewModel 
          return (T) new EsignUIViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 31: // com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel 
          return (T) new FIAddressViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 32: // com.elsavo.dashboard.viewmodel.FIDashboardViewModel 
          // The only view model given both repository types. The first argument is FIRepository
          // from provideFIRepositoryProvider2 (singleton case 18), and the second is
          // FIOnBoardingRepository (singleton case 2). It also gets a new AccountAggregatorUseCase
          // with its own repository.
          return (T) new FIDashboardViewModel(singletonCImpl.provideFIRepositoryProvider2.get(), singletonCImpl.provideFIRepositoryProvider.get(), viewModelCImpl.accountAggregatorUseCase());
          
          case 33: // com.elsavo.onboarding.mf.viewmodel.FaqViewModel 
          return (T) new FaqViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 34: // com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel 
          return (T) new FewMoreViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 35: // com.elsavo.onboarding.mf.viewmodel.FormViewModel 
          return (T) new FormViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 36: // com.elsavo.gold.ui.viewmodel.GoldViewModel 
          // Uses the gold repository. Its first get() builds the gold network service (singleton
          // case 21), then caches both for every later GoldViewModel.
          return (T) new GoldViewModel(singletonCImpl.provideGoldRepositoryProvider.get());
          
          case 37: // com.elsavo.onboarding.mf.viewmodel.IfscSelectionBottomsheetViewmodel 
          return (T) new IfscSelectionBottomsheetViewmodel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 38: // com.elsavo.onboarding.equity.viewModel.IntermediateViewModel 
          return (T) new IntermediateViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 39: // com.elsavo.onboarding.mf.viewmodel.KYCViewModel 
          return (T) new KYCViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 40: // com.elsavo.onboarding.mf.viewmodel.LinkBankManualViewModel 
          return (T) new LinkBankManualViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 41: // com.elsavo.onboarding.mf.loginLockScreen.LoginLockScreenViewModel 
          // Besides the onboarding repository, it gets a new SocialSignInRepositoryFactory
          // wrapping providers for ids 42, 27, 28 and 29.
          return (T) new LoginLockScreenViewModel(singletonCImpl.provideFIRepositoryProvider.get(), viewModelCImpl.socialSignInRepositoryFactory());
          
          case 42: // com.elsavo.network.repository.SocialSignInRepositoryContract 
          // Each get() makes a new sign-in repository over three singletons: the onboarding
          // network service, the CredentialManager built from the application context, and the
          // Preferences store.
          return (T) ViewModelModule_ProvideSignInRepositoryFactory.provideSignInRepository(singletonCImpl.provideFINetworkServiceProvider.get(), singletonCImpl.provideCredentialManagerProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get());
          
          case 43: // com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel 
          // Cases 43 and 48 share the singleton CapitalGainRepository and do not receive
          // FIOnBoardingRepository.
          return (T) new MFCapitalGainsViewModel(singletonCImpl.provideCapitalGainRepositoryProvider.get());
          
          case 44: // com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCEmailVerificationViewModel 
          return (T) new MFReKYCEmailVerificationViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 45: // com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCVerificationViewModel 
          return (T) new MFReKYCVerificationViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 46: // com.elsavo.mutualfund.scenes.rekyc.viewmodel.MFReKycViewModel 
          return (T) new MFReKycViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 47: // com.elsavo.bankdetails.presentation.viewmodel.ManualAddBankViewModel 
          return (T) new ManualAddBankViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 48: // com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MfCapitalGainOtpViewModel 
          // Same cached CapitalGainRepository as case 43, so both capital gains view models talk
          // to one repository object.
          return (T) new MfCapitalGainOtpViewModel(singletonCImpl.provideCapitalGainRepositoryProvider.get());
          
          case 49: // com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel 
          return (T) new MobileVerificationViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 50: // com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel 
          return (T) new NRIDocumentsDownloadCompletedViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 51: // com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadViewModel 
          return (T) new NRIDocumentsDownloadViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 52: // com.elsavo.dashboard.nominee.view.NomineeAddressPostLoginViewModel 
          return (T) new NomineeAddressPostLoginViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 53: // com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel 
          return (T) new NomineeDetailsBottomsheetViewmodel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 54: // com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel 
          return (T) new NomineePercentageViewmodel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 55: // com.elsavo.onboarding.mf.nominee.NomineeViewModelNew 
          // Gets only the nominee factory, not the singleton repository. Its repositories come
          // from the factory's four providers.
          return (T) new NomineeViewModelNew(viewModelCImpl.nomineeRepositoryFactory());
          
          case 56: // com.elsavo.network.repository.OnBoardingRepositoryContract 
          // The onboarding repository contract. Each get() makes a new one over the shared
          // FIOnBoardNetworkService.
          return (T) ViewModelModule_ProvideOnBoardingRepositoryFactory.provideOnBoardingRepository(singletonCImpl.provideFINetworkServiceProvider.get());
          
          case 57: // com.elsavo.dashboard.nominee.view.NomineeViewModel 
          // This is the dashboard-package NomineeViewModel, built from MetaRespositoryFactory.
          // Case 58 builds the onboarding-package class with the same simple name.
          return (T) new NomineeViewModel(viewModelCImpl.metaRespositoryFactory());
          
          case 58: // com.elsavo.onboarding.mf.nominee.NomineeViewModel 
          // Written in full because the short name NomineeViewModel already refers to the
          // dashboard-package class in case 57.
          return (T) new com.elsavo.onboarding.mf.nominee.NomineeViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 59: // com.elsavo.onboarding.mf.success_screen.OESuccessViewModel 
          return (T) new OESuccessViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 60: // com.elsavo.onboarding.mf.viewmodel.ONDDocumentsDownloadViewModel 
          return (T) new ONDDocumentsDownloadViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 61: // com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel 
          return (T) new ONRIDocumentsDownloadViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 62: // com.elsavo.onboarding.mf.viewmodel.OTPVerificationViewModel 
          return (T) new OTPVerificationViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 63: // com.elsavo.OnboardViewModel 
          // Calls get() on the sign-in provider, so each OnboardViewModel receives its own new
          // sign-in repository from case 42, not shared with any other view model.
          return (T) new OnboardViewModel(viewModelCImpl.provideSignInRepositoryProvider.get());
          
          case 64: // com.elsavo.accountaggregator.dashboard.ui.screens.others.OthersViewModel 
          // Takes only a new AccountAggregatorRepository, unlike the other account aggregator
          // cases, which also get a use case.
          return (T) new OthersViewModel(viewModelCImpl.accountAggregatorRepository());
          
          case 65: // com.elsavo.onboarding.mf.panscreen.PanEntryViewmodel 
          return (T) new PanEntryViewmodel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 66: // com.elsavo.onboarding.mf.viewmodel.PasswordViewModel 
          return (T) new PasswordViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 67: // com.elsavo.onboarding.mf.reviewscreen.ReviewScreenViewModel 
          // Gets the shared onboarding repository plus a new ProfileReviewViewModelFactory holding
          // providers for ids 27 to 29.
          return (T) new ReviewScreenViewModel(singletonCImpl.provideFIRepositoryProvider.get(), viewModelCImpl.profileReviewViewModelFactory());
          
          case 68: // com.elsavo.onboarding.equity.segmentActivation.SegmentActivationViewModel 
          return (T) new SegmentActivationViewModel(singletonCImpl.provideFIRepositoryProvider.get());
          
          case 69: // com.elsavo.onboarding.signin.SocialSignInViewModel 
          // Gets only the social sign-in factory. Every repository it uses is created through that
          // factory's four providers.
          return (T) new SocialSignInViewModel(viewModelCImpl.socialSignInRepositoryFactory());
          
          case 70: // com.elsavo.SplashViewModel 
          // Like case 63, it gets its own new sign-in repository from id 42.
          return (T) new SplashViewModel(viewModelCImpl.provideSignInRepositoryProvider.get());
          
          case 71: // com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel 
          // Same argument order as cases 1 to 4: use case first, then a second, separate
          // repository.
          return (T) new WealthDashboardViewModel(viewModelCImpl.accountAggregatorUseCase(), viewModelCImpl.accountAggregatorRepository());
          
          case 72: // com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel 
          // Needs three repositories. Two are the singleton onboarding and FIP repositories; the
          // first use of the FIP one builds the FIP network service (singleton case 25). The third
          // is a new sign-in repository from id 42.
          return (T) new WelcomeViewModel(singletonCImpl.provideFIRepositoryProvider.get(), singletonCImpl.provideFIPRepositoryProvider.get(), viewModelCImpl.provideSignInRepositoryProvider.get());
          
          // Reached only by a provider made with an id not listed above. initialize() assigns only
          // 0 to 72, and each of those has a case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
  
  /**
   * Per-activity component. Its inject methods do nothing to the activity. Its work is to supply
   * the view model key set and builders used by Hilt's default view model factory, and to create
   * fragment components.
   */
  public static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    /**
     * Self reference handed to FragmentCBuilder so fragment components can reach this activity
     * component.
     */
    private final ActivityCImpl activityCImpl = this;
    
    /**
     * Keeps only the two ancestor components. The activity itself is not stored in a field.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      
    }
    
    /**
     * Hilt's DefaultViewModelFactories receives the key set and a new ViewModelCBuilder. A class
     * named in the set is treated as a Hilt view model and gets its own ViewModelCImpl from that
     * builder. Both arguments are recreated on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
    
    /**
     * Each KeyModule_ProvideFactory.provide() gives the key for one view model. There are 68, one
     * per entry in getHiltViewModelMap(), and the two lists must name the same classes for a
     * lookup to find its provider. ImmutableSet.of keeps a single copy of any repeated key.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AccAggInvestorSelectionViewmodel_HiltModules_KeyModule_ProvideFactory.provide(), AccountAggBankViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountAggEquityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountAggMutualFundViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountAggOthersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountAggregatorWebViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddNewBankViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressBottomsheetViewmodel_HiltModules_KeyModule_ProvideFactory.provide(), AddressNRIFlowViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressRIViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AutoPanFetchViewmodel_HiltModules_KeyModule_ProvideFactory.provide(), BankChequeUploadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BankDataSuccessViewmodel_HiltModules_KeyModule_ProvideFactory.provide(), BankDetailsConfirmationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BankViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangeCredentialViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TorvenorViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DocumentsUploadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EQOBUserFlowViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EQPostLoginNomineeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EqSegmentStdInstructionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EquityContinueRegViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EquityNomineeChangeAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EquityNomineeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EquityReviewScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EsignUIViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FIAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FIDashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FewMoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FormViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GoldViewModel_HiltModules_KeyModule_ProvideFactory.provide(), IfscSelectionBottomsheetViewmodel_HiltModules_KeyModule_ProvideFactory.provide(), IntermediateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KYCViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LinkBankManualViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginLockScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MFCapitalGainsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MFReKYCEmailVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MFReKYCVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MFReKycViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManualAddBankViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MfCapitalGainOtpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NRIDocumentsDownloadCompletedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NRIDocumentsDownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NomineeAddressPostLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NomineeDetailsBottomsheetViewmodel_HiltModules_KeyModule_ProvideFactory.provide(), NomineePercentageViewmodel_HiltModules_KeyModule_ProvideFactory.provide(), NomineeViewModelNew_HiltModules_KeyModule_ProvideFactory.provide(), NomineeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.elsavo.onboarding.mf.nominee.NomineeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OESuccessViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ONDDocumentsDownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ONRIDocumentsDownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OTPVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OthersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PanEntryViewmodel_HiltModules_KeyModule_ProvideFactory.provide(), PasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReviewScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SegmentActivationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SocialSignInViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WealthDashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WelcomeViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }
    
    /**
     * Returns a new builder on every call, tied to this activity's retained component rather than
     * to the activity itself.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
    
    /**
     * Each call gives a new builder bound to this ActivityCImpl. Fragments inside one activity
     * share their ancestors but each gets a separate FragmentCImpl.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
    
    /**
     * Like every inject method in this class, the body is empty. Calling it sets nothing on the
     * activity.
     */
    @Override
    public void injectAccountAggregatorActivity(AccountAggregatorActivity activity) {
    }
    
    @Override
    public void injectBankDetailsActivity(BankDetailsActivity activity) {
    }
    
    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity activity) {
    }
    
    @Override
    public void injectDigiLockerActivity(DigiLockerActivity activity) {
    }
    
    @Override
    public void injectEQNomineeActivity(EQNomineeActivity activity) {
    }
    
    @Override
    public void injectFIDashboardActivity(FIDashboardActivity activity) {
    }
    
    @Override
    public void injectGoldTransactionActivity(GoldTransactionActivity activity) {
    }
    
    @Override
    public void injectMutualFundMainActivity(MutualFundMainActivity activity) {
    }
    
    @Override
    public void injectNomineeActivity(NomineeActivity activity) {
    }
    
    @Override
    public void injectNomineeWebViewActivity(NomineeWebViewActivity activity) {
    }
    
    /**
     * OnboardActivity and SplashScreenActivity have no import, so by Java's rules they resolve in
     * this class's own package, com.elsavo.
     */
    @Override
    public void injectOnboardActivity(OnboardActivity activity) {
    }
    
    @Override
    public void injectSplashScreenActivity(SplashScreenActivity activity) {
    }
  }
  
  /**
   * Per-fragment component. Like ActivityCImpl, it injects nothing and reuses its activity's view
   * model factory.
   */
  public static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl;
    
    private final ActivityCImpl activityCImpl;
    
    private final FragmentCImpl fragmentCImpl = this;
    
    /**
     * Keeps the three ancestors. The fragment passed in is not stored in a field.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      
    }
    
    /**
     * Delegates to the parent activity component. A fragment therefore sees the same 68 view model
     * keys and builds its view model components from the same retained component as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
    
    /**
     * Empty body, as in all fragment inject methods here. The fragment is left unchanged.
     */
    @Override
    public void injectAddNomineeExistingFolioFragment(AddNomineeExistingFolioFragment fragment) {
    }
    
    @Override
    public void injectAddNomineeExistingFolioV2Fragment(AddNomineeExistingFolioV2Fragment fragment) {
    }
    
    @Override
    public void injectAddNomineeNewFolioFragment(AddNomineeNewFolioFragment fragment) {
    }
    
    @Override
    public void injectAddNomineeNewFolioV2Fragment(AddNomineeNewFolioV2Fragment fragment) {
    }
    
    @Override
    public void injectExistingFolioFragment(ExistingFolioFragment fragment) {
    }
    
    @Override
    public void injectFINewDashboardFragment(FINewDashboardFragment fragment) {
    }
    
    @Override
    public void injectGoldFragment(GoldFragment fragment) {
    }
    
    @Override
    public void injectHoldingProfileFragment(HoldingProfileFragment fragment) {
    }
    
    @Override
    public void injectMFCapitalGainFragment(MFCapitalGainFragment fragment) {
    }
    
    @Override
    public void injectMFPortfolioContainerFragment(MFPortfolioContainerFragment fragment) {
    }
    
    @Override
    public void injectNewFolioFragment(NewFolioFragment fragment) {
    }
    
    @Override
    public void injectNomineeDetailsFragment(NomineeDetailsFragment fragment) {
    }
    
    @Override
    public void injectNomineeFragment(NomineeFragment fragment) {
    }
    
    @Override
    public void injectOfflineNomineeFragment(OfflineNomineeFragment fragment) {
    }
    
    /**
     * Same empty body as the fragment inject methods above. The sheet is left unchanged.
     */
    @Override
    public void injectOthersInvestmentSelectionSheet(OthersInvestmentSelectionSheet sheet) {
    }
  }
  
  /**
   * Component that lives across activity recreation. It holds one cached ActivityRetainedLifecycle
   * and makes the activity builders. ViewModelCBuilder also attaches at this level, which is why
   * view model components never need an Activity.
   */
  public static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;
    
    private final ActivityRetainedCImpl activityRetainedCImpl = this;
    
    /**
     * Wrapped in DoubleCheck, so every call to getActivityRetainedLifecycle() on this component
     * returns the same lifecycle object. Another ActivityRetainedCImpl gets its own.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;
    
    /**
     * singletonCImpl is assigned first because initialize() copies it into the SwitchingProvider.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      
      initialize(savedStateHandleHolderParam);
      
    }
    
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only id the nested SwitchingProvider handles. DoubleCheck makes its result a
      // single object per retained component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }
    
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new ActivityCBuilder, so every activity created under this retained
      // component gets its own ActivityCImpl.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }
    
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call builds the lifecycle through case 0, and later calls return that same
      // object.
      return provideActivityRetainedLifecycleProvider.get();
    }
    
    /**
     * Same pattern as the view model SwitchingProvider, with a single case.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      
      private final ActivityRetainedCImpl activityRetainedCImpl;
      
      private final int id;
      
      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }
      
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id other than 0 falls to default and throws AssertionError with that id.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          
          default: throw new AssertionError(id);
        }
      }
    }
  }
  
  /**
   * App-wide component. Every provider field is wrapped in DoubleCheck, so each object here is
   * built on its first get() and reused for the life of this component. View model components read
   * these fields directly.
   */
  public static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;
    
    /**
     * The instance passed into the module factories at cases 1 and 18 to 25, so their results all
     * come from one module object.
     */
    private final NetworkModule networkModule;
    
    private final SingletonCImpl singletonCImpl = this;
    
    /**
     * Read by the sign-in repository in view model case 42.
     */
    private Provider<CredentialManager> provideCredentialManagerProvider;
    
    /**
     * Read only by ViewModelCImpl.accountAggregatorRepository(), so every account aggregator
     * repository wraps this one cached service.
     */
    private Provider<WealthNetworkService> provideWealthNetworkServiceProvider;
    
    /**
     * Two repository fields have near-identical names but different types.
     * provideFIRepositoryProvider yields FIOnBoardingRepository (case 2) and is used by most view
     * models. provideFIRepositoryProvider2 yields FIRepository (case 18) and is used only by
     * FIDashboardViewModel.
     */
    private Provider<FIOnBoardingRepository> provideFIRepositoryProvider;
    
    /**
     * Combines the three API interfaces below. FINetworkService at
     * provideFINetworkServiceProvider2 is a separate type from a different module.
     */
    private Provider<FIOnBoardNetworkService> provideFINetworkServiceProvider;
    
    /**
     * Three providers share the type FIOnBoardAPIRetrofitInterface and differ by the Retrofit
     * behind them. This one (case 4) uses the plain client,
     * getAuthenticatedFINetworkServiceProvider (case 10) the authenticated one, and
     * getCDNNetworkServiceProvider (case 13) the CDN one.
     */
    private Provider<FIOnBoardAPIRetrofitInterface> provideRestApiServiceProvider;
    
    /**
     * The base URL string is shared by the plain and authenticated Retrofit clients (cases 5 and
     * 11). The CDN client at case 14 is built without it.
     */
    private Provider<String> provideBaseURLProvider;
    
    /**
     * One of three OkHttpClient providers. This one (case 7) gets the logging interceptor, while
     * the authenticated (case 12) and CDN (case 15) clients are built with no arguments here.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    
    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;
    
    /**
     * One converter factory object is shared by all three Retrofit clients.
     */
    private Provider<Converter.Factory> provideConverterFactoryProvider;
    
    /**
     * Three Retrofit providers exist (cases 5, 11 and 14). Each feeds exactly one API interface
     * provider.
     */
    private Provider<Retrofit> provideRetrofitClientProvider;
    
    private Provider<FIOnBoardAPIRetrofitInterface> getAuthenticatedFINetworkServiceProvider;
    
    private Provider<Retrofit> provideAuthenticatedRetrofitClientProvider;
    
    private Provider<OkHttpClient> provideAuthenticatedOkHttpClientProvider;
    
    private Provider<FIOnBoardAPIRetrofitInterface> getCDNNetworkServiceProvider;
    
    private Provider<Retrofit> provideCDNRetrofitClientProvider;
    
    private Provider<OkHttpClient> provideCDNOkHttpClientProvider;
    
    /**
     * FINetworkService for the dashboard FIRepository. It is built from the module alone, not from
     * any Retrofit provider in this class.
     */
    private Provider<FINetworkService> provideFINetworkServiceProvider2;
    
    private Provider<FIRepository> provideFIRepositoryProvider2;
    
    private Provider<GoldNetworkService> provideGoldNetworkServiceProvider;
    
    private Provider<GoldRepository> provideGoldRepositoryProvider;
    
    /**
     * Preferences store shared by the user repository (view model case 28) and the sign-in
     * repository (case 42).
     */
    private Provider<Preferences> provideSharedPreferencesProvider;
    
    /**
     * Push preference store. Only the user repository at view model case 28 reads it.
     */
    private Provider<PushPreferences> providePushNotificationSharedPreferencesProvider;
    
    private Provider<MFCapitalNetworkService> provideMFCapitalNetworkServiceProvider;
    
    /**
     * Capital gains repository shared by view model cases 43 and 48.
     */
    private Provider<CapitalGainRepository> provideCapitalGainRepositoryProvider;
    
    private Provider<FIPNetworkService> provideFIPNetworkServiceProvider;
    
    /**
     * FIP repository. Only WelcomeViewModel at case 72 reads it.
     */
    private Provider<FIPRepository> provideFIPRepositoryProvider;
    
    /**
     * Both modules are stored before initialize(). The switch cases read them later through
     * singletonCImpl.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        NetworkModule networkModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.networkModule = networkModuleParam;
      initialize(applicationContextModuleParam, networkModuleParam);
      
    }
    
    /**
     * Wraps every SwitchingProvider in DoubleCheck, making each binding a lazy singleton. The
     * assignments follow dependencies, leaves before the objects built from them: base URL (6),
     * interceptor (8) and OkHttp (7) come before Retrofit (5). Because providers read sibling
     * fields only inside get(), what matters is that initialize() completes before anything calls
     * get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final NetworkModule networkModuleParam) {
      // CredentialManager needs only the application context, so it can come first.
      this.provideCredentialManagerProvider = DoubleCheck.provider(new SwitchingProvider<CredentialManager>(singletonCImpl, 0));
      this.provideWealthNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<WealthNetworkService>(singletonCImpl, 1));
      // Leaf providers of the plain network chain: base URL, then interceptor, then the OkHttp
      // client that needs the interceptor.
      this.provideBaseURLProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 6));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 8));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
      this.provideConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Converter.Factory>(singletonCImpl, 9));
      // The plain Retrofit client is assigned after its three inputs, base URL, OkHttp and
      // converter.
      this.provideRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 5));
      this.provideRestApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<FIOnBoardAPIRetrofitInterface>(singletonCImpl, 4));
      // Authenticated chain, from client (12) to Retrofit (11) to API interface (10), reusing base
      // URL and converter.
      this.provideAuthenticatedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 12));
      this.provideAuthenticatedRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 11));
      this.getAuthenticatedFINetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<FIOnBoardAPIRetrofitInterface>(singletonCImpl, 10));
      // CDN chain, from client (15) to Retrofit (14) to API interface (13).
      this.provideCDNOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 15));
      this.provideCDNRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 14));
      this.getCDNNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<FIOnBoardAPIRetrofitInterface>(singletonCImpl, 13));
      // The combined network service (3) comes after all three API interface providers it takes.
      this.provideFINetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<FIOnBoardNetworkService>(singletonCImpl, 3));
      // provideFIRepositoryProvider gets id 2, and case 2 builds FIOnBoardingRepository. Ids match
      // switch cases, not field order.
      this.provideFIRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FIOnBoardingRepository>(singletonCImpl, 2));
      // Dashboard pair: network service 19 before repository 18.
      this.provideFINetworkServiceProvider2 = DoubleCheck.provider(new SwitchingProvider<FINetworkService>(singletonCImpl, 19));
      this.provideFIRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<FIRepository>(singletonCImpl, 18));
      // Gold pair, capital gains pair and FIP pair each set the network service before its
      // repository.
      this.provideGoldNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<GoldNetworkService>(singletonCImpl, 21));
      this.provideGoldRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GoldRepository>(singletonCImpl, 20));
      // The two preference stores are leaves; nothing earlier in this list depends on them.
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<Preferences>(singletonCImpl, 16));
      this.providePushNotificationSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<PushPreferences>(singletonCImpl, 17));
      this.provideMFCapitalNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<MFCapitalNetworkService>(singletonCImpl, 23));
      this.provideCapitalGainRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CapitalGainRepository>(singletonCImpl, 22));
      this.provideFIPNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider<FIPNetworkService>(singletonCImpl, 25));
      this.provideFIPRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FIPRepository>(singletonCImpl, 24));
    }
    
    /**
     * The body is empty, so this call sets nothing on MyApplication.
     */
    @Override
    public void injectMyApplication(MyApplication myApplication) {
    }
    
    /**
     * Returns an empty immutable set on every call, so no value is bound for this option.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }
    
    /**
     * A new builder per call. Every retained component built from it shares this SingletonCImpl
     * and its cached objects.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }
    
    /**
     * Handles ids 0 to 25. Each id is wrapped in DoubleCheck where its field is set, so through
     * that field a case runs at most once per SingletonCImpl.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;
      
      private final int id;
      
      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
      
      /**
       * Inputs are fetched through sibling DoubleCheck fields, so the first get() of a top object
       * builds its whole chain. The first provideFIRepositoryProvider.get() runs case 2, which
       * asks for 3, which asks for 4 (then 5, 6, 7, 8, 9), 10 (then 11, 12; 6 and 9 are cached)
       * and 13 (then 14, 15; 9 is cached). Later calls return the cached repository at once.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // The application context from ApplicationContextModule is the only input. Cases 16 and
          // 17 fetch the context the same way.
          case 0: // androidx.credentials.CredentialManager 
          return (T) NetworkModule_ProvideCredentialManagerFactory.provideCredentialManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          
          // Its result is read only by accountAggregatorRepository() in ViewModelCImpl, which
          // wraps this one cached service in a new repository each time.
          case 1: // com.elsavo.accountaggregator.dashboard.data.network.WealthNetworkService 
          // This factory takes the module instance, unlike the com.elsavo.di factories, which
          // are called with no module. Cases 18 to 25 use the same instance.
          return (T) NetworkModule_ProvideWealthNetworkServiceFactory.provideWealthNetworkService(singletonCImpl.networkModule);
          
          // Built from the combined onboarding network service. This repository is the one most
          // view models receive.
          case 2: // com.elsavo.network.repository.FIOnBoardingRepository 
          return (T) NetworkModule_ProvideFIRepositoryFactory.provideFIRepository(singletonCImpl.provideFINetworkServiceProvider.get());
          
          // The argument order is plain, then authenticated, then CDN API interface. All three
          // fields have the same type, so swapping two of them would still compile and wire the
          // wrong client.
          case 3: // com.elsavo.network.data.FIOnBoardNetworkService 
          return (T) NetworkModule_ProvideFINetworkServiceFactory.provideFINetworkService(singletonCImpl.provideRestApiServiceProvider.get(), singletonCImpl.getAuthenticatedFINetworkServiceProvider.get(), singletonCImpl.getCDNNetworkServiceProvider.get());
          
          // Creates the plain API interface from the Retrofit client of case 5.
          case 4: // com.elsavo.network.data.FIOnBoardAPIRetrofitInterface 
          return (T) NetworkModule_ProvideRestApiServiceFactory.provideRestApiService(singletonCImpl.provideRetrofitClientProvider.get());
          
          // Needs the base URL, the logging OkHttp client and the converter factory, all cached
          // singletons.
          case 5: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideRetrofitClientFactory.provideRetrofitClient(singletonCImpl.provideBaseURLProvider.get(), singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideConverterFactoryProvider.get());
          
          case 6: // java.lang.String 
          // Called once per component. Cases 5 and 11 then receive this same cached string.
          return (T) NetworkModule_ProvideBaseURLFactory.provideBaseURL();
          
          case 7: // okhttp3.OkHttpClient 
          // The only OkHttp client built with the logging interceptor from case 8.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideLoggingInterceptorProvider.get());
          
          case 8: // okhttp3.logging.HttpLoggingInterceptor 
          // A leaf with no inputs. Its single instance is shared only with the client of case 7.
          return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();
          
          case 9: // retrofit2.Converter.Factory 
          // A leaf with no inputs, shared by Retrofit cases 5, 11 and 14.
          return (T) NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory();
          
          case 10: // com.elsavo.network.data.FIOnBoardAPIRetrofitInterface 
          // Same interface type as case 4, but created from the authenticated Retrofit client of
          // case 11.
          return (T) NetworkModule_GetAuthenticatedFINetworkServiceFactory.getAuthenticatedFINetworkService(singletonCImpl.provideAuthenticatedRetrofitClientProvider.get());
          
          case 11: // retrofit2.Retrofit 
          // Uses the same base URL and converter as case 5 but the authenticated OkHttp client of
          // case 12, so its inputs differ from case 5 only in the HTTP client.
          return (T) NetworkModule_ProvideAuthenticatedRetrofitClientFactory.provideAuthenticatedRetrofitClient(singletonCImpl.provideBaseURLProvider.get(), singletonCImpl.provideAuthenticatedOkHttpClientProvider.get(), singletonCImpl.provideConverterFactoryProvider.get());
          
          case 12: // okhttp3.OkHttpClient 
          // Built with no arguments, so it does not receive the logging interceptor from case 8 of
          // this graph.
          return (T) NetworkModule_ProvideAuthenticatedOkHttpClientFactory.provideAuthenticatedOkHttpClient();
          
          case 13: // com.elsavo.network.data.FIOnBoardAPIRetrofitInterface 
          // The third API interface of this type, backed by the CDN Retrofit client.
          return (T) NetworkModule_GetCDNNetworkServiceFactory.getCDNNetworkService(singletonCImpl.provideCDNRetrofitClientProvider.get());
          
          case 14: // retrofit2.Retrofit 
          // Takes no base URL argument, unlike cases 5 and 11.
          return (T) NetworkModule_ProvideCDNRetrofitClientFactory.provideCDNRetrofitClient(singletonCImpl.provideCDNOkHttpClientProvider.get(), singletonCImpl.provideConverterFactoryProvider.get());
          
          case 15: // okhttp3.OkHttpClient 
          // Built with no arguments, like case 12.
          return (T) NetworkModule_ProvideCDNOkHttpClientFactory.provideCDNOkHttpClient();
          
          case 16: // com.elsavo.utils.Preferences 
          // The preferences store, built from the application context. The user and sign-in
          // repositories read it.
          return (T) NetworkModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          
          case 17: // com.elsavo.push.PushPreferences 
          // The push preference store, built from the application context. Only the user
          // repository at view model case 28 reads it.
          return (T) NetworkModule_ProvidePushNotificationSharedPreferencesFactory.providePushNotificationSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          
          // FIRepository is the first argument FIDashboardViewModel takes. It is built from the
          // FINetworkService of case 19, not from any Retrofit provider here.
          case 18: // com.elsavo.dashboard.source.remotedatasource.repository.FIRepository 
          // This class is named in full because com.elsavo.di also has a
          // NetworkModule_ProvideFIRepositoryFactory. Case 2 uses that other class, and it builds
          // a different type, FIOnBoardingRepository. Importing one short name would send the
          // other call to the wrong factory.
          return (T) com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideFIRepositoryFactory.provideFIRepository(singletonCImpl.networkModule, singletonCImpl.provideFINetworkServiceProvider2.get());
          
          case 19: // com.elsavo.dashboard.services.FINetworkService 
          // The name is qualified for the same reason as case 18. com.elsavo.di has its own
          // NetworkModule_ProvideFINetworkServiceFactory, which case 3 uses for
          // FIOnBoardNetworkService.
          return (T) com.elsavo.mutualfund.services.network.di.NetworkModule_ProvideFINetworkServiceFactory.provideFINetworkService(singletonCImpl.networkModule);
          
          // Takes the module instance and the gold network service, so asking for it first builds
          // case 21.
          case 20: // com.elsavo.gold.repository.GoldRepository 
          return (T) NetworkModule_ProvideGoldRepositoryFactory.provideGoldRepository(singletonCImpl.networkModule, singletonCImpl.provideGoldNetworkServiceProvider.get());
          
          // Built from the module alone. It is cached and reused by every later GoldRepository
          // request through case 20.
          case 21: // com.elsavo.gold.network.GoldNetworkService 
          return (T) NetworkModule_ProvideGoldNetworkServiceFactory.provideGoldNetworkService(singletonCImpl.networkModule);
          
          case 22: // com.elsavo.mutualfund.services.repository.CapitalGainRepository 
          // Takes the module instance and the capital gains network service of case 23.
          return (T) NetworkModule_ProvideCapitalGainRepositoryFactory.provideCapitalGainRepository(singletonCImpl.networkModule, singletonCImpl.provideMFCapitalNetworkServiceProvider.get());
          
          case 23: // com.elsavo.mutualfund.services.network.capitalGains.MFCapitalNetworkService 
          // Built from the module alone. Only case 22 reads it.
          return (T) NetworkModule_ProvideMFCapitalNetworkServiceFactory.provideMFCapitalNetworkService(singletonCImpl.networkModule);
          
          case 24: // com.elsavo.dashboard.source.remotedatasource.repository.FIPRepository 
          // Takes the module instance and the FIP network service of case 25.
          return (T) NetworkModule_ProvideFIPRepositoryFactory.provideFIPRepository(singletonCImpl.networkModule, singletonCImpl.provideFIPNetworkServiceProvider.get());
          
          case 25: // com.elsavo.dashboard.services.FIPNetworkService 
          // Built from the module alone. Only case 24 reads it.
          return (T) NetworkModule_ProvideFIPNetworkServiceFactory.provideFIPNetworkService(singletonCImpl.networkModule);
          
          // Any id outside 0 to 25 throws AssertionError with that id. initialize() assigns only
          // ids in that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

package app.di;

import ui.account.InfoAccountFragment;

import ads.manager.AdManager;

import app.ui.age.AgeDialog;
import age.AgeDialogMembersInjector;

import app.analytics.AnalyticsTracker;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import base.BaseActivityMembersInjector;
import base.BaseFragmentMembersInjector;


import ui.category.CategoryFragment;
import categories.CategoryFragmentMembersInjector;
import categories.CategoryViewModelKeyProvider;

import app.categorydetail.CategoryDetailFragment;
import categorydetail.CategoryDetailFragmentMembersInjector;
import categorydetail.CategoryDetailViewModelKeyProvider;

import collectiondetail.CollectionDetailFragment;
import collections.CollectionDetailFragmentMembersInjector;
import collections.CollectionDetailViewModelKeyProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.obralio.bestringtone.ringtonesfree.MainApplication;
import com.obralio.bestringtone.ringtonesfree.data.db.AppDatabase;
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient;
import com.obralio.bestringtone.ringtonesfree.data.repository.CategoryRepository;
import com.obralio.bestringtone.ringtonesfree.data.repository.ContactRingtoneRepository;
import com.obralio.bestringtone.ringtonesfree.data.repository.FavoriteRepository;
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository;
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo;
import com.obralio.bestringtone.ringtonesfree.service.MyFirebaseService;
import com.obralio.bestringtone.ringtonesfree.service.MyFirebaseServiceMembersInjector;
import com.obralio.bestringtone.ringtonesfree.ui.category.CategoryViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.category.detail.CategoryDetailViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailActivity;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailActivityMembersInjector;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailFragment;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailFragmentMembersInjector;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModelKeyProvider;
import com.obralio.bestringtone.ringtonesfree.ui.hashtag.HashTagDetailViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.home.collection.CollectionDetailViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity;
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivityMembersInjector;
import com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModelKeyProvider;
import com.obralio.bestringtone.ringtonesfree.ui.policy.PolicyViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.profile.ProfileViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.profile.mylist.MyListViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.request.RequestViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.search.SearchResultViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.search.SearchViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivity;
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashActivityMembersInjector;
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.splash.SplashViewModelKeyProvider;

import app.config.ConfigManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dao.CacheDao;
import dao.CollectionDao;
import dao.RingtoneDao;

import app.dialog.AutoCloseDialog;
import dialog.AutoCloseDialogMembersInjector;
import app.dialog.ExitSessionSheet;
import dialog.ExitSessionSheetMembersInjector;
import app.dialog.OptionsDialog;
import dialog.OptionsDialogMembersInjector;
import app.dialog.SetRingtoneDialog;
import dialog.SetRingtoneDialogMembersInjector;
import app.dialog.SettingSuccessDialog;
import dialog.SettingSuccessDialogMembersInjector;
import app.dialog.WatchAdsDialog;
import dialog.WatchAdsDialogMembersInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import ui.hashtag.HashTagDetailFragment;
import hashtags.HashTagDetailFragmentMembersInjector;
import hashtags.HashTagDetailViewModelKeyProvider;

import ui.home.HomeFragment;
import homepage.HomeFragmentMembersInjector;
import homepage.HomeViewModelKeyProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.intro.IntroFragment;
import intro.IntroFragmentMembersInjector;
import app.intro.NativeFullScreenFragment;
import intro.NativeFullScreenFragmentMembersInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import profile2.ProfileRepository;

import lookup.SearchResultRepository;
import search.repository.SuggestRepository;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import modules.AnalyticsHelperModule;
import modules.ApiClientModule;
import modules.ApiKeyModule;
import modules.BaseUrlProvider;
import modules.CacheDaoModule;
import modules.CommonInfoModule;
import app.di2.DatabaseModule;
import modules.DatabaseProvider;
import modules.DefaultDispatcherProvider;
import modules.DeviceIdModule;
import modules.DispatcherModule;
import modules.DownloadHelperModule;
import modules.FavoriteRepositoryModule;
import modules.HomeStateModule;
import modules.IoDispatcherProvider;
import modules.NetworkHelperModule;
import modules.NotificationHelperModule;
import modules.OkHttpModule;
import modules.PackageNameModule;
import app.di2.RepositoryModule;
import modules.RetrofitModule;
import modules.RingtoneDaoModule;
import modules.RingtoneRepositoryModule;
import modules.SearchRepositoryModule;
import modules.SharedPreferencesModule;
import modules.UserRepositoryModule;

import mylist.MyListFragment;
import mylists.MyListFragmentMembersInjector;
import mylists.MyListViewModelKeyProvider;

import app.notification.scheduler.AppForegroundObserver;

import okhttp3.OkHttpClient;

import fragment.PolicyFragment;
import policies.PolicyViewModelKeyProvider;

import app.preferences.RingtonePreferences;

import profile.ProfileFragment;
import profiles.ProfileFragmentMembersInjector;
import profiles.ProfileViewModelKeyProvider;

import hg.RemoteConfig;

import request.RequestFragment;
import requests.RequestFragmentMembersInjector;
import requests.RequestViewModelKeyProvider;

import retrofit2.Retrofit;

import search2.SearchFragment;
import searching.SearchFragmentMembersInjector;
import search2.SearchResultFragment;
import searching.SearchResultFragmentMembersInjector;
import searching.SearchResultViewModelKeyProvider;
import searching.SearchViewModelKeyProvider;

import settings.SettingsFragment;
import settings.SettingsFragmentMembersInjector;

import app.util.HomeState;

import tracking.AnalyticsHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import ui.hiltfragment.WelcomeFragment;
import welcome.WelcomeFragmentMembersInjector;

public final class DaggerAppComponent
{
    /**
     * Starting point for the component. The returned Builder needs setAppModule() before build().
     */
    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        private ApplicationContextModule appModule;

        private DatabaseModule networkModule;

        private RepositoryModule dispatcherModule;

        private Builder()
        {
        }

        public Builder setAppModule(ApplicationContextModule arg0)
        {
            this.appModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public SingletonComponent build()
        {
            // appModule is the only required input. setAppModule already rejects null, and this
            // check covers a builder on which the setter was never called.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            // This Builder has no setter for networkModule (a DatabaseModule) or dispatcherModule
            // (a RepositoryModule). Both are always null here, so build() always creates fresh
            // default instances. Only appModule comes from the caller.
            if (networkModule == null) {
                this.networkModule = new DatabaseModule();
            }
            if (dispatcherModule == null) {
                this.dispatcherModule = new RepositoryModule();
            }
            return new AppComponentImpl(appModule, networkModule, dispatcherModule);
        }
    }

    /**
     * App-wide component, one per Builder.build(). It holds a DoubleCheck.provider for each shared
     * binding and is the parent that every service, retained, activity, fragment and view model
     * component reads from.
     */
    private static final class AppComponentImpl extends SingletonComponent
    {
        /**
         * Every case that needs a Context reads this when get() runs.
         */
        private final ApplicationContextModule contextModule;

        /**
         * The field initializer sets this before the constructor body runs, so self is already
         * non-null when the constructor calls initialize() and passes self to each
         * SwitchingProvider.
         */
        private final AppComponentImpl self = this;

        private Provider<String> packageName;

        private Provider<HomeState> scheduler;

        private Provider<String> baseUrl;

        private Provider<String> apiKey;

        private Provider<AnalyticsTracker> dispatcher;

        private Provider<ConfigManager<CommonInfo>> commonInfoRepository;

        private Provider<RemoteConfig> analyticsHelper;

        private Provider<RingtonePreferences> sharedPreferences;

        private Provider<AdManager> userRepository;

        private Provider<AppDatabase> database;

        private Provider<AnalyticsHelper> downloadHelper;

        private Provider<AppForegroundObserver> notificationHelper;

        private Provider<String> deviceId;

        private Provider<CacheDao> headerInterceptor;

        private Provider<Retrofit> retrofit;

        private Provider<ApiClient> apiClient;

        private Provider<RingtoneRepository> ringtoneRepository;

        private Provider<FavoriteRepository> favoriteRepository;

        private Provider<ContactRingtoneRepository> searchRepository;

        private Provider<CollectionDao> networkHelper;

        /**
         * networkModule is read by cases 9 and 19 and by provideDataSource().
         */
        private final DatabaseModule networkModule;

        /**
         * dispatcherModule is read by cases 17 and 18, so both get the one RepositoryModule
         * created in Builder.build().
         */
        private final RepositoryModule dispatcherModule;

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule contextModuleParam,
                final DatabaseModule networkModuleParam,
                final RepositoryModule dispatcherModuleParam)
        {
            // The assignment order here does not follow the case numbers, and it does not need to.
            // Each SwitchingProvider reads its sibling fields only when get() is first called, and
            // by then every field in this method is set. For example, commonInfoRepository (1)
            // needs dispatcher (2), which needs baseUrl (3), apiKey (5) and, through baseUrl,
            // scheduler (4). A get() placed inside this method could reach a field that is still
            // null.
            this.packageName = DoubleCheck.provider(new SwitchingProvider<String>(self, 0));
            this.scheduler = DoubleCheck.provider(new SwitchingProvider<HomeState>(self, 4));
            this.baseUrl = DoubleCheck.provider(new SwitchingProvider<String>(self, 3));
            this.apiKey = DoubleCheck.provider(new SwitchingProvider<String>(self, 5));
            this.dispatcher = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(self, 2));
            this.commonInfoRepository = DoubleCheck.provider(new SwitchingProvider<ConfigManager<CommonInfo>>(self, 1));
            this.analyticsHelper = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(self, 6));
            this.sharedPreferences = DoubleCheck.provider(new SwitchingProvider<RingtonePreferences>(self, 7));
            this.userRepository = DoubleCheck.provider(new SwitchingProvider<AdManager>(self, 8));
            this.database = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(self, 9));
            this.downloadHelper = DoubleCheck.provider(new SwitchingProvider<AnalyticsHelper>(self, 10));
            this.notificationHelper = DoubleCheck.provider(new SwitchingProvider<AppForegroundObserver>(self, 11));
            this.deviceId = DoubleCheck.provider(new SwitchingProvider<String>(self, 12));
            this.headerInterceptor = DoubleCheck.provider(new SwitchingProvider<CacheDao>(self, 15));
            this.retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 14));
            this.apiClient = DoubleCheck.provider(new SwitchingProvider<ApiClient>(self, 13));
            this.ringtoneRepository = DoubleCheck.provider(new SwitchingProvider<RingtoneRepository>(self, 16));
            this.favoriteRepository = DoubleCheck.provider(new SwitchingProvider<FavoriteRepository>(self, 17));
            this.searchRepository = DoubleCheck.provider(new SwitchingProvider<ContactRingtoneRepository>(self, 18));
            this.networkHelper = DoubleCheck.provider(new SwitchingProvider<CollectionDao>(self, 19));
        }

        /**
         * Fills the application's fields from the app-wide providers. Each get() builds its
         * binding if nothing has asked for it yet. Injecting the application can therefore pull in
         * dispatcher, baseUrl, apiKey, scheduler, database and the rest of their chains. The
         * RingtoneDao is the one value taken from provideDataSource() rather than from a scoped
         * field.
         */
        @SuppressWarnings("unchecked")
        private MainApplication injectMainApplication(MainApplication mainApplication)
        {
            MainApplicationInjectors.injectHeaderUserAgent(mainApplication, packageName.get());
            MainApplicationInjectors.injectConfigManager(mainApplication, commonInfoRepository.get());
            MainApplicationInjectors.injectHomeState(mainApplication, scheduler.get());
            MainApplicationInjectors.injectRemoteConfig(mainApplication, analyticsHelper.get());
            MainApplicationInjectors.injectPreferences(mainApplication, sharedPreferences.get());
            MainApplicationInjectors.injectAdManager(mainApplication, userRepository.get());
            MainApplicationInjectors.injectRingtoneDao(mainApplication, provideDataSource());
            MainApplicationInjectors.injectAnalyticsTracker(mainApplication, dispatcher.get());
            return mainApplication;
        }

        /**
         * Only retrofit (case 14) calls this. Its four inputs are the scoped headerInterceptor,
         * sharedPreferences, scheduler and deviceId fields. headerInterceptor is a CacheDao built
         * from database, so the first Retrofit build also brings up the AppDatabase.
         */
        private OkHttpClient provideOkHttpClient()
        {
            return OkHttpModule.provideOkHttpClient(headerInterceptor.get(), sharedPreferences.get(), scheduler.get(), deviceId.get());
        }

        /**
         * This DAO is not held in a field. Each caller calls RingtoneDaoModule.provideDataSource()
         * again: the application injector, favoriteRepository (17), DetailViewModel and
         * newMyListRepository(). Whether those callers share one RingtoneDao depends on that
         * module, not on this component.
         */
        private RingtoneDao provideDataSource()
        {
            return RingtoneDaoModule.provideDataSource(networkModule, database.get());
        }

        /**
         * Returns a new builder on each call. Every service component built from it reads the same
         * app-wide fields.
         */
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder()
        {
            return new ServiceComponentBuilder(self);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix()
        {
            // No default flags are contributed. Callers get an empty ImmutableSet, which cannot be
            // modified.
            return ImmutableSet.<Boolean>of();
        }

        @Override
        public void inject(MainApplication mainApplication)
        {
            injectMainApplication(mainApplication);
        }

        /**
         * Returns a new builder on each call, and each build() from it makes a separate retained
         * component with its own ActivityRetainedLifecycle provider.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder()
        {
            return new ActivityRetainedComponentBuilder(self);
        }

        private AppComponentImpl(final ApplicationContextModule contextModuleParam,
                final DatabaseModule networkModuleParam,
                final RepositoryModule dispatcherModuleParam)
        {
            // The three module fields are assigned before initialize(), so every provider case
            // that reads contextModule, networkModule or dispatcherModule finds them set.
            this.contextModule = contextModuleParam;
            this.networkModule = networkModuleParam;
            this.dispatcherModule = dispatcherModuleParam;
            initialize(contextModuleParam, networkModuleParam, dispatcherModuleParam);
        }

        // Creates each singleton binding by its index.
        private static final class SwitchingProvider<T> implements Provider<T>
        {
            /**
             * Each case gets its dependencies when it runs, by calling get() on other fields of
             * appComponent. A first get() on apiClient (13) therefore runs retrofit (14), then
             * provideOkHttpClient(), then headerInterceptor (15), which needs database (9). This
             * chain must stay acyclic. A case that asks, directly or through other cases, for its
             * own field would keep calling back into itself.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get()
            {
                switch (id) {
                    case 0: // String: packageName
                    return (T) PackageNameModule.providePackageName(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

                    case 1: // ConfigManager<CommonInfo>: commonInfoRepository
                    return (T) CommonInfoModule.provideCommonInfoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), appComponent.dispatcher.get());

                    case 2: // AnalyticsTracker: dispatcher
                    return (T) DispatcherModule.provideDispatcher(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), IoDispatcherProvider.get(), DefaultDispatcherProvider.get(), appComponent.baseUrl.get(), appComponent.apiKey.get());

                    case 3: // String: baseUrl
                    return (T) BaseUrlProvider.provideBaseUrl(appComponent.scheduler.get());

                    case 4: // HomeState: scheduler
                    return (T) HomeStateModule.provideHomeState();

                    case 5: // String: apiKey
                    return (T) ApiKeyModule.provideApiKey(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

                    case 6: // RemoteConfig: analyticsHelper
                    return (T) AnalyticsHelperModule.provideAnalyticsHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), appComponent.baseUrl.get(), appComponent.apiKey.get());

                    case 7: // RingtonePreferences: sharedPreferences
                    return (T) SharedPreferencesModule.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

                    case 8: // AdManager: userRepository
                    return (T) UserRepositoryModule.provideUserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), appComponent.dispatcher.get(), DefaultDispatcherProvider.get(), appComponent.baseUrl.get(), appComponent.apiKey.get());

                    // database and searchRepository (case 18) take their Context through
                    // ContextModuleAltProvider, and every other case uses ContextModuleProvider.
                    // Keep that split when moving or adding a binding.
                    case 9: // AppDatabase: database
                    return (T) DatabaseProvider.provideDatabase(appComponent.networkModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule));

                    case 10: // AnalyticsHelper: downloadHelper
                    return (T) DownloadHelperModule.provideDownloadHelper(appComponent.dispatcher.get(), appComponent.scheduler.get());

                    case 11: // AppForegroundObserver: notificationHelper
                    return (T) NotificationHelperModule.provideNotificationHelper();

                    case 12: // String: deviceId
                    return (T) DeviceIdModule.provideDeviceId(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

                    case 13: // ApiClient: apiClient
                    return (T) ApiClientModule.provideApiClient(appComponent.retrofit.get());

                    case 14: // Retrofit: retrofit
                    return (T) RetrofitModule.provideRetrofit(appComponent.provideOkHttpClient());

                    case 15: // CacheDao: headerInterceptor
                    return (T) CacheDaoModule.provideCacheDao(appComponent.database.get());

                    case 16: // RingtoneRepository: ringtoneRepository
                    return (T) RingtoneRepositoryModule.provideRingtoneRepository(appComponent.apiKey.get(), appComponent.apiClient.get(), appComponent.sharedPreferences.get(), appComponent.scheduler.get());

                    case 17: // FavoriteRepository: favoriteRepository
                    return (T) FavoriteRepositoryModule.provideFavoriteRepository(appComponent.dispatcherModule, appComponent.apiClient.get(), appComponent.provideDataSource(), appComponent.scheduler.get());

                    case 18: // ContactRingtoneRepository: searchRepository
                    return (T) SearchRepositoryModule.provideSearchRepository(appComponent.dispatcherModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule));

                    case 19: // CollectionDao: networkHelper
                    return (T) NetworkHelperModule.provideNetworkHelper(appComponent.networkModule, appComponent.database.get());

                    // Ids come only from initialize(). An id with no case here does not fail when
                    // its provider is created; it fails with AssertionError on the first get().
                    default: throw new AssertionError(id);
                }
            }

            private final AppComponentImpl appComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, int id)
            {
                this.appComponent = appComponent;
                this.id = id;
            }

        }

    }

    /**
     * Per-service component. Everything it injects comes from the app-wide providers, so it holds
     * no service-level objects of its own.
     */
    private static final class ServiceComponentImpl extends ServiceComponentBase
    {
        private final AppComponentImpl appComponent;

        private final ServiceComponentImpl self = this;

        private ServiceComponentImpl(AppComponentImpl appComponent, Service serviceParam)
        {
            this.appComponent = appComponent;
        }

        /**
         * Sets preferences, home state and analytics tracker on the service from the
         * sharedPreferences, scheduler and dispatcher fields.
         */
        @SuppressWarnings("unchecked")
        private MyFirebaseService injectMyFirebaseService(MyFirebaseService myFirebaseService)
        {
            MyFirebaseServiceMembersInjector.injectPreferences(myFirebaseService, appComponent.sharedPreferences.get());
            MyFirebaseServiceMembersInjector.injectHomeState(myFirebaseService, appComponent.scheduler.get());
            MyFirebaseServiceMembersInjector.injectAnalyticsTracker(myFirebaseService, appComponent.dispatcher.get());
            return myFirebaseService;
        }

        @Override
        public void inject(MyFirebaseService service)
        {
            injectMyFirebaseService(service);
        }

    }

    /**
     * Holds what every activity component built under it shares: the ActivityRetainedLifecycle provider, and
     * the link passed to each ActivityComponentBuilder and ViewModelComponentBuilder it creates.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase
    {
        private final AppComponentImpl appComponent;

        private Provider<ActivityRetainedLifecycle> viewModelCache;

        private final ActivityRetainedComponentImpl self = this;

        @SuppressWarnings("unchecked")
        private void initializeCache()
        {
            // self is non-null here because Java runs field initializers before the constructor
            // body calls initializeCache(). This provider is the only place in the shown code
            // where ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() is called.
            this.viewModelCache = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, self, 0));
        }

        private ActivityRetainedComponentImpl(final AppComponentImpl appComponentParam)
        {
            this.appComponent = appComponentParam;
            initializeCache();
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder()
        {
            return new ActivityComponentBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle()
        {
            return viewModelCache.get();
        }

        /**
         * Only id 0 is handled. Any other id fails with AssertionError when get() is called.
         */
        private static final class SwitchingProvider<T> implements Provider<T>
        {
            @SuppressWarnings("unchecked")
            @Override
            public T get()
            {
                switch (id) {
                    case 0: // ActivityRetainedLifecycle: viewModelCache
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default: throw new AssertionError(id);
                }
            }

            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent, int id)
            {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

        }

    }

    /**
     * View-model-level component. Repositories here are built per view model, while apiClient,
     * scheduler, sharedPreferences and the other shared objects still come from the app
     * component's fields.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase
    {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ViewModelComponentImpl self = this;

        private Provider<CategoryDetailViewModel> categoryDetailViewModelProvider;

        private Provider<CategoryViewModel> categoryViewModelProvider;

        private Provider<CollectionDetailViewModel> collectionDetailViewModelProvider;

        private Provider<DetailViewModel> detailViewModelProvider;

        private Provider<HashTagDetailViewModel> hashTagDetailViewModelProvider;

        private Provider<HomeViewModel> homeViewModelProvider;

        private Provider<MainViewModel> mainViewModelProvider;

        private Provider<MyListViewModel> myListViewModelProvider;

        private Provider<PolicyViewModel> policyViewModelProvider;

        private Provider<ProfileViewModel> profileViewModelProvider;

        private Provider<RequestViewModel> requestViewModelProvider;

        private Provider<SearchResultViewModel> searchResultViewModelProvider;

        private Provider<SearchViewModel> searchViewModelProvider;

        private Provider<SplashViewModel> splashViewModelProvider;

        @SuppressWarnings("unchecked")
        private void initializeViewModels(final SavedStateHandle savedStateRegistryOwnerParam,
                final ViewModelLifecycle viewModelCacheParam)
        {
            // None of these is wrapped in DoubleCheck.provider, unlike the fields in the app component's
            // initialize(). Each get() therefore constructs a new view model. Where a case calls
            // newRepository(), newSearchRepository(), newMyListRepository() or newSearchHelper(),
            // it also gets a new repository.
            this.categoryDetailViewModelProvider = new SwitchingProvider<CategoryDetailViewModel>(appComponent, activityRetainedComponent, self, 0);
            this.categoryViewModelProvider = new SwitchingProvider<CategoryViewModel>(appComponent, activityRetainedComponent, self, 1);
            this.collectionDetailViewModelProvider = new SwitchingProvider<CollectionDetailViewModel>(appComponent, activityRetainedComponent, self, 2);
            this.detailViewModelProvider = new SwitchingProvider<DetailViewModel>(appComponent, activityRetainedComponent, self, 3);
            this.hashTagDetailViewModelProvider = new SwitchingProvider<HashTagDetailViewModel>(appComponent, activityRetainedComponent, self, 4);
            this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(appComponent, activityRetainedComponent, self, 5);
            this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(appComponent, activityRetainedComponent, self, 6);
            this.myListViewModelProvider = new SwitchingProvider<MyListViewModel>(appComponent, activityRetainedComponent, self, 7);
            this.policyViewModelProvider = new SwitchingProvider<PolicyViewModel>(appComponent, activityRetainedComponent, self, 8);
            this.profileViewModelProvider = new SwitchingProvider<ProfileViewModel>(appComponent, activityRetainedComponent, self, 9);
            this.requestViewModelProvider = new SwitchingProvider<RequestViewModel>(appComponent, activityRetainedComponent, self, 10);
            this.searchResultViewModelProvider = new SwitchingProvider<SearchResultViewModel>(appComponent, activityRetainedComponent, self, 11);
            this.searchViewModelProvider = new SwitchingProvider<SearchViewModel>(appComponent, activityRetainedComponent, self, 12);
            this.splashViewModelProvider = new SwitchingProvider<SplashViewModel>(appComponent, activityRetainedComponent, self, 13);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap()
        {
            // Keys are the fully qualified class names of the view models.
            // ImmutableMap.Builder.build() throws on a duplicate key, so each name may appear only
            // once. The raw Provider casts are needed because a Provider<CategoryDetailViewModel>
            // is not a Provider<ViewModel> under Java generics. The expected size of 14 matches
            // the 14 entries and only presizes the builder. A new map is built on every call, but
            // it holds the same provider objects each time.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(14)
            .put("com.obralio.bestringtone.ringtonesfree.ui.category.detail.CategoryDetailViewModel", ((Provider) categoryDetailViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.category.CategoryViewModel", ((Provider) categoryViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.home.collection.CollectionDetailViewModel", ((Provider) collectionDetailViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel", ((Provider) detailViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.hashtag.HashTagDetailViewModel", ((Provider) hashTagDetailViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel", ((Provider) homeViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModel", ((Provider) mainViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.profile.mylist.MyListViewModel", ((Provider) myListViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.policy.PolicyViewModel", ((Provider) policyViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.profile.ProfileViewModel", ((Provider) profileViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.request.RequestViewModel", ((Provider) requestViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.search.SearchResultViewModel", ((Provider) searchResultViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.search.SearchViewModel", ((Provider) searchViewModelProvider))
            .put("com.obralio.bestringtone.ringtonesfree.ui.splash.SplashViewModel", ((Provider) splashViewModelProvider))
            .build();
        }

        /**
         * Builds a new SearchResultRepository on every call, so each SearchResultViewModel gets
         * its own.
         */
        private SearchResultRepository newSearchRepository()
        {
            return new SearchResultRepository(appComponent.apiClient.get(), appComponent.sharedPreferences.get(), appComponent.commonInfoRepository.get(), appComponent.scheduler.get(), appComponent.deviceId.get());
        }

        /**
         * Builds a new CategoryRepository on every call. CategoryDetailViewModel,
         * CategoryViewModel, HashTagDetailViewModel and SplashViewModel each get their own
         * repository, but its four inputs are the shared app-wide providers.
         */
        private CategoryRepository newRepository()
        {
            return new CategoryRepository(appComponent.deviceId.get(), appComponent.apiClient.get(), appComponent.sharedPreferences.get(), appComponent.scheduler.get());
        }

        /**
         * Builds a new ProfileRepository on every call, using a RingtoneDao obtained through
         * provideDataSource().
         */
        private ProfileRepository newMyListRepository()
        {
            return new ProfileRepository(appComponent.provideDataSource(), appComponent.scheduler.get());
        }

        /**
         * Builds a new SuggestRepository on every call, so SearchViewModel and
         * SearchResultViewModel do not share one. networkHelper is the app-wide CollectionDao.
         */
        private SuggestRepository newSearchHelper()
        {
            return new SuggestRepository(appComponent.apiClient.get(), appComponent.networkHelper.get(), appComponent.commonInfoRepository.get(), appComponent.apiKey.get());
        }

        private ViewModelComponentImpl(final AppComponentImpl appComponentParam,
                final ActivityRetainedComponentImpl activityRetainedComponentParam,
                final SavedStateHandle savedStateRegistryOwnerParam,
                final ViewModelLifecycle viewModelCacheParam)
        {
            this.appComponent = appComponentParam;
            this.activityRetainedComponent = activityRetainedComponentParam;
            initializeViewModels(savedStateRegistryOwnerParam, viewModelCacheParam);
        }

        private static final class SwitchingProvider<T> implements Provider<T>
        {
            @SuppressWarnings("unchecked")
            @Override
            public T get()
            {
                // Each id must match the case that builds the type its field expects. For example,
                // detailViewModelProvider is created with 3 and is listed under the
                // DetailViewModel key, so case 3 must build DetailViewModel. The (T) cast is
                // unchecked because of erasure, so a mismatched id goes unnoticed until the caller
                // uses the result as the wrong type.
                switch (id) {
                    case 0: // com.obralio.bestringtone.ringtonesfree.ui.category.detail.CategoryDetailViewModel
                    return (T) new CategoryDetailViewModel(viewModelComponent.newRepository(), appComponent.scheduler.get());

                    case 1: // com.obralio.bestringtone.ringtonesfree.ui.category.CategoryViewModel
                    return (T) new CategoryViewModel(viewModelComponent.newRepository());

                    case 2: // com.obralio.bestringtone.ringtonesfree.ui.home.collection.CollectionDetailViewModel
                    return (T) new CollectionDetailViewModel(appComponent.ringtoneRepository.get(), appComponent.scheduler.get());

                    case 3: // com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel
                    return (T) new DetailViewModel(appComponent.provideDataSource(), appComponent.scheduler.get(), appComponent.favoriteRepository.get(), appComponent.searchRepository.get());

                    case 4: // com.obralio.bestringtone.ringtonesfree.ui.hashtag.HashTagDetailViewModel
                    return (T) new HashTagDetailViewModel(viewModelComponent.newRepository());

                    case 5: // com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel
                    return (T) new HomeViewModel(appComponent.apiClient.get(), appComponent.ringtoneRepository.get(), appComponent.sharedPreferences.get(), appComponent.scheduler.get(), appComponent.commonInfoRepository.get());

                    case 6: // com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModel
                    return (T) new MainViewModel(appComponent.commonInfoRepository.get());

                    case 7: // com.obralio.bestringtone.ringtonesfree.ui.profile.mylist.MyListViewModel
                    return (T) new MyListViewModel(viewModelComponent.newMyListRepository());

                    case 8: // com.obralio.bestringtone.ringtonesfree.ui.policy.PolicyViewModel
                    return (T) new PolicyViewModel();

                    case 9: // com.obralio.bestringtone.ringtonesfree.ui.profile.ProfileViewModel
                    return (T) new ProfileViewModel();

                    case 10: // com.obralio.bestringtone.ringtonesfree.ui.request.RequestViewModel
                    return (T) new RequestViewModel(appComponent.apiClient.get(), appComponent.sharedPreferences.get(), appComponent.commonInfoRepository.get());

                    case 11: // com.obralio.bestringtone.ringtonesfree.ui.search.SearchResultViewModel
                    return (T) new SearchResultViewModel(viewModelComponent.newSearchRepository(), viewModelComponent.newSearchHelper(), appComponent.scheduler.get(), appComponent.sharedPreferences.get(), appComponent.dispatcher.get());

                    case 12: // com.obralio.bestringtone.ringtonesfree.ui.search.SearchViewModel
                    return (T) new SearchViewModel(viewModelComponent.newSearchHelper());

                    case 13: // com.obralio.bestringtone.ringtonesfree.ui.splash.SplashViewModel
                    return (T) new SplashViewModel(appComponent.commonInfoRepository.get(), appComponent.scheduler.get(), appComponent.sharedPreferences.get(), appComponent.userRepository.get(), appComponent.ringtoneRepository.get(), viewModelComponent.newRepository(), appComponent.dispatcher.get());

                    default: throw new AssertionError(id);
                }
            }

            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelComponentImpl viewModelComponent, int id)
            {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

        }

    }

    /**
     * Per-activity component. Injected values come from the app-wide providers. The retained
     * component is carried into the view model factory and into every fragment component builder,
     * so all of them share it.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase
    {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl self = this;

        /**
         * Base-class fields are set first through BaseActivityMembersInjector, then the
         * DetailActivity-specific config manager.
         */
        private DetailActivity injectDetailActivity(DetailActivity detailActivity)
        {
            BaseActivityMembersInjector.injectAnalyticsHelper(detailActivity, appComponent.downloadHelper.get());
            BaseActivityMembersInjector.injectAdManager(detailActivity, appComponent.userRepository.get());
            BaseActivityMembersInjector.injectTrackingManager(detailActivity, appComponent.dispatcher.get());
            BaseActivityMembersInjector.injectAppSession(detailActivity, appComponent.scheduler.get());
            BaseActivityMembersInjector.injectPreferences(detailActivity, appComponent.sharedPreferences.get());
            DetailActivityMembersInjector.injectConfigManager(detailActivity, appComponent.commonInfoRepository.get());
            return detailActivity;
        }

        /**
         * MainActivity's own injector sets the analytics tracker and ad manager again. It reads
         * the same dispatcher and userRepository fields that the base injector read just above.
         */
        private MainActivity injectMainActivity(MainActivity mainActivity)
        {
            BaseActivityMembersInjector.injectAnalyticsHelper(mainActivity, appComponent.downloadHelper.get());
            BaseActivityMembersInjector.injectAdManager(mainActivity, appComponent.userRepository.get());
            BaseActivityMembersInjector.injectTrackingManager(mainActivity, appComponent.dispatcher.get());
            BaseActivityMembersInjector.injectAppSession(mainActivity, appComponent.scheduler.get());
            BaseActivityMembersInjector.injectPreferences(mainActivity, appComponent.sharedPreferences.get());
            MainActivityMembersInjector.injectAnalyticsTracker(mainActivity, appComponent.dispatcher.get());
            MainActivityMembersInjector.injectConfigManager(mainActivity, appComponent.commonInfoRepository.get());
            MainActivityMembersInjector.injectAdManager(mainActivity, appComponent.userRepository.get());
            return mainActivity;
        }

        /**
         * SplashActivity is the only activity that also gets notificationHelper, the
         * AppForegroundObserver. Preferences reach it through both the base injector and the
         * splash injector, each time from sharedPreferences.
         */
        private SplashActivity injectSplashActivity(SplashActivity splashActivity)
        {
            BaseActivityMembersInjector.injectAnalyticsHelper(splashActivity, appComponent.downloadHelper.get());
            BaseActivityMembersInjector.injectAdManager(splashActivity, appComponent.userRepository.get());
            BaseActivityMembersInjector.injectTrackingManager(splashActivity, appComponent.dispatcher.get());
            BaseActivityMembersInjector.injectAppSession(splashActivity, appComponent.scheduler.get());
            BaseActivityMembersInjector.injectPreferences(splashActivity, appComponent.sharedPreferences.get());
            SplashActivityMembersInjector.injectConfigManager(splashActivity, appComponent.commonInfoRepository.get());
            SplashActivityMembersInjector.injectPreferences(splashActivity, appComponent.sharedPreferences.get());
            SplashActivityMembersInjector.injectForegroundObserver(splashActivity, appComponent.notificationHelper.get());
            SplashActivityMembersInjector.injectAnalyticsTracker(splashActivity, appComponent.dispatcher.get());
            return splashActivity;
        }

        private ActivityComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam)
        {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
        {
            // A new ViewModelComponentBuilder is made on each call, bound to this activity's
            // retained component. View models built through the factory therefore see the same
            // retained component as the activity.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
        }

        @Override
        public void inject(MainActivity mainActivity)
        {
            injectMainActivity(mainActivity);
        }

        @Override
        public void inject(SplashActivity splashActivity)
        {
            injectSplashActivity(splashActivity);
        }

        @Override
        public void inject(DetailActivity detailActivity)
        {
            injectDetailActivity(detailActivity);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder()
        {
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
        }

        /**
         * ImmutableSet.of drops duplicates without error. If two key providers returned the same
         * key, the set would hold 13 keys instead of 14.
         */
        public Set<String> getViewModelKeys()
        {
            return ImmutableSet.<String>of(CategoryDetailViewModelKeyProvider.getViewModelKey(), CategoryViewModelKeyProvider.getViewModelKey(), CollectionDetailViewModelKeyProvider.getViewModelKey(), DetailViewModelKeyProvider.getViewModelKey(), HashTagDetailViewModelKeyProvider.getViewModelKey(), HomeViewModelKeyProvider.getViewModelKey(), MainViewModelKeyProvider.getViewModelKey(), MyListViewModelKeyProvider.getViewModelKey(), PolicyViewModelKeyProvider.getViewModelKey(), ProfileViewModelKeyProvider.getViewModelKey(), RequestViewModelKeyProvider.getViewModelKey(), SearchResultViewModelKeyProvider.getViewModelKey(), SearchViewModelKeyProvider.getViewModelKey(), SplashViewModelKeyProvider.getViewModelKey());
        }

    }

    /**
     * Per-fragment component. Every injected value is read from the app-wide providers, and view
     * model factories come from the owning activity component.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase
    {
        private final AppComponentImpl appComponent;

        private final ActivityComponentImpl activityComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final FragmentComponentImpl self = this;

        /**
         * Fragments that go through BaseFragmentMembersInjector get the analytics helper, tracking
         * manager and app session first, then their own fields.
         */
        @SuppressWarnings("unchecked")
        private CategoryDetailFragment injectCategoryDetailFragment(CategoryDetailFragment categoryDetailFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(categoryDetailFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(categoryDetailFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(categoryDetailFragment, appComponent.scheduler.get());
            CategoryDetailFragmentMembersInjector.injectAdManager(categoryDetailFragment, appComponent.userRepository.get());
            CategoryDetailFragmentMembersInjector.injectPreferences(categoryDetailFragment, appComponent.sharedPreferences.get());
            return categoryDetailFragment;
        }

        @SuppressWarnings("unchecked")
        private CategoryFragment injectCategoryFragment(CategoryFragment categoryFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(categoryFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(categoryFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(categoryFragment, appComponent.scheduler.get());
            CategoryFragmentMembersInjector.injectAdManager(categoryFragment, appComponent.userRepository.get());
            CategoryFragmentMembersInjector.injectPreferences(categoryFragment, appComponent.sharedPreferences.get());
            return categoryFragment;
        }

        @SuppressWarnings("unchecked")
        private CollectionDetailFragment injectCollectionDetailFragment(CollectionDetailFragment collectionDetailFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(collectionDetailFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(collectionDetailFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(collectionDetailFragment, appComponent.scheduler.get());
            CollectionDetailFragmentMembersInjector.injectAdManager(collectionDetailFragment, appComponent.userRepository.get());
            return collectionDetailFragment;
        }

        @SuppressWarnings("unchecked")
        private DetailFragment injectDetailFragment(DetailFragment detailFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(detailFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(detailFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(detailFragment, appComponent.scheduler.get());
            DetailFragmentMembersInjector.injectPreferences(detailFragment, appComponent.sharedPreferences.get());
            DetailFragmentMembersInjector.injectConfigManager(detailFragment, appComponent.commonInfoRepository.get());
            DetailFragmentMembersInjector.injectAdManager(detailFragment, appComponent.userRepository.get());
            return detailFragment;
        }

        @SuppressWarnings("unchecked")
        private AgeDialog injectAgeDialog(AgeDialog ageDialog)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(ageDialog, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(ageDialog, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(ageDialog, appComponent.scheduler.get());
            AgeDialogMembersInjector.injectConfigManager(ageDialog, appComponent.commonInfoRepository.get());
            AgeDialogMembersInjector.injectPreferences(ageDialog, appComponent.sharedPreferences.get());
            AgeDialogMembersInjector.injectAdManager(ageDialog, appComponent.userRepository.get());
            return ageDialog;
        }

        /**
         * Only its own injector runs here, with no base-class step, so this dialog receives
         * preferences alone.
         */
        @SuppressWarnings("unchecked")
        private AutoCloseDialog injectAutoCloseDialog(AutoCloseDialog autoCloseDialog)
        {
            AutoCloseDialogMembersInjector.injectPreferences(autoCloseDialog, appComponent.sharedPreferences.get());
            return autoCloseDialog;
        }

        /**
         * Gets the config manager and home state, and nothing from the base-class injectors.
         */
        @SuppressWarnings("unchecked")
        private WatchAdsDialog injectWatchAdsDialog(WatchAdsDialog watchAdsDialog)
        {
            WatchAdsDialogMembersInjector.injectConfigManager(watchAdsDialog, appComponent.commonInfoRepository.get());
            WatchAdsDialogMembersInjector.injectHomeState(watchAdsDialog, appComponent.scheduler.get());
            return watchAdsDialog;
        }

        @SuppressWarnings("unchecked")
        private OptionsDialog injectOptionsDialog(OptionsDialog optionsDialog)
        {
            OptionsDialogMembersInjector.injectHomeState(optionsDialog, appComponent.scheduler.get());
            return optionsDialog;
        }

        @SuppressWarnings("unchecked")
        private ExitSessionSheet injectExitSessionSheet(ExitSessionSheet exitSessionSheet)
        {
            ExitSessionSheetMembersInjector.injectHomeState(exitSessionSheet, appComponent.scheduler.get());
            return exitSessionSheet;
        }

        @SuppressWarnings("unchecked")
        private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment)
        {
            SettingsFragmentMembersInjector.injectPreferences(settingsFragment, appComponent.sharedPreferences.get());
            return settingsFragment;
        }

        /**
         * Receives the same analytics helper, tracking manager and home state values as the
         * base-class path, but only through HashTagDetailFragmentMembersInjector.
         * BaseFragmentMembersInjector is not called here.
         */
        @SuppressWarnings("unchecked")
        private HashTagDetailFragment injectHashTagDetailFragment(HashTagDetailFragment hashTagDetailFragment)
        {
            HashTagDetailFragmentMembersInjector.injectAdManager(hashTagDetailFragment, appComponent.userRepository.get());
            HashTagDetailFragmentMembersInjector.injectPreferences(hashTagDetailFragment, appComponent.sharedPreferences.get());
            HashTagDetailFragmentMembersInjector.injectHomeState(hashTagDetailFragment, appComponent.scheduler.get());
            HashTagDetailFragmentMembersInjector.injectAnalyticsHelper(hashTagDetailFragment, appComponent.downloadHelper.get());
            HashTagDetailFragmentMembersInjector.injectTrackingManager(hashTagDetailFragment, appComponent.dispatcher.get());
            return hashTagDetailFragment;
        }

        /**
         * scheduler is passed twice: once as the app session through the base injector, and once
         * as the home state through HomeFragmentMembersInjector.
         */
        @SuppressWarnings("unchecked")
        private HomeFragment injectHomeFragment(HomeFragment homeFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(homeFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(homeFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(homeFragment, appComponent.scheduler.get());
            HomeFragmentMembersInjector.injectHomeState(homeFragment, appComponent.scheduler.get());
            HomeFragmentMembersInjector.injectPreferences(homeFragment, appComponent.sharedPreferences.get());
            HomeFragmentMembersInjector.injectAdManager(homeFragment, appComponent.userRepository.get());
            HomeFragmentMembersInjector.injectConfigManager(homeFragment, appComponent.commonInfoRepository.get());
            HomeFragmentMembersInjector.injectApiKey(homeFragment, appComponent.apiKey.get());
            return homeFragment;
        }

        @SuppressWarnings("unchecked")
        private InfoAccountFragment injectInfoAccountFragment(InfoAccountFragment infoAccountFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(infoAccountFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(infoAccountFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(infoAccountFragment, appComponent.scheduler.get());
            return infoAccountFragment;
        }

        @SuppressWarnings("unchecked")
        private IntroFragment injectIntroFragment(IntroFragment introFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(introFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(introFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(introFragment, appComponent.scheduler.get());
            IntroFragmentMembersInjector.injectConfigManager(introFragment, appComponent.commonInfoRepository.get());
            IntroFragmentMembersInjector.injectPreferences(introFragment, appComponent.sharedPreferences.get());
            IntroFragmentMembersInjector.injectAdManager(introFragment, appComponent.userRepository.get());
            return introFragment;
        }

        @SuppressWarnings("unchecked")
        private MyListFragment injectMyListFragment(MyListFragment myListFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(myListFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(myListFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(myListFragment, appComponent.scheduler.get());
            MyListFragmentMembersInjector.injectAdManager(myListFragment, appComponent.userRepository.get());
            MyListFragmentMembersInjector.injectConfigManager(myListFragment, appComponent.commonInfoRepository.get());
            return myListFragment;
        }

        @SuppressWarnings("unchecked")
        private NativeFullScreenFragment injectNativeFullScreenFragment(
                NativeFullScreenFragment nativeFullScreenFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(nativeFullScreenFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(nativeFullScreenFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(nativeFullScreenFragment, appComponent.scheduler.get());
            NativeFullScreenFragmentMembersInjector.injectAdManager(nativeFullScreenFragment, appComponent.userRepository.get());
            return nativeFullScreenFragment;
        }

        @SuppressWarnings("unchecked")
        private PolicyFragment injectPolicyFragment(PolicyFragment policyFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(policyFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(policyFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(policyFragment, appComponent.scheduler.get());
            return policyFragment;
        }

        @SuppressWarnings("unchecked")
        private ProfileFragment injectProfileFragment(ProfileFragment profileFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(profileFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(profileFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(profileFragment, appComponent.scheduler.get());
            ProfileFragmentMembersInjector.injectPreferences(profileFragment, appComponent.sharedPreferences.get());
            ProfileFragmentMembersInjector.injectAdManager(profileFragment, appComponent.userRepository.get());
            return profileFragment;
        }

        @SuppressWarnings("unchecked")
        private RequestFragment injectRequestFragment(RequestFragment requestFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(requestFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(requestFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(requestFragment, appComponent.scheduler.get());
            RequestFragmentMembersInjector.injectConfigManager(requestFragment, appComponent.commonInfoRepository.get());
            RequestFragmentMembersInjector.injectApiKey(requestFragment, appComponent.apiKey.get());
            return requestFragment;
        }

        @SuppressWarnings("unchecked")
        private SearchFragment injectSearchFragment(SearchFragment searchFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(searchFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(searchFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(searchFragment, appComponent.scheduler.get());
            SearchFragmentMembersInjector.injectPreferences(searchFragment, appComponent.sharedPreferences.get());
            SearchFragmentMembersInjector.injectAdManager(searchFragment, appComponent.userRepository.get());
            return searchFragment;
        }

        @SuppressWarnings("unchecked")
        private SearchResultFragment injectSearchResultFragment(SearchResultFragment searchResultFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(searchResultFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(searchResultFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(searchResultFragment, appComponent.scheduler.get());
            SearchResultFragmentMembersInjector.injectAdManager(searchResultFragment, appComponent.userRepository.get());
            return searchResultFragment;
        }

        @SuppressWarnings("unchecked")
        private SettingSuccessDialog injectSettingSuccessDialog(SettingSuccessDialog settingSuccessDialog)
        {
            SettingSuccessDialogMembersInjector.injectAdManager(settingSuccessDialog, appComponent.userRepository.get());
            SettingSuccessDialogMembersInjector.injectTrackingManager(settingSuccessDialog, appComponent.dispatcher.get());
            return settingSuccessDialog;
        }

        @SuppressWarnings("unchecked")
        private WelcomeFragment injectWelcomeFragment(WelcomeFragment welcomeFragment)
        {
            BaseFragmentMembersInjector.injectAnalyticsHelper(welcomeFragment, appComponent.downloadHelper.get());
            BaseFragmentMembersInjector.injectTrackingManager(welcomeFragment, appComponent.dispatcher.get());
            BaseFragmentMembersInjector.injectAppSession(welcomeFragment, appComponent.scheduler.get());
            WelcomeFragmentMembersInjector.injectAdManager(welcomeFragment, appComponent.userRepository.get());
            return welcomeFragment;
        }

        /**
         * The ad manager is the only value this dialog receives.
         */
        @SuppressWarnings("unchecked")
        private SetRingtoneDialog injectSetRingtoneDialog(SetRingtoneDialog setRingtoneDialog)
        {
            SetRingtoneDialogMembersInjector.injectAdManager(setRingtoneDialog, appComponent.userRepository.get());
            return setRingtoneDialog;
        }

        private FragmentComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragmentParam)
        {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;
            this.activityComponent = activityComponentImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
        {
            // Delegates to the owning activity's component. A fragment's view models use the same
            // key set and the same retained component as its activity's.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(IntroFragment introFragment)
        {
            injectIntroFragment(introFragment);
        }

        @Override
        public void inject(ExitSessionSheet exitSessionSheet)
        {
            injectExitSessionSheet(exitSessionSheet);
        }

        @Override
        public void inject(CategoryDetailFragment categoryDetailFragment)
        {
            injectCategoryDetailFragment(categoryDetailFragment);
        }

        @Override
        public void inject(WelcomeFragment welcomeFragment)
        {
            injectWelcomeFragment(welcomeFragment);
        }

        @Override
        public void inject(SetRingtoneDialog setRingtoneDialog)
        {
            injectSetRingtoneDialog(setRingtoneDialog);
        }

        @Override
        public void inject(ProfileFragment profileFragment)
        {
            injectProfileFragment(profileFragment);
        }

        @Override
        public void inject(DetailFragment detailFragment)
        {
            injectDetailFragment(detailFragment);
        }

        @Override
        public void inject(SettingsFragment settingsFragment)
        {
            injectSettingsFragment(settingsFragment);
        }

        @Override
        public void inject(WatchAdsDialog watchAdsDialog)
        {
            injectWatchAdsDialog(watchAdsDialog);
        }

        @Override
        public void inject(SearchFragment searchFragment)
        {
            injectSearchFragment(searchFragment);
        }

        @Override
        public void inject(SettingSuccessDialog settingSuccessDialog)
        {
            injectSettingSuccessDialog(settingSuccessDialog);
        }

        @Override
        public void inject(AutoCloseDialog autoCloseDialog)
        {
            injectAutoCloseDialog(autoCloseDialog);
        }

        @Override
        public void inject(CollectionDetailFragment collectionDetailFragment)
        {
            injectCollectionDetailFragment(collectionDetailFragment);
        }

        @Override
        public void inject(SearchResultFragment searchResultFragment)
        {
            injectSearchResultFragment(searchResultFragment);
        }

        @Override
        public void inject(RequestFragment requestFragment)
        {
            injectRequestFragment(requestFragment);
        }

        @Override
        public void inject(HomeFragment homeFragment)
        {
            injectHomeFragment(homeFragment);
        }

        @Override
        public void inject(NativeFullScreenFragment nativeFullScreenFragment)
        {
            injectNativeFullScreenFragment(nativeFullScreenFragment);
        }

        @Override
        public void inject(CategoryFragment categoryFragment)
        {
            injectCategoryFragment(categoryFragment);
        }

        @Override
        public void inject(InfoAccountFragment infoAccountFragment)
        {
            injectInfoAccountFragment(infoAccountFragment);
        }

        @Override
        public void inject(MyListFragment myListFragment)
        {
            injectMyListFragment(myListFragment);
        }

        @Override
        public void inject(PolicyFragment policyFragment)
        {
            injectPolicyFragment(policyFragment);
        }

        @Override
        public void inject(OptionsDialog optionsDialog)
        {
            injectOptionsDialog(optionsDialog);
        }

        @Override
        public void inject(AgeDialog ageDialog)
        {
            injectAgeDialog(ageDialog);
        }

        @Override
        public void inject(HashTagDetailFragment hashTagDetailFragment)
        {
            injectHashTagDetailFragment(hashTagDetailFragment);
        }

    }

    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    {
        private final AppComponentImpl appComponent;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentParam)
        {
            this.appComponent = appComponentParam;
        }

        @Override
        public ActivityRetainedComponentBase build()
        {
            // A new retained component is created on every build(), so retained state is not
            // shared between separate builds.
            return new ActivityRetainedComponentImpl(appComponent);
        }

    }

    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder
    {
        private Activity activity;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ActivityComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent)
        {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity arg0)
        {
            this.activity = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public ActivityComponentBase build()
        {
            // activity() rejects null, and this check covers a builder whose setter was never
            // called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }

    }

    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder
    {
        private Fragment fragment;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private FragmentComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent)
        {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment arg0)
        {
            this.fragment = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public FragmentComponentBase build()
        {
            // fragment() rejects null, and this check covers a builder whose setter was never
            // called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

    }

    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder
    {
        private SavedStateHandle savedStateRegistryOwner;

        private ViewModelLifecycle viewModelCache;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ViewModelComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent)
        {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle arg0)
        {
            this.savedStateRegistryOwner = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle arg0)
        {
            this.viewModelCache = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public ViewModelComponentBase build()
        {
            // savedStateHandle() and viewModelLifecycle() must both be called before build().
            // Each setter rejects null, and these two checks cover a setter that was skipped.
            Preconditions.checkBuilderRequirement(savedStateRegistryOwner, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelCache, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateRegistryOwner, viewModelCache);
        }

    }

    private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder
    {
        private Service service;

        private final AppComponentImpl appComponent;

        private ServiceComponentBuilder(AppComponentImpl appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public ServiceComponentBuilder service(Service arg0)
        {
            this.service = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public ServiceComponentBase build()
        {
            // service() rejects null, and this check covers a builder whose setter was never
            // called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponent, service);
        }

    }

}

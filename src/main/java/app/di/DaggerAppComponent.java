/*
 * Builds and connects the app's dependency graph for Hilt. Builder.build() creates one app
 * component that holds twenty cached providers for the shared objects: configuration, analytics,
 * preferences, ads, the database and its DAOs, the Retrofit stack and the repositories. Each of
 * those providers picks its object by an integer id in a switch and creates it lazily. Service,
 * retained, activity, fragment and view model components keep references back to that app
 * component, and their inject methods copy its cached objects into fields of services, activities,
 * fragments and dialogs. View models are built anew on every provider call, are found by
 * class-name string keys, and each activity component pairs those keys with a builder tied to its
 * retained component. A caller must run builder(), setAppModule() and build() in that order before
 * any injection can happen.
 */
package app.di;

import ui.account.InfoAccountFragment;

import ads.manager.AdManager;

import app.ui.age.DialogAge;

import app.analytics.AnalyticsTracker;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;



import ui.category.CategoryFragment;

import app.categorydetail.CategoryDetailFragment;

import collectiondetail.CollectionDetailFragment;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.obralio.bestringtone.ringtonesfree.MainApplication;
import com.obralio.bestringtone.ringtonesfree.data.db.AppDatabase;
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient;
import com.obralio.bestringtone.ringtonesfree.data.repository.CategoryRepository;
import com.obralio.bestringtone.ringtonesfree.data.repository.ContactRingtoneRepository;
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository2;
import com.obralio.bestringtone.ringtonesfree.data.repository.RingtoneRepository;
import com.obralio.bestringtone.ringtonesfree.model.CommonInfo;
import com.obralio.bestringtone.ringtonesfree.service.MyFirebaseService;
import com.obralio.bestringtone.ringtonesfree.ui.category.CategoryViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.category.detail.CategoryDetailViewModel;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailActivity;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailFragment;
import com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel;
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
import app.dialog.ExitSessionSheet;
import app.dialog.OptionsDialog;
import app.dialog.SetRingtoneDialog;
import app.dialog.SettingSuccessDialog;
import app.dialog.WatchAdsDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import ui.hashtag.HashTagDetailFragment;

import ui.home.HomeFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.intro.IntroFragment;
import app.intro.NativeFullScreenFragment;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import profile2.ProfileRepository;

import search.repository.CategoryDetailRepository;
import search.repository.SuggestRepository;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import app.di2.AppModule;
import app.di2.DatabaseModule;
import app.di2.NetworkModule;
import app.di2.RepositoryModule;

import mylist.MyListFragment;

import app.notification.scheduler.AppForegroundObserver;

import okhttp3.OkHttpClient;

import fragment.PolicyFragment;

import app.preferences.RingtonePreferences;

import profile.ProfileFragment;

import hg.RemoteConfig;

import request.RequestFragment;

import retrofit2.Retrofit;

import search2.SearchFragment;
import search2.SearchResultFragment;

import settings.SettingsFragment;

import app.util.HomeState;

import app.helper.AnalyticsHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import ui.hiltfragment.WelcomeFragment;
import ui.hiltfragment.FragmentBinder;

/**
 * Outside code reaches the graph only through builder(), because every nested component, builder
 * and provider class here is private. The outer class holds no state of its own.
 */
public final class DaggerAppComponent
{
    /**
     * Returns a new Builder on each call, so two callers never share module objects or components
     * through it.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Collects the modules for one app component. Only the application context module has a public
     * setter; the other two are filled in by build().
     */
    public static final class Builder
    {
        /**
         * Required input. build() refuses to run while this is still null, and it is the only
         * module a caller can supply.
         */
        private ApplicationContextModule appModule;

        /**
         * Holds a DatabaseModule, whatever the field name suggests. No Builder method assigns it,
         * so build() supplies it when null.
         */
        private DatabaseModule networkModule;

        /**
         * Holds a RepositoryModule, defaulted by build() in the same way as networkModule.
         */
        private RepositoryModule dispatcherModule;

        private Builder()
        {
        }

        /**
         * Rejects null at once with a NullPointerException instead of waiting for build(). Calling
         * it a second time simply replaces the earlier module.
         */
        public Builder setAppModule(ApplicationContextModule arg0)
        {
            this.appModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        /**
         * Validates the input, fills in the missing modules, then constructs the app component.
         * That constructor only wires the singleton providers; no singleton object exists yet when
         * this returns.
         */
        public SingletonComponentBase build()
        {
            // Throws IllegalStateException if setAppModule() was never called. Cases 0, 1, 2, 5,
            // 6, 7, 8, 9, 12 and 18 of the app SwitchingProvider read their Context or Application
            // from this module.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            // The defaults are stored back into the Builder. A second build() from the same
            // Builder therefore reuses the same DatabaseModule and RepositoryModule objects, while
            // still getting a new component.
            if (networkModule == null) {
                this.networkModule = new DatabaseModule();
            }
            if (dispatcherModule == null) {
                this.dispatcherModule = new RepositoryModule();
            }
            // Each call returns a distinct AppComponentImpl with its own DoubleCheck caches. Two
            // builds share objects only where the reused modules themselves hand back the same
            // instance.
            return new AppComponentImpl(appModule, networkModule, dispatcherModule);
        }
    }

    /**
     * App-wide component, one per Builder.build(). It holds a DoubleCheck.provider for each shared
     * binding and is the parent that every service, retained, activity, fragment and view model
     * component reads from.
     */
    private static final class AppComponentImpl extends SingletonComponentBase
    {
        /**
         * Supplies the Context or Application to cases 0, 1, 2, 5, 6, 7, 8, 9, 12 and 18.
         */
        private final ApplicationContextModule contextModule;

        /**
         * Passed to each SwitchingProvider as its back-reference. It equals this and is set by a
         * field initializer, which runs before the constructor body calls initialize().
         */
        private final AppComponentImpl self = this;

        /**
         * Case 0 holds the value returned by NetworkModule.provideUserAgent(context). Only
         * injectMainApplication reads it, as the header user agent.
         */
        private Provider<String> packageName;

        /**
         * Case 4, built by AppModule.provideAppConfig() with no inputs. It is the most widely read
         * binding: case 3, the OkHttpClient, several repositories and view models, and nearly
         * every inject method use it.
         */
        private Provider<HomeState> scheduler;

        /**
         * Case 3 is derived only from the scheduler value and feeds cases 2, 6 and 8.
         */
        private Provider<String> baseUrl;

        /**
         * Case 5 is read from the context by provideAndroidId. It feeds cases 2, 6, 8 and 16,
         * newSearchHelper(), HomeFragment.mobileId and RequestFragment.mobile.
         */
        private Provider<String> apiKey;

        /**
         * Case 2, the AnalyticsTracker. Cases 1, 8 and 10, the service, activity and fragment
         * injectors, SearchResultViewModel and SplashViewModel all receive this one instance.
         */
        private Provider<AnalyticsTracker> dispatcher;

        /**
         * Case 1 needs dispatcher, so the first get() here can also create cases 2, 3, 4 and 5 if
         * none of them exists yet.
         */
        private Provider<ConfigManager<CommonInfo>> commonInfoRepository;

        /**
         * Case 6; in the shown code only the MainApplication injector reads it.
         */
        private Provider<RemoteConfig> analyticsHelper;

        /**
         * Case 7 needs only the context. The OkHttpClient, case 16, the view-model repositories,
         * several view models and most injectors read it.
         */
        private Provider<RingtonePreferences> sharedPreferences;

        /**
         * Case 8 is built with the same dispatcher, baseUrl and apiKey instances that the other
         * bindings receive.
         */
        private Provider<AdManager> userRepository;

        /**
         * Case 9, the root of the storage chain. Cases 15 and 19 and every provideDataSource()
         * call resolve it first.
         */
        private Provider<AppDatabase> database;

        /**
         * Case 10 is built from dispatcher and scheduler. It is the value that activities and
         * fragments receive in their ringtonePlayer field.
         */
        private Provider<AnalyticsHelper> downloadHelper;

        /**
         * Case 11 is built with no inputs. The SplashActivity injector is its only reader.
         */
        private Provider<AppForegroundObserver> notificationHelper;

        /**
         * Case 12 feeds the OkHttpClient, newRepository() and newSearchRepository().
         */
        private Provider<String> deviceId;

        /**
         * Case 15 is a CacheDao obtained from the database. Its only reader is
         * provideOkHttpClient().
         */
        private Provider<CacheDao> headerInterceptor;

        /**
         * Case 14 is the only caller of provideOkHttpClient() in the shown code. Because this
         * provider is cached, one OkHttpClient exists per component as long as that stays true.
         */
        private Provider<Retrofit> retrofit;

        /**
         * Case 13, a single ApiClient shared by cases 16 and 17, the view-model repositories,
         * HomeViewModel and RequestViewModel.
         */
        private Provider<ApiClient> apiClient;

        /**
         * Case 16; CollectionDetailViewModel, HomeViewModel and SplashViewModel all receive this
         * same repository.
         */
        private Provider<RingtoneRepository> ringtoneRepository;

        /**
         * Case 17 needs a DAO from provideDataSource(), so its first get() also resolves the
         * database. DetailViewModel is its only reader.
         */
        private Provider<RingtoneRepository2> favoriteRepository;

        /**
         * Case 18 needs only the Application. DetailViewModel is its only reader.
         */
        private Provider<ContactRingtoneRepository> searchRepository;

        /**
         * Case 19 is a CollectionDao from the database. newSearchHelper() is its only reader.
         */
        private Provider<CollectionDao> networkHelper;

        /**
         * Read by case 9, case 19 and provideDataSource(). It is final and assigned in the
         * constructor before any provider can run, so those paths never see null.
         */
        private final DatabaseModule networkModule;

        /**
         * Read by cases 17 and 18, which call its repository factory methods.
         */
        private final RepositoryModule dispatcherModule;

        /**
         * Only wraps providers; no graph object is created here. Each DoubleCheck.provider runs
         * its SwitchingProvider once, on the first get(), and returns the cached result
         * afterwards, also across threads. The assignment order does not follow the ids and has no
         * effect, because a case reads sibling fields only when its get() runs, after the
         * constructor has finished.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule contextModuleParam,
                final DatabaseModule networkModuleParam,
                final RepositoryModule dispatcherModuleParam)
        {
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
            // Example of lazy resolution: the first apiClient.get() runs case 13, which calls
            // retrofit.get() (case 14), which calls provideOkHttpClient(). That triggers
            // headerInterceptor (15), which triggers database (9); then sharedPreferences (7),
            // scheduler (4) and deviceId (12) are resolved. A second apiClient.get() touches none
            // of these.
            this.apiClient = DoubleCheck.provider(new SwitchingProvider<ApiClient>(self, 13));
            this.ringtoneRepository = DoubleCheck.provider(new SwitchingProvider<RingtoneRepository>(self, 16));
            this.favoriteRepository = DoubleCheck.provider(new SwitchingProvider<RingtoneRepository2>(self, 17));
            this.searchRepository = DoubleCheck.provider(new SwitchingProvider<ContactRingtoneRepository>(self, 18));
            this.networkHelper = DoubleCheck.provider(new SwitchingProvider<CollectionDao>(self, 19));
        }

        /**
         * Sets eight members on the application. Seven come from cached providers, so the
         * application holds the same instances that later injectors read from those providers.
         */
        @SuppressWarnings("unchecked")
        private MainApplication injectMainApplication(MainApplication mainApplication)
        {
            MainApplicationInjectors.injectHeaderUserAgent(mainApplication, packageName.get());
            // If nothing has resolved them yet, this read also creates dispatcher, baseUrl,
            // scheduler and apiKey, which commonInfoRepository depends on.
            MainApplicationInjectors.injectConfigManager(mainApplication, commonInfoRepository.get());
            MainApplicationInjectors.injectAppSession(mainApplication, scheduler.get());
            MainApplicationInjectors.injectMetricLogger(mainApplication, analyticsHelper.get());
            MainApplicationInjectors.injectAppPreferencesHelper(mainApplication, sharedPreferences.get());
            MainApplicationInjectors.injectAdManagerLib(mainApplication, userRepository.get());
            // Not cached: this asks DatabaseModule for a DAO, after resolving the database
            // provider (case 9).
            MainApplicationInjectors.injectRingDao(mainApplication, provideDataSource());
            MainApplicationInjectors.injectEventTrackingManager(mainApplication, dispatcher.get());
            return mainApplication;
        }

        /**
         * Runs the module call each time it is invoked, building from four cached values. The
         * CacheDao argument forces the database to exist before the client is built.
         */
        private OkHttpClient provideOkHttpClient()
        {
            return NetworkModule.INSTANCE.provideOkHttpClient(headerInterceptor.get(), sharedPreferences.get(), scheduler.get(), deviceId.get());
        }

        /**
         * This DAO is not held in a field. Each caller calls DatabaseModule.provideRingtoneDao()
         * again: the application injector, favoriteRepository (17), DetailViewModel and
         * newMyListRepository(). Whether those callers share one RingtoneDao depends on that
         * module, not on this component.
         */
        private RingtoneDao provideDataSource()
        {
            return networkModule.provideRingtoneDao(database.get());
        }

        /**
         * Returns a new ServiceComponentBuilder per call. The service components it builds hold
         * nothing but this app component.
         */
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder()
        {
            return new ServiceComponentBuilder(self);
        }

        /**
         * Supplies an empty set, so this component contributes no value to the Hilt option read
         * through this method.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix()
        {
            return ImmutableSet.<Boolean>of();
        }

        /**
         * Delegates to injectMainApplication. The returned reference is dropped because the fields
         * are set on the argument itself.
         */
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

        /**
         * The modules are stored before initialize() so that cases 9, 17, 18 and 19 and
         * provideDataSource() find them when a provider first runs.
         */
        private AppComponentImpl(final ApplicationContextModule contextModuleParam,
                final DatabaseModule networkModuleParam,
                final RepositoryModule dispatcherModuleParam)
        {
            this.contextModule = contextModuleParam;
            this.networkModule = networkModuleParam;
            this.dispatcherModule = dispatcherModuleParam;
            initialize(contextModuleParam, networkModuleParam, dispatcherModuleParam);
        }

        // Creates each singleton binding by its index.
        private static final class SwitchingProvider<T> implements Provider<T>
        {
            /**
             * Runs only when its DoubleCheck wrapper has no cached value, so each case executes at
             * most once per component. Nested get() calls on sibling fields resolve the
             * dependencies in whatever order the case needs them.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get()
            {
                // Ids 0 to 19 each have exactly one case, matching the twenty fields set in
                // initialize().
                switch (id) {
                    case 0: // String: packageName
                    // The context comes through ApplicationContextModule_ProvideContextFactory;
                    // nothing else from the graph is needed.
                    return (T) NetworkModule.INSTANCE.provideUserAgent(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

                    case 1: // ConfigManager<CommonInfo>: commonInfoRepository
                    // The context is read first, then dispatcher. Resolving dispatcher can itself
                    // build cases 3, 4 and 5.
                    return (T) AppModule.INSTANCE.provideNewsStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), appComponent.dispatcher.get());

                    case 2: // AnalyticsTracker: dispatcher
                    // Arguments are evaluated left to right: the context, two AppModule values
                    // that are not cached, then baseUrl (which first resolves scheduler) and
                    // apiKey.
                    return (T) AppModule.INSTANCE.provideEventTrackingManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), AppModule.INSTANCE.provideContentType(), AppModule.INSTANCE.provideContentGroupType(), appComponent.baseUrl.get(), appComponent.apiKey.get());

                    case 3: // String: baseUrl
                    // Depends only on scheduler, so the first baseUrl.get() also creates the
                    // HomeState from case 4.
                    return (T) AppModule.INSTANCE.provideAppId(appComponent.scheduler.get());

                    case 4: // HomeState: scheduler
                    // A leaf of the graph with no inputs; cases 3, 10, 16 and 17 and the
                    // OkHttpClient depend on it.
                    return (T) AppModule.INSTANCE.provideAppConfig();

                    case 5: // String: apiKey
                    return (T) AppModule.INSTANCE.provideAndroidId(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

                    case 6: // RemoteConfig: analyticsHelper
                    // Reuses the cached baseUrl and apiKey, so it sees the same values as cases 2
                    // and 8.
                    return (T) AppModule.INSTANCE.provideRemoteConfig(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), appComponent.baseUrl.get(), appComponent.apiKey.get());

                    case 7: // RingtonePreferences: sharedPreferences
                    return (T) AppModule.INSTANCE.provideAppPreferencesHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

                    case 8: // AdManager: userRepository
                    // Takes the cached dispatcher plus a fresh provideContentGroupType() value. It
                    // reads the same baseUrl and apiKey as case 2.
                    return (T) AppModule.INSTANCE.provideContentTracker(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), appComponent.dispatcher.get(), AppModule.INSTANCE.provideContentGroupType(), appComponent.baseUrl.get(), appComponent.apiKey.get());

                    // database and searchRepository (case 18) take their Context through
                    // ApplicationContextModule_ProvideApplicationFactory, and every other case uses
                    // ApplicationContextModule_ProvideContextFactory.
                    // Keep that split when moving or adding a binding.
                    case 9: // AppDatabase: database
                    return (T) appComponent.networkModule.provideAppDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule));

                    case 10: // AnalyticsHelper: downloadHelper
                    // Both inputs are cached, so this helper shares its tracker and HomeState with
                    // every other reader of those providers.
                    return (T) AppModule.INSTANCE.provideAnalyticsHelper(appComponent.dispatcher.get(), appComponent.scheduler.get());

                    case 11: // AppForegroundObserver: notificationHelper
                    // Built with no graph inputs; its only reader is the SplashActivity injector.
                    return (T) AppModule.INSTANCE.provideDeviceHelper();

                    case 12: // String: deviceId
                    // Reads only the context; the result feeds the OkHttpClient and two view-model
                    // repositories.
                    return (T) NetworkModule.INSTANCE.provideDeviceId(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

                    case 13: // ApiClient: apiClient
                    // Depends on case 14, which in turn pulls in the database chain; see the
                    // example at the apiClient field.
                    return (T) NetworkModule.INSTANCE.provideApiClient(appComponent.retrofit.get());

                    case 14: // Retrofit: retrofit
                    // Goes through provideOkHttpClient(), the only path to an OkHttpClient in the
                    // shown code.
                    return (T) NetworkModule.INSTANCE.provideRetrofit(appComponent.provideOkHttpClient());

                    case 15: // CacheDao: headerInterceptor
                    // A CacheDao needs the AppDatabase, so network setup creates the database if
                    // it does not exist yet.
                    return (T) NetworkModule.INSTANCE.provideCacheDao(appComponent.database.get());

                    case 16: // RingtoneRepository: ringtoneRepository
                    // Four inputs. On first use, resolving apiClient here can trigger the whole
                    // Retrofit and database chain.
                    return (T) AppModule.INSTANCE.provideRingtoneRepository(appComponent.apiKey.get(), appComponent.apiClient.get(), appComponent.sharedPreferences.get(), appComponent.scheduler.get());

                    case 17: // RingtoneRepository2: favoriteRepository
                    // The DAO is requested once, when this repository is first created. Later
                    // get() calls return the cached repository without calling provideDataSource()
                    // again.
                    return (T) appComponent.dispatcherModule.provideRemoteRingtoneRepository(appComponent.apiClient.get(), appComponent.provideDataSource(), appComponent.scheduler.get());

                    case 18: // ContactRingtoneRepository: searchRepository
                    // Takes the Application through the other context factory, as noted above case
                    // 9.
                    return (T) appComponent.dispatcherModule.provideSettingsRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule));

                    case 19: // CollectionDao: networkHelper
                    // Shares the database from case 9 with case 15.
                    return (T) appComponent.networkModule.provideCollectionDao(appComponent.database.get());

                    // Not reached by the shown providers, since initialize() passes only ids 0 to
                    // 19. A new id added without a case fails here on its first get().
                    default: throw new AssertionError(id);
                }
            }

            private final AppComponentImpl appComponent;
            private final int id;

            /**
             * Package-private; only initialize() creates these, one per binding.
             */
            SwitchingProvider(AppComponentImpl appComponent, int id)
            {
                this.appComponent = appComponent;
                this.id = id;
            }

        }

    }

    /**
     * Service-level component. It declares no bindings of its own and reads every value from the
     * app component.
     */
    private static final class ServiceComponentImpl extends ServiceComponentBase
    {
        private final AppComponentImpl appComponent;

        private final ServiceComponentImpl self = this;

        /**
         * Keeps only the app component, so services receive the app singletons.
         */
        private ServiceComponentImpl(AppComponentImpl appComponent, Service serviceParam)
        {
            this.appComponent = appComponent;
        }

        /**
         * Sets three fields directly. All three are the same cached instances the activities and
         * fragments receive.
         */
        @SuppressWarnings("unchecked")
        private MyFirebaseService injectMyFirebaseService(MyFirebaseService myFirebaseService)
        {
            myFirebaseService.appPreferencesHelper = appComponent.sharedPreferences.get();
            myFirebaseService.appSession = appComponent.scheduler.get();
            myFirebaseService.eventTrackingManager = appComponent.dispatcher.get();
            return myFirebaseService;
        }

        /**
         * Entry for the service: fills its fields in place on the given instance.
         */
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
    private static final class ActivityRetainedComponentImpl extends FragmentComponentBase
    {
        /**
         * Passed on to each activity and view model builder made from this component.
         */
        private final AppComponentImpl appComponent;

        /**
         * Wrapped in DoubleCheck, so one ActivityRetainedLifecycle exists per retained component.
         * Separate retained components get separate lifecycles.
         */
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

        /**
         * appComponent must be assigned before initializeCache(), because the SwitchingProvider
         * copies it at construction and would otherwise store null.
         */
        private ActivityRetainedComponentImpl(final AppComponentImpl appComponentParam)
        {
            this.appComponent = appComponentParam;
            initializeCache();
        }

        /**
         * Each activity component built from here points to this retained component, so their
         * view-model builders share it.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder()
        {
            return new ActivityComponentBuilder(appComponent, self);
        }

        /**
         * The first call creates the lifecycle through the cached provider; later calls return
         * that same object.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle()
        {
            return viewModelCache.get();
        }

        /**
         * Single-case provider. Its one case needs neither stored component.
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
     * View-model component, one per ViewModelComponentBuilder.build(). Its providers are not
     * cached: they draw shared inputs from the app component and fresh repositories from the
     * new...() helpers below.
     */
    private static final class ViewModelComponentImpl extends ReceiverComponentBase
    {
        /**
         * Source of all cached values the view models receive.
         */
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ViewModelComponentImpl self = this;

        /**
         * The fields follow the order of ids 0 to 13 below and of the entries in
         * getHiltViewModelMap().
         */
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
            // The ids passed here must match the case numbers in this component's
            // SwitchingProvider, or a key would build the wrong view model type.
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

        /**
         * Builds a new map on each call, keyed by fully qualified class name. Duplicate keys would
         * make build() throw IllegalArgumentException. The raw Provider casts widen each typed
         * provider to Provider<ViewModel>.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap()
        {
            // The expected size only presizes the builder; it matches the fourteen put() calls.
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
         * Builds a new CategoryDetailRepository on every call, so each SearchResultViewModel gets
         * its own.
         */
        private CategoryDetailRepository newSearchRepository()
        {
            return new CategoryDetailRepository(appComponent.apiClient.get(), appComponent.sharedPreferences.get(), appComponent.commonInfoRepository.get(), appComponent.scheduler.get(), appComponent.deviceId.get());
        }

        /**
         * Builds a new CategoryRepository on each call from four cached app values. Cases 0, 1, 4
         * and 13 use it, so those view models never share one repository.
         */
        private CategoryRepository newRepository()
        {
            return new CategoryRepository(appComponent.deviceId.get(), appComponent.apiClient.get(), appComponent.sharedPreferences.get(), appComponent.scheduler.get());
        }

        /**
         * Wraps a DAO freshly requested through provideDataSource(). Only MyListViewModel uses it.
         */
        private ProfileRepository newMyListRepository()
        {
            return new ProfileRepository(appComponent.provideDataSource(), appComponent.scheduler.get());
        }

        /**
         * Builds a new SuggestRepository on each call. SearchResultViewModel and SearchViewModel
         * each get their own, and SearchResultViewModel gets a separate CategoryDetailRepository
         * as well.
         */
        private SuggestRepository newSearchHelper()
        {
            return new SuggestRepository(appComponent.apiClient.get(), appComponent.networkHelper.get(), appComponent.commonInfoRepository.get(), appComponent.apiKey.get());
        }

        /**
         * Both parents are assigned before initializeViewModels(), because each SwitchingProvider
         * copies them when it is constructed.
         */
        private ViewModelComponentImpl(final AppComponentImpl appComponentParam,
                final ActivityRetainedComponentImpl activityRetainedComponentParam,
                final SavedStateHandle savedStateRegistryOwnerParam,
                final ViewModelLifecycle viewModelCacheParam)
        {
            this.appComponent = appComponentParam;
            this.activityRetainedComponent = activityRetainedComponentParam;
            initializeViewModels(savedStateRegistryOwnerParam, viewModelCacheParam);
        }

        /**
         * No cache wraps these providers, so the switch runs on every get().
         */
        private static final class SwitchingProvider<T> implements Provider<T>
        {
            @SuppressWarnings("unchecked")
            @Override
            public T get()
            {
                switch (id) {
                    case 0: // com.obralio.bestringtone.ringtonesfree.ui.category.detail.CategoryDetailViewModel
                    // Example: two get() calls on categoryDetailViewModelProvider return two view
                    // models. Each has its own CategoryRepository, but both hold the same
                    // HomeState instance.
                    return (T) new CategoryDetailViewModel(viewModelComponent.newRepository(), appComponent.scheduler.get());

                    case 1: // com.obralio.bestringtone.ringtonesfree.ui.category.CategoryViewModel
                    // Gets only a new CategoryRepository, with no app-level value passed directly.
                    return (T) new CategoryViewModel(viewModelComponent.newRepository());

                    case 2: // com.obralio.bestringtone.ringtonesfree.ui.home.collection.CollectionDetailViewModel
                    // Shares the singleton RingtoneRepository (case 16) with HomeViewModel and
                    // SplashViewModel.
                    return (T) new CollectionDetailViewModel(appComponent.ringtoneRepository.get(), appComponent.scheduler.get());

                    case 3: // com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel
                    // Combines a per-call DAO with three cached values. Calling
                    // provideDataSource() also forces the database provider.
                    return (T) new DetailViewModel(appComponent.provideDataSource(), appComponent.scheduler.get(), appComponent.favoriteRepository.get(), appComponent.searchRepository.get());

                    case 4: // com.obralio.bestringtone.ringtonesfree.ui.hashtag.HashTagDetailViewModel
                    return (T) new HashTagDetailViewModel(viewModelComponent.newRepository());

                    case 5: // com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel
                    // All five arguments are cached app values, so two HomeViewModels share every
                    // dependency.
                    return (T) new HomeViewModel(appComponent.apiClient.get(), appComponent.ringtoneRepository.get(), appComponent.sharedPreferences.get(), appComponent.scheduler.get(), appComponent.commonInfoRepository.get());

                    case 6: // com.obralio.bestringtone.ringtonesfree.ui.main.MainViewModel
                    return (T) new MainViewModel(appComponent.commonInfoRepository.get());

                    case 7: // com.obralio.bestringtone.ringtonesfree.ui.profile.mylist.MyListViewModel
                    // The new ProfileRepository brings a DAO obtained at this moment.
                    return (T) new MyListViewModel(viewModelComponent.newMyListRepository());

                    case 8: // com.obralio.bestringtone.ringtonesfree.ui.policy.PolicyViewModel
                    // Takes no dependencies. The provider still exists so that the map can return
                    // this view model by key.
                    return (T) new PolicyViewModel();

                    case 9: // com.obralio.bestringtone.ringtonesfree.ui.profile.ProfileViewModel
                    return (T) new ProfileViewModel();

                    case 10: // com.obralio.bestringtone.ringtonesfree.ui.request.RequestViewModel
                    // Three cached app values; no per-view-model repository.
                    return (T) new RequestViewModel(appComponent.apiClient.get(), appComponent.sharedPreferences.get(), appComponent.commonInfoRepository.get());

                    case 11: // com.obralio.bestringtone.ringtonesfree.ui.search.SearchResultViewModel
                    // Java evaluates arguments left to right, so newSearchRepository() runs before
                    // newSearchHelper(). Both objects are new for this view model.
                    return (T) new SearchResultViewModel(viewModelComponent.newSearchRepository(), viewModelComponent.newSearchHelper(), appComponent.scheduler.get(), appComponent.sharedPreferences.get(), appComponent.dispatcher.get());

                    case 12: // com.obralio.bestringtone.ringtonesfree.ui.search.SearchViewModel
                    // Gets its own SuggestRepository, separate from any SearchResultViewModel's.
                    return (T) new SearchViewModel(viewModelComponent.newSearchHelper());

                    case 13: // com.obralio.bestringtone.ringtonesfree.ui.splash.SplashViewModel
                    // The largest constructor: six cached app values plus a new
                    // CategoryRepository. On first use this can create a large part of the app
                    // graph.
                    return (T) new SplashViewModel(appComponent.commonInfoRepository.get(), appComponent.scheduler.get(), appComponent.sharedPreferences.get(), appComponent.userRepository.get(), appComponent.ringtoneRepository.get(), viewModelComponent.newRepository(), appComponent.dispatcher.get());

                    default: throw new AssertionError(id);
                }
            }

            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

            /**
             * Captures the three components once. Only viewModelComponent and appComponent are
             * read by the cases above.
             */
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
     * Activity-level component. It fills the fields of three activity types from app singletons
     * and gives its activity a view-model factory bound to its retained component.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase
    {
        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl self = this;

        /**
         * Base-class fields are set first, then the
         * DetailActivity-specific config manager.
         */
        private DetailActivity injectDetailActivity(DetailActivity detailActivity)
        {
            detailActivity.ringtonePlayer = appComponent.downloadHelper.get();
            detailActivity.adManager = appComponent.userRepository.get();
            detailActivity.trackingManager = appComponent.dispatcher.get();
            detailActivity.appSession = appComponent.scheduler.get();
            detailActivity.preferencesHelper = appComponent.sharedPreferences.get();
            detailActivity.configManager = appComponent.commonInfoRepository.get();
            return detailActivity;
        }

        /**
         * Sets the shared fields first, then calls MainActivityMembersInjector. dispatcher and
         * userRepository are passed twice; because both come from DoubleCheck caches, both paths
         * receive the same instances.
         */
        private MainActivity injectMainActivity(MainActivity mainActivity)
        {
            mainActivity.ringtonePlayer = appComponent.downloadHelper.get();
            mainActivity.adManager = appComponent.userRepository.get();
            mainActivity.trackingManager = appComponent.dispatcher.get();
            mainActivity.appSession = appComponent.scheduler.get();
            mainActivity.preferencesHelper = appComponent.sharedPreferences.get();
            MainActivityMembersInjector.injectEventTrackingManager(mainActivity, appComponent.dispatcher.get());
            MainActivityMembersInjector.injectConfigManager(mainActivity, appComponent.commonInfoRepository.get());
            MainActivityMembersInjector.injectAdManager(mainActivity, appComponent.userRepository.get());
            return mainActivity;
        }

        /**
         * Like injectMainActivity, it reads sharedPreferences and dispatcher twice and gets the
         * same cached objects each time. notificationHelper is read only here.
         */
        private SplashActivity injectSplashActivity(SplashActivity splashActivity)
        {
            splashActivity.ringtonePlayer = appComponent.downloadHelper.get();
            splashActivity.adManager = appComponent.userRepository.get();
            splashActivity.trackingManager = appComponent.dispatcher.get();
            splashActivity.appSession = appComponent.scheduler.get();
            splashActivity.preferencesHelper = appComponent.sharedPreferences.get();
            SplashActivityMembersInjector.injectCommonInfoProvider(splashActivity, appComponent.commonInfoRepository.get());
            SplashActivityMembersInjector.injectAppPreferences(splashActivity, appComponent.sharedPreferences.get());
            // The only place the AppForegroundObserver from case 11 is handed out.
            SplashActivityMembersInjector.injectNotificationLifecycle(splashActivity, appComponent.notificationHelper.get());
            SplashActivityMembersInjector.injectEventTrackingManager(splashActivity, appComponent.dispatcher.get());
            return splashActivity;
        }

        /**
         * Keeps both parents. The retained component is what getHiltInternalFactoryFactory() and
         * fragment builders pass on.
         */
        private ActivityComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam)
        {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;
        }

        /**
         * Each call makes a new ViewModelComponentBuilder tied to this activity's retained
         * component and pairs it with the key set below.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
        {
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

        /**
         * Each fragment component gets the app, retained and this activity component, so fragments
         * use the same retained component as their host activity.
         */
        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder()
        {
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
        }

        /**
         * Lists fourteen keys in the same order as the map in getHiltViewModelMap(). Two come from
         * MainViewModelKeyProvider and SplashViewModelKeyProvider, and ImmutableSet.of drops
         * repeated strings. Keep this set and the map keys in step when adding or removing a view
         * model.
         */
        public Set<String> getViewModelKeys()
        {
            return ImmutableSet.<String>of("com.obralio.bestringtone.ringtonesfree.ui.category.detail.CategoryDetailViewModel", "com.obralio.bestringtone.ringtonesfree.ui.category.CategoryViewModel", "com.obralio.bestringtone.ringtonesfree.ui.home.collection.CollectionDetailViewModel", "com.obralio.bestringtone.ringtonesfree.ui.detail.DetailViewModel", "com.obralio.bestringtone.ringtonesfree.ui.hashtag.HashTagDetailViewModel", "com.obralio.bestringtone.ringtonesfree.ui.home.HomeViewModel", MainViewModelKeyProvider.getViewModelKey(), "com.obralio.bestringtone.ringtonesfree.ui.profile.mylist.MyListViewModel", "com.obralio.bestringtone.ringtonesfree.ui.policy.PolicyViewModel", "com.obralio.bestringtone.ringtonesfree.ui.profile.ProfileViewModel", "com.obralio.bestringtone.ringtonesfree.ui.request.RequestViewModel", "com.obralio.bestringtone.ringtonesfree.ui.search.SearchResultViewModel", "com.obralio.bestringtone.ringtonesfree.ui.search.SearchViewModel", SplashViewModelKeyProvider.getViewModelKey());
        }

    }

    /**
     * Fragment-level component. It fills fragment and dialog fields straight from app singletons,
     * creates no objects itself, and sends view-model requests to the host activity component.
     */
    private static final class FragmentComponentImpl extends ComponentBase
    {
        private final AppComponentImpl appComponent;

        private final ActivityComponentImpl activityComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final FragmentComponentImpl self = this;

        /**
         * Fragments on BaseFragment get its fields (the analytics helper, tracking
         * manager and app session) first, then their own fields.
         */
        @SuppressWarnings("unchecked")
        private CategoryDetailFragment injectCategoryDetailFragment(CategoryDetailFragment categoryDetailFragment)
        {
            categoryDetailFragment.ringtonePlayer = appComponent.downloadHelper.get();
            categoryDetailFragment.eventTrackingManager = appComponent.dispatcher.get();
            categoryDetailFragment.appSession = appComponent.scheduler.get();
            categoryDetailFragment.adManager = appComponent.userRepository.get();
            categoryDetailFragment.prefs = appComponent.sharedPreferences.get();
            return categoryDetailFragment;
        }

        /**
         * Same five values as CategoryDetailFragment, but the preferences go into
         * appPreferencesHelper instead of prefs.
         */
        @SuppressWarnings("unchecked")
        private CategoryFragment injectCategoryFragment(CategoryFragment categoryFragment)
        {
            categoryFragment.ringtonePlayer = appComponent.downloadHelper.get();
            categoryFragment.eventTrackingManager = appComponent.dispatcher.get();
            categoryFragment.appSession = appComponent.scheduler.get();
            categoryFragment.adManager = appComponent.userRepository.get();
            categoryFragment.appPreferencesHelper = appComponent.sharedPreferences.get();
            return categoryFragment;
        }

        /**
         * Receives four values and no preferences, unlike the other category screens.
         */
        @SuppressWarnings("unchecked")
        private CollectionDetailFragment injectCollectionDetailFragment(CollectionDetailFragment collectionDetailFragment)
        {
            collectionDetailFragment.ringtonePlayer = appComponent.downloadHelper.get();
            collectionDetailFragment.eventTrackingManager = appComponent.dispatcher.get();
            collectionDetailFragment.appSession = appComponent.scheduler.get();
            collectionDetailFragment.adManager = appComponent.userRepository.get();
            return collectionDetailFragment;
        }

        /**
         * Adds the config manager to the five shared values. Every value is a cached instance, so
         * the assignment order has no effect.
         */
        @SuppressWarnings("unchecked")
        private DetailFragment injectDetailFragment(DetailFragment detailFragment)
        {
            detailFragment.ringtonePlayer = appComponent.downloadHelper.get();
            detailFragment.eventTrackingManager = appComponent.dispatcher.get();
            detailFragment.appSession = appComponent.scheduler.get();
            detailFragment.preferencesHelper = appComponent.sharedPreferences.get();
            detailFragment.configManager = appComponent.commonInfoRepository.get();
            detailFragment.adManager = appComponent.userRepository.get();
            return detailFragment;
        }

        /**
         * Receives the same six values as DetailFragment in a different order. Each get() returns
         * a cached object, so the order changes nothing.
         */
        @SuppressWarnings("unchecked")
        private DialogAge injectAgeDialog(DialogAge ageDialog)
        {
            ageDialog.ringtonePlayer = appComponent.downloadHelper.get();
            ageDialog.eventTrackingManager = appComponent.dispatcher.get();
            ageDialog.appSession = appComponent.scheduler.get();
            ageDialog.configManager = appComponent.commonInfoRepository.get();
            ageDialog.preferencesHelper = appComponent.sharedPreferences.get();
            ageDialog.adManager = appComponent.userRepository.get();
            return ageDialog;
        }

        /**
         * Only the preferences, stored in the field named repository.
         */
        @SuppressWarnings("unchecked")
        private AutoCloseDialog injectAutoCloseDialog(AutoCloseDialog autoCloseDialog)
        {
            autoCloseDialog.repository = appComponent.sharedPreferences.get();
            return autoCloseDialog;
        }

        /**
         * Gets commonInfoRepository and scheduler, none of the analytics values.
         */
        @SuppressWarnings("unchecked")
        private WatchAdsDialog injectWatchAdsDialog(WatchAdsDialog watchAdsDialog)
        {
            watchAdsDialog.commonInfoStore = appComponent.commonInfoRepository.get();
            watchAdsDialog.appSession = appComponent.scheduler.get();
            return watchAdsDialog;
        }

        /**
         * The scheduler value is the only dependency.
         */
        @SuppressWarnings("unchecked")
        private OptionsDialog injectOptionsDialog(OptionsDialog optionsDialog)
        {
            optionsDialog.appSession = appComponent.scheduler.get();
            return optionsDialog;
        }

        /**
         * The scheduler value is stored in appSessionMng.
         */
        @SuppressWarnings("unchecked")
        private ExitSessionSheet injectExitSessionSheet(ExitSessionSheet exitSessionSheet)
        {
            exitSessionSheet.appSessionMng = appComponent.scheduler.get();
            return exitSessionSheet;
        }

        /**
         * Only the preferences, into the field named preferences.
         */
        @SuppressWarnings("unchecked")
        private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment)
        {
            settingsFragment.preferences = appComponent.sharedPreferences.get();
            return settingsFragment;
        }

        /**
         * Receives the same analytics helper, tracking manager and home state values as the
         * base-class path, but set together with its own fields.
         */
        @SuppressWarnings("unchecked")
        private HashTagDetailFragment injectHashTagDetailFragment(HashTagDetailFragment hashTagDetailFragment)
        {
            hashTagDetailFragment.adManager = appComponent.userRepository.get();
            hashTagDetailFragment.prefs = appComponent.sharedPreferences.get();
            hashTagDetailFragment.appSession = appComponent.scheduler.get();
            hashTagDetailFragment.ringtonePlayer = appComponent.downloadHelper.get();
            hashTagDetailFragment.eventTrackingManager = appComponent.dispatcher.get();
            return hashTagDetailFragment;
        }

        /**
         * scheduler is passed twice: once as the app session through the base injector, and once
         * as the home state in appSessionMng.
         */
        @SuppressWarnings("unchecked")
        private HomeFragment injectHomeFragment(HomeFragment homeFragment)
        {
            homeFragment.ringtonePlayer = appComponent.downloadHelper.get();
            homeFragment.eventTrackingManager = appComponent.dispatcher.get();
            homeFragment.appSession = appComponent.scheduler.get();
            homeFragment.appSessionMng = appComponent.scheduler.get();
            homeFragment.appPreferencesHelper = appComponent.sharedPreferences.get();
            homeFragment.adManager = appComponent.userRepository.get();
            homeFragment.configManager = appComponent.commonInfoRepository.get();
            homeFragment.mobileId = appComponent.apiKey.get();
            return homeFragment;
        }

        /**
         * Receives just the three values shared by most fragments.
         */
        @SuppressWarnings("unchecked")
        private InfoAccountFragment injectInfoAccountFragment(InfoAccountFragment infoAccountFragment)
        {
            infoAccountFragment.ringtonePlayer = appComponent.downloadHelper.get();
            infoAccountFragment.eventTrackingManager = appComponent.dispatcher.get();
            infoAccountFragment.appSession = appComponent.scheduler.get();
            return infoAccountFragment;
        }

        /**
         * The preferences object goes into the field named nativeAdLoader.
         */
        @SuppressWarnings("unchecked")
        private IntroFragment injectIntroFragment(IntroFragment introFragment)
        {
            introFragment.ringtonePlayer = appComponent.downloadHelper.get();
            introFragment.eventTrackingManager = appComponent.dispatcher.get();
            introFragment.appSession = appComponent.scheduler.get();
            introFragment.commonInfo = appComponent.commonInfoRepository.get();
            introFragment.nativeAdLoader = appComponent.sharedPreferences.get();
            introFragment.adManager = appComponent.userRepository.get();
            return introFragment;
        }

        /**
         * Config manager and ad manager are added to the three shared values.
         */
        @SuppressWarnings("unchecked")
        private MyListFragment injectMyListFragment(MyListFragment myListFragment)
        {
            myListFragment.ringtonePlayer = appComponent.downloadHelper.get();
            myListFragment.eventTrackingManager = appComponent.dispatcher.get();
            myListFragment.appSession = appComponent.scheduler.get();
            myListFragment.adManager = appComponent.userRepository.get();
            myListFragment.configManager = appComponent.commonInfoRepository.get();
            return myListFragment;
        }

        /**
         * Adds only the ad manager to the three shared values.
         */
        @SuppressWarnings("unchecked")
        private NativeFullScreenFragment injectNativeFullScreenFragment(
                NativeFullScreenFragment nativeFullScreenFragment)
        {
            nativeFullScreenFragment.ringtonePlayer = appComponent.downloadHelper.get();
            nativeFullScreenFragment.eventTrackingManager = appComponent.dispatcher.get();
            nativeFullScreenFragment.appSession = appComponent.scheduler.get();
            nativeFullScreenFragment.adManager = appComponent.userRepository.get();
            return nativeFullScreenFragment;
        }

        /**
         * Receives just the three shared values.
         */
        @SuppressWarnings("unchecked")
        private PolicyFragment injectPolicyFragment(PolicyFragment policyFragment)
        {
            policyFragment.ringtonePlayer = appComponent.downloadHelper.get();
            policyFragment.eventTrackingManager = appComponent.dispatcher.get();
            policyFragment.appSession = appComponent.scheduler.get();
            return policyFragment;
        }

        /**
         * Preferences and ad manager are added to the three shared values.
         */
        @SuppressWarnings("unchecked")
        private ProfileFragment injectProfileFragment(ProfileFragment profileFragment)
        {
            profileFragment.ringtonePlayer = appComponent.downloadHelper.get();
            profileFragment.eventTrackingManager = appComponent.dispatcher.get();
            profileFragment.appSession = appComponent.scheduler.get();
            profileFragment.preferencesHelper = appComponent.sharedPreferences.get();
            profileFragment.adManager = appComponent.userRepository.get();
            return profileFragment;
        }

        /**
         * The apiKey string (case 5) is stored in the field named mobile.
         */
        @SuppressWarnings("unchecked")
        private RequestFragment injectRequestFragment(RequestFragment requestFragment)
        {
            requestFragment.ringtonePlayer = appComponent.downloadHelper.get();
            requestFragment.eventTrackingManager = appComponent.dispatcher.get();
            requestFragment.appSession = appComponent.scheduler.get();
            requestFragment.configManager = appComponent.commonInfoRepository.get();
            requestFragment.mobile = appComponent.apiKey.get();
            return requestFragment;
        }

        /**
         * The preferences object goes into the field named appRepository.
         */
        @SuppressWarnings("unchecked")
        private SearchFragment injectSearchFragment(SearchFragment searchFragment)
        {
            searchFragment.ringtonePlayer = appComponent.downloadHelper.get();
            searchFragment.eventTrackingManager = appComponent.dispatcher.get();
            searchFragment.appSession = appComponent.scheduler.get();
            searchFragment.appRepository = appComponent.sharedPreferences.get();
            searchFragment.adManager = appComponent.userRepository.get();
            return searchFragment;
        }

        /**
         * Adds only the ad manager to the three shared values.
         */
        @SuppressWarnings("unchecked")
        private SearchResultFragment injectSearchResultFragment(SearchResultFragment searchResultFragment)
        {
            searchResultFragment.ringtonePlayer = appComponent.downloadHelper.get();
            searchResultFragment.eventTrackingManager = appComponent.dispatcher.get();
            searchResultFragment.appSession = appComponent.scheduler.get();
            searchResultFragment.adManager = appComponent.userRepository.get();
            return searchResultFragment;
        }

        /**
         * Gets the ad manager and the tracker, without the scheduler or ringtonePlayer values.
         */
        @SuppressWarnings("unchecked")
        private SettingSuccessDialog injectSettingSuccessDialog(SettingSuccessDialog settingSuccessDialog)
        {
            settingSuccessDialog.adManager = appComponent.userRepository.get();
            settingSuccessDialog.eventTrackingManager = appComponent.dispatcher.get();
            return settingSuccessDialog;
        }

        /**
         * The AdManager is handed over through FragmentBinder.setOwner instead of a direct field
         * assignment.
         */
        @SuppressWarnings("unchecked")
        private WelcomeFragment injectWelcomeFragment(WelcomeFragment welcomeFragment)
        {
            welcomeFragment.ringtonePlayer = appComponent.downloadHelper.get();
            welcomeFragment.eventTrackingManager = appComponent.dispatcher.get();
            welcomeFragment.appSession = appComponent.scheduler.get();
            FragmentBinder.setOwner(welcomeFragment, appComponent.userRepository.get());
            return welcomeFragment;
        }

        /**
         * The ad manager is the only dependency.
         */
        @SuppressWarnings("unchecked")
        private SetRingtoneDialog injectSetRingtoneDialog(SetRingtoneDialog setRingtoneDialog)
        {
            setRingtoneDialog.adManager = appComponent.userRepository.get();
            return setRingtoneDialog;
        }

        /**
         * Keeps the activity component so that view-model requests reach the host activity's
         * factory.
         */
        private FragmentComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragmentParam)
        {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponentImpl;
            this.activityComponent = activityComponentImpl;
        }

        /**
         * Delegates, so a fragment's view models use the host activity's retained component and
         * key set. Each call still builds a new factory through the activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
        {
            return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * Each inject overload below picks its private injector by the argument's static type and
         * changes the argument in place.
         */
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
        public void inject(DialogAge ageDialog)
        {
            injectAgeDialog(ageDialog);
        }

        @Override
        public void inject(HashTagDetailFragment hashTagDetailFragment)
        {
            injectHashTagDetailFragment(hashTagDetailFragment);
        }

    }

    /**
     * Holds only the app component. build() can be called repeatedly, each time giving a new
     * retained component with its own lifecycle provider.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
    {
        private final AppComponentImpl appComponent;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentParam)
        {
            this.appComponent = appComponentParam;
        }

        @Override
        public FragmentComponentBase build()
        {
            // The retained component wires its lifecycle provider in its constructor; the
            // lifecycle itself appears on first use.
            return new ActivityRetainedComponentImpl(appComponent);
        }

    }

    /**
     * Collects the Activity for one activity component. Build order: activity(), then build().
     */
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

        /**
         * Rejects null with a NullPointerException and returns this for chaining.
         */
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

    /**
     * Collects the Fragment for one fragment component under a fixed activity component.
     */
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

        /**
         * Rejects null with a NullPointerException and returns this for chaining.
         */
        @Override
        public FragmentComponentBuilder fragment(Fragment arg0)
        {
            this.fragment = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public ComponentBase build()
        {
            // fragment() rejects null, and this check covers a builder whose setter was never
            // called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

    }

    /**
     * Needs a SavedStateHandle and a ViewModelLifecycle before it can build one view-model
     * component.
     */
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

        /**
         * Rejects null at once; the value is checked again in build().
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle arg0)
        {
            this.savedStateRegistryOwner = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle arg0)
        {
            // Rejects null at once. Calling it again replaces the earlier lifecycle.
            this.viewModelCache = Preconditions.checkNotNull(arg0);
            return this;
        }

        @Override
        public ReceiverComponentBase build()
        {
            // savedStateHandle() and viewModelLifecycle() must both be called before build().
            // Each setter rejects null, and these two checks cover a setter that was skipped.
            Preconditions.checkBuilderRequirement(savedStateRegistryOwner, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelCache, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateRegistryOwner, viewModelCache);
        }

    }

    /**
     * Collects the Service for one service component.
     */
    private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder
    {
        private Service service;

        private final AppComponentImpl appComponent;

        private ServiceComponentBuilder(AppComponentImpl appComponent)
        {
            this.appComponent = appComponent;
        }

        /**
         * Rejects null with a NullPointerException and returns this for chaining.
         */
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
            // Each build() returns a new service component, but all of them read the same app
            // singletons.
            return new ServiceComponentImpl(appComponent, service);
        }

    }

}

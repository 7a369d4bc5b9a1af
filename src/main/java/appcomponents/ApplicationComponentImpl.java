/*
 * Builds the app's object graph by hand. The constructor wires each module factory into a
 * provider, and every provider but the context one is wrapped in DoubleCheck, so the first get()
 * makes the object and every later get() returns that same one. The retained, activity and
 * view-model components are inner classes, so they read these providers from the enclosing
 * instance rather than holding their own. Control runs from retainedComponentBuilder to
 * RetainedComponentImpl, then to ActivityComponentImpl, whose factory hands out
 * ViewModelComponentImpl; services go through ServiceComponentImpl.Builder.
 */
package appcomponents;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixmelia.raldafen.challenger.data.WearRepository;
import com.ixmelia.raldafen.challenger.di.DatalayerModule_PhoneDataLayerAppHelperFactory;
import com.ixmelia.raldafen.challenger.di.DatalayerModule_ProvidesCoroutineScopeFactory;
import com.ixmelia.raldafen.challenger.di.DatalayerModule_WearDataLayerRegistryFactory;
import com.ixmelia.raldafen.challenger.presentation.MainActivity;
import com.ixmelia.raldafen.challenger.receiver.BatteryLevelBroadcastReceiver;
import com.ixmelia.raldafen.challenger.viewmodel.MainViewModel;
import com.ixmelia.raldafen.challenger.viewmodel.WatchFaceViewModel;
import com.google.android.horologist.data.WearDataLayerRegistry;
import com.google.android.horologist.datalayer.phone.PhoneDataLayerAppHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

import watch.raldafen.wear.marketplace.shared.data.billing.BillingRepository;
import watch.raldafen.wear.marketplace.shared.data.di.BillingModule_ProvideBillingRepositoryFactory;
import watch.raldafen.wear.marketplace.shared.data.di.CoilModule_ProvideImageLoaderFactory;
import watch.raldafen.wear.marketplace.shared.data.di.HttpModule_ProvideHttpLoggingInterceptorFactory;
import watch.raldafen.wear.marketplace.shared.data.di.HttpModule_ProvideOkHttpClientFactory;
import watch.raldafen.wear.marketplace.shared.data.di.HttpModule_ProvidePromoBannerHttpServiceFactory;
import watch.raldafen.wear.marketplace.shared.data.di.HttpModule_ProvideRetrofitFactory;
import watch.raldafen.wear.marketplace.shared.data.di.HttpModule_ProvideWatchFaceHttpServiceFactory;
import watch.raldafen.wear.marketplace.shared.data.di.PromoBannerHttpService;
import watch.raldafen.wear.marketplace.shared.data.di.WatchFaceHttpService;
import watch.raldafen.wear.marketplace.shared.data.service.WearSender;

/**
 * The app's singleton component (written by hand, as Hilt would generate it from the modules and
 * @Inject classes): each object is made by its module's factory, once, as the modules say
 * @Singleton; it builds the components of the activities, their view models and the services.
 */
public final class ApplicationComponentImpl extends injection.SingletonComponentImpl implements ApplicationComponent {
    /**
     * Kept so that ViewModelComponentImpl and the WearSender lambda can fetch the application
     * context through provideContext at the moment they build.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * Unlike the other providers this one is public; the single image loader it yields is built on
     * the same OkHttp client as Retrofit.
     */
    public final Provider imageLoaderProvider;
    /**
     * The one data layer registry: it is handed to the phone helper's factory and also to
     * MainViewModel, so both get the same instance.
     */
    final Provider registryProvider;
    final Provider phoneDataLayerAppHelperProvider;
    final Provider promoBannerHttpServiceProvider;
    /**
     * Built from the application context alone, once, on its first get().
     */
    final Provider billingRepositoryProvider;
    /**
     * MainViewModel and WatchFaceViewModel both receive this same repository instance.
     */
    final Provider wearRepositoryProvider;
    final Provider watchFaceHttpServiceProvider;

    @SuppressWarnings("unchecked")
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Not wrapped in DoubleCheck, since it only hands back the module's application context
        // and there is nothing to build once.
        Provider context = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
        // The coroutine scope is made once, and in this component only the registry receives it.
        Provider scope = DoubleCheck.provider(DatalayerModule_ProvidesCoroutineScopeFactory.create());
        // The logging interceptor and the client are each made once; this one client is then
        // shared by Retrofit and the image loader.
        Provider okHttpClient = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(
                DoubleCheck.provider(HttpModule_ProvideHttpLoggingInterceptorFactory.create())));
        // Assigns the inherited field; the lambda reads the context only when the sender is first
        // asked for, for example by injectMainActivity.
        wearSenderProvider = DoubleCheck.provider((Provider<WearSender>) () -> new WearSender(
                ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
        // Must come before the next line, which passes this provider to the helper's factory; Java
        // rejects a read of the blank final field before it is assigned.
        registryProvider = DoubleCheck.provider(DatalayerModule_WearDataLayerRegistryFactory.create(context, scope));
        phoneDataLayerAppHelperProvider = DoubleCheck.provider(DatalayerModule_PhoneDataLayerAppHelperFactory.create(context, registryProvider));
        // One Retrofit over the shared client; both HTTP services below are created from it, so it
        // is built before them.
        Provider retrofit = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(okHttpClient));
        promoBannerHttpServiceProvider = DoubleCheck.provider(HttpModule_ProvidePromoBannerHttpServiceFactory.create(retrofit));
        watchFaceHttpServiceProvider = DoubleCheck.provider(HttpModule_ProvideWatchFaceHttpServiceFactory.create(retrofit));
        // Reuses okHttpClient, so images are fetched through the same client as the HTTP services.
        imageLoaderProvider = DoubleCheck.provider(CoilModule_ProvideImageLoaderFactory.create(context, okHttpClient));
        billingRepositoryProvider = DoubleCheck.provider(BillingModule_ProvideBillingRepositoryFactory.create(context));
        // DoubleCheck turns the no-argument constructor reference into one shared repository.
        wearRepositoryProvider = DoubleCheck.provider((Provider<WearRepository>) WearRepository::new);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new RetainedComponentImpl();
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentImpl.Builder(this);
    }

    /** The component kept across an activity's configuration changes. */
    final class RetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Created with the retained component and returned unchanged on every call, so all callers
         * observe one lifecycle per retained component.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityComponentImpl();
                }
            };
        }
    }

    /** The component of one activity: its field injection and its view models' factory. */
    public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint {
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    Map.of(MainViewModel.class, true, WatchFaceViewModel.class, true), new ViewModelComponentBuilder() {
                        @Override
                        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                            return this;
                        }

                        @Override
                        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                            return this;
                        }

                        @Override
                        public ViewModelComponent build() {
                            return new ViewModelComponentImpl();
                        }
                    });
        }

        /**
         * Makes a new receiver on each injection but fills it with the one shared WearSender, so
         * repeated injections give fresh receivers that all send through the same sender.
         */
        public void injectMainActivity(MainActivity activity) {
            BatteryLevelBroadcastReceiver receiver = new BatteryLevelBroadcastReceiver();
            receiver.wearSender = (WearSender) wearSenderProvider.get();
            activity.batteryReceiver = receiver;
        }
    }

    /** The component of one view model: the @HiltViewModel classes it makes. */
    final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            return Map.of(MainViewModel.class, () -> new MainViewModel(
                    (WearRepository) wearRepositoryProvider.get(),
                    (BillingRepository) billingRepositoryProvider.get(),
                    (PhoneDataLayerAppHelper) phoneDataLayerAppHelperProvider.get(),
                    (WearDataLayerRegistry) registryProvider.get(),
                    (PromoBannerHttpService) promoBannerHttpServiceProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)),
                    WatchFaceViewModel.class, () -> new WatchFaceViewModel(
                    (WatchFaceHttpService) watchFaceHttpServiceProvider.get(),
                    (WearRepository) wearRepositoryProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)));
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}

/*
 * Declares the application-wide Hilt component, marked @Singleton, that injects MainApplication
 * through ApplicationInjector and exposes the FragmentGetContextFix entry point plus those Hilt
 * uses to build activity-retained and service components.
 */
package app.di;

import javax.inject.Singleton;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

@Singleton
public abstract class SingletonComponentBase implements ApplicationInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}

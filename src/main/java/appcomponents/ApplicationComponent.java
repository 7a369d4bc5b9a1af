package appcomponents;

import com.ixmelia.raldafen.challenger.receiver.ReceiverComponent;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's singleton component (written by hand, as Hilt would generate it): what Hilt's
 * managers and the receiver's injector ask of it.
 */
public interface ApplicationComponent extends SingletonComponent, GeneratedComponent, ReceiverComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}

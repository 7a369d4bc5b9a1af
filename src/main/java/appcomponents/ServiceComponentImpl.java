/*
 * Gives each service a component tied to the application component, and through it the services
 * reach that component's singletons.
 */
package appcomponents;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import injectors.PhoneConnectionListener_GeneratedInjector;

/**
 * The component of one service (written by hand, as Hilt would generate it).
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent, PhoneConnectionListener_GeneratedInjector {
    /**
     * The singleton component this one was built from; every shared object a service needs comes
     * from here.
     */
    public final ApplicationComponentImpl applicationComponent;

    ServiceComponentImpl(ApplicationComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    static final class Builder implements ServiceComponentBuilder {
        private final ApplicationComponentImpl applicationComponent;

        Builder(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Each build makes a new component around the same application component.
            return new ServiceComponentImpl(applicationComponent);
        }
    }
}

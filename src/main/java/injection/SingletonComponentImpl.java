package injection;

import dagger.internal.Provider;

/**
 * Hilt's singleton component as the receivers' injectors see it (written by hand, as Hilt would
 * generate it): the app's component is one, see appcomponents.ApplicationComponentImpl.
 */
public abstract class SingletonComponentImpl {
    public Provider wearSenderProvider;
}

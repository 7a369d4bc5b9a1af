package injectors;

/**
 * The injector of PhoneConnectionListener (written by hand, as Hilt would generate it): the
 * service component, which Hilt_PhoneConnectionListener reads the listener's fields from.
 */
public interface PhoneConnectionListener_GeneratedInjector {
}

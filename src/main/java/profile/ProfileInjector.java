/*
 * Injector contract: an implementation's inject receives the ProfileFragment to fill.
 */
package profile;

public interface ProfileInjector {
    void inject(ProfileFragment profileFragment);
}

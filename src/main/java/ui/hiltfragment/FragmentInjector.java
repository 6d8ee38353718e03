/*
 * Injects members into a WelcomeFragment; HiltFragmentBase calls it after casting its component to
 * this type.
 */
package ui.hiltfragment;

public interface FragmentInjector {
    void inject(WelcomeFragment welcomeFragment);
}

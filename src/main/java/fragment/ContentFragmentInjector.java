/*
 * Declares one inject method, which takes a PolicyFragment instance.
 */
package fragment;

public interface ContentFragmentInjector {
    void inject(PolicyFragment policyFragment);
}

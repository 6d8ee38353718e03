/*
 * Injector contract: an implementation's inject receives the RequestFragment to fill.
 */
package request;

public interface RequestInjector {
    void inject(RequestFragment requestFragment);
}

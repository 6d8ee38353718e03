/*
 * Declares one inject method, which takes a HomeFragment instance.
 */
package home;

import ui.home.HomeFragment;

public interface HomeInjector {
    void inject(HomeFragment homeFragment);
}

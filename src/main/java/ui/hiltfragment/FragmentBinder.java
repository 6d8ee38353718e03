/*
 * Stores adManager in the given fragment's adManager field, replacing any earlier value.
 */
package ui.hiltfragment;

import ads.manager.AdManager;

public final class FragmentBinder {
    public static void setOwner(WelcomeFragment fragment, AdManager adManager) {
        fragment.adManager = adManager;
    }
}

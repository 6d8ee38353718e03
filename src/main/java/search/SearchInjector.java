/*
 * Dagger injection point for SearchFragment's fields.
 */
package search;

import search2.SearchFragment;

public interface SearchInjector {
    void inject(SearchFragment searchFragment);
}

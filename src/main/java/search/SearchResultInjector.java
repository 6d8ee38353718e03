/*
 * Dagger injection point for SearchResultFragment's fields.
 */
package search;

import search2.SearchResultFragment;

public interface SearchResultInjector {
    void inject(SearchResultFragment searchResultFragment);
}

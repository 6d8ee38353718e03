/*
 * Declares the call that injects members into a CategoryDetailFragment.
 */
package categorydetail;

import app.categorydetail.CategoryDetailFragment;

public interface CategoryDetailInjector {
    void inject(CategoryDetailFragment categoryDetailFragment);
}

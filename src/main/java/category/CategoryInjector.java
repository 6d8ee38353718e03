/*
 * Declares the call that injects members into a CategoryFragment.
 */
package category;

import ui.category.CategoryFragment;

public interface CategoryInjector {
    void inject(CategoryFragment categoryFragment);
}

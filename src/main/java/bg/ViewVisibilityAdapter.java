package bg;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter of the in-app-billing layouts: shows a view or removes it from the layout.
 */
public final class ViewVisibilityAdapter {
    private ViewVisibilityAdapter() {
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

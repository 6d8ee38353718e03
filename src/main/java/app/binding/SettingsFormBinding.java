/*
 * Declares eighteen views of a settings form layout as public final fields, which a concrete
 * subclass assigns once through the protected constructor. The class has no inflate helpers,
 * variables or binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatImageView checkboxView;

    @NonNull
    public final LinearLayout layoutGoToPolicy;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatImageView helpIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final ConstraintLayout layoutNotifyDeleteData;

    @NonNull
    public final ConstraintLayout agreeView;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ProgressBar progressBarLoading;

    /**
     * scrollView is the only ScrollView and progressBarLoading the only ProgressBar, so those two
     * cannot be passed in another slot without a compile error.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView priceText;

    /**
     * btnNo and btnYes are AppCompatTextView; submitButton is the only AppCompatButton.
     */
    @NonNull
    public final AppCompatTextView btnNo;

    @NonNull
    public final AppCompatTextView btnYes;

    @NonNull
    public final AppCompatTextView codeText;

    @NonNull
    public final AppCompatTextView bodyText;

    /**
     * Parameters follow the field order exactly. Types repeat often: six AppCompatTextView
     * (titleText, priceText, btnNo, btnYes, codeText, bodyText), three AppCompatImageView, three
     * LinearLayout and three ConstraintLayout parameters. A subclass that passes a view in the
     * wrong slot within one of these types still compiles.
     */
    protected SettingsFormBinding(Object data, View view, int index, AppCompatButton submitButton, AppCompatImageView checkboxView, LinearLayout layoutGoToPolicy, AppCompatTextView titleText, LinearLayout footerLayout, AppCompatImageView helpIcon, AppCompatImageView closeIcon, ConstraintLayout layoutNotifyDeleteData, ConstraintLayout agreeView, ConstraintLayout bottomPanel, LinearLayout actionsLayout, ProgressBar progressBarLoading, ScrollView scrollView, AppCompatTextView priceText, AppCompatTextView btnNo, AppCompatTextView btnYes, AppCompatTextView codeText, AppCompatTextView bodyText) {
        super(data, view, index);
        // Each argument is stored as given. @NonNull on the fields is an annotation for tools and
        // is not checked at run time.
        this.submitButton = submitButton;
        this.checkboxView = checkboxView;
        this.layoutGoToPolicy = layoutGoToPolicy;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.helpIcon = helpIcon;
        this.closeIcon = closeIcon;
        this.layoutNotifyDeleteData = layoutNotifyDeleteData;
        this.agreeView = agreeView;
        this.bottomPanel = bottomPanel;
        this.actionsLayout = actionsLayout;
        this.progressBarLoading = progressBarLoading;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.codeText = codeText;
        this.bodyText = bodyText;
    }
}

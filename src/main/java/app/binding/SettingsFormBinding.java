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

/**
 * Form binding with eighteen views, all final and assigned once in the constructor.
 */
public abstract class SettingsFormBinding extends ViewDataBinding {


    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatImageView logoView;

    @NonNull
    public final LinearLayout fieldsLayout;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatImageView helpIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final ConstraintLayout topPanel;

    @NonNull
    public final ConstraintLayout middlePanel;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView codeText;

    @NonNull
    public final AppCompatTextView noteText;

    /**
     * The parameters follow field order. Types repeat: three LinearLayout, three ConstraintLayout,
     * three AppCompatImageView and six AppCompatTextView. A positional mistake in the subclass
     * call still compiles and only shows as the wrong view at runtime.
     */
    protected SettingsFormBinding(Object data, View view, int index, AppCompatButton submitButton, AppCompatImageView logoView, LinearLayout fieldsLayout, AppCompatTextView headerText, LinearLayout footerLayout, AppCompatImageView helpIcon, AppCompatImageView closeIcon, ConstraintLayout topPanel, ConstraintLayout middlePanel, ConstraintLayout bottomPanel, LinearLayout actionsLayout, ProgressBar progressBar, ScrollView scrollView, AppCompatTextView priceText, AppCompatTextView nameText, AppCompatTextView labelText, AppCompatTextView codeText, AppCompatTextView noteText) {
        super(data, view, index);
        this.submitButton = submitButton;
        this.logoView = logoView;
        this.fieldsLayout = fieldsLayout;
        this.headerText = headerText;
        this.footerLayout = footerLayout;
        this.helpIcon = helpIcon;
        this.closeIcon = closeIcon;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.actionsLayout = actionsLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.nameText = nameText;
        this.labelText = labelText;
        this.codeText = codeText;
        this.noteText = noteText;
    }
}

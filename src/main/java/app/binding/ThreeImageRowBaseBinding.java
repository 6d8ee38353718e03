/*
 * Holds fourteen views of a row layout as final fields: four images, five ConstraintLayouts and
 * five texts. ConstraintRowBinding fills them from its fourteen-slot view array in the
 * constructor's grouped order of images, then layouts, then texts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeImageRowBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatImageView thirdImage;

    @NonNull
    public final AppCompatImageView fourthImage;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final ConstraintLayout fourthLayout;

    /**
     * ConstraintRowBinding passes the root view from slot 0 here and clears the root's tag through
     * this field.
     */
    @NonNull
    public final ConstraintLayout fifthLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * ConstraintRowBinding passes the titleText view from slot 1 here.
     */
    @NonNull
    public final AppCompatTextView fifthText;

    /**
     * Argument order must match the casts in ConstraintRowBinding. Counting the views after i, row
     * n from 1 to 4 has its image at position n, its layout at n+4 and its text at n+9, so the
     * first row uses positions 1, 5 and 10.
     */
    protected ThreeImageRowBaseBinding(Object localFieldCount, View rootView,
                                       int i, AppCompatImageView firstImage
            , AppCompatImageView secondImage
            , AppCompatImageView thirdImage
            , AppCompatImageView fourthImage
            , ConstraintLayout firstLayout
            , ConstraintLayout secondLayout
            , ConstraintLayout thirdLayout
            , ConstraintLayout fourthLayout
            , ConstraintLayout fifthLayout
            , AppCompatTextView firstText
            , AppCompatTextView secondText
            , AppCompatTextView thirdText
            , AppCompatTextView fourthText
            , AppCompatTextView fifthText
    ) {
        // i is ViewDataBinding's observed-field count; ConstraintRowBinding passes 0.
        super(localFieldCount, rootView, i);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}

/*
 * Holds final references to the 27 views of a settings layout: a login button, account details, a
 * list, seven rows, dividers, a switch, and several texts and sections. A subclass finds the views
 * and passes them to the constructor, which stores each one in the field of the same name and does
 * nothing else.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * All fields are public and final and are assigned once in the constructor; NonNull is an
 * annotation for tools, not a runtime check.
 */
public abstract class SettingsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton tvLogin;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatTextView email;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final AppCompatImageView ivInformation;
    /**
     * The seven LinearLayout rows are separate parameters spread through the constructor list, not
     * a collection, so code that handles every row has to name each field.
     */
    @NonNull
    public final LinearLayout rowOne;
    /**
     * topDivider, bottomDivider and spacer are plain View, so a cast to View in a subclass never
     * fails, whatever view sits in the slot.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final ConstraintLayout premiumCard;
    @NonNull
    public final ConstraintLayout settingsSection;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout rowFive;
    @NonNull
    public final LinearLayout rowSix;
    @NonNull
    public final LinearLayout rowSeven;
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final View spacer;

    /**
     * The parameter order must match the subclass casts exactly. Several types repeat: seven
     * LinearLayout, five AppCompatTextView, three ConstraintLayout, three View and two TextView. A
     * misplaced argument of the same type compiles and runs but binds the wrong view, while a type
     * mismatch fails with ClassCastException when the subclass casts its slot.
     */
    protected SettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton tvLogin
            , FrameLayout frame
            , AppCompatTextView email
            , RecyclerView recyclerView
            , ShapeableImageView avatar
            , ImageView logo
            , AppCompatImageView ivInformation
            , LinearLayout rowOne
            , View topDivider
            , View bottomDivider
            , LinearLayout rowTwo
            , LinearLayout rowThree
            , ConstraintLayout premiumCard
            , ConstraintLayout settingsSection
            , LinearLayout rowFour
            , LinearLayout rowFive
            , LinearLayout rowSix
            , LinearLayout rowSeven
            , SwitchCompat toggle
            , ConstraintLayout footer
            , AppCompatTextView titleText
            , AppCompatTextView tvDescription
            , TextView labelText
            , TextView valueText
            , AppCompatTextView captionText
            , AppCompatTextView footerText
            , View spacer
    ) {
        // The local field count goes to ViewDataBinding to size its tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLogin = tvLogin;
        this.frame = frame;
        this.email = email;
        this.recyclerView = recyclerView;
        this.avatar = avatar;
        this.logo = logo;
        this.ivInformation = ivInformation;
        this.rowOne = rowOne;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.premiumCard = premiumCard;
        this.settingsSection = settingsSection;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.toggle = toggle;
        this.footer = footer;
        this.titleText = titleText;
        this.tvDescription = tvDescription;
        this.labelText = labelText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.spacer = spacer;
    }
}

/*
 * Typed holder for a layout with a shaped avatar and thumbnail, a badge image, name and detail
 * texts, and two constraint layouts, one of them the root. The constructor receives them as root,
 * avatar, badge, secondary layout, thumbnail, detail and name. It stores each one in a final field
 * that nothing here reassigns.
 */
package app.binding;

public abstract class ShapedImageBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView badgeView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView detailView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameView;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarView;

  @androidx.annotation.NonNull
  public final com.google.android.material.imageview.ShapeableImageView thumbnailView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout;

  /**
   * Three pairs share a type: root and secondary layout, avatar and thumbnail, and detail and
   * name. Exchanging the members of a pair compiles and binds the wrong view; only the badge image
   * has a type of its own.
   */
  protected ShapedImageBinding(final java.lang.Object bindingComponent, final android.view.View root,
                               final int localFieldCount,
                               final androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                               final com.google.android.material.imageview.ShapeableImageView avatarView,
                               final androidx.appcompat.widget.AppCompatImageView badgeView,
                               final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout,
                               final com.google.android.material.imageview.ShapeableImageView thumbnailView,
                               final androidx.appcompat.widget.AppCompatTextView detailView,
                               final androidx.appcompat.widget.AppCompatTextView nameView) {
    super(bindingComponent, root, localFieldCount);
    this.badgeView = badgeView;
    this.detailView = detailView;
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.thumbnailView = thumbnailView;
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
  }
}

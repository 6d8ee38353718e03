/*
 * Extension helpers for views: visibility toggles that return the view for chaining, a scale pulse
 * for a view or view group, and a horizontal two-color gradient for text. The pulse plays an up
 * set and a down set in sequence, so the view grows to the given scale and returns to normal size.
 */
package app.iap

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

fun View.hideView(): View {
    // Changing to View.GONE
    if (visibility != View.GONE) {
        this.visibility = View.GONE
    }
    return this
}
fun View.showView(): View {
    // Check if it is visible then we will leave it
    if (visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
    return this
}

/**
 * Unlike hideView and showView this always assigns, and false means GONE rather than INVISIBLE, so
 * the view also leaves the layout.
 */
fun View.setVisible(isShow: Boolean): View {
    visibility = if (isShow) View.VISIBLE else View.GONE
    return this
}
fun View.pulseView(scale: Float, duration: Long) {
    val scaleXUp = ObjectAnimator.ofFloat(this, "scaleX", 1f, scale)
    val scaleYUp = ObjectAnimator.ofFloat(this, "scaleY", 1f, scale)
    val scaleXDown = ObjectAnimator.ofFloat(this, "scaleX", scale, 1f)
    val scaleYDown = ObjectAnimator.ofFloat(this, "scaleY", scale, 1f)

    val scaleUp = AnimatorSet().apply {
        playTogether(scaleXUp, scaleYUp)
        // Each half gets half the duration, so 600 ms gives 300 ms up and 300 ms down; integer
        // division drops an odd millisecond.
        this.duration = duration / 2
    }
    val scaleDown = AnimatorSet().apply {
        playTogether(scaleXDown, scaleYDown)
        this.duration = duration / 2
    }
    val pulseAnimation = AnimatorSet().apply {
        playSequentially(scaleUp, scaleDown)
        // Setting the interpolator on the outer set applies it to both halves.
        interpolator = AccelerateDecelerateInterpolator()
    }

    pulseAnimation.start()
}

 /**
  * Same pulse as pulseView; since a ViewGroup is a View, the group scales together with all its
  * children.
  */
 fun ViewGroup.pulseViewGroup(scale: Float, duration: Long) {
    val scaleXUp = ObjectAnimator.ofFloat(this, "scaleX", 1f, scale)
    val scaleYUp = ObjectAnimator.ofFloat(this, "scaleY", 1f, scale)
    val scaleXDown = ObjectAnimator.ofFloat(this, "scaleX", scale, 1f)
    val scaleYDown = ObjectAnimator.ofFloat(this, "scaleY", scale, 1f)

    val scaleUp = AnimatorSet().apply {
        playTogether(scaleXUp, scaleYUp)
        this.duration = duration / 2
    }
    val scaleDown = AnimatorSet().apply {
        playTogether(scaleXDown, scaleYDown)
        this.duration = duration / 2
    }
    val pulseAnimation = AnimatorSet().apply {
        playSequentially(scaleUp, scaleDown)
        interpolator = AccelerateDecelerateInterpolator()
    }

    pulseAnimation.start()
}

fun applyGradientText(textView: TextView) {
    // The gradient spans the measured width of the current text, so it has to be applied again
    // after the text or text size changes.
    val textWidth = textView.paint.measureText(textView.text.toString())
    val textShader = LinearGradient(
        0f, 0f, textWidth, 0f,
        intArrayOf(Color.parseColor("#42B1FF"), Color.parseColor("#FFCD83")),
        null, Shader.TileMode.CLAMP
    )
    textView.paint.shader = textShader
}

/*
 * Draws a text view's glyphs with a two-colour diagonal gradient between the start and end colour
 * resources. The shader is built after the normal layout and stored on the view's paint, so later
 * draws use it.
 */
package com.tp.inappbilling.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.obralio.bestringtone.ringtonesfree.R.color as ColorResources

class MyGradientTextView : AppCompatTextView {
    constructor(
            context: Context,
            attrs: AttributeSet
    ) : super(context, attrs)

    @SuppressLint("DrawAllocation")
    override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // Rebuilding only when the size changed avoids a new shader on every layout pass, while
        // the gradient still matches the width and height.
        if (changed) {
            val shader = LinearGradient(
                    0f, 0f, width.toFloat(), height.toFloat(),
                    ContextCompat.getColor(context, ColorResources.gradientStartColor),
                    ContextCompat.getColor(context, ColorResources.gradientEndColor),
                    Shader.TileMode.CLAMP
            )
            paint.shader = shader
        }
    }
}

/*
 * Text view whose glyph paint switches between a two-colour mirrored gradient and a flat accent
 * colour. A private flag picks the mode: setChanged stores it and requests a layout. onLayout
 * reads that flag rather than its own changed parameter, so the shader is rebuilt at the current
 * size on every layout pass.
 */
package com.tp.inappbilling.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.obralio.bestringtone.ringtonesfree.R.color as ColorResources

class MyGradientTextViewV2 : AppCompatTextView {
    /**
     * Starts true, so the gradient shows until setChanged(false) is called.
     */
    private var changed = true

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    fun setChanged(isChange: Boolean) {
        this.changed = isChange
        requestLayout()
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        if (this.changed) {
            // MIRROR reflects the gradient beyond the diagonal instead of holding the end colours.
            val shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                intArrayOf(
                    Color.parseColor("#1F7BBC"),
                    Color.parseColor("#B78F29")
                ),
                null, Shader.TileMode.MIRROR
            )
            paint.shader = shader
        } else {
            // Both ends use the same accent colour, so this shader paints one solid colour.
            val shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                ContextCompat.getColor(context, ColorResources.accentColor),
                ContextCompat.getColor(context, ColorResources.accentColor),
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
        }
    }
}

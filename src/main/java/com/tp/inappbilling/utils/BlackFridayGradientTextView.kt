/*
 * Draws a text view's glyphs with a five-colour gradient from colour resources, running diagonally
 * from the top-left to the bottom-right corner. After the normal layout, the shader is rebuilt
 * only when the bounds changed, so it fits the current size. It is set on the view's own paint, so
 * every later draw uses it.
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

class BlackFridayGradientTextView : AppCompatTextView {
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  @SuppressLint("DrawAllocation")
  override fun onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
  ) {
    super.onLayout(changed, left, top, right, bottom)

    if (changed) {
      // Null positions spread the five colours evenly along the diagonal, and CLAMP holds the end
      // colours beyond it.
      val shader = LinearGradient(
        0f, 0f, width.toFloat(), height.toFloat(),
          intArrayOf(
            ContextCompat.getColor(context, ColorResources.gradientColor1),
            ContextCompat.getColor(context, ColorResources.gradientColor2),
            ContextCompat.getColor(context, ColorResources.gradientColor3),
            ContextCompat.getColor(context, ColorResources.gradientColor4),
            ContextCompat.getColor(context, ColorResources.gradientColor5)),
        null, Shader.TileMode.CLAMP
      )
      paint.shader = shader
    }
  }
}

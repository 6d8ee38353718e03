package model

/** A tapped view's place on screen, in pixels: where a paywall's reveal animation starts. */
data class ClickBounds(val x: Int, val y: Int, val width: Int, val height: Int) {
    val left get() = x
    val top get() = y
}

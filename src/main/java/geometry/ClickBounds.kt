package geometry

/**
 * A tapped view's place on screen; the paywalls open with a circular reveal from its centre.
 */
data class ClickBounds(val x: Int, val y: Int, val width: Int, val height: Int)

/*
 * Pairs each first-download state with an Int code, 1 or 0, read via getValue.
 */
package com.tp.tracking.event

enum class FirstDownType private constructor(val value: Int) {
  FIRST_DOWN(1),
  NOT_FIRST_DOWN(0);

  companion object {
    fun getValue(firstDown: FirstDownType): Int {
      return firstDown.value
    }
  }
}

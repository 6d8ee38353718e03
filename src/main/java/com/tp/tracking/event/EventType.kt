/*
 * Maps each event category to a display string, returned by value or getValue.
 */
package com.tp.tracking.event

enum class EventType private constructor(val value: String) {
  ADS("Ads"),
  CONTENT("Content"),
  KEYWORD("Keyword"),
  Other("Other");

  companion object {
    fun getValue(eventType: EventType): String {
      return eventType.value
    }
  }
}

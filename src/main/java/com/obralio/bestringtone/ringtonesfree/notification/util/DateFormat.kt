/*
 * Adds a Date extension that renders the date with a SimpleDateFormat built from the given pattern
 * on each call.
 */
package com.obralio.bestringtone.ringtonesfree.notification.util

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun Date.formatDate(format: String): String {
    return SimpleDateFormat(format).format(this)
}

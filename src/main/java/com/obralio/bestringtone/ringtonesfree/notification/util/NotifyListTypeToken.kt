/*
 * Declares a Gson TypeToken subclass that captures the generic type List<Any>.
 */
package com.obralio.bestringtone.ringtonesfree.notification.util

import com.google.gson.reflect.TypeToken

class NotifyListTypeToken : TypeToken<List<Any>>()

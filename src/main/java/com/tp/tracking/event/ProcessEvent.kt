/*
 * Base for events whose @Key properties are turned into an Android Bundle by reflection and
 * checked by three validators. For each property of the runtime class, the key comes from its
 * annotation, and the value is read with accessibility forced on. An enum value is replaced by
 * what its getValue getter returns.
 */
package com.tp.tracking.event

import android.os.Bundle
import core.AnalyticsLogger
import util.KeyAnnotations
import validation.FieldValidation
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

abstract class ProcessEvent {
    /**
     * Throws IllegalStateException when a property listed by KeyAnnotations has no key.
     */
    private fun <T : Any> getFieldName(field: KProperty1<T, Any?>): String {
        val keyAnnotation = KeyAnnotations.keyOf(field) ?: error("keyAnnotation == null")
        return keyAnnotation.key
    }

    private fun <T : Any> getFieldValue(field: KProperty1<T, Any?>): Any? {
        field.isAccessible = true
        return field.call(this)
            ?.let {
                // Enums go through their instance getter getValue, which a Kotlin val named value
                // provides; a constant whose value is null yields null.
                if (it::class.java.isEnum) {
                    it.javaClass.getMethod("getValue")
                        .invoke(it)
                } else it
            }
    }

    fun processStorage(storage: String?): String? {
        return storage?.replace("http://", "")
            ?.replace("https://", "")
            ?.replace("www.", "")
            ?.let {
                if (it.indexOf("/") > 0) {
                    it.substring(0, it.indexOf("/"))
                } else it
            }
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        KeyAnnotations.properties(javaClass)
            .forEach { field ->
                val fieldName: String = getFieldName(field)
                // Null values, including enums whose value is null, add no entry.
                val fieldValue: Any = getFieldValue(field) ?: return@forEach
                // A value that is neither Int nor Long must be a String, or the cast throws
                // ClassCastException.
                when (fieldValue) {
                    is Int -> bundle.putInt(fieldName, fieldValue)
                    is Long -> bundle.putLong(fieldName, fieldValue)
                    else -> bundle.putString(fieldName, fieldValue as String)
                }
            }
        AnalyticsLogger.log("Send Event: $bundle")
        return bundle
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun validate(): ProcessEvent {
        // Each property passes the field, value and annotation validators in that order; any
        // exception from a validator ends the loop.
        KeyAnnotations.properties(javaClass)
            .forEach { field ->
                FieldValidation.fieldValidator()
                    .validate(this, field)
                FieldValidation.valueValidator()
                    .validate(this, field)
                FieldValidation.annotationValidator()
                    .validate(this, field)
            }
        return this
    }
}

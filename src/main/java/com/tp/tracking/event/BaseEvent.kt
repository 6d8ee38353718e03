/*
 * Base for analytics events: it finds the properties that KeyAnnotations reports for the concrete
 * class, reads each one by reflection and writes it into an Android Bundle under its annotated
 * key. Enum values are swapped for the result of their getValue method first. validate runs the
 * mandatory, type and value validators of FieldValidation on every such property and returns the
 * event, and the subclass builders call it inside build.
 */
package com.tp.tracking.event

import android.os.Bundle

import core.AnalyticsLogger
import util.KeyAnnotations

import validation.FieldValidation

import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

abstract class BaseEvent<T: BaseBuilder<T>>(builder: T) {

    companion object {
        const val DEFAULT_CURRENCY = "USD"
    }

    private fun <T> getFieldName(field: KProperty1<T, *>): String {
        val keyAnnotation = KeyAnnotations.getKeyAnnotation(field)
        // Throws IllegalStateException if a reported property has no key annotation.
        return checkNotNull(keyAnnotation) { "keyAnnotation == null" }.key
    }

    private fun <T> getFieldValue(field: KProperty1<T, *>): Any? {
        // Needed because the subclasses declare their keyed properties private.
        field.isAccessible = true
        var value = field.call(this)
        if (value != null && value.javaClass.isEnum) {
            value = value.javaClass
                .getMethod("getValue")
                .invoke(value)
        }
        return value
    }

    /**
     * Convert event fields to bundle
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        val fields = KeyAnnotations.getKeyProperties(this::class.java)
        for (field in fields) {
            val key = getFieldName(field)
            // Null properties are left out of the Bundle; anything not Int, Double or Long is cast
            // to String, so a value of another type throws here.
            val value = getFieldValue(field) ?: continue
            if (value is Int) {
                bundle.putInt(key, value)
                continue
            }
            if (value is Double) {
                bundle.putDouble(key, value)
                continue
            }
            if (value is Long) {
                bundle.putLong(key, value)
                continue
            }

            //This default type is string
            bundle.putString(key, value as String)
        }
        AnalyticsLogger.log("Send Event: $bundle")
        return bundle
    }

    /**
     * Validate event fields
     */
    fun validate(): BaseEvent<T> {
        val fields = KeyAnnotations.getKeyProperties(this::class.java)
        for (field in fields) {
            FieldValidation.mandatoryValidator().validate(this, field)
            FieldValidation.typeValidator().validate(this, field)
            FieldValidation.valueValidator().validate(this, field)
        }
        return this
    }
}

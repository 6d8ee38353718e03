package com.tp.tracking.annotation

/**
 * The bundle key an event property is sent under; only properties that carry it are sent.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Key(val key: String)

package com.tp.tracking.annotation

/**
 * Marks a keyed event property that validate() refuses to leave empty.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Mandatory

package util

import com.tp.tracking.annotation.Key
import kotlin.reflect.KProperty1
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties

/**
 * Finds the @Key properties of an event class by reflection (its own private ones included).
 */
object KeyAnnotations {
    fun getKeyAnnotation(field: KProperty1<*, *>): Key? = field.findAnnotation()

    fun keyOf(field: KProperty1<*, *>): Key? = getKeyAnnotation(field)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> properties(clazz: Class<out T>): List<KProperty1<T, Any?>> =
        clazz.kotlin.memberProperties.filter { getKeyAnnotation(it) != null } as List<KProperty1<T, Any?>>

    fun <T : Any> getKeyProperties(clazz: Class<out T>): List<KProperty1<T, *>> = properties(clazz)
}

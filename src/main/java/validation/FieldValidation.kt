package validation

import com.tp.tracking.annotation.Mandatory
import util.KeyAnnotations
import kotlin.reflect.KProperty1
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.jvm.isAccessible

/**
 * The checks an event runs on each @Key property in validate(). A failed check throws
 * IllegalStateException naming the key, so no invalid event is built or sent.
 */
class FieldValidation {

    fun interface Validator {
        fun validate(event: Any, field: KProperty1<*, *>)
    }

    /**
     * A ring id counts only when it is present and positive.
     */
    class RingValidator {
        fun isValid(ringId: Int?): Boolean = ringId != null && ringId > 0
    }

    private val ring = RingValidator()

    fun ringValidator() = ring

    fun isValidRing(ringId: Int?) = ring.isValid(ringId)

    companion object {
        @JvmField
        val instance = FieldValidation()

        fun getInstance() = instance

        fun ringValidator() = instance.ringValidator()

        /**
         * A @Mandatory property must not be null.
         */
        private val mandatory = Validator { event, field ->
            if (field.findAnnotation<Mandatory>() != null) {
                check(read(event, field) != null) { "${keyOf(field)} is mandatory" }
            }
        }

        /**
         * The value sent (an enum's value) must be of a type the bundle takes.
         */
        private fun typeCheck(vararg types: Class<*>) = Validator { event, field ->
            val value = sentValue(event, field)
            check(value == null || types.any { it.isInstance(value) }) {
                "${keyOf(field)} has unsupported type ${value!!.javaClass.simpleName}"
            }
        }

        private val type = typeCheck(Int::class.javaObjectType, Long::class.javaObjectType, Double::class.javaObjectType, String::class.java)

        /**
         * ProcessEvent.toBundle takes Int, Long and String only.
         */
        private val processType = typeCheck(Int::class.javaObjectType, Long::class.javaObjectType, String::class.java)

        /**
         * A @Mandatory string must not be blank. An enum without a value property throws here.
         */
        private val value = Validator { event, field ->
            val sent = sentValue(event, field)
            if (sent is String && field.findAnnotation<Mandatory>() != null) {
                check(sent.isNotBlank()) { "${keyOf(field)} is blank" }
            }
        }

        fun mandatoryValidator() = mandatory

        fun annotationValidator() = mandatory

        fun typeValidator() = type

        fun fieldValidator() = processType

        fun valueValidator() = value

        private fun keyOf(field: KProperty1<*, *>) = KeyAnnotations.getKeyAnnotation(field)?.key ?: field.name

        private fun read(event: Any, field: KProperty1<*, *>): Any? {
            field.isAccessible = true
            return field.call(event)
        }

        private fun sentValue(event: Any, field: KProperty1<*, *>): Any? = read(event, field)?.let {
            if (it.javaClass.isEnum) it.javaClass.getMethod("getValue").invoke(it) else it
        }
    }
}

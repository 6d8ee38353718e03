/*
 * Builds the conversion event carrying an amount and a currency; build constructs the event, whose
 * init fills in a default currency, and then validates it.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class ConversionEvent private constructor(builder: Builder) :
    BaseEvent<ConversionEvent.Builder>(builder) {

    @Key(key = "value")
    private var value: Double?

    @Key(key = "currency")
    @Mandatory
    private var currency: String?


    class Builder : BaseBuilder<Builder>() {
        // Copied into the property sent under the key value; left null it is omitted from the
        // Bundle.
        var valueAds: Double? = null
        var currency: String? = null

        fun value(value: Double): Builder {
            valueAds = value
            return this
        }

        fun currency(currency: String): Builder {
            this.currency = currency
            return this
        }


        fun build(): ConversionEvent {
            val event = ConversionEvent(this)
            event.validate()
            return event
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }

    init {
        value = builder.valueAds
        currency = builder.currency
        // Null, empty or whitespace currency becomes DEFAULT_CURRENCY, so currency("  ") ends up
        // as USD before the mandatory check runs.
        if (currency.isNullOrBlank()) {
            currency = DEFAULT_CURRENCY
        }
    }
}

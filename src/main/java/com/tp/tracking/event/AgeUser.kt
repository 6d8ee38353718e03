/*
 * Age ranges as Int codes; AGE_NONE (-1) is skipped by AdsEvent.Builder.ageUser().
 */
package com.tp.tracking.event

enum class AgeUser(val value: Int){
    AGE_NONE(-1),
    AGE_ZERO(0),
    AGE_18(18),
    AGE_1824(1824),
    AGE_2534(2534),
    AGE_3544(3544),
    AGE_45(45);


    companion object {
        fun getValue(age: AgeUser) = age.value
    }
}

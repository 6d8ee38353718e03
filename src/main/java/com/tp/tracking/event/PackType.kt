/*
 * Lists the pack kinds, each paired with the string it is reported under; getValue returns that
 * string for a given constant.
 */
package com.tp.tracking.event

enum class PackType(val value: String) {
    NONE("none"),
    MONTH("month"),
    YEAR("year"),
    YEAR_OFF("year_off"),
    LIFE_TIME("lifetime"),
    YEAR_TRIAL("year_trial"),
    WEEK("week"),
    YEAR1("year1"),
    YEAR_OFF_1("yearOff1"),
    YEAR_TRIAL_1("yeartrial1"),
    YEAR_NEW("year_new"),
    ;

    companion object {
        fun getValue(packType: PackType): String = packType.value
    }
}

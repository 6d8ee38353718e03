/*
 * Lists notification types, each carrying the exact string recorded for it; getValue just returns
 * that value. The strings mix case and word order: M10 maps to 10M and D4_NO_ENGAGE to D4noengage.
 * Code that matches recorded data must therefore compare against value, not the constant name.
 */
package com.tp.tracking.event

enum class NOTIFY_TYPE(val value: String) {
    D1("D1"),
    D2("D2"),
    D3("D3"),
    D7("D7"),
    D14("D14"),
    D4_NO_ENGAGE("D4noengage"),
    D6_NO_ENGAGE("D6noengage"),
    M10("10M"),
    HOUR_1("1h"),
    HOUR_24("24h"),
    HOUR_48("48h"),
    SET("7dayset"),
    WEEKLY("weekly"),
    OPTION("option"),
    SALEOFF("saleoff"),
    M30("30m"),
    D1_IAP("d1_iap"),
    D1_COLLECTION("d1_collection"),
    D4_FAVORITE("d4_favorite"),
    D15("D15"),
    DYNAMIC_3D("dynamic_3D"),
    DYNAMIC_7D("dynamic_7D"),
    DYNAMIC_10D("dynamic_10D"),
    REMIND_IAP("remind_iap"),
    MEDIA("media"),
    D8("D8"),
    SATURDAY("saturday"),
    SUNDAY("sunday"),
    ONE_M("1m"),
    SETTING_7D("D7_setting"),
    SET_NOTI("set_noti"),
    D1_COLLECTION_CATEGORY("D1_collection_category"),
    D2_CONTACT("D2_contact"),
    SALE_30M("30msale"),
    D1_SALE("D1sale"),
    SUNDAY_SALE("sundaysale");

    companion object {
        fun getValue(type: NOTIFY_TYPE): String {
            return type.value
        }
    }
}

/*
 * Lists UI locations as enum constants, each paired with the string held in value, and getValue
 * simply returns that string for a given constant.
 */
package com.tp.tracking.event

enum class UIType(val value: String) {
    NONE("none"),
    HOME("home"),
    TRENDS("trends"),
    PREMIUM("premium"),
    NEWRINGTONE("newringtone"),
    TOPDOWN("topdown"),
    NOTIFICATION("notification"),
    SEARCH("search"),
    REQUESTLIST("requestlist"),
    DOWNLOADED("downloaded"),
    /**
     * The string is plural while the constant name is singular, so code that derived strings from
     * name() would not match value.
     */
    FAVORITE("favorites"),
    FAQ("faq"),
    POLICY("policy"),
    REQUEST_NEW_RING("requestnewring"),
    SETTING_SUCCESS("settingsuccess"),
    SETTING("setting"),
    SPLASH("splash"),
    CATEGORY("category"),
    COLLECTION("collection"),
    HASHTAG("hashtag"),
    BACKGROUND("background"),
    LIST("list"),
    DETAIL("detail"),
    PERSONAL("personal"),
    AGE("age"),
    WELCOME("welcome"),
    DIALOG_DOWNLOAD_RWD("dialog_downloadrwd"),
    HOME_FREE_TRIAL("home_freetrial"),
    HOME_RINGTONES("home_ringtones"),
    HOME_NOTIFY("home_notify"),
    HOME_SMS("home_sms"),
    HOME_ALARM("home_alarm"),
    EXPLORE("explore"),
    SEARCH_RESULT("search_result"),
    CATE_IN_DETAIL("cate_in_detail"),
    INTRO("intro"),
    BACK_SEARCH("back_search"),
    BACK_COLLECTION("back_collection"),
    BACK_CATEGORY("back_category"),
    CREATE_SUCCESS("create_success"),
    AFTER_INTRO1("after_intro1"),
    INTRO1("intro1"),
    INTRO2("intro2"),
    AGE_1("age1"),
    AGE_2("age2"),
    LANG_1("lang1"),
    LANG_2("lang2"),
    LIST_IN_HASHTAG("list_in_hashtag");

    companion object {
        /**
         * Equivalent to reading fromUI.value directly. The parameter is non-null, so there is no
         * fallback to NONE for a missing UI type.
         */
        fun getValue(fromUI: UIType): String {
            return fromUI.value
        }
    }
}

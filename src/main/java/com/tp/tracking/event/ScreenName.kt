/*
 * Fixes the string stored for each screen name. getValue(screenName) returns the same string as
 * screenName.value.
 */
package com.tp.tracking.event

enum class ScreenName(val value: String) {
    HOME("home"),
    NEW_RINGTONE("newringtone"),
    TOPDOWN("topdown"),
    /**
     * TRENDS and TRENDING both carry "trends", so reading value cannot tell the two constants
     * apart.
     */
    TRENDS("trends"),
    DETAIL("detail"),
    SETTING_SUCCESS("settingsuccess"),
    COLLECTION("collection"),
    CATEGORY("category"),
    SEARCH("search"),
    SEARCH_RESULT("search_result"),
    PERSONAL("personal"),
    DOWNLOAD("downloaded"),
    FAVORITE("favorites"),
    SETTINGS("settings"),
    FAQ("faq"),
    POLICY("policy"),
    REQUEST_NEW_RING("requestnewring"),
    NEW("new"),
    TRENDING("trends"),
    INTRO1("intro1"),
    INTRO2("intro2"),
    AFTER_INTRO1("after_intro1"),
    AFTER_INTRO2("after_intro2"),
    AGE("age"),
    AGE_1("age1"),
    AGE_2("age2"),
    HOME_RINGTONES("home_ringtones"),
    HOME_NOTIFY("home_notify"),
    HOME_ALARM("home_alarm"),
    HOME_SMS("home_sms"),
    SEARCH_BAR("search_bar"),
    ME("me"),
    /**
     * SETTING ("setting") differs from SETTINGS ("settings") by one letter, so the two give
     * distinct strings.
     */
    SETTING("setting"),
    SPLASH("splash"),
    WELCOME_BACK("welcome_back"),
    WELCOME_BACK1("welcomeback1"),
    WELCOME_BACK2("welcomeback2"),
    INTRO3("intro3"),
    LANGUAGE1("language1"),
    LANGUAGE2("language2"),
    CREATE_RING("create_ring"),
    IAP_AUTO("iapauto"),
    LIST_IN_HASHTAG("list_in_hashtag"),
    /**
     * The lone semicolon ends the constant list; it is needed because the companion object
     * follows.
     */
    ;

    companion object {
        fun getValue(screenName: ScreenName) = screenName.value
    }
}

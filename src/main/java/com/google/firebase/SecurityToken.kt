package com.google.firebase

/**
 * The app's own token and key provider (not a Firebase class). Its values are hidden in the
 * original and are not recovered here: each one is empty and is passed on opaque (the request
 * token, the config keys). The content server stand-in checks none of them.
 */
object SecurityToken {
    private const val HIDDEN = ""

    fun a(): String = HIDDEN

    fun d(): String = HIDDEN

    fun getToken(): String = HIDDEN

    object a {
        fun c(): String = HIDDEN

        fun d(): String = HIDDEN
    }
}

/*
 * Mutable builder for feedback details. Each setter stores one value and returns the same
 * instance, so calls can be chained. Outside code can read the public properties but can change
 * them only through those setters.
 */
package com.obralio.bestringtone.ringtonesfree.data.model

class Feedback {

    var type: String? = null
        private set
    var country: String? = null
        private set
    var content: String? = null
        private set
    var contentName: String? = null
        private set
    var appId: String? = null
        private set
    var email: String? = null
        private set
    var mobileId: String? = null
        private set
    var deviceInfo: String? = null
        private set
    var fCMToken: String? = null
        private set
    /**
     * Unlike the other fields, star has no public getter. It appears only in the toString output
     * and stays 0 when setStar is never called.
     */
    private var star: Int = 0

    fun setType(type: String?): Feedback {
        this.type = type
        return this
    }

    fun setCountry(country: String?): Feedback {
        this.country = country
        return this
    }

    fun setContent(content: String?): Feedback {
        this.content = content
        return this
    }

    fun setContentName(contentName: String?): Feedback {
        this.contentName = contentName
        return this
    }

    fun setAppId(appId: String?): Feedback {
        this.appId = appId
        return this
    }

    fun setEmail(email: String?): Feedback {
        this.email = email
        return this
    }

    fun setMobileId(mobileId: String?): Feedback {
        this.mobileId = mobileId
        return this
    }

    fun setDeviceInfo(deviceInfo: String?): Feedback {
        this.deviceInfo = deviceInfo
        return this
    }

    fun setFCMToken(uFCMToken: String?): Feedback {
        this.fCMToken = uFCMToken
        return this
    }

    fun setStar(star: Int): Feedback {
        this.star = star
        return this
    }

    /**
     * Builds a multi-line summary with one labelled line per field. Unset properties print as
     * null, so an untouched builder still yields all ten lines.
     */
    override fun toString(): String {
        return "Feedback Info: type - $type" +
                "\n country - $country" +
                "\n content - $content" +
                "\n contentName - $contentName" +
                "\n appId - $appId" +
                "\n email - $email" +
                "\n mobileId - $mobileId" +
                "\n deviceInfo - $deviceInfo" +
                "\n star - $star" +
                "\n fcmToken - $fCMToken"
    }
}

package com.obralio.bestringtone.ringtonesfree.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.obralio.bestringtone.ringtonesfree.data.model.AppResponse
import javax.inject.Inject
import model.UserPurchases

/**
 * Takes nothing; injection alone constructs it. The profile tab's state: the more-apps list, the
 * user's subscriptions from the IAP server and where a sign-in started from the tab came from.
 */
class ProfileViewModel @Inject constructor() : BaseViewModel() {

    /** The more-apps list the splash loaded into the session. */
    val apps: LiveData<List<AppResponse.App>> get() = MainApplication.instance.appSession.appList

    /** The subscriptions the IAP server keeps for the signed-in user. */
    val userPro = MutableLiveData<UserPurchases>()

    /** True when an account action of the tab has ended and the tab goes back to the main screen. */
    val finish = MutableLiveData<Boolean>()

    private var loginFromProfile = false
    private var userPreference = ""

    /** The IAP server knows the signed-in user (checkInformationUser succeeded). */
    fun isUserLogin(): Boolean = getInformationChecked().value == true

    fun setLoginFromProfile(fromProfile: Boolean) {
        loginFromProfile = fromProfile
    }

    /** The screen the sign-in was asked from ("personal": this tab). */
    fun saveUserPreference(screen: String) {
        userPreference = screen
    }

    /** The tab shows no account-management view of its own; the account screen closes itself. */
    fun isManagementView(): Boolean = false
}

package com.obralio.bestringtone.ringtonesfree.ui.policy

import app.ui.BaseViewModel
import com.obralio.bestringtone.ringtonesfree.MainApplication
import com.tp.tracking.event.UIType
import javax.inject.Inject

class PolicyViewModel @Inject constructor() : BaseViewModel() {

    /** The screen the session counts the user on. */
    fun setUiType(uiType: UIType) {
        MainApplication.instance.appSession.uiType = uiType
    }
}

package com.obralio.bestringtone.ringtonesfree.ui.profile

import app.ui.BaseViewModel
import javax.inject.Inject

/**
 * Holds no state and takes nothing; injection alone constructs it.
 */
class ProfileViewModel @Inject constructor() : BaseViewModel()

package com.obralio.bestringtone.ringtonesfree.ui.policy

import app.ui.BaseViewModel
import javax.inject.Inject

class PolicyViewModel @Inject constructor() : BaseViewModel()

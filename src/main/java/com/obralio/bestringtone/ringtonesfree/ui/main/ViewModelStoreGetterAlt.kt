/*
 * Function object that returns the activity's ViewModelStore each time it is invoked.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetterAlt(private val componentActivity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = componentActivity.viewModelStore
}

/*
 * Supplies CreationExtras from the given producer. When no producer is passed (null), it falls
 * back to the activity's default view-model creation extras.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetterAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val componentActivity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: componentActivity.defaultViewModelCreationExtras
}

/*
 * A Snackbar swipe behavior whose canSwipeDismissView returns false for any view, so swiping never
 * dismisses the bar.
 */
package com.obralio.bestringtone.ringtonesfree.ui.inappupdate

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar

class DisableSwipeBehavior : SwipeDismissBehavior<Snackbar.SnackbarLayout>() {
    override fun canSwipeDismissView(view: View): Boolean = false
}

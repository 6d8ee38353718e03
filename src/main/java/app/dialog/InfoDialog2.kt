/*
 * Configures the shared confirm dialog with its own type code and yes-button text, and hides
 * labels three to six after the base class sets up the buttons.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.ui.ConfirmDialogFragment

class InfoDialog2 : ConfirmDialogFragment() {

    override fun getDialogType() = 1006

    override fun getYesText() = StringIds2.infoDialogYes

    companion object Factory {

        fun newInstance() = InfoDialog2().apply {
            arguments = Bundle()
        }

    }

    override fun setupButtons() {
        super.setupButtons()
        binding.labelThree.visibility = View.GONE
        binding.labelFour.visibility = View.GONE
        binding.labelFive.visibility = View.GONE
        binding.labelSix.visibility = View.GONE
    }

}

/*
 * Sets up a confirm dialog for resetting a ringtone. It picks the dialog type and the hint,
 * header, footer and subheader texts from the launch arguments and the current permissions.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.ui.ConfirmDialogFragment
import app.util.PermissionChecker

class ResetRingtoneDialog : ConfirmDialogFragment() {

    companion object {
        private val TAG = ResetRingtoneDialog::class.java.simpleName
        fun newInstance(resetDefault: Boolean, type: Int): ResetRingtoneDialog =
            ResetRingtoneDialog().apply {
                arguments = Bundle().apply {

                    putBoolean("KeyResetDefaultRing", resetDefault)
                    putInt("KeyTypeRing", type)
                }
            }
    }

    private var resetDefaultRing: Boolean = false
    private var typeRing: Int = -1

    /**
     * resetDefaultRing is only read from the arguments in setupButtons, so a call before that
     * returns 1001 even when newInstance got resetDefault = true.
     */
    override fun getDialogType(): Int {
        return if (resetDefaultRing) {
            1005 // resetDefault
        } else {
            1001  // resetRingtone
        }
    }

    override fun getYesText(): Int {
        return StringIds2.reset_ringtone
    }

    override fun getNoText(): Int {
        return StringIds2.reset_ringtone
    }

    override fun setupButtons() {
            // Missing keys leave the defaults false and -1, and a typeRing of -1 matches none of
            // the type checks below.
            if (requireArguments().containsKey("KeyResetDefaultRing")) resetDefaultRing =
                requireArguments().getBoolean("KeyResetDefaultRing")
            if (requireArguments().containsKey("KeyTypeRing")) typeRing =
                requireArguments().getInt("KeyTypeRing")

        // Type 3 without write-settings access adds the permission footer and subheader, whatever
        // the audio check that follows decides.
        if (typeRing == 3  && !PermissionChecker.canWriteSettings(requireContext())) {
            showFooter(StringIds2.permission_footer)
            showSubheader(StringIds2.permission_title)
        }

        val hasPermission: Boolean = PermissionChecker.hasAudioPermission(requireContext())

        // Without audio permission, API 29 and up always gets the sdk29 hint and header. Below 29,
        // type 3 pairs the legacy hint with the permission title, and other types pair it with the
        // sdk29 header.
        if (!hasPermission) {
            if (Build.VERSION.SDK_INT >= 29) {
                showHint(StringIds2.hint_sdk29)
                showHeader(StringIds2.header_sdk29)
            } else if(typeRing==3) {
                showHint(StringIds2.hint_legacy)
                showHeader(StringIds2.permission_title)
            }
            else{
                showHint(StringIds2.hint_legacy)
                showHeader(StringIds2.header_sdk29)
            }
        }

        setYesLabel(StringIds2.yes_label)
        setNoLabel(StringIds2.no_label)

        // The base setup runs last, after all the texts and labels above are in place.
        super.setupButtons()

    }
}

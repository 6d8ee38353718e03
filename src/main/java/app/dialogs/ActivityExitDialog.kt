package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import res.LayoutIds

/**
 * Клас `ActivityExitDialog`
 *
 * Диалог, который по кнопке BACK закрывается и завершает Activity
 */
open class ActivityExitDialog(act: Context) : AppCompatDialog(act) {
    private val hostContext: Context = act

    /**
     * Флаг возможности закрытия диалога привычным способом (касание вне диалога)
     *
     * @return True, если диалог закрывается касанием вне его
     */
    open fun shouldCancelOnTouch(): Boolean = true

    /**
     * Флаг закрытия диалога и завершения Activity при нажатии кнопки BACK.
     *
     * @return True, если по кнопке BACK нужно закрыть диалог и завершить Activity
     */
    open fun shouldFinishActivity(): Boolean = true

    /**
     * Start: Dialog class
     */
    override fun onBackPressed() {
        // The dialog is dismissed before the Activity finishes, so it does not outlive its window.
        if (this.shouldFinishActivity()) {
            // Dismiss the dialog
            this.dismiss()

            // Закрываем окно Actiity
            (this.hostContext as Activity).finish()     // Activity finish
        } else {
            // Otherwise Dialog's default BACK handling applies: it cancels if the dialog is
            // cancelable.
            super.onBackPressed()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_activity_exit)
        // The transparent window lets the layout's own background define the visible shape.
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The open hooks are read once here. Subclasses change behaviour by overriding them, not
        // by calling setters later.
        this.setCanceledOnTouchOutside(shouldCancelOnTouch())

        // Устанавливаем обработчик закрытия диалога
        this.setOnDismissListener(::onDismissed)
    }
    /**
     * End: Dialog class
     */

    //region Event handlers

    /**
     * Метод `onDismissed`
     *
     * Обработчик закрытия диалогового окна:
     *
     * @param dialogInterface Экземпляр диалогового окна
     * @return Нет возвращаемых данных
     */
    private fun onDismissed(dialogInterface: DialogInterface) {
        // EMPTY
    }
    //endregion
}

package app.dialogs

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle

/**
 * Клас `DialogLifecycleObserver`
 *
 * Класс для работы с диалогом при смене статуса состояния
 */
class DialogLifecycleObserver(private val context: Context) : LifecycleObserver {
    private var dialog: ActivityExitDialog? = null
    private var showing: Boolean = false       // Options dialog is showing flag
    private var visible: Boolean = false      // Host is visible flag

    /**
     * Відображення діалогового вікна виходу з програми:
     *
     */
    fun showDialog() {
        //Показываем диалог, только, если хост видимый
        if (visible && dialog?.isShowing != true) {
            // While the dialog is on screen, later showDialog calls do nothing. showing goes back
            // to false only through dismissDialog.
            showing = true
            // One dialog is created on first show and reused afterwards.
            if (dialog == null) {
                dialog = ActivityExitDialog(context)
            }
            dialog?.show()
        }
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun dismissDialog() {
        if (showing) {
            showing = false
            dialog?.dismiss()
        }
    }

    /**
     * Обработчик изменения статуса состояния:
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() = setVisible(false)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() = setVisible(true)

    /**
     * Marking the host invisible first blocks any showDialog that arrives after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        setVisible(false)
        dismissDialog()
    }
}

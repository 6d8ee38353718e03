/*
 * Gives subclass view models a shared user check: checkInformationUser builds Credentials from the
 * email, the app session id and the Android id, passes them to BillingManager.checkUser in a
 * coroutine on the IO dispatcher, and sets informationChecked to true in its callback, which
 * observers read through getInformationChecked.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.Credentials
import app.billing.BillingManager
import app.iap.DeviceIds
import com.obralio.bestringtone.ringtonesfree.MainApplication
import app.iap.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    companion object

    /**
     * Starts false, so observers see an unchecked state until checkUser's callback runs; nothing
     * here resets it.
     */
    private val informationChecked: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    fun checkInformationUser(billingManager: BillingManager, email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = Credentials(
                    email,
                    MainApplication.instance.appSession.sessionId,
                    DeviceIds.getAndroidId(MainApplication.instance)
                )
                billingManager.checkUser(params) {

                    informationChecked.value = true
                    AppLogger.d("BaseViewModel", "=============> checkInformationUserSuccess")

                }
            } catch (e: Exception) {
                AppLogger.e("BaseViewModel", "Error checkInformationUser: ${e.message}")
            }

        }
    }

    fun getInformationChecked(): LiveData<Boolean> {
        return informationChecked
    }
}

package ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.client.ApiClient2
import app.account.Credentials
import app.billing.BillingManager
import app.event.DeleteUserEvent
import app.iap.DeviceIds
import app.iap.ProductConfig
import app.ui.BaseViewModel
import com.obralio.bestringtone.ringtonesfree.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ApiResult
import org.greenrobot.eventbus.EventBus

/**
 * The account screen's view model. Deleting the account asks the purchase-check server; its answer
 * goes to the screen (deleteSuccessLiveData) and to the confirm dialog (DeleteUserEvent).
 */
class DetailViewModel2 : BaseViewModel() {

    private val deleteSuccess = MutableLiveData<Boolean>()

    fun deleteSuccessLiveData(): LiveData<Boolean> = deleteSuccess

    /** Only a confirmed request (isDelete) is sent; the account is the signed-in e-mail. */
    fun requestDeletion(billingManager: BillingManager, isDelete: Boolean, email: String) {
        if (!isDelete) return
        val app = MainApplication.instance
        val credentials = Credentials(email, app.appSession.sessionId, DeviceIds.getAndroidId(app))
        viewModelScope.launch {
            val answer = withContext(Dispatchers.IO) {
                ApiClient2.getInstance(app).deleteUser(ProductConfig.webClientId, app.packageName, credentials)
            }
            val success = answer is ApiResult.Success
            // A deleted account holds no subscription any more.
            if (success) billingManager.checkVipStatus()
            deleteSuccess.value = success
            EventBus.getDefault().post(DeleteUserEvent(success))
        }
    }
}

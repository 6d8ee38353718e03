package profile2

import app.util.HomeState
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import dao.RingtoneDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProfileRepository @Inject constructor(private val ringtoneDao: RingtoneDao, private val appSession: HomeState) {
    /**
     * Type 1 loads new ringtones, type 0 top ones, caching each in appSession before emitting; any
     * other type emits nothing. Runs on Dispatchers.IO, onSuccess included.
     */
    suspend fun fetchListRingtone(type: Int, onSuccess: () -> Unit, onError: (String) -> Unit): Flow<List<Ringtone>> = flow{
        if (type == 1) {
            appSession.newRingtones = ringtoneDao.getNewRingtones()
            emit(appSession.newRingtones)
            onSuccess()
        } else if (type == 0) {
            appSession.topRingtones = ringtoneDao.getTopRingtones()
            emit(appSession.topRingtones)
            onSuccess()
        }
    }.flowOn(Dispatchers.IO)
}

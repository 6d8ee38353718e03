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
     * Type 1 loads the favourites, type 0 the downloads, caching each in appSession before emitting; any
     * other type emits nothing. Runs on Dispatchers.IO, onComplete included.
     */
    suspend fun fetchListRingtone(type: Int, onComplete: () -> Unit, onError: (String) -> Unit): Flow<List<Ringtone>> = flow{
        if (type == 1) {
            appSession.newRingtones = ringtoneDao.getFavoriteRingtones()
            emit(appSession.newRingtones)
            onComplete()
        } else if (type == 0) {
            appSession.topRingtones = ringtoneDao.getOnlineRingtones()
            emit(appSession.topRingtones)
            onComplete()
        }
    }.flowOn(Dispatchers.IO)
}

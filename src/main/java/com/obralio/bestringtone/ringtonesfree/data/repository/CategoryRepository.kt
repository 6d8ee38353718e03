/*
 * Loads categories, and the ringtones of one category or hashtag, through ApiClient and passes
 * results to success and error callbacks instead of returning them. Once HomeState.categories
 * holds the category list, later calls are served from it without a request. Every request sends
 * the RequestFactory language, the injected mobileId, a fresh SecurityToken, the session salt as
 * appid and AppUtils.isRefreshDue() as firstopen. Each Result is split into Success,
 * ApiResultError and ApiResultException. Both failure kinds are formatted by ApiResultFormatter
 * and logged after onError runs.
 */
package com.obralio.bestringtone.ringtonesfree.data.repository

import com.google.firebase.SecurityToken
import com.obralio.bestringtone.ringtonesfree.data.db.entity.Ringtone
import com.obralio.bestringtone.ringtonesfree.data.network.ApiClient
import com.obralio.bestringtone.ringtonesfree.model.ObjectCateJson

import app.preferences.RingtonePreferences
import app.iap.AppLogger
import app.util.AppUtils
import app.util.HomeState

import network.RequestFactory

import network.result.ApiResultError
import network.result.ApiResultException
import network.result.ApiResultFormatter
import network.result.Result

import javax.inject.Inject

class CategoryRepository @Inject constructor(
    private val mobileId: String,
    private val apiClient: ApiClient,
    private val storage: RingtonePreferences,
    private val appSessionMng: HomeState
) {

    private val tag = "CategoryRepository"
    /**
     * Holds the same reference as apiClient, and every request below goes through it.
     */
    private val apiService: ApiClient = apiClient

    suspend fun fetchCategory(
        onSuccess: (List<ObjectCateJson.Category>) -> Unit,
        onError: (String) -> Unit,
    ) {
        // A non-empty cached list is returned as it is. If the server returns an empty list, the
        // cache stays empty and the next call fetches again.
        if (appSessionMng.categories.isNotEmpty()) {
            AppLogger.log("$tag >>>>>>>>>>>> get list cate from cache appSessionMng.listCategory size = ${appSessionMng.categories.size}")
            onSuccess.invoke(appSessionMng.categories)
            return
        }

        val result = apiService.getCategoryList(
            RequestFactory.getInstance().getLanguage(),
            mobileId,
            SecurityToken.getToken(),
            appSessionMng.salt,
            AppUtils.isRefreshDue()
        )
        when (result) {
            is Result.Success -> {
                // A Success with a null value calls neither callback.
                result.value?.let {
                    // onSuccess runs before the cache is replaced, so code inside the callback
                    // still sees the previous contents of appSessionMng.categories.
                    onSuccess.invoke(it.data)
                    appSessionMng.categories.clear()
                    appSessionMng.categories.addAll(it.data)
                }

            }

            is ApiResultError -> {
                onError.invoke(ApiResultFormatter.formatError(result))
                AppLogger.logError("$tag >>>>>>>>>>>>onException:${ApiResultFormatter.formatError(result)}")
            }

            is ApiResultException -> {
                onError.invoke(ApiResultFormatter.formatException(result))
                AppLogger.logError("$tag >>>>>>>>>>>>onException:${ApiResultFormatter.formatException(result)}")
            }
        }
    }

    /**
     * Always returns the same value, so every category page is requested with one sort order.
     */
    private fun getSortOrder(): String {
        return "downDate_desc"
    }

    suspend fun fetchRingtoneByCategory(
        categoryId: String,
        page: Int,
        onSuccess: (List<Ringtone>, Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        // Pages start at 1 and are clamped to at least 1. Page 0 or -2 becomes 1 with offset 0,
        // and page 3 gives offset (3 - 1) * 40 = 80.
        val currentPage = if (page <= 0) 1 else page
        val limit = 40
        val offset = (currentPage - 1) * limit
        // offset and firstopen are converted to String because this endpoint declares them as
        // String parameters.
        val result = apiService.fetchRingtoneByCategoryId(
            categoryId,
            RequestFactory.getInstance().getLanguage(),
            offset.toString(),
            limit,
            getSortOrder(),
            mobileId,
            SecurityToken.getToken(),
            AppUtils.isRefreshDue().toString(),
            appSessionMng.salt
        )

        when (result) {
            is Result.Success -> {
                result.value?.let {
                    // A null hasnext counts as no further page, and an empty data list still goes
                    // to onSuccess.
                    onSuccess.invoke(it.data, it.hasnext == true)
                }
            }

            is ApiResultError -> {
                onError.invoke(ApiResultFormatter.formatError(result))
                AppLogger.logError("$tag >>>>>>>>>>>>onException:${ApiResultFormatter.formatError(result)}")
            }

            is ApiResultException -> {
                onError.invoke(ApiResultFormatter.formatException(result))
                AppLogger.logError("$tag >>>>>>>>>>>>onException:${ApiResultFormatter.formatException(result)}")
            }
        }
    }

    suspend fun fetchRingtoneByHashTag(
        hashTagKey: String,
        page: Int,
        onSuccess: (List<Ringtone>, Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        // After the same clamp, the hashtag endpoint receives the page number itself, not an
        // offset.
        val currentPage = if (page <= 0) 1 else page
        val result = apiService.fetchRingtoneByHashTag(
            currentPage,
            hashTagKey,
            RequestFactory.getInstance().getLanguage(),
            mobileId,
            SecurityToken.getToken(),
            AppUtils.isRefreshDue().toString(),
            appSessionMng.salt
        )

        when (result) {
            is Result.Success -> {
                result.value?.let {
                    // Unlike the category path, an empty list is reported through onError with the
                    // hashtag in the message.
                    if (it.data.isNotEmpty()) {
                        // Check if we have more data based on pageId from API response
                        val hasNext = it.pageId != -1
                        // Any pageId other than -1, including 0, is passed on as hasNext = true.
                        onSuccess.invoke(it.data, hasNext)
                    } else {
                        onError.invoke("Empty list of ringtones for hashtag: $hashTagKey")
                    }
                }
            }

            is ApiResultError -> {
                onError.invoke(ApiResultFormatter.formatError(result))
                AppLogger.logError("$tag >>>>>>>>>>>>onException:${ApiResultFormatter.formatError(result)}")
            }

            is ApiResultException -> {
                onError.invoke(ApiResultFormatter.formatException(result))
                AppLogger.logError("$tag >>>>>>>>>>>>onException:${ApiResultFormatter.formatException(result)}")
            }
        }
    }

}

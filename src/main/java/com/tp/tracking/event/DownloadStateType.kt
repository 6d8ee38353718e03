package com.tp.tracking.event

/**
 * The outcome of a download as sent under tp_download_state: value is the lowercase name.
 */
enum class DownloadStateType(val value: String) {
    SUCCESS("success"),
    FAILED("failed"),
    REWARDED_NO_EARN("rewarded_no_earn"),
    LOST_INTERNET("lost_internet"),
    PERMISSION_DENY("permission_deny"),
    REWARDED_DECLINE("rewarded_decline");

    companion object {
        fun getValue(downloadStateType: DownloadStateType) = downloadStateType.value
    }
}

package com.dortevex.hjdk.net

import com.blankj.utilcode.util.SPUtils

/**
 * The backend's endpoints, each resolved against the current BaseURl, which SplashActivity takes from
 * the config file and also keeps under "baseUrl".
 */
object UrlUtils {
    var BaseURl: String = SPUtils.getInstance().getString("baseUrl", "")

    val isRenewUrl get() = "$BaseURl/isRenewUrl"
    val getIsCheck get() = "$BaseURl/getIsCheck"
    val getAppInfo get() = "$BaseURl/getAppInfo"
    val sendCode get() = "$BaseURl/sendCode"
    val login get() = "$BaseURl/login"
    val advertList get() = "$BaseURl/advertList"
    val advertRand get() = "$BaseURl/advertRand"
    val click get() = "$BaseURl/click"
    val download get() = "$BaseURl/download"
}

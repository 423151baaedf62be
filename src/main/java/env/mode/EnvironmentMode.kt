/*
 * Works out which server environment the app runs in from the build channel and a persisted
 * choice, caches the result in mode, and maps that mode to a Chinese display name. getDisplayName
 * only reads the cached mode, so detectMode must run first. Before any call, mode reads 0, the
 * development value.
 */
package env.mode

import helper.AgreementHelper
import com.dalbebex.comm.utils.CommonUtils

/**
 * 特殊渠道包根据渠道直接确定环境
 * 其他渠道包根据本地缓存和渠道来区分环境
 */
class EnvironmentMode {
    companion object {
        const val MODE_DEVELOPMENT = 0
        const val MODE_TESTING = 1
        const val MODE_PRE_PRODUCTION = 2
        const val MODE_PRODUCTION = 3

        var mode = 0
        /**
         * 获取当前环境模式
         */
        fun detectMode(): Int {
            // The production and pre-production channel checks come before any saved mode, so they always win,
            // and this path persists nothing.
            if (CommonUtils.isProductionChannel()) {
                mode = EnvironmentMode.MODE_PRODUCTION
                return mode
            } else if (CommonUtils.isPreProductionChannel()) {
                mode = EnvironmentMode.MODE_PRE_PRODUCTION
                return mode
            }
            // MODE_DEVELOPMENT is also 0, so a cached or saved development mode looks unset here.
            // It is resolved again from storage and the channel on every call.
            if (mode == 0) {
                mode = AgreementHelper.getSavedMode()
            }
            // Example: on a testing channel with nothing cached and a saved value of 0, the chain
            // picks MODE_TESTING (1), caches it and saves it. The next call then returns 1 at the
            // cached check.
            if (mode == 0) {
                if (CommonUtils.isDevelopmentChannel()) {
                    mode = EnvironmentMode.MODE_DEVELOPMENT
                    AgreementHelper.saveMode(EnvironmentMode.MODE_DEVELOPMENT)
                } else if (CommonUtils.isTestingChannel()) {
                    mode = EnvironmentMode.MODE_TESTING
                    AgreementHelper.saveMode(EnvironmentMode.MODE_TESTING)
                } else if (CommonUtils.isProductionChannel()) {
                    mode = EnvironmentMode.MODE_PRODUCTION
                    AgreementHelper.saveMode(EnvironmentMode.MODE_PRODUCTION)
                } else if (CommonUtils.isPreProductionChannel()) {
                    mode = EnvironmentMode.MODE_PRE_PRODUCTION
                    AgreementHelper.saveMode(EnvironmentMode.MODE_PRODUCTION)
                } else {
                    mode = EnvironmentMode.MODE_DEVELOPMENT
                    AgreementHelper.saveMode(EnvironmentMode.MODE_DEVELOPMENT)
                }
            }
            return mode
        }

        /**
         * 获取环境模式显示名称
         */
        fun getDisplayName(): String {
            // On the production channel its name is shown whatever mode holds.
            if (CommonUtils.isProductionChannel()) {
                return "线上环境"
            }
            return when (mode) {
                EnvironmentMode.MODE_DEVELOPMENT -> "开发环境"
                EnvironmentMode.MODE_TESTING -> "测试环境"
                EnvironmentMode.MODE_PRE_PRODUCTION -> "预上线环境"
                EnvironmentMode.MODE_PRODUCTION -> "线上环境"
                else -> "未知"
            }
        }
    }
}

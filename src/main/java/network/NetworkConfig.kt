package network

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AppUtils
import com.dalbebex.comm.user.logoutAccount
import com.dalbebex.comm.utils.showSingleButtonDialog

import config.AppContext
import config.UrlConfig

/**
 * The app's network config: its server, the header that carries the token, and what to do when
 * the server says the login has lapsed.
 */
class NetworkConfig : config.network.NetworkConfig {
    override val baseUrl: String
        get() = AppContext.baseUrl()
    override val h5Url: String
        get() = UrlConfig.getH5Url()
    override val appSecret: String = ""
    override val appKey: String = "Authorization"
    override val versionName: String
        get() = AppUtils.getAppVersionName()
    override val channel: String = ""
    override val isDebug: Boolean
        get() = AppUtils.isAppDebug()

    /**
     * The login has lapsed: a one-button dialog says so, and its button clears the user and opens
     * the login page.
     */
    override fun init(activity: Activity) {
        if (activity is AppCompatActivity) {
            showSingleButtonDialog(activity, message = "登录失效，请重新登录") {
                logoutAccount(activity, true)
            }
        }
    }
}

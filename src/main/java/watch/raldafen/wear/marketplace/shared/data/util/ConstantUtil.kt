/*
 * Holds shared keys, paths, URLs and notification channel values. The DataStore keys and message
 * paths must match wherever they are read or sent.
 */
package watch.raldafen.wear.marketplace.shared.data.util

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object ConstantUtil {

    /**
     * Stored preferences are looked up by these key names, so renaming one drops its saved value.
     */
    val SHOW_PUSH_BANNER = booleanPreferencesKey("show_push_banner")
    val PROMO_BANNER_PACKAGE_NAME = stringPreferencesKey("promo_banner_package_name")
    val PROMO_BANNER_URL = stringPreferencesKey("promo_banner_url")

    const val ACTIVATE_PERMISSION_FLAG = "activate_permission_flag"
    /**
     * Paths for requests sent between devices; both sides must use the same string.
     */
    const val REQUEST_USER_DATA_PATH = "/request/userdata"
    const val REQUEST_INSTALL_PREMIUM = "/request/premium_install"

    const val BANNER_URL = "https://www.shop.example/pushbanner.php"
    const val DOMAIN_URL = "https://www.shop.example/"
    const val PRIVACY_URL = "https://www.shop.example/privacy"

    const val CHANNEL_ID = "RfChannelId"
    const val CHANNEL_NAME = "Rf Channel Name"

    /**
     * The package name is joined to a fixed suffix, so "a.b" gives
     * "a.b.app.presentation.StartRemoteRedirectActivity".
     */
    fun getPermissionActivityClassName(context: Context): String {
        return context.packageName + ".app.presentation.StartRemoteRedirectActivity"
    }
}

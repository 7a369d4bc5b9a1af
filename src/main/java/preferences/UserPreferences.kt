/*
 * Exposes the push-banner flag from a Preferences DataStore file named user_preferences as a flow
 * of UserPreferences, and writes it back through updatePushBannerFlag.
 */
package preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import watch.raldafen.wear.marketplace.shared.data.util.ConstantUtil

/**
 * The delegate gives one DataStore for this file name, and reading it through applicationContext
 * gives every caller that same store.
 */
private val Context.userPreferencesStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

/** The user's stored preferences: whether the push banner is to be shown. */
val Context.userPreferences: UserPreferencesStore
    get() = UserPreferencesStore(applicationContext.userPreferencesStore)

data class UserPreferences(val showPushBanner: Boolean)

class UserPreferencesStore(private val store: DataStore<Preferences>) {
    val data: Flow<UserPreferences> = store.data.map {
        // A key that was never written reads as false, so the banner starts hidden.
        UserPreferences(showPushBanner = it[ConstantUtil.SHOW_PUSH_BANNER] ?: false)
    }

    suspend fun updatePushBannerFlag(show: Boolean) {
        store.edit { it[ConstantUtil.SHOW_PUSH_BANNER] = show }
    }
}

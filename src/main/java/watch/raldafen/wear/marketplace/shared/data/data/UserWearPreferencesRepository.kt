package watch.raldafen.wear.marketplace.shared.data.data

import androidx.datastore.core.DataStore
import javax.inject.Inject

/** The watch's stock and crypto choices, kept in their DataStore. */
class UserWearPreferencesRepository @Inject constructor(
    private val dataStore: DataStore<UserWearPreferences>
)

/*
 * Lets an androidx DataStore persist UserWearPreferences as UTF-8 JSON text: readFrom decodes the
 * whole stream, and writeTo encodes the record and writes it on the IO dispatcher.
 */
package watch.raldafen.wear.marketplace.shared.data.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object UserWearPreferencesSerializer : Serializer<UserWearPreferences> {
    /**
     * DataStore returns this value when no stored file exists yet.
     */
    override val defaultValue: UserWearPreferences = UserWearPreferences()

    override suspend fun readFrom(input: InputStream): UserWearPreferences {
        try {
            // Unknown keys are skipped, so a stored file with extra fields still loads.
            val json = Json { ignoreUnknownKeys = true }
            val bytes = input.readBytes().decodeToString()

            return json.decodeFromString(UserWearPreferences.serializer(), bytes)
        } catch (serialization: SerializationException) {
            // Wrapping the error as CorruptionException lets a configured DataStore corruption
            // handler replace the data.
            throw CorruptionException("Unable to read UserPrefs", serialization)
        }
    }

    override suspend fun writeTo(t: UserWearPreferences, output: OutputStream) {
        withContext(Dispatchers.IO) {
            val jsonString = Json { ignoreUnknownKeys = true }.encodeToString(
                UserWearPreferences.serializer(),
                t
            )
            output.write(jsonString.toByteArray())
        }
    }
}

package watch.richface.wear.marketplace.shared.data

import androidx.datastore.core.CorruptionException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test

/** A corrupt stored UserData file becomes DataStore's CorruptionException, which its handlers act on. */
class UserDataSerializerTest {
    @Test
    fun corruptFileIsACorruption() {
        assertThrows(CorruptionException::class.java) {
            runBlocking { UserDataSerializer.readFrom(byteArrayOf(0x0A, 0x7F, 0x01).inputStream()) }
        }
    }
}

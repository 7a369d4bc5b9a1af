/*
 * Lets a DataStore store UserData as a protobuf message, parsing it on read and writing it out on
 * write, with the proto's default instance used when nothing is stored yet.
 */
package watch.richface.wear.marketplace.shared.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import watch.raldafen.wear.marketplace.shared.grpc.UserDataProto.UserData
import java.io.InputStream
import java.io.OutputStream

object UserDataSerializer : Serializer<UserData> {
    override val defaultValue: UserData = UserData.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserData =
        try {
            UserData.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error as CorruptionException lets DataStore treat the stored data
            // as corrupt rather than surfacing a raw protobuf error.
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(
        t: UserData,
        output: OutputStream,
    ) = t.writeTo(output)
}

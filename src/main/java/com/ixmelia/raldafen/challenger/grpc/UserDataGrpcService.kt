/*
 * Serves the UserData gRPC calls from a single DataStore. A read returns the current stored value.
 * Each write goes through updateData, which runs updates one at a time and returns the value it
 * stored.
 */
package com.ixmelia.raldafen.challenger.grpc

import androidx.datastore.core.DataStore
import com.google.protobuf.Empty
import kotlinx.coroutines.flow.first
import watch.raldafen.wear.marketplace.shared.grpc.UserDataProto
import watch.raldafen.wear.marketplace.shared.grpc.UserDataServiceGrpcKt

/** The watch's calls on the phone's UserData: each answers the data as stored after it. */
class UserDataGrpcService(
    private val dataStore: DataStore<UserDataProto.UserData>
) : UserDataServiceGrpcKt.UserDataServiceCoroutineImplBase() {

    /**
     * first() suspends until the store has a value, then returns that snapshot.
     */
    override suspend fun getUserData(request: Empty): UserDataProto.UserData = dataStore.data.first()

    /**
     * Replaces the whole stored message with the request, so any field the request leaves unset is
     * stored as its default.
     */
    override suspend fun updateUserData(request: UserDataProto.UserData): UserDataProto.UserData =
        dataStore.updateData { request }

    /**
     * Copies the stored message and changes only this field, keeping the rest.
     */
    override suspend fun permissionEnabled(request: UserDataProto.PermissionActiveStateRequest): UserDataProto.UserData =
        dataStore.updateData { it.toBuilder().setPermissionEnabled(request.permissionEnabled).build() }

    override suspend fun toggleActive(request: UserDataProto.ToggleActiveRequest): UserDataProto.UserData =
        dataStore.updateData { it.toBuilder().setActive(request.active).build() }
}

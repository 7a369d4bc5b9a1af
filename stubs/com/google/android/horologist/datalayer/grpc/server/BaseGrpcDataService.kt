/* Stand-in for horologist-datalayer-grpc's BaseGrpcDataService: the gRPC calls the other node sends as MessageClient requests reach the service buildService() makes, and its answers return. */
package com.google.android.horologist.datalayer.grpc.server

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.WearableListenerService
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.datalayer.grpc.bytesMethod
import com.google.android.horologist.datalayer.grpc.grpcMethodOf
import io.grpc.BindableService
import io.grpc.CallOptions
import io.grpc.ManagedChannel
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.ClientCalls

public abstract class BaseGrpcDataService<T : BindableService> : WearableListenerService() {
    public abstract val registry: WearDataLayerRegistry

    public abstract fun buildService(): T

    // The service runs in an in-process server of this node; each request is one unary call to it.
    private val channel: ManagedChannel by lazy {
        val name = InProcessServerBuilder.generateName()
        InProcessServerBuilder.forName(name).directExecutor().addService(buildService()).build().start()
        InProcessChannelBuilder.forName(name).directExecutor().build()
    }

    override fun onRequest(nodeId: String, path: String, request: ByteArray): Task<ByteArray>? {
        val method = grpcMethodOf(path) ?: return null
        return try {
            Tasks.forResult(ClientCalls.blockingUnaryCall(channel, bytesMethod(method), CallOptions.DEFAULT, request))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    override fun onDestroy() {
        channel.shutdownNow()
        super.onDestroy()
    }
}

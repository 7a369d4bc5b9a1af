/* Stand-in for horologist-datalayer-grpc's client side: a gRPC stub whose calls go to a node as MessageClient requests. */
package com.google.android.horologist.datalayer.grpc

import com.google.android.horologist.data.WearDataLayerRegistry
import io.grpc.Channel
import io.grpc.MethodDescriptor
import io.grpc.ServerCallHandler
import io.grpc.ServerMethodDefinition
import io.grpc.Status
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.AbstractStub
import io.grpc.stub.ServerCalls
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

/** A stub built by [startStub] on a channel whose every call is sent to [nodeId] as a request and answered by it. */
public fun <T : AbstractStub<T>> WearDataLayerRegistry.grpcClient(
    nodeId: String,
    coroutineScope: CoroutineScope,
    startStub: (Channel) -> T,
): T {
    val name = InProcessServerBuilder.generateName()
    InProcessServerBuilder.forName(name).directExecutor().fallbackHandlerRegistry(object : io.grpc.HandlerRegistry() {
        override fun lookupMethod(methodName: String, authority: String?): ServerMethodDefinition<*, *> =
            ServerMethodDefinition.create(bytesMethod(methodName), forward(nodeId, methodName))
    }).build().start()
    return startStub(InProcessChannelBuilder.forName(name).directExecutor().build())
}

private fun WearDataLayerRegistry.forward(nodeId: String, methodName: String): ServerCallHandler<ByteArray, ByteArray> =
    ServerCalls.asyncUnaryCall { request, answer ->
        messageClient.sendRequest(nodeId, "$GRPC_PATH/$methodName", request)
            .addOnCompleteListener(Runnable::run) { task ->
                if (task.isSuccessful) {
                    answer.onNext(task.result)
                    answer.onCompleted()
                } else {
                    answer.onError(Status.fromThrowable(task.exception).asRuntimeException())
                }
            }
    }

/** The path prefix of the requests that carry gRPC calls; the full method name follows it. */
internal const val GRPC_PATH = "/horologist_grpc"

/** The full method name a request's path carries, or null for a path that is not a gRPC call. */
internal fun grpcMethodOf(path: String): String? = path.removePrefix("$GRPC_PATH/").takeIf { it != path }

internal fun bytesMethod(methodName: String): MethodDescriptor<ByteArray, ByteArray> =
    MethodDescriptor.newBuilder(Bytes, Bytes)
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName(methodName)
        .build()

private object Bytes : MethodDescriptor.Marshaller<ByteArray> {
    override fun stream(value: ByteArray): InputStream = ByteArrayInputStream(value)
    override fun parse(stream: InputStream): ByteArray = stream.readBytes()
}

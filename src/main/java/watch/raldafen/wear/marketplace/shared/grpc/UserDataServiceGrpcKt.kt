package watch.raldafen.wear.marketplace.shared.grpc

import com.google.protobuf.Empty
import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Holder for Kotlin coroutine-based client and server APIs for watch.raldafen.wear.marketplace.shared.grpc.UserDataService.
 */
object UserDataServiceGrpcKt {
  /**
   * Must equal the fully qualified proto service name. Calls are routed by the path
   * "<service>/<method>", so changing this string makes the server unreachable for existing
   * clients.
   */
  const val SERVICE_NAME: String = "watch.raldafen.wear.marketplace.shared.grpc.UserDataService"

  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = UserDataServiceGrpc.getServiceDescriptor()

  /**
   * Read through UserDataServiceGrpc on each access, so the Kotlin stub and server always use the
   * same method descriptors as the Java side.
   */
  val getUserDataMethod: MethodDescriptor<Empty, UserDataProto.UserData>
    /**
     * Placed on the getter because the property has no backing field; Java sees a static
     * getGetUserDataMethod().
     */
    @JvmStatic
    get() = UserDataServiceGrpc.getGetUserDataMethod()

  val updateUserDataMethod: MethodDescriptor<UserDataProto.UserData, UserDataProto.UserData>
    /**
     * As with getUserDataMethod, this exposes a static getter to Java callers.
     */
    @JvmStatic
    get() = UserDataServiceGrpc.getUpdateUserDataMethod()

  /**
   * The request type differs from the response, unlike updateUserData, where UserData goes both
   * ways.
   */
  val permissionEnabledMethod: MethodDescriptor<UserDataProto.PermissionActiveStateRequest,
      UserDataProto.UserData>
    /**
     * Static getter for Java callers, as with the other method descriptors.
     */
    @JvmStatic
    get() = UserDataServiceGrpc.getPermissionEnabledMethod()

  /**
   * Every RPC in this service answers with a full UserData, so callers read the updated state from
   * the reply.
   */
  val toggleActiveMethod: MethodDescriptor<UserDataProto.ToggleActiveRequest,
      UserDataProto.UserData>
    /**
     * Static getter for Java callers, as with the other method descriptors.
     */
    @JvmStatic
    get() = UserDataServiceGrpc.getToggleActiveMethod()

  /**
   * A stub for issuing RPCs to a(n) watch.raldafen.wear.marketplace.shared.grpc.UserDataService service as suspending coroutines.
   */
  class UserDataServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<UserDataServiceCoroutineStub>(channel, callOptions) {
    // AbstractCoroutineStub calls this whenever a copy with changed options is made, such as a new
    // deadline. The stub itself is never mutated, so the copy must keep the same channel and carry
    // the new CallOptions.
    override fun build(channel: Channel, callOptions: CallOptions): UserDataServiceCoroutineStub =
        UserDataServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun getUserData(request: Empty, headers: Metadata = Metadata()): UserDataProto.UserData
        = unaryRpc(
      channel,
      UserDataServiceGrpc.getGetUserDataMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun updateUserData(request: UserDataProto.UserData, headers: Metadata =
        Metadata()): UserDataProto.UserData = unaryRpc(
      channel,
      UserDataServiceGrpc.getUpdateUserDataMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun permissionEnabled(request: UserDataProto.PermissionActiveStateRequest,
        headers: Metadata = Metadata()): UserDataProto.UserData = unaryRpc(
      channel,
      UserDataServiceGrpc.getPermissionEnabledMethod(),
      request,
      callOptions,
      headers
    )
    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes
     * with [`Status.OK`][io.grpc.Status].  If the RPC completes with another status, a
     * corresponding
     * [StatusException] is thrown.  If this coroutine is cancelled, the RPC is also cancelled
     * with the corresponding exception as a cause.
     *
     * @param request The request message to send to the server.
     *
     * @param headers Metadata to attach to the request.  Most users will not need this.
     *
     * @return The single response from the server.
     */
    suspend fun toggleActive(request: UserDataProto.ToggleActiveRequest, headers: Metadata =
        Metadata()): UserDataProto.UserData = unaryRpc(
      channel,
      UserDataServiceGrpc.getToggleActiveMethod(),
      request,
      callOptions,
      headers
    )
  }

  /**
   * Skeletal implementation of the watch.raldafen.wear.marketplace.shared.grpc.UserDataService service based on Kotlin coroutines.
   */
  abstract class UserDataServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for watch.raldafen.wear.marketplace.shared.grpc.UserDataService.GetUserData.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun getUserData(request: Empty): UserDataProto.UserData = throw
        /**
         * The default reports UNIMPLEMENTED, so a client calling a method the subclass did not
         * override gets that status rather than UNKNOWN. The description names the method to make
         * the failing call clear in logs.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method watch.raldafen.wear.marketplace.shared.grpc.UserDataService.getUserData is unimplemented"))

    /**
     * Returns the response to an RPC for watch.raldafen.wear.marketplace.shared.grpc.UserDataService.UpdateUserData.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun updateUserData(request: UserDataProto.UserData): UserDataProto.UserData =
        throw StatusException(UNIMPLEMENTED.withDescription("Method watch.raldafen.wear.marketplace.shared.grpc.UserDataService.updateUserData is unimplemented"))

    /**
     * Returns the response to an RPC for watch.raldafen.wear.marketplace.shared.grpc.UserDataService.PermissionEnabled.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun permissionEnabled(request: UserDataProto.PermissionActiveStateRequest):
        UserDataProto.UserData = throw
        /**
         * Same UNIMPLEMENTED default as getUserData; a subclass need override only the RPCs it
         * actually serves.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method watch.raldafen.wear.marketplace.shared.grpc.UserDataService.permissionEnabled is unimplemented"))

    /**
     * Returns the response to an RPC for watch.raldafen.wear.marketplace.shared.grpc.UserDataService.ToggleActive.
     *
     * If this method fails with a [StatusException], the RPC will fail with the corresponding
     * [Status].  If this method fails with a [java.util.concurrent.CancellationException], the RPC will fail
     * with status `Status.CANCELLED`.  If this method fails for any other reason, the RPC will
     * fail with `Status.UNKNOWN` with the exception as a cause.
     *
     * @param request The request from the client.
     */
    open suspend fun toggleActive(request: UserDataProto.ToggleActiveRequest):
        UserDataProto.UserData = throw
        /**
         * Same UNIMPLEMENTED default as the other methods; overriding it is what makes
         * ToggleActive answer with a UserData.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method watch.raldafen.wear.marketplace.shared.grpc.UserDataService.toggleActive is unimplemented"))

    /**
     * Final so subclasses serve RPCs only by overriding the suspend methods above. Each handler
     * runs in this.context. The builder expects every method in the service descriptor to be bound
     * exactly once, so an RPC added to the service needs its own addMethod here. Otherwise build()
     * throws when the server binds the service.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(UserDataServiceGrpc.getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserDataServiceGrpc.getGetUserDataMethod(),
      implementation = ::getUserData
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserDataServiceGrpc.getUpdateUserDataMethod(),
      implementation = ::updateUserData
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserDataServiceGrpc.getPermissionEnabledMethod(),
      implementation = ::permissionEnabled
    ))
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = UserDataServiceGrpc.getToggleActiveMethod(),
      implementation = ::toggleActive
    )).build()
  }
}

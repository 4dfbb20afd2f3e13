/*
 * Defines the client and server bindings for a gRPC service with two server-streaming calls: one
 * takes a Settings2 request, the other an AuthToken, and both stream back TaskInfo messages. The
 * method descriptors and the service descriptor are each built once, on first use, and are then
 * shared by the stubs and by the server binding. On the client, newStub, newBlockingStub and
 * newFutureStub wrap a Channel. On the server, a subclass of ImplBase overrides the handlers, and
 * bindService routes each incoming call through MethodHandlers, by an integer id, to the matching
 * override.
 */
package srv.download;

import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public final class DownloadServiceGrpc {

  /**
   * Private so the class is used only through its static members and nested types.
   */
  private DownloadServiceGrpc() {}

  /**
   * Every method's full name is this value plus '/' and the method name, for example
   * srv.download.DownloadService/DownloadFile, so client and server must use the same value.
   */
  public static final String SERVICE_NAME = "srv.download.DownloadService";

  // Method descriptors, created lazily on first use.
  private static volatile io.grpc.MethodDescriptor<srv.download.DownloadProto.Settings2,
      srv.download.DownloadProto.TaskInfo> downloadFileMethod;

  /**
   * Returns the shared descriptor for the DownloadFile call and builds it on first use; the
   * annotation states the same full name, streaming type and message classes as the builder below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DownloadFile",
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING,
      requestType = srv.download.DownloadProto.Settings2.class,
      responseType = srv.download.DownloadProto.TaskInfo.class)
  public static io.grpc.MethodDescriptor<srv.download.DownloadProto.Settings2,
      srv.download.DownloadProto.TaskInfo> getDownloadFileMethod() {
    // The volatile field is read into a local, so once the descriptor exists each call costs one
    // volatile read and takes no lock.
    io.grpc.MethodDescriptor<srv.download.DownloadProto.Settings2, srv.download.DownloadProto.TaskInfo> downloadFileMethod;
    if ((downloadFileMethod = DownloadServiceGrpc.downloadFileMethod) == null) {
      synchronized (DownloadServiceGrpc.class) {
        // Checked again under the class lock because another thread may have built the descriptor
        // between the first check and taking the lock; without this check two distinct descriptors
        // could be published.
        if ((downloadFileMethod = DownloadServiceGrpc.downloadFileMethod) == null) {
          // SERVER_STREAMING means the client sends one Settings2 and receives zero or more
          // TaskInfo messages; each marshaller uses its message type's default instance to parse
          // and serialize the protobuf-lite bytes.
          DownloadServiceGrpc.downloadFileMethod = downloadFileMethod =
              MethodDescriptor.<srv.download.DownloadProto.Settings2, srv.download.DownloadProto.TaskInfo>newBuilder()
              .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DownloadFile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.download.DownloadProto.Settings2.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.download.DownloadProto.TaskInfo.getDefaultInstance()))
              .build();
        }
      }
    }
    return downloadFileMethod;
  }

  /**
   * Uses the same lazy, lock-guarded scheme as downloadFileMethod, for the call that takes an
   * AuthToken.
   */
  private static volatile io.grpc.MethodDescriptor<srv.download.DownloadProto.AuthToken,
      srv.download.DownloadProto.TaskInfo> downloadGameFileMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DownloadGameFile",
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING,
      requestType = srv.download.DownloadProto.AuthToken.class,
      responseType = srv.download.DownloadProto.TaskInfo.class)
  public static io.grpc.MethodDescriptor<srv.download.DownloadProto.AuthToken,
      srv.download.DownloadProto.TaskInfo> getDownloadGameFileMethod() {
    io.grpc.MethodDescriptor<srv.download.DownloadProto.AuthToken, srv.download.DownloadProto.TaskInfo> downloadGameFileMethod;
    if ((downloadGameFileMethod = DownloadServiceGrpc.downloadGameFileMethod) == null) {
      synchronized (DownloadServiceGrpc.class) {
        if ((downloadGameFileMethod = DownloadServiceGrpc.downloadGameFileMethod) == null) {
          // Differs from the DownloadFile descriptor only in its name and request type; the
          // response is also a TaskInfo stream.
          DownloadServiceGrpc.downloadGameFileMethod = downloadGameFileMethod =
              MethodDescriptor.<srv.download.DownloadProto.AuthToken, srv.download.DownloadProto.TaskInfo>newBuilder()
              .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DownloadGameFile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.download.DownloadProto.AuthToken.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.download.DownloadProto.TaskInfo.getDefaultInstance()))
              .build();
        }
      }
    }
    return downloadGameFileMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AsyncStub newStub(Channel channel) {
    return new AsyncStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static BlockingStub newBlockingStub(
      Channel channel) {
    return new BlockingStub(channel);
  }

  /**
   * Creates a new future-style stub; the service has no unary calls, so it has no methods
   */
  public static FutureStub newFutureStub(
      Channel channel) {
    return new FutureStub(channel);
  }

  /**
   * A subclass overrides downloadFile, downloadGameFile or both and is registered with a gRPC
   * server, which calls bindService to obtain both methods.
   */
  public static abstract class ImplBase implements io.grpc.BindableService {

    /**
     * The default answers the call with an UNIMPLEMENTED status, so a subclass that does not
     * override it still ends the call for the client instead of leaving it open.
     */
    public void downloadFile(srv.download.DownloadProto.Settings2 request,
        StreamObserver<srv.download.DownloadProto.TaskInfo> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getDownloadFileMethod(), responseObserver);
    }

    public void downloadGameFile(srv.download.DownloadProto.AuthToken request,
        StreamObserver<srv.download.DownloadProto.TaskInfo> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getDownloadGameFileMethod(), responseObserver);
    }

    /**
     * Final, so every subclass registers both methods with the same descriptors;
     * asyncServerStreamingCall passes the single request and the response observer to
     * MethodHandlers.invoke, which dispatches on the method id to the overridable method.
     */
    @Override public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getDownloadFileMethod(),
            ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                srv.download.DownloadProto.Settings2,
                srv.download.DownloadProto.TaskInfo>(
                  this, METHODID_DOWNLOAD_FILE)))
          .addMethod(
            getDownloadGameFileMethod(),
            ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                srv.download.DownloadProto.AuthToken,
                srv.download.DownloadProto.TaskInfo>(
                  this, METHODID_DOWNLOAD_GAME_FILE)))
          .build();
    }
  }

  /**
   * Synchronous client stub; AbstractStub methods that change call options, such as a deadline,
   * return a new stub through build rather than changing this one.
   */
  public static final class BlockingStub extends io.grpc.stub.AbstractStub<BlockingStub> {
    private BlockingStub(
        Channel channel) {
      super(channel);
    }

    private BlockingStub(
        Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub when options change, so the copy keeps the BlockingStub type and its
     * call methods.
     */
    @Override
    protected BlockingStub build(
        Channel channel,
        io.grpc.CallOptions callOptions) {
      return new BlockingStub(channel, callOptions);
    }

    /**
     * Starts the call and returns an Iterator at once; each next() blocks until the next TaskInfo
     * arrives or the stream ends, and a failed call surfaces as a runtime exception while
     * iterating.
     */
    public java.util.Iterator<srv.download.DownloadProto.TaskInfo> downloadFile(
        srv.download.DownloadProto.Settings2 request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getDownloadFileMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<srv.download.DownloadProto.TaskInfo> downloadGameFile(
        srv.download.DownloadProto.AuthToken request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getDownloadGameFileMethod(), getCallOptions(), request);
    }
  }

  /**
   * Has no call methods because both RPCs stream their responses, so only the option-copying
   * machinery is present.
   */
  public static final class FutureStub extends io.grpc.stub.AbstractStub<FutureStub> {
    private FutureStub(
        Channel channel) {
      super(channel);
    }

    private FutureStub(
        Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected FutureStub build(
        Channel channel,
        io.grpc.CallOptions callOptions) {
      return new FutureStub(channel, callOptions);
    }
  }

  /**
   * Non-blocking client stub: each method starts the call and returns, and the given observer then
   * receives one onNext per TaskInfo, followed by onCompleted or onError.
   */
  public static final class AsyncStub extends io.grpc.stub.AbstractStub<AsyncStub> {
    private AsyncStub(
        Channel channel) {
      super(channel);
    }

    private AsyncStub(
        Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected AsyncStub build(
        Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AsyncStub(channel, callOptions);
    }

    public void downloadFile(srv.download.DownloadProto.Settings2 request,
        StreamObserver<srv.download.DownloadProto.TaskInfo> responseObserver) {
      // A new ClientCall is created for each invocation from the stub's channel and its current
      // call options.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getDownloadFileMethod(), getCallOptions()), request, responseObserver);
    }

    public void downloadGameFile(srv.download.DownloadProto.AuthToken request,
        StreamObserver<srv.download.DownloadProto.TaskInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getDownloadGameFileMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * These ids tie each method registered in bindService to its branch in MethodHandlers.invoke, so
   * they must stay distinct and match in both places.
   */
  private static final int METHODID_DOWNLOAD_FILE = 0;
  private static final int METHODID_DOWNLOAD_GAME_FILE = 1;

  /**
   * One adapter class covers every call shape, but bindService registers only server-streaming
   * handlers, so invoke(request, observer) is the entry point that is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final ImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(ImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor whose
      // request type matches that branch.
      switch (methodId) {
        case METHODID_DOWNLOAD_FILE:
          serviceImpl.downloadFile((srv.download.DownloadProto.Settings2) request,
              (StreamObserver<srv.download.DownloadProto.TaskInfo>) responseObserver);
          break;
        case METHODID_DOWNLOAD_GAME_FILE:
          serviceImpl.downloadGameFile((srv.download.DownloadProto.AuthToken) request,
              (StreamObserver<srv.download.DownloadProto.TaskInfo>) responseObserver);
          break;
        default:
          // Reached only for an id that bindService never registers.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls; this service defines none, so
     * every id falls to default.
     */
    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Built lazily, like the method descriptors; bindService uses it as the definition of the whole
   * service.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor listing both methods, using the same double-checked locking; it
   * calls the method getters while it holds the class lock, which works because Java monitors are
   * reentrant and the getters lock the same object.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (DownloadServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getDownloadFileMethod())
              .addMethod(getDownloadGameFileMethod())
              .build();
        }
      }
    }
    return result;
  }
}

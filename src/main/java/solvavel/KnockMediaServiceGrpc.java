/*
 * Defines the client-streaming Upload call and the server-streaming Download call of
 * solvavel.KnockMediaService, and connects them to client and server code. Each MethodDescriptor
 * is built lazily under the class lock, cached in a volatile static field and shared by all stubs
 * and by the server binding. The blocking stub offers only Download, and the future stub has no
 * call methods, because neither call is unary. On the server, bindService wires Upload through the
 * request-stream invoke of MethodHandlers and Download through its single-request invoke, choosing
 * between them by method id.
 */
package solvavel;

import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;

/**
 * Static holder for the client and server bindings of solvavel.KnockMediaService. It has
 * one client-streaming call (Upload) and one server-streaming call (Download). The private
 * constructor below keeps it from being instantiated.
 */
public final class KnockMediaServiceGrpc {

  private KnockMediaServiceGrpc() {}

  /**
   * Every full method name is built from this, so it must match the service name the peer uses.
   * For example, Upload resolves to "solvavel.KnockMediaService/Upload".
   */
  public static final String SERVICE_NAME = "solvavel.KnockMediaService";

  /**
   * Cached descriptor for Upload, null until the getter first runs. It is volatile so that readers
   * outside the lock see a fully built object.
   */
  private static volatile io.grpc.MethodDescriptor<solvavel.Knockmedia.UploadReq,
      solvavel.Knockmedia.UploadRes> uploadMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Upload",
      requestType = solvavel.Knockmedia.UploadReq.class,
      responseType = solvavel.Knockmedia.UploadRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<solvavel.Knockmedia.UploadReq,
      solvavel.Knockmedia.UploadRes> getUploadMethod() {
    io.grpc.MethodDescriptor<solvavel.Knockmedia.UploadReq, solvavel.Knockmedia.UploadRes> getUploadMethod;
    // This is the lock-free fast path. Once the field is set, each call ends after this single
    // read.
    if ((getUploadMethod = KnockMediaServiceGrpc.uploadMethod) == null) {
      synchronized (KnockMediaServiceGrpc.class) {
        // The check is repeated under the lock so that two threads that both saw null build only
        // one descriptor between them.
        if ((getUploadMethod = KnockMediaServiceGrpc.uploadMethod) == null) {
          // The name set here must equal the fullMethodName in the annotation above. Both resolve
          // to "solvavel.KnockMediaService/Upload".
          KnockMediaServiceGrpc.uploadMethod = getUploadMethod =
              io.grpc.MethodDescriptor.<solvavel.Knockmedia.UploadReq, solvavel.Knockmedia.UploadRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Upload"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  solvavel.Knockmedia.UploadReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  solvavel.Knockmedia.UploadRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUploadMethod;
  }

  /**
   * Cached descriptor for Download, created by the same double-checked pattern.
   */
  private static volatile io.grpc.MethodDescriptor<solvavel.Knockmedia.DownloadReq,
      solvavel.Knockmedia.DownloadRes> downloadMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Download",
      requestType = solvavel.Knockmedia.DownloadReq.class,
      responseType = solvavel.Knockmedia.DownloadRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<solvavel.Knockmedia.DownloadReq,
      solvavel.Knockmedia.DownloadRes> getDownloadMethod() {
    io.grpc.MethodDescriptor<solvavel.Knockmedia.DownloadReq, solvavel.Knockmedia.DownloadRes> getDownloadMethod;
    if ((getDownloadMethod = KnockMediaServiceGrpc.downloadMethod) == null) {
      synchronized (KnockMediaServiceGrpc.class) {
        if ((getDownloadMethod = KnockMediaServiceGrpc.downloadMethod) == null) {
          // Download takes one DownloadReq and returns a stream of DownloadRes. The default
          // instances act as parsing prototypes for the lite marshallers.
          KnockMediaServiceGrpc.downloadMethod = getDownloadMethod =
              io.grpc.MethodDescriptor.<solvavel.Knockmedia.DownloadReq, solvavel.Knockmedia.DownloadRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Download"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  solvavel.Knockmedia.DownloadReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  solvavel.Knockmedia.DownloadRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDownloadMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static KnockMediaServiceStub newStub(io.grpc.Channel channel) {
    // The async stub is the only one that can make Upload calls, because the client has to keep
    // sending requests while the call is open.
    return new KnockMediaServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static KnockMediaServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub has only download, because a client-streaming call cannot finish inside a
    // single blocking method call.
    return new KnockMediaServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static KnockMediaServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // This stub has no call methods, since ListenableFuture style covers only unary calls and this
    // service has none.
    return new KnockMediaServiceFutureStub(channel);
  }

  /**
   * The server extends this class and overrides upload and download. Either one left as is fails
   * its call with status UNIMPLEMENTED.
   */
  public static abstract class KnockMediaServiceImplBase implements io.grpc.BindableService {

    /**
     * Returns the observer that receives the client's stream of requests. Since the call is
     * client-streaming, the implementation sends one UploadRes through responseObserver and
     * then completes.
     */
    public io.grpc.stub.StreamObserver<solvavel.Knockmedia.UploadReq> upload(
        io.grpc.stub.StreamObserver<solvavel.Knockmedia.UploadRes> responseObserver) {
      // The call fails with UNIMPLEMENTED, and the observer returned here accepts the client's
      // later requests and discards them.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getUploadMethod(), responseObserver);
    }

    public void download(solvavel.Knockmedia.DownloadReq request,
        io.grpc.stub.StreamObserver<solvavel.Knockmedia.DownloadRes> responseObserver) {
      // Although Download is server-streaming, the unary helper is used because failing the call
      // needs only the response observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDownloadMethod(), responseObserver);
    }

    /**
     * Final, so the wiring cannot be changed. The adapter types have to match each descriptor's
     * call type, with client-streaming for Upload and server-streaming for Download.
     */
    @Override public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getUploadMethod(),
            io.grpc.stub.ServerCalls.asyncClientStreamingCall(
              new MethodHandlers<
                solvavel.Knockmedia.UploadReq,
                solvavel.Knockmedia.UploadRes>(
                  this, METHODID_UPLOAD)))
          .addMethod(
            getDownloadMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                solvavel.Knockmedia.DownloadReq,
                solvavel.Knockmedia.DownloadRes>(
                  this, METHODID_DOWNLOAD)))
          .build();
    }
  }

  public static final class KnockMediaServiceStub extends io.grpc.stub.AbstractStub<KnockMediaServiceStub> {
    private KnockMediaServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockMediaServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected KnockMediaServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockMediaServiceStub(channel, callOptions);
    }

    public io.grpc.stub.StreamObserver<solvavel.Knockmedia.UploadReq> upload(
        io.grpc.stub.StreamObserver<solvavel.Knockmedia.UploadRes> responseObserver) {
      // Returns the request observer. The caller sends each UploadReq through onNext and must
      // finish with onCompleted or onError. Until then the call is not half-closed, and the single
      // UploadRes arrives on responseObserver.
      return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getUploadMethod(), getCallOptions()), responseObserver);
    }

    public void download(solvavel.Knockmedia.DownloadReq request,
        io.grpc.stub.StreamObserver<solvavel.Knockmedia.DownloadRes> responseObserver) {
      // Sends the one request and half-closes the call. responseObserver gets one onNext for each
      // DownloadRes, then onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getDownloadMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class KnockMediaServiceBlockingStub extends io.grpc.stub.AbstractStub<KnockMediaServiceBlockingStub> {
    private KnockMediaServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockMediaServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected KnockMediaServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockMediaServiceBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<solvavel.Knockmedia.DownloadRes> download(
        solvavel.Knockmedia.DownloadReq request) {
      // The iterator blocks until the next DownloadRes arrives or the stream ends, and it throws a
      // failed status as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getDownloadMethod(), getCallOptions(), request);
    }
  }

  /**
   * It has only the copy machinery that AbstractStub needs, and no call methods.
   */
  public static final class KnockMediaServiceFutureStub extends io.grpc.stub.AbstractStub<KnockMediaServiceFutureStub> {
    private KnockMediaServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockMediaServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected KnockMediaServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockMediaServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * The ids only need to be distinct and to match the switch cases below. Their numeric order has
   * no other meaning.
   */
  private static final int METHODID_DOWNLOAD = 0;
  private static final int METHODID_UPLOAD = 1;

  /**
   * One class for both call shapes. Download arrives through the single-request invoke and Upload
   * through the request-stream invoke.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final KnockMediaServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(KnockMediaServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only Download is routed here, because its server-streaming adapter hands over the whole
      // request at once.
      switch (methodId) {
        case METHODID_DOWNLOAD:
          serviceImpl.download((solvavel.Knockmedia.DownloadReq) request,
              (io.grpc.stub.StreamObserver<solvavel.Knockmedia.DownloadRes>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    /**
     * The client-streaming adapter calls this overload to get the observer that the incoming
     * UploadReq messages are delivered to.
     */
    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_UPLOAD:
          // The cast is unchecked. It holds because this handler is registered only with the
          // Upload descriptor, whose request type is UploadReq.
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.upload(
              (io.grpc.stub.StreamObserver<solvavel.Knockmedia.UploadRes>) responseObserver);
        default:
          // Only reached with an id that has no case here, and bindService uses METHODID_UPLOAD
          // only for this overload.
          throw new AssertionError();
      }
    }
  }

  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor listing Upload and Download. The nested getter calls re-enter the class
   * lock that this thread already holds, which Java monitors allow.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (KnockMediaServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getUploadMethod())
              .addMethod(getDownloadMethod())
              .build();
        }
      }
    }
    return result;
  }
}

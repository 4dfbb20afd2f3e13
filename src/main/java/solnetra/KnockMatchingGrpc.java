/*
 * Connects the JoinMatching unary call between client and server. A client builds one of three
 * stubs on a Channel, and each stub issues the call through a shared method descriptor that holds
 * lite-proto marshallers for JoinRequest and JoinResponse. On the server, a subclass of
 * KnockMatchingImplBase is registered through bindService, where MethodHandlers routes each
 * request by method id back to joinMatching. The method descriptor and the service descriptor are
 * each built lazily once, cached in volatile fields and guarded by a lock on the class object. The
 * service descriptor contains the method descriptor.
 */
package solnetra;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.MethodDescriptor;
import io.grpc.Channel;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Client stubs and server base for solnetra.KnockMatchingService, which has one unary
 * method, JoinMatching.
 */
public final class KnockMatchingGrpc {

  /**
   * The class holds only static members and nested types, so it is never instantiated.
   */
  private KnockMatchingGrpc() {}

  /**
   * Both the method's full name and the service descriptor are built from this one constant, which
   * keeps them consistent.
   */
  public static final String SERVICE_NAME = "solnetra.KnockMatchingService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<solnetra.KnockMatchingProto.JoinRequest,
          solnetra.KnockMatchingProto.JoinResponse> getJoinMatchingMethod;

  /**
   * The full name resolves to "solnetra.KnockMatchingService/JoinMatching" and must
   * match the name built below from SERVICE_NAME.
   */
  @RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "JoinMatching",
          requestType = solnetra.KnockMatchingProto.JoinRequest.class,
          responseType = solnetra.KnockMatchingProto.JoinResponse.class,
          methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<solnetra.KnockMatchingProto.JoinRequest,
          solnetra.KnockMatchingProto.JoinResponse> getJoinMatchingMethod() {
    MethodDescriptor<solnetra.KnockMatchingProto.JoinRequest, solnetra.KnockMatchingProto.JoinResponse> getJoinMatchingMethod;
    // Double-checked lazy initialization: once the descriptor exists, the unlocked read returns it
    // without locking. The volatile field makes the fully built descriptor visible to other
    // threads.
    if ((getJoinMatchingMethod = KnockMatchingGrpc.getJoinMatchingMethod) == null) {
      synchronized (KnockMatchingGrpc.class) {
        // The field is read again under the lock, because another thread may have built it while
        // this one waited. Skipping this read could create two different descriptors.
        if ((getJoinMatchingMethod = KnockMatchingGrpc.getJoinMatchingMethod) == null) {
          // The marshallers take the empty default messages as prototypes for parsing bytes off
          // the wire. The local variable and the static field get the same instance.
          KnockMatchingGrpc.getJoinMatchingMethod = getJoinMatchingMethod =
                  MethodDescriptor.<solnetra.KnockMatchingProto.JoinRequest, solnetra.KnockMatchingProto.JoinResponse>newBuilder()
                          .setType(MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "JoinMatching"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(solnetra.KnockMatchingProto.JoinRequest.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(solnetra.KnockMatchingProto.JoinResponse.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Returning the local copy avoids a second read of the volatile field.
    return getJoinMatchingMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static KnockMatchingStub newStub(Channel channel) {
    return new KnockMatchingStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static KnockMatchingBlockingStub newBlockingStub(
          Channel channel) {
    return new KnockMatchingBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static KnockMatchingFutureStub newFutureStub(
          Channel channel) {
    return new KnockMatchingFutureStub(channel);
  }

  /**
   * Subclasses override joinMatching. bindService() pairs the JoinMatching descriptor with a MethodHandlers
   * for this object and METHODID_JOIN_MATCHING.
   */
  public static abstract class KnockMatchingImplBase implements io.grpc.BindableService {

    /**
     * By default the caller gets an UNIMPLEMENTED status, so a subclass that does not override
     * this still binds and answers.
     */
    public void joinMatching(
            solnetra.KnockMatchingProto.JoinRequest request,
            io.grpc.stub.StreamObserver<solnetra.KnockMatchingProto.JoinResponse> responseObserver) {
      ServerCalls.asyncUnimplementedUnaryCall(getJoinMatchingMethod(), responseObserver);
    }

    /**
     * This method is final so the registered handler cannot drift from the descriptor. Each call
     * builds a new definition from the cached descriptors.
     */
    @Override public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
              .addMethod(
                      getJoinMatchingMethod(),
                      ServerCalls.asyncUnaryCall(
                              new MethodHandlers<
                                      solnetra.KnockMatchingProto.JoinRequest,
                                      solnetra.KnockMatchingProto.JoinResponse>(
                                      this, METHODID_JOIN_MATCHING)))
              .build();
    }
  }

  /**
   * Async stub: calls return at once, and results arrive on a StreamObserver.
   */
  public static final class KnockMatchingStub extends io.grpc.stub.AbstractStub<KnockMatchingStub> {
    private KnockMatchingStub(
            Channel channel) {
      super(channel);
    }

    private KnockMatchingStub(
            Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when it derives a copy with new call options, such as a deadline,
     * so every stub type returns an instance of itself.
     */
    @Override
    protected KnockMatchingStub build(
            Channel channel, io.grpc.CallOptions callOptions) {
      return new KnockMatchingStub(channel, callOptions);
    }

    public void joinMatching(solnetra.KnockMatchingProto.JoinRequest request,
                             io.grpc.stub.StreamObserver<solnetra.KnockMatchingProto.JoinResponse> responseObserver) {
      // Returns without waiting. The response, or an error status, is later delivered to
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getJoinMatchingMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous stub: each call holds the calling thread until the server answers.
   */
  public static final class KnockMatchingBlockingStub extends io.grpc.stub.AbstractStub<KnockMatchingBlockingStub> {
    private KnockMatchingBlockingStub(
            Channel channel) {
      super(channel);
    }

    private KnockMatchingBlockingStub(
            Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected KnockMatchingBlockingStub build(
            Channel channel, io.grpc.CallOptions callOptions) {
      return new KnockMatchingBlockingStub(channel, callOptions);
    }

    public solnetra.KnockMatchingProto.JoinResponse joinMatching(solnetra.KnockMatchingProto.JoinRequest request) {
      // Blocks until the single response arrives. A failed call is thrown as a
      // StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getJoinMatchingMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each call hands back a ListenableFuture right away.
   */
  public static final class KnockMatchingFutureStub extends io.grpc.stub.AbstractStub<KnockMatchingFutureStub> {
    private KnockMatchingFutureStub(
            Channel channel) {
      super(channel);
    }

    private KnockMatchingFutureStub(
            Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected KnockMatchingFutureStub build(
            Channel channel, io.grpc.CallOptions callOptions) {
      return new KnockMatchingFutureStub(channel, callOptions);
    }

    public ListenableFuture<solnetra.KnockMatchingProto.JoinResponse> joinMatching(
            solnetra.KnockMatchingProto.JoinRequest request) {
      // The returned future completes with the response, or fails with the call's error status. It
      // can be cancelled to abandon the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getJoinMatchingMethod(), getCallOptions()), request);
    }
  }

  /**
   * This is the only method id. bindService passes it to MethodHandlers, and invoke switches on
   * it.
   */
  private static final int METHODID_JOIN_MATCHING = 0;

  /**
   * Implements all four ServerCalls handler shapes so one type could dispatch any call kind.
   * bindService registers it only as a unary handler.
   */
  private static final class MethodHandlers<Req, Resp> implements
          ServerCalls.UnaryMethod<Req, Resp>,
          ServerCalls.ServerStreamingMethod<Req, Resp>,
          ServerCalls.ClientStreamingMethod<Req, Resp>,
          ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service implementation that handles requests; its joinMatching method does the work for
     * each call.
     */
    private final KnockMatchingImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(KnockMatchingImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // Raw generic types are cast to the concrete message types here. The descriptor's
      // marshallers guarantee that requests for this id are JoinRequest.
      switch (methodId) {
        case METHODID_JOIN_MATCHING:
          serviceImpl.joinMatching((solnetra.KnockMatchingProto.JoinRequest) request,
                  (StreamObserver<solnetra.KnockMatchingProto.JoinResponse>) responseObserver);
          break;
        default:
          // Any other id is a programming error, not a client error, so an AssertionError is
          // thrown.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
            StreamObserver<Resp> responseObserver) {
      // The streaming entry point. This service has no streaming methods, so every id falls to the
      // default and throws.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Built lazily and cached. getServiceDescriptor reads it into a local variable to limit volatile
   * reads.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  public static ServiceDescriptor getServiceDescriptor() {
    // Uses the same double-checked pattern as getJoinMatchingMethod. Both lock on the class
    // object, so the nested descriptor call simply re-enters the lock this thread already holds.
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (KnockMatchingGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
                  .addMethod(getJoinMatchingMethod())
                  .build();
        }
      }
    }
    return result;
  }
}

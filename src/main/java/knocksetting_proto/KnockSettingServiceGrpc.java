/*
 * Describes the unary KnockQA call of knocksetting_proto.KnockSettingService and wraps it for both
 * ends of a gRPC channel. getKnockQAMethod builds the method descriptor once, with protobuf-lite
 * marshallers taken from the request and response default instances, and every stub, the server
 * base class and getServiceDescriptor go through it. Clients pick a callback, blocking or
 * ListenableFuture stub over a shared Channel. On the server, bindService routes incoming calls
 * through MethodHandlers, which dispatch by numeric method id to the overridable knockQA.
 */
package knocksetting_proto;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ClientCalls.asyncClientStreamingCall;
import static io.grpc.stub.ClientCalls.asyncServerStreamingCall;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingServerStreamingCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncClientStreamingCall;
import static io.grpc.stub.ServerCalls.asyncServerStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Client stubs, the server base class and the method descriptor for the knock-knock settings
 * service, whose one method, KnockQA, returns the FAQ in the asked language.
 */
public final class KnockSettingServiceGrpc {

  /**
   * Only static members and nested types are used, so no instance of this class is made.
   */
  private KnockSettingServiceGrpc() {}

  /**
   * Joined with the method name by generateFullMethodName, this gives the full name
   * "knocksetting_proto.KnockSettingService/KnockQA", which client and server must agree on.
   */
  public static final String SERVICE_NAME = "knocksetting_proto.KnockSettingService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<knocksetting_proto.Knocksetting.KnockQAReq,
      knocksetting_proto.Knocksetting.KnockQARes> getKnockQAMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "KnockQA",
      requestType = knocksetting_proto.Knocksetting.KnockQAReq.class,
      responseType = knocksetting_proto.Knocksetting.KnockQARes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<knocksetting_proto.Knocksetting.KnockQAReq,
      knocksetting_proto.Knocksetting.KnockQARes> getKnockQAMethod() {
    // The volatile field is read once into a local, so after the first call the fast path costs
    // one volatile read; the second check under the class lock lets only one thread build the
    // descriptor when several arrive at once.
    io.grpc.MethodDescriptor<knocksetting_proto.Knocksetting.KnockQAReq, knocksetting_proto.Knocksetting.KnockQARes> getKnockQAMethod;
    if ((getKnockQAMethod = KnockSettingServiceGrpc.getKnockQAMethod) == null) {
      synchronized (KnockSettingServiceGrpc.class) {
        if ((getKnockQAMethod = KnockSettingServiceGrpc.getKnockQAMethod) == null) {
          // The marshallers write with the message's own writeTo and parse through the default
          // instance's parser, so both ends read KnockQAReq and KnockQARes in the format defined
          // in Knocksetting.
          KnockSettingServiceGrpc.getKnockQAMethod = getKnockQAMethod =
              io.grpc.MethodDescriptor.<knocksetting_proto.Knocksetting.KnockQAReq, knocksetting_proto.Knocksetting.KnockQARes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "KnockQA"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  knocksetting_proto.Knocksetting.KnockQAReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  knocksetting_proto.Knocksetting.KnockQARes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getKnockQAMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static KnockSettingServiceStub newStub(io.grpc.Channel channel) {
    // Stubs made here carry default call options; per-call settings such as deadlines come from
    // AbstractStub methods, which call build to make an adjusted copy.
    return new KnockSettingServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static KnockSettingServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return new KnockSettingServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static KnockSettingServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return new KnockSettingServiceFutureStub(channel);
  }

  /**
   */
  public static abstract class KnockSettingServiceImplBase implements io.grpc.BindableService {

    /**
     */
    public void knockQA(knocksetting_proto.Knocksetting.KnockQAReq request,
        io.grpc.stub.StreamObserver<knocksetting_proto.Knocksetting.KnockQARes> responseObserver) {
      // Unless a subclass overrides knockQA, the client gets an UNIMPLEMENTED status instead of a
      // response.
      asyncUnimplementedUnaryCall(getKnockQAMethod(), responseObserver);
    }

    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Final, so every subclass registers the same single method, pairing the descriptor with a
      // MethodHandlers that carries METHODID_KNOCK_QA.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getKnockQAMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                knocksetting_proto.Knocksetting.KnockQAReq,
                knocksetting_proto.Knocksetting.KnockQARes>(
                  this, METHODID_KNOCK_QA)))
          .build();
    }
  }

  /**
   */
  public static final class KnockSettingServiceStub extends io.grpc.stub.AbstractStub<KnockSettingServiceStub> {
    private KnockSettingServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockSettingServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected KnockSettingServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new stub on the same channel with the given options and leaves this stub
      // unchanged.
      return new KnockSettingServiceStub(channel, callOptions);
    }

    /**
     */
    public void knockQA(knocksetting_proto.Knocksetting.KnockQAReq request,
        io.grpc.stub.StreamObserver<knocksetting_proto.Knocksetting.KnockQARes> responseObserver) {
      // Returns at once; the response, or the failure status, reaches responseObserver later
      // through onNext and onCompleted, or through onError.
      asyncUnaryCall(
          getChannel().newCall(getKnockQAMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   */
  public static final class KnockSettingServiceBlockingStub extends io.grpc.stub.AbstractStub<KnockSettingServiceBlockingStub> {
    private KnockSettingServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockSettingServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected KnockSettingServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockSettingServiceBlockingStub(channel, callOptions);
    }

    /**
     */
    public knocksetting_proto.Knocksetting.KnockQARes knockQA(knocksetting_proto.Knocksetting.KnockQAReq request) {
      // Blocks the calling thread until the server answers; a failed call throws
      // StatusRuntimeException instead of returning.
      return blockingUnaryCall(
          getChannel(), getKnockQAMethod(), getCallOptions(), request);
    }
  }

  /**
   */
  public static final class KnockSettingServiceFutureStub extends io.grpc.stub.AbstractStub<KnockSettingServiceFutureStub> {
    private KnockSettingServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockSettingServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected KnockSettingServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockSettingServiceFutureStub(channel, callOptions);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<knocksetting_proto.Knocksetting.KnockQARes> knockQA(
        knocksetting_proto.Knocksetting.KnockQAReq request) {
      // The returned future completes with the response or fails with the call's status;
      // cancelling it cancels the call.
      return futureUnaryCall(
          getChannel().newCall(getKnockQAMethod(), getCallOptions()), request);
    }
  }

  /**
   * The only method id; bindService passes it in and MethodHandlers uses it to pick the service
   * method.
   */
  private static final int METHODID_KNOCK_QA = 0;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final KnockSettingServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(KnockSettingServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // An id without a case throws AssertionError; bindService binds only 0.
      switch (methodId) {
        case METHODID_KNOCK_QA:
          serviceImpl.knockQA((knocksetting_proto.Knocksetting.KnockQAReq) request,
              (io.grpc.stub.StreamObserver<knocksetting_proto.Knocksetting.KnockQARes>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no streaming methods, so this form of invoke has no case and throws
      // AssertionError whenever it is called.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Built lazily like the method descriptor; the nested getKnockQAMethod call takes the same
    // class lock again, which Java's reentrant monitors allow.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (KnockSettingServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getKnockQAMethod())
              .build();
        }
      }
    }
    return result;
  }
}

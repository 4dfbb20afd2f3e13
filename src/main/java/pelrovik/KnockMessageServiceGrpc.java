/*
 * Defines the four calls of pelrovik.KnockMessageService and connects them to client and server
 * code. Each call's MethodDescriptor is built on first use, cached in a static volatile field
 * under the class lock, and then shared by every stub and by the server binding. Clients get an
 * async, blocking or future stub from a Channel, and each stub method opens a call from the shared
 * descriptor and the stub's CallOptions. On the server, a subclass of KnockMessageServiceImplBase
 * overrides the handlers, and bindService pairs each descriptor with a MethodHandlers whose
 * integer id routes the incoming request back to the matching override.
 */
package pelrovik;

import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;

/**
 * Static holder for the client and server bindings of pelrovik.KnockMessageService. It
 * has three unary calls (MessageSend, JoinContact, AllowContact) and one server-streaming call
 * (MessageRecv).
 */
public final class KnockMessageServiceGrpc {

  /**
   * Nothing creates an instance; callers use the static getters, the stub factories and the nested
   * types.
   */
  private KnockMessageServiceGrpc() {}

  /**
   * Must match the peer's service name. MessageSend, for example, becomes
   * "pelrovik.KnockMessageService/MessageSend".
   */
  public static final String SERVICE_NAME = "pelrovik.KnockMessageService";

  /**
   * Cached descriptor for MessageSend, null until the first getter call. It is volatile so that a
   * thread which sees it non-null outside the lock also sees a fully built descriptor, which
   * double-checked locking needs under the Java memory model.
   */
  private static volatile io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.MediaPacket,
      pelrovik.KnockMessageProto.StatusCode> messageSendMethod;

  /**
   * The annotation values are metadata only, and they have to agree with the type, name and
   * message classes set in the builder below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MessageSend",
      requestType = pelrovik.KnockMessageProto.MediaPacket.class,
      responseType = pelrovik.KnockMessageProto.StatusCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.MediaPacket,
      pelrovik.KnockMessageProto.StatusCode> getMessageSendMethod() {
    io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.MediaPacket, pelrovik.KnockMessageProto.StatusCode> getMessageSendMethod;
    // This fast path reads the field without locking. Once the descriptor exists, every later call
    // returns here after one volatile read.
    if ((getMessageSendMethod = KnockMessageServiceGrpc.messageSendMethod) == null) {
      synchronized (KnockMessageServiceGrpc.class) {
        // The second check inside the lock covers two threads that both saw null above. Only the
        // first builds the descriptor, and the second gets that same instance, so all callers
        // share one object.
        if ((getMessageSendMethod = KnockMessageServiceGrpc.messageSendMethod) == null) {
          // This name must equal the annotation's fullMethodName,
          // "pelrovik.KnockMessageService/MessageSend".
          KnockMessageServiceGrpc.messageSendMethod = getMessageSendMethod =
              io.grpc.MethodDescriptor.<pelrovik.KnockMessageProto.MediaPacket, pelrovik.KnockMessageProto.StatusCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MessageSend"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  pelrovik.KnockMessageProto.MediaPacket.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  pelrovik.KnockMessageProto.StatusCode.getDefaultInstance()))
              .build();
        }
      }
    }
    // It returns the local copy instead of reading the volatile field again.
    return getMessageSendMethod;
  }

  /**
   * Cached descriptor for the server-streaming MessageRecv call. It stays null until
   * getMessageRecvMethod first runs.
   */
  private static volatile io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Session,
      pelrovik.KnockMessageProto.MediaMessage> messageRecvMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MessageRecv",
      requestType = pelrovik.KnockMessageProto.Session.class,
      responseType = pelrovik.KnockMessageProto.MediaMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Session,
      pelrovik.KnockMessageProto.MediaMessage> getMessageRecvMethod() {
    // Same lazy pattern. This call is server-streaming: one Session in, and any number of
    // MediaMessage messages out until the server completes or fails the call.
    io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Session, pelrovik.KnockMessageProto.MediaMessage> getMessageRecvMethod;
    if ((getMessageRecvMethod = KnockMessageServiceGrpc.messageRecvMethod) == null) {
      synchronized (KnockMessageServiceGrpc.class) {
        if ((getMessageRecvMethod = KnockMessageServiceGrpc.messageRecvMethod) == null) {
          // The chained assignment writes the field only after build() has returned, so other
          // threads never see a partly built descriptor.
          KnockMessageServiceGrpc.messageRecvMethod = getMessageRecvMethod =
              io.grpc.MethodDescriptor.<pelrovik.KnockMessageProto.Session, pelrovik.KnockMessageProto.MediaMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MessageRecv"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  pelrovik.KnockMessageProto.Session.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  pelrovik.KnockMessageProto.MediaMessage.getDefaultInstance()))
              .build();
        }
      }
    }
    return getMessageRecvMethod;
  }

  /**
   * Cached descriptor for the unary JoinContact call, with Credential in and ReplyCode out.
   */
  private static volatile io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Credential,
      pelrovik.KnockMessageProto.ReplyCode> joinContactMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "JoinContact",
      requestType = pelrovik.KnockMessageProto.Credential.class,
      responseType = pelrovik.KnockMessageProto.ReplyCode.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Credential,
      pelrovik.KnockMessageProto.ReplyCode> getJoinContactMethod() {
    io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Credential, pelrovik.KnockMessageProto.ReplyCode> getJoinContactMethod;
    if ((getJoinContactMethod = KnockMessageServiceGrpc.joinContactMethod) == null) {
      synchronized (KnockMessageServiceGrpc.class) {
        if ((getJoinContactMethod = KnockMessageServiceGrpc.joinContactMethod) == null) {
          // Each marshaller uses the message's default instance as the prototype for parsing
          // incoming bytes. setSampledToLocalTracing marks calls of this method for local tracing.
          KnockMessageServiceGrpc.joinContactMethod = getJoinContactMethod =
              io.grpc.MethodDescriptor.<pelrovik.KnockMessageProto.Credential, pelrovik.KnockMessageProto.ReplyCode>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "JoinContact"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  pelrovik.KnockMessageProto.Credential.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  pelrovik.KnockMessageProto.ReplyCode.getDefaultInstance()))
              .build();
        }
      }
    }
    return getJoinContactMethod;
  }

  /**
   * Cached descriptor for the unary AllowContact call, with Profile in and AckReply out.
   */
  private static volatile io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Profile,
      pelrovik.KnockMessageProto.AckReply> allowContactMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AllowContact",
      requestType = pelrovik.KnockMessageProto.Profile.class,
      responseType = pelrovik.KnockMessageProto.AckReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Profile,
      pelrovik.KnockMessageProto.AckReply> getAllowContactMethod() {
    io.grpc.MethodDescriptor<pelrovik.KnockMessageProto.Profile, pelrovik.KnockMessageProto.AckReply> getAllowContactMethod;
    if ((getAllowContactMethod = KnockMessageServiceGrpc.allowContactMethod) == null) {
      synchronized (KnockMessageServiceGrpc.class) {
        if ((getAllowContactMethod = KnockMessageServiceGrpc.allowContactMethod) == null) {
          // The same build as the other three calls. Only the name, the message types and the
          // unary call type differ.
          KnockMessageServiceGrpc.allowContactMethod = getAllowContactMethod =
              io.grpc.MethodDescriptor.<pelrovik.KnockMessageProto.Profile, pelrovik.KnockMessageProto.AckReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AllowContact"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  pelrovik.KnockMessageProto.Profile.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  pelrovik.KnockMessageProto.AckReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAllowContactMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static KnockMessageServiceStub newStub(io.grpc.Channel channel) {
    // The stub starts with default CallOptions. AbstractStub's with-methods, such as
    // withDeadlineAfter, return new copies through build() and leave the original unchanged.
    return new KnockMessageServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static BlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Only the unary calls and MessageRecv can run blocking, because in each of them the client
    // sends a single request.
    return new BlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static KnockMessageServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub has no messageRecv, because a ListenableFuture holds one result and
    // MessageRecv can return many.
    return new KnockMessageServiceFutureStub(channel);
  }

  /**
   * The server extends this class and overrides only the handlers it serves. Any handler left as
   * is fails its call with status UNIMPLEMENTED.
   */
  public static abstract class KnockMessageServiceImplBase implements io.grpc.BindableService {

    public void messageSend(pelrovik.KnockMessageProto.MediaPacket request,
        io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.StatusCode> responseObserver) {
      // The default reply closes the call with Status UNIMPLEMENTED and names the method. No
      // response message is sent.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMessageSendMethod(), responseObserver);
    }

    public void messageRecv(pelrovik.KnockMessageProto.Session request,
        io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.MediaMessage> responseObserver) {
      // A server-streaming call uses the unary helper too, since failing the call needs only the
      // response observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMessageRecvMethod(), responseObserver);
    }

    public void joinContact(pelrovik.KnockMessageProto.Credential request,
        io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.ReplyCode> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getJoinContactMethod(), responseObserver);
    }

    public void allowContact(pelrovik.KnockMessageProto.Profile request,
        io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.AckReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAllowContactMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the wiring. Each descriptor is registered with the
     * ServerCalls adapter for its own call type, and ServerServiceDefinition checks that the
     * methods added match those in getServiceDescriptor().
     */
    @Override public final ServerServiceDefinition bindService() {
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getMessageSendMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                pelrovik.KnockMessageProto.MediaPacket,
                pelrovik.KnockMessageProto.StatusCode>(
                  this, METHODID_MESSAGE_SEND)))
          .addMethod(
            getMessageRecvMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                pelrovik.KnockMessageProto.Session,
                pelrovik.KnockMessageProto.MediaMessage>(
                  this, METHODID_MESSAGE_RECV)))
          .addMethod(
            getJoinContactMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                pelrovik.KnockMessageProto.Credential,
                pelrovik.KnockMessageProto.ReplyCode>(
                  this, METHODID_JOIN_CONTACT)))
          .addMethod(
            getAllowContactMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                pelrovik.KnockMessageProto.Profile,
                pelrovik.KnockMessageProto.AckReply>(
                  this, METHODID_ALLOW_CONTACT)))
          .build();
    }
  }

  /**
   * Async client stub. Each method returns at once, and results arrive later as callbacks on the
   * given StreamObserver.
   */
  public static final class KnockMessageServiceStub extends io.grpc.stub.AbstractStub<KnockMessageServiceStub> {
    private KnockMessageServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockMessageServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this to make copies with new CallOptions, which is why every stub class
     * needs the two-argument constructor.
     */
    @Override
    protected KnockMessageServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockMessageServiceStub(channel, callOptions);
    }

    public void messageSend(pelrovik.KnockMessageProto.MediaPacket request,
        io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.StatusCode> responseObserver) {
      // asyncUnaryCall sends the single request and half-closes the call. responseObserver then
      // gets one onNext followed by onCompleted, or just onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMessageSendMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * responseObserver gets one onNext per MediaMessage, then exactly one of onCompleted or
     * onError.
     */
    public void messageRecv(pelrovik.KnockMessageProto.Session request,
        io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.MediaMessage> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getMessageRecvMethod(), getCallOptions()), request, responseObserver);
    }

    public void joinContact(pelrovik.KnockMessageProto.Credential request,
        io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.ReplyCode> responseObserver) {
      // The same unary flow as messageSend, using the JoinContact descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getJoinContactMethod(), getCallOptions()), request, responseObserver);
    }

    public void allowContact(pelrovik.KnockMessageProto.Profile request,
        io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.AckReply> responseObserver) {
      // The same unary flow as messageSend, using the AllowContact descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAllowContactMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * The calling thread waits for each result, and a failed call surfaces as a
   * StatusRuntimeException.
   */
  public static final class BlockingStub extends io.grpc.stub.AbstractStub<BlockingStub> {
    private BlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private BlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected BlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new BlockingStub(channel, callOptions);
    }

    public pelrovik.KnockMessageProto.StatusCode messageSend(pelrovik.KnockMessageProto.MediaPacket request) {
      // Returns the single StatusCode. A non-OK status is thrown as StatusRuntimeException instead
      // of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMessageSendMethod(), getCallOptions(), request);
    }

    /**
     * The iterator blocks in hasNext and next until the next MediaMessage arrives or the stream
     * ends. Failures are thrown from those methods as StatusRuntimeException.
     */
    public java.util.Iterator<pelrovik.KnockMessageProto.MediaMessage> messageRecv(
        pelrovik.KnockMessageProto.Session request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getMessageRecvMethod(), getCallOptions(), request);
    }

    public pelrovik.KnockMessageProto.ReplyCode joinContact(pelrovik.KnockMessageProto.Credential request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getJoinContactMethod(), getCallOptions(), request);
    }

    public pelrovik.KnockMessageProto.AckReply allowContact(pelrovik.KnockMessageProto.Profile request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAllowContactMethod(), getCallOptions(), request);
    }
  }

  /**
   * Each method returns a ListenableFuture that completes with the response or fails with the
   * call's status. Cancelling the future cancels the call.
   */
  public static final class KnockMessageServiceFutureStub extends io.grpc.stub.AbstractStub<KnockMessageServiceFutureStub> {
    private KnockMessageServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockMessageServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected KnockMessageServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockMessageServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<pelrovik.KnockMessageProto.StatusCode> messageSend(
        pelrovik.KnockMessageProto.MediaPacket request) {
      // futureUnaryCall sends the request and half-closes at once. Only the result is deferred.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMessageSendMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<pelrovik.KnockMessageProto.ReplyCode> joinContact(
        pelrovik.KnockMessageProto.Credential request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getJoinContactMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<pelrovik.KnockMessageProto.AckReply> allowContact(
        pelrovik.KnockMessageProto.Profile request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAllowContactMethod(), getCallOptions()), request);
    }
  }

  /**
   * The ids only need to be distinct and to match the switch cases in MethodHandlers.invoke. For
   * example, bindService passes METHODID_JOIN_CONTACT, which is 2, and invoke then routes that
   * call to joinContact.
   */
  private static final int METHODID_MESSAGE_SEND = 0;
  private static final int METHODID_MESSAGE_RECV = 1;
  private static final int METHODID_JOIN_CONTACT = 2;
  private static final int METHODID_ALLOW_CONTACT = 3;

  /**
   * This one class serves every call type by implementing all four ServerCalls handler interfaces.
   * The adapter chosen in bindService decides which invoke overload gets called.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The ImplBase instance whose bindService created this handler. Requests go to its overridden
     * methods.
     */
    private final KnockMessageServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(KnockMessageServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // These unchecked casts hold because bindService creates each handler with an id that
      // belongs to the descriptor it is registered with, so the request and observer types match
      // the target method.
      switch (methodId) {
        case METHODID_MESSAGE_SEND:
          serviceImpl.messageSend((pelrovik.KnockMessageProto.MediaPacket) request,
              (io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.StatusCode>) responseObserver);
          break;
        case METHODID_MESSAGE_RECV:
          serviceImpl.messageRecv((pelrovik.KnockMessageProto.Session) request,
              (io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.MediaMessage>) responseObserver);
          break;
        case METHODID_JOIN_CONTACT:
          serviceImpl.joinContact((pelrovik.KnockMessageProto.Credential) request,
              (io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.ReplyCode>) responseObserver);
          break;
        case METHODID_ALLOW_CONTACT:
          serviceImpl.allowContact((pelrovik.KnockMessageProto.Profile) request,
              (io.grpc.stub.StreamObserver<pelrovik.KnockMessageProto.AckReply>) responseObserver);
          break;
        default:
          // Only reached if some id without a case is passed in, and bindService passes only the
          // four ids above.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No call of this service streams requests, so the switch has no cases and every call here
      // throws. bindService uses only unary and server-streaming adapters, which call the other
      // invoke.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached descriptor for the whole service. It uses the same volatile and double-checked pattern
   * as the method fields.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Building the descriptor calls each method getter while this thread already holds the class
   * lock. Java monitors are reentrant, so the nested synchronized blocks on the same class do not
   * deadlock.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (KnockMessageServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The descriptor lists all four methods. Adding a call means adding it here, in
          // bindService and in MethodHandlers, or the server definition will not match.
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getMessageSendMethod())
              .addMethod(getMessageRecvMethod())
              .addMethod(getJoinContactMethod())
              .addMethod(getAllowContactMethod())
              .build();
        }
      }
    }
    return result;
  }
}

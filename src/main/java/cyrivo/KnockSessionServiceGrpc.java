/*
 * Declares the client and server wiring for a remote service of seven unary calls, each described
 * by a method descriptor that is built lazily and cached in a volatile static field. Clients get
 * one of three stub kinds on a Channel (callback, blocking or future). Each stub call fetches the
 * same cached descriptor and sends one request with the stub's call options. Servers subclass the
 * base class: bindService registers every descriptor with a MethodHandlers object holding an
 * integer id, and invoke switches on that id to cast and forward the request to the overridable
 * method. All descriptor getters and getServiceDescriptor take the same class-wide lock for their
 * first build.
 */
package cyrivo;

/**
 * Holds only static members and nested types, and the private constructor keeps it from being
 * instantiated, so the only shared state is the volatile static descriptor caches.
 */
public final class KnockSessionServiceGrpc {

  private KnockSessionServiceGrpc() {}

  /**
   * Every full method name is built from this, e.g.
   * "cyrivo.KnockSessionService/BuildSession". Client and server must agree on it
   * exactly, or the server answers the call as unimplemented.
   */
  public static final String SERVICE_NAME = "cyrivo.KnockSessionService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionInfo,
      cyrivo.SessionProtos.ErrorResult> getBuildSessionMethod;

  /**
   * The annotation repeats the name, types and call kind that the builder below sets, so tools
   * reading the annotation and the runtime descriptor agree only while both are edited together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cyrivo.KnockSessionService/BuildSession",
      requestType = cyrivo.SessionProtos.SessionInfo.class,
      responseType = cyrivo.SessionProtos.ErrorResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionInfo,
      cyrivo.SessionProtos.ErrorResult> getBuildSessionMethod() {
    // A local copy means the volatile field is read once on the fast path and the method returns
    // that same value, even if another thread writes the field meanwhile.
    io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionInfo, cyrivo.SessionProtos.ErrorResult> getBuildSessionMethod;
    // Fast path: once built, callers return here without taking the lock.
    if ((getBuildSessionMethod = KnockSessionServiceGrpc.getBuildSessionMethod) == null) {
      // The lock is the class object, the same lock every other getter and getServiceDescriptor
      // use, so first builds of different descriptors run one at a time.
      synchronized (KnockSessionServiceGrpc.class) {
        // Checked again under the lock because another thread may have built and stored the
        // descriptor between the first check and acquiring the lock; without this, two distinct
        // descriptors could exist.
        if ((getBuildSessionMethod = KnockSessionServiceGrpc.getBuildSessionMethod) == null) {
          // The chained assignment stores the finished descriptor in both the field and the local;
          // the field is written only after build() returns, so no thread sees a half-built
          // object. generateFullMethodName joins the service and method names with a slash, giving
          // "cyrivo.KnockSessionService/BuildSession". Each lite marshaller uses the message's
          // default instance to know which type to parse incoming bytes into.
          KnockSessionServiceGrpc.getBuildSessionMethod = getBuildSessionMethod = 
              io.grpc.MethodDescriptor.<cyrivo.SessionProtos.SessionInfo, cyrivo.SessionProtos.ErrorResult>newBuilder()
                  .setType(
                      io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "BuildSession"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.SessionInfo.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.ErrorResult.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, which avoids a second volatile read.
    return getBuildSessionMethod;
  }

  /**
   * Cache for the SessionKeepAlive descriptor, filled once by the getter below under the class
   * lock.
   */
  private static volatile io.grpc.MethodDescriptor<cyrivo.SessionProtos.PeerInfo,
      cyrivo.SessionProtos.SessionStatusMessage> getSessionKeepAliveMethod;

  /**
   * SessionKeepAlive sends a PeerInfo and expects one SessionStatusMessage back, built with the
   * same double-checked pattern as BuildSession.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cyrivo.KnockSessionService/SessionKeepAlive",
      requestType = cyrivo.SessionProtos.PeerInfo.class,
      responseType = cyrivo.SessionProtos.SessionStatusMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyrivo.SessionProtos.PeerInfo,
      cyrivo.SessionProtos.SessionStatusMessage> getSessionKeepAliveMethod() {
    io.grpc.MethodDescriptor<cyrivo.SessionProtos.PeerInfo, cyrivo.SessionProtos.SessionStatusMessage> getSessionKeepAliveMethod;
    if ((getSessionKeepAliveMethod = KnockSessionServiceGrpc.getSessionKeepAliveMethod) == null) {
      synchronized (KnockSessionServiceGrpc.class) {
        if ((getSessionKeepAliveMethod = KnockSessionServiceGrpc.getSessionKeepAliveMethod) == null) {
          // The full name comes out as "cyrivo.KnockSessionService/SessionKeepAlive"; the server
          // dispatches on this exact string.
          KnockSessionServiceGrpc.getSessionKeepAliveMethod = getSessionKeepAliveMethod = 
              io.grpc.MethodDescriptor.<cyrivo.SessionProtos.PeerInfo, cyrivo.SessionProtos.SessionStatusMessage>newBuilder()
                  .setType(
                      io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SessionKeepAlive"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.PeerInfo.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.SessionStatusMessage.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSessionKeepAliveMethod;
  }

  /**
   * Cache for the SessionDestroy descriptor, null until its getter first runs.
   */
  private static volatile io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionAlias,
      cyrivo.SessionProtos.CodeReply> getSessionDestroyMethod;

  /**
   * SessionDestroy sends a SessionAlias and expects one CodeReply, built the same lazy, locked
   * way.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cyrivo.KnockSessionService/SessionDestroy",
      requestType = cyrivo.SessionProtos.SessionAlias.class,
      responseType = cyrivo.SessionProtos.CodeReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionAlias,
      cyrivo.SessionProtos.CodeReply> getSessionDestroyMethod() {
    io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionAlias, cyrivo.SessionProtos.CodeReply> getSessionDestroyMethod;
    if ((getSessionDestroyMethod = KnockSessionServiceGrpc.getSessionDestroyMethod) == null) {
      synchronized (KnockSessionServiceGrpc.class) {
        if ((getSessionDestroyMethod = KnockSessionServiceGrpc.getSessionDestroyMethod) == null) {
          // The published name is "cyrivo.KnockSessionService/SessionDestroy"; changing the second
          // argument changes the wire name and breaks callers on the other side.
          KnockSessionServiceGrpc.getSessionDestroyMethod = getSessionDestroyMethod = 
              io.grpc.MethodDescriptor.<cyrivo.SessionProtos.SessionAlias, cyrivo.SessionProtos.CodeReply>newBuilder()
                  .setType(
                      io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SessionDestroy"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.SessionAlias.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.CodeReply.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSessionDestroyMethod;
  }

  /**
   * Cache for the LeaveChatting descriptor, set once by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<cyrivo.SessionProtos.DeviceId,
      cyrivo.SessionProtos.CodeResult> getLeaveChattingMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cyrivo.KnockSessionService/LeaveChatting",
      requestType = cyrivo.SessionProtos.DeviceId.class,
      responseType = cyrivo.SessionProtos.CodeResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyrivo.SessionProtos.DeviceId,
      cyrivo.SessionProtos.CodeResult> getLeaveChattingMethod() {
    // Same double-checked lazy build as getBuildSessionMethod(). The request is a DeviceId and the
    // reply a CodeResult, and callers must use exactly these types.
    io.grpc.MethodDescriptor<cyrivo.SessionProtos.DeviceId, cyrivo.SessionProtos.CodeResult> getLeaveChattingMethod;
    if ((getLeaveChattingMethod = KnockSessionServiceGrpc.getLeaveChattingMethod) == null) {
      synchronized (KnockSessionServiceGrpc.class) {
        if ((getLeaveChattingMethod = KnockSessionServiceGrpc.getLeaveChattingMethod) == null) {
          // Yields the wire name "cyrivo.KnockSessionService/LeaveChatting".
          KnockSessionServiceGrpc.getLeaveChattingMethod = getLeaveChattingMethod = 
              io.grpc.MethodDescriptor.<cyrivo.SessionProtos.DeviceId, cyrivo.SessionProtos.CodeResult>newBuilder()
                  .setType(
                      io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LeaveChatting"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.DeviceId.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.CodeResult.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLeaveChattingMethod;
  }

  /**
   * Cache for the GetMatchInfo descriptor; its getter is getMatchInfoMethod(), without a second
   * "Get".
   */
  private static volatile io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionKey,
      cyrivo.SessionProtos.SessionEvent> getMatchInfoMethod;

  /**
   * The remote name keeps its "Get" prefix ("cyrivo.KnockSessionService/GetMatchInfo"), while the
   * Java handler is getMatchInfo; it sends a SessionKey and expects one SessionEvent.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cyrivo.KnockSessionService/GetMatchInfo",
      requestType = cyrivo.SessionProtos.SessionKey.class,
      responseType = cyrivo.SessionProtos.SessionEvent.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionKey,
      cyrivo.SessionProtos.SessionEvent> getMatchInfoMethod() {
    io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionKey, cyrivo.SessionProtos.SessionEvent> getMatchInfoMethod;
    if ((getMatchInfoMethod = KnockSessionServiceGrpc.getMatchInfoMethod) == null) {
      synchronized (KnockSessionServiceGrpc.class) {
        if ((getMatchInfoMethod = KnockSessionServiceGrpc.getMatchInfoMethod) == null) {
          KnockSessionServiceGrpc.getMatchInfoMethod = getMatchInfoMethod = 
              io.grpc.MethodDescriptor.<cyrivo.SessionProtos.SessionKey, cyrivo.SessionProtos.SessionEvent>newBuilder()
                  .setType(
                      io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetMatchInfo"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.SessionKey.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.SessionEvent.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getMatchInfoMethod;
  }

  /**
   * Cache for the SessionUpdate descriptor; unlike most caches here its name lacks the "get"
   * prefix, and getSessionUpdateMethod() reads and writes this field.
   */
  private static volatile io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionReply,
      cyrivo.SessionProtos.CodeMessage> sessionUpdateMethod;

  /**
   * SessionUpdate sends a SessionReply and expects one CodeMessage.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cyrivo.KnockSessionService/SessionUpdate",
      requestType = cyrivo.SessionProtos.SessionReply.class,
      responseType = cyrivo.SessionProtos.CodeMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionReply,
      cyrivo.SessionProtos.CodeMessage> getSessionUpdateMethod() {
    io.grpc.MethodDescriptor<cyrivo.SessionProtos.SessionReply, cyrivo.SessionProtos.CodeMessage> getSessionUpdateMethod;
    // Reads the sessionUpdateMethod field, so a rename must change every reference to it in this
    // getter.
    if ((getSessionUpdateMethod = KnockSessionServiceGrpc.sessionUpdateMethod) == null) {
      synchronized (KnockSessionServiceGrpc.class) {
        if ((getSessionUpdateMethod = KnockSessionServiceGrpc.sessionUpdateMethod) == null) {
          KnockSessionServiceGrpc.sessionUpdateMethod = getSessionUpdateMethod = 
              io.grpc.MethodDescriptor.<cyrivo.SessionProtos.SessionReply, cyrivo.SessionProtos.CodeMessage>newBuilder()
                  .setType(
                      io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SessionUpdate"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.SessionReply.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.CodeMessage.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSessionUpdateMethod;
  }

  /**
   * Cache for the SessionMatch descriptor, named without the "get" prefix and used only by
   * getSessionMatchMethod().
   */
  private static volatile io.grpc.MethodDescriptor<cyrivo.SessionProtos.ItemList,
      cyrivo.SessionProtos.CredentialList> sessionMatchMethod;

  /**
   * SessionMatch sends an ItemList and expects one CredentialList back.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "cyrivo.KnockSessionService/SessionMatch",
      requestType = cyrivo.SessionProtos.ItemList.class,
      responseType = cyrivo.SessionProtos.CredentialList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<cyrivo.SessionProtos.ItemList,
      cyrivo.SessionProtos.CredentialList> getSessionMatchMethod() {
    io.grpc.MethodDescriptor<cyrivo.SessionProtos.ItemList, cyrivo.SessionProtos.CredentialList> getSessionMatchMethod;
    if ((getSessionMatchMethod = KnockSessionServiceGrpc.sessionMatchMethod) == null) {
      synchronized (KnockSessionServiceGrpc.class) {
        if ((getSessionMatchMethod = KnockSessionServiceGrpc.sessionMatchMethod) == null) {
          // Stores into sessionMatchMethod and the local together; the wire name is
          // "cyrivo.KnockSessionService/SessionMatch".
          KnockSessionServiceGrpc.sessionMatchMethod = getSessionMatchMethod = 
              io.grpc.MethodDescriptor.<cyrivo.SessionProtos.ItemList, cyrivo.SessionProtos.CredentialList>newBuilder()
                  .setType(
                      io.grpc.MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SessionMatch"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.ItemList.getDefaultInstance()))
                  .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                      cyrivo.SessionProtos.CredentialList.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSessionMatchMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static KnockSessionServiceStub newStub(io.grpc.Channel channel) {
    // Each call makes a new stub on the given channel with default CallOptions; the stub does not
    // own the channel, so shutting it down stays with the caller.
    return new KnockSessionServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static KnockSessionServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls on this stub hold the calling thread until the reply or an error arrives.
    return new KnockSessionServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static KnockSessionServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls on this stub return at once with a future for the single reply.
    return new KnockSessionServiceFutureStub(channel);
  }

  /**
   * Server-side base class; every call answers as unimplemented unless overridden.
   */
  public static abstract class KnockSessionServiceImplBase implements io.grpc.BindableService {

    /**
     * An override must finish each call on responseObserver, either with one onNext followed by
     * onCompleted or with onError; the default ends the call with UNIMPLEMENTED status, naming the
     * method from its descriptor.
     */
    public void buildSession(cyrivo.SessionProtos.SessionInfo request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.ErrorResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBuildSessionMethod(), responseObserver);
    }

    /**
     * Default ends a SessionKeepAlive call as unimplemented; an override replies with one
     * SessionStatusMessage.
     */
    public void sessionKeepAlive(cyrivo.SessionProtos.PeerInfo request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.SessionStatusMessage> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSessionKeepAliveMethod(), responseObserver);
    }

    /**
     * Default ends a SessionDestroy call as unimplemented; an override replies with one CodeReply.
     */
    public void sessionDestroy(cyrivo.SessionProtos.SessionAlias request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSessionDestroyMethod(), responseObserver);
    }

    /**
     * Default ends a LeaveChatting call as unimplemented; an override replies with one CodeResult.
     */
    public void leaveChatting(cyrivo.SessionProtos.DeviceId request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeResult> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLeaveChattingMethod(), responseObserver);
    }

    /**
     * Default ends a GetMatchInfo call as unimplemented; an override replies with one
     * SessionEvent.
     */
    public void getMatchInfo(cyrivo.SessionProtos.SessionKey request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.SessionEvent> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMatchInfoMethod(), responseObserver);
    }

    /**
     * Default ends a SessionUpdate call as unimplemented; an override replies with one
     * CodeMessage.
     */
    public void sessionUpdate(cyrivo.SessionProtos.SessionReply request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeMessage> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSessionUpdateMethod(), responseObserver);
    }

    /**
     * Default ends a SessionMatch call as unimplemented; an override replies with one
     * CredentialList.
     */
    public void sessionMatch(cyrivo.SessionProtos.ItemList request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CredentialList> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSessionMatchMethod(), responseObserver);
    }

    /**
     * Final, so a subclass changes behavior only by overriding the seven handlers, never the
     * routing. Each addMethod pairs a descriptor with a MethodHandlers carrying a METHODID, and
     * the pairs must line up with the cases in MethodHandlers.invoke, or requests get cast to the
     * wrong message type.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Built against getServiceDescriptor(), and the builder checks the added methods against
      // that descriptor, so adding a call here without adding it there (or the reverse) fails at
      // bind time.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getBuildSessionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyrivo.SessionProtos.SessionInfo,
                cyrivo.SessionProtos.ErrorResult>(
                  this, METHODID_BUILD_SESSION)))
          .addMethod(
            getSessionKeepAliveMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyrivo.SessionProtos.PeerInfo,
                cyrivo.SessionProtos.SessionStatusMessage>(
                  this, METHODID_SESSION_KEEP_ALIVE)))
          .addMethod(
            getSessionDestroyMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyrivo.SessionProtos.SessionAlias,
                cyrivo.SessionProtos.CodeReply>(
                  this, METHODID_SESSION_DESTROY)))
          .addMethod(
            getLeaveChattingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyrivo.SessionProtos.DeviceId,
                cyrivo.SessionProtos.CodeResult>(
                  this, METHODID_LEAVE_CHATTING)))
          .addMethod(
            getMatchInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyrivo.SessionProtos.SessionKey,
                cyrivo.SessionProtos.SessionEvent>(
                  this, METHODID_GET_MATCH_INFO)))
          .addMethod(
            getSessionUpdateMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyrivo.SessionProtos.SessionReply,
                cyrivo.SessionProtos.CodeMessage>(
                  this, METHODID_SESSION_UPDATE)))
          .addMethod(
            getSessionMatchMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                cyrivo.SessionProtos.ItemList,
                cyrivo.SessionProtos.CredentialList>(
                  this, METHODID_SESSION_MATCH)))
          .build();
    }
  }

  /**
   * Stubs are immutable: AbstractStub's with-methods (deadline, interceptors and so on) call build
   * to make a copy with new CallOptions, leaving the original unchanged.
   */
  public static final class KnockSessionServiceStub extends io.grpc.stub.AbstractStub<KnockSessionServiceStub> {
    private KnockSessionServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockSessionServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Must return this same stub type, since AbstractStub uses it for every copy it makes.
     */
    @java.lang.Override
    protected KnockSessionServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockSessionServiceStub(channel, callOptions);
    }

    /**
     * Starts the call and returns immediately; the reply comes later on responseObserver as one
     * onNext and onCompleted, or as onError with the failing status.
     */
    public void buildSession(cyrivo.SessionProtos.SessionInfo request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.ErrorResult> responseObserver) {
      // A new ClientCall is created for each invocation, so options such as a deadline set on this
      // stub apply to every call made through it.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getBuildSessionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same asynchronous pattern for SessionKeepAlive, delivering a SessionStatusMessage to the
     * observer.
     */
    public void sessionKeepAlive(cyrivo.SessionProtos.PeerInfo request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.SessionStatusMessage> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSessionKeepAliveMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same asynchronous pattern for SessionDestroy, delivering a CodeReply.
     */
    public void sessionDestroy(cyrivo.SessionProtos.SessionAlias request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeReply> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSessionDestroyMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same asynchronous pattern for LeaveChatting, delivering a CodeResult.
     */
    public void leaveChatting(cyrivo.SessionProtos.DeviceId request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeResult> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLeaveChattingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same asynchronous pattern for GetMatchInfo, delivering a SessionEvent.
     */
    public void getMatchInfo(cyrivo.SessionProtos.SessionKey request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.SessionEvent> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMatchInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same asynchronous pattern for SessionUpdate, delivering a CodeMessage.
     */
    public void sessionUpdate(cyrivo.SessionProtos.SessionReply request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeMessage> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSessionUpdateMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same asynchronous pattern for SessionMatch, delivering a CredentialList.
     */
    public void sessionMatch(cyrivo.SessionProtos.ItemList request,
        io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CredentialList> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSessionMatchMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Same immutable-copy design as the async stub, but every method returns the reply directly.
   */
  public static final class KnockSessionServiceBlockingStub extends io.grpc.stub.AbstractStub<KnockSessionServiceBlockingStub> {
    private KnockSessionServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockSessionServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected KnockSessionServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockSessionServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall waits on the calling thread and returns the single reply, or throws
     * StatusRuntimeException when the call ends with a non-OK status, such as a passed deadline.
     */
    public cyrivo.SessionProtos.ErrorResult buildSession(cyrivo.SessionProtos.SessionInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getBuildSessionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SessionKeepAlive call, returning the SessionStatusMessage or throwing on failure.
     */
    public cyrivo.SessionProtos.SessionStatusMessage sessionKeepAlive(cyrivo.SessionProtos.PeerInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSessionKeepAliveMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SessionDestroy call, returning the CodeReply or throwing on failure.
     */
    public cyrivo.SessionProtos.CodeReply sessionDestroy(cyrivo.SessionProtos.SessionAlias request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSessionDestroyMethod(), getCallOptions(), request);
    }

    /**
     * Blocking LeaveChatting call, returning the CodeResult or throwing on failure.
     */
    public cyrivo.SessionProtos.CodeResult leaveChatting(cyrivo.SessionProtos.DeviceId request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLeaveChattingMethod(), getCallOptions(), request);
    }

    /**
     * Blocking GetMatchInfo call, returning the SessionEvent or throwing on failure.
     */
    public cyrivo.SessionProtos.SessionEvent getMatchInfo(cyrivo.SessionProtos.SessionKey request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMatchInfoMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SessionUpdate call, returning the CodeMessage or throwing on failure.
     */
    public cyrivo.SessionProtos.CodeMessage sessionUpdate(cyrivo.SessionProtos.SessionReply request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSessionUpdateMethod(), getCallOptions(), request);
    }

    /**
     * Blocking SessionMatch call, returning the CredentialList or throwing on failure.
     */
    public cyrivo.SessionProtos.CredentialList sessionMatch(cyrivo.SessionProtos.ItemList request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSessionMatchMethod(), getCallOptions(), request);
    }
  }

  /**
   * Same immutable-copy design as the other stubs; each call returns a ListenableFuture.
   */
  public static final class KnockSessionServiceFutureStub extends io.grpc.stub.AbstractStub<KnockSessionServiceFutureStub> {
    private KnockSessionServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private KnockSessionServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected KnockSessionServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new KnockSessionServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call at once; the future completes with the reply or fails with a
     * status exception, and cancelling it cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyrivo.SessionProtos.ErrorResult> buildSession(
        cyrivo.SessionProtos.SessionInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getBuildSessionMethod(), getCallOptions()), request);
    }

    /**
     * Future-based SessionKeepAlive call.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyrivo.SessionProtos.SessionStatusMessage> sessionKeepAlive(
        cyrivo.SessionProtos.PeerInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSessionKeepAliveMethod(), getCallOptions()), request);
    }

    /**
     * Future-based SessionDestroy call.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyrivo.SessionProtos.CodeReply> sessionDestroy(
        cyrivo.SessionProtos.SessionAlias request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSessionDestroyMethod(), getCallOptions()), request);
    }

    /**
     * Future-based LeaveChatting call.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyrivo.SessionProtos.CodeResult> leaveChatting(
        cyrivo.SessionProtos.DeviceId request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLeaveChattingMethod(), getCallOptions()), request);
    }

    /**
     * Future-based GetMatchInfo call.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyrivo.SessionProtos.SessionEvent> getMatchInfo(
        cyrivo.SessionProtos.SessionKey request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMatchInfoMethod(), getCallOptions()), request);
    }

    /**
     * Future-based SessionUpdate call.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyrivo.SessionProtos.CodeMessage> sessionUpdate(
        cyrivo.SessionProtos.SessionReply request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSessionUpdateMethod(), getCallOptions()), request);
    }

    /**
     * Future-based SessionMatch call.
     */
    public com.google.common.util.concurrent.ListenableFuture<cyrivo.SessionProtos.CredentialList> sessionMatch(
        cyrivo.SessionProtos.ItemList request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSessionMatchMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 6 exist only to select a case in MethodHandlers.invoke, so they must stay distinct
   * and each must be used by exactly one addMethod in bindService.
   */
  private static final int METHODID_BUILD_SESSION = 0;
  private static final int METHODID_SESSION_KEEP_ALIVE = 1;
  private static final int METHODID_SESSION_DESTROY = 2;
  private static final int METHODID_LEAVE_CHATTING = 3;
  private static final int METHODID_GET_MATCH_INFO = 4;
  private static final int METHODID_SESSION_UPDATE = 5;
  private static final int METHODID_SESSION_MATCH = 6;

  // Dispatches an incoming call to the service method selected by methodId.
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * One service instance is shared by all seven handlers created in bindService, so its methods
     * may run on several threads at once.
     */
    private final KnockSessionServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(KnockSessionServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService pairs each id with the descriptor whose
     * marshallers produce exactly that request type; mismatched ids would fail here with a
     * ClassCastException.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        // For example, id 0 comes from the BuildSession entry, so the request arriving here is a
        // SessionInfo.
        case METHODID_BUILD_SESSION:
          serviceImpl.buildSession((cyrivo.SessionProtos.SessionInfo) request,
              (io.grpc.stub.StreamObserver<cyrivo.SessionProtos.ErrorResult>) responseObserver);
          break;
        case METHODID_SESSION_KEEP_ALIVE:
          serviceImpl.sessionKeepAlive((cyrivo.SessionProtos.PeerInfo) request,
              (io.grpc.stub.StreamObserver<cyrivo.SessionProtos.SessionStatusMessage>) responseObserver);
          break;
        case METHODID_SESSION_DESTROY:
          serviceImpl.sessionDestroy((cyrivo.SessionProtos.SessionAlias) request,
              (io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeReply>) responseObserver);
          break;
        case METHODID_LEAVE_CHATTING:
          serviceImpl.leaveChatting((cyrivo.SessionProtos.DeviceId) request,
              (io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeResult>) responseObserver);
          break;
        case METHODID_GET_MATCH_INFO:
          serviceImpl.getMatchInfo((cyrivo.SessionProtos.SessionKey) request,
              (io.grpc.stub.StreamObserver<cyrivo.SessionProtos.SessionEvent>) responseObserver);
          break;
        case METHODID_SESSION_UPDATE:
          serviceImpl.sessionUpdate((cyrivo.SessionProtos.SessionReply) request,
              (io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CodeMessage>) responseObserver);
          break;
        case METHODID_SESSION_MATCH:
          serviceImpl.sessionMatch((cyrivo.SessionProtos.ItemList) request,
              (io.grpc.stub.StreamObserver<cyrivo.SessionProtos.CredentialList>) responseObserver);
          break;
        // Reached only by a MethodHandlers built with an id outside 0 to 6, which bindService
        // never does.
        default:
          throw new AssertionError();
      }
    }

    // The service has no streaming-request methods.
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The switch has only a default case, so any call throws AssertionError; bindService
      // registers every method through asyncUnaryCall, which uses the other invoke.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cache for the whole service descriptor, set once by getServiceDescriptor().
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked lock as the method getters and calls them while holding it; Java
   * monitors are reentrant, so the nested locking on the class object does not deadlock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (KnockSessionServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Gathers all seven method descriptors under SERVICE_NAME; the builder rejects a method
          // whose full name carries a different service prefix or repeats another method.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getBuildSessionMethod())
              .addMethod(getSessionKeepAliveMethod())
              .addMethod(getSessionDestroyMethod())
              .addMethod(getLeaveChattingMethod())
              .addMethod(getMatchInfoMethod())
              .addMethod(getSessionUpdateMethod())
              .addMethod(getSessionMatchMethod())
              .build();
        }
      }
    }
    // Returns the local copy, so the volatile field is read at most twice per call.
    return result;
  }
}

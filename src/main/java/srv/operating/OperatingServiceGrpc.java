/*
 * Describes the eight unary calls of the srv.operating.OperatingService gRPC service and gives
 * both sides a way to use them: a server base class to extend, and async, blocking and future
 * client stubs built on a channel. Each call has a MethodDescriptor that is built lazily and
 * cached in a volatile static field behind double-checked locking. Every stub method, the server
 * binding and the service descriptor fetch descriptors through the same getters, so they all share
 * one instance per call. On the server, bindService wraps the implementation in MethodHandlers
 * tagged with an integer id, and a switch on that id routes each incoming request to the matching
 * overridable method. Messages cross the wire through protobuf-lite marshallers made from each
 * message type's default instance.
 */
package srv.operating;

public final class OperatingServiceGrpc {

  /**
   * The private constructor keeps the holder from being instantiated; everything is reached
   * through static members and the nested classes.
   */
  private OperatingServiceGrpc() {}

  /**
   * Used in the RpcMethod annotations and in getServiceDescriptor. The descriptor builders pass
   * the same service name as a separate literal, so renaming the service means changing both
   * places or the full method names will no longer match the service descriptor.
   */
  public static final String SERVICE_NAME = "srv.operating.OperatingService";

  /**
   * Cache for the MomentList descriptor. It stays null until the first getter call. It is volatile
   * so that a thread reading it outside the lock sees a fully built descriptor once another thread
   * has stored it.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest,
      srv.operating.Operating.MomentsResp> getMomentListMethod;

  /**
   * The annotation restates the full name, request and response types and unary kind of the
   * descriptor built below; if the builder changes, the annotation has to change with it or the
   * two will disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentList",
      requestType = srv.operating.Operating.OpRequest.class,
      responseType = srv.operating.Operating.MomentsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest,
      srv.operating.Operating.MomentsResp> getMomentListMethod() {
    // A local copy lets the common path read the volatile field once and return without taking the
    // class lock.
    io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest, srv.operating.Operating.MomentsResp> getMomentListMethod;
    // First check without locking: once the descriptor exists, every later call takes this path
    // and never enters the synchronized block.
    if ((getMomentListMethod = OperatingServiceGrpc.getMomentListMethod) == null) {
      synchronized (OperatingServiceGrpc.class) {
        // Second check under the lock: another thread may have built and stored the descriptor
        // while this one waited, and rebuilding would replace the shared instance with a different
        // one.
        if ((getMomentListMethod = OperatingServiceGrpc.getMomentListMethod) == null) {
          // The chained assignment stores the result in the static cache and in the local to
          // return. generateFullMethodName joins service and method with a slash, giving
          // "srv.operating.OperatingService/MomentList". Local tracing sampling is switched on,
          // and the marshallers serialize and parse OpRequest and MomentsResp from their default
          // instances.
          OperatingServiceGrpc.getMomentListMethod = getMomentListMethod = 
              io.grpc.MethodDescriptor.<srv.operating.Operating.OpRequest, srv.operating.Operating.MomentsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "srv.operating.OperatingService", "MomentList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.OpRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.MomentsResp.getDefaultInstance()))
                  .build();
          }
        }
     }
     // The local is returned rather than the field, so the method never reads the volatile field a
     // second time.
     return getMomentListMethod;
  }

  /**
   * Cache for the MomentDetail descriptor, which pairs a Base request with a MomentInfo reply; it
   * is filled once by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.Base,
      srv.schema.Schema.MomentInfo> getMomentDetailMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentDetail",
      requestType = srv.operating.Operating.Base.class,
      responseType = srv.schema.Schema.MomentInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.Base,
      srv.schema.Schema.MomentInfo> getMomentDetailMethod() {
    // Same double-checked pattern as the MomentList getter: read the field once, lock the class
    // only while it is still null, then check again.
    io.grpc.MethodDescriptor<srv.operating.Operating.Base, srv.schema.Schema.MomentInfo> getMomentDetailMethod;
    if ((getMomentDetailMethod = OperatingServiceGrpc.getMomentDetailMethod) == null) {
      synchronized (OperatingServiceGrpc.class) {
        if ((getMomentDetailMethod = OperatingServiceGrpc.getMomentDetailMethod) == null) {
          // Builds the unary descriptor "srv.operating.OperatingService/MomentDetail", marshalling
          // Base in and MomentInfo out.
          OperatingServiceGrpc.getMomentDetailMethod = getMomentDetailMethod = 
              io.grpc.MethodDescriptor.<srv.operating.Operating.Base, srv.schema.Schema.MomentInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "srv.operating.OperatingService", "MomentDetail"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.Base.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.MomentInfo.getDefaultInstance()))
                  .build();
          }
        }
     }
     // Returns the one shared instance that is also registered in bindService and
     // getServiceDescriptor.
     return getMomentDetailMethod;
  }

  /**
   * MomentUserList uses the same request and response types as MomentList but has its own cache
   * and full name, so the two calls stay distinct on the wire.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest,
      srv.operating.Operating.MomentsResp> getMomentUserListMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentUserList",
      requestType = srv.operating.Operating.OpRequest.class,
      responseType = srv.operating.Operating.MomentsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest,
      srv.operating.Operating.MomentsResp> getMomentUserListMethod() {
    // The local copy avoids a second volatile read on the fast path.
    io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest, srv.operating.Operating.MomentsResp> getMomentUserListMethod;
    if ((getMomentUserListMethod = OperatingServiceGrpc.getMomentUserListMethod) == null) {
      synchronized (OperatingServiceGrpc.class) {
        if ((getMomentUserListMethod = OperatingServiceGrpc.getMomentUserListMethod) == null) {
          // The full name ends in "MomentUserList". The marshallers are built for OpRequest and
          // MomentsResp, the same message types MomentList uses.
          OperatingServiceGrpc.getMomentUserListMethod = getMomentUserListMethod = 
              io.grpc.MethodDescriptor.<srv.operating.Operating.OpRequest, srv.operating.Operating.MomentsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "srv.operating.OperatingService", "MomentUserList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.OpRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.MomentsResp.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getMomentUserListMethod;
  }

  /**
   * Cache for MomentPost, whose request and response are both MomentInfo.
   */
  private static volatile io.grpc.MethodDescriptor<srv.schema.Schema.MomentInfo,
      srv.schema.Schema.MomentInfo> getMomentPostMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentPost",
      requestType = srv.schema.Schema.MomentInfo.class,
      responseType = srv.schema.Schema.MomentInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.schema.Schema.MomentInfo,
      srv.schema.Schema.MomentInfo> getMomentPostMethod() {
    io.grpc.MethodDescriptor<srv.schema.Schema.MomentInfo, srv.schema.Schema.MomentInfo> getMomentPostMethod;
    // Unlocked check; after the first build the getter costs one volatile read.
    if ((getMomentPostMethod = OperatingServiceGrpc.getMomentPostMethod) == null) {
      synchronized (OperatingServiceGrpc.class) {
        if ((getMomentPostMethod = OperatingServiceGrpc.getMomentPostMethod) == null) {
          // MomentInfo is used for both marshallers, so the reply is parsed with the same message
          // type that the request was written in.
          OperatingServiceGrpc.getMomentPostMethod = getMomentPostMethod = 
              io.grpc.MethodDescriptor.<srv.schema.Schema.MomentInfo, srv.schema.Schema.MomentInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "srv.operating.OperatingService", "MomentPost"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.MomentInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.MomentInfo.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getMomentPostMethod;
  }

  /**
   * Cache for MomentDel, which takes a Base request and answers with a Response message.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.Base,
      srv.operating.Operating.Response> getMomentDelMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentDel",
      requestType = srv.operating.Operating.Base.class,
      responseType = srv.operating.Operating.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.Base,
      srv.operating.Operating.Response> getMomentDelMethod() {
    io.grpc.MethodDescriptor<srv.operating.Operating.Base, srv.operating.Operating.Response> getMomentDelMethod;
    // First check outside the lock; the synchronized block runs only while the cache is empty.
    if ((getMomentDelMethod = OperatingServiceGrpc.getMomentDelMethod) == null) {
      synchronized (OperatingServiceGrpc.class) {
        if ((getMomentDelMethod = OperatingServiceGrpc.getMomentDelMethod) == null) {
          // Builds "srv.operating.OperatingService/MomentDel" with Base and Response marshallers.
          OperatingServiceGrpc.getMomentDelMethod = getMomentDelMethod = 
              io.grpc.MethodDescriptor.<srv.operating.Operating.Base, srv.operating.Operating.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "srv.operating.OperatingService", "MomentDel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.Base.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.Response.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getMomentDelMethod;
  }

  /**
   * Cache for MomentCoverChange, which sends and returns CoversInfo.
   */
  private static volatile io.grpc.MethodDescriptor<srv.schema.Schema.CoversInfo,
      srv.schema.Schema.CoversInfo> getMomentCoverChangeMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentCoverChange",
      requestType = srv.schema.Schema.CoversInfo.class,
      responseType = srv.schema.Schema.CoversInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.schema.Schema.CoversInfo,
      srv.schema.Schema.CoversInfo> getMomentCoverChangeMethod() {
    io.grpc.MethodDescriptor<srv.schema.Schema.CoversInfo, srv.schema.Schema.CoversInfo> getMomentCoverChangeMethod;
    // The same double-checked steps guard this cache with the class lock that the other descriptor
    // getters use.
    if ((getMomentCoverChangeMethod = OperatingServiceGrpc.getMomentCoverChangeMethod) == null) {
      synchronized (OperatingServiceGrpc.class) {
        if ((getMomentCoverChangeMethod = OperatingServiceGrpc.getMomentCoverChangeMethod) == null) {
          // Both marshallers use the CoversInfo default instance.
          OperatingServiceGrpc.getMomentCoverChangeMethod = getMomentCoverChangeMethod = 
              io.grpc.MethodDescriptor.<srv.schema.Schema.CoversInfo, srv.schema.Schema.CoversInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "srv.operating.OperatingService", "MomentCoverChange"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CoversInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CoversInfo.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getMomentCoverChangeMethod;
  }

  /**
   * Cache for MomentCoverQuery, which takes a CoverReq and returns the same CoversInfo type that
   * MomentCoverChange uses.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.CoverReq,
      srv.schema.Schema.CoversInfo> getMomentCoverQueryMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentCoverQuery",
      requestType = srv.operating.Operating.CoverReq.class,
      responseType = srv.schema.Schema.CoversInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.CoverReq,
      srv.schema.Schema.CoversInfo> getMomentCoverQueryMethod() {
    io.grpc.MethodDescriptor<srv.operating.Operating.CoverReq, srv.schema.Schema.CoversInfo> getMomentCoverQueryMethod;
    // Unlocked fast path; the lock is taken only until the first successful build.
    if ((getMomentCoverQueryMethod = OperatingServiceGrpc.getMomentCoverQueryMethod) == null) {
      synchronized (OperatingServiceGrpc.class) {
        if ((getMomentCoverQueryMethod = OperatingServiceGrpc.getMomentCoverQueryMethod) == null) {
          // The request marshaller is for CoverReq and the response marshaller is for CoversInfo.
          OperatingServiceGrpc.getMomentCoverQueryMethod = getMomentCoverQueryMethod = 
              io.grpc.MethodDescriptor.<srv.operating.Operating.CoverReq, srv.schema.Schema.CoversInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "srv.operating.OperatingService", "MomentCoverQuery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.CoverReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CoversInfo.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getMomentCoverQueryMethod;
  }

  /**
   * Cache for MomentAlbumIndex, pairing AlbumReq with AlbumRes.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.AlbumReq,
      srv.operating.Operating.AlbumRes> getMomentAlbumIndexMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentAlbumIndex",
      requestType = srv.operating.Operating.AlbumReq.class,
      responseType = srv.operating.Operating.AlbumRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.AlbumReq,
      srv.operating.Operating.AlbumRes> getMomentAlbumIndexMethod() {
    io.grpc.MethodDescriptor<srv.operating.Operating.AlbumReq, srv.operating.Operating.AlbumRes> getMomentAlbumIndexMethod;
    // Same locking scheme; a thread that loses the race reuses the descriptor the winner stored.
    if ((getMomentAlbumIndexMethod = OperatingServiceGrpc.getMomentAlbumIndexMethod) == null) {
      synchronized (OperatingServiceGrpc.class) {
        if ((getMomentAlbumIndexMethod = OperatingServiceGrpc.getMomentAlbumIndexMethod) == null) {
          // Builds "srv.operating.OperatingService/MomentAlbumIndex" with AlbumReq and AlbumRes
          // marshallers.
          OperatingServiceGrpc.getMomentAlbumIndexMethod = getMomentAlbumIndexMethod = 
              io.grpc.MethodDescriptor.<srv.operating.Operating.AlbumReq, srv.operating.Operating.AlbumRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "srv.operating.OperatingService", "MomentAlbumIndex"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.AlbumReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.AlbumRes.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getMomentAlbumIndexMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static OperatingServiceStub newStub(io.grpc.Channel channel) {
    // Each call returns a new stub over the given channel with default call options; options such
    // as deadlines are set on copies made through AbstractStub.
    return new OperatingServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static OperatingServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls made on the returned stub block the calling thread until the reply arrives or the call
    // fails.
    return new OperatingServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static OperatingServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls made on the returned stub return at once with a future that completes when the reply
    // or error arrives.
    return new OperatingServiceFutureStub(channel);
  }

/**
 * Server-side base class. A subclass overrides the calls it serves, and any call left unoverridden
 * answers with an UNIMPLEMENTED status instead of failing silently.
 */
public static abstract class OperatingServiceImplBase implements io.grpc.BindableService {

    public void momentList(srv.operating.Operating.OpRequest request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp> responseObserver) {
      // Default body: replies UNIMPLEMENTED through the observer, naming the MomentList
      // descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentListMethod(), responseObserver);
    }

    public void momentDetail(srv.operating.Operating.Base request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo> responseObserver) {
      // Default for MomentDetail; an override must finish the observer with onNext and
      // onCompleted, or with onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentDetailMethod(), responseObserver);
    }

    public void momentUserList(srv.operating.Operating.OpRequest request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp> responseObserver) {
      // Default for MomentUserList, answered as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentUserListMethod(), responseObserver);
    }

    public void momentPost(srv.schema.Schema.MomentInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo> responseObserver) {
      // Default for MomentPost, answered as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentPostMethod(), responseObserver);
    }

    public void momentDel(srv.operating.Operating.Base request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.Response> responseObserver) {
      // Default for MomentDel, answered as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentDelMethod(), responseObserver);
    }

    public void momentCoverChange(srv.schema.Schema.CoversInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo> responseObserver) {
      // Default for MomentCoverChange, answered as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentCoverChangeMethod(), responseObserver);
    }

    public void momentCoverQuery(srv.operating.Operating.CoverReq request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo> responseObserver) {
      // Default for MomentCoverQuery, answered as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentCoverQueryMethod(), responseObserver);
    }

    public void momentAlbumIndex(srv.operating.Operating.AlbumReq request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.AlbumRes> responseObserver) {
      // Default for MomentAlbumIndex, answered as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentAlbumIndexMethod(), responseObserver);
    }

    /**
     * Binds each descriptor to a MethodHandlers that holds this instance and a method id, wrapped
     * by asyncUnaryCall as a unary server handler. The method is final, so subclasses cannot alter
     * the binding. Each id must sit next to the descriptor with the same request and response
     * types, because the dispatch switch casts on that assumption.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from the shared service descriptor, so the server definition carries the same
      // descriptor instances the clients use.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getMomentListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.operating.Operating.OpRequest,
                srv.operating.Operating.MomentsResp>(
                  this, METHODID_MOMENT_LIST)))
          .addMethod(
            getMomentDetailMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.operating.Operating.Base,
                srv.schema.Schema.MomentInfo>(
                  this, METHODID_MOMENT_DETAIL)))
          .addMethod(
            getMomentUserListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.operating.Operating.OpRequest,
                srv.operating.Operating.MomentsResp>(
                  this, METHODID_MOMENT_USER_LIST)))
          .addMethod(
            getMomentPostMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.schema.Schema.MomentInfo,
                srv.schema.Schema.MomentInfo>(
                  this, METHODID_MOMENT_POST)))
          .addMethod(
            getMomentDelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.operating.Operating.Base,
                srv.operating.Operating.Response>(
                  this, METHODID_MOMENT_DEL)))
          .addMethod(
            getMomentCoverChangeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.schema.Schema.CoversInfo,
                srv.schema.Schema.CoversInfo>(
                  this, METHODID_MOMENT_COVER_CHANGE)))
          .addMethod(
            getMomentCoverQueryMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.operating.Operating.CoverReq,
                srv.schema.Schema.CoversInfo>(
                  this, METHODID_MOMENT_COVER_QUERY)))
          .addMethod(
            getMomentAlbumIndexMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.operating.Operating.AlbumReq,
                srv.operating.Operating.AlbumRes>(
                  this, METHODID_MOMENT_ALBUM_INDEX)))
          .build();
    }
  }

  /**
   * Async client stub: each call returns immediately and reports the reply or error to the
   * supplied observer.
   */
  public static final class OperatingServiceStub extends io.grpc.stub.AbstractStub<OperatingServiceStub> {
    private OperatingServiceStub(io.grpc.Channel channel) {
      // Private, so instances come only from newStub or from build.
      super(channel);
    }

    private OperatingServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Used by build so that a copy keeps the channel and carries the new call options.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected OperatingServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // AbstractStub calls this whenever a with... method needs a copy with changed options; the
      // original stub stays as it was.
      return new OperatingServiceStub(channel, callOptions);
    }

    public void momentList(srv.operating.Operating.OpRequest request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp> responseObserver) {
      // Starts a new call on the channel with this stub's options, sends the single request, and
      // delivers the reply through onNext and onCompleted, or a failure through onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentListMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentDetail(srv.operating.Operating.Base request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo> responseObserver) {
      // Same async pattern for MomentDetail; the observer receives one MomentInfo.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentDetailMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentUserList(srv.operating.Operating.OpRequest request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp> responseObserver) {
      // Async MomentUserList call, sharing the MomentsResp reply type with momentList.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentUserListMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentPost(srv.schema.Schema.MomentInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo> responseObserver) {
      // Async MomentPost call; the observer receives the MomentInfo that the server returns.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentPostMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentDel(srv.operating.Operating.Base request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.Response> responseObserver) {
      // Async MomentDel call with a Response reply.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentDelMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentCoverChange(srv.schema.Schema.CoversInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo> responseObserver) {
      // Async MomentCoverChange call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentCoverChangeMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentCoverQuery(srv.operating.Operating.CoverReq request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo> responseObserver) {
      // Async MomentCoverQuery call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentCoverQueryMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentAlbumIndex(srv.operating.Operating.AlbumReq request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.AlbumRes> responseObserver) {
      // Async MomentAlbumIndex call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentAlbumIndexMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method returns the reply directly and reports failure as a
   * StatusRuntimeException.
   */
  public static final class OperatingServiceBlockingStub extends io.grpc.stub.AbstractStub<OperatingServiceBlockingStub> {
    private OperatingServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private OperatingServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Keeps the channel and applies the given options to every call this copy makes.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected OperatingServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Lets AbstractStub produce blocking copies with new options.
      return new OperatingServiceBlockingStub(channel, callOptions);
    }

    public srv.operating.Operating.MomentsResp momentList(srv.operating.Operating.OpRequest request) {
      // Waits on the calling thread for the single MomentsResp; a deadline set in the call options
      // is what bounds the wait.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentListMethod(), getCallOptions(), request);
    }

    public srv.schema.Schema.MomentInfo momentDetail(srv.operating.Operating.Base request) {
      // Blocks until the MomentInfo for the given Base arrives.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentDetailMethod(), getCallOptions(), request);
    }

    public srv.operating.Operating.MomentsResp momentUserList(srv.operating.Operating.OpRequest request) {
      // Blocking MomentUserList call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentUserListMethod(), getCallOptions(), request);
    }

    public srv.schema.Schema.MomentInfo momentPost(srv.schema.Schema.MomentInfo request) {
      // Blocking MomentPost call; returns the server's MomentInfo.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentPostMethod(), getCallOptions(), request);
    }

    public srv.operating.Operating.Response momentDel(srv.operating.Operating.Base request) {
      // Blocking MomentDel call returning Response.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentDelMethod(), getCallOptions(), request);
    }

    public srv.schema.Schema.CoversInfo momentCoverChange(srv.schema.Schema.CoversInfo request) {
      // Blocking MomentCoverChange call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentCoverChangeMethod(), getCallOptions(), request);
    }

    public srv.schema.Schema.CoversInfo momentCoverQuery(srv.operating.Operating.CoverReq request) {
      // Blocking MomentCoverQuery call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentCoverQueryMethod(), getCallOptions(), request);
    }

    public srv.operating.Operating.AlbumRes momentAlbumIndex(srv.operating.Operating.AlbumReq request) {
      // Blocking MomentAlbumIndex call.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentAlbumIndexMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each method returns a ListenableFuture that holds the reply or fails with
   * the call's status.
   */
  public static final class OperatingServiceFutureStub extends io.grpc.stub.AbstractStub<OperatingServiceFutureStub> {
    private OperatingServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private OperatingServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Carries the given call options into each future call.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected OperatingServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Builds future copies when options change.
      return new OperatingServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.operating.Operating.MomentsResp> momentList(
        srv.operating.Operating.OpRequest request) {
      // The call starts at once; listeners attached to the returned future run when the reply or
      // error arrives.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.MomentInfo> momentDetail(
        srv.operating.Operating.Base request) {
      // Future MomentDetail call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentDetailMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.operating.Operating.MomentsResp> momentUserList(
        srv.operating.Operating.OpRequest request) {
      // Future MomentUserList call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentUserListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.MomentInfo> momentPost(
        srv.schema.Schema.MomentInfo request) {
      // Future MomentPost call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentPostMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.operating.Operating.Response> momentDel(
        srv.operating.Operating.Base request) {
      // Future MomentDel call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentDelMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.CoversInfo> momentCoverChange(
        srv.schema.Schema.CoversInfo request) {
      // Future MomentCoverChange call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentCoverChangeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.CoversInfo> momentCoverQuery(
        srv.operating.Operating.CoverReq request) {
      // Future MomentCoverQuery call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentCoverQueryMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.operating.Operating.AlbumRes> momentAlbumIndex(
        srv.operating.Operating.AlbumReq request) {
      // Future MomentAlbumIndex call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentAlbumIndexMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids link bindService to the dispatch switch. Each value has to be unique and used by exactly
   * one case; two calls sharing an id would send one call's requests to the other's method.
   */
  private static final int METHODID_MOMENT_LIST = 0;
  private static final int METHODID_MOMENT_DETAIL = 1;
  private static final int METHODID_MOMENT_USER_LIST = 2;
  private static final int METHODID_MOMENT_POST = 3;
  private static final int METHODID_MOMENT_DEL = 4;
  private static final int METHODID_MOMENT_COVER_CHANGE = 5;
  private static final int METHODID_MOMENT_COVER_QUERY = 6;
  private static final int METHODID_MOMENT_ALBUM_INDEX = 7;

  /**
   * Adapter that gRPC's server call helpers invoke. It implements the unary and the three
   * streaming interfaces, but bindService registers it only through asyncUnaryCall, so only the
   * request-taking invoke is reached for these calls.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The implementation that requests are forwarded to, fixed at bind time.
     */
    private final OperatingServiceImplBase serviceImpl;
    /**
     * Selects which service method invoke calls; it is one of the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(OperatingServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id stored at bind time. The casts hold because bindService builds each
      // handler with the id whose descriptor has the same request and response types.
      switch (methodId) {
        case METHODID_MOMENT_LIST:
          serviceImpl.momentList((srv.operating.Operating.OpRequest) request,
              (io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp>) responseObserver);
          break;
        case METHODID_MOMENT_DETAIL:
          serviceImpl.momentDetail((srv.operating.Operating.Base) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo>) responseObserver);
          break;
        case METHODID_MOMENT_USER_LIST:
          serviceImpl.momentUserList((srv.operating.Operating.OpRequest) request,
              (io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp>) responseObserver);
          break;
        case METHODID_MOMENT_POST:
          serviceImpl.momentPost((srv.schema.Schema.MomentInfo) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo>) responseObserver);
          break;
        case METHODID_MOMENT_DEL:
          serviceImpl.momentDel((srv.operating.Operating.Base) request,
              (io.grpc.stub.StreamObserver<srv.operating.Operating.Response>) responseObserver);
          break;
        case METHODID_MOMENT_COVER_CHANGE:
          serviceImpl.momentCoverChange((srv.schema.Schema.CoversInfo) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo>) responseObserver);
          break;
        case METHODID_MOMENT_COVER_QUERY:
          serviceImpl.momentCoverQuery((srv.operating.Operating.CoverReq) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo>) responseObserver);
          break;
        case METHODID_MOMENT_ALBUM_INDEX:
          serviceImpl.momentAlbumIndex((srv.operating.Operating.AlbumReq) request,
              (io.grpc.stub.StreamObserver<srv.operating.Operating.AlbumRes>) responseObserver);
          break;
        default:
          // Reached only for an id with no case; the eight ids used in bindService all have cases.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The streaming entry point has only a default branch, so any call to it throws
      // AssertionError; none of the eight calls is registered as streaming.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cache for the service descriptor, published with the same volatile double-checked pattern as
   * the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once into a local for the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (OperatingServiceGrpc.class) {
        // Reread under the lock, since another thread may have finished the build while this one
        // waited.
        result = serviceDescriptor;
        if (result == null) {
          // Lists all eight cached method descriptors under SERVICE_NAME. The getters may take the
          // class lock again inside this block, which works because Java monitors are reentrant
          // for the thread that already holds them.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getMomentListMethod())
              .addMethod(getMomentDetailMethod())
              .addMethod(getMomentUserListMethod())
              .addMethod(getMomentPostMethod())
              .addMethod(getMomentDelMethod())
              .addMethod(getMomentCoverChangeMethod())
              .addMethod(getMomentCoverQueryMethod())
              .addMethod(getMomentAlbumIndexMethod())
              .build();
        }
      }
    }
    // Returns the local, which holds the same descriptor bindService uses.
    return result;
  }
}

/*
 * Defines the client and server bindings for the gRPC service srv.comment.CommentService, which
 * has eight unary calls over protobuf-lite messages from srv.schema.Schema and Comment. Each call
 * has a lazily built, cached MethodDescriptor that fixes its full name, unary type and
 * marshallers. Every stub and the server binding fetch descriptors through these getters, so one
 * instance per call is shared process-wide. Clients get an async, blocking or future stub from the
 * factories over a Channel, and each stub method opens a call with that stub's CallOptions. On the
 * server, a subclass of CommentServiceImplBase overrides the calls it serves, and bindService
 * pairs each descriptor with a MethodHandlers whose numeric ID routes an incoming request back to
 * the matching override.
 */
package srv.comment;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public final class CommentServiceGrpc {

  /**
   * Private so the class is never instantiated; it only holds static descriptors, stub factories
   * and nested types.
   */
  private CommentServiceGrpc() {}

  /**
   * Service part of every full method name: generateFullMethodName joins it with a slash, so
   * CommentAdd travels as srv.comment.CommentService/CommentAdd, and a server that registers a
   * different string answers the call with status UNIMPLEMENTED.
   */
  public static final String SERVICE_NAME = "srv.comment.CommentService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo,
      srv.schema.Schema.CommentInfo> getCommentAddMethod;

  /**
   * The annotation records the descriptor's name, request and response types and unary kind as
   * metadata on the getter. The getter itself builds the descriptor on its first call and returns
   * the cached one afterwards.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentAdd",
      requestType = srv.schema.Schema.CommentInfo.class,
      responseType = srv.schema.Schema.CommentInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo,
      srv.schema.Schema.CommentInfo> getCommentAddMethod() {
    // Reading the volatile field once into this local means the common path, when the descriptor
    // already exists, costs one volatile read and no locking.
    io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo, srv.schema.Schema.CommentInfo> getCommentAddMethod;
    if ((getCommentAddMethod = CommentServiceGrpc.getCommentAddMethod) == null) {
      // Only early callers take the class lock. The second null check inside it stops two threads
      // that both saw null from each building a descriptor, so every caller gets the same
      // instance.
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentAddMethod = CommentServiceGrpc.getCommentAddMethod) == null) {
          // The chained assignment stores the finished descriptor in the volatile field and keeps
          // it in the local for the return. Because the field is volatile, a thread that reads it
          // as non-null also sees the fully built descriptor. The marshallers parse incoming bytes
          // using the default CommentInfo instance as a prototype.
          CommentServiceGrpc.getCommentAddMethod = getCommentAddMethod =
              io.grpc.MethodDescriptor.<srv.schema.Schema.CommentInfo, srv.schema.Schema.CommentInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CommentAdd"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CommentInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CommentInfo.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommentAddMethod;
  }

  /**
   * Cached descriptor for CommentDel, which takes a Comment.DelRequest rather than the CommentInfo
   * that CommentAdd uses, and answers with the shared Comment.Response type; null until
   * getCommentDelMethod first runs.
   */
  private static volatile io.grpc.MethodDescriptor<Comment.DelRequest,
      Comment.Response> getCommentDelMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentDel",
      requestType = Comment.DelRequest.class,
      responseType = Comment.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Comment.DelRequest,
      Comment.Response> getCommentDelMethod() {
    io.grpc.MethodDescriptor<Comment.DelRequest, Comment.Response> getCommentDelMethod;
    if ((getCommentDelMethod = CommentServiceGrpc.getCommentDelMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentDelMethod = CommentServiceGrpc.getCommentDelMethod) == null) {
          // Same once-only construction as getCommentAddMethod, with DelRequest and Response
          // marshallers. The double null check and the volatile field only work together, so a
          // change to one needs the other kept.
          CommentServiceGrpc.getCommentDelMethod = getCommentDelMethod =
              io.grpc.MethodDescriptor.<Comment.DelRequest, Comment.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CommentDel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.DelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.Response.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommentDelMethod;
  }

  /**
   * Cached descriptor for opinionAdd: it accepts the same CommentInfo request as CommentAdd but
   * answers with Comment.Response instead of a CommentInfo.
   */
  private static volatile io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo,
      Comment.Response> getOpinionAddMethod;

  /**
   * The wire name here is opinionAdd with a lowercase first letter, unlike CommentAdd. Method
   * names are matched exactly, so client and server must both use this spelling.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "opinionAdd",
      requestType = srv.schema.Schema.CommentInfo.class,
      responseType = Comment.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo,
      Comment.Response> getOpinionAddMethod() {
    io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo, Comment.Response> getOpinionAddMethod;
    if ((getOpinionAddMethod = CommentServiceGrpc.getOpinionAddMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getOpinionAddMethod = CommentServiceGrpc.getOpinionAddMethod) == null) {
          CommentServiceGrpc.getOpinionAddMethod = getOpinionAddMethod =
              io.grpc.MethodDescriptor.<srv.schema.Schema.CommentInfo, Comment.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "opinionAdd"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CommentInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.Response.getDefaultInstance()))
              .build();
        }
      }
    }
    return getOpinionAddMethod;
  }

  /**
   * Cached descriptor for opinionDel, keyed by a Comment.Request. CommentBrowse uses that same
   * request type, so only the full method name tells the two calls apart.
   */
  private static volatile io.grpc.MethodDescriptor<Comment.Request,
      Comment.Response> getOpinionDelMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "opinionDel",
      requestType = Comment.Request.class,
      responseType = Comment.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Comment.Request,
      Comment.Response> getOpinionDelMethod() {
    io.grpc.MethodDescriptor<Comment.Request, Comment.Response> getOpinionDelMethod;
    if ((getOpinionDelMethod = CommentServiceGrpc.getOpinionDelMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getOpinionDelMethod = CommentServiceGrpc.getOpinionDelMethod) == null) {
          CommentServiceGrpc.getOpinionDelMethod = getOpinionDelMethod =
              io.grpc.MethodDescriptor.<Comment.Request, Comment.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "opinionDel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.Response.getDefaultInstance()))
              .build();
        }
      }
    }
    return getOpinionDelMethod;
  }

  /**
   * Cached descriptor for CommentBrowse, the one call whose response is a
   * srv.schema.Schema.CommentList.
   */
  private static volatile io.grpc.MethodDescriptor<Comment.Request,
      srv.schema.Schema.CommentList> getCommentBrowseMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentBrowse",
      requestType = Comment.Request.class,
      responseType = srv.schema.Schema.CommentList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Comment.Request,
      srv.schema.Schema.CommentList> getCommentBrowseMethod() {
    io.grpc.MethodDescriptor<Comment.Request, srv.schema.Schema.CommentList> getCommentBrowseMethod;
    if ((getCommentBrowseMethod = CommentServiceGrpc.getCommentBrowseMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentBrowseMethod = CommentServiceGrpc.getCommentBrowseMethod) == null) {
          CommentServiceGrpc.getCommentBrowseMethod = getCommentBrowseMethod =
              io.grpc.MethodDescriptor.<Comment.Request, srv.schema.Schema.CommentList>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CommentBrowse"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.Request.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CommentList.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommentBrowseMethod;
  }

  /**
   * Cached descriptor for CommentMessageList. Its MsgReq request type is shared with
   * CommentMessageDel, and its MsgRes response is shared with CommentMessagePushList.
   */
  private static volatile io.grpc.MethodDescriptor<Comment.MsgReq,
      Comment.MsgRes> getCommentMessageListMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentMessageList",
      requestType = Comment.MsgReq.class,
      responseType = Comment.MsgRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Comment.MsgReq,
      Comment.MsgRes> getCommentMessageListMethod() {
    io.grpc.MethodDescriptor<Comment.MsgReq, Comment.MsgRes> getCommentMessageListMethod;
    if ((getCommentMessageListMethod = CommentServiceGrpc.getCommentMessageListMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentMessageListMethod = CommentServiceGrpc.getCommentMessageListMethod) == null) {
          CommentServiceGrpc.getCommentMessageListMethod = getCommentMessageListMethod =
              io.grpc.MethodDescriptor.<Comment.MsgReq, Comment.MsgRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CommentMessageList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.MsgReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.MsgRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommentMessageListMethod;
  }

  /**
   * Cached descriptor for CommentMessagePushList, the only call that takes a Comment.PushMsgReq.
   */
  private static volatile io.grpc.MethodDescriptor<Comment.PushMsgReq,
      Comment.MsgRes> getCommentMessagePushListMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentMessagePushList",
      requestType = Comment.PushMsgReq.class,
      responseType = Comment.MsgRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Comment.PushMsgReq,
      Comment.MsgRes> getCommentMessagePushListMethod() {
    io.grpc.MethodDescriptor<Comment.PushMsgReq, Comment.MsgRes> getCommentMessagePushListMethod;
    if ((getCommentMessagePushListMethod = CommentServiceGrpc.getCommentMessagePushListMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentMessagePushListMethod = CommentServiceGrpc.getCommentMessagePushListMethod) == null) {
          CommentServiceGrpc.getCommentMessagePushListMethod = getCommentMessagePushListMethod =
              io.grpc.MethodDescriptor.<Comment.PushMsgReq, Comment.MsgRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CommentMessagePushList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.PushMsgReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.MsgRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommentMessagePushListMethod;
  }

  /**
   * Cached descriptor for CommentMessageDel: a MsgReq goes in, like CommentMessageList, but the
   * answer is the shared Comment.Response.
   */
  private static volatile io.grpc.MethodDescriptor<Comment.MsgReq,
      Comment.Response> getCommentMessageDelMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentMessageDel",
      requestType = Comment.MsgReq.class,
      responseType = Comment.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Comment.MsgReq,
      Comment.Response> getCommentMessageDelMethod() {
    io.grpc.MethodDescriptor<Comment.MsgReq, Comment.Response> getCommentMessageDelMethod;
    if ((getCommentMessageDelMethod = CommentServiceGrpc.getCommentMessageDelMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentMessageDelMethod = CommentServiceGrpc.getCommentMessageDelMethod) == null) {
          CommentServiceGrpc.getCommentMessageDelMethod = getCommentMessageDelMethod =
              io.grpc.MethodDescriptor.<Comment.MsgReq, Comment.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CommentMessageDel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.MsgReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Comment.Response.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommentMessageDelMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CommentServiceStub newStub(io.grpc.Channel channel) {
    // Each factory wraps the given channel in a stub with default CallOptions. The stub only keeps
    // a reference to the channel, so several stubs may share one channel.
    return new CommentServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CommentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Blocking stub: each call waits on the calling thread until the single response or an error
    // arrives.
    return new CommentServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CommentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Future stub: each call returns at once with a ListenableFuture that completes with the
    // response or fails with the call's status.
    return new CommentServiceFutureStub(channel);
  }

  /**
   * Server-side base: every call method answers UNIMPLEMENTED until a subclass overrides it. A
   * server built from a partial subclass therefore still starts and answers the calls it lacks
   * with that status. The subclass instance is handed to a server builder, which calls bindService
   * to get the routing table.
   */
  public static abstract class CommentServiceImplBase implements io.grpc.BindableService {

    public void commentAdd(srv.schema.Schema.CommentInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CommentInfo> responseObserver) {
      // asyncUnimplementedUnaryCall closes the call on responseObserver with status UNIMPLEMENTED
      // for this method. An override must instead call onNext once and then onCompleted, or call
      // onError.
      asyncUnimplementedUnaryCall(getCommentAddMethod(), responseObserver);
    }

    public void commentDel(Comment.DelRequest request,
        io.grpc.stub.StreamObserver<Comment.Response> responseObserver) {
      asyncUnimplementedUnaryCall(getCommentDelMethod(), responseObserver);
    }

    public void opinionAdd(srv.schema.Schema.CommentInfo request,
        io.grpc.stub.StreamObserver<Comment.Response> responseObserver) {
      asyncUnimplementedUnaryCall(getOpinionAddMethod(), responseObserver);
    }

    public void opinionDel(Comment.Request request,
        io.grpc.stub.StreamObserver<Comment.Response> responseObserver) {
      asyncUnimplementedUnaryCall(getOpinionDelMethod(), responseObserver);
    }

    /**
     * An override receives the decoded Comment.Request and must send back one CommentList, which
     * goes out whole in a single message.
     */
    public void commentBrowse(Comment.Request request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CommentList> responseObserver) {
      asyncUnimplementedUnaryCall(getCommentBrowseMethod(), responseObserver);
    }

    public void commentMessageList(Comment.MsgReq request,
        io.grpc.stub.StreamObserver<Comment.MsgRes> responseObserver) {
      asyncUnimplementedUnaryCall(getCommentMessageListMethod(), responseObserver);
    }

    /**
     * An override receives the decoded PushMsgReq and replies with a MsgRes, the same response
     * type that commentMessageList uses.
     */
    public void commentMessagePushList(Comment.PushMsgReq request,
        io.grpc.stub.StreamObserver<Comment.MsgRes> responseObserver) {
      asyncUnimplementedUnaryCall(getCommentMessagePushListMethod(), responseObserver);
    }

    public void commentMessageDel(Comment.MsgReq request,
        io.grpc.stub.StreamObserver<Comment.Response> responseObserver) {
      asyncUnimplementedUnaryCall(getCommentMessageDelMethod(), responseObserver);
    }

    /**
     * Final, so subclasses can't change the routing. It builds the definition from
     * getServiceDescriptor and adds one handler per descriptor, each a MethodHandlers holding this
     * instance and that call's METHODID. asyncUnaryCall adapts the handler so that gRPC reads
     * exactly one request and passes it on with a response observer. The descriptor's method list
     * and these eight addMethod calls must name the same methods, because the builder rejects a
     * mismatch when build runs.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCommentAddMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                srv.schema.Schema.CommentInfo,
                srv.schema.Schema.CommentInfo>(
                  this, METHODID_COMMENT_ADD)))
          .addMethod(
            getCommentDelMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Comment.DelRequest,
                Comment.Response>(
                  this, METHODID_COMMENT_DEL)))
          .addMethod(
            getOpinionAddMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                srv.schema.Schema.CommentInfo,
                Comment.Response>(
                  this, METHODID_OPINION_ADD)))
          .addMethod(
            getOpinionDelMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Comment.Request,
                Comment.Response>(
                  this, METHODID_OPINION_DEL)))
          .addMethod(
            getCommentBrowseMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Comment.Request,
                srv.schema.Schema.CommentList>(
                  this, METHODID_COMMENT_BROWSE)))
          .addMethod(
            getCommentMessageListMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Comment.MsgReq,
                Comment.MsgRes>(
                  this, METHODID_COMMENT_MESSAGE_LIST)))
          .addMethod(
            getCommentMessagePushListMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Comment.PushMsgReq,
                Comment.MsgRes>(
                  this, METHODID_COMMENT_MESSAGE_PUSH_LIST)))
          .addMethod(
            getCommentMessageDelMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Comment.MsgReq,
                Comment.Response>(
                  this, METHODID_COMMENT_MESSAGE_DEL)))
          .build();
    }
  }

  /**
   * Async client stub: each call returns immediately, and the single response or error arrives
   * later at the StreamObserver the caller passes in. The constructors are private, so instances
   * come only from newStub, or from build when a caller derives a copy with changed options.
   */
  public static final class CommentServiceStub extends io.grpc.stub.AbstractStub<CommentServiceStub> {
    private CommentServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CommentServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with-method such as withDeadlineAfter derives a new stub. It
     * returns a fresh instance carrying the new options and leaves this one unchanged.
     */
    @Override
    protected CommentServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new CommentServiceStub(channel, callOptions);
    }

    public void commentAdd(srv.schema.Schema.CommentInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CommentInfo> responseObserver) {
      // Each call creates a new ClientCall on the channel from the cached descriptor and this
      // stub's options. asyncUnaryCall then sends the request, half-closes, and routes the reply
      // to onNext and onCompleted, or a failure to onError.
      asyncUnaryCall(
          getChannel().newCall(getCommentAddMethod(), getCallOptions()), request, responseObserver);
    }

    public void commentDel(Comment.DelRequest request,
        io.grpc.stub.StreamObserver<Comment.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getCommentDelMethod(), getCallOptions()), request, responseObserver);
    }

    public void opinionAdd(srv.schema.Schema.CommentInfo request,
        io.grpc.stub.StreamObserver<Comment.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getOpinionAddMethod(), getCallOptions()), request, responseObserver);
    }

    public void opinionDel(Comment.Request request,
        io.grpc.stub.StreamObserver<Comment.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getOpinionDelMethod(), getCallOptions()), request, responseObserver);
    }

    public void commentBrowse(Comment.Request request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CommentList> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getCommentBrowseMethod(), getCallOptions()), request, responseObserver);
    }

    public void commentMessageList(Comment.MsgReq request,
        io.grpc.stub.StreamObserver<Comment.MsgRes> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getCommentMessageListMethod(), getCallOptions()), request, responseObserver);
    }

    public void commentMessagePushList(Comment.PushMsgReq request,
        io.grpc.stub.StreamObserver<Comment.MsgRes> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getCommentMessagePushListMethod(), getCallOptions()), request, responseObserver);
    }

    public void commentMessageDel(Comment.MsgReq request,
        io.grpc.stub.StreamObserver<Comment.Response> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getCommentMessageDelMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits on the calling thread for the single response and
   * returns it. A non-OK status is thrown as a StatusRuntimeException instead of being returned.
   */
  public static final class CommentServiceBlockingStub extends io.grpc.stub.AbstractStub<CommentServiceBlockingStub> {
    private CommentServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CommentServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected CommentServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new blocking stub on the same channel, so an option such as a deadline applies
      // only to calls made through the returned copy.
      return new CommentServiceBlockingStub(channel, callOptions);
    }

    public srv.schema.Schema.CommentInfo commentAdd(srv.schema.Schema.CommentInfo request) {
      // blockingUnaryCall takes the channel, descriptor and options separately and creates the
      // ClientCall itself. If a deadline set through withDeadlineAfter passes, the thrown
      // exception carries status DEADLINE_EXCEEDED.
      return blockingUnaryCall(
          getChannel(), getCommentAddMethod(), getCallOptions(), request);
    }

    public Comment.Response commentDel(Comment.DelRequest request) {
      return blockingUnaryCall(
          getChannel(), getCommentDelMethod(), getCallOptions(), request);
    }

    public Comment.Response opinionAdd(srv.schema.Schema.CommentInfo request) {
      return blockingUnaryCall(
          getChannel(), getOpinionAddMethod(), getCallOptions(), request);
    }

    public Comment.Response opinionDel(Comment.Request request) {
      return blockingUnaryCall(
          getChannel(), getOpinionDelMethod(), getCallOptions(), request);
    }

    /**
     * The whole CommentList comes back as one message rather than a stream, so the method returns
     * only after all of it has arrived.
     */
    public srv.schema.Schema.CommentList commentBrowse(Comment.Request request) {
      return blockingUnaryCall(
          getChannel(), getCommentBrowseMethod(), getCallOptions(), request);
    }

    public Comment.MsgRes commentMessageList(Comment.MsgReq request) {
      return blockingUnaryCall(
          getChannel(), getCommentMessageListMethod(), getCallOptions(), request);
    }

    public Comment.MsgRes commentMessagePushList(Comment.PushMsgReq request) {
      return blockingUnaryCall(
          getChannel(), getCommentMessagePushListMethod(), getCallOptions(), request);
    }

    public Comment.Response commentMessageDel(Comment.MsgReq request) {
      return blockingUnaryCall(
          getChannel(), getCommentMessageDelMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each method starts the call and returns a ListenableFuture straight away.
   * The caller attaches callbacks or calls get, which throws an ExecutionException wrapping the
   * status error if the call fails.
   */
  public static final class CommentServiceFutureStub extends io.grpc.stub.AbstractStub<CommentServiceFutureStub> {
    private CommentServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CommentServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected CommentServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new CommentServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.CommentInfo> commentAdd(
        srv.schema.Schema.CommentInfo request) {
      // futureUnaryCall sends the request on a new ClientCall. Cancelling the returned future
      // cancels that call.
      return futureUnaryCall(
          getChannel().newCall(getCommentAddMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Comment.Response> commentDel(
        Comment.DelRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getCommentDelMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Comment.Response> opinionAdd(
        srv.schema.Schema.CommentInfo request) {
      return futureUnaryCall(
          getChannel().newCall(getOpinionAddMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Comment.Response> opinionDel(
        Comment.Request request) {
      return futureUnaryCall(
          getChannel().newCall(getOpinionDelMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.CommentList> commentBrowse(
        Comment.Request request) {
      return futureUnaryCall(
          getChannel().newCall(getCommentBrowseMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Comment.MsgRes> commentMessageList(
        Comment.MsgReq request) {
      return futureUnaryCall(
          getChannel().newCall(getCommentMessageListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Comment.MsgRes> commentMessagePushList(
        Comment.PushMsgReq request) {
      return futureUnaryCall(
          getChannel().newCall(getCommentMessagePushListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Comment.Response> commentMessageDel(
        Comment.MsgReq request) {
      return futureUnaryCall(
          getChannel().newCall(getCommentMessageDelMethod(), getCallOptions()), request);
    }
  }

  /**
   * Routing keys for MethodHandlers: bindService stores one in each handler, and invoke switches
   * on it. The values must stay distinct and each must match a case in invoke; an ID with no case
   * ends in an AssertionError when a request arrives.
   */
  private static final int METHODID_COMMENT_ADD = 0;
  private static final int METHODID_COMMENT_DEL = 1;
  private static final int METHODID_OPINION_ADD = 2;
  private static final int METHODID_OPINION_DEL = 3;
  private static final int METHODID_COMMENT_BROWSE = 4;
  private static final int METHODID_COMMENT_MESSAGE_LIST = 5;
  private static final int METHODID_COMMENT_MESSAGE_PUSH_LIST = 6;
  private static final int METHODID_COMMENT_MESSAGE_DEL = 7;

  /**
   * One handler class serves every call. It implements all four ServerCalls method shapes, so the
   * same type fits any of the server call adapters, and methodId selects which override of the
   * service runs. serviceImpl is the object that bindService was called on.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final CommentServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(CommentServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point: gRPC calls this once per incoming request with the decoded message. The
     * unchecked casts hold because bindService pairs each ID with the descriptor whose marshaller
     * produces exactly that request type; for example, ID 1 goes with getCommentDelMethod, which
     * decodes a DelRequest.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_COMMENT_ADD:
          serviceImpl.commentAdd((srv.schema.Schema.CommentInfo) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.CommentInfo>) responseObserver);
          break;
        case METHODID_COMMENT_DEL:
          serviceImpl.commentDel((Comment.DelRequest) request,
              (io.grpc.stub.StreamObserver<Comment.Response>) responseObserver);
          break;
        case METHODID_OPINION_ADD:
          serviceImpl.opinionAdd((srv.schema.Schema.CommentInfo) request,
              (io.grpc.stub.StreamObserver<Comment.Response>) responseObserver);
          break;
        case METHODID_OPINION_DEL:
          serviceImpl.opinionDel((Comment.Request) request,
              (io.grpc.stub.StreamObserver<Comment.Response>) responseObserver);
          break;
        case METHODID_COMMENT_BROWSE:
          serviceImpl.commentBrowse((Comment.Request) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.CommentList>) responseObserver);
          break;
        case METHODID_COMMENT_MESSAGE_LIST:
          serviceImpl.commentMessageList((Comment.MsgReq) request,
              (io.grpc.stub.StreamObserver<Comment.MsgRes>) responseObserver);
          break;
        case METHODID_COMMENT_MESSAGE_PUSH_LIST:
          serviceImpl.commentMessagePushList((Comment.PushMsgReq) request,
              (io.grpc.stub.StreamObserver<Comment.MsgRes>) responseObserver);
          break;
        case METHODID_COMMENT_MESSAGE_DEL:
          serviceImpl.commentMessageDel((Comment.MsgReq) request,
              (io.grpc.stub.StreamObserver<Comment.Response>) responseObserver);
          break;
        // Reached only for an ID with no case above; none of the eight IDs that bindService uses
        // lead here.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional-streaming calls. bindService registers
     * every handler through asyncUnaryCall, so nothing routes here, and the switch has only a
     * default.
     */
    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached descriptor of the whole service, holding its name and all eight method descriptors;
   * null until getServiceDescriptor first runs.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters. Holding the class lock while
   * calling those getters cannot deadlock, because Java monitors are reentrant and the getters
   * lock the same class object.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (CommentServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The descriptor is fully built before it is stored, so no thread sees a partial one.
          // This method list must match the handlers that bindService adds, since bindService
          // builds on this descriptor.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getCommentAddMethod())
              .addMethod(getCommentDelMethod())
              .addMethod(getOpinionAddMethod())
              .addMethod(getOpinionDelMethod())
              .addMethod(getCommentBrowseMethod())
              .addMethod(getCommentMessageListMethod())
              .addMethod(getCommentMessagePushListMethod())
              .addMethod(getCommentMessageDelMethod())
              .build();
        }
      }
    }
    return result;
  }
}

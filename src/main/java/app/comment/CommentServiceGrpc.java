/*
 * Provides the client and server wiring over gRPC for a comment service of nine calls, each of
 * them unary. Each call has a lazily built MethodDescriptor that pairs its wire name with
 * protobuf-lite marshallers for its request and response types. The three client stub classes pass
 * those descriptors to a channel. On the server side, CommentServiceImplBase binds the same
 * descriptors to MethodHandlers, which routes each incoming request by an integer method id to the
 * matching handler that a subclass can override. getServiceDescriptor collects all nine
 * descriptors and bindService builds its server definition from that, so the descriptor getters,
 * the id constants, the switch in MethodHandlers and the bindService chain must change together.
 */
package app.comment;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types, and the private constructor below stops it from
 * being instantiated. Callers reach everything through the static descriptor getters, the three
 * stub factories and CommentServiceImplBase.
 */
public final class CommentServiceGrpc {

  private CommentServiceGrpc() {}

  /**
   * Service part of every full method name, used by the RpcMethod annotations and by
   * getServiceDescriptor. The descriptor builders below spell the same text out as a literal, so
   * renaming the service means changing this constant and every literal together.
   */
  public static final String SERVICE_NAME = "srv.comment.CommentService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo,
      srv.schema.Schema.CommentInfo> getCommentAddMethod;

  /**
   * CommentAdd is the one call whose response type equals its request type, CommentInfo.
   * SERVICE_NAME plus '/' plus CommentAdd gives srv.comment.CommentService/CommentAdd, the same
   * string that generateFullMethodName builds below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentAdd",
      requestType = srv.schema.Schema.CommentInfo.class,
      responseType = srv.schema.Schema.CommentInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo,
      srv.schema.Schema.CommentInfo> getCommentAddMethod() {
    // Reads the volatile field once into a local. After the descriptor exists, the fast path costs
    // a single volatile read and returns without taking the lock.
    io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo, srv.schema.Schema.CommentInfo> getCommentAddMethod;
    // First check, made outside the lock. It sees null only until some thread has finished
    // building and publishing the descriptor.
    if ((getCommentAddMethod = CommentServiceGrpc.getCommentAddMethod) == null) {
      // Locks on the class object, the same monitor that every descriptor getter and
      // getServiceDescriptor use, so no two threads build this descriptor at the same time.
      synchronized (CommentServiceGrpc.class) {
        // Second check, made inside the lock. It catches the case where another thread built the
        // descriptor while this one waited, so every caller gets one shared instance instead of a
        // second, equal copy.
        if ((getCommentAddMethod = CommentServiceGrpc.getCommentAddMethod) == null) {
          // The chained assignment sets the local and publishes the descriptor to the volatile
          // field in one statement, and the volatile write makes the fully built object visible to
          // threads that take the lock-free path. Each marshaller uses the CommentInfo default
          // instance as its prototype for parsing bytes. setSampledToLocalTracing marks calls on
          // this method for local trace sampling.
          CommentServiceGrpc.getCommentAddMethod = getCommentAddMethod = 
              io.grpc.MethodDescriptor.<srv.schema.Schema.CommentInfo, srv.schema.Schema.CommentInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "srv.comment.CommentService", "CommentAdd"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CommentInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CommentInfo.getDefaultInstance()))
                  .build();
          }
        }
     }
     // Returns the local rather than the field, which avoids a second volatile read on both the
     // fast and the slow path.
     return getCommentAddMethod;
  }

  /**
   * Cached descriptor for CommentDel, which takes Metrics and answers with ErrorInfo. It stays
   * null until getCommentDelMethod first runs.
   */
  private static volatile io.grpc.MethodDescriptor<app.comment.CommentProto.Metrics,
          app.comment.CommentProto.ErrorInfo> getCommentDelMethod;

  /**
   * Wire name is srv.comment.CommentService/CommentDel, with Metrics as the request and ErrorInfo
   * as the response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentDel",
      requestType = app.comment.CommentProto.Metrics.class,
      responseType = app.comment.CommentProto.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<app.comment.CommentProto.Metrics,
          app.comment.CommentProto.ErrorInfo> getCommentDelMethod() {
    // Uses the same double-checked lazy build as getCommentAddMethod; only the method name and the
    // two message types differ.
    io.grpc.MethodDescriptor<app.comment.CommentProto.Metrics, app.comment.CommentProto.ErrorInfo> getCommentDelMethod;
    if ((getCommentDelMethod = CommentServiceGrpc.getCommentDelMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentDelMethod = CommentServiceGrpc.getCommentDelMethod) == null) {
          // The builder is typed <Metrics, ErrorInfo> and ProtoLiteUtils.marshaller returns a
          // marshaller typed by its prototype. Passing the ErrorInfo default instance as the
          // request marshaller therefore would not compile.
          CommentServiceGrpc.getCommentDelMethod = getCommentDelMethod = 
                  io.grpc.MethodDescriptor.<app.comment.CommentProto.Metrics, app.comment.CommentProto.ErrorInfo>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(generateFullMethodName(
                          "srv.comment.CommentService", "CommentDel"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.Metrics.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.ErrorInfo.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Every call after the first returns this same descriptor object.
    return getCommentDelMethod;
  }

  /**
   * This shares the CommentInfo request type with CommentAdd, but the response is ErrorInfo rather
   * than CommentInfo.
   */
  private static volatile io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo,
          app.comment.CommentProto.ErrorInfo> getOpinionAddMethod;


  /**
   * The wire name opinionAdd starts with a lowercase letter, unlike the calls named Comment….
   * Servers find methods by exact full name, so clients and servers must use this spelling
   * exactly.
   */
  @io.grpc.stub.annotations.RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "opinionAdd",
          requestType = srv.schema.Schema.CommentInfo.class,
          responseType = app.comment.CommentProto.ErrorInfo.class,
          methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo,
          app.comment.CommentProto.ErrorInfo> getOpinionAddMethod() {
    // Same lazy, double-checked build, typed <CommentInfo, ErrorInfo> as the field above declares.
    io.grpc.MethodDescriptor<srv.schema.Schema.CommentInfo, app.comment.CommentProto.ErrorInfo> getOpinionAddMethod;
    if ((getOpinionAddMethod = CommentServiceGrpc.getOpinionAddMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getOpinionAddMethod = CommentServiceGrpc.getOpinionAddMethod) == null) {
          // The literal opinionAdd passed to generateFullMethodName must equal the name in the
          // annotation above, or the annotation and the descriptor would name different methods.
          CommentServiceGrpc.getOpinionAddMethod = getOpinionAddMethod =
                  io.grpc.MethodDescriptor.<srv.schema.Schema.CommentInfo, app.comment.CommentProto.ErrorInfo>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(generateFullMethodName(
                                  "srv.comment.CommentService", "opinionAdd"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  srv.schema.Schema.CommentInfo.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.ErrorInfo.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Returns the shared descriptor, whether it was just built or already cached.
    return getOpinionAddMethod;
  }

  /**
   * Cached descriptor for opinionDel. It takes a Timeline, the same request type CommentBrowse
   * takes, and answers with ErrorInfo.
   */
  private static volatile io.grpc.MethodDescriptor<app.comment.CommentProto.Timeline,
          app.comment.CommentProto.ErrorInfo> getOpinionDelMethod;


  /**
   * Wire name is srv.comment.CommentService/opinionDel, which also starts lowercase and must be
   * matched exactly.
   */
  @io.grpc.stub.annotations.RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "opinionDel",
          requestType = app.comment.CommentProto.Timeline.class,
          responseType = app.comment.CommentProto.ErrorInfo.class,
          methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<app.comment.CommentProto.Timeline,
          app.comment.CommentProto.ErrorInfo> getOpinionDelMethod() {
    // Same double-checked build as the other descriptor getters.
    io.grpc.MethodDescriptor<app.comment.CommentProto.Timeline, app.comment.CommentProto.ErrorInfo> getOpinionDelMethod;
    if ((getOpinionDelMethod = CommentServiceGrpc.getOpinionDelMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getOpinionDelMethod = CommentServiceGrpc.getOpinionDelMethod) == null) {
          // The request marshaller is built from the Timeline default instance and the response
          // marshaller from ErrorInfo, matching the <Timeline, ErrorInfo> builder.
          CommentServiceGrpc.getOpinionDelMethod = getOpinionDelMethod =
                  io.grpc.MethodDescriptor.<app.comment.CommentProto.Timeline, app.comment.CommentProto.ErrorInfo>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(generateFullMethodName(
                                  "srv.comment.CommentService", "opinionDel"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.Timeline.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.ErrorInfo.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Returns the cached opinionDel descriptor.
    return getOpinionDelMethod;
  }

  /**
   * The response is srv.schema.Schema.CommentList, not app.comment.CommentProto.ItemList,
   * which CommentMessageList and CommentMessagePushList use. The two are different classes, so
   * they cannot be swapped in a handler or stub signature.
   */
  private static volatile io.grpc.MethodDescriptor<app.comment.CommentProto.Timeline,
          srv.schema.Schema.CommentList> getCommentBrowseMethod;

  /**
   * Wire name is srv.comment.CommentService/CommentBrowse. Timeline goes in and
   * srv.schema.Schema.CommentList comes out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommentBrowse",
      requestType = app.comment.CommentProto.Timeline.class,
      responseType = srv.schema.Schema.CommentList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<app.comment.CommentProto.Timeline,
          srv.schema.Schema.CommentList> getCommentBrowseMethod() {
    // Same lazy, locked build, typed <Timeline, Schema.CommentList>.
    io.grpc.MethodDescriptor<app.comment.CommentProto.Timeline, srv.schema.Schema.CommentList> getCommentBrowseMethod;
    if ((getCommentBrowseMethod = CommentServiceGrpc.getCommentBrowseMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentBrowseMethod = CommentServiceGrpc.getCommentBrowseMethod) == null) {
          // The response marshaller's prototype is Schema.CommentList.getDefaultInstance(). Only
          // that class satisfies the builder's response type here.
          CommentServiceGrpc.getCommentBrowseMethod = getCommentBrowseMethod = 
                  io.grpc.MethodDescriptor.<app.comment.CommentProto.Timeline, srv.schema.Schema.CommentList>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(generateFullMethodName(
                          "srv.comment.CommentService", "CommentBrowse"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.Timeline.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  srv.schema.Schema.CommentList.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Returns the cached CommentBrowse descriptor.
    return getCommentBrowseMethod;
  }


  /**
   * Cached descriptor for CommentMessageList, which takes a Header and answers with an ItemList.
   */
  private static volatile io.grpc.MethodDescriptor<app.comment.CommentProto.Header,
          app.comment.CommentProto.ItemList> getCommentMessageListMethod;

  /**
   * Wire name is srv.comment.CommentService/CommentMessageList.
   */
  @io.grpc.stub.annotations.RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "CommentMessageList",
          requestType = app.comment.CommentProto.Header.class,
          responseType = app.comment.CommentProto.ItemList.class,
          methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<app.comment.CommentProto.Header,
          app.comment.CommentProto.ItemList> getCommentMessageListMethod() {
    // Same double-checked lazy build as the getters above.
    io.grpc.MethodDescriptor<app.comment.CommentProto.Header, app.comment.CommentProto.ItemList> getCommentMessageListMethod;
    if ((getCommentMessageListMethod = CommentServiceGrpc.getCommentMessageListMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentMessageListMethod = CommentServiceGrpc.getCommentMessageListMethod) == null) {
          // CommentMessageDel below also takes a Header as its request. Two calls that share a
          // request type are told apart by their full method names, never by the payload.
          CommentServiceGrpc.getCommentMessageListMethod = getCommentMessageListMethod =
                  io.grpc.MethodDescriptor.<app.comment.CommentProto.Header, app.comment.CommentProto.ItemList>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(generateFullMethodName(
                                  "srv.comment.CommentService", "CommentMessageList"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.Header.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.ItemList.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Returns the cached CommentMessageList descriptor.
    return getCommentMessageListMethod;
  }

  /**
   * Cached descriptor for CommentMessagePushList. It takes an IdBatch and answers with the same
   * ItemList type that CommentMessageList returns.
   */
  private static volatile io.grpc.MethodDescriptor<app.comment.CommentProto.IdBatch,
          app.comment.CommentProto.ItemList> getCommentMessagePushListMethod;

  /**
   * Wire name is srv.comment.CommentService/CommentMessagePushList.
   */
  @io.grpc.stub.annotations.RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "CommentMessagePushList",
          requestType = app.comment.CommentProto.IdBatch.class,
          responseType = app.comment.CommentProto.ItemList.class,
          methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<app.comment.CommentProto.IdBatch,
          app.comment.CommentProto.ItemList> getCommentMessagePushListMethod() {
    // Same lazy, locked build pattern.
    io.grpc.MethodDescriptor<app.comment.CommentProto.IdBatch, app.comment.CommentProto.ItemList> getCommentMessagePushListMethod;
    if ((getCommentMessagePushListMethod = CommentServiceGrpc.getCommentMessagePushListMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentMessagePushListMethod = CommentServiceGrpc.getCommentMessagePushListMethod) == null) {
          // IdBatch is the request prototype and ItemList the response prototype.
          CommentServiceGrpc.getCommentMessagePushListMethod = getCommentMessagePushListMethod =
                  io.grpc.MethodDescriptor.<app.comment.CommentProto.IdBatch, app.comment.CommentProto.ItemList>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(generateFullMethodName(
                                  "srv.comment.CommentService", "CommentMessagePushList"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.IdBatch.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.ItemList.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Returns the cached CommentMessagePushList descriptor.
    return getCommentMessagePushListMethod;
  }

  /**
   * Cached descriptor for CommentMessageDel, which takes a Header and answers with ErrorInfo.
   */
  private static volatile io.grpc.MethodDescriptor<app.comment.CommentProto.Header,
          app.comment.CommentProto.ErrorInfo> getCommentMessageDelMethod;

  /**
   * Wire name is srv.comment.CommentService/CommentMessageDel.
   */
  @io.grpc.stub.annotations.RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "CommentMessageDel",
          requestType = app.comment.CommentProto.Header.class,
          responseType = app.comment.CommentProto.ErrorInfo.class,
          methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<app.comment.CommentProto.Header,
          app.comment.CommentProto.ErrorInfo> getCommentMessageDelMethod() {
    // Same double-checked build as the other getters.
    io.grpc.MethodDescriptor<app.comment.CommentProto.Header, app.comment.CommentProto.ErrorInfo> getCommentMessageDelMethod;
    if ((getCommentMessageDelMethod = CommentServiceGrpc.getCommentMessageDelMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentMessageDelMethod = CommentServiceGrpc.getCommentMessageDelMethod) == null) {
          // Header is the request prototype and ErrorInfo the response prototype.
          CommentServiceGrpc.getCommentMessageDelMethod = getCommentMessageDelMethod =
                  io.grpc.MethodDescriptor.<app.comment.CommentProto.Header, app.comment.CommentProto.ErrorInfo>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(generateFullMethodName(
                                  "srv.comment.CommentService", "CommentMessageDel"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.Header.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.ErrorInfo.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Returns the cached CommentMessageDel descriptor.
    return getCommentMessageDelMethod;
  }

  /**
   * CommentList takes an IdList and answers with a Forest. Its marshallers below must stay
   * paired with those two types.
   */
  private static volatile io.grpc.MethodDescriptor<app.comment.CommentProto.IdList,
          app.comment.CommentProto.Forest> getCommentListMethod;

  /**
   * Wire name is srv.comment.CommentService/CommentList. This call is distinct from
   * Schema.CommentList, the message type that CommentBrowse returns.
   */
  @io.grpc.stub.annotations.RpcMethod(
          fullMethodName = SERVICE_NAME + '/' + "CommentList",
          requestType = app.comment.CommentProto.IdList.class,
          responseType = app.comment.CommentProto.Forest.class,
          methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<app.comment.CommentProto.IdList,
          app.comment.CommentProto.Forest> getCommentListMethod() {
    // Same lazy, locked build pattern.
    io.grpc.MethodDescriptor<app.comment.CommentProto.IdList, app.comment.CommentProto.Forest> getCommentListMethod;
    if ((getCommentListMethod = CommentServiceGrpc.getCommentListMethod) == null) {
      synchronized (CommentServiceGrpc.class) {
        if ((getCommentListMethod = CommentServiceGrpc.getCommentListMethod) == null) {
          // The request marshaller parses IdList and the response marshaller parses Forest.
          CommentServiceGrpc.getCommentListMethod = getCommentListMethod =
                  io.grpc.MethodDescriptor.<app.comment.CommentProto.IdList, app.comment.CommentProto.Forest>newBuilder()
                          .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                          .setFullMethodName(generateFullMethodName(
                                  "srv.comment.CommentService", "CommentList"))
                          .setSampledToLocalTracing(true)
                          .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.IdList.getDefaultInstance()))
                          .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                  app.comment.CommentProto.Forest.getDefaultInstance()))
                          .build();
        }
      }
    }
    // Returns the cached CommentList descriptor.
    return getCommentListMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static CommentServiceStub newStub(io.grpc.Channel channel) {
    // The new stub starts with default CallOptions on the given channel. The stub only opens calls
    // on that channel and leaves the channel's lifecycle to the caller.
    return new CommentServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static CommentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Each blocking stub method holds the calling thread until the single response or an error
    // arrives.
    return new CommentServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static CommentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Each future stub method returns a ListenableFuture for the one response, or for the call's
    // failure.
    return new CommentServiceFutureStub(channel);
  }

  /**
   * Server-side base class to extend. Every handler here by default replies with an UNIMPLEMENTED
   * status, so a subclass overrides only the calls it serves and the others still end with a
   * status instead of staying open.
   */
  public static abstract class CommentServiceImplBase implements io.grpc.BindableService {

    /**
     * Runs only when a subclass does not override commentAdd. It ignores the request and sends
     * responseObserver the UNIMPLEMENTED status for the CommentAdd descriptor.
     */
    public void commentAdd(srv.schema.Schema.CommentInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CommentInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommentAddMethod(), responseObserver);
    }

    /**
     * An override must finish the call through responseObserver, either with onNext carrying one
     * ErrorInfo followed by onCompleted, or with onError. Until it does, the unary call stays
     * open.
     */
    public void commentDel(app.comment.CommentProto.Metrics request,
        io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommentDelMethod(), responseObserver);
    }

    /**
     * Overrides receive the same CommentInfo request type that commentAdd receives, but they reply
     * with ErrorInfo rather than CommentInfo.
     */
    public void opinionAdd(srv.schema.Schema.CommentInfo request,
                              io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getOpinionAddMethod(), responseObserver);
    }

    /**
     * Takes a Timeline, as commentBrowse does, and replies with ErrorInfo.
     */
    public void opinionDel(app.comment.CommentProto.Timeline request,
                           io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getOpinionDelMethod(), responseObserver);
    }

    /**
     * Replies with srv.schema.Schema.CommentList, not with CommentProto.ItemList.
     */
    public void commentBrowse(app.comment.CommentProto.Timeline request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CommentList> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommentBrowseMethod(), responseObserver);
    }

    /**
     * Header in, ItemList out. The default reports UNIMPLEMENTED for CommentMessageList.
     */
    public void commentMessageList(app.comment.CommentProto.Header request,
           io.grpc.stub.StreamObserver<app.comment.CommentProto.ItemList> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommentMessageListMethod(), responseObserver);
    }

    /**
     * IdBatch in, ItemList out, the same response type as commentMessageList.
     */
    public void commentMessagePushList(app.comment.CommentProto.IdBatch request,
                                   io.grpc.stub.StreamObserver<app.comment.CommentProto.ItemList> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommentMessagePushListMethod(), responseObserver);
    }

    /**
     * Header in, ErrorInfo out, sharing its request type with commentMessageList.
     */
    public void commentMessageDel(app.comment.CommentProto.Header request,
                                   io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommentMessageDelMethod(), responseObserver);
    }

    /**
     * IdList in, Forest out. The default reports UNIMPLEMENTED for CommentList.
     */
    public void commentList(app.comment.CommentProto.IdList request,
           io.grpc.stub.StreamObserver<app.comment.CommentProto.Forest> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommentListMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change how calls are bound. It registers each descriptor with a
     * MethodHandlers that carries this instance and the call's id, and asyncUnaryCall adapts that
     * handler to the server call API.
     */
    @Override
    public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from getServiceDescriptor, and the library's build checks that the methods added
      // here match that descriptor's methods one for one. For example, a request for
      // srv.comment.CommentService/opinionDel reaches the handler built with METHODID_OPINION_DEL,
      // which is 3, and the switch in MethodHandlers sends it to opinionDel.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getCommentAddMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.schema.Schema.CommentInfo,
                srv.schema.Schema.CommentInfo>(
                  this, METHODID_COMMENT_ADD)))
          .addMethod(
            getCommentDelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                  app.comment.CommentProto.Metrics,
                      app.comment.CommentProto.ErrorInfo>(
                      this, METHODID_COMMENT_DEL)))
          .addMethod(
                  getOpinionAddMethod(),
                  io.grpc.stub.ServerCalls.asyncUnaryCall(
                          new MethodHandlers<
                                  srv.schema.Schema.CommentInfo,
                                  app.comment.CommentProto.ErrorInfo>(
                                  this, METHODID_OPINION_ADD)))
          .addMethod(
                  getOpinionDelMethod(),
                  io.grpc.stub.ServerCalls.asyncUnaryCall(
                          new MethodHandlers<
                                  app.comment.CommentProto.Timeline,
                                  app.comment.CommentProto.ErrorInfo>(
                                  this, METHODID_OPINION_DEL)))
          .addMethod(
            getCommentBrowseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                app.comment.CommentProto.Timeline,
                srv.schema.Schema.CommentList>(
                  this, METHODID_COMMENT_BROWSE)))
          .addMethod(
                  getCommentMessageListMethod(),
                  io.grpc.stub.ServerCalls.asyncUnaryCall(
                          new MethodHandlers<
                                  app.comment.CommentProto.Header,
                                  app.comment.CommentProto.ItemList>(
                                  this, METHODID_COMMENT_MESSAGE_LIST)))
          .addMethod(
                  getCommentMessagePushListMethod(),
                  io.grpc.stub.ServerCalls.asyncUnaryCall(
                          new MethodHandlers<
                                  app.comment.CommentProto.IdBatch,
                                  app.comment.CommentProto.ItemList>(
                                  this, METHODID_COMMENT_MESSAGE_PUSH_LIST)))
          .addMethod(
                  getCommentMessageDelMethod(),
                  io.grpc.stub.ServerCalls.asyncUnaryCall(
                          new MethodHandlers<
                                  app.comment.CommentProto.Header,
                                  app.comment.CommentProto.ErrorInfo>(
                                  this, METHODID_COMMENT_MESSAGE_DEL)))
          .addMethod(
                  getCommentListMethod(),
                  io.grpc.stub.ServerCalls.asyncUnaryCall(
                          new MethodHandlers<
                                  app.comment.CommentProto.IdList,
                                  app.comment.CommentProto.Forest>(
                                  this, METHODID_COMMENT_LIST)))
          .build();
    }
  }

  /**
   * Async stub: each call returns at once and reports its outcome later to the supplied
   * StreamObserver. The observer gets onNext with the single response and then onCompleted, or
   * gets onError.
   */
  public static final class CommentServiceStub extends io.grpc.stub.AbstractStub<CommentServiceStub> {
    /**
     * Private, so instances come only from newStub or from build below.
     */
    private CommentServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CommentServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when one of its with… methods, for example a deadline change, needs
     * a copy carrying new CallOptions. It must return the same stub type on the same channel.
     */
    @Override
    protected CommentServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new CommentServiceStub(channel, callOptions);
    }

    /**
     * Opens a new ClientCall for the CommentAdd descriptor using this stub's call options, then
     * sends the request once and half-closes. responseObserver receives the single CommentInfo
     * reply.
     */
    public void commentAdd(srv.schema.Schema.CommentInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CommentInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCommentAddMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Follows the same pattern as commentAdd; only the descriptor and the message types differ,
     * here Metrics in and ErrorInfo out.
     */
    public void commentDel(app.comment.CommentProto.Metrics request,
        io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCommentDelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends a CommentInfo to opinionAdd, and the observer expects ErrorInfo.
     */
    public void opinionAdd(srv.schema.Schema.CommentInfo request,
                              io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getOpinionAddMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends a Timeline to opinionDel, and the observer expects ErrorInfo.
     */
    public void opinionDel(app.comment.CommentProto.Timeline request,
                           io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getOpinionDelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The CommentBrowse reply reaches the observer as Schema.CommentList.
     */
    public void commentBrowse(app.comment.CommentProto.Timeline request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CommentList> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCommentBrowseMethod(), getCallOptions()), request, responseObserver);
    }


    /**
     * Header request; the ItemList reply arrives on the observer.
     */
    public void commentMessageList(app.comment.CommentProto.Header request,
                                     io.grpc.stub.StreamObserver<app.comment.CommentProto.ItemList> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getCommentMessageListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * IdBatch request; the ItemList reply arrives on the observer.
     */
    public void commentMessagePushList(app.comment.CommentProto.IdBatch request,
                                         io.grpc.stub.StreamObserver<app.comment.CommentProto.ItemList> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getCommentMessagePushListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Header request; the ErrorInfo reply arrives on the observer.
     */
    public void commentMessageDel(app.comment.CommentProto.Header request,
                                         io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getCommentMessageDelMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * IdList request; the Forest reply arrives on the observer.
     */
    public void commentList(app.comment.CommentProto.IdList request,
                                     io.grpc.stub.StreamObserver<app.comment.CommentProto.Forest> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
              getChannel().newCall(getCommentListMethod(), getCallOptions()), request, responseObserver);
    }

  }

  /**
   * Blocking stub: each method waits on the calling thread and returns the response, or throws the
   * call's failure as a StatusRuntimeException.
   */
  public static final class CommentServiceBlockingStub extends io.grpc.stub.AbstractStub<CommentServiceBlockingStub> {
    /**
     * Private, so instances come only from newBlockingStub or from build.
     */
    private CommentServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private CommentServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with… methods to get a copy that carries new CallOptions.
     */
    @Override
    protected CommentServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new CommentServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall takes the channel, the descriptor and this stub's options. It returns a
     * CommentInfo, the same type as the request.
     */
    public srv.schema.Schema.CommentInfo commentAdd(srv.schema.Schema.CommentInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCommentAddMethod(), getCallOptions(), request);
    }

    /**
     * Returns ErrorInfo for a Metrics request.
     */
    public app.comment.CommentProto.ErrorInfo commentDel(app.comment.CommentProto.Metrics request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCommentDelMethod(), getCallOptions(), request);
    }

    /**
     * Returns ErrorInfo for a CommentInfo request.
     */
    public app.comment.CommentProto.ErrorInfo opinionAdd(srv.schema.Schema.CommentInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getOpinionAddMethod(), getCallOptions(), request);
    }

    /**
     * Returns ErrorInfo for a Timeline request.
     */
    public app.comment.CommentProto.ErrorInfo opinionDel(app.comment.CommentProto.Timeline request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getOpinionDelMethod(), getCallOptions(), request);
    }

    /**
     * Returns Schema.CommentList for a Timeline request.
     */
    public srv.schema.Schema.CommentList commentBrowse(app.comment.CommentProto.Timeline request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCommentBrowseMethod(), getCallOptions(), request);
    }

    /**
     * Returns ItemList for a Header request.
     */
    public app.comment.CommentProto.ItemList commentMessageList(app.comment.CommentProto.Header request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getCommentMessageListMethod(), getCallOptions(), request);
    }

    /**
     * Returns ItemList for an IdBatch request.
     */
    public app.comment.CommentProto.ItemList commentMessagePushList(app.comment.CommentProto.IdBatch request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getCommentMessagePushListMethod(), getCallOptions(), request);
    }

    /**
     * Returns ErrorInfo for a Header request.
     */
    public app.comment.CommentProto.ErrorInfo commentMessageDel(app.comment.CommentProto.Header request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getCommentMessageDelMethod(), getCallOptions(), request);
    }

    /**
     * Returns Forest for an IdList request.
     */
    public app.comment.CommentProto.Forest commentList(app.comment.CommentProto.IdList request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
              getChannel(), getCommentListMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each method starts the call and returns a ListenableFuture for its single
   * response.
   */
  public static final class CommentServiceFutureStub extends io.grpc.stub.AbstractStub<CommentServiceFutureStub> {
    private CommentServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Private copy constructor, reached only through build.
     */
    private CommentServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with… methods to get a copy that carries new CallOptions.
     */
    @Override
    protected CommentServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new CommentServiceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call immediately, and cancelling the returned future cancels the
     * call.
     */
    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.CommentInfo> commentAdd(
        srv.schema.Schema.CommentInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCommentAddMethod(), getCallOptions()), request);
    }

    /**
     * Future of ErrorInfo for a Metrics request.
     */
    public com.google.common.util.concurrent.ListenableFuture<app.comment.CommentProto.ErrorInfo> commentDel(
        app.comment.CommentProto.Metrics request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCommentDelMethod(), getCallOptions()), request);
    }

    /**
     * Future of ErrorInfo for a CommentInfo request.
     */
    public com.google.common.util.concurrent.ListenableFuture<app.comment.CommentProto.ErrorInfo> opinionAdd(
            srv.schema.Schema.CommentInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getOpinionAddMethod(), getCallOptions()), request);
    }

    /**
     * Future of ErrorInfo for a Timeline request.
     */
    public com.google.common.util.concurrent.ListenableFuture<app.comment.CommentProto.ErrorInfo> opinionDel(
            app.comment.CommentProto.Timeline request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getOpinionDelMethod(), getCallOptions()), request);
    }

    /**
     * Future of Schema.CommentList for a Timeline request.
     */
    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.CommentList> commentBrowse(
        app.comment.CommentProto.Timeline request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCommentBrowseMethod(), getCallOptions()), request);
    }

    /**
     * Future of ItemList for a Header request.
     */
    public com.google.common.util.concurrent.ListenableFuture<app.comment.CommentProto.ItemList> commentMessageList(
            app.comment.CommentProto.Header request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getCommentMessageListMethod(), getCallOptions()), request);
    }

    /**
     * Future of ItemList for an IdBatch request.
     */
    public com.google.common.util.concurrent.ListenableFuture<app.comment.CommentProto.ItemList> commentMessagePushList(
            app.comment.CommentProto.IdBatch request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getCommentMessagePushListMethod(), getCallOptions()), request);
    }

    /**
     * Future of ErrorInfo for a Header request.
     */
    public com.google.common.util.concurrent.ListenableFuture<app.comment.CommentProto.ErrorInfo> commentMessageDel(
            app.comment.CommentProto.Header request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getCommentMessageDelMethod(), getCallOptions()), request);
    }

    /**
     * Future of Forest for an IdList request.
     */
    public com.google.common.util.concurrent.ListenableFuture<app.comment.CommentProto.Forest> commentList(
            app.comment.CommentProto.IdList request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
              getChannel().newCall(getCommentListMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that bindService stores in each MethodHandlers and that invoke switches on, one per call,
   * with values from 0 to 8. They serve as case labels in one switch, so two equal values would
   * not compile.
   */
  private static final int METHODID_COMMENT_ADD = 0;
  private static final int METHODID_COMMENT_DEL = 1;
  /**
   * CommentBrowse is 4, while opinionAdd is 2 and opinionDel is 3 further down. The order of
   * declaration says nothing about the numbers.
   */
  private static final int METHODID_COMMENT_BROWSE = 4;
  private static final int METHODID_COMMENT_MESSAGE_LIST = 5;
  private static final int METHODID_OPINION_ADD = 2;
  private static final int METHODID_OPINION_DEL = 3;
  private static final int METHODID_COMMENT_MESSAGE_PUSH_LIST = 6;
  private static final int METHODID_COMMENT_MESSAGE_DEL = 7;
  private static final int METHODID_COMMENT_LIST = 8;

  /**
   * Adapter between the server call interfaces and CommentServiceImplBase. bindService creates one
   * instance per call, holding the service implementation and a method id. It implements all four
   * handler shapes, but bindService wraps every instance with asyncUnaryCall, so only the unary
   * invoke is reached.
   */
  private static final class MethodHandlers<Req, Resp> implements
          io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose handler methods invoke calls. It is the same object for all nine
     * handlers built by one bindService call.
     */
    private final CommentServiceImplBase serviceImpl;
    /**
     * Selects the branch in invoke and must be one of the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(CommentServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Runs once per incoming unary request. The unchecked casts rely on bindService pairing each
     * id with the matching types, for example id 8 with IdList and Forest. If an id were paired
     * with another call's types, the request cast would fail with ClassCastException at run time
     * instead of at compile time.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id fixed at construction. Each branch casts to that call's concrete
      // request and response types and passes both to the overridable handler.
      switch (methodId) {
        case METHODID_COMMENT_ADD:
          serviceImpl.commentAdd((srv.schema.Schema.CommentInfo) request,
                  (io.grpc.stub.StreamObserver<srv.schema.Schema.CommentInfo>) responseObserver);
          break;
        case METHODID_COMMENT_DEL:
          serviceImpl.commentDel((app.comment.CommentProto.Metrics) request,
                  (io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo>) responseObserver);
          break;
        case METHODID_OPINION_ADD:
          serviceImpl.opinionAdd((srv.schema.Schema.CommentInfo) request,
                  (io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo>) responseObserver);
          break;
        case METHODID_OPINION_DEL:
          serviceImpl.opinionDel((app.comment.CommentProto.Timeline) request,
                  (io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo>) responseObserver);
          break;
        case METHODID_COMMENT_BROWSE:
          serviceImpl.commentBrowse((app.comment.CommentProto.Timeline) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.CommentList>) responseObserver);
          break;
        case METHODID_COMMENT_MESSAGE_LIST:
          serviceImpl.commentMessageList((app.comment.CommentProto.Header) request,
                  (io.grpc.stub.StreamObserver<app.comment.CommentProto.ItemList>) responseObserver);
          break;
        case METHODID_COMMENT_MESSAGE_PUSH_LIST:
          serviceImpl.commentMessagePushList((app.comment.CommentProto.IdBatch) request,
                  (io.grpc.stub.StreamObserver<app.comment.CommentProto.ItemList>) responseObserver);
          break;
        case METHODID_COMMENT_MESSAGE_DEL:
          serviceImpl.commentMessageDel((app.comment.CommentProto.Header) request,
                  (io.grpc.stub.StreamObserver<app.comment.CommentProto.ErrorInfo>) responseObserver);
          break;
        // CommentList, id 8, passes an IdList, and the handler must answer with Forest.
        case METHODID_COMMENT_LIST:
          serviceImpl.commentList((app.comment.CommentProto.IdList) request,
                  (io.grpc.stub.StreamObserver<app.comment.CommentProto.Forest>) responseObserver);
          break;
        // Reached only for an id that has no case above.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional-streaming calls, which return a request
     * observer. None of the nine calls streams, so the switch has no cases and any call to this
     * method throws AssertionError.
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
   * Lazily built descriptor that lists all nine calls under SERVICE_NAME. Once it is set, readers
   * get it without locking.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked build as the descriptor getters. The getters it calls lock the
   * class monitor that is already held here, which works because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (CommentServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adds all nine descriptors. The library rejects a method whose service part differs
          // from SERVICE_NAME, and rejects a name added twice.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getCommentAddMethod())
              .addMethod(getCommentDelMethod())
              .addMethod(getOpinionAddMethod())
              .addMethod(getOpinionDelMethod())
              .addMethod(getCommentBrowseMethod())
                  .addMethod(getCommentMessageListMethod())
                          .addMethod(getCommentMessagePushListMethod())
                          .addMethod(getCommentMessageDelMethod())
                          .addMethod(getCommentListMethod())
              .build();
        }
      }
    }
    // Returns the local copy, which avoids a second volatile read.
    return result;
  }
}

/*
 * Builds the gRPC bindings for a service of 16 unary methods: one lazily created MethodDescriptor
 * per method, a ServiceDescriptor listing them, three client stubs and an abstract server base. A
 * client stub method fetches the cached descriptor, opens a call on its channel with its
 * CallOptions, and hands the request to ClientCalls, which encodes it with the descriptor's
 * protobuf-lite marshallers. On the server, bindService pairs each descriptor with a
 * MethodHandlers holding an integer ID, and that handler's switch casts the decoded request and
 * forwards it to the matching override. Descriptors sit in static volatile fields that are filled
 * under the class monitor on first use, so no call order is needed.
 */
package service.operating;

/**
 * Client stubs, the server base class and the cached method descriptors for the service named by
 * SERVICE_NAME. It has 16 methods, each built with MethodType.UNARY.
 */
public final class MomentServiceGrpc {

  /**
   * Private and never called inside the class, so no instance is ever made. Everything is reached
   * through the static members and the nested stub and base classes.
   */
  private MomentServiceGrpc() {}

  public static final String SERVICE_NAME = "srv.operating.OperatingService";

  /**
   * Null until getMomentListMethod first runs. After that it holds the one descriptor that all
   * three stubs, the server registration and the service descriptor use. It is written only inside
   * the synchronized block, and volatile makes that write visible to threads that later read the
   * field without taking the lock.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest,
      srv.operating.Operating.MomentsResp> momentListMethod;

  /**
   * The fullMethodName here and the name passed to generateFullMethodName(SERVICE_NAME, "MomentList") below are written
   * separately, so they must be kept as the same string by hand.
   */
  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentList",
      requestType = srv.operating.Operating.OpRequest.class,
      responseType = srv.operating.Operating.MomentsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest,
      srv.operating.Operating.MomentsResp> getMomentListMethod() {
    // The local copy lets the method read the volatile field once on the common path and return
    // that value, instead of reading the field a second time after the null check.
    io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest, srv.operating.Operating.MomentsResp> momentListMethod;
    // Fast path: once the descriptor exists, callers return it here without taking any lock.
    if ((momentListMethod = MomentServiceGrpc.momentListMethod) == null) {
      // The lock is the class object, which all 16 descriptor getters and getServiceDescriptor
      // share. As a result, only one descriptor of any kind is built at a time across the whole
      // class.
      synchronized (MomentServiceGrpc.class) {
        // Second check under the lock. A thread that waited here while another thread built the
        // descriptor sees the finished one and skips building. Without this check, two threads
        // racing on first use would each build a descriptor, and the first caller could keep an
        // instance different from the one cached in the field.
        if ((momentListMethod = MomentServiceGrpc.momentListMethod) == null) {
          // Assigns the field and the local in one expression. The field is volatile and written
          // only after build() returns, so no other thread can see a partly built descriptor.
          // MomentList and MomentUserList have the same request and response types, so the name
          // string is the only thing telling them apart.
          MomentServiceGrpc.momentListMethod = momentListMethod =
              io.grpc.MethodDescriptor.<srv.operating.Operating.OpRequest, srv.operating.Operating.MomentsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.OpRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.MomentsResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Every call after the first returns this same instance, so the MomentList entries in
    // getServiceDescriptor and bindService refer to one object.
    return momentListMethod;
  }

  /**
   * Request StatusInfo and response Response both come from OperatingProto, unlike MomentList's
   * pair. This getter, the three stub signatures, the ImplBase method and the cast in
   * MethodHandlers.invoke must all name this same pair of types.
   */
  private static volatile io.grpc.MethodDescriptor<service.operating.OperatingProto.StatusInfo,
      service.operating.OperatingProto.Response> momentBrowseMethod;

  /**
   * The annotation's name and the generateFullMethodName(SERVICE_NAME, "MomentBrowse") argument must stay identical.
   */
  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentBrowse",
      requestType = service.operating.OperatingProto.StatusInfo.class,
      responseType = service.operating.OperatingProto.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<service.operating.OperatingProto.StatusInfo,
      service.operating.OperatingProto.Response> getMomentBrowseMethod() {
    // getMomentBrowseMethod may run before or after any other getter. Each getter builds only its
    // own descriptor and reads no other descriptor field.
    io.grpc.MethodDescriptor<service.operating.OperatingProto.StatusInfo, service.operating.OperatingProto.Response> momentBrowseMethod;
    if ((momentBrowseMethod = MomentServiceGrpc.momentBrowseMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentBrowseMethod = MomentServiceGrpc.momentBrowseMethod) == null) {
          // ProtoLiteUtils.marshaller takes a default message instance and uses that type's parser
          // to decode incoming bytes, so each side parses with the message type named here.
          // setSampledToLocalTracing(true) marks the method for local tracing sampling and does
          // not change what goes over the wire.
          MomentServiceGrpc.momentBrowseMethod = momentBrowseMethod =
              io.grpc.MethodDescriptor.<service.operating.OperatingProto.StatusInfo, service.operating.OperatingProto.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentBrowse"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.StatusInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.Response.getDefaultInstance()))
              .build();
        }
      }
    }
    // The annotation above is metadata on the getter. The name actually used for calls is the one
    // passed to setFullMethodName in the builder.
    return momentBrowseMethod;
  }

  /**
   * Cached descriptor for MomentDetail. Its request type, Base, is also used by MomentDel.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.Base,
      srv.schema.Schema.MomentInfo> momentDetailMethod;

  /**
   * MomentDetail and MomentDel both take Base, so a mistake in this name string would
   * still compile and send requests to the other method.
   */
  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentDetail",
      requestType = srv.operating.Operating.Base.class,
      responseType = srv.schema.Schema.MomentInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.Base,
      srv.schema.Schema.MomentInfo> getMomentDetailMethod() {
    io.grpc.MethodDescriptor<srv.operating.Operating.Base, srv.schema.Schema.MomentInfo> momentDetailMethod;
    if ((momentDetailMethod = MomentServiceGrpc.momentDetailMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentDetailMethod = MomentServiceGrpc.momentDetailMethod) == null) {
          // The response marshaller is built from MomentInfo, the same type that MomentPost takes
          // and returns. A MomentInfo received from this method can therefore be passed directly
          // to the MomentPost stub methods without conversion.
          MomentServiceGrpc.momentDetailMethod = momentDetailMethod =
              io.grpc.MethodDescriptor.<srv.operating.Operating.Base, srv.schema.Schema.MomentInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentDetail"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.Base.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.MomentInfo.getDefaultInstance()))
              .build();
        }
      }
    }
    // After this returns, the descriptor can be handed to any channel's newCall. It holds no
    // channel or connection state of its own.
    return momentDetailMethod;
  }

  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest,
      srv.operating.Operating.MomentsResp> momentUserListMethod;

  /**
   * MomentUserList uses the same OpRequest to MomentsResp types as MomentList. The string
   * "MomentUserList", here and in the .b call below, is the only difference between the two
   * descriptors.
   */
  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentUserList",
      requestType = srv.operating.Operating.OpRequest.class,
      responseType = srv.operating.Operating.MomentsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest,
      srv.operating.Operating.MomentsResp> getMomentUserListMethod() {
    io.grpc.MethodDescriptor<srv.operating.Operating.OpRequest, srv.operating.Operating.MomentsResp> momentUserListMethod;
    if ((momentUserListMethod = MomentServiceGrpc.momentUserListMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentUserListMethod = MomentServiceGrpc.momentUserListMethod) == null) {
          // Only the string literal distinguishes this builder from the MomentList one. If it were
          // changed to "MomentList", both descriptors would carry the same full name, and building
          // the ServiceDescriptor in getServiceDescriptor would reject the duplicate name.
          MomentServiceGrpc.momentUserListMethod = momentUserListMethod =
              io.grpc.MethodDescriptor.<srv.operating.Operating.OpRequest, srv.operating.Operating.MomentsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentUserList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.OpRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.MomentsResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentUserListMethod;
  }

  /**
   * SessionInfo and Batch appear only in MomentUserBrowse. No other descriptor in the class takes
   * or returns either type.
   */
  private static volatile io.grpc.MethodDescriptor<service.operating.OperatingProto.SessionInfo,
      service.operating.OperatingProto.Batch> momentUserBrowseMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentUserBrowse",
      requestType = service.operating.OperatingProto.SessionInfo.class,
      responseType = service.operating.OperatingProto.Batch.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<service.operating.OperatingProto.SessionInfo,
      service.operating.OperatingProto.Batch> getMomentUserBrowseMethod() {
    io.grpc.MethodDescriptor<service.operating.OperatingProto.SessionInfo, service.operating.OperatingProto.Batch> momentUserBrowseMethod;
    if ((momentUserBrowseMethod = MomentServiceGrpc.momentUserBrowseMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentUserBrowseMethod = MomentServiceGrpc.momentUserBrowseMethod) == null) {
          MomentServiceGrpc.momentUserBrowseMethod = momentUserBrowseMethod =
              io.grpc.MethodDescriptor.<service.operating.OperatingProto.SessionInfo, service.operating.OperatingProto.Batch>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentUserBrowse"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.SessionInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.Batch.getDefaultInstance()))
              .build();
        }
      }
    }
    // A built MethodDescriptor is immutable, so once published through the volatile field it can
    // be shared by every thread without further locking.
    return momentUserBrowseMethod;
  }

  /**
   * Cached descriptor for MomentPost, whose request and response are both Schema.MomentInfo.
   */
  private static volatile io.grpc.MethodDescriptor<srv.schema.Schema.MomentInfo,
      srv.schema.Schema.MomentInfo> momentPostMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentPost",
      requestType = srv.schema.Schema.MomentInfo.class,
      responseType = srv.schema.Schema.MomentInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.schema.Schema.MomentInfo,
      srv.schema.Schema.MomentInfo> getMomentPostMethod() {
    io.grpc.MethodDescriptor<srv.schema.Schema.MomentInfo, srv.schema.Schema.MomentInfo> momentPostMethod;
    if ((momentPostMethod = MomentServiceGrpc.momentPostMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentPostMethod = MomentServiceGrpc.momentPostMethod) == null) {
          // Both marshallers come from the same MomentInfo default instance. Because request and
          // response are one type, the generic parameters cannot tell these two calls apart, so
          // both must keep naming MomentInfo.
          MomentServiceGrpc.momentPostMethod = momentPostMethod =
              io.grpc.MethodDescriptor.<srv.schema.Schema.MomentInfo, srv.schema.Schema.MomentInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentPost"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.MomentInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.MomentInfo.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentPostMethod;
  }

  /**
   * Operation in and Reply out. MomentRelease is the only method that uses either type.
   */
  private static volatile io.grpc.MethodDescriptor<service.operating.OperatingProto.Operation,
      service.operating.OperatingProto.Reply> momentReleaseMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentRelease",
      requestType = service.operating.OperatingProto.Operation.class,
      responseType = service.operating.OperatingProto.Reply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<service.operating.OperatingProto.Operation,
      service.operating.OperatingProto.Reply> getMomentReleaseMethod() {
    io.grpc.MethodDescriptor<service.operating.OperatingProto.Operation, service.operating.OperatingProto.Reply> momentReleaseMethod;
    if ((momentReleaseMethod = MomentServiceGrpc.momentReleaseMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentReleaseMethod = MomentServiceGrpc.momentReleaseMethod) == null) {
          MomentServiceGrpc.momentReleaseMethod = momentReleaseMethod =
              io.grpc.MethodDescriptor.<service.operating.OperatingProto.Operation, service.operating.OperatingProto.Reply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentRelease"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.Operation.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.Reply.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentReleaseMethod;
  }

  /**
   * Operating.Response is a different class from OperatingProto.Response, which MomentBrowse
   * returns. The two share a simple name, and importing both by that simple name would not
   * compile, so this file writes every type with its full package path.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.Base,
      srv.operating.Operating.Response> momentDelMethod;

  /**
   * MomentDel takes Base, while MomentDelete takes Marker2. The two names differ only by a
   * suffix, so check both the annotation and the .b call when editing either one.
   */
  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentDel",
      requestType = srv.operating.Operating.Base.class,
      responseType = srv.operating.Operating.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.Base,
      srv.operating.Operating.Response> getMomentDelMethod() {
    io.grpc.MethodDescriptor<srv.operating.Operating.Base, srv.operating.Operating.Response> momentDelMethod;
    if ((momentDelMethod = MomentServiceGrpc.momentDelMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentDelMethod = MomentServiceGrpc.momentDelMethod) == null) {
          MomentServiceGrpc.momentDelMethod = momentDelMethod =
              io.grpc.MethodDescriptor.<srv.operating.Operating.Base, srv.operating.Operating.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentDel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.Base.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.Response.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentDelMethod;
  }

  /**
   * CodeText appears nowhere else in the class, so any CodeText result held by a caller came from
   * MomentDelete.
   */
  private static volatile io.grpc.MethodDescriptor<service.operating.OperatingProto.Marker2,
      service.operating.OperatingProto.CodeText> momentDeleteMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentDelete",
      requestType = service.operating.OperatingProto.Marker2.class,
      responseType = service.operating.OperatingProto.CodeText.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<service.operating.OperatingProto.Marker2,
      service.operating.OperatingProto.CodeText> getMomentDeleteMethod() {
    io.grpc.MethodDescriptor<service.operating.OperatingProto.Marker2, service.operating.OperatingProto.CodeText> momentDeleteMethod;
    if ((momentDeleteMethod = MomentServiceGrpc.momentDeleteMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentDeleteMethod = MomentServiceGrpc.momentDeleteMethod) == null) {
          MomentServiceGrpc.momentDeleteMethod = momentDeleteMethod =
              io.grpc.MethodDescriptor.<service.operating.OperatingProto.Marker2, service.operating.OperatingProto.CodeText>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentDelete"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.Marker2.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.CodeText.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentDeleteMethod;
  }

  /**
   * Cached descriptor for MomentCoverChange, whose request and response are both CoversInfo.
   */
  private static volatile io.grpc.MethodDescriptor<srv.schema.Schema.CoversInfo,
      srv.schema.Schema.CoversInfo> momentCoverChangeMethod;

  /**
   * Request and response share CoversInfo, so the type parameters cannot catch a swapped
   * marshaller.
   */
  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentCoverChange",
      requestType = srv.schema.Schema.CoversInfo.class,
      responseType = srv.schema.Schema.CoversInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.schema.Schema.CoversInfo,
      srv.schema.Schema.CoversInfo> getMomentCoverChangeMethod() {
    io.grpc.MethodDescriptor<srv.schema.Schema.CoversInfo, srv.schema.Schema.CoversInfo> momentCoverChangeMethod;
    if ((momentCoverChangeMethod = MomentServiceGrpc.momentCoverChangeMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentCoverChangeMethod = MomentServiceGrpc.momentCoverChangeMethod) == null) {
          MomentServiceGrpc.momentCoverChangeMethod = momentCoverChangeMethod =
              io.grpc.MethodDescriptor.<srv.schema.Schema.CoversInfo, srv.schema.Schema.CoversInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentCoverChange"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CoversInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CoversInfo.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentCoverChangeMethod;
  }

  /**
   * Cached descriptor for MomentCoverQuery. It returns the same CoversInfo type that
   * MomentCoverChange takes and returns.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.CoverReq,
      srv.schema.Schema.CoversInfo> momentCoverQueryMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentCoverQuery",
      requestType = srv.operating.Operating.CoverReq.class,
      responseType = srv.schema.Schema.CoversInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.CoverReq,
      srv.schema.Schema.CoversInfo> getMomentCoverQueryMethod() {
    // CoverReq is the only request type here that comes from Operating and is paired with a
    // response from Schema. The two marshallers are built from default instances of classes in
    // different outer types.
    io.grpc.MethodDescriptor<srv.operating.Operating.CoverReq, srv.schema.Schema.CoversInfo> momentCoverQueryMethod;
    if ((momentCoverQueryMethod = MomentServiceGrpc.momentCoverQueryMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentCoverQueryMethod = MomentServiceGrpc.momentCoverQueryMethod) == null) {
          MomentServiceGrpc.momentCoverQueryMethod = momentCoverQueryMethod =
              io.grpc.MethodDescriptor.<srv.operating.Operating.CoverReq, srv.schema.Schema.CoversInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentCoverQuery"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.CoverReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.schema.Schema.CoversInfo.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentCoverQueryMethod;
  }

  /**
   * AlbumReq and AlbumRes belong only to MomentAlbumIndex.
   */
  private static volatile io.grpc.MethodDescriptor<srv.operating.Operating.AlbumReq,
      srv.operating.Operating.AlbumRes> momentAlbumIndexMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentAlbumIndex",
      requestType = srv.operating.Operating.AlbumReq.class,
      responseType = srv.operating.Operating.AlbumRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<srv.operating.Operating.AlbumReq,
      srv.operating.Operating.AlbumRes> getMomentAlbumIndexMethod() {
    io.grpc.MethodDescriptor<srv.operating.Operating.AlbumReq, srv.operating.Operating.AlbumRes> momentAlbumIndexMethod;
    if ((momentAlbumIndexMethod = MomentServiceGrpc.momentAlbumIndexMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentAlbumIndexMethod = MomentServiceGrpc.momentAlbumIndexMethod) == null) {
          MomentServiceGrpc.momentAlbumIndexMethod = momentAlbumIndexMethod =
              io.grpc.MethodDescriptor.<srv.operating.Operating.AlbumReq, srv.operating.Operating.AlbumRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentAlbumIndex"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.AlbumReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.operating.Operating.AlbumRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentAlbumIndexMethod;
  }

  /**
   * RequestHeader in and RequestIdMessage out. MomentStayDuring is the only method that uses them.
   */
  private static volatile io.grpc.MethodDescriptor<service.operating.OperatingProto.RequestHeader,
      service.operating.OperatingProto.RequestIdMessage> momentStayDuringMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentStayDuring",
      requestType = service.operating.OperatingProto.RequestHeader.class,
      responseType = service.operating.OperatingProto.RequestIdMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<service.operating.OperatingProto.RequestHeader,
      service.operating.OperatingProto.RequestIdMessage> getMomentStayDuringMethod() {
    io.grpc.MethodDescriptor<service.operating.OperatingProto.RequestHeader, service.operating.OperatingProto.RequestIdMessage> momentStayDuringMethod;
    if ((momentStayDuringMethod = MomentServiceGrpc.momentStayDuringMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentStayDuringMethod = MomentServiceGrpc.momentStayDuringMethod) == null) {
          MomentServiceGrpc.momentStayDuringMethod = momentStayDuringMethod =
              io.grpc.MethodDescriptor.<service.operating.OperatingProto.RequestHeader, service.operating.OperatingProto.RequestIdMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentStayDuring"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.RequestHeader.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.RequestIdMessage.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentStayDuringMethod;
  }

  /**
   * UidMessage in and ContentMessage out, used only by MomentNotice.
   */
  private static volatile io.grpc.MethodDescriptor<service.operating.OperatingProto.UidMessage,
      service.operating.OperatingProto.ContentMessage> momentNoticeMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentNotice",
      requestType = service.operating.OperatingProto.UidMessage.class,
      responseType = service.operating.OperatingProto.ContentMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<service.operating.OperatingProto.UidMessage,
      service.operating.OperatingProto.ContentMessage> getMomentNoticeMethod() {
    io.grpc.MethodDescriptor<service.operating.OperatingProto.UidMessage, service.operating.OperatingProto.ContentMessage> momentNoticeMethod;
    if ((momentNoticeMethod = MomentServiceGrpc.momentNoticeMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentNoticeMethod = MomentServiceGrpc.momentNoticeMethod) == null) {
          MomentServiceGrpc.momentNoticeMethod = momentNoticeMethod =
              io.grpc.MethodDescriptor.<service.operating.OperatingProto.UidMessage, service.operating.OperatingProto.ContentMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentNotice"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.UidMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.ContentMessage.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentNoticeMethod;
  }

  /**
   * Setting in and Item out, used only by MomentParseUrl.
   */
  private static volatile io.grpc.MethodDescriptor<service.operating.OperatingProto.Setting,
      service.operating.OperatingProto.Item> momentParseUrlMethod;

  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentParseUrl",
      requestType = service.operating.OperatingProto.Setting.class,
      responseType = service.operating.OperatingProto.Item.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<service.operating.OperatingProto.Setting,
      service.operating.OperatingProto.Item> getMomentParseUrlMethod() {
    io.grpc.MethodDescriptor<service.operating.OperatingProto.Setting, service.operating.OperatingProto.Item> momentParseUrlMethod;
    if ((momentParseUrlMethod = MomentServiceGrpc.momentParseUrlMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentParseUrlMethod = MomentServiceGrpc.momentParseUrlMethod) == null) {
          MomentServiceGrpc.momentParseUrlMethod = momentParseUrlMethod =
              io.grpc.MethodDescriptor.<service.operating.OperatingProto.Setting, service.operating.OperatingProto.Item>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentParseUrl"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.Setting.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.Item.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentParseUrlMethod;
  }

  /**
   * IntListMessage in and PageReply out, used only by MomentHasData. It carries method ID 15 and
   * is the last entry in both getServiceDescriptor and bindService.
   */
  private static volatile io.grpc.MethodDescriptor<service.operating.OperatingProto.IntListMessage,
      service.operating.OperatingProto.PageReply> momentHasDataMethod;

  /**
   * This is one of 16 getters with the same shape. Adding a method means adding a field, a getter
   * like this one, an ImplBase method, a method in each of the three stubs, a METHODID constant, a
   * switch case in invoke, an addMethod in bindService and an addMethod in getServiceDescriptor.
   * Leaving out either addMethod breaks the match between the service descriptor and the server's
   * registration.
   */
  @io.grpc.stub.annotations.RpcMethod(fullMethodName = SERVICE_NAME + '/' + "MomentHasData",
      requestType = service.operating.OperatingProto.IntListMessage.class,
      responseType = service.operating.OperatingProto.PageReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<service.operating.OperatingProto.IntListMessage,
      service.operating.OperatingProto.PageReply> getMomentHasDataMethod() {
    io.grpc.MethodDescriptor<service.operating.OperatingProto.IntListMessage, service.operating.OperatingProto.PageReply> momentHasDataMethod;
    if ((momentHasDataMethod = MomentServiceGrpc.momentHasDataMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentHasDataMethod = MomentServiceGrpc.momentHasDataMethod) == null) {
          MomentServiceGrpc.momentHasDataMethod = momentHasDataMethod =
              io.grpc.MethodDescriptor.<service.operating.OperatingProto.IntListMessage, service.operating.OperatingProto.PageReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentHasData"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.IntListMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  service.operating.OperatingProto.PageReply.getDefaultInstance()))
              .build();
        }
      }
    }
    return momentHasDataMethod;
  }

  /**
   * Creates a new async stub.
   */
  public static MomentServiceStub newStub(io.grpc.Channel channel) {
    // Each call makes a new stub around the given channel with default CallOptions. Per-call
    // settings such as deadlines are added later through the stub's with... methods, which return
    // configured copies.
    return new MomentServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub.
   */
  public static MomentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The returned stub's methods block the calling thread until the response arrives or the call
    // fails.
    return new MomentServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub.
   */
  public static MomentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The returned stub's methods return at once with a ListenableFuture that completes with the
    // response or fails with the call's error status.
    return new MomentServiceFutureStub(channel);
  }

  /**
   * Abstract, but without abstract methods. A subclass overrides only the calls it serves, and
   * every other method keeps its default body, which answers with UNIMPLEMENTED. Because it is a
   * BindableService, an instance can be handed to a gRPC server builder, which calls bindService
   * to get the table that routes incoming calls to these methods.
   */
  public static abstract class MomentServiceImplBase implements io.grpc.BindableService {

    public void momentList(srv.operating.Operating.OpRequest request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp> responseObserver) {
      // The default body does not read the request. It passes the method's descriptor and the
      // observer to ServerCalls.asyncUnimplementedUnaryCall, and overriding the method replaces this.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentListMethod(), responseObserver);
    }

    /**
     * As in every default here, the request is ignored and the call is closed with an
     * UNIMPLEMENTED status instead of a response. An override must end the unary call itself, by
     * calling onNext once followed by onCompleted, or by calling onError alone, on
     * responseObserver.
     */
    public void momentBrowse(service.operating.OperatingProto.StatusInfo request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentBrowseMethod(), responseObserver);
    }

    /**
     * An override receives the request already parsed by the Base marshaller built in
     * getMomentDetailMethod.
     */
    public void momentDetail(srv.operating.Operating.Base request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentDetailMethod(), responseObserver);
    }

    /**
     * Takes the same OpRequest and answers with the same MomentsResp as momentList. The two are
     * reached through separate method IDs, 0 and 3, and never through the request's contents.
     */
    public void momentUserList(srv.operating.Operating.OpRequest request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentUserListMethod(), responseObserver);
    }

    /**
     * Overriding one method leaves the others untouched. Each one keeps its UNIMPLEMENTED default
     * until a subclass overrides it.
     */
    public void momentUserBrowse(service.operating.OperatingProto.SessionInfo request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.Batch> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentUserBrowseMethod(), responseObserver);
    }

    /**
     * The parameter and the reply are both MomentInfo. An override sends its reply object through
     * onNext, and the client receives that object, not the request it sent.
     */
    public void momentPost(srv.schema.Schema.MomentInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentPostMethod(), responseObserver);
    }

    public void momentRelease(service.operating.OperatingProto.Operation request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.Reply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentReleaseMethod(), responseObserver);
    }

    /**
     * momentDel and momentDetail both take Base. MethodHandlers.invoke chooses between them only
     * by method ID and never inspects the request.
     */
    public void momentDel(srv.operating.Operating.Base request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.Response> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentDelMethod(), responseObserver);
    }

    /**
     * Not linked to momentDel in any way: it has its own descriptor, its own ID (8), and its own
     * request and response types.
     */
    public void momentDelete(service.operating.OperatingProto.Marker2 request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.CodeText> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentDeleteMethod(), responseObserver);
    }

    /**
     * Both the parameter and the reply are CoversInfo. The reply reaches the client only through
     * onNext on this observer.
     */
    public void momentCoverChange(srv.schema.Schema.CoversInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentCoverChangeMethod(), responseObserver);
    }

    public void momentCoverQuery(srv.operating.Operating.CoverReq request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentCoverQueryMethod(), responseObserver);
    }

    public void momentAlbumIndex(srv.operating.Operating.AlbumReq request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.AlbumRes> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentAlbumIndexMethod(), responseObserver);
    }

    public void momentStayDuring(service.operating.OperatingProto.RequestHeader request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.RequestIdMessage> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentStayDuringMethod(), responseObserver);
    }

    public void momentNotice(service.operating.OperatingProto.UidMessage request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.ContentMessage> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentNoticeMethod(), responseObserver);
    }

    public void momentParseUrl(service.operating.OperatingProto.Setting request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.Item> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentParseUrlMethod(), responseObserver);
    }

    /**
     * The last of the 16 defaults, matching ID 15 and the final addMethod in bindService.
     */
    public void momentHasData(service.operating.OperatingProto.IntListMessage request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.PageReply> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMomentHasDataMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change the registration table. Each call builds new
     * MethodHandlers objects but reuses the cached method descriptors and the cached
     * ServiceDescriptor, and every handler holds this instance, so one object serves all 16
     * methods. The builder is given getServiceDescriptor(), and its build() rejects a definition
     * that adds a method the descriptor does not list or leaves out one it does list.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The descriptor from getServiceDescriptor() and the 16 .addMethod(...) registrations below list the
      // same methods in the same order.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getMomentListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.operating.Operating.OpRequest,
                srv.operating.Operating.MomentsResp>(
                  this, METHODID_MOMENT_LIST)))
          .addMethod(
            getMomentBrowseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                service.operating.OperatingProto.StatusInfo,
                service.operating.OperatingProto.Response>(
                  this, METHODID_MOMENT_BROWSE)))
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
            getMomentUserBrowseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                service.operating.OperatingProto.SessionInfo,
                service.operating.OperatingProto.Batch>(
                  this, METHODID_MOMENT_USER_BROWSE)))
          .addMethod(
            getMomentPostMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.schema.Schema.MomentInfo,
                srv.schema.Schema.MomentInfo>(
                  this, METHODID_MOMENT_POST)))
          .addMethod(
            getMomentReleaseMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                service.operating.OperatingProto.Operation,
                service.operating.OperatingProto.Reply>(
                  this, METHODID_MOMENT_RELEASE)))
          .addMethod(
            getMomentDelMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                srv.operating.Operating.Base,
                srv.operating.Operating.Response>(
                  this, METHODID_MOMENT_DEL)))
          .addMethod(
            getMomentDeleteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                service.operating.OperatingProto.Marker2,
                service.operating.OperatingProto.CodeText>(
                  this, METHODID_MOMENT_DELETE)))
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
          .addMethod(
            getMomentStayDuringMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                service.operating.OperatingProto.RequestHeader,
                service.operating.OperatingProto.RequestIdMessage>(
                  this, METHODID_MOMENT_STAY_DURING)))
          .addMethod(
            getMomentNoticeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                service.operating.OperatingProto.UidMessage,
                service.operating.OperatingProto.ContentMessage>(
                  this, METHODID_MOMENT_NOTICE)))
          .addMethod(
            getMomentParseUrlMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                service.operating.OperatingProto.Setting,
                service.operating.OperatingProto.Item>(
                  this, METHODID_MOMENT_PARSE_URL)))
          .addMethod(
            getMomentHasDataMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                service.operating.OperatingProto.IntListMessage,
                service.operating.OperatingProto.PageReply>(
                  this, METHODID_MOMENT_HAS_DATA)))
          .build();
    }
  }

  /**
   * Async stub: each method starts the call and returns at once. The result arrives later on the
   * StreamObserver, which the channel's executor invokes rather than the calling thread.
   */
  public static final class MomentServiceStub extends io.grpc.stub.AbstractStub<MomentServiceStub> {
    /**
     * Reached only from newStub, which supplies default CallOptions.
     */
    private MomentServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to make configured copies that carry the updated CallOptions.
     */
    private MomentServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub's with... methods, such as withDeadlineAfter, call this with the updated
     * CallOptions to produce the new stub.
     */
    @java.lang.Override
    protected MomentServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new stub with the given channel and options and leaves this one unchanged. The
      // type argument to AbstractStub keeps the copy's type as MomentServiceStub.
      return new MomentServiceStub(channel, callOptions);
    }

    /**
     * getChannel().newCall creates a fresh ClientCall on every invocation with this stub's
     * CallOptions, so separate calls share no call state. asyncUnaryCall sends the request and
     * half-closes. The observer then gets onNext with the single response followed by onCompleted,
     * or gets onError alone if the call fails.
     */
    public void momentList(srv.operating.Operating.OpRequest request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentListMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentBrowse(service.operating.OperatingProto.StatusInfo request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentBrowseMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentDetail(srv.operating.Operating.Base request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentDetailMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends the same OpRequest type as momentList and differs only in the descriptor getter. A
     * line copied between the two methods must also have its getter changed, or the call goes to
     * the other method.
     */
    public void momentUserList(srv.operating.Operating.OpRequest request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentUserListMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentUserBrowse(service.operating.OperatingProto.SessionInfo request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.Batch> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentUserBrowseMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentPost(srv.schema.Schema.MomentInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentPostMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentRelease(service.operating.OperatingProto.Operation request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.Reply> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentReleaseMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Shares the Base request type with momentDetail. Only the observer's type parameter,
     * Operating.Response here, tells the two apart at compile time.
     */
    public void momentDel(srv.operating.Operating.Base request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.Response> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentDelMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentDelete(service.operating.OperatingProto.Marker2 request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.CodeText> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentDeleteMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentCoverChange(srv.schema.Schema.CoversInfo request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentCoverChangeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * The observer receives a CoversInfo, the same type that momentCoverChange takes as its
     * request.
     */
    public void momentCoverQuery(srv.operating.Operating.CoverReq request,
        io.grpc.stub.StreamObserver<srv.schema.Schema.CoversInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentCoverQueryMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentAlbumIndex(srv.operating.Operating.AlbumReq request,
        io.grpc.stub.StreamObserver<srv.operating.Operating.AlbumRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentAlbumIndexMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentStayDuring(service.operating.OperatingProto.RequestHeader request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.RequestIdMessage> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentStayDuringMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentNotice(service.operating.OperatingProto.UidMessage request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.ContentMessage> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentNoticeMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentParseUrl(service.operating.OperatingProto.Setting request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.Item> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentParseUrlMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentHasData(service.operating.OperatingProto.IntListMessage request,
        io.grpc.stub.StreamObserver<service.operating.OperatingProto.PageReply> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMomentHasDataMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each method waits on the calling thread. A failed call surfaces as a
   * StatusRuntimeException thrown from the method, carrying the status reported by the server or
   * the channel.
   */
  public static final class MomentServiceBlockingStub extends io.grpc.stub.AbstractStub<MomentServiceBlockingStub> {
    private MomentServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used only by build, so that with... copies stay blocking stubs.
     */
    private MomentServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MomentServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MomentServiceBlockingStub(channel, callOptions);
    }

    /**
     * blockingUnaryCall takes the channel and the descriptor rather than a ClientCall and creates
     * the call itself. Any deadline comes from getCallOptions, so a stub without one can wait
     * indefinitely for a reply.
     */
    public srv.operating.Operating.MomentsResp momentList(srv.operating.Operating.OpRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentListMethod(), getCallOptions(), request);
    }

    public service.operating.OperatingProto.Response momentBrowse(service.operating.OperatingProto.StatusInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentBrowseMethod(), getCallOptions(), request);
    }

    /**
     * Returns the parsed MomentInfo. If the server closes the call without sending a message,
     * blockingUnaryCall throws rather than returning null.
     */
    public srv.schema.Schema.MomentInfo momentDetail(srv.operating.Operating.Base request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentDetailMethod(), getCallOptions(), request);
    }

    public srv.operating.Operating.MomentsResp momentUserList(srv.operating.Operating.OpRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentUserListMethod(), getCallOptions(), request);
    }

    public service.operating.OperatingProto.Batch momentUserBrowse(service.operating.OperatingProto.SessionInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentUserBrowseMethod(), getCallOptions(), request);
    }

    public srv.schema.Schema.MomentInfo momentPost(srv.schema.Schema.MomentInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentPostMethod(), getCallOptions(), request);
    }

    public service.operating.OperatingProto.Reply momentRelease(service.operating.OperatingProto.Operation request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentReleaseMethod(), getCallOptions(), request);
    }

    /**
     * Returns Operating.Response, while momentDelete returns CodeText. Picking one of the two
     * methods fixes both the wire method and the result type.
     */
    public srv.operating.Operating.Response momentDel(srv.operating.Operating.Base request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentDelMethod(), getCallOptions(), request);
    }

    public service.operating.OperatingProto.CodeText momentDelete(service.operating.OperatingProto.Marker2 request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentDeleteMethod(), getCallOptions(), request);
    }

    public srv.schema.Schema.CoversInfo momentCoverChange(srv.schema.Schema.CoversInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentCoverChangeMethod(), getCallOptions(), request);
    }

    public srv.schema.Schema.CoversInfo momentCoverQuery(srv.operating.Operating.CoverReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentCoverQueryMethod(), getCallOptions(), request);
    }

    public srv.operating.Operating.AlbumRes momentAlbumIndex(srv.operating.Operating.AlbumReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentAlbumIndexMethod(), getCallOptions(), request);
    }

    public service.operating.OperatingProto.RequestIdMessage momentStayDuring(service.operating.OperatingProto.RequestHeader request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentStayDuringMethod(), getCallOptions(), request);
    }

    public service.operating.OperatingProto.ContentMessage momentNotice(service.operating.OperatingProto.UidMessage request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentNoticeMethod(), getCallOptions(), request);
    }

    public service.operating.OperatingProto.Item momentParseUrl(service.operating.OperatingProto.Setting request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentParseUrlMethod(), getCallOptions(), request);
    }

    public service.operating.OperatingProto.PageReply momentHasData(service.operating.OperatingProto.IntListMessage request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMomentHasDataMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each method returns a Guava ListenableFuture at once. Cancelling the future
   * cancels the underlying call, and a failed call completes the future exceptionally with a
   * StatusRuntimeException as the cause.
   */
  public static final class MomentServiceFutureStub extends io.grpc.stub.AbstractStub<MomentServiceFutureStub> {
    private MomentServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private MomentServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with... methods, so a configured copy is still a future stub.
     */
    @java.lang.Override
    protected MomentServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new MomentServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.operating.Operating.MomentsResp> momentList(
        srv.operating.Operating.OpRequest request) {
      // futureUnaryCall sends the request on a fresh ClientCall and returns without waiting.
      // Listeners attached to the future run on whatever executor the caller supplies when it
      // attaches them.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.Response> momentBrowse(
        service.operating.OperatingProto.StatusInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentBrowseMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.MomentInfo> momentDetail(
        srv.operating.Operating.Base request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentDetailMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.operating.Operating.MomentsResp> momentUserList(
        srv.operating.Operating.OpRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentUserListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.Batch> momentUserBrowse(
        service.operating.OperatingProto.SessionInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentUserBrowseMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.MomentInfo> momentPost(
        srv.schema.Schema.MomentInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentPostMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.Reply> momentRelease(
        service.operating.OperatingProto.Operation request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentReleaseMethod(), getCallOptions()), request);
    }

    /**
     * Same Base request as momentDetail, but the future completes with an Operating.Response
     * instead of a MomentInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<srv.operating.Operating.Response> momentDel(
        srv.operating.Operating.Base request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentDelMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.CodeText> momentDelete(
        service.operating.OperatingProto.Marker2 request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentDeleteMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.CoversInfo> momentCoverChange(
        srv.schema.Schema.CoversInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentCoverChangeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.schema.Schema.CoversInfo> momentCoverQuery(
        srv.operating.Operating.CoverReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentCoverQueryMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<srv.operating.Operating.AlbumRes> momentAlbumIndex(
        srv.operating.Operating.AlbumReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentAlbumIndexMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.RequestIdMessage> momentStayDuring(
        service.operating.OperatingProto.RequestHeader request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentStayDuringMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.ContentMessage> momentNotice(
        service.operating.OperatingProto.UidMessage request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentNoticeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.Item> momentParseUrl(
        service.operating.OperatingProto.Setting request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentParseUrlMethod(), getCallOptions()), request);
    }

    /**
     * Same shape as the other future methods. Only the descriptor getter and the two message types
     * differ.
     */
    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.PageReply> momentHasData(
        service.operating.OperatingProto.IntListMessage request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMomentHasDataMethod(), getCallOptions()), request);
    }
  }

  /**
   * The IDs run from 0 to 15 with no gaps. Each one names one case in MethodHandlers.a and one
   * registration in MomentServiceImplBase.bindService(). Two constants with the same value would not
   * compile, because the switch would have duplicate case labels.
   */
  private static final int METHODID_MOMENT_LIST = 0;
  private static final int METHODID_MOMENT_BROWSE = 1;
  private static final int METHODID_MOMENT_DETAIL = 2;
  private static final int METHODID_MOMENT_USER_LIST = 3;
  private static final int METHODID_MOMENT_USER_BROWSE = 4;
  private static final int METHODID_MOMENT_POST = 5;
  private static final int METHODID_MOMENT_RELEASE = 6;
  /**
   * DEL is 7 and DELETE is 8. Because the names differ only in their suffix, check that the case
   * label in invoke and the matching bindService entry use the same constant.
   */
  private static final int METHODID_MOMENT_DEL = 7;
  private static final int METHODID_MOMENT_DELETE = 8;
  private static final int METHODID_MOMENT_COVER_CHANGE = 9;
  private static final int METHODID_MOMENT_COVER_QUERY = 10;
  private static final int METHODID_MOMENT_ALBUM_INDEX = 11;
  private static final int METHODID_MOMENT_STAY_DURING = 12;
  private static final int METHODID_MOMENT_NOTICE = 13;
  private static final int METHODID_MOMENT_PARSE_URL = 14;
  /**
   * 15 is the highest ID. A new method would take 16, and it needs its own case in invoke;
   * otherwise its calls fall to the default branch and throw AssertionError.
   */
  private static final int METHODID_MOMENT_HAS_DATA = 15;

  /**
   * One handler class serves every method. Each new MethodHandlers<...> in bindService fixes the
   * type parameters, but the switch cannot see them and dispatches on methodId alone. The class
   * implements all four ServerCalls handler interfaces, but bindService wraps every handler with
   * asyncUnaryCall only.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The ImplBase instance whose bindService created this handler. All 16 handlers from one
     * bindService call hold the same instance.
     */
    private final MomentServiceImplBase serviceImpl;
    /**
     * Fixed at construction, it selects the case in invoke on every call routed through this
     * handler.
     */
    private final int methodId;

    /**
     * Package-private, and called only from bindService with this and one METHODID constant.
     */
    MethodHandlers(MomentServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The casts below are unchecked. If a handler is created with an ID that does not match its
      // descriptor in MomentServiceImplBase.bindService(), the code still compiles. The first request then
      // fails with ClassCastException on the request cast, or is sent to the wrong method when the
      // two methods share a request type. MomentList and MomentUserList share one, and so do
      // MomentDetail and MomentDel.
      switch (methodId) {
        // Each case casts the request and the observer to that method's types and calls the
        // override. Because generics are erased, the observer cast checks only that the object is
        // a StreamObserver, so the request cast is the only one that can fail at run time.
        case METHODID_MOMENT_LIST:
          serviceImpl.momentList((srv.operating.Operating.OpRequest) request,
              (io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp>) responseObserver);
          // Each break ends its case. Without it, a MomentList request would fall into the next
          // case, be cast to StatusInfo and be passed to momentBrowse as well.
          break;
        case METHODID_MOMENT_BROWSE:
          serviceImpl.momentBrowse((service.operating.OperatingProto.StatusInfo) request,
              (io.grpc.stub.StreamObserver<service.operating.OperatingProto.Response>) responseObserver);
          break;
        case METHODID_MOMENT_DETAIL:
          serviceImpl.momentDetail((srv.operating.Operating.Base) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo>) responseObserver);
          break;
        case METHODID_MOMENT_USER_LIST:
          serviceImpl.momentUserList((srv.operating.Operating.OpRequest) request,
              (io.grpc.stub.StreamObserver<srv.operating.Operating.MomentsResp>) responseObserver);
          break;
        case METHODID_MOMENT_USER_BROWSE:
          serviceImpl.momentUserBrowse((service.operating.OperatingProto.SessionInfo) request,
              (io.grpc.stub.StreamObserver<service.operating.OperatingProto.Batch>) responseObserver);
          break;
        case METHODID_MOMENT_POST:
          serviceImpl.momentPost((srv.schema.Schema.MomentInfo) request,
              (io.grpc.stub.StreamObserver<srv.schema.Schema.MomentInfo>) responseObserver);
          break;
        case METHODID_MOMENT_RELEASE:
          serviceImpl.momentRelease((service.operating.OperatingProto.Operation) request,
              (io.grpc.stub.StreamObserver<service.operating.OperatingProto.Reply>) responseObserver);
          break;
        case METHODID_MOMENT_DEL:
          serviceImpl.momentDel((srv.operating.Operating.Base) request,
              (io.grpc.stub.StreamObserver<srv.operating.Operating.Response>) responseObserver);
          break;
        case METHODID_MOMENT_DELETE:
          serviceImpl.momentDelete((service.operating.OperatingProto.Marker2) request,
              (io.grpc.stub.StreamObserver<service.operating.OperatingProto.CodeText>) responseObserver);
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
        case METHODID_MOMENT_STAY_DURING:
          serviceImpl.momentStayDuring((service.operating.OperatingProto.RequestHeader) request,
              (io.grpc.stub.StreamObserver<service.operating.OperatingProto.RequestIdMessage>) responseObserver);
          break;
        case METHODID_MOMENT_NOTICE:
          serviceImpl.momentNotice((service.operating.OperatingProto.UidMessage) request,
              (io.grpc.stub.StreamObserver<service.operating.OperatingProto.ContentMessage>) responseObserver);
          break;
        case METHODID_MOMENT_PARSE_URL:
          serviceImpl.momentParseUrl((service.operating.OperatingProto.Setting) request,
              (io.grpc.stub.StreamObserver<service.operating.OperatingProto.Item>) responseObserver);
          break;
        case METHODID_MOMENT_HAS_DATA:
          serviceImpl.momentHasData((service.operating.OperatingProto.IntListMessage) request,
              (io.grpc.stub.StreamObserver<service.operating.OperatingProto.PageReply>) responseObserver);
          break;
        // Reached only by an ID that no case names. Every handler bindService creates uses one of
        // the 16 constants, so this branch runs only when a handler is made with some other
        // number.
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No method ID has a case in this switch, so every call to this method throws
      // AssertionError. Every method this class registers is built with MethodType.UNARY, and requests
      // reach serviceImpl only through a(Req, ...) above. A method ID routed here would need its
      // own case first.
      switch (methodId) {
        // AssertionError is an Error, not an Exception, so catch (Exception) blocks in calling
        // code do not catch it.
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Null until getServiceDescriptor first runs. bindService calls that method, so binding the
   * service also fills this field.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters, but builds from all 16
   * descriptors, so its first call also creates any method descriptor that does not yet exist.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read on the common path. The local is returned so the field is not read again.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // The getters called inside this block lock the same class monitor again. Java monitors are
      // reentrant, so the nested synchronized blocks go ahead instead of deadlocking.
      synchronized (MomentServiceGrpc.class) {
        // Re-read under the lock, since another thread may have finished building the descriptor
        // while this one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the methods in METHODID order, 0 through 15. These are the same 16 getters that
          // MomentServiceImplBase.bindService() registers. Each method's name is built from SERVICE_NAME as
          // well, so the service and its methods always agree.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getMomentListMethod())
              .addMethod(getMomentBrowseMethod())
              .addMethod(getMomentDetailMethod())
              .addMethod(getMomentUserListMethod())
              .addMethod(getMomentUserBrowseMethod())
              .addMethod(getMomentPostMethod())
              .addMethod(getMomentReleaseMethod())
              .addMethod(getMomentDelMethod())
              .addMethod(getMomentDeleteMethod())
              .addMethod(getMomentCoverChangeMethod())
              .addMethod(getMomentCoverQueryMethod())
              .addMethod(getMomentAlbumIndexMethod())
              .addMethod(getMomentStayDuringMethod())
              .addMethod(getMomentNoticeMethod())
              .addMethod(getMomentParseUrlMethod())
              .addMethod(getMomentHasDataMethod())
              .build();
        }
      }
    }
    // Every call after the first returns the same ServiceDescriptor instance, which is also the
    // one given to each bindService call.
    return result;
  }
}

package service.operating;

/**
 * Client stubs, the server base class and the cached method descriptors for the service named by
 * SERVICE_NAME. It has 16 methods, each built with d_2.UNARY.
 */
public final class MomentServiceGrpc {

  /**
   * The class has only static members and nested types, and is never instantiated.
   */
  private MomentServiceGrpc() {}

  /**
   * The method full names are built from this string. For MomentList the annotation's
   * fullMethodName is SERVICE_NAME + '/' + "MomentList", which gives
   * "srv.operating.OperatingService/MomentList". Changing this constant renames all 16 methods at
   * once.
   */
  public static final String SERVICE_NAME = "srv.operating.OperatingService";

  /**
   * Cached descriptor for MomentList. It is volatile so the double-checked locking in the getter
   * publishes only a fully built object.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.ReleaseRecord,
      service.operating.OperatingProto.ItemList> momentListMethod;

  /**
   * The fullMethodName here and the name passed to c(SERVICE_NAME, "MomentList") below are written
   * separately, so they must be kept as the same string by hand.
   */
  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentList",
      requestType = service.operating.OperatingProto.ReleaseRecord.class,
      responseType = service.operating.OperatingProto.ItemList.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.ReleaseRecord,
      service.operating.OperatingProto.ItemList> getMomentListMethod() {
    // This local has the same name as the static field. The field is reached only as
    // MomentServiceGrpc.momentListMethod, so dropping the qualifier would refer to the local
    // instead.
    io.grpc.g1_2<service.operating.OperatingProto.ReleaseRecord, service.operating.OperatingProto.ItemList> momentListMethod;
    // Fast path. Once the descriptor is built, this volatile read is the only cost and no lock is
    // taken.
    if ((momentListMethod = MomentServiceGrpc.momentListMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        // Second check under the lock, so concurrent first callers build the descriptor only once.
        if ((momentListMethod = MomentServiceGrpc.momentListMethod) == null) {
          // Assigns the field and the local in one expression. The field is volatile and written
          // only after a() returns, so no other thread can see a partly built descriptor.
          // MomentList and MomentUserList have the same request and response types, so the name
          // string is the only thing telling them apart.
          MomentServiceGrpc.momentListMethod = momentListMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.ReleaseRecord, service.operating.OperatingProto.ItemList>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentList"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.ReleaseRecord.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.ItemList.defaultInstance()))
              .a();
        }
      }
    }
    // Returns the local so the field is not read a second time.
    return momentListMethod;
  }

  /**
   * Cached descriptor for MomentBrowse, with the same lazy, once-only build as the MomentList
   * getter.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.StatusInfo,
      service.operating.OperatingProto.Response> momentBrowseMethod;

  /**
   * The annotation's name and the c(SERVICE_NAME, "MomentBrowse") argument must stay identical.
   */
  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentBrowse",
      requestType = service.operating.OperatingProto.StatusInfo.class,
      responseType = service.operating.OperatingProto.Response.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.StatusInfo,
      service.operating.OperatingProto.Response> getMomentBrowseMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.StatusInfo, service.operating.OperatingProto.Response> momentBrowseMethod;
    if ((momentBrowseMethod = MomentServiceGrpc.momentBrowseMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentBrowseMethod = MomentServiceGrpc.momentBrowseMethod) == null) {
          MomentServiceGrpc.momentBrowseMethod = momentBrowseMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.StatusInfo, service.operating.OperatingProto.Response>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentBrowse"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.StatusInfo.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.Response.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentBrowseMethod;
  }

  /**
   * Cached descriptor for MomentDetail. Its request type, VersionStamp, is also used by MomentDel.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.VersionStamp,
      server.schema.SchemaProto.Record> momentDetailMethod;

  /**
   * MomentDetail and MomentDel both take VersionStamp, so a mistake in this name string would
   * still compile and send requests to the other method.
   */
  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentDetail",
      requestType = service.operating.OperatingProto.VersionStamp.class,
      responseType = server.schema.SchemaProto.Record.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.VersionStamp,
      server.schema.SchemaProto.Record> getMomentDetailMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.VersionStamp, server.schema.SchemaProto.Record> momentDetailMethod;
    if ((momentDetailMethod = MomentServiceGrpc.momentDetailMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentDetailMethod = MomentServiceGrpc.momentDetailMethod) == null) {
          MomentServiceGrpc.momentDetailMethod = momentDetailMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.VersionStamp, server.schema.SchemaProto.Record>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentDetail"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.VersionStamp.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  server.schema.SchemaProto.Record.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentDetailMethod;
  }

  /**
   * Cached descriptor for MomentUserList.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.ReleaseRecord,
      service.operating.OperatingProto.ItemList> momentUserListMethod;

  /**
   * MomentUserList uses the same ReleaseRecord to ItemList types as MomentList. The string
   * "MomentUserList", here and in the .b call below, is the only difference between the two
   * descriptors.
   */
  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentUserList",
      requestType = service.operating.OperatingProto.ReleaseRecord.class,
      responseType = service.operating.OperatingProto.ItemList.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.ReleaseRecord,
      service.operating.OperatingProto.ItemList> getMomentUserListMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.ReleaseRecord, service.operating.OperatingProto.ItemList> momentUserListMethod;
    if ((momentUserListMethod = MomentServiceGrpc.momentUserListMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentUserListMethod = MomentServiceGrpc.momentUserListMethod) == null) {
          MomentServiceGrpc.momentUserListMethod = momentUserListMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.ReleaseRecord, service.operating.OperatingProto.ItemList>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentUserList"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.ReleaseRecord.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.ItemList.defaultInstance()))
              .a();
        }
      }
    }
    return momentUserListMethod;
  }

  /**
   * Cached descriptor for MomentUserBrowse, with the same double-checked build as the other
   * getters.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.SessionInfo,
      service.operating.OperatingProto.Batch> momentUserBrowseMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentUserBrowse",
      requestType = service.operating.OperatingProto.SessionInfo.class,
      responseType = service.operating.OperatingProto.Batch.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.SessionInfo,
      service.operating.OperatingProto.Batch> getMomentUserBrowseMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.SessionInfo, service.operating.OperatingProto.Batch> momentUserBrowseMethod;
    if ((momentUserBrowseMethod = MomentServiceGrpc.momentUserBrowseMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentUserBrowseMethod = MomentServiceGrpc.momentUserBrowseMethod) == null) {
          MomentServiceGrpc.momentUserBrowseMethod = momentUserBrowseMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.SessionInfo, service.operating.OperatingProto.Batch>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentUserBrowse"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.SessionInfo.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.Batch.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentUserBrowseMethod;
  }

  /**
   * Cached descriptor for MomentPost, whose request and response are both SchemaProto.Record.
   */
  private static volatile io.grpc.g1_2<server.schema.SchemaProto.Record,
      server.schema.SchemaProto.Record> momentPostMethod;

  /**
   * Request and response are the same type here, so the type parameters cannot catch the two
   * marshallers below being swapped.
   */
  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentPost",
      requestType = server.schema.SchemaProto.Record.class,
      responseType = server.schema.SchemaProto.Record.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<server.schema.SchemaProto.Record,
      server.schema.SchemaProto.Record> getMomentPostMethod() {
    io.grpc.g1_2<server.schema.SchemaProto.Record, server.schema.SchemaProto.Record> momentPostMethod;
    if ((momentPostMethod = MomentServiceGrpc.momentPostMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentPostMethod = MomentServiceGrpc.momentPostMethod) == null) {
          MomentServiceGrpc.momentPostMethod = momentPostMethod =
              io.grpc.g1_2.<server.schema.SchemaProto.Record, server.schema.SchemaProto.Record>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentPost"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  server.schema.SchemaProto.Record.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  server.schema.SchemaProto.Record.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentPostMethod;
  }

  /**
   * Cached descriptor for MomentRelease.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.Operation,
      service.operating.OperatingProto.Reply> momentReleaseMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentRelease",
      requestType = service.operating.OperatingProto.Operation.class,
      responseType = service.operating.OperatingProto.Reply.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.Operation,
      service.operating.OperatingProto.Reply> getMomentReleaseMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.Operation, service.operating.OperatingProto.Reply> momentReleaseMethod;
    if ((momentReleaseMethod = MomentServiceGrpc.momentReleaseMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentReleaseMethod = MomentServiceGrpc.momentReleaseMethod) == null) {
          MomentServiceGrpc.momentReleaseMethod = momentReleaseMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.Operation, service.operating.OperatingProto.Reply>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentRelease"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.Operation.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.Reply.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentReleaseMethod;
  }

  /**
   * Cached descriptor for MomentDel. MomentDel and MomentDelete are separate methods with
   * different request types.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.VersionStamp,
      service.operating.OperatingProto.StatusMessage> momentDelMethod;

  /**
   * MomentDel takes VersionStamp, while MomentDelete takes Marker2. The two names differ only by a
   * suffix, so check both the annotation and the .b call when editing either one.
   */
  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentDel",
      requestType = service.operating.OperatingProto.VersionStamp.class,
      responseType = service.operating.OperatingProto.StatusMessage.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.VersionStamp,
      service.operating.OperatingProto.StatusMessage> getMomentDelMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.VersionStamp, service.operating.OperatingProto.StatusMessage> momentDelMethod;
    if ((momentDelMethod = MomentServiceGrpc.momentDelMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentDelMethod = MomentServiceGrpc.momentDelMethod) == null) {
          MomentServiceGrpc.momentDelMethod = momentDelMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.VersionStamp, service.operating.OperatingProto.StatusMessage>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentDel"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.VersionStamp.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.StatusMessage.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentDelMethod;
  }

  /**
   * Cached descriptor for MomentDelete.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.Marker2,
      service.operating.OperatingProto.CodeText> momentDeleteMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentDelete",
      requestType = service.operating.OperatingProto.Marker2.class,
      responseType = service.operating.OperatingProto.CodeText.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.Marker2,
      service.operating.OperatingProto.CodeText> getMomentDeleteMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.Marker2, service.operating.OperatingProto.CodeText> momentDeleteMethod;
    if ((momentDeleteMethod = MomentServiceGrpc.momentDeleteMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentDeleteMethod = MomentServiceGrpc.momentDeleteMethod) == null) {
          MomentServiceGrpc.momentDeleteMethod = momentDeleteMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.Marker2, service.operating.OperatingProto.CodeText>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentDelete"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.Marker2.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.CodeText.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentDeleteMethod;
  }

  /**
   * Cached descriptor for MomentCoverChange, whose request and response are both FileStatus.
   */
  private static volatile io.grpc.g1_2<server.schema.SchemaProto.FileStatus,
      server.schema.SchemaProto.FileStatus> momentCoverChangeMethod;

  /**
   * Request and response share FileStatus, so the type parameters cannot catch a swapped
   * marshaller.
   */
  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentCoverChange",
      requestType = server.schema.SchemaProto.FileStatus.class,
      responseType = server.schema.SchemaProto.FileStatus.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<server.schema.SchemaProto.FileStatus,
      server.schema.SchemaProto.FileStatus> getMomentCoverChangeMethod() {
    io.grpc.g1_2<server.schema.SchemaProto.FileStatus, server.schema.SchemaProto.FileStatus> momentCoverChangeMethod;
    if ((momentCoverChangeMethod = MomentServiceGrpc.momentCoverChangeMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentCoverChangeMethod = MomentServiceGrpc.momentCoverChangeMethod) == null) {
          MomentServiceGrpc.momentCoverChangeMethod = momentCoverChangeMethod =
              io.grpc.g1_2.<server.schema.SchemaProto.FileStatus, server.schema.SchemaProto.FileStatus>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentCoverChange"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  server.schema.SchemaProto.FileStatus.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  server.schema.SchemaProto.FileStatus.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentCoverChangeMethod;
  }

  /**
   * Cached descriptor for MomentCoverQuery. It returns the same FileStatus type that
   * MomentCoverChange takes and returns.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.NamedRecord,
      server.schema.SchemaProto.FileStatus> momentCoverQueryMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentCoverQuery",
      requestType = service.operating.OperatingProto.NamedRecord.class,
      responseType = server.schema.SchemaProto.FileStatus.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.NamedRecord,
      server.schema.SchemaProto.FileStatus> getMomentCoverQueryMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.NamedRecord, server.schema.SchemaProto.FileStatus> momentCoverQueryMethod;
    if ((momentCoverQueryMethod = MomentServiceGrpc.momentCoverQueryMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentCoverQueryMethod = MomentServiceGrpc.momentCoverQueryMethod) == null) {
          MomentServiceGrpc.momentCoverQueryMethod = momentCoverQueryMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.NamedRecord, server.schema.SchemaProto.FileStatus>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentCoverQuery"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.NamedRecord.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  server.schema.SchemaProto.FileStatus.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentCoverQueryMethod;
  }

  /**
   * Cached descriptor for MomentAlbumIndex.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.UidRank,
      service.operating.OperatingProto.ItemList2> momentAlbumIndexMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentAlbumIndex",
      requestType = service.operating.OperatingProto.UidRank.class,
      responseType = service.operating.OperatingProto.ItemList2.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.UidRank,
      service.operating.OperatingProto.ItemList2> getMomentAlbumIndexMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.UidRank, service.operating.OperatingProto.ItemList2> momentAlbumIndexMethod;
    if ((momentAlbumIndexMethod = MomentServiceGrpc.momentAlbumIndexMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentAlbumIndexMethod = MomentServiceGrpc.momentAlbumIndexMethod) == null) {
          MomentServiceGrpc.momentAlbumIndexMethod = momentAlbumIndexMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.UidRank, service.operating.OperatingProto.ItemList2>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentAlbumIndex"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.UidRank.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.ItemList2.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentAlbumIndexMethod;
  }

  /**
   * Cached descriptor for MomentStayDuring.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.RequestHeader,
      service.operating.OperatingProto.RequestIdMessage> momentStayDuringMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentStayDuring",
      requestType = service.operating.OperatingProto.RequestHeader.class,
      responseType = service.operating.OperatingProto.RequestIdMessage.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.RequestHeader,
      service.operating.OperatingProto.RequestIdMessage> getMomentStayDuringMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.RequestHeader, service.operating.OperatingProto.RequestIdMessage> momentStayDuringMethod;
    if ((momentStayDuringMethod = MomentServiceGrpc.momentStayDuringMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentStayDuringMethod = MomentServiceGrpc.momentStayDuringMethod) == null) {
          MomentServiceGrpc.momentStayDuringMethod = momentStayDuringMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.RequestHeader, service.operating.OperatingProto.RequestIdMessage>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentStayDuring"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.RequestHeader.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.RequestIdMessage.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentStayDuringMethod;
  }

  /**
   * Cached descriptor for MomentNotice.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.UidMessage,
      service.operating.OperatingProto.ContentMessage> momentNoticeMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentNotice",
      requestType = service.operating.OperatingProto.UidMessage.class,
      responseType = service.operating.OperatingProto.ContentMessage.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.UidMessage,
      service.operating.OperatingProto.ContentMessage> getMomentNoticeMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.UidMessage, service.operating.OperatingProto.ContentMessage> momentNoticeMethod;
    if ((momentNoticeMethod = MomentServiceGrpc.momentNoticeMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentNoticeMethod = MomentServiceGrpc.momentNoticeMethod) == null) {
          MomentServiceGrpc.momentNoticeMethod = momentNoticeMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.UidMessage, service.operating.OperatingProto.ContentMessage>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentNotice"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.UidMessage.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.ContentMessage.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentNoticeMethod;
  }

  /**
   * Cached descriptor for MomentParseUrl.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.Setting,
      service.operating.OperatingProto.Item> momentParseUrlMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentParseUrl",
      requestType = service.operating.OperatingProto.Setting.class,
      responseType = service.operating.OperatingProto.Item.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.Setting,
      service.operating.OperatingProto.Item> getMomentParseUrlMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.Setting, service.operating.OperatingProto.Item> momentParseUrlMethod;
    if ((momentParseUrlMethod = MomentServiceGrpc.momentParseUrlMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentParseUrlMethod = MomentServiceGrpc.momentParseUrlMethod) == null) {
          MomentServiceGrpc.momentParseUrlMethod = momentParseUrlMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.Setting, service.operating.OperatingProto.Item>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentParseUrl"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.Setting.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.Item.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentParseUrlMethod;
  }

  /**
   * Cached descriptor for MomentHasData. It is the last method, with METHODID 15.
   */
  private static volatile io.grpc.g1_2<service.operating.OperatingProto.IntListMessage,
      service.operating.OperatingProto.PageReply> momentHasDataMethod;

  @m2.a_2(fullMethodName = SERVICE_NAME + '/' + "MomentHasData",
      requestType = service.operating.OperatingProto.IntListMessage.class,
      responseType = service.operating.OperatingProto.PageReply.class,
      methodType = io.grpc.g1_2.d_2.UNARY)
  public static io.grpc.g1_2<service.operating.OperatingProto.IntListMessage,
      service.operating.OperatingProto.PageReply> getMomentHasDataMethod() {
    io.grpc.g1_2<service.operating.OperatingProto.IntListMessage, service.operating.OperatingProto.PageReply> momentHasDataMethod;
    if ((momentHasDataMethod = MomentServiceGrpc.momentHasDataMethod) == null) {
      synchronized (MomentServiceGrpc.class) {
        if ((momentHasDataMethod = MomentServiceGrpc.momentHasDataMethod) == null) {
          MomentServiceGrpc.momentHasDataMethod = momentHasDataMethod =
              io.grpc.g1_2.<service.operating.OperatingProto.IntListMessage, service.operating.OperatingProto.PageReply>n()
              .i(io.grpc.g1_2.d_2.UNARY)
              .b(io.grpc.g1_2.c(SERVICE_NAME, "MomentHasData"))
              .g(true)
              .d(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.IntListMessage.getDefaultInstance()))
              .e(io.grpc.protobuf.lite.b_2.b(
                  service.operating.OperatingProto.PageReply.getDefaultInstance()))
              .a();
        }
      }
    }
    return momentHasDataMethod;
  }

  /**
   * Creates a new async stub.
   */
  public static MomentServiceStub newStub(io.grpc.g_2 channel) {
    // Returns a new stub on each call. The stub constructors are private, so these three factories
    // and each stub's a(channel, callOptions) are the only ways to create one.
    return new MomentServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub.
   */
  public static MomentServiceBlockingStub newBlockingStub(
      io.grpc.g_2 channel) {
    // The blocking stub's methods return the response value, so the calling thread waits for it.
    return new MomentServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub.
   */
  public static MomentServiceFutureStub newFutureStub(
      io.grpc.g_2 channel) {
    // The future stub's methods return a Guava ListenableFuture for the response instead of
    // waiting.
    return new MomentServiceFutureStub(channel);
  }

  /**
   * Base class for server implementations. Every method has a default body, so a subclass
   * overrides only the methods it serves.
   */
  public static abstract class MomentServiceImplBase implements io.grpc.c_2 {

    public void momentList(service.operating.OperatingProto.ReleaseRecord request,
        io.grpc.stub.i_2<service.operating.OperatingProto.ItemList> responseObserver) {
      // The default body does not read the request. It passes the method's descriptor and the
      // observer to h_2.h, and overriding the method replaces this.
      io.grpc.stub.h_2.h(getMomentListMethod(), responseObserver);
    }

    public void momentBrowse(service.operating.OperatingProto.StatusInfo request,
        io.grpc.stub.i_2<service.operating.OperatingProto.Response> responseObserver) {
      io.grpc.stub.h_2.h(getMomentBrowseMethod(), responseObserver);
    }

    public void momentDetail(service.operating.OperatingProto.VersionStamp request,
        io.grpc.stub.i_2<server.schema.SchemaProto.Record> responseObserver) {
      io.grpc.stub.h_2.h(getMomentDetailMethod(), responseObserver);
    }

    public void momentUserList(service.operating.OperatingProto.ReleaseRecord request,
        io.grpc.stub.i_2<service.operating.OperatingProto.ItemList> responseObserver) {
      io.grpc.stub.h_2.h(getMomentUserListMethod(), responseObserver);
    }

    public void momentUserBrowse(service.operating.OperatingProto.SessionInfo request,
        io.grpc.stub.i_2<service.operating.OperatingProto.Batch> responseObserver) {
      io.grpc.stub.h_2.h(getMomentUserBrowseMethod(), responseObserver);
    }

    public void momentPost(server.schema.SchemaProto.Record request,
        io.grpc.stub.i_2<server.schema.SchemaProto.Record> responseObserver) {
      io.grpc.stub.h_2.h(getMomentPostMethod(), responseObserver);
    }

    public void momentRelease(service.operating.OperatingProto.Operation request,
        io.grpc.stub.i_2<service.operating.OperatingProto.Reply> responseObserver) {
      io.grpc.stub.h_2.h(getMomentReleaseMethod(), responseObserver);
    }

    public void momentDel(service.operating.OperatingProto.VersionStamp request,
        io.grpc.stub.i_2<service.operating.OperatingProto.StatusMessage> responseObserver) {
      io.grpc.stub.h_2.h(getMomentDelMethod(), responseObserver);
    }

    public void momentDelete(service.operating.OperatingProto.Marker2 request,
        io.grpc.stub.i_2<service.operating.OperatingProto.CodeText> responseObserver) {
      io.grpc.stub.h_2.h(getMomentDeleteMethod(), responseObserver);
    }

    public void momentCoverChange(server.schema.SchemaProto.FileStatus request,
        io.grpc.stub.i_2<server.schema.SchemaProto.FileStatus> responseObserver) {
      io.grpc.stub.h_2.h(getMomentCoverChangeMethod(), responseObserver);
    }

    public void momentCoverQuery(service.operating.OperatingProto.NamedRecord request,
        io.grpc.stub.i_2<server.schema.SchemaProto.FileStatus> responseObserver) {
      io.grpc.stub.h_2.h(getMomentCoverQueryMethod(), responseObserver);
    }

    public void momentAlbumIndex(service.operating.OperatingProto.UidRank request,
        io.grpc.stub.i_2<service.operating.OperatingProto.ItemList2> responseObserver) {
      io.grpc.stub.h_2.h(getMomentAlbumIndexMethod(), responseObserver);
    }

    public void momentStayDuring(service.operating.OperatingProto.RequestHeader request,
        io.grpc.stub.i_2<service.operating.OperatingProto.RequestIdMessage> responseObserver) {
      io.grpc.stub.h_2.h(getMomentStayDuringMethod(), responseObserver);
    }

    public void momentNotice(service.operating.OperatingProto.UidMessage request,
        io.grpc.stub.i_2<service.operating.OperatingProto.ContentMessage> responseObserver) {
      io.grpc.stub.h_2.h(getMomentNoticeMethod(), responseObserver);
    }

    public void momentParseUrl(service.operating.OperatingProto.Setting request,
        io.grpc.stub.i_2<service.operating.OperatingProto.Item> responseObserver) {
      io.grpc.stub.h_2.h(getMomentParseUrlMethod(), responseObserver);
    }

    public void momentHasData(service.operating.OperatingProto.IntListMessage request,
        io.grpc.stub.i_2<service.operating.OperatingProto.PageReply> responseObserver) {
      io.grpc.stub.h_2.h(getMomentHasDataMethod(), responseObserver);
    }

    /**
     * This method is final, so a subclass can change method bodies but not the routing. Each
     * getter and METHODID pair registered here must match the MethodHandlers case that calls the
     * method of the same name.
     */
    @java.lang.Override public final io.grpc.a2_2 a() {
      // The descriptor from getServiceDescriptor() and the 16 .a(...) registrations below list the
      // same methods in the same order.
      return io.grpc.a2_2.a(getServiceDescriptor())
          .a(
            getMomentListMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.ReleaseRecord,
                service.operating.OperatingProto.ItemList>(
                  this, METHODID_MOMENT_LIST)))
          .a(
            getMomentBrowseMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.StatusInfo,
                service.operating.OperatingProto.Response>(
                  this, METHODID_MOMENT_BROWSE)))
          .a(
            getMomentDetailMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.VersionStamp,
                server.schema.SchemaProto.Record>(
                  this, METHODID_MOMENT_DETAIL)))
          .a(
            getMomentUserListMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.ReleaseRecord,
                service.operating.OperatingProto.ItemList>(
                  this, METHODID_MOMENT_USER_LIST)))
          .a(
            getMomentUserBrowseMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.SessionInfo,
                service.operating.OperatingProto.Batch>(
                  this, METHODID_MOMENT_USER_BROWSE)))
          .a(
            getMomentPostMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                server.schema.SchemaProto.Record,
                server.schema.SchemaProto.Record>(
                  this, METHODID_MOMENT_POST)))
          .a(
            getMomentReleaseMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.Operation,
                service.operating.OperatingProto.Reply>(
                  this, METHODID_MOMENT_RELEASE)))
          .a(
            getMomentDelMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.VersionStamp,
                service.operating.OperatingProto.StatusMessage>(
                  this, METHODID_MOMENT_DEL)))
          .a(
            getMomentDeleteMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.Marker2,
                service.operating.OperatingProto.CodeText>(
                  this, METHODID_MOMENT_DELETE)))
          .a(
            getMomentCoverChangeMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                server.schema.SchemaProto.FileStatus,
                server.schema.SchemaProto.FileStatus>(
                  this, METHODID_MOMENT_COVER_CHANGE)))
          .a(
            getMomentCoverQueryMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.NamedRecord,
                server.schema.SchemaProto.FileStatus>(
                  this, METHODID_MOMENT_COVER_QUERY)))
          .a(
            getMomentAlbumIndexMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.UidRank,
                service.operating.OperatingProto.ItemList2>(
                  this, METHODID_MOMENT_ALBUM_INDEX)))
          .a(
            getMomentStayDuringMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.RequestHeader,
                service.operating.OperatingProto.RequestIdMessage>(
                  this, METHODID_MOMENT_STAY_DURING)))
          .a(
            getMomentNoticeMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.UidMessage,
                service.operating.OperatingProto.ContentMessage>(
                  this, METHODID_MOMENT_NOTICE)))
          .a(
            getMomentParseUrlMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.Setting,
                service.operating.OperatingProto.Item>(
                  this, METHODID_MOMENT_PARSE_URL)))
          .a(
            getMomentHasDataMethod(),
            io.grpc.stub.h_2.e(
              new MethodHandlers<
                service.operating.OperatingProto.IntListMessage,
                service.operating.OperatingProto.PageReply>(
                  this, METHODID_MOMENT_HAS_DATA)))
          .c();
    }
  }

  /**
   * Async stub. Its methods return void, and the response is delivered to the responseObserver
   * passed in.
   */
  public static final class MomentServiceStub extends io.grpc.stub.a_2<MomentServiceStub> {
    private MomentServiceStub(io.grpc.g_2 channel) {
      super(channel);
    }

    private MomentServiceStub(io.grpc.g_2 channel,
        io.grpc.f_2 callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MomentServiceStub a(io.grpc.g_2 channel,
        io.grpc.f_2 callOptions) {
      // Returns a new stub with the given channel and options and leaves this one unchanged. The
      // type argument to a_2 keeps the copy's type as MomentServiceStub.
      return new MomentServiceStub(channel, callOptions);
    }

    public void momentList(service.operating.OperatingProto.ReleaseRecord request,
        io.grpc.stub.i_2<service.operating.OperatingProto.ItemList> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentListMethod(), b()), request, responseObserver);
    }

    public void momentBrowse(service.operating.OperatingProto.StatusInfo request,
        io.grpc.stub.i_2<service.operating.OperatingProto.Response> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentBrowseMethod(), b()), request, responseObserver);
    }

    public void momentDetail(service.operating.OperatingProto.VersionStamp request,
        io.grpc.stub.i_2<server.schema.SchemaProto.Record> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentDetailMethod(), b()), request, responseObserver);
    }

    public void momentUserList(service.operating.OperatingProto.ReleaseRecord request,
        io.grpc.stub.i_2<service.operating.OperatingProto.ItemList> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentUserListMethod(), b()), request, responseObserver);
    }

    public void momentUserBrowse(service.operating.OperatingProto.SessionInfo request,
        io.grpc.stub.i_2<service.operating.OperatingProto.Batch> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentUserBrowseMethod(), b()), request, responseObserver);
    }

    public void momentPost(server.schema.SchemaProto.Record request,
        io.grpc.stub.i_2<server.schema.SchemaProto.Record> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentPostMethod(), b()), request, responseObserver);
    }

    public void momentRelease(service.operating.OperatingProto.Operation request,
        io.grpc.stub.i_2<service.operating.OperatingProto.Reply> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentReleaseMethod(), b()), request, responseObserver);
    }

    public void momentDel(service.operating.OperatingProto.VersionStamp request,
        io.grpc.stub.i_2<service.operating.OperatingProto.StatusMessage> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentDelMethod(), b()), request, responseObserver);
    }

    public void momentDelete(service.operating.OperatingProto.Marker2 request,
        io.grpc.stub.i_2<service.operating.OperatingProto.CodeText> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentDeleteMethod(), b()), request, responseObserver);
    }

    public void momentCoverChange(server.schema.SchemaProto.FileStatus request,
        io.grpc.stub.i_2<server.schema.SchemaProto.FileStatus> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentCoverChangeMethod(), b()), request, responseObserver);
    }

    public void momentCoverQuery(service.operating.OperatingProto.NamedRecord request,
        io.grpc.stub.i_2<server.schema.SchemaProto.FileStatus> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentCoverQueryMethod(), b()), request, responseObserver);
    }

    public void momentAlbumIndex(service.operating.OperatingProto.UidRank request,
        io.grpc.stub.i_2<service.operating.OperatingProto.ItemList2> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentAlbumIndexMethod(), b()), request, responseObserver);
    }

    public void momentStayDuring(service.operating.OperatingProto.RequestHeader request,
        io.grpc.stub.i_2<service.operating.OperatingProto.RequestIdMessage> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentStayDuringMethod(), b()), request, responseObserver);
    }

    public void momentNotice(service.operating.OperatingProto.UidMessage request,
        io.grpc.stub.i_2<service.operating.OperatingProto.ContentMessage> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentNoticeMethod(), b()), request, responseObserver);
    }

    public void momentParseUrl(service.operating.OperatingProto.Setting request,
        io.grpc.stub.i_2<service.operating.OperatingProto.Item> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentParseUrlMethod(), b()), request, responseObserver);
    }

    public void momentHasData(service.operating.OperatingProto.IntListMessage request,
        io.grpc.stub.i_2<service.operating.OperatingProto.PageReply> responseObserver) {
      io.grpc.stub.d_2.e(
          c().i(getMomentHasDataMethod(), b()), request, responseObserver);
    }
  }

  /**
   * Blocking stub. Each method returns the response itself, so the caller waits until the response
   * arrives.
   */
  public static final class MomentServiceBlockingStub extends io.grpc.stub.a_2<MomentServiceBlockingStub> {
    private MomentServiceBlockingStub(io.grpc.g_2 channel) {
      super(channel);
    }

    private MomentServiceBlockingStub(io.grpc.g_2 channel,
        io.grpc.f_2 callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MomentServiceBlockingStub a(io.grpc.g_2 channel,
        io.grpc.f_2 callOptions) {
      // Returns a new blocking stub with the given channel and options and leaves this one
      // unchanged.
      return new MomentServiceBlockingStub(channel, callOptions);
    }

    public service.operating.OperatingProto.ItemList momentList(service.operating.OperatingProto.ReleaseRecord request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentListMethod(), b(), request);
    }

    public service.operating.OperatingProto.Response momentBrowse(service.operating.OperatingProto.StatusInfo request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentBrowseMethod(), b(), request);
    }

    public server.schema.SchemaProto.Record momentDetail(service.operating.OperatingProto.VersionStamp request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentDetailMethod(), b(), request);
    }

    public service.operating.OperatingProto.ItemList momentUserList(service.operating.OperatingProto.ReleaseRecord request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentUserListMethod(), b(), request);
    }

    public service.operating.OperatingProto.Batch momentUserBrowse(service.operating.OperatingProto.SessionInfo request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentUserBrowseMethod(), b(), request);
    }

    public server.schema.SchemaProto.Record momentPost(server.schema.SchemaProto.Record request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentPostMethod(), b(), request);
    }

    public service.operating.OperatingProto.Reply momentRelease(service.operating.OperatingProto.Operation request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentReleaseMethod(), b(), request);
    }

    public service.operating.OperatingProto.StatusMessage momentDel(service.operating.OperatingProto.VersionStamp request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentDelMethod(), b(), request);
    }

    public service.operating.OperatingProto.CodeText momentDelete(service.operating.OperatingProto.Marker2 request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentDeleteMethod(), b(), request);
    }

    public server.schema.SchemaProto.FileStatus momentCoverChange(server.schema.SchemaProto.FileStatus request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentCoverChangeMethod(), b(), request);
    }

    public server.schema.SchemaProto.FileStatus momentCoverQuery(service.operating.OperatingProto.NamedRecord request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentCoverQueryMethod(), b(), request);
    }

    public service.operating.OperatingProto.ItemList2 momentAlbumIndex(service.operating.OperatingProto.UidRank request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentAlbumIndexMethod(), b(), request);
    }

    public service.operating.OperatingProto.RequestIdMessage momentStayDuring(service.operating.OperatingProto.RequestHeader request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentStayDuringMethod(), b(), request);
    }

    public service.operating.OperatingProto.ContentMessage momentNotice(service.operating.OperatingProto.UidMessage request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentNoticeMethod(), b(), request);
    }

    public service.operating.OperatingProto.Item momentParseUrl(service.operating.OperatingProto.Setting request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentParseUrlMethod(), b(), request);
    }

    public service.operating.OperatingProto.PageReply momentHasData(service.operating.OperatingProto.IntListMessage request) {
      return io.grpc.stub.d_2.j(
          c(), getMomentHasDataMethod(), b(), request);
    }
  }

  /**
   * Future stub. Each method returns a ListenableFuture that completes with the response.
   */
  public static final class MomentServiceFutureStub extends io.grpc.stub.a_2<MomentServiceFutureStub> {
    private MomentServiceFutureStub(io.grpc.g_2 channel) {
      super(channel);
    }

    private MomentServiceFutureStub(io.grpc.g_2 channel,
        io.grpc.f_2 callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected MomentServiceFutureStub a(io.grpc.g_2 channel,
        io.grpc.f_2 callOptions) {
      // Returns a new future stub with the given channel and options and leaves this one
      // unchanged.
      return new MomentServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.ItemList> momentList(
        service.operating.OperatingProto.ReleaseRecord request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentListMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.Response> momentBrowse(
        service.operating.OperatingProto.StatusInfo request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentBrowseMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<server.schema.SchemaProto.Record> momentDetail(
        service.operating.OperatingProto.VersionStamp request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentDetailMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.ItemList> momentUserList(
        service.operating.OperatingProto.ReleaseRecord request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentUserListMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.Batch> momentUserBrowse(
        service.operating.OperatingProto.SessionInfo request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentUserBrowseMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<server.schema.SchemaProto.Record> momentPost(
        server.schema.SchemaProto.Record request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentPostMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.Reply> momentRelease(
        service.operating.OperatingProto.Operation request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentReleaseMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.StatusMessage> momentDel(
        service.operating.OperatingProto.VersionStamp request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentDelMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.CodeText> momentDelete(
        service.operating.OperatingProto.Marker2 request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentDeleteMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<server.schema.SchemaProto.FileStatus> momentCoverChange(
        server.schema.SchemaProto.FileStatus request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentCoverChangeMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<server.schema.SchemaProto.FileStatus> momentCoverQuery(
        service.operating.OperatingProto.NamedRecord request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentCoverQueryMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.ItemList2> momentAlbumIndex(
        service.operating.OperatingProto.UidRank request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentAlbumIndexMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.RequestIdMessage> momentStayDuring(
        service.operating.OperatingProto.RequestHeader request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentStayDuringMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.ContentMessage> momentNotice(
        service.operating.OperatingProto.UidMessage request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentNoticeMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.Item> momentParseUrl(
        service.operating.OperatingProto.Setting request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentParseUrlMethod(), b()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<service.operating.OperatingProto.PageReply> momentHasData(
        service.operating.OperatingProto.IntListMessage request) {
      return io.grpc.stub.d_2.m(
          c().i(getMomentHasDataMethod(), b()), request);
    }
  }

  /**
   * The IDs run from 0 to 15 with no gaps. Each one names one case in MethodHandlers.a and one
   * registration in MomentServiceImplBase.a(). Two constants with the same value would not
   * compile, because the switch would have duplicate case labels.
   */
  private static final int METHODID_MOMENT_LIST = 0;
  private static final int METHODID_MOMENT_BROWSE = 1;
  private static final int METHODID_MOMENT_DETAIL = 2;
  private static final int METHODID_MOMENT_USER_LIST = 3;
  private static final int METHODID_MOMENT_USER_BROWSE = 4;
  private static final int METHODID_MOMENT_POST = 5;
  private static final int METHODID_MOMENT_RELEASE = 6;
  private static final int METHODID_MOMENT_DEL = 7;
  private static final int METHODID_MOMENT_DELETE = 8;
  private static final int METHODID_MOMENT_COVER_CHANGE = 9;
  private static final int METHODID_MOMENT_COVER_QUERY = 10;
  private static final int METHODID_MOMENT_ALBUM_INDEX = 11;
  private static final int METHODID_MOMENT_STAY_DURING = 12;
  private static final int METHODID_MOMENT_NOTICE = 13;
  private static final int METHODID_MOMENT_PARSE_URL = 14;
  private static final int METHODID_MOMENT_HAS_DATA = 15;

  /**
   * A single handler class serves all 16 methods. The methodId fixed at construction selects which
   * serviceImpl method a request goes to.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.h_2.h_3<Req, Resp>,
      io.grpc.stub.h_2.e_2<Req, Resp>,
      io.grpc.stub.h_2.b_2<Req, Resp>,
      io.grpc.stub.h_2.a_2<Req, Resp> {
    private final MomentServiceImplBase serviceImpl;
    private final int methodId;

    /**
     * Stores the implementation and ID without checking either. A null serviceImpl shows up as a
     * NullPointerException on the first dispatched request, not here.
     */
    MethodHandlers(MomentServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary dispatch. It uses the methodId fixed at construction to pick the serviceImpl method,
     * and casts the request and observer to that method's types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void a(Req request, io.grpc.stub.i_2<Resp> responseObserver) {
      // The casts below are unchecked. If a handler is created with an ID that does not match its
      // descriptor in MomentServiceImplBase.a(), the code still compiles. The first request then
      // fails with ClassCastException on the request cast, or is sent to the wrong method when the
      // two methods share a request type. MomentList and MomentUserList share one, and so do
      // MomentDetail and MomentDel.
      switch (methodId) {
        case METHODID_MOMENT_LIST:
          serviceImpl.momentList((service.operating.OperatingProto.ReleaseRecord) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.ItemList>) responseObserver);
          break;
        case METHODID_MOMENT_BROWSE:
          serviceImpl.momentBrowse((service.operating.OperatingProto.StatusInfo) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.Response>) responseObserver);
          break;
        case METHODID_MOMENT_DETAIL:
          serviceImpl.momentDetail((service.operating.OperatingProto.VersionStamp) request,
              (io.grpc.stub.i_2<server.schema.SchemaProto.Record>) responseObserver);
          break;
        case METHODID_MOMENT_USER_LIST:
          serviceImpl.momentUserList((service.operating.OperatingProto.ReleaseRecord) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.ItemList>) responseObserver);
          break;
        case METHODID_MOMENT_USER_BROWSE:
          serviceImpl.momentUserBrowse((service.operating.OperatingProto.SessionInfo) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.Batch>) responseObserver);
          break;
        case METHODID_MOMENT_POST:
          serviceImpl.momentPost((server.schema.SchemaProto.Record) request,
              (io.grpc.stub.i_2<server.schema.SchemaProto.Record>) responseObserver);
          break;
        case METHODID_MOMENT_RELEASE:
          serviceImpl.momentRelease((service.operating.OperatingProto.Operation) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.Reply>) responseObserver);
          break;
        case METHODID_MOMENT_DEL:
          serviceImpl.momentDel((service.operating.OperatingProto.VersionStamp) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.StatusMessage>) responseObserver);
          break;
        case METHODID_MOMENT_DELETE:
          serviceImpl.momentDelete((service.operating.OperatingProto.Marker2) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.CodeText>) responseObserver);
          break;
        case METHODID_MOMENT_COVER_CHANGE:
          serviceImpl.momentCoverChange((server.schema.SchemaProto.FileStatus) request,
              (io.grpc.stub.i_2<server.schema.SchemaProto.FileStatus>) responseObserver);
          break;
        case METHODID_MOMENT_COVER_QUERY:
          serviceImpl.momentCoverQuery((service.operating.OperatingProto.NamedRecord) request,
              (io.grpc.stub.i_2<server.schema.SchemaProto.FileStatus>) responseObserver);
          break;
        case METHODID_MOMENT_ALBUM_INDEX:
          serviceImpl.momentAlbumIndex((service.operating.OperatingProto.UidRank) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.ItemList2>) responseObserver);
          break;
        case METHODID_MOMENT_STAY_DURING:
          serviceImpl.momentStayDuring((service.operating.OperatingProto.RequestHeader) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.RequestIdMessage>) responseObserver);
          break;
        case METHODID_MOMENT_NOTICE:
          serviceImpl.momentNotice((service.operating.OperatingProto.UidMessage) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.ContentMessage>) responseObserver);
          break;
        case METHODID_MOMENT_PARSE_URL:
          serviceImpl.momentParseUrl((service.operating.OperatingProto.Setting) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.Item>) responseObserver);
          break;
        case METHODID_MOMENT_HAS_DATA:
          serviceImpl.momentHasData((service.operating.OperatingProto.IntListMessage) request,
              (io.grpc.stub.i_2<service.operating.OperatingProto.PageReply>) responseObserver);
          break;
        // Reached only for an ID with no case, for example a new METHODID constant added without a
        // matching case. The constructor does not check the ID, so this fails on the first request
        // rather than when the handler is built.
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.i_2<Req> b(
        io.grpc.stub.i_2<Resp> responseObserver) {
      // No method ID has a case in this switch, so every call to this method throws
      // AssertionError. Every method this class registers is built with d_2.UNARY, and requests
      // reach serviceImpl only through a(Req, ...) above. A method ID routed here would need its
      // own case first.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Built on first use and then cached. The field is volatile, so a thread that reads a non-null
   * value also sees the fully built descriptor.
   */
  private static volatile io.grpc.d2_2 serviceDescriptor;

  public static io.grpc.d2_2 getServiceDescriptor() {
    // Reads the volatile field once into a local. After initialization, the unlocked path costs
    // one volatile read and takes no lock.
    io.grpc.d2_2 result = serviceDescriptor;
    if (result == null) {
      // The class lock stays held while the 16 getters below run, and each of them locks the same
      // monitor. Java monitors are reentrant, so the same thread re-enters them without deadlock.
      synchronized (MomentServiceGrpc.class) {
        // Re-read under the lock. Another thread may have built the descriptor between the
        // unlocked check and taking the lock. Without this second check, two descriptors could be
        // built and one would overwrite the other.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the methods in METHODID order, 0 through 15. These are the same 16 getters that
          // MomentServiceImplBase.a() registers. Each method's name is built from SERVICE_NAME as
          // well, so the service and its methods always agree.
          serviceDescriptor = result = io.grpc.d2_2.d(SERVICE_NAME)
              .f(getMomentListMethod())
              .f(getMomentBrowseMethod())
              .f(getMomentDetailMethod())
              .f(getMomentUserListMethod())
              .f(getMomentUserBrowseMethod())
              .f(getMomentPostMethod())
              .f(getMomentReleaseMethod())
              .f(getMomentDelMethod())
              .f(getMomentDeleteMethod())
              .f(getMomentCoverChangeMethod())
              .f(getMomentCoverQueryMethod())
              .f(getMomentAlbumIndexMethod())
              .f(getMomentStayDuringMethod())
              .f(getMomentNoticeMethod())
              .f(getMomentParseUrlMethod())
              .f(getMomentHasDataMethod())
              .g();
        }
      }
    }
    // Returns the local rather than the field, which avoids a second volatile read.
    return result;
  }
}

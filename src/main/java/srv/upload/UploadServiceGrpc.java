/*
 * Declares the eight calls of the srv.upload.UploadService gRPC service and supplies both the
 * client and the server side for them. Each call has a MethodDescriptor that is built lazily and
 * kept in a volatile static field. The client stubs open calls through those descriptors. On the
 * server side, bindService registers the same descriptors with MethodHandlers adapters, which
 * route each incoming call by an integer id to the matching overridable method. Four calls stream
 * requests from client to server, one streams replies back, and three are unary. Every lazy
 * initialiser locks on UploadServiceGrpc.class, so each descriptor is built once and shared by all
 * stubs and servers.
 */
package srv.upload;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncClientStreamingCall;
import static io.grpc.stub.ClientCalls.asyncServerStreamingCall;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingServerStreamingCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncClientStreamingCall;
import static io.grpc.stub.ServerCalls.asyncServerStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

import io.grpc.stub.annotations.RpcMethod;

/**
 * Acts as a namespace for the descriptors, the stub factories and the server base class. Nothing
 * here holds per-call state, so every nested stub and server shares the same static descriptors.
 */
public final class UploadServiceGrpc {

  /**
   * The constructor is private, so the class is used only through its static members and nested
   * types.
   */
  private UploadServiceGrpc() {}

  /**
   * generateFullMethodName joins this name and each method name with a slash, for example
   * srv.upload.UploadService/UploadFile. Client and server must agree on that path, or calls do
   * not reach the handler.
   */
  public static final String SERVICE_NAME = "srv.upload.UploadService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Upload.UpPart,
      Upload.UpReply> getUploadFileMethod;

  /**
   * The annotation repeats the name, the message types and the call type that the builder below
   * sets. Keep the two in step so tools that read annotations see the same method that is
   * registered.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UploadFile",
      requestType = Upload.UpPart.class,
      responseType = Upload.UpReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<Upload.UpPart,
      Upload.UpReply> getUploadFileMethod() {
    // The volatile field is read once into a local. The fast path then costs one volatile read,
    // and the value returned is the one that was checked.
    io.grpc.MethodDescriptor<Upload.UpPart, Upload.UpReply> getUploadFileMethod;
    // This first check takes no lock, so once the descriptor exists every later call returns
    // without synchronising.
    if ((getUploadFileMethod = UploadServiceGrpc.getUploadFileMethod) == null) {
      // The lock is the class object, the same monitor used by every other descriptor getter and
      // by getServiceDescriptor, so all the builds are serialised together.
      synchronized (UploadServiceGrpc.class) {
        // The second check runs inside the lock because another thread may have built and
        // published the descriptor while this one waited; building again would hand out a second
        // instance.
        if ((getUploadFileMethod = UploadServiceGrpc.getUploadFileMethod) == null) {
          // The field and the local are assigned in one step. Because the field is volatile, a
          // thread that later reads it as non-null also sees the fully built descriptor.
          // CLIENT_STREAMING lets one call carry many UpPart messages and return one UpReply, and
          // the marshallers use the default instances as prototypes for parsing.
          UploadServiceGrpc.getUploadFileMethod = getUploadFileMethod =
              io.grpc.MethodDescriptor.<Upload.UpPart, Upload.UpReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UploadFile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.UpPart.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.UpReply.getDefaultInstance()))
                  .build();
          }
        }
     }
     // Every call after the first returns the same instance.
     return getUploadFileMethod;
  }

  /**
   * UploadPicture uses the same UpPart and UpReply types as UploadFile, so the server can tell
   * these calls apart only by their method path.
   */
  private static volatile io.grpc.MethodDescriptor<Upload.UpPart,
      Upload.UpReply> getUploadPictureMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UploadPicture",
      requestType = Upload.UpPart.class,
      responseType = Upload.UpReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<Upload.UpPart,
      Upload.UpReply> getUploadPictureMethod() {
    io.grpc.MethodDescriptor<Upload.UpPart, Upload.UpReply> getUploadPictureMethod;
    if ((getUploadPictureMethod = UploadServiceGrpc.getUploadPictureMethod) == null) {
      synchronized (UploadServiceGrpc.class) {
        if ((getUploadPictureMethod = UploadServiceGrpc.getUploadPictureMethod) == null) {
          // Published with the same double-checked pattern as UploadFile, under the UploadPicture
          // name.
          UploadServiceGrpc.getUploadPictureMethod = getUploadPictureMethod =
              io.grpc.MethodDescriptor.<Upload.UpPart, Upload.UpReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UploadPicture"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.UpPart.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.UpReply.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getUploadPictureMethod;
  }

  /**
   * A third client-streaming call that has the same message types as UploadFile and UploadPicture
   * and differs only in name.
   */
  private static volatile io.grpc.MethodDescriptor<Upload.UpPart,
      Upload.UpReply> getUploadSoundMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UploadSound",
      requestType = Upload.UpPart.class,
      responseType = Upload.UpReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<Upload.UpPart,
      Upload.UpReply> getUploadSoundMethod() {
    io.grpc.MethodDescriptor<Upload.UpPart, Upload.UpReply> getUploadSoundMethod;
    if ((getUploadSoundMethod = UploadServiceGrpc.getUploadSoundMethod) == null) {
      synchronized (UploadServiceGrpc.class) {
        if ((getUploadSoundMethod = UploadServiceGrpc.getUploadSoundMethod) == null) {
          UploadServiceGrpc.getUploadSoundMethod = getUploadSoundMethod =
              io.grpc.MethodDescriptor.<Upload.UpPart, Upload.UpReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UploadSound"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.UpPart.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.UpReply.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getUploadSoundMethod;
  }

  /**
   * A client-streaming call whose requests are FileInfo messages and whose single reply is a
   * PageList.
   */
  private static volatile io.grpc.MethodDescriptor<Upload.FileInfo,
      Upload.PageList> getUpload1FileMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Upload1File",
      requestType = Upload.FileInfo.class,
      responseType = Upload.PageList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<Upload.FileInfo,
      Upload.PageList> getUpload1FileMethod() {
    io.grpc.MethodDescriptor<Upload.FileInfo, Upload.PageList> getUpload1FileMethod;
    if ((getUpload1FileMethod = UploadServiceGrpc.getUpload1FileMethod) == null) {
      synchronized (UploadServiceGrpc.class) {
        if ((getUpload1FileMethod = UploadServiceGrpc.getUpload1FileMethod) == null) {
          UploadServiceGrpc.getUpload1FileMethod = getUpload1FileMethod =
              io.grpc.MethodDescriptor.<Upload.FileInfo, Upload.PageList>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Upload1File"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.FileInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.PageList.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getUpload1FileMethod;
  }

  /**
   * Request and reply types come from srv.download, so this service needs that package's messages
   * as well as its own.
   */
  private static volatile io.grpc.MethodDescriptor<srv.download.Download.FileReq,
      srv.download.Download.DownPart> getDownloadFileMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DownloadFile",
      requestType = srv.download.Download.FileReq.class,
      responseType = srv.download.Download.DownPart.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<srv.download.Download.FileReq,
      srv.download.Download.DownPart> getDownloadFileMethod() {
    io.grpc.MethodDescriptor<srv.download.Download.FileReq, srv.download.Download.DownPart> getDownloadFileMethod;
    if ((getDownloadFileMethod = UploadServiceGrpc.getDownloadFileMethod) == null) {
      synchronized (UploadServiceGrpc.class) {
        if ((getDownloadFileMethod = UploadServiceGrpc.getDownloadFileMethod) == null) {
          // SERVER_STREAMING means one FileReq goes in and any number of DownPart messages come
          // back before the call ends.
          UploadServiceGrpc.getDownloadFileMethod = getDownloadFileMethod =
              io.grpc.MethodDescriptor.<srv.download.Download.FileReq, srv.download.Download.DownPart>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DownloadFile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.download.Download.FileReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  srv.download.Download.DownPart.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getDownloadFileMethod;
  }

  /**
   * A unary call: exactly one Entry request and exactly one Response reply.
   */
  private static volatile io.grpc.MethodDescriptor<Upload.Entry,
      Upload.Response> getDownload1FileMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Download1File",
      requestType = Upload.Entry.class,
      responseType = Upload.Response.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Upload.Entry,
      Upload.Response> getDownload1FileMethod() {
    io.grpc.MethodDescriptor<Upload.Entry, Upload.Response> getDownload1FileMethod;
    if ((getDownload1FileMethod = UploadServiceGrpc.getDownload1FileMethod) == null) {
      synchronized (UploadServiceGrpc.class) {
        if ((getDownload1FileMethod = UploadServiceGrpc.getDownload1FileMethod) == null) {
          UploadServiceGrpc.getDownload1FileMethod = getDownload1FileMethod =
              io.grpc.MethodDescriptor.<Upload.Entry, Upload.Response>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Download1File"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.Entry.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.Response.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getDownload1FileMethod;
  }

  /**
   * Takes the same Entry request as Download1File but replies with FileUploadResult; the two calls
   * differ only in name and reply type.
   */
  private static volatile io.grpc.MethodDescriptor<Upload.Entry,
      Upload.FileUploadResult> getDownload2FileMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Download2File",
      requestType = Upload.Entry.class,
      responseType = Upload.FileUploadResult.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Upload.Entry,
      Upload.FileUploadResult> getDownload2FileMethod() {
    io.grpc.MethodDescriptor<Upload.Entry, Upload.FileUploadResult> getDownload2FileMethod;
    if ((getDownload2FileMethod = UploadServiceGrpc.getDownload2FileMethod) == null) {
      synchronized (UploadServiceGrpc.class) {
        if ((getDownload2FileMethod = UploadServiceGrpc.getDownload2FileMethod) == null) {
          UploadServiceGrpc.getDownload2FileMethod = getDownload2FileMethod =
              io.grpc.MethodDescriptor.<Upload.Entry, Upload.FileUploadResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Download2File"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.Entry.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.FileUploadResult.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getDownload2FileMethod;
  }

  /**
   * Request and reply are both PostAuthReq, so the server answers with a message of the same type
   * that it received.
   */
  private static volatile io.grpc.MethodDescriptor<Upload.PostAuthReq,
      Upload.PostAuthReq> getMomentGetPostAuthMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentGetPostAuth",
      requestType = Upload.PostAuthReq.class,
      responseType = Upload.PostAuthReq.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Upload.PostAuthReq,
      Upload.PostAuthReq> getMomentGetPostAuthMethod() {
    io.grpc.MethodDescriptor<Upload.PostAuthReq, Upload.PostAuthReq> getMomentGetPostAuthMethod;
    if ((getMomentGetPostAuthMethod = UploadServiceGrpc.getMomentGetPostAuthMethod) == null) {
      synchronized (UploadServiceGrpc.class) {
        if ((getMomentGetPostAuthMethod = UploadServiceGrpc.getMomentGetPostAuthMethod) == null) {
          // Because both directions use one message type, the request and response marshallers are
          // built from the same default instance.
          UploadServiceGrpc.getMomentGetPostAuthMethod = getMomentGetPostAuthMethod =
              io.grpc.MethodDescriptor.<Upload.PostAuthReq, Upload.PostAuthReq>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "MomentGetPostAuth"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.PostAuthReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Upload.PostAuthReq.getDefaultInstance()))
                  .build();
          }
        }
     }
     return getMomentGetPostAuthMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static UploadServiceStub newStub(io.grpc.Channel channel) {
    // Returns a new stub with default CallOptions. Deadlines and other options are added later
    // through AbstractStub's with-methods, which create copies by calling the stub's build method.
    return new UploadServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static UploadServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub offers only DownloadFile and the three unary calls; none of the
    // client-streaming uploads can be made through it.
    return new UploadServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static UploadServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub offers only the three unary calls.
    return new UploadServiceFutureStub(channel);
  }

  /**
   * A server implementation extends this class and overrides the calls it serves. bindService
   * wires every call to this instance, whether it is overridden or not.
   */
  public static abstract class UploadServiceImplBase implements io.grpc.BindableService {

    public io.grpc.stub.StreamObserver<Upload.UpPart> uploadFile(
        io.grpc.stub.StreamObserver<Upload.UpReply> responseObserver) {
      // By default this reports UNIMPLEMENTED on responseObserver. The observer it returns ignores
      // any UpPart the client still sends.
      return asyncUnimplementedStreamingCall(getUploadFileMethod(), responseObserver);
    }

    public io.grpc.stub.StreamObserver<Upload.UpPart> uploadPicture(
        io.grpc.stub.StreamObserver<Upload.UpReply> responseObserver) {
      // Same default as uploadFile: the call fails with UNIMPLEMENTED until a subclass overrides
      // it.
      return asyncUnimplementedStreamingCall(getUploadPictureMethod(), responseObserver);
    }

    public io.grpc.stub.StreamObserver<Upload.UpPart> uploadSound(
        io.grpc.stub.StreamObserver<Upload.UpReply> responseObserver) {
      return asyncUnimplementedStreamingCall(getUploadSoundMethod(), responseObserver);
    }

    public io.grpc.stub.StreamObserver<Upload.FileInfo> upload1File(
        io.grpc.stub.StreamObserver<Upload.PageList> responseObserver) {
      // An override must return the observer that receives each FileInfo, and must finish by
      // sending one PageList and onCompleted, or by calling onError.
      return asyncUnimplementedStreamingCall(getUpload1FileMethod(), responseObserver);
    }

    public void downloadFile(srv.download.Download.FileReq request,
        io.grpc.stub.StreamObserver<srv.download.Download.DownPart> responseObserver) {
      // The unary helper is used here only to close the call with UNIMPLEMENTED, so no DownPart
      // is ever sent.
      asyncUnimplementedUnaryCall(getDownloadFileMethod(), responseObserver);
    }

    public void download1File(Upload.Entry request,
        io.grpc.stub.StreamObserver<Upload.Response> responseObserver) {
      // Replies UNIMPLEMENTED unless overridden. An override should call onNext once and then
      // onCompleted, or call onError.
      asyncUnimplementedUnaryCall(getDownload1FileMethod(), responseObserver);
    }

    public void download2File(Upload.Entry request,
        io.grpc.stub.StreamObserver<Upload.FileUploadResult> responseObserver) {
      asyncUnimplementedUnaryCall(getDownload2FileMethod(), responseObserver);
    }

    public void momentGetPostAuth(Upload.PostAuthReq request,
        io.grpc.stub.StreamObserver<Upload.PostAuthReq> responseObserver) {
      // An override echoes the type back: it receives one PostAuthReq and must answer with one
      // PostAuthReq.
      asyncUnimplementedUnaryCall(getMomentGetPostAuthMethod(), responseObserver);
    }

    /**
     * The method is final, so subclasses cannot change the binding. Each entry pairs a descriptor
     * with a server-call factory whose kind must match the descriptor's type, and with a
     * MethodHandlers whose id selects the method to invoke.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // The builder starts from getServiceDescriptor, and its build checks that every method in
      // that descriptor has exactly one handler here. Adding a call therefore means changing both
      // places.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getUploadFileMethod(),
            asyncClientStreamingCall(
              new MethodHandlers<
                Upload.UpPart,
                Upload.UpReply>(
                  this, METHODID_UPLOAD_FILE)))
          .addMethod(
            getUploadPictureMethod(),
            asyncClientStreamingCall(
              new MethodHandlers<
                Upload.UpPart,
                Upload.UpReply>(
                  this, METHODID_UPLOAD_PICTURE)))
          .addMethod(
            getUploadSoundMethod(),
            asyncClientStreamingCall(
              new MethodHandlers<
                Upload.UpPart,
                Upload.UpReply>(
                  this, METHODID_UPLOAD_SOUND)))
          .addMethod(
            getUpload1FileMethod(),
            asyncClientStreamingCall(
              new MethodHandlers<
                Upload.FileInfo,
                Upload.PageList>(
                  this, METHODID_UPLOAD1_FILE)))
          .addMethod(
            getDownloadFileMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                srv.download.Download.FileReq,
                srv.download.Download.DownPart>(
                  this, METHODID_DOWNLOAD_FILE)))
          .addMethod(
            getDownload1FileMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Upload.Entry,
                Upload.Response>(
                  this, METHODID_DOWNLOAD1_FILE)))
          .addMethod(
            getDownload2FileMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Upload.Entry,
                Upload.FileUploadResult>(
                  this, METHODID_DOWNLOAD2_FILE)))
          .addMethod(
            getMomentGetPostAuthMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Upload.PostAuthReq,
                Upload.PostAuthReq>(
                  this, METHODID_MOMENT_GET_POST_AUTH)))
          .build();
    }
  }

  /**
   * The asynchronous client stub supports every call type. Each method returns at once, and
   * results arrive on the StreamObserver that is passed in.
   */
  public static final class UploadServiceStub extends io.grpc.stub.AbstractStub<UploadServiceStub> {
    private UploadServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    private UploadServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with-method such as a deadline setter derives a new stub, so
     * the copy keeps the channel and takes the new options.
     */
    @java.lang.Override
    protected UploadServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new UploadServiceStub(channel, callOptions);
    }

    public io.grpc.stub.StreamObserver<Upload.UpPart> uploadFile(
        io.grpc.stub.StreamObserver<Upload.UpReply> responseObserver) {
      // Opens the call and returns the request observer. The caller sends UpPart messages with
      // onNext and must call onCompleted before the server sends its single UpReply to
      // responseObserver.
      return asyncClientStreamingCall(
          getChannel().newCall(getUploadFileMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<Upload.UpPart> uploadPicture(
        io.grpc.stub.StreamObserver<Upload.UpReply> responseObserver) {
      return asyncClientStreamingCall(
          getChannel().newCall(getUploadPictureMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<Upload.UpPart> uploadSound(
        io.grpc.stub.StreamObserver<Upload.UpReply> responseObserver) {
      // The flow is the same as uploadFile, on the UploadSound path.
      return asyncClientStreamingCall(
          getChannel().newCall(getUploadSoundMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<Upload.FileInfo> upload1File(
        io.grpc.stub.StreamObserver<Upload.PageList> responseObserver) {
      // The same client-streaming flow, sending FileInfo messages and receiving one PageList.
      return asyncClientStreamingCall(
          getChannel().newCall(getUpload1FileMethod(), getCallOptions()), responseObserver);
    }

    public void downloadFile(srv.download.Download.FileReq request,
        io.grpc.stub.StreamObserver<srv.download.Download.DownPart> responseObserver) {
      // The request is sent once, each DownPart arrives through onNext, and onCompleted or
      // onError ends the call.
      asyncServerStreamingCall(
          getChannel().newCall(getDownloadFileMethod(), getCallOptions()), request, responseObserver);
    }

    public void download1File(Upload.Entry request,
        io.grpc.stub.StreamObserver<Upload.Response> responseObserver) {
      // The request is sent once. responseObserver then gets one Response followed by onCompleted,
      // or gets onError.
      asyncUnaryCall(
          getChannel().newCall(getDownload1FileMethod(), getCallOptions()), request, responseObserver);
    }

    public void download2File(Upload.Entry request,
        io.grpc.stub.StreamObserver<Upload.FileUploadResult> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getDownload2FileMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentGetPostAuth(Upload.PostAuthReq request,
        io.grpc.stub.StreamObserver<Upload.PostAuthReq> responseObserver) {
      // A non-blocking unary call whose reply is delivered as a PostAuthReq.
      asyncUnaryCall(
          getChannel().newCall(getMomentGetPostAuthMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Each method of the blocking stub waits on the calling thread. A failed call surfaces as a
   * StatusRuntimeException.
   */
  public static final class UploadServiceBlockingStub extends io.grpc.stub.AbstractStub<UploadServiceBlockingStub> {
    private UploadServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private UploadServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected UploadServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new UploadServiceBlockingStub(channel, callOptions);
    }

    public java.util.Iterator<srv.download.Download.DownPart> downloadFile(
        srv.download.Download.FileReq request) {
      // The returned iterator blocks in hasNext or next until the next DownPart arrives. It ends
      // when the server completes, and a server error is thrown from the iterator.
      return blockingServerStreamingCall(
          getChannel(), getDownloadFileMethod(), getCallOptions(), request);
    }

    public Upload.Response download1File(Upload.Entry request) {
      // Blocks until the single Response arrives, or throws when the call fails or its deadline
      // passes.
      return blockingUnaryCall(
          getChannel(), getDownload1FileMethod(), getCallOptions(), request);
    }

    public Upload.FileUploadResult download2File(Upload.Entry request) {
      return blockingUnaryCall(
          getChannel(), getDownload2FileMethod(), getCallOptions(), request);
    }

    public Upload.PostAuthReq momentGetPostAuth(Upload.PostAuthReq request) {
      return blockingUnaryCall(
          getChannel(), getMomentGetPostAuthMethod(), getCallOptions(), request);
    }
  }

  /**
   * Each method of the future stub returns at once with a ListenableFuture, which completes with
   * the reply or fails with the call's status.
   */
  public static final class UploadServiceFutureStub extends io.grpc.stub.AbstractStub<UploadServiceFutureStub> {
    private UploadServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private UploadServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected UploadServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new UploadServiceFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<Upload.Response> download1File(
        Upload.Entry request) {
      // Cancelling the returned future also cancels the underlying call.
      return futureUnaryCall(
          getChannel().newCall(getDownload1FileMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Upload.FileUploadResult> download2File(
        Upload.Entry request) {
      return futureUnaryCall(
          getChannel().newCall(getDownload2FileMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Upload.PostAuthReq> momentGetPostAuth(
        Upload.PostAuthReq request) {
      return futureUnaryCall(
          getChannel().newCall(getMomentGetPostAuthMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids are used only inside MethodHandlers to choose the server method, so they must stay
   * distinct and must match its switch cases. Ids 0 to 3 (unary and server-streaming) go through
   * the request-taking invoke; ids 4 to 7 (client-streaming) go through the observer-only invoke.
   */
  private static final int METHODID_DOWNLOAD_FILE = 0;
  private static final int METHODID_DOWNLOAD1_FILE = 1;
  private static final int METHODID_DOWNLOAD2_FILE = 2;
  private static final int METHODID_MOMENT_GET_POST_AUTH = 3;
  private static final int METHODID_UPLOAD_FILE = 4;
  private static final int METHODID_UPLOAD_PICTURE = 5;
  private static final int METHODID_UPLOAD_SOUND = 6;
  private static final int METHODID_UPLOAD1_FILE = 7;

  /**
   * One class implements all four server-call interfaces, so the single adapter made for each
   * method can be passed to whichever ServerCalls factory bindService uses. That factory decides
   * which invoke overload the framework calls.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service instance that bindService passed in; every call with this adapter's id is
     * forwarded to it.
     */
    private final UploadServiceImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed when bindService builds the adapter.
     */
    private final int methodId;

    MethodHandlers(UploadServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_DOWNLOAD_FILE:
          // For the server-streaming case the implementation may call onNext many times on the
          // same observer before completing.
          serviceImpl.downloadFile((srv.download.Download.FileReq) request,
              (io.grpc.stub.StreamObserver<srv.download.Download.DownPart>) responseObserver);
          break;
        case METHODID_DOWNLOAD1_FILE:
          serviceImpl.download1File((Upload.Entry) request,
              (io.grpc.stub.StreamObserver<Upload.Response>) responseObserver);
          break;
        case METHODID_DOWNLOAD2_FILE:
          serviceImpl.download2File((Upload.Entry) request,
              (io.grpc.stub.StreamObserver<Upload.FileUploadResult>) responseObserver);
          break;
        case METHODID_MOMENT_GET_POST_AUTH:
          serviceImpl.momentGetPostAuth((Upload.PostAuthReq) request,
              (io.grpc.stub.StreamObserver<Upload.PostAuthReq>) responseObserver);
          break;
        default:
          // Reached only when a client-streaming id or an unknown id is sent here, which means
          // bindService used the wrong factory for that id.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_UPLOAD_FILE:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.uploadFile(
              (io.grpc.stub.StreamObserver<Upload.UpReply>) responseObserver);
        case METHODID_UPLOAD_PICTURE:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.uploadPicture(
              (io.grpc.stub.StreamObserver<Upload.UpReply>) responseObserver);
        case METHODID_UPLOAD_SOUND:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.uploadSound(
              (io.grpc.stub.StreamObserver<Upload.UpReply>) responseObserver);
        case METHODID_UPLOAD1_FILE:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.upload1File(
              (io.grpc.stub.StreamObserver<Upload.PageList>) responseObserver);
        default:
          // The same guard, for ids that are not client-streaming.
          throw new AssertionError();
      }
    }
  }

  /**
   * Built once from the eight method descriptors. bindService uses it, as can any tooling that
   * lists the service's methods.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the descriptor getters. It calls those getters while
   * already holding the class lock, which works because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (UploadServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Adds all eight descriptors. ServiceDescriptor's build rejects a duplicate method or
          // one whose service name differs from SERVICE_NAME, and bindService depends on this
          // exact set.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getUploadFileMethod())
              .addMethod(getUploadPictureMethod())
              .addMethod(getUploadSoundMethod())
              .addMethod(getUpload1FileMethod())
              .addMethod(getDownloadFileMethod())
              .addMethod(getDownload1FileMethod())
              .addMethod(getDownload2FileMethod())
              .addMethod(getMomentGetPostAuthMethod())
              .build();
        }
      }
    }
    // Returns the cached descriptor on every call after the first.
    return result;
  }
}

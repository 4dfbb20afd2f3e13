/*
 * Defines the client and server bindings for the gRPC service srv.contact.ContactService, whose
 * thirteen RPCs are all unary request/response calls over protobuf-lite messages from
 * ContactProto. Each RPC has a lazily built, cached MethodDescriptor that fixes its full wire
 * name, call kind and marshallers. The same descriptor object is used by the three client stubs,
 * by the server base class when it binds handlers, and by the service descriptor that lists them
 * all. On the server, bindService pairs each descriptor with a MethodHandlers carrying an integer
 * id, and that handler's switch routes the decoded request to the matching overridable method. On
 * the client, newStub, newBlockingStub and newFutureStub wrap a Channel and issue calls through
 * those same descriptors, so both ends agree on names and message types.
 */
package service.contact;

import io.grpc.stub.annotations.RpcMethod;
import io.grpc.ServerServiceDefinition;

/**
 * <pre>
 * Contact service APIS
 * </pre>
 */
public final class ContactServiceRpc {

  /**
   * The outer class holds only static members and nested types, so the private constructor keeps
   * it from ever being instantiated.
   */
  private ContactServiceRpc() {}

  /**
   * Service part of every full method name. Joined with an RPC name it gives, for example,
   * srv.contact.ContactService/GetUserContacts. Client and server must use identical text or calls
   * will not match.
   */
  public static final String SERVICE_NAME = "srv.contact.ContactService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ContactProto.Token,
      ContactProto.ValueList> getUserContactsMethod;

  /**
   * The annotation restates the descriptor's full name, message types and call kind as
   * compile-time constants, so tools can read them without running the getter. The char '/'
   * concatenated with the String constant yields the same text that generateFullMethodName builds
   * below. Both places must change together if a name changes.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetUserContacts",
      requestType = ContactProto.Token.class,
      responseType = ContactProto.ValueList.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.Token,
      ContactProto.ValueList> getUserContactsMethod() {
    // Copies the volatile field into a local, so the usual path after the first build costs one
    // volatile read and returns without taking the lock.
    io.grpc.MethodDescriptor<ContactProto.Token, ContactProto.ValueList> getUserContactsMethod;
    // First check: only a null read, which can happen only before the first successful build,
    // leads into the lock.
    if ((getUserContactsMethod = ContactServiceRpc.getUserContactsMethod) == null) {
      // The lock is the class object, shared by every descriptor getter and by
      // getServiceDescriptor. Java monitors are reentrant, so getServiceDescriptor can call these
      // getters while it already holds the lock.
      synchronized (ContactServiceRpc.class) {
        // Second check under the lock: a thread that waited while another built the descriptor now
        // sees it and skips building, so the field is assigned at most once.
        if ((getUserContactsMethod = ContactServiceRpc.getUserContactsMethod) == null) {
          // Builds the descriptor and stores it in both the field and the local; the volatile
          // write publishes the finished object to threads that read the field later. Each
          // marshaller is made from a message's default instance, whose parser turns incoming
          // bytes into that type. The sampled-to-local-tracing flag opts this method into local
          // trace sampling.
          ContactServiceRpc.getUserContactsMethod = getUserContactsMethod =
              io.grpc.MethodDescriptor.<ContactProto.Token, ContactProto.ValueList>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetUserContacts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Token.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.ValueList.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, so the caller gets exactly the instance
    // this thread saw or built.
    return getUserContactsMethod;
  }

  /**
   * Cache for the ExpireUserMomList descriptor (TimedRecord in, Failure out). It stays null until
   * its getter first runs, and after that it always holds the same object.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.TimedRecord,
      ContactProto.Failure> expireUserMomListMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExpireUserMomList",
      requestType = ContactProto.TimedRecord.class,
      responseType = ContactProto.Failure.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.TimedRecord,
      ContactProto.Failure> expireUserMomListMethod() {
    // Local snapshot of the volatile cache, so the fast path reads the field only once.
    io.grpc.MethodDescriptor<ContactProto.TimedRecord, ContactProto.Failure> expireUserMomListMethod;
    // Non-null means the descriptor was already published, and the method returns without locking.
    if ((expireUserMomListMethod = ContactServiceRpc.expireUserMomListMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // Re-checked under the class lock, so two first callers racing here build only one
        // descriptor.
        if ((expireUserMomListMethod = ContactServiceRpc.expireUserMomListMethod) == null) {
          // Wire name srv.contact.ContactService/ExpireUserMomList. The request is parsed as
          // TimedRecord and the reply as Failure, matching the annotation above.
          ContactServiceRpc.expireUserMomListMethod = expireUserMomListMethod =
              io.grpc.MethodDescriptor.<ContactProto.TimedRecord, ContactProto.Failure>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ExpireUserMomList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.TimedRecord.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Failure.getDefaultInstance()))
              .build();
        }
      }
    }
    // The same instance on every call, which the async, blocking and future stubs and bindService
    // all rely on.
    return expireUserMomListMethod;
  }

  /**
   * Cache for the MomentsActionPush descriptor (ContactRecord in, Failure out). It starts null and
   * is filled by its getter under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.ContactRecord,
      ContactProto.Failure> momentsActionPushMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentsActionPush",
      requestType = ContactProto.ContactRecord.class,
      responseType = ContactProto.Failure.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.ContactRecord,
      ContactProto.Failure> momentsActionPushMethod() {
    // Reads the volatile cache once into a local before deciding whether to lock.
    io.grpc.MethodDescriptor<ContactProto.ContactRecord, ContactProto.Failure> momentsActionPushMethod;
    // A null read sends the caller into the lock; a built descriptor is returned directly.
    if ((momentsActionPushMethod = ContactServiceRpc.momentsActionPushMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // The second check under the lock stops a waiting thread from replacing a descriptor
        // another thread just built.
        if ((momentsActionPushMethod = ContactServiceRpc.momentsActionPushMethod) == null) {
          // Request bytes are parsed as ContactRecord and reply bytes as Failure. The full name
          // resolves to srv.contact.ContactService/MomentsActionPush.
          ContactServiceRpc.momentsActionPushMethod = momentsActionPushMethod =
              io.grpc.MethodDescriptor.<ContactProto.ContactRecord, ContactProto.Failure>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentsActionPush"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.ContactRecord.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Failure.getDefaultInstance()))
              .build();
        }
      }
    }
    // Hands back the cached descriptor that the stubs, bindService and getServiceDescriptor share.
    return momentsActionPushMethod;
  }

  /**
   * Cache for the MomentsMsgUnRead descriptor. It takes the same Token request type as
   * GetUserContacts but replies with ContactBook, so the two differ only in name and response
   * type.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.Token,
      ContactProto.ContactBook> momentsMsgUnReadMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MomentsMsgUnRead",
      requestType = ContactProto.Token.class,
      responseType = ContactProto.ContactBook.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.Token,
      ContactProto.ContactBook> momentsMsgUnReadMethod() {
    // The local copy avoids a second volatile read on the common path.
    io.grpc.MethodDescriptor<ContactProto.Token, ContactProto.ContactBook> momentsMsgUnReadMethod;
    // Only the not-yet-built case goes on to take the class lock.
    if ((momentsMsgUnReadMethod = ContactServiceRpc.momentsMsgUnReadMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // Rechecked under the lock so the descriptor is built and assigned only once.
        if ((momentsMsgUnReadMethod = ContactServiceRpc.momentsMsgUnReadMethod) == null) {
          // Token requests and ContactBook responses, both decoded through protobuf-lite parsers
          // taken from the default instances. The full name is
          // srv.contact.ContactService/MomentsMsgUnRead.
          ContactServiceRpc.momentsMsgUnReadMethod = momentsMsgUnReadMethod =
              io.grpc.MethodDescriptor.<ContactProto.Token, ContactProto.ContactBook>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MomentsMsgUnRead"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Token.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.ContactBook.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the single shared descriptor for this RPC.
    return momentsMsgUnReadMethod;
  }

  /**
   * Cache for the ConfirmClearUnRead descriptor (ContactField in, Failure out). It is null until
   * the first call to its getter.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.ContactField,
      ContactProto.Failure> confirmClearUnReadMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ConfirmClearUnRead",
      requestType = ContactProto.ContactField.class,
      responseType = ContactProto.Failure.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.ContactField,
      ContactProto.Failure> confirmClearUnReadMethod() {
    // Snapshot of the volatile field, so the fast path does not lock.
    io.grpc.MethodDescriptor<ContactProto.ContactField, ContactProto.Failure> confirmClearUnReadMethod;
    // The descriptor is built only when the snapshot is null.
    if ((confirmClearUnReadMethod = ContactServiceRpc.confirmClearUnReadMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // The repeated check under the class lock prevents a second build when two threads arrive
        // together.
        if ((confirmClearUnReadMethod = ContactServiceRpc.confirmClearUnReadMethod) == null) {
          // Wire name srv.contact.ContactService/ConfirmClearUnRead, with ContactField requests
          // and Failure replies.
          ContactServiceRpc.confirmClearUnReadMethod = confirmClearUnReadMethod =
              io.grpc.MethodDescriptor.<ContactProto.ContactField, ContactProto.Failure>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ConfirmClearUnRead"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.ContactField.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Failure.getDefaultInstance()))
              .build();
        }
      }
    }
    // Same instance every time, so identity-based lookups in the service definition stay
    // consistent.
    return confirmClearUnReadMethod;
  }

  /**
   * Cache for the GetUserPrivateSetting descriptor. It shares the Level2 request type with
   * GetPrivateSetting, but its reply type is Notice instead of PrivateSettingReply.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.Level2,
      ContactProto.Notice> getUserPrivateSettingMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetUserPrivateSetting",
      requestType = ContactProto.Level2.class,
      responseType = ContactProto.Notice.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.Level2,
      ContactProto.Notice> getUserPrivateSettingMethod() {
    // Local copy of the volatile cache for a single read.
    io.grpc.MethodDescriptor<ContactProto.Level2, ContactProto.Notice> getUserPrivateSettingMethod;
    // A null snapshot means the descriptor must still be built under the lock.
    if ((getUserPrivateSettingMethod = ContactServiceRpc.getUserPrivateSettingMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // The check is repeated inside the lock because another thread may have finished building
        // while this one waited.
        if ((getUserPrivateSettingMethod = ContactServiceRpc.getUserPrivateSettingMethod) == null) {
          // Level2 requests and Notice replies, under the full name
          // srv.contact.ContactService/GetUserPrivateSetting.
          ContactServiceRpc.getUserPrivateSettingMethod = getUserPrivateSettingMethod =
              io.grpc.MethodDescriptor.<ContactProto.Level2, ContactProto.Notice>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetUserPrivateSetting"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Level2.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Notice.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the cached descriptor, which was built at most once.
    return getUserPrivateSettingMethod;
  }

  /**
   * Cache for the GetPrivateSetting descriptor (Level2 in, PrivateSettingReply out). It is kept
   * separate from GetUserPrivateSetting because the two differ in reply type and wire name.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.Level2,
      ContactProto.PrivateSettingReply> getPrivateSettingMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPrivateSetting",
      requestType = ContactProto.Level2.class,
      responseType = ContactProto.PrivateSettingReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.Level2,
      ContactProto.PrivateSettingReply> getPrivateSettingMethod() {
    // Reads the volatile field once into a local.
    io.grpc.MethodDescriptor<ContactProto.Level2, ContactProto.PrivateSettingReply> getPrivateSettingMethod;
    // Skips the lock whenever the descriptor already exists.
    if ((getPrivateSettingMethod = ContactServiceRpc.getPrivateSettingMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // The second null check under the lock keeps the assignment to a single build.
        if ((getPrivateSettingMethod = ContactServiceRpc.getPrivateSettingMethod) == null) {
          // The reply marshaller parses PrivateSettingReply; the full name is
          // srv.contact.ContactService/GetPrivateSetting.
          ContactServiceRpc.getPrivateSettingMethod = getPrivateSettingMethod =
              io.grpc.MethodDescriptor.<ContactProto.Level2, ContactProto.PrivateSettingReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPrivateSetting"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Level2.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.PrivateSettingReply.getDefaultInstance()))
              .build();
        }
      }
    }
    // Shared by every stub type and by the server binding.
    return getPrivateSettingMethod;
  }

  /**
   * Cache for the UpsertPrivateSetting descriptor (Contact in, Notice out). It is null until first
   * use.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.Contact,
      ContactProto.Notice> upsertPrivateSettingMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpsertPrivateSetting",
      requestType = ContactProto.Contact.class,
      responseType = ContactProto.Notice.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.Contact,
      ContactProto.Notice> upsertPrivateSettingMethod() {
    // Snapshot of the cache taken before any locking.
    io.grpc.MethodDescriptor<ContactProto.Contact, ContactProto.Notice> upsertPrivateSettingMethod;
    // Already built means return immediately; otherwise the method locks.
    if ((upsertPrivateSettingMethod = ContactServiceRpc.upsertPrivateSettingMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // Re-read under the class lock so only one thread builds.
        if ((upsertPrivateSettingMethod = ContactServiceRpc.upsertPrivateSettingMethod) == null) {
          // Contact requests and Notice replies under
          // srv.contact.ContactService/UpsertPrivateSetting.
          ContactServiceRpc.upsertPrivateSettingMethod = upsertPrivateSettingMethod =
              io.grpc.MethodDescriptor.<ContactProto.Contact, ContactProto.Notice>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpsertPrivateSetting"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Contact.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Notice.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the one descriptor instance for this RPC.
    return upsertPrivateSettingMethod;
  }

  /**
   * Cache for the UpdatePrivateSetting descriptor (ContactInfo in, PrivateSettingReply out). It
   * replies with the same type as GetPrivateSetting.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.ContactInfo,
      ContactProto.PrivateSettingReply> updatePrivateSettingMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdatePrivateSetting",
      requestType = ContactProto.ContactInfo.class,
      responseType = ContactProto.PrivateSettingReply.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.ContactInfo,
      ContactProto.PrivateSettingReply> updatePrivateSettingMethod() {
    // Local copy so the common path needs one volatile read.
    io.grpc.MethodDescriptor<ContactProto.ContactInfo, ContactProto.PrivateSettingReply> updatePrivateSettingMethod;
    // Null only before the first build completes.
    if ((updatePrivateSettingMethod = ContactServiceRpc.updatePrivateSettingMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // The check inside the lock guards against a concurrent builder.
        if ((updatePrivateSettingMethod = ContactServiceRpc.updatePrivateSettingMethod) == null) {
          // ContactInfo requests and PrivateSettingReply responses, under the name
          // srv.contact.ContactService/UpdatePrivateSetting.
          ContactServiceRpc.updatePrivateSettingMethod = updatePrivateSettingMethod =
              io.grpc.MethodDescriptor.<ContactProto.ContactInfo, ContactProto.PrivateSettingReply>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdatePrivateSetting"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.ContactInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.PrivateSettingReply.getDefaultInstance()))
              .build();
        }
      }
    }
    // The same cached descriptor on every call.
    return updatePrivateSettingMethod;
  }

  /**
   * Cache for the ClearLocalMoments descriptor (ContactEntry in, EnabledFlag out). It starts as
   * null.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.ContactEntry,
      ContactProto.EnabledFlag> clearLocalMomentsMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ClearLocalMoments",
      requestType = ContactProto.ContactEntry.class,
      responseType = ContactProto.EnabledFlag.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.ContactEntry,
      ContactProto.EnabledFlag> clearLocalMomentsMethod() {
    // Reads the volatile cache into a local once.
    io.grpc.MethodDescriptor<ContactProto.ContactEntry, ContactProto.EnabledFlag> clearLocalMomentsMethod;
    // Takes the lock only when nothing has been built yet.
    if ((clearLocalMomentsMethod = ContactServiceRpc.clearLocalMomentsMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // The second check under the lock makes the build happen at most once.
        if ((clearLocalMomentsMethod = ContactServiceRpc.clearLocalMomentsMethod) == null) {
          // ContactEntry requests and EnabledFlag replies under
          // srv.contact.ContactService/ClearLocalMoments.
          ContactServiceRpc.clearLocalMomentsMethod = clearLocalMomentsMethod =
              io.grpc.MethodDescriptor.<ContactProto.ContactEntry, ContactProto.EnabledFlag>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ClearLocalMoments"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.ContactEntry.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.EnabledFlag.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the shared descriptor.
    return clearLocalMomentsMethod;
  }

  /**
   * Cache for the SetStrangerNotView descriptor (RecordRef in, ErrorInfo out). It is filled lazily
   * by its getter.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.RecordRef,
      ContactProto.ErrorInfo> setStrangerNotViewMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetStrangerNotView",
      requestType = ContactProto.RecordRef.class,
      responseType = ContactProto.ErrorInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.RecordRef,
      ContactProto.ErrorInfo> setStrangerNotViewMethod() {
    // Single volatile read into a local.
    io.grpc.MethodDescriptor<ContactProto.RecordRef, ContactProto.ErrorInfo> setStrangerNotViewMethod;
    // A built descriptor is returned without locking.
    if ((setStrangerNotViewMethod = ContactServiceRpc.setStrangerNotViewMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // Re-checked under the lock to avoid a duplicate build.
        if ((setStrangerNotViewMethod = ContactServiceRpc.setStrangerNotViewMethod) == null) {
          // RecordRef requests and ErrorInfo replies, with full name
          // srv.contact.ContactService/SetStrangerNotView.
          ContactServiceRpc.setStrangerNotViewMethod = setStrangerNotViewMethod =
              io.grpc.MethodDescriptor.<ContactProto.RecordRef, ContactProto.ErrorInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetStrangerNotView"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.RecordRef.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.ErrorInfo.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the one cached instance.
    return setStrangerNotViewMethod;
  }

  /**
   * Cache for the StrangerIsBlocked descriptor (AccountInfo in, Version out). It is null until
   * first requested.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.AccountInfo,
      ContactProto.Version> strangerIsBlockedMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StrangerIsBlocked",
      requestType = ContactProto.AccountInfo.class,
      responseType = ContactProto.Version.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.AccountInfo,
      ContactProto.Version> strangerIsBlockedMethod() {
    // Local snapshot of the volatile cache.
    io.grpc.MethodDescriptor<ContactProto.AccountInfo, ContactProto.Version> strangerIsBlockedMethod;
    // Only a missing descriptor leads into the lock.
    if ((strangerIsBlockedMethod = ContactServiceRpc.strangerIsBlockedMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // The second check under the class lock ensures one assignment.
        if ((strangerIsBlockedMethod = ContactServiceRpc.strangerIsBlockedMethod) == null) {
          // AccountInfo requests and Version replies under
          // srv.contact.ContactService/StrangerIsBlocked.
          ContactServiceRpc.strangerIsBlockedMethod = strangerIsBlockedMethod =
              io.grpc.MethodDescriptor.<ContactProto.AccountInfo, ContactProto.Version>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "StrangerIsBlocked"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.AccountInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.Version.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the cached descriptor shared across stubs and the server.
    return strangerIsBlockedMethod;
  }

  /**
   * Cache for the descriptor behind the Java-side hasRedPoint methods (UidMessage in, FlagMessage
   * out). The Java name is shorter than the RPC name it maps to.
   */
  private static volatile io.grpc.MethodDescriptor<ContactProto.UidMessage,
      ContactProto.FlagMessage> hasRedPointMethod;

  /**
   * The wire name here is HasRedPointByNewUserOrNoNewsAtLeastOneMonth, not hasRedPoint. Renaming
   * the Java methods leaves the wire unchanged, but editing this string or the one below breaks
   * matching with the peer.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "HasRedPointByNewUserOrNoNewsAtLeastOneMonth",
      requestType = ContactProto.UidMessage.class,
      responseType = ContactProto.FlagMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ContactProto.UidMessage,
      ContactProto.FlagMessage> hasRedPointMethod() {
    // Local copy so the lock is skipped once the descriptor exists.
    io.grpc.MethodDescriptor<ContactProto.UidMessage, ContactProto.FlagMessage> hasRedPointMethod;
    // A null snapshot means this thread may have to build.
    if ((hasRedPointMethod = ContactServiceRpc.hasRedPointMethod) == null) {
      synchronized (ContactServiceRpc.class) {
        // The repeat check under the lock keeps the descriptor to a single instance.
        if ((hasRedPointMethod = ContactServiceRpc.hasRedPointMethod) == null) {
          // Full name srv.contact.ContactService/HasRedPointByNewUserOrNoNewsAtLeastOneMonth, with
          // UidMessage requests and FlagMessage replies.
          ContactServiceRpc.hasRedPointMethod = hasRedPointMethod =
              io.grpc.MethodDescriptor.<ContactProto.UidMessage, ContactProto.FlagMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "HasRedPointByNewUserOrNoNewsAtLeastOneMonth"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.UidMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  ContactProto.FlagMessage.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the shared descriptor used by the hasRedPoint stub methods and the handler.
    return hasRedPointMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ContactServiceStub newStub(io.grpc.Channel channel) {
    // Each call wraps the given channel in a fresh stub with default call options. The channel is
    // not closed by the stub, so its lifetime stays with the caller.
    return new ContactServiceStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ContactServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Calls made through this stub hold the calling thread until each reply or error arrives.
    return new ContactServiceBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ContactServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Calls made through this stub return a future immediately instead of taking an observer.
    return new ContactServiceFutureStub(channel);
  }

  /**
   * <pre>
   * Contact service APIS
   * </pre>
   */
  public static abstract class ContactServiceImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * 获取用户的所有联系人信息
     * </pre>
     */
    public void getUserContacts(ContactProto.Token request,
        io.grpc.stub.StreamObserver<ContactProto.ValueList> responseObserver) {
      // Default body: unless a subclass overrides this method, the call is answered through the
      // observer with an UNIMPLEMENTED status instead of being left pending. The descriptor
      // supplies the method name reported in that status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUserContactsMethod(), responseObserver);
    }

    /**
     * Not overridden means the client receives UNIMPLEMENTED for ExpireUserMomList. An override
     * must end the call through responseObserver, with one value then completion, or with an
     * error.
     */
    public void expireUserMomList(ContactProto.TimedRecord request,
        io.grpc.stub.StreamObserver<ContactProto.Failure> responseObserver) {
      // The descriptor names the RPC in the UNIMPLEMENTED status sent back to the client.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(expireUserMomListMethod(), responseObserver);
    }

    /**
     * The default rejects MomentsActionPush as unimplemented; a subclass overrides it to reply
     * with a Failure message.
     */
    public void momentsActionPush(ContactProto.ContactRecord request,
        io.grpc.stub.StreamObserver<ContactProto.Failure> responseObserver) {
      // Passes the MomentsActionPush descriptor, so the error names this RPC.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(momentsActionPushMethod(), responseObserver);
    }

    /**
     * <pre>
     *获取动态未读消息
     * </pre>
     */
    public void momentsMsgUnRead(ContactProto.Token request,
        io.grpc.stub.StreamObserver<ContactProto.ContactBook> responseObserver) {
      // Without an override, clients calling MomentsMsgUnRead get an UNIMPLEMENTED status instead
      // of a ContactBook.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(momentsMsgUnReadMethod(), responseObserver);
    }

    /**
     * <pre>
     *确认未读状态
     * </pre>
     */
    public void confirmClearUnRead(ContactProto.ContactField request,
        io.grpc.stub.StreamObserver<ContactProto.Failure> responseObserver) {
      // Default UNIMPLEMENTED reply for ConfirmClearUnRead until a subclass overrides the method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(confirmClearUnReadMethod(), responseObserver);
    }

    /**
     * <pre>
     *获取对该联系人隐私设置
     * </pre>
     */
    public void getUserPrivateSetting(ContactProto.Level2 request,
        io.grpc.stub.StreamObserver<ContactProto.Notice> responseObserver) {
      // Responds UNIMPLEMENTED for GetUserPrivateSetting when no override exists.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUserPrivateSettingMethod(), responseObserver);
    }

    /**
     * Default handler for GetPrivateSetting. It is overridden separately from
     * getUserPrivateSetting even though both take Level2.
     */
    public void getPrivateSetting(ContactProto.Level2 request,
        io.grpc.stub.StreamObserver<ContactProto.PrivateSettingReply> responseObserver) {
      // Reports GetPrivateSetting as unimplemented to the caller.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPrivateSettingMethod(), responseObserver);
    }

    /**
     * Default handler for UpsertPrivateSetting; it takes a Contact and would reply with a Notice
     * once overridden.
     */
    public void upsertPrivateSetting(ContactProto.Contact request,
        io.grpc.stub.StreamObserver<ContactProto.Notice> responseObserver) {
      // Sends UNIMPLEMENTED naming UpsertPrivateSetting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(upsertPrivateSettingMethod(), responseObserver);
    }

    /**
     * <pre>
     *更新联系人的隐私设置
     * </pre>
     */
    public void updatePrivateSetting(ContactProto.ContactInfo request,
        io.grpc.stub.StreamObserver<ContactProto.PrivateSettingReply> responseObserver) {
      // Default UNIMPLEMENTED reply for UpdatePrivateSetting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(updatePrivateSettingMethod(), responseObserver);
    }

    /**
     * Default handler for ClearLocalMoments; an override replies with an EnabledFlag.
     */
    public void clearLocalMoments(ContactProto.ContactEntry request,
        io.grpc.stub.StreamObserver<ContactProto.EnabledFlag> responseObserver) {
      // Rejects ClearLocalMoments as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(clearLocalMomentsMethod(), responseObserver);
    }

    /**
     * Default handler for SetStrangerNotView; an override replies with ErrorInfo.
     */
    public void setStrangerNotView(ContactProto.RecordRef request,
        io.grpc.stub.StreamObserver<ContactProto.ErrorInfo> responseObserver) {
      // Reports SetStrangerNotView as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(setStrangerNotViewMethod(), responseObserver);
    }

    /**
     * Default handler for StrangerIsBlocked; an override replies with a Version message.
     */
    public void strangerIsBlocked(ContactProto.AccountInfo request,
        io.grpc.stub.StreamObserver<ContactProto.Version> responseObserver) {
      // Rejects StrangerIsBlocked as unimplemented.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(strangerIsBlockedMethod(), responseObserver);
    }

    /**
     * <pre>
     * 新人红点/无新动态达到1月红点
     * </pre>
     */
    public void hasRedPoint(ContactProto.UidMessage request,
        io.grpc.stub.StreamObserver<ContactProto.FlagMessage> responseObserver) {
      // The UNIMPLEMENTED status carries the long wire name from hasRedPointMethod, not the Java
      // method name.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(hasRedPointMethod(), responseObserver);
    }

    /**
     * Final, so subclasses change behavior only by overriding the RPC methods, and the routing
     * table below cannot be altered per subclass.
     */
    @java.lang.Override public final ServerServiceDefinition bindService() {
      // Starts from the shared service descriptor and adds one handler per RPC, each wrapping this
      // instance and one METHODID constant; asyncUnaryCall adapts the handler's unary invoke to
      // the server call. Descriptor and id must stay paired: binding getUserContactsMethod with
      // METHODID_EXPIRE_USER_MOM_LIST would send a decoded Token into the TimedRecord cast and
      // throw ClassCastException. A new RPC needs entries here, in getServiceDescriptor, in the id
      // constants and in the handler switch.
      return ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getUserContactsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.Token,
                ContactProto.ValueList>(
                  this, METHODID_GET_USER_CONTACTS)))
          .addMethod(
            expireUserMomListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.TimedRecord,
                ContactProto.Failure>(
                  this, METHODID_EXPIRE_USER_MOM_LIST)))
          .addMethod(
            momentsActionPushMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.ContactRecord,
                ContactProto.Failure>(
                  this, METHODID_MOMENTS_ACTION_PUSH)))
          .addMethod(
            momentsMsgUnReadMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.Token,
                ContactProto.ContactBook>(
                  this, METHODID_MOMENTS_MSG_UNREAD)))
          .addMethod(
            confirmClearUnReadMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.ContactField,
                ContactProto.Failure>(
                  this, METHODID_CONFIRM_CLEAR_UNREAD)))
          .addMethod(
            getUserPrivateSettingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.Level2,
                ContactProto.Notice>(
                  this, METHODID_GET_USER_PRIVATE_SETTING)))
          .addMethod(
            getPrivateSettingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.Level2,
                ContactProto.PrivateSettingReply>(
                  this, METHODID_GET_PRIVATE_SETTING)))
          .addMethod(
            upsertPrivateSettingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.Contact,
                ContactProto.Notice>(
                  this, METHODID_UPSERT_PRIVATE_SETTING)))
          .addMethod(
            updatePrivateSettingMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.ContactInfo,
                ContactProto.PrivateSettingReply>(
                  this, METHODID_UPDATE_PRIVATE_SETTING)))
          .addMethod(
            clearLocalMomentsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.ContactEntry,
                ContactProto.EnabledFlag>(
                  this, METHODID_CLEAR_LOCAL_MOMENTS)))
          .addMethod(
            setStrangerNotViewMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.RecordRef,
                ContactProto.ErrorInfo>(
                  this, METHODID_SET_STRANGER_NOT_VIEW)))
          .addMethod(
            strangerIsBlockedMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.AccountInfo,
                ContactProto.Version>(
                  this, METHODID_STRANGER_IS_BLOCKED)))
          .addMethod(
            hasRedPointMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ContactProto.UidMessage,
                ContactProto.FlagMessage>(
                  this, METHODID_HAS_RED_POINT)))
          .build();
    }
  }

  /**
   * <pre>
   * Contact service APIS
   * </pre>
   */
  public static final class ContactServiceStub extends io.grpc.stub.AbstractStub<ContactServiceStub> {
    /**
     * Async stub. The constructors are private, so instances come only from newStub or from build.
     * AbstractStub calls build when a with-method such as a deadline or interceptor setting makes
     * a configured copy.
     */
    private ContactServiceStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Used by build to carry the adjusted call options into the new copy; the original stub stays
     * unchanged.
     */
    private ContactServiceStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a new stub of this same class, so chained with-methods keep the async call methods
     * available.
     */
    @java.lang.Override
    protected ContactServiceStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContactServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * 获取用户的所有联系人信息
     * </pre>
     */
    public void getUserContacts(ContactProto.Token request,
        io.grpc.stub.StreamObserver<ContactProto.ValueList> responseObserver) {
      // Starts a new call on the channel with this stub's call options and returns at once. The
      // reply or an error status arrives later through responseObserver's callbacks, on a thread
      // chosen by the channel's executor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUserContactsMethod(), getCallOptions()), request, responseObserver);
    }

    public void expireUserMomList(ContactProto.TimedRecord request,
        io.grpc.stub.StreamObserver<ContactProto.Failure> responseObserver) {
      // Non-blocking ExpireUserMomList; the Failure reply or an error is delivered to the
      // observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(expireUserMomListMethod(), getCallOptions()), request, responseObserver);
    }

    public void momentsActionPush(ContactProto.ContactRecord request,
        io.grpc.stub.StreamObserver<ContactProto.Failure> responseObserver) {
      // Non-blocking MomentsActionPush; returns before the server answers.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(momentsActionPushMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取动态未读消息
     * </pre>
     */
    public void momentsMsgUnRead(ContactProto.Token request,
        io.grpc.stub.StreamObserver<ContactProto.ContactBook> responseObserver) {
      // Sends a Token; the ContactBook reply reaches the observer asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(momentsMsgUnReadMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *确认未读状态
     * </pre>
     */
    public void confirmClearUnRead(ContactProto.ContactField request,
        io.grpc.stub.StreamObserver<ContactProto.Failure> responseObserver) {
      // Each invocation creates a fresh call from the channel using the current call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(confirmClearUnReadMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *获取对该联系人隐私设置
     * </pre>
     */
    public void getUserPrivateSetting(ContactProto.Level2 request,
        io.grpc.stub.StreamObserver<ContactProto.Notice> responseObserver) {
      // The Notice reply or error status goes to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUserPrivateSettingMethod(), getCallOptions()), request, responseObserver);
    }

    public void getPrivateSetting(ContactProto.Level2 request,
        io.grpc.stub.StreamObserver<ContactProto.PrivateSettingReply> responseObserver) {
      // The PrivateSettingReply comes back through the observer, not as a return value.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPrivateSettingMethod(), getCallOptions()), request, responseObserver);
    }

    public void upsertPrivateSetting(ContactProto.Contact request,
        io.grpc.stub.StreamObserver<ContactProto.Notice> responseObserver) {
      // Returns immediately; completion is signalled through the observer.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(upsertPrivateSettingMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     *更新联系人的隐私设置
     * </pre>
     */
    public void updatePrivateSetting(ContactProto.ContactInfo request,
        io.grpc.stub.StreamObserver<ContactProto.PrivateSettingReply> responseObserver) {
      // Starts UpdatePrivateSetting without waiting for the reply.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(updatePrivateSettingMethod(), getCallOptions()), request, responseObserver);
    }

    public void clearLocalMoments(ContactProto.ContactEntry request,
        io.grpc.stub.StreamObserver<ContactProto.EnabledFlag> responseObserver) {
      // The EnabledFlag result is delivered asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(clearLocalMomentsMethod(), getCallOptions()), request, responseObserver);
    }

    public void setStrangerNotView(ContactProto.RecordRef request,
        io.grpc.stub.StreamObserver<ContactProto.ErrorInfo> responseObserver) {
      // The ErrorInfo reply arrives through onNext, and transport or server errors through
      // onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(setStrangerNotViewMethod(), getCallOptions()), request, responseObserver);
    }

    public void strangerIsBlocked(ContactProto.AccountInfo request,
        io.grpc.stub.StreamObserver<ContactProto.Version> responseObserver) {
      // Non-blocking StrangerIsBlocked call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(strangerIsBlockedMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 新人红点/无新动态达到1月红点
     * </pre>
     */
    public void hasRedPoint(ContactProto.UidMessage request,
        io.grpc.stub.StreamObserver<ContactProto.FlagMessage> responseObserver) {
      // Invokes the long-named red-point RPC through hasRedPointMethod's descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(hasRedPointMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Contact service APIS
   * </pre>
   */
  public static final class ContactServiceBlockingStub extends io.grpc.stub.AbstractStub<ContactServiceBlockingStub> {
    /**
     * Blocking stub. It is created only by newBlockingStub or by build when call options change.
     */
    private ContactServiceBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Takes the options a with-method produced.
     */
    private ContactServiceBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Makes with-methods return a blocking stub again.
     */
    @java.lang.Override
    protected ContactServiceBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContactServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * 获取用户的所有联系人信息
     * </pre>
     */
    public ContactProto.ValueList getUserContacts(ContactProto.Token request) {
      // Blocks the calling thread until the single reply arrives and returns it. A non-OK status
      // surfaces as a thrown StatusRuntimeException rather than a return value, and a deadline in
      // the call options bounds the wait.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUserContactsMethod(), getCallOptions(), request);
    }

    public ContactProto.Failure expireUserMomList(ContactProto.TimedRecord request) {
      // Waits for the Failure message; call errors are thrown, not returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), expireUserMomListMethod(), getCallOptions(), request);
    }

    public ContactProto.Failure momentsActionPush(ContactProto.ContactRecord request) {
      // The same blocking pattern for MomentsActionPush.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), momentsActionPushMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     *获取动态未读消息
     * </pre>
     */
    public ContactProto.ContactBook momentsMsgUnRead(ContactProto.Token request) {
      // Returns the ContactBook once the server replies.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), momentsMsgUnReadMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     *确认未读状态
     * </pre>
     */
    public ContactProto.Failure confirmClearUnRead(ContactProto.ContactField request) {
      // Blocks until ConfirmClearUnRead completes.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), confirmClearUnReadMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     *获取对该联系人隐私设置
     * </pre>
     */
    public ContactProto.Notice getUserPrivateSetting(ContactProto.Level2 request) {
      // The Notice return value is only produced on an OK status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUserPrivateSettingMethod(), getCallOptions(), request);
    }

    public ContactProto.PrivateSettingReply getPrivateSetting(ContactProto.Level2 request) {
      // Blocks for the PrivateSettingReply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPrivateSettingMethod(), getCallOptions(), request);
    }

    public ContactProto.Notice upsertPrivateSetting(ContactProto.Contact request) {
      // Waits for the upsert's Notice reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), upsertPrivateSettingMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     *更新联系人的隐私设置
     * </pre>
     */
    public ContactProto.PrivateSettingReply updatePrivateSetting(ContactProto.ContactInfo request) {
      // Blocks until UpdatePrivateSetting returns its reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), updatePrivateSettingMethod(), getCallOptions(), request);
    }

    public ContactProto.EnabledFlag clearLocalMoments(ContactProto.ContactEntry request) {
      // Waits for the EnabledFlag.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), clearLocalMomentsMethod(), getCallOptions(), request);
    }

    public ContactProto.ErrorInfo setStrangerNotView(ContactProto.RecordRef request) {
      // Returns the server's ErrorInfo message; an RPC-level failure is thrown instead.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), setStrangerNotViewMethod(), getCallOptions(), request);
    }

    public ContactProto.Version strangerIsBlocked(ContactProto.AccountInfo request) {
      // Blocks for the Version reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), strangerIsBlockedMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 新人红点/无新动态达到1月红点
     * </pre>
     */
    public ContactProto.FlagMessage hasRedPoint(ContactProto.UidMessage request) {
      // Blocks on the red-point RPC and returns its FlagMessage.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), hasRedPointMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Contact service APIS
   * </pre>
   */
  public static final class ContactServiceFutureStub extends io.grpc.stub.AbstractStub<ContactServiceFutureStub> {
    /**
     * Future stub. It is reachable only through newFutureStub or build.
     */
    private ContactServiceFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    /**
     * Carries modified call options into the copied stub.
     */
    private ContactServiceFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps chained with-methods returning the future style.
     */
    @java.lang.Override
    protected ContactServiceFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ContactServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * 获取用户的所有联系人信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ContactProto.ValueList> getUserContacts(
        ContactProto.Token request) {
      // Returns a ListenableFuture at once. It completes with the reply or fails with the call's
      // status exception, and cancelling it cancels the underlying call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUserContactsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContactProto.Failure> expireUserMomList(
        ContactProto.TimedRecord request) {
      // The future resolves to the Failure reply.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(expireUserMomListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContactProto.Failure> momentsActionPush(
        ContactProto.ContactRecord request) {
      // The same future-based pattern for MomentsActionPush.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(momentsActionPushMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     *获取动态未读消息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ContactProto.ContactBook> momentsMsgUnRead(
        ContactProto.Token request) {
      // The future yields the ContactBook.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(momentsMsgUnReadMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     *确认未读状态
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ContactProto.Failure> confirmClearUnRead(
        ContactProto.ContactField request) {
      // Resolves when ConfirmClearUnRead completes.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(confirmClearUnReadMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     *获取对该联系人隐私设置
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ContactProto.Notice> getUserPrivateSetting(
        ContactProto.Level2 request) {
      // The future holds the Notice reply.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUserPrivateSettingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContactProto.PrivateSettingReply> getPrivateSetting(
        ContactProto.Level2 request) {
      // The future holds the PrivateSettingReply.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPrivateSettingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContactProto.Notice> upsertPrivateSetting(
        ContactProto.Contact request) {
      // Resolves with the upsert's Notice.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(upsertPrivateSettingMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     *更新联系人的隐私设置
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ContactProto.PrivateSettingReply> updatePrivateSetting(
        ContactProto.ContactInfo request) {
      // Resolves with the updated PrivateSettingReply.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(updatePrivateSettingMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContactProto.EnabledFlag> clearLocalMoments(
        ContactProto.ContactEntry request) {
      // The future yields the EnabledFlag.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(clearLocalMomentsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContactProto.ErrorInfo> setStrangerNotView(
        ContactProto.RecordRef request) {
      // The future yields the ErrorInfo message.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(setStrangerNotViewMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ContactProto.Version> strangerIsBlocked(
        ContactProto.AccountInfo request) {
      // The future yields the Version.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(strangerIsBlockedMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 新人红点/无新动态达到1月红点
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<ContactProto.FlagMessage> hasRedPoint(
        ContactProto.UidMessage request) {
      // Future form of the red-point RPC.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(hasRedPointMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids: bindService gives one to each MethodHandlers, and invoke switches on it. Each
   * value must be unique and match its case label. They run from 0 to 12, one per RPC.
   */
  private static final int METHODID_GET_USER_CONTACTS = 0;
  private static final int METHODID_EXPIRE_USER_MOM_LIST = 1;
  private static final int METHODID_MOMENTS_ACTION_PUSH = 2;
  private static final int METHODID_MOMENTS_MSG_UNREAD = 3;
  private static final int METHODID_CONFIRM_CLEAR_UNREAD = 4;
  private static final int METHODID_GET_USER_PRIVATE_SETTING = 5;
  private static final int METHODID_GET_PRIVATE_SETTING = 6;
  private static final int METHODID_UPSERT_PRIVATE_SETTING = 7;
  private static final int METHODID_UPDATE_PRIVATE_SETTING = 8;
  private static final int METHODID_CLEAR_LOCAL_MOMENTS = 9;
  private static final int METHODID_SET_STRANGER_NOT_VIEW = 10;
  private static final int METHODID_STRANGER_IS_BLOCKED = 11;
  private static final int METHODID_HAS_RED_POINT = 12;

  /**
   * One handler class serves every RPC. It implements all four handler interfaces, so any call
   * kind could be bound, and the id fixed at construction decides which service method runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service whose overridden methods receive the calls; a single instance is shared by all
     * thirteen handlers that bindService creates.
     */
    private final ContactServiceImplBase serviceImpl;
    /**
     * One of the METHODID constants, and it never changes after construction.
     */
    private final int methodId;

    /**
     * Package-private; bindService passes only the constants declared above.
     */
    MethodHandlers(ContactServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point. The server has already decoded the request with the descriptor's request
     * marshaller, so each cast matches the type registered for that id. The unchecked observer
     * casts rely on the same descriptor-to-id pairing made in bindService.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The id chooses the target method; each case casts to that RPC's request and response
      // types.
      switch (methodId) {
        // Example: id 0 receives a Token decoded by getUserContactsMethod and forwards it to
        // getUserContacts.
        case METHODID_GET_USER_CONTACTS:
          serviceImpl.getUserContacts((ContactProto.Token) request,
              (io.grpc.stub.StreamObserver<ContactProto.ValueList>) responseObserver);
          break;
        case METHODID_EXPIRE_USER_MOM_LIST:
          serviceImpl.expireUserMomList((ContactProto.TimedRecord) request,
              (io.grpc.stub.StreamObserver<ContactProto.Failure>) responseObserver);
          break;
        case METHODID_MOMENTS_ACTION_PUSH:
          serviceImpl.momentsActionPush((ContactProto.ContactRecord) request,
              (io.grpc.stub.StreamObserver<ContactProto.Failure>) responseObserver);
          break;
        case METHODID_MOMENTS_MSG_UNREAD:
          serviceImpl.momentsMsgUnRead((ContactProto.Token) request,
              (io.grpc.stub.StreamObserver<ContactProto.ContactBook>) responseObserver);
          break;
        case METHODID_CONFIRM_CLEAR_UNREAD:
          serviceImpl.confirmClearUnRead((ContactProto.ContactField) request,
              (io.grpc.stub.StreamObserver<ContactProto.Failure>) responseObserver);
          break;
        case METHODID_GET_USER_PRIVATE_SETTING:
          serviceImpl.getUserPrivateSetting((ContactProto.Level2) request,
              (io.grpc.stub.StreamObserver<ContactProto.Notice>) responseObserver);
          break;
        case METHODID_GET_PRIVATE_SETTING:
          serviceImpl.getPrivateSetting((ContactProto.Level2) request,
              (io.grpc.stub.StreamObserver<ContactProto.PrivateSettingReply>) responseObserver);
          break;
        case METHODID_UPSERT_PRIVATE_SETTING:
          serviceImpl.upsertPrivateSetting((ContactProto.Contact) request,
              (io.grpc.stub.StreamObserver<ContactProto.Notice>) responseObserver);
          break;
        case METHODID_UPDATE_PRIVATE_SETTING:
          serviceImpl.updatePrivateSetting((ContactProto.ContactInfo) request,
              (io.grpc.stub.StreamObserver<ContactProto.PrivateSettingReply>) responseObserver);
          break;
        case METHODID_CLEAR_LOCAL_MOMENTS:
          serviceImpl.clearLocalMoments((ContactProto.ContactEntry) request,
              (io.grpc.stub.StreamObserver<ContactProto.EnabledFlag>) responseObserver);
          break;
        case METHODID_SET_STRANGER_NOT_VIEW:
          serviceImpl.setStrangerNotView((ContactProto.RecordRef) request,
              (io.grpc.stub.StreamObserver<ContactProto.ErrorInfo>) responseObserver);
          break;
        case METHODID_STRANGER_IS_BLOCKED:
          serviceImpl.strangerIsBlocked((ContactProto.AccountInfo) request,
              (io.grpc.stub.StreamObserver<ContactProto.Version>) responseObserver);
          break;
        case METHODID_HAS_RED_POINT:
          serviceImpl.hasRedPoint((ContactProto.UidMessage) request,
              (io.grpc.stub.StreamObserver<ContactProto.FlagMessage>) responseObserver);
          break;
        // Reached only for an id with no case, which bindService never produces.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point. Its switch has only a default, so any call throws AssertionError.
     * Every RPC here is bound through asyncUnaryCall, which uses the unary invoke instead.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached list of all thirteen methods, built once and published through this volatile field.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Used by bindService as the base of the server definition, and available to any code that needs
   * the service's method list.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // The same double-checked pattern as the method getters: one volatile read on the fast path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Holds the class lock while calling the descriptor getters, which take the same lock again.
      // Java's reentrant monitors keep this from deadlocking.
      synchronized (ContactServiceRpc.class) {
        // Re-read under the lock so only the first thread builds.
        result = serviceDescriptor;
        if (result == null) {
          // Every RPC descriptor is added exactly once. A new RPC must be added here as well as in
          // bindService, or the server definition and service descriptor no longer list the same
          // methods.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getUserContactsMethod())
              .addMethod(expireUserMomListMethod())
              .addMethod(momentsActionPushMethod())
              .addMethod(momentsMsgUnReadMethod())
              .addMethod(confirmClearUnReadMethod())
              .addMethod(getUserPrivateSettingMethod())
              .addMethod(getPrivateSettingMethod())
              .addMethod(upsertPrivateSettingMethod())
              .addMethod(updatePrivateSettingMethod())
              .addMethod(clearLocalMomentsMethod())
              .addMethod(setStrangerNotViewMethod())
              .addMethod(strangerIsBlockedMethod())
              .addMethod(hasRedPointMethod())
              .build();
        }
      }
    }
    // Returns the cached descriptor, the same instance for every caller once it is built.
    return result;
  }
}

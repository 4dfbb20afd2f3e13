/*
 * Defines sixteen protobuf-lite message classes, none of which declares a field, so each one
 * encodes to zero bytes and parses any well-formed input by skipping every field it meets. Every
 * class follows the same plan. A frozen DEFAULT_INSTANCE, created in a static initializer, seeds
 * builders, parsers and the static parse helpers. GeneratedMessageLite reaches back into the class
 * through dynamicMethod to create mutable instances, merge stream data and obtain the parser. The
 * parser is created lazily on the first GET_PARSER request under a class-level lock and is then
 * shared. Class initialization always runs before any parse or newBuilder call, so
 * DEFAULT_INSTANCE is set before anything reads it.
 */
package service.operating;

/**
 * Final holder with a private constructor, so it is never instantiated; it serves only as a
 * namespace for the nested message types and their builders.
 */
public final class OperatingProto {
  private OperatingProto() {}
  /**
   * No message here declares extensions, so the registry passed in is left untouched; callers can
   * still invoke this uniformly with other message holders.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by StatusInfo and its Builder; it adds no accessors because the message
   * has no fields, so only what MessageLiteOrBuilder supplies is available.
   */
  public interface StatusInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.StatusInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.StatusInfo}
   */
  public  static final class StatusInfo extends
      com.google.protobuf.GeneratedMessageLite<
          StatusInfo, StatusInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.StatusInfo)
      StatusInfoOrBuilder {
    /**
     * Private, so instances come into being only through the static initializer (DEFAULT_INSTANCE)
     * and the NEW_MUTABLE_INSTANCE case of dynamicMethod.
     */
    private StatusInfo() {
    }
    /**
     * Writes nothing: with no fields the encoded form is empty, which matches the zero that
     * getSerializedSize reports.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Caches the encoded length in the inherited memoizedSerializedSize, where -1 means not yet
     * computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Trace: the first call finds -1 and falls through, stores 0 and returns 0; each later call
      // returns 0 here without recomputing.
      if (size != -1) return size;

      // Zero because there are no fields to count; any field added to this message must be summed
      // here and written in writeTo, or the size and the bytes would disagree.
      size = 0;
      // Storing the size before returning is what makes the cache work; without this line, every
      // call would pass the -1 check and recompute.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses an immutable byte sequence by giving DEFAULT_INSTANCE to GeneratedMessageLite as the
     * type to build; the bytes are then consumed by the MERGE_FROM_STREAM case, so any well-formed
     * input yields an empty StatusInfo.
     */
    public static service.operating.OperatingProto.StatusInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Same as the ByteString overload but forwards the extension registry; with no extensions
     * declared, the registry has nothing to match.
     */
    public static service.operating.OperatingProto.StatusInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Array form; only InvalidProtocolBufferException is declared because an in-memory array
     * raises no I/O failure of its own.
     */
    public static service.operating.OperatingProto.StatusInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Array form with a registry; it delegates with DEFAULT_INSTANCE as the type to build, like
     * the overloads above.
     */
    public static service.operating.OperatingProto.StatusInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end, because the message carries no length prefix; use
     * parseDelimitedFrom when several messages share one stream.
     */
    public static service.operating.OperatingProto.StatusInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    /**
     * Stream form with a registry; any I/O failure of the stream propagates as IOException.
     */
    public static service.operating.OperatingProto.StatusInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can follow
     * one another on a stream; a prefix of 0 gives an empty message.
     */
    public static service.operating.OperatingProto.StatusInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The unqualified call resolves to the static helper inherited from GeneratedMessageLite,
      // with DEFAULT_INSTANCE naming the type to produce.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    /**
     * Delimited form with a registry, delegating to the same inherited helper.
     */
    public static service.operating.OperatingProto.StatusInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream owned by the caller; parsing runs until readTag in
     * MERGE_FROM_STREAM reports 0.
     */
    public static service.operating.OperatingProto.StatusInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    /**
     * CodedInputStream form with a registry; the registry is passed through to MERGE_FROM_STREAM
     * as arg1.
     */
    public static service.operating.OperatingProto.StatusInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the shared, frozen DEFAULT_INSTANCE, so the builder begins empty; the frozen
     * instance itself is never changed by the builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into a fresh builder; with no fields the merge contributes nothing, so
     * the builder holds the same empty content as newBuilder() returns.
     */
    public static Builder newBuilder(service.operating.OperatingProto.StatusInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.StatusInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.StatusInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.StatusInfo)
        service.operating.OperatingProto.StatusInfoOrBuilder {
      // Construct using service.operating.OperatingProto.StatusInfo.newBuilder()
      private Builder() {
        // Hands the default instance to the base builder as its starting point and type; the
        // builder has no setters of its own because the message has no fields.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.StatusInfo)
    }
    /**
     * Single entry point through which the lite runtime asks for per-type work, chosen by method;
     * arg0 and arg1 carry inputs for some cases (a visitor and another message, or a stream and a
     * registry) and are ignored by the rest.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable instance, used as the target that parsing fills.
          return new service.operating.OperatingProto.StatusInfo();
        }
        case IS_INITIALIZED: {
          // Returns a non-null object for any query; with no fields there is nothing that could be
          // missing.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: there are no repeated fields or nested messages, so this case does
          // no work and returns null.
          return null;
        }
        case NEW_BUILDER: {
          // New builder, seeded with DEFAULT_INSTANCE through its private constructor.
          return new Builder();
        }
        case VISIT: {
          // The visitor and the other message are cast so that a field-by-field walk could run,
          // but with no fields there is nothing to visit or compare.
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.StatusInfo other = (service.operating.OperatingProto.StatusInfo) arg1;
          // Tells a merge apart from other visits; the branch is empty because no field needs
          // merge-only handling.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this, the instance being visited, unchanged.
          return this;
        }
        // Fills this instance from the CodedInputStream in arg0, with the registry in arg1
        // available for extensions.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            // The loop runs until readTag reports 0 or skipField declines a tag.
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of the input; any other value packs the field number
              // and wire type together.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  // Tag 0 is the normal end of the message.
                  done = true;
                  break;
                default: {
                  // Every nonzero tag lands in the default branch because no field is declared,
                  // and skipField consumes its payload. Example: input 0x08 0x05 gives tag 8
                  // (field 1, varint); skipField consumes 0x05, the next readTag returns 0 and the
                  // loop ends with the message still empty.
                  if (!input.skipField(tag)) {
                    // skipField returns false for an end-group tag, which closes the enclosing
                    // group and so ends this message as well.
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error is wrapped in a
            // RuntimeException; setUnfinishedMessage attaches this partly filled instance to it
            // first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is first turned into an InvalidProtocolBufferException with
            // the same message, so whichever of the two failures occurs, the wrapped cause has the
            // same type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM, which has no return of its own,
        // so a completed merge returns DEFAULT_INSTANCE while the parsed data stays in this
        // instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates one shared parser; the unsynchronized first check lets callers skip the
          // lock once PARSER is set.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.StatusInfo.class) {
              // The second check inside the lock stops two threads that both saw null from each
              // creating a parser; volatile on PARSER makes the finished object visible to readers
              // that skip the lock.
              if (PARSER == null) {
                // DefaultInstanceBasedParser builds each result from DEFAULT_INSTANCE, so it needs
                // no other state.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a MethodToInvoke value not listed above, since each listed case returns
      // or falls through to a return.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.StatusInfo)
    private static final service.operating.OperatingProto.StatusInfo DEFAULT_INSTANCE;
    static {
      // Built once during class initialization, before any parse or newBuilder call can read it.
      DEFAULT_INSTANCE = new StatusInfo();
      // Frozen so that the shared instance handed out by getDefaultInstance, and used to seed
      // every builder and parser, cannot be altered.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the same shared immutable instance on every call, so an empty StatusInfo is
     * available without building one.
     */
    public static service.operating.OperatingProto.StatusInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Starts null and is set once, under the class lock, in the GET_PARSER case.
     */
    private static volatile com.google.protobuf.Parser<StatusInfo> PARSER;

    public static com.google.protobuf.Parser<StatusInfo> parser() {
      // Obtains the parser from the default instance; the GET_PARSER case of dynamicMethod is
      // where it is created and cached.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by Response and its Builder; it declares no accessors because Response
   * carries no fields.
   */
  public interface ResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.Response)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.Response}
   */
  public  static final class Response extends
      com.google.protobuf.GeneratedMessageLite<
          Response, Response.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.Response)
      ResponseOrBuilder {
    /**
     * Private; Response instances come only from the static initializer and from
     * NEW_MUTABLE_INSTANCE during parsing.
     */
    private Response() {
    }
    /**
     * Emits no bytes, which is consistent with getSerializedSize reporting 0 for Response.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A value other than -1 is a size already computed; for Response the stored value is 0, so
      // later calls end here.
      if (size != -1) return size;

      size = 0;
      // Caches 0 so that repeated size queries, for example when a length prefix is computed
      // before writing, skip the work.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses Response from a ByteString; since no field is kept, the content of the bytes only
     * matters for whether they are well formed.
     */
    public static service.operating.OperatingProto.Response parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Response parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Byte-array entry point; it delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
     * type to build.
     */
    public static service.operating.OperatingProto.Response parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Response parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the whole InputStream; any bytes meant for a following message would be read and
     * skipped as unknown fields.
     */
    public static service.operating.OperatingProto.Response parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Response parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read: the prefix bounds how many bytes belong to this Response, leaving the
     * rest of the stream for the caller.
     */
    public static service.operating.OperatingProto.Response parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Response parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Uses a CodedInputStream supplied by the caller, so its position after the call reflects how
     * far parsing read.
     */
    public static service.operating.OperatingProto.Response parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Response parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * New builder for Response, rooted at the frozen default instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging a prototype adds nothing because Response has no fields; the builder ends up as
     * empty as one from newBuilder().
     */
    public static Builder newBuilder(service.operating.OperatingProto.Response prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.Response}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.Response, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.Response)
        service.operating.OperatingProto.ResponseOrBuilder {
      // Construct using service.operating.OperatingProto.Response.newBuilder()
      private Builder() {
        // Seeds the base builder with the Response default instance.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.Response)
    }
    /**
     * Dispatches the runtime's per-type requests for Response; each case below returns or, for
     * MERGE_FROM_STREAM, falls through to one that does.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Gives the runtime an empty, mutable Response to parse into.
          return new service.operating.OperatingProto.Response();
        }
        case IS_INITIALIZED: {
          // Any non-null result here means no required content is missing; Response has no fields
          // to check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No nested or repeated data to freeze, so null is returned.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor walk has no fields to touch; the casts only give arg0 and arg1 their
          // types.
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.Response other = (service.operating.OperatingProto.Response) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Merges stream data into this Response; every tag read is skipped because none matches a
        // declared field.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // End of input yields tag 0, which stops the loop through the case below.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // A false result marks an end-group tag, so the loop stops without reading
                  // further.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the parse error unchecked, attaching this partly filled Response through
            // setUnfinishedMessage.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Turns a plain IOException into an InvalidProtocolBufferException first, keeping its
            // message text, then wraps it like the case above.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Returns the shared instance; a successful MERGE_FROM_STREAM also arrives here by falling
        // through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of the shared Response parser; the outer check avoids taking
          // the lock on every request.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.Response.class) {
              // Rechecked under the Response class lock so that only one parser is ever stored.
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any MethodToInvoke value without a case here is rejected.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.Response)
    private static final service.operating.OperatingProto.Response DEFAULT_INSTANCE;
    static {
      // Created during class initialization, so it exists before any static method of Response can
      // use it.
      DEFAULT_INSTANCE = new Response();
      // Made immutable so the shared default cannot be changed through any reference.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Shared immutable empty Response; callers can use it in place of building one.
     */
    public static service.operating.OperatingProto.Response getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that the parser stored under the lock is seen fully built by threads that read
     * it without locking.
     */
    private static volatile com.google.protobuf.Parser<Response> PARSER;

    /**
     * Returns the Response parser, creating it on first use through GET_PARSER.
     */
    public static com.google.protobuf.Parser<Response> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view for SessionInfo and its Builder; empty because SessionInfo declares no fields.
   */
  public interface SessionInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.SessionInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.SessionInfo}
   */
  public  static final class SessionInfo extends
      com.google.protobuf.GeneratedMessageLite<
          SessionInfo, SessionInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.SessionInfo)
      SessionInfoOrBuilder {
    /**
     * Private; SessionInfo objects are made only by the static initializer and by
     * NEW_MUTABLE_INSTANCE.
     */
    private SessionInfo() {
    }
    /**
     * No fields, so there is nothing to write to the output stream.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Returns the cached size, computing it on first use; the result is always 0 here.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Sum of field sizes, which is zero with no fields present.
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a ByteString into a new SessionInfo; fields in the data are skipped in
     * MERGE_FROM_STREAM.
     */
    public static service.operating.OperatingProto.SessionInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.SessionInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Registry overload; the registry reaches MERGE_FROM_STREAM but finds no extension to
      // resolve.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.operating.OperatingProto.SessionInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.SessionInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the stream ends, since SessionInfo has no length of its own on the wire.
     */
    public static service.operating.OperatingProto.SessionInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.SessionInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.operating.OperatingProto.SessionInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads one length-prefixed SessionInfo, leaving the stream positioned after it for the next
      // read.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.SessionInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.operating.OperatingProto.SessionInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Parses from a CodedInputStream; readTag returning 0 marks where parsing stops.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.SessionInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder rooted at the shared default; the default itself stays frozen.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.SessionInfo prototype) {
      // The prototype's content is merged in, which changes nothing because SessionInfo holds no
      // fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.SessionInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.SessionInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.SessionInfo)
        service.operating.OperatingProto.SessionInfoOrBuilder {
      // Construct using service.operating.OperatingProto.SessionInfo.newBuilder()
      private Builder() {
        // The base builder starts from, and identifies its type by, the SessionInfo default
        // instance.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.SessionInfo)
    }
    /**
     * The runtime's hook for SessionInfo; arg0 and arg1 mean different things in the VISIT and
     * MERGE_FROM_STREAM cases.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Empty mutable instance, filled by MERGE_FROM_STREAM during a parse.
          return new service.operating.OperatingProto.SessionInfo();
        }
        case IS_INITIALIZED: {
          // A non-null answer: nothing in SessionInfo can be uninitialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          // Builder constructed directly; its constructor seeds it with DEFAULT_INSTANCE.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.SessionInfo other = (service.operating.OperatingProto.SessionInfo) arg1;
          // The merge check has nothing to act on, so it has an empty body and the case returns
          // this.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Stream merge for SessionInfo, skipping each field it meets until the input ends.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Each iteration reads one tag and then either stops or skips that field's payload.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Example of a length-delimited field: bytes 0x12 0x02 followed by two more
                  // bytes give tag 18 (field 2, wire type 2); skipField reads the length 2 and
                  // skips the two bytes, and then readTag returns 0 at the end.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Unchecked wrapper for a format error, carrying the SessionInfo parsed so far.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O errors are converted and wrapped, so callers see a single cause type from
            // this case.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // Shared default returned; a finished merge returns it too by falling through from the
          // case above.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The first call creates the SessionInfo parser; later calls find it set and skip the
          // synchronized block.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.SessionInfo.class) {
              if (PARSER == null) {
                // Parser built around the default instance, from which each parsed SessionInfo is
                // produced.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unlisted requests end in UnsupportedOperationException.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.SessionInfo)
    private static final service.operating.OperatingProto.SessionInfo DEFAULT_INSTANCE;
    static {
      // One-time creation of the shared SessionInfo default at class initialization.
      DEFAULT_INSTANCE = new SessionInfo();
      // Frozen so that every builder and parser seeded from it starts from the same unchanging
      // empty state.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.SessionInfo getDefaultInstance() {
      // Always the same object, so identity checks against it hold across calls.
      return DEFAULT_INSTANCE;
    }

    /**
     * Lazily filled parser slot for SessionInfo; null until the first GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<SessionInfo> PARSER;

    public static com.google.protobuf.Parser<SessionInfo> parser() {
      // Delegates to the default instance, which routes the request to GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Shared read-only interface of Batch and its Builder, with no accessors since Batch has no
   * fields.
   */
  public interface BatchOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.Batch)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.Batch}
   */
  public  static final class Batch extends
      com.google.protobuf.GeneratedMessageLite<
          Batch, Batch.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.Batch)
      BatchOrBuilder {
    /**
     * Private; Batch instances come from the static initializer and from NEW_MUTABLE_INSTANCE
     * only.
     */
    private Batch() {
    }
    /**
     * The body is empty: Batch has no fields, so its encoding has no bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached path: once set, the stored 0 is returned directly.
      if (size != -1) return size;

      size = 0;
      // The memo is written once per instance on the first call.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Entry point from a ByteString; the result is a new Batch, never DEFAULT_INSTANCE itself,
     * since parsing fills a fresh mutable instance.
     */
    public static service.operating.OperatingProto.Batch parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Batch parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.operating.OperatingProto.Batch parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Byte-array entry point; malformed bytes are reported as InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Batch parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.operating.OperatingProto.Batch parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // InputStream entry point reading to the end of the stream.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Batch parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.operating.OperatingProto.Batch parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Delimited read of one Batch; the varint prefix gives the byte count that belongs to it.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Batch parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.operating.OperatingProto.Batch parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Batch parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // CodedInputStream with registry, delegating like the other overloads.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // A Batch builder seeded from the frozen default; building from it yields an empty Batch.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.Batch prototype) {
      // Merging a Batch prototype leaves the builder as it was, because there are no fields to
      // carry over.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.Batch}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.Batch, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.Batch)
        service.operating.OperatingProto.BatchOrBuilder {
      // Construct using service.operating.OperatingProto.Batch.newBuilder()
      private Builder() {
        // The base builder keeps DEFAULT_INSTANCE as its reference for the message type.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.Batch)
    }
    /**
     * Dispatch point for runtime requests on Batch; every listed case either returns or falls
     * through into a case that returns.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A new mutable Batch for the runtime to fill.
          return new service.operating.OperatingProto.Batch();
        }
        case IS_INITIALIZED: {
          // Reports Batch as initialized: with no fields, no required value can be absent.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezing needs no work because Batch holds no mutable parts.
          return null;
        }
        case NEW_BUILDER: {
          // Returns a builder whose private constructor links it to DEFAULT_INSTANCE.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.Batch other = (service.operating.OperatingProto.Batch) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // No field-level work is done for any visitor, so the instance is returned as it is.
          return this;
        }
        case MERGE_FROM_STREAM: {
          // arg0 is cast to the stream to read from; the call must supply a CodedInputStream here.
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          // arg1 carries the extension registry; Batch declares no extensions for it to resolve.
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A zero tag means the input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Any field in the input is skipped by wire type, since Batch keeps none of
                  // them.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly read Batch is attached to the error before it is wrapped.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A non-format I/O failure is recast as InvalidProtocolBufferException with the
            // original message text.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // Falling through from the merge case ends here, returning the shared default.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The outer null check keeps the common path lock-free once the Batch parser exists.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.Batch.class) {
              // Only the first thread to hold the lock while PARSER is null creates the parser.
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          // Returns the one shared Batch parser.
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.Batch)
    private static final service.operating.OperatingProto.Batch DEFAULT_INSTANCE;
    static {
      // Created once at class initialization, ahead of every static method that reads it.
      DEFAULT_INSTANCE = new Batch();
      // Made immutable, since every Batch builder and parser shares this one object.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.Batch getDefaultInstance() {
      // Shared empty Batch, returned without allocating.
      return DEFAULT_INSTANCE;
    }

    /**
     * Holder for the lazily created Batch parser.
     */
    private static volatile com.google.protobuf.Parser<Batch> PARSER;

    public static com.google.protobuf.Parser<Batch> parser() {
      // Asks the default instance for its parser, which leads to the GET_PARSER case above.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only interface over Operation and its Builder; Operation declares no fields, so it adds
   * nothing.
   */
  public interface OperationOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.Operation)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.Operation}
   */
  public  static final class Operation extends
      com.google.protobuf.GeneratedMessageLite<
          Operation, Operation.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.Operation)
      OperationOrBuilder {
    /**
     * Private; only the static initializer and NEW_MUTABLE_INSTANCE create Operation objects.
     */
    private Operation() {
    }
    /**
     * Writes no bytes; the encoded Operation is empty.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Returns the encoded size, memoized in memoizedSerializedSize after the first call.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses an Operation from a ByteString; errors in the data surface as
     * InvalidProtocolBufferException.
     */
    public static service.operating.OperatingProto.Operation parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Operation parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses from a byte array; any well-formed array yields an empty Operation.
     */
    public static service.operating.OperatingProto.Operation parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Operation parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses from an InputStream, consuming all remaining bytes.
     */
    public static service.operating.OperatingProto.Operation parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Operation parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a size prefix, then exactly that many bytes as one Operation.
     */
    public static service.operating.OperatingProto.Operation parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Operation parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a CodedInputStream, reading tags until the input ends.
     */
    public static service.operating.OperatingProto.Operation parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Operation parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // An Operation builder rooted at the shared frozen default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.Operation prototype) {
      // The merge from the prototype copies no fields because Operation has none.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.Operation}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.Operation, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.Operation)
        service.operating.OperatingProto.OperationOrBuilder {
      // Construct using service.operating.OperatingProto.Operation.newBuilder()
      private Builder() {
        // Gives the base builder the Operation default instance to start from.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.Operation)
    }
    /**
     * Per-type dispatch for Operation; errors raised while merging leave this method as
     * RuntimeException.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Target instance for a parse, created mutable.
          return new service.operating.OperatingProto.Operation();
        }
        case IS_INITIALIZED: {
          // Non-null result: no required content exists in Operation.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze, so the case returns null at once.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          // Typed view of the other Operation; no field is read from it because Operation has
          // none.
          service.operating.OperatingProto.Operation other = (service.operating.OperatingProto.Operation) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Merge from a stream; on any failure, the instance filled so far is attached to the
        // exception.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // The tag read here is 0 at the end of input, or a field number combined with its
              // wire type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips whatever field arrived; a false result from an end-group tag stops the
                  // loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is unchecked-wrapped, since dynamicMethod can throw
            // no checked exception, and carries this partial Operation.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other IOExceptions are converted to InvalidProtocolBufferException so that the
            // wrapped cause has a single type, again carrying this partial Operation.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // Returns the shared default, whether requested directly or reached after a merge.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, thread-safe creation of the Operation parser using double-checked locking on the
          // class object.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.Operation.class) {
              if (PARSER == null) {
                // The parser keeps DEFAULT_INSTANCE as the prototype for every parse.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Signals a request this class does not handle.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.Operation)
    private static final service.operating.OperatingProto.Operation DEFAULT_INSTANCE;
    static {
      // The shared default is created when the class initializes.
      DEFAULT_INSTANCE = new Operation();
      // Immutability keeps the shared Operation default identical for all users.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.Operation getDefaultInstance() {
      // Returns the single immutable empty Operation.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile so that threads reading it without the lock see the parser fully built.
     */
    private static volatile com.google.protobuf.Parser<Operation> PARSER;

    public static com.google.protobuf.Parser<Operation> parser() {
      // Returns the Operation parser, which GET_PARSER creates on first request.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only interface implemented by Reply and its Builder; no getters, as Reply has no fields.
   */
  public interface ReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.Reply)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.Reply}
   */
  public  static final class Reply extends
      com.google.protobuf.GeneratedMessageLite<
          Reply, Reply.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.Reply)
      ReplyOrBuilder {
    /**
     * Private; Reply objects arise only from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private Reply() {
    }
    /**
     * Nothing to serialize for Reply, so the method returns without writing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 marks a size not yet computed; any other value is returned at once.
      if (size != -1) return size;

      // With no fields, the computed size is 0.
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Builds a Reply from a ByteString through the inherited static parser helper.
     */
    public static service.operating.OperatingProto.Reply parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Reply parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Builds a Reply from a byte array; every field present in the array is skipped.
     */
    public static service.operating.OperatingProto.Reply parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Reply parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Builds a Reply from an InputStream read to its end.
     */
    public static service.operating.OperatingProto.Reply parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Reply parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Builds one Reply from a length-prefixed section of the stream.
     */
    public static service.operating.OperatingProto.Reply parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Reply parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.operating.OperatingProto.Reply parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Builds a Reply from a CodedInputStream supplied by the caller.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Reply parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Reply builder starting from the frozen default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.Reply prototype) {
      // A prototype merged into the builder adds nothing, since Reply has no fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.Reply}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.Reply, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.Reply)
        service.operating.OperatingProto.ReplyOrBuilder {
      // Construct using service.operating.OperatingProto.Reply.newBuilder()
      private Builder() {
        // Base builder seeded with the Reply default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.Reply)
    }
    /**
     * Runtime hook for Reply; the method argument selects the case.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh mutable Reply for parsing into.
          return new service.operating.OperatingProto.Reply();
        }
        case IS_INITIALIZED: {
          // Non-null means initialized; Reply has nothing to verify.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No freeze work is needed for a message without fields.
          return null;
        }
        case NEW_BUILDER: {
          // Fresh Reply builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.Reply other = (service.operating.OperatingProto.Reply) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Visiting leaves Reply unchanged and returns it.
          return this;
        }
        // Merges stream content into this Reply, which in practice means skipping it.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Reads the next tag; 0 means no more input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skipping by wire type keeps the stream aligned on the next tag, even though no
                  // field is kept.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The format error is wrapped and tagged with this partial Reply.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // The I/O error is re-expressed as a format exception and then wrapped the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // Shared default instance; the merge case also ends here.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // First-use creation of the Reply parser; once PARSER is set, the outer check skips the
          // lock. Example: two threads that both see null queue on the Reply class lock, the first
          // creates the parser, and the second finds it set and returns the same object.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.Reply.class) {
              // This recheck is what keeps the second thread in that example from creating a
              // parser of its own.
              if (PARSER == null) {
                // Parser that starts each Reply from DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          // Returns the cached Reply parser.
          return PARSER;
        }
      }
      // Requests outside the listed cases are rejected.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.Reply)
    private static final service.operating.OperatingProto.Reply DEFAULT_INSTANCE;
    static {
      // One-time construction of the Reply default.
      DEFAULT_INSTANCE = new Reply();
      // Freezing the shared default keeps it safe to hand to every caller.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.Reply getDefaultInstance() {
      // Same immutable empty Reply each time.
      return DEFAULT_INSTANCE;
    }

    /**
     * Lazily set parser slot; never reset after it is first assigned.
     */
    private static volatile com.google.protobuf.Parser<Reply> PARSER;

    public static com.google.protobuf.Parser<Reply> parser() {
      // Parser access through the default instance and GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of Marker2 shared with its Builder; with no fields it declares nothing.
   */
  public interface Marker2OrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.Marker2)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.Marker2}
   */
  public  static final class Marker2 extends
      com.google.protobuf.GeneratedMessageLite<
          Marker2, Marker2.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.Marker2)
      Marker2OrBuilder {
    /**
     * Private; Marker2 objects are created by the static initializer and NEW_MUTABLE_INSTANCE
     * only.
     */
    private Marker2() {
    }
    /**
     * Writes nothing; a Marker2 carries no data on the wire.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Memoized size for Marker2, which is always 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses Marker2 from a ByteString; an empty ByteString is valid input and yields the empty
     * message.
     */
    public static service.operating.OperatingProto.Marker2 parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Marker2 parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses from bytes; a zero-length array ends the merge loop at once, because the first
     * readTag returns 0.
     */
    public static service.operating.OperatingProto.Marker2 parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Marker2 parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses from an InputStream to its end.
     */
    public static service.operating.OperatingProto.Marker2 parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Marker2 parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Delimited parse; with a prefix of 0, no body bytes are read and an empty Marker2 results.
     */
    public static service.operating.OperatingProto.Marker2 parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Marker2 parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a CodedInputStream.
     */
    public static service.operating.OperatingProto.Marker2 parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Marker2 parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder rooted at the Marker2 default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.Marker2 prototype) {
      // The prototype merge leaves the builder empty, as Marker2 has no fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.Marker2}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.Marker2, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.Marker2)
        service.operating.OperatingProto.Marker2OrBuilder {
      // Construct using service.operating.OperatingProto.Marker2.newBuilder()
      private Builder() {
        // Marker2 default given to the base builder as its seed.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.Marker2)
    }
    /**
     * Per-type dispatch for Marker2.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // New mutable Marker2 for the runtime.
          return new service.operating.OperatingProto.Marker2();
        }
        case IS_INITIALIZED: {
          // Non-null: Marker2 is always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezing is a no-op for Marker2.
          return null;
        }
        case NEW_BUILDER: {
          // New Marker2 builder.
          return new Builder();
        }
        case VISIT: {
          // The visitor's field-by-field walk has no fields to visit in Marker2.
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.Marker2 other = (service.operating.OperatingProto.Marker2) arg1;
          // For a merge visit there is still nothing to combine, so the branch body is empty.
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // The instance itself is the result of every visit.
          return this;
        }
        // Stream merge for Marker2, skipping each field in the input.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // End of input appears as tag 0.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Each field is skipped by its wire type; false marks an end-group tag.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Format errors are wrapped with this partial Marker2 attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted to a format exception and wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default is returned, also after a completed merge.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates the shared Marker2 parser with double-checked locking.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.Marker2.class) {
              if (PARSER == null) {
                // The parser is based on DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any other request is unsupported.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.Marker2)
    private static final service.operating.OperatingProto.Marker2 DEFAULT_INSTANCE;
    static {
      // Default Marker2, created once at class initialization.
      DEFAULT_INSTANCE = new Marker2();
      // Frozen so that sharing it cannot expose changes.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.Marker2 getDefaultInstance() {
      // The shared empty Marker2.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile parser slot, assigned once.
     */
    private static volatile com.google.protobuf.Parser<Marker2> PARSER;

    public static com.google.protobuf.Parser<Marker2> parser() {
      // Returns the Marker2 parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of CodeText and its Builder; no accessors, since CodeText has no fields.
   */
  public interface CodeTextOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.CodeText)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.CodeText}
   */
  public  static final class CodeText extends
      com.google.protobuf.GeneratedMessageLite<
          CodeText, CodeText.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.CodeText)
      CodeTextOrBuilder {
    /**
     * Private; CodeText instances come from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private CodeText() {
    }
    /**
     * No data to emit for CodeText.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached size of 0 after the first computation.
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses CodeText from a ByteString; every text or number field in the input is skipped.
     */
    public static service.operating.OperatingProto.CodeText parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.CodeText parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses CodeText from a byte array.
     */
    public static service.operating.OperatingProto.CodeText parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.CodeText parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses CodeText from the rest of an InputStream.
     */
    public static service.operating.OperatingProto.CodeText parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.CodeText parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Delimited read: with a prefix of 3, the next three bytes form the message body and are
     * skipped as fields, and the stream is left just after them.
     */
    public static service.operating.OperatingProto.CodeText parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.CodeText parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a CodedInputStream.
     */
    public static service.operating.OperatingProto.CodeText parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.CodeText parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // CodeText builder from the frozen default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.CodeText prototype) {
      // The prototype's merge brings no content, because CodeText declares no fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.CodeText}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.CodeText, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.CodeText)
        service.operating.OperatingProto.CodeTextOrBuilder {
      // Construct using service.operating.OperatingProto.CodeText.newBuilder()
      private Builder() {
        // Base builder seeded with the CodeText default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.CodeText)
    }
    /**
     * Runtime dispatch for CodeText requests.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Mutable CodeText to parse into.
          return new service.operating.OperatingProto.CodeText();
        }
        case IS_INITIALIZED: {
          // Always reports initialized, as no field can be missing.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze in CodeText.
          return null;
        }
        case NEW_BUILDER: {
          // New CodeText builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.CodeText other = (service.operating.OperatingProto.CodeText) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this CodeText unchanged after a visit.
          return this;
        }
        // Merge loop for CodeText, run for each parse.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag 0 ends the input; other tags are fields to skip.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips by wire type; a false result, from an end-group tag, stops the merge.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial CodeText travels with the wrapped format error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O failures become format errors before wrapping.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default; a completed merge also returns it by falling through.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked, lazy creation of the CodeText parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.CodeText.class) {
              if (PARSER == null) {
                // The parser prototype is the CodeText default instance.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Rejects requests that no case handles.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.CodeText)
    private static final service.operating.OperatingProto.CodeText DEFAULT_INSTANCE;
    static {
      // The CodeText default, built once at class initialization.
      DEFAULT_INSTANCE = new CodeText();
      // Frozen for safe sharing across builders and parsers.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.CodeText getDefaultInstance() {
      // The immutable empty CodeText.
      return DEFAULT_INSTANCE;
    }

    /**
     * Lazily assigned, volatile parser slot.
     */
    private static volatile com.google.protobuf.Parser<CodeText> PARSER;

    public static com.google.protobuf.Parser<CodeText> parser() {
      // Returns the CodeText parser, creating it on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only interface of RequestHeader and its Builder; empty, as RequestHeader has no fields.
   */
  public interface RequestHeaderOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.RequestHeader)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.RequestHeader}
   */
  public  static final class RequestHeader extends
      com.google.protobuf.GeneratedMessageLite<
          RequestHeader, RequestHeader.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.RequestHeader)
      RequestHeaderOrBuilder {
    /**
     * Private; RequestHeader objects come from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private RequestHeader() {
    }
    /**
     * Writes no bytes for RequestHeader.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Cached encoded size, which is 0 for RequestHeader.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses RequestHeader from a ByteString.
     */
    public static service.operating.OperatingProto.RequestHeader parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.RequestHeader parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses RequestHeader from a byte array.
     */
    public static service.operating.OperatingProto.RequestHeader parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.RequestHeader parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses RequestHeader from an InputStream read to its end.
     */
    public static service.operating.OperatingProto.RequestHeader parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.RequestHeader parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses one length-prefixed RequestHeader.
     */
    public static service.operating.OperatingProto.RequestHeader parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.RequestHeader parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses RequestHeader from a CodedInputStream.
     */
    public static service.operating.OperatingProto.RequestHeader parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.RequestHeader parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // RequestHeader builder from the frozen default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.RequestHeader prototype) {
      // The prototype merge adds nothing to the builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.RequestHeader}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.RequestHeader, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.RequestHeader)
        service.operating.OperatingProto.RequestHeaderOrBuilder {
      // Construct using service.operating.OperatingProto.RequestHeader.newBuilder()
      private Builder() {
        // Base builder seeded with the RequestHeader default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.RequestHeader)
    }
    /**
     * Dispatch of runtime requests for RequestHeader.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Mutable RequestHeader for parsing.
          return new service.operating.OperatingProto.RequestHeader();
        }
        case IS_INITIALIZED: {
          // Non-null: RequestHeader is always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No freezing is needed.
          return null;
        }
        case NEW_BUILDER: {
          // New RequestHeader builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.RequestHeader other = (service.operating.OperatingProto.RequestHeader) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Visit result is this RequestHeader, unchanged.
          return this;
        }
        // Merges stream content into RequestHeader by skipping it.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag gives 0 at the end of the input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Group example: tag 0x0C is field 1 with wire type 4 (end group); skipField
                  // returns false for it, so done is set and the merge stops there without error.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // A format error is wrapped along with the partial RequestHeader.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // An I/O error is turned into a format error and wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default is returned, including after a merge.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, lock-guarded creation of the RequestHeader parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.RequestHeader.class) {
              if (PARSER == null) {
                // The parser is based on the RequestHeader default.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unsupported request.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.RequestHeader)
    private static final service.operating.OperatingProto.RequestHeader DEFAULT_INSTANCE;
    static {
      // RequestHeader default built at class initialization.
      DEFAULT_INSTANCE = new RequestHeader();
      // Frozen so the shared default cannot change.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.RequestHeader getDefaultInstance() {
      // The shared empty RequestHeader.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile parser slot for RequestHeader.
     */
    private static volatile com.google.protobuf.Parser<RequestHeader> PARSER;

    public static com.google.protobuf.Parser<RequestHeader> parser() {
      // Returns the RequestHeader parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of RequestIdMessage and its Builder, empty because the message has no fields.
   */
  public interface RequestIdMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.RequestIdMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.RequestIdMessage}
   */
  public  static final class RequestIdMessage extends
      com.google.protobuf.GeneratedMessageLite<
          RequestIdMessage, RequestIdMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.RequestIdMessage)
      RequestIdMessageOrBuilder {
    /**
     * Private; RequestIdMessage objects come only from the static initializer and
     * NEW_MUTABLE_INSTANCE.
     */
    private RequestIdMessage() {
    }
    /**
     * Writes nothing for RequestIdMessage.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the memoized size once it has been computed.
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses RequestIdMessage from a ByteString.
     */
    public static service.operating.OperatingProto.RequestIdMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.RequestIdMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses from a byte array; any numeric field present is skipped, not stored.
     */
    public static service.operating.OperatingProto.RequestIdMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.RequestIdMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses from an InputStream until it ends.
     */
    public static service.operating.OperatingProto.RequestIdMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.RequestIdMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses one delimited RequestIdMessage.
     */
    public static service.operating.OperatingProto.RequestIdMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.RequestIdMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a CodedInputStream.
     */
    public static service.operating.OperatingProto.RequestIdMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.RequestIdMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder from the frozen RequestIdMessage default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.RequestIdMessage prototype) {
      // The prototype's merge contributes no fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.RequestIdMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.RequestIdMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.RequestIdMessage)
        service.operating.OperatingProto.RequestIdMessageOrBuilder {
      // Construct using service.operating.OperatingProto.RequestIdMessage.newBuilder()
      private Builder() {
        // Base builder seeded with the RequestIdMessage default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.RequestIdMessage)
    }
    /**
     * Dispatch for RequestIdMessage.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // New mutable instance for parsing.
          return new service.operating.OperatingProto.RequestIdMessage();
        }
        case IS_INITIALIZED: {
          // Non-null: always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezing is a no-op.
          return null;
        }
        case NEW_BUILDER: {
          // New builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.RequestIdMessage other = (service.operating.OperatingProto.RequestIdMessage) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this unchanged.
          return this;
        }
        // Stream merge for RequestIdMessage.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A zero tag ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Multi-byte varint example: 0x08 0xAC 0x02 gives tag 8 (field 1, varint);
                  // skipField reads 0xAC, sees the continuation bit and reads 0x02 as well,
                  // consuming the value 300 in two bytes before the next tag.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial RequestIdMessage is attached to the wrapped format error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors become format errors and are wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default; also the result after a merge.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked creation of the parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.RequestIdMessage.class) {
              if (PARSER == null) {
                // The parser is based on DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unsupported request.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.RequestIdMessage)
    private static final service.operating.OperatingProto.RequestIdMessage DEFAULT_INSTANCE;
    static {
      // Default RequestIdMessage built at class initialization.
      DEFAULT_INSTANCE = new RequestIdMessage();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.RequestIdMessage getDefaultInstance() {
      // The shared empty RequestIdMessage.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile, lazily set parser slot.
     */
    private static volatile com.google.protobuf.Parser<RequestIdMessage> PARSER;

    public static com.google.protobuf.Parser<RequestIdMessage> parser() {
      // Returns the RequestIdMessage parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of UidMessage and its Builder; UidMessage has no fields, so it adds nothing.
   */
  public interface UidMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.UidMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.UidMessage}
   */
  public  static final class UidMessage extends
      com.google.protobuf.GeneratedMessageLite<
          UidMessage, UidMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.UidMessage)
      UidMessageOrBuilder {
    /**
     * Private; UidMessage objects come only from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private UidMessage() {
    }
    /**
     * No bytes are written for UidMessage.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Memoized size check; the stored value is 0 once set.
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses UidMessage from a ByteString.
     */
    public static service.operating.OperatingProto.UidMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.UidMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses UidMessage from a byte array.
     */
    public static service.operating.OperatingProto.UidMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.UidMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses UidMessage from an InputStream read to its end.
     */
    public static service.operating.OperatingProto.UidMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.UidMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses a length-prefixed UidMessage.
     */
    public static service.operating.OperatingProto.UidMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.UidMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses UidMessage from a CodedInputStream.
     */
    public static service.operating.OperatingProto.UidMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.UidMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder from the UidMessage default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.UidMessage prototype) {
      // The prototype merge adds no content.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.UidMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.UidMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.UidMessage)
        service.operating.OperatingProto.UidMessageOrBuilder {
      // Construct using service.operating.OperatingProto.UidMessage.newBuilder()
      private Builder() {
        // Base builder seeded with the UidMessage default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.UidMessage)
    }
    /**
     * Dispatch for UidMessage.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Mutable UidMessage for parsing.
          return new service.operating.OperatingProto.UidMessage();
        }
        case IS_INITIALIZED: {
          // Non-null: initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          // New UidMessage builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.UidMessage other = (service.operating.OperatingProto.UidMessage) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this after a visit.
          return this;
        }
        // Merge from stream for UidMessage.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag 0 signals the end of the input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fixed-width example: tag 0x0D is field 1 with wire type 5, so skipField
                  // consumes exactly four bytes and then the loop reads the next tag.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial UidMessage is attached to the wrapped format error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are recast as format errors, then wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default; a merge falls through to this case.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, lock-guarded creation of the UidMessage parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.UidMessage.class) {
              if (PARSER == null) {
                // The parser is built on DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unsupported request.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.UidMessage)
    private static final service.operating.OperatingProto.UidMessage DEFAULT_INSTANCE;
    static {
      // Default UidMessage, created at class initialization.
      DEFAULT_INSTANCE = new UidMessage();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.UidMessage getDefaultInstance() {
      // The shared empty UidMessage.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile parser slot.
     */
    private static volatile com.google.protobuf.Parser<UidMessage> PARSER;

    public static com.google.protobuf.Parser<UidMessage> parser() {
      // Returns the UidMessage parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of ContentMessage and its Builder; no accessors, since there are no fields.
   */
  public interface ContentMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.ContentMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.ContentMessage}
   */
  public  static final class ContentMessage extends
      com.google.protobuf.GeneratedMessageLite<
          ContentMessage, ContentMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.ContentMessage)
      ContentMessageOrBuilder {
    /**
     * Private; ContentMessage objects come from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private ContentMessage() {
    }
    /**
     * ContentMessage writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the memoized size of 0 after the first call.
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses ContentMessage from a ByteString.
     */
    public static service.operating.OperatingProto.ContentMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.ContentMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses ContentMessage from a byte array.
     */
    public static service.operating.OperatingProto.ContentMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.ContentMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses ContentMessage from an InputStream to its end.
     */
    public static service.operating.OperatingProto.ContentMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.ContentMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses a length-prefixed ContentMessage.
     */
    public static service.operating.OperatingProto.ContentMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.ContentMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a CodedInputStream.
     */
    public static service.operating.OperatingProto.ContentMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.ContentMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder from the ContentMessage default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.ContentMessage prototype) {
      // The prototype merge changes nothing.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.ContentMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.ContentMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.ContentMessage)
        service.operating.OperatingProto.ContentMessageOrBuilder {
      // Construct using service.operating.OperatingProto.ContentMessage.newBuilder()
      private Builder() {
        // Base builder seeded with the ContentMessage default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.ContentMessage)
    }
    /**
     * Dispatch for ContentMessage.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Mutable ContentMessage for parsing.
          return new service.operating.OperatingProto.ContentMessage();
        }
        case IS_INITIALIZED: {
          // Non-null: initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No freezing is needed.
          return null;
        }
        case NEW_BUILDER: {
          // New builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.ContentMessage other = (service.operating.OperatingProto.ContentMessage) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this after a visit.
          return this;
        }
        // Stream merge for ContentMessage.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag yields 0 when no bytes remain.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fixed64 example: tag 0x09 is field 1 with wire type 1, so skipField consumes
                  // eight bytes and reading resumes at the following tag.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial ContentMessage is attached to the wrapped format error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted and wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default; the merge also ends here.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked creation of the ContentMessage parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.ContentMessage.class) {
              if (PARSER == null) {
                // The parser is based on DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unsupported request.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.ContentMessage)
    private static final service.operating.OperatingProto.ContentMessage DEFAULT_INSTANCE;
    static {
      // ContentMessage default built at class initialization.
      DEFAULT_INSTANCE = new ContentMessage();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.ContentMessage getDefaultInstance() {
      // The shared empty ContentMessage.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile parser slot.
     */
    private static volatile com.google.protobuf.Parser<ContentMessage> PARSER;

    public static com.google.protobuf.Parser<ContentMessage> parser() {
      // Returns the ContentMessage parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of Setting and its Builder; Setting declares no fields.
   */
  public interface SettingOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.Setting)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.Setting}
   */
  public  static final class Setting extends
      com.google.protobuf.GeneratedMessageLite<
          Setting, Setting.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.Setting)
      SettingOrBuilder {
    /**
     * Private; Setting objects come only from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private Setting() {
    }
    /**
     * Writes nothing for Setting.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Memoized size check for Setting.
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses Setting from a ByteString; truncated data raises InvalidProtocolBufferException.
     */
    public static service.operating.OperatingProto.Setting parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Setting parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses Setting from a byte array.
     */
    public static service.operating.OperatingProto.Setting parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Setting parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses Setting from an InputStream to its end.
     */
    public static service.operating.OperatingProto.Setting parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Setting parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses a length-prefixed Setting.
     */
    public static service.operating.OperatingProto.Setting parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Setting parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses Setting from a CodedInputStream.
     */
    public static service.operating.OperatingProto.Setting parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Setting parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder from the Setting default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.Setting prototype) {
      // The prototype merge adds no fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.Setting}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.Setting, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.Setting)
        service.operating.OperatingProto.SettingOrBuilder {
      // Construct using service.operating.OperatingProto.Setting.newBuilder()
      private Builder() {
        // Base builder seeded with the Setting default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.Setting)
    }
    /**
     * Dispatch for Setting.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Mutable Setting for parsing.
          return new service.operating.OperatingProto.Setting();
        }
        case IS_INITIALIZED: {
          // Non-null: initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          // New Setting builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.Setting other = (service.operating.OperatingProto.Setting) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this after a visit.
          return this;
        }
        // Stream merge for Setting.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // 0 means the input is exhausted.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips the field's payload by wire type; if the payload runs past the end of
                  // the input, skipField throws instead of returning.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Truncation example: bytes 0x12 0x05 followed by only two more bytes make skipField
            // fail for lack of data; the resulting InvalidProtocolBufferException is tagged with
            // this Setting and wrapped here.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures take the same route once converted to a format exception.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default; the merge falls through to this case.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked creation of the Setting parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.Setting.class) {
              if (PARSER == null) {
                // The parser is built on DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unsupported request.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.Setting)
    private static final service.operating.OperatingProto.Setting DEFAULT_INSTANCE;
    static {
      // Setting default created at class initialization.
      DEFAULT_INSTANCE = new Setting();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.Setting getDefaultInstance() {
      // The shared empty Setting.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile parser slot.
     */
    private static volatile com.google.protobuf.Parser<Setting> PARSER;

    public static com.google.protobuf.Parser<Setting> parser() {
      // Returns the Setting parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of Item and its Builder; Item has no fields.
   */
  public interface ItemOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.Item)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.Item}
   */
  public  static final class Item extends
      com.google.protobuf.GeneratedMessageLite<
          Item, Item.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.Item)
      ItemOrBuilder {
    /**
     * Private; Item objects come from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private Item() {
    }
    /**
     * Item writes no bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached size once it is known.
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses Item from a ByteString.
     */
    public static service.operating.OperatingProto.Item parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Item parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses Item from a byte array.
     */
    public static service.operating.OperatingProto.Item parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.Item parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses Item from an InputStream to its end.
     */
    public static service.operating.OperatingProto.Item parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Item parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses a length-prefixed Item.
     */
    public static service.operating.OperatingProto.Item parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Item parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses Item from a CodedInputStream.
     */
    public static service.operating.OperatingProto.Item parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.Item parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder from the Item default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.Item prototype) {
      // The prototype merge adds nothing.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.Item}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.Item, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.Item)
        service.operating.OperatingProto.ItemOrBuilder {
      // Construct using service.operating.OperatingProto.Item.newBuilder()
      private Builder() {
        // Base builder seeded with the Item default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.Item)
    }
    /**
     * Dispatch for Item.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Mutable Item for parsing.
          return new service.operating.OperatingProto.Item();
        }
        case IS_INITIALIZED: {
          // Returns the default instance, a non-null value, for every initialization query, since
          // Item has no required fields.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Returns null after doing nothing, because Item has no lists or sub-messages to lock.
          return null;
        }
        case NEW_BUILDER: {
          // New Item builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.Item other = (service.operating.OperatingProto.Item) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this after a visit.
          return this;
        }
        // Stream merge for Item.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Tag 0 ends the merge.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips the field; false from an end-group tag ends the merge.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial Item is attached to the wrapped format error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted and wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default; the merge also returns it.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked creation of the Item parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.Item.class) {
              if (PARSER == null) {
                // The parser is based on DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unsupported request.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.Item)
    private static final service.operating.OperatingProto.Item DEFAULT_INSTANCE;
    static {
      // Item default created at class initialization.
      DEFAULT_INSTANCE = new Item();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.Item getDefaultInstance() {
      // The shared empty Item.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile parser slot.
     */
    private static volatile com.google.protobuf.Parser<Item> PARSER;

    public static com.google.protobuf.Parser<Item> parser() {
      // Returns the Item parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of IntListMessage and its Builder; no accessors, since it declares no fields.
   */
  public interface IntListMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.IntListMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.IntListMessage}
   */
  public  static final class IntListMessage extends
      com.google.protobuf.GeneratedMessageLite<
          IntListMessage, IntListMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.IntListMessage)
      IntListMessageOrBuilder {
    /**
     * Private; IntListMessage objects come only from the static initializer and
     * NEW_MUTABLE_INSTANCE.
     */
    private IntListMessage() {
    }
    /**
     * IntListMessage writes nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Memoized size check.
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses IntListMessage from a ByteString.
     */
    public static service.operating.OperatingProto.IntListMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.IntListMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses IntListMessage from a byte array.
     */
    public static service.operating.OperatingProto.IntListMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.IntListMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses IntListMessage from an InputStream.
     */
    public static service.operating.OperatingProto.IntListMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.IntListMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses a length-prefixed IntListMessage.
     */
    public static service.operating.OperatingProto.IntListMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.IntListMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses IntListMessage from a CodedInputStream.
     */
    public static service.operating.OperatingProto.IntListMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.IntListMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder from the IntListMessage default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.IntListMessage prototype) {
      // The prototype merge adds nothing.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.IntListMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.IntListMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.IntListMessage)
        service.operating.OperatingProto.IntListMessageOrBuilder {
      // Construct using service.operating.OperatingProto.IntListMessage.newBuilder()
      private Builder() {
        // Base builder seeded with the IntListMessage default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.IntListMessage)
    }
    /**
     * Dispatch for IntListMessage.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Mutable instance for parsing.
          return new service.operating.OperatingProto.IntListMessage();
        }
        case IS_INITIALIZED: {
          // Non-null: initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          // New builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.IntListMessage other = (service.operating.OperatingProto.IntListMessage) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this after a visit.
          return this;
        }
        // Stream merge for IntListMessage.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of the input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Repeated or packed numbers in the input are skipped like any other field: a
                  // packed run arrives as one length-delimited field, and skipField passes over
                  // all of its bytes at once.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial IntListMessage is attached to the wrapped format error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted and wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default; the merge also ends here.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked creation of the IntListMessage parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.IntListMessage.class) {
              if (PARSER == null) {
                // The parser is based on DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unsupported request.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.IntListMessage)
    private static final service.operating.OperatingProto.IntListMessage DEFAULT_INSTANCE;
    static {
      // Default created at class initialization.
      DEFAULT_INSTANCE = new IntListMessage();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.IntListMessage getDefaultInstance() {
      // The shared empty IntListMessage.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile parser slot.
     */
    private static volatile com.google.protobuf.Parser<IntListMessage> PARSER;

    public static com.google.protobuf.Parser<IntListMessage> parser() {
      // Returns the IntListMessage parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of PageReply and its Builder; PageReply declares no fields.
   */
  public interface PageReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.operating.PageReply)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.operating.PageReply}
   */
  public  static final class PageReply extends
      com.google.protobuf.GeneratedMessageLite<
          PageReply, PageReply.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.operating.PageReply)
      PageReplyOrBuilder {
    /**
     * Private; PageReply objects come only from the static initializer and NEW_MUTABLE_INSTANCE.
     */
    private PageReply() {
    }
    /**
     * PageReply writes no bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Memoized size check; 0 once computed.
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses PageReply from a ByteString.
     */
    public static service.operating.OperatingProto.PageReply parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.PageReply parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses PageReply from a byte array.
     */
    public static service.operating.OperatingProto.PageReply parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.operating.OperatingProto.PageReply parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses PageReply from an InputStream to its end.
     */
    public static service.operating.OperatingProto.PageReply parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.PageReply parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses a length-prefixed PageReply.
     */
    public static service.operating.OperatingProto.PageReply parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.PageReply parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses PageReply from a CodedInputStream.
     */
    public static service.operating.OperatingProto.PageReply parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.operating.OperatingProto.PageReply parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Builder from the PageReply default.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.operating.OperatingProto.PageReply prototype) {
      // The prototype merge adds no content.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.operating.PageReply}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.operating.OperatingProto.PageReply, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.operating.PageReply)
        service.operating.OperatingProto.PageReplyOrBuilder {
      // Construct using service.operating.OperatingProto.PageReply.newBuilder()
      private Builder() {
        // Base builder seeded with the PageReply default.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.operating.PageReply)
    }
    /**
     * Dispatch for PageReply.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Mutable PageReply for parsing.
          return new service.operating.OperatingProto.PageReply();
        }
        case IS_INITIALIZED: {
          // Non-null: initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          // New PageReply builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          service.operating.OperatingProto.PageReply other = (service.operating.OperatingProto.PageReply) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this after a visit.
          return this;
        }
        // Stream merge for PageReply.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A zero tag ends the input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips each field; false from an end-group tag stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial PageReply is attached to the wrapped format error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are converted and wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          // The shared default; the merge falls through here.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, double-checked creation of the PageReply parser.
          if (PARSER == null) {    synchronized (service.operating.OperatingProto.PageReply.class) {
              if (PARSER == null) {
                // The parser is based on DEFAULT_INSTANCE.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Unsupported request.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.operating.PageReply)
    private static final service.operating.OperatingProto.PageReply DEFAULT_INSTANCE;
    static {
      // PageReply default created at class initialization.
      DEFAULT_INSTANCE = new PageReply();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.operating.OperatingProto.PageReply getDefaultInstance() {
      // The shared empty PageReply.
      return DEFAULT_INSTANCE;
    }

    /**
     * Volatile parser slot.
     */
    private static volatile com.google.protobuf.Parser<PageReply> PARSER;

    public static com.google.protobuf.Parser<PageReply> parser() {
      // Returns the PageReply parser, created on first use through GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

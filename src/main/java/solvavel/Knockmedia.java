/*
 * Defines four message types for moving files in pieces: UploadReq holds an int id, a string id
 * and a byte payload, UploadRes holds one string, DownloadReq holds an int and a string, and
 * DownloadRes holds a byte payload. Each type stores its fields in a mutable instance that only
 * its nested Builder changes, and the Builder copies that instance before each write. writeTo and
 * getSerializedSize turn the fields into Protocol Buffers wire bytes, and parseFrom reads them
 * back through the MERGE_FROM_STREAM branch of dynamicMethod. Each type keeps two static shared
 * objects: an immutable DEFAULT_INSTANCE made at class load, and a PARSER created lazily on first
 * use.
 */
package solvavel;

/**
 * Holds every message type as a nested static class. It carries no state of its own.
 */
public final class Knockmedia {
  /**
   * The private constructor blocks instantiation, so the class acts only as a namespace for the
   * nested types.
   */
  private Knockmedia() {}
  /**
   * The body is empty, so any registry passed in comes back unchanged, because no extension is
   * declared among these types.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by UploadReq and UploadReq.Builder, so calling code can read fields from
   * a finished message or from a builder in progress.
   */
  public interface UploadReqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:solvavel.UploadReq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 uid = 1;</code>
     */
    int getUid();

    /**
     * <code>optional string sessionId = 2;</code>
     */
    java.lang.String getSessionId();
    /**
     * <code>optional string sessionId = 2;</code>
     */
    com.google.protobuf.ByteString
        getSessionIdBytes();

    /**
     * <code>optional bytes data = 3;</code>
     */
    com.google.protobuf.ByteString getData();
  }
  /**
   * <pre>
   * One chunk of a media file streamed to Upload.
   * </pre>
   *
   * Protobuf type {@code solvavel.UploadReq}
   */
  public  static final class UploadReq extends
      com.google.protobuf.GeneratedMessageLite<
          UploadReq, UploadReq.Builder> implements
      // @@protoc_insertion_point(message_implements:solvavel.UploadReq)
      UploadReqOrBuilder {
    /**
     * Starts the string and bytes fields at empty values, never null, so writeTo,
     * getSerializedSize and VISIT can call isEmpty directly. uid_ keeps the Java default of 0.
     */
    private UploadReq() {
      sessionId_ = "";
      data_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * Zero is the "absent" value. writeTo and getSerializedSize skip it, and a reader that sees no
     * field 1 also ends with 0.
     */
    private int uid_;
    /**
     * <code>optional int32 uid = 1;</code>
     */
    public int getUid() {
      return uid_;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void setUid(int value) {
      
      // Accepts any int, negative values included. A negative value costs ten bytes as a varint
      // when written, against one byte for values 0 to 127.
      uid_ = value;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void clearUid() {
      
      // Resetting to 0 removes field 1 from the encoded output entirely, because writeTo only
      // writes a non-zero uid_.
      uid_ = 0;
    }

    public static final int SESSIONID_FIELD_NUMBER = 2;
    /**
     * Never null: the constructor sets "", both setters reject null, and the parser assigns only
     * the result of readStringRequireUtf8.
     */
    private java.lang.String sessionId_;
    /**
     * <code>optional string sessionId = 2;</code>
     */
    public java.lang.String getSessionId() {
      return sessionId_;
    }
    /**
     * <code>optional string sessionId = 2;</code>
     */
    public com.google.protobuf.ByteString
        getSessionIdBytes() {
      // Builds a new UTF-8 ByteString from the String on every call and keeps no cached copy, so
      // repeated calls encode repeatedly.
      return com.google.protobuf.ByteString.copyFromUtf8(sessionId_);
    }
    /**
     * <code>optional string sessionId = 2;</code>
     */
    private void setSessionId(
        java.lang.String value) {
      // The null check runs before the field is touched, so a rejected call leaves the previous
      // value in place and keeps the non-null rule.
      if (value == null) {
    throw new NullPointerException();
  }
  
      sessionId_ = value;
    }
    /**
     * <code>optional string sessionId = 2;</code>
     */
    private void clearSessionId() {
      
      // Resets to the default instance's value, which is the empty string set in the constructor,
      // so the field then drops out of serialization.
      sessionId_ = getDefaultInstance().getSessionId();
    }
    /**
     * <code>optional string sessionId = 2;</code>
     */
    private void setSessionIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before decoding. Otherwise toStringUtf8 would replace
  // malformed sequences and silently store a different string.
  checkByteStringIsUtf8(value);
      
      sessionId_ = value.toStringUtf8();
    }

    public static final int DATA_FIELD_NUMBER = 3;
    /**
     * Never null. It starts as ByteString.EMPTY, and that exact constant is what VISIT treats as
     * "not set".
     */
    private com.google.protobuf.ByteString data_;
    /**
     * <code>optional bytes data = 3;</code>
     */
    public com.google.protobuf.ByteString getData() {
      return data_;
    }
    /**
     * <code>optional bytes data = 3;</code>
     */
    private void setData(com.google.protobuf.ByteString value) {
      // Same null rule as the string setter. The ByteString reference is stored as given, which
      // works because ByteString contents cannot change.
      if (value == null) {
    throw new NullPointerException();
  }
  
      data_ = value;
    }
    /**
     * <code>optional bytes data = 3;</code>
     */
    private void clearData() {
      
      // Resets to the default instance's data, the shared EMPTY constant, so VISIT's identity test
      // again sees the field as absent.
      data_ = getDefaultInstance().getData();
    }

    /**
     * Writes fields in ascending field-number order and only when non-default. A message whose
     * fields all hold defaults writes zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A zero uid is left out. The reader's default of 0 yields the same value, so nothing is
      // lost.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!sessionId_.isEmpty()) {
        output.writeString(2, getSessionId());
      }
      if (!data_.isEmpty()) {
        // Bytes are written with a length prefix, so an empty payload is left out rather than
        // written as length 0.
        output.writeBytes(3, data_);
      }
    }

    /**
     * Computes the encoded length once and caches it in memoizedSerializedSize, where -1 marks
     * "not yet computed".
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached size without recomputing. This depends on the fields not changing after
      // the first call, and the message's setters are private and reached only through the
      // Builder's copyOnWrite path.
      if (size != -1) return size;

      // Example: uid 5, sessionId "abc", empty data. Field 1 costs 1 tag byte plus 1 varint byte,
      // giving 2. Field 2 costs 1 tag byte, 1 length byte and 3 characters, giving 5. Data adds 0.
      // The total of 7 matches what writeTo emits.
      size = 0;
      if (uid_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, uid_);
      }
      if (!sessionId_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getSessionId());
      }
      if (!data_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, data_);
      }
      // Stores the result so later calls return at the check above.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the type template. Field
     * decoding happens in the MERGE_FROM_STREAM branch below, and malformed input ends in
     * InvalidProtocolBufferException.
     */
    public static solvavel.Knockmedia.UploadReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is forwarded down to the stream loop, which receives it but reads no field
     * through it.
     */
    public static solvavel.Knockmedia.UploadReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static solvavel.Knockmedia.UploadReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static solvavel.Knockmedia.UploadReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message. It cannot separate several messages written back
     * to back; parseDelimitedFrom does that.
     */
    public static solvavel.Knockmedia.UploadReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.UploadReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * share one stream. It returns null if the stream is already at its end.
     */
    public static solvavel.Knockmedia.UploadReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.UploadReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position until readTag returns 0 or an end-group tag stops
     * the loop.
     */
    public static solvavel.Knockmedia.UploadReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.UploadReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts a builder from DEFAULT_INSTANCE. Its fields therefore begin at 0, "" and EMPTY.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(solvavel.Knockmedia.UploadReq prototype) {
      // Merges the prototype into a default-valued builder. Only fields the prototype holds as
      // non-default are copied, and since the builder starts at defaults the result matches the
      // prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * One chunk of a media file streamed to Upload.
     * </pre>
     *
     * Protobuf type {@code solvavel.UploadReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          solvavel.Knockmedia.UploadReq, Builder> implements
        // @@protoc_insertion_point(builder_implements:solvavel.UploadReq)
        solvavel.Knockmedia.UploadReqOrBuilder {
      // Construct using solvavel.Knockmedia.UploadReq.newBuilder()
      private Builder() {
        // The builder first points at the shared default instance. The first setter call copies
        // it, so the default itself is never written.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 uid = 1;</code>
       */
      public int getUid() {
        // Reads go straight to the current instance, with no copy.
        return instance.getUid();
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder setUid(int value) {
        // copyOnWrite runs before every mutation, so an instance already handed out by build, or
        // the shared default, is not changed by later setter calls.
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <code>optional string sessionId = 2;</code>
       */
      public java.lang.String getSessionId() {
        return instance.getSessionId();
      }
      /**
       * <code>optional string sessionId = 2;</code>
       */
      public com.google.protobuf.ByteString
          getSessionIdBytes() {
        return instance.getSessionIdBytes();
      }
      /**
       * <code>optional string sessionId = 2;</code>
       */
      public Builder setSessionId(
          java.lang.String value) {
        // A null value passes copyOnWrite and then throws NullPointerException in the instance
        // setter. The copied instance keeps its old sessionId.
        copyOnWrite();
        instance.setSessionId(value);
        return this;
      }
      /**
       * <code>optional string sessionId = 2;</code>
       */
      public Builder clearSessionId() {
        copyOnWrite();
        instance.clearSessionId();
        return this;
      }
      /**
       * <code>optional string sessionId = 2;</code>
       */
      public Builder setSessionIdBytes(
          com.google.protobuf.ByteString value) {
        // Invalid UTF-8 is rejected by the instance setter after the copy, and the field keeps its
        // earlier value.
        copyOnWrite();
        instance.setSessionIdBytes(value);
        return this;
      }

      /**
       * <code>optional bytes data = 3;</code>
       */
      public com.google.protobuf.ByteString getData() {
        return instance.getData();
      }
      /**
       * <code>optional bytes data = 3;</code>
       */
      public Builder setData(com.google.protobuf.ByteString value) {
        // Stores the given ByteString reference without copying its bytes.
        copyOnWrite();
        instance.setData(value);
        return this;
      }
      /**
       * <code>optional bytes data = 3;</code>
       */
      public Builder clearData() {
        // After clearing, the payload is the shared EMPTY constant, so later writes and merges
        // treat it as absent.
        copyOnWrite();
        instance.clearData();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:solvavel.UploadReq)
    }
    /**
     * Single entry point the library calls for each per-type operation. Every MethodToInvoke
     * constant handled here is one case, and any other constant reaches the
     * UnsupportedOperationException at the end.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh instance whose fields hold the constructor defaults. It serves as the target
          // for parsing and builder copies.
          return new solvavel.Knockmedia.UploadReq();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value whatever the fields hold, because no field here is required
          // and no check is made.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze: the type has no repeated, map or nested message fields, only an
          // int, a String and a ByteString.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor combines this message with other field by field, passing for each side a
          // presence flag and a value. During a merge, other's value replaces this one only where
          // other's flag is true.
          Visitor visitor = (Visitor) arg0;
          solvavel.Knockmedia.UploadReq other = (solvavel.Knockmedia.UploadReq) arg1;
          // Presence for the int means non-zero. Example: this uid 7 merged with other uid 0 keeps
          // 7, while other uid 3 gives 3.
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          // A string counts as present when non-empty, so merging in an empty sessionId never
          // erases an existing one.
          sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_,
              !other.sessionId_.isEmpty(), other.sessionId_);
          // Presence is tested by reference against the EMPTY constant, not by length. A distinct
          // zero-length ByteString therefore counts as present and would replace data during a
          // merge.
          data_ = visitor.visitByteString(data_ != com.google.protobuf.ByteString.EMPTY, data_,
              other.data_ != com.google.protobuf.ByteString.EMPTY, other.data_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this same instance, now holding the combined fields.
          return this;
        }
        case MERGE_FROM_STREAM: {
          // arg0 is the input positioned at the message start. arg1 is the registry handed down
          // from parseFrom.
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Loops until readTag reports end of input (tag 0) or skipField signals an end-group
            // tag.
            while (!done) {
              // Each tag packs the field number shifted left by three bits with a three-bit wire
              // type in the low bits.
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 when the input or its current limit is exhausted, which ends
                // the message normally.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown field numbers, and known numbers sent with an unexpected wire type,
                  // are skipped and not kept. Example: field 1 arriving as tag 13, which is 1<<3
                  // plus fixed32 type 5, is skipped and uid_ stays unchanged.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 8 is field 1 with wire type 0 (varint): 1<<3 | 0.
                case 8: {

                  // If field 1 appears more than once, each read overwrites uid_, so the last
                  // occurrence wins.
                  uid_ = input.readInt32();
                  break;
                }
                // 18 is field 2 with wire type 2 (length-delimited): 2<<3 | 2.
                case 18: {
                  // Throws InvalidProtocolBufferException when the bytes are not valid UTF-8, so a
                  // malformed string fails the whole parse instead of being altered.
                  String s = input.readStringRequireUtf8();

                  sessionId_ = s;
                  break;
                }
                // 26 is field 3, length-delimited: 3<<3 | 2. A repeated occurrence replaces the
                // earlier payload rather than appending to it.
                case 26: {

                  data_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the parse error in an unchecked exception and attaches this partly filled
            // instance, so fields read before the failure stay reachable from the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are first turned into InvalidProtocolBufferException with the
            // same message, so callers see one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // When the read loop ends normally, MERGE_FROM_STREAM has no return statement and control
        // falls into this case. It returns DEFAULT_INSTANCE, and the parsed values remain in this
        // instance's fields.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the outer test avoids locking once PARSER exists, and the
          // inner test stops two racing threads from each creating one.
          if (PARSER == null) {    synchronized (solvavel.Knockmedia.UploadReq.class) {
              if (PARSER == null) {
                // The parser keeps DEFAULT_INSTANCE as its template for the message type it
                // produces.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:solvavel.UploadReq)
    private static final solvavel.Knockmedia.UploadReq DEFAULT_INSTANCE;
    static {
      // Created once when the class loads. Every builder and parse starts from this object.
      DEFAULT_INSTANCE = new UploadReq();
      // Marks the shared default as immutable, so builders copy it before any write.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static solvavel.Knockmedia.UploadReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile ensures that a thread seeing a non-null PARSER in the unsynchronized check also
     * sees a fully constructed parser.
     */
    private static volatile com.google.protobuf.Parser<UploadReq> PARSER;

    public static com.google.protobuf.Parser<UploadReq> parser() {
      // Reaches the GET_PARSER branch above through getParserForType, so it returns the same
      // lazily made parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the single string field, shared by UploadRes and its Builder.
   */
  public interface UploadResOrBuilder extends
      // @@protoc_insertion_point(interface_extends:solvavel.UploadRes)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string fid = 1;</code>
     */
    java.lang.String getFid();
    /**
     * <code>optional string fid = 1;</code>
     */
    com.google.protobuf.ByteString
        getFidBytes();
  }
  /**
   * Protobuf type {@code solvavel.UploadRes}
   */
  public  static final class UploadRes extends
      com.google.protobuf.GeneratedMessageLite<
          UploadRes, UploadRes.Builder> implements
      // @@protoc_insertion_point(message_implements:solvavel.UploadRes)
      UploadResOrBuilder {
    /**
     * Starting at "" rather than null lets writeTo, getSerializedSize and VISIT call isEmpty
     * without a null check.
     */
    private UploadRes() {
      fid_ = "";
    }
    public static final int FID_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor, both setters and the parser each store only non-null strings.
     */
    private java.lang.String fid_;
    /**
     * <code>optional string fid = 1;</code>
     */
    public java.lang.String getFid() {
      return fid_;
    }
    /**
     * <code>optional string fid = 1;</code>
     */
    public com.google.protobuf.ByteString
        getFidBytes() {
      // Encodes a fresh UTF-8 copy on every call, with no cache kept.
      return com.google.protobuf.ByteString.copyFromUtf8(fid_);
    }
    /**
     * <code>optional string fid = 1;</code>
     */
    private void setFid(
        java.lang.String value) {
      // Rejects null before assignment, keeping fid_ non-null.
      if (value == null) {
    throw new NullPointerException();
  }
  
      fid_ = value;
    }
    /**
     * <code>optional string fid = 1;</code>
     */
    private void clearFid() {
      
      // Resets to "", which drops field 1 from the encoded output.
      fid_ = getDefaultInstance().getFid();
    }
    /**
     * <code>optional string fid = 1;</code>
     */
    private void setFidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is refused here rather than decoded with replacement characters.
  checkByteStringIsUtf8(value);
      
      fid_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // The only field is written only when non-empty. A default message encodes to zero bytes.
      if (!fid_.isEmpty()) {
        output.writeString(1, getFid());
      }
    }

    /**
     * Same memoized size scheme as UploadReq, with -1 meaning "not yet computed".
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: fid "f1" costs 1 tag byte, 1 length byte and 2 characters, giving 4.
      if (!fid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getFid());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parsing delegates to the library with DEFAULT_INSTANCE as template. The field decoding is in
     * dynamicMethod's MERGE_FROM_STREAM branch below.
     */
    public static solvavel.Knockmedia.UploadRes parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static solvavel.Knockmedia.UploadRes parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static solvavel.Knockmedia.UploadRes parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static solvavel.Knockmedia.UploadRes parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static solvavel.Knockmedia.UploadRes parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.UploadRes parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes. This matches output from writeDelimitedTo,
     * not from plain writeTo.
     */
    public static solvavel.Knockmedia.UploadRes parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.UploadRes parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static solvavel.Knockmedia.UploadRes parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.UploadRes parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Begins with an empty fid taken from DEFAULT_INSTANCE.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only a non-empty fid from the prototype, per the presence test in VISIT.
     */
    public static Builder newBuilder(solvavel.Knockmedia.UploadRes prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code solvavel.UploadRes}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          solvavel.Knockmedia.UploadRes, Builder> implements
        // @@protoc_insertion_point(builder_implements:solvavel.UploadRes)
        solvavel.Knockmedia.UploadResOrBuilder {
      // Construct using solvavel.Knockmedia.UploadRes.newBuilder()
      private Builder() {
        // Shares the default instance until the first setter call forces a copy.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string fid = 1;</code>
       */
      public java.lang.String getFid() {
        return instance.getFid();
      }
      /**
       * <code>optional string fid = 1;</code>
       */
      public com.google.protobuf.ByteString
          getFidBytes() {
        return instance.getFidBytes();
      }
      /**
       * <code>optional string fid = 1;</code>
       */
      public Builder setFid(
          java.lang.String value) {
        // Copy first, then set. A null value still throws after the copy and leaves fid unchanged.
        copyOnWrite();
        instance.setFid(value);
        return this;
      }
      /**
       * <code>optional string fid = 1;</code>
       */
      public Builder clearFid() {
        copyOnWrite();
        instance.clearFid();
        return this;
      }
      /**
       * <code>optional string fid = 1;</code>
       */
      public Builder setFidBytes(
          com.google.protobuf.ByteString value) {
        // The instance setter checks UTF-8 validity, so invalid bytes throw here.
        copyOnWrite();
        instance.setFidBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:solvavel.UploadRes)
    }
    /**
     * Dispatch for UploadRes, following the same case layout as UploadReq with a single field.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new solvavel.Knockmedia.UploadRes();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          solvavel.Knockmedia.UploadRes other = (solvavel.Knockmedia.UploadRes) arg1;
          // A non-empty fid counts as present. A merge with an empty fid leaves this one
          // unchanged.
          fid_ = visitor.visitString(!fid_.isEmpty(), fid_,
              !other.fid_.isEmpty(), other.fid_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        // Reads tags until end of input, keeping only field 1 and skipping everything else.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // An end-group tag makes skipField return false, which stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 is field 1, length-delimited: 1<<3 | 2.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  // A later occurrence of field 1 overwrites an earlier one.
                  fid_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse errors carry this partly filled instance so the values read before the failure
            // are not lost.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The stream branch reaches here after its loop ends and returns the shared default. The
        // parsed fid stays in the instance the loop filled.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked creation as UploadReq, locking on this class.
          if (PARSER == null) {    synchronized (solvavel.Knockmedia.UploadRes.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:solvavel.UploadRes)
    private static final solvavel.Knockmedia.UploadRes DEFAULT_INSTANCE;
    static {
      // The class-load-time default that every UploadRes builder and parse starts from.
      DEFAULT_INSTANCE = new UploadRes();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static solvavel.Knockmedia.UploadRes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile backs the double-checked read in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<UploadRes> PARSER;

    public static com.google.protobuf.Parser<UploadRes> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the int and string fields, shared by DownloadReq and its Builder.
   */
  public interface DownloadReqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:solvavel.DownloadReq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 uid = 1;</code>
     */
    int getUid();

    /**
     * <code>optional string fid = 2;</code>
     */
    java.lang.String getFid();
    /**
     * <code>optional string fid = 2;</code>
     */
    com.google.protobuf.ByteString
        getFidBytes();
  }
  /**
   * Protobuf type {@code solvavel.DownloadReq}
   */
  public  static final class DownloadReq extends
      com.google.protobuf.GeneratedMessageLite<
          DownloadReq, DownloadReq.Builder> implements
      // @@protoc_insertion_point(message_implements:solvavel.DownloadReq)
      DownloadReqOrBuilder {
    /**
     * Only the string needs setting. uid_ already defaults to 0.
     */
    private DownloadReq() {
      fid_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * Zero means absent and is never written.
     */
    private int uid_;
    /**
     * <code>optional int32 uid = 1;</code>
     */
    public int getUid() {
      return uid_;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void setUid(int value) {
      
      // Any int is stored. Negative values encode as ten-byte varints.
      uid_ = value;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void clearUid() {
      
      uid_ = 0;
    }

    public static final int FID_FIELD_NUMBER = 2;
    /**
     * Never null, by the constructor, the setters and readStringRequireUtf8.
     */
    private java.lang.String fid_;
    /**
     * <code>optional string fid = 2;</code>
     */
    public java.lang.String getFid() {
      return fid_;
    }
    /**
     * <code>optional string fid = 2;</code>
     */
    public com.google.protobuf.ByteString
        getFidBytes() {
      // Returns a newly encoded UTF-8 ByteString each call.
      return com.google.protobuf.ByteString.copyFromUtf8(fid_);
    }
    /**
     * <code>optional string fid = 2;</code>
     */
    private void setFid(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      fid_ = value;
    }
    /**
     * <code>optional string fid = 2;</code>
     */
    private void clearFid() {
      
      // Resets to "" from the default instance, which removes field 2 from the output.
      fid_ = getDefaultInstance().getFid();
    }
    /**
     * <code>optional string fid = 2;</code>
     */
    private void setFidBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Refuses bytes that are not valid UTF-8 before converting them to a String.
  checkByteStringIsUtf8(value);
      
      fid_ = value.toStringUtf8();
    }

    /**
     * Writes uid then fid, each only when non-default.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!fid_.isEmpty()) {
        output.writeString(2, getFid());
      }
    }

    /**
     * Cached size, with -1 as the "not computed" marker.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: uid -1 costs 1 tag byte plus a ten-byte varint, giving 11. uid 1 would cost 2.
      if (uid_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, uid_);
      }
      if (!fid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getFid());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parse entry points all route into MERGE_FROM_STREAM via DEFAULT_INSTANCE.
     */
    public static solvavel.Knockmedia.DownloadReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static solvavel.Knockmedia.DownloadReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static solvavel.Knockmedia.DownloadReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static solvavel.Knockmedia.DownloadReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static solvavel.Knockmedia.DownloadReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.DownloadReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed variant. It returns null if the stream is already exhausted.
     */
    public static solvavel.Knockmedia.DownloadReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.DownloadReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static solvavel.Knockmedia.DownloadReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.DownloadReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts at uid 0 and fid "".
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(solvavel.Knockmedia.DownloadReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code solvavel.DownloadReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          solvavel.Knockmedia.DownloadReq, Builder> implements
        // @@protoc_insertion_point(builder_implements:solvavel.DownloadReq)
        solvavel.Knockmedia.DownloadReqOrBuilder {
      // Construct using solvavel.Knockmedia.DownloadReq.newBuilder()
      private Builder() {
        // Points at the shared default until a setter copies it.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 uid = 1;</code>
       */
      public int getUid() {
        return instance.getUid();
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder setUid(int value) {
        // copyOnWrite keeps previously built DownloadReq objects unchanged when this builder is
        // reused.
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <code>optional string fid = 2;</code>
       */
      public java.lang.String getFid() {
        return instance.getFid();
      }
      /**
       * <code>optional string fid = 2;</code>
       */
      public com.google.protobuf.ByteString
          getFidBytes() {
        return instance.getFidBytes();
      }
      /**
       * <code>optional string fid = 2;</code>
       */
      public Builder setFid(
          java.lang.String value) {
        // A null value throws NullPointerException from the instance setter after the copy.
        copyOnWrite();
        instance.setFid(value);
        return this;
      }
      /**
       * <code>optional string fid = 2;</code>
       */
      public Builder clearFid() {
        copyOnWrite();
        instance.clearFid();
        return this;
      }
      /**
       * <code>optional string fid = 2;</code>
       */
      public Builder setFidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFidBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:solvavel.DownloadReq)
    }
    /**
     * Dispatch for DownloadReq, with one case per library operation.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new solvavel.Knockmedia.DownloadReq();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          solvavel.Knockmedia.DownloadReq other = (solvavel.Knockmedia.DownloadReq) arg1;
          // The int counts as present when non-zero, so merging in uid 0 keeps the existing uid.
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          // The string counts as present when non-empty.
          fid_ = visitor.visitString(!fid_.isEmpty(), fid_,
              !other.fid_.isEmpty(), other.fid_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 8 is field 1 as a varint: 1<<3 | 0.
                case 8: {

                  // readInt32 reads a varint and keeps its low 32 bits, and a repeated field 1
                  // overwrites the earlier value.
                  uid_ = input.readInt32();
                  break;
                }
                // 18 is field 2, length-delimited: 2<<3 | 2.
                case 18: {
                  String s = input.readStringRequireUtf8();

                  fid_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // After a normal end of input the stream case continues into this one and returns the
        // default. The parsed fields stay on this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy parser creation under the class lock, checked again inside the lock.
          if (PARSER == null) {    synchronized (solvavel.Knockmedia.DownloadReq.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:solvavel.DownloadReq)
    private static final solvavel.Knockmedia.DownloadReq DEFAULT_INSTANCE;
    static {
      // The one default instance for DownloadReq, frozen on the next line.
      DEFAULT_INSTANCE = new DownloadReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static solvavel.Knockmedia.DownloadReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile, so the unlocked null check in GET_PARSER sees a complete parser.
     */
    private static volatile com.google.protobuf.Parser<DownloadReq> PARSER;

    public static com.google.protobuf.Parser<DownloadReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view of the single byte payload, shared by DownloadRes and its Builder.
   */
  public interface DownloadResOrBuilder extends
      // @@protoc_insertion_point(interface_extends:solvavel.DownloadRes)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional bytes part = 1;</code>
     */
    com.google.protobuf.ByteString getPart();
  }
  /**
   * <pre>
   * One chunk of the file that Download streams back.
   * </pre>
   *
   * Protobuf type {@code solvavel.DownloadRes}
   */
  public  static final class DownloadRes extends
      com.google.protobuf.GeneratedMessageLite<
          DownloadRes, DownloadRes.Builder> implements
      // @@protoc_insertion_point(message_implements:solvavel.DownloadRes)
      DownloadResOrBuilder {
    /**
     * The payload starts as the shared EMPTY constant, which VISIT's identity test reads as
     * absent.
     */
    private DownloadRes() {
      part_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int PART_FIELD_NUMBER = 1;
    /**
     * Never null, because of the constructor, the setter check and readBytes.
     */
    private com.google.protobuf.ByteString part_;
    /**
     * <code>optional bytes part = 1;</code>
     */
    public com.google.protobuf.ByteString getPart() {
      return part_;
    }
    /**
     * <code>optional bytes part = 1;</code>
     */
    private void setPart(com.google.protobuf.ByteString value) {
      // Rejects null. Any other ByteString is kept by reference.
      if (value == null) {
    throw new NullPointerException();
  }
  
      part_ = value;
    }
    /**
     * <code>optional bytes part = 1;</code>
     */
    private void clearPart() {
      
      // Resets to EMPTY, taking field 1 out of the encoded form.
      part_ = getDefaultInstance().getPart();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // An empty payload is not written. A message whose payload is empty encodes to zero bytes.
      if (!part_.isEmpty()) {
        output.writeBytes(1, part_);
      }
    }

    /**
     * Size is computed once and cached, with -1 meaning not yet known.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: a 300-byte part costs 1 tag byte, a 2-byte varint length (300 needs more than 7
      // bits) and 300 data bytes, giving 303.
      if (!part_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, part_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Decoding goes through DEFAULT_INSTANCE and the MERGE_FROM_STREAM branch below.
     */
    public static solvavel.Knockmedia.DownloadRes parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static solvavel.Knockmedia.DownloadRes parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static solvavel.Knockmedia.DownloadRes parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static solvavel.Knockmedia.DownloadRes parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static solvavel.Knockmedia.DownloadRes parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.DownloadRes parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * For length-prefixed streams. It reads the varint size first, then that many bytes.
     */
    public static solvavel.Knockmedia.DownloadRes parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.DownloadRes parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static solvavel.Knockmedia.DownloadRes parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static solvavel.Knockmedia.DownloadRes parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts with an EMPTY part.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(solvavel.Knockmedia.DownloadRes prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * One chunk of the file that Download streams back.
     * </pre>
     *
     * Protobuf type {@code solvavel.DownloadRes}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          solvavel.Knockmedia.DownloadRes, Builder> implements
        // @@protoc_insertion_point(builder_implements:solvavel.DownloadRes)
        solvavel.Knockmedia.DownloadResOrBuilder {
      // Construct using solvavel.Knockmedia.DownloadRes.newBuilder()
      private Builder() {
        // Holds the shared default until setPart or clearPart copies it.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional bytes part = 1;</code>
       */
      public com.google.protobuf.ByteString getPart() {
        return instance.getPart();
      }
      /**
       * <code>optional bytes part = 1;</code>
       */
      public Builder setPart(com.google.protobuf.ByteString value) {
        // Copy first, then set, so earlier built messages keep their own payload reference.
        copyOnWrite();
        instance.setPart(value);
        return this;
      }
      /**
       * <code>optional bytes part = 1;</code>
       */
      public Builder clearPart() {
        copyOnWrite();
        instance.clearPart();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:solvavel.DownloadRes)
    }
    /**
     * Dispatch for DownloadRes, with the same case layout as the other types.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new solvavel.Knockmedia.DownloadRes();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          solvavel.Knockmedia.DownloadRes other = (solvavel.Knockmedia.DownloadRes) arg1;
          // Presence is tested by reference to EMPTY rather than by size. A separate zero-length
          // ByteString counts as present in a merge.
          part_ = visitor.visitByteString(part_ != com.google.protobuf.ByteString.EMPTY, part_,
              other.part_ != com.google.protobuf.ByteString.EMPTY, other.part_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // 10 is field 1, length-delimited: 1<<3 | 2.
                case 10: {

                  // Each occurrence replaces the earlier payload. Pieces are not concatenated.
                  part_ = input.readBytes();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly read message rides along on the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The stream branch ends here after its loop and returns the shared default instance,
        // while the payload stays on the instance the loop filled.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation, with the volatile field declared below.
          if (PARSER == null) {    synchronized (solvavel.Knockmedia.DownloadRes.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:solvavel.DownloadRes)
    private static final solvavel.Knockmedia.DownloadRes DEFAULT_INSTANCE;
    static {
      // Built at class load and made immutable on the next line, so every DownloadRes builder
      // starts from the same empty payload.
      DEFAULT_INSTANCE = new DownloadRes();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static solvavel.Knockmedia.DownloadRes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile pairs with the unlocked check in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<DownloadRes> PARSER;

    public static com.google.protobuf.Parser<DownloadRes> parser() {
      // Returns the parser made in GET_PARSER, creating it on first call.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

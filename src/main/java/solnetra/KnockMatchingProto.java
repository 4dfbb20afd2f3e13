/*
 * Defines the two lite protobuf messages carried by the JoinMatching call: JoinRequest, with an
 * int uid and a string name, and JoinResponse, with an int code. Each message keeps its setters
 * private and changes fields only through its builder, which copies before writing so messages
 * already built stay unchanged. The protobuf base class runs parsing, merging, building and parser
 * lookup through dynamicMethod, passing a MethodToInvoke selector. Serialization writes only
 * fields that differ from their defaults, and getSerializedSize counts exactly the bytes writeTo
 * emits, then caches the total. Each message class holds one immutable default instance that seeds
 * its builders and parsers.
 */
package solnetra;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class KnockMatchingProto {
  /**
   * This holder class only groups the message types and is never instantiated.
   */
  private KnockMatchingProto() {}
  /**
   * Does nothing, because neither message declares extensions. It is kept for callers that
   * register extensions in bulk.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface JoinRequestOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 uid = 1;</code>
     */
    int getUid();

    /**
     * <code>string name = 2;</code>
     */
    String getName();
    /**
     * <code>string name = 2;</code>
     */
    com.google.protobuf.ByteString
    getNameBytes();
  }
  /**
   * Request message. Fields with their default value, uid 0 and name "", are left off the wire.
   */
  public  static final class JoinRequest extends
          com.google.protobuf.GeneratedMessageLite<
                  JoinRequest, JoinRequest.JoinRequestBuilder> implements
          JoinRequestOrBuilder {
    /**
     * name_ starts as "" rather than null. The isEmpty checks in writeTo, getSerializedSize and
     * VISIT depend on that, and every setter keeps it non-null.
     */
    private JoinRequest() {
      name_ = "";
    }
    /**
     * The number in each field's wire tag. Tags 8 and 18 in MERGE_FROM_STREAM and the numbers
     * passed in writeTo come from 1 and 2.
     */
    public static final int UID_FIELD_NUMBER = 1;
    private int uid_;
    /**
     * <code>int32 uid = 1;</code>
     */
    @Override
    public int getUid() {
      return uid_;
    }
    /**
     * <code>int32 uid = 1;</code>
     */
    private void setUid(int value) {

      uid_ = value;
    }
    /**
     * <code>int32 uid = 1;</code>
     */
    private void clearUid() {

      uid_ = 0;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    /**
     * <code>string name = 2;</code>
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * <code>string name = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getNameBytes() {
      // Encodes name_ to UTF-8 again on every call. For example, "ab" gives a two-byte ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 2;</code>
     */
    private void setName(
            String value) {
      // A null name throws NullPointerException here, so name_ can never become null.
      Objects.requireNonNull(value);
      
      name_ = value;
    }
    /**
     * <code>string name = 2;</code>
     */
    private void clearName() {

      // Resets name_ to the default instance's name, which is the empty string set in the
      // constructor.
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 2;</code>
     */
    private void setNameBytes(
            com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // A ByteString that is not valid UTF-8 throws IllegalArgumentException before name_ is
      // touched.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();

    }

    /**
     * All parseFrom overloads delegate to the base class, using DEFAULT_INSTANCE to create the
     * result. Malformed input throws InvalidProtocolBufferException.
     */
    public static JoinRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static JoinRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static JoinRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinRequest parseFrom(InputStream input)
            throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static JoinRequest parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix before the message bytes, so several messages can be read one
     * after another from one stream.
     */
    public static JoinRequest parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JoinRequest parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JoinRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static JoinRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the empty default message. Unset fields read as 0 and "".
     */
    public static JoinRequest.JoinRequestBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static JoinRequest.JoinRequestBuilder newBuilder(JoinRequest prototype) {
      // Copies the prototype's non-default fields into a fresh builder. The prototype itself is
      // not modified.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Every setter calls copyOnWrite first. That gives the builder a private mutable instance, so
     * messages already built from it keep their values.
     */
    public  static final class JoinRequestBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    JoinRequest, JoinRequest.JoinRequestBuilder> implements
            JoinRequestOrBuilder {
      // Construct using solnetra.KnockMatchingProto.JoinRequest.newBuilder()
      private JoinRequestBuilder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 uid = 1;</code>
       */
      @Override
      public int getUid() {
        // Reads straight from the builder's working instance, so a value set earlier in the same
        // builder shows up at once.
        return instance.getUid();
      }
      /**
       * <code>int32 uid = 1;</code>
       */
      public JoinRequestBuilder setUid(int value) {
        // Returns the builder so calls can be chained, for example setUid(7).setName("a").build().
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>int32 uid = 1;</code>
       */
      public JoinRequestBuilder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <code>string name = 2;</code>
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * <code>string name = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
      getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 2;</code>
       */
      public JoinRequestBuilder setName(
              String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 2;</code>
       */
      public JoinRequestBuilder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 2;</code>
       */
      public JoinRequestBuilder setNameBytes(
              com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }
    }
    /**
     * The base class's single entry point. Each MethodToInvoke case supplies one operation, and
     * any selector that is not handled reaches the UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new JoinRequest();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value, which the base class treats as initialized. This message has
          // no required fields that could fail the check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, because the only fields are an int and an immutable String.
          return null;
        }
        case NEW_BUILDER: {
          return new JoinRequest.JoinRequestBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JoinRequest other = (JoinRequest) arg1;
          // The visitor decides each field's result. When merging, a non-default value in other
          // replaces this one: uid 3 merged with 7 becomes 7, but merged with 0 stays 3.
          uid_ = visitor.visitInt(uid_ != 0, uid_,
                  other.uid_ != 0, other.uid_);
          // The string rule is the same as for uid, with the empty string playing the role of
          // zero, so an empty name in other never clears a set name.
          name_ = visitor.visitString(!name_.isEmpty(), name_,
                  !other.name_.isEmpty(), other.name_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  mergeVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE;
          // Merging is done in place on this instance, which is then returned.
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
              // readTag returns 0 at the end of the input, which ends the loop through case 0.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped so newer senders stay readable. skipField returns
                  // false on an end-group tag, which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is (1 << 3) | 0, meaning field 1 as a varint. If the field repeats, the
                // last value wins.
                case 8: {

                  uid_ = input.readInt32();
                  break;
                }
                // Tag 18 is (2 << 3) | 2, meaning field 2 as a length-delimited string. Bytes that
                // are not valid UTF-8 throw InvalidProtocolBufferException.
                case 18: {
                  String s = input.readStringRequireUtf8();

                  name_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the error travels inside a
            // RuntimeException with the partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are first turned into an InvalidProtocolBufferException, so both
            // failure paths carry the same exception type.
            throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // When merging ends normally, control falls through from MERGE_FROM_STREAM into this case.
        // The merged fields remain in this object.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked lazy creation of the shared parser, using the same pattern as the gRPC
          // descriptors.
          if (PARSER == null) {    synchronized (JoinRequest.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet. Caching is sound because a built message
      // never changes.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (uid_ != 0) {
        // For example, uid 5 costs 2 bytes: 1 tag byte and 1 value byte. A negative uid costs 11,
        // because negative int32 values are written as 10-byte varints.
        size += com.google.protobuf.CodedOutputStream
                .computeInt32Size(1, uid_);
      }
      if (!name_.isEmpty()) {
        // For example, name "ab" costs 4 bytes: a tag byte, a length byte and 2 content bytes.
        // Together with uid 5 the total is 6.
        size += com.google.protobuf.CodedOutputStream
                .computeStringSize(2, getName());
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
      // Fields are written in field-number order, skipping defaults exactly as getSerializedSize
      // does. If the two disagree, length prefixes become wrong.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!name_.isEmpty()) {
        output.writeString(2, getName());
      }
    }

    /**
     * The shared empty message, used as the base for builders, parsers and clearName.
     */
    private static final JoinRequest DEFAULT_INSTANCE = new JoinRequest();
    static {
      // Freezes the default instance so that builders copy it before any write.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JoinRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<JoinRequest> PARSER;

    public static com.google.protobuf.Parser<JoinRequest> parser() {
      // Returns the same lazily created parser that dynamicMethod builds for GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface JoinResponseOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 code = 1;</code>
     */
    int getCode();
  }
  /**
   * Response message with a single int32 code. A code of 0 is the default and is never written.
   */
  public  static final class JoinResponse extends
          com.google.protobuf.GeneratedMessageLite<
                  JoinResponse, JoinResponse.JoinResponseBuilder> implements
          JoinResponseOrBuilder {
    private JoinResponse() {
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>int32 code = 1;</code>
     */
    @Override
    public int getCode() {
      return code_;
    }
    /**
     * <code>int32 code = 1;</code>
     */
    private void setCode(int value) {

      code_ = value;
    }
    /**
     * <code>int32 code = 1;</code>
     */
    private void clearCode() {

      code_ = 0;
    }

    /**
     * Each parse overload matches the JoinRequest one, with this class's default instance as the
     * template.
     */
    public static JoinResponse parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static JoinResponse parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinResponse parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static JoinResponse parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static JoinResponse parseFrom(InputStream input)
            throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static JoinResponse parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JoinResponse parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static JoinResponse parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static JoinResponse parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static JoinResponse parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static JoinResponse.JoinResponseBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static JoinResponse.JoinResponseBuilder newBuilder(JoinResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for code, following the same copy-before-write rule as JoinRequestBuilder.
     */
    public  static final class JoinResponseBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    JoinResponse, JoinResponse.JoinResponseBuilder> implements
            JoinResponseOrBuilder {
      // Construct using solnetra.KnockMatchingProto.JoinResponse.newBuilder()
      private JoinResponseBuilder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>int32 code = 1;</code>
       */
      @Override
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>int32 code = 1;</code>
       */
      public JoinResponseBuilder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>int32 code = 1;</code>
       */
      public JoinResponseBuilder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }
    }
    /**
     * Follows the same dispatch as JoinRequest.dynamicMethod, limited to the one int field.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new JoinResponse();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new JoinResponse.JoinResponseBuilder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          JoinResponse other = (JoinResponse) arg1;
          // When merging, a non-zero code in other wins: code 2 merged with 0 stays 2.
          code_ = visitor.visitInt(code_ != 0, code_,
                  other.code_ != 0, other.code_);
          com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  mergeVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                  .INSTANCE;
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
                // Tag 8 is field 1 as a varint. Any other tag is skipped by the default branch.
                case 8: {

                  code_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Reached after parsing, by fall-through from MERGE_FROM_STREAM.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (JoinResponse.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(
                      DEFAULT_INSTANCE);
            }
          }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
      // The cached size is valid because the message is immutable once built.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (code_ != 0) {
        // For example, code 1 serializes to 2 bytes, and code 0 to none, giving an empty message.
        size += com.google.protobuf.CodedOutputStream
                .computeInt32Size(1, code_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
    }

    /**
     * The frozen empty response, which seeds builders and the parser.
     */
    private static final JoinResponse DEFAULT_INSTANCE = new JoinResponse();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static JoinResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<JoinResponse> PARSER;

    public static com.google.protobuf.Parser<JoinResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

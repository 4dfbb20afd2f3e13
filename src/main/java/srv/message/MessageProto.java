/*
 * Holds two protobuf-lite message types, DownloadFileRequest and DownloadChunk, each carrying one
 * int64 uid as field 1, with identical encoding, parsing and builder logic. A built message does
 * not change: the setters are private, and a Builder2 copies its instance before each change.
 * Serialization omits uid when it is zero and caches the encoded size. Parsing runs through the
 * MERGE_FROM_STREAM branch of dynamicMethod, which is reached through the parseFrom overloads and
 * a lazily created parser.
 */
package srv.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MessageProto {
  private MessageProto() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * A read-only view shared by the message and its builder, so code can read uid from either one.
   */
  public interface DownloadFileRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int64 uid = 1;</code>
     */
    long getUid();
  }
  /**
   * The constructor is private, so instances come only from the default instance, the builder or
   * parsing.
   */
  public  static final class DownloadFileRequest extends
      GeneratedMessageLite<
          DownloadFileRequest, DownloadFileRequest.Builder2> implements
      DownloadFileRequestOrBuilder {
    private DownloadFileRequest() {
    }
    /**
     * The 1 used in writeTo and getSerializedSize; shifted left three bits, it also forms the tag
     * 8 that parsing matches.
     */
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * Zero stands for unset: it is not written, and merging does not treat it as present.
     */
    private long uid_;
    /**
     * <code>int64 uid = 1;</code>
     */
    public long getUid() {
      return uid_;
    }
    /**
     * <code>int64 uid = 1;</code>
     */
    private void setUid(long value) {

      uid_ = value;
    }
    /**
     * <code>int64 uid = 1;</code>
     */
    private void clearUid() {

      uid_ = 0L;
    }

    /**
     * Writes nothing for uid 0, so a default message encodes to zero bytes, and parsing those
     * bytes gives uid 0 again.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (uid_ != 0L) {
        output.writeInt64(1, uid_);
      }
    }

    /**
     * The size is cached in memoizedSerializedSize, where -1 means not yet computed; the cache
     * stays valid because a built message does not change. For example, uid 5 takes 2 bytes (one
     * tag byte plus one varint byte), and any negative uid takes 11 bytes because its varint uses
     * 10.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(1, uid_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the library, which creates a mutable
     * instance and fills it through MERGE_FROM_STREAM; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static DownloadFileRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DownloadFileRequest parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DownloadFileRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DownloadFileRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DownloadFileRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DownloadFileRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then that many bytes as one message, so several
     * messages can follow each other in one stream.
     */
    public static DownloadFileRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DownloadFileRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DownloadFileRequest parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DownloadFileRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A new builder starts as a copy of the empty default instance.
     */
    public static Builder2 newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into a new builder through the VISIT branch, so a prototype with uid 0
     * leaves the builder's uid at 0.
     */
    public static Builder2 newBuilder(DownloadFileRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps one mutable instance; copyOnWrite before each setter copies that instance if build has
     * already handed it out, so messages already built stay unchanged.
     */
    public static final class Builder2 extends
        GeneratedMessageLite.Builder<
          DownloadFileRequest, Builder2> implements
        DownloadFileRequestOrBuilder {
      // Construct using DownloadFileRequest.newBuilder()
      private Builder2() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 uid = 1;</code>
       */
      public long getUid() {
        return instance.getUid();
      }
      /**
       * <code>int64 uid = 1;</code>
       */
      public Builder2 setUid(long value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>int64 uid = 1;</code>
       */
      public Builder2 clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }
    }
    /**
     * The library performs instance creation, merging, parsing and parser lookup through this one
     * method; any operation not handled here throws UnsupportedOperationException.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DownloadFileRequest();
        }
        // A non-null result reports the message as initialized, since there are no required fields
        // to check.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // There is nothing to freeze, because the only field is a primitive.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder2();
        }
        // visitLong treats uid as present only when it is non-zero, so during a merge a non-zero
        // other.uid_ replaces this one and a zero keeps it; for example, merging 7 into 3 gives 7,
        // and merging 0 into 3 keeps 3.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DownloadFileRequest other = (DownloadFileRequest) arg1;
          uid_ = visitor.visitLong(uid_ != 0L, uid_,
              other.uid_ != 0L, other.uid_);
          MergeFromVisitor
              mergeVisitor = MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // Reads tags until the end of input (tag 0) or until skipField returns false on an
          // end-group tag.
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else {
                switch (tag) {
                  // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint; if uid appears more
                  // than once, the later value overwrites the earlier one.
                  case 8: {

                    uid_ = input.readInt64();
                    break;
                  }
                  // Unknown fields are skipped and not kept, so fields this type does not define
                  // are ignored.
                  default: {
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors are wrapped in a RuntimeException with the partly filled message
              // attached; the library unwraps them before parseFrom callers see them.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Plain IO errors are converted to InvalidProtocolBufferException first, so callers
              // see a single exception type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own and continues into this case after its loop
        // ends, returning DEFAULT_INSTANCE while the parsed values stay in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The parser is built once under the class lock, and PARSER is volatile so that other
          // threads see the finished object.
          if (PARSER == null) {    synchronized (DownloadFileRequest.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<DownloadFileRequest>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * The shared, immutable empty message that serves as the base for builders, parsing and
     * getDefaultInstance; the static initializer makes it immutable before any of these use it.
     */
    private static final DownloadFileRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DownloadFileRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static DownloadFileRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DownloadFileRequest> PARSER;

    /**
     * Goes through GET_PARSER, so every call returns the same lazily built parser.
     */
    public static com.google.protobuf.Parser<DownloadFileRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DownloadChunkOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int64 uid = 1;</code>
     */
    long getUid();
  }
  /**
   * Same layout and behavior as DownloadFileRequest, with its own default instance, builder and
   * parser; both encode the same bytes for the same uid, but their objects cannot be used in place
   * of each other.
   */
  public  static final class DownloadChunk extends
      GeneratedMessageLite<
          DownloadChunk, DownloadChunk.Builder2> implements
      DownloadChunkOrBuilder {
    private DownloadChunk() {
    }
    public static final int UID_FIELD_NUMBER = 1;
    private long uid_;
    /**
     * <code>int64 uid = 1;</code>
     */
    public long getUid() {
      return uid_;
    }
    /**
     * <code>int64 uid = 1;</code>
     */
    private void setUid(long value) {

      uid_ = value;
    }
    /**
     * <code>int64 uid = 1;</code>
     */
    private void clearUid() {

      uid_ = 0L;
    }

    /**
     * Skips a zero uid, so an empty chunk serializes to zero bytes.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (uid_ != 0L) {
        output.writeInt64(1, uid_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // For example, uid 300 gives computeInt64Size(1, 300) = 3: one tag byte plus a two-byte
      // varint.
      if (uid_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(1, uid_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static DownloadChunk parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DownloadChunk parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DownloadChunk parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static DownloadChunk parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DownloadChunk parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DownloadChunk parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DownloadChunk parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DownloadChunk parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DownloadChunk parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static DownloadChunk parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from a copy of this type's own empty default instance.
     */
    public static Builder2 newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder2 newBuilder(DownloadChunk prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder2 extends
        GeneratedMessageLite.Builder<
          DownloadChunk, Builder2> implements
        DownloadChunkOrBuilder {
      // Construct using DownloadChunk.newBuilder()
      private Builder2() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 uid = 1;</code>
       */
      public long getUid() {
        return instance.getUid();
      }
      /**
       * <code>int64 uid = 1;</code>
       */
      public Builder2 setUid(long value) {
        // Copies the wrapped instance first if build already returned it, so the earlier message
        // keeps its uid.
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>int64 uid = 1;</code>
       */
      public Builder2 clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }
    }
    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DownloadChunk();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder2();
        }
        // Same presence rule as the other type: a zero uid in other leaves this uid as it is.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          DownloadChunk other = (DownloadChunk) arg1;
          uid_ = visitor.visitLong(uid_ != 0L, uid_,
              other.uid_ != 0L, other.uid_);
          MergeFromVisitor
              mergeVisitor = MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else {
                switch (tag) {
                  // Only tag 8 is read as uid; the same field number sent with another wire type
                  // produces a different tag and is skipped by the default branch.
                  case 8: {

                    uid_ = input.readInt64();
                    break;
                  }
                  default: {
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                }
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily created once under this class's lock; it is a separate parser from the one used
          // for DownloadFileRequest.
          if (PARSER == null) {    synchronized (DownloadChunk.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<DownloadChunk>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    /**
     * Created in the static initializer, so it exists before Builder2, parseFrom or
     * getDefaultInstance use it.
     */
    private static final DownloadChunk DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DownloadChunk();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static DownloadChunk getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DownloadChunk> PARSER;

    public static com.google.protobuf.Parser<DownloadChunk> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

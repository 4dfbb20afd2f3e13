/*
 * Defines immutable message types for the protobuf lite wire format: an error record, two records
 * of five numbers each, a header, a content item, lists of ids and items, and a Forest that nests
 * Trees, which in turn nest Schema.CommentInfo nodes. Each type keeps its values in private fields
 * that only its builder changes, and the builder copies the instance before changing one that
 * build already returned. Parsing goes through the static from* methods into the shared
 * dynamicMethod dispatch, whose MERGE_FROM_STREAM branch maps each wire tag to a field. Output
 * goes through getSerializedSize, which caches its result, and writeTo, which writes only
 * non-default fields in field-number order.
 */
package app.comment;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import srv.schema.Schema;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a holder for the nested message types and their read interfaces; the private
 * constructor keeps it from being instantiated.
 */
public final class CommentProto {
  private CommentProto() {
  }

  /**
   * Has an empty body because none of the types here declares extensions; any registry passed in
   * is left untouched.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Error record with a string message as field 1, a signed 64-bit code as field 2 and a string
   * detail as field 3. Once built an instance does not change; values change only on a builder's
   * own copy. Absent and default are the same thing on the wire, so an empty string or a zero code
   * is never written.
   */
  public static final class ErrorInfo extends GeneratedMessageLite<ErrorInfo, ErrorInfo.ErrorInfoBuilder> implements ErrorInfoOrBuilder {
    /**
     * Shared instance holding every default, frozen in the static block. Parsing, newBuilder and
     * the clear methods all start from it or read it, so it must be assigned before any of them
     * runs.
     */
    private static final ErrorInfo DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request; volatile so that a thread seeing it non-null also
     * sees a fully built parser.
     */
    private static volatile Parser<ErrorInfo> PARSER;
    private long code;
    /**
     * Starts as the empty string and never holds null, because the setters reject null; the
     * isEmpty checks in getSerializedSize, writeTo and VISIT rely on that.
     */
    private String message = "";
    private String detail = "";
    /**
     * Field numbers must agree with the tags in MERGE_FROM_STREAM and the numbers passed in
     * writeTo: field 2 with varint wire type gives tag 2 << 3 | 0 = 16, and field 1 as a
     * length-delimited string gives 1 << 3 | 2 = 10.
     */
    public static final int CODE_FIELD_NUMBER = 2;
    public static final int DETAIL_FIELD_NUMBER = 3;
    public static final int MESSAGE_FIELD_NUMBER = 1;

    private ErrorInfo() {
    }

    private void clearCode() {
      this.code = 0L;
    }

    /**
     * Restores the default instance's value, the empty string, which writeTo then leaves out, so a
     * cleared detail reads back as empty after a round trip.
     */
    private void clearDetail() {
      this.detail = getDefaultInstance().getDetail();
    }

    private void clearMessage() {
      this.message = getDefaultInstance().getMessage();
    }

    public static ErrorInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses the whole ByteString as one message; malformed bytes or invalid UTF-8 in a string
     * field raise InvalidProtocolBufferException instead of returning a partial object.
     */
    public static ErrorInfo fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (ErrorInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Same as fromByteString; the registry is passed through, but ErrorInfo declares no
     * extensions, so it does not change the result.
     */
    public static ErrorInfo fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (ErrorInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other on one stream; at end of stream it returns null instead of throwing.
     */
    public static ErrorInfo fromDelimitedStream(InputStream input)
        throws IOException {
      return (ErrorInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ErrorInfo fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (ErrorInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Byte-array entry point; an empty array parses to an instance equal to the default, since
     * every field is optional and zero-valued.
     */
    public static ErrorInfo fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (ErrorInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ErrorInfo fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (ErrorInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads from the stream's current position up to its current limit or end; the caller keeps
     * the stream and its position afterwards.
     */
    public static ErrorInfo fromCodedStream(CodedInputStream input)
        throws IOException {
      return (ErrorInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ErrorInfo fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (ErrorInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Consumes the stream to its end as a single message, so it cannot pick one message out of
     * several written back to back; fromDelimitedStream handles that case.
     */
    public static ErrorInfo fromStream(InputStream input)
        throws IOException {
      return (ErrorInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ErrorInfo fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (ErrorInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Returns a builder holding all defaults; toBuilder reaches NEW_BUILDER in dynamicMethod to
     * create it.
     */
    public static ErrorInfoBuilder newBuilder() {
      return (ErrorInfoBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from defaults and merges the prototype in; merging takes every non-empty string and
     * non-zero code from the source, so the result holds exactly the prototype's values.
     */
    public static ErrorInfoBuilder newBuilder(ErrorInfo prototype) {
      return (ErrorInfoBuilder) ((ErrorInfoBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Private so that only the builder, after its copyOnWrite call, can change a message.
     */
    private void setCode(long value) {
      this.code = value;
    }

    /**
     * Throws NullPointerException before assigning, so detail keeps its non-null invariant.
     */
    private void setDetail(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.detail = value;
    }

    /**
     * Checks the bytes as UTF-8 first; invalid input throws IllegalArgumentException and leaves
     * detail unchanged, otherwise the bytes are decoded and kept as a String.
     */
    private void setDetailBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      this.detail = value.toStringUtf8();
    }

    private void setMessage(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.message = value;
    }

    private void setMessageBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      this.message = value.toStringUtf8();
    }

    /**
     * Encodes the stored String to UTF-8 on every call and returns a new ByteString each time, so
     * a caller needing it often should keep the result.
     */
    @Override
    public ByteString getMessageBytes() {
      return ByteString.copyFromUtf8(this.message);
    }

    @Override
    public long getCode() {
      return this.code;
    }

    @Override
    public String getMessage() {
      return this.message;
    }

    @Override
    public ByteString getDetailBytes() {
      return ByteString.copyFromUtf8(this.detail);
    }

    @Override
    public String getDetail() {
      return this.detail;
    }

    /**
     * Builder whose setters and clearers each call copyOnWrite, delegate to the message's private
     * mutator and return this for chaining. copyOnWrite copies the instance when build has already
     * handed it out, so a message built earlier keeps its values when the same builder is changed
     * again.
     */
    public static final class ErrorInfoBuilder extends GeneratedMessageLite.Builder<ErrorInfo, ErrorInfoBuilder> implements ErrorInfoOrBuilder {
      @Override
      public ByteString getMessageBytes() {
        return ((ErrorInfo) this.instance).getMessageBytes();
      }

      public ErrorInfoBuilder clearCode() {
        // Has to run before the mutation; without it the builder would change a message that build
        // already returned.
        copyOnWrite();
        ((ErrorInfo) this.instance).clearCode();
        return this;
      }

      public ErrorInfoBuilder clearDetail() {
        copyOnWrite();
        ((ErrorInfo) this.instance).clearDetail();
        return this;
      }

      public ErrorInfoBuilder clearMessage() {
        copyOnWrite();
        ((ErrorInfo) this.instance).clearMessage();
        return this;
      }

      public ErrorInfoBuilder setCode(long value) {
        copyOnWrite();
        ((ErrorInfo) this.instance).setCode(value);
        return this;
      }

      public ErrorInfoBuilder setDetail(String value) {
        copyOnWrite();
        ((ErrorInfo) this.instance).setDetail(value);
        return this;
      }

      public ErrorInfoBuilder setDetailBytes(ByteString value) {
        copyOnWrite();
        ((ErrorInfo) this.instance).setDetailBytes(value);
        return this;
      }

      public ErrorInfoBuilder setMessage(String value) {
        copyOnWrite();
        ((ErrorInfo) this.instance).setMessage(value);
        return this;
      }

      public ErrorInfoBuilder setMessageBytes(ByteString value) {
        copyOnWrite();
        ((ErrorInfo) this.instance).setMessageBytes(value);
        return this;
      }

      /**
       * The builder's getters read its current instance directly, so they show the values set so
       * far, before build is called.
       */
      @Override
      public long getCode() {
        return ((ErrorInfo) this.instance).getCode();
      }

      @Override
      public String getMessage() {
        return ((ErrorInfo) this.instance).getMessage();
      }

      @Override
      public ByteString getDetailBytes() {
        return ((ErrorInfo) this.instance).getDetailBytes();
      }

      @Override
      public String getDetail() {
        return ((ErrorInfo) this.instance).getDetail();
      }

      /**
       * Private; builders come from newBuilder, which passes the default instance so the builder
       * starts with every field at its default.
       */
      private ErrorInfoBuilder() {
        super(CommentProto.ErrorInfo.DEFAULT_INSTANCE);
      }
    }

    static {
      // Creates the shared default, publishes it, then freezes it; it must stay unchanged because
      // every parse and builder starts from it.
      ErrorInfo errorInfo = new ErrorInfo();
      DEFAULT_INSTANCE = errorInfo;
      errorInfo.makeImmutable();
    }

    /**
     * Single dispatch point the protobuf lite base class calls to create instances and builders,
     * freeze, visit, parse and fetch the parser; any other request throws
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new ErrorInfo();
        // Returns a non-null object whatever the field values, which the base class reads as
        // initialized; no field here has to be set.
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        // Nothing to freeze: the message has only scalar and string fields, which are immutable
        // values already.
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new ErrorInfoBuilder();
        // Walks each field with the given visitor. Under the merge visitor a non-zero or non-empty
        // value in other replaces this one: this.code 5 merged with other.code 0 stays 5, merged
        // with 7 becomes 7. A zero code or empty string in other therefore never overwrites a set
        // value.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ErrorInfo other = (ErrorInfo) arg1;
          this.code = visitor.visitLong(this.code != 0, this.code, other.code != 0, other.code);
          this.detail = visitor.visitString(!this.detail.isEmpty(), this.detail, !other.detail.isEmpty(), other.detail);
          this.message = visitor.visitString(!this.message.isEmpty(), this.message, !other.message.isEmpty(), other.message);
          Visitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        // Reads tag after tag until the stream reports tag 0, meaning the end of input or of the
        // enclosing limit. A field seen twice keeps the later value: code 3 followed by code 9
        // leaves 9.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 10) {
                  // Tag 10 is field 1 with wire type 2, the message string; readStringRequireUtf8
                  // rejects bytes that are not valid UTF-8.
                  this.message = input.readStringRequireUtf8();
                } else if (tag == 16) {
                  // Tag 16 is field 2 with wire type 0; the varint is read as a signed 64-bit
                  // value, so a negative code arrives as a 10-byte varint.
                  this.code = input.readInt64();
                } else if (tag == 26) {
                  // Tag 26 is field 3 with wire type 2, the detail string.
                  this.detail = input.readStringRequireUtf8();
                } else if (!input.skipField(tag)) {
                  // Any other tag, including a known field number arriving with another wire type,
                  // is skipped and its bytes are dropped, so re-serializing loses it; skipField
                  // returns false on an end-group tag, which ends the loop here.
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                // dynamicMethod declares no checked exceptions, so the parse error is wrapped in
                // an unchecked one that carries the partly filled message via
                // setUnfinishedMessage.
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                // Plain I/O failures are first turned into InvalidProtocolBufferException with the
                // same text, so one error type sits inside the wrapper.
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          // Double-checked creation: the outer null test avoids locking on every call, the inner
          // one keeps two threads from both creating a parser.
          if (PARSER == null) {
            synchronized (ErrorInfo.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      // Reached after GET_DEFAULT_INSTANCE and after MERGE_FROM_STREAM; both paths return the
      // shared default.
      return DEFAULT_INSTANCE;
    }

    /**
     * Size in bytes that writeTo will produce. memoizedSerializedSize starts at -1; the first call
     * computes and stores the size and later calls return it, which holds because a built message
     * does not change. Example: message "abc", code 1, empty detail gives (1 tag + 1 length + 3) +
     * (1 tag + 1 varint) = 7.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      if (!this.message.isEmpty()) {
        size2 = 0 + CodedOutputStream.computeStringSize(1, getMessage());
      }
      long j = this.code;
      // Zero is the default and is neither counted nor written, so a code of 0 and an absent code
      // look the same after parsing.
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(2, j);
      }
      if (!this.detail.isEmpty()) {
        size2 += CodedOutputStream.computeStringSize(3, getDetail());
      }
      this.memoizedSerializedSize = size2;
      return size2;
    }

    /**
     * Writes fields in field-number order 1, 2, 3, unlike the order the fields are declared in.
     * Each condition must match getSerializedSize, or the length prefix of an enclosing message
     * would be wrong.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      if (!this.message.isEmpty()) {
        output.writeString(1, getMessage());
      }
      long j = this.code;
      if (j != 0) {
        output.writeInt64(2, j);
      }
      if (!this.detail.isEmpty()) {
        output.writeString(3, getDetail());
      }
    }

    /**
     * Returns the parser cached by GET_PARSER; every caller shares the same object.
     */
    public static Parser<ErrorInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read interface shared by ErrorInfo and its builder, so code can read values from either
   * without knowing which one it holds.
   */
  public interface ErrorInfoOrBuilder extends MessageLiteOrBuilder {
    ByteString getMessageBytes();

    long getCode();

    String getMessage();

    ByteString getDetailBytes();

    String getDetail();
  }

  /**
   * Record of five signed 64-bit numbers: createTime as field 1, updateTime 2, uid 3, deleteTime 4
   * and expireTime 5. The read interface exposes createTime as getTotal and updateTime as getId,
   * so setter and getter names differ for those two fields.
   */
  public static final class Timeline extends GeneratedMessageLite<Timeline, Timeline.TimelineBuilder> implements TimelineOrBuilder {
    private static final Timeline DEFAULT_INSTANCE;
    private static volatile Parser<Timeline> PARSER;
    private long uid;
    private long updateTime;
    private long createTime;
    private long expireTime;
    private long deleteTime;
    /**
     * Constants are listed out of numeric order; the wire order follows the numbers, and each
     * number must match its tag: uid is field 3, tag 24.
     */
    public static final int UID_FIELD_NUMBER = 3;
    public static final int UPDATE_TIME_FIELD_NUMBER = 2;
    public static final int CREATE_TIME_FIELD_NUMBER = 1;
    public static final int EXPIRE_TIME_FIELD_NUMBER = 5;
    public static final int DELETE_TIME_FIELD_NUMBER = 4;

    private Timeline() {
    }

    /**
     * Zero is the default, so after clearing, the field is left out of both getSerializedSize and
     * writeTo.
     */
    private void clearCreateTime() {
      this.createTime = 0L;
    }

    private void clearExpireTime() {
      this.expireTime = 0L;
    }

    private void clearUpdateTime() {
      this.updateTime = 0L;
    }

    private void clearDeleteTime() {
      this.deleteTime = 0L;
    }

    private void clearUid() {
      this.uid = 0L;
    }

    public static Timeline getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses a complete ByteString; bytes that end in the middle of a varint raise
     * InvalidProtocolBufferException.
     */
    public static Timeline fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (Timeline) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Timeline fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Timeline) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Length-prefixed read; returns null when the stream is already at its end, which lets a loop
     * reading a series stop on null.
     */
    public static Timeline fromDelimitedStream(InputStream input)
        throws IOException {
      return (Timeline) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Timeline fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Timeline) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Timeline fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (Timeline) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Timeline fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Timeline) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Timeline fromCodedStream(CodedInputStream input)
        throws IOException {
      return (Timeline) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Timeline fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Timeline) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Timeline fromStream(InputStream input)
        throws IOException {
      return (Timeline) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Timeline fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Timeline) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder with every time and the uid at 0.
     */
    public static TimelineBuilder newBuilder() {
      return (TimelineBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-zero fields onto defaults, which reproduces the prototype exactly
     * because its zero fields equal the defaults anyway.
     */
    public static TimelineBuilder newBuilder(Timeline prototype) {
      return (TimelineBuilder) ((TimelineBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    private void setCreateTime(long value) {
      this.createTime = value;
    }

    private void setExpireTime(long value) {
      this.expireTime = value;
    }

    private void setUpdateTime(long value) {
      this.updateTime = value;
    }

    private void setDeleteTime(long value) {
      this.deleteTime = value;
    }

    private void setUid(long value) {
      this.uid = value;
    }

    /**
     * Returns createTime, field 1, the value stored by setCreateTime.
     */
    @Override
    public long getTotal() {
      return this.createTime;
    }

    /**
     * Returns updateTime, field 2, the value stored by setUpdateTime.
     */
    @Override
    public long getId() {
      return this.updateTime;
    }

    @Override
    public long getUid() {
      return this.uid;
    }

    @Override
    public long getDeleteTime() {
      return this.deleteTime;
    }

    @Override
    public long getExpireTime() {
      return this.expireTime;
    }

    /**
     * Builder; each mutator copies the instance first when build already returned it, applies the
     * change and returns this. Reading back goes by the interface names, so setCreateTime pairs
     * with getTotal and setUpdateTime with getId.
     */
    public static final class TimelineBuilder extends GeneratedMessageLite.Builder<Timeline, TimelineBuilder> implements TimelineOrBuilder {
      @Override
      public long getExpireTime() {
        return ((Timeline) this.instance).getExpireTime();
      }

      @Override
      public long getTotal() {
        return ((Timeline) this.instance).getTotal();
      }

      public TimelineBuilder clearCreateTime() {
        copyOnWrite();
        ((Timeline) this.instance).clearCreateTime();
        return this;
      }

      public TimelineBuilder clearExpireTime() {
        copyOnWrite();
        ((Timeline) this.instance).clearExpireTime();
        return this;
      }

      public TimelineBuilder clearUpdateTime() {
        copyOnWrite();
        ((Timeline) this.instance).clearUpdateTime();
        return this;
      }

      public TimelineBuilder clearDeleteTime() {
        copyOnWrite();
        ((Timeline) this.instance).clearDeleteTime();
        return this;
      }

      public TimelineBuilder clearUid() {
        copyOnWrite();
        ((Timeline) this.instance).clearUid();
        return this;
      }

      public TimelineBuilder setCreateTime(long value) {
        copyOnWrite();
        ((Timeline) this.instance).setCreateTime(value);
        return this;
      }

      public TimelineBuilder setExpireTime(long value) {
        copyOnWrite();
        ((Timeline) this.instance).setExpireTime(value);
        return this;
      }

      public TimelineBuilder setUpdateTime(long value) {
        copyOnWrite();
        ((Timeline) this.instance).setUpdateTime(value);
        return this;
      }

      public TimelineBuilder setDeleteTime(long value) {
        copyOnWrite();
        ((Timeline) this.instance).setDeleteTime(value);
        return this;
      }

      public TimelineBuilder setUid(long value) {
        copyOnWrite();
        ((Timeline) this.instance).setUid(value);
        return this;
      }

      @Override
      public long getId() {
        return ((Timeline) this.instance).getId();
      }

      @Override
      public long getUid() {
        return ((Timeline) this.instance).getUid();
      }

      @Override
      public long getDeleteTime() {
        return ((Timeline) this.instance).getDeleteTime();
      }

      private TimelineBuilder() {
        super(CommentProto.Timeline.DEFAULT_INSTANCE);
      }
    }

    static {
      // Builds and freezes the shared default before any parser or builder can ask for it.
      Timeline timeline = new Timeline();
      DEFAULT_INSTANCE = timeline;
      timeline.makeImmutable();
    }

    /**
     * Dispatch for the base class; MAKE_IMMUTABLE has nothing to freeze because every field is a
     * primitive long.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Timeline();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new TimelineBuilder();
        // Merge step: for each of the five longs a non-zero value in other wins and zero keeps
        // this value. Example: this uid 42 with other uid 0 keeps 42, while other deleteTime 99
        // replaces this deleteTime.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Timeline other = (Timeline) arg1;
          this.uid = visitor.visitLong(this.uid != 0, this.uid, other.uid != 0, other.uid);
          this.updateTime = visitor.visitLong(this.updateTime != 0, this.updateTime, other.updateTime != 0, other.updateTime);
          this.createTime = visitor.visitLong(this.createTime != 0, this.createTime, other.createTime != 0, other.createTime);
          this.expireTime = visitor.visitLong(this.expireTime != 0, this.expireTime, other.expireTime != 0, other.expireTime);
          this.deleteTime = visitor.visitLong(this.deleteTime != 0, this.deleteTime, other.deleteTime != 0, other.deleteTime);
          Visitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        // Tags 8, 16, 24, 32 and 40 are field numbers 1 to 5 with varint wire type and go to
        // createTime, updateTime, uid, deleteTime and expireTime; a field repeated in the input
        // keeps its last value.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 8) {
                  this.createTime = input.readInt64();
                } else if (tag == 16) {
                  this.updateTime = input.readInt64();
                } else if (tag == 24) {
                  this.uid = input.readInt64();
                } else if (tag == 32) {
                  this.deleteTime = input.readInt64();
                } else if (tag == 40) {
                  this.expireTime = input.readInt64();
                } else if (!input.skipField(tag)) {
                  // Unknown or mistyped fields are skipped and lost; an end-group tag also ends
                  // the loop.
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Timeline.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Cached size: each non-zero field costs one tag byte plus its varint. Example: createTime 1
     * and uid 300 give (1 + 1) + (1 + 2) = 5; any negative value costs 1 + 10 = 11.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      long j;
      j = this.createTime;
      if (j != 0) {
        size2 = 0 + CodedOutputStream.computeInt64Size(1, j);
      }
      j = this.updateTime;
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(2, j);
      }
      j = this.uid;
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(3, j);
      }
      j = this.deleteTime;
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(4, j);
      }
      j = this.expireTime;
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(5, j);
      }
      this.memoizedSerializedSize = size2;
      return size2;
    }

    /**
     * Emits createTime, updateTime, uid, deleteTime and expireTime in field order 1 to 5, skipping
     * zeros, which matches getSerializedSize byte for byte.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      long j = this.createTime;
      if (j != 0) {
        output.writeInt64(1, j);
      }
      j = this.updateTime;
      if (j != 0) {
        output.writeInt64(2, j);
      }
      j = this.uid;
      if (j != 0) {
        output.writeInt64(3, j);
      }
      j = this.deleteTime;
      if (j != 0) {
        output.writeInt64(4, j);
      }
      j = this.expireTime;
      if (j != 0) {
        output.writeInt64(5, j);
      }
    }

    public static Parser<Timeline> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read interface; getTotal and getId here are the createTime and updateTime accessors.
   */
  public interface TimelineOrBuilder extends MessageLiteOrBuilder {
    long getExpireTime();

    long getTotal();

    long getId();

    long getUid();

    long getDeleteTime();
  }

  /**
   * Record of four signed 64-bit values, total (field 1), count (2), uid (3) and size (4), plus a
   * signed 32-bit level (field 5). The read interface returns count through getId.
   */
  public static final class Metrics extends GeneratedMessageLite<Metrics, Metrics.MetricsBuilder> implements MetricsOrBuilder {
    private static final Metrics DEFAULT_INSTANCE;
    private static volatile Parser<Metrics> PARSER;
    private long uid;
    private long count;
    private long total;
    private long size;
    /**
     * The only int field; it uses int32 encoding, where a negative value is sign-extended to ten
     * varint bytes.
     */
    private int level;
    public static final int UID_FIELD_NUMBER = 3;
    public static final int COUNT_FIELD_NUMBER = 2;
    public static final int TOTAL_FIELD_NUMBER = 1;
    public static final int SIZE_FIELD_NUMBER = 4;
    public static final int LEVEL_FIELD_NUMBER = 5;

    private Metrics() {
    }

    private void clearTotal() {
      this.total = 0L;
    }

    /**
     * Zero is the default level and is left out on output.
     */
    private void clearLevel() {
      this.level = 0;
    }

    private void clearCount() {
      this.count = 0L;
    }

    private void clearSize() {
      this.size = 0L;
    }

    private void clearUid() {
      this.uid = 0L;
    }

    public static Metrics getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Metrics fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (Metrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Metrics fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Metrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Metrics fromDelimitedStream(InputStream input)
        throws IOException {
      return (Metrics) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Metrics fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Metrics) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parses one message from the whole array; an empty array yields every field at zero.
     */
    public static Metrics fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (Metrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Metrics fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Metrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads until tag 0, that is to the stream's end or current limit, leaving the position just
     * past the message.
     */
    public static Metrics fromCodedStream(CodedInputStream input)
        throws IOException {
      return (Metrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Metrics fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Metrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Metrics fromStream(InputStream input)
        throws IOException {
      return (Metrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Metrics fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Metrics) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MetricsBuilder newBuilder() {
      return (MetricsBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static MetricsBuilder newBuilder(Metrics prototype) {
      // Copies the prototype's non-zero fields onto a fresh default copy, giving the same values
      // as the prototype.
      return (MetricsBuilder) ((MetricsBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    private void setTotal(long value) {
      this.total = value;
    }

    /**
     * Accepts any int, including negative values, which cost more bytes on the wire.
     */
    private void setLevel(int value) {
      this.level = value;
    }

    private void setCount(long value) {
      this.count = value;
    }

    private void setSize(long value) {
      this.size = value;
    }

    private void setUid(long value) {
      this.uid = value;
    }

    @Override
    public long getTotal() {
      return this.total;
    }

    /**
     * Returns count, field 2, the value set by setCount.
     */
    @Override
    public long getId() {
      return this.count;
    }

    @Override
    public long getUid() {
      return this.uid;
    }

    @Override
    public long getSize() {
      return this.size;
    }

    @Override
    public int getLevel() {
      return this.level;
    }

    /**
     * Builder; every mutator runs copyOnWrite first so an earlier build result keeps its values,
     * then returns this. getId reads back what setCount stored.
     */
    public static final class MetricsBuilder extends GeneratedMessageLite.Builder<Metrics, MetricsBuilder> implements MetricsOrBuilder {
      @Override
      public long getTotal() {
        return ((Metrics) this.instance).getTotal();
      }

      public MetricsBuilder clearTotal() {
        copyOnWrite();
        ((Metrics) this.instance).clearTotal();
        return this;
      }

      public MetricsBuilder clearLevel() {
        copyOnWrite();
        ((Metrics) this.instance).clearLevel();
        return this;
      }

      public MetricsBuilder clearCount() {
        copyOnWrite();
        ((Metrics) this.instance).clearCount();
        return this;
      }

      public MetricsBuilder clearSize() {
        copyOnWrite();
        ((Metrics) this.instance).clearSize();
        return this;
      }

      public MetricsBuilder clearUid() {
        copyOnWrite();
        ((Metrics) this.instance).clearUid();
        return this;
      }

      public MetricsBuilder setTotal(long value) {
        copyOnWrite();
        ((Metrics) this.instance).setTotal(value);
        return this;
      }

      public MetricsBuilder setLevel(int value) {
        copyOnWrite();
        ((Metrics) this.instance).setLevel(value);
        return this;
      }

      public MetricsBuilder setCount(long value) {
        copyOnWrite();
        ((Metrics) this.instance).setCount(value);
        return this;
      }

      public MetricsBuilder setSize(long value) {
        copyOnWrite();
        ((Metrics) this.instance).setSize(value);
        return this;
      }

      public MetricsBuilder setUid(long value) {
        copyOnWrite();
        ((Metrics) this.instance).setUid(value);
        return this;
      }

      @Override
      public long getId() {
        return ((Metrics) this.instance).getId();
      }

      @Override
      public long getUid() {
        return ((Metrics) this.instance).getUid();
      }

      @Override
      public long getSize() {
        return ((Metrics) this.instance).getSize();
      }

      @Override
      public int getLevel() {
        return ((Metrics) this.instance).getLevel();
      }

      private MetricsBuilder() {
        super(CommentProto.Metrics.DEFAULT_INSTANCE);
      }
    }

    static {
      // Builds and freezes the shared default that parsing and newBuilder start from.
      Metrics metrics = new Metrics();
      DEFAULT_INSTANCE = metrics;
      metrics.makeImmutable();
    }

    /**
     * Dispatch for the base class; there are no list fields, so MAKE_IMMUTABLE does nothing.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Metrics();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new MetricsBuilder();
        // Merge by field: non-zero values in other replace this object's values, zeros are
        // ignored. Example: this total 10 and count 2, other total 0 and count 5, result total 10
        // and count 5.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Metrics other = (Metrics) arg1;
          this.uid = visitor.visitLong(this.uid != 0, this.uid, other.uid != 0, other.uid);
          this.count = visitor.visitLong(this.count != 0, this.count, other.count != 0, other.count);
          this.total = visitor.visitLong(this.total != 0, this.total, other.total != 0, other.total);
          this.size = visitor.visitLong(this.size != 0, this.size, other.size != 0, other.size);
          this.level = visitor.visitInt(this.level != 0, this.level, other.level != 0, other.level);
          Visitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        // Tags 8, 16, 24 and 32 are read as int64 into total, count, uid and size, and tag 40 as
        // int32 into level; a later occurrence of a field overwrites an earlier one.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 8) {
                  this.total = input.readInt64();
                } else if (tag == 16) {
                  this.count = input.readInt64();
                } else if (tag == 24) {
                  this.uid = input.readInt64();
                } else if (tag == 32) {
                  this.size = input.readInt64();
                } else if (tag == 40) {
                  // readInt32 keeps only the low 32 bits of the varint, so a level that was
                  // written as a wider value comes back truncated.
                  this.level = input.readInt32();
                } else if (!input.skipField(tag)) {
                  // Unknown fields are skipped without being kept; an end-group tag stops the
                  // loop.
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Metrics.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Cached size. The local named size holds the cached value while this.size is field 4, two
     * different things sharing a name. Example: total 1 and level 2 give (1 + 1) + (1 + 1) = 4;
     * level -1 alone costs 1 + 10 = 11.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      long j;
      j = this.total;
      if (j != 0) {
        size2 = 0 + CodedOutputStream.computeInt64Size(1, j);
      }
      j = this.count;
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(2, j);
      }
      j = this.uid;
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(3, j);
      }
      j = this.size;
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(4, j);
      }
      // Level uses the 32-bit size function so the count matches writeInt32 in writeTo.
      int i = this.level;
      if (i != 0) {
        size2 += CodedOutputStream.computeInt32Size(5, i);
      }
      this.memoizedSerializedSize = size2;
      return size2;
    }

    /**
     * Writes total, count, uid, size and level in field order 1 to 5, skipping zeros, the same
     * bytes getSerializedSize counted.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      long j = this.total;
      if (j != 0) {
        output.writeInt64(1, j);
      }
      j = this.count;
      if (j != 0) {
        output.writeInt64(2, j);
      }
      j = this.uid;
      if (j != 0) {
        output.writeInt64(3, j);
      }
      j = this.size;
      if (j != 0) {
        output.writeInt64(4, j);
      }
      int i = this.level;
      if (i != 0) {
        output.writeInt32(5, i);
      }
    }

    public static Parser<Metrics> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read interface shared by message and builder; getId is the accessor for count.
   */
  public interface MetricsOrBuilder extends MessageLiteOrBuilder {
    long getTotal();

    long getId();

    long getUid();

    long getSize();

    int getLevel();
  }

  /**
   * Message with a signed 32-bit uid as field 1 and a repeated list of signed 64-bit ids as field
   * 2; the list getters carry a trailing 2 in their names. Parsing accepts ids either one tag per
   * value or packed in one length-delimited run, while writing always uses one tag per value.
   */
  public static final class IdBatch extends GeneratedMessageLite<IdBatch, IdBatch.IdBatchBuilder> implements IdBatchOrBuilder {
    private static final IdBatch DEFAULT_INSTANCE;
    private static volatile Parser<IdBatch> PARSER;
    private int presenceBits;
    private int uid;
    /**
     * Starts as the shared empty list, which cannot be modified; each add or set goes through
     * ensureIdsIsMutable, which first swaps in a modifiable copy.
     */
    private Internal.LongList ids = emptyLongList();
    public static final int UID_FIELD_NUMBER = 1;
    public static final int IDS_FIELD_NUMBER = 2;

    private IdBatch() {
    }

    /**
     * Appends every value from the iterable, in order, after making the list modifiable; values
     * already present stay, so duplicates are allowed.
     */
    private void addAllIds(Iterable<? extends Long> values) {
      ensureIdsIsMutable();
      AbstractMessageLite.addAll(values, this.ids);
    }

    /**
     * Appends one id at the end; the same id may appear more than once.
     */
    private void addIds(long value) {
      ensureIdsIsMutable();
      this.ids.addLong(value);
    }

    /**
     * Replaces the list with the shared empty one instead of removing elements; the next add
     * copies it again.
     */
    private void clearIds() {
      this.ids = emptyLongList();
    }

    private void clearUid() {
      this.uid = 0;
    }

    /**
     * Copy on first write: a list frozen by MAKE_IMMUTABLE, or the shared empty list, is replaced
     * by a modifiable copy with the same values; a list that is already modifiable is used as it
     * is.
     */
    private void ensureIdsIsMutable() {
      if (!this.ids.isModifiable()) {
        this.ids = GeneratedMessageLite.mutableCopy(this.ids);
      }
    }

    public static IdBatch getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses a full ByteString; ids may appear in either wire form, as MERGE_FROM_STREAM handles
     * both.
     */
    public static IdBatch fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (IdBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdBatch fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (IdBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Length-prefixed read for one IdBatch among several on a stream; returns null at end of
     * stream.
     */
    public static IdBatch fromDelimitedStream(InputStream input)
        throws IOException {
      return (IdBatch) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IdBatch fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (IdBatch) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdBatch fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (IdBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdBatch fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (IdBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdBatch fromCodedStream(CodedInputStream input)
        throws IOException {
      return (IdBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdBatch fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (IdBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdBatch fromStream(InputStream input)
        throws IOException {
      return (IdBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdBatch fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (IdBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdBatchBuilder newBuilder() {
      return (IdBatchBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from defaults and merges the prototype: the uid is taken when non-zero and the
     * prototype's ids are appended to the empty list.
     */
    public static IdBatchBuilder newBuilder(IdBatch prototype) {
      return (IdBatchBuilder) ((IdBatchBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Replaces the value at index; an index outside 0 to size - 1 throws IndexOutOfBoundsException
     * from the list.
     */
    private void setIds(int index, long value) {
      ensureIdsIsMutable();
      this.ids.setLong(index, value);
    }

    private void setUid(int value) {
      this.uid = value;
    }

    /**
     * Returns the internal list itself; on a built message that list is frozen, so an attempt to
     * change it throws.
     */
    @Override
    public List<Long> getIdsList2() {
      return this.ids;
    }

    @Override
    public int getUid() {
      return this.uid;
    }

    /**
     * Reads one id by position; the index must be below getIdsCount2().
     */
    @Override
    public long getIds2(int index) {
      return this.ids.getLong(index);
    }

    /**
     * Size of the ids list; 0 for the default instance.
     */
    @Override
    public int getIdsCount2() {
      return this.ids.size();
    }

    /**
     * Builder; its mutators copy the instance first when build already returned it, then change
     * the list or uid and return this.
     */
    public static final class IdBatchBuilder extends GeneratedMessageLite.Builder<IdBatch, IdBatchBuilder> implements IdBatchOrBuilder {
      public IdBatchBuilder addAllIds(Iterable<? extends Long> values) {
        copyOnWrite();
        ((IdBatch) this.instance).addAllIds(values);
        return this;
      }

      public IdBatchBuilder addIds(long value) {
        copyOnWrite();
        ((IdBatch) this.instance).addIds(value);
        return this;
      }

      public IdBatchBuilder clearIds() {
        copyOnWrite();
        ((IdBatch) this.instance).clearIds();
        return this;
      }

      public IdBatchBuilder clearUid() {
        copyOnWrite();
        ((IdBatch) this.instance).clearUid();
        return this;
      }

      public IdBatchBuilder setIds(int index, long value) {
        copyOnWrite();
        ((IdBatch) this.instance).setIds(index, value);
        return this;
      }

      /**
       * Wraps the instance's list read-only, so a caller cannot change the ids through the builder
       * without going through copyOnWrite.
       */
      @Override
      public List<Long> getIdsList2() {
        return Collections.unmodifiableList(((IdBatch) this.instance).getIdsList2());
      }

      public IdBatchBuilder setUid(int value) {
        copyOnWrite();
        ((IdBatch) this.instance).setUid(value);
        return this;
      }

      @Override
      public int getUid() {
        return ((IdBatch) this.instance).getUid();
      }

      @Override
      public long getIds2(int index) {
        return ((IdBatch) this.instance).getIds2(index);
      }

      @Override
      public int getIdsCount2() {
        return ((IdBatch) this.instance).getIdsCount2();
      }

      private IdBatchBuilder() {
        super(CommentProto.IdBatch.DEFAULT_INSTANCE);
      }
    }

    static {
      // Builds and freezes the shared default, whose empty ids list is frozen with it.
      IdBatch idBatch = new IdBatch();
      DEFAULT_INSTANCE = idBatch;
      idBatch.makeImmutable();
    }

    /**
     * Dispatch for the base class; here MAKE_IMMUTABLE has a list to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new IdBatch();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // Freezes the ids list when the message is built, so later changes must go through a
          // builder's copy; the scalar uid needs nothing.
          this.ids.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new IdBatchBuilder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          IdBatch other = (IdBatch) arg1;
          // Merge: a non-zero uid in other replaces this one; the id lists are joined with this
          // list first, then other's, so [1, 2] merged with [3] gives [1, 2, 3].
          this.uid = visitor.visitInt(this.uid != 0, this.uid, other.uid != 0, other.uid);
          this.ids = visitor.visitLongList(this.ids, other.ids);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            this.presenceBits |= other.presenceBits;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 8) {
                  // Tag 8 is field 1 as a varint, read as int32 into uid.
                  this.uid = input.readInt32();
                } else if (tag == 16) {
                  // Tag 16 carries one unpacked id; the list is copied once if still frozen, then
                  // the value is appended, so repeated tags build the list in stream order.
                  if (!this.ids.isModifiable()) {
                    this.ids = GeneratedMessageLite.mutableCopy(this.ids);
                  }
                  this.ids.addLong(input.readInt64());
                } else if (tag == 18) {
                  // packed encoding of the ids
                  int limit = input.pushLimit(input.readRawVarint32());
                  // Copies only when the run has bytes, so an empty packed run leaves the frozen
                  // empty list alone. The limit pushed just before confines this run to the length
                  // given in its prefix.
                  if (!this.ids.isModifiable() && input.getBytesUntilLimit() > 0) {
                    this.ids = GeneratedMessageLite.mutableCopy(this.ids);
                  }
                  // Reads varints until the run's length is used up; a varint running past the
                  // limit makes the stream throw, which the catch below reports.
                  while (input.getBytesUntilLimit() > 0) {
                    this.ids.addLong(input.readInt64());
                  }
                  // Restores the outer limit returned by pushLimit, so tags after the run are read
                  // against the whole message again.
                  input.popLimit(limit);
                } else if (!input.skipField(tag)) {
                  // Unknown fields are skipped and dropped; an end-group tag ends the loop.
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (IdBatch.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Size of the unpacked form that writeTo produces: uid's tag and varint when non-zero, plus
     * one tag byte and one varint per id. Example: uid 0 and ids [1, 300] give 1 + 2 varint bytes
     * plus 2 tag bytes = 5.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int serializedSize = 0;
      int uidValue = this.uid;
      if (uidValue != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(1, uidValue);
      }
      int dataSize = 0;
      for (int idx = 0; idx < this.ids.size(); idx++) {
        dataSize += CodedOutputStream.computeInt64SizeNoTag(this.ids.getLong(idx));
      }
      // The 1 * count term is one tag byte per id, since field 2 with varint wire type has tag 16,
      // which fits in one byte; the sum is stored in the cache and returned in one step.
      return this.memoizedSerializedSize = (serializedSize + dataSize) + 1 * getIdsList2().size();
    }

    /**
     * Writes uid first when non-zero, then the ids in list order.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Called for its side effect of filling the cached size before writing; its result is not
      // used here.
      getSerializedSize();
      int i = this.uid;
      if (i != 0) {
        output.writeInt32(1, i);
      }
      // Each id gets its own tag 16 instead of a packed run, matching the per-id tag byte counted
      // in getSerializedSize.
      for (int j = 0; j < this.ids.size(); j++)
        output.writeInt64(2, this.ids.getLong(j));
    }

    public static Parser<IdBatch> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read interface for IdBatch and its builder; the list accessors end in 2.
   */
  public interface IdBatchOrBuilder extends MessageLiteOrBuilder {
    long getIds2(int index);

    List<Long> getIdsList2();

    int getUid();

    int getIdsCount2();
  }

  /**
   * Three-field message: a signed 32-bit uid (field 1), a signed 64-bit timestamp (field 2) and a
   * signed 32-bit version (field 3). The read interface returns the timestamp through getId2.
   */
  public static final class Header extends GeneratedMessageLite<Header, Header.HeaderBuilder> implements HeaderOrBuilder {
    private static final Header DEFAULT_INSTANCE;
    private static volatile Parser<Header> PARSER;
    private int uid;
    private long timestamp;
    private int version;
    public static final int UID_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 3;

    private Header() {
    }

    private void clearTimestamp() {
      this.timestamp = 0L;
    }

    private void clearUid() {
      this.uid = 0;
    }

    public static Header getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses a complete ByteString into a Header; fields missing from the bytes stay at zero.
     */
    public static Header fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (Header) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Header fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Header) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Length-prefixed read; returns null at end of stream.
     */
    public static Header fromDelimitedStream(InputStream input)
        throws IOException {
      return (Header) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Header fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Header) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Header fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (Header) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Header fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Header) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Header fromCodedStream(CodedInputStream input)
        throws IOException {
      return (Header) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Header fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Header) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Header fromStream(InputStream input)
        throws IOException {
      return (Header) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Header fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Header) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HeaderBuilder newBuilder() {
      return (HeaderBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-zero uid, timestamp and version onto a default copy.
     */
    public static HeaderBuilder newBuilder(Header prototype) {
      return (HeaderBuilder) ((HeaderBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    private void setTimestamp(long value) {
      this.timestamp = value;
    }

    private void setUid(int value) {
      this.uid = value;
    }

    /**
     * Zero is the default version and is not written.
     */
    private void clearVersion() {
      this.version = 0;
    }

    private void setVersion(int value) {
      this.version = value;
    }

    /**
     * Returns timestamp, field 2, as stored by setTimestamp.
     */
    @Override
    public long getId2() {
      return this.timestamp;
    }

    @Override
    public int getUid() {
      return this.uid;
    }

    @Override
    public int getVersion() {
      return this.version;
    }

    /**
     * Builder; mutators copy the instance first when build already returned it, then change it and
     * return this.
     */
    public static final class HeaderBuilder extends GeneratedMessageLite.Builder<Header, HeaderBuilder> implements HeaderOrBuilder {
      public HeaderBuilder clearTimestamp() {
        copyOnWrite();
        ((Header) this.instance).clearTimestamp();
        return this;
      }

      public HeaderBuilder clearUid() {
        copyOnWrite();
        ((Header) this.instance).clearUid();
        return this;
      }

      /**
       * Named clearVersion2 on the builder but calls the message's clearVersion, resetting version
       * to 0.
       */
      public HeaderBuilder clearVersion2() {
        copyOnWrite();
        ((Header) this.instance).clearVersion();
        return this;
      }

      public HeaderBuilder setTimestamp(long value) {
        copyOnWrite();
        ((Header) this.instance).setTimestamp(value);
        return this;
      }

      public HeaderBuilder setUid(int value) {
        copyOnWrite();
        ((Header) this.instance).setUid(value);
        return this;
      }

      public HeaderBuilder setVersion(int value) {
        copyOnWrite();
        ((Header) this.instance).setVersion(value);
        return this;
      }

      @Override
      public long getId2() {
        return ((Header) this.instance).getId2();
      }

      @Override
      public int getUid() {
        return ((Header) this.instance).getUid();
      }

      @Override
      public int getVersion() {
        return ((Header) this.instance).getVersion();
      }

      private HeaderBuilder() {
        super(CommentProto.Header.DEFAULT_INSTANCE);
      }
    }

    static {
      // Builds and freezes the shared default Header.
      Header header = new Header();
      DEFAULT_INSTANCE = header;
      header.makeImmutable();
    }

    /**
     * Dispatch for the base class; MAKE_IMMUTABLE does nothing since there are no list fields.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Header();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new HeaderBuilder();
        // Merge: non-zero uid, timestamp and version in other replace this object's values; zeros
        // leave them, so this version 2 with other version 0 stays 2.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Header other = (Header) arg1;
          this.uid = visitor.visitInt(this.uid != 0, this.uid, other.uid != 0, other.uid);
          this.timestamp = visitor.visitLong(this.timestamp != 0, this.timestamp, other.timestamp != 0, other.timestamp);
          this.version = visitor.visitInt(this.version != 0, this.version, other.version != 0, other.version);
          Visitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type, read as int32, int64 and
        // int32 into uid, timestamp and version.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 8) {
                  this.uid = input.readInt32();
                } else if (tag == 16) {
                  this.timestamp = input.readInt64();
                } else if (tag == 24) {
                  this.version = input.readInt32();
                } else if (!input.skipField(tag)) {
                  // Unknown fields are skipped and lost; an end-group tag ends the loop.
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Header.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Cached size. Example: uid 7, timestamp 0 and version 1 give (1 + 1) + (1 + 1) = 4, with the
     * zero timestamp adding nothing.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      int i = this.uid;
      if (i != 0) {
        size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
      }
      long j = this.timestamp;
      if (j != 0) {
        size2 += CodedOutputStream.computeInt64Size(2, j);
      }
      int i2 = this.version;
      if (i2 != 0) {
        size2 += CodedOutputStream.computeInt32Size(3, i2);
      }
      this.memoizedSerializedSize = size2;
      return size2;
    }

    /**
     * Writes uid, timestamp and version in field order, skipping zeros, matching the count from
     * getSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      int i = this.uid;
      if (i != 0) {
        output.writeInt32(1, i);
      }
      long j = this.timestamp;
      if (j != 0) {
        output.writeInt64(2, j);
      }
      int i2 = this.version;
      if (i2 != 0) {
        output.writeInt32(3, i2);
      }
    }

    public static Parser<Header> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read interface; getId2 is the accessor for the timestamp.
   */
  public interface HeaderOrBuilder extends MessageLiteOrBuilder {
    long getId2();

    int getUid();

    int getVersion();
  }

  /**
   * Content record of 18 fields: id (1), uid (2), type (3), priority (4), status (5), createTime
   * (6), updateTime (7), source (8), content (9), startTime (10), endTime (11), title (12), link
   * (13), summary (14), rank (15), score (16), pinned (17) and hidden (18). The read interface
   * returns id through getId2 and updateTime through getId.
   */
  public static final class Item extends GeneratedMessageLite<Item, Item.ItemBuilder> implements ItemOrBuilder {
    private static final Item DEFAULT_INSTANCE;
    private static volatile Parser<Item> PARSER;
    private long id;
    private int uid;
    private int type;
    private int priority;
    private int status;
    private long createTime;
    private long updateTime;
    private int source;
    private long startTime;
    private long endTime;
    private int rank;
    private int score;
    /**
     * Booleans default to false and only true is written, so false and absent are the same on the
     * wire.
     */
    private boolean pinned;
    private boolean hidden;
    /**
     * String fields start empty and never hold null, which the null checks in the setters keep
     * true.
     */
    private String content = "";
    private String title = "";
    private String link = "";
    private String summary = "";
    /**
     * Field numbers run 1 to 18; numbers 16 to 18 give tags of 128 and above, which take two bytes
     * on the wire instead of one.
     */
    public static final int ID_FIELD_NUMBER = 1;
    public static final int UID_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 3;
    public static final int PRIORITY_FIELD_NUMBER = 4;
    public static final int STATUS_FIELD_NUMBER = 5;
    public static final int CREATE_TIME_FIELD_NUMBER = 6;
    public static final int UPDATE_TIME_FIELD_NUMBER = 7;
    public static final int SOURCE_FIELD_NUMBER = 8;
    public static final int CONTENT_FIELD_NUMBER = 9;
    public static final int START_TIME_FIELD_NUMBER = 10;
    public static final int END_TIME_FIELD_NUMBER = 11;
    public static final int TITLE_FIELD_NUMBER = 12;
    public static final int LINK_FIELD_NUMBER = 13;
    public static final int SUMMARY_FIELD_NUMBER = 14;
    public static final int RANK_FIELD_NUMBER = 15;
    public static final int SCORE_FIELD_NUMBER = 16;
    public static final int PINNED_FIELD_NUMBER = 17;
    public static final int HIDDEN_FIELD_NUMBER = 18;

    private Item() {
    }

    private void clearCreateTime() {
      this.createTime = 0L;
    }

    private void clearId() {
      this.id = 0L;
    }

    private void clearScore() {
      this.score = 0;
    }

    private void clearRank() {
      this.rank = 0;
    }

    private void clearPriority() {
      this.priority = 0;
    }

    /**
     * Resets content to the default instance's empty string, which writeTo leaves out.
     */
    private void clearContent() {
      this.content = getDefaultInstance().getContent();
    }

    private void clearPinned() {
      this.pinned = false;
    }

    private void clearHidden() {
      this.hidden = false;
    }

    private void clearUpdateTime() {
      this.updateTime = 0L;
    }

    private void clearLink() {
      this.link = getDefaultInstance().getLink();
    }

    private void clearSummary() {
      this.summary = getDefaultInstance().getSummary();
    }

    private void clearTitle() {
      this.title = getDefaultInstance().getTitle();
    }

    private void clearStartTime() {
      this.startTime = 0L;
    }

    private void clearSource() {
      this.source = 0;
    }

    private void clearStatus() {
      this.status = 0;
    }

    private void clearType() {
      this.type = 0;
    }

    private void clearUid() {
      this.uid = 0;
    }

    private void clearEndTime() {
      this.endTime = 0L;
    }

    public static Item getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Length-prefixed read; returns null if the stream is already at its end.
     */
    public static Item fromDelimitedStream(InputStream input)
        throws IOException {
      return (Item) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Item fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Item) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parses a complete ByteString; invalid UTF-8 in content, title, link or summary raises
     * InvalidProtocolBufferException.
     */
    public static Item fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (Item) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Item fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Item) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Item fromCodedStream(CodedInputStream input)
        throws IOException {
      return (Item) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Item fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Item) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Item fromStream(InputStream input)
        throws IOException {
      return (Item) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Item fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Item) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parses one Item from the whole array; an empty array gives every field its default.
     */
    public static Item fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (Item) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Item fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Item) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemBuilder newBuilder() {
      return (ItemBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies every non-default field of the prototype onto a default copy, giving the prototype's
     * values.
     */
    public static ItemBuilder newBuilder(Item prototype) {
      return (ItemBuilder) ((ItemBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Null is rejected before assignment so content stays non-null.
     */
    private void setContent(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.content = value;
    }

    /**
     * Checks UTF-8 validity first, throwing IllegalArgumentException on bad bytes with content
     * unchanged, then stores the decoded text.
     */
    private void setContentBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      this.content = value.toStringUtf8();
    }

    private void setCreateTime(long value) {
      this.createTime = value;
    }

    private void setEndTime(long value) {
      this.endTime = value;
    }

    private void setHidden(boolean value) {
      this.hidden = value;
    }

    private void setId(long value) {
      this.id = value;
    }

    /**
     * Rejects null so link keeps its non-null invariant.
     */
    private void setLink(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.link = value;
    }

    private void setLinkBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      this.link = value.toStringUtf8();
    }

    private void setPinned(boolean value) {
      this.pinned = value;
    }

    private void setPriority(int value) {
      this.priority = value;
    }

    private void setRank(int value) {
      this.rank = value;
    }

    private void setScore(int value) {
      this.score = value;
    }

    private void setSource(int value) {
      this.source = value;
    }

    private void setStartTime(long value) {
      this.startTime = value;
    }

    private void setStatus(int value) {
      this.status = value;
    }

    /**
     * Rejects null so summary keeps its non-null invariant.
     */
    private void setSummary(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.summary = value;
    }

    private void setSummaryBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      this.summary = value.toStringUtf8();
    }

    /**
     * Rejects null so title keeps its non-null invariant.
     */
    private void setTitle(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      this.title = value;
    }

    private void setTitleBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      this.title = value.toStringUtf8();
    }

    private void setType(int value) {
      this.type = value;
    }

    private void setUid(int value) {
      this.uid = value;
    }

    private void setUpdateTime(long value) {
      this.updateTime = value;
    }

    /**
     * Returns id, field 1, the value set by setId.
     */
    @Override
    public long getId2() {
      return this.id;
    }

    @Override
    public int getUid() {
      return this.uid;
    }

    @Override
    public int getType() {
      return this.type;
    }

    @Override
    public int getPriority() {
      return this.priority;
    }

    @Override
    public int getStatus() {
      return this.status;
    }

    @Override
    public long getCreateTime() {
      return this.createTime;
    }

    /**
     * Returns updateTime, field 7, not id; id is read through getId2.
     */
    @Override
    public long getId() {
      return this.updateTime;
    }

    @Override
    public int getSource() {
      return this.source;
    }

    @Override
    public String getContent() {
      return this.content;
    }

    @Override
    public long getStartTime() {
      return this.startTime;
    }

    @Override
    public long getEndTime() {
      return this.endTime;
    }

    @Override
    public String getTitle() {
      return this.title;
    }

    @Override
    public String getLink() {
      return this.link;
    }

    @Override
    public String getSummary() {
      return this.summary;
    }

    @Override
    public int getRank() {
      return this.rank;
    }

    @Override
    public int getScore() {
      return this.score;
    }

    @Override
    public boolean getPinned() {
      return this.pinned;
    }

    @Override
    public boolean getHidden() {
      return this.hidden;
    }

    /**
     * Encodes content to UTF-8 on each call and returns a new ByteString each time.
     */
    @Override
    public ByteString getContentBytes() {
      return ByteString.copyFromUtf8(this.content);
    }

    @Override
    public ByteString getTitleBytes() {
      return ByteString.copyFromUtf8(this.title);
    }

    @Override
    public ByteString getLinkBytes() {
      return ByteString.copyFromUtf8(this.link);
    }

    @Override
    public ByteString getSummaryBytes() {
      return ByteString.copyFromUtf8(this.summary);
    }

    /**
     * Builder with getters, clearers and setters mixed together; every clearer and setter calls
     * copyOnWrite before delegating and returns this. setId stores the value getId2 reads, while
     * getId returns what setUpdateTime stored.
     */
    public static final class ItemBuilder extends GeneratedMessageLite.Builder<Item, ItemBuilder> implements ItemOrBuilder {
      @Override
      public int getType() {
        return ((Item) this.instance).getType();
      }

      @Override
      public boolean getHidden() {
        return ((Item) this.instance).getHidden();
      }

      @Override
      public int getScore() {
        return ((Item) this.instance).getScore();
      }

      @Override
      public long getStartTime() {
        return ((Item) this.instance).getStartTime();
      }

      @Override
      public long getCreateTime() {
        return ((Item) this.instance).getCreateTime();
      }

      @Override
      public int getSource() {
        return ((Item) this.instance).getSource();
      }

      @Override
      public ByteString getTitleBytes() {
        return ((Item) this.instance).getTitleBytes();
      }

      @Override
      public int getStatus() {
        return ((Item) this.instance).getStatus();
      }

      @Override
      public String getLink() {
        return ((Item) this.instance).getLink();
      }

      /**
       * Copies the instance first when a built message holds it, so that message keeps its
       * createTime.
       */
      public ItemBuilder clearCreateTime() {
        copyOnWrite();
        ((Item) this.instance).clearCreateTime();
        return this;
      }

      public ItemBuilder clearId() {
        copyOnWrite();
        ((Item) this.instance).clearId();
        return this;
      }

      public ItemBuilder clearScore() {
        copyOnWrite();
        ((Item) this.instance).clearScore();
        return this;
      }

      public ItemBuilder clearRank() {
        copyOnWrite();
        ((Item) this.instance).clearRank();
        return this;
      }

      public ItemBuilder clearPriority() {
        copyOnWrite();
        ((Item) this.instance).clearPriority();
        return this;
      }

      public ItemBuilder clearContent() {
        copyOnWrite();
        ((Item) this.instance).clearContent();
        return this;
      }

      public ItemBuilder clearPinned() {
        copyOnWrite();
        ((Item) this.instance).clearPinned();
        return this;
      }

      @Override
      public long getId2() {
        return ((Item) this.instance).getId2();
      }

      @Override
      public ByteString getSummaryBytes() {
        return ((Item) this.instance).getSummaryBytes();
      }

      public ItemBuilder clearHidden() {
        copyOnWrite();
        ((Item) this.instance).clearHidden();
        return this;
      }

      public ItemBuilder clearUpdateTime() {
        copyOnWrite();
        ((Item) this.instance).clearUpdateTime();
        return this;
      }

      @Override
      public int getRank() {
        return ((Item) this.instance).getRank();
      }

      @Override
      public String getTitle() {
        return ((Item) this.instance).getTitle();
      }

      public ItemBuilder clearLink() {
        copyOnWrite();
        ((Item) this.instance).clearLink();
        return this;
      }

      public ItemBuilder clearSummary() {
        copyOnWrite();
        ((Item) this.instance).clearSummary();
        return this;
      }

      public ItemBuilder clearTitle() {
        copyOnWrite();
        ((Item) this.instance).clearTitle();
        return this;
      }

      public ItemBuilder clearStartTime() {
        copyOnWrite();
        ((Item) this.instance).clearStartTime();
        return this;
      }

      public ItemBuilder clearSource() {
        copyOnWrite();
        ((Item) this.instance).clearSource();
        return this;
      }

      public ItemBuilder clearStatus() {
        copyOnWrite();
        ((Item) this.instance).clearStatus();
        return this;
      }

      /**
       * Reads updateTime, not the value set by setId.
       */
      @Override
      public long getId() {
        return ((Item) this.instance).getId();
      }

      public ItemBuilder clearType() {
        copyOnWrite();
        ((Item) this.instance).clearType();
        return this;
      }

      @Override
      public long getEndTime() {
        return ((Item) this.instance).getEndTime();
      }

      public ItemBuilder clearUid() {
        copyOnWrite();
        ((Item) this.instance).clearUid();
        return this;
      }

      public ItemBuilder clearEndTime() {
        copyOnWrite();
        ((Item) this.instance).clearEndTime();
        return this;
      }

      public ItemBuilder setCreateTime(long value) {
        copyOnWrite();
        ((Item) this.instance).setCreateTime(value);
        return this;
      }

      /**
       * Stores field 1, read back through getId2.
       */
      public ItemBuilder setId(long value) {
        copyOnWrite();
        ((Item) this.instance).setId(value);
        return this;
      }

      public ItemBuilder setScore(int value) {
        copyOnWrite();
        ((Item) this.instance).setScore(value);
        return this;
      }

      public ItemBuilder setRank(int value) {
        copyOnWrite();
        ((Item) this.instance).setRank(value);
        return this;
      }

      @Override
      public String getContent() {
        return ((Item) this.instance).getContent();
      }

      @Override
      public ByteString getContentBytes() {
        return ((Item) this.instance).getContentBytes();
      }

      @Override
      public int getUid() {
        return ((Item) this.instance).getUid();
      }

      public ItemBuilder setPriority(int value) {
        copyOnWrite();
        ((Item) this.instance).setPriority(value);
        return this;
      }

      /**
       * Passes null on to the message, which throws NullPointerException; copyOnWrite has already
       * run, so only the builder's copy is involved.
       */
      public ItemBuilder setContent(String value) {
        copyOnWrite();
        ((Item) this.instance).setContent(value);
        return this;
      }

      public ItemBuilder setContentBytes(ByteString value) {
        copyOnWrite();
        ((Item) this.instance).setContentBytes(value);
        return this;
      }

      /**
       * Storing false is allowed but, like the default, it is not written on the wire.
       */
      public ItemBuilder setPinned(boolean value) {
        copyOnWrite();
        ((Item) this.instance).setPinned(value);
        return this;
      }

      public ItemBuilder setHidden(boolean value) {
        copyOnWrite();
        ((Item) this.instance).setHidden(value);
        return this;
      }

      /**
       * Stores field 7, read back through getId.
       */
      public ItemBuilder setUpdateTime(long value) {
        copyOnWrite();
        ((Item) this.instance).setUpdateTime(value);
        return this;
      }

      public ItemBuilder setLink(String value) {
        copyOnWrite();
        ((Item) this.instance).setLink(value);
        return this;
      }

      public ItemBuilder setLinkBytes(ByteString value) {
        copyOnWrite();
        ((Item) this.instance).setLinkBytes(value);
        return this;
      }

      @Override
      public int getPriority() {
        return ((Item) this.instance).getPriority();
      }

      public ItemBuilder setSummary(String value) {
        copyOnWrite();
        ((Item) this.instance).setSummary(value);
        return this;
      }

      public ItemBuilder setSummaryBytes(ByteString value) {
        copyOnWrite();
        ((Item) this.instance).setSummaryBytes(value);
        return this;
      }

      @Override
      public boolean getPinned() {
        return ((Item) this.instance).getPinned();
      }

      public ItemBuilder setTitle(String value) {
        copyOnWrite();
        ((Item) this.instance).setTitle(value);
        return this;
      }

      public ItemBuilder setTitleBytes(ByteString value) {
        copyOnWrite();
        ((Item) this.instance).setTitleBytes(value);
        return this;
      }

      public ItemBuilder setStartTime(long value) {
        copyOnWrite();
        ((Item) this.instance).setStartTime(value);
        return this;
      }

      @Override
      public ByteString getLinkBytes() {
        return ((Item) this.instance).getLinkBytes();
      }

      public ItemBuilder setSource(int value) {
        copyOnWrite();
        ((Item) this.instance).setSource(value);
        return this;
      }

      public ItemBuilder setStatus(int value) {
        copyOnWrite();
        ((Item) this.instance).setStatus(value);
        return this;
      }

      public ItemBuilder setType(int value) {
        copyOnWrite();
        ((Item) this.instance).setType(value);
        return this;
      }

      public ItemBuilder setUid(int value) {
        copyOnWrite();
        ((Item) this.instance).setUid(value);
        return this;
      }

      public ItemBuilder setEndTime(long value) {
        copyOnWrite();
        ((Item) this.instance).setEndTime(value);
        return this;
      }

      @Override
      public String getSummary() {
        return ((Item) this.instance).getSummary();
      }

      private ItemBuilder() {
        super(CommentProto.Item.DEFAULT_INSTANCE);
      }
    }

    static {
      // Builds and freezes the shared default Item with all 18 fields at their defaults.
      Item item = new Item();
      DEFAULT_INSTANCE = item;
      item.makeImmutable();
    }

    /**
     * Dispatch for the base class; with no list fields, MAKE_IMMUTABLE has nothing to freeze.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Item();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new ItemBuilder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Item other = (Item) arg1;
          // Merge across all 18 fields in field-number order: for numbers a non-zero value in
          // other wins, for strings a non-empty one wins.
          this.id = visitor.visitLong(this.id != 0L, this.id, other.id != 0L, other.id);
          this.uid = visitor.visitInt(this.uid != 0, this.uid, other.uid != 0, other.uid);
          this.type = visitor.visitInt(this.type != 0, this.type, other.type != 0, other.type);
          this.priority = visitor.visitInt(this.priority != 0, this.priority, other.priority != 0, other.priority);
          this.status = visitor.visitInt(this.status != 0, this.status, other.status != 0, other.status);
          this.createTime = visitor.visitLong(this.createTime != 0L, this.createTime, other.createTime != 0L, other.createTime);
          this.updateTime = visitor.visitLong(this.updateTime != 0L, this.updateTime, other.updateTime != 0L, other.updateTime);
          this.source = visitor.visitInt(this.source != 0, this.source, other.source != 0, other.source);
          // Content merges like the other strings: other "" keeps this content, other "x" replaces
          // it.
          this.content = visitor.visitString(!this.content.isEmpty(), this.content, !other.content.isEmpty(), other.content);
          this.startTime = visitor.visitLong(this.startTime != 0L, this.startTime, other.startTime != 0L, other.startTime);
          this.endTime = visitor.visitLong(this.endTime != 0L, this.endTime, other.endTime != 0L, other.endTime);
          this.title = visitor.visitString(!this.title.isEmpty(), this.title, !other.title.isEmpty(), other.title);
          this.link = visitor.visitString(!this.link.isEmpty(), this.link, !other.link.isEmpty(), other.link);
          this.summary = visitor.visitString(!this.summary.isEmpty(), this.summary, !other.summary.isEmpty(), other.summary);
          this.rank = visitor.visitInt(this.rank != 0, this.rank, other.rank != 0, other.rank);
          this.score = visitor.visitInt(this.score != 0, this.score, other.score != 0, other.score);
          // The value doubles as its own presence flag, so merging can turn pinned on but never
          // off: this true merged with other false stays true.
          this.pinned = visitor.visitBoolean(this.pinned, this.pinned, other.pinned, other.pinned);
          this.hidden = visitor.visitBoolean(this.hidden, this.hidden, other.hidden, other.hidden);
          Visitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        // Tag loop; the switch maps each tag to one field and every branch breaks, so each pass
        // reads exactly one field.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                switch (tag) {
                  // Tag 0 marks the end of the input or of the enclosing length limit.
                  case 0:
                    done = true;
                    break;
                  case 8:
                    this.id = input.readInt64();
                    break;
                  case 16:
                    this.uid = input.readInt32();
                    break;
                  case 24:
                    this.type = input.readInt32();
                    break;
                  case 32:
                    this.priority = input.readInt32();
                    break;
                  case 40:
                    this.status = input.readInt32();
                    break;
                  case 48:
                    this.createTime = input.readInt64();
                    break;
                  case 56:
                    this.updateTime = input.readInt64();
                    break;
                  case 64:
                    this.source = input.readInt32();
                    break;
                  // 74 is field 9 with wire type 2 (9 << 3 | 2), a length-delimited UTF-8 string
                  // read into content.
                  case 74:
                    this.content = input.readStringRequireUtf8();
                    break;
                  case 80:
                    this.startTime = input.readInt64();
                    break;
                  case 88:
                    this.endTime = input.readInt64();
                    break;
                  // 98, 106 and 114 are fields 12, 13 and 14 with wire type 2: title, link and
                  // summary.
                  case 98:
                    this.title = input.readStringRequireUtf8();
                    break;
                  case 106:
                    this.link = input.readStringRequireUtf8();
                    break;
                  case 114:
                    this.summary = input.readStringRequireUtf8();
                    break;
                  // 120 is field 15 with varint wire type, the last tag here that fits in one
                  // byte.
                  case 120:
                    this.rank = input.readInt32();
                    break;
                  // 128 is field 16 with varint wire type; from here on tags take two bytes, and
                  // readTag returns them already decoded.
                  case 128:
                    this.score = input.readInt32();
                    break;
                  // 136 is field 17; readBool treats any non-zero varint as true.
                  case 136:
                    this.pinned = input.readBool();
                    break;
                  case 144:
                    this.hidden = input.readBool();
                    break;
                  default:
                    // Unrecognized tags are skipped and dropped; skipField returns false on an
                    // end-group tag, which ends the loop.
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Item.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Cached size of the 18 fields, each counted only when non-default. Example: id 1, title "ab"
     * and score 1 give (1 + 1) + (1 + 1 + 2) + (2 + 1) = 9, the score tag costing two bytes.
     */
    @Override
    public int getSerializedSize() {
      int i = this.memoizedSerializedSize;
      if (i != -1) {
        return i;
      }
      int serializedSize = 0;
      long l = this.id;
      if (l != 0L) {
        serializedSize += CodedOutputStream.computeInt64Size(1, l);
      }
      int j = this.uid;
      if (j != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(2, j);
      }
      int k = this.type;
      if (k != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(3, k);
      }
      int n = this.priority;
      if (n != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(4, n);
      }
      int m = this.status;
      if (m != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(5, m);
      }
      l = this.createTime;
      if (l != 0L) {
        serializedSize += CodedOutputStream.computeInt64Size(6, l);
      }
      l = this.updateTime;
      if (l != 0L) {
        serializedSize += CodedOutputStream.computeInt64Size(7, l);
      }
      int i1 = this.source;
      if (i1 != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(8, i1);
      }
      if (!this.content.isEmpty()) {
        serializedSize += CodedOutputStream.computeStringSize(9, getContent());
      }
      l = this.startTime;
      if (l != 0L) {
        serializedSize += CodedOutputStream.computeInt64Size(10, l);
      }
      l = this.endTime;
      if (l != 0L) {
        serializedSize += CodedOutputStream.computeInt64Size(11, l);
      }
      if (!this.title.isEmpty()) {
        serializedSize += CodedOutputStream.computeStringSize(12, getTitle());
      }
      if (!this.link.isEmpty()) {
        serializedSize += CodedOutputStream.computeStringSize(13, getLink());
      }
      if (!this.summary.isEmpty()) {
        serializedSize += CodedOutputStream.computeStringSize(14, getSummary());
      }
      int i2 = this.rank;
      if (i2 != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(15, i2);
      }
      int i3 = this.score;
      if (i3 != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(16, i3);
      }
      // A true boolean costs its tag plus one byte: pinned adds 2 + 1 = 3 because tag 136 takes
      // two bytes.
      boolean b = this.pinned;
      if (b) {
        serializedSize += CodedOutputStream.computeBoolSize(17, b);
      }
      boolean bool = this.hidden;
      if (bool) {
        serializedSize += CodedOutputStream.computeBoolSize(18, bool);
      }
      this.memoizedSerializedSize = serializedSize;
      return serializedSize;
    }

    /**
     * Writes the non-default fields in field-number order 1 to 18, the same set and order
     * getSerializedSize counted.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      long l = this.id;
      if (l != 0L) {
        output.writeInt64(1, l);
      }
      int i = this.uid;
      if (i != 0) {
        output.writeInt32(2, i);
      }
      i = this.type;
      if (i != 0) {
        output.writeInt32(3, i);
      }
      i = this.priority;
      if (i != 0) {
        output.writeInt32(4, i);
      }
      i = this.status;
      if (i != 0) {
        output.writeInt32(5, i);
      }
      l = this.createTime;
      if (l != 0L) {
        output.writeInt64(6, l);
      }
      l = this.updateTime;
      if (l != 0L) {
        output.writeInt64(7, l);
      }
      i = this.source;
      if (i != 0) {
        output.writeInt32(8, i);
      }
      if (!this.content.isEmpty()) {
        output.writeString(9, getContent());
      }
      l = this.startTime;
      if (l != 0L) {
        output.writeInt64(10, l);
      }
      l = this.endTime;
      if (l != 0L) {
        output.writeInt64(11, l);
      }
      if (!this.title.isEmpty()) {
        output.writeString(12, getTitle());
      }
      if (!this.link.isEmpty()) {
        output.writeString(13, getLink());
      }
      if (!this.summary.isEmpty()) {
        output.writeString(14, getSummary());
      }
      i = this.rank;
      if (i != 0) {
        output.writeInt32(15, i);
      }
      i = this.score;
      if (i != 0) {
        output.writeInt32(16, i);
      }
      boolean bool = this.pinned;
      if (bool) {
        output.writeBool(17, bool);
      }
      bool = this.hidden;
      if (bool) {
        output.writeBool(18, bool);
      }
    }

    public static Parser<Item> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read interface shared by Item and its builder; getId2 returns id and getId returns updateTime.
   */
  public interface ItemOrBuilder extends MessageLiteOrBuilder {
    boolean getHidden();

    int getScore();

    long getStartTime();

    long getCreateTime();

    int getSource();

    ByteString getTitleBytes();

    int getStatus();

    String getLink();

    long getId2();

    ByteString getSummaryBytes();

    int getRank();

    String getTitle();

    long getId();

    long getEndTime();

    String getContent();

    ByteString getContentBytes();

    int getType();

    int getUid();

    int getPriority();

    boolean getPinned();

    ByteString getLinkBytes();

    String getSummary();
  }

  /**
   * Message holding a repeated list of Item messages as field 1, each written as its own
   * length-delimited entry.
   */
  public static final class ItemList extends GeneratedMessageLite<ItemList, ItemList.ItemListBuilder> implements ItemListOrBuilder {
    private static final ItemList DEFAULT_INSTANCE;
    private static volatile Parser<ItemList> PARSER;
    /**
     * Starts as the shared empty list; mutators copy it through ensureItemsIsMutable before
     * changing it.
     */
    private Internal.ProtobufList<Item> items = emptyProtobufList();
    public static final int ITEMS_FIELD_NUMBER = 1;

    private ItemList() {
    }

    /**
     * Appends every Item from values, in order, once the list is modifiable.
     */
    private void addAllItems(Iterable<? extends Item> values) {
      ensureItemsIsMutable();
      AbstractMessageLite.addAll(values, this.items);
    }

    /**
     * Builds the given builder at once and inserts the result, so later changes to that builder do
     * not reach this list; index must lie between 0 and the current size.
     */
    private void addItems(int index, Item.ItemBuilder builderForValue) {
      ensureItemsIsMutable();
      this.items.add(index, builderForValue.build());
    }

    /**
     * Rejects a null Item, then inserts at index, moving later entries up by one.
     */
    private void addItems(int index, Item value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.add(index, value);
    }

    /**
     * Builds the builder now and appends the snapshot at the end.
     */
    private void addItems(Item.ItemBuilder builderForValue) {
      ensureItemsIsMutable();
      this.items.add(builderForValue.build());
    }

    private void addItems(Item value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.add(value);
    }

    /**
     * Replaces the list with the shared empty one; the next add makes a fresh copy.
     */
    private void clearItems() {
      this.items = emptyProtobufList();
    }

    /**
     * A frozen or shared empty list is replaced by a modifiable copy with the same Items before
     * any change.
     */
    private void ensureItemsIsMutable() {
      if (!this.items.isModifiable()) {
        this.items = GeneratedMessageLite.mutableCopy(this.items);
      }
    }

    public static ItemList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static ItemList fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemList fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemList fromDelimitedStream(InputStream input)
        throws IOException {
      return (ItemList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (ItemList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemList fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ItemList fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ItemList fromCodedStream(CodedInputStream input)
        throws IOException {
      return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemList fromStream(InputStream input)
        throws IOException {
      return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ItemList fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (ItemList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ItemListBuilder newBuilder() {
      return (ItemListBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static ItemListBuilder newBuilder(ItemList prototype) {
      return (ItemListBuilder) ((ItemListBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Removes the entry at index after copying a frozen list; later entries move down by one, and
     * an index out of range throws.
     */
    private void removeItems(int index) {
      ensureItemsIsMutable();
      this.items.remove(index);
    }

    /**
     * Builds the builder now and puts the result at index, replacing what was there.
     */
    private void setItems(int index, Item.ItemBuilder builderForValue) {
      ensureItemsIsMutable();
      this.items.set(index, builderForValue.build());
    }

    private void setItems(int index, Item value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureItemsIsMutable();
      this.items.set(index, value);
    }

    /**
     * Returns the internal list; after build it is frozen.
     */
    @Override
    public List<Item> getItemsList() {
      return this.items;
    }

    /**
     * The same list as getItemsList, typed for read access through ItemOrBuilder.
     */
    public List<? extends ItemOrBuilder> getItemsOrBuilderList() {
      return this.items;
    }

    @Override
    public int getItemsCount() {
      return this.items.size();
    }

    @Override
    public Item getItems(int index) {
      return this.items.get(index);
    }

    /**
     * Returns the Item at index; the list holds built Items, so this is the message itself.
     */
    public ItemOrBuilder getItemsOrBuilder(int index) {
      return this.items.get(index);
    }

    /**
     * Builder; every mutator copies the instance first when build already returned it, then
     * returns this.
     */
    public static final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemList, ItemListBuilder> implements CommentProto.ItemListOrBuilder {
      /**
       * Read-only wrapper, so the list cannot be changed through the builder without copyOnWrite.
       */
      @Override
      public List<CommentProto.Item> getItemsList() {
        return Collections.unmodifiableList(((ItemList) this.instance).getItemsList());
      }

      @Override
      public int getItemsCount() {
        return ((ItemList) this.instance).getItemsCount();
      }

      @Override
      public CommentProto.Item getItems(int index) {
        return ((ItemList) this.instance).getItems(index);
      }

      public ItemListBuilder addAllItems(Iterable<? extends CommentProto.Item> values) {
        copyOnWrite();
        ((ItemList) this.instance).addAllItems(values);
        return this;
      }

      /**
       * Delegates to the message after copyOnWrite; the builder passed in is built at the moment
       * of the call.
       */
      public ItemListBuilder addItems(int index, CommentProto.Item.ItemBuilder builderForValue) {
        copyOnWrite();
        ((ItemList) this.instance).addItems(index, builderForValue);
        return this;
      }

      public ItemListBuilder addItems(int index, CommentProto.Item value) {
        copyOnWrite();
        ((ItemList) this.instance).addItems(index, value);
        return this;
      }

      public ItemListBuilder addItems(CommentProto.Item.ItemBuilder builderForValue) {
        copyOnWrite();
        ((ItemList) this.instance).addItems(builderForValue);
        return this;
      }

      public ItemListBuilder addItems(CommentProto.Item value) {
        copyOnWrite();
        ((ItemList) this.instance).addItems(value);
        return this;
      }

      public ItemListBuilder clearItems() {
        copyOnWrite();
        ((ItemList) this.instance).clearItems();
        return this;
      }

      public ItemListBuilder removeItems(int index) {
        copyOnWrite();
        ((ItemList) this.instance).removeItems(index);
        return this;
      }

      public ItemListBuilder setItems(int index, CommentProto.Item.ItemBuilder builderForValue) {
        copyOnWrite();
        ((ItemList) this.instance).setItems(index, builderForValue);
        return this;
      }

      public ItemListBuilder setItems(int index, CommentProto.Item value) {
        copyOnWrite();
        ((ItemList) this.instance).setItems(index, value);
        return this;
      }

      private ItemListBuilder() {
        super(CommentProto.ItemList.DEFAULT_INSTANCE);
      }
    }

    /**
     * Returns the parser cached by GET_PARSER.
     */
    public static Parser<ItemList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    static {
      // Builds and freezes the shared default, freezing its empty list as well.
      ItemList itemList = new ItemList();
      DEFAULT_INSTANCE = itemList;
      itemList.makeImmutable();
    }

    /**
     * Dispatch for the base class; MAKE_IMMUTABLE here freezes the list.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new ItemList();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // Freezes the list itself; the Items inside are already built messages.
          this.items.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new ItemListBuilder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ItemList other = (ItemList) arg1;
          // On merge, other's items are appended after this object's, not merged pairwise: two
          // items merged with one gives three.
          this.items = visitor.visitList(this.items, other.items);
          Visitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 10) {
                  // Tag 10 is field 1 with wire type 2, one nested Item; the list is copied once
                  // if it is still frozen.
                  if (!this.items.isModifiable()) {
                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                  }
                  // readMessage reads the length prefix, limits the stream to it, parses one Item
                  // with Item's parser and restores the limit; the nesting counts toward the
                  // stream's recursion limit.
                  this.items.add(input.readMessage(Item.parser(), extensionRegistry));
                } else if (!input.skipField(tag)) {
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (ItemList.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Cached size: per item one tag byte, the varint of the item's size and the item's bytes.
     * Example: an item with only id 1 has size 2, so its entry costs 1 + 1 + 2 = 4; an empty Item
     * still costs 2, so empty entries are kept and the count survives a round trip.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      for (int i = 0; i < this.items.size(); i++) {
        size2 += CodedOutputStream.computeMessageSize(1, this.items.get(i));
      }
      this.memoizedSerializedSize = size2;
      return size2;
    }

    /**
     * Writes items in list order, each with tag 10 and a length prefix, so parsing restores the
     * same order.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      for (int i = 0; i < this.items.size(); i++) {
        output.writeMessage(1, this.items.get(i));
      }
    }
  }

  /**
   * Read interface for ItemList and its builder.
   */
  public interface ItemListOrBuilder extends MessageLiteOrBuilder {
    int getItemsCount();

    Item getItems(int index);

    List<Item> getItemsList();
  }

  /**
   * Same layout as IdBatch: a signed 32-bit uid as field 1 and repeated signed 64-bit ids as field
   * 2, with list getters named without a suffix. Reading accepts both per-value and packed ids;
   * writing emits one tag per id.
   */
  public static final class IdList extends GeneratedMessageLite<IdList, IdList.IdListBuilder> implements IdListOrBuilder {
    private static final IdList DEFAULT_INSTANCE;
    private static volatile Parser<IdList> PARSER;
    private int presenceBits;
    private int uid;
    /**
     * Starts as the shared empty list and is copied before the first change.
     */
    private Internal.LongList ids = emptyLongList();
    public static final int UID_FIELD_NUMBER = 1;
    public static final int IDS_FIELD_NUMBER = 2;

    private IdList() {
    }

    /**
     * Appends every value in order after making the list modifiable; duplicates are kept.
     */
    private void addAllIds(Iterable<? extends Long> values) {
      ensureIdsIsMutable();
      AbstractMessageLite.addAll(values, this.ids);
    }

    private void addIds(long value) {
      ensureIdsIsMutable();
      this.ids.addLong(value);
    }

    /**
     * Replaces the list with the shared empty one; the next add copies it again.
     */
    private void clearIds() {
      this.ids = emptyLongList();
    }

    private void clearUid() {
      this.uid = 0;
    }

    /**
     * Replaces a frozen or shared empty list with a modifiable copy; a list that is already
     * modifiable is left as it is.
     */
    private void ensureIdsIsMutable() {
      if (!this.ids.isModifiable()) {
        this.ids = GeneratedMessageLite.mutableCopy(this.ids);
      }
    }

    public static IdList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static IdList fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (IdList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdList fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (IdList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Length-prefixed read; returns null at end of stream.
     */
    public static IdList fromDelimitedStream(InputStream input)
        throws IOException {
      return (IdList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IdList fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (IdList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdList fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (IdList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IdList fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (IdList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IdList fromCodedStream(CodedInputStream input)
        throws IOException {
      return (IdList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdList fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (IdList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdList fromStream(InputStream input)
        throws IOException {
      return (IdList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IdList fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (IdList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IdListBuilder newBuilder() {
      return (IdListBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Defaults plus a merge of the prototype: its uid when non-zero and all of its ids appended.
     */
    public static IdListBuilder newBuilder(IdList prototype) {
      return (IdListBuilder) ((IdListBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Overwrites the id at index after making the list modifiable; an index out of range throws.
     */
    private void setIds(int index, long value) {
      ensureIdsIsMutable();
      this.ids.setLong(index, value);
    }

    private void setUid(int value) {
      this.uid = value;
    }

    /**
     * Returns the internal list, frozen once the message is built.
     */
    @Override
    public List<Long> getIdsList() {
      return this.ids;
    }

    @Override
    public int getUid() {
      return this.uid;
    }

    /**
     * The index must lie between 0 and getIdsCount() - 1, or the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public long getIds(int index) {
      return this.ids.getLong(index);
    }

    @Override
    public int getIdsCount() {
      return this.ids.size();
    }

    /**
     * Builder; its mutators call copyOnWrite first, delegate to the message and return this.
     */
    public static final class IdListBuilder extends GeneratedMessageLite.Builder<IdList, IdListBuilder> implements IdListOrBuilder {
      @Override
      public long getIds(int index) {
        return ((IdList) this.instance).getIds(index);
      }

      public IdListBuilder addAllIds(Iterable<? extends Long> values) {
        copyOnWrite();
        ((IdList) this.instance).addAllIds(values);
        return this;
      }

      public IdListBuilder addIds(long value) {
        copyOnWrite();
        ((IdList) this.instance).addIds(value);
        return this;
      }

      public IdListBuilder clearIds() {
        copyOnWrite();
        ((IdList) this.instance).clearIds();
        return this;
      }

      public IdListBuilder clearUid() {
        copyOnWrite();
        ((IdList) this.instance).clearUid();
        return this;
      }

      public IdListBuilder setIds(int index, long value) {
        copyOnWrite();
        ((IdList) this.instance).setIds(index, value);
        return this;
      }

      public IdListBuilder setUid(int value) {
        copyOnWrite();
        ((IdList) this.instance).setUid(value);
        return this;
      }

      @Override
      public int getUid() {
        return ((IdList) this.instance).getUid();
      }

      @Override
      public int getIdsCount() {
        return ((IdList) this.instance).getIdsCount();
      }

      /**
       * Read-only wrapper over the instance's list, so changes have to go through the builder's
       * mutators.
       */
      @Override
      public List<Long> getIdsList() {
        return Collections.unmodifiableList(((IdList) this.instance).getIdsList());
      }

      private IdListBuilder() {
        super(CommentProto.IdList.DEFAULT_INSTANCE);
      }
    }

    static {
      // Builds and freezes the shared default with its empty ids list.
      IdList idList = new IdList();
      DEFAULT_INSTANCE = idList;
      idList.makeImmutable();
    }

    /**
     * Dispatch for the base class; MAKE_IMMUTABLE freezes the ids list.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new IdList();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // Freezing the list makes any later change go through a builder's copy.
          this.ids.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new IdListBuilder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          IdList other = (IdList) arg1;
          this.uid = visitor.visitInt(this.uid != 0, this.uid, other.uid != 0, other.uid);
          // Merging appends other's ids after this object's and keeps duplicates: [5] merged with
          // [5, 6] gives [5, 5, 6].
          this.ids = visitor.visitLongList(this.ids, other.ids);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            this.presenceBits |= other.presenceBits;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 8) {
                  // Tag 8 is field 1 as a varint, read as int32 into uid.
                  this.uid = input.readInt32();
                } else if (tag == 16) {
                  // Tag 16 holds one unpacked id; the list is copied once if frozen, then the
                  // value is appended in stream order.
                  if (!this.ids.isModifiable()) {
                    this.ids = GeneratedMessageLite.mutableCopy(this.ids);
                  }
                  this.ids.addLong(input.readInt64());
                } else if (tag == 18) {
                  // packed encoding of the ids
                  int limit = input.pushLimit(input.readRawVarint32());
                  // Copies only when the packed run has bytes, so an empty run leaves the frozen
                  // list untouched.
                  if (!this.ids.isModifiable() && input.getBytesUntilLimit() > 0) {
                    this.ids = GeneratedMessageLite.mutableCopy(this.ids);
                  }
                  // Keeps reading varints until the bytes allowed by the pushed limit are used up.
                  while (input.getBytesUntilLimit() > 0) {
                    this.ids.addLong(input.readInt64());
                  }
                  // Puts back the limit that was in force before the run so the rest of the
                  // message is read normally.
                  input.popLimit(limit);
                } else if (!input.skipField(tag)) {
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (IdList.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Cached size of the unpacked form. Example: uid 2 and ids [-1] give (1 + 1) for the uid, then
     * 1 tag byte and 10 varint bytes for the negative id, 13 in all.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int serializedSize = 0;
      int uidValue = this.uid;
      if (uidValue != 0) {
        serializedSize += CodedOutputStream.computeInt32Size(1, uidValue);
      }
      int dataSize = 0;
      for (int idx = 0; idx < this.ids.size(); idx++) {
        dataSize += CodedOutputStream.computeInt64SizeNoTag(this.ids.getLong(idx));
      }
      // Adds one tag byte per id, since tag 16 fits in one byte, then stores the total in the
      // cache and returns it.
      return this.memoizedSerializedSize = (serializedSize + dataSize) + 1 * getIdsList().size();
    }

    /**
     * Writes uid first when non-zero, then each id with its own tag.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      getSerializedSize();
      int i = this.uid;
      if (i != 0) {
        output.writeInt32(1, i);
      }
      // One tag 16 per id, never packed, which is what the one-byte-per-id term in
      // getSerializedSize counts.
      for (int j = 0; j < this.ids.size(); j++)
        output.writeInt64(2, this.ids.getLong(j));
    }

    public static Parser<IdList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read interface for IdList and its builder.
   */
  public interface IdListOrBuilder extends MessageLiteOrBuilder {
    long getIds(int index);

    int getUid();

    int getIdsCount();

    List<Long> getIdsList();
  }

  /**
   * Message holding a repeated list of Tree messages as field 1; each Tree holds an id and a list
   * of Schema.CommentInfo nodes, so a Forest serializes as three levels of nested length-delimited
   * messages.
   */
  public static final class Forest extends GeneratedMessageLite<Forest, Forest.ForestBuilder> implements ForestOrBuilder {
    private static final Forest DEFAULT_INSTANCE;
    private static volatile Parser<Forest> PARSER;
    /**
     * Starts as the shared empty list; every mutator copies it through ensureTreesIsMutable first.
     */
    private Internal.ProtobufList<Tree> trees = GeneratedMessageLite.emptyProtobufList();
    public static final int TREES_FIELD_NUMBER = 1;

    private Forest() {
    }

    /**
     * Appends every Tree from values, in order, after making the list modifiable.
     */
    private void addAllTrees(Iterable<? extends Tree> values) {
      ensureTreesIsMutable();
      AbstractMessageLite.addAll(values, this.trees);
    }

    /**
     * Builds the builder at once and inserts the snapshot at index, which must lie between 0 and
     * the current size.
     */
    private void addTrees(int index, Tree.TreeBuilder builderForValue) {
      ensureTreesIsMutable();
      this.trees.add(index, builderForValue.build());
    }

    /**
     * Rejects a null Tree, then inserts at index, moving later entries up.
     */
    private void addTrees(int index, Tree value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTreesIsMutable();
      this.trees.add(index, value);
    }

    private void addTrees(Tree.TreeBuilder builderForValue) {
      ensureTreesIsMutable();
      this.trees.add(builderForValue.build());
    }

    private void addTrees(Tree value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTreesIsMutable();
      this.trees.add(value);
    }

    /**
     * Replaces the list with the shared empty one; the next add copies it again.
     */
    private void clearTrees() {
      this.trees = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * A frozen or shared empty list is swapped for a modifiable copy holding the same Trees.
     */
    private void ensureTreesIsMutable() {
      if (!this.trees.isModifiable()) {
        this.trees = GeneratedMessageLite.mutableCopy(this.trees);
      }
    }

    public static Forest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Forest fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (Forest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Forest fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Forest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Length-prefixed read of one Forest; returns null at end of stream.
     */
    public static Forest fromDelimitedStream(InputStream input)
        throws IOException {
      return (Forest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Forest fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Forest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Forest fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (Forest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Forest fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Forest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Forest fromCodedStream(CodedInputStream input)
        throws IOException {
      return (Forest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Forest fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Forest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Forest fromStream(InputStream input)
        throws IOException {
      return (Forest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Forest fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Forest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ForestBuilder newBuilder() {
      return (ForestBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Defaults merged with the prototype, which appends all of its Trees to the empty list.
     */
    public static ForestBuilder newBuilder(Forest prototype) {
      return (ForestBuilder) ((ForestBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Removes the Tree at index after copying a frozen list; later entries move down.
     */
    private void removeTrees(int index) {
      ensureTreesIsMutable();
      this.trees.remove(index);
    }

    /**
     * Builds the builder now and replaces the Tree at index with the result.
     */
    private void setTrees(int index, Tree.TreeBuilder builderForValue) {
      ensureTreesIsMutable();
      this.trees.set(index, builderForValue.build());
    }

    private void setTrees(int index, Tree value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTreesIsMutable();
      this.trees.set(index, value);
    }

    /**
     * Returns the internal list, frozen after build.
     */
    @Override
    public List<Tree> getTreesList() {
      return this.trees;
    }

    /**
     * The same list, typed for read access through TreeOrBuilder.
     */
    public List<? extends TreeOrBuilder> getTreesOrBuilderList() {
      return this.trees;
    }

    @Override
    public int getTreesCount() {
      return this.trees.size();
    }

    @Override
    public Tree getTrees(int index) {
      return this.trees.get(index);
    }

    public TreeOrBuilder getTreesOrBuilder(int index) {
      return this.trees.get(index);
    }

    /**
     * Builder; each mutator calls copyOnWrite first so a built Forest keeps its trees, then
     * returns this.
     */
    public static final class ForestBuilder extends GeneratedMessageLite.Builder<Forest, ForestBuilder> implements CommentProto.ForestOrBuilder {
      /**
       * Read-only wrapper over the instance's list.
       */
      @Override
      public List<CommentProto.Tree> getTreesList() {
        return Collections.unmodifiableList(((Forest) this.instance).getTreesList());
      }

      @Override
      public int getTreesCount() {
        return ((Forest) this.instance).getTreesCount();
      }

      @Override
      public CommentProto.Tree getTrees(int index) {
        return ((Forest) this.instance).getTrees(index);
      }

      public ForestBuilder addAllTrees(Iterable<? extends CommentProto.Tree> values) {
        copyOnWrite();
        ((Forest) this.instance).addAllTrees(values);
        return this;
      }

      public ForestBuilder addTrees(int index, CommentProto.Tree.TreeBuilder builderForValue) {
        copyOnWrite();
        ((Forest) this.instance).addTrees(index, builderForValue);
        return this;
      }

      public ForestBuilder addTrees(int index, CommentProto.Tree value) {
        copyOnWrite();
        ((Forest) this.instance).addTrees(index, value);
        return this;
      }

      public ForestBuilder addTrees(CommentProto.Tree.TreeBuilder builderForValue) {
        copyOnWrite();
        ((Forest) this.instance).addTrees(builderForValue);
        return this;
      }

      public ForestBuilder addTrees(CommentProto.Tree value) {
        copyOnWrite();
        ((Forest) this.instance).addTrees(value);
        return this;
      }

      public ForestBuilder clearTrees() {
        copyOnWrite();
        ((Forest) this.instance).clearTrees();
        return this;
      }

      public ForestBuilder removeTrees(int index) {
        copyOnWrite();
        ((Forest) this.instance).removeTrees(index);
        return this;
      }

      public ForestBuilder setTrees(int index, CommentProto.Tree.TreeBuilder builderForValue) {
        copyOnWrite();
        ((Forest) this.instance).setTrees(index, builderForValue);
        return this;
      }

      public ForestBuilder setTrees(int index, CommentProto.Tree value) {
        copyOnWrite();
        ((Forest) this.instance).setTrees(index, value);
        return this;
      }

      private ForestBuilder() {
        super(CommentProto.Forest.DEFAULT_INSTANCE);
      }
    }

    /**
     * Returns the parser cached by GET_PARSER.
     */
    public static Parser<Forest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    static {
      // Builds and freezes the shared default, whose empty list is frozen with it.
      Forest forest = new Forest();
      DEFAULT_INSTANCE = forest;
      forest.makeImmutable();
    }

    /**
     * Dispatch for the base class; MAKE_IMMUTABLE freezes the trees list.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Forest();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // Freezes the list; the Trees in it are already built messages.
          this.trees.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new ForestBuilder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Forest other = (Forest) arg1;
          // On merge, other's trees are appended after this object's, not combined tree by tree.
          this.trees = visitor.visitList(this.trees, other.trees);
          Visitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 10) {
                  // Tag 10 is field 1 with wire type 2, one nested Tree; the list is copied once
                  // if frozen.
                  if (!this.trees.isModifiable()) {
                    this.trees = GeneratedMessageLite.mutableCopy(this.trees);
                  }
                  // Parses one nested Tree from its length-delimited bytes; a malformed Tree
                  // aborts the whole Forest parse through the catch below.
                  this.trees.add(input.readMessage(Tree.parser(), extensionRegistry));
                } else if (!input.skipField(tag)) {
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Forest.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Cached size; computeMessageSize asks each Tree for its size, which asks each CommentInfo,
     * and every level caches its own result. Example: a Tree with id 1 and no nodes is 2 bytes, so
     * one such tree costs 1 + 1 + 2 = 4.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      for (int i = 0; i < this.trees.size(); i++) {
        size2 += CodedOutputStream.computeMessageSize(1, this.trees.get(i));
      }
      this.memoizedSerializedSize = size2;
      return size2;
    }

    /**
     * Writes each Tree with tag 10 and its length, in list order, so parsing rebuilds the same
     * order.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      for (int i = 0; i < this.trees.size(); i++) {
        output.writeMessage(1, this.trees.get(i));
      }
    }
  }

  /**
   * Read interface for Forest and its builder.
   */
  public interface ForestOrBuilder extends MessageLiteOrBuilder {
    int getTreesCount();

    List<Tree> getTreesList();

    Tree getTrees(int index);
  }

  /**
   * id is field 1 (int64). nodes is field 2, a repeated Schema.CommentInfo message.
   */
  public static final class Tree extends GeneratedMessageLite<Tree, Tree.TreeBuilder> implements TreeOrBuilder {
    /**
     * Shared frozen Tree with id 0 and no nodes, the starting point for parsing and builders.
     */
    private static final Tree DEFAULT_INSTANCE;
    private static volatile Parser<Tree> PARSER;
    private int presenceBits;
    private long id;
    /**
     * Starts as the shared empty list and is copied through ensureNodesIsMutable before any
     * change.
     */
    private Internal.ProtobufList<Schema.CommentInfo> nodes = GeneratedMessageLite.emptyProtobufList();
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NODES_FIELD_NUMBER = 2;

    private Tree() {
    }

    /**
     * Appends every CommentInfo from values, in order, once the list is modifiable.
     */
    private void addAllNodes(Iterable<? extends Schema.CommentInfo> values) {
      ensureNodesIsMutable();
      AbstractMessageLite.addAll(values, this.nodes);
    }

    /**
     * Builds the CommentInfo builder now and inserts the result at index; later changes to that
     * builder do not reach this Tree.
     */
    private void addNodes(int index, Schema.CommentInfo.Builder builderForValue) {
      ensureNodesIsMutable();
      this.nodes.add(index, builderForValue.build());
    }

    /**
     * Rejects a null node, then inserts at index, moving later nodes up by one.
     */
    private void addNodes(int index, Schema.CommentInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodesIsMutable();
      this.nodes.add(index, value);
    }

    private void addNodes(Schema.CommentInfo.Builder builderForValue) {
      ensureNodesIsMutable();
      this.nodes.add(builderForValue.build());
    }

    /**
     * Rejects a null node, then appends it after the existing nodes.
     */
    private void addNodes(Schema.CommentInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodesIsMutable();
      this.nodes.add(value);
    }

    /**
     * Replaces the list with the shared empty one; the next add copies it again.
     */
    private void clearNodes() {
      this.nodes = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Resets id to 0, which writeTo then leaves out.
     */
    private void clearId() {
      this.id = 0L;
    }

    /**
     * A frozen or shared empty list is replaced by a modifiable copy holding the same nodes before
     * any change.
     */
    private void ensureNodesIsMutable() {
      if (!this.nodes.isModifiable()) {
        this.nodes = GeneratedMessageLite.mutableCopy(this.nodes);
      }
    }

    public static Tree getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Tree fromByteString(ByteString data)
        throws InvalidProtocolBufferException {
      return (Tree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tree fromByteStringWithRegistry(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Tree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Length-prefixed read of one Tree; returns null at end of stream.
     */
    public static Tree fromDelimitedStream(InputStream input)
        throws IOException {
      return (Tree) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Tree fromDelimitedStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Tree) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tree fromBytes(byte[] data)
        throws InvalidProtocolBufferException {
      return (Tree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Tree fromBytesWithRegistry(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return (Tree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Tree fromCodedStream(CodedInputStream input)
        throws IOException {
      return (Tree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tree fromCodedStreamWithRegistry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Tree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Tree fromStream(InputStream input)
        throws IOException {
      return (Tree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Tree fromStreamWithRegistry(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return (Tree) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TreeBuilder newBuilder() {
      return (TreeBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Defaults merged with the prototype: its id when non-zero and all of its nodes appended.
     */
    public static TreeBuilder newBuilder(Tree prototype) {
      return (TreeBuilder) ((TreeBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Removes the node at index after copying a frozen list; an index out of range throws.
     */
    private void removeNodes(int index) {
      ensureNodesIsMutable();
      this.nodes.remove(index);
    }

    /**
     * Builds the builder now and replaces the node at index with the result.
     */
    private void setNodes(int index, Schema.CommentInfo.Builder builderForValue) {
      ensureNodesIsMutable();
      this.nodes.set(index, builderForValue.build());
    }

    /**
     * Rejects null, then replaces the node at index.
     */
    private void setNodes(int index, Schema.CommentInfo value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureNodesIsMutable();
      this.nodes.set(index, value);
    }

    private void setId(long value) {
      this.id = value;
    }

    /**
     * Returns the internal nodes list, frozen after build.
     */
    @Override
    public List<Schema.CommentInfo> getNodesList() {
      return this.nodes;
    }

    /**
     * Returns the node at index; it must be below getNodesCount().
     */
    @Override
    public Schema.CommentInfo getNodes(int index) {
      return this.nodes.get(index);
    }

    /**
     * The same node typed as Schema.CommentInfoOrBuilder for read access.
     */
    public Schema.CommentInfoOrBuilder getNodesOrBuilder(int index) {
      return this.nodes.get(index);
    }

    /**
     * Returns the Tree's own id, field 1.
     */
    @Override
    public long getId() {
      return this.id;
    }

    /**
     * The nodes list typed for read access through Schema.CommentInfoOrBuilder.
     */
    public List<? extends Schema.CommentInfoOrBuilder> getNodesOrBuilderList() {
      return this.nodes;
    }

    @Override
    public int getNodesCount() {
      return this.nodes.size();
    }

    /**
     * Builder; each mutator calls copyOnWrite first so a built Tree keeps its id and nodes, then
     * returns this.
     */
    public static final class TreeBuilder extends GeneratedMessageLite.Builder<Tree, TreeBuilder> implements CommentProto.TreeOrBuilder {
      /**
       * Read-only wrapper over the instance's nodes list.
       */
      @Override
      public List<Schema.CommentInfo> getNodesList() {
        return Collections.unmodifiableList(((Tree) this.instance).getNodesList());
      }

      @Override
      public Schema.CommentInfo getNodes(int index) {
        return ((Tree) this.instance).getNodes(index);
      }

      public TreeBuilder addAllNodes(Iterable<? extends Schema.CommentInfo> values) {
        copyOnWrite();
        ((Tree) this.instance).addAllNodes(values);
        return this;
      }

      /**
       * Delegates after copyOnWrite; the CommentInfo builder is built at the moment of the call.
       */
      public TreeBuilder addNodes(int index, Schema.CommentInfo.Builder builderForValue) {
        copyOnWrite();
        ((Tree) this.instance).addNodes(index, builderForValue);
        return this;
      }

      public TreeBuilder addNodes(int index, Schema.CommentInfo value) {
        copyOnWrite();
        ((Tree) this.instance).addNodes(index, value);
        return this;
      }

      public TreeBuilder addNodes(Schema.CommentInfo.Builder builderForValue) {
        copyOnWrite();
        ((Tree) this.instance).addNodes(builderForValue);
        return this;
      }

      public TreeBuilder addNodes(Schema.CommentInfo value) {
        copyOnWrite();
        ((Tree) this.instance).addNodes(value);
        return this;
      }

      public TreeBuilder clearNodes() {
        copyOnWrite();
        ((Tree) this.instance).clearNodes();
        return this;
      }

      public TreeBuilder clearId() {
        copyOnWrite();
        ((Tree) this.instance).clearId();
        return this;
      }

      public TreeBuilder removeNodes(int index) {
        copyOnWrite();
        ((Tree) this.instance).removeNodes(index);
        return this;
      }

      public TreeBuilder setNodes(int index, Schema.CommentInfo.Builder builderForValue) {
        copyOnWrite();
        ((Tree) this.instance).setNodes(index, builderForValue);
        return this;
      }

      public TreeBuilder setNodes(int index, Schema.CommentInfo value) {
        copyOnWrite();
        ((Tree) this.instance).setNodes(index, value);
        return this;
      }

      /**
       * Sets field 1 on the builder's copy; a value of 0 is stored but not written.
       */
      public TreeBuilder setId(long value) {
        copyOnWrite();
        ((Tree) this.instance).setId(value);
        return this;
      }

      @Override
      public long getId() {
        return ((Tree) this.instance).getId();
      }

      @Override
      public int getNodesCount() {
        return ((Tree) this.instance).getNodesCount();
      }

      /**
       * Private; builders come from newBuilder and start from the default Tree.
       */
      private TreeBuilder() {
        super(CommentProto.Tree.DEFAULT_INSTANCE);
      }
    }

    /**
     * Returns the parser cached by GET_PARSER; Forest's parser uses it for each nested Tree.
     */
    public static Parser<Tree> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    static {
      // Builds and freezes the shared default, freezing its empty nodes list too.
      Tree tree = new Tree();
      DEFAULT_INSTANCE = tree;
      tree.makeImmutable();
    }

    /**
     * Dispatch for the base class; MAKE_IMMUTABLE freezes the nodes list.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Tree();
        case IS_INITIALIZED:
          return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
          // Freezes the list; the CommentInfo nodes in it are already built messages.
          this.nodes.makeImmutable();
          return null;
        case NEW_BUILDER:
          return new TreeBuilder();
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Tree other = (Tree) arg1;
          // Merge: a non-zero id in other replaces this id, and the node lists are joined with
          // other's nodes after this object's.
          this.id = visitor.visitLong(this.id != 0, this.id, other.id != 0, other.id);
          this.nodes = visitor.visitList(this.nodes, other.nodes);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            this.presenceBits |= other.presenceBits;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              try {
                int tag = input.readTag();
                if (tag == 0) {
                  done = true;
                } else if (tag == 8) {
                  // Tag 8 is field 1 as a varint, read as int64 into id; a later id overwrites an
                  // earlier one.
                  this.id = input.readInt64();
                } else if (tag == 18) {
                  // A frozen or empty list is copied once before the first node is added.
                  if (!this.nodes.isModifiable()) {
                    this.nodes = GeneratedMessageLite.mutableCopy(this.nodes);
                  }
                  // Each tag-18 entry is one CommentInfo read with its own parser. Its errors surface
                  // through the catch below.
                  this.nodes.add(input.readMessage(Schema.CommentInfo.parser(), extensionRegistry));
                } else if (!input.skipField(tag)) {
                  // Unknown fields are skipped and dropped; an end-group tag ends the loop.
                  done = true;
                }
              } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
              } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
              }
            } finally {
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE:
          break;
        case GET_PARSER:
          if (PARSER == null) {
            synchronized (Tree.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }

    /**
     * Cached size: id's tag and varint when non-zero, then per node one tag byte, a length varint
     * and the node's own size. Example: id 300 and one node of 10 bytes give (1 + 2) + (1 + 1 +
     * 10) = 15.
     */
    @Override
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      long j = this.id;
      if (j != 0) {
        size2 = 0 + CodedOutputStream.computeInt64Size(1, j);
      }
      for (int i = 0; i < this.nodes.size(); i++) {
        size2 += CodedOutputStream.computeMessageSize(2, this.nodes.get(i));
      }
      this.memoizedSerializedSize = size2;
      return size2;
    }

    /**
     * Writes id first, then the nodes in list order, each as tag 18 with a length prefix; the
     * order matches getSerializedSize and the parser rebuilds the list in the same order.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      long j = this.id;
      if (j != 0) {
        output.writeInt64(1, j);
      }
      for (int i = 0; i < this.nodes.size(); i++) {
        output.writeMessage(2, this.nodes.get(i));
      }
    }
  }

  /**
   * Read interface for Tree and its builder.
   */
  public interface TreeOrBuilder extends MessageLiteOrBuilder {
    List<Schema.CommentInfo> getNodesList();

    Schema.CommentInfo getNodes(int index);

    long getId();

    int getNodesCount();
  }
}

package srv.schema;
import java.io.IOException;

public final class Schema {

  /**
   * Instances returned to callers are never changed afterwards. Every mutator is private and is
   * reached only through Builder.
   */
  public  static final class CommentInfo extends
      com.google.protobuf.GeneratedMessageLite<
          CommentInfo, CommentInfo.Builder> implements
      CommentInfoOrBuilder {
    private CommentInfo() {
    }
    /**
     * Field numbers are fixed on the wire. Renumbering a field makes existing encoded data decode
     * into the wrong fields.
     */
    public static final int AID_FIELD_NUMBER = 1;
    private long aid_;
    public long getAid() {
      return aid_;
    }
    private void setAid(long value) {
      
      aid_ = value;
    }
    private void clearAid() {
      
      aid_ = 0L;
    }

    public static final int UID_FIELD_NUMBER = 2;
    private int uid_;
    public int getUid() {
      return uid_;
    }
    private void setUid(int value) {
      
      uid_ = value;
    }
    private void clearUid() {
      
      uid_ = 0;
    }

    public static final int TOUID_FIELD_NUMBER = 3;
    private int toUid_;
    public int getToUid() {
      return toUid_;
    }
    private void setToUid(int value) {
      
      toUid_ = value;
    }
    private void clearToUid() {
      
      toUid_ = 0;
    }

    public static final int COMMENTTYPE_FIELD_NUMBER = 4;
    private int commentType_;
    public int getCommentType() {
      return commentType_;
    }
    private void setCommentType(int value) {
      
      commentType_ = value;
    }
    private void clearCommentType() {
      
      commentType_ = 0;
    }

    public static final int CONTENT_FIELD_NUMBER = 5;
    private String content_ = "";
    public String getContent() {
      return content_;
    }
    public com.google.protobuf.ByteString
        getContentBytes() {
      // The bytes are encoded fresh from the String on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }
    private void setContent(String value) {
      // A null string is rejected. An empty string is allowed and encodes the same as an unset
      // field.
      if (value == null) { throw new NullPointerException(); }
      
      content_ = value;
    }
    private void clearContent() {
      
      // Resets the field to the value held by the shared default instance.
      content_ = getDefaultInstance().getContent();
    }
    private void setContentBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
     // Bytes that are not valid UTF-8 are rejected before they are decoded into the String.
     checkByteStringIsUtf8(value);
      
      content_ = value.toStringUtf8();
    }

    public static final int OPERATION_FIELD_NUMBER = 6;
    private int operation_;
    public int getOperation() {
      return operation_;
    }
    private void setOperation(int value) {
      
      operation_ = value;
    }
    private void clearOperation() {
      
      operation_ = 0;
    }

    public static final int CREATETIME_FIELD_NUMBER = 7;
    private long createTime_;
    public long getCreateTime() {
      return createTime_;
    }
    private void setCreateTime(long value) {
      
      createTime_ = value;
    }
    private void clearCreateTime() {
      
      createTime_ = 0L;
    }

    public static final int MID_FIELD_NUMBER = 8;
    private long mid_;
    public long getMid() {
      return mid_;
    }
    private void setMid(long value) {
      
      mid_ = value;
    }
    private void clearMid() {
      
      mid_ = 0L;
    }

    public static final int MUID_FIELD_NUMBER = 9;
    private long muid_;
    public long getMuid() {
      return muid_;
    }
    private void setMuid(long value) {
      
      muid_ = value;
    }
    private void clearMuid() {
      
      muid_ = 0L;
    }

    public static final int SAMPLES_FIELD_NUMBER = 10;
    private String samples_ = "";
    public String getSamples() {
      return samples_;
    }
    public com.google.protobuf.ByteString
        getSamplesBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(samples_);
    }
    private void setSamples(String value) {
      if (value == null) { throw new NullPointerException(); }
      
      samples_ = value;
    }
    private void clearSamples() {
      
      samples_ = getDefaultInstance().getSamples();
    }
    private void setSamplesBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
     checkByteStringIsUtf8(value);
      
      samples_ = value.toStringUtf8();
    }

    public static final int ISPULL_FIELD_NUMBER = 11;
    private boolean isPull_;
    public boolean getIsPull() {
      return isPull_;
    }
    private void setIsPull(boolean value) {
      
      isPull_ = value;
    }
    private void clearIsPull() {
      
      isPull_ = false;
    }

    /**
     * Any field equal to its default (0, empty string, false) is left out of the output, so a
     * reader cannot tell an explicit zero from an unset field. Fields go out in ascending
     * field-number order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
      if (aid_ != 0L) {
        output.writeInt64(1, aid_);
      }
      if (uid_ != 0) {
        // A negative int32 is sign-extended to a 10-byte varint. For example, uid -1 costs 1 tag
        // byte plus 10 bytes, 11 in total.
        output.writeInt32(2, uid_);
      }
      if (toUid_ != 0) {
        output.writeInt32(3, toUid_);
      }
      if (commentType_ != 0) {
        output.writeInt32(4, commentType_);
      }
      if (!content_.isEmpty()) {
        output.writeString(5, getContent());
      }
      if (operation_ != 0) {
        output.writeInt32(6, operation_);
      }
      if (createTime_ != 0L) {
        output.writeInt64(7, createTime_);
      }
      if (mid_ != 0L) {
        output.writeInt64(8, mid_);
      }
      if (muid_ != 0L) {
        output.writeInt64(9, muid_);
      }
      if (!samples_.isEmpty()) {
        output.writeString(10, getSamples());
      }
      if (isPull_ != false) {
        // A true value costs 2 bytes: tag 88, then 1.
        output.writeBool(11, isPull_);
      }
    }

    /**
     * A stored size of -1 means not yet computed. Caching is sound only because setters are
     * private and every change goes through the Builder's copy. Each field must be skipped here
     * exactly when writeTo skips it, or the length prefixes will be wrong.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (aid_ != 0L) {
        // The size is the tag byte plus the varint length. For example, aid 300 takes 1 + 2 = 3
        // bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, aid_);
      }
      if (uid_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, uid_);
      }
      if (toUid_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, toUid_);
      }
      if (commentType_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, commentType_);
      }
      if (!content_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getContent());
      }
      if (operation_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, operation_);
      }
      if (createTime_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(7, createTime_);
      }
      if (mid_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(8, mid_);
      }
      if (muid_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(9, muid_);
      }
      if (!samples_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getSamples());
      }
      if (isPull_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(11, isPull_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static CommentInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Malformed input raises InvalidProtocolBufferException. Unknown fields are dropped, as in
      // the stream loop below.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CommentInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommentInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CommentInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommentInfo parseFrom(java.io.InputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CommentInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static CommentInfo parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CommentInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CommentInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CommentInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CommentInfo prototype) {
      // The builder starts from all defaults, so merging the prototype copies every non-default
      // field of it.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CommentInfo, Builder> implements
        CommentInfoOrBuilder {
      /**
       * A new Builder shares DEFAULT_INSTANCE. copyOnWrite swaps in a private mutable copy before
       * the first change, so the shared default is never touched.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public long getAid() {
        return instance.getAid();
      }
      public Builder setAid(long value) {
        copyOnWrite();
        instance.setAid(value);
        return this;
      }
      public Builder clearAid() {
        copyOnWrite();
        instance.clearAid();
        return this;
      }

      public int getUid() {
        return instance.getUid();
      }
      public Builder setUid(int value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      public int getToUid() {
        return instance.getToUid();
      }
      public Builder setToUid(int value) {
        copyOnWrite();
        instance.setToUid(value);
        return this;
      }
      public Builder clearToUid() {
        copyOnWrite();
        instance.clearToUid();
        return this;
      }

      public int getCommentType() {
        return instance.getCommentType();
      }
      public Builder setCommentType(int value) {
        copyOnWrite();
        instance.setCommentType(value);
        return this;
      }
      public Builder clearCommentType() {
        copyOnWrite();
        instance.clearCommentType();
        return this;
      }

      public String getContent() {
        return instance.getContent();
      }
      public com.google.protobuf.ByteString
          getContentBytes() {
        return instance.getContentBytes();
      }
      public Builder setContent(
          String value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }
      public Builder clearContent() {
        copyOnWrite();
        instance.clearContent();
        return this;
      }
      public Builder setContentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setContentBytes(value);
        return this;
      }

      public int getOperation() {
        return instance.getOperation();
      }
      public Builder setOperation(int value) {
        copyOnWrite();
        instance.setOperation(value);
        return this;
      }
      public Builder clearOperation() {
        copyOnWrite();
        instance.clearOperation();
        return this;
      }

      public long getCreateTime() {
        return instance.getCreateTime();
      }
      public Builder setCreateTime(long value) {
        copyOnWrite();
        instance.setCreateTime(value);
        return this;
      }
      public Builder clearCreateTime() {
        copyOnWrite();
        instance.clearCreateTime();
        return this;
      }

      public long getMid() {
        return instance.getMid();
      }
      public Builder setMid(long value) {
        copyOnWrite();
        instance.setMid(value);
        return this;
      }
      public Builder clearMid() {
        copyOnWrite();
        instance.clearMid();
        return this;
      }

      public long getMuid() {
        return instance.getMuid();
      }
      public Builder setMuid(long value) {
        copyOnWrite();
        instance.setMuid(value);
        return this;
      }
      public Builder clearMuid() {
        copyOnWrite();
        instance.clearMuid();
        return this;
      }

      public String getSamples() {
        return instance.getSamples();
      }
      public com.google.protobuf.ByteString
          getSamplesBytes() {
        return instance.getSamplesBytes();
      }
      public Builder setSamples(
          String value) {
        copyOnWrite();
        instance.setSamples(value);
        return this;
      }
      public Builder clearSamples() {
        copyOnWrite();
        instance.clearSamples();
        return this;
      }
      public Builder setSamplesBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSamplesBytes(value);
        return this;
      }

      public boolean getIsPull() {
        return instance.getIsPull();
      }
      public Builder setIsPull(boolean value) {
        copyOnWrite();
        instance.setIsPull(value);
        return this;
      }
      public Builder clearIsPull() {
        copyOnWrite();
        instance.clearIsPull();
        return this;
      }

    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Returns an all-default instance. copyOnWrite and parsing fill it in.
        case NEW_MUTABLE_INSTANCE: {
          return new CommentInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing needs freezing, since every field is a scalar or a String.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CommentInfo other = (CommentInfo) arg1;
          // Each visit call receives a "non-default" flag for both sides, using the same tests as
          // writeTo. Which value survives is decided by the visitor that is passed in.
          aid_ = visitor.visitLong(aid_ != 0L, aid_,
              other.aid_ != 0L, other.aid_);
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          toUid_ = visitor.visitInt(toUid_ != 0, toUid_,
              other.toUid_ != 0, other.toUid_);
          commentType_ = visitor.visitInt(commentType_ != 0, commentType_,
              other.commentType_ != 0, other.commentType_);
          content_ = visitor.visitString(!content_.isEmpty(), content_,
              !other.content_.isEmpty(), other.content_);
          operation_ = visitor.visitInt(operation_ != 0, operation_,
              other.operation_ != 0, other.operation_);
          createTime_ = visitor.visitLong(createTime_ != 0L, createTime_,
              other.createTime_ != 0L, other.createTime_);
          mid_ = visitor.visitLong(mid_ != 0L, mid_,
              other.mid_ != 0L, other.mid_);
          muid_ = visitor.visitLong(muid_ != 0L, muid_,
              other.muid_ != 0L, other.muid_);
          samples_ = visitor.visitString(!samples_.isEmpty(), samples_,
              !other.samples_.isEmpty(), other.samples_);
          isPull_ = visitor.visitBoolean(isPull_ != false, isPull_,
              other.isPull_ != false, other.isPull_);
          if (visitor == MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite ps =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // A tag is (field number << 3) | wire type. For example, 42 is field 5 with type 2
              // (length-delimited), and 88 is field 11 with type 0 (varint). A tag of 0 means the
              // input has ended.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown fields are skipped and not kept, so parsing and writing again drops
                  // them. skipField returns false on an end-group tag, which also ends this
                  // message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // If a field occurs more than once in the input, the last value read wins.
                  aid_ = input.readInt64();
                  break;
                }
                case 16: {

                  uid_ = input.readInt32();
                  break;
                }
                case 24: {

                  toUid_ = input.readInt32();
                  break;
                }
                case 32: {

                  commentType_ = input.readInt32();
                  break;
                }
                case 42: {
                  // Input that is not valid UTF-8 fails the parse instead of being decoded
                  // loosely.
                  String s = input.readStringRequireUtf8();

                  content_ = s;
                  break;
                }
                case 48: {

                  operation_ = input.readInt32();
                  break;
                }
                case 56: {

                  createTime_ = input.readInt64();
                  break;
                }
                case 64: {

                  mid_ = input.readInt64();
                  break;
                }
                case 72: {

                  muid_ = input.readInt64();
                  break;
                }
                case 82: {
                  String s = input.readStringRequireUtf8();

                  samples_ = s;
                  break;
                }
                case 88: {

                  isPull_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error is wrapped in a
            // RuntimeException. The partly merged message is attached to that error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // falls through: a finished merge returns the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of the parser. PARSER is volatile so that other threads see it
          // fully built, and the lock is taken only on first use.
          if (PARSER == null) {    synchronized (CommentInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    /**
     * This immutable, all-default instance is the prototype for builders and parsers. clearContent
     * and clearSamples read their defaults from it.
     */
    private static final CommentInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CommentInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CommentInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CommentInfo> PARSER;

    public static com.google.protobuf.Parser<CommentInfo> parser() {
      // Goes through getParserForType, which lands in the GET_PARSER case.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Shared by the message and its Builder, so code that only reads can accept either.
   */
  public interface CommentInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    long getAid();

    int getUid();

    int getToUid();

    int getCommentType();

    String getContent();
    com.google.protobuf.ByteString
        getContentBytes();

    int getOperation();

    long getCreateTime();

    long getMid();

    long getMuid();

    String getSamples();
    com.google.protobuf.ByteString
        getSamplesBytes();

    boolean getIsPull();
  }
}

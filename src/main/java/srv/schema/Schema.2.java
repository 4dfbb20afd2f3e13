package srv.schema;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the message types of this schema; it has no members of its own.
 */
public final class Schema {

  /**
   * Read-only view shared by CoversInfo and its Builder, so code can read either one.
   */
  public interface CoversInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int64 cid = 1;</code>
     */
    long getCid();

    /**
     * <code>int32 uid = 2;</code>
     */
    int getUid();

    /**
     * <code>string fileKey = 3;</code>
     */
    String getFileKey();

    /**
     * <code>string fileKey = 3;</code>
     */
    ByteString
        getFileKeyBytes();

    /**
     * <code>int32 status = 4;</code>
     */
    int getStatus();

    /**
     * <code>string region = 5;</code>
     */
    String getRegion();

    /**
     * <code>string region = 5;</code>
     */
    ByteString
        getRegionBytes();

    /**
     * <code>int64 fileTime = 6;</code>
     */
    long getFileTime();

    /**
     * <code>string fileName = 7;</code>
     */
    String getFileName();

    /**
     * <code>string fileName = 7;</code>
     */
    ByteString
        getFileNameBytes();

    /**
     * <code>string authLabel = 8;</code>
     */
    String getAuthLabel();

    /**
     * <code>string authLabel = 8;</code>
     */
    ByteString
        getAuthLabelBytes();
  }

  /**
   * Message with eight optional fields. Its setters are private, so a built instance is changed
   * only through its Builder.
   */
  public static final class CoversInfo extends
      GeneratedMessageLite<CoversInfo, CoversInfo.Builder> implements
      CoversInfoOrBuilder {
    /**
     * Strings start as "" rather than null. writeTo, getSerializedSize and VISIT call isEmpty on
     * them without a null check.
     */
    private CoversInfo() {
      fileKey_ = "";
      region_ = "";
      fileName_ = "";
      authLabel_ = "";
    }

    public static final int CID_FIELD_NUMBER = 1;
    private long cid_;
    /**
     * <code>int64 cid = 1;</code>
     */
    @Override
    public long getCid() {
      return cid_;
    }

    /**
     * Private: outside code changes fields only through Builder, which copies first.
     */
    private void setCid(long value) {

      cid_ = value;
    }

    private void clearCid() {

      cid_ = 0L;
    }

    public static final int UID_FIELD_NUMBER = 2;
    private int uid_;
    /**
     * <code>int32 uid = 2;</code>
     */
    @Override
    public int getUid() {
      return uid_;
    }

    private void setUid(int value) {

      uid_ = value;
    }

    private void clearUid() {

      uid_ = 0;
    }

    public static final int FILEKEY_FIELD_NUMBER = 3;
    private String fileKey_;
    /**
     * <code>string fileKey = 3;</code>
     */
    @Override
    public String getFileKey() {
      return fileKey_;
    }
    /**
     * <code>string fileKey = 3;</code>
     */
    @Override
    public ByteString
        getFileKeyBytes() {
      // Encodes the string anew on every call, so each call returns a new ByteString.
      return ByteString.copyFromUtf8(fileKey_);
    }
    /**
     * <code>string fileKey = 3;</code>
     */
    private void setFileKey(
        String value) {
      // null is rejected. Use clearFileKey to return the field to "".
      if (value == null) {
    throw new NullPointerException();
  }

      fileKey_ = value;
    }
    /**
     * <code>string fileKey = 3;</code>
     */
    private void clearFileKey() {

      // The default instance holds "", so this makes the field unset for serialization.
      fileKey_ = getDefaultInstance().getFileKey();
    }
    /**
     * <code>string fileKey = 3;</code>
     */
    private void setFileKeyBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The bytes are checked as UTF-8 before anything is stored, so a rejected value leaves the field
  // unchanged.
  checkByteStringIsUtf8(value);


      fileKey_ = value.toStringUtf8();
    }

    public static final int STATUS_FIELD_NUMBER = 4;
    private int status_;
    /**
     * <code>int32 status = 4;</code>
     */
    @Override
    public int getStatus() {
      return status_;
    }

    private void setStatus(int value) {

      status_ = value;
    }

    private void clearStatus() {

      status_ = 0;
    }

    public static final int REGION_FIELD_NUMBER = 5;
    private String region_;
    /**
     * <code>string region = 5;</code>
     */
    @Override
    public String getRegion() {
      return region_;
    }
    /**
     * <code>string region = 5;</code>
     */
    @Override
    public ByteString
        getRegionBytes() {
      return ByteString.copyFromUtf8(region_);
    }
    /**
     * <code>string region = 5;</code>
     */
    private void setRegion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      region_ = value;
    }
    /**
     * <code>string region = 5;</code>
     */
    private void clearRegion() {

      region_ = getDefaultInstance().getRegion();
    }
    /**
     * <code>string region = 5;</code>
     */
    private void setRegionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as for fileKey; a rejected value leaves region unchanged.
  checkByteStringIsUtf8(value);


      region_ = value.toStringUtf8();
    }

    public static final int FILETIME_FIELD_NUMBER = 6;
    private long fileTime_;
    /**
     * <code>int64 fileTime = 6;</code>
     */
    @Override
    public long getFileTime() {
      return fileTime_;
    }

    private void setFileTime(long value) {

      fileTime_ = value;
    }

    private void clearFileTime() {

      fileTime_ = 0L;
    }

    public static final int FILENAME_FIELD_NUMBER = 7;
    private String fileName_;
    /**
     * <code>string fileName = 7;</code>
     */
    @Override
    public String getFileName() {
      return fileName_;
    }
    /**
     * <code>string fileName = 7;</code>
     */
    @Override
    public ByteString
        getFileNameBytes() {
      return ByteString.copyFromUtf8(fileName_);
    }
    /**
     * <code>string fileName = 7;</code>
     */
    private void setFileName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      fileName_ = value;
    }
    /**
     * <code>string fileName = 7;</code>
     */
    private void clearFileName() {

      fileName_ = getDefaultInstance().getFileName();
    }
    /**
     * <code>string fileName = 7;</code>
     */
    private void setFileNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);


      fileName_ = value.toStringUtf8();
    }

    public static final int AUTHLABEL_FIELD_NUMBER = 8;
    private String authLabel_;
    /**
     * <code>string authLabel = 8;</code>
     */
    @Override
    public String getAuthLabel() {
      return authLabel_;
    }
    /**
     * <code>string authLabel = 8;</code>
     */
    @Override
    public ByteString
        getAuthLabelBytes() {
      return ByteString.copyFromUtf8(authLabel_);
    }
    /**
     * <code>string authLabel = 8;</code>
     */
    private void setAuthLabel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      authLabel_ = value;
    }
    /**
     * <code>string authLabel = 8;</code>
     */
    private void clearAuthLabel() {

      authLabel_ = getDefaultInstance().getAuthLabel();
    }
    /**
     * <code>string authLabel = 8;</code>
     */
    private void setAuthLabelBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);


      authLabel_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only non-default values are written: zero numbers and empty strings are left out. A reader
      // therefore cannot tell an unset field from one set to 0 or "". Fields go out in
      // field-number order. These conditions must match getSerializedSize exactly, or the computed
      // size will disagree with the bytes written.
      if (cid_ != 0L) {
        output.writeInt64(1, cid_);
      }
      // int32 values are sign-extended to 64 bits as varints, so a negative uid or status costs
      // ten bytes plus its tag.
      if (uid_ != 0) {
        output.writeInt32(2, uid_);
      }
      if (!fileKey_.isEmpty()) {
        output.writeString(3, getFileKey());
      }
      if (status_ != 0) {
        output.writeInt32(4, status_);
      }
      if (!region_.isEmpty()) {
        output.writeString(5, getRegion());
      }
      if (fileTime_ != 0L) {
        output.writeInt64(6, fileTime_);
      }
      if (!fileName_.isEmpty()) {
        output.writeString(7, getFileName());
      }
      if (!authLabel_.isEmpty()) {
        output.writeString(8, getAuthLabel());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet. Once cached, the value is returned without
      // looking at the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) {
 return size;
}

      size = 0;
      // Example: cid = 300 costs 3 bytes (1 tag byte + 2 varint bytes). uid = -1 costs 11 bytes (1
      // + 10). fileKey = "ab" costs 4 bytes (tag, length, two bytes of UTF-8).
      if (cid_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(1, cid_);
      }
      if (uid_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, uid_);
      }
      if (!fileKey_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(3, getFileKey());
      }
      if (status_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, status_);
      }
      if (!region_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(5, getRegion());
      }
      if (fileTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(6, fileTime_);
      }
      if (!fileName_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(7, getFileName());
      }
      if (!authLabel_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(8, getAuthLabel());
      }
      // Cached so that repeated calls, such as one before writing and one during it, skip the
      // recount.
      memoizedSerializedSize = size;
      return size;
    }

    public static CoversInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses with the default instance as the template; fields missing from data stay 0 or "".
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CoversInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CoversInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CoversInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CoversInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CoversInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes, so several messages can be read one after
     * another from one stream.
     */
    public static CoversInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CoversInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CoversInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CoversInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CoversInfo prototype) {
      // Only the prototype's non-default fields are merged in. The builder starts from the
      // default, so the result equals the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps one CoversInfo instance. Every setter and clear method copies it before changing it.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CoversInfo, Builder> implements
        CoversInfoOrBuilder {
      // Construct using Schema.CoversInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 cid = 1;</code>
       */
      @Override
      public long getCid() {
        return instance.getCid();
      }
      /**
       * <code>int64 cid = 1;</code>
       */
      public Builder setCid(long value) {
        // copyOnWrite must come before each change, so that a message already returned from this
        // builder is not altered afterwards.
        copyOnWrite();
        instance.setCid(value);
        return this;
      }
      /**
       * <code>int64 cid = 1;</code>
       */
      public Builder clearCid() {
        copyOnWrite();
        instance.clearCid();
        return this;
      }

      /**
       * <code>int32 uid = 2;</code>
       */
      @Override
      public int getUid() {
        return instance.getUid();
      }
      /**
       * <code>int32 uid = 2;</code>
       */
      public Builder setUid(int value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>int32 uid = 2;</code>
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <code>string fileKey = 3;</code>
       */
      @Override
      public String getFileKey() {
        return instance.getFileKey();
      }
      /**
       * <code>string fileKey = 3;</code>
       */
      @Override
      public ByteString
          getFileKeyBytes() {
        return instance.getFileKeyBytes();
      }
      /**
       * <code>string fileKey = 3;</code>
       */
      public Builder setFileKey(
          String value) {
        copyOnWrite();
        instance.setFileKey(value);
        return this;
      }
      /**
       * <code>string fileKey = 3;</code>
       */
      public Builder clearFileKey() {
        copyOnWrite();
        instance.clearFileKey();
        return this;
      }
      /**
       * <code>string fileKey = 3;</code>
       */
      public Builder setFileKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFileKeyBytes(value);
        return this;
      }

      /**
       * <code>int32 status = 4;</code>
       */
      @Override
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>int32 status = 4;</code>
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>int32 status = 4;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>string region = 5;</code>
       */
      @Override
      public String getRegion() {
        return instance.getRegion();
      }
      /**
       * <code>string region = 5;</code>
       */
      @Override
      public ByteString
          getRegionBytes() {
        return instance.getRegionBytes();
      }
      /**
       * <code>string region = 5;</code>
       */
      public Builder setRegion(
          String value) {
        copyOnWrite();
        instance.setRegion(value);
        return this;
      }
      /**
       * <code>string region = 5;</code>
       */
      public Builder clearRegion() {
        copyOnWrite();
        instance.clearRegion();
        return this;
      }
      /**
       * <code>string region = 5;</code>
       */
      public Builder setRegionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRegionBytes(value);
        return this;
      }

      /**
       * <code>int64 fileTime = 6;</code>
       */
      @Override
      public long getFileTime() {
        return instance.getFileTime();
      }
      /**
       * <code>int64 fileTime = 6;</code>
       */
      public Builder setFileTime(long value) {
        copyOnWrite();
        instance.setFileTime(value);
        return this;
      }
      /**
       * <code>int64 fileTime = 6;</code>
       */
      public Builder clearFileTime() {
        copyOnWrite();
        instance.clearFileTime();
        return this;
      }

      /**
       * <code>string fileName = 7;</code>
       */
      @Override
      public String getFileName() {
        return instance.getFileName();
      }
      /**
       * <code>string fileName = 7;</code>
       */
      @Override
      public ByteString
          getFileNameBytes() {
        return instance.getFileNameBytes();
      }
      /**
       * <code>string fileName = 7;</code>
       */
      public Builder setFileName(
          String value) {
        copyOnWrite();
        instance.setFileName(value);
        return this;
      }
      /**
       * <code>string fileName = 7;</code>
       */
      public Builder clearFileName() {
        copyOnWrite();
        instance.clearFileName();
        return this;
      }
      /**
       * <code>string fileName = 7;</code>
       */
      public Builder setFileNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setFileNameBytes(value);
        return this;
      }

      /**
       * <code>string authLabel = 8;</code>
       */
      @Override
      public String getAuthLabel() {
        return instance.getAuthLabel();
      }
      /**
       * <code>string authLabel = 8;</code>
       */
      @Override
      public ByteString
          getAuthLabelBytes() {
        return instance.getAuthLabelBytes();
      }
      /**
       * <code>string authLabel = 8;</code>
       */
      public Builder setAuthLabel(
          String value) {
        copyOnWrite();
        instance.setAuthLabel(value);
        return this;
      }
      /**
       * <code>string authLabel = 8;</code>
       */
      public Builder clearAuthLabel() {
        copyOnWrite();
        instance.clearAuthLabel();
        return this;
      }
      /**
       * <code>string authLabel = 8;</code>
       */
      public Builder setAuthLabelBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAuthLabelBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh, empty, mutable instance. Its strings are already "" through the constructor.
          return new CoversInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Every field is a primitive or an immutable String, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CoversInfo other = (CoversInfo) arg1;
          // Each field passes whether this side and the other side hold a non-default value, and
          // the visitor picks the result. A zero or empty string in other is therefore reported as
          // absent, so merging cannot copy a zero over a set value.
          cid_ = visitor.visitLong(cid_ != 0L, cid_,
              other.cid_ != 0L, other.cid_);
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          fileKey_ = visitor.visitString(!fileKey_.isEmpty(), fileKey_,
              !other.fileKey_.isEmpty(), other.fileKey_);
          status_ = visitor.visitInt(status_ != 0, status_,
              other.status_ != 0, other.status_);
          region_ = visitor.visitString(!region_.isEmpty(), region_,
              !other.region_.isEmpty(), other.region_);
          fileTime_ = visitor.visitLong(fileTime_ != 0L, fileTime_,
              other.fileTime_ != 0L, other.fileTime_);
          fileName_ = visitor.visitString(!fileName_.isEmpty(), fileName_,
              !other.fileName_.isEmpty(), other.fileName_);
          authLabel_ = visitor.visitString(!authLabel_.isEmpty(), authLabel_,
              !other.authLabel_.isEmpty(), other.authLabel_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {

          }
          return this;
        }
        // Reads tag/value pairs into this instance until the input ends. A tag packs the field
        // number and wire type as (field << 3) | type. So 8 is field 1 as a varint, 26 is field 3
        // length-delimited (3 << 3 | 2 = 26), and 66 is field 8 length-delimited (8 << 3 | 2 =
        // 66). A field that appears twice keeps the last value read. Fields absent from the input
        // keep whatever this instance already held.
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of the input, which ends the loop.
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown field numbers are skipped and not stored. So is a known number sent
                  // with another wire type, such as tag 10 (field 1, length-delimited). skipField
                  // returns false on an end-group tag, which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  cid_ = input.readInt64();
                  break;
                }
                case 16: {
                  uid_ = input.readInt32();
                  break;
                }
                case 26: {
                  // Invalid UTF-8 throws InvalidProtocolBufferException here, which the first
                  // catch below wraps.
                  String s = input.readStringRequireUtf8();

                  fileKey_ = s;
                  break;
                }
                case 32: {
                  status_ = input.readInt32();
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  region_ = s;
                  break;
                }
                case 48: {
                  fileTime_ = input.readInt64();
                  break;
                }
                case 58: {
                  String s = input.readStringRequireUtf8();

                  fileName_ = s;
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();

                  authLabel_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors leave as unchecked exceptions, with the partly filled instance
              // attached through setUnfinishedMessage.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // Other I/O failures are first turned into InvalidProtocolBufferException, so the
              // wrapped cause is always of that type.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own. When its loop ends, control falls into this
        // case and returns the default instance, which is why fallthrough warnings are suppressed.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of the parser. PARSER is volatile so that a thread outside the
          // lock sees a fully built parser.
          if (PARSER == null) {    synchronized (CoversInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<CoversInfo>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final CoversInfo DEFAULT_INSTANCE;
    static {
      // Built and frozen once, in the static initializer. Clearing a string field reads back its
      // "" from here, and all parsing starts from it as the template.
      DEFAULT_INSTANCE = new CoversInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CoversInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CoversInfo> PARSER;

    public static Parser<CoversInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view shared by MomentFile and its builder.
   */
  public interface MomentFileOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int64 id = 1;</code>
     */
    long getId();

    /**
     * <code>int64 mid = 2;</code>
     */
    long getMid();

    /**
     * <code>int32 uid = 3;</code>
     */
    int getUid();

    /**
     * <code>int32 index = 4;</code>
     */
    int getIndex();

    /**
     * <code>string region = 5;</code>
     */
    String getRegion();
    /**
     * <code>string region = 5;</code>
     */
    ByteString
        getRegionBytes();

    /**
     * <code>string fileKey = 6;</code>
     */
    String getFileKey();
    /**
     * <code>string fileKey = 6;</code>
     */
    ByteString
        getFileKeyBytes();

    /**
     * <code>int64 fileSize = 7;</code>
     */
    long getFileSize();

    /**
     * <code>string fileName = 8;</code>
     */
    String getFileName();
    /**
     * <code>string fileName = 8;</code>
     */
    ByteString
        getFileNameBytes();

    /**
     * <code>string thumbnailKey = 9;</code>
     */
    String getThumbnailKey();
    /**
     * <code>string thumbnailKey = 9;</code>
     */
    ByteString
        getThumbnailKeyBytes();

    /**
     * <code>int64 thumbnailSize = 10;</code>
     */
    long getThumbnailSize();

    /**
     * <code>int32 type = 11;</code>
     */
    int getType();

    /**
     * <code>int64 createTime = 12;</code>
     */
    long getCreateTime();

    /**
     * <code>int64 thCreateTime = 13;</code>
     */
    long getThCreateTime();

    /**
     * <code>string fileKeyHash = 14;</code>
     */
    String getFileKeyHash();
    /**
     * <code>string fileKeyHash = 14;</code>
     */
    ByteString
        getFileKeyHashBytes();

    /**
     * <code>string thumbKeyHash = 15;</code>
     */
    String getThumbKeyHash();
    /**
     * <code>string thumbKeyHash = 15;</code>
     */
    ByteString
        getThumbKeyHashBytes();

    /**
     * <code>int32 picHeight = 16;</code>
     */
    int getPicHeight();

    /**
     * <code>int32 picWidth = 17;</code>
     */
    int getPicWidth();

    /**
     * <code>string videoDuration = 18;</code>
     */
    String getVideoDuration();
    /**
     * <code>string videoDuration = 18;</code>
     */
    ByteString
        getVideoDurationBytes();
  }

  /**
   * Message with eighteen optional fields, several of them keys and sizes for a file and its
   * thumbnail.
   */
  public static final class MomentFile extends
      GeneratedMessageLite<MomentFile, MomentFile.Builder> implements
      MomentFileOrBuilder {
    /**
     * As in CoversInfo, every string field starts as "" instead of null.
     */
    private MomentFile() {
      region_ = "";
      fileKey_ = "";
      fileName_ = "";
      thumbnailKey_ = "";
      fileKeyHash_ = "";
      thumbKeyHash_ = "";
      videoDuration_ = "";
    }

    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>int64 id = 1;</code>
     */
    @Override
    public long getId() {
      return id_;
    }

    private void setId(long value) {

      id_ = value;
    }

    private void clearId() {

      id_ = 0L;
    }

    public static final int MID_FIELD_NUMBER = 2;
    private long mid_;
    /**
     * <code>int64 mid = 2;</code>
     */
    @Override
    public long getMid() {
      return mid_;
    }

    private void setMid(long value) {

      mid_ = value;
    }

    private void clearMid() {

      mid_ = 0L;
    }

    /**
     * uid is field 3 in this message but field 2 in CoversInfo. Numbers belong to each message, so
     * encoded bytes of one cannot be parsed as the other.
     */
    public static final int UID_FIELD_NUMBER = 3;
    private int uid_;
    /**
     * <code>int32 uid = 3;</code>
     */
    @Override
    public int getUid() {
      return uid_;
    }

    private void setUid(int value) {

      uid_ = value;
    }

    private void clearUid() {

      uid_ = 0;
    }

    public static final int INDEX_FIELD_NUMBER = 4;
    private int index_;
    /**
     * <code>int32 index = 4;</code>
     */
    @Override
    public int getIndex() {
      return index_;
    }

    private void setIndex(int value) {

      index_ = value;
    }

    private void clearIndex() {

      index_ = 0;
    }

    public static final int REGION_FIELD_NUMBER = 5;
    private String region_;
    /**
     * <code>string region = 5;</code>
     */
    @Override
    public String getRegion() {
      return region_;
    }
    /**
     * <code>string region = 5;</code>
     */
    @Override
    public ByteString
        getRegionBytes() {
      return ByteString.copyFromUtf8(region_);
    }
    /**
     * <code>string region = 5;</code>
     */
    private void setRegion(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      region_ = value;
    }
    /**
     * <code>string region = 5;</code>
     */
    private void clearRegion() {

      region_ = getDefaultInstance().getRegion();
    }
    /**
     * <code>string region = 5;</code>
     */
    private void setRegionBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);


      region_ = value.toStringUtf8();
    }

    /**
     * fileKey is field 6 here and field 3 in CoversInfo, so its tag on the wire is 50 here (6 << 3
     * | 2) instead of 26.
     */
    public static final int FILEKEY_FIELD_NUMBER = 6;
    private String fileKey_;
    /**
     * <code>string fileKey = 6;</code>
     */
    @Override
    public String getFileKey() {
      return fileKey_;
    }
    /**
     * <code>string fileKey = 6;</code>
     */
    @Override
    public ByteString
        getFileKeyBytes() {
      return ByteString.copyFromUtf8(fileKey_);
    }
    /**
     * <code>string fileKey = 6;</code>
     */
    private void setFileKey(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      fileKey_ = value;
    }
    /**
     * <code>string fileKey = 6;</code>
     */
    private void clearFileKey() {

      fileKey_ = getDefaultInstance().getFileKey();
    }
    /**
     * <code>string fileKey = 6;</code>
     */
    private void setFileKeyBytes(
        ByteString value) {
      // Same null and UTF-8 checks as the other string setters; a rejected value leaves fileKey
      // unchanged.
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);


      fileKey_ = value.toStringUtf8();
    }

    public static final int FILESIZE_FIELD_NUMBER = 7;
    private long fileSize_;
    /**
     * <code>int64 fileSize = 7;</code>
     */
    @Override
    public long getFileSize() {
      return fileSize_;
    }

    private void setFileSize(long value) {

      fileSize_ = value;
    }

    private void clearFileSize() {

      fileSize_ = 0L;
    }

    public static final int FILENAME_FIELD_NUMBER = 8;
    private String fileName_;

    public static final int THUMBNAILKEY_FIELD_NUMBER = 9;
    private String thumbnailKey_;

    public static final int THUMBNAILSIZE_FIELD_NUMBER = 10;
    private long thumbnailSize_;

    public static final int TYPE_FIELD_NUMBER = 11;
    private int type_;

    public static final int CREATETIME_FIELD_NUMBER = 12;
    private long createTime_;

    public static final int THCREATETIME_FIELD_NUMBER = 13;
    private long thCreateTime_;

    public static final int FILEKEYHASH_FIELD_NUMBER = 14;
    private String fileKeyHash_;

    public static final int THUMBKEYHASH_FIELD_NUMBER = 15;
    private String thumbKeyHash_;

    public static final int PICHEIGHT_FIELD_NUMBER = 16;
    private int picHeight_;

    public static final int PICWIDTH_FIELD_NUMBER = 17;
    private int picWidth_;

    public static final int VIDEODURATION_FIELD_NUMBER = 18;
    private String videoDuration_;

    /**
     * Frozen once, in the static initializer, like the CoversInfo default; clear methods read
     * their defaults from it.
     */
    private static final MomentFile DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new MomentFile();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * volatile for the same reason as the CoversInfo parser: the instance is created lazily and
     * may be read without a lock.
     */
    private static volatile Parser<MomentFile> PARSER;
  }

}

/*
 * Defines the upload wire messages on the lite protobuf runtime. UpPart carries a byte payload
 * with a uid, name, size, state, index, label, three flags and two text fields. UpReply holds one
 * fid, and PostAuthReq pairs a uid and an oper string with a nested Auth label. FileInfo,
 * PageList, Entry, Response and FileUploadResult have no fields and encode to zero bytes. Values
 * go in through each message's Builder, which copies its instance before every change, and are
 * read through the OrBuilder interface that both share. writeTo and a cached getSerializedSize
 * encode, the static parse methods and dynamicMethod decode, and default-valued fields never reach
 * the wire.
 */
package srv.upload;

public final class Upload {
  /**
   * The constructor is private and empty: Upload only groups the message types as static nested
   * classes and is never instantiated.
   */
  private Upload() {}
  /**
   * Leaves the registry unchanged because no message in this holder declares an extension. The
   * parse overloads that take an ExtensionRegistryLite therefore behave exactly like those that do
   * not.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-side contract shared by UpPart and UpPart.Builder, so code that only inspects a part can
   * accept either one. Every string field has a String getter and a Bytes getter, and the Bytes
   * form is the same text encoded as UTF-8.
   */
  public interface UpPartOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.UpPart)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 uid = 1;</code>
     */
    int getUid();

    /**
     * <code>optional string fName = 2;</code>
     */
    java.lang.String getFName();
    /**
     * <code>optional string fName = 2;</code>
     */
    com.google.protobuf.ByteString
        getFNameBytes();

    /**
     * <code>optional int32 size = 3;</code>
     */
    int getSize();

    /**
     * <code>optional bytes part = 4;</code>
     */
    com.google.protobuf.ByteString getPart();

    /**
     * <code>optional int32 state = 5;</code>
     */
    int getState();

    /**
     * <code>optional int32 index = 6;</code>
     */
    int getIndex();

    /**
     * <code>optional string authLabel = 7;</code>
     */
    java.lang.String getAuthLabel();
    /**
     * <code>optional string authLabel = 7;</code>
     */
    com.google.protobuf.ByteString
        getAuthLabelBytes();

    /**
     * <code>optional bool isThumb = 8;</code>
     */
    boolean getIsThumb();

    /**
     * <code>optional bool isContinue = 9;</code>
     */
    boolean getIsContinue();

    /**
     * <code>optional bool isLast = 10;</code>
     */
    boolean getIsLast();

    /**
     * <code>optional string duration = 11;</code>
     */
    java.lang.String getDuration();
    /**
     * <code>optional string duration = 11;</code>
     */
    com.google.protobuf.ByteString
        getDurationBytes();

    /**
     * <code>optional string wave = 12;</code>
     */
    java.lang.String getWave();
    /**
     * <code>optional string wave = 12;</code>
     */
    com.google.protobuf.ByteString
        getWaveBytes();
  }
  /**
   * <pre>
   * One chunk of a file streamed to UploadFile, UploadPicture, UploadSound or Upload1File.
   * </pre>
   *
   * Protobuf type {@code srv.upload.UpPart}
   */
  public  static final class UpPart extends
      com.google.protobuf.GeneratedMessageLite<
          UpPart, UpPart.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.UpPart)
      UpPartOrBuilder {
    /**
     * Starts every string at "" and part at ByteString.EMPTY, so no reference field is ever null.
     * writeTo, getSerializedSize and VISIT call isEmpty on them without a guard, which is also why
     * each setter below throws on null. The int and boolean fields start at Java's 0 and false.
     */
    private UpPart() {
      fName_ = "";
      part_ = com.google.protobuf.ByteString.EMPTY;
      authLabel_ = "";
      duration_ = "";
      wave_ = "";
    }
    /**
     * Field numbers are the identity of each field on the wire. writeTo, getSerializedSize and the
     * tag cases of MERGE_FROM_STREAM repeat them as literals. Changing one here without those
     * three places, and without the peer's schema, makes the two sides read each other's fields
     * wrongly.
     */
    public static final int UID_FIELD_NUMBER = 1;
    private int uid_;
    /**
     * <code>optional int32 uid = 1;</code>
     */
    public int getUid() {
      // Returns 0 both when uid was never set and when it was set to 0. Scalar fields keep no
      // presence bit, and writeTo omits a 0 uid entirely.
      return uid_;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void setUid(int value) {
      
      // Private, so the only way in is Builder.setUid, which copies the instance first. Any int32
      // is accepted. A negative uid such as -1 costs 11 bytes on the wire (1 tag byte plus a
      // 10-byte sign-extended varint), against 2 bytes for uid 7.
      uid_ = value;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void clearUid() {
      
      // Same effect as setUid(0): the field then drops out of both writeTo and getSerializedSize.
      uid_ = 0;
    }

    public static final int FNAME_FIELD_NUMBER = 2;
    private java.lang.String fName_;
    /**
     * <code>optional string fName = 2;</code>
     */
    public java.lang.String getFName() {
      return fName_;
    }
    /**
     * <code>optional string fName = 2;</code>
     */
    public com.google.protobuf.ByteString
        getFNameBytes() {
      // Encodes fName_ anew on each call rather than caching the bytes, so every call pays for a
      // fresh encode. "a.jpg" gives 5 bytes, while "é.jpg" gives 6 because é takes two UTF-8
      // bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(fName_);
    }
    /**
     * <code>optional string fName = 2;</code>
     */
    private void setFName(
        java.lang.String value) {
      // Null is rejected up front because every later read of fName_ assumes a non-null String;
      // clearFName is the way to reset the field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      fName_ = value;
    }
    /**
     * <code>optional string fName = 2;</code>
     */
    private void clearFName() {
      
      // getDefaultInstance() was built by the private constructor, so this restores the empty
      // string, which writeTo then leaves off the wire.
      fName_ = getDefaultInstance().getFName();
    }
    /**
     * <code>optional string fName = 2;</code>
     */
    private void setFNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws on byte sequences that are not valid UTF-8, before decoding. fName_ therefore never
  // holds replacement characters that a lossy decode would have produced. Every other Bytes setter
  // in this holder applies the same check.
  checkByteStringIsUtf8(value);
      
      fName_ = value.toStringUtf8();
    }

    public static final int SIZE_FIELD_NUMBER = 3;
    /**
     * A signed 32-bit value: nothing above 2,147,483,647 fits. It is written only when it is not
     * 0, so a size of 0 and an absent size look the same to a reader.
     */
    private int size_;
    /**
     * <code>optional int32 size = 3;</code>
     */
    public int getSize() {
      return size_;
    }
    /**
     * <code>optional int32 size = 3;</code>
     */
    private void setSize(int value) {
      
      // No check ties size to the length of part; the two are set independently, and either can be
      // sent without the other.
      size_ = value;
    }
    /**
     * <code>optional int32 size = 3;</code>
     */
    private void clearSize() {
      
      size_ = 0;
    }

    public static final int PART_FIELD_NUMBER = 4;
    /**
     * The payload is an immutable ByteString, so getPart can return the stored object without
     * copying it, and a caller cannot alter it afterwards.
     */
    private com.google.protobuf.ByteString part_;
    /**
     * <code>optional bytes part = 4;</code>
     */
    public com.google.protobuf.ByteString getPart() {
      return part_;
    }
    /**
     * <code>optional bytes part = 4;</code>
     */
    private void setPart(com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      part_ = value;
    }
    /**
     * <code>optional bytes part = 4;</code>
     */
    private void clearPart() {
      
      // Resets to ByteString.EMPTY, the value the default instance's constructor set; afterwards
      // field 4 is not written at all.
      part_ = getDefaultInstance().getPart();
    }

    public static final int STATE_FIELD_NUMBER = 5;
    private int state_;
    /**
     * <code>optional int32 state = 5;</code>
     */
    public int getState() {
      // No code in this holder gives meaning to the values of state. A state of 0 is never
      // written, so readers see 0 for both an explicit 0 and an absent field.
      return state_;
    }
    /**
     * <code>optional int32 state = 5;</code>
     */
    private void setState(int value) {
      
      state_ = value;
    }
    /**
     * <code>optional int32 state = 5;</code>
     */
    private void clearState() {
      
      state_ = 0;
    }

    public static final int INDEX_FIELD_NUMBER = 6;
    /**
     * Like every int32 field here, index travels as a varint. 0 is left out, 1 to 127 take one
     * byte after the tag, and 128 to 16,383 take two.
     */
    private int index_;
    /**
     * <code>optional int32 index = 6;</code>
     */
    public int getIndex() {
      return index_;
    }
    /**
     * <code>optional int32 index = 6;</code>
     */
    private void setIndex(int value) {
      
      index_ = value;
    }
    /**
     * <code>optional int32 index = 6;</code>
     */
    private void clearIndex() {
      
      index_ = 0;
    }

    public static final int AUTHLABEL_FIELD_NUMBER = 7;
    /**
     * Kept as a decoded String; the Bytes getter and setter convert through UTF-8 on every call
     * instead of storing a byte form.
     */
    private java.lang.String authLabel_;
    /**
     * <code>optional string authLabel = 7;</code>
     */
    public java.lang.String getAuthLabel() {
      return authLabel_;
    }
    /**
     * <code>optional string authLabel = 7;</code>
     */
    public com.google.protobuf.ByteString
        getAuthLabelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(authLabel_);
    }
    /**
     * <code>optional string authLabel = 7;</code>
     */
    private void setAuthLabel(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      authLabel_ = value;
    }
    /**
     * <code>optional string authLabel = 7;</code>
     */
    private void clearAuthLabel() {
      
      authLabel_ = getDefaultInstance().getAuthLabel();
    }
    /**
     * <code>optional string authLabel = 7;</code>
     */
    private void setAuthLabelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      authLabel_ = value.toStringUtf8();
    }

    public static final int ISTHUMB_FIELD_NUMBER = 8;
    /**
     * Each of the three boolean flags is written only when true, as its tag byte plus the single
     * byte 01. A true flag therefore costs 2 bytes and a false one costs nothing.
     */
    private boolean isThumb_;
    /**
     * <code>optional bool isThumb = 8;</code>
     */
    public boolean getIsThumb() {
      return isThumb_;
    }
    /**
     * <code>optional bool isThumb = 8;</code>
     */
    private void setIsThumb(boolean value) {
      
      isThumb_ = value;
    }
    /**
     * <code>optional bool isThumb = 8;</code>
     */
    private void clearIsThumb() {
      
      isThumb_ = false;
    }

    public static final int ISCONTINUE_FIELD_NUMBER = 9;
    private boolean isContinue_;
    /**
     * <code>optional bool isContinue = 9;</code>
     */
    public boolean getIsContinue() {
      return isContinue_;
    }
    /**
     * <code>optional bool isContinue = 9;</code>
     */
    private void setIsContinue(boolean value) {
      
      // Setting false has the same effect as clearIsContinue: both leave field 9 off the wire.
      isContinue_ = value;
    }
    /**
     * <code>optional bool isContinue = 9;</code>
     */
    private void clearIsContinue() {
      
      isContinue_ = false;
    }

    public static final int ISLAST_FIELD_NUMBER = 10;
    private boolean isLast_;
    /**
     * <code>optional bool isLast = 10;</code>
     */
    public boolean getIsLast() {
      return isLast_;
    }
    /**
     * <code>optional bool isLast = 10;</code>
     */
    private void setIsLast(boolean value) {
      
      isLast_ = value;
    }
    /**
     * <code>optional bool isLast = 10;</code>
     */
    private void clearIsLast() {
      
      isLast_ = false;
    }

    public static final int DURATION_FIELD_NUMBER = 11;
    /**
     * duration is held as text, not a number. No code here parses or checks its format, and an
     * empty string is not written.
     */
    private java.lang.String duration_;
    /**
     * <code>optional string duration = 11;</code>
     */
    public java.lang.String getDuration() {
      return duration_;
    }
    /**
     * <code>optional string duration = 11;</code>
     */
    public com.google.protobuf.ByteString
        getDurationBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(duration_);
    }
    /**
     * <code>optional string duration = 11;</code>
     */
    private void setDuration(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      duration_ = value;
    }
    /**
     * <code>optional string duration = 11;</code>
     */
    private void clearDuration() {
      
      duration_ = getDefaultInstance().getDuration();
    }
    /**
     * <code>optional string duration = 11;</code>
     */
    private void setDurationBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      duration_ = value.toStringUtf8();
    }

    public static final int WAVE_FIELD_NUMBER = 12;
    /**
     * Like duration, wave is stored as free text. Its content is neither parsed nor limited in
     * length here; only valid UTF-8 is required.
     */
    private java.lang.String wave_;
    /**
     * <code>optional string wave = 12;</code>
     */
    public java.lang.String getWave() {
      return wave_;
    }
    /**
     * <code>optional string wave = 12;</code>
     */
    public com.google.protobuf.ByteString
        getWaveBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(wave_);
    }
    /**
     * <code>optional string wave = 12;</code>
     */
    private void setWave(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      wave_ = value;
    }
    /**
     * <code>optional string wave = 12;</code>
     */
    private void clearWave() {
      
      wave_ = getDefaultInstance().getWave();
    }
    /**
     * <code>optional string wave = 12;</code>
     */
    private void setWaveBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      wave_ = value.toStringUtf8();
    }

    /**
     * Writes the fields in ascending field-number order and skips each one at its default (0,
     * false or empty). With only uid 7 and isLast true, the output is the 4 bytes 08 07 50 01. Tag
     * 0x08 is field 1 as a varint, and tag 0x50 is field 10 as a varint.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!fName_.isEmpty()) {
        // writeString emits tag 0x12, then the UTF-8 byte length as a varint, then the bytes.
        // "a.jpg" becomes 7 bytes in all.
        output.writeString(2, getFName());
      }
      if (size_ != 0) {
        output.writeInt32(3, size_);
      }
      if (!part_.isEmpty()) {
        // Emits tag 0x22, then the length, then the raw bytes. A 1000-byte part takes 1 + 2 + 1000
        // = 1003 bytes, because 1000 needs a two-byte varint.
        output.writeBytes(4, part_);
      }
      if (state_ != 0) {
        output.writeInt32(5, state_);
      }
      if (index_ != 0) {
        output.writeInt32(6, index_);
      }
      if (!authLabel_.isEmpty()) {
        output.writeString(7, getAuthLabel());
      }
      if (isThumb_ != false) {
        output.writeBool(8, isThumb_);
      }
      if (isContinue_ != false) {
        output.writeBool(9, isContinue_);
      }
      if (isLast_ != false) {
        output.writeBool(10, isLast_);
      }
      if (!duration_.isEmpty()) {
        output.writeString(11, getDuration());
      }
      if (!wave_.isEmpty()) {
        output.writeString(12, getWave());
      }
    }

    /**
     * Returns the encoded length in bytes and mirrors writeTo field for field. A field added to
     * one method but not the other makes callers size buffers wrongly and produce truncated or
     * padded output.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // memoizedSerializedSize holds -1 until the first call. After that, the stored sum is
      // returned without recomputing, so it reflects the fields as they stood at that first call.
      if (size != -1) return size;

      // Worked example: uid 7, fName "a.jpg", size 1000, a 1000-byte part, index 2 and isLast true
      // sum to 2 + 7 + 3 + 1003 + 2 + 2 = 1019 bytes. Every tag takes one byte because all field
      // numbers here are below 16.
      size = 0;
      if (uid_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, uid_);
      }
      if (!fName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getFName());
      }
      if (size_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, size_);
      }
      if (!part_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, part_);
      }
      if (state_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, state_);
      }
      if (index_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, index_);
      }
      if (!authLabel_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getAuthLabel());
      }
      if (isThumb_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(8, isThumb_);
      }
      if (isContinue_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(9, isContinue_);
      }
      if (isLast_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(10, isLast_);
      }
      if (!duration_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getDuration());
      }
      if (!wave_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(12, getWave());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole ByteString as one UpPart. Malformed input, including a string field that is
     * not valid UTF-8, throws InvalidProtocolBufferException. Field numbers this message does not
     * know are skipped and dropped.
     */
    public static srv.upload.Upload.UpPart parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * With no extensions declared, the registry has nothing to look up, and the result matches the
     * overload without it.
     */
    public static srv.upload.Upload.UpPart parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the entire array as one message. A truncated array fails with
     * InvalidProtocolBufferException rather than returning a partial part.
     */
    public static srv.upload.Upload.UpPart parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.UpPart parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message, so the stream must hold nothing after this
     * part. Use parseDelimitedFrom to read several parts from one stream.
     */
    public static srv.upload.Upload.UpPart parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.UpPart parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so consecutive parts
     * can share one stream. A part of 1019 bytes is preceded by the two-byte varint for 1019.
     */
    public static srv.upload.Upload.UpPart parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.UpPart parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream up to its end or its current limit, continuing from
     * wherever that stream is positioned.
     */
    public static srv.upload.Upload.UpPart parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.UpPart parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the shared default instance. The builder's first setter runs copyOnWrite, which
     * swaps in a private copy, so DEFAULT_INSTANCE itself is never modified.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype by merging it into an empty builder. Every field the prototype holds at
     * a non-default value is carried over. Fields at 0, false or empty stay at those same
     * defaults, so the copy matches the prototype.
     */
    public static Builder newBuilder(srv.upload.Upload.UpPart prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * One chunk of a file streamed to UploadFile, UploadPicture, UploadSound or Upload1File.
     * </pre>
     *
     * Protobuf type {@code srv.upload.UpPart}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.UpPart, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.UpPart)
        srv.upload.Upload.UpPartOrBuilder {
      // Construct using srv.upload.Upload.UpPart.newBuilder()
      private Builder() {
        // The builder starts over DEFAULT_INSTANCE, so reading any field before a setter runs
        // returns its default.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 uid = 1;</code>
       */
      public int getUid() {
        // Builder getters read the current instance directly and never copy it; only setters and
        // clearers trigger a copy.
        return instance.getUid();
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder setUid(int value) {
        // copyOnWrite gives the builder its own instance before any change. A message already
        // returned by build() therefore keeps its values when the same builder is reused. Every
        // setter and clearer below begins with this call.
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
       * <code>optional string fName = 2;</code>
       */
      public java.lang.String getFName() {
        return instance.getFName();
      }
      /**
       * <code>optional string fName = 2;</code>
       */
      public com.google.protobuf.ByteString
          getFNameBytes() {
        return instance.getFNameBytes();
      }
      /**
       * <code>optional string fName = 2;</code>
       */
      public Builder setFName(
          java.lang.String value) {
        copyOnWrite();
        // A null value reaches the instance setter and throws NullPointerException there. By then
        // copyOnWrite has already run, but no field has changed.
        instance.setFName(value);
        return this;
      }
      /**
       * <code>optional string fName = 2;</code>
       */
      public Builder clearFName() {
        copyOnWrite();
        instance.clearFName();
        return this;
      }
      /**
       * <code>optional string fName = 2;</code>
       */
      public Builder setFNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // The instance setter rejects invalid UTF-8, so this call throws and the builder keeps its
        // earlier fName.
        instance.setFNameBytes(value);
        return this;
      }

      /**
       * <code>optional int32 size = 3;</code>
       */
      public int getSize() {
        return instance.getSize();
      }
      /**
       * <code>optional int32 size = 3;</code>
       */
      public Builder setSize(int value) {
        copyOnWrite();
        instance.setSize(value);
        return this;
      }
      /**
       * <code>optional int32 size = 3;</code>
       */
      public Builder clearSize() {
        copyOnWrite();
        instance.clearSize();
        return this;
      }

      /**
       * <code>optional bytes part = 4;</code>
       */
      public com.google.protobuf.ByteString getPart() {
        return instance.getPart();
      }
      /**
       * <code>optional bytes part = 4;</code>
       */
      public Builder setPart(com.google.protobuf.ByteString value) {
        copyOnWrite();
        // The ByteString is stored as given, without copying. Because ByteString is immutable, the
        // caller cannot change the payload after handing it over.
        instance.setPart(value);
        return this;
      }
      /**
       * <code>optional bytes part = 4;</code>
       */
      public Builder clearPart() {
        copyOnWrite();
        instance.clearPart();
        return this;
      }

      /**
       * <code>optional int32 state = 5;</code>
       */
      public int getState() {
        return instance.getState();
      }
      /**
       * <code>optional int32 state = 5;</code>
       */
      public Builder setState(int value) {
        copyOnWrite();
        // No range is enforced for state, index or size. Any int32, negative ones included, is
        // stored and sent as is.
        instance.setState(value);
        return this;
      }
      /**
       * <code>optional int32 state = 5;</code>
       */
      public Builder clearState() {
        copyOnWrite();
        instance.clearState();
        return this;
      }

      /**
       * <code>optional int32 index = 6;</code>
       */
      public int getIndex() {
        return instance.getIndex();
      }
      /**
       * <code>optional int32 index = 6;</code>
       */
      public Builder setIndex(int value) {
        copyOnWrite();
        instance.setIndex(value);
        return this;
      }
      /**
       * <code>optional int32 index = 6;</code>
       */
      public Builder clearIndex() {
        copyOnWrite();
        instance.clearIndex();
        return this;
      }

      /**
       * <code>optional string authLabel = 7;</code>
       */
      public java.lang.String getAuthLabel() {
        return instance.getAuthLabel();
      }
      /**
       * <code>optional string authLabel = 7;</code>
       */
      public com.google.protobuf.ByteString
          getAuthLabelBytes() {
        return instance.getAuthLabelBytes();
      }
      /**
       * <code>optional string authLabel = 7;</code>
       */
      public Builder setAuthLabel(
          java.lang.String value) {
        copyOnWrite();
        instance.setAuthLabel(value);
        return this;
      }
      /**
       * <code>optional string authLabel = 7;</code>
       */
      public Builder clearAuthLabel() {
        copyOnWrite();
        instance.clearAuthLabel();
        return this;
      }
      /**
       * <code>optional string authLabel = 7;</code>
       */
      public Builder setAuthLabelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAuthLabelBytes(value);
        return this;
      }

      /**
       * <code>optional bool isThumb = 8;</code>
       */
      public boolean getIsThumb() {
        return instance.getIsThumb();
      }
      /**
       * <code>optional bool isThumb = 8;</code>
       */
      public Builder setIsThumb(boolean value) {
        copyOnWrite();
        instance.setIsThumb(value);
        return this;
      }
      /**
       * <code>optional bool isThumb = 8;</code>
       */
      public Builder clearIsThumb() {
        copyOnWrite();
        instance.clearIsThumb();
        return this;
      }

      /**
       * <code>optional bool isContinue = 9;</code>
       */
      public boolean getIsContinue() {
        return instance.getIsContinue();
      }
      /**
       * <code>optional bool isContinue = 9;</code>
       */
      public Builder setIsContinue(boolean value) {
        copyOnWrite();
        instance.setIsContinue(value);
        return this;
      }
      /**
       * <code>optional bool isContinue = 9;</code>
       */
      public Builder clearIsContinue() {
        copyOnWrite();
        instance.clearIsContinue();
        return this;
      }

      /**
       * <code>optional bool isLast = 10;</code>
       */
      public boolean getIsLast() {
        return instance.getIsLast();
      }
      /**
       * <code>optional bool isLast = 10;</code>
       */
      public Builder setIsLast(boolean value) {
        copyOnWrite();
        // The flags are independent: nothing here stops isContinue and isLast from both being
        // true, or ties either of them to index.
        instance.setIsLast(value);
        return this;
      }
      /**
       * <code>optional bool isLast = 10;</code>
       */
      public Builder clearIsLast() {
        copyOnWrite();
        instance.clearIsLast();
        return this;
      }

      /**
       * <code>optional string duration = 11;</code>
       */
      public java.lang.String getDuration() {
        return instance.getDuration();
      }
      /**
       * <code>optional string duration = 11;</code>
       */
      public com.google.protobuf.ByteString
          getDurationBytes() {
        return instance.getDurationBytes();
      }
      /**
       * <code>optional string duration = 11;</code>
       */
      public Builder setDuration(
          java.lang.String value) {
        copyOnWrite();
        instance.setDuration(value);
        return this;
      }
      /**
       * <code>optional string duration = 11;</code>
       */
      public Builder clearDuration() {
        copyOnWrite();
        instance.clearDuration();
        return this;
      }
      /**
       * <code>optional string duration = 11;</code>
       */
      public Builder setDurationBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDurationBytes(value);
        return this;
      }

      /**
       * <code>optional string wave = 12;</code>
       */
      public java.lang.String getWave() {
        return instance.getWave();
      }
      /**
       * <code>optional string wave = 12;</code>
       */
      public com.google.protobuf.ByteString
          getWaveBytes() {
        return instance.getWaveBytes();
      }
      /**
       * <code>optional string wave = 12;</code>
       */
      public Builder setWave(
          java.lang.String value) {
        copyOnWrite();
        // Like every builder setter, returns this so calls can be chained, as in
        // newBuilder().setUid(7).setIsLast(true).build().
        instance.setWave(value);
        return this;
      }
      /**
       * <code>optional string wave = 12;</code>
       */
      public Builder clearWave() {
        copyOnWrite();
        instance.clearWave();
        return this;
      }
      /**
       * <code>optional string wave = 12;</code>
       */
      public Builder setWaveBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWaveBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.upload.UpPart)
    }
    /**
     * Single entry point through which the lite runtime asks for instances, builders, parsers,
     * merges and stream parsing. Each MethodToInvoke value selects one case, and a value not
     * listed falls out of the switch.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh instance with every field at its default. It is the target that parsing and
          // builder copies fill in.
          return new srv.upload.Upload.UpPart();
        }
        case IS_INITIALIZED: {
          // Answers with the default instance without inspecting any field, so every UpPart, even
          // an empty one, passes the initialization check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // UpPart has no repeated, map or message field, so there is nothing to freeze and the
          // case only returns.
          return null;
        }
        case NEW_BUILDER: {
          // Backs toBuilder and newBuilder; the new builder starts over DEFAULT_INSTANCE through
          // its private constructor.
          return new Builder();
        }
        case VISIT: {
          // Merges other into this one field at a time. For each field, the visitor receives
          // whether this side is set, this value, whether the other side is set, and the other
          // value, and returns the value to keep.
          Visitor visitor = (Visitor) arg0;
          srv.upload.Upload.UpPart other = (srv.upload.Upload.UpPart) arg1;
          // With a merging visitor, a non-default value in other wins. If this uid is 3 and other
          // uid is 9, the result is 9. If other uid is 0, it counts as unset and 3 stays.
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          fName_ = visitor.visitString(!fName_.isEmpty(), fName_,
              !other.fName_.isEmpty(), other.fName_);
          size_ = visitor.visitInt(size_ != 0, size_,
              other.size_ != 0, other.size_);
          part_ = visitor.visitByteString(part_ != com.google.protobuf.ByteString.EMPTY, part_,
              other.part_ != com.google.protobuf.ByteString.EMPTY, other.part_);
          state_ = visitor.visitInt(state_ != 0, state_,
              other.state_ != 0, other.state_);
          index_ = visitor.visitInt(index_ != 0, index_,
              other.index_ != 0, other.index_);
          authLabel_ = visitor.visitString(!authLabel_.isEmpty(), authLabel_,
              !other.authLabel_.isEmpty(), other.authLabel_);
          isThumb_ = visitor.visitBoolean(isThumb_ != false, isThumb_,
              other.isThumb_ != false, other.isThumb_);
          isContinue_ = visitor.visitBoolean(isContinue_ != false, isContinue_,
              other.isContinue_ != false, other.isContinue_);
          isLast_ = visitor.visitBoolean(isLast_ != false, isLast_,
              other.isLast_ != false, other.isLast_);
          duration_ = visitor.visitString(!duration_.isEmpty(), duration_,
              !other.duration_.isEmpty(), other.duration_);
          wave_ = visitor.visitString(!wave_.isEmpty(), wave_,
              !other.wave_.isEmpty(), other.wave_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          // Fills this instance from the input field by field. Fields already set keep their
          // values unless the input carries the same field. For a scalar field that appears twice,
          // the last value read wins: uid 3 then uid 4 leaves 4.
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of input, and the first case turns that into the end
              // of the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown field numbers, and known numbers arriving with an unexpected wire
                  // type, are skipped and lost. skipField returns false only on an end-group tag,
                  // which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint read as int32.
                case 8: {

                  uid_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), length-delimited.
                  // readStringRequireUtf8 throws on invalid UTF-8, which aborts the whole parse.
                  String s = input.readStringRequireUtf8();

                  fName_ = s;
                  break;
                }
                // Tags 24, 40 and 48 are fields 3, 5 and 6 with wire type 0, so each tag is the
                // field number times 8.
                case 24: {

                  size_ = input.readInt32();
                  break;
                }
                // Tag 34 is 4 << 3 | 2. readBytes takes the length prefix and then that many raw
                // bytes as the payload.
                case 34: {

                  part_ = input.readBytes();
                  break;
                }
                case 40: {

                  state_ = input.readInt32();
                  break;
                }
                case 48: {

                  index_ = input.readInt32();
                  break;
                }
                // Tag 58 is field 7 with wire type 2: 7 × 8 + 2.
                case 58: {
                  String s = input.readStringRequireUtf8();

                  authLabel_ = s;
                  break;
                }
                // Tags 64, 72 and 80 are fields 8, 9 and 10 as varints. readBool treats any
                // nonzero varint as true, so an encoded 2 also reads as true.
                case 64: {

                  isThumb_ = input.readBool();
                  break;
                }
                case 72: {

                  isContinue_ = input.readBool();
                  break;
                }
                case 80: {

                  isLast_ = input.readBool();
                  break;
                }
                // Tags 90 and 98 are fields 11 and 12 with wire type 2: 11 × 8 + 2 and 12 × 8 + 2.
                case 90: {
                  String s = input.readStringRequireUtf8();

                  duration_ = s;
                  break;
                }
                case 98: {
                  String s = input.readStringRequireUtf8();

                  wave_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so a parse failure leaves wrapped in a
            // RuntimeException. setUnfinishedMessage attaches this partly filled instance, which
            // keeps the fields read before the failure reachable.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is first turned into an InvalidProtocolBufferException
            // carrying the same message, then attached and wrapped the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached when MERGE_FROM_STREAM finishes, because that case ends without return or
        // break and falls through. The parsed values stay in this instance, and the call returns
        // the shared default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates the parser lazily with double-checked locking. The unlocked test skips the
          // lock once PARSER exists, and the test repeated under the class lock stops two threads
          // that both saw null from each creating one. Because PARSER is volatile, other threads
          // see the finished object.
          if (PARSER == null) {    synchronized (srv.upload.Upload.UpPart.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached by any MethodToInvoke value not listed above. MERGE_FROM_STREAM never gets here,
      // because it falls into the GET_DEFAULT_INSTANCE case.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.upload.UpPart)
    private static final srv.upload.Upload.UpPart DEFAULT_INSTANCE;
    static {
      // Created once when the class loads and frozen with makeImmutable. It serves as the
      // all-defaults message, the starting point of every builder and the template handed to the
      // parser.
      DEFAULT_INSTANCE = new UpPart();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.UpPart getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UpPart> PARSER;

    public static com.google.protobuf.Parser<UpPart> parser() {
      // Returns the same lazily built parser as the GET_PARSER case, by asking the default
      // instance through getParserForType.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by UpReply and its Builder. fid is its only field.
   */
  public interface UpReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.UpReply)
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
   * <pre>
   * The server's answer to an upload: the id of the stored file.
   * </pre>
   *
   * Protobuf type {@code srv.upload.UpReply}
   */
  public  static final class UpReply extends
      com.google.protobuf.GeneratedMessageLite<
          UpReply, UpReply.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.UpReply)
      UpReplyOrBuilder {
    /**
     * fid starts as "", so writeTo, getSerializedSize and the VISIT merge can call isEmpty without
     * a null check.
     */
    private UpReply() {
      fid_ = "";
    }
    public static final int FID_FIELD_NUMBER = 1;
    private java.lang.String fid_;
    /**
     * <code>optional string fid = 1;</code>
     */
    public java.lang.String getFid() {
      // An empty fid reads the same whether the sender set "" or left the field out, since an
      // empty string is never written; a reader cannot tell the two apart.
      return fid_;
    }
    /**
     * <code>optional string fid = 1;</code>
     */
    public com.google.protobuf.ByteString
        getFidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(fid_);
    }
    /**
     * <code>optional string fid = 1;</code>
     */
    private void setFid(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      fid_ = value;
    }
    /**
     * <code>optional string fid = 1;</code>
     */
    private void clearFid() {
      
      // Restores the empty string from the default instance, after which the reply encodes to zero
      // bytes.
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
  // Invalid UTF-8 throws here before decoding, so fid never holds text that a lossy decode
  // produced.
  checkByteStringIsUtf8(value);
      
      fid_ = value.toStringUtf8();
    }

    /**
     * Writes only field 1, and only when fid is non-empty. fid "abc" becomes the five bytes 0A 03
     * 61 62 63: tag 0x0A is field 1 with wire type 2, followed by length 3. An empty fid becomes
     * zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!fid_.isEmpty()) {
        output.writeString(1, getFid());
      }
    }

    /**
     * Cached like every size in this holder: -1 until first computed, then reused. For fid "abc"
     * the value is 1 + 1 + 3 = 5.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!fid_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getFid());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole ByteString as one reply. Zero bytes of input parse successfully to a reply
     * whose fid is "".
     */
    public static srv.upload.Upload.UpReply parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.UpReply parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.UpReply parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.UpReply parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end, so any bytes after the reply would be taken as more of its
     * fields.
     */
    public static srv.upload.Upload.UpReply parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.UpReply parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the reply. A five-byte reply is preceded by the single byte
     * 05.
     */
    public static srv.upload.Upload.UpReply parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.UpReply parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.UpReply parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.UpReply parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into an empty builder; a prototype with an empty fid yields a builder
     * whose fid is also empty.
     */
    public static Builder newBuilder(srv.upload.Upload.UpReply prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * The server's answer to an upload: the id of the stored file.
     * </pre>
     *
     * Protobuf type {@code srv.upload.UpReply}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.UpReply, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.UpReply)
        srv.upload.Upload.UpReplyOrBuilder {
      // Construct using srv.upload.Upload.UpReply.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string fid = 1;</code>
       */
      public java.lang.String getFid() {
        // Reads the builder's current instance without copying it.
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
        // Calls copyOnWrite first, so a previously built UpReply keeps its old fid.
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
        copyOnWrite();
        // Takes raw bytes for fid; the instance setter throws on invalid UTF-8 and on null.
        instance.setFidBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.upload.UpReply)
    }
    /**
     * Same dispatch as in UpPart, with a single string field to visit and parse.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new srv.upload.Upload.UpReply();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // UpReply has no repeated or map field, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          srv.upload.Upload.UpReply other = (srv.upload.Upload.UpReply) arg1;
          // With a merging visitor, a non-empty fid in other replaces this one. "a" merged with
          // "b" gives "b"; "a" merged with "" keeps "a".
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
              // Loops until readTag returns 0 at the end of input, or until skipField meets an
              // end-group tag.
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
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Any other tag, including field
                // 1 sent as a varint, goes to the default case and is dropped.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  fid_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the parse failure unchecked, with this partly read reply attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also the landing point of MERGE_FROM_STREAM, which falls through once the loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation as in UpPart, locked on UpReply.class.
          if (PARSER == null) {    synchronized (srv.upload.Upload.UpReply.class) {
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


    // @@protoc_insertion_point(class_scope:srv.upload.UpReply)
    private static final srv.upload.Upload.UpReply DEFAULT_INSTANCE;
    static {
      // The all-defaults reply, with fid "", frozen when the class loads.
      DEFAULT_INSTANCE = new UpReply();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.UpReply getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UpReply> PARSER;

    public static com.google.protobuf.Parser<UpReply> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by Auth and its Builder; label is its only field.
   */
  public interface AuthOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.Auth)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string label = 1;</code>
     */
    java.lang.String getLabel();
    /**
     * <code>optional string label = 1;</code>
     */
    com.google.protobuf.ByteString
        getLabelBytes();
  }
  /**
   * Protobuf type {@code srv.upload.Auth}
   */
  public  static final class Auth extends
      com.google.protobuf.GeneratedMessageLite<
          Auth, Auth.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.Auth)
      AuthOrBuilder {
    /**
     * label starts as "" so that isEmpty checks in writeTo and VISIT never meet null.
     */
    private Auth() {
      label_ = "";
    }
    public static final int LABEL_FIELD_NUMBER = 1;
    private java.lang.String label_;
    /**
     * <code>optional string label = 1;</code>
     */
    public java.lang.String getLabel() {
      // Returns "" for a label that was never set; scalar string fields carry no separate presence
      // flag.
      return label_;
    }
    /**
     * <code>optional string label = 1;</code>
     */
    public com.google.protobuf.ByteString
        getLabelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(label_);
    }
    /**
     * <code>optional string label = 1;</code>
     */
    private void setLabel(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      label_ = value;
    }
    /**
     * <code>optional string label = 1;</code>
     */
    private void clearLabel() {
      
      // Restores "" from the default instance, after which an Auth encodes to zero bytes on its
      // own.
      label_ = getDefaultInstance().getLabel();
    }
    /**
     * <code>optional string label = 1;</code>
     */
    private void setLabelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws on invalid UTF-8 before decoding, keeping label a faithful decode of the bytes given.
  checkByteStringIsUtf8(value);
      
      label_ = value.toStringUtf8();
    }

    /**
     * Writes label as field 1 when non-empty. An Auth with label "x" encodes as 0A 01 78, three
     * bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!label_.isEmpty()) {
        output.writeString(1, getLabel());
      }
    }

    /**
     * For label "x" the cached size is 1 + 1 + 1 = 3. PostAuthReq adds its own tag and length byte
     * around it when nesting.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!label_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getLabel());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses one Auth from a whole ByteString. PostAuthReq does not call this path for its nested
     * field; it reads Auth through readMessage with Auth.parser().
     */
    public static srv.upload.Upload.Auth parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.Auth parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.Auth parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.Auth parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.Auth parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Auth parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.Auth parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Auth parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.Auth parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Auth parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into an empty builder, carrying the label over when it is non-empty.
     */
    public static Builder newBuilder(srv.upload.Upload.Auth prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.upload.Auth}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.Auth, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.Auth)
        srv.upload.Upload.AuthOrBuilder {
      // Construct using srv.upload.Upload.Auth.newBuilder()
      private Builder() {
        // Starts over the frozen DEFAULT_INSTANCE and copies it on the first change.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string label = 1;</code>
       */
      public java.lang.String getLabel() {
        return instance.getLabel();
      }
      /**
       * <code>optional string label = 1;</code>
       */
      public com.google.protobuf.ByteString
          getLabelBytes() {
        return instance.getLabelBytes();
      }
      /**
       * <code>optional string label = 1;</code>
       */
      public Builder setLabel(
          java.lang.String value) {
        // Calls copyOnWrite first, so an Auth already placed in a PostAuthReq is not changed by
        // reusing this builder.
        copyOnWrite();
        instance.setLabel(value);
        return this;
      }
      /**
       * <code>optional string label = 1;</code>
       */
      public Builder clearLabel() {
        copyOnWrite();
        instance.clearLabel();
        return this;
      }
      /**
       * <code>optional string label = 1;</code>
       */
      public Builder setLabelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLabelBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.upload.Auth)
    }
    /**
     * Same dispatch as the other messages, for the single label field.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new srv.upload.Upload.Auth();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Auth has no repeated or map field, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          srv.upload.Upload.Auth other = (srv.upload.Upload.Auth) arg1;
          // A non-empty label in other replaces this one; an empty one leaves it alone.
          // PostAuthReq.mergeAuth relies on this rule.
          label_ = visitor.visitString(!label_.isEmpty(), label_,
              !other.label_.isEmpty(), other.label_);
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
                // Tag 10 is field 1 as a length-delimited string. A later occurrence of the same
                // tag overwrites the earlier label.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  label_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Failures leave as a RuntimeException carrying this partly read Auth.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Reached directly, and also by fall-through from MERGE_FROM_STREAM after the loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily creates one parser per class under a lock on Auth.class. Auth.parser() in
          // PostAuthReq's parse loop reuses this same instance.
          if (PARSER == null) {    synchronized (srv.upload.Upload.Auth.class) {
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


    // @@protoc_insertion_point(class_scope:srv.upload.Auth)
    private static final srv.upload.Upload.Auth DEFAULT_INSTANCE;
    static {
      // Frozen all-defaults Auth. PostAuthReq.getAuth returns it whenever no auth has been set.
      DEFAULT_INSTANCE = new Auth();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.Auth getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Auth> PARSER;

    /**
     * Returns the shared parser that PostAuthReq passes to readMessage for field 3.
     */
    public static com.google.protobuf.Parser<Auth> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read view shared by PostAuthReq and its Builder. For auth, hasAuth reports presence and
   * getAuth never returns null.
   */
  public interface PostAuthReqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.PostAuthReq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 uid = 1;</code>
     */
    int getUid();

    /**
     * <code>optional string oper = 2;</code>
     */
    java.lang.String getOper();
    /**
     * <code>optional string oper = 2;</code>
     */
    com.google.protobuf.ByteString
        getOperBytes();

    /**
     * <code>optional .srv.upload.Auth auth = 3;</code>
     */
    boolean hasAuth();
    /**
     * <code>optional .srv.upload.Auth auth = 3;</code>
     */
    srv.upload.Upload.Auth getAuth();
  }
  /**
   * <pre>
   * Asks for (and returns) the label that authorises a post.
   * </pre>
   *
   * Protobuf type {@code srv.upload.PostAuthReq}
   */
  public  static final class PostAuthReq extends
      com.google.protobuf.GeneratedMessageLite<
          PostAuthReq, PostAuthReq.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.PostAuthReq)
      PostAuthReqOrBuilder {
    /**
     * Only oper needs an explicit start value. auth_ stays null to mean "not set", and uid starts
     * at 0.
     */
    private PostAuthReq() {
      oper_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
    private int uid_;
    /**
     * <code>optional int32 uid = 1;</code>
     */
    public int getUid() {
      // Returns 0 both for an unset uid and for an explicit 0; writeTo omits either.
      return uid_;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void setUid(int value) {
      
      uid_ = value;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void clearUid() {
      
      uid_ = 0;
    }

    public static final int OPER_FIELD_NUMBER = 2;
    /**
     * oper is free text; no value of it is checked or interpreted in this holder.
     */
    private java.lang.String oper_;
    /**
     * <code>optional string oper = 2;</code>
     */
    public java.lang.String getOper() {
      return oper_;
    }
    /**
     * <code>optional string oper = 2;</code>
     */
    public com.google.protobuf.ByteString
        getOperBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(oper_);
    }
    /**
     * <code>optional string oper = 2;</code>
     */
    private void setOper(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      oper_ = value;
    }
    /**
     * <code>optional string oper = 2;</code>
     */
    private void clearOper() {
      
      oper_ = getDefaultInstance().getOper();
    }
    /**
     * <code>optional string oper = 2;</code>
     */
    private void setOperBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws on invalid UTF-8 before decoding, the same rule as every string field here.
  checkByteStringIsUtf8(value);
      
      oper_ = value.toStringUtf8();
    }

    public static final int AUTH_FIELD_NUMBER = 3;
    /**
     * Unlike the scalar fields, auth has real presence: null means absent, and any non-null Auth,
     * even an empty one, counts as present.
     */
    private srv.upload.Upload.Auth auth_;
    /**
     * <code>optional .srv.upload.Auth auth = 3;</code>
     */
    public boolean hasAuth() {
      // True for an empty Auth as well, so hasAuth distinguishes "set to an empty Auth" from
      // "never set".
      return auth_ != null;
    }
    /**
     * <code>optional .srv.upload.Auth auth = 3;</code>
     */
    public srv.upload.Upload.Auth getAuth() {
      // Substitutes the frozen default Auth for null, so callers can read getAuth().getLabel()
      // without a null check and get "" when auth is absent.
      return auth_ == null ? srv.upload.Upload.Auth.getDefaultInstance() : auth_;
    }
    /**
     * <code>optional .srv.upload.Auth auth = 3;</code>
     */
    private void setAuth(srv.upload.Upload.Auth value) {
      // Null is refused here; clearAuth is the way to mark auth as absent.
      if (value == null) {
        throw new NullPointerException();
      }
      auth_ = value;
      
      }
    /**
     * <code>optional .srv.upload.Auth auth = 3;</code>
     */
    private void setAuth(
        srv.upload.Upload.Auth.Builder builderForValue) {
      // Builds the given builder at call time. Later changes to that builder run copyOnWrite and
      // do not reach this field.
      auth_ = builderForValue.build();
      
    }
    /**
     * <code>optional .srv.upload.Auth auth = 3;</code>
     */
    private void mergeAuth(srv.upload.Upload.Auth value) {
      // Merges only when a real, non-default Auth is already present. Otherwise the incoming value
      // simply replaces the field.
      if (auth_ != null &&
          auth_ != srv.upload.Upload.Auth.getDefaultInstance()) {
        // Builds a new Auth holding the old label overlaid with the incoming one. Old label "a"
        // with incoming "b" gives "b"; with incoming "" it stays "a".
        auth_ =
          srv.upload.Upload.Auth.newBuilder(auth_).mergeFrom(value).buildPartial();
      } else {
        // With no auth present, the incoming object is stored as is, without copying.
        auth_ = value;
      }
      
    }
    /**
     * <code>optional .srv.upload.Auth auth = 3;</code>
     */
    private void clearAuth() {  auth_ = null;
      
    }

    /**
     * Writes uid, oper and auth in field order. uid 5, oper "up" and auth label "x" take 2 + 4 + 5
     * = 11 bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!oper_.isEmpty()) {
        output.writeString(2, getOper());
      }
      // Written whenever auth is non-null, even if it is empty. An empty Auth costs 2 bytes, tag
      // 0x1A plus length 0, so a reader still sees auth as present.
      if (auth_ != null) {
        output.writeMessage(3, getAuth());
      }
    }

    /**
     * Cached after the first call like the other messages. The nested Auth's size is computed
     * through its own cached getSerializedSize.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, uid_);
      }
      if (!oper_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getOper());
      }
      // computeMessageSize adds the tag and a length varint to the nested size: 1 + 1 + 3 = 5 for
      // label "x".
      if (auth_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getAuth());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses a whole ByteString. The nested auth is parsed in place through Auth.parser(), and its
     * failures surface as this message's failure.
     */
    public static srv.upload.Upload.PostAuthReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.PostAuthReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.PostAuthReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.PostAuthReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.PostAuthReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.PostAuthReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.PostAuthReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.PostAuthReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.PostAuthReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.PostAuthReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from DEFAULT_INSTANCE, whose auth is null, so hasAuth is false until one of the auth
     * setters runs.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(srv.upload.Upload.PostAuthReq prototype) {
      // Copying through merge keeps auth's presence: a prototype holding an empty Auth yields a
      // builder where hasAuth is true.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * Asks for (and returns) the label that authorises a post.
     * </pre>
     *
     * Protobuf type {@code srv.upload.PostAuthReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.PostAuthReq, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.PostAuthReq)
        srv.upload.Upload.PostAuthReqOrBuilder {
      // Construct using srv.upload.Upload.PostAuthReq.newBuilder()
      private Builder() {
        // The builder starts over the frozen default request and copies it on the first change.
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
       * <code>optional string oper = 2;</code>
       */
      public java.lang.String getOper() {
        return instance.getOper();
      }
      /**
       * <code>optional string oper = 2;</code>
       */
      public com.google.protobuf.ByteString
          getOperBytes() {
        return instance.getOperBytes();
      }
      /**
       * <code>optional string oper = 2;</code>
       */
      public Builder setOper(
          java.lang.String value) {
        copyOnWrite();
        instance.setOper(value);
        return this;
      }
      /**
       * <code>optional string oper = 2;</code>
       */
      public Builder clearOper() {
        copyOnWrite();
        instance.clearOper();
        return this;
      }
      /**
       * <code>optional string oper = 2;</code>
       */
      public Builder setOperBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOperBytes(value);
        return this;
      }

      /**
       * <code>optional .srv.upload.Auth auth = 3;</code>
       */
      public boolean hasAuth() {
        return instance.hasAuth();
      }
      /**
       * <code>optional .srv.upload.Auth auth = 3;</code>
       */
      public srv.upload.Upload.Auth getAuth() {
        // Returns the default Auth, not null, when no auth has been set on the builder.
        return instance.getAuth();
      }
      /**
       * <code>optional .srv.upload.Auth auth = 3;</code>
       */
      public Builder setAuth(srv.upload.Upload.Auth value) {
        copyOnWrite();
        // copyOnWrite runs before the null check in the instance setter, so a null value throws
        // without altering any field.
        instance.setAuth(value);
        return this;
        }
      /**
       * <code>optional .srv.upload.Auth auth = 3;</code>
       */
      public Builder setAuth(
          srv.upload.Upload.Auth.Builder builderForValue) {
        copyOnWrite();
        // The Auth builder is built at once; later edits to it do not reach this request.
        instance.setAuth(builderForValue);
        return this;
      }
      /**
       * <code>optional .srv.upload.Auth auth = 3;</code>
       */
      public Builder mergeAuth(srv.upload.Upload.Auth value) {
        copyOnWrite();
        // Overlays value on the current auth using the label rule of Auth's merge, or stores value
        // directly when no auth is set yet.
        instance.mergeAuth(value);
        return this;
      }
      /**
       * <code>optional .srv.upload.Auth auth = 3;</code>
       */
      public Builder clearAuth() {  copyOnWrite();
        // Afterwards hasAuth is false and writeTo leaves field 3 out entirely, unlike setting an
        // empty Auth, which still writes 2 bytes.
        instance.clearAuth();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.upload.PostAuthReq)
    }
    /**
     * Same dispatch as the other messages. Here the VISIT and parse paths also handle one nested
     * message field.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new srv.upload.Upload.PostAuthReq();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // PostAuthReq has no repeated or map field, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          srv.upload.Upload.PostAuthReq other = (srv.upload.Upload.PostAuthReq) arg1;
          // A non-zero uid and a non-empty oper in other replace this request's values; zero and
          // empty leave them alone.
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          oper_ = visitor.visitString(!oper_.isEmpty(), oper_,
              !other.oper_.isEmpty(), other.oper_);
          // visitMessage leaves this auth when other has none, takes other's when this has none,
          // and merges the two when both are present.
          auth_ = visitor.visitMessage(auth_, other.auth_);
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
                // Tags 8 and 18 are fields 1 and 2, read as an int32 varint and a UTF-8 string, as
                // in UpPart.
                case 8: {

                  uid_ = input.readInt32();
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  oper_ = s;
                  break;
                }
                // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), a length-delimited nested Auth.
                case 26: {
                  srv.upload.Upload.Auth.Builder subBuilder = null;
                  if (auth_ != null) {
                    // Keeps a builder over an Auth read earlier in the same input, so a repeated
                    // field 3 merges instead of replacing.
                    subBuilder = auth_.toBuilder();
                  }
                  // readMessage reads the length prefix and parses exactly that many bytes as an
                  // Auth with the shared Auth parser.
                  auth_ = input.readMessage(srv.upload.Upload.Auth.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    // Overlays the newly read Auth on the earlier one: labels "a" then "b" give
                    // "b", while "a" then "" keeps "a".
                    subBuilder.mergeFrom(auth_);
                    auth_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Parse failures, including those inside the nested Auth, leave wrapped with this
            // partly read request attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached when MERGE_FROM_STREAM's loop ends, since that case falls through; the
        // parsed request is this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation, locked on PostAuthReq.class.
          if (PARSER == null) {    synchronized (srv.upload.Upload.PostAuthReq.class) {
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


    // @@protoc_insertion_point(class_scope:srv.upload.PostAuthReq)
    private static final srv.upload.Upload.PostAuthReq DEFAULT_INSTANCE;
    static {
      // The all-defaults request: uid 0, oper "" and auth null, frozen when the class loads.
      DEFAULT_INSTANCE = new PostAuthReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.PostAuthReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PostAuthReq> PARSER;

    /**
     * Returns the shared parser built in the GET_PARSER case.
     */
    public static com.google.protobuf.Parser<PostAuthReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Declares no getters, because FileInfo has no fields to read.
   */
  public interface FileInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.FileInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.upload.FileInfo}
   */
  public  static final class FileInfo extends
      com.google.protobuf.GeneratedMessageLite<
          FileInfo, FileInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.FileInfo)
      FileInfoOrBuilder {
    /**
     * With no fields there is nothing to initialise; every FileInfo holds the same content as the
     * default instance.
     */
    private FileInfo() {
    }
    /**
     * Writes nothing, so every FileInfo encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always caches and returns 0, since no field contributes to the size.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Any well-formed input parses, and every field in it is skipped. The bytes 08 01 give a
     * FileInfo identical in content to the default, and re-encoding it gives zero bytes.
     */
    public static srv.upload.Upload.FileInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.FileInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.FileInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.FileInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.FileInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.FileInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.FileInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.FileInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.FileInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.FileInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging a prototype copies nothing, because there are no fields; the builder's result
     * matches any FileInfo.
     */
    public static Builder newBuilder(srv.upload.Upload.FileInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.upload.FileInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.FileInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.FileInfo)
        srv.upload.Upload.FileInfoOrBuilder {
      // Construct using srv.upload.Upload.FileInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.upload.FileInfo)
    }
    /**
     * Same dispatch as the other messages, with nothing to visit and nothing to keep while
     * parsing.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new srv.upload.Upload.FileInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No fields exist, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          srv.upload.Upload.FileInfo other = (srv.upload.Upload.FileInfo) arg1;
          // No field to merge, so VISIT returns this unchanged.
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
                // Every tag is skipped, so parsing only checks that the input is well formed and
                // then discards it.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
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
        // MERGE_FROM_STREAM falls through to here once readTag returns 0.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (srv.upload.Upload.FileInfo.class) {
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


    // @@protoc_insertion_point(class_scope:srv.upload.FileInfo)
    private static final srv.upload.Upload.FileInfo DEFAULT_INSTANCE;
    static {
      // Frozen once at class load; since FileInfo has no fields, this instance has the same
      // content as any other FileInfo.
      DEFAULT_INSTANCE = new FileInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.FileInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FileInfo> PARSER;

    public static com.google.protobuf.Parser<FileInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, because PageList declares no fields.
   */
  public interface PageListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.PageList)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.upload.PageList}
   */
  public  static final class PageList extends
      com.google.protobuf.GeneratedMessageLite<
          PageList, PageList.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.PageList)
      PageListOrBuilder {
    private PageList() {
    }
    /**
     * Writes nothing, whatever the instance, so a PageList contributes only its own tag and length
     * byte if it is ever nested elsewhere.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always 0; the -1 check still runs on each call before the cached 0 is returned.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    public static srv.upload.Upload.PageList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.PageList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * An empty byte array parses to a PageList, and so does any well-formed input, with all its
     * fields dropped.
     */
    public static srv.upload.Upload.PageList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.PageList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.PageList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.PageList parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * A length prefix of 0 followed by no bytes is a complete PageList on a shared stream.
     */
    public static srv.upload.Upload.PageList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.PageList parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.PageList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.PageList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder has no setters, so build() yields a PageList with the same content as the
     * default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(srv.upload.Upload.PageList prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.upload.PageList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.PageList, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.PageList)
        srv.upload.Upload.PageListOrBuilder {
      // Construct using srv.upload.Upload.PageList.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.upload.PageList)
    }
    /**
     * Same dispatch as the other messages, with no fields to handle.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new srv.upload.Upload.PageList();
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
          srv.upload.Upload.PageList other = (srv.upload.Upload.PageList) arg1;
          // Nothing to merge; VISIT returns this as is.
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
                // Skips each field until the end of input. skipField returns false only on an
                // end-group tag, which also stops the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Malformed input still fails even though nothing is kept, for example a length prefix
            // that runs past the end.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation, locked on PageList.class.
          if (PARSER == null) {    synchronized (srv.upload.Upload.PageList.class) {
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


    // @@protoc_insertion_point(class_scope:srv.upload.PageList)
    private static final srv.upload.Upload.PageList DEFAULT_INSTANCE;
    static {
      // The single frozen all-defaults PageList.
      DEFAULT_INSTANCE = new PageList();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.PageList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PageList> PARSER;

    public static com.google.protobuf.Parser<PageList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, because Entry declares no fields.
   */
  public interface EntryOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.Entry)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.upload.Entry}
   */
  public  static final class Entry extends
      com.google.protobuf.GeneratedMessageLite<
          Entry, Entry.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.Entry)
      EntryOrBuilder {
    private Entry() {
    }
    /**
     * Writes nothing; every Entry encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always caches and returns 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    public static srv.upload.Upload.Entry parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.Entry parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.Entry parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.Entry parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end and keeps none of the bytes read.
     */
    public static srv.upload.Upload.Entry parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Entry parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.Entry parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Entry parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.Entry parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Entry parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging a prototype copies nothing, since there are no fields.
     */
    public static Builder newBuilder(srv.upload.Upload.Entry prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.upload.Entry}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.Entry, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.Entry)
        srv.upload.Upload.EntryOrBuilder {
      // Construct using srv.upload.Upload.Entry.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.upload.Entry)
    }
    /**
     * Same dispatch as the other messages; no case reads or writes a field.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new srv.upload.Upload.Entry();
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
          srv.upload.Upload.Entry other = (srv.upload.Upload.Entry) arg1;
          // No field to merge; VISIT returns this.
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
                // Every tag, whatever its number, goes to this branch and is skipped.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps failures unchecked and attaches this empty instance.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation, locked on Entry.class.
          if (PARSER == null) {    synchronized (srv.upload.Upload.Entry.class) {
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


    // @@protoc_insertion_point(class_scope:srv.upload.Entry)
    private static final srv.upload.Upload.Entry DEFAULT_INSTANCE;
    static {
      // Frozen all-defaults Entry, created at class load.
      DEFAULT_INSTANCE = new Entry();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.Entry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Entry> PARSER;

    public static com.google.protobuf.Parser<Entry> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, because Response declares no fields.
   */
  public interface ResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.Response)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.upload.Response}
   */
  public  static final class Response extends
      com.google.protobuf.GeneratedMessageLite<
          Response, Response.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.Response)
      ResponseOrBuilder {
    private Response() {
    }
    /**
     * Writes nothing; a Response always encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always 0 after the first call caches it.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    public static srv.upload.Upload.Response parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.Response parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Zero input bytes, or any well-formed bytes, give a Response; nothing from them is kept.
     */
    public static srv.upload.Upload.Response parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.Response parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.Response parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Response parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.Response parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Response parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.Response parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.Response parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder has no setters, so build() only ever yields an empty Response.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(srv.upload.Upload.Response prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.upload.Response}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.Response, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.Response)
        srv.upload.Upload.ResponseOrBuilder {
      // Construct using srv.upload.Upload.Response.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.upload.Response)
    }
    /**
     * Same dispatch as the other messages, for a message without fields.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new srv.upload.Upload.Response();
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
          srv.upload.Upload.Response other = (srv.upload.Upload.Response) arg1;
          // Nothing to merge; VISIT returns this.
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
                  // Skips each field and ends at an end-group tag or at the end of input.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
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
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation, locked on Response.class.
          if (PARSER == null) {    synchronized (srv.upload.Upload.Response.class) {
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


    // @@protoc_insertion_point(class_scope:srv.upload.Response)
    private static final srv.upload.Upload.Response DEFAULT_INSTANCE;
    static {
      // Frozen all-defaults Response, built once at class load.
      DEFAULT_INSTANCE = new Response();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.Response getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Response> PARSER;

    public static com.google.protobuf.Parser<Response> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, because FileUploadResult declares no fields.
   */
  public interface FileUploadResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.upload.FileUploadResult)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.upload.FileUploadResult}
   */
  public  static final class FileUploadResult extends
      com.google.protobuf.GeneratedMessageLite<
          FileUploadResult, FileUploadResult.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.upload.FileUploadResult)
      FileUploadResultOrBuilder {
    private FileUploadResult() {
    }
    /**
     * Writes nothing, so a FileUploadResult always encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always caches and returns 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    public static srv.upload.Upload.FileUploadResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.FileUploadResult parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Parses any well-formed array by skipping every field in it; malformed input still throws
     * InvalidProtocolBufferException.
     */
    public static srv.upload.Upload.FileUploadResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.upload.Upload.FileUploadResult parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.upload.Upload.FileUploadResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.FileUploadResult parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.FileUploadResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.FileUploadResult parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.upload.Upload.FileUploadResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.upload.Upload.FileUploadResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging a prototype copies nothing, as there are no fields.
     */
    public static Builder newBuilder(srv.upload.Upload.FileUploadResult prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.upload.FileUploadResult}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.upload.Upload.FileUploadResult, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.upload.FileUploadResult)
        srv.upload.Upload.FileUploadResultOrBuilder {
      // Construct using srv.upload.Upload.FileUploadResult.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.upload.FileUploadResult)
    }
    /**
     * Same dispatch as the other messages, with nothing to visit and nothing to parse into.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new srv.upload.Upload.FileUploadResult();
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
          srv.upload.Upload.FileUploadResult other = (srv.upload.Upload.FileUploadResult) arg1;
          // No field to merge; VISIT returns this.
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
                  // Every tag is skipped and dropped; only the end-group and end-of-input
                  // conditions stop the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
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
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation, locked on FileUploadResult.class.
          if (PARSER == null) {    synchronized (srv.upload.Upload.FileUploadResult.class) {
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


    // @@protoc_insertion_point(class_scope:srv.upload.FileUploadResult)
    private static final srv.upload.Upload.FileUploadResult DEFAULT_INSTANCE;
    static {
      // Frozen all-defaults FileUploadResult, created when the class loads.
      DEFAULT_INSTANCE = new FileUploadResult();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.upload.Upload.FileUploadResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FileUploadResult> PARSER;

    /**
     * Returns the shared parser from the GET_PARSER case; it always yields an empty
     * FileUploadResult.
     */
    public static com.google.protobuf.Parser<FileUploadResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

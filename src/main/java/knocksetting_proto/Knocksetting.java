/*
 * Holds the three messages of the knock-knock settings exchange: KnockQAReq carries a uid and a
 * language, KnockQARes carries an int code and a list of QAText entries, and each QAText pairs a
 * sequence number with an answer text. Each message is a value object made through its nested
 * Builder, which copies its instance before a change once that instance has been built. Each
 * message writes the protobuf wire format in writeTo and reads it in the MERGE_FROM_STREAM case of
 * dynamicMethod. Fields left at zero or empty are not written and come back as the same defaults
 * on parsing, so a default message encodes to no bytes.
 */
package knocksetting_proto;

public final class Knocksetting {
  /**
   * Only the nested types are used, so the outer class is never instantiated.
   */
  private Knocksetting() {}
  /**
   * None of these messages declares extensions, so there is nothing to register and the body is
   * empty.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * The read side shared by KnockQAReq and its Builder, so code that only reads can accept either
   * one.
   */
  public interface KnockQAReqOrBuilder extends
      // @@protoc_insertion_point(interface_extends:knocksetting_proto.KnockQAReq)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 uid = 1;</code>
     */
    int getUid();

    /**
     * <code>optional string lang = 2;</code>
     */
    java.lang.String getLang();
    /**
     * <code>optional string lang = 2;</code>
     */
    com.google.protobuf.ByteString
        getLangBytes();
  }
  /**
   * Protobuf type {@code knocksetting_proto.KnockQAReq}
   */
  public  static final class KnockQAReq extends
      com.google.protobuf.GeneratedMessageLite<
          KnockQAReq, KnockQAReq.Builder> implements
      // @@protoc_insertion_point(message_implements:knocksetting_proto.KnockQAReq)
      KnockQAReqOrBuilder {
    /**
     * A new instance starts with uid 0 and an empty lang, the same values a parse leaves in place
     * when a field is absent from the input.
     */
    private KnockQAReq() {
      lang_ = "";
    }
    /**
     * The field number goes into the wire tag, shifted left by three bits with the wire type in
     * the low three bits.
     */
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * Zero cannot be told apart from unset: writeTo skips it and a merge does not copy it over
     * another value.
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
      
      // Private: outside code changes a message only through the Builder, which calls copyOnWrite
      // first.
      uid_ = value;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void clearUid() {
      
      uid_ = 0;
    }

    public static final int LANG_FIELD_NUMBER = 2;
    /**
     * Never null, because the constructor sets it and both setters refuse null before storing; the
     * isEmpty checks in writeTo, getSerializedSize and VISIT depend on that.
     */
    private java.lang.String lang_;
    /**
     * <code>optional string lang = 2;</code>
     */
    public java.lang.String getLang() {
      return lang_;
    }
    /**
     * <code>optional string lang = 2;</code>
     */
    public com.google.protobuf.ByteString
        getLangBytes() {
      // Encodes lang_ into a new ByteString on each call; nothing is cached, so repeated calls
      // repeat the UTF-8 encoding.
      return com.google.protobuf.ByteString.copyFromUtf8(lang_);
    }
    /**
     * <code>optional string lang = 2;</code>
     */
    private void setLang(
        java.lang.String value) {
      // Null fails fast with NullPointerException and lang_ keeps its old value.
      if (value == null) {
    throw new NullPointerException();
  }
  
      lang_ = value;
    }
    /**
     * <code>optional string lang = 2;</code>
     */
    private void clearLang() {
      
      // Takes the value the private constructor gave the default instance, which is frozen in the
      // static block and does not change afterwards.
      lang_ = getDefaultInstance().getLang();
    }
    /**
     * <code>optional string lang = 2;</code>
     */
    private void setLangBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, before lang_ is touched,
  // so lang_ only ever holds text that the bytes decode to exactly.
  checkByteStringIsUtf8(value);
      
      lang_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Field 1 is written only when non-zero and field 2 only when non-empty, term by term as in
      // getSerializedSize; e.g. uid 5 with lang "en" writes tag 8, the varint 5, tag 18, length 2
      // and the two characters, six bytes in all.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!lang_.isEmpty()) {
        output.writeString(2, getLang());
      }
    }

    public int getSerializedSize() {
      // -1 marks a size not yet computed; after the first call the stored size is returned as is,
      // which stays correct because a built message is not changed afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        // computeInt32Size counts the one-byte tag plus the varint; a negative uid is
        // sign-extended to 64 bits and takes ten varint bytes, eleven in all.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, uid_);
      }
      if (!lang_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getLang());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The parseFrom overloads differ only in the input type and in whether an
     * ExtensionRegistryLite is passed; MERGE_FROM_STREAM reads the registry into a local but this
     * message never passes it on. Malformed input surfaces as InvalidProtocolBufferException.
     */
    public static knocksetting_proto.Knocksetting.KnockQAReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static knocksetting_proto.Knocksetting.KnockQAReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.KnockQAReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static knocksetting_proto.Knocksetting.KnockQAReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.KnockQAReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.KnockQAReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * follow one another on one stream; returns null when the stream is already at its end.
     */
    public static knocksetting_proto.Knocksetting.KnockQAReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.KnockQAReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.KnockQAReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.KnockQAReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * With a prototype, mergeFrom copies each of its fields that is non-zero or non-empty; the
     * others stay at the same defaults, so the builder starts as an exact copy.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(knocksetting_proto.Knocksetting.KnockQAReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code knocksetting_proto.KnockQAReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          knocksetting_proto.Knocksetting.KnockQAReq, Builder> implements
        // @@protoc_insertion_point(builder_implements:knocksetting_proto.KnockQAReq)
        knocksetting_proto.Knocksetting.KnockQAReqOrBuilder {
      // Construct using knocksetting_proto.Knocksetting.KnockQAReq.newBuilder()
      private Builder() {
        // Private, so a builder comes only from newBuilder, toBuilder or the NEW_BUILDER case of
        // dynamicMethod.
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
        // copyOnWrite runs before each change, so a message already returned by build() keeps its
        // values when the builder is changed further.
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
       * <code>optional string lang = 2;</code>
       */
      public java.lang.String getLang() {
        return instance.getLang();
      }
      /**
       * <code>optional string lang = 2;</code>
       */
      public com.google.protobuf.ByteString
          getLangBytes() {
        return instance.getLangBytes();
      }
      /**
       * <code>optional string lang = 2;</code>
       */
      public Builder setLang(
          java.lang.String value) {
        copyOnWrite();
        // A null value still fails here, in the message's private setLang, after the copy has been
        // made.
        instance.setLang(value);
        return this;
      }
      /**
       * <code>optional string lang = 2;</code>
       */
      public Builder clearLang() {
        copyOnWrite();
        instance.clearLang();
        return this;
      }
      /**
       * <code>optional string lang = 2;</code>
       */
      public Builder setLangBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 fails in the message's setter after copyOnWrite, so the builder's lang
        // keeps its previous value.
        instance.setLangBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:knocksetting_proto.KnockQAReq)
    }
    /**
     * The single entry point through which GeneratedMessageLite reaches this type's own behaviour;
     * arg0 and arg1 mean something different in each case, and a case not listed ends in
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new knocksetting_proto.Knocksetting.KnockQAReq();
        }
        case IS_INITIALIZED: {
          // No field is required, so there is nothing to check: a non-null object is returned
          // unconditionally.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // An int and a String cannot be changed from outside, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor picks each resulting value; for a merge, a field set in other replaces
          // this one and an unset one leaves it alone, e.g. merging {uid 7} into {uid 3, lang
          // "de"} gives {uid 7, lang "de"}.
          Visitor visitor = (Visitor) arg0;
          knocksetting_proto.Knocksetting.KnockQAReq other = (knocksetting_proto.Knocksetting.KnockQAReq) arg1;
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          lang_ = visitor.visitString(!lang_.isEmpty(), lang_,
              !other.lang_.isEmpty(), other.lang_);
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
              // Reads tags until readTag returns 0, at the end of the input or at the end of the
              // length-limited region of an enclosing message.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown field numbers, and known numbers sent with another wire type, are
                // skipped and dropped; e.g. tag 10, field 1 sent as length-delimited, misses case
                // 8 and lands here. skipField returns false on an end-group tag, which also stops
                // the loop.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 is field 1 as a varint, 1 << 3 | 0; if the field occurs twice, the later
                // value overwrites the earlier one.
                case 8: {

                  uid_ = input.readInt32();
                  break;
                }
                // Tag 18 is field 2 length-delimited, 2 << 3 | 2; readStringRequireUtf8 rejects
                // invalid UTF-8 instead of replacing the bad bytes.
                case 18: {
                  String s = input.readStringRequireUtf8();

                  lang_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error is wrapped in a
            // RuntimeException, with the partly filled message attached through
            // setUnfinishedMessage.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain I/O failure is first turned into an InvalidProtocolBufferException, so both
            // failures reach the caller in the same form.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so after its loop control falls into this
        // case and returns DEFAULT_INSTANCE; the parsed values are in this instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Creates one parser for the type on first use, under the class lock with a second
          // check, so concurrent first calls share a single parser; PARSER is volatile, so the
          // unlocked read sees a fully built object.
          if (PARSER == null) {    synchronized (knocksetting_proto.Knocksetting.KnockQAReq.class) {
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


    // @@protoc_insertion_point(class_scope:knocksetting_proto.KnockQAReq)
    private static final knocksetting_proto.Knocksetting.KnockQAReq DEFAULT_INSTANCE;
    static {
      // Created once and frozen; it backs getDefaultInstance, every parseFrom and every
      // newBuilder, and clearLang reads its lang.
      DEFAULT_INSTANCE = new KnockQAReq();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static knocksetting_proto.Knocksetting.KnockQAReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<KnockQAReq> PARSER;

    public static com.google.protobuf.Parser<KnockQAReq> parser() {
      // Returns the same object the GET_PARSER case hands out, reached through getParserForType on
      // the default instance.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The read side shared by QAText and its Builder.
   */
  public interface QATextOrBuilder extends
      // @@protoc_insertion_point(interface_extends:knocksetting_proto.QAText)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 seq = 1;</code>
     */
    int getSeq();

    /**
     * <code>optional string answer = 2;</code>
     */
    java.lang.String getAnswer();
    /**
     * <code>optional string answer = 2;</code>
     */
    com.google.protobuf.ByteString
        getAnswerBytes();
  }
  /**
   * <pre>
   * One answered question of the knock-knock FAQ.
   * </pre>
   *
   * Protobuf type {@code knocksetting_proto.QAText}
   */
  public  static final class QAText extends
      com.google.protobuf.GeneratedMessageLite<
          QAText, QAText.Builder> implements
      // @@protoc_insertion_point(message_implements:knocksetting_proto.QAText)
      QATextOrBuilder {
    /**
     * A new entry has seq 0 and an empty answer, which is also what a parse gives for an entry
     * record whose fields are absent.
     */
    private QAText() {
      answer_ = "";
    }
    public static final int SEQ_FIELD_NUMBER = 1;
    /**
     * Zero is never written, so an entry numbered 0 carries no field 1 and reads back as 0 through
     * the default.
     */
    private int seq_;
    /**
     * <code>optional int32 seq = 1;</code>
     */
    public int getSeq() {
      return seq_;
    }
    /**
     * <code>optional int32 seq = 1;</code>
     */
    private void setSeq(int value) {
      
      seq_ = value;
    }
    /**
     * <code>optional int32 seq = 1;</code>
     */
    private void clearSeq() {
      
      seq_ = 0;
    }

    public static final int ANSWER_FIELD_NUMBER = 2;
    private java.lang.String answer_;
    /**
     * <code>optional string answer = 2;</code>
     */
    public java.lang.String getAnswer() {
      return answer_;
    }
    /**
     * <code>optional string answer = 2;</code>
     */
    public com.google.protobuf.ByteString
        getAnswerBytes() {
      // Builds a new UTF-8 ByteString from answer_ on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(answer_);
    }
    /**
     * <code>optional string answer = 2;</code>
     */
    private void setAnswer(
        java.lang.String value) {
      // Null is refused before any change, so answer_ stays non-null for the isEmpty checks in
      // writeTo, getSerializedSize and VISIT.
      if (value == null) {
    throw new NullPointerException();
  }
  
      answer_ = value;
    }
    /**
     * <code>optional string answer = 2;</code>
     */
    private void clearAnswer() {
      
      // Restores the answer of the frozen default instance.
      answer_ = getDefaultInstance().getAnswer();
    }
    /**
     * <code>optional string answer = 2;</code>
     */
    private void setAnswerBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException on invalid UTF-8, leaving answer_ as it was.
  checkByteStringIsUtf8(value);
      
      answer_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // E.g. seq 3 with answer "ok" writes 2 + 4 = 6 bytes; an entry with both fields at default
      // writes nothing, yet as an element of KnockQARes it still costs its tag and a zero length
      // byte.
      if (seq_ != 0) {
        output.writeInt32(1, seq_);
      }
      if (!answer_.isEmpty()) {
        output.writeString(2, getAnswer());
      }
    }

    public int getSerializedSize() {
      // The size is computed once and then reused; -1 means it has not been computed yet.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (seq_ != 0) {
        // Seq values up to 127 fit in one varint byte, so such a seq costs 2 bytes with its tag;
        // 128 already needs 3.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, seq_);
      }
      if (!answer_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getAnswer());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * All parse overloads start from DEFAULT_INSTANCE; the registry is not used by this message's
     * MERGE_FROM_STREAM.
     */
    public static knocksetting_proto.Knocksetting.QAText parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static knocksetting_proto.Knocksetting.QAText parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.QAText parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static knocksetting_proto.Knocksetting.QAText parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.QAText parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.QAText parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message, so entries written one after another with a
     * length prefix can be read back one at a time.
     */
    public static knocksetting_proto.Knocksetting.QAText parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.QAText parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.QAText parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.QAText parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builders start from the default entry; newBuilder with a prototype copies its non-default
     * fields, which yields an exact copy.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(knocksetting_proto.Knocksetting.QAText prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * One answered question of the knock-knock FAQ.
     * </pre>
     *
     * Protobuf type {@code knocksetting_proto.QAText}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          knocksetting_proto.Knocksetting.QAText, Builder> implements
        // @@protoc_insertion_point(builder_implements:knocksetting_proto.QAText)
        knocksetting_proto.Knocksetting.QATextOrBuilder {
      // Construct using knocksetting_proto.Knocksetting.QAText.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 seq = 1;</code>
       */
      public int getSeq() {
        return instance.getSeq();
      }
      /**
       * <code>optional int32 seq = 1;</code>
       */
      public Builder setSeq(int value) {
        // Copies the instance first if build() has already handed it out, so built entries held
        // elsewhere, for example inside a KnockQARes, stay unchanged.
        copyOnWrite();
        instance.setSeq(value);
        return this;
      }
      /**
       * <code>optional int32 seq = 1;</code>
       */
      public Builder clearSeq() {
        copyOnWrite();
        instance.clearSeq();
        return this;
      }

      /**
       * <code>optional string answer = 2;</code>
       */
      public java.lang.String getAnswer() {
        return instance.getAnswer();
      }
      /**
       * <code>optional string answer = 2;</code>
       */
      public com.google.protobuf.ByteString
          getAnswerBytes() {
        return instance.getAnswerBytes();
      }
      /**
       * <code>optional string answer = 2;</code>
       */
      public Builder setAnswer(
          java.lang.String value) {
        copyOnWrite();
        instance.setAnswer(value);
        return this;
      }
      /**
       * <code>optional string answer = 2;</code>
       */
      public Builder clearAnswer() {
        copyOnWrite();
        instance.clearAnswer();
        return this;
      }
      /**
       * <code>optional string answer = 2;</code>
       */
      public Builder setAnswerBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAnswerBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:knocksetting_proto.QAText)
    }
    /**
     * Type-specific behaviour for GeneratedMessageLite; each case reads arg0 and arg1 in its own
     * way.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new knocksetting_proto.Knocksetting.QAText();
        }
        case IS_INITIALIZED: {
          // With no required fields, the entry always counts as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Both fields are immutable values, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          knocksetting_proto.Knocksetting.QAText other = (knocksetting_proto.Knocksetting.QAText) arg1;
          // E.g. merging {seq 0, answer "b"} into {seq 4, answer "a"} gives seq 4 and answer "b",
          // because a zero seq in other does not count as set.
          seq_ = visitor.visitInt(seq_ != 0, seq_,
              other.seq_ != 0, other.seq_);
          answer_ = visitor.visitString(!answer_.isEmpty(), answer_,
              !other.answer_.isEmpty(), other.answer_);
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
              // Inside KnockQARes parsing, the input is limited to this entry's length, so readTag
              // returns 0 at the entry's end and the loop stops there.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Fields this entry does not define are skipped and not kept, so re-serializing an
                // entry drops them.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8: field 1, varint.
                case 8: {

                  seq_ = input.readInt32();
                  break;
                }
                // Tag 18: field 2, length-delimited UTF-8 text; invalid UTF-8 ends the parse with
                // an error.
                case 18: {
                  String s = input.readStringRequireUtf8();

                  answer_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped so the checked exception can leave dynamicMethod, with the partial entry
            // attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are reported as InvalidProtocolBufferException too.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM after a successful read.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily created once per type, under the class lock with a second check.
          if (PARSER == null) {    synchronized (knocksetting_proto.Knocksetting.QAText.class) {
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


    // @@protoc_insertion_point(class_scope:knocksetting_proto.QAText)
    private static final knocksetting_proto.Knocksetting.QAText DEFAULT_INSTANCE;
    static {
      // The frozen default entry shared by getDefaultInstance, parsing, builders and clearAnswer.
      DEFAULT_INSTANCE = new QAText();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static knocksetting_proto.Knocksetting.QAText getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<QAText> PARSER;

    public static com.google.protobuf.Parser<QAText> parser() {
      // Same parser object as the GET_PARSER case returns.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * The read side shared by KnockQARes and its Builder; entries are read by index or as a whole
   * list.
   */
  public interface KnockQAResOrBuilder extends
      // @@protoc_insertion_point(interface_extends:knocksetting_proto.KnockQARes)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    java.util.List<knocksetting_proto.Knocksetting.QAText> 
        getTextsList();
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    knocksetting_proto.Knocksetting.QAText getTexts(int index);
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    int getTextsCount();
  }
  /**
   * Protobuf type {@code knocksetting_proto.KnockQARes}
   */
  public  static final class KnockQARes extends
      com.google.protobuf.GeneratedMessageLite<
          KnockQARes, KnockQARes.Builder> implements
      // @@protoc_insertion_point(message_implements:knocksetting_proto.KnockQARes)
      KnockQAResOrBuilder {
    /**
     * Starts with the shared empty list from emptyProtobufList, which is replaced by a mutable
     * copy before the first add, set or remove.
     */
    private KnockQARes() {
      texts_ = emptyProtobufList();
    }
    /**
     * Read and written only in VISIT, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Zero is not written, so a code of 0 and an absent code read back the same.
     */
    private int code_;
    /**
     * <code>optional int32 code = 1;</code>
     */
    public int getCode() {
      return code_;
    }
    /**
     * <code>optional int32 code = 1;</code>
     */
    private void setCode(int value) {
      
      code_ = value;
    }
    /**
     * <code>optional int32 code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0;
    }

    public static final int TEXTS_FIELD_NUMBER = 2;
    /**
     * Entries keep the order in which they were added or parsed; once MAKE_IMMUTABLE has run, the
     * list refuses changes.
     */
    private com.google.protobuf.Internal.ProtobufList<knocksetting_proto.Knocksetting.QAText> texts_;
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    public java.util.List<knocksetting_proto.Knocksetting.QAText> getTextsList() {
      // Hands out the backing list itself, not a copy; on a built message that list is frozen, so
      // it cannot be changed through this.
      return texts_;
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    public java.util.List<? extends knocksetting_proto.Knocksetting.QATextOrBuilder> 
        getTextsOrBuilderList() {
      return texts_;
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    public int getTextsCount() {
      // 0 for a response with no entries; nothing is counted twice.
      return texts_.size();
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    public knocksetting_proto.Knocksetting.QAText getTexts(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getTextsCount() - 1.
      return texts_.get(index);
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    public knocksetting_proto.Knocksetting.QATextOrBuilder getTextsOrBuilder(
        int index) {
      return texts_.get(index);
    }
    /**
     * isModifiable is false for the shared empty list and for a list frozen by MAKE_IMMUTABLE;
     * mutableCopy then gives this instance its own list, leaving the frozen one untouched.
     */
    private void ensureTextsIsMutable() {
      if (!texts_.isModifiable()) {
        texts_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(texts_);
       }
    }

    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void setTexts(
        int index, knocksetting_proto.Knocksetting.QAText value) {
      // Null entries are refused, so writeTo and getSerializedSize never meet a null element.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTextsIsMutable();
      texts_.set(index, value);
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void setTexts(
        int index, knocksetting_proto.Knocksetting.QAText.Builder builderForValue) {
      // The builder is built at this moment, so later changes to it do not reach the stored entry.
      ensureTextsIsMutable();
      texts_.set(index, builderForValue.build());
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void addTexts(knocksetting_proto.Knocksetting.QAText value) {
      // Appends at the end, after the existing entries.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTextsIsMutable();
      texts_.add(value);
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void addTexts(
        int index, knocksetting_proto.Knocksetting.QAText value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureTextsIsMutable();
      // The index may equal the size, which appends; a larger index throws
      // IndexOutOfBoundsException after the list has been made mutable.
      texts_.add(index, value);
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void addTexts(
        knocksetting_proto.Knocksetting.QAText.Builder builderForValue) {
      ensureTextsIsMutable();
      texts_.add(builderForValue.build());
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void addTexts(
        int index, knocksetting_proto.Knocksetting.QAText.Builder builderForValue) {
      ensureTextsIsMutable();
      texts_.add(index, builderForValue.build());
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void addAllTexts(
        java.lang.Iterable<? extends knocksetting_proto.Knocksetting.QAText> values) {
      ensureTextsIsMutable();
      // A null among the values makes this throw NullPointerException.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, texts_);
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void clearTexts() {
      // Replacing the list instead of clearing it in place works even when the current list is
      // frozen.
      texts_ = emptyProtobufList();
    }
    /**
     * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
     */
    private void removeTexts(int index) {
      // Later entries shift down by one; an index outside the list throws
      // IndexOutOfBoundsException.
      ensureTextsIsMutable();
      texts_.remove(index);
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A zero code writes nothing and neither does an empty list, so a default response is zero
      // bytes.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      // Each entry becomes its own field-2 record, in list order, which is the order the parser
      // appends them back in.
      for (int i = 0; i < texts_.size(); i++) {
        output.writeMessage(2, texts_.get(i));
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // -1 means not yet computed; the size is cached after the first call, which holds because a
      // built response, its list included, does not change.
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code_);
      }
      // computeMessageSize adds the tag, the length varint and the entry's own size; e.g. code 200
      // costs 3 bytes and an entry with seq 1 and answer "hi" costs 6 inside and 8 as a record, so
      // the response is 11 bytes.
      for (int i = 0; i < texts_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, texts_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parse overload starts from DEFAULT_INSTANCE; the registry is passed on to readMessage
     * for each entry.
     */
    public static knocksetting_proto.Knocksetting.KnockQARes parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static knocksetting_proto.Knocksetting.KnockQARes parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.KnockQARes parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static knocksetting_proto.Knocksetting.KnockQARes parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.KnockQARes parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.KnockQARes parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a length prefix first and stops there, so consecutive responses on one stream stay
     * separate; returns null at end of stream.
     */
    public static knocksetting_proto.Knocksetting.KnockQARes parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.KnockQARes parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static knocksetting_proto.Knocksetting.KnockQARes parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static knocksetting_proto.Knocksetting.KnockQARes parseFrom(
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
     * Merging the prototype into an empty builder copies a non-zero code and appends all of its
     * entries, so the builder starts as a copy.
     */
    public static Builder newBuilder(knocksetting_proto.Knocksetting.KnockQARes prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code knocksetting_proto.KnockQARes}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          knocksetting_proto.Knocksetting.KnockQARes, Builder> implements
        // @@protoc_insertion_point(builder_implements:knocksetting_proto.KnockQARes)
        knocksetting_proto.Knocksetting.KnockQAResOrBuilder {
      // Construct using knocksetting_proto.Knocksetting.KnockQARes.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 code = 1;</code>
       */
      public int getCode() {
        return instance.getCode();
      }
      /**
       * <code>optional int32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // Copies the instance first if it has already been built, so earlier results of build()
        // keep their code.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>optional int32 code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public java.util.List<knocksetting_proto.Knocksetting.QAText> getTextsList() {
        // The view is read-only, so the list can change only through the builder's own methods,
        // which call copyOnWrite first.
        return java.util.Collections.unmodifiableList(
            instance.getTextsList());
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public int getTextsCount() {
        return instance.getTextsCount();
      }/**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public knocksetting_proto.Knocksetting.QAText getTexts(int index) {
        return instance.getTexts(index);
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder setTexts(
          int index, knocksetting_proto.Knocksetting.QAText value) {
        // The replaced entry must exist: an index outside the list throws
        // IndexOutOfBoundsException.
        copyOnWrite();
        instance.setTexts(index, value);
        return this;
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder setTexts(
          int index, knocksetting_proto.Knocksetting.QAText.Builder builderForValue) {
        copyOnWrite();
        // Passes the builder through, and it is built inside the message's setTexts.
        instance.setTexts(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder addTexts(knocksetting_proto.Knocksetting.QAText value) {
        copyOnWrite();
        instance.addTexts(value);
        return this;
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder addTexts(
          int index, knocksetting_proto.Knocksetting.QAText value) {
        copyOnWrite();
        instance.addTexts(index, value);
        return this;
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder addTexts(
          knocksetting_proto.Knocksetting.QAText.Builder builderForValue) {
        // The entry is taken from the builder's current state.
        copyOnWrite();
        instance.addTexts(builderForValue);
        return this;
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder addTexts(
          int index, knocksetting_proto.Knocksetting.QAText.Builder builderForValue) {
        copyOnWrite();
        instance.addTexts(index, builderForValue);
        return this;
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder addAllTexts(
          java.lang.Iterable<? extends knocksetting_proto.Knocksetting.QAText> values) {
        copyOnWrite();
        // The values are added in the order the iterable yields them.
        instance.addAllTexts(values);
        return this;
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder clearTexts() {
        copyOnWrite();
        // Leaves code as it is; only the entries go.
        instance.clearTexts();
        return this;
      }
      /**
       * <code>repeated .knocksetting_proto.QAText texts = 2;</code>
       */
      public Builder removeTexts(int index) {
        copyOnWrite();
        // Copies first, so a response already built keeps the removed entry.
        instance.removeTexts(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:knocksetting_proto.KnockQARes)
    }
    /**
     * Type-specific behaviour for GeneratedMessageLite; unlike the other two messages, this one
     * has a list to freeze and to merge.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new knocksetting_proto.Knocksetting.KnockQARes();
        }
        case IS_INITIALIZED: {
          // No required fields, nested or direct, so the response always counts as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list, so a built response and every list obtained from it refuse changes;
          // the int needs no freezing.
          texts_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          knocksetting_proto.Knocksetting.KnockQARes other = (knocksetting_proto.Knocksetting.KnockQARes) arg1;
          code_ = visitor.visitInt(code_ != 0, code_,
              other.code_ != 0, other.code_);
          // For a merge, other's entries are appended after this one's, e.g. merging 2 entries
          // into 3 gives 5 in that order, while code follows the scalar rule, with a non-zero code
          // in other taking over.
          texts_= visitor.visitList(texts_, other.texts_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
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
              // Stops at readTag 0, which marks the end of the input.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Unknown or mistyped fields are skipped and dropped, as in the other two
                // messages.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Tag 8: field 1, varint; a repeated occurrence keeps the last value.
                  code_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Each tag-18 record is one entry, so the list grows by one per record; the
                  // shared empty or frozen list is first swapped for a mutable copy, as
                  // ensureTextsIsMutable does.
                  if (!texts_.isModifiable()) {
                    texts_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(texts_);
                  }
                  // readMessage limits QAText's parsing to the record's length prefix, so the
                  // nested loop sees readTag 0 at that boundary and parsing goes on here with the
                  // next tag.
                  texts_.add(
                      input.readMessage(knocksetting_proto.Knocksetting.QAText.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped so the checked exception can leave dynamicMethod; the partial response, with
            // the entries read so far, goes with it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // I/O errors are reported as InvalidProtocolBufferException as well.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM once its loop ends.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Created once per type, under the class lock with a second check, so concurrent first
          // calls share a single parser.
          if (PARSER == null) {    synchronized (knocksetting_proto.Knocksetting.KnockQARes.class) {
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


    // @@protoc_insertion_point(class_scope:knocksetting_proto.KnockQARes)
    private static final knocksetting_proto.Knocksetting.KnockQARes DEFAULT_INSTANCE;
    static {
      // Created once; makeImmutable runs the MAKE_IMMUTABLE case, freezing the empty list that
      // every new response starts from.
      DEFAULT_INSTANCE = new KnockQARes();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static knocksetting_proto.Knocksetting.KnockQARes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<KnockQARes> PARSER;

    /**
     * Same parser object as the GET_PARSER case returns, through the default instance.
     */
    public static com.google.protobuf.Parser<KnockQARes> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

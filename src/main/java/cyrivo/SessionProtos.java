/*
 * Message classes for a session exchange, built on the protobuf lite runtime. They cover codes,
 * peer and session details, items and item lists, credentials and credential lists, keys, device
 * and alias records, session events, and a status message that carries the SessionState enum. Each
 * message keeps its fields private and exposes only getters; changes go through its nested
 * Builder, which runs copyOnWrite before calling the private setters. Encoding runs through
 * writeTo and getSerializedSize, which skip fields holding their default value, while creation,
 * merging, stream parsing and parser access all pass through dynamicMethod, which the
 * GeneratedMessageLite base calls with an operation code. Each class builds one immutable default
 * instance in a static block and creates its parser lazily on first request, and both of these
 * seed every builder and parse.
 */
package cyrivo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Objects;

/**
 * Holder only: every message type, its OrBuilder interface and the SessionState enum are static
 * members, and the private constructor below stops the holder itself from being instantiated.
 */
public final class SessionProtos {
  private SessionProtos() {}
  /**
   * Nothing is added because no message here declares extensions, so the ExtensionRegistryLite
   * arguments accepted by the parse methods have nothing to look up for these types.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * CodeMessage carries a single int, code, as field 1. An instance is treated as unchangeable
   * once a builder or parser hands it out, and every change goes through Builder, whose setters
   * run copyOnWrite before calling the private setters below.
   */
  public  static final class CodeMessage extends
      com.google.protobuf.GeneratedMessageLite<
          CodeMessage, CodeMessage.Builder> implements
      CodeMessageOrBuilder {
    /**
     * Instances can only come from this class, its Builder or dynamicMethod; code_ starts at
     * Java's default 0, which is also the value writeTo treats as absent.
     */
    private CodeMessage() {
    }
    /**
     * Field 1 with varint encoding gives wire tag 1 << 3 | 0 = 8, which is the label matched in
     * MERGE_FROM_STREAM; changing this number without changing that label would make parsing skip
     * the field.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public int getCode() {
      return code_;
    }
    /**
     * Private, so only the nested Builder reaches it, and the Builder copies the instance first so
     * a message already returned by build() keeps its value.
     */
    private void setCode(int value) {
      code_ = value;
    }
    /**
     * After clearing, the message cannot be told apart from one whose code was never set, either
     * through getCode() or in the encoded bytes.
     */
    private void clearCode() {
      code_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // A field equal to 0 is left out entirely, so the default message encodes to zero bytes; a
      // parser that sees no tag 8 leaves code_ at 0, so the value still round-trips.
      if (code_ != 0) {
        // writeInt32 writes the tag and then a varint; negative values are sign-extended to 64
        // bits, so code_ = -1 takes 10 payload bytes plus the one tag byte.
        output.writeInt32(1, code_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSerializedSize is inherited from GeneratedMessageLite and -1 marks it as not yet
      // computed, so only the first call walks the fields and later calls return the stored
      // number.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        // Worked sizes: code_ = 150 needs one tag byte plus a two-byte varint, 3 bytes in all;
        // code_ = -1 needs 1 + 10 = 11 bytes.
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      // The stored size stays correct only while the fields do not change afterwards;
      // buffer-sizing callers such as toByteArray rely on it matching exactly what writeTo emits.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library as a prototype; the library
     * creates a fresh instance through NEW_MUTABLE_INSTANCE, fills it through MERGE_FROM_STREAM,
     * and reports malformed input as InvalidProtocolBufferException.
     */
    public static CodeMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is passed down unchanged to MERGE_FROM_STREAM; CodeMessage has no nested
     * messages or extensions, so nothing in its parse loop reads it.
     */
    public static CodeMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Every byte of the array is read as part of one message, so bytes after the last field are
     * taken as further tags rather than ignored.
     */
    public static CodeMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CodeMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the InputStream until it ends, so the stream must hold exactly one message; when
     * several share a stream, parseDelimitedFrom is the form that stops between them.
     */
    public static CodeMessage parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint byte count before the message and consumes only that many bytes, leaving
     * the rest of the stream for the next call; it returns null when the stream is already at its
     * end.
     */
    public static CodeMessage parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from the CodedInputStream's current position up to its end or its active limit, where
     * readTag reports 0.
     */
    public static CodeMessage parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the empty default instance yields a builder whose working copy has every field
     * at its default, here code 0.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype by merging it into a fresh builder; the merge takes every non-zero
     * value and the builder's other values are already zero, so the result matches the prototype
     * field for field.
     */
    public static Builder newBuilder(CodeMessage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder keeps a mutable CodeMessage in the inherited field instance; getters read that
     * object directly, and setters first replace it with a copy if build() has already returned
     * it.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CodeMessage, Builder> implements
        CodeMessageOrBuilder {
      /**
       * The base builder uses the default instance to create its first working instance through
       * NEW_MUTABLE_INSTANCE.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getCode() {
        // Reads the working instance, so it reflects every earlier setter called on this builder,
        // even before build().
        return instance.getCode();
      }
      public Builder setCode(int value) {
        // copyOnWrite swaps instance for a merged copy when this builder has already been built,
        // so a CodeMessage returned earlier keeps its value when the builder is reused; returning
        // this lets calls chain.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        // The same copy step runs before clearing, so clearing after build() does not reach the
        // message that build() returned.
        copyOnWrite();
        instance.clearCode();
        return this;
      }
    }

    /**
     * dynamicMethod is the single hook GeneratedMessageLite calls for creating, freezing, merging,
     * stream parsing, builder creation and parser access; method selects the operation and
     * arg0/arg1 carry its inputs, such as a visitor and another message, or a stream and a
     * registry.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A new instance with every field at its default; builders and parsers start from one of
          // these and fill it in.
          return new CodeMessage();
        }
        case IS_INITIALIZED: {
          // No field here is required, so initialization cannot fail; any non-null result counts
          // as initialized, and DEFAULT_INSTANCE serves as that non-null value.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // The only field is an int, so there is nothing to freeze; the list-holding messages
          // freeze their lists in this case instead.
          return null;
        }
        case NEW_BUILDER: {
          // Used by toBuilder and newBuilder, which then merge the source message into the new
          // builder's instance.
          return new Builder();
        }
        // VISIT merges or compares field by field depending on the visitor passed in arg0, with
        // arg1 as the other message of the same type.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CodeMessage other = (CodeMessage) arg1;
          // With the merge visitor the second pair wins when its flag is true: this 5 and other 0
          // give 5, this 5 and other 9 give 9. A zero in the other message therefore never
          // overwrites a set value.
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          return this;
        }
        // Reads fields from the CodedInputStream in arg0 into this instance. The case has no
        // return, so once the loop ends control falls into GET_DEFAULT_INSTANCE below, which is
        // why fallthrough warnings are suppressed on the method.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              // Fields may arrive in any order and more than once; for a scalar the last value
              // read wins, so code 3 followed by code 7 leaves 7.
              while (!done) {
                int tag = input.readTag();
                switch (tag) {
                  // readTag returns 0 at end of input or at a pushed length limit, which ends this
                  // message normally.
                  case 0:
                    done = true;
                    break;
                  // Java matches case labels by value, so this default still receives only tags
                  // not listed after it. Unknown fields are skipped so newer senders can add
                  // fields; skipField returns false on an end-group tag, which also stops the
                  // loop.
                  default: {
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                    // Tag 8 is field 1 as a varint. If field 1 arrives with another wire type, its
                    // tag differs, for example 10 for length-delimited, and default skips it.
                    case 8: {

                        // readInt32 reads a varint and keeps its low 32 bits, so a sign-extended
                        // 10-byte value comes back as the same negative int.
                        code_ = input.readInt32();
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // dynamicMethod declares no checked exceptions, so the parse error travels inside
                // a RuntimeException; setUnfinishedMessage attaches this partly filled instance to
                // it.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Any other IOException, such as a failed read on the underlying stream, becomes an
              // InvalidProtocolBufferException carrying the same message text, so the wrapped
              // cause is always of that one type.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          // Also reached from MERGE_FROM_STREAM by falling through after the parse loop ends
          // without an exception.
          return DEFAULT_INSTANCE;
        }
        // Double-checked locking: the unlocked read skips the lock once a parser exists, and the
        // second check under the class lock stops two threads from each creating their own.
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (CodeMessage.class) {
                if (PARSER == null) {
                  // This parser creates new instances from DEFAULT_INSTANCE, so parsing comes back
                  // into NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM above.
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<CodeMessage>(
                    DEFAULT_INSTANCE);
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
     * Single shared empty CodeMessage; builders, parsers and getDefaultInstance all start from it.
     */
    private static final CodeMessage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CodeMessage();
      // makeImmutable runs MAKE_IMMUTABLE through dynamicMethod before the instance is shared; the
      // static block runs once when the class loads, before any static method can read the field.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CodeMessage getDefaultInstance() {
      // Returns the same object on every call; nothing outside this class can modify it, since
      // setters are private and reached only through builders working on their own copies.
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request; volatile so a thread passing the unlocked
     * check sees a fully constructed parser.
     */
    private static volatile com.google.protobuf.Parser<CodeMessage> PARSER;

    public static com.google.protobuf.Parser<CodeMessage> parser() {
      // getParserForType goes through dynamicMethod(GET_PARSER), so the first call here is the one
      // that creates the parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both CodeMessage and its Builder, so code that only reads can
   * accept either.
   */
  public interface CodeMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getCode();
  }

  /**
   * PeerInfo carries uid as field 1, name as field 2 (a UTF-8 string) and port as field 3,
   * following the same builder, encoding and dispatch scheme as CodeMessage with string handling
   * added for name.
   */
  public  static final class PeerInfo extends
      com.google.protobuf.GeneratedMessageLite<
          PeerInfo, PeerInfo.Builder> implements
      PeerInfoOrBuilder {
    private PeerInfo() {
      // name_ begins as "" rather than null; writeTo, getSerializedSize and VISIT call isEmpty on
      // it with no null check, so every setter keeps it non-null.
      name_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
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

    /**
     * Field 2 as a length-delimited string gives tag 2 << 3 | 2 = 18.
     */
    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    public String getName() {
      return name_;
    }
    public com.google.protobuf.ByteString
        getNameBytes() {
      // Encodes name_ to UTF-8 on every call and returns a new ByteString each time.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    private void setName(
        String value) {
      // A null argument is rejected with NullPointerException, preserving the non-null rule that
      // the isEmpty checks depend on.
      Objects.requireNonNull(value);
      name_ = value;
    }
    private void clearName() {
      // The default instance's name is "", so this empties the field, and writeTo then leaves it
      // out.
      name_ = getDefaultInstance().getName();
    }
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Throws IllegalArgumentException when the bytes are not valid UTF-8, so name_ only ever
      // holds text that writeString encodes and readStringRequireUtf8 accepts back.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
    }

    /**
     * Field 3 as a varint gives tag 3 << 3 | 0 = 24.
     */
    public static final int PORT_FIELD_NUMBER = 3;
    private int port_;
    public int getPort() {
      return port_;
    }
    private void setPort(int value) {
      port_ = value;
    }
    private void clearPort() {
      port_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields are written in field-number order, uid, name, port, and any field at its default of
      // 0 or "" is skipped.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!name_.isEmpty()) {
        // writeString emits tag 18, then the UTF-8 byte length as a varint, then the bytes
        // themselves.
        output.writeString(2, getName());
      }
      if (port_ != 0) {
        output.writeInt32(3, port_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, uid_);
      }
      if (!name_.isEmpty()) {
        // computeStringSize counts tag, length prefix and UTF-8 bytes: "abc" costs 1 + 1 + 3 = 5,
        // while a 200-byte name costs 1 + 2 + 200 = 203 because 200 needs a two-byte varint.
        size += CodedOutputStream.computeStringSize(2, getName());
      }
      if (port_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, port_);
      }
      // Worked total: uid 7, name "abc" and port 8080 give 2 + 5 + 3 = 10 bytes, since 8080 is
      // above 127 and needs a two-byte varint.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same delegation as the CodeMessage parse methods; a name whose bytes are not valid UTF-8
     * makes these throw InvalidProtocolBufferException.
     */
    public static PeerInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PeerInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PeerInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PeerInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PeerInfo parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PeerInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PeerInfo parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PeerInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PeerInfo parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static PeerInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PeerInfo prototype) {
      // Merging into an empty builder reproduces the prototype, since the merge takes every
      // non-default field and the remaining defaults already agree.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for PeerInfo; each setter copies the working instance when needed and then delegates
     * to the private setter of the same name.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PeerInfo, Builder> implements
        PeerInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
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

      public String getName() {
        // Reads the working instance; reads never trigger a copy.
        return instance.getName();
      }
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      public Builder setName(
          String value) {
        // copyOnWrite runs before the null check inside setName, so setName(null) may leave the
        // builder holding a fresh copy with unchanged values when the NullPointerException
        // propagates.
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        // The UTF-8 check happens in the instance setter after the copy, so invalid bytes throw
        // and leave every field value unchanged.
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      public int getPort() {
        return instance.getPort();
      }
      public Builder setPort(int value) {
        copyOnWrite();
        instance.setPort(value);
        return this;
      }
      public Builder clearPort() {
        copyOnWrite();
        instance.clearPort();
        return this;
      }
    }

    /**
     * Same dispatch as in CodeMessage, extended to three fields.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PeerInfo();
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
        // Fields merge independently: merging other (uid 0, name "ab", port 0) into this (uid 4,
        // name "", port 80) gives uid 4, name "ab", port 80.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          PeerInfo other = (PeerInfo) arg1;
          uid_ = visitor.visitInt(uid_ != 0, uid_, other.uid_ != 0, other.uid_);
          // For strings the presence flag is non-emptiness, so an empty name in the other message
          // never clears this one.
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          port_ = visitor.visitInt(port_ != 0, port_, other.port_ != 0, other.port_);
          return this;
        }
        // Same parse loop as CodeMessage with three known tags, ending with the fallthrough into
        // GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        uid_ = input.readInt32();
                        break;
                    }case 18: {
                        // Tag 18: readStringRequireUtf8 reads the length-prefixed bytes and throws
                        // InvalidProtocolBufferException for invalid UTF-8, which the catch below
                        // wraps.
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }case 24: {

                        // Tag 24 is field 3 as a varint; a port sent twice keeps the later value.
                        port_ = input.readInt32();
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the failure remain set in the unfinished message attached
                // here.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (PeerInfo.class) {
                if (PARSER == null) {
                  // Each message class has its own PARSER and locks on its own class object, so
                  // first use of one type does not block another.
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<PeerInfo>(
                    DEFAULT_INSTANCE);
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


    private static final PeerInfo DEFAULT_INSTANCE;
    static {
      // Empty PeerInfo with uid 0, name "" and port 0; clearName reads its name from here.
      DEFAULT_INSTANCE = new PeerInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static PeerInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PeerInfo> PARSER;

    public static com.google.protobuf.Parser<PeerInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by PeerInfo and its Builder; getNameBytes is the UTF-8 form of
   * getName.
   */
  public interface PeerInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getUid();

    String getName();
    com.google.protobuf.ByteString
        getNameBytes();

    int getPort();
  }

  /**
   * SessionReply carries uid as field 1, status as field 2 and message as field 3, a string. Its
   * wire tags are 8, 16 and 26, so status at number 2 uses tag 16 rather than the 18 of string
   * fields at number 2 elsewhere.
   */
  public  static final class SessionReply extends
      com.google.protobuf.GeneratedMessageLite<
          SessionReply, SessionReply.Builder> implements
      SessionReplyOrBuilder {
    private SessionReply() {
      // message_ starts as "" to keep the non-null rule the isEmpty checks rely on.
      message_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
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

    /**
     * Field 2 as a varint gives tag 2 << 3 | 0 = 16.
     */
    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    public int getStatus() {
      return status_;
    }
    private void setStatus(int value) {
      status_ = value;
    }
    private void clearStatus() {
      status_ = 0;
    }

    /**
     * Field 3 as a string gives tag 3 << 3 | 2 = 26.
     */
    public static final int MESSAGE_FIELD_NUMBER = 3;
    private String message_;
    public String getMessage() {
      return message_;
    }
    public com.google.protobuf.ByteString
        getMessageBytes() {
      // A new UTF-8 ByteString is produced on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(message_);
    }
    private void setMessage(
        String value) {
      Objects.requireNonNull(value);
      message_ = value;
    }
    private void clearMessage() {
      // Resets to the default instance's message, which is "".
      message_ = getDefaultInstance().getMessage();
    }
    private void setMessageBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException before message_ is replaced, so the old text
      // stays.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      message_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written order is uid, status, message with defaults skipped, so a reply holding only
      // status 1 encodes as the two bytes 16 and 1.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (status_ != 0) {
        output.writeInt32(2, status_);
      }
      if (!message_.isEmpty()) {
        output.writeString(3, getMessage());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, uid_);
      }
      if (status_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, status_);
      }
      if (!message_.isEmpty()) {
        // Example: uid 1, status -2 and message "ok" give 2 + 11 + 4 = 17 bytes, the negative
        // status taking a 10-byte varint.
        size += CodedOutputStream.computeStringSize(3, getMessage());
      }
      memoizedSerializedSize = size;
      // Stored in memoizedSerializedSize, so later calls return 17 in the example above without
      // recomputing.
      return size;
    }

    /**
     * Same parse path as the other messages; a message string with invalid UTF-8 fails the whole
     * parse.
     */
    public static SessionReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionReply parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionReply parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionReply parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SessionReply prototype) {
      // Merging into an empty builder gives back the prototype's uid, status and message.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for SessionReply; setters copy the working instance if it has been built and then
     * write.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SessionReply, Builder> implements
        SessionReplyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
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

      public int getStatus() {
        return instance.getStatus();
      }
      public Builder setStatus(int value) {
        // Storing 0 makes writeTo omit status, and a merge from such a reply will not overwrite a
        // non-zero status in the target.
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      public String getMessage() {
        return instance.getMessage();
      }
      public com.google.protobuf.ByteString
          getMessageBytes() {
        return instance.getMessageBytes();
      }
      public Builder setMessage(
          String value) {
        copyOnWrite();
        // setMessage(null) throws NullPointerException from the instance setter after copyOnWrite
        // has run.
        instance.setMessage(value);
        return this;
      }
      public Builder clearMessage() {
        copyOnWrite();
        instance.clearMessage();
        return this;
      }
      public Builder setMessageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMessageBytes(value);
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SessionReply();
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
        // Merge rules per field: non-zero ints and non-empty strings from the other reply replace
        // this reply's values, others are kept.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SessionReply other = (SessionReply) arg1;
          uid_ = visitor.visitInt(uid_ != 0, uid_, other.uid_ != 0, other.uid_);
          status_ = visitor.visitInt(status_ != 0, status_, other.status_ != 0, other.status_);
          // An empty message in the other reply keeps this reply's text.
          message_ = visitor.visitString(!message_.isEmpty(), message_, !other.message_.isEmpty(), other.message_);
          return this;
        }
        // Parse loop ending at tag 0 and falling through to GET_DEFAULT_INSTANCE afterwards.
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
                    case 8: {

                        // Tag 8: uid read as a varint.
                        uid_ = input.readInt32();
                        break;
                    }case 16: {

                        // Tag 16: status read as a varint; if sent twice, the last occurrence
                        // wins.
                        status_ = input.readInt32();
                        break;
                    }case 26: {
                        // Tag 26: length-delimited UTF-8; invalid bytes abort the parse through
                        // the catch below.
                        String s = input.readStringRequireUtf8();

                        message_ = s;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the error remain set on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (SessionReply.class) {
                if (PARSER == null) {
                  // Created once per class under the SessionReply class lock.
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SessionReply>(
                    DEFAULT_INSTANCE);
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


    private static final SessionReply DEFAULT_INSTANCE;
    static {
      // Empty reply with uid 0, status 0 and message ""; clearMessage reads its message from here.
      DEFAULT_INSTANCE = new SessionReply();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SessionReply getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SessionReply> PARSER;

    public static com.google.protobuf.Parser<SessionReply> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by SessionReply and its Builder.
   */
  public interface SessionReplyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getUid();

    int getStatus();

    String getMessage();
    com.google.protobuf.ByteString
        getMessageBytes();
  }

  /**
   * SessionInfo carries uid as field 1, token as field 2 (a string) and count as field 3, giving
   * wire tags 8, 18 and 24, the same layout PeerInfo uses.
   */
  public  static final class SessionInfo extends
      com.google.protobuf.GeneratedMessageLite<
          SessionInfo, SessionInfo.Builder> implements
      SessionInfoOrBuilder {
    private SessionInfo() {
      // token_ starts as "" so the isEmpty checks in writeTo, getSerializedSize and VISIT never
      // see null.
      token_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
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

    /**
     * Field 2 as a string gives tag 18.
     */
    public static final int TOKEN_FIELD_NUMBER = 2;
    private String token_;
    public String getToken() {
      return token_;
    }
    public com.google.protobuf.ByteString
        getTokenBytes() {
      // Re-encodes token_ into a new ByteString on every call.
      return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }
    private void setToken(
        String value) {
      // Null is rejected with NullPointerException, keeping token_ non-null.
      Objects.requireNonNull(value);
      token_ = value;
    }
    private void clearToken() {
      // The default token is "", so clearing makes writeTo omit the field.
      token_ = getDefaultInstance().getToken();
    }
    private void setTokenBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 throw IllegalArgumentException, leaving token_ as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();
    }

    /**
     * Field 3 as a varint gives tag 24.
     */
    public static final int COUNT_FIELD_NUMBER = 3;
    private int count_;
    public int getCount() {
      return count_;
    }
    private void setCount(int value) {
      count_ = value;
    }
    private void clearCount() {
      count_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written in field-number order; zero ints and an empty token are left out.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!token_.isEmpty()) {
        output.writeString(2, getToken());
      }
      if (count_ != 0) {
        output.writeInt32(3, count_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, uid_);
      }
      if (!token_.isEmpty()) {
        // Example: uid 1, a 32-character ASCII token and count 3 give 2 + (1 + 1 + 32) + 2 = 38
        // bytes.
        size += CodedOutputStream.computeStringSize(2, getToken());
      }
      if (count_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, count_);
      }
      memoizedSerializedSize = size;
      // Returned from the cache on later calls, so the fields must not change after this point.
      return size;
    }

    /**
     * Same parse path as the other messages; a token with invalid UTF-8 fails the parse.
     */
    public static SessionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionInfo parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionInfo parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionInfo parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SessionInfo prototype) {
      // Merging into an empty builder reproduces uid, token and count from the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for SessionInfo; setters copy the working instance when it has been built and then
     * delegate.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SessionInfo, Builder> implements
        SessionInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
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

      public String getToken() {
        return instance.getToken();
      }
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      public Builder setToken(
          String value) {
        // copyOnWrite runs first, then setToken rejects null with NullPointerException.
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        // UTF-8 validation happens in the instance setter after the copy.
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      public int getCount() {
        return instance.getCount();
      }
      public Builder setCount(int value) {
        copyOnWrite();
        // Storing 0 drops count from the encoded form and from merges into other messages.
        instance.setCount(value);
        return this;
      }
      public Builder clearCount() {
        copyOnWrite();
        instance.clearCount();
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SessionInfo();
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
        // Each field merges on its own: non-zero uid and count, and a non-empty token, from the
        // other message win.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SessionInfo other = (SessionInfo) arg1;
          uid_ = visitor.visitInt(uid_ != 0, uid_, other.uid_ != 0, other.uid_);
          // An empty token in the other message keeps this token.
          token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
          count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
          return this;
        }
        // Parse loop for tags 8, 18 and 24, ending with the fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        uid_ = input.readInt32();
                        break;
                    }case 18: {
                        // Tag 18: token as length-delimited UTF-8; invalid bytes abort the parse.
                        String s = input.readStringRequireUtf8();

                        token_ = s;
                        break;
                    }case 24: {

                        // Tag 24: count as a varint; the last occurrence wins.
                        count_ = input.readInt32();
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the failure stay on the attached unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (SessionInfo.class) {
                if (PARSER == null) {
                  // One parser per class, built on first request.
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SessionInfo>(
                    DEFAULT_INSTANCE);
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


    private static final SessionInfo DEFAULT_INSTANCE;
    static {
      // Empty SessionInfo; clearToken reads its token, "", from here.
      DEFAULT_INSTANCE = new SessionInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SessionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SessionInfo> PARSER;

    public static com.google.protobuf.Parser<SessionInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by SessionInfo and its Builder.
   */
  public interface SessionInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getUid();

    String getToken();
    com.google.protobuf.ByteString
        getTokenBytes();

    int getCount();
  }

  /**
   * ErrorResult carries code as field 1 and message as field 2, a string, with wire tags 8 and 18.
   */
  public  static final class ErrorResult extends
      com.google.protobuf.GeneratedMessageLite<
          ErrorResult, ErrorResult.Builder> implements
      ErrorResultOrBuilder {
    private ErrorResult() {
      // message_ starts as "" so the isEmpty checks never see null.
      message_ = "";
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {
      code_ = value;
    }
    private void clearCode() {
      code_ = 0;
    }

    /**
     * Field 2 as a string gives tag 18.
     */
    public static final int MESSAGE_FIELD_NUMBER = 2;
    private String message_;
    public String getMessage() {
      return message_;
    }
    public com.google.protobuf.ByteString
        getMessageBytes() {
      // A fresh UTF-8 encoding on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(message_);
    }
    private void setMessage(
        String value) {
      // Null is rejected with NullPointerException.
      Objects.requireNonNull(value);
      message_ = value;
    }
    private void clearMessage() {
      // Resets to "", which writeTo then omits.
      message_ = getDefaultInstance().getMessage();
    }
    private void setMessageBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException and leaves message_ unchanged.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      message_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // With code 404 and an empty message, only tag 8 and a two-byte varint are written, 3 bytes
      // in all.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      if (!message_.isEmpty()) {
        output.writeString(2, getMessage());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      if (!message_.isEmpty()) {
        // A 9-byte message adds 1 + 1 + 9 = 11 bytes, so code 404 with that message totals 14.
        size += CodedOutputStream.computeStringSize(2, getMessage());
      }
      memoizedSerializedSize = size;
      // Cached for later calls, like the other messages.
      return size;
    }

    /**
     * Same parse path as the other messages; invalid UTF-8 in message fails the parse.
     */
    public static ErrorResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ErrorResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ErrorResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ErrorResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ErrorResult parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ErrorResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ErrorResult parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ErrorResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ErrorResult parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ErrorResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ErrorResult prototype) {
      // Merging into an empty builder reproduces the prototype's code and message.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for ErrorResult; each setter copies the working instance when needed.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ErrorResult, Builder> implements
        ErrorResultOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      public String getMessage() {
        return instance.getMessage();
      }
      public com.google.protobuf.ByteString
          getMessageBytes() {
        return instance.getMessageBytes();
      }
      public Builder setMessage(
          String value) {
        copyOnWrite();
        // setMessage(null) throws NullPointerException from the instance setter.
        instance.setMessage(value);
        return this;
      }
      public Builder clearMessage() {
        copyOnWrite();
        instance.clearMessage();
        return this;
      }
      public Builder setMessageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMessageBytes(value);
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ErrorResult();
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
          ErrorResult other = (ErrorResult) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          // An empty message in the other result keeps this text; a non-zero code from the other
          // result replaces this code.
          message_ = visitor.visitString(!message_.isEmpty(), message_, !other.message_.isEmpty(), other.message_);
          return this;
        }
        // Parse loop for tags 8 and 18, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: code as a varint.
                        code_ = input.readInt32();
                        break;
                    }case 18: {
                        // Tag 18: message as length-delimited UTF-8; invalid bytes abort the
                        // parse.
                        String s = input.readStringRequireUtf8();

                        message_ = s;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the error remain on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (ErrorResult.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ErrorResult>(
                    DEFAULT_INSTANCE);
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


    private static final ErrorResult DEFAULT_INSTANCE;
    static {
      // Empty ErrorResult with code 0 and message "".
      DEFAULT_INSTANCE = new ErrorResult();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ErrorResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ErrorResult> PARSER;

    public static com.google.protobuf.Parser<ErrorResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by ErrorResult and its Builder.
   */
  public interface ErrorResultOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getCode();

    String getMessage();
    com.google.protobuf.ByteString
        getMessageBytes();
  }

  /**
   * Item carries id (field 1), type (field 2), name (field 3) and description (field 4), the last
   * two being strings, with wire tags 8, 16, 26 and 34; Item is also the element type of ItemList.
   */
  public  static final class Item extends
      com.google.protobuf.GeneratedMessageLite<
          Item, Item.Builder> implements
      ItemOrBuilder {
    private Item() {
      // Both strings start as "" so every isEmpty check below is free of null cases.
      name_ = "";
      description_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public int getId() {
      return id_;
    }
    private void setId(int value) {
      id_ = value;
    }
    private void clearId() {
      id_ = 0;
    }

    /**
     * type is a plain int, not an enum, so any value is stored and written as given.
     */
    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    public int getType() {
      return type_;
    }
    private void setType(int value) {
      type_ = value;
    }
    private void clearType() {
      type_ = 0;
    }

    /**
     * Field 3 as a string gives tag 26.
     */
    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;
    public String getName() {
      return name_;
    }
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    private void setName(
        String value) {
      Objects.requireNonNull(value);
      name_ = value;
    }
    private void clearName() {
      name_ = getDefaultInstance().getName();
    }
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
    }

    /**
     * Field 4 as a string gives tag 4 << 3 | 2 = 34.
     */
    public static final int DESCRIPTION_FIELD_NUMBER = 4;
    private String description_;
    public String getDescription() {
      return description_;
    }
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      // Encodes description_ anew on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }
    private void setDescription(
        String value) {
      // Null is rejected with NullPointerException.
      Objects.requireNonNull(value);
      description_ = value;
    }
    private void clearDescription() {
      // The default description is "", so clearing makes writeTo omit it.
      description_ = getDefaultInstance().getDescription();
    }
    private void setDescriptionBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      // Invalid UTF-8 throws IllegalArgumentException before description_ changes.
      description_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written as id, type, name, description in that order, skipping zero ints and empty
      // strings.
      if (id_ != 0) {
        output.writeInt32(1, id_);
      }
      if (type_ != 0) {
        output.writeInt32(2, type_);
      }
      if (!name_.isEmpty()) {
        output.writeString(3, getName());
      }
      if (!description_.isEmpty()) {
        output.writeString(4, getDescription());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (id_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, id_);
      }
      if (type_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, type_);
      }
      if (!name_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(3, getName());
      }
      if (!description_.isEmpty()) {
        // Example: id 1, type 2, name "a" and an empty description give 2 + 2 + 3 = 7 bytes.
        size += CodedOutputStream.computeStringSize(4, getDescription());
      }
      memoizedSerializedSize = size;
      // ItemList asks each element for its size, once to add up its own size and again when
      // writing each length prefix, so this cache avoids walking the element's fields each time.
      return size;
    }

    /**
     * Same parse path as the other messages; invalid UTF-8 in name or description fails the parse.
     */
    public static Item parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Item parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Item parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Item parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Item parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Item parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Item parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Item parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Item parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Item parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Item prototype) {
      // Merging into an empty builder reproduces all four fields of the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for Item; setters copy the working instance when it has been built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Item, Builder> implements
        ItemOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getId() {
        return instance.getId();
      }
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      public int getType() {
        return instance.getType();
      }
      public Builder setType(int value) {
        copyOnWrite();
        // Any int is accepted; 0 makes writeTo omit type.
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      public String getName() {
        return instance.getName();
      }
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      public String getDescription() {
        return instance.getDescription();
      }
      public com.google.protobuf.ByteString
          getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }
      public Builder setDescription(
          String value) {
        copyOnWrite();
        // setDescription(null) throws NullPointerException from the instance setter.
        instance.setDescription(value);
        return this;
      }
      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }
      public Builder setDescriptionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // UTF-8 validation happens after the copy, so a failure leaves the values unchanged.
        instance.setDescriptionBytes(value);
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Item();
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
        // Each of the four fields merges independently, with non-zero ints and non-empty strings
        // from the other item winning.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Item other = (Item) arg1;
          id_ = visitor.visitInt(id_ != 0, id_, other.id_ != 0, other.id_);
          type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          // An empty description in the other item keeps this description.
          description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
          return this;
        }
        // Parse loop for tags 8, 16, 26 and 34, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: id as a varint.
                        id_ = input.readInt32();
                        break;
                    }case 16: {

                        // Tag 16: type as a varint.
                        type_ = input.readInt32();
                        break;
                    }case 26: {
                        // Tag 26: name as length-delimited UTF-8; invalid bytes abort the parse.
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }case 34: {
                        // Tag 34: description as length-delimited UTF-8.
                        String s = input.readStringRequireUtf8();

                        description_ = s;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the failure stay on the unfinished message, which for an
                // element inside ItemList is the partly read item.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (Item.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Item>(
                    DEFAULT_INSTANCE);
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


    private static final Item DEFAULT_INSTANCE;
    static {
      // Empty Item; clearName and clearDescription read their "" from here.
      DEFAULT_INSTANCE = new Item();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Item getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Item> PARSER;

    public static com.google.protobuf.Parser<Item> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by Item and its Builder.
   */
  public interface ItemOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getId();

    int getType();

    String getName();
    com.google.protobuf.ByteString
        getNameBytes();

    String getDescription();
    com.google.protobuf.ByteString
        getDescriptionBytes();
  }

  /**
   * ItemList holds a repeated field of Item messages as field 1. The list is shared and frozen in
   * built or parsed messages, and every mutation first swaps in a modifiable copy.
   */
  public  static final class ItemList extends
      com.google.protobuf.GeneratedMessageLite<
          ItemList, ItemList.Builder> implements
      ItemListOrBuilder {
    private ItemList() {
      // items_ starts as the shared empty list from emptyProtobufList(), which is not modifiable;
      // the first change replaces it with a private copy.
      items_ = emptyProtobufList();
    }
    public static final int ITEMS_FIELD_NUMBER = 1;
    /**
     * ProtobufList adds isModifiable and makeImmutable to List; after makeImmutable, attempts to
     * change it throw UnsupportedOperationException.
     */
    private com.google.protobuf.Internal.ProtobufList<Item> items_;
    public java.util.List<Item> getItemsList() {
      // Returns the internal list, not a copy; in a built or parsed message it is frozen by
      // MAKE_IMMUTABLE, so callers cannot change the message through it.
      return items_;
    }
    public java.util.List<? extends ItemOrBuilder> getItemsOrBuilderList() {
      // The same list typed as ItemOrBuilder; no separate list of element builders exists here.
      return items_;
    }
    public int getItemsCount() {
      // 0 for a fresh or cleared list.
      return items_.size();
    }
    public Item getItems(int index) {
      // Throws IndexOutOfBoundsException for an index below 0 or at least getItemsCount().
      return items_.get(index);
    }
    public ItemOrBuilder getItemsOrBuilder(
        int index) {
      return items_.get(index);
    }
    private void ensureItemsIsMutable() {
      // Copy on first write: if the list is the frozen empty list or a frozen list shared with a
      // built message, a modifiable copy replaces it. A builder started from an ItemList with 2
      // items thus copies those 2 before its first add.
      if (!items_.isModifiable()) {
        items_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
       }
    }
    private void setItems(
        int index, Item value) {
      // Null is rejected before any copy is made.
      Objects.requireNonNull(value);
      ensureItemsIsMutable();
      // Replaces the element at index; the index must already exist, so set cannot grow the list.
      items_.set(index, value);
    }
    private void setItems(
        int index, Item.Builder builderForValue) {
      ensureItemsIsMutable();
      // build() snapshots the element builder now; later changes to that builder do not reach the
      // list.
      items_.set(index, builderForValue.build());
    }
    private void addItems(Item value) {
      Objects.requireNonNull(value);
      ensureItemsIsMutable();
      // Appends at the end; duplicates are allowed, so the same Item may appear more than once.
      items_.add(value);
    }
    private void addItems(
        int index, Item value) {
      Objects.requireNonNull(value);
      ensureItemsIsMutable();
      // Inserts at index and shifts later elements right; index may equal the size, which appends.
      items_.add(index, value);
    }
    private void addItems(
        Item.Builder builderForValue) {
      ensureItemsIsMutable();
      // Appends a snapshot of the element builder.
      items_.add(builderForValue.build());
    }
    private void addItems(
        int index, Item.Builder builderForValue) {
      ensureItemsIsMutable();
      // Inserts a snapshot of the element builder at index.
      items_.add(index, builderForValue.build());
    }
    private void addAllItems(
        Iterable<? extends Item> values) {
      ensureItemsIsMutable();
      // Copies every element of values into the list; a null element causes NullPointerException.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, items_);
    }
    private void clearItems() {
      // Swaps back to the shared empty list instead of emptying in place, so no copy is made until
      // the next add.
      items_ = emptyProtobufList();
    }
    private void removeItems(int index) {
      ensureItemsIsMutable();
      // Removes the element at index and shifts later ones left.
      items_.remove(index);
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Each element is written as its own field-1 entry, tag 10 plus a length prefix, so an empty
      // list writes nothing and an empty ItemList encodes to zero bytes.
      for (int i = 0; i < items_.size(); i++) {
        output.writeMessage(1, items_.get(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < items_.size(); i++) {
        // computeMessageSize counts tag, length prefix and the element's bytes: an Item with only
        // id 1 is 2 bytes, so it costs 1 + 1 + 2 = 4, and two such items cost 8.
        size += CodedOutputStream.computeMessageSize(1, items_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses through the same path; each embedded item is parsed by Item's parser.
     */
    public static ItemList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ItemList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ItemList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ItemList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ItemList parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ItemList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ItemList parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ItemList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ItemList parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ItemList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ItemList prototype) {
      // Merging into an empty builder appends the prototype's items, giving an equal list.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for ItemList; all list setters copy the working instance when it has been built and
     * then change that copy's list.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ItemList, Builder> implements
        ItemListOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.util.List<Item> getItemsList() {
        // Wrapped in an unmodifiable view so callers cannot change the working list without going
        // through copyOnWrite.
        return Collections.unmodifiableList(
            instance.getItemsList());
      }
      public int getItemsCount() {
        return instance.getItemsCount();
      }
      public Item getItems(int index) {
        // Reads from the working instance; the index rules of the list apply.
        return instance.getItems(index);
      }
      public Builder setItems(
          int index, Item value) {
        // copyOnWrite first, then replace the element at index.
        copyOnWrite();
        instance.setItems(index, value);
        return this;
      }
      public Builder setItems(
          int index, Item.Builder builderForValue) {
        copyOnWrite();
        instance.setItems(index, builderForValue);
        return this;
      }
      public Builder addItems(Item value) {
        // copyOnWrite first; the instance method then rejects null and appends.
        copyOnWrite();
        instance.addItems(value);
        return this;
      }
      public Builder addItems(
          int index, Item value) {
        // Inserts at index after copying; index may equal the count.
        copyOnWrite();
        instance.addItems(index, value);
        return this;
      }
      public Builder addItems(
          Item.Builder builderForValue) {
        // Appends a snapshot of the given element builder.
        copyOnWrite();
        instance.addItems(builderForValue);
        return this;
      }
      public Builder addItems(
          int index, Item.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(index, builderForValue);
        return this;
      }
      public Builder addAllItems(
          Iterable<? extends Item> values) {
        copyOnWrite();
        // Appends every element of values; a null element throws NullPointerException.
        instance.addAllItems(values);
        return this;
      }
      public Builder clearItems() {
        copyOnWrite();
        // Resets to the shared empty list on the working instance.
        instance.clearItems();
        return this;
      }
      public Builder removeItems(int index) {
        copyOnWrite();
        // Removes by index after copying.
        instance.removeItems(index);
        return this;
      }
    }

    /**
     * Same dispatch as in CodeMessage, with list freezing and list merging added.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ItemList();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list so that a built or parsed ItemList rejects changes and any builder
          // copies it before writing.
          items_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          ItemList other = (ItemList) arg1;
          // With the merge visitor the other list is appended to this one: [A] merged with [B, C]
          // gives [A, B, C].
          items_= visitor.visitList(items_, other.items_);
          return this;
        }
        // Parse loop for tag 10; every occurrence adds one element, then control falls through to
        // GET_DEFAULT_INSTANCE.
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
                    // Tag 10 is field 1 as length-delimited; items spread across the stream
                    // accumulate in the order they arrive.
                    case 10: {
                        // Same copy on first write as ensureItemsIsMutable, done here directly
                        // before the add.
                        if (!items_.isModifiable()) {
                          items_ =
                              com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                        }
                        // readMessage reads the length prefix, limits the stream to that many
                        // bytes and parses one Item with its own parser; an error inside the item
                        // fails the whole list parse.
                        items_.add(
                            input.readMessage(Item.parser(), extensionRegistry));
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Elements added before the failure remain in the unfinished message attached
                // here.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (ItemList.class) {
                if (PARSER == null) {
                  // One parser per class, created under the ItemList class lock.
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ItemList>(
                    DEFAULT_INSTANCE);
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


    private static final ItemList DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new ItemList();
      // makeImmutable freezes the empty list here through MAKE_IMMUTABLE, so no caller can add to
      // the default instance's list.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static ItemList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ItemList> PARSER;

    public static com.google.protobuf.Parser<ItemList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only list accessors shared by ItemList and its Builder.
   */
  public interface ItemListOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    java.util.List<Item> 
        getItemsList();
    Item getItems(int index);
    int getItemsCount();
  }

  /**
   * Credential carries uid as field 1 and token as field 2, a string, with wire tags 8 and 18; it
   * is the element type of CredentialList.
   */
  public  static final class Credential extends
      com.google.protobuf.GeneratedMessageLite<
          Credential, Credential.Builder> implements
      CredentialOrBuilder {
    private Credential() {
      // token_ starts as "" to keep the non-null rule.
      token_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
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

    /**
     * Field 2 as a string gives tag 18.
     */
    public static final int TOKEN_FIELD_NUMBER = 2;
    private String token_;
    public String getToken() {
      return token_;
    }
    public com.google.protobuf.ByteString
        getTokenBytes() {
      // A fresh UTF-8 encoding on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }
    private void setToken(
        String value) {
      // Null is rejected with NullPointerException.
      Objects.requireNonNull(value);
      token_ = value;
    }
    private void clearToken() {
      // Resets to "", which writeTo then omits.
      token_ = getDefaultInstance().getToken();
    }
    private void setTokenBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException and leaves token_ as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written as uid then token, skipping defaults; an empty Credential encodes to zero bytes.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!token_.isEmpty()) {
        output.writeString(2, getToken());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, uid_);
      }
      if (!token_.isEmpty()) {
        // Example: uid 12 and a 16-character ASCII token give 2 + (1 + 1 + 16) = 20 bytes.
        size += CodedOutputStream.computeStringSize(2, getToken());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as the other messages; invalid UTF-8 in token fails the parse.
     */
    public static Credential parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Credential parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Credential parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Credential parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Credential parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Credential parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Credential parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Credential parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Credential parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Credential parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Credential prototype) {
      // Merging into an empty builder reproduces the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for Credential; setters copy the working instance when it has been built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Credential, Builder> implements
        CredentialOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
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

      public String getToken() {
        return instance.getToken();
      }
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      public Builder setToken(
          String value) {
        copyOnWrite();
        // setToken(null) throws NullPointerException from the instance setter.
        instance.setToken(value);
        return this;
      }
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // UTF-8 validation happens after the copy, so a failure leaves the values unchanged.
        instance.setTokenBytes(value);
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Credential();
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
          Credential other = (Credential) arg1;
          uid_ = visitor.visitInt(uid_ != 0, uid_, other.uid_ != 0, other.uid_);
          // An empty token in the other credential keeps this token; a non-zero uid from the other
          // replaces this uid.
          token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
          return this;
        }
        // Parse loop for tags 8 and 18, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: uid as a varint.
                        uid_ = input.readInt32();
                        break;
                    }case 18: {
                        // Tag 18: token as length-delimited UTF-8; invalid bytes abort the parse.
                        String s = input.readStringRequireUtf8();

                        token_ = s;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the error remain on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (Credential.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Credential>(
                    DEFAULT_INSTANCE);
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


    private static final Credential DEFAULT_INSTANCE;
    static {
      // Empty Credential with uid 0 and token "".
      DEFAULT_INSTANCE = new Credential();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Credential getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Credential> PARSER;

    public static com.google.protobuf.Parser<Credential> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by Credential and its Builder.
   */
  public interface CredentialOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getUid();

    String getToken();
    com.google.protobuf.ByteString
        getTokenBytes();
  }

  /**
   * CredentialList pairs an int code as field 1 with a repeated Credential field as field 2, using
   * the same frozen-list and copy-on-first-write handling as ItemList.
   */
  public  static final class CredentialList extends
      com.google.protobuf.GeneratedMessageLite<
          CredentialList, CredentialList.Builder> implements
      CredentialListOrBuilder {
    private CredentialList() {
      // credentials_ starts as the shared, frozen empty list; the first change makes a private
      // copy.
      credentials_ = emptyProtobufList();
    }
    private int bitField0_;
    /**
     * Field 1 as a varint gives tag 8.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {
      code_ = value;
    }
    private void clearCode() {
      code_ = 0;
    }

    /**
     * Field 2 as length-delimited gives tag 2 << 3 | 2 = 18, one per element.
     */
    public static final int CREDENTIALS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<Credential> credentials_;
    public java.util.List<Credential> getCredentialsList() {
      // Returns the internal list; in a built or parsed message it is frozen, so it cannot be
      // changed through this reference.
      return credentials_;
    }
    public java.util.List<? extends CredentialOrBuilder> getCredentialsOrBuilderList() {
      return credentials_;
    }
    public int getCredentialsCount() {
      // 0 for a fresh or cleared list.
      return credentials_.size();
    }
    public Credential getCredentials(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
      return credentials_.get(index);
    }
    public CredentialOrBuilder getCredentialsOrBuilder(
        int index) {
      return credentials_.get(index);
    }
    private void ensureCredentialsIsMutable() {
      // Copy on first write: a frozen list is replaced by a modifiable copy of itself before any
      // change.
      if (!credentials_.isModifiable()) {
        credentials_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(credentials_);
       }
    }
    private void setCredentials(
        int index, Credential value) {
      // Null is rejected before any copy is made.
      Objects.requireNonNull(value);
      ensureCredentialsIsMutable();
      credentials_.set(index, value);
    }
    private void setCredentials(
        int index, Credential.Builder builderForValue) {
      ensureCredentialsIsMutable();
      // build() snapshots the element builder at this moment.
      credentials_.set(index, builderForValue.build());
    }
    private void addCredentials(Credential value) {
      Objects.requireNonNull(value);
      ensureCredentialsIsMutable();
      // Appends; duplicate credentials are kept.
      credentials_.add(value);
    }
    private void addCredentials(
        int index, Credential value) {
      Objects.requireNonNull(value);
      ensureCredentialsIsMutable();
      // Inserts at index, shifting later elements right.
      credentials_.add(index, value);
    }
    private void addCredentials(
        Credential.Builder builderForValue) {
      ensureCredentialsIsMutable();
      credentials_.add(builderForValue.build());
    }
    private void addCredentials(
        int index, Credential.Builder builderForValue) {
      ensureCredentialsIsMutable();
      credentials_.add(index, builderForValue.build());
    }
    private void addAllCredentials(
        Iterable<? extends Credential> values) {
      ensureCredentialsIsMutable();
      // Copies every element; a null element causes NullPointerException.
      com.google.protobuf.AbstractMessageLite.addAll(
          values, credentials_);
    }
    private void clearCredentials() {
      // Swaps back to the shared empty list without copying.
      credentials_ = emptyProtobufList();
    }
    private void removeCredentials(int index) {
      ensureCredentialsIsMutable();
      // Removes by index, shifting later elements left.
      credentials_.remove(index);
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // code is written first, then each credential as its own tag-18 entry; a zero code with no
      // credentials encodes to zero bytes.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      for (int i = 0; i < credentials_.size(); i++) {
        output.writeMessage(2, credentials_.get(i));
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      for (int i = 0; i < credentials_.size(); i++) {
        // Example: code 1 and two credentials of 20 bytes each give 2 + 2 × (1 + 1 + 20) = 46
        // bytes.
        size += CodedOutputStream.computeMessageSize(2, credentials_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as the other messages; each embedded credential is parsed by Credential's
     * parser.
     */
    public static CredentialList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CredentialList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CredentialList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CredentialList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CredentialList parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CredentialList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CredentialList parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CredentialList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CredentialList parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CredentialList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CredentialList prototype) {
      // Merging into an empty builder copies code and appends every credential of the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for CredentialList; setters for both the code and the list copy the working instance
     * when it has been built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CredentialList, Builder> implements
        CredentialListOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.util.List<Credential> getCredentialsList() {
        // Unmodifiable view, so the working list changes only through builder methods.
        return Collections.unmodifiableList(
            instance.getCredentialsList());
      }
      public int getCredentialsCount() {
        return instance.getCredentialsCount();
      }
      public Credential getCredentials(int index) {
        return instance.getCredentials(index);
      }
      public Builder setCredentials(
          int index, Credential value) {
        copyOnWrite();
        // Replaces the element at index after copying.
        instance.setCredentials(index, value);
        return this;
      }
      public Builder setCredentials(
          int index, Credential.Builder builderForValue) {
        copyOnWrite();
        instance.setCredentials(index, builderForValue);
        return this;
      }
      public Builder addCredentials(Credential value) {
        copyOnWrite();
        // Appends after copying; the instance method rejects null.
        instance.addCredentials(value);
        return this;
      }
      public Builder addCredentials(
          int index, Credential value) {
        copyOnWrite();
        instance.addCredentials(index, value);
        return this;
      }
      public Builder addCredentials(
          Credential.Builder builderForValue) {
        copyOnWrite();
        instance.addCredentials(builderForValue);
        return this;
      }
      public Builder addCredentials(
          int index, Credential.Builder builderForValue) {
        copyOnWrite();
        instance.addCredentials(index, builderForValue);
        return this;
      }
      public Builder addAllCredentials(
          Iterable<? extends Credential> values) {
        copyOnWrite();
        // Appends every element; a null element throws NullPointerException.
        instance.addAllCredentials(values);
        return this;
      }
      public Builder clearCredentials() {
        copyOnWrite();
        // Resets to the shared empty list on the working instance.
        instance.clearCredentials();
        return this;
      }
      public Builder removeCredentials(int index) {
        copyOnWrite();
        // Removes by index after copying.
        instance.removeCredentials(index);
        return this;
      }

      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        // Storing 0 makes writeTo omit code.
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }
    }

    /**
     * Same dispatch as ItemList, with a scalar code added.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CredentialList();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Freezes the list in built and parsed messages.
          credentials_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          CredentialList other = (CredentialList) arg1;
          // A non-zero code from the other message replaces this code.
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          // The other message's credentials are appended after this message's, keeping order.
          credentials_= visitor.visitList(credentials_, other.credentials_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        // Parse loop for tags 8 and 18, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: code as a varint; the last occurrence wins.
                        code_ = input.readInt32();
                        break;
                    }case 18: {
                        // Copies the frozen list before the first element is added during parsing.
                        if (!credentials_.isModifiable()) {
                          credentials_ =
                              com.google.protobuf.GeneratedMessageLite.mutableCopy(credentials_);
                        }
                        // Reads one length-prefixed Credential; an error inside it fails the whole
                        // parse.
                        credentials_.add(
                            input.readMessage(Credential.parser(), extensionRegistry));
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Credentials added before the failure remain on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (CredentialList.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<CredentialList>(
                    DEFAULT_INSTANCE);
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


    private static final CredentialList DEFAULT_INSTANCE;
    static {
      // Empty CredentialList with code 0 and an empty, frozen list.
      DEFAULT_INSTANCE = new CredentialList();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CredentialList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CredentialList> PARSER;

    public static com.google.protobuf.Parser<CredentialList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by CredentialList and its Builder.
   */
  public interface CredentialListOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getCode();

    java.util.List<Credential> 
        getCredentialsList();
    Credential getCredentials(int index);
    int getCredentialsCount();
  }

  /**
   * SessionKey carries uid as field 1 and key as field 2, a string, with wire tags 8 and 18; its
   * layout is the same as Credential's.
   */
  public  static final class SessionKey extends
      com.google.protobuf.GeneratedMessageLite<
          SessionKey, SessionKey.Builder> implements
      SessionKeyOrBuilder {
    private SessionKey() {
      // key_ starts as "" to keep the non-null rule.
      key_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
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

    /**
     * Field 2 as a string gives tag 18.
     */
    public static final int KEY_FIELD_NUMBER = 2;
    private String key_;
    public String getKey() {
      return key_;
    }
    public com.google.protobuf.ByteString
        getKeyBytes() {
      // A fresh UTF-8 encoding on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(key_);
    }
    private void setKey(
        String value) {
      // Null is rejected with NullPointerException.
      Objects.requireNonNull(value);
      key_ = value;
    }
    private void clearKey() {
      // Resets to "", which writeTo then omits.
      key_ = getDefaultInstance().getKey();
    }
    private void setKeyBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException and leaves key_ as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      key_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written as uid then key, skipping defaults.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!key_.isEmpty()) {
        output.writeString(2, getKey());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, uid_);
      }
      if (!key_.isEmpty()) {
        // Example: uid 3 and a 64-character ASCII key give 2 + (1 + 1 + 64) = 68 bytes.
        size += CodedOutputStream.computeStringSize(2, getKey());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as the other messages; invalid UTF-8 in key fails the parse.
     */
    public static SessionKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionKey parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionKey parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionKey parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionKey parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionKey parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionKey parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionKey parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SessionKey prototype) {
      // Merging into an empty builder reproduces the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for SessionKey; setters copy the working instance when it has been built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SessionKey, Builder> implements
        SessionKeyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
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

      public String getKey() {
        return instance.getKey();
      }
      public com.google.protobuf.ByteString
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      public Builder setKey(
          String value) {
        copyOnWrite();
        // setKey(null) throws NullPointerException from the instance setter.
        instance.setKey(value);
        return this;
      }
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      public Builder setKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // UTF-8 validation happens after the copy.
        instance.setKeyBytes(value);
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SessionKey();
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
          SessionKey other = (SessionKey) arg1;
          uid_ = visitor.visitInt(uid_ != 0, uid_, other.uid_ != 0, other.uid_);
          // An empty key in the other message keeps this key; a non-zero uid from the other
          // replaces this uid.
          key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
          return this;
        }
        // Parse loop for tags 8 and 18, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: uid as a varint.
                        uid_ = input.readInt32();
                        break;
                    }case 18: {
                        // Tag 18: key as length-delimited UTF-8; invalid bytes abort the parse.
                        String s = input.readStringRequireUtf8();

                        key_ = s;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the error remain on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (SessionKey.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SessionKey>(
                    DEFAULT_INSTANCE);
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


    private static final SessionKey DEFAULT_INSTANCE;
    static {
      // Empty SessionKey with uid 0 and key "".
      DEFAULT_INSTANCE = new SessionKey();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SessionKey getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SessionKey> PARSER;

    public static com.google.protobuf.Parser<SessionKey> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by SessionKey and its Builder.
   */
  public interface SessionKeyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getUid();

    String getKey();
    com.google.protobuf.ByteString
        getKeyBytes();
  }

  /**
   * DeviceId carries uid as field 1 and name as field 2, a string, with wire tags 8 and 18.
   */
  public  static final class DeviceId extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceId, DeviceId.Builder> implements
      DeviceIdOrBuilder {
    private DeviceId() {
      // name_ starts as "" to keep the non-null rule.
      name_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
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

    /**
     * Field 2 as a string gives tag 18.
     */
    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;
    public String getName() {
      return name_;
    }
    public com.google.protobuf.ByteString
        getNameBytes() {
      // A fresh UTF-8 encoding on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    private void setName(
        String value) {
      // Null is rejected with NullPointerException.
      Objects.requireNonNull(value);
      name_ = value;
    }
    private void clearName() {
      // Resets to "", which writeTo then omits.
      name_ = getDefaultInstance().getName();
    }
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException and leaves name_ as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written as uid then name, skipping defaults.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!name_.isEmpty()) {
        output.writeString(2, getName());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, uid_);
      }
      if (!name_.isEmpty()) {
        // Example: uid 200 and name "dev1" give (1 + 2) + (1 + 1 + 4) = 9 bytes, since 200 needs a
        // two-byte varint.
        size += CodedOutputStream.computeStringSize(2, getName());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as the other messages; invalid UTF-8 in name fails the parse.
     */
    public static DeviceId parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeviceId parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeviceId parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DeviceId parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DeviceId parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeviceId parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeviceId parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DeviceId parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DeviceId parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DeviceId parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DeviceId prototype) {
      // Merging into an empty builder reproduces the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for DeviceId; setters copy the working instance when it has been built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          DeviceId, Builder> implements
        DeviceIdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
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

      public String getName() {
        return instance.getName();
      }
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      public Builder setName(
          String value) {
        copyOnWrite();
        // setName(null) throws NullPointerException from the instance setter.
        instance.setName(value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // UTF-8 validation happens after the copy.
        instance.setNameBytes(value);
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DeviceId();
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
          DeviceId other = (DeviceId) arg1;
          uid_ = visitor.visitInt(uid_ != 0, uid_, other.uid_ != 0, other.uid_);
          // An empty name in the other message keeps this name.
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          return this;
        }
        // Parse loop for tags 8 and 18, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: uid as a varint.
                        uid_ = input.readInt32();
                        break;
                    }case 18: {
                        // Tag 18: name as length-delimited UTF-8; invalid bytes abort the parse.
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the error remain on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (DeviceId.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<DeviceId>(
                    DEFAULT_INSTANCE);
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


    private static final DeviceId DEFAULT_INSTANCE;
    static {
      // Empty DeviceId with uid 0 and name "".
      DEFAULT_INSTANCE = new DeviceId();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static DeviceId getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeviceId> PARSER;

    public static com.google.protobuf.Parser<DeviceId> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by DeviceId and its Builder.
   */
  public interface DeviceIdOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getUid();

    String getName();
    com.google.protobuf.ByteString
        getNameBytes();
  }

  /**
   * SessionAlias carries uid as field 1 and alias as field 2, a string, with wire tags 8 and 18.
   */
  public  static final class SessionAlias extends
      com.google.protobuf.GeneratedMessageLite<
          SessionAlias, SessionAlias.Builder> implements
      SessionAliasOrBuilder {
    private SessionAlias() {
      // alias_ starts as "" to keep the non-null rule.
      alias_ = "";
    }
    public static final int UID_FIELD_NUMBER = 1;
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

    /**
     * Field 2 as a string gives tag 18.
     */
    public static final int ALIAS_FIELD_NUMBER = 2;
    private String alias_;
    public String getAlias() {
      return alias_;
    }
    public com.google.protobuf.ByteString
        getAliasBytes() {
      // A fresh UTF-8 encoding on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(alias_);
    }
    private void setAlias(
        String value) {
      // Null is rejected with NullPointerException.
      Objects.requireNonNull(value);
      alias_ = value;
    }
    private void clearAlias() {
      // Resets to "", which writeTo then omits.
      alias_ = getDefaultInstance().getAlias();
    }
    private void setAliasBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException and leaves alias_ as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      alias_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written as uid then alias, skipping defaults.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      if (!alias_.isEmpty()) {
        output.writeString(2, getAlias());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (uid_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, uid_);
      }
      if (!alias_.isEmpty()) {
        // computeStringSize counts UTF-8 bytes, not chars: a 3-char alias of 2-byte characters
        // costs 1 + 1 + 6 = 8.
        size += CodedOutputStream.computeStringSize(2, getAlias());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as the other messages; invalid UTF-8 in alias fails the parse.
     */
    public static SessionAlias parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionAlias parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionAlias parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionAlias parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionAlias parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionAlias parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionAlias parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionAlias parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionAlias parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionAlias parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SessionAlias prototype) {
      // Merging into an empty builder reproduces the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for SessionAlias; setters copy the working instance when it has been built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SessionAlias, Builder> implements
        SessionAliasOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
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

      public String getAlias() {
        return instance.getAlias();
      }
      public com.google.protobuf.ByteString
          getAliasBytes() {
        return instance.getAliasBytes();
      }
      public Builder setAlias(
          String value) {
        copyOnWrite();
        // setAlias(null) throws NullPointerException from the instance setter.
        instance.setAlias(value);
        return this;
      }
      public Builder clearAlias() {
        copyOnWrite();
        instance.clearAlias();
        return this;
      }
      public Builder setAliasBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // UTF-8 validation happens after the copy.
        instance.setAliasBytes(value);
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SessionAlias();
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
          SessionAlias other = (SessionAlias) arg1;
          uid_ = visitor.visitInt(uid_ != 0, uid_, other.uid_ != 0, other.uid_);
          // An empty alias in the other message keeps this alias.
          alias_ = visitor.visitString(!alias_.isEmpty(), alias_, !other.alias_.isEmpty(), other.alias_);
          return this;
        }
        // Parse loop for tags 8 and 18, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: uid as a varint.
                        uid_ = input.readInt32();
                        break;
                    }case 18: {
                        // Tag 18: alias as length-delimited UTF-8; invalid bytes abort the parse.
                        String s = input.readStringRequireUtf8();

                        alias_ = s;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the error remain on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (SessionAlias.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SessionAlias>(
                    DEFAULT_INSTANCE);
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


    private static final SessionAlias DEFAULT_INSTANCE;
    static {
      // Empty SessionAlias with uid 0 and alias "".
      DEFAULT_INSTANCE = new SessionAlias();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SessionAlias getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SessionAlias> PARSER;

    public static com.google.protobuf.Parser<SessionAlias> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by SessionAlias and its Builder.
   */
  public interface SessionAliasOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getUid();

    String getAlias();
    com.google.protobuf.ByteString
        getAliasBytes();
  }

  /**
   * CodeReply has the same single-int layout as CodeMessage, code as field 1 with tag 8, so the
   * same bytes parse as either type.
   */
  public  static final class CodeReply extends
      com.google.protobuf.GeneratedMessageLite<
          CodeReply, CodeReply.Builder> implements
      CodeReplyOrBuilder {
    /**
     * code_ starts at 0, the value writeTo leaves out.
     */
    private CodeReply() {
    }
    /**
     * Field 1 as a varint gives tag 8.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {
      code_ = value;
    }
    private void clearCode() {
      code_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // A zero code writes nothing, so CodeReply with code 0 encodes to zero bytes.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        // Example: code 1 costs 2 bytes, code 300 costs 3.
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as the other messages.
     */
    public static CodeReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CodeReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CodeReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CodeReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CodeReply parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CodeReply parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CodeReply parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CodeReply prototype) {
      // Merging into an empty builder reproduces the prototype's code.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for CodeReply; setCode and clearCode copy the working instance when it has been
     * built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CodeReply, Builder> implements
        CodeReplyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        // Any int is accepted; 0 is dropped from the encoding and from merges.
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CodeReply();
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
          CodeReply other = (CodeReply) arg1;
          // A non-zero code from the other reply replaces this one; a zero keeps it.
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          return this;
        }
        // Parse loop for tag 8, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: code as a varint; the last occurrence wins.
                        code_ = input.readInt32();
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // A code read before the error remains on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (CodeReply.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<CodeReply>(
                    DEFAULT_INSTANCE);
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


    private static final CodeReply DEFAULT_INSTANCE;
    static {
      // Empty CodeReply with code 0.
      DEFAULT_INSTANCE = new CodeReply();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CodeReply getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CodeReply> PARSER;

    public static com.google.protobuf.Parser<CodeReply> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessor shared by CodeReply and its Builder.
   */
  public interface CodeReplyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getCode();
  }

  /**
   * CodeResult has the same single-int layout as CodeMessage and CodeReply, code as field 1 with
   * tag 8.
   */
  public  static final class CodeResult extends
      com.google.protobuf.GeneratedMessageLite<
          CodeResult, CodeResult.Builder> implements
      CodeResultOrBuilder {
    /**
     * code_ starts at 0, the value writeTo leaves out.
     */
    private CodeResult() {
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {
      code_ = value;
    }
    private void clearCode() {
      code_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // A zero code writes nothing.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        // Example: code -1 costs 1 + 10 = 11 bytes because negative ints are sign-extended.
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as the other messages.
     */
    public static CodeResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CodeResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CodeResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CodeResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CodeResult parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CodeResult parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CodeResult parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static CodeResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CodeResult prototype) {
      // Merging into an empty builder reproduces the prototype's code.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for CodeResult; setters copy the working instance when it has been built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CodeResult, Builder> implements
        CodeResultOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        // Any int is accepted; 0 is dropped from the encoding and from merges.
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CodeResult();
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
          CodeResult other = (CodeResult) arg1;
          // A non-zero code from the other result replaces this one.
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          return this;
        }
        // Parse loop for tag 8, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: code as a varint.
                        code_ = input.readInt32();
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // A code read before the error remains on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (CodeResult.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<CodeResult>(
                    DEFAULT_INSTANCE);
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


    private static final CodeResult DEFAULT_INSTANCE;
    static {
      // Empty CodeResult with code 0.
      DEFAULT_INSTANCE = new CodeResult();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CodeResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CodeResult> PARSER;

    public static com.google.protobuf.Parser<CodeResult> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessor shared by CodeResult and its Builder.
   */
  public interface CodeResultOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getCode();
  }

  /**
   * SessionEvent carries code, type and status as ints (fields 1 to 3), flag as a boolean (field
   * 4), and text and data as strings (fields 5 and 6), with wire tags 8, 16, 24, 32, 42 and 50.
   */
  public  static final class SessionEvent extends
      com.google.protobuf.GeneratedMessageLite<
          SessionEvent, SessionEvent.Builder> implements
      SessionEventOrBuilder {
    private SessionEvent() {
      // Both strings start as "" so the isEmpty checks never see null.
      text_ = "";
      data_ = "";
    }
    /**
     * Field 1 as a varint gives tag 8.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    public int getCode() {
      return code_;
    }
    private void setCode(int value) {
      code_ = value;
    }
    private void clearCode() {
      code_ = 0;
    }

    /**
     * Field 2 as a varint gives tag 16.
     */
    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    public int getType() {
      return type_;
    }
    private void setType(int value) {
      type_ = value;
    }
    private void clearType() {
      type_ = 0;
    }

    /**
     * Field 3 as a varint gives tag 24.
     */
    public static final int STATUS_FIELD_NUMBER = 3;
    private int status_;
    public int getStatus() {
      return status_;
    }
    private void setStatus(int value) {
      status_ = value;
    }
    private void clearStatus() {
      status_ = 0;
    }

    /**
     * Field 4 as a varint gives tag 4 << 3 | 0 = 32.
     */
    public static final int FLAG_FIELD_NUMBER = 4;
    /**
     * false is both the Java default and the value writeTo leaves out.
     */
    private boolean flag_;
    public boolean getFlag() {
      return flag_;
    }
    private void setFlag(boolean value) {
      // Private, reached only through Builder.setFlag.
      flag_ = value;
    }
    private void clearFlag() {
      // After clearing, flag is no longer written and reads as false.
      flag_ = false;
    }

    /**
     * Field 5 as a string gives tag 5 << 3 | 2 = 42.
     */
    public static final int TEXT_FIELD_NUMBER = 5;
    private String text_;
    public String getText() {
      return text_;
    }
    public com.google.protobuf.ByteString
        getTextBytes() {
      // A fresh UTF-8 encoding on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    private void setText(
        String value) {
      // Null is rejected with NullPointerException.
      Objects.requireNonNull(value);
      text_ = value;
    }
    private void clearText() {
      // Resets to "", which writeTo then omits.
      text_ = getDefaultInstance().getText();
    }
    private void setTextBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException and leaves text_ as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      text_ = value.toStringUtf8();
    }

    /**
     * Field 6 as a string gives tag 6 << 3 | 2 = 50.
     */
    public static final int DATA_FIELD_NUMBER = 6;
    private String data_;
    public String getData() {
      return data_;
    }
    public com.google.protobuf.ByteString
        getDataBytes() {
      // A fresh UTF-8 encoding on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(data_);
    }
    private void setData(
        String value) {
      // Null is rejected with NullPointerException.
      Objects.requireNonNull(value);
      data_ = value;
    }
    private void clearData() {
      // Resets to "", which writeTo then omits.
      data_ = getDefaultInstance().getData();
    }
    private void setDataBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException and leaves data_ as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      data_ = value.toStringUtf8();
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Written in field-number order, skipping zero ints, a false flag and empty strings.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      if (type_ != 0) {
        output.writeInt32(2, type_);
      }
      if (status_ != 0) {
        output.writeInt32(3, status_);
      }
      if (flag_) {
        // Only true reaches this line, written as tag 32 followed by the byte 1.
        output.writeBool(4, flag_);
      }
      if (!text_.isEmpty()) {
        output.writeString(5, getText());
      }
      if (!data_.isEmpty()) {
        output.writeString(6, getData());
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (code_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, code_);
      }
      if (type_ != 0) {
        size += CodedOutputStream.computeInt32Size(2, type_);
      }
      if (status_ != 0) {
        size += CodedOutputStream.computeInt32Size(3, status_);
      }
      if (flag_) {
        // computeBoolSize is one tag byte plus one value byte, so a true flag adds 2.
        size += CodedOutputStream.computeBoolSize(4, flag_);
      }
      if (!text_.isEmpty()) {
        // Example: code 1, type 2, flag true and text "hi" give 2 + 2 + 2 + 4 = 10 bytes, with
        // status and data left out.
        size += CodedOutputStream.computeStringSize(5, getText());
      }
      if (!data_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(6, getData());
      }
      memoizedSerializedSize = size;
      // Cached for later calls, like the other messages.
      return size;
    }

    /**
     * Same parse path as the other messages; invalid UTF-8 in text or data fails the parse.
     */
    public static SessionEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionEvent parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionEvent parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionEvent parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SessionEvent prototype) {
      // Merging into an empty builder reproduces all six fields of the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for SessionEvent; every setter copies the working instance when it has been built.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SessionEvent, Builder> implements
        SessionEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public int getCode() {
        return instance.getCode();
      }
      public Builder setCode(int value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      public int getType() {
        return instance.getType();
      }
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      public int getStatus() {
        return instance.getStatus();
      }
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      public boolean getFlag() {
        return instance.getFlag();
      }
      public Builder setFlag(boolean value) {
        copyOnWrite();
        // Setting false makes writeTo omit flag and stops a merge from this event from changing
        // flag on the target.
        instance.setFlag(value);
        return this;
      }
      public Builder clearFlag() {
        copyOnWrite();
        // Resets flag to false.
        instance.clearFlag();
        return this;
      }

      public String getText() {
        return instance.getText();
      }
      public com.google.protobuf.ByteString
          getTextBytes() {
        return instance.getTextBytes();
      }
      public Builder setText(
          String value) {
        copyOnWrite();
        // setText(null) throws NullPointerException from the instance setter.
        instance.setText(value);
        return this;
      }
      public Builder clearText() {
        copyOnWrite();
        instance.clearText();
        return this;
      }
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTextBytes(value);
        return this;
      }

      public String getData() {
        return instance.getData();
      }
      public com.google.protobuf.ByteString
          getDataBytes() {
        return instance.getDataBytes();
      }
      public Builder setData(
          String value) {
        copyOnWrite();
        // setData(null) throws NullPointerException from the instance setter.
        instance.setData(value);
        return this;
      }
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }
      public Builder setDataBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDataBytes(value);
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SessionEvent();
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
        // Each of the six fields merges independently, with non-zero ints, a true flag and
        // non-empty strings from the other event winning.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          SessionEvent other = (SessionEvent) arg1;
          code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
          type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
          status_ = visitor.visitInt(status_ != 0, status_, other.status_ != 0, other.status_);
          // For flag the presence test is the value itself: other true sets this to true, other
          // false leaves this as it was.
          flag_ = visitor.visitBoolean(flag_, flag_, other.flag_, other.flag_);
          // Empty text or data in the other event keeps this event's strings.
          text_ = visitor.visitString(!text_.isEmpty(), text_, !other.text_.isEmpty(), other.text_);
          data_ = visitor.visitString(!data_.isEmpty(), data_, !other.data_.isEmpty(), other.data_);
          return this;
        }
        // Parse loop for six tags, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 8: {

                        // Tag 8: code as a varint.
                        code_ = input.readInt32();
                        break;
                    }case 16: {

                        // Tag 16: type as a varint.
                        type_ = input.readInt32();
                        break;
                    }case 24: {

                        // Tag 24: status as a varint.
                        status_ = input.readInt32();
                        break;
                    }case 32: {

                        // Tag 32: readBool treats any non-zero varint as true.
                        flag_ = input.readBool();
                        break;
                    }case 42: {
                        // Tag 42: text as length-delimited UTF-8; invalid bytes abort the parse.
                        String s = input.readStringRequireUtf8();

                        text_ = s;
                        break;
                    }case 50: {
                        // Tag 50: data as length-delimited UTF-8.
                        String s = input.readStringRequireUtf8();

                        data_ = s;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Fields read before the failure remain on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (SessionEvent.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SessionEvent>(
                    DEFAULT_INSTANCE);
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


    private static final SessionEvent DEFAULT_INSTANCE;
    static {
      // Empty event with zero ints, flag false and both strings "".
      DEFAULT_INSTANCE = new SessionEvent();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SessionEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SessionEvent> PARSER;

    public static com.google.protobuf.Parser<SessionEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by SessionEvent and its Builder; their order here differs from the
   * field order but has no effect on encoding.
   */
  public interface SessionEventOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    boolean getFlag();

    com.google.protobuf.ByteString
        getDataBytes();

    String getData();

    int getCode();

    int getStatus();

    com.google.protobuf.ByteString
        getTextBytes();

    String getText();

    int getType();
  }

  /**
   * SessionStatusMessage holds one enum field, status, as field 2 with tag 16. It stores the raw
   * int so numbers outside SessionState still round-trip, and getStatus maps that int to a
   * SessionState constant.
   */
  public  static final class SessionStatusMessage extends
      com.google.protobuf.GeneratedMessageLite<
          SessionStatusMessage, SessionStatusMessage.Builder> implements
      SessionStatusMessageOrBuilder {
    private SessionStatusMessage() {
      // 0 is SessionBuild's number, so a new message reports SessionBuild until status is set.
      status_ = 0;
    }
    /**
     * There is no field 1 in this message; field 2 as a varint gives tag 16.
     */
    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    public int getStatusValue() {
      // Returns the raw stored number, including numbers SessionState does not list, such as 7
      // read from the wire.
      return status_;
    }
    public SessionState getStatus() {
      // forNumber maps the stored number to a constant, and a number it does not list yields
      // UNRECOGNIZED: 11 gives MatchingTimeOut, -1 gives SessionNotBuild, 7 gives UNRECOGNIZED.
      SessionState result = SessionState.forNumber(status_);
      return result == null ? SessionState.UNRECOGNIZED : result;
    }
    private void setStatusValue(int value) {
        // Accepts any int with no check against SessionState.
        status_ = value;
    }
    private void setStatus(SessionState value) {
      Objects.requireNonNull(value);
      // Stores the constant's wire number, not its ordinal, so Matched stores 2.
      status_ = value.getNumber();
    }
    private void clearStatus() {
      // Resets to 0, SessionBuild's number.
      status_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // The field is left out when it equals SessionBuild's number, 0, so a SessionBuild status is
      // sent as absence and read back as 0.
      if (status_ != SessionState.SessionBuild.getNumber()) {
        output.writeEnum(2, status_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (status_ != SessionState.SessionBuild.getNumber()) {
        // computeEnumSize sizes the value like an int32 varint: Matched (2) costs 1 + 1 = 2 bytes,
        // while DeviceOut (-3) costs 1 + 10 = 11.
        size += CodedOutputStream.computeEnumSize(2, status_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same parse path as the other messages; unknown enum numbers are kept as they are, not
     * rejected.
     */
    public static SessionStatusMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionStatusMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionStatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static SessionStatusMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SessionStatusMessage parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionStatusMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionStatusMessage parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionStatusMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SessionStatusMessage parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static SessionStatusMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SessionStatusMessage prototype) {
      // Merging into an empty builder reproduces the prototype's status.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for SessionStatusMessage, offering both the raw-number and the enum form of the
     * setter.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SessionStatusMessage, Builder> implements
        SessionStatusMessageOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public int getStatusValue() {
        return instance.getStatusValue();
      }
      public Builder setStatusValue(int value) {
        // Raw number setter after the copy step; useful for numbers SessionState does not list.
        copyOnWrite();
        instance.setStatusValue(value);
        return this;
      }
      public SessionState getStatus() {
        // Same mapping as the message's getStatus, read from the working instance.
        return instance.getStatus();
      }
      public Builder setStatus(SessionState value) {
        copyOnWrite();
        // Rejects null with NullPointerException after the copy step.
        instance.setStatus(value);
        return this;
      }
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SessionStatusMessage();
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
          SessionStatusMessage other = (SessionStatusMessage) arg1;
          // A non-zero status from the other message replaces this one, so SessionBuild (0) in the
          // other message never overwrites another state.
          status_ = visitor.visitInt(status_ != 0, status_, other.status_ != 0, other.status_);
          return this;
        }
        // Parse loop for tag 16, then fallthrough into GET_DEFAULT_INSTANCE.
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
                    case 16: {
                        // readEnum reads a varint; the number is stored as read, even when
                        // forNumber does not know it.
                        int rawValue = input.readEnum();

                        status_ = rawValue;
                        break;
                    }
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // A status read before the error remains on the unfinished message.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          if (PARSER == null) {
              synchronized (SessionStatusMessage.class) {
                if (PARSER == null) {
                  PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SessionStatusMessage>(
                    DEFAULT_INSTANCE);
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


    private static final SessionStatusMessage DEFAULT_INSTANCE;
    static {
      // Empty status message holding 0, which getStatus reports as SessionBuild.
      DEFAULT_INSTANCE = new SessionStatusMessage();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static SessionStatusMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SessionStatusMessage> PARSER;

    public static com.google.protobuf.Parser<SessionStatusMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only accessors shared by SessionStatusMessage and its Builder, raw and mapped.
   */
  public interface SessionStatusMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    int getStatusValue();
    SessionState getStatus();
  }

  /**
   * Status values carried by SessionStatusMessage. Each constant stores its wire number, which
   * need not follow declaration order: MatchingTimeOut is 11 but is declared before Matched, 2.
   * Negative numbers such as DeviceOut (-3) are sent as 10-byte varints.
   */
  public enum SessionState
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>SessionBuild = 0;</code>
     */
    SessionBuild(0),
    /**
     * <code>Matching = 1;</code>
     */
    Matching(1),
    /**
     * <code>MatchingTimeOut = 11;</code>
     */
    MatchingTimeOut(11),
    /**
     * <code>Matched = 2;</code>
     */
    Matched(2),
    /**
     * <code>PeerLeave = 3;</code>
     */
    PeerLeave(3),
    /**
     * <code>SessionNotBuild = -1;</code>
     */
    SessionNotBuild(-1),
    /**
     * <code>SessionIdCheckErr = -2;</code>
     */
    SessionIdCheckErr(-2),
    /**
     * <code>DeviceOut = -3;</code>
     */
    DeviceOut(-3),
    /**
     * Returned by SessionStatusMessage.getStatus when forNumber does not map the stored number;
     * forNumber itself never returns this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>SessionBuild = 0;</code>
     */
    public static final int SESSION_BUILD_NUMBER = 0;
    /**
     * <code>Matching = 1;</code>
     */
    public static final int MATCHING_NUMBER = 1;
    /**
     * <code>MatchingTimeOut = 11;</code>
     */
    public static final int MATCHING_TIME_OUT_NUMBER = 11;
    /**
     * <code>Matched = 2;</code>
     */
    public static final int MATCHED_NUMBER = 2;
    /**
     * <code>PeerLeave = 3;</code>
     */
    public static final int PEER_LEAVE_NUMBER = 3;
    /**
     * <code>SessionNotBuild = -1;</code>
     */
    public static final int SESSION_NOT_BUILD_NUMBER = -1;
    /**
     * <code>SessionIdCheckErr = -2;</code>
     */
    public static final int SESSION_ID_CHECK_ERR_NUMBER = -2;
    /**
     * <code>DeviceOut = -3;</code>
     */
    public static final int DEVICE_OUT_NUMBER = -3;


    /**
     * Returns the number passed to the constructor, which is what goes on the wire.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SessionState valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps each listed wire number to its constant and returns null for anything else, so callers
     * must handle null; getStatus substitutes UNRECOGNIZED.
     */
    public static SessionState forNumber(int value) {
      switch (value) {
        case 0: return SessionBuild;
        case 1: return Matching;
        case 11: return MatchingTimeOut;
        case 2: return Matched;
        case 3: return PeerLeave;
        case -1: return SessionNotBuild;
        case -2: return SessionIdCheckErr;
        case -3: return DeviceOut;
        default: return null;
      }
    }

    /**
     * Exposes the number-to-constant lookup for library code that resolves enum values.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<SessionState>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SessionState> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SessionState>() {
            public SessionState findValueByNumber(int number) {
              // Delegates to forNumber, so this map and forNumber always agree, including
              // returning null for unlisted numbers.
              return SessionState.forNumber(number);
            }
          };

    /**
     * Wire number of the constant, fixed at construction.
     */
    private final int value;

    private SessionState(int value) {
      this.value = value;
    }
  }
}

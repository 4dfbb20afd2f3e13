/*
 * Holds the lite protocol buffer messages of the srv.contact package as nested classes of one
 * holder that is never instantiated. Each message keeps its fields in private members, writes only
 * the fields that differ from zero, false or the empty string, and caches its encoded size.
 * Parsing, merging, builder creation and parser lookup all go through the message's dynamicMethod,
 * which the lite runtime calls with a MethodToInvoke. Builders start from the shared immutable
 * default instance and copy it before the first change, so a built message is never changed
 * afterwards. Several messages declare no fields: they parse any well-formed input by skipping
 * every field, and they encode to zero bytes.
 */
package service.contact;

/**
 * A namespace only: every message type is a static nested class.
 */
public final class ContactProto {
  /**
   * Private so the holder cannot be instantiated.
   */
  private ContactProto() {}
  /**
   * Does nothing because these messages declare no extensions; it exists so callers can register
   * every file's extensions the same way.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Adds nothing to MessageLiteOrBuilder because Token declares no fields. Both the message and
   * its Builder implement it.
   */
  public interface TokenOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.Token)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.Token}
   */
  public  static final class Token extends
      com.google.protobuf.GeneratedMessageLite<
          Token, Token.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.Token)
      TokenOrBuilder {
    /**
     * Private, so Token instances come only from the default instance, from NEW_MUTABLE_INSTANCE,
     * or from parsing.
     */
    private Token() {
    }
    /**
     * No fields, so nothing is written and a Token always encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * memoizedSerializedSize holds -1 until a size has been computed; after that the cached value
     * is returned.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // With no fields the size is always 0, and that is what gets cached.
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses through the parser built from the default instance. MERGE_FROM_STREAM skips every
     * field, so nothing from data survives in the result.
     */
    public static service.contact.ContactProto.Token parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is handed through to the stream merge, but Token reads no extensions, so it
     * changes nothing.
     */
    public static service.contact.ContactProto.Token parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed input, such as a truncated tag, throws InvalidProtocolBufferException. Well-formed
     * bytes of any message give an empty Token.
     */
    public static service.contact.ContactProto.Token parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Token parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message.
     */
    public static service.contact.ContactProto.Token parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Token parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length first, then only that many bytes, so several messages can follow one
     * another in one stream. At end of stream before the length it returns null.
     */
    public static service.contact.ContactProto.Token parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Token parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads until the stream's end or its current limit, where readTag gives 0.
     */
    public static service.contact.ContactProto.Token parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Token parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the default instance goes through NEW_BUILDER. The builder shares the default
     * until its first write.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merges the prototype into a fresh builder; with no fields the result equals the default.
     */
    public static Builder newBuilder(service.contact.ContactProto.Token prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.Token}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.Token, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.Token)
        service.contact.ContactProto.TokenOrBuilder {
      // Construct using service.contact.ContactProto.Token.newBuilder()
      private Builder() {
        // The builder starts on DEFAULT_INSTANCE. Token's builder has no setters, so it never
        // needs its own copy.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.Token)
    }
    /**
     * The one entry point the lite runtime uses for per-type work. arg0 and arg1 carry each case's
     * inputs: a visitor and the other message, or a stream and an extension registry.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh mutable Token for parsing and for copyOnWrite to fill.
          return new service.contact.ContactProto.Token();
        }
        case IS_INITIALIZED: {
          // Answers with the non-null default instance whatever the message holds, since no field
          // is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated or map fields, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          // A new builder that starts from the default instance.
          return new Builder();
        }
        case VISIT: {
          // Only the casts run: there are no fields to compare or merge, and the empty
          // MergeFromVisitor branch has nothing to do.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.Token other = (service.contact.ContactProto.Token) arg1;
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this, the merge or compare target, unchanged.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            // The loop runs until readTag gives 0 at end of input, or skipField meets an end-group
            // tag.
            boolean done = false;
            while (!done) {
              // A tag packs the field number and the wire type as number * 8 + type.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Every tag lands here, so every field in the input is read past and dropped,
                  // unknown ones included.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message and rethrows it unchecked, because dynamicMethod
            // declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other IOException becomes an InvalidProtocolBufferException with the same
            // message before being wrapped the same way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return, so after its loop it falls into this case and returns
        // the default instance. The parsed state stays on the message that was being filled.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The volatile read skips the lock once a parser exists. The second check under the
          // class lock keeps two threads from each making one.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.Token.class) {
              if (PARSER == null) {
                // The parser makes its results from the default instance through
                // NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM. One parser is kept for the whole
                // class.
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached for any MethodToInvoke not named above.
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:srv.contact.Token)
    private static final service.contact.ContactProto.Token DEFAULT_INSTANCE;
    static {
      // Built in the static initializer so it exists before any parse or builder call needs it.
      DEFAULT_INSTANCE = new Token();
      // Frozen, because every builder starts from this shared instance and it must never change.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The shared instance with every field at its default, returned by reference on every call.
     */
    public static service.contact.ContactProto.Token getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile so that the double-checked read in GET_PARSER sees a fully built parser.
     */
    private static volatile com.google.protobuf.Parser<Token> PARSER;

    /**
     * getParserForType goes through GET_PARSER, so this returns the same cached parser.
     */
    public static com.google.protobuf.Parser<Token> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Adds no getters because ValueList declares no fields.
   */
  public interface ValueListOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.ValueList)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.ValueList}
   */
  public  static final class ValueList extends
      com.google.protobuf.GeneratedMessageLite<
          ValueList, ValueList.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.ValueList)
      ValueListOrBuilder {
    /**
     * Nothing to initialise, since ValueList has no string fields that need an empty default.
     */
    private ValueList() {
    }
    /**
     * Writes nothing, so a serialised ValueList is an empty byte array.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * The cached size can only be 0 once it has been computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Any well-formed input parses, including the bytes of another message, because every field is
     * skipped; the result keeps none of it.
     */
    public static service.contact.ContactProto.ValueList parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ValueList parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * A truncated varint or a bad length throws InvalidProtocolBufferException even though no
     * field is kept.
     */
    public static service.contact.ContactProto.ValueList parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ValueList parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.contact.ContactProto.ValueList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ValueList parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The length prefix bounds the read, so the next message in the same stream is left unread.
     */
    public static service.contact.ContactProto.ValueList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ValueList parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.ValueList parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ValueList parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder holds the shared default until a write, and ValueList's builder has none.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The prototype carries no fields, so the merge leaves the builder at the default.
     */
    public static Builder newBuilder(service.contact.ContactProto.ValueList prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.ValueList}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.ValueList, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.ValueList)
        service.contact.ContactProto.ValueListOrBuilder {
      // Construct using service.contact.ContactProto.ValueList.newBuilder()
      private Builder() {
        // With no setters, build returns content equal to DEFAULT_INSTANCE.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.ValueList)
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Each listed case returns, except MERGE_FROM_STREAM, which falls into the next case.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new service.contact.ContactProto.ValueList();
        }
        case IS_INITIALIZED: {
          // No required fields, so the non-null answer never depends on content.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing is mutable, since there are no lists or maps to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor comes in arg0 and the other message in arg1; passing another type throws
          // ClassCastException at these casts.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.ValueList other = (service.contact.ContactProto.ValueList) arg1;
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
              // readTag gives 0 at end of input, and that ends the loop.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // skipField gives false for an end-group tag, which ends the loop without an
                  // error.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // setUnfinishedMessage lets the caller see the partial ValueList next to the parse
            // error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also the landing point when MERGE_FROM_STREAM falls through after its loop.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazily builds the parser once per class, under the class lock.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.ValueList.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.ValueList)
    private static final service.contact.ContactProto.ValueList DEFAULT_INSTANCE;
    static {
      // Created when the class is first loaded.
      DEFAULT_INSTANCE = new ValueList();
      // Made immutable so that builders and unset getters that share it cannot alter it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.ValueList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ValueList> PARSER;

    /**
     * Returns the parser kept in PARSER once it has been made.
     */
    public static com.google.protobuf.Parser<ValueList> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Adds nothing beyond MessageLiteOrBuilder, because TimedRecord declares no fields.
   */
  public interface TimedRecordOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.TimedRecord)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.TimedRecord}
   */
  public  static final class TimedRecord extends
      com.google.protobuf.GeneratedMessageLite<
          TimedRecord, TimedRecord.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.TimedRecord)
      TimedRecordOrBuilder {
    /**
     * An empty constructor is enough, since there are no fields to give defaults.
     */
    private TimedRecord() {
    }
    /**
     * A TimedRecord round-trips to zero bytes: nothing is written here, and parsing keeps nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Returns the cached 0 after the first call.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The returned TimedRecord holds nothing from data, because every tag is skipped.
     */
    public static service.contact.ContactProto.TimedRecord parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.TimedRecord parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Bytes that are not well-formed protocol buffer data throw InvalidProtocolBufferException.
     */
    public static service.contact.ContactProto.TimedRecord parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.TimedRecord parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the whole stream as a single TimedRecord.
     */
    public static service.contact.ContactProto.TimedRecord parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.TimedRecord parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Returns null at end of stream; otherwise reads exactly the prefixed number of bytes.
     */
    public static service.contact.ContactProto.TimedRecord parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.TimedRecord parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.TimedRecord parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.TimedRecord parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance; there are no fields to set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields, of which there are none.
     */
    public static Builder newBuilder(service.contact.ContactProto.TimedRecord prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.TimedRecord}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.TimedRecord, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.TimedRecord)
        service.contact.ContactProto.TimedRecordOrBuilder {
      // Construct using service.contact.ContactProto.TimedRecord.newBuilder()
      private Builder() {
        // The builder's instance is DEFAULT_INSTANCE until copyOnWrite, which nothing here calls.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.TimedRecord)
    }
    /**
     * Dispatch point for the lite runtime's requests about TimedRecord.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Used as the target when parsing and when a builder copies before writing.
          return new service.contact.ContactProto.TimedRecord();
        }
        case IS_INITIALIZED: {
          // Any non-null value here reads as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // No fields, so merging or comparing two TimedRecords does nothing.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.TimedRecord other = (service.contact.ContactProto.TimedRecord) arg1;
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
            // Stops at tag 0 or at an end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Fields of every number are skipped, so their values are lost rather than kept
                  // as unknown fields.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The wrapped cause carries the partly read message for the caller.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM ends here by falling through, returning the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation under the TimedRecord class lock.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.TimedRecord.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.TimedRecord)
    private static final service.contact.ContactProto.TimedRecord DEFAULT_INSTANCE;
    static {
      // The one default instance of TimedRecord.
      DEFAULT_INSTANCE = new TimedRecord();
      // After this it must never change, as every builder starts from it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.TimedRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TimedRecord> PARSER;

    /**
     * Same parser as GET_PARSER hands out.
     */
    public static com.google.protobuf.Parser<TimedRecord> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Lets callers read code and msg from either a Failure or its Builder without building.
   */
  public interface FailureOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.Failure)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>optional string msg = 2;</code>
     */
    java.lang.String getMsg();
    /**
     * <code>optional string msg = 2;</code>
     */
    com.google.protobuf.ByteString
        getMsgBytes();
  }
  /**
   * <pre>
   * Plain reply of the clearing calls: a code and a message.
   * </pre>
   *
   * Protobuf type {@code srv.contact.Failure}
   */
  public  static final class Failure extends
      com.google.protobuf.GeneratedMessageLite<
          Failure, Failure.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.Failure)
      FailureOrBuilder {
    /**
     * msg_ starts as "" rather than null, so the isEmpty checks in writeTo, getSerializedSize and
     * VISIT never meet null.
     */
    private Failure() {
      msg_ = "";
    }
    /**
     * Field number 1 with the varint wire type gives tag 1 * 8 + 0 = 8, the value
     * MERGE_FROM_STREAM matches.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * 0 is both the default and the value that is never sent, so a Failure with code 0 and one
     * without a code read back alike.
     */
    private int code_;
    /**
     * <code>optional int32 code = 1;</code>
     */
    public int getCode() {
      // Gives 0 when the field was absent from the input.
      return code_;
    }
    /**
     * <code>optional int32 code = 1;</code>
     */
    private void setCode(int value) {
      
      // Private: only the Builder calls it, after copyOnWrite, so a built Failure is never
      // changed.
      code_ = value;
    }
    /**
     * <code>optional int32 code = 1;</code>
     */
    private void clearCode() {
      
      // Back to 0, which also drops field 1 from the encoding.
      code_ = 0;
    }
    /**
     * Field 2 with the length-delimited wire type gives tag 2 * 8 + 2 = 18.
     */
    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * Never null: the constructor, the setters and parsing only store non-null strings.
     */
    private java.lang.String msg_;
    /**
     * <code>optional string msg = 2;</code>
     */
    public java.lang.String getMsg() {
      // Gives "" when the field was absent.
      return msg_;
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    public com.google.protobuf.ByteString
        getMsgBytes() {
      // Encodes msg_ to UTF-8 anew on each call; nothing is cached.
      return com.google.protobuf.ByteString.copyFromUtf8(msg_);
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void setMsg(
        java.lang.String value) {
      // null is rejected with NullPointerException before anything changes; clearMsg is the way to
      // reset.
      if (value == null) {
    throw new NullPointerException();
  }
  
      msg_ = value;
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void clearMsg() {
      
      // Takes the default instance's value, the empty string, which writeTo then omits.
      msg_ = getDefaultInstance().getMsg();
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void setMsgBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException, so msg_ only holds text that encodes back to
  // the same bytes.
  checkByteStringIsUtf8(value);
      
      // Stores the decoded String; the bytes themselves are not kept.
      msg_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Example: code 5 writes tag byte 8 and then 5. A negative code takes ten bytes, because
      // int32 varints are sign-extended to 64 bits.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      // Example: msg "ok" writes tag 18, length 2 and the two bytes, four bytes in all.
      if (!msg_.isEmpty()) {
        output.writeString(2, getMsg());
      }
    }

    public int getSerializedSize() {
      // The cache stays valid because a built Failure is never changed; builders change a copy.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // These tests must match writeTo exactly, or the length written in front of an embedded
      // Failure would disagree with its bytes.
      if (code_ != 0) {
        // Example: code 5 adds 2 bytes, a tag and a one-byte varint; code 300 adds 3, since 300
        // needs a two-byte varint.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code_);
      }
      if (!msg_.isEmpty()) {
        // Example: "ok" adds 4 bytes, so code 5 with msg "ok" totals 6.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getMsg());
      }
      // Stored so that later writeTo calls by an enclosing message do not recompute it.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parses code from tag 8 and msg from tag 18 and skips every other field.
     */
    public static service.contact.ContactProto.Failure parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Failure parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Invalid UTF-8 inside msg fails the parse with InvalidProtocolBufferException, just as
     * truncated data does.
     */
    public static service.contact.ContactProto.Failure parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Failure parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the whole stream as one Failure.
     */
    public static service.contact.ContactProto.Failure parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Failure parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed Failure, or gives null at end of stream, which lets a stream carry
     * several replies.
     */
    public static service.contact.ContactProto.Failure parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Failure parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads up to the stream's current limit.
     */
    public static service.contact.ContactProto.Failure parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Failure parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A builder whose code is 0 and msg "" until set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only the prototype's non-default fields, through the MergeFromVisitor rule in VISIT.
     */
    public static Builder newBuilder(service.contact.ContactProto.Failure prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.Failure}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.Failure, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.Failure)
        service.contact.ContactProto.FailureOrBuilder {
      // Construct using service.contact.ContactProto.Failure.newBuilder()
      private Builder() {
        // Shares DEFAULT_INSTANCE until the first setter calls copyOnWrite.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional int32 code = 1;</code>
       */
      public int getCode() {
        // Reads straight from the builder's instance, which may still be the shared default.
        return instance.getCode();
      }
      /**
       * <code>optional int32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // copyOnWrite gives the builder its own instance before the first write, so the default
        // instance and Failures built earlier stay unchanged.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>optional int32 code = 1;</code>
       */
      public Builder clearCode() {
        // Copies before clearing, so an earlier built Failure keeps its code.
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string msg = 2;</code>
       */
      public java.lang.String getMsg() {
        // Reads the builder's current msg without copying.
        return instance.getMsg();
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public com.google.protobuf.ByteString getMsgBytes() {
        // A fresh UTF-8 encoding of the builder's msg.
        return instance.getMsgBytes();
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsg(
          java.lang.String value) {
        // A null value throws from instance.setMsg after copyOnWrite has already run; the builder
        // is left as it was apart from that copy.
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder clearMsg() {
        // Resets msg to "" on the builder's own copy.
        copyOnWrite();
        instance.clearMsg();
        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsgBytes(
          com.google.protobuf.ByteString value) {
        // Throws IllegalArgumentException for invalid UTF-8, and leaves msg unchanged.
        copyOnWrite();
        instance.setMsgBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.Failure)
    }
    /**
     * Dispatch point for the lite runtime's requests about Failure.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // An empty Failure with msg "" for parsing and copyOnWrite to fill.
          return new service.contact.ContactProto.Failure();
        }
        case IS_INITIALIZED: {
          // proto3 fields are never required, so this answers the same whatever the message holds.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only a string and an int, both unchangeable values, so there is nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          // Gives a builder on the default instance.
          return new Builder();
        }
        case VISIT: {
          // The visitor and the other Failure come in through the untyped args.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.Failure other = (service.contact.ContactProto.Failure) arg1;
          // Under MergeFromVisitor, a non-zero other code replaces this one, and a zero leaves it.
          // Example: this is 5 and the other is 0, result 5; the other is 7, result 7.
          code_ = visitor.visitInt(code_ != 0, code_,
              other.code_ != 0, other.code_);
          // Same rule for msg: a non-empty other msg replaces this one, and "" never erases it.
          msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
              !other.msg_.isEmpty(), other.msg_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this, now holding the merged values.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            // Runs until readTag gives 0 or skipField stops at an end-group tag.
            boolean done = false;
            while (!done) {
              // Tag 8 is code and tag 18 is msg; anything else goes to the default branch.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Listed before the numbered cases, but Java still takes it only for tags that
                  // no case names.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Reads a varint. A later tag 8 overwrites an earlier one, so the last code in
                  // the input wins.
                  code_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Invalid UTF-8 throws InvalidProtocolBufferException here, which is caught
                  // below.
                  String s = input.readStringRequireUtf8();

                  // As with code, a repeated tag 18 keeps the last msg.
                  msg_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the error with the partly read Failure attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Turns plain IO failures into the same wrapped parse error.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here after its loop and returns the default instance; the
        // fields it read stay on the Failure being filled.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked creation of the one Failure parser.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.Failure.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.Failure)
    private static final service.contact.ContactProto.Failure DEFAULT_INSTANCE;
    static {
      // Created at class load with code 0 and msg "".
      DEFAULT_INSTANCE = new Failure();
      // Frozen, since unset Failures and every builder start from this shared object.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * All fields at their defaults: code 0, msg "".
     */
    public static service.contact.ContactProto.Failure getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * volatile, for the double-checked read in GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<Failure> PARSER;

    /**
     * Returns the cached parser through GET_PARSER.
     */
    public static com.google.protobuf.Parser<Failure> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, since ContactRecord declares no fields.
   */
  public interface ContactRecordOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.ContactRecord)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.ContactRecord}
   */
  public  static final class ContactRecord extends
      com.google.protobuf.GeneratedMessageLite<
          ContactRecord, ContactRecord.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.ContactRecord)
      ContactRecordOrBuilder {
    /**
     * Nothing to set up, since there are no fields.
     */
    private ContactRecord() {
    }
    /**
     * An empty body: a ContactRecord contributes zero bytes, so an enclosing message would carry
     * only its tag and a zero length.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Computed once and cached, always as 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every field in data is skipped, so the result is empty whatever was sent.
     */
    public static service.contact.ContactProto.ContactRecord parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactRecord parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Fails only on input that is not well-formed, such as a truncated varint.
     */
    public static service.contact.ContactProto.ContactRecord parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactRecord parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * The whole stream is taken as one ContactRecord.
     */
    public static service.contact.ContactProto.ContactRecord parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactRecord parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Null at end of stream; otherwise reads exactly the prefixed byte count and leaves the rest
     * unread.
     */
    public static service.contact.ContactProto.ContactRecord parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactRecord parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.ContactRecord parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactRecord parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder at the default instance; with no setters it never leaves it.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging an empty prototype changes nothing.
     */
    public static Builder newBuilder(service.contact.ContactProto.ContactRecord prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.ContactRecord}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.ContactRecord, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.ContactRecord)
        service.contact.ContactProto.ContactRecordOrBuilder {
      // Construct using service.contact.ContactProto.ContactRecord.newBuilder()
      private Builder() {
        // copyOnWrite is never called, since there is nothing to set.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.ContactRecord)
    }
    /**
     * Lite runtime dispatch for ContactRecord.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Target object for parsing.
          return new service.contact.ContactProto.ContactRecord();
        }
        case IS_INITIALIZED: {
          // Always non-null, so every ContactRecord counts as initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          // Builder from the default instance.
          return new Builder();
        }
        case VISIT: {
          // Nothing to visit; the casts are all that run.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.ContactRecord other = (service.contact.ContactProto.ContactRecord) arg1;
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
            // The loop ends at tag 0 or at an end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Every field goes here and is discarded.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Rethrown unchecked with the partial message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO errors become parse errors with the same text.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also where MERGE_FROM_STREAM ends up after its loop.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // One parser per class, created under the class lock on first need.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.ContactRecord.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.ContactRecord)
    private static final service.contact.ContactProto.ContactRecord DEFAULT_INSTANCE;
    static {
      // The shared empty ContactRecord.
      DEFAULT_INSTANCE = new ContactRecord();
      // Immutable from here on.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.ContactRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ContactRecord> PARSER;

    /**
     * Returns the cached parser.
     */
    public static com.google.protobuf.Parser<ContactRecord> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, since ContactBook declares no fields.
   */
  public interface ContactBookOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.ContactBook)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.ContactBook}
   */
  public  static final class ContactBook extends
      com.google.protobuf.GeneratedMessageLite<
          ContactBook, ContactBook.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.ContactBook)
      ContactBookOrBuilder {
    /**
     * No fields to initialise.
     */
    private ContactBook() {
    }
    /**
     * Writes nothing: whatever a ContactBook was parsed from, it re-encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Cached after the first call, always as 0.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Parsing keeps no data, since every tag is skipped.
     */
    public static service.contact.ContactProto.ContactBook parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactBook parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed bytes still throw, even though nothing would be kept.
     */
    public static service.contact.ContactProto.ContactBook parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactBook parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.contact.ContactProto.ContactBook parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactBook parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads one length-prefixed ContactBook, or gives null at end of stream.
     */
    public static service.contact.ContactProto.ContactBook parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactBook parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.ContactBook parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactBook parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A builder that stays on the default instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Equal to the default whatever prototype is passed.
     */
    public static Builder newBuilder(service.contact.ContactProto.ContactBook prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.ContactBook}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.ContactBook, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.ContactBook)
        service.contact.ContactProto.ContactBookOrBuilder {
      // Construct using service.contact.ContactProto.ContactBook.newBuilder()
      private Builder() {
        // Shares DEFAULT_INSTANCE for as long as the builder lives.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.ContactBook)
    }
    /**
     * Lite runtime dispatch for ContactBook.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh target for parsing and copying.
          return new service.contact.ContactProto.ContactBook();
        }
        case IS_INITIALIZED: {
          // Initialized whatever the content, since nothing is required.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Nothing mutable to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // No fields to compare or merge.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.ContactBook other = (service.contact.ContactProto.ContactBook) arg1;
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
            // Stops at end of input or at an end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips the field whatever its number or wire type.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial ContactBook rides along with the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Reached by fall-through from MERGE_FROM_STREAM as well.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked, lazy creation of the parser.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.ContactBook.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.ContactBook)
    private static final service.contact.ContactProto.ContactBook DEFAULT_INSTANCE;
    static {
      // The shared ContactBook instance.
      DEFAULT_INSTANCE = new ContactBook();
      // Frozen for safe sharing as the builder starting point.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.ContactBook getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ContactBook> PARSER;

    /**
     * Same parser as GET_PARSER returns.
     */
    public static com.google.protobuf.Parser<ContactBook> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to userId and clearType from either the message or its builder.
   */
  public interface ContactFieldOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.ContactField)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 userId = 1;</code>
     */
    int getUserId();

    /**
     * <code>optional int32 clearType = 2;</code>
     */
    int getClearType();
  }
  /**
   * <pre>
   * Clears server state of a user: clearType 1 the unread counts, 2 the moments of deleted contacts.
   * </pre>
   *
   * Protobuf type {@code srv.contact.ContactField}
   */
  public  static final class ContactField extends
      com.google.protobuf.GeneratedMessageLite<
          ContactField, ContactField.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.ContactField)
      ContactFieldOrBuilder {
    /**
     * Both fields are ints that start at 0, so nothing needs setting.
     */
    private ContactField() {
    }
    /**
     * Tag 8 on the wire: field 1, varint.
     */
    public static final int USERID_FIELD_NUMBER = 1;
    /**
     * 0 is both unset and never written, so user 0 cannot be told apart from no user.
     */
    private int userId_;
    /**
     * <code>optional int32 userId = 1;</code>
     */
    public int getUserId() {
      // Gives 0 when absent.
      return userId_;
    }
    /**
     * <code>optional int32 userId = 1;</code>
     */
    private void setUserId(int value) {
      
      // Private and only called by the Builder after copyOnWrite.
      userId_ = value;
    }
    /**
     * <code>optional int32 userId = 1;</code>
     */
    private void clearUserId() {
      
      // Reset to 0, which drops field 1 from the output.
      userId_ = 0;
    }
    /**
     * Tag 16 on the wire: field 2, varint.
     */
    public static final int CLEARTYPE_FIELD_NUMBER = 2;
    /**
     * Stored as received; no range check limits it to the values the class comment names.
     */
    private int clearType_;
    /**
     * <code>optional int32 clearType = 2;</code>
     */
    public int getClearType() {
      // Gives 0 when the field was not sent.
      return clearType_;
    }
    /**
     * <code>optional int32 clearType = 2;</code>
     */
    private void setClearType(int value) {
      
      // Private setter, reached only through the Builder.
      clearType_ = value;
    }
    /**
     * <code>optional int32 clearType = 2;</code>
     */
    private void clearClearType() {
      
      // Back to 0 and left out of the encoding.
      clearType_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Example: userId 300 writes tag 8 and the two-byte varint for 300.
      if (userId_ != 0) {
        output.writeInt32(1, userId_);
      }
      // Example: clearType 2 writes tag 16 and the byte 2; together with userId 300 that makes 5
      // bytes.
      if (clearType_ != 0) {
        output.writeInt32(2, clearType_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // A built ContactField never changes, so the cached size stays correct.
      if (size != -1) return size;

      size = 0;
      // Must test the same conditions as writeTo so the size matches the bytes.
      if (userId_ != 0) {
        // Example: userId 300 adds 3 bytes, a tag and a two-byte varint.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, userId_);
      }
      if (clearType_ != 0) {
        // Example: clearType 2 adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, clearType_);
      }
      // Cached for enclosing messages and later writes.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Reads userId from tag 8 and clearType from tag 16 and skips the rest.
     */
    public static service.contact.ContactProto.ContactField parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactField parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Throws InvalidProtocolBufferException on malformed input.
     */
    public static service.contact.ContactProto.ContactField parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactField parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * One ContactField per stream.
     */
    public static service.contact.ContactProto.ContactField parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactField parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Null at end of stream; otherwise one length-prefixed ContactField.
     */
    public static service.contact.ContactProto.ContactField parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactField parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.ContactField parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactField parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder starting with both fields at 0.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-zero fields only.
     */
    public static Builder newBuilder(service.contact.ContactProto.ContactField prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.ContactField}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.ContactField, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.ContactField)
        service.contact.ContactProto.ContactFieldOrBuilder {
      // Construct using service.contact.ContactProto.ContactField.newBuilder()
      private Builder() {
        // Writes copy DEFAULT_INSTANCE first, through copyOnWrite.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional int32 userId = 1;</code>
       */
      public int getUserId() {
        // Reads the builder's current value without copying.
        return instance.getUserId();
      }
      /**
       * <code>optional int32 userId = 1;</code>
       */
      public Builder setUserId(int value) {
        // Copies before the first write so that built ContactFields stay unchanged.
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>optional int32 userId = 1;</code>
       */
      public Builder clearUserId() {
        // Clears on the builder's own copy.
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>optional int32 clearType = 2;</code>
       */
      public int getClearType() {
        // Current clearType on the builder.
        return instance.getClearType();
      }
      /**
       * <code>optional int32 clearType = 2;</code>
       */
      public Builder setClearType(int value) {
        // Any int is accepted; nothing limits it to known types.
        copyOnWrite();
        instance.setClearType(value);
        return this;
      }
      /**
       * <code>optional int32 clearType = 2;</code>
       */
      public Builder clearClearType() {
        // Resets to 0, which leaves field 2 out of the built message's encoding.
        copyOnWrite();
        instance.clearClearType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.ContactField)
    }
    /**
     * Lite runtime dispatch for ContactField.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance for parsing and copyOnWrite.
          return new service.contact.ContactProto.ContactField();
        }
        case IS_INITIALIZED: {
          // Nothing required, so always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Only ints, nothing to freeze.
          return null;
        }
        case NEW_BUILDER: {
          // Builder from the default instance.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          // arg1 must be a ContactField.
          service.contact.ContactProto.ContactField other = (service.contact.ContactProto.ContactField) arg1;
          // Merge takes a non-zero userId from the other message. Example: this 12, other 0, stays
          // 12.
          userId_ = visitor.visitInt(userId_ != 0, userId_,
              other.userId_ != 0, other.userId_);
          // Same for clearType: only a non-zero other value replaces this one.
          clearType_ = visitor.visitInt(clearType_ != 0, clearType_,
              other.clearType_ != 0, other.clearType_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // The merged message is this one.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              // Tag 8 is userId and tag 16 is clearType.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and not kept.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Last tag 8 in the input wins.
                  userId_ = input.readInt32();
                  break;
                }
                case 16: {

                  // Last tag 16 in the input wins.
                  clearType_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partly read ContactField.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO errors become wrapped parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // Also the end point of MERGE_FROM_STREAM by fall-through.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.ContactField.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.ContactField)
    private static final service.contact.ContactProto.ContactField DEFAULT_INSTANCE;
    static {
      // Default with userId and clearType both 0.
      DEFAULT_INSTANCE = new ContactField();
      // Frozen so that builders can share it.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.ContactField getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ContactField> PARSER;

    /**
     * Cached parser through GET_PARSER.
     */
    public static com.google.protobuf.Parser<ContactField> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to userId on the message or its builder.
   */
  public interface Level2OrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.Level2)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 userId = 1;</code>
     */
    int getUserId();
  }
  /**
   * <pre>
   * The user whose privacy setting is asked for.
   * </pre>
   *
   * Protobuf type {@code srv.contact.Level2}
   */
  public  static final class Level2 extends
      com.google.protobuf.GeneratedMessageLite<
          Level2, Level2.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.Level2)
      Level2OrBuilder {
    /**
     * The only field is an int defaulting to 0.
     */
    private Level2() {
    }
    /**
     * Tag 8: field 1, varint. The same field number and type as userId in ContactField and
     * ContactEntry, so their bytes parse here keeping userId.
     */
    public static final int USERID_FIELD_NUMBER = 1;
    /**
     * 0 both means unset and is never written.
     */
    private int userId_;
    /**
     * <code>optional int32 userId = 1;</code>
     */
    public int getUserId() {
      // 0 when absent.
      return userId_;
    }
    /**
     * <code>optional int32 userId = 1;</code>
     */
    private void setUserId(int value) {
      
      // Private; the Builder calls it after copying.
      userId_ = value;
    }
    /**
     * <code>optional int32 userId = 1;</code>
     */
    private void clearUserId() {
      
      // Back to 0.
      userId_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A Level2 for user 0 encodes to zero bytes, the same as the default instance.
      if (userId_ != 0) {
        output.writeInt32(1, userId_);
      }
    }

    public int getSerializedSize() {
      // Cached; valid because built instances never change.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Same condition as writeTo.
      if (userId_ != 0) {
        // Example: userId 7 adds 2 bytes, userId 300 adds 3.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, userId_);
      }
      // Cached for reuse.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Keeps tag 8 and skips all else.
     */
    public static service.contact.ContactProto.Level2 parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Level2 parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed bytes throw InvalidProtocolBufferException.
     */
    public static service.contact.ContactProto.Level2 parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Level2 parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole stream as one Level2.
     */
    public static service.contact.ContactProto.Level2 parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Level2 parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Null at end of stream; otherwise reads a length and then that many bytes.
     */
    public static service.contact.ContactProto.Level2 parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Level2 parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.Level2 parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Level2 parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * userId starts at 0.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's userId when it is non-zero.
     */
    public static Builder newBuilder(service.contact.ContactProto.Level2 prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.Level2}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.Level2, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.Level2)
        service.contact.ContactProto.Level2OrBuilder {
      // Construct using service.contact.ContactProto.Level2.newBuilder()
      private Builder() {
        // Shares the default until setUserId or clearUserId copies it.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional int32 userId = 1;</code>
       */
      public int getUserId() {
        // Current builder value.
        return instance.getUserId();
      }
      /**
       * <code>optional int32 userId = 1;</code>
       */
      public Builder setUserId(int value) {
        // Copy first, then write, so nothing already built changes.
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>optional int32 userId = 1;</code>
       */
      public Builder clearUserId() {
        // Clears on the copy.
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.Level2)
    }
    /**
     * Lite runtime dispatch for Level2.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh target for parsing.
          return new service.contact.ContactProto.Level2();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          // arg1 must be a Level2.
          service.contact.ContactProto.Level2 other = (service.contact.ContactProto.Level2) arg1;
          // Merge keeps this userId unless the other's is non-zero.
          userId_ = visitor.visitInt(userId_ != 0, userId_,
              other.userId_ != 0, other.userId_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this after merging.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips every tag other than 8.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // The last tag 8 wins.
                  userId_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Partial Level2 attached to the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Wraps IO errors as parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here too.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Parser made once under the class lock.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.Level2.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.Level2)
    private static final service.contact.ContactProto.Level2 DEFAULT_INSTANCE;
    static {
      // userId 0 default.
      DEFAULT_INSTANCE = new Level2();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.Level2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Level2> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<Level2> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to code, msg and setting; hasSetting tells an absent setting from an empty one.
   */
  public interface NoticeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.Notice)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>optional string msg = 2;</code>
     */
    java.lang.String getMsg();
    /**
     * <code>optional string msg = 2;</code>
     */
    com.google.protobuf.ByteString
        getMsgBytes();

    /**
     * <code>optional Contact setting = 3;</code>
     */
    boolean hasSetting();
    /**
     * <code>optional Contact setting = 3;</code>
     */
    service.contact.ContactProto.Contact getSetting();
  }
  /**
   * <pre>
   * A privacy setting reply: code 200 success, 300 no setting stored yet.
   * </pre>
   *
   * Protobuf type {@code srv.contact.Notice}
   */
  public  static final class Notice extends
      com.google.protobuf.GeneratedMessageLite<
          Notice, Notice.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.Notice)
      NoticeOrBuilder {
    /**
     * msg_ starts as "", so it is never null; setting_ starts as null, which means absent.
     */
    private Notice() {
      msg_ = "";
    }
    /**
     * Tag 8: field 1, varint.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * Code 0 is never written, so it reads back the same as no code.
     */
    private int code_;
    /**
     * <code>optional int32 code = 1;</code>
     */
    public int getCode() {
      // 0 when absent.
      return code_;
    }
    /**
     * <code>optional int32 code = 1;</code>
     */
    private void setCode(int value) {
      
      // Private setter used by the Builder after copyOnWrite.
      code_ = value;
    }
    /**
     * <code>optional int32 code = 1;</code>
     */
    private void clearCode() {
      
      // Reset to 0.
      code_ = 0;
    }
    /**
     * Tag 18: field 2, length-delimited.
     */
    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * Never null, the same as in Failure.
     */
    private java.lang.String msg_;
    /**
     * <code>optional string msg = 2;</code>
     */
    public java.lang.String getMsg() {
      // "" when absent.
      return msg_;
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    public com.google.protobuf.ByteString
        getMsgBytes() {
      // Fresh UTF-8 encoding per call.
      return com.google.protobuf.ByteString.copyFromUtf8(msg_);
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void setMsg(
        java.lang.String value) {
      // null is rejected before anything changes.
      if (value == null) {
    throw new NullPointerException();
  }
  
      msg_ = value;
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void clearMsg() {
      
      // Back to the default's "".
      msg_ = getDefaultInstance().getMsg();
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void setMsgBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException.
  checkByteStringIsUtf8(value);
      
      // Stored as a decoded String.
      msg_ = value.toStringUtf8();
    }
    /**
     * Tag 26: field 3, length-delimited embedded message.
     */
    public static final int SETTING_FIELD_NUMBER = 3;
    /**
     * null means absent. Unlike the scalar fields, a set but all-default Contact still counts as
     * present.
     */
    private service.contact.ContactProto.Contact setting_;
    /**
     * <code>optional Contact setting = 3;</code>
     */
    public boolean hasSetting() {
      // True even for an empty Contact, as long as one was set or parsed.
      return setting_ != null;
    }
    /**
     * <code>optional Contact setting = 3;</code>
     */
    public service.contact.ContactProto.Contact getSetting() {
      // Gives the shared Contact default instead of null, so callers can read fields without a
      // null check.
      return setting_ == null ? service.contact.ContactProto.Contact.getDefaultInstance() : setting_;
    }
    /**
     * <code>optional Contact setting = 3;</code>
     */
    private void setSetting(service.contact.ContactProto.Contact value) {
      // null is rejected; clearSetting is how to unset.
      if (value == null) {
        throw new NullPointerException();
      }
      // Stores the reference; later reads see that Contact.
      setting_ = value;
      
      }
    /**
     * <code>optional Contact setting = 3;</code>
     */
    private void setSetting(
        service.contact.ContactProto.Contact.Builder builderForValue) {
      // build() is taken at call time, so later changes to builderForValue do not reach this
      // Notice.
      setting_ = builderForValue.build();
      
    }
    /**
     * <code>optional Contact setting = 3;</code>
     */
    private void mergeSetting(service.contact.ContactProto.Contact value) {
      // Compared by reference with the default instance: an unset or default setting is simply
      // replaced.
      if (setting_ != null &&
          setting_ != service.contact.ContactProto.Contact.getDefaultInstance()) {
        // Otherwise the value's non-default fields are merged into a copy of the current setting.
        // Example: current userId 7, value visibleRange 2, result both.
        setting_ =
          service.contact.ContactProto.Contact.newBuilder(setting_).mergeFrom(value).buildPartial();
      } else {
        // Replaces an absent or default setting outright.
        setting_ = value;
      }
      
    }
    /**
     * <code>optional Contact setting = 3;</code>
     */
    private void clearSetting() {  setting_ = null;
      
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Example: code 200 writes tag 8 and the two-byte varint for 200.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      // Omitted when "", so an empty message text never reaches the wire.
      if (!msg_.isEmpty()) {
        output.writeString(2, getMsg());
      }
      // Written whenever set, even when empty: an all-default Contact costs 2 bytes, tag 26 and
      // length 0, so hasSetting survives a round trip.
      if (setting_ != null) {
        // writeMessage writes the Contact's length and then its bytes.
        output.writeMessage(3, getSetting());
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached; sound because a built Notice is never changed.
      if (size != -1) return size;

      size = 0;
      // These three tests mirror writeTo.
      if (code_ != 0) {
        // Example: code 200 adds 3 bytes and code 300 adds 3.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code_);
      }
      if (!msg_.isEmpty()) {
        // Example: msg "ok" adds 4 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getMsg());
      }
      // An empty Contact adds 2 bytes; a Contact with userId 7 adds 4, tag, length and its 2
      // bytes.
      if (setting_ != null) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getSetting());
      }
      // Cached for later writes.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Reads code, msg and the embedded Contact, and skips other tags.
     */
    public static service.contact.ContactProto.Notice parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Notice parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Fails on malformed bytes, including malformed bytes inside the embedded Contact.
     */
    public static service.contact.ContactProto.Notice parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Notice parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole stream as one Notice.
     */
    public static service.contact.ContactProto.Notice parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Notice parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed Notice, or null at end of stream.
     */
    public static service.contact.ContactProto.Notice parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Notice parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.Notice parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Notice parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts with no setting, code 0 and msg "".
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies non-default scalars and merges the prototype's setting, as VISIT does.
     */
    public static Builder newBuilder(service.contact.ContactProto.Notice prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.Notice}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.Notice, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.Notice)
        service.contact.ContactProto.NoticeOrBuilder {
      // Construct using service.contact.ContactProto.Notice.newBuilder()
      private Builder() {
        // Shares the default until the first write copies it.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional int32 code = 1;</code>
       */
      public int getCode() {
        // Current code on the builder.
        return instance.getCode();
      }
      /**
       * <code>optional int32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>optional int32 code = 1;</code>
       */
      public Builder clearCode() {
        // Clears on the copy.
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string msg = 2;</code>
       */
      public java.lang.String getMsg() {
        // Current msg on the builder.
        return instance.getMsg();
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public com.google.protobuf.ByteString getMsgBytes() {
        // UTF-8 bytes of the builder's msg.
        return instance.getMsgBytes();
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsg(
          java.lang.String value) {
        // null throws from instance.setMsg after the copy.
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder clearMsg() {
        // Resets msg on the copy.
        copyOnWrite();
        instance.clearMsg();
        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsgBytes(
          com.google.protobuf.ByteString value) {
        // Invalid UTF-8 throws and leaves msg unchanged.
        copyOnWrite();
        instance.setMsgBytes(value);
        return this;
      }

      /**
       * <code>optional Contact setting = 3;</code>
       */
      public boolean hasSetting() {
        // Whether the builder's instance holds a setting.
        return instance.hasSetting();
      }
      /**
       * <code>optional Contact setting = 3;</code>
       */
      public service.contact.ContactProto.Contact getSetting() {
        // The Contact default when none is set.
        return instance.getSetting();
      }
      /**
       * <code>optional Contact setting = 3;</code>
       */
      public Builder setSetting(service.contact.ContactProto.Contact value) {
        // Copy first; null is rejected by instance.setSetting.
        copyOnWrite();
        instance.setSetting(value);
        return this;
      }
      /**
       * <code>optional Contact setting = 3;</code>
       */
      public Builder setSetting(
          service.contact.ContactProto.Contact.Builder builderForValue) {
        // Builds the given Contact builder at this moment.
        copyOnWrite();
        instance.setSetting(builderForValue);
        return this;
      }
      /**
       * <code>optional Contact setting = 3;</code>
       */
      public Builder mergeSetting(service.contact.ContactProto.Contact value) {
        // Merges into the existing setting, or replaces it when unset or default.
        copyOnWrite();
        instance.mergeSetting(value);
        return this;
      }
      /**
       * <code>optional Contact setting = 3;</code>
       */
      public Builder clearSetting() {
        // Drops the setting on the copy.
        copyOnWrite();
        instance.clearSetting();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.Notice)
    }
    /**
     * Lite runtime dispatch for Notice.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh Notice with msg "" and no setting.
          return new service.contact.ContactProto.Notice();
        }
        case IS_INITIALIZED: {
          // No required fields here or in Contact, so always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Holds no lists or maps, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          // New builder.
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          // arg1 must be a Notice.
          service.contact.ContactProto.Notice other = (service.contact.ContactProto.Notice) arg1;
          // Merge keeps this code unless the other's is non-zero.
          code_ = visitor.visitInt(code_ != 0, code_,
              other.code_ != 0, other.code_);
          // A non-empty other msg replaces this one.
          msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
              !other.msg_.isEmpty(), other.msg_);
          // The merge visitor combines the two settings when both are set, and otherwise keeps
          // whichever one is set.
          setting_ = visitor.visitMessage(setting_, other.setting_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // The merged Notice is this.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              // Tags 8, 18 and 26 carry the three fields.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Any other tag is skipped and dropped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Last code in the input wins.
                  code_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Invalid UTF-8 fails the parse.
                  String s = input.readStringRequireUtf8();

                  // Last msg wins.
                  msg_ = s;
                  break;
                }
                case 26: {
                  // Starts as null, meaning no earlier setting to merge into.
                  service.contact.ContactProto.Contact.Builder subBuilder = null;
                  // A setting already read earlier in the same input is kept for merging.
                  if (setting_ != null) {
                    // Turns the earlier setting into a builder for the merge.
                    subBuilder = setting_.toBuilder();
                  }
                  // Reads the length-prefixed Contact through Contact's parser.
                  setting_ = input.readMessage(service.contact.ContactProto.Contact.parser(), extensionRegistry);
                  // Example: a first occurrence with userId 7 and a second with visibleRange 2
                  // give a setting with both.
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(setting_);
                    // buildPartial, since the merged Contact needs no required-field check.
                    setting_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partly read Notice.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO failures become parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // After its loop, MERGE_FROM_STREAM falls into here and returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Parser made once per class under its lock.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.Notice.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.Notice)
    private static final service.contact.ContactProto.Notice DEFAULT_INSTANCE;
    static {
      // Default with code 0, msg "" and no setting.
      DEFAULT_INSTANCE = new Notice();
      // Frozen for sharing by builders and getters.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.Notice getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Notice> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<Notice> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to code, msg and the ContactInfo setting on the message or its builder.
   */
  public interface PrivateSettingReplyOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.PrivateSettingReply)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 code = 1;</code>
     */
    int getCode();

    /**
     * <code>optional string msg = 2;</code>
     */
    java.lang.String getMsg();
    /**
     * <code>optional string msg = 2;</code>
     */
    com.google.protobuf.ByteString
        getMsgBytes();

    /**
     * <code>optional ContactInfo setting = 3;</code>
     */
    boolean hasSetting();
    /**
     * <code>optional ContactInfo setting = 3;</code>
     */
    service.contact.ContactProto.ContactInfo getSetting();
  }
  /**
   * <pre>
   * Reply of UpdatePrivateSetting, laid out like Notice.
   * </pre>
   *
   * Protobuf type {@code srv.contact.PrivateSettingReply}
   */
  public  static final class PrivateSettingReply extends
      com.google.protobuf.GeneratedMessageLite<
          PrivateSettingReply, PrivateSettingReply.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.PrivateSettingReply)
      PrivateSettingReplyOrBuilder {
    /**
     * msg_ starts as ""; setting_ null means absent.
     */
    private PrivateSettingReply() {
      msg_ = "";
    }
    /**
     * Tag 8. Field numbers and types match Notice, and Contact matches ContactInfo, so a Notice's
     * bytes parse here with the same values.
     */
    public static final int CODE_FIELD_NUMBER = 1;
    /**
     * 0 is unset and never written.
     */
    private int code_;
    /**
     * <code>optional int32 code = 1;</code>
     */
    public int getCode() {
      // 0 when absent.
      return code_;
    }
    /**
     * <code>optional int32 code = 1;</code>
     */
    private void setCode(int value) {
      
      // Builder-only setter.
      code_ = value;
    }
    /**
     * <code>optional int32 code = 1;</code>
     */
    private void clearCode() {
      
      // Reset to 0.
      code_ = 0;
    }
    /**
     * Tag 18.
     */
    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * Never null.
     */
    private java.lang.String msg_;
    /**
     * <code>optional string msg = 2;</code>
     */
    public java.lang.String getMsg() {
      // "" when absent.
      return msg_;
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    public com.google.protobuf.ByteString
        getMsgBytes() {
      // Encoded on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(msg_);
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void setMsg(
        java.lang.String value) {
      // null is rejected first.
      if (value == null) {
    throw new NullPointerException();
  }
  
      msg_ = value;
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void clearMsg() {
      
      // Back to "".
      msg_ = getDefaultInstance().getMsg();
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void setMsgBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException.
  checkByteStringIsUtf8(value);
      
      // Stored decoded.
      msg_ = value.toStringUtf8();
    }
    /**
     * Tag 26: field 3, embedded ContactInfo.
     */
    public static final int SETTING_FIELD_NUMBER = 3;
    /**
     * null is absent; an empty ContactInfo still counts as present.
     */
    private service.contact.ContactProto.ContactInfo setting_;
    /**
     * <code>optional ContactInfo setting = 3;</code>
     */
    public boolean hasSetting() {
      // True once a ContactInfo is set or parsed, even an empty one.
      return setting_ != null;
    }
    /**
     * <code>optional ContactInfo setting = 3;</code>
     */
    public service.contact.ContactProto.ContactInfo getSetting() {
      // The ContactInfo default instead of null.
      return setting_ == null ? service.contact.ContactProto.ContactInfo.getDefaultInstance() : setting_;
    }
    /**
     * <code>optional ContactInfo setting = 3;</code>
     */
    private void setSetting(service.contact.ContactProto.ContactInfo value) {
      // Rejects null.
      if (value == null) {
        throw new NullPointerException();
      }
      // Stores the given ContactInfo.
      setting_ = value;
      
      }
    /**
     * <code>optional ContactInfo setting = 3;</code>
     */
    private void setSetting(
        service.contact.ContactProto.ContactInfo.Builder builderForValue) {
      // Snapshot of the builder at call time.
      setting_ = builderForValue.build();
      
    }
    /**
     * <code>optional ContactInfo setting = 3;</code>
     */
    private void mergeSetting(service.contact.ContactProto.ContactInfo value) {
      // Reference comparison: an absent or default setting is just replaced.
      if (setting_ != null &&
          setting_ != service.contact.ContactProto.ContactInfo.getDefaultInstance()) {
        // Otherwise the value's non-default fields go onto a copy of the current one. Example:
        // current uid 7 with value strangerView 1 gives both.
        setting_ =
          service.contact.ContactProto.ContactInfo.newBuilder(setting_).mergeFrom(value).buildPartial();
      } else {
        // Replaces an unset or default setting.
        setting_ = value;
      }
      
    }
    /**
     * <code>optional ContactInfo setting = 3;</code>
     */
    private void clearSetting() {  setting_ = null;
      
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Example: code 200 writes 3 bytes.
      if (code_ != 0) {
        output.writeInt32(1, code_);
      }
      // Skipped when msg is "".
      if (!msg_.isEmpty()) {
        output.writeString(2, getMsg());
      }
      // Written when set, even empty, as tag 26 and length 0.
      if (setting_ != null) {
        // Length, then the ContactInfo's bytes.
        output.writeMessage(3, getSetting());
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached; built replies never change.
      if (size != -1) return size;

      size = 0;
      // Same tests as writeTo.
      if (code_ != 0) {
        // Example: code 5 adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, code_);
      }
      if (!msg_.isEmpty()) {
        // Example: "ok" adds 4 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getMsg());
      }
      if (setting_ != null) {
        // An empty ContactInfo adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getSetting());
      }
      // Cached.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Reads code, msg and the embedded ContactInfo, and skips the rest.
     */
    public static service.contact.ContactProto.PrivateSettingReply parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.PrivateSettingReply parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Throws on malformed input, inside the setting too.
     */
    public static service.contact.ContactProto.PrivateSettingReply parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.PrivateSettingReply parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole stream as one reply.
     */
    public static service.contact.ContactProto.PrivateSettingReply parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.PrivateSettingReply parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed reply, or null at end of stream.
     */
    public static service.contact.ContactProto.PrivateSettingReply parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.PrivateSettingReply parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.PrivateSettingReply parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.PrivateSettingReply parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Empty builder: code 0, msg "", no setting.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies non-default scalars and merges the setting.
     */
    public static Builder newBuilder(service.contact.ContactProto.PrivateSettingReply prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.PrivateSettingReply}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.PrivateSettingReply, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.PrivateSettingReply)
        service.contact.ContactProto.PrivateSettingReplyOrBuilder {
      // Construct using service.contact.ContactProto.PrivateSettingReply.newBuilder()
      private Builder() {
        // Shares the default until the first write.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional int32 code = 1;</code>
       */
      public int getCode() {
        // Current code.
        return instance.getCode();
      }
      /**
       * <code>optional int32 code = 1;</code>
       */
      public Builder setCode(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>optional int32 code = 1;</code>
       */
      public Builder clearCode() {
        // Clear on the copy.
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>optional string msg = 2;</code>
       */
      public java.lang.String getMsg() {
        // Current msg.
        return instance.getMsg();
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public com.google.protobuf.ByteString getMsgBytes() {
        // UTF-8 of the builder's msg.
        return instance.getMsgBytes();
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsg(
          java.lang.String value) {
        // Throws on null after copying.
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder clearMsg() {
        // Resets msg.
        copyOnWrite();
        instance.clearMsg();
        return this;
      }
      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsgBytes(
          com.google.protobuf.ByteString value) {
        // Throws on invalid UTF-8.
        copyOnWrite();
        instance.setMsgBytes(value);
        return this;
      }

      /**
       * <code>optional ContactInfo setting = 3;</code>
       */
      public boolean hasSetting() {
        // Whether a setting is present.
        return instance.hasSetting();
      }
      /**
       * <code>optional ContactInfo setting = 3;</code>
       */
      public service.contact.ContactProto.ContactInfo getSetting() {
        // The default ContactInfo when unset.
        return instance.getSetting();
      }
      /**
       * <code>optional ContactInfo setting = 3;</code>
       */
      public Builder setSetting(service.contact.ContactProto.ContactInfo value) {
        // Copy, then set; null throws.
        copyOnWrite();
        instance.setSetting(value);
        return this;
      }
      /**
       * <code>optional ContactInfo setting = 3;</code>
       */
      public Builder setSetting(
          service.contact.ContactProto.ContactInfo.Builder builderForValue) {
        // Builds the ContactInfo builder at this moment.
        copyOnWrite();
        instance.setSetting(builderForValue);
        return this;
      }
      /**
       * <code>optional ContactInfo setting = 3;</code>
       */
      public Builder mergeSetting(service.contact.ContactProto.ContactInfo value) {
        // Merges or replaces, as in the private mergeSetting.
        copyOnWrite();
        instance.mergeSetting(value);
        return this;
      }
      /**
       * <code>optional ContactInfo setting = 3;</code>
       */
      public Builder clearSetting() {
        // Unsets the setting.
        copyOnWrite();
        instance.clearSetting();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.PrivateSettingReply)
    }
    /**
     * Lite runtime dispatch for PrivateSettingReply.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh target with msg "" and no setting.
          return new service.contact.ContactProto.PrivateSettingReply();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          // arg1 must be a PrivateSettingReply.
          service.contact.ContactProto.PrivateSettingReply other = (service.contact.ContactProto.PrivateSettingReply) arg1;
          // A non-zero other code wins.
          code_ = visitor.visitInt(code_ != 0, code_,
              other.code_ != 0, other.code_);
          // A non-empty other msg wins.
          msg_ = visitor.visitString(!msg_.isEmpty(), msg_,
              !other.msg_.isEmpty(), other.msg_);
          // Both settings merged when both are set, otherwise whichever one is set.
          setting_ = visitor.visitMessage(setting_, other.setting_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              // Tags 8, 18 and 26.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Anything else is skipped and dropped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Last code wins.
                  code_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Fails on invalid UTF-8.
                  String s = input.readStringRequireUtf8();

                  // Last msg wins.
                  msg_ = s;
                  break;
                }
                case 26: {
                  // No earlier setting by default.
                  service.contact.ContactProto.ContactInfo.Builder subBuilder = null;
                  // An earlier setting from the same input is kept for merging.
                  if (setting_ != null) {
                    subBuilder = setting_.toBuilder();
                  }
                  // Parses the embedded ContactInfo.
                  setting_ = input.readMessage(service.contact.ContactProto.ContactInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    // A later occurrence's non-default fields are merged onto the earlier one.
                    subBuilder.mergeFrom(setting_);
                    // Built without a required-field check.
                    setting_ = subBuilder.buildPartial();
                  }

                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial reply.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO errors become parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls through to here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.PrivateSettingReply.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.PrivateSettingReply)
    private static final service.contact.ContactProto.PrivateSettingReply DEFAULT_INSTANCE;
    static {
      // Default reply instance.
      DEFAULT_INSTANCE = new PrivateSettingReply();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.PrivateSettingReply getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PrivateSettingReply> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<PrivateSettingReply> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to the five privacy fields on the message or its builder.
   */
  public interface ContactOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.Contact)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 userId = 1;</code>
     */
    int getUserId();

    /**
     * <code>optional int32 visibleRange = 2;</code>
     */
    int getVisibleRange();

    /**
     * <code>optional int32 strangerView = 3;</code>
     */
    int getStrangerView();

    /**
     * <code>optional string notView = 4;</code>
     */
    java.lang.String getNotView();
    /**
     * <code>optional string notView = 4;</code>
     */
    com.google.protobuf.ByteString
        getNotViewBytes();

    /**
     * <code>optional string invisible = 5;</code>
     */
    java.lang.String getInvisible();
    /**
     * <code>optional string invisible = 5;</code>
     */
    com.google.protobuf.ByteString
        getInvisibleBytes();
  }
  /**
   * <pre>
   * A user's moments privacy setting, laid out like ContactInfo.
   * </pre>
   *
   * Protobuf type {@code srv.contact.Contact}
   */
  public  static final class Contact extends
      com.google.protobuf.GeneratedMessageLite<
          Contact, Contact.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.Contact)
      ContactOrBuilder {
    /**
     * Both strings start as "" so they are never null.
     */
    private Contact() {
      notView_ = "";
      invisible_ = "";
    }
    /**
     * Tag 8. Contact's five fields match ContactInfo's numbers and types, so bytes of either parse
     * as the other with the same values.
     */
    public static final int USERID_FIELD_NUMBER = 1;
    /**
     * 0 is unset and never written.
     */
    private int userId_;
    /**
     * <code>optional int32 userId = 1;</code>
     */
    public int getUserId() {
      // 0 when absent.
      return userId_;
    }
    /**
     * <code>optional int32 userId = 1;</code>
     */
    private void setUserId(int value) {
      
      // Builder-only setter.
      userId_ = value;
    }
    /**
     * <code>optional int32 userId = 1;</code>
     */
    private void clearUserId() {
      
      // Reset to 0.
      userId_ = 0;
    }
    /**
     * Tag 16: field 2, varint.
     */
    public static final int VISIBLERANGE_FIELD_NUMBER = 2;
    /**
     * Stored as any int; no range check applies.
     */
    private int visibleRange_;
    /**
     * <code>optional int32 visibleRange = 2;</code>
     */
    public int getVisibleRange() {
      // 0 when absent.
      return visibleRange_;
    }
    /**
     * <code>optional int32 visibleRange = 2;</code>
     */
    private void setVisibleRange(int value) {
      
      // Builder-only.
      visibleRange_ = value;
    }
    /**
     * <code>optional int32 visibleRange = 2;</code>
     */
    private void clearVisibleRange() {
      
      // Reset to 0.
      visibleRange_ = 0;
    }
    /**
     * Tag 24: field 3, varint.
     */
    public static final int STRANGERVIEW_FIELD_NUMBER = 3;
    /**
     * 0 is unset and never written.
     */
    private int strangerView_;
    /**
     * <code>optional int32 strangerView = 3;</code>
     */
    public int getStrangerView() {
      // 0 when absent.
      return strangerView_;
    }
    /**
     * <code>optional int32 strangerView = 3;</code>
     */
    private void setStrangerView(int value) {
      
      // Builder-only.
      strangerView_ = value;
    }
    /**
     * <code>optional int32 strangerView = 3;</code>
     */
    private void clearStrangerView() {
      
      // Reset to 0.
      strangerView_ = 0;
    }
    /**
     * Tag 34: field 4, length-delimited.
     */
    public static final int NOTVIEW_FIELD_NUMBER = 4;
    /**
     * Kept as one string; nothing here splits it into ids.
     */
    private java.lang.String notView_;
    /**
     * <code>optional string notView = 4;</code>
     */
    public java.lang.String getNotView() {
      // "" when absent.
      return notView_;
    }
    /**
     * <code>optional string notView = 4;</code>
     */
    public com.google.protobuf.ByteString
        getNotViewBytes() {
      // Encoded on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(notView_);
    }
    /**
     * <code>optional string notView = 4;</code>
     */
    private void setNotView(
        java.lang.String value) {
      // null is rejected before any change.
      if (value == null) {
    throw new NullPointerException();
  }
  
      notView_ = value;
    }
    /**
     * <code>optional string notView = 4;</code>
     */
    private void clearNotView() {
      
      // Back to "".
      notView_ = getDefaultInstance().getNotView();
    }
    /**
     * <code>optional string notView = 4;</code>
     */
    private void setNotViewBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException.
  checkByteStringIsUtf8(value);
      
      // Stored decoded.
      notView_ = value.toStringUtf8();
    }
    /**
     * Tag 42: field 5, length-delimited.
     */
    public static final int INVISIBLE_FIELD_NUMBER = 5;
    /**
     * A single string like notView; "" is never written.
     */
    private java.lang.String invisible_;
    /**
     * <code>optional string invisible = 5;</code>
     */
    public java.lang.String getInvisible() {
      // "" when absent.
      return invisible_;
    }
    /**
     * <code>optional string invisible = 5;</code>
     */
    public com.google.protobuf.ByteString
        getInvisibleBytes() {
      // Encoded on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(invisible_);
    }
    /**
     * <code>optional string invisible = 5;</code>
     */
    private void setInvisible(
        java.lang.String value) {
      // Rejects null.
      if (value == null) {
    throw new NullPointerException();
  }
  
      invisible_ = value;
    }
    /**
     * <code>optional string invisible = 5;</code>
     */
    private void clearInvisible() {
      
      // Back to "".
      invisible_ = getDefaultInstance().getInvisible();
    }
    /**
     * <code>optional string invisible = 5;</code>
     */
    private void setInvisibleBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws.
  checkByteStringIsUtf8(value);
      
      // Stored decoded.
      invisible_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in number order, and only the non-default ones.
      if (userId_ != 0) {
        output.writeInt32(1, userId_);
      }
      // visibleRange 0 is left out, so 0 cannot be sent as an explicit choice.
      if (visibleRange_ != 0) {
        output.writeInt32(2, visibleRange_);
      }
      // Likewise strangerView 0 is never written.
      if (strangerView_ != 0) {
        output.writeInt32(3, strangerView_);
      }
      // Example: notView "1,2" writes tag 34, length 3 and three bytes.
      if (!notView_.isEmpty()) {
        output.writeString(4, getNotView());
      }
      // invisible "" is omitted entirely.
      if (!invisible_.isEmpty()) {
        output.writeString(5, getInvisible());
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached; built Contacts never change.
      if (size != -1) return size;

      size = 0;
      // Mirrors writeTo field by field.
      if (userId_ != 0) {
        // Example: userId 7 adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, userId_);
      }
      if (visibleRange_ != 0) {
        // Example: visibleRange 2 adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, visibleRange_);
      }
      if (strangerView_ != 0) {
        // Example: strangerView 1 adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, strangerView_);
      }
      if (!notView_.isEmpty()) {
        // Example: notView "1,2" adds 5 bytes, so the three examples above plus this one total 11.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getNotView());
      }
      if (!invisible_.isEmpty()) {
        // Adds tag, length and the UTF-8 bytes of invisible.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getInvisible());
      }
      // Cached.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Reads the five fields and skips any other tag.
     */
    public static service.contact.ContactProto.Contact parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Contact parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Throws on malformed bytes or invalid UTF-8 in either string.
     */
    public static service.contact.ContactProto.Contact parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Contact parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole stream as one Contact.
     */
    public static service.contact.ContactProto.Contact parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Contact parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed Contact, or null at end of stream.
     */
    public static service.contact.ContactProto.Contact parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Contact parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.Contact parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Contact parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * All fields at their defaults.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields.
     */
    public static Builder newBuilder(service.contact.ContactProto.Contact prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.Contact}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.Contact, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.Contact)
        service.contact.ContactProto.ContactOrBuilder {
      // Construct using service.contact.ContactProto.Contact.newBuilder()
      private Builder() {
        // Shares the default until the first write.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional int32 userId = 1;</code>
       */
      public int getUserId() {
        // Current userId.
        return instance.getUserId();
      }
      /**
       * <code>optional int32 userId = 1;</code>
       */
      public Builder setUserId(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>optional int32 userId = 1;</code>
       */
      public Builder clearUserId() {
        // Clear on the copy.
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>optional int32 visibleRange = 2;</code>
       */
      public int getVisibleRange() {
        // Current visibleRange.
        return instance.getVisibleRange();
      }
      /**
       * <code>optional int32 visibleRange = 2;</code>
       */
      public Builder setVisibleRange(int value) {
        // Any int is accepted.
        copyOnWrite();
        instance.setVisibleRange(value);
        return this;
      }
      /**
       * <code>optional int32 visibleRange = 2;</code>
       */
      public Builder clearVisibleRange() {
        // Back to 0, so the field is left out.
        copyOnWrite();
        instance.clearVisibleRange();
        return this;
      }

      /**
       * <code>optional int32 strangerView = 3;</code>
       */
      public int getStrangerView() {
        // Current strangerView.
        return instance.getStrangerView();
      }
      /**
       * <code>optional int32 strangerView = 3;</code>
       */
      public Builder setStrangerView(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setStrangerView(value);
        return this;
      }
      /**
       * <code>optional int32 strangerView = 3;</code>
       */
      public Builder clearStrangerView() {
        // Clear on the copy.
        copyOnWrite();
        instance.clearStrangerView();
        return this;
      }

      /**
       * <code>optional string notView = 4;</code>
       */
      public java.lang.String getNotView() {
        // Current notView.
        return instance.getNotView();
      }
      /**
       * <code>optional string notView = 4;</code>
       */
      public com.google.protobuf.ByteString getNotViewBytes() {
        // UTF-8 of notView.
        return instance.getNotViewBytes();
      }
      /**
       * <code>optional string notView = 4;</code>
       */
      public Builder setNotView(
          java.lang.String value) {
        // Throws on null after copying.
        copyOnWrite();
        instance.setNotView(value);
        return this;
      }
      /**
       * <code>optional string notView = 4;</code>
       */
      public Builder clearNotView() {
        // Back to "".
        copyOnWrite();
        instance.clearNotView();
        return this;
      }
      /**
       * <code>optional string notView = 4;</code>
       */
      public Builder setNotViewBytes(
          com.google.protobuf.ByteString value) {
        // Throws on invalid UTF-8.
        copyOnWrite();
        instance.setNotViewBytes(value);
        return this;
      }

      /**
       * <code>optional string invisible = 5;</code>
       */
      public java.lang.String getInvisible() {
        // Current invisible.
        return instance.getInvisible();
      }
      /**
       * <code>optional string invisible = 5;</code>
       */
      public com.google.protobuf.ByteString getInvisibleBytes() {
        // UTF-8 of invisible.
        return instance.getInvisibleBytes();
      }
      /**
       * <code>optional string invisible = 5;</code>
       */
      public Builder setInvisible(
          java.lang.String value) {
        // Throws on null after copying.
        copyOnWrite();
        instance.setInvisible(value);
        return this;
      }
      /**
       * <code>optional string invisible = 5;</code>
       */
      public Builder clearInvisible() {
        // Back to "".
        copyOnWrite();
        instance.clearInvisible();
        return this;
      }
      /**
       * <code>optional string invisible = 5;</code>
       */
      public Builder setInvisibleBytes(
          com.google.protobuf.ByteString value) {
        // Throws on invalid UTF-8.
        copyOnWrite();
        instance.setInvisibleBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.Contact)
    }
    /**
     * Lite runtime dispatch for Contact.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh Contact with empty strings.
          return new service.contact.ContactProto.Contact();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          // arg1 must be a Contact.
          service.contact.ContactProto.Contact other = (service.contact.ContactProto.Contact) arg1;
          // Each merge keeps this value unless the other's is non-default. Example: this userId 7,
          // other 0, stays 7.
          userId_ = visitor.visitInt(userId_ != 0, userId_,
              other.userId_ != 0, other.userId_);
          // A non-zero other visibleRange replaces this one; a merge can never reset it to 0.
          visibleRange_ = visitor.visitInt(visibleRange_ != 0, visibleRange_,
              other.visibleRange_ != 0, other.visibleRange_);
          // Same rule for strangerView.
          strangerView_ = visitor.visitInt(strangerView_ != 0, strangerView_,
              other.strangerView_ != 0, other.strangerView_);
          // A non-empty other notView replaces this one; "" never clears it.
          notView_ = visitor.visitString(!notView_.isEmpty(), notView_,
              !other.notView_.isEmpty(), other.notView_);
          // Same for invisible.
          invisible_ = visitor.visitString(!invisible_.isEmpty(), invisible_,
              !other.invisible_.isEmpty(), other.invisible_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns the merged Contact.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              // Tags 8, 16, 24, 34 and 42 carry fields 1 to 5.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Other tags are skipped and dropped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Last userId wins.
                  userId_ = input.readInt32();
                  break;
                }
                case 16: {

                  // Last visibleRange wins.
                  visibleRange_ = input.readInt32();
                  break;
                }
                case 24: {

                  // Last strangerView wins.
                  strangerView_ = input.readInt32();
                  break;
                }
                case 34: {
                  // Invalid UTF-8 fails the parse.
                  String s = input.readStringRequireUtf8();

                  // Last notView wins; strings are not joined.
                  notView_ = s;
                  break;
                }
                case 42: {
                  // Invalid UTF-8 fails the parse.
                  String s = input.readStringRequireUtf8();

                  // Last invisible wins.
                  invisible_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial Contact.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO errors become parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Lazy, locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.Contact.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.Contact)
    private static final service.contact.ContactProto.Contact DEFAULT_INSTANCE;
    static {
      // Default Contact, the one that Notice.getSetting gives when unset.
      DEFAULT_INSTANCE = new Contact();
      // Frozen; Notice.mergeSetting compares against it by reference.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.Contact getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Contact> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<Contact> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to uid and the four privacy fields.
   */
  public interface ContactInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.ContactInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 uid = 1;</code>
     */
    int getUid();

    /**
     * <code>optional int32 visibleRange = 2;</code>
     */
    int getVisibleRange();

    /**
     * <code>optional int32 strangerView = 3;</code>
     */
    int getStrangerView();

    /**
     * <code>optional string notView = 4;</code>
     */
    java.lang.String getNotView();
    /**
     * <code>optional string notView = 4;</code>
     */
    com.google.protobuf.ByteString
        getNotViewBytes();

    /**
     * <code>optional string invisible = 5;</code>
     */
    java.lang.String getInvisible();
    /**
     * <code>optional string invisible = 5;</code>
     */
    com.google.protobuf.ByteString
        getInvisibleBytes();
  }
  /**
   * <pre>
   * A user's moments privacy: who may see the moments, and the id lists kept out of them.
   * </pre>
   *
   * Protobuf type {@code srv.contact.ContactInfo}
   */
  public  static final class ContactInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ContactInfo, ContactInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.ContactInfo)
      ContactInfoOrBuilder {
    /**
     * Strings start as "" and are never null.
     */
    private ContactInfo() {
      notView_ = "";
      invisible_ = "";
    }
    /**
     * Tag 8: field 1, varint, read the same as Contact's userId.
     */
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * 0 is unset and never written.
     */
    private int uid_;
    /**
     * <code>optional int32 uid = 1;</code>
     */
    public int getUid() {
      // 0 when absent.
      return uid_;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void setUid(int value) {
      
      // Builder-only setter.
      uid_ = value;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void clearUid() {
      
      // Reset to 0.
      uid_ = 0;
    }

    /**
     * Tag 16.
     */
    public static final int VISIBLERANGE_FIELD_NUMBER = 2;
    /**
     * Any int; nothing here limits its range.
     */
    private int visibleRange_;
    /**
     * <code>optional int32 visibleRange = 2;</code>
     */
    public int getVisibleRange() {
      // 0 when absent.
      return visibleRange_;
    }
    /**
     * <code>optional int32 visibleRange = 2;</code>
     */
    private void setVisibleRange(int value) {
      
      // Builder-only.
      visibleRange_ = value;
    }
    /**
     * <code>optional int32 visibleRange = 2;</code>
     */
    private void clearVisibleRange() {
      
      // Reset to 0.
      visibleRange_ = 0;
    }

    /**
     * Tag 24.
     */
    public static final int STRANGERVIEW_FIELD_NUMBER = 3;
    /**
     * 0 never written.
     */
    private int strangerView_;
    /**
     * <code>optional int32 strangerView = 3;</code>
     */
    public int getStrangerView() {
      // 0 when absent.
      return strangerView_;
    }
    /**
     * <code>optional int32 strangerView = 3;</code>
     */
    private void setStrangerView(int value) {
      
      // Builder-only.
      strangerView_ = value;
    }
    /**
     * <code>optional int32 strangerView = 3;</code>
     */
    private void clearStrangerView() {
      
      // Reset to 0.
      strangerView_ = 0;
    }

    /**
     * Tag 34.
     */
    public static final int NOTVIEW_FIELD_NUMBER = 4;
    /**
     * One string, never null.
     */
    private java.lang.String notView_;
    /**
     * <code>optional string notView = 4;</code>
     */
    public java.lang.String getNotView() {
      // "" when absent.
      return notView_;
    }
    /**
     * <code>optional string notView = 4;</code>
     */
    public com.google.protobuf.ByteString
        getNotViewBytes() {
      // Encoded on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(notView_);
    }
    /**
     * <code>optional string notView = 4;</code>
     */
    private void setNotView(
        java.lang.String value) {
      // Rejects null.
      if (value == null) {
    throw new NullPointerException();
  }
  
      notView_ = value;
    }
    /**
     * <code>optional string notView = 4;</code>
     */
    private void clearNotView() {
      
      // Back to "".
      notView_ = getDefaultInstance().getNotView();
    }
    /**
     * <code>optional string notView = 4;</code>
     */
    private void setNotViewBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException.
  checkByteStringIsUtf8(value);
      
      // Stored decoded.
      notView_ = value.toStringUtf8();
    }

    /**
     * Tag 42.
     */
    public static final int INVISIBLE_FIELD_NUMBER = 5;
    /**
     * One string, never null.
     */
    private java.lang.String invisible_;
    /**
     * <code>optional string invisible = 5;</code>
     */
    public java.lang.String getInvisible() {
      // "" when absent.
      return invisible_;
    }
    /**
     * <code>optional string invisible = 5;</code>
     */
    public com.google.protobuf.ByteString
        getInvisibleBytes() {
      // Encoded on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(invisible_);
    }
    /**
     * <code>optional string invisible = 5;</code>
     */
    private void setInvisible(
        java.lang.String value) {
      // Rejects null.
      if (value == null) {
    throw new NullPointerException();
  }
  
      invisible_ = value;
    }
    /**
     * <code>optional string invisible = 5;</code>
     */
    private void clearInvisible() {
      
      // Back to "".
      invisible_ = getDefaultInstance().getInvisible();
    }
    /**
     * <code>optional string invisible = 5;</code>
     */
    private void setInvisibleBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws.
  checkByteStringIsUtf8(value);
      
      // Stored decoded.
      invisible_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Only non-default fields are written, in field order.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      // visibleRange 0 cannot be sent explicitly.
      if (visibleRange_ != 0) {
        output.writeInt32(2, visibleRange_);
      }
      // Likewise strangerView 0.
      if (strangerView_ != 0) {
        output.writeInt32(3, strangerView_);
      }
      // Example: notView "5" writes tag 34, length 1 and one byte.
      if (!notView_.isEmpty()) {
        output.writeString(4, getNotView());
      }
      // Omitted when "".
      if (!invisible_.isEmpty()) {
        output.writeString(5, getInvisible());
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Cached; built instances never change.
      if (size != -1) return size;

      size = 0;
      // Mirrors writeTo.
      if (uid_ != 0) {
        // Example: uid 300 adds 3 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, uid_);
      }
      if (visibleRange_ != 0) {
        // Example: visibleRange 1 adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, visibleRange_);
      }
      if (strangerView_ != 0) {
        // Example: strangerView 1 adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, strangerView_);
      }
      if (!notView_.isEmpty()) {
        // Example: notView "5" adds 3 bytes; with the three above that is 10.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getNotView());
      }
      if (!invisible_.isEmpty()) {
        // Tag, length and the bytes of invisible.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getInvisible());
      }
      // Cached.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Reads fields 1 to 5 and skips the rest.
     */
    public static service.contact.ContactProto.ContactInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Fails on malformed input or invalid UTF-8.
     */
    public static service.contact.ContactProto.ContactInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole stream as one ContactInfo.
     */
    public static service.contact.ContactProto.ContactInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed ContactInfo, or null at end of stream.
     */
    public static service.contact.ContactProto.ContactInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.ContactInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * All defaults.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields.
     */
    public static Builder newBuilder(service.contact.ContactProto.ContactInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * A user's moments privacy: who may see the moments, and the id lists kept out of them.
     * </pre>
     *
     * Protobuf type {@code srv.contact.ContactInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.ContactInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.ContactInfo)
        service.contact.ContactProto.ContactInfoOrBuilder {
      // Construct using service.contact.ContactProto.ContactInfo.newBuilder()
      private Builder() {
        // Shares the default until the first write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 uid = 1;</code>
       */
      public int getUid() {
        // Current uid.
        return instance.getUid();
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder setUid(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder clearUid() {
        // Clear on the copy.
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <code>optional int32 visibleRange = 2;</code>
       */
      public int getVisibleRange() {
        // Current visibleRange.
        return instance.getVisibleRange();
      }
      /**
       * <code>optional int32 visibleRange = 2;</code>
       */
      public Builder setVisibleRange(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setVisibleRange(value);
        return this;
      }
      /**
       * <code>optional int32 visibleRange = 2;</code>
       */
      public Builder clearVisibleRange() {
        // Reset to 0 on the copy.
        copyOnWrite();
        instance.clearVisibleRange();
        return this;
      }

      /**
       * <code>optional int32 strangerView = 3;</code>
       */
      public int getStrangerView() {
        // Current strangerView.
        return instance.getStrangerView();
      }
      /**
       * <code>optional int32 strangerView = 3;</code>
       */
      public Builder setStrangerView(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setStrangerView(value);
        return this;
      }
      /**
       * <code>optional int32 strangerView = 3;</code>
       */
      public Builder clearStrangerView() {
        // Reset on the copy.
        copyOnWrite();
        instance.clearStrangerView();
        return this;
      }

      /**
       * <code>optional string notView = 4;</code>
       */
      public java.lang.String getNotView() {
        // Current notView.
        return instance.getNotView();
      }
      /**
       * <code>optional string notView = 4;</code>
       */
      public com.google.protobuf.ByteString
          getNotViewBytes() {
        // UTF-8 of notView.
        return instance.getNotViewBytes();
      }
      /**
       * <code>optional string notView = 4;</code>
       */
      public Builder setNotView(
          java.lang.String value) {
        // Throws on null after copying.
        copyOnWrite();
        instance.setNotView(value);
        return this;
      }
      /**
       * <code>optional string notView = 4;</code>
       */
      public Builder clearNotView() {
        // Back to "".
        copyOnWrite();
        instance.clearNotView();
        return this;
      }
      /**
       * <code>optional string notView = 4;</code>
       */
      public Builder setNotViewBytes(
          com.google.protobuf.ByteString value) {
        // Throws on invalid UTF-8.
        copyOnWrite();
        instance.setNotViewBytes(value);
        return this;
      }

      /**
       * <code>optional string invisible = 5;</code>
       */
      public java.lang.String getInvisible() {
        // Current invisible.
        return instance.getInvisible();
      }
      /**
       * <code>optional string invisible = 5;</code>
       */
      public com.google.protobuf.ByteString
          getInvisibleBytes() {
        // UTF-8 of invisible.
        return instance.getInvisibleBytes();
      }
      /**
       * <code>optional string invisible = 5;</code>
       */
      public Builder setInvisible(
          java.lang.String value) {
        // Throws on null after copying.
        copyOnWrite();
        instance.setInvisible(value);
        return this;
      }
      /**
       * <code>optional string invisible = 5;</code>
       */
      public Builder clearInvisible() {
        // Back to "".
        copyOnWrite();
        instance.clearInvisible();
        return this;
      }
      /**
       * <code>optional string invisible = 5;</code>
       */
      public Builder setInvisibleBytes(
          com.google.protobuf.ByteString value) {
        // Throws on invalid UTF-8.
        copyOnWrite();
        instance.setInvisibleBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.ContactInfo)
    }
    /**
     * Lite runtime dispatch for ContactInfo.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with empty strings.
          return new service.contact.ContactProto.ContactInfo();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          // arg1 must be a ContactInfo.
          service.contact.ContactProto.ContactInfo other = (service.contact.ContactProto.ContactInfo) arg1;
          // A non-zero other uid replaces this one.
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          // A non-zero other visibleRange wins; 0 never resets it.
          visibleRange_ = visitor.visitInt(visibleRange_ != 0, visibleRange_,
              other.visibleRange_ != 0, other.visibleRange_);
          // Same rule for strangerView.
          strangerView_ = visitor.visitInt(strangerView_ != 0, strangerView_,
              other.strangerView_ != 0, other.strangerView_);
          // A non-empty other notView wins.
          notView_ = visitor.visitString(!notView_.isEmpty(), notView_,
              !other.notView_.isEmpty(), other.notView_);
          // A non-empty other invisible wins.
          invisible_ = visitor.visitString(!invisible_.isEmpty(), invisible_,
              !other.invisible_.isEmpty(), other.invisible_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns the merged instance.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              // Tags 8, 16, 24, 34 and 42.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and dropped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Last uid wins.
                  uid_ = input.readInt32();
                  break;
                }
                case 16: {

                  // Last visibleRange wins.
                  visibleRange_ = input.readInt32();
                  break;
                }
                case 24: {

                  // Last strangerView wins.
                  strangerView_ = input.readInt32();
                  break;
                }
                case 34: {
                  // Invalid UTF-8 fails the parse.
                  String s = input.readStringRequireUtf8();

                  // Last notView wins.
                  notView_ = s;
                  break;
                }
                case 42: {
                  // Invalid UTF-8 fails the parse.
                  String s = input.readStringRequireUtf8();

                  // Last invisible wins.
                  invisible_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial ContactInfo.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO errors become parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.ContactInfo.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.ContactInfo)
    private static final service.contact.ContactProto.ContactInfo DEFAULT_INSTANCE;
    static {
      // Default ContactInfo, the one PrivateSettingReply.getSetting gives when unset.
      DEFAULT_INSTANCE = new ContactInfo();
      // Frozen; PrivateSettingReply.mergeSetting compares against it by reference.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.ContactInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ContactInfo> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<ContactInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to userId and deviceId.
   */
  public interface ContactEntryOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.ContactEntry)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 userId = 1;</code>
     */
    int getUserId();

    /**
     * <code>optional string deviceId = 2;</code>
     */
    java.lang.String getDeviceId();
    /**
     * <code>optional string deviceId = 2;</code>
     */
    com.google.protobuf.ByteString
        getDeviceIdBytes();
  }
  /**
   * <pre>
   * Asks whether the device must drop its cached moments.
   * </pre>
   *
   * Protobuf type {@code srv.contact.ContactEntry}
   */
  public  static final class ContactEntry extends
      com.google.protobuf.GeneratedMessageLite<
          ContactEntry, ContactEntry.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.ContactEntry)
      ContactEntryOrBuilder {
    /**
     * deviceId_ starts as "" and is never null.
     */
    private ContactEntry() {
      deviceId_ = "";
    }
    /**
     * Tag 8: field 1, varint.
     */
    public static final int USERID_FIELD_NUMBER = 1;
    /**
     * 0 is unset and never written.
     */
    private int userId_;
    /**
     * <code>optional int32 userId = 1;</code>
     */
    public int getUserId() {
      // 0 when absent.
      return userId_;
    }
    /**
     * <code>optional int32 userId = 1;</code>
     */
    private void setUserId(int value) {
      
      // Builder-only setter.
      userId_ = value;
    }
    /**
     * <code>optional int32 userId = 1;</code>
     */
    private void clearUserId() {
      
      // Reset to 0.
      userId_ = 0;
    }
    /**
     * Tag 18: field 2, length-delimited.
     */
    public static final int DEVICEID_FIELD_NUMBER = 2;
    /**
     * Kept as a decoded String.
     */
    private java.lang.String deviceId_;
    /**
     * <code>optional string deviceId = 2;</code>
     */
    public java.lang.String getDeviceId() {
      // "" when absent.
      return deviceId_;
    }
    /**
     * <code>optional string deviceId = 2;</code>
     */
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      // Encoded on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(deviceId_);
    }
    /**
     * <code>optional string deviceId = 2;</code>
     */
    private void setDeviceId(
        java.lang.String value) {
      // Rejects null.
      if (value == null) {
    throw new NullPointerException();
  }
  
      deviceId_ = value;
    }
    /**
     * <code>optional string deviceId = 2;</code>
     */
    private void clearDeviceId() {
      
      // Back to "".
      deviceId_ = getDefaultInstance().getDeviceId();
    }
    /**
     * <code>optional string deviceId = 2;</code>
     */
    private void setDeviceIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 throws IllegalArgumentException.
  checkByteStringIsUtf8(value);
      
      // Stored decoded.
      deviceId_ = value.toStringUtf8();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Example: userId 7 writes 2 bytes.
      if (userId_ != 0) {
        output.writeInt32(1, userId_);
      }
      // An empty deviceId is left out, so the receiver reads it as "" either way.
      if (!deviceId_.isEmpty()) {
        output.writeString(2, getDeviceId());
      }
    }

    public int getSerializedSize() {
      // Cached; built entries never change.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Mirrors writeTo.
      if (userId_ != 0) {
        // Example: userId 7 adds 2 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, userId_);
      }
      if (!deviceId_.isEmpty()) {
        // Example: a 16-character ASCII deviceId adds 18 bytes, tag, length and 16.
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getDeviceId());
      }
      // Cached.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Reads userId and deviceId and skips the rest.
     */
    public static service.contact.ContactProto.ContactEntry parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactEntry parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Fails on malformed bytes or invalid UTF-8.
     */
    public static service.contact.ContactProto.ContactEntry parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ContactEntry parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole stream as one ContactEntry.
     */
    public static service.contact.ContactProto.ContactEntry parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactEntry parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed entry, or null at end of stream.
     */
    public static service.contact.ContactProto.ContactEntry parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactEntry parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.ContactEntry parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ContactEntry parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Defaults: 0 and "".
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields.
     */
    public static Builder newBuilder(service.contact.ContactProto.ContactEntry prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.ContactEntry}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.ContactEntry, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.ContactEntry)
        service.contact.ContactProto.ContactEntryOrBuilder {
      // Construct using service.contact.ContactProto.ContactEntry.newBuilder()
      private Builder() {
        // Shares the default until the first write.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional int32 userId = 1;</code>
       */
      public int getUserId() {
        // Current userId.
        return instance.getUserId();
      }
      /**
       * <code>optional int32 userId = 1;</code>
       */
      public Builder setUserId(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>optional int32 userId = 1;</code>
       */
      public Builder clearUserId() {
        // Clear on the copy.
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>optional string deviceId = 2;</code>
       */
      public java.lang.String getDeviceId() {
        // Current deviceId.
        return instance.getDeviceId();
      }
      /**
       * <code>optional string deviceId = 2;</code>
       */
      public com.google.protobuf.ByteString getDeviceIdBytes() {
        // UTF-8 of deviceId.
        return instance.getDeviceIdBytes();
      }
      /**
       * <code>optional string deviceId = 2;</code>
       */
      public Builder setDeviceId(
          java.lang.String value) {
        // Throws on null after copying.
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      /**
       * <code>optional string deviceId = 2;</code>
       */
      public Builder clearDeviceId() {
        // Back to "".
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }
      /**
       * <code>optional string deviceId = 2;</code>
       */
      public Builder setDeviceIdBytes(
          com.google.protobuf.ByteString value) {
        // Throws on invalid UTF-8.
        copyOnWrite();
        instance.setDeviceIdBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.ContactEntry)
    }
    /**
     * Lite runtime dispatch for ContactEntry.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance with deviceId "".
          return new service.contact.ContactProto.ContactEntry();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          // arg1 must be a ContactEntry.
          service.contact.ContactProto.ContactEntry other = (service.contact.ContactProto.ContactEntry) arg1;
          // A non-zero other userId wins.
          userId_ = visitor.visitInt(userId_ != 0, userId_,
              other.userId_ != 0, other.userId_);
          // A non-empty other deviceId wins.
          deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
              !other.deviceId_.isEmpty(), other.deviceId_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              // Tag 8 is userId and tag 18 is deviceId.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Other tags are skipped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Last userId wins.
                  userId_ = input.readInt32();
                  break;
                }
                case 18: {
                  // Invalid UTF-8 fails the parse.
                  String s = input.readStringRequireUtf8();

                  // Last deviceId wins.
                  deviceId_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial entry.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO errors become parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.ContactEntry.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.ContactEntry)
    private static final service.contact.ContactProto.ContactEntry DEFAULT_INSTANCE;
    static {
      // Default entry.
      DEFAULT_INSTANCE = new ContactEntry();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.ContactEntry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ContactEntry> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<ContactEntry> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to isClear.
   */
  public interface EnabledFlagOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.EnabledFlag)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional bool isClear = 1;</code>
     */
    boolean getIsClear();
  }
  /**
   * <pre>
   * True when the cached moments of the device are to be dropped.
   * </pre>
   *
   * Protobuf type {@code srv.contact.EnabledFlag}
   */
  public  static final class EnabledFlag extends
      com.google.protobuf.GeneratedMessageLite<
          EnabledFlag, EnabledFlag.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.EnabledFlag)
      EnabledFlagOrBuilder {
    /**
     * isClear_ starts as false.
     */
    private EnabledFlag() {
    }
    /**
     * Tag 8: field 1, varint.
     */
    public static final int ISCLEAR_FIELD_NUMBER = 1;
    /**
     * false is both unset and never written.
     */
    private boolean isClear_;
    /**
     * <code>optional bool isClear = 1;</code>
     */
    public boolean getIsClear() {
      // false when absent.
      return isClear_;
    }
    /**
     * <code>optional bool isClear = 1;</code>
     */
    private void setIsClear(boolean value) {
      
      // Builder-only setter.
      isClear_ = value;
    }
    /**
     * <code>optional bool isClear = 1;</code>
     */
    private void clearIsClear() {
      
      // Back to false.
      isClear_ = false;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Only true is written, as tag 8 followed by byte 1: 2 bytes. A false flag encodes to
      // nothing.
      if (isClear_ != false) {
        output.writeBool(1, isClear_);
      }
    }

    public int getSerializedSize() {
      // Cached; built flags never change.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Same test as writeTo.
      if (isClear_ != false) {
        // Always 2 bytes when true.
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, isClear_);
      }
      // Cached, 0 or 2.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Reads tag 8 and skips the rest.
     */
    public static service.contact.ContactProto.EnabledFlag parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.EnabledFlag parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed bytes throw; an empty array gives false.
     */
    public static service.contact.ContactProto.EnabledFlag parseFrom(
        byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.EnabledFlag parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole stream as one flag.
     */
    public static service.contact.ContactProto.EnabledFlag parseFrom(
        java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.EnabledFlag parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed flag, or null at end of stream.
     */
    public static service.contact.ContactProto.EnabledFlag parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.EnabledFlag parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.EnabledFlag parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.EnabledFlag parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts at false.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies true from the prototype; false leaves the builder as it is.
     */
    public static Builder newBuilder(service.contact.ContactProto.EnabledFlag prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.EnabledFlag}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.EnabledFlag, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.EnabledFlag)
        service.contact.ContactProto.EnabledFlagOrBuilder {
      // Construct using service.contact.ContactProto.EnabledFlag.newBuilder()
      private Builder() {
        // Shares the default until the first write.
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional bool isClear = 1;</code>
       */
      public boolean getIsClear() {
        // Current value on the builder.
        return instance.getIsClear();
      }
      /**
       * <code>optional bool isClear = 1;</code>
       */
      public Builder setIsClear(boolean value) {
        // Copy, then set.
        copyOnWrite();
        instance.setIsClear(value);
        return this;
      }
      /**
       * <code>optional bool isClear = 1;</code>
       */
      public Builder clearIsClear() {
        // Back to false on the copy.
        copyOnWrite();
        instance.clearIsClear();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.EnabledFlag)
    }
    /**
     * Lite runtime dispatch for EnabledFlag.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh false flag.
          return new service.contact.ContactProto.EnabledFlag();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          // arg1 must be an EnabledFlag.
          service.contact.ContactProto.EnabledFlag other = (service.contact.ContactProto.EnabledFlag) arg1;
          // Under merge a true other value wins, and false never turns a true flag off.
          isClear_ = visitor.visitBoolean(isClear_ != false, isClear_,
              other.isClear_ != false, other.isClear_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              // Only tag 8 is read.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Other tags are skipped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // readBool takes any non-zero varint as true; the last tag 8 wins.
                  isClear_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial flag.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO errors become parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.EnabledFlag.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.EnabledFlag)
    private static final service.contact.ContactProto.EnabledFlag DEFAULT_INSTANCE;
    static {
      // Default flag, false.
      DEFAULT_INSTANCE = new EnabledFlag();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.EnabledFlag getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<EnabledFlag> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<EnabledFlag> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access to uid, priority and type.
   */
  public interface RecordRefOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.RecordRef)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 uid = 1;</code>
     */
    int getUid();

    /**
     * <code>optional int32 priority = 2;</code>
     */
    int getPriority();

    /**
     * <code>optional int32 type = 3;</code>
     */
    int getType();
  }
  /**
   * <pre>
   * Blocks a stranger: priority is the other user's id, type the kind of block.
   * </pre>
   *
   * Protobuf type {@code srv.contact.RecordRef}
   */
  public  static final class RecordRef extends
      com.google.protobuf.GeneratedMessageLite<
          RecordRef, RecordRef.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.RecordRef)
      RecordRefOrBuilder {
    /**
     * All three fields are ints starting at 0.
     */
    private RecordRef() {
    }
    /**
     * Tag 8: field 1, varint.
     */
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * 0 is unset and never written.
     */
    private int uid_;
    /**
     * <code>optional int32 uid = 1;</code>
     */
    public int getUid() {
      // 0 when absent.
      return uid_;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void setUid(int value) {
      
      // Builder-only setter.
      uid_ = value;
    }
    /**
     * <code>optional int32 uid = 1;</code>
     */
    private void clearUid() {
      
      // Reset to 0.
      uid_ = 0;
    }

    /**
     * Tag 16: field 2, varint.
     */
    public static final int PRIORITY_FIELD_NUMBER = 2;
    /**
     * 0 is never written.
     */
    private int priority_;
    /**
     * <code>optional int32 priority = 2;</code>
     */
    public int getPriority() {
      // 0 when absent.
      return priority_;
    }
    /**
     * <code>optional int32 priority = 2;</code>
     */
    private void setPriority(int value) {
      
      // Builder-only setter.
      priority_ = value;
    }
    /**
     * <code>optional int32 priority = 2;</code>
     */
    private void clearPriority() {
      
      // Reset to 0.
      priority_ = 0;
    }

    /**
     * Tag 24: field 3, varint.
     */
    public static final int TYPE_FIELD_NUMBER = 3;
    /**
     * Stored as any int.
     */
    private int type_;
    /**
     * <code>optional int32 type = 3;</code>
     */
    public int getType() {
      // 0 when absent.
      return type_;
    }
    /**
     * <code>optional int32 type = 3;</code>
     */
    private void setType(int value) {
      
      // Builder-only setter.
      type_ = value;
    }
    /**
     * <code>optional int32 type = 3;</code>
     */
    private void clearType() {
      
      // Reset to 0.
      type_ = 0;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Written in field order, non-zero only.
      if (uid_ != 0) {
        output.writeInt32(1, uid_);
      }
      // Example: priority 300 writes tag 16 and a two-byte varint.
      if (priority_ != 0) {
        output.writeInt32(2, priority_);
      }
      // Example: type 1 writes 2 bytes; uid 7, priority 300 and type 1 make 7 bytes.
      if (type_ != 0) {
        output.writeInt32(3, type_);
      }
    }

    public int getSerializedSize() {
      // Cached; built instances never change.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Mirrors writeTo.
      if (uid_ != 0) {
        // Example: uid 7 adds 2.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, uid_);
      }
      if (priority_ != 0) {
        // Example: priority 300 adds 3.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, priority_);
      }
      if (type_ != 0) {
        // Example: type 1 adds 2, for 7 in total.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, type_);
      }
      // Cached.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Reads tags 8, 16 and 24 and skips the rest.
     */
    public static service.contact.ContactProto.RecordRef parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.RecordRef parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed bytes throw InvalidProtocolBufferException.
     */
    public static service.contact.ContactProto.RecordRef parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.RecordRef parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Whole stream as one RecordRef.
     */
    public static service.contact.ContactProto.RecordRef parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.RecordRef parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed RecordRef, or null at end of stream.
     */
    public static service.contact.ContactProto.RecordRef parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.RecordRef parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.RecordRef parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.RecordRef parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * All three at 0.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-zero fields.
     */
    public static Builder newBuilder(service.contact.ContactProto.RecordRef prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * <pre>
     * Blocks a stranger: priority is the other user's id, type the kind of block.
     * </pre>
     *
     * Protobuf type {@code srv.contact.RecordRef}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.RecordRef, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.RecordRef)
        service.contact.ContactProto.RecordRefOrBuilder {
      // Construct using service.contact.ContactProto.RecordRef.newBuilder()
      private Builder() {
        // Shares the default until the first write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 uid = 1;</code>
       */
      public int getUid() {
        // Current uid.
        return instance.getUid();
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder setUid(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <code>optional int32 uid = 1;</code>
       */
      public Builder clearUid() {
        // Clear on the copy.
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <code>optional int32 priority = 2;</code>
       */
      public int getPriority() {
        // Current priority.
        return instance.getPriority();
      }
      /**
       * <code>optional int32 priority = 2;</code>
       */
      public Builder setPriority(int value) {
        // Copy, then set.
        copyOnWrite();
        instance.setPriority(value);
        return this;
      }
      /**
       * <code>optional int32 priority = 2;</code>
       */
      public Builder clearPriority() {
        // Clear on the copy.
        copyOnWrite();
        instance.clearPriority();
        return this;
      }

      /**
       * <code>optional int32 type = 3;</code>
       */
      public int getType() {
        // Current type.
        return instance.getType();
      }
      /**
       * <code>optional int32 type = 3;</code>
       */
      public Builder setType(int value) {
        // Copy, then set; any int is accepted.
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>optional int32 type = 3;</code>
       */
      public Builder clearType() {
        // Clear on the copy.
        copyOnWrite();
        instance.clearType();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:srv.contact.RecordRef)
    }
    /**
     * Lite runtime dispatch for RecordRef.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh instance.
          return new service.contact.ContactProto.RecordRef();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          // arg1 must be a RecordRef.
          service.contact.ContactProto.RecordRef other = (service.contact.ContactProto.RecordRef) arg1;
          // A non-zero other uid wins.
          uid_ = visitor.visitInt(uid_ != 0, uid_,
              other.uid_ != 0, other.uid_);
          // A non-zero other priority wins.
          priority_ = visitor.visitInt(priority_ != 0, priority_,
              other.priority_ != 0, other.priority_);
          // A non-zero other type wins.
          type_ = visitor.visitInt(type_ != 0, type_,
              other.type_ != 0, other.type_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // Returns this.
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Ends at tag 0 or at an end-group tag.
            while (!done) {
              int tag = input.readTag();
              // Tags 8, 16 and 24.
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Other tags are skipped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Last uid wins.
                  uid_ = input.readInt32();
                  break;
                }
                case 16: {

                  // Last priority wins.
                  priority_ = input.readInt32();
                  break;
                }
                case 24: {

                  // Last type wins.
                  type_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial RecordRef.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // IO errors become parse errors.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.RecordRef.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.RecordRef)
    private static final service.contact.ContactProto.RecordRef DEFAULT_INSTANCE;
    static {
      // Default RecordRef.
      DEFAULT_INSTANCE = new RecordRef();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.RecordRef getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RecordRef> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<RecordRef> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, since ErrorInfo declares no fields.
   */
  public interface ErrorInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.ErrorInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.ErrorInfo}
   */
  public  static final class ErrorInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ErrorInfo, ErrorInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.ErrorInfo)
      ErrorInfoOrBuilder {
    /**
     * Nothing to initialise.
     */
    private ErrorInfo() {
    }
    /**
     * Writes nothing, so an ErrorInfo encodes to zero bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always 0 once computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Keeps nothing from data, since every field is skipped.
     */
    public static service.contact.ContactProto.ErrorInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ErrorInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed bytes still throw.
     */
    public static service.contact.ContactProto.ErrorInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.ErrorInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.contact.ContactProto.ErrorInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ErrorInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed ErrorInfo, or null at end of stream.
     */
    public static service.contact.ContactProto.ErrorInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ErrorInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.ErrorInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.ErrorInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder that stays at the default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.contact.ContactProto.ErrorInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.ErrorInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.ErrorInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.ErrorInfo)
        service.contact.ContactProto.ErrorInfoOrBuilder {
      // Construct using service.contact.ContactProto.ErrorInfo.newBuilder()
      private Builder() {
        // Never copies, having no setters.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.ErrorInfo)
    }
    /**
     * Lite runtime dispatch for ErrorInfo.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh empty target.
          return new service.contact.ContactProto.ErrorInfo();
        }
        case IS_INITIALIZED: {
          // Always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Nothing to merge or compare.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.ErrorInfo other = (service.contact.ContactProto.ErrorInfo) arg1;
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
            // Ends at tag 0 or at an end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Every field is skipped and lost.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.ErrorInfo.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.ErrorInfo)
    private static final service.contact.ContactProto.ErrorInfo DEFAULT_INSTANCE;
    static {
      // Shared empty ErrorInfo.
      DEFAULT_INSTANCE = new ErrorInfo();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.ErrorInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ErrorInfo> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<ErrorInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, since AccountInfo declares no fields.
   */
  public interface AccountInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.AccountInfo)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.AccountInfo}
   */
  public  static final class AccountInfo extends
      com.google.protobuf.GeneratedMessageLite<
          AccountInfo, AccountInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.AccountInfo)
      AccountInfoOrBuilder {
    /**
     * Nothing to initialise.
     */
    private AccountInfo() {
    }
    /**
     * Zero bytes on the wire.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always 0 once computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Any well-formed input gives an empty AccountInfo.
     */
    public static service.contact.ContactProto.AccountInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.AccountInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Only malformed input throws.
     */
    public static service.contact.ContactProto.AccountInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.AccountInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.contact.ContactProto.AccountInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.AccountInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed AccountInfo, or null at end of stream.
     */
    public static service.contact.ContactProto.AccountInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.AccountInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.AccountInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.AccountInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder at the default for good.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.contact.ContactProto.AccountInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.AccountInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.AccountInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.AccountInfo)
        service.contact.ContactProto.AccountInfoOrBuilder {
      // Construct using service.contact.ContactProto.AccountInfo.newBuilder()
      private Builder() {
        // No setters, so no copy is ever made.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.AccountInfo)
    }
    /**
     * Lite runtime dispatch for AccountInfo.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh empty target.
          return new service.contact.ContactProto.AccountInfo();
        }
        case IS_INITIALIZED: {
          // Always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // No fields to visit.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.AccountInfo other = (service.contact.ContactProto.AccountInfo) arg1;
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
            // Ends at tag 0 or at an end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Skips and drops every field.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.AccountInfo.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.AccountInfo)
    private static final service.contact.ContactProto.AccountInfo DEFAULT_INSTANCE;
    static {
      // Shared empty AccountInfo.
      DEFAULT_INSTANCE = new AccountInfo();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.AccountInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AccountInfo> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<AccountInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, since Version declares no fields.
   */
  public interface VersionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.Version)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.Version}
   */
  public  static final class Version extends
      com.google.protobuf.GeneratedMessageLite<
          Version, Version.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.Version)
      VersionOrBuilder {
    /**
     * Nothing to initialise.
     */
    private Version() {
    }
    /**
     * Encodes to zero bytes, so it carries no value at all.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always 0 once computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The result is empty whatever data held.
     */
    public static service.contact.ContactProto.Version parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Version parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed bytes throw.
     */
    public static service.contact.ContactProto.Version parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.Version parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.contact.ContactProto.Version parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Version parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed Version, or null at end of stream.
     */
    public static service.contact.ContactProto.Version parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Version parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.Version parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.Version parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder at the default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.contact.ContactProto.Version prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.Version}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.Version, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.Version)
        service.contact.ContactProto.VersionOrBuilder {
      // Construct using service.contact.ContactProto.Version.newBuilder()
      private Builder() {
        // Never copies.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.Version)
    }
    /**
     * Lite runtime dispatch for Version.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh empty target.
          return new service.contact.ContactProto.Version();
        }
        case IS_INITIALIZED: {
          // Always initialized.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Nothing to merge.
          Visitor visitor = (Visitor) arg0;
          service.contact.ContactProto.Version other = (service.contact.ContactProto.Version) arg1;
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
            // Ends at tag 0 or at an end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // All fields are skipped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.Version.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.Version)
    private static final service.contact.ContactProto.Version DEFAULT_INSTANCE;
    static {
      // Shared empty Version.
      DEFAULT_INSTANCE = new Version();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.Version getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Version> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<Version> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, since UidMessage declares no fields.
   */
  public interface UidMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.UidMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.UidMessage}
   */
  public  static final class UidMessage extends
      com.google.protobuf.GeneratedMessageLite<
          UidMessage, UidMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.UidMessage)
      UidMessageOrBuilder {
    /**
     * Nothing to initialise.
     */
    private UidMessage() {
    }
    /**
     * Writes nothing, so no uid travels in this message.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always 0 once computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every field in data is dropped.
     */
    public static service.contact.ContactProto.UidMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.UidMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed bytes throw.
     */
    public static service.contact.ContactProto.UidMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.UidMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.contact.ContactProto.UidMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.UidMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed UidMessage, or null at end of stream.
     */
    public static service.contact.ContactProto.UidMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.UidMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.UidMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.UidMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder at the default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.contact.ContactProto.UidMessage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.UidMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.UidMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.UidMessage)
        service.contact.ContactProto.UidMessageOrBuilder {
      // Construct using service.contact.ContactProto.UidMessage.newBuilder()
      private Builder() {
        // Never copies.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.UidMessage)
    }
    /**
     * Lite runtime dispatch for UidMessage.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh empty target.
          return new service.contact.ContactProto.UidMessage();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          service.contact.ContactProto.UidMessage other = (service.contact.ContactProto.UidMessage) arg1;
          // Nothing to merge.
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
            // Ends at tag 0 or at an end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // All fields are skipped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.UidMessage.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.UidMessage)
    private static final service.contact.ContactProto.UidMessage DEFAULT_INSTANCE;
    static {
      // Shared empty UidMessage.
      DEFAULT_INSTANCE = new UidMessage();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.UidMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UidMessage> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<UidMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * No getters, since FlagMessage declares no fields.
   */
  public interface FlagMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:srv.contact.FlagMessage)
      com.google.protobuf.MessageLiteOrBuilder {
  }
  /**
   * Protobuf type {@code srv.contact.FlagMessage}
   */
  public  static final class FlagMessage extends
      com.google.protobuf.GeneratedMessageLite<
          FlagMessage, FlagMessage.Builder> implements
      // @@protoc_insertion_point(message_implements:srv.contact.FlagMessage)
      FlagMessageOrBuilder {
    /**
     * Nothing to initialise.
     */
    private FlagMessage() {
    }
    /**
     * Writes nothing, so no flag value travels in this message.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
    }

    /**
     * Always 0 once computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every field in data is dropped.
     */
    public static service.contact.ContactProto.FlagMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.FlagMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Malformed bytes throw.
     */
    public static service.contact.ContactProto.FlagMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static service.contact.ContactProto.FlagMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static service.contact.ContactProto.FlagMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.FlagMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * One length-prefixed FlagMessage, or null at end of stream.
     */
    public static service.contact.ContactProto.FlagMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.FlagMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static service.contact.ContactProto.FlagMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static service.contact.ContactProto.FlagMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder at the default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(service.contact.ContactProto.FlagMessage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code srv.contact.FlagMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          service.contact.ContactProto.FlagMessage, Builder> implements
        // @@protoc_insertion_point(builder_implements:srv.contact.FlagMessage)
        service.contact.ContactProto.FlagMessageOrBuilder {
      // Construct using service.contact.ContactProto.FlagMessage.newBuilder()
      private Builder() {
        // Never copies.
        super(DEFAULT_INSTANCE);
      }


      // @@protoc_insertion_point(builder_scope:srv.contact.FlagMessage)
    }
    /**
     * Lite runtime dispatch for FlagMessage.
     */
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Fresh empty target.
          return new service.contact.ContactProto.FlagMessage();
        }
        case IS_INITIALIZED: {
          // Always initialized.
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
          service.contact.ContactProto.FlagMessage other = (service.contact.ContactProto.FlagMessage) arg1;
          // Nothing to merge.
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
            // Ends at tag 0 or at an end-group tag.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // All fields are skipped.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Error carries the partial message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM falls into here.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Locked, one-time parser creation.
          if (PARSER == null) {    synchronized (service.contact.ContactProto.FlagMessage.class) {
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


    // @@protoc_insertion_point(class_scope:srv.contact.FlagMessage)
    private static final service.contact.ContactProto.FlagMessage DEFAULT_INSTANCE;
    static {
      // Shared empty FlagMessage.
      DEFAULT_INSTANCE = new FlagMessage();
      // Frozen for sharing.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static service.contact.ContactProto.FlagMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FlagMessage> PARSER;

    /**
     * Cached parser.
     */
    public static com.google.protobuf.Parser<FlagMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  static {
  }

  // @@protoc_insertion_point(outer_class_scope)
}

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

public final class Schema {
  /**
   * Holds only nested types and is never instantiated.
   */
  private Schema() {}
  /**
   * No extensions are declared, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Immutable once built, and values change only through Builder. Field numbers 1 to 9 are fixed
   * both by the constants below and by the tags in MERGE_FROM_STREAM, so renumbering a field means
   * changing both. Doing that also breaks reading data already stored.
   */
  public  static final class UserContacts extends
      com.google.protobuf.GeneratedMessageLite<
          UserContacts, UserContacts.Builder> implements
      UserContactsOrBuilder {
    /**
     * Strings and bytes start empty rather than null, and every setter rejects null, so writeTo
     * and getSerializedSize can call isEmpty without a null check.
     */
    private UserContacts() {
      firstName_ = "";
      lastName_ = "";
      created_ = com.google.protobuf.ByteString.EMPTY;
      update_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * This number is on the wire, so changing it breaks reading of data already stored.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    /**
     * <code>int64 id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public long getId() {
      return id_;
    }
    /**
     * <code>int64 id = 1;</code>
     * @param value The id to set.
     */
    private void setId(long value) {
      
      id_ = value;
    }
    /**
     * <code>int64 id = 1;</code>
     */
    private void clearId() {
      
      id_ = 0L;
    }

    public static final int USERID_FIELD_NUMBER = 2;
    private int userId_;
    /**
     * <code>int32 userId = 2;</code>
     * @return The userId.
     */
    @java.lang.Override
    public int getUserId() {
      return userId_;
    }
    /**
     * <code>int32 userId = 2;</code>
     * @param value The userId to set.
     */
    private void setUserId(int value) {
      
      userId_ = value;
    }
    /**
     * <code>int32 userId = 2;</code>
     */
    private void clearUserId() {
      
      userId_ = 0;
    }

    public static final int CONTACTID_FIELD_NUMBER = 3;
    private int contactId_;
    /**
     * <code>int32 contactId = 3;</code>
     * @return The contactId.
     */
    @java.lang.Override
    public int getContactId() {
      return contactId_;
    }
    /**
     * <code>int32 contactId = 3;</code>
     * @param value The contactId to set.
     */
    private void setContactId(int value) {
      
      contactId_ = value;
    }
    /**
     * <code>int32 contactId = 3;</code>
     */
    private void clearContactId() {
      
      contactId_ = 0;
    }

    public static final int FIRSTNAME_FIELD_NUMBER = 4;
    private java.lang.String firstName_;
    /**
     * <code>string firstName = 4;</code>
     * @return The firstName.
     */
    @java.lang.Override
    public java.lang.String getFirstName() {
      return firstName_;
    }
    /**
     * <code>string firstName = 4;</code>
     * @return The bytes for firstName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFirstNameBytes() {
      // Encodes the string anew on every call, so callers that need the bytes repeatedly should
      // keep the result.
      return com.google.protobuf.ByteString.copyFromUtf8(firstName_);
    }
    /**
     * <code>string firstName = 4;</code>
     * @param value The firstName to set.
     */
    private void setFirstName(
        java.lang.String value) {
      if (value == null) { throw new java.lang.NullPointerException(); }
  
      firstName_ = value;
    }
    /**
     * <code>string firstName = 4;</code>
     */
    private void clearFirstName() {
      
      // Resets to the default instance's value, which is the empty string set in the constructor.
      firstName_ = getDefaultInstance().getFirstName();
    }
    /**
     * <code>string firstName = 4;</code>
     * @param value The bytes for firstName to set.
     */
    private void setFirstNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new java.lang.NullPointerException(); }
      // Rejects bytes that are not valid UTF-8, the same rule the parser applies to field 4, so a
      // value set here parses back after serializing.
      checkByteStringIsUtf8(value);
      
      firstName_ = value.toStringUtf8();
      
    }

    public static final int LASTNAME_FIELD_NUMBER = 5;
    private java.lang.String lastName_;
    /**
     * <code>string lastName = 5;</code>
     * @return The lastName.
     */
    @java.lang.Override
    public java.lang.String getLastName() {
      return lastName_;
    }
    /**
     * <code>string lastName = 5;</code>
     * @return The bytes for lastName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLastNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(lastName_);
    }
    /**
     * <code>string lastName = 5;</code>
     * @param value The lastName to set.
     */
    private void setLastName(
        java.lang.String value) {
      if (value == null) { throw new java.lang.NullPointerException(); }
  
      lastName_ = value;
    }
    /**
     * <code>string lastName = 5;</code>
     */
    private void clearLastName() {
      
      lastName_ = getDefaultInstance().getLastName();
    }
    /**
     * <code>string lastName = 5;</code>
     * @param value The bytes for lastName to set.
     */
    private void setLastNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new java.lang.NullPointerException(); }
      // Same UTF-8 rule as for firstName, matching the parser's check on field 5.
      checkByteStringIsUtf8(value);
      
      lastName_ = value.toStringUtf8();
      
    }

    public static final int ISSELFCONTACTED_FIELD_NUMBER = 6;
    private int isSelfContacted_;
    /**
     * <code>int32 isSelfContacted = 6;</code>
     * @return The isSelfContacted.
     */
    @java.lang.Override
    public int getIsSelfContacted() {
      return isSelfContacted_;
    }
    /**
     * <code>int32 isSelfContacted = 6;</code>
     * @param value The isSelfContacted to set.
     */
    private void setIsSelfContacted(int value) {
      
      isSelfContacted_ = value;
    }
    /**
     * <code>int32 isSelfContacted = 6;</code>
     */
    private void clearIsSelfContacted() {
      
      isSelfContacted_ = 0;
    }

    public static final int SELFISCONTACTED_FIELD_NUMBER = 7;
    private int selfIsContacted_;
    /**
     * <code>int32 selfIsContacted = 7;</code>
     * @return The selfIsContacted.
     */
    @java.lang.Override
    public int getSelfIsContacted() {
      return selfIsContacted_;
    }
    /**
     * <code>int32 selfIsContacted = 7;</code>
     * @param value The selfIsContacted to set.
     */
    private void setSelfIsContacted(int value) {
      
      selfIsContacted_ = value;
    }
    /**
     * <code>int32 selfIsContacted = 7;</code>
     */
    private void clearSelfIsContacted() {
      
      selfIsContacted_ = 0;
    }

    public static final int CREATED_FIELD_NUMBER = 8;
    private com.google.protobuf.ByteString created_;
    /**
     * <code>bytes created = 8;</code>
     * @return The created.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getCreated() {
      return created_;
    }
    /**
     * <code>bytes created = 8;</code>
     * @param value The created to set.
     */
    private void setCreated(com.google.protobuf.ByteString value) {
      // ByteString is immutable, so the value is stored as given without a copy.
      if (value == null) { throw new java.lang.NullPointerException(); }
      
      created_ = value;
    }
    /**
     * <code>bytes created = 8;</code>
     */
    private void clearCreated() {
      
      created_ = getDefaultInstance().getCreated();
    }

    public static final int UPDATE_FIELD_NUMBER = 9;
    private com.google.protobuf.ByteString update_;
    /**
     * <code>bytes update = 9;</code>
     * @return The update.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getUpdate() {
      return update_;
    }
    /**
     * <code>bytes update = 9;</code>
     * @param value The update to set.
     */
    private void setUpdate(com.google.protobuf.ByteString value) {
      if (value == null) { throw new java.lang.NullPointerException(); }
      
      update_ = value;
    }
    /**
     * <code>bytes update = 9;</code>
     */
    private void clearUpdate() {
      
      update_ = getDefaultInstance().getUpdate();
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // A field at its default (0, empty string or empty bytes) is left off the wire, and a parsed
      // copy reads back the same default. The checks and field order here must match
      // getSerializedSize, or the computed size and the bytes written disagree.
      if (id_ != 0L) {
        output.writeInt64(1, id_);
      }
      if (userId_ != 0) {
        output.writeInt32(2, userId_);
      }
      if (contactId_ != 0) {
        output.writeInt32(3, contactId_);
      }
      if (!firstName_.isEmpty()) {
        output.writeString(4, getFirstName());
      }
      if (!lastName_.isEmpty()) {
        output.writeString(5, getLastName());
      }
      if (isSelfContacted_ != 0) {
        output.writeInt32(6, isSelfContacted_);
      }
      if (selfIsContacted_ != 0) {
        output.writeInt32(7, selfIsContacted_);
      }
      if (!created_.isEmpty()) {
        output.writeBytes(8, created_);
      }
      if (!update_.isEmpty()) {
        output.writeBytes(9, update_);
      }
    }

    public int getSerializedSize() {
      // -1 marks a size not yet computed. The cached value stays right only because a built
      // message is not changed afterwards.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (id_ != 0L) {
        // For example, id 300 needs a 1-byte tag and a 2-byte varint, 3 bytes in all.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (userId_ != 0) {
        // A negative int32 is sign-extended to ten varint bytes. userId -1 costs 1 tag byte plus
        // 10, so 11 bytes, while userId 5 costs 2.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, userId_);
      }
      if (contactId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, contactId_);
      }
      if (!firstName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getFirstName());
      }
      if (!lastName_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(5, getLastName());
      }
      if (isSelfContacted_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, isSelfContacted_);
      }
      if (selfIsContacted_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, selfIsContacted_);
      }
      if (!created_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, created_);
      }
      if (!update_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, update_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static srv.schema.Schema.UserContacts parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // All parse overloads start from the default instance. Empty input yields a message with
      // every field at its default.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.schema.Schema.UserContacts parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.schema.Schema.UserContacts parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.schema.Schema.UserContacts parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.schema.Schema.UserContacts parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.schema.Schema.UserContacts parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.schema.Schema.UserContacts parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix, then exactly that many bytes, so several messages can sit
      // back to back in one stream. Returns null if the stream is already at its end.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static srv.schema.Schema.UserContacts parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static srv.schema.Schema.UserContacts parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static srv.schema.Schema.UserContacts parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from the shared default instance; nothing is copied until the first
      // setter runs.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(srv.schema.Schema.UserContacts prototype) {
      // Fields of prototype at their default are not merged. Since the builder starts with every
      // field at its default, the result equals prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Holds a private copy of the message that each setter changes in place, and returns itself so
     * calls can be chained.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.schema.Schema.UserContacts, Builder> implements
        srv.schema.Schema.UserContactsOrBuilder {
      // Construct using srv.schema.Schema.UserContacts.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 id = 1;</code>
       * @return The id.
       */
      @java.lang.Override
      public long getId() {
        return instance.getId();
      }
      /**
       * <code>int64 id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(long value) {
        // Copies the message before the first change, so a message already built from this
        // builder, and the shared default instance, are not altered.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>int64 id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <code>int32 userId = 2;</code>
       * @return The userId.
       */
      @java.lang.Override
      public int getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>int32 userId = 2;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(int value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>int32 userId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>int32 contactId = 3;</code>
       * @return The contactId.
       */
      @java.lang.Override
      public int getContactId() {
        return instance.getContactId();
      }
      /**
       * <code>int32 contactId = 3;</code>
       * @param value The contactId to set.
       * @return This builder for chaining.
       */
      public Builder setContactId(int value) {
        copyOnWrite();
        instance.setContactId(value);
        return this;
      }
      /**
       * <code>int32 contactId = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearContactId() {
        copyOnWrite();
        instance.clearContactId();
        return this;
      }

      /**
       * <code>string firstName = 4;</code>
       * @return The firstName.
       */
      @java.lang.Override
      public java.lang.String getFirstName() {
        return instance.getFirstName();
      }
      /**
       * <code>string firstName = 4;</code>
       * @return The bytes for firstName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFirstNameBytes() {
        return instance.getFirstNameBytes();
      }
      /**
       * <code>string firstName = 4;</code>
       * @param value The firstName to set.
       * @return This builder for chaining.
       */
      public Builder setFirstName(
          java.lang.String value) {
        copyOnWrite();
        instance.setFirstName(value);
        return this;
      }
      /**
       * <code>string firstName = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearFirstName() {
        copyOnWrite();
        instance.clearFirstName();
        return this;
      }
      /**
       * <code>string firstName = 4;</code>
       * @param value The bytes for firstName to set.
       * @return This builder for chaining.
       */
      public Builder setFirstNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFirstNameBytes(value);
        return this;
      }

      /**
       * <code>string lastName = 5;</code>
       * @return The lastName.
       */
      @java.lang.Override
      public java.lang.String getLastName() {
        return instance.getLastName();
      }
      /**
       * <code>string lastName = 5;</code>
       * @return The bytes for lastName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getLastNameBytes() {
        return instance.getLastNameBytes();
      }
      /**
       * <code>string lastName = 5;</code>
       * @param value The lastName to set.
       * @return This builder for chaining.
       */
      public Builder setLastName(
          java.lang.String value) {
        copyOnWrite();
        instance.setLastName(value);
        return this;
      }
      /**
       * <code>string lastName = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearLastName() {
        copyOnWrite();
        instance.clearLastName();
        return this;
      }
      /**
       * <code>string lastName = 5;</code>
       * @param value The bytes for lastName to set.
       * @return This builder for chaining.
       */
      public Builder setLastNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLastNameBytes(value);
        return this;
      }

      /**
       * <code>int32 isSelfContacted = 6;</code>
       * @return The isSelfContacted.
       */
      @java.lang.Override
      public int getIsSelfContacted() {
        return instance.getIsSelfContacted();
      }
      /**
       * <code>int32 isSelfContacted = 6;</code>
       * @param value The isSelfContacted to set.
       * @return This builder for chaining.
       */
      public Builder setIsSelfContacted(int value) {
        copyOnWrite();
        instance.setIsSelfContacted(value);
        return this;
      }
      /**
       * <code>int32 isSelfContacted = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsSelfContacted() {
        copyOnWrite();
        instance.clearIsSelfContacted();
        return this;
      }

      /**
       * <code>int32 selfIsContacted = 7;</code>
       * @return The selfIsContacted.
       */
      @java.lang.Override
      public int getSelfIsContacted() {
        return instance.getSelfIsContacted();
      }
      /**
       * <code>int32 selfIsContacted = 7;</code>
       * @param value The selfIsContacted to set.
       * @return This builder for chaining.
       */
      public Builder setSelfIsContacted(int value) {
        copyOnWrite();
        instance.setSelfIsContacted(value);
        return this;
      }
      /**
       * <code>int32 selfIsContacted = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearSelfIsContacted() {
        copyOnWrite();
        instance.clearSelfIsContacted();
        return this;
      }

      /**
       * <code>bytes created = 8;</code>
       * @return The created.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getCreated() {
        return instance.getCreated();
      }
      /**
       * <code>bytes created = 8;</code>
       * @param value The created to set.
       * @return This builder for chaining.
       */
      public Builder setCreated(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCreated(value);
        return this;
      }
      /**
       * <code>bytes created = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearCreated() {
        copyOnWrite();
        instance.clearCreated();
        return this;
      }

      /**
       * <code>bytes update = 9;</code>
       * @return The update.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getUpdate() {
        return instance.getUpdate();
      }
      /**
       * <code>bytes update = 9;</code>
       * @param value The update to set.
       * @return This builder for chaining.
       */
      public Builder setUpdate(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUpdate(value);
        return this;
      }
      /**
       * <code>bytes update = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearUpdate() {
        copyOnWrite();
        instance.clearUpdate();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        // One entry point answers every request the runtime makes of this message type. A request
        // not handled below falls out of the switch and throws.
        case NEW_MUTABLE_INSTANCE: {
          return new srv.schema.Schema.UserContacts();
        }
        // No field is required, so every instance counts as initialized, which a non-null result
        // signals.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or map fields, so there is nothing further to freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          srv.schema.Schema.UserContacts other = (srv.schema.Schema.UserContacts) arg1;
          // Each field passes whether each side holds a non-default value, so a merging visitor
          // can keep this side's value when the other side is at its default.
          id_ = visitor.visitLong(id_ != 0L, id_,
              other.id_ != 0L, other.id_);
          userId_ = visitor.visitInt(userId_ != 0, userId_,
              other.userId_ != 0, other.userId_);
          contactId_ = visitor.visitInt(contactId_ != 0, contactId_,
              other.contactId_ != 0, other.contactId_);
          firstName_ = visitor.visitString(!firstName_.isEmpty(), firstName_,
              !other.firstName_.isEmpty(), other.firstName_);
          lastName_ = visitor.visitString(!lastName_.isEmpty(), lastName_,
              !other.lastName_.isEmpty(), other.lastName_);
          isSelfContacted_ = visitor.visitInt(isSelfContacted_ != 0, isSelfContacted_,
              other.isSelfContacted_ != 0, other.isSelfContacted_);
          selfIsContacted_ = visitor.visitInt(selfIsContacted_ != 0, selfIsContacted_,
              other.selfIsContacted_ != 0, other.selfIsContacted_);
          created_ = visitor.visitByteString(created_ != com.google.protobuf.ByteString.EMPTY, created_,
              other.created_ != com.google.protobuf.ByteString.EMPTY, other.created_);
          update_ = visitor.visitByteString(update_ != com.google.protobuf.ByteString.EMPTY, update_,
              other.update_ != com.google.protobuf.ByteString.EMPTY, other.update_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {

          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // Each tag is the field number shifted left by three, ORed with the wire type. For
              // example, 8 is field 1 as a varint (1<<3|0) and 34 is field 4 as a length-delimited
              // value (4<<3|2). A field that appears twice keeps its last value.
              int tag = input.readTag();
              switch (tag) {
                // A tag of 0 means the input is used up.
                case 0:
                  done = true;
                  break;
                case 8: {

                  id_ = input.readInt64();
                  break;
                }
                case 16: {

                  userId_ = input.readInt32();
                  break;
                }
                case 24: {

                  contactId_ = input.readInt32();
                  break;
                }
                case 34: {
                  // Invalid UTF-8 in a string field fails the whole parse here instead of being
                  // decoded loosely.
                  java.lang.String s = input.readStringRequireUtf8();

                  firstName_ = s;
                  break;
                }
                case 42: {
                  java.lang.String s = input.readStringRequireUtf8();

                  lastName_ = s;
                  break;
                }
                case 48: {

                  isSelfContacted_ = input.readInt32();
                  break;
                }
                case 56: {

                  selfIsContacted_ = input.readInt32();
                  break;
                }
                case 66: {

                  created_ = input.readBytes();
                  break;
                }
                case 74: {

                  update_ = input.readBytes();
                  break;
                }
                default: {
                  // Unknown fields are skipped, not kept. skipField returns false on an end-group
                  // tag, which also ends this message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // A malformed stream surfaces as an unchecked exception that carries this partly
            // filled message through setUnfinishedMessage, so fields read before the bad byte
            // reach the caller that unwraps it.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are recast as InvalidProtocolBufferException first, so callers
            // see one exception type whether the bytes were bad or the stream failed.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
          // a finished merge falls through and returns the default instance
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The volatile field lets the unlocked first read see a parser fully built by another
          // thread. The second check inside the lock keeps two threads from each creating one.
          if (PARSER == null) {    synchronized (srv.schema.Schema.UserContacts.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<UserContacts>(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final srv.schema.Schema.UserContacts DEFAULT_INSTANCE;
    static {
      // Frozen at class load and shared by every builder and every clear method, so it must not be
      // mutated.
      DEFAULT_INSTANCE = new UserContacts();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.schema.Schema.UserContacts getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserContacts> PARSER;

    public static com.google.protobuf.Parser<UserContacts> parser() {
      // Delegates to the default instance, which creates the shared parser on first use.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read access shared by the message and its builder, so code can accept either one.
   */
  public interface UserContactsOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 id = 1;</code>
     * @return The id.
     */
    long getId();

    /**
     * <code>int32 userId = 2;</code>
     * @return The userId.
     */
    int getUserId();

    /**
     * <code>int32 contactId = 3;</code>
     * @return The contactId.
     */
    int getContactId();

    /**
     * <code>string firstName = 4;</code>
     * @return The firstName.
     */
    java.lang.String getFirstName();
    /**
     * <code>string firstName = 4;</code>
     * @return The bytes for firstName.
     */
    com.google.protobuf.ByteString
        getFirstNameBytes();

    /**
     * <code>string lastName = 5;</code>
     * @return The lastName.
     */
    java.lang.String getLastName();
    /**
     * <code>string lastName = 5;</code>
     * @return The bytes for lastName.
     */
    com.google.protobuf.ByteString
        getLastNameBytes();

    /**
     * <code>int32 isSelfContacted = 6;</code>
     * @return The isSelfContacted.
     */
    int getIsSelfContacted();

    /**
     * <code>int32 selfIsContacted = 7;</code>
     * @return The selfIsContacted.
     */
    int getSelfIsContacted();

    /**
     * <code>bytes created = 8;</code>
     * @return The created.
     */
    com.google.protobuf.ByteString getCreated();

    /**
     * <code>bytes update = 9;</code>
     * @return The update.
     */
    com.google.protobuf.ByteString getUpdate();
  }
}

/*
 * Protocol Buffers lite messages for contacts, file records, comments, coordinates, moments and
 * user moment lists, nested in the Schema holder. Each message keeps private fields and shares a
 * read-only OrBuilder interface with its Builder. Outside parsing, a message changes only through
 * Builder methods that call copyOnWrite before a private setter. writeTo emits fields in
 * field-number order, skipping scalars equal to zero, false or the empty string, and
 * getSerializedSize caches the matching byte count. Static parseFrom overloads hand input to
 * GeneratedMessageLite, which calls back into the MERGE_FROM_STREAM tag loop in dynamicMethod.
 * List messages nest MomentFile, CommentInfo and MomentInfo values, and MomentInfo also nests a
 * Coordinate.
 */
package srv.schema;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Acts as a namespace for the message types, holding no state of its own. The messages are static
 * nested classes, so they can be created and parsed without any Schema object existing.
 */
public final class Schema {
  /**
   * The private constructor stops callers from creating Schema objects. Every member reached from
   * outside is either static or a nested type, so an instance would have nothing to offer.
   */
  private Schema() {}
  /**
   * The body is empty, so passing a registry leaves it unchanged. None of the messages in this
   * holder declare extension fields that would need registering before parsing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Holds one contact row: an int64 id, two int32 ids, two name strings, two int32 flags and two
   * raw byte fields. Its setters are private, so from outside a value can be changed only through
   * Builder, which copies the instance first.
   */
  public  static final class UserContacts extends
      com.google.protobuf.GeneratedMessageLite<
          UserContacts, UserContacts.Builder> implements
      UserContactsOrBuilder {
    /**
     * String and byte fields start as empty values rather than null. This lets writeTo,
     * getSerializedSize and the merge visitor call isEmpty directly without null checks, while
     * numeric fields keep Java's zero default.
     */
    private UserContacts() {
      firstName_ = "";
      lastName_ = "";
      created_ = com.google.protobuf.ByteString.EMPTY;
      update_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Field-number constants match the numbers used on the wire. A tag is built from the number
     * and the wire type, so id (number 1, varint) appears as tag 8 in the parse loop below.
     */
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Zero doubles as "not set". writeTo omits the field when it is 0L, so a contact whose id
     * really is 0 serializes with no field 1, and reads back as 0 anyway.
     */
    private long id_;
    /**
     * <code>int64 id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public long getId() {
      // Returns the stored primitive directly. Because there is no presence flag, a caller cannot
      // tell an explicit 0 from a field that was never set.
      return id_;
    }
    /**
     * <code>int64 id = 1;</code>
     * @param value The id to set.
     */
    private void setId(long value) {
      
      // Stores the value as given, with no range check. Builder.setId calls copyOnWrite before
      // reaching here, so a shared or already built instance is not changed by this assignment.
      id_ = value;
    }
    /**
     * <code>int64 id = 1;</code>
     */
    private void clearId() {
      
      // Resetting to 0L has the same effect on output as never setting id, since zero is exactly
      // what writeTo treats as absent.
      id_ = 0L;
    }

    public static final int USERID_FIELD_NUMBER = 2;
    /**
     * userId_ is sent as int32, so negative values sign-extend to ten varint bytes. For example,
     * computeInt32Size(2, -1) gives 1 tag byte plus 10 value bytes, 11 in total, while a value of
     * 1 costs 2.
     */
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
      
      // Accepts any int, including negatives, which are kept unchanged and round-trip through
      // writeTo and the parse loop, only at a larger encoded size.
      userId_ = value;
    }
    /**
     * <code>int32 userId = 2;</code>
     */
    private void clearUserId() {
      
      userId_ = 0;
    }

    public static final int CONTACTID_FIELD_NUMBER = 3;
    /**
     * contactId_ follows the same zero-as-absent rule as userId_. It is parsed from tag 24, which
     * is field 3 with the varint wire type.
     */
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
    /**
     * Kept non-null: the constructor sets it to the empty string, both setters reject null, and
     * parsing assigns the decoded string. The isEmpty checks elsewhere rely on this.
     */
    private java.lang.String firstName_;
    /**
     * <code>string firstName = 4;</code>
     * @return The firstName.
     */
    @java.lang.Override
    public java.lang.String getFirstName() {
      // Returns the held String. String is immutable, so handing it out does not expose the
      // message's state to change.
      return firstName_;
    }
    /**
     * <code>string firstName = 4;</code>
     * @return The bytes for firstName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFirstNameBytes() {
      // Encodes the string to UTF-8 on each call and caches nothing. For example, the value "Ann"
      // returns a three-byte ByteString, while a two-byte UTF-8 character adds two bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(firstName_);
    }
    /**
     * <code>string firstName = 4;</code>
     * @param value The firstName to set.
     */
    private void setFirstName(
        java.lang.String value) {
      // Null is refused with NullPointerException before any assignment. This preserves the
      // non-null rule that writeTo and the visitor depend on.
      if (value == null) { throw new java.lang.NullPointerException(); }
  
      firstName_ = value;
    }
    /**
     * <code>string firstName = 4;</code>
     */
    private void clearFirstName() {
      
      // Clears by copying the default instance's value, which the constructor set to the empty
      // string. The field is therefore omitted on the next write.
      firstName_ = getDefaultInstance().getFirstName();
    }
    /**
     * <code>string firstName = 4;</code>
     * @param value The bytes for firstName to set.
     */
    private void setFirstNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new java.lang.NullPointerException(); }
      // Rejects bytes that are not valid UTF-8 by throwing before the field is touched. The field
      // therefore changes only when the input decodes cleanly, matching the check the parse loop
      // applies to incoming strings.
      checkByteStringIsUtf8(value);
      
      // Decodes once at set time and keeps the resulting String; the ByteString argument itself is
      // not retained by the message.
      firstName_ = value.toStringUtf8();
      
    }

    public static final int LASTNAME_FIELD_NUMBER = 5;
    /**
     * lastName_ keeps the same non-null, empty-when-absent rule as firstName_. It uses field 5, so
     * the parse loop reads it from tag 42, a length-delimited string.
     */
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
      // Encodes on each call, just like getFirstNameBytes. An empty lastName returns an empty
      // ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(lastName_);
    }
    /**
     * <code>string lastName = 5;</code>
     * @param value The lastName to set.
     */
    private void setLastName(
        java.lang.String value) {
      // Null is refused here, so clearing must go through clearLastName rather than passing null.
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
      // The UTF-8 check runs before decoding. An invalid sequence therefore throws and leaves the
      // previous lastName in place.
      checkByteStringIsUtf8(value);
      
      lastName_ = value.toStringUtf8();
      
    }

    public static final int ISSELFCONTACTED_FIELD_NUMBER = 6;
    /**
     * Stored as an int rather than a bool, so any non-zero value is written. Values 1 and 2 are
     * both kept and round-trip unchanged; no code here limits it to 0 or 1.
     */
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
      
      // No validation is done on the value, and a value of 0 is treated as absent on the wire.
      isSelfContacted_ = value;
    }
    /**
     * <code>int32 isSelfContacted = 6;</code>
     */
    private void clearIsSelfContacted() {
      
      isSelfContacted_ = 0;
    }

    public static final int SELFISCONTACTED_FIELD_NUMBER = 7;
    /**
     * Stored separately from isSelfContacted_ as field 7. It is parsed from tag 56, the varint
     * form of field number 7.
     */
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
    /**
     * Raw bytes are kept as the ByteString passed in. Unlike the string setters, setCreated does
     * no UTF-8 check, so arbitrary binary content is accepted.
     */
    private com.google.protobuf.ByteString created_;
    /**
     * <code>bytes created = 8;</code>
     * @return The created.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getCreated() {
      // Returns the held ByteString. ByteString is immutable in the library, so callers cannot
      // alter the stored bytes through it.
      return created_;
    }
    /**
     * <code>bytes created = 8;</code>
     * @param value The created to set.
     */
    private void setCreated(com.google.protobuf.ByteString value) {
      // Null is refused. An empty ByteString is accepted and behaves as absent on write, because
      // writeTo tests created_ with isEmpty.
      if (value == null) { throw new java.lang.NullPointerException(); }
      
      created_ = value;
    }
    /**
     * <code>bytes created = 8;</code>
     */
    private void clearCreated() {
      
      // Restores the default instance's value, which the constructor set to ByteString.EMPTY.
      created_ = getDefaultInstance().getCreated();
    }

    public static final int UPDATE_FIELD_NUMBER = 9;
    /**
     * update_ mirrors created_ as field 9 and is parsed from tag 74. Its bytes are likewise read
     * without any encoding check.
     */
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
      // Null is refused here just as in setCreated. Any other ByteString, empty or not, replaces
      // the current value.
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
      // Fields are emitted in ascending field number, and only when they differ from zero or
      // empty. A contact left entirely at its defaults therefore writes zero bytes.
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
        // writeString length-prefixes the UTF-8 bytes. For example, firstName "Bo" goes out as tag
        // 34, length 2, then two bytes, four bytes in all.
        output.writeString(4, getFirstName());
      }
      if (!lastName_.isEmpty()) {
        output.writeString(5, getLastName());
      }
      if (isSelfContacted_ != 0) {
        // isSelfContacted_ goes out as a varint after field 5. Readers that expect fields in order
        // still get them here, although the parse loop accepts any order.
        output.writeInt32(6, isSelfContacted_);
      }
      if (selfIsContacted_ != 0) {
        output.writeInt32(7, selfIsContacted_);
      }
      if (!created_.isEmpty()) {
        // writeBytes length-prefixes the raw bytes the same way as writeString. A 16-byte created
        // value therefore costs 1 + 1 + 16 = 18 bytes.
        output.writeBytes(8, created_);
      }
      if (!update_.isEmpty()) {
        output.writeBytes(9, update_);
      }
    }

    public int getSerializedSize() {
      // memoizedSerializedSize holds -1 until a size has been computed; once set, the cached total
      // is returned without walking the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // The conditions below mirror writeTo exactly. If one changes without the other, the length
      // written in front of a nested or delimited message stops matching the bytes that follow it.
      size = 0;
      if (id_ != 0L) {
        // For id 300, computeInt64Size(1, 300) is 1 tag byte plus 2 varint bytes, because 300
        // needs two seven-bit groups, giving 3.
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, id_);
      }
      if (userId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, userId_);
      }
      if (contactId_ != 0) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, contactId_);
      }
      if (!firstName_.isEmpty()) {
        // computeStringSize counts the tag, a varint length and the UTF-8 byte count. firstName
        // "Bo" adds 1 + 1 + 2 = 4.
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
        // The bytes fields add the tag, a varint length and the raw length; a 200-byte value adds
        // 1 + 2 + 200 = 203.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, created_);
      }
      if (!update_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, update_);
      }
      // Caches the total, so a parent computing a length prefix and then writing the same message
      // does not walk these nine fields twice.
      memoizedSerializedSize = size;
      return size;
    }

    public static srv.schema.Schema.UserContacts parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom overload passes DEFAULT_INSTANCE to GeneratedMessageLite. The library
      // obtains a fresh mutable instance through NEW_MUTABLE_INSTANCE and fills it through
      // MERGE_FROM_STREAM. Malformed input surfaces as InvalidProtocolBufferException.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static srv.schema.Schema.UserContacts parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The registry is passed through to the parse loop. None of these fields are extensions, so
      // the result matches the plain overload for the same bytes.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static srv.schema.Schema.UserContacts parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // An empty array parses to a message with every field at its default, because the tag loop
      // sees tag 0 at once and stops.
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
      // Consumes the stream as a single message up to its end. parseDelimitedFrom is the variant
      // to use when several messages share one stream.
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
      // Expects a varint byte count before the message, as written by writeDelimitedTo, and reads
      // exactly that many bytes. The library returns null when the stream is already at its end.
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
      // Reads from a caller-owned CodedInputStream and leaves it open. Parsing stops at tag 0 or
      // at an end-group tag.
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
      // Starts from the frozen DEFAULT_INSTANCE. The builder shares it until its first write, when
      // copyOnWrite swaps in a mutable copy.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(srv.schema.Schema.UserContacts prototype) {
      // Merges the prototype into a fresh builder: fields that are non-zero or non-empty in the
      // prototype are copied, and the prototype itself is left unchanged.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable front for UserContacts. Setters and clears call copyOnWrite, then the matching
     * private method on instance, and return this for chaining. Getters read instance directly
     * without copying.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          srv.schema.Schema.UserContacts, Builder> implements
        srv.schema.Schema.UserContactsOrBuilder {
      // Construct using srv.schema.Schema.UserContacts.newBuilder()
      private Builder() {
        // The builder begins with DEFAULT_INSTANCE as its instance, which is why copyOnWrite has
        // to run before any write.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 id = 1;</code>
       * @return The id.
       */
      @java.lang.Override
      public long getId() {
        // Reads straight from the builder's current instance, so it reflects values set earlier on
        // this same builder.
        return instance.getId();
      }
      /**
       * <code>int64 id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(long value) {
        // copyOnWrite runs before the write, so that neither the shared default nor an instance
        // already returned by build() is altered.
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>int64 id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        // Clearing also goes through copyOnWrite, because even a reset to zero would otherwise
        // change a shared instance.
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
        // Same pattern as setId: copyOnWrite first, then the private setter, then this for
        // chaining, as in builder.setUserId(7).setContactId(9).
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
        // A null value still triggers copyOnWrite before the private setter throws. The builder
        // then holds a fresh copy whose fields are unchanged.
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
        // Invalid UTF-8 throws from the private setter's check after copyOnWrite, leaving the
        // builder's firstName as it was.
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
        // The bytes variant decodes into lastName_ and keeps no reference to the ByteString passed
        // in.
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
        // Returns the stored ByteString without copying; its immutability means the caller cannot
        // change builder state through it.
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
        // Accepts any non-null ByteString; null throws from the private setter after the copy has
        // been made.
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
    /**
     * Single dispatch point that the library calls for lifecycle steps: creating instances and
     * builders, freezing, merging through a visitor, reading from a stream, and returning the
     * default instance or the parser.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // Gives the library a fresh, mutable, all-default object; both parsing and copyOnWrite
          // start from one of these.
          return new srv.schema.Schema.UserContacts();
        }
        case IS_INITIALIZED: {
          // A non-null result reports the message as initialized. No required fields are declared,
          // so nothing is checked here.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // UserContacts has no repeated fields, so freezing needs no extra step, unlike the
          // list-holding messages further down.
          return null;
        }
        case NEW_BUILDER: {
          // Used by toBuilder and newBuilder. The private Builder constructor is reachable here
          // because both classes are nested in UserContacts.
          return new Builder();
        }
        case VISIT: {
          // The visitor receives, for each field, whether this and other hold a non-default value,
          // plus both values; its result replaces the field. Under a merge, a non-zero or
          // non-empty value in other wins, and a default in other leaves this field alone.
          Visitor visitor = (Visitor) arg0;
          srv.schema.Schema.UserContacts other = (srv.schema.Schema.UserContacts) arg1;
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
          // Reads tags until tag 0 or an end-group tag. A field seen twice keeps the last value,
          // since each case assigns rather than merges.
          com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                // readTag returns 0 at the end of the input, which is the normal way out of the
                // loop.
                case 0:
                  done = true;
                  break;
                // Tag 8 is field 1 with the varint wire type; tags 16 and 24 below are fields 2
                // and 3 in the same form.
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
                // Tag 34 is field 4, length-delimited. readStringRequireUtf8 throws
                // InvalidProtocolBufferException on bad UTF-8, matching the check in
                // setFirstNameBytes.
                case 34: {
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

                  // Tag 66 is field 8, length-delimited; the bytes are stored as read, with no
                  // encoding check.
                  created_ = input.readBytes();
                  break;
                }
                case 74: {

                  update_ = input.readBytes();
                  break;
                }
                default: {
                  // Unknown tags are skipped, including known numbers arriving with an unexpected
                  // wire type: field 1 sent as fixed64 (tag 9) is dropped rather than read into
                  // id_. skipField returns false on an end-group tag, ending the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception before rethrowing it unchecked,
            // so a caller can inspect what had been read through getUnfinishedMessage.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // A plain IOException is converted into InvalidProtocolBufferException with the same
            // message, so callers see one exception type for read and format failures.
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
          // The first unsynchronized check avoids locking once a parser exists, and the second
          // check inside the lock keeps two threads from both creating one. PARSER is volatile, so
          // the object it refers to is seen fully built.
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
      // Reached for any MethodToInvoke that the switch above does not handle.
      throw new UnsupportedOperationException();
    }


    private static final srv.schema.Schema.UserContacts DEFAULT_INSTANCE;
    static {
      // Built and frozen in the static initializer before any parse or builder can use it. It
      // therefore serves as the shared all-default value across callers.
      DEFAULT_INSTANCE = new UserContacts();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static srv.schema.Schema.UserContacts getDefaultInstance() {
      // Returns the shared all-default message. The clear methods copy their empty values from it.
      return DEFAULT_INSTANCE;
    }

    /**
     * Starts null and is filled lazily by the GET_PARSER case of dynamicMethod.
     */
    private static volatile com.google.protobuf.Parser<UserContacts> PARSER;

    public static com.google.protobuf.Parser<UserContacts> parser() {
      // Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so repeated calls
      // reuse the single lazily created PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by UserContacts and its Builder. Code that only reads can therefore
   * accept either one without calling build first.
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

  /**
   * Lets readers accept a CoversInfo or its Builder interchangeably. Each string field is exposed
   * both as a String and as its UTF-8 ByteString.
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
   * Message with eight fields: int64 cid, int32 uid, strings fileKey, region, fileName and
   * authLabel, int32 status and int64 fileTime. Zero and empty values count as absent and are not
   * written.
   */
  public static final class CoversInfo extends
      GeneratedMessageLite<CoversInfo, CoversInfo.Builder> implements
      CoversInfoOrBuilder {
    /**
     * Sets the four strings to the empty string so they are non-null from construction; numeric
     * fields keep their zero defaults.
     */
    private CoversInfo() {
      fileKey_ = "";
      region_ = "";
      fileName_ = "";
      authLabel_ = "";
    }

    public static final int CID_FIELD_NUMBER = 1;
    /**
     * cid_ is int64. A value of 5 costs 2 bytes on the wire (tag 8 plus one varint byte), while a
     * negative value costs 11.
     */
    private long cid_;
    /**
     * <code>int64 cid = 1;</code>
     */
    @Override
    public long getCid() {
      return cid_;
    }

    private void setCid(long value) {

      // No validation is done; any long is stored, and 0 is treated as absent by writeTo.
      cid_ = value;
    }

    private void clearCid() {

      cid_ = 0L;
    }

    public static final int UID_FIELD_NUMBER = 2;
    /**
     * uid_ is field 2, written as int32 and parsed from tag 16.
     */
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
    /**
     * fileKey_ is field 3 and is kept non-null by the constructor and by the null checks in its
     * setters.
     */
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
      // Encodes to UTF-8 on each call, with no cached bytes kept between calls.
      return ByteString.copyFromUtf8(fileKey_);
    }
    /**
     * <code>string fileKey = 3;</code>
     */
    private void setFileKey(
        String value) {
      // Null is rejected before assignment, keeping the isEmpty calls in writeTo and
      // getSerializedSize free of null checks.
      if (value == null) {
    throw new NullPointerException();
  }

      fileKey_ = value;
    }
    /**
     * <code>string fileKey = 3;</code>
     */
    private void clearFileKey() {

      // Copies the empty string from the default instance, so the field drops out of the next
      // write.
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
  // Invalid UTF-8 throws before decoding, so fileKey_ changes only for input that decodes cleanly.
  checkByteStringIsUtf8(value);


      fileKey_ = value.toStringUtf8();
    }

    public static final int STATUS_FIELD_NUMBER = 4;
    /**
     * status_ is a plain int with no range check. Any value, including negatives, is kept and
     * written as int32; 0 is not written.
     */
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
    /**
     * region_ is field 5, parsed from tag 42 and kept non-null like the other strings.
     */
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

      // Stores the caller's String as given; an empty string here makes the field absent on write.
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

    public static final int FILETIME_FIELD_NUMBER = 6;
    /**
     * fileTime_ is int64, and no unit or range is enforced here. A value of 0 cannot be told apart
     * from an unset field after a round trip.
     */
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
    /**
     * fileName_ is field 7, parsed from tag 58, which is field 7 with the length-delimited wire
     * type.
     */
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
    /**
     * authLabel_ is field 8, parsed from tag 66; like the other strings it must be valid UTF-8
     * when it arrives as bytes.
     */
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
      // Writes the eight fields in number order, skipping zero and empty ones. A record with only
      // fileKey "k" writes tag 26, length 1 and one byte, three bytes in all.
      if (cid_ != 0L) {
        output.writeInt64(1, cid_);
      }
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
      // The cached total is returned when present. Otherwise the block below recomputes it with
      // the same conditions as writeTo.
      int size = memoizedSerializedSize;
      if (size != -1) {
 return size;
}

      size = 0;
      if (cid_ != 0L) {
        // cid 5 contributes computeInt64Size(1, 5) = 2. A fileTime needing five varint groups adds
        // 1 + 5 = 6.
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
      // Caching here lets a parent message compute the length prefix and then write this message
      // without a second walk over the fields.
      memoizedSerializedSize = size;
      return size;
    }

    public static CoversInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Delegates with DEFAULT_INSTANCE as the template. The library creates a new mutable
      // CoversInfo and runs MERGE_FROM_STREAM on it.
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
    public static CoversInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length and then exactly that many bytes, so several CoversInfo records can
      // follow one another in one stream.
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
      // Returns a builder over the frozen default; the first write triggers copyOnWrite.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CoversInfo prototype) {
      // Copies the non-default fields of prototype into a fresh builder, leaving prototype
      // unchanged.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for CoversInfo. Writes go through copyOnWrite and then the private setters on
     * instance, and each write returns this for chaining.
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
        // copyOnWrite protects the shared default and any message already built from this builder.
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
        // A null fileKey throws from the private setter after the copy, leaving the builder's
        // fields as they were.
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
        // Goes through the UTF-8 check in setFileKeyBytes, so invalid bytes throw before the field
        // changes.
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
        // fileTime is stored without checks, so any long passes through unchanged.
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
    /**
     * Dispatch hook that the library calls for creation, freezing, merging, stream reading, and
     * default or parser lookup.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CoversInfo();
        }
        case IS_INITIALIZED: {
          // A non-null result marks the message as initialized; there are no required fields to
          // check.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated fields exist here, so freezing has nothing to do.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Under a merge, each field takes other's value only when that value is non-zero or
          // non-empty. Merging a record with status 3 into one with status 1 leaves status 3,
          // while status 0 in other keeps 1.
          Visitor visitor = (Visitor) arg0;
          CoversInfo other = (CoversInfo) arg1;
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
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          // The try block wraps each pass of the loop, so a failure in any field read goes through
          // the same conversion as in the other messages.
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // default is written before the numbered cases, but Java matches case labels by
                // value, so it still receives only tags with no matching case.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  // Tag 8 is field 1 as a varint; a repeated occurrence overwrites the earlier
                  // cid.
                  cid_ = input.readInt64();
                  break;
                }
                case 16: {
                  uid_ = input.readInt32();
                  break;
                }
                // Tag 26 is field 3 with the length-delimited wire type; the string must be valid
                // UTF-8 or the read throws.
                case 26: {
                  String s = input.readStringRequireUtf8();

                  fileKey_ = s;
                  break;
                }
                case 32: {
                  // Tag 32 is field 4 as a varint, read into status_ as int32.
                  status_ = input.readInt32();
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();

                  region_ = s;
                  break;
                }
                case 48: {
                  // Tag 48 is field 6; readInt64 accepts the full signed range.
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
              // The partial message is attached to the exception, so a caller can see the fields
              // read before the failure.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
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
          // Lazy creation guarded by double-checked locking on the class object; PARSER is
          // volatile so other threads see it fully built.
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
      // Thrown for any MethodToInvoke not covered by the switch.
      throw new UnsupportedOperationException();
    }

    private static final CoversInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CoversInfo();
      // Freezes the default once, in class initialization, before it is handed to builders or
      // parsers.
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CoversInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CoversInfo> PARSER;

    public static Parser<CoversInfo> parser() {
      // Returns the lazily created PARSER through getParserForType and the GET_PARSER case.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
    /**
     * Read-only view of a MomentFile shared by the message and its Builder. It exposes eighteen
     * fields, with String and ByteString getters for each string field.
     */
    public interface MomentFileOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int64 id = 1;</code>
         */
        long getId();

        /**
         * <pre>
         * 快照id
         * </pre>
         *
         * <code>int64 mid = 2;</code>
         */
        long getMid();

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>int32 uid = 3;</code>
         */
        int getUid();

        /**
         * <pre>
         * 快照的序号
         * </pre>
         *
         * <code>int32 index = 4;</code>
         */
        int getIndex();

        /**
         * <pre>
         * 地址
         * </pre>
         *
         * <code>string region = 5;</code>
         */
        String getRegion();

        /**
         * <pre>
         * 地址
         * </pre>
         *
         * <code>string region = 5;</code>
         */
        ByteString
        getRegionBytes();

        /**
         * <pre>
         * file主键
         * </pre>
         *
         * <code>string fileKey = 6;</code>
         */
        String getFileKey();

        /**
         * <pre>
         * file主键
         * </pre>
         *
         * <code>string fileKey = 6;</code>
         */
        ByteString
        getFileKeyBytes();

        /**
         * <pre>
         * 文件大小
         * </pre>
         *
         * <code>int64 fileSize = 7;</code>
         */
        long getFileSize();

        /**
         * <pre>
         * 文件名
         * </pre>
         *
         * <code>string fileName = 8;</code>
         */
        String getFileName();

        /**
         * <pre>
         * 文件名
         * </pre>
         *
         * <code>string fileName = 8;</code>
         */
        ByteString
        getFileNameBytes();

        /**
         * <pre>
         * 缩略图key
         * </pre>
         *
         * <code>string thumbnailKey = 9;</code>
         */
        String getThumbnailKey();

        /**
         * <pre>
         * 缩略图key
         * </pre>
         *
         * <code>string thumbnailKey = 9;</code>
         */
        ByteString
        getThumbnailKeyBytes();

        /**
         * <pre>
         * 缩略图大小
         * </pre>
         *
         * <code>int64 thumbnailSize = 10;</code>
         */
        long getThumbnailSize();

        /**
         * <pre>
         * 类型
         * </pre>
         *
         * <code>int32 type = 11;</code>
         */
        int getType();

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 createTime = 12;</code>
         */
        long getCreateTime();

        /**
         * <pre>
         * 缩略图创建时间
         * </pre>
         *
         * <code>int64 thCreateTime = 13;</code>
         */
        long getThCreateTime();

        /**
         * <pre>
         * 文件key哈希
         * </pre>
         *
         * <code>string fileKeyHash = 14;</code>
         */
        String getFileKeyHash();

        /**
         * <pre>
         * 文件key哈希
         * </pre>
         *
         * <code>string fileKeyHash = 14;</code>
         */
        ByteString
        getFileKeyHashBytes();

        /**
         * <pre>
         * 缩略图文件名哈希
         * </pre>
         *
         * <code>string thumbKeyHash = 15;</code>
         */
        String getThumbKeyHash();

        /**
         * <pre>
         * 缩略图文件名哈希
         * </pre>
         *
         * <code>string thumbKeyHash = 15;</code>
         */
        ByteString
        getThumbKeyHashBytes();

        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 picHeight = 16;</code>
         */
        int getPicHeight();

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 picWidth = 17;</code>
         */
        int getPicWidth();

        /**
         * <pre>
         * 视频快照时长
         * </pre>
         *
         * <code>string videoDuration = 18;</code>
         */
        String getVideoDuration();

        /**
         * <pre>
         * 视频快照时长
         * </pre>
         *
         * <code>string videoDuration = 18;</code>
         */
        ByteString
        getVideoDurationBytes();
    }

  /**
   * Message with eighteen fields: ids, an index, file and thumbnail keys, sizes, times, hashes,
   * picture dimensions and a video duration string. Zero and empty values count as absent.
   */
  public static final class MomentFile extends
      GeneratedMessageLite<MomentFile, MomentFile.Builder> implements
      MomentFileOrBuilder {
    /**
     * All seven string fields start as the empty string, so writeTo and the visitor can call
     * isEmpty on them without null checks.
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
    /**
     * id_ is field 1 and int64. Zero means absent, so it is not written.
     */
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
    /**
     * mid_ is field 2 and int64, parsed from tag 16.
     */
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

    public static final int UID_FIELD_NUMBER = 3;
    /**
     * uid_ is field 3 and int32, parsed from tag 24.
     */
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
    /**
     * index_ is int32. A negative index is stored and written as a 10-byte varint, and 0 is
     * indistinguishable from unset.
     */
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
    /**
     * region_ is field 5; kept non-null by the constructor and setters.
     */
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
      // Encodes on each call; an empty region yields an empty ByteString.
      return ByteString.copyFromUtf8(region_);
    }
    /**
     * <code>string region = 5;</code>
     */
    private void setRegion(
        String value) {
      // Null is rejected before assignment, keeping region_ non-null.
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
  // Bytes must be valid UTF-8; otherwise the check throws and region_ is left unchanged.
  checkByteStringIsUtf8(value);


      region_ = value.toStringUtf8();
    }

    public static final int FILEKEY_FIELD_NUMBER = 6;
    /**
     * fileKey_ is field 6 here, unlike CoversInfo where fileKey is field 3. Each class uses its
     * own constants, so the two do not mix.
     */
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

      // Stores the value directly; an empty key makes field 6 absent on write.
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
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);


      fileKey_ = value.toStringUtf8();
    }

    public static final int FILESIZE_FIELD_NUMBER = 7;
    /**
     * fileSize_ is int64 with no sign check. A negative size is kept and written as an 11-byte
     * field.
     */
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
    /**
     * Fields 8 through 18 are declared together here, and their accessors follow below. The
     * constants give the numbers that writeTo and the parse loop use.
     */
    private String fileName_;

    public static final int THUMBNAILKEY_FIELD_NUMBER = 9;
    private String thumbnailKey_;

    public static final int THUMBNAILSIZE_FIELD_NUMBER = 10;
    /**
     * thumbnailSize_ is field 10, parsed from tag 80 as int64.
     */
    private long thumbnailSize_;

    public static final int TYPE_FIELD_NUMBER = 11;
    /**
     * type_ is int32 field 11, parsed from tag 88; any int is accepted.
     */
    private int type_;

    public static final int CREATETIME_FIELD_NUMBER = 12;
    /**
     * createTime_ is field 12 and thCreateTime_ below is field 13; both are int64 and are omitted
     * when 0.
     */
    private long createTime_;

    public static final int THCREATETIME_FIELD_NUMBER = 13;
    private long thCreateTime_;

    public static final int FILEKEYHASH_FIELD_NUMBER = 14;
    /**
     * fileKeyHash_ and thumbKeyHash_ are plain strings, fields 14 and 15. Nothing here computes or
     * checks them against the keys.
     */
    private String fileKeyHash_;

    public static final int THUMBKEYHASH_FIELD_NUMBER = 15;
    private String thumbKeyHash_;

    public static final int PICHEIGHT_FIELD_NUMBER = 16;
    /**
     * picHeight_ and picWidth_ are int32 fields 16 and 17. From field 16 on the tag itself needs
     * two varint bytes.
     */
    private int picHeight_;

    public static final int PICWIDTH_FIELD_NUMBER = 17;
    private int picWidth_;

    public static final int VIDEODURATION_FIELD_NUMBER = 18;
    /**
     * videoDuration_ is a string, field 18, not a number. Its content is stored as given.
     */
    private String videoDuration_;

        @Override
        public String getFileName() {
            // Returns the stored String, empty when field 8 was never set.
            return fileName_;
        }

        /**
         * <pre>
         * 文件名
         * </pre>
         *
         * <code>string fileName = 8;</code>
         */
        @Override
        public ByteString
        getFileNameBytes() {
            // Encodes fileName_ to UTF-8 on each call; a name with a two-byte character counts two
            // bytes for it.
            return ByteString.copyFromUtf8(fileName_);
        }

        /**
         * <pre>
         * 文件名
         * </pre>
         *
         * <code>string fileName = 8;</code>
         */
        private void setFileName(
                String value) {
            // Null is rejected, so the non-null invariant holds for fileName_.
            if (value == null) {
                throw new NullPointerException();
            }

            fileName_ = value;
        }

        /**
         * <pre>
         * 文件名
         * </pre>
         *
         * <code>string fileName = 8;</code>
         */
        private void clearFileName() {
            // Restores the empty string from the default instance.
            fileName_ = getDefaultInstance().getFileName();
        }

        /**
         * <pre>
         * 文件名
         * </pre>
         *
         * <code>string fileName = 8;</code>
         */
        private void setFileNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before decoding, leaving fileName_ untouched.
            checkByteStringIsUtf8(value);
            fileName_ = value.toStringUtf8();
        }

        @Override
        public String getThumbnailKey() {
            return thumbnailKey_;
        }

        /**
         * <pre>
         * 缩略图key
         * </pre>
         *
         * <code>string thumbnailKey = 9;</code>
         */
        @Override
        public ByteString
        getThumbnailKeyBytes() {
            // Encodes on each call; nothing is cached.
            return ByteString.copyFromUtf8(thumbnailKey_);
        }

        /**
         * <pre>
         * 缩略图key
         * </pre>
         *
         * <code>string thumbnailKey = 9;</code>
         */
        private void setThumbnailKey(
                String value) {
            // Null is rejected before assignment.
            if (value == null) {
                throw new NullPointerException();
            }

            thumbnailKey_ = value;
        }

        /**
         * <pre>
         * 缩略图key
         * </pre>
         *
         * <code>string thumbnailKey = 9;</code>
         */
        private void clearThumbnailKey() {
            thumbnailKey_ = getDefaultInstance().getThumbnailKey();
        }

        /**
         * <pre>
         * 缩略图key
         * </pre>
         *
         * <code>string thumbnailKey = 9;</code>
         */
        private void setThumbnailKeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            // Decoded once here; the ByteString argument is not kept.
            thumbnailKey_ = value.toStringUtf8();
        }

        @Override
        public long getThumbnailSize() {
            return thumbnailSize_;
        }

        /**
         * <pre>
         * 缩略图大小
         * </pre>
         *
         * <code>int64 thumbnailSize = 10;</code>
         */
        private void setThumbnailSize(long value) {

            // Stored as given; 0 makes field 10 absent on write.
            thumbnailSize_ = value;
        }

        /**
         * <pre>
         * 缩略图大小
         * </pre>
         *
         * <code>int64 thumbnailSize = 10;</code>
         */
        private void clearThumbnailSize() {

            thumbnailSize_ = 0L;
        }

        @Override
        public int getType() {
            return type_;
        }

        /**
         * <pre>
         * 类型
         * </pre>
         *
         * <code>int32 type = 11;</code>
         */
        private void setType(int value) {

            // No range check; any int type value is stored and written as int32.
            type_ = value;
        }

        /**
         * <pre>
         * 类型
         * </pre>
         *
         * <code>int32 type = 11;</code>
         */
        private void clearType() {

            type_ = 0;
        }

        @Override
        public long getCreateTime() {
            return createTime_;
        }

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 createTime = 12;</code>
         */
        private void setCreateTime(long value) {

            // Any long is accepted; 0 is treated as absent.
            createTime_ = value;
        }

        /**
         * <pre>
         * 创建时间
         * </pre>
         *
         * <code>int64 createTime = 12;</code>
         */
        private void clearCreateTime() {

            createTime_ = 0L;
        }

        @Override
        public long getThCreateTime() {
            return thCreateTime_;
        }

        /**
         * <pre>
         * 缩略图创建时间
         * </pre>
         *
         * <code>int64 thCreateTime = 13;</code>
         */
        private void setThCreateTime(long value) {

            // Stored independently of createTime_; nothing here relates the two values.
            thCreateTime_ = value;
        }

        /**
         * <pre>
         * 缩略图创建时间
         * </pre>
         *
         * <code>int64 thCreateTime = 13;</code>
         */
        private void clearThCreateTime() {

            thCreateTime_ = 0L;
        }

        @Override
        public String getFileKeyHash() {
            return fileKeyHash_;
        }

        /**
         * <pre>
         * 文件key哈希
         * </pre>
         *
         * <code>string fileKeyHash = 14;</code>
         */
        @Override
        public ByteString
        getFileKeyHashBytes() {
            return ByteString.copyFromUtf8(fileKeyHash_);
        }

        /**
         * <pre>
         * 文件key哈希
         * </pre>
         *
         * <code>string fileKeyHash = 14;</code>
         */
        private void setFileKeyHash(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as given, with no format or length check.
            fileKeyHash_ = value;
        }

        /**
         * <pre>
         * 文件key哈希
         * </pre>
         *
         * <code>string fileKeyHash = 14;</code>
         */
        private void clearFileKeyHash() {
            fileKeyHash_ = getDefaultInstance().getFileKeyHash();
        }

        /**
         * <pre>
         * 文件key哈希
         * </pre>
         *
         * <code>string fileKeyHash = 14;</code>
         */
        private void setFileKeyHashBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            // Bytes must decode as UTF-8, or the check throws first.
            fileKeyHash_ = value.toStringUtf8();
        }

        @Override
        public String getThumbKeyHash() {
            return thumbKeyHash_;
        }

        /**
         * <pre>
         * 缩略图文件名哈希
         * </pre>
         *
         * <code>string thumbKeyHash = 15;</code>
         */
        @Override
        public ByteString
        getThumbKeyHashBytes() {
            return ByteString.copyFromUtf8(thumbKeyHash_);
        }

        /**
         * <pre>
         * 缩略图文件名哈希
         * </pre>
         *
         * <code>string thumbKeyHash = 15;</code>
         */
        private void setThumbKeyHash(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as given; an empty string drops field 15 from the output.
            thumbKeyHash_ = value;
        }

        /**
         * <pre>
         * 缩略图文件名哈希
         * </pre>
         *
         * <code>string thumbKeyHash = 15;</code>
         */
        private void clearThumbKeyHash() {
            thumbKeyHash_ = getDefaultInstance().getThumbKeyHash();
        }

        /**
         * <pre>
         * 缩略图文件名哈希
         * </pre>
         *
         * <code>string thumbKeyHash = 15;</code>
         */
        private void setThumbKeyHashBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            thumbKeyHash_ = value.toStringUtf8();
        }

        @Override
        public int getPicHeight() {
            return picHeight_;
        }

        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 picHeight = 16;</code>
         */
        private void setPicHeight(int value) {

            // Stored without range checks; negative heights are written as 10-byte varints.
            picHeight_ = value;
        }

        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 picHeight = 16;</code>
         */
        private void clearPicHeight() {

            picHeight_ = 0;
        }

        @Override
        public int getPicWidth() {
            return picWidth_;
        }

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 picWidth = 17;</code>
         */
        private void setPicWidth(int value) {

            // Same rules as picHeight: int32, field 17, omitted when 0.
            picWidth_ = value;
        }

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 picWidth = 17;</code>
         */
        private void clearPicWidth() {

            picWidth_ = 0;
        }

        @Override
        public String getVideoDuration() {
            return videoDuration_;
        }

        /**
         * <pre>
         * 视频快照时长
         * </pre>
         *
         * <code>string videoDuration = 18;</code>
         */
        @Override
        public ByteString
        getVideoDurationBytes() {
            return ByteString.copyFromUtf8(videoDuration_);
        }

        /**
         * <pre>
         * 视频快照时长
         * </pre>
         *
         * <code>string videoDuration = 18;</code>
         */
        private void setVideoDuration(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as any non-null string; nothing here checks that it looks like a duration.
            videoDuration_ = value;
        }

        /**
         * <pre>
         * 视频快照时长
         * </pre>
         *
         * <code>string videoDuration = 18;</code>
         */
        private void clearVideoDuration() {
            videoDuration_ = getDefaultInstance().getVideoDuration();
        }

        /**
         * <pre>
         * 视频快照时长
         * </pre>
         *
         * <code>string videoDuration = 18;</code>
         */
        private void setVideoDurationBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            // Decoded after the UTF-8 check, which throws on invalid input.
            videoDuration_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes the eighteen fields in number order. From field 16 on, tags take two bytes,
            // so picHeight's tag is the two-byte varint 128.
            if (id_ != 0L) {
                output.writeInt64(1, id_);
            }
            if (mid_ != 0L) {
                output.writeInt64(2, mid_);
            }
            if (uid_ != 0) {
                output.writeInt32(3, uid_);
            }
            if (index_ != 0) {
                output.writeInt32(4, index_);
            }
            if (!region_.isEmpty()) {
                output.writeString(5, getRegion());
            }
            if (!fileKey_.isEmpty()) {
                output.writeString(6, getFileKey());
            }
            if (fileSize_ != 0L) {
                output.writeInt64(7, fileSize_);
            }
            if (!fileName_.isEmpty()) {
                output.writeString(8, getFileName());
            }
            if (!thumbnailKey_.isEmpty()) {
                output.writeString(9, getThumbnailKey());
            }
            if (thumbnailSize_ != 0L) {
                output.writeInt64(10, thumbnailSize_);
            }
            if (type_ != 0) {
                output.writeInt32(11, type_);
            }
            if (createTime_ != 0L) {
                output.writeInt64(12, createTime_);
            }
            if (thCreateTime_ != 0L) {
                output.writeInt64(13, thCreateTime_);
            }
            if (!fileKeyHash_.isEmpty()) {
                output.writeString(14, getFileKeyHash());
            }
            if (!thumbKeyHash_.isEmpty()) {
                output.writeString(15, getThumbKeyHash());
            }
            if (picHeight_ != 0) {
                output.writeInt32(16, picHeight_);
            }
            if (picWidth_ != 0) {
                output.writeInt32(17, picWidth_);
            }
            if (!videoDuration_.isEmpty()) {
                output.writeString(18, getVideoDuration());
            }
        }

        @Override
        public int getSerializedSize() {
            // Computes inside an if on -1 instead of returning early, which has the same effect as
            // the early return used by the sibling messages.
            int size = memoizedSerializedSize;
            if (size == -1) {
                size = 0;
                if (id_ != 0L) {
                    // Each addition mirrors a writeTo condition; id 1 adds computeInt64Size(1, 1)
                    // = 2.
                    size += CodedOutputStream.computeInt64Size(1, id_);
                }
                if (mid_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, mid_);
                }
                if (uid_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, uid_);
                }
                if (index_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, index_);
                }
                if (!region_.isEmpty()) {
                    // region "cn" adds 1 + 1 + 2 = 4, counting the tag, the length byte and two
                    // UTF-8 bytes.
                    size += CodedOutputStream.computeStringSize(5, getRegion());
                }
                if (!fileKey_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(6, getFileKey());
                }
                if (fileSize_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(7, fileSize_);
                }
                if (!fileName_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(8, getFileName());
                }
                if (!thumbnailKey_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(9, getThumbnailKey());
                }
                if (thumbnailSize_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(10, thumbnailSize_);
                }
                if (type_ != 0) {
                    size += CodedOutputStream.computeInt32Size(11, type_);
                }
                if (createTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(12, createTime_);
                }
                if (thCreateTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(13, thCreateTime_);
                }
                if (!fileKeyHash_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(14, getFileKeyHash());
                }
                if (!thumbKeyHash_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(15, getThumbKeyHash());
                }
                if (picHeight_ != 0) {
                    // computeInt32Size(16, 1080) is 2 tag bytes plus 2 varint bytes, 4 in total,
                    // because 1080 needs two seven-bit groups.
                    size += CodedOutputStream.computeInt32Size(16, picHeight_);
                }
                if (picWidth_ != 0) {
                    size += CodedOutputStream.computeInt32Size(17, picWidth_);
                }
                if (!videoDuration_.isEmpty()) {
                    // Field 18 also has a two-byte tag, so a four-character ASCII duration adds 2
                    // + 1 + 4 = 7.
                    size += CodedOutputStream.computeStringSize(18, getVideoDuration());
                }
                // Stored only after the full sum, so a partly computed total is never cached.
                memoizedSerializedSize = size;
            }
            return size;
        }

        public static MomentFile parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Delegates with DEFAULT_INSTANCE. The library builds a fresh MomentFile through
            // NEW_MUTABLE_INSTANCE and fills it from the bytes.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MomentFile parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MomentFile parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MomentFile parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MomentFile parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MomentFile parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MomentFile parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads one length-prefixed MomentFile; the library returns null if the stream is
            // already at its end.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MomentFile parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MomentFile parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MomentFile parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MomentFile.Builder newBuilder() {
            // Returns a builder sharing the frozen default until the first write.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static MomentFile.Builder newBuilder(MomentFile prototype) {
            // Copies the prototype's non-default fields into a new builder; the prototype is
            // unchanged.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Dispatch hook for the library, used for instance creation, freezing, merging, stream
         * reading and lookups.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh mutable MomentFile for parsing and copyOnWrite.
                    return new MomentFile();
                }
                case IS_INITIALIZED: {
                    // A non-null result reports the message as initialized; there are no required
                    // fields.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No lists to freeze, so this step is empty.
                    return null;
                }
                case NEW_BUILDER: {
                    // Reachable because Builder's private constructor is nested inside MomentFile.
                    return new Builder();
                }
                case VISIT: {
                    // Merging uses the non-default flags: other's fileSize 2048 replaces this
                    // 1024, but other's fileSize 0 keeps 1024.
                    Visitor visitor = (Visitor) arg0;
                    MomentFile other = (MomentFile) arg1;
                    id_ = visitor.visitLong(id_ != 0L, id_, other.id_ != 0L, other.id_);
                    mid_ = visitor.visitLong(mid_ != 0L, mid_, other.mid_ != 0L, other.mid_);
                    uid_ = visitor.visitInt(uid_ != 0, uid_, other.uid_ != 0, other.uid_);
                    index_ = visitor.visitInt(index_ != 0, index_, other.index_ != 0, other.index_);
                    region_ = visitor.visitString(
                            !region_.isEmpty(), region_,
                            !other.region_.isEmpty(), other.region_);
                    fileKey_ = visitor.visitString(
                            !fileKey_.isEmpty(), fileKey_,
                            !other.fileKey_.isEmpty(), other.fileKey_);
                    fileSize_ = visitor.visitLong(fileSize_ != 0L, fileSize_, other.fileSize_ != 0L, other.fileSize_);
                    fileName_ = visitor.visitString(
                            !fileName_.isEmpty(), fileName_,
                            !other.fileName_.isEmpty(), other.fileName_);
                    thumbnailKey_ = visitor.visitString(
                            !thumbnailKey_.isEmpty(), thumbnailKey_,
                            !other.thumbnailKey_.isEmpty(), other.thumbnailKey_);
                    thumbnailSize_ = visitor.visitLong(thumbnailSize_ != 0L, thumbnailSize_, other.thumbnailSize_ != 0L, other.thumbnailSize_);
                    type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
                    createTime_ = visitor.visitLong(createTime_ != 0L, createTime_, other.createTime_ != 0L, other.createTime_);
                    thCreateTime_ = visitor.visitLong(thCreateTime_ != 0L, thCreateTime_, other.thCreateTime_ != 0L, other.thCreateTime_);
                    fileKeyHash_ = visitor.visitString(
                            !fileKeyHash_.isEmpty(), fileKeyHash_,
                            !other.fileKeyHash_.isEmpty(), other.fileKeyHash_);
                    thumbKeyHash_ = visitor.visitString(
                            !thumbKeyHash_.isEmpty(), thumbKeyHash_,
                            !other.thumbKeyHash_.isEmpty(), other.thumbKeyHash_);
                    picHeight_ = visitor.visitInt(picHeight_ != 0, picHeight_, other.picHeight_ != 0, other.picHeight_);
                    picWidth_ = visitor.visitInt(picWidth_ != 0, picWidth_, other.picWidth_ != 0, other.picWidth_);
                    videoDuration_ = visitor.visitString(
                            !videoDuration_.isEmpty(), videoDuration_,
                            !other.videoDuration_.isEmpty(), other.videoDuration_);
                    if (visitor == MergeFromVisitor.INSTANCE) {

                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        // Tags are read until 0 or an end-group tag; a repeated field keeps the
                        // last value read.
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Placed first, but Java still sends only unmatched tags here.
                                // Unknown numbers or unexpected wire types are skipped.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    // Tag 8 is field 1 as a varint.
                                    id_ = input.readInt64();
                                    break;
                                }
                                case 16: {
                                    mid_ = input.readInt64();
                                    break;
                                }
                                case 24: {
                                    uid_ = input.readInt32();
                                    break;
                                }
                                case 32: {
                                    index_ = input.readInt32();
                                    break;
                                }
                                case 42: {
                                    // Tag 42 is field 5 as a length-delimited UTF-8 string;
                                    // invalid UTF-8 makes the read throw.
                                    String s = input.readStringRequireUtf8();

                                    region_ = s;
                                    break;
                                }
                                case 50: {
                                    // Tag 50 is field 6, fileKey.
                                    String s = input.readStringRequireUtf8();

                                    fileKey_ = s;
                                    break;
                                }
                                case 56: {

                                    // Tag 56 is field 7, read as int64.
                                    fileSize_ = input.readInt64();
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    fileName_ = s;
                                    break;
                                }
                                case 74: {
                                    // Tag 74 is field 9, thumbnailKey.
                                    String s = input.readStringRequireUtf8();

                                    thumbnailKey_ = s;
                                    break;
                                }
                                case 80: {

                                    // Tag 80 is field 10, read as int64.
                                    thumbnailSize_ = input.readInt64();
                                    break;
                                }
                                case 88: {

                                    type_ = input.readInt32();
                                    break;
                                }
                                case 96: {

                                    // Tag 96 is field 12.
                                    createTime_ = input.readInt64();
                                    break;
                                }
                                case 104: {

                                    thCreateTime_ = input.readInt64();
                                    break;
                                }
                                case 114: {
                                    // Tag 114 is field 14, fileKeyHash.
                                    String s = input.readStringRequireUtf8();

                                    fileKeyHash_ = s;
                                    break;
                                }
                                case 122: {
                                    String s = input.readStringRequireUtf8();

                                    thumbKeyHash_ = s;
                                    break;
                                }
                                case 128: {

                                    // Tag 128 is field 16 as a varint; being above 127, it arrives
                                    // as the two tag bytes 0x80 0x01.
                                    picHeight_ = input.readInt32();
                                    break;
                                }
                                case 136: {

                                    // Tag 136 is field 17 as a varint.
                                    picWidth_ = input.readInt32();
                                    break;
                                }
                                case 146: {
                                    // Tag 146 is field 18, a length-delimited string.
                                    String s = input.readStringRequireUtf8();

                                    videoDuration_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial message travels with the exception for callers that inspect
                        // what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain IOExceptions are converted to InvalidProtocolBufferException with
                        // the same message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // after the stream is read, falls through to return the default instance
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation with a volatile field, so the lock is taken only
                    // while no parser exists yet.
                    if (PARSER == null) {
                        synchronized (MomentFile.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for a MethodToInvoke the switch does not handle.
            throw new UnsupportedOperationException();
        }


    private static final MomentFile DEFAULT_INSTANCE;
    static {
      // Built and frozen in class initialization, before any builder or parser can reach it.
      DEFAULT_INSTANCE = new MomentFile();
      DEFAULT_INSTANCE.makeImmutable();
    }

        public static MomentFile getDefaultInstance() {
            // The shared all-default message used by the clear methods.
            return DEFAULT_INSTANCE;
        }


    private static volatile Parser<MomentFile> PARSER;

        public static Parser<MomentFile> parser() {
            // Reuses the lazily created PARSER through getParserForType.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for MomentFile. Writes call copyOnWrite and then a private setter on instance,
         * and each write returns this for chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MomentFile, Builder> implements MomentFileOrBuilder {
            private Builder() {
                // Begins with the frozen DEFAULT_INSTANCE; copyOnWrite replaces it on the first
                // write.
                super(MomentFile.DEFAULT_INSTANCE);
            }

            @Override
            public long getId() {
                // Reads from the builder's current instance without copying.
                return this.instance.getId();
            }

            public Builder setId(long value) {
                // Copies before writing so the shared default and earlier built messages are
                // unchanged.
                copyOnWrite();
                ((MomentFile) this.instance).setId(value);
                return this;
            }

            public Builder clearId() {
                // Clearing also copies first, since resetting to 0L would still alter a shared
                // instance.
                copyOnWrite();
                ((MomentFile) this.instance).clearId();
                return this;
            }

            @Override
            public long getMid() {
                return this.instance.getMid();
            }

            public Builder setMid(long value) {
                copyOnWrite();
                ((MomentFile) this.instance).setMid(value);
                return this;
            }

            public Builder clearMid() {
                copyOnWrite();
                ((MomentFile) this.instance).clearMid();
                return this;
            }

            @Override
            public int getUid() {
                return this.instance.getUid();
            }

            public Builder setUid(int value) {
                copyOnWrite();
                ((MomentFile) this.instance).setUid(value);
                return this;
            }

            public Builder clearUid() {
                copyOnWrite();
                ((MomentFile) this.instance).clearUid();
                return this;
            }

            @Override
            public int getIndex() {
                return this.instance.getIndex();
            }

            public Builder setIndex(int value) {
                copyOnWrite();
                ((MomentFile) this.instance).setIndex(value);
                return this;
            }

            public Builder clearIndex() {
                copyOnWrite();
                ((MomentFile) this.instance).clearIndex();
                return this;
            }

            @Override
            public String getRegion() {
                return this.instance.getRegion();
            }

            @Override
            public ByteString getRegionBytes() {
                return this.instance.getRegionBytes();
            }

            public Builder setRegion(String value) {
                // A null region throws from the private setter after the copy has been made.
                copyOnWrite();
                ((MomentFile) this.instance).setRegion(value);
                return this;
            }

            public Builder clearRegion() {
                copyOnWrite();
                ((MomentFile) this.instance).clearRegion();
                return this;
            }

            public Builder setRegionBytes(ByteString value) {
                // Invalid UTF-8 throws from the private setter after the copy, leaving region
                // unchanged.
                copyOnWrite();
                ((MomentFile) this.instance).setRegionBytes(value);
                return this;
            }

            @Override
            public String getFileKey() {
                return this.instance.getFileKey();
            }

            @Override
            public ByteString getFileKeyBytes() {
                return this.instance.getFileKeyBytes();
            }

            public Builder setFileKey(String value) {
                copyOnWrite();
                ((MomentFile) this.instance).setFileKey(value);
                return this;
            }

            public Builder clearFileKey() {
                copyOnWrite();
                ((MomentFile) this.instance).clearFileKey();
                return this;
            }

            public Builder setFileKeyBytes(ByteString value) {
                copyOnWrite();
                ((MomentFile) this.instance).setFileKeyBytes(value);
                return this;
            }

            @Override
            public long getFileSize() {
                return this.instance.getFileSize();
            }

            public Builder setFileSize(long value) {
                // Any long is stored; there is no sign check on fileSize.
                copyOnWrite();
                ((MomentFile) this.instance).setFileSize(value);
                return this;
            }

            public Builder clearFileSize() {
                copyOnWrite();
                ((MomentFile) this.instance).clearFileSize();
                return this;
            }

            @Override
            public String getFileName() {
                return this.instance.getFileName();
            }

            @Override
            public ByteString getFileNameBytes() {
                return this.instance.getFileNameBytes();
            }

            public Builder setFileName(String value) {
                copyOnWrite();
                ((MomentFile) this.instance).setFileName(value);
                return this;
            }

            public Builder clearFileName() {
                copyOnWrite();
                ((MomentFile) this.instance).clearFileName();
                return this;
            }

            public Builder setFileNameBytes(ByteString value) {
                copyOnWrite();
                ((MomentFile) this.instance).setFileNameBytes(value);
                return this;
            }

            @Override
            public String getThumbnailKey() {
                return this.instance.getThumbnailKey();
            }

            @Override
            public ByteString getThumbnailKeyBytes() {
                return this.instance.getThumbnailKeyBytes();
            }

            public Builder setThumbnailKey(String value) {
                copyOnWrite();
                ((MomentFile) this.instance).setThumbnailKey(value);
                return this;
            }

            public Builder clearThumbnailKey() {
                copyOnWrite();
                ((MomentFile) this.instance).clearThumbnailKey();
                return this;
            }

            public Builder setThumbnailKeyBytes(ByteString value) {
                // Decodes bytes through the UTF-8 check in the private setter.
                copyOnWrite();
                ((MomentFile) this.instance).setThumbnailKeyBytes(value);
                return this;
            }

            @Override
            public long getThumbnailSize() {
                return this.instance.getThumbnailSize();
            }

            public Builder setThumbnailSize(long value) {
                copyOnWrite();
                ((MomentFile) this.instance).setThumbnailSize(value);
                return this;
            }

            public Builder clearThumbnailSize() {
                copyOnWrite();
                ((MomentFile) this.instance).clearThumbnailSize();
                return this;
            }

            @Override
            public int getType() {
                return this.instance.getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((MomentFile) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((MomentFile) this.instance).clearType();
                return this;
            }

            @Override
            public long getCreateTime() {
                return this.instance.getCreateTime();
            }

            public Builder setCreateTime(long value) {
                copyOnWrite();
                ((MomentFile) this.instance).setCreateTime(value);
                return this;
            }

            public Builder clearCreateTime() {
                copyOnWrite();
                ((MomentFile) this.instance).clearCreateTime();
                return this;
            }

            @Override
            public long getThCreateTime() {
                return this.instance.getThCreateTime();
            }

            public Builder setThCreateTime(long value) {
                copyOnWrite();
                ((MomentFile) this.instance).setThCreateTime(value);
                return this;
            }

            public Builder clearThCreateTime() {
                copyOnWrite();
                ((MomentFile) this.instance).clearThCreateTime();
                return this;
            }

            @Override
            public String getFileKeyHash() {
                return this.instance.getFileKeyHash();
            }

            @Override
            public ByteString getFileKeyHashBytes() {
                return this.instance.getFileKeyHashBytes();
            }

            public Builder setFileKeyHash(String value) {
                copyOnWrite();
                ((MomentFile) this.instance).setFileKeyHash(value);
                return this;
            }

            public Builder clearFileKeyHash() {
                copyOnWrite();
                ((MomentFile) this.instance).clearFileKeyHash();
                return this;
            }

            public Builder setFileKeyHashBytes(ByteString value) {
                copyOnWrite();
                ((MomentFile) this.instance).setFileKeyHashBytes(value);
                return this;
            }

            @Override
            public String getThumbKeyHash() {
                return this.instance.getThumbKeyHash();
            }

            @Override
            public ByteString getThumbKeyHashBytes() {
                return this.instance.getThumbKeyHashBytes();
            }

            public Builder setThumbKeyHash(String value) {
                copyOnWrite();
                ((MomentFile) this.instance).setThumbKeyHash(value);
                return this;
            }

            public Builder clearThumbKeyHash() {
                copyOnWrite();
                ((MomentFile) this.instance).clearThumbKeyHash();
                return this;
            }

            public Builder setThumbKeyHashBytes(ByteString value) {
                copyOnWrite();
                ((MomentFile) this.instance).setThumbKeyHashBytes(value);
                return this;
            }

            @Override
            public int getPicHeight() {
                return this.instance.getPicHeight();
            }

            /**
             * picHeight 0 clears it in effect, since 0 is not written.
             */
            public Builder setPicHeight(int value) {
                copyOnWrite();
                ((MomentFile) this.instance).setPicHeight(value);
                return this;
            }

            public Builder clearPicHeight() {
                copyOnWrite();
                ((MomentFile) this.instance).clearPicHeight();
                return this;
            }

            @Override
            public int getPicWidth() {
                return this.instance.getPicWidth();
            }

            public Builder setPicWidth(int value) {
                copyOnWrite();
                ((MomentFile) this.instance).setPicWidth(value);
                return this;
            }

            public Builder clearPicWidth() {
                copyOnWrite();
                ((MomentFile) this.instance).clearPicWidth();
                return this;
            }

            @Override
            public String getVideoDuration() {
                return this.instance.getVideoDuration();
            }

            @Override
            public ByteString getVideoDurationBytes() {
                return this.instance.getVideoDurationBytes();
            }

            public Builder setVideoDuration(String value) {
                // A null duration throws in the private setter.
                copyOnWrite();
                ((MomentFile) this.instance).setVideoDuration(value);
                return this;
            }

            public Builder clearVideoDuration() {
                copyOnWrite();
                ((MomentFile) this.instance).clearVideoDuration();
                return this;
            }

            public Builder setVideoDurationBytes(ByteString value) {
                copyOnWrite();
                ((MomentFile) this.instance).setVideoDurationBytes(value);
                return this;
            }
        }
    }

  /**
   * Message with eleven fields: int64 aid, mid, muid and createTime, int32 uid, toUid, commentType
   * and operation, strings content and samples, and bool isPull. Defaults are not written.
   */
  public  static final class CommentInfo extends
      com.google.protobuf.GeneratedMessageLite<
          CommentInfo, CommentInfo.Builder> implements
      CommentInfoOrBuilder {
    /**
     * The body is empty because content_ and samples_ are initialized at their declarations, which
     * run before this constructor body.
     */
    private CommentInfo() {
    }
    public static final int AID_FIELD_NUMBER = 1;
    /**
     * aid_ is int64 field 1, parsed from tag 8; 0 means absent.
     */
    private long aid_;
    public long getAid() {
      return aid_;
    }
    private void setAid(long value) {
      
      // No validation; any long is stored.
      aid_ = value;
    }
    private void clearAid() {
      
      aid_ = 0L;
    }

    public static final int UID_FIELD_NUMBER = 2;
    /**
     * uid_ is int32 field 2, parsed from tag 16.
     */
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
    /**
     * toUid_ is int32 field 3, parsed from tag 24, and kept independent of uid_.
     */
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
    /**
     * commentType_ is a plain int with no range check, field 4.
     */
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
    /**
     * Initialized inline to the empty string, so the empty constructor still leaves it non-null
     * for isEmpty checks.
     */
    private String content_ = "";
    public String getContent() {
      return content_;
    }
    public com.google.protobuf.ByteString
        getContentBytes() {
      // Encodes to UTF-8 on each call; a 10-character ASCII comment returns 10 bytes.
      return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }
    private void setContent(String value) {
      // Null is rejected before assignment.
      if (value == null) { throw new NullPointerException(); }
      
      content_ = value;
    }
    private void clearContent() {
      
      // Restores the empty string from the default instance.
      content_ = getDefaultInstance().getContent();
    }
    private void setContentBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
     // Invalid UTF-8 throws before decoding, leaving content_ unchanged.
     checkByteStringIsUtf8(value);
      
      content_ = value.toStringUtf8();
    }

    public static final int OPERATION_FIELD_NUMBER = 6;
    /**
     * operation_ is int32 field 6 and is stored without checks.
     */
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
    /**
     * createTime_ is int64 field 7; 0 is treated as absent.
     */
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
    /**
     * mid_ is int64 field 8, parsed from tag 64.
     */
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
    /**
     * muid_ is int64 field 9, parsed from tag 72.
     */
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
    /**
     * Initialized inline to the empty string like content_; field 10, parsed from tag 82.
     */
    private String samples_ = "";
    public String getSamples() {
      return samples_;
    }
    public com.google.protobuf.ByteString
        getSamplesBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(samples_);
    }
    private void setSamples(String value) {
      // Null is rejected, keeping samples_ non-null.
      if (value == null) { throw new NullPointerException(); }
      
      samples_ = value;
    }
    private void clearSamples() {
      
      samples_ = getDefaultInstance().getSamples();
    }
    private void setSamplesBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
     // Bytes must be valid UTF-8 before they replace samples_.
     checkByteStringIsUtf8(value);
      
      samples_ = value.toStringUtf8();
    }

    public static final int ISPULL_FIELD_NUMBER = 11;
    /**
     * Only true is written. false, the default, produces no field 11, so readers get false in both
     * cases.
     */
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

    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
      // Writes the eleven fields in number order; a message with just aid 1 writes the two bytes
      // tag 8 and value 1.
      if (aid_ != 0L) {
        output.writeInt64(1, aid_);
      }
      if (uid_ != 0) {
        output.writeInt32(2, uid_);
      }
      if (toUid_ != 0) {
        output.writeInt32(3, toUid_);
      }
      if (commentType_ != 0) {
        output.writeInt32(4, commentType_);
      }
      if (!content_.isEmpty()) {
        // content "hi" goes out as tag 42, length 2 and two bytes.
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
        // writeBool emits tag 88 and the single byte 1, two bytes in all.
        output.writeBool(11, isPull_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      // Returns the cached size when it is not -1.
      if (size != -1) return size;

      size = 0;
      if (aid_ != 0L) {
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
        // content "hi" adds 1 + 1 + 2 = 4, matching the bytes writeTo emits.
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
        // computeBoolSize(11, true) is 1 tag byte plus 1 value byte, giving 2.
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(11, isPull_);
      }
      // Caches the total for later calls from length prefixes and parent messages.
      memoizedSerializedSize = size;
      return size;
    }

    public static CommentInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Delegates with DEFAULT_INSTANCE, so parsing fills a fresh CommentInfo.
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
    public static CommentInfo parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      // Reads one length-prefixed comment; null is returned when the stream is already at its end.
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
      // Builder starts on the frozen default and copies on its first write.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CommentInfo prototype) {
      // The cast narrows the library's builder type; mergeFrom copies the prototype's non-default
      // fields.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Builder for CommentInfo. Writes call copyOnWrite and then a private setter, and return this
     * for chaining.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CommentInfo, Builder> implements
        CommentInfoOrBuilder {
      private Builder() {
        // Starts on DEFAULT_INSTANCE, which copyOnWrite replaces before the first change.
        super(DEFAULT_INSTANCE);
      }


      public long getAid() {
        // Reads from the current instance directly.
        return instance.getAid();
      }
      public Builder setAid(long value) {
        // Copies before writing so built messages and the default are not changed.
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
        // A null content throws after the copy, with the builder's fields left unchanged.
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
        // Goes through the UTF-8 check, so invalid bytes throw before content changes.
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
        // Setting false makes field 11 absent on the next write.
        instance.setIsPull(value);
        return this;
      }
      public Builder clearIsPull() {
        copyOnWrite();
        instance.clearIsPull();
        return this;
      }

    }

    /**
     * Dispatch hook used by the library for creation, freezing, merging, stream reading and
     * lookups.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh mutable CommentInfo for parsing and copyOnWrite.
          return new CommentInfo();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No repeated fields, so freezing needs no step here.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // Under a merge, non-default values in other replace this message's values: other's
          // content "b" replaces "a", while other's empty content leaves "a".
          Visitor visitor = (Visitor) arg0;
          CommentInfo other = (CommentInfo) arg1;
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
          // visitBoolean gets isPull_ != false as the presence flag, so only true in other can
          // override.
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
            // Tags are read until 0 or an end-group tag; repeated scalar fields keep the last
            // value.
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Listed first, but Java still sends only unmatched tags here; unknown fields are
                // skipped.
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {

                  // Tag 8 is field 1 as a varint.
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
                  // Tag 42 is field 5 as UTF-8 text; invalid bytes throw.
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

                  // Tag 64 is field 8, read as int64.
                  mid_ = input.readInt64();
                  break;
                }
                case 72: {

                  muid_ = input.readInt64();
                  break;
                }
                case 82: {
                  // Tag 82 is field 10, samples, read as UTF-8.
                  String s = input.readStringRequireUtf8();

                  samples_ = s;
                  break;
                }
                case 88: {

                  // Tag 88 is field 11; readBool treats any non-zero varint as true.
                  isPull_ = input.readBool();
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partial message rides along with the exception for callers that want the fields
            // read so far.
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
          // Double-checked creation; the volatile PARSER is read without the lock once set.
          if (PARSER == null) {    synchronized (CommentInfo.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
        default: {
          // Any MethodToInvoke not listed above falls into this default label and throws.
          throw new UnsupportedOperationException();
        }
      }
    }


    private static final CommentInfo DEFAULT_INSTANCE;
    static {
      // Built and frozen during class initialization.
      DEFAULT_INSTANCE = new CommentInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static CommentInfo getDefaultInstance() {
      // Shared all-default comment, also the source of the clear methods' empty strings.
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CommentInfo> PARSER;

    public static com.google.protobuf.Parser<CommentInfo> parser() {
      // Returns the lazily created parser via getParserForType.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by CommentInfo and its Builder.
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

	/**
	 * Protobuf type {@code MomentFileList}
	 */
	public static  final class MomentFileList extends
			GeneratedMessageLite<
					MomentFileList, MomentFileList.Builder> implements
			// @@protoc_insertion_point(message_implements:MomentFileList)
			MomentFileListOrBuilder {
		/**
		 * Starts from emptyProtobufList, a shared list that cannot be modified, so the first add
		 * or parse makes a mutable copy.
		 */
		private MomentFileList() {
			momentFile_ = emptyProtobufList();
		}
		public static final int MOMENTFILE_FIELD_NUMBER = 1;
		/**
		 * Holds the MomentFile entries in wire order. The list object is replaced rather than
		 * modified when it is frozen.
		 */
		private Internal.ProtobufList<MomentFile> momentFile_;
		/**
		 * <code>repeated .MomentFile momentFile = 1;</code>
		 */
		public List<MomentFile> getMomentFileList() {
			// Returns the internal list itself. On a built message that list has been frozen by
			// MAKE_IMMUTABLE, so attempts to modify it fail.
			return momentFile_;
		}
		public List<? extends MomentFileOrBuilder>
		getMomentFileOrBuilderList() {
			return momentFile_;
		}
		public int getMomentFileCount() {
			// The count of entries; 0 for a new or cleared list.
			return momentFile_.size();
		}
		public MomentFile getMomentFile(int index) {
			// An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
			return momentFile_.get(index);
		}
		public MomentFileOrBuilder getMomentFileOrBuilder(
				int index) {
			return momentFile_.get(index);
		}
		private void ensureMomentFileIsMutable() {
			// Copies the list into a modifiable one when it is frozen, either the shared empty
			// list or a list frozen after build. The set, add and remove paths call it first.
			if (!momentFile_.isModifiable()) {
				momentFile_ =
						GeneratedMessageLite.mutableCopy(momentFile_);
			}
		}
		private void setMomentFile(
				int index, MomentFile value) {
			// Null elements are refused before the list is touched, so the list holds no nulls
			// from this path.
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMomentFileIsMutable();
			// Replaces the element at index; index must already exist, so set on an empty list
			// throws.
			momentFile_.set(index, value);
		}
		private void setMomentFile(
				int index, MomentFile.Builder builderForValue) {
			ensureMomentFileIsMutable();
			// Builds the given builder and stores the result; later changes to that builder do not
			// reach the stored message.
			momentFile_.set(index, builderForValue.build());
		}
		private void addMomentFile(MomentFile value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMomentFileIsMutable();
			// Appends at the end, after any entries read from the wire.
			momentFile_.add(value);
		}
		private void addMomentFile(
				int index, MomentFile value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMomentFileIsMutable();
			// Inserts at index, shifting later entries; index may equal the count, which appends.
			momentFile_.add(index, value);
		}
		private void addMomentFile(
				MomentFile.Builder builderForValue) {
			ensureMomentFileIsMutable();
			momentFile_.add(builderForValue.build());
		}
		private void addMomentFile(
				int index, MomentFile.Builder builderForValue) {
			ensureMomentFileIsMutable();
			momentFile_.add(index, builderForValue.build());
		}
		private void addAllMomentFile(
				Iterable<? extends MomentFile> values) {
			ensureMomentFileIsMutable();
			// Appends the values in iteration order after the existing entries.
			com.google.protobuf.AbstractMessageLite.addAll(
					values, momentFile_);
		}
		private void clearMomentFile() {
			// Replaces the list with the shared empty one rather than clearing in place, so a list
			// returned earlier by getMomentFileList keeps its entries.
			momentFile_ = emptyProtobufList();
		}
		private void removeMomentFile(int index) {
			ensureMomentFileIsMutable();
			// Removes and shifts later entries down; an out-of-range index throws.
			momentFile_.remove(index);
		}
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Each entry goes out as field 1, length-delimited: tag 10, the entry's size as a
			// varint, then its bytes. An empty list writes nothing.
			for (int i = 0; i < momentFile_.size(); i++) {
				output.writeMessage(1, momentFile_.get(i));
			}
		}
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			// Entries of 20 and 300 bytes add (1 + 1 + 20) + (1 + 2 + 300) = 325, since 300 needs
			// a two-byte length.
			for (int i = 0; i < momentFile_.size(); i++) {
				size += CodedOutputStream
						.computeMessageSize(1, momentFile_.get(i));
			}
			// The cached total includes the nested sizes, which each MomentFile caches itself.
			memoizedSerializedSize = size;
			return size;
		}
		public static MomentFileList parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// The unqualified call resolves to the inherited static
			// GeneratedMessageLite.parseFrom, as in the qualified calls elsewhere.
			return parseFrom(DEFAULT_INSTANCE, data);
		}
		public static MomentFileList parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static MomentFileList parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}
		public static MomentFileList parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static MomentFileList parseFrom(InputStream input)
				throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}
		public static MomentFileList parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static MomentFileList parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads one length-prefixed list; the library returns null at end of stream.
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static MomentFileList parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static MomentFileList parseFrom(
				CodedInputStream input)
				throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}
		public static MomentFileList parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Builder over the frozen default; the first write copies it.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(MomentFileList prototype) {
			// Merging appends the prototype's entries to the new builder's empty list.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Protobuf type {@code MomentFileList}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						MomentFileList, Builder> implements
				// @@protoc_insertion_point(builder_implements:MomentFileList)
				MomentFileListOrBuilder {
			// Construct using Schema.MomentFileList.newBuilder()
			private Builder() {
				// Starts on DEFAULT_INSTANCE, whose list is frozen, so writes must copy first.
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>repeated .MomentFile momentFile = 1;</code>
			 */
			public List<MomentFile> getMomentFileList() {
				// Wraps the instance list so callers cannot modify it and bypass copyOnWrite.
				return Collections.unmodifiableList(
						instance.getMomentFileList());
			}
			public int getMomentFileCount() {
				return instance.getMomentFileCount();
			}
			public MomentFile getMomentFile(int index) {
				return instance.getMomentFile(index);
			}
			public Builder setMomentFile(
					int index, MomentFile value) {
				// Copies the instance, then replaces the entry; index must be within the current
				// count.
				copyOnWrite();
				instance.setMomentFile(index, value);
				return this;
			}
			public Builder setMomentFile(
					int index, MomentFile.Builder builderForValue) {
				copyOnWrite();
				// Builds the passed builder at call time.
				instance.setMomentFile(index, builderForValue);
				return this;
			}
			public Builder addMomentFile(MomentFile value) {
				copyOnWrite();
				// Null is refused in the private method after the copy.
				instance.addMomentFile(value);
				return this;
			}
			public Builder addMomentFile(
					int index, MomentFile value) {
				copyOnWrite();
				instance.addMomentFile(index, value);
				return this;
			}
			public Builder addMomentFile(
					MomentFile.Builder builderForValue) {
				copyOnWrite();
				instance.addMomentFile(builderForValue);
				return this;
			}
			public Builder addMomentFile(
					int index, MomentFile.Builder builderForValue) {
				copyOnWrite();
				instance.addMomentFile(index, builderForValue);
				return this;
			}
			public Builder addAllMomentFile(
					Iterable<? extends MomentFile> values) {
				copyOnWrite();
				// Copies once, then appends all values to the instance's list.
				instance.addAllMomentFile(values);
				return this;
			}
			public Builder clearMomentFile() {
				// After the copy, the instance's list is replaced with the shared empty one.
				copyOnWrite();
				instance.clearMomentFile();
				return this;
			}
			public Builder removeMomentFile(int index) {
				copyOnWrite();
				// Removes the entry at index from the copied instance.
				instance.removeMomentFile(index);
				return this;
			}

			// @@protoc_insertion_point(builder_scope:MomentFileList)
		}
		/**
		 * Dispatch hook for creation, freezing, merging, stream reading and lookups.
		 */
		@Override
		@SuppressWarnings({"unchecked", "fallthrough"})
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new MomentFileList();
				}
				case IS_INITIALIZED: {
					// A non-null result marks the message as initialized.
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// Freezes the list, so a built MomentFileList cannot be changed through the
					// list its getter returns. Later builder writes go through
					// ensureMomentFileIsMutable's copy.
					momentFile_.makeImmutable();
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					MomentFileList other = (MomentFileList) arg1;
					// Under a merge, other's entries are appended after this message's entries.
					momentFile_= visitor.visitList(momentFile_, other.momentFile_);
					if (visitor == GeneratedMessageLite.MergeFromVisitor
							.INSTANCE) {
					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream input = (CodedInputStream) arg0;
					ExtensionRegistryLite extensionRegistry =
							(ExtensionRegistryLite) arg1;
					// Reads tags until 0 or an end-group tag; unknown fields are skipped.
					boolean done = false;
					while (!done) {
						try {
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								// Java matches this default only for tags with no case below,
								// despite its position.
								default: {
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								// Tag 10 is field 1, length-delimited. Each occurrence appends one
								// MomentFile read with MomentFile's parser, and entries keep their
								// wire order.
								case 10: {
									// The first entry read into a new instance finds the frozen
									// empty list and replaces it with a mutable copy.
									if (!momentFile_.isModifiable()) {
										momentFile_ =
												GeneratedMessageLite.mutableCopy(momentFile_);
									}
									momentFile_.add(
											input.readMessage(MomentFile.parser(), extensionRegistry));
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// The partly filled list travels with the exception.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							// IO failures become InvalidProtocolBufferException with the same
							// message.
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
					// Double-checked, volatile-backed lazy creation of the parser.
					if (PARSER == null) {
						synchronized (MomentFileList.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser<MomentFileList>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			// Thrown for unhandled MethodToInvoke values.
			throw new UnsupportedOperationException();
		}


		// @@protoc_insertion_point(class_scope:MomentFileList)
		private static final MomentFileList DEFAULT_INSTANCE;
		static {
			// Built and frozen in class initialization, which also freezes its empty list.
			DEFAULT_INSTANCE = new MomentFileList();
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static MomentFileList getDefaultInstance() {
			// The shared empty MomentFileList.
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<MomentFileList> PARSER;

		public static Parser<MomentFileList> parser() {
			// Lazily created parser via getParserForType.
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	/**
	 * Read-only view of a MomentFileList, shared with its Builder.
	 */
	public interface MomentFileListOrBuilder extends
			// @@protoc_insertion_point(interface_extends:MomentFileList)
			MessageLiteOrBuilder {

		/**
		 * <code>repeated .MomentFile momentFile = 1;</code>
		 */
		List<MomentFile> getMomentFileList();
		/**
		 * <code>repeated .MomentFile momentFile = 1;</code>
		 */
		MomentFile getMomentFile(int index);
		/**
		 * <code>repeated .MomentFile momentFile = 1;</code>
		 */
		int getMomentFileCount();

	}


	/**
	 * Protobuf type {@code CommentList}
	 */
	public static  final class CommentList extends
			GeneratedMessageLite<
					CommentList, CommentList.Builder> implements
			// @@protoc_insertion_point(message_implements:CommentList)
			CommentListOrBuilder {
		private CommentList() {

			// Starts with the shared frozen empty list, so the first write or parsed entry copies
			// it.
			comment_ = emptyProtobufList();
		}

		public static final int COMMENT_FIELD_NUMBER = 1;
		/**
		 * Holds the CommentInfo entries in wire order.
		 */
		private Internal.ProtobufList<CommentInfo> comment_;
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		public List<CommentInfo> getCommentList() {
			// Returns the internal list; after build it is frozen, so edits through it throw.
			return comment_;
		}
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		public List<? extends CommentInfoOrBuilder>
		getCommentOrBuilderList() {
			return comment_;
		}
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		public int getCommentCount() {
			// Returns 0 for a new or cleared list.
			return comment_.size();
		}
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		public CommentInfo getComment(int index) {
			// An index outside the current range throws IndexOutOfBoundsException.
			return comment_.get(index);
		}
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		public CommentInfoOrBuilder getCommentOrBuilder(
				int index) {
			return comment_.get(index);
		}
		private void ensureCommentIsMutable() {
			// Swaps in a modifiable copy when the list is frozen; the set, add and remove paths
			// rely on this.
			if (!comment_.isModifiable()) {
				comment_ =
						GeneratedMessageLite.mutableCopy(comment_);
			}
		}
		private void setComment(
				int index, CommentInfo value) {
			// Null is refused before the list changes.
			if (value == null) {
				throw new NullPointerException();
			}
			ensureCommentIsMutable();
			// Replaces an existing position only; set on a missing index throws.
			comment_.set(index, value);
		}
		private void setComment(
				int index, CommentInfo.Builder builderForValue) {
			ensureCommentIsMutable();
			// The builder is built now, so later changes to it are not reflected.
			comment_.set(index, builderForValue.build());
		}
		private void addComment(CommentInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureCommentIsMutable();
			// Appends after existing entries.
			comment_.add(value);
		}
		private void addComment(
				int index, CommentInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureCommentIsMutable();
			// Inserts at index; an index equal to the count appends.
			comment_.add(index, value);
		}
		private void addComment(
				CommentInfo.Builder builderForValue) {
			ensureCommentIsMutable();
			comment_.add(builderForValue.build());
		}
		private void addComment(
				int index, CommentInfo.Builder builderForValue) {
			ensureCommentIsMutable();
			comment_.add(index, builderForValue.build());
		}
		private void addAllComment(
				Iterable<? extends CommentInfo> values) {
			ensureCommentIsMutable();
			// Appends the values in iteration order.
			com.google.protobuf.AbstractMessageLite.addAll(
					values, comment_);
		}
		private void clearComment() {
			// Replaces the list object, leaving lists returned earlier untouched.
			comment_ = emptyProtobufList();
		}
		private void removeComment(int index) {
			ensureCommentIsMutable();
			// Removes at index and shifts the rest down.
			comment_.remove(index);
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Each comment is written as field 1 with tag 10 and a length prefix; an empty list
			// writes nothing.
			for (int i = 0; i < comment_.size(); i++) {
				output.writeMessage(1, comment_.get(i));
			}
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			// Returns the cached total when already computed.
			if (size != -1) return size;

			size = 0;
			for (int i = 0; i < comment_.size(); i++) {
				// Two comments of 4 and 10 bytes add (1 + 1 + 4) + (1 + 1 + 10) = 18.
				size += CodedOutputStream
						.computeMessageSize(1, comment_.get(i));
			}
			// Caches the total for length prefixes and later writes.
			memoizedSerializedSize = size;
			return size;
		}



		public static CommentList parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Resolves to the inherited GeneratedMessageLite.parseFrom with DEFAULT_INSTANCE as
			// template.
			return parseFrom(DEFAULT_INSTANCE, data);
		}
		public static CommentList parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static CommentList parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}
		public static CommentList parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static CommentList parseFrom(InputStream input)
				throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}
		public static CommentList parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static CommentList parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads one length-prefixed CommentList, or returns null at end of stream.
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static CommentList parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static CommentList parseFrom(
				CodedInputStream input)
				throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}
		public static CommentList parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Builder sharing the frozen default until its first write.
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(CommentList prototype) {
			// Appends the prototype's comments into the new builder.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Protobuf type {@code CommentList}
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						CommentList, Builder> implements
				// @@protoc_insertion_point(builder_implements:CommentList)
				CommentListOrBuilder {
			// Construct using Schema.CommentList.newBuilder()
			private Builder() {
				// Starts on DEFAULT_INSTANCE; copyOnWrite comes before any write.
				super(DEFAULT_INSTANCE);
			}

			/**
			 * <code>repeated .CommentInfo comment = 1;</code>
			 */
			public List<CommentInfo> getCommentList() {
				// Unmodifiable wrapper, so edits must go through the builder methods.
				return Collections.unmodifiableList(
						instance.getCommentList());
			}
			public int getCommentCount() {
				return instance.getCommentCount();
			}
			public CommentInfo getComment(int index) {
				return instance.getComment(index);
			}
			public Builder setComment(
					int index, CommentInfo value) {
				copyOnWrite();
				// Copies first, then replaces the entry at index.
				instance.setComment(index, value);
				return this;
			}
			public Builder setComment(
					int index, CommentInfo.Builder builderForValue) {
				copyOnWrite();
				// Builds the passed builder at call time.
				instance.setComment(index, builderForValue);
				return this;
			}
			public Builder addComment(CommentInfo value) {
				copyOnWrite();
				// Null throws in the private method after the copy.
				instance.addComment(value);
				return this;
			}
			public Builder addComment(
					int index, CommentInfo value) {
				copyOnWrite();
				instance.addComment(index, value);
				return this;
			}
			public Builder addComment(
					CommentInfo.Builder builderForValue) {
				copyOnWrite();
				instance.addComment(builderForValue);
				return this;
			}
			public Builder addComment(
					int index, CommentInfo.Builder builderForValue) {
				copyOnWrite();
				instance.addComment(index, builderForValue);
				return this;
			}
			public Builder addAllComment(
					Iterable<? extends CommentInfo> values) {
				copyOnWrite();
				// Appends all values after the copy.
				instance.addAllComment(values);
				return this;
			}
			public Builder clearComment() {
				copyOnWrite();
				// Resets to the shared empty list after the copy.
				instance.clearComment();
				return this;
			}
			public Builder removeComment(int index) {
				copyOnWrite();
				// Removes after the copy; an out-of-range index throws.
				instance.removeComment(index);
				return this;
			}

			// @@protoc_insertion_point(builder_scope:CommentList)
		}
		/**
		 * Dispatch hook for creation, freezing, merging, stream reading and lookups.
		 */
		@Override
		@SuppressWarnings({"unchecked", "fallthrough"})
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new CommentList();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// Freezes the comment list of a built message so its getter cannot be used to
					// change it.
					comment_.makeImmutable();
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					CommentList other = (CommentList) arg1;
					// Under a merge, other's comments are appended after this message's comments.
					comment_= visitor.visitList(comment_, other.comment_);
					if (visitor == GeneratedMessageLite.MergeFromVisitor
							.INSTANCE) {
					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream input = (CodedInputStream) arg0;
					ExtensionRegistryLite extensionRegistry =
							(ExtensionRegistryLite) arg1;
					// Reads tags until 0 or an end-group tag; unknown tags are skipped.
					boolean done = false;
					while (!done) {
						try {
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
								// Tag 10 appends one CommentInfo parsed from a length-delimited
								// block; order follows the wire.
								case 10: {
									// A frozen list, such as the shared empty one, is copied
									// before the first append.
									if (!comment_.isModifiable()) {
										comment_ =
												GeneratedMessageLite.mutableCopy(comment_);
									}
									comment_.add(
											input.readMessage(CommentInfo.parser(), extensionRegistry));
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// Attaches the partial list to the exception.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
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
					// Lazy parser creation with double-checked locking on a volatile field.
					if (PARSER == null) {
						synchronized (CommentList.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser<CommentList>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}


		// @@protoc_insertion_point(class_scope:CommentList)
		private static final CommentList DEFAULT_INSTANCE;
		static {
			// Built and frozen during class initialization.
			DEFAULT_INSTANCE = new CommentList();
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static CommentList getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<CommentList> PARSER;

		public static Parser<CommentList> parser() {
			// Lazily created parser, reached via getParserForType.
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

	/**
	 * Read-only view of a CommentList, shared with its Builder.
	 */
	public interface CommentListOrBuilder extends
			// @@protoc_insertion_point(interface_extends:CommentList)
			MessageLiteOrBuilder {

		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		List<CommentInfo> getCommentList();
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		CommentInfo getComment(int index);
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		int getCommentCount();

	}

    /**
     * Read-only view of a MomentInfo, shared with its Builder. hasCoordinate is the one presence
     * check; every other getter returns a default when its field is unset.
     */
    public interface MomentInfoOrBuilder extends
            MessageLiteOrBuilder {

        String getAuthLabel();

        ByteString
        getAuthLabelBytes();

        long getClientTime();

        CommentInfo getComment(int index);

        int getCommentCount();

        List<CommentInfo> getCommentList();

        Coordinate getCoordinate();

        int getFlag();

        long getId();

        boolean getIsPull();

        long getMid();

        MomentFile getMomentFile(int index);

        int getMomentFileCount();

        List<MomentFile> getMomentFileList();

        long getPostTime();

        String getState();

        ByteString
        getStateBytes();

        String getStateList();

        ByteString
        getStateListBytes();

        String getText();

        ByteString
        getTextBytes();

        int getTextTp();

        int getUid();

        long getUpdateTime();

        long getXyzMid();

        boolean hasCoordinate();
    }

    /**
     * Message with four strings (name, country, city, address) and two floats (lat, lng). Defaults
     * are omitted, and it is nested in MomentInfo as field 17.
     */
    public static final class Coordinate extends GeneratedMessageLite<Coordinate, Coordinate.Builder> implements CoordinateOrBuilder {
        /**
         * Fields are initialized at their declarations, so this constructor has nothing left to
         * set.
         */
        private Coordinate() {}

        public static final int NAME_FIELD_NUMBER = 1;
        /**
         * Non-null from the start; field 1, parsed from tag 10.
         */
        private String name_ = "";

        @Override
        public String getName() {
            return name_;
        }
        @Override
        public ByteString getNameBytes() {
            // Encodes on each call, with nothing cached.
            return ByteString.copyFromUtf8(name_);
        }
        private void setName(String value) {
            // Null is refused before assignment.
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }
        private void clearName() {

            // Restores the empty string from the default instance.
            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before name_ changes.
            checkByteStringIsUtf8(value);

            name_ = value.toStringUtf8();
        }

        public static final int COUNTRY_FIELD_NUMBER = 2;
        /**
         * country_ is field 2, parsed from tag 18.
         */
        private String country_ = "";

        @Override
        public String getCountry() {
            return country_;
        }
        @Override
        public ByteString getCountryBytes() {
            return ByteString.copyFromUtf8(country_);
        }
        private void setCountry(String value) {
            // Null is refused so country_ stays non-null.
            if (value == null) {
                throw new NullPointerException();
            }

            country_ = value;
        }
        private void clearCountry() {

            country_ = getDefaultInstance().getCountry();
        }
        private void setCountryBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Decodes only after the UTF-8 check passes.
            checkByteStringIsUtf8(value);

            country_ = value.toStringUtf8();
        }

        public static final int LAT_FIELD_NUMBER = 3;
        /**
         * Stored as a 32-bit float. Exactly 0F is not written, and -0F compares equal to 0F in
         * Java, so it is also skipped and reads back as 0F. NaN is written.
         */
        private float lat_;
        /**
         * <pre>
         *纬度
         * </pre>
         *
         * <code>optional float lat = 3;</code>
         */
        @Override
        public float getLat() {
            return lat_;
        }

        private void setLat(float value) {

            // No range check; any float, including NaN, is stored.
            lat_ = value;
        }
        private void clearLat() {

            lat_ = 0F;
        }

        public static final int LNG_FIELD_NUMBER = 4;
        /**
         * lng_ follows the same rules as lat_, as field 4 with tag 37.
         */
        private float lng_;
        /**
         * <pre>
         *经度
         * </pre>
         *
         * <code>optional float lng = 4;</code>
         */
        @Override
        public float getLng() {
            return lng_;
        }

        private void setLng(float value) {

            // Stored as given; 0F makes field 4 absent on write.
            lng_ = value;
        }
        private void clearLng() {

            lng_ = 0F;
        }

        public static final int CITY_FIELD_NUMBER = 5;
        /**
         * city_ is field 5, parsed from tag 42.
         */
        private String city_ = "";

        @Override
        public String getCity() {
            return city_;
        }
        @Override
        public ByteString getCityBytes() {
            return ByteString.copyFromUtf8(city_);
        }
        private void setCity(String value) {
            // Null is refused before assignment.
            if (value == null) {
                throw new NullPointerException();
            }

            city_ = value;
        }
        private void clearCity() {

            city_ = getDefaultInstance().getCity();
        }
        private void setCityBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before city_ changes.
            checkByteStringIsUtf8(value);

            city_ = value.toStringUtf8();
        }

        public static final int ADDRESS_FIELD_NUMBER = 6;
        /**
         * address_ is field 6, parsed from tag 50.
         */
        private String address_ = "";

        @Override
        public String getAddress() {
            return address_;
        }
        @Override
        public ByteString getAddressBytes() {
            return ByteString.copyFromUtf8(address_);
        }
        private void setAddress(String value) {
            // Null is refused, keeping address_ non-null.
            if (value == null) {
                throw new NullPointerException();
            }

            address_ = value;
        }
        private void clearAddress() {

            address_ = getDefaultInstance().getAddress();
        }
        private void setAddressBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws first.
            checkByteStringIsUtf8(value);

            address_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes the six fields in number order; an all-default Coordinate writes zero bytes.
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!country_.isEmpty()) {
                output.writeString(2, getCountry());
            }
            if (lat_ != 0F) {
                // Floats use the fixed 32-bit wire type: tag 29 followed by four bytes, five bytes
                // whatever the value.
                output.writeFloat(3, lat_);
            }
            if (lng_ != 0F) {
                output.writeFloat(4, lng_);
            }
            if (!city_.isEmpty()) {
                output.writeString(5, getCity());
            }
            if (!address_.isEmpty()) {
                output.writeString(6, getAddress());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached size when already computed.
            if (size != -1) return size;

            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (!country_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getCountry());
            }
            if (lat_ != 0F) {
                // computeFloatSize(3, x) is 1 + 4 = 5 for any non-zero x.
                size += CodedOutputStream
                        .computeFloatSize(3, lat_);
            }
            if (lng_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(4, lng_);
            }
            if (!city_.isEmpty()) {
                // city "ab" adds 1 + 1 + 2 = 4.
                size += CodedOutputStream
                        .computeStringSize(5, getCity());
            }
            if (!address_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getAddress());
            }
            // Caches the total; MomentInfo uses it when writing field 17's length prefix.
            memoizedSerializedSize = size;
            return size;
        }

        public static Coordinate parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Delegates with DEFAULT_INSTANCE, so a fresh Coordinate is filled from the bytes.
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Coordinate parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Coordinate parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Coordinate parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Coordinate parseFrom(InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Coordinate parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Coordinate parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads one length-prefixed Coordinate, or null at end of stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Coordinate parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Coordinate parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Coordinate parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Builder over the frozen default; copies on its first write.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Coordinate prototype) {
            // Copies the prototype's non-default fields into the new builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         *坐标对象
         * </pre>
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Coordinate, Builder> implements CoordinateOrBuilder {
            private Builder() {
                // Starts on the shared default, which copyOnWrite replaces before changes.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *地址名称
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            @Override
            public String getName() {
                // Reads the current instance directly.
                return instance.getName();
            }
            /**
             * <pre>
             *地址名称
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            /**
             * <pre>
             *地址名称
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public Builder setName(
                    String value) {
                // Copies before writing; null throws afterwards in the private setter.
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            /**
             * <pre>
             *地址名称
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }
            /**
             * <pre>
             *地址名称
             * </pre>
             *
             * <code>optional string name = 1;</code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                // Bytes go through the UTF-8 check in the private setter.
                instance.setNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *国家
             * </pre>
             *
             * <code>optional string country = 2;</code>
             */
            @Override
            public String getCountry() {
                return instance.getCountry();
            }
            /**
             * <pre>
             *国家
             * </pre>
             *
             * <code>optional string country = 2;</code>
             */
            @Override
            public ByteString
            getCountryBytes() {
                return instance.getCountryBytes();
            }
            /**
             * <pre>
             *国家
             * </pre>
             *
             * <code>optional string country = 2;</code>
             */
            public Builder setCountry(
                    String value) {
                copyOnWrite();
                instance.setCountry(value);
                return this;
            }
            /**
             * <pre>
             *国家
             * </pre>
             *
             * <code>optional string country = 2;</code>
             */
            public Builder clearCountry() {
                copyOnWrite();
                instance.clearCountry();
                return this;
            }
            /**
             * <pre>
             *国家
             * </pre>
             *
             * <code>optional string country = 2;</code>
             */
            public Builder setCountryBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCountryBytes(value);
                return this;
            }

            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>optional float lat = 3;</code>
             */
            @Override
            public float getLat() {
                return instance.getLat();
            }
            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>optional float lat = 3;</code>
             */
            public Builder setLat(float value) {
                copyOnWrite();
                // Any float is stored after the copy; 0F makes it absent on write.
                instance.setLat(value);
                return this;
            }
            /**
             * <pre>
             *纬度
             * </pre>
             *
             * <code>optional float lat = 3;</code>
             */
            public Builder clearLat() {
                copyOnWrite();
                instance.clearLat();
                return this;
            }

            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>optional float lng = 4;</code>
             */
            @Override
            public float getLng() {
                return instance.getLng();
            }
            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>optional float lng = 4;</code>
             */
            public Builder setLng(float value) {
                copyOnWrite();
                // Same pattern as setLat for field 4.
                instance.setLng(value);
                return this;
            }
            /**
             * <pre>
             *经度
             * </pre>
             *
             * <code>optional float lng = 4;</code>
             */
            public Builder clearLng() {
                copyOnWrite();
                instance.clearLng();
                return this;
            }

            /**
             * <pre>
             *城市
             * </pre>
             *
             * <code>optional string city = 5;</code>
             */
            @Override
            public String getCity() {
                return instance.getCity();
            }
            /**
             * <pre>
             *城市
             * </pre>
             *
             * <code>optional string city = 5;</code>
             */
            @Override
            public ByteString
            getCityBytes() {
                return instance.getCityBytes();
            }
            /**
             * <pre>
             *城市
             * </pre>
             *
             * <code>optional string city = 5;</code>
             */
            public Builder setCity(
                    String value) {
                copyOnWrite();
                // Null throws after the copy, leaving city unchanged.
                instance.setCity(value);
                return this;
            }
            /**
             * <pre>
             *城市
             * </pre>
             *
             * <code>optional string city = 5;</code>
             */
            public Builder clearCity() {
                copyOnWrite();
                instance.clearCity();
                return this;
            }
            /**
             * <pre>
             *城市
             * </pre>
             *
             * <code>optional string city = 5;</code>
             */
            public Builder setCityBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCityBytes(value);
                return this;
            }

            /**
             * <pre>
             *地址
             * </pre>
             *
             * <code>optional string address = 6;</code>
             */
            @Override
            public String getAddress() {
                return instance.getAddress();
            }
            /**
             * <pre>
             *地址
             * </pre>
             *
             * <code>optional string address = 6;</code>
             */
            @Override
            public ByteString
            getAddressBytes() {
                return instance.getAddressBytes();
            }
            /**
             * <pre>
             *地址
             * </pre>
             *
             * <code>optional string address = 6;</code>
             */
            public Builder setAddress(
                    String value) {
                copyOnWrite();
                // The address is stored after copyOnWrite; an empty string omits field 6.
                instance.setAddress(value);
                return this;
            }
            /**
             * <pre>
             *地址
             * </pre>
             *
             * <code>optional string address = 6;</code>
             */
            public Builder clearAddress() {
                copyOnWrite();
                instance.clearAddress();
                return this;
            }
            /**
             * <pre>
             *地址
             * </pre>
             *
             * <code>optional string address = 6;</code>
             */
            public Builder setAddressBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAddressBytes(value);
                return this;
            }
        }
        /**
         * Dispatch hook for creation, freezing, merging, stream reading and lookups.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Coordinate();
                }
                case IS_INITIALIZED: {
                    // A non-null result marks the message as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No repeated fields, so freezing needs no step.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Under a merge, non-empty strings and non-zero floats in other win field by
                    // field: merging city "b" into a coordinate with name "a" yields name "a" and
                    // city "b".
                    Visitor visitor = (Visitor) arg0;
                    Coordinate other = (Coordinate) arg1;
                    name_ = visitor.visitString(
                            !name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    country_ = visitor.visitString(
                            !country_.isEmpty(), country_,
                            !other.country_.isEmpty(), other.country_);
                    city_ = visitor.visitString(
                            !city_.isEmpty(), city_,
                            !other.city_.isEmpty(), other.city_);
                    address_ = visitor.visitString(
                            !address_.isEmpty(), address_,
                            !other.address_.isEmpty(), other.address_);
                    // The presence test is lat_ != 0F, so other's -0F or 0F does not override this
                    // value.
                    lat_ = visitor.visitFloat(lat_ != 0F, lat_,
                            other.lat_ != 0F, other.lat_);
                    lng_ = visitor.visitFloat(lng_ != 0F, lng_,
                            other.lng_ != 0F, other.lng_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads tags until 0 or an end-group tag.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Receives only unmatched tags, whatever its position among the
                                // cases.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // Tag 10 is field 1, a UTF-8 string.
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    country_ = s;
                                    break;
                                }
                                // Tag 29 is field 3 with the fixed 32-bit wire type; readFloat
                                // takes four bytes.
                                case 29: {

                                    lat_ = input.readFloat();
                                    break;
                                }
                                // Tag 37 is field 4 with the fixed 32-bit wire type.
                                case 37: {

                                    lng_ = input.readFloat();
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    city_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    address_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially read coordinate travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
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
                    // Lazy parser creation with double-checked locking.
                    if (PARSER == null) {
                        synchronized (Coordinate.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Coordinate>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    // Unhandled MethodToInvoke values reach this default and throw.
                    throw new UnsupportedOperationException();
                }
            }
        }

        /**
         * Declared before DEFAULT_INSTANCE, but it starts null either way and is filled by
         * GET_PARSER.
         */
        private static volatile com.google.protobuf.Parser<Coordinate> PARSER;
        private static final Coordinate DEFAULT_INSTANCE;
        static {
            // Built and frozen during class initialization.
            DEFAULT_INSTANCE = new Coordinate();
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static Coordinate getDefaultInstance() {
            // Shared all-default coordinate, returned by MomentInfo.getCoordinate when none is
            // set.
            return DEFAULT_INSTANCE;
        }

        public static Parser<Coordinate> parser() {
            // Lazily created parser via getParserForType.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    /**
     * Read-only view of a Coordinate, shared with its Builder.
     */
    public interface CoordinateOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *地址名称
         * </pre>
         *
         * <code>optional string name = 1;</code>
         */
        String getName();
        /**
         * <pre>
         *地址名称
         * </pre>
         *
         * <code>optional string name = 1;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <pre>
         *国家
         * </pre>
         *
         * <code>optional string country = 2;</code>
         */
        String getCountry();
        /**
         * <pre>
         *国家
         * </pre>
         *
         * <code>optional string country = 2;</code>
         */
        ByteString
        getCountryBytes();

        /**
         * <pre>
         *纬度
         * </pre>
         *
         * <code>optional float lat = 3;</code>
         */
        float getLat();

        /**
         * <pre>
         *经度
         * </pre>
         *
         * <code>optional float lng = 4;</code>
         */
        float getLng();

        /**
         * <pre>
         *城市
         * </pre>
         *
         * <code>optional string city = 5;</code>
         */
        String getCity();
        /**
         * <pre>
         *城市
         * </pre>
         *
         * <code>optional string city = 5;</code>
         */
        ByteString
        getCityBytes();

        /**
         * <pre>
         *地址
         * </pre>
         *
         * <code>optional string address = 6;</code>
         */
        String getAddress();
        /**
         * <pre>
         *地址
         * </pre>
         *
         * <code>optional string address = 6;</code>
         */
        ByteString
        getAddressBytes();
    }

    /**
     * Moment message with seventeen fields: scalar ids, times and flags, four strings, two
     * repeated lists (comments, files) and an optional Coordinate. Coordinate is the only field
     * with presence tracked by null.
     */
    public static final class MomentInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    MomentInfo, MomentInfo.Builder> implements
            MomentInfoOrBuilder {

        /**
         * Created in the field initializer, ahead of the static block below that freezes it.
         * Static initializers run top to bottom, so the block has to follow this line.
         */
        private static final MomentInfo DEFAULT_INSTANCE = new MomentInfo();
        private int bitField0_;

        public static final int COMMENT_FIELD_NUMBER = 13;
        /**
         * Starts as the shared frozen empty list; the first add or parse makes a mutable copy.
         */
        private Internal.ProtobufList<CommentInfo> comment_ = emptyProtobufList();

        public static final int MOMENTFILE_FIELD_NUMBER = 14;
        /**
         * Same rule as comment_, for field 14.
         */
        private Internal.ProtobufList<MomentFile> momentFile_ = emptyProtobufList();

        static {
            // Freezes comment_ and momentFile_ through MAKE_IMMUTABLE, so the default's lists
            // cannot grow.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Fields are initialized at their declarations, which run before this empty body.
         */
        private MomentInfo() {}

        public static final int ID_FIELD_NUMBER = 1;
        /**
         * id_ is int64 field 1; 0 is absent.
         */
        private long id_;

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

        public static final int UID_FIELD_NUMBER = 2;
        /**
         * uid_ is int32 field 2, parsed from tag 16.
         */
        private int uid_;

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

        public static final int TEXT_FIELD_NUMBER = 3;
        /**
         * Initialized to the empty string; field 3, parsed from tag 26.
         */
        private String text_ = "";

        @Override
        public String getText() {
            return text_;
        }

        @Override
        public ByteString getTextBytes() {
            // Encodes on each call; nothing is cached.
            return ByteString.copyFromUtf8(text_);
        }

        private void setText(String value) {
            // Null is refused before assignment.
            if (value == null) {
                throw new NullPointerException();
            }

            text_ = value;
        }

        private void clearText() {

            // Copies the empty string from the default instance.
            text_ = getDefaultInstance().getText();
        }

        private void setTextBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before text_ changes.
            checkByteStringIsUtf8(value);

            text_ = value.toStringUtf8();
        }

        public static final int TEXTTP_FIELD_NUMBER = 4;
        /**
         * textTp_ is int32 field 4 and is stored without range checks.
         */
        private int textTp_;
        /**
         * <code>optional int32 textTp = 4;</code>
         */
        @Override
        public int getTextTp() {
            return textTp_;
        }
        /**
         * <code>optional int32 textTp = 4;</code>
         */
        private void setTextTp(int value) {

            textTp_ = value;
        }
        /**
         * <code>optional int32 textTp = 4;</code>
         */
        private void clearTextTp() {

            textTp_ = 0;
        }

        public static final int STATE_FIELD_NUMBER = 5;
        /**
         * state_ is field 5, a UTF-8 string, kept non-null.
         */
        private String state_ = "";
        /**
         * <pre>
         *状态
         * </pre>
         *
         * <code>optional string state = 5;</code>
         */
        @Override
        public String getState() {
            return state_;
        }
        /**
         * <pre>
         *状态
         * </pre>
         *
         * <code>optional string state = 5;</code>
         */
        @Override
        public ByteString
        getStateBytes() {
            return ByteString.copyFromUtf8(state_);
        }
        /**
         * <pre>
         *状态
         * </pre>
         *
         * <code>optional string state = 5;</code>
         */
        private void setState(
                String value) {
            if (value == null) {
                // Null is refused, keeping state_ non-null.
                throw new NullPointerException();
            }

            state_ = value;
        }
        /**
         * <pre>
         *状态
         * </pre>
         *
         * <code>optional string state = 5;</code>
         */
        private void clearState() {

            state_ = getDefaultInstance().getState();
        }
        /**
         * <pre>
         *状态
         * </pre>
         *
         * <code>optional string state = 5;</code>
         */
        private void setStateBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid bytes throw before decoding.
            checkByteStringIsUtf8(value);

            state_ = value.toStringUtf8();
        }

        public static final int POSTTIME_FIELD_NUMBER = 6;
        /**
         * postTime_ is int64 field 6; 0 is not written.
         */
        private long postTime_;
        /**
         * <pre>
         *发送时间
         * </pre>
         *
         * <code>optional int64 postTime = 6;</code>
         */
        @Override
        public long getPostTime() {
            return postTime_;
        }
        /**
         * <pre>
         *发送时间
         * </pre>
         *
         * <code>optional int64 postTime = 6;</code>
         */
        private void setPostTime(long value) {

            postTime_ = value;
        }
        /**
         * <pre>
         *发送时间
         * </pre>
         *
         * <code>optional int64 postTime = 6;</code>
         */
        private void clearPostTime() {

            postTime_ = 0L;
        }

        public static final int FLAG_FIELD_NUMBER = 7;
        /**
         * flag_ is a plain int, field 7, with no bit meaning enforced here.
         */
        private int flag_;
        /**
         * <code>optional int32 flag = 7;</code>
         */
        @Override
        public int getFlag() {
            return flag_;
        }
        /**
         * <code>optional int32 flag = 7;</code>
         */
        private void setFlag(int value) {

            flag_ = value;
        }
        /**
         * <code>optional int32 flag = 7;</code>
         */
        private void clearFlag() {

            flag_ = 0;
        }

        public static final int UPDATETIME_FIELD_NUMBER = 8;
        /**
         * updateTime_ is int64 field 8, stored independently of postTime_.
         */
        private long updateTime_;
        /**
         * <pre>
         *更新时间
         * </pre>
         *
         * <code>optional int64 updateTime = 8;</code>
         */
        @Override
        public long getUpdateTime() {
            return updateTime_;
        }
        /**
         * <pre>
         *更新时间
         * </pre>
         *
         * <code>optional int64 updateTime = 8;</code>
         */
        private void setUpdateTime(long value) {

            updateTime_ = value;
        }
        /**
         * <pre>
         *更新时间
         * </pre>
         *
         * <code>optional int64 updateTime = 8;</code>
         */
        private void clearUpdateTime() {

            updateTime_ = 0L;
        }

        public static final int CLIENTTIME_FIELD_NUMBER = 9;
        /**
         * clientTime_ is int64 field 9; no relation to the other times is checked.
         */
        private long clientTime_;
        /**
         * <pre>
         *创建时的客户端时间
         * </pre>
         *
         * <code>optional int64 clientTime = 9;</code>
         */
        @Override
        public long getClientTime() {
            return clientTime_;
        }
        /**
         * <pre>
         *创建时的客户端时间
         * </pre>
         *
         * <code>optional int64 clientTime = 9;</code>
         */
        private void setClientTime(long value) {

            clientTime_ = value;
        }
        /**
         * <pre>
         *创建时的客户端时间
         * </pre>
         *
         * <code>optional int64 clientTime = 9;</code>
         */
        private void clearClientTime() {

            clientTime_ = 0L;
        }

        /**
         * Declared between fields 9 and 10, but writeTo sends field 16 after field 15. Its tag,
         * 128, needs two bytes.
         */
        public static final int MID_FIELD_NUMBER = 16;
        /**
         * mid_ is int64; 0 is absent.
         */
        private long mid_;
        /**
         * <code>optional int64 mid = 16;</code>
         */
        @Override
        public long getMid() {
            return mid_;
        }
        /**
         * <code>optional int64 mid = 16;</code>
         */
        private void setMid(long value) {

            mid_ = value;
        }
        /**
         * <code>optional int64 mid = 16;</code>
         */
        private void clearMid() {

            mid_ = 0L;
        }

        public static final int STATELIST_FIELD_NUMBER = 10;
        /**
         * stateList_ is a single string, field 10, stored as given; nothing here splits it.
         */
        private String stateList_ = "";
        /**
         * <pre>
         *状态set,保存多个状态
         * </pre>
         *
         * <code>optional string stateList = 10;</code>
         */
        @Override
        public String getStateList() {
            return stateList_;
        }
        /**
         * <pre>
         *状态set,保存多个状态
         * </pre>
         *
         * <code>optional string stateList = 10;</code>
         */
        @Override
        public ByteString
        getStateListBytes() {
            return ByteString.copyFromUtf8(stateList_);
        }
        /**
         * <pre>
         *状态set,保存多个状态
         * </pre>
         *
         * <code>optional string stateList = 10;</code>
         */
        private void setStateList(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as given, with no parsing of its content.
            stateList_ = value;
        }
        /**
         * <pre>
         *状态set,保存多个状态
         * </pre>
         *
         * <code>optional string stateList = 10;</code>
         */
        private void clearStateList() {

            stateList_ = getDefaultInstance().getStateList();
        }
        /**
         * <pre>
         *状态set,保存多个状态
         * </pre>
         *
         * <code>optional string stateList = 10;</code>
         */
        private void setStateListBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            stateList_ = value.toStringUtf8();
        }

        public static final int XYZMID_FIELD_NUMBER = 11;
        /**
         * xyzMid_ is int64 field 11, parsed from tag 88.
         */
        private long xyzMid_;
        /**
         * <code>optional int64 xyzMid = 11;</code>
         */
        @Override
        public long getXyzMid() {
            return xyzMid_;
        }
        /**
         * <code>optional int64 xyzMid = 11;</code>
         */
        private void setXyzMid(long value) {

            xyzMid_ = value;
        }
        /**
         * <code>optional int64 xyzMid = 11;</code>
         */
        private void clearXyzMid() {

            xyzMid_ = 0L;
        }

        public static final int ISPULL_FIELD_NUMBER = 12;
        /**
         * Only true is written, as field 12.
         */
        private boolean isPull_;
        /**
         * <code>optional bool isPull = 12;</code>
         */
        @Override
        public boolean getIsPull() {
            return isPull_;
        }
        /**
         * <code>optional bool isPull = 12;</code>
         */
        private void setIsPull(boolean value) {

            isPull_ = value;
        }
        /**
         * <code>optional bool isPull = 12;</code>
         */
        private void clearIsPull() {

            isPull_ = false;
        }

        public static final int AUTHLABEL_FIELD_NUMBER = 15;
        /**
         * authLabel_ is field 15, a UTF-8 string.
         */
        private String authLabel_ = "";
        /**
         * <code>optional string authLabel = 15;</code>
         */
        @Override
        public String getAuthLabel() {
            return authLabel_;
        }
        /**
         * <code>optional string authLabel = 15;</code>
         */
        @Override
        public ByteString
        getAuthLabelBytes() {
            return ByteString.copyFromUtf8(authLabel_);
        }
        /**
         * <code>optional string authLabel = 15;</code>
         */
        private void setAuthLabel(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stored as given; an empty string drops field 15.
            authLabel_ = value;
        }
        /**
         * <code>optional string authLabel = 15;</code>
         */
        private void clearAuthLabel() {

            authLabel_ = getDefaultInstance().getAuthLabel();
        }
        /**
         * <code>optional string authLabel = 15;</code>
         */
        private void setAuthLabelBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before authLabel_ changes.
            checkByteStringIsUtf8(value);

            authLabel_ = value.toStringUtf8();
        }

        public static final int COORDINATE_FIELD_NUMBER = 17;
        /**
         * null means no coordinate. Unlike the scalar fields, presence is tracked, so an
         * all-default Coordinate set here is still written.
         */
        private Coordinate coordinate_;
        /**
         * <pre>
         *坐标对象
         * </pre>
         *
         * <code>optional Coordinate coordinate = 17;</code>
         */
        @Override
        public boolean hasCoordinate() {
            // True after setCoordinate or a parsed field 17, false after clearCoordinate or on a
            // new message.
            return coordinate_ != null;
        }
        /**
         * <pre>
         *坐标对象
         * </pre>
         *
         * <code>optional Coordinate coordinate = 17;</code>
         */
        @Override
        public Coordinate getCoordinate() {
            // Returns the shared default rather than null, so callers can read fields without a
            // null check and use hasCoordinate to test presence.
            return coordinate_ == null ? Coordinate.getDefaultInstance() : coordinate_;
        }
        /**
         * <pre>
         *坐标对象
         * </pre>
         *
         * <code>optional Coordinate coordinate = 17;</code>
         */
        private void setCoordinate(Coordinate value) {
            // Null is refused; clearCoordinate is the way to remove the field.
            if (value == null) {
                throw new NullPointerException();
            }
            coordinate_ = value;
        }
        /**
         * <pre>
         *坐标对象
         * </pre>
         *
         * <code>optional Coordinate coordinate = 17;</code>
         */
        private void setCoordinate(Coordinate.Builder builderForValue) {
            // Builds the builder now, so later changes to it are not reflected.
            coordinate_ = builderForValue.build();
        }

        /**
         * Starts null and is filled by GET_PARSER.
         */
        private static volatile com.google.protobuf.Parser<MomentInfo> PARSER;
        @Override
        public List<CommentInfo> getCommentList() {
            // Returns the internal list, frozen on built messages.
            return comment_;
        }
        public List<? extends CommentInfoOrBuilder>
        getCommentOrBuilderList() {
            return comment_;
        }
        @Override
        public int getCommentCount() {
            // Returns 0 for a new or cleared list.
            return comment_.size();
        }
        @Override
        public CommentInfo getComment(int index) {
            // An out-of-range index throws IndexOutOfBoundsException.
            return comment_.get(index);
        }
        public CommentInfoOrBuilder getCommentOrBuilder(
                int index) {
            return comment_.get(index);
        }
        private void ensureCommentIsMutable() {
            // Swaps in a modifiable copy when the list is frozen; the set, add and remove paths
            // call it first.
            if (!comment_.isModifiable()) {
                comment_ =
                        GeneratedMessageLite.mutableCopy(comment_);
            }
        }
        private void setComment(
                int index, CommentInfo value) {
            // Null is refused before the list changes.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCommentIsMutable();
            // Replaces an existing position only.
            comment_.set(index, value);
        }
        private void setComment(
                int index, CommentInfo.Builder builderForValue) {
            ensureCommentIsMutable();
            comment_.set(index, builderForValue.build());
        }
        private void addComment(CommentInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCommentIsMutable();
            // Appends after any existing comments.
            comment_.add(value);
        }
        private void addComment(
                int index, CommentInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCommentIsMutable();
            // Inserts at index; equal to the count means append.
            comment_.add(index, value);
        }
        private void addComment(
                CommentInfo.Builder builderForValue) {
            ensureCommentIsMutable();
            comment_.add(builderForValue.build());
        }
        private void addComment(
                int index, CommentInfo.Builder builderForValue) {
            ensureCommentIsMutable();
            comment_.add(index, builderForValue.build());
        }
        private void addAllComment(
                Iterable<? extends CommentInfo> values) {
            ensureCommentIsMutable();
            // Appends values in iteration order.
            AbstractMessageLite.addAll(
                    values, comment_);
        }
        private void clearComment() {
            // Replaces the list object, so lists returned earlier keep their contents.
            comment_ = emptyProtobufList();
        }
        private void removeComment(int index) {
            ensureCommentIsMutable();
            // Removes and shifts later entries.
            comment_.remove(index);
        }

        @Override
        public List<MomentFile> getMomentFileList() {
            // Internal list of files, frozen on built messages.
            return momentFile_;
        }
        public List<? extends MomentFileOrBuilder>
        getMomentFileOrBuilderList() {
            return momentFile_;
        }
        @Override
        public int getMomentFileCount() {
            // Returns 0 for a new or cleared list.
            return momentFile_.size();
        }
        @Override
        public MomentFile getMomentFile(int index) {
            return momentFile_.get(index);
        }
        public MomentFileOrBuilder getMomentFileOrBuilder(
                int index) {
            return momentFile_.get(index);
        }
        private void ensureMomentFileIsMutable() {
            // Copies a frozen list before the set, add and remove paths change it.
            if (!momentFile_.isModifiable()) {
                momentFile_ =
                        GeneratedMessageLite.mutableCopy(momentFile_);
            }
        }
        private void setMomentFile(
                int index, MomentFile value) {
            // Null is refused.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMomentFileIsMutable();
            momentFile_.set(index, value);
        }
        private void setMomentFile(
                int index, MomentFile.Builder builderForValue) {
            ensureMomentFileIsMutable();
            // Builds now; later builder edits are not seen.
            momentFile_.set(index, builderForValue.build());
        }
        private void addMomentFile(MomentFile value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMomentFileIsMutable();
            // Appends after existing files.
            momentFile_.add(value);
        }
        private void addMomentFile(
                int index, MomentFile value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMomentFileIsMutable();
            momentFile_.add(index, value);
        }
        private void addMomentFile(
                MomentFile.Builder builderForValue) {
            ensureMomentFileIsMutable();
            momentFile_.add(builderForValue.build());
        }
        private void addMomentFile(
                int index, MomentFile.Builder builderForValue) {
            ensureMomentFileIsMutable();
            momentFile_.add(index, builderForValue.build());
        }
        private void addAllMomentFile(
                Iterable<? extends MomentFile> values) {
            ensureMomentFileIsMutable();
            // Appends values in order.
            AbstractMessageLite.addAll(
                    values, momentFile_);
        }
        private void clearMomentFile() {
            // Replaces rather than clears, leaving earlier returned lists untouched.
            momentFile_ = emptyProtobufList();
        }
        private void removeMomentFile(int index) {
            ensureMomentFileIsMutable();
            // Removes at index; out of range throws.
            momentFile_.remove(index);
        }

        private void mergeCoordinate(Coordinate value) {
            // Merges only into a real coordinate. With name "a" and lat 1.5 stored and value
            // holding city "b", the result has all three. When coordinate_ is null or the shared
            // default, value replaces it outright.
            if (coordinate_ != null &&
                    coordinate_ != Coordinate.getDefaultInstance()) {
                coordinate_ =
                        Coordinate.newBuilder(coordinate_).mergeFrom(value).buildPartial();
            } else {
                coordinate_ = value;
            }

        }
        /**
         * Setting null makes hasCoordinate false and drops field 17 from writeTo.
         */
        private void clearCoordinate() {  coordinate_ = null;

        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Writes fields in number order: scalars 1 to 12, then comments, files, authLabel, mid
            // and coordinate.
            if (id_ != 0L) {
                output.writeInt64(1, id_);
            }
            if (uid_ != 0) {
                output.writeInt32(2, uid_);
            }
            if (!text_.isEmpty()) {
                output.writeString(3, getText());
            }
            if (textTp_ != 0) {
                output.writeInt32(4, textTp_);
            }
            if (!state_.isEmpty()) {
                output.writeString(5, getState());
            }
            if (postTime_ != 0L) {
                output.writeInt64(6, postTime_);
            }
            if (flag_ != 0) {
                output.writeInt32(7, flag_);
            }
            if (updateTime_ != 0L) {
                output.writeInt64(8, updateTime_);
            }
            if (clientTime_ != 0L) {
                output.writeInt64(9, clientTime_);
            }
            if (!stateList_.isEmpty()) {
                output.writeString(10, getStateList());
            }
            if (xyzMid_ != 0L) {
                output.writeInt64(11, xyzMid_);
            }
            if (isPull_ != false) {
                // Only true is written, as tag 96 and byte 1.
                output.writeBool(12, isPull_);
            }
            // Each comment is written as field 13 with a length prefix, in list order.
            for (int i = 0; i < comment_.size(); i++) {
                output.writeMessage(13, comment_.get(i));
            }
            // Each file is written as field 14, after all comments.
            for (int i = 0; i < momentFile_.size(); i++) {
                output.writeMessage(14, momentFile_.get(i));
            }
            if (!authLabel_.isEmpty()) {
                output.writeString(15, getAuthLabel());
            }
            if (mid_ != 0L) {
                output.writeInt64(16, mid_);
            }
            // Presence alone decides. A non-null empty Coordinate still writes field 17 as a
            // two-byte tag followed by length 0, three bytes in all.
            if (coordinate_ != null) {
                output.writeMessage(17, getCoordinate());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached size when already computed.
            if (size != -1) return size;

            // Each step mirrors writeTo, including the non-null test on coordinate_.
            size = 0;
            if (id_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, id_);
            }
            if (uid_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, uid_);
            }
            if (!text_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getText());
            }
            if (textTp_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(4, textTp_);
            }
            if (!state_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getState());
            }
            if (postTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(6, postTime_);
            }
            if (flag_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(7, flag_);
            }
            if (updateTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(8, updateTime_);
            }
            if (clientTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(9, clientTime_);
            }
            if (!stateList_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(10, getStateList());
            }
            if (xyzMid_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(11, xyzMid_);
            }
            if (isPull_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(12, isPull_);
            }
            for (int i = 0; i < comment_.size(); i++) {
                // A 6-byte comment adds 1 + 1 + 6 = 8.
                size += CodedOutputStream
                        .computeMessageSize(13, comment_.get(i));
            }
            for (int i = 0; i < momentFile_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(14, momentFile_.get(i));
            }
            if (!authLabel_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(15, getAuthLabel());
            }
            if (mid_ != 0L) {
                // Field 16's tag is two bytes, so mid 1 adds 2 + 1 = 3.
                size += CodedOutputStream
                        .computeInt64Size(16, mid_);
            }
            if (coordinate_ != null) {
                // An empty coordinate adds 2 + 1 + 0 = 3, matching what writeTo emits.
                size += CodedOutputStream
                        .computeMessageSize(17, getCoordinate());
            }
            // Caches the total, including nested message sizes.
            memoizedSerializedSize = size;
            return size;
        }

        public static MomentInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Delegates with DEFAULT_INSTANCE, so a fresh MomentInfo is filled from the bytes.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MomentInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MomentInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MomentInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MomentInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MomentInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MomentInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads one length-prefixed moment, or null at end of stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MomentInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MomentInfo parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MomentInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MomentInfo.Builder newBuilder() {
            // The cast narrows the library's builder type; the builder starts on the frozen
            // default.
            return (MomentInfo.Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static MomentInfo.Builder newBuilder(MomentInfo prototype) {
            // Merges the prototype's non-default fields, lists and coordinate into a new builder.
            return (MomentInfo.Builder) DEFAULT_INSTANCE.toBuilder()
                    .mergeFrom(prototype);
        }

        /**
         * Dispatch hook for creation, freezing, merging, stream reading and lookups.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MomentInfo();
                }
                case IS_INITIALIZED: {
                    // A non-null result marks the message as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes both lists. coordinate_ is not touched here, since it holds an
                    // already built Coordinate.
                    comment_.makeImmutable();
                    momentFile_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    // Builder creation, reachable because Builder is nested here.
                    return new MomentInfo.Builder();
                }
                case VISIT: {
                    // Under a merge, non-default scalars and non-empty strings in other win field
                    // by field, while the lists are combined.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    MomentInfo other = (MomentInfo) arg1;
                    id_ = visitor.visitLong(id_ != 0L, id_,
                            other.id_ != 0L, other.id_);
                    uid_ = visitor.visitInt(uid_ != 0, uid_,
                            other.uid_ != 0, other.uid_);
                    text_ = visitor.visitString(!text_.isEmpty(), text_,
                            !other.text_.isEmpty(), other.text_);
                    textTp_ = visitor.visitInt(textTp_ != 0, textTp_,
                            other.textTp_ != 0, other.textTp_);
                    state_ = visitor.visitString(!state_.isEmpty(), state_,
                            !other.state_.isEmpty(), other.state_);
                    postTime_ = visitor.visitLong(postTime_ != 0L, postTime_,
                            other.postTime_ != 0L, other.postTime_);
                    flag_ = visitor.visitInt(flag_ != 0, flag_,
                            other.flag_ != 0, other.flag_);
                    updateTime_ = visitor.visitLong(updateTime_ != 0L, updateTime_,
                            other.updateTime_ != 0L, other.updateTime_);
                    clientTime_ = visitor.visitLong(clientTime_ != 0L, clientTime_,
                            other.clientTime_ != 0L, other.clientTime_);
                    mid_ = visitor.visitLong(mid_ != 0L, mid_,
                            other.mid_ != 0L, other.mid_);
                    stateList_ = visitor.visitString(!stateList_.isEmpty(), stateList_,
                            !other.stateList_.isEmpty(), other.stateList_);
                    xyzMid_ = visitor.visitLong(xyzMid_ != 0L, xyzMid_,
                            other.xyzMid_ != 0L, other.xyzMid_);
                    // Passing isPull_ as its own presence flag is the same as isPull_ != false:
                    // true counts as present and false as absent.
                    isPull_ = visitor.visitBoolean(isPull_, isPull_,
                            other.isPull_, other.isPull_);
                    authLabel_ = visitor.visitString(!authLabel_.isEmpty(), authLabel_,
                            !other.authLabel_.isEmpty(), other.authLabel_);
                    // Under a merge, the coordinates are combined field by field when both are
                    // set; when this one is null, other's coordinate is taken.
                    coordinate_ = visitor.visitMessage(coordinate_, other.coordinate_);
                    // Under a merge, other's comments are appended after this message's comments;
                    // the files below are handled the same way.
                    comment_ = visitor.visitList(comment_, other.comment_);
                    momentFile_ = visitor.visitList(momentFile_, other.momentFile_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads tags until 0 or an end-group tag.
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is the field number shifted left by 3, plus the wire type
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    // Field 1 as a varint; a repeat overwrites.
                                    id_ = input.readInt64();
                                    break;
                                }
                                case 16: {
                                    uid_ = input.readInt32();
                                    break;
                                }
                                case 26: {
                                    // Field 3 as UTF-8 text; bad bytes throw.
                                    String s = input.readStringRequireUtf8();
                                    text_ = s;
                                    break;
                                }
                                case 32: {
                                    textTp_ = input.readInt32();
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();
                                    state_ = s;
                                    break;
                                }
                                case 48: {
                                    postTime_ = input.readInt64();
                                    break;
                                }
                                case 56: {
                                    flag_ = input.readInt32();
                                    break;
                                }
                                case 64: {
                                    updateTime_ = input.readInt64();
                                    break;
                                }
                                case 72: {
                                    clientTime_ = input.readInt64();
                                    break;
                                }
                                case 82: {
                                    String s = input.readStringRequireUtf8();
                                    stateList_ = s;
                                    break;
                                }
                                case 88: {
                                    xyzMid_ = input.readInt64();
                                    break;
                                }
                                case 96: {
                                    // Field 12; any non-zero varint reads as true.
                                    isPull_ = input.readBool();
                                    break;
                                }
                                // Tag 106 is field 13; each occurrence appends one comment parsed
                                // from a length-delimited block.
                                case 106: {
                                    // The frozen empty list is copied before the first append.
                                    if (!comment_.isModifiable()) {
                                        comment_ =
                                                GeneratedMessageLite.mutableCopy(comment_);
                                    }
                                    comment_.add(
                                            input.readMessage(CommentInfo.parser(), extensionRegistry));
                                    break;
                                }
                                // Tag 114 is field 14; each occurrence appends one file.
                                case 114: {
                                    if (!momentFile_.isModifiable()) {
                                        momentFile_ =
                                                GeneratedMessageLite.mutableCopy(momentFile_);
                                    }
                                    momentFile_.add(
                                            input.readMessage(MomentFile.parser(), extensionRegistry));
                                    break;
                                }
                                case 122: {
                                    // Tag 122 is field 15, authLabel.
                                    String s = input.readStringRequireUtf8();
                                    authLabel_ = s;
                                    break;
                                }
                                case 128: {
                                    // Tag 128 is field 16, read as int64 into mid_.
                                    mid_ = input.readInt64();
                                    break;
                                }
                                case 138: {
                                    // A second field 17 is merged into the first rather than
                                    // replacing it: subBuilder holds the earlier value, and the
                                    // newly read coordinate is merged over it.
                                    Coordinate.Builder subBuilder = null;
                                    if (coordinate_ != null) {
                                        subBuilder = coordinate_.toBuilder();
                                    }
                                    coordinate_ = input.readMessage(Coordinate.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(coordinate_);
                                        coordinate_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default: {
                                    // Unknown tags are skipped; an end-group tag ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partial moment to the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // IO failures become InvalidProtocolBufferException with the same
                            // message.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy parser creation with double-checked locking on a volatile field.
                    if (PARSER == null) {
                        synchronized (MomentInfo.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<MomentInfo>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for unhandled MethodToInvoke values.
            throw new UnsupportedOperationException();
        }

        public static MomentInfo getDefaultInstance() {
            // Shared frozen default, also returned by newBuilder's starting point.
            return DEFAULT_INSTANCE;
        }

        public static Parser<MomentInfo> parser() {
            // Lazily created parser via getParserForType.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for MomentInfo. Writes call copyOnWrite, then a private method on instance, and
         * return this for chaining.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MomentInfo, Builder> implements
                MomentInfoOrBuilder {
            private Builder() {
                // Starts on the frozen default, whose lists cannot be modified until copied.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getId() {
                // Reads the current instance directly.
                return instance.getId();
            }
            public Builder setId(long value) {
                // Copies before writing so built messages are not changed.
                copyOnWrite();
                ((MomentInfo) instance).setId(value);
                return this;
            }
            public Builder clearId() {
                copyOnWrite();
                ((MomentInfo) instance).clearId();
                return this;
            }

            @Override
            public int getUid() {
                return instance.getUid();
            }
            public Builder setUid(int value) {
                copyOnWrite();
                ((MomentInfo) instance).setUid(value);
                return this;
            }
            public Builder clearUid() {
                copyOnWrite();
                ((MomentInfo) instance).clearUid();
                return this;
            }

            @Override
            public java.lang.String getText() {
                return instance.getText();
            }
            @Override
            public com.google.protobuf.ByteString
            getTextBytes() {
                return instance.getTextBytes();
            }
            public Builder setText(
                    java.lang.String value) {
                // A null text throws after the copy.
                copyOnWrite();
                ((MomentInfo) instance).setText(value);
                return this;
            }
            public Builder clearText() {
                copyOnWrite();
                ((MomentInfo) instance).clearText();
                return this;
            }
            public Builder setTextBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((MomentInfo) instance).setTextBytes(value);
                return this;
            }

            @Override
            public int getTextTp() {
                return instance.getTextTp();
            }
            public Builder setTextTp(int value) {
                copyOnWrite();
                ((MomentInfo) instance).setTextTp(value);
                return this;
            }
            public Builder clearTextTp() {
                copyOnWrite();
                ((MomentInfo) instance).clearTextTp();
                return this;
            }

            @Override
            public java.lang.String getState() {
                return instance.getState();
            }
            @Override
            public com.google.protobuf.ByteString
            getStateBytes() {
                return instance.getStateBytes();
            }
            public Builder setState(
                    java.lang.String value) {
                copyOnWrite();
                ((MomentInfo) instance).setState(value);
                return this;
            }
            public Builder clearState() {
                copyOnWrite();
                ((MomentInfo) instance).clearState();
                return this;
            }
            public Builder setStateBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((MomentInfo) instance).setStateBytes(value);
                return this;
            }

            @Override
            public long getPostTime() {
                return instance.getPostTime();
            }
            public Builder setPostTime(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setPostTime(value);
                return this;
            }
            public Builder clearPostTime() {
                copyOnWrite();
                ((MomentInfo) instance).clearPostTime();
                return this;
            }

            @Override
            public int getFlag() {
                return instance.getFlag();
            }
            public Builder setFlag(int value) {
                copyOnWrite();
                ((MomentInfo) instance).setFlag(value);
                return this;
            }
            public Builder clearFlag() {
                copyOnWrite();
                ((MomentInfo) instance).clearFlag();
                return this;
            }

            @Override
            public long getUpdateTime() {
                return instance.getUpdateTime();
            }
            public Builder setUpdateTime(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setUpdateTime(value);
                return this;
            }
            public Builder clearUpdateTime() {
                copyOnWrite();
                ((MomentInfo) instance).clearUpdateTime();
                return this;
            }

            @Override
            public long getClientTime() {
                return instance.getClientTime();
            }
            public Builder setClientTime(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setClientTime(value);
                return this;
            }
            public Builder clearClientTime() {
                copyOnWrite();
                ((MomentInfo) instance).clearClientTime();
                return this;
            }

            @Override
            public long getMid() {
                return instance.getMid();
            }
            public Builder setMid(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setMid(value);
                return this;
            }
            public Builder clearMid() {
                copyOnWrite();
                ((MomentInfo) instance).clearMid();
                return this;
            }

            @Override
            public java.lang.String getStateList() {
                return instance.getStateList();
            }
            @Override
            public com.google.protobuf.ByteString
            getStateListBytes() {
                return instance.getStateListBytes();
            }
            public Builder setStateList(
                    java.lang.String value) {
                copyOnWrite();
                ((MomentInfo) instance).setStateList(value);
                return this;
            }
            public Builder clearStateList() {
                copyOnWrite();
                ((MomentInfo) instance).clearStateList();
                return this;
            }
            public Builder setStateListBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((MomentInfo) instance).setStateListBytes(value);
                return this;
            }

            @Override
            public long getXyzMid() {
                return instance.getXyzMid();
            }
            public Builder setXyzMid(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setXyzMid(value);
                return this;
            }
            public Builder clearXyzMid() {
                copyOnWrite();
                ((MomentInfo) instance).clearXyzMid();
                return this;
            }

            @Override
            public boolean getIsPull() {
                return instance.getIsPull();
            }
            public Builder setIsPull(boolean value) {
                copyOnWrite();
                ((MomentInfo) instance).setIsPull(value);
                return this;
            }
            public Builder clearIsPull() {
                copyOnWrite();
                ((MomentInfo) instance).clearIsPull();
                return this;
            }

            @Override
            public java.lang.String getAuthLabel() {
                return instance.getAuthLabel();
            }
            @Override
            public com.google.protobuf.ByteString
            getAuthLabelBytes() {
                return instance.getAuthLabelBytes();
            }
            public Builder setAuthLabel(
                    java.lang.String value) {
                copyOnWrite();
                ((MomentInfo) instance).setAuthLabel(value);
                return this;
            }
            public Builder clearAuthLabel() {
                copyOnWrite();
                ((MomentInfo) instance).clearAuthLabel();
                return this;
            }
            public Builder setAuthLabelBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((MomentInfo) instance).setAuthLabelBytes(value);
                return this;
            }

            @Override
            public boolean hasCoordinate() {
                // Reports presence from the instance's null test.
                return instance.hasCoordinate();
            }
            @Override
            public Coordinate getCoordinate() {
                return instance.getCoordinate();
            }
            public Builder setCoordinate(
                    Coordinate value) {
                // Null throws in the private setter after the copy.
                copyOnWrite();
                ((MomentInfo) instance).setCoordinate(value);
                return this;
            }
            public Builder setCoordinate(
                    Coordinate.Builder builderForValue) {
                // Builds the passed builder at call time.
                copyOnWrite();
                ((MomentInfo) instance).setCoordinate(builderForValue);
                return this;
            }
            public Builder mergeCoordinate(Coordinate value) {
                // Merges into an existing non-default coordinate, or replaces it otherwise.
                copyOnWrite();
                ((MomentInfo) instance).mergeCoordinate(value);
                return this;
            }
            public Builder clearCoordinate() {
                // Removes the coordinate, so hasCoordinate turns false.
                copyOnWrite();
                ((MomentInfo) instance).clearCoordinate();
                return this;
            }

            @Override
            public List<CommentInfo> getCommentList() {
                // Unmodifiable wrapper, so edits must use the builder methods.
                return Collections.unmodifiableList(
                        ((MomentInfo) instance).getCommentList());
            }
            @Override
            public int getCommentCount() {
                return instance.getCommentCount();
            }
            @Override
            public CommentInfo getComment(int index) {
                return instance.getComment(index);
            }
            public Builder setComment(
                    int index, CommentInfo value) {
                // Copies first, then replaces the comment at index.
                copyOnWrite();
                ((MomentInfo) instance).setComment(index, value);
                return this;
            }
            public Builder setComment(
                    int index, CommentInfo.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).setComment(index, builderForValue);
                return this;
            }
            public Builder addComment(CommentInfo value) {
                copyOnWrite();
                ((MomentInfo) instance).addComment(value);
                return this;
            }
            public Builder addComment(
                    int index, CommentInfo value) {
                copyOnWrite();
                ((MomentInfo) instance).addComment(index, value);
                return this;
            }
            public Builder addComment(
                    CommentInfo.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).addComment(builderForValue);
                return this;
            }
            public Builder addComment(
                    int index, CommentInfo.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).addComment(index, builderForValue);
                return this;
            }
            public Builder addAllComment(
                    Iterable<? extends CommentInfo> values) {
                // Copies once, then appends all values.
                copyOnWrite();
                ((MomentInfo) instance).addAllComment(values);
                return this;
            }
            public Builder clearComment() {
                copyOnWrite();
                ((MomentInfo) instance).clearComment();
                return this;
            }
            public Builder removeComment(int index) {
                copyOnWrite();
                ((MomentInfo) instance).removeComment(index);
                return this;
            }

            @Override
            public List<MomentFile> getMomentFileList() {
                // Unmodifiable wrapper over the instance's file list.
                return Collections.unmodifiableList(
                        ((MomentInfo) instance).getMomentFileList());
            }
            @Override
            public int getMomentFileCount() {
                return instance.getMomentFileCount();
            }
            @Override
            public MomentFile getMomentFile(int index) {
                return instance.getMomentFile(index);
            }
            public Builder setMomentFile(
                    int index, MomentFile value) {
                copyOnWrite();
                ((MomentInfo) instance).setMomentFile(index, value);
                return this;
            }
            public Builder setMomentFile(
                    int index, MomentFile.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).setMomentFile(index, builderForValue);
                return this;
            }
            public Builder addMomentFile(MomentFile value) {
                copyOnWrite();
                ((MomentInfo) instance).addMomentFile(value);
                return this;
            }
            public Builder addMomentFile(
                    int index, MomentFile value) {
                copyOnWrite();
                ((MomentInfo) instance).addMomentFile(index, value);
                return this;
            }
            public Builder addMomentFile(
                    MomentFile.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).addMomentFile(builderForValue);
                return this;
            }
            public Builder addMomentFile(
                    int index, MomentFile.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).addMomentFile(index, builderForValue);
                return this;
            }
            public Builder addAllMomentFile(
                    Iterable<? extends MomentFile> values) {
                // Appends all values after the copy.
                copyOnWrite();
                ((MomentInfo) instance).addAllMomentFile(values);
                return this;
            }
            public Builder clearMomentFile() {
                copyOnWrite();
                ((MomentInfo) instance).clearMomentFile();
                return this;
            }
            public Builder removeMomentFile(int index) {
                // Removes after the copy; an out-of-range index throws.
                copyOnWrite();
                ((MomentInfo) instance).removeMomentFile(index);
                return this;
            }

        }
    }

	/**
	 * Message pairing an int64 clientTime with a repeated list of MomentInfo entries. Fields are
	 * written as 1 and 2.
	 */
	public static final class UserMomentInfo extends com.google.protobuf.GeneratedMessageLite<
		    UserMomentInfo, UserMomentInfo.Builder> implements Schema.UserMomentInfoOrBuilder {
		  private UserMomentInfo() {
		    // Starts with the shared frozen empty list; the first write or parsed entry copies it.
		    momentInfo_ = emptyProtobufList();
		  }
		  private int bitField0_;
		  public static final int CLIENTTIME_FIELD_NUMBER = 1;
		  /**
		   * clientTime_ is int64 field 1; 0 is not written.
		   */
		  private long clientTime_;
		  /**
		   *<pre>
		   *客户当前时间
		   *</pre>
		   *
		   * <code>int64 clientTime = 1;</code>
		   * @return The clientTime.
		   */
		  @java.lang.Override
		  public long getClientTime() {
		    return clientTime_;
		  }
		  /**
		   *<pre>
		   *客户当前时间
		   *</pre>
		   *
		   * <code>int64 clientTime = 1;</code>
		   * @param value The clientTime to set.
		   */
		  private void setClientTime(long value) {
		    
		    // No range check; any long is stored.
		    clientTime_ = value;
		  }
		  /**
		   *<pre>
		   *客户当前时间
		   *</pre>
		   *
		   * <code>int64 clientTime = 1;</code>
		   */
		  private void clearClientTime() {
		    
		    // Zero is the same as unset on the wire.
		    clientTime_ = 0L;
		  }

		  public static final int MOMENTINFO_FIELD_NUMBER = 2;
		  /**
		   * Holds the MomentInfo entries in wire order.
		   */
		  private com.google.protobuf.Internal.ProtobufList<MomentInfo> momentInfo_;
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  @java.lang.Override
		  public java.util.List<MomentInfo> getMomentInfoList() {
		    // Returns the internal list, frozen on built messages.
		    return momentInfo_;
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  public java.util.List<? extends MomentInfoOrBuilder> 
		      getMomentInfoOrBuilderList() {
		    return momentInfo_;
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  @java.lang.Override
		  public int getMomentInfoCount() {
		    // Returns 0 for a new or cleared list.
		    return momentInfo_.size();
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  @java.lang.Override
		  public MomentInfo getMomentInfo(int index) {
		    // An out-of-range index throws IndexOutOfBoundsException.
		    return momentInfo_.get(index);
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  public MomentInfoOrBuilder getMomentInfoOrBuilder(
		      int index) {
		    return momentInfo_.get(index);
		  }
		  private void ensureMomentInfoIsMutable() {
		    // Copies a frozen list into a modifiable one; the set, add and remove paths call it
		    // first.
		    if (!momentInfo_.isModifiable()) {
		      momentInfo_ =
		          com.google.protobuf.GeneratedMessageLite.mutableCopy(momentInfo_);
		     }
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void setMomentInfo(
		      int index, MomentInfo value) {
		    // Null is refused before the list changes.
		    if (value == null) {
		      throw new NullPointerException();
		    }
		    ensureMomentInfoIsMutable();
		    // Replaces an existing position only.
		    momentInfo_.set(index, value);
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void setMomentInfo(
		      int index, MomentInfo.Builder builderForValue) {
		    ensureMomentInfoIsMutable();
		    // Builds the builder now; later edits to it are not seen.
		    momentInfo_.set(index, builderForValue.build());
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void addMomentInfo(MomentInfo value) {
		    if (value == null) {
		      throw new NullPointerException();
		    }
		    ensureMomentInfoIsMutable();
		    // Appends after existing entries.
		    momentInfo_.add(value);
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void addMomentInfo(
		      int index, MomentInfo value) {
		    if (value == null) {
		      throw new NullPointerException();
		    }
		    ensureMomentInfoIsMutable();
		    // Inserts at index; equal to the count appends.
		    momentInfo_.add(index, value);
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void addMomentInfo(
		      MomentInfo.Builder builderForValue) {
		    ensureMomentInfoIsMutable();
		    momentInfo_.add(builderForValue.build());
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void addMomentInfo(
		      int index, MomentInfo.Builder builderForValue) {
		    ensureMomentInfoIsMutable();
		    momentInfo_.add(index, builderForValue.build());
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void addAllMomentInfo(
		      java.lang.Iterable<? extends MomentInfo> values) {
		    ensureMomentInfoIsMutable();
		    // Appends values in iteration order.
		    com.google.protobuf.AbstractMessageLite.addAll(
		        values, momentInfo_);
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void clearMomentInfo() {
		    // Replaces rather than clears, so earlier returned lists keep their entries.
		    momentInfo_ = emptyProtobufList();
		  }
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  private void removeMomentInfo(int index) {
		    ensureMomentInfoIsMutable();
		    // Removes at index and shifts the rest down.
		    momentInfo_.remove(index);
		  }

		  @java.lang.Override
		  public void writeTo(com.google.protobuf.CodedOutputStream output)
		                      throws java.io.IOException {
		    // clientTime goes first as field 1, then the moments.
		    if (clientTime_ != 0L) {
		      output.writeInt64(1, clientTime_);
		    }
		    for (int i = 0; i < momentInfo_.size(); i++) {
		      // Each MomentInfo is nested whole behind its own length prefix, taken from that
		      // moment's cached getSerializedSize.
		      output.writeMessage(2, momentInfo_.get(i));
		    }
		  }

		  @java.lang.Override
		  public int getSerializedSize() {
		    int size = memoizedSerializedSize;
		    // Returns the cached total when already computed.
		    if (size != -1) return size;

		    size = 0;
		    if (clientTime_ != 0L) {
		      size += com.google.protobuf.CodedOutputStream
		        .computeInt64Size(1, clientTime_);
		    }
		    for (int i = 0; i < momentInfo_.size(); i++) {
		      // Moments of 50 and 200 bytes add (1 + 1 + 50) + (1 + 2 + 200) = 255.
		      size += com.google.protobuf.CodedOutputStream
		        .computeMessageSize(2, momentInfo_.get(i));
		    }
		    // Caches the total, which includes every nested moment size.
		    memoizedSerializedSize = size;
		    return size;
		  }

		  public static UserMomentInfo parseFrom(
		      com.google.protobuf.ByteString data)
		      throws com.google.protobuf.InvalidProtocolBufferException {
		    // Delegates with DEFAULT_INSTANCE, so a fresh UserMomentInfo is filled from the bytes.
		    return com.google.protobuf.GeneratedMessageLite.parseFrom(
		        DEFAULT_INSTANCE, data);
		  }
		  public static UserMomentInfo parseFrom(
		      com.google.protobuf.ByteString data,
		      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		      throws com.google.protobuf.InvalidProtocolBufferException {
		    return com.google.protobuf.GeneratedMessageLite.parseFrom(
		        DEFAULT_INSTANCE, data, extensionRegistry);
		  }
		  public static UserMomentInfo parseFrom(byte[] data)
		      throws com.google.protobuf.InvalidProtocolBufferException {
		    return com.google.protobuf.GeneratedMessageLite.parseFrom(
		        DEFAULT_INSTANCE, data);
		  }
		  public static UserMomentInfo parseFrom(
		      byte[] data,
		      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		      throws com.google.protobuf.InvalidProtocolBufferException {
		    return com.google.protobuf.GeneratedMessageLite.parseFrom(
		        DEFAULT_INSTANCE, data, extensionRegistry);
		  }
		  public static UserMomentInfo parseFrom(java.io.InputStream input)
		      throws java.io.IOException {
		    return com.google.protobuf.GeneratedMessageLite.parseFrom(
		        DEFAULT_INSTANCE, input);
		  }
		  public static UserMomentInfo parseFrom(
		      java.io.InputStream input,
		      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		      throws java.io.IOException {
		    return com.google.protobuf.GeneratedMessageLite.parseFrom(
		        DEFAULT_INSTANCE, input, extensionRegistry);
		  }
		  public static UserMomentInfo parseDelimitedFrom(java.io.InputStream input)
		      throws java.io.IOException {
		    // Reads one length-prefixed message, or null at end of stream.
		    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		  }
		  public static UserMomentInfo parseDelimitedFrom(
		      java.io.InputStream input,
		      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		      throws java.io.IOException {
		    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		  }
		  public static UserMomentInfo parseFrom(
		      com.google.protobuf.CodedInputStream input)
		      throws java.io.IOException {
		    return com.google.protobuf.GeneratedMessageLite.parseFrom(
		        DEFAULT_INSTANCE, input);
		  }
		  public static UserMomentInfo parseFrom(
		      com.google.protobuf.CodedInputStream input,
		      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
		      throws java.io.IOException {
		    return com.google.protobuf.GeneratedMessageLite.parseFrom(
		        DEFAULT_INSTANCE, input, extensionRegistry);
		  }

		  public static Builder newBuilder() {
		    // The cast narrows the library's builder type; the builder starts on the frozen
		    // default.
		    return (Builder) DEFAULT_INSTANCE.toBuilder();
		  }
		  public static Builder newBuilder(UserMomentInfo prototype) {
		    // Merges the prototype's clientTime and moments into a new builder.
		    return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		  }

		  /**
		   * Protobuf type {@code schema.UserMomentInfo}
		   */
		  public static final class Builder extends
		      com.google.protobuf.GeneratedMessageLite.Builder<
		        UserMomentInfo, Builder> implements
		      // @@protoc_insertion_point(builder_implements:schema.UserMomentInfo)
		      UserMomentInfoOrBuilder {
		    // Construct using Schema.UserMomentInfo.newBuilder()
		    private Builder() {
		      // Starts on the frozen default, so writes copy first.
		      super(DEFAULT_INSTANCE);
		    }


		    /**
		     *<pre>
		     *客户当前时间
		     *</pre>
		     *
		     * <code>int64 clientTime = 1;</code>
		     * @return The clientTime.
		     */
		    @java.lang.Override
		    public long getClientTime() {
		      // Reads the current instance directly.
		      return instance.getClientTime();
		    }
		    /**
		     *<pre>
		     *客户当前时间
		     *</pre>
		     *
		     * <code>int64 clientTime = 1;</code>
		     * @param value The clientTime to set.
		     * @return This builder for chaining.
		     */
		    public Builder setClientTime(long value) {
		      copyOnWrite();
		      // Copies before writing, then stores the time.
		      instance.setClientTime(value);
		      return this;
		    }
		    /**
		     *<pre>
		     *客户当前时间
		     *</pre>
		     *
		     * <code>int64 clientTime = 1;</code>
		     * @return This builder for chaining.
		     */
		    public Builder clearClientTime() {
		      copyOnWrite();
		      instance.clearClientTime();
		      return this;
		    }

		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    @java.lang.Override
		    public java.util.List<MomentInfo> getMomentInfoList() {
		      // Unmodifiable wrapper, so edits must use the builder methods.
		      return java.util.Collections.unmodifiableList(
		          instance.getMomentInfoList());
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    @java.lang.Override
		    public int getMomentInfoCount() {
		      return instance.getMomentInfoCount();
		    }/**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    @java.lang.Override
		    public MomentInfo getMomentInfo(int index) {
		      return instance.getMomentInfo(index);
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder setMomentInfo(
		        int index, MomentInfo value) {
		      copyOnWrite();
		      // Copies, then replaces the moment at index.
		      instance.setMomentInfo(index, value);
		      return this;
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder setMomentInfo(
		        int index, MomentInfo.Builder builderForValue) {
		      copyOnWrite();
		      instance.setMomentInfo(index, builderForValue);
		      return this;
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder addMomentInfo(MomentInfo value) {
		      copyOnWrite();
		      // Null throws in the private method after the copy.
		      instance.addMomentInfo(value);
		      return this;
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder addMomentInfo(
		        int index, MomentInfo value) {
		      copyOnWrite();
		      instance.addMomentInfo(index, value);
		      return this;
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder addMomentInfo(
		        MomentInfo.Builder builderForValue) {
		      copyOnWrite();
		      instance.addMomentInfo(builderForValue);
		      return this;
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder addMomentInfo(
		        int index, MomentInfo.Builder builderForValue) {
		      copyOnWrite();
		      instance.addMomentInfo(index, builderForValue);
		      return this;
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder addAllMomentInfo(
		        java.lang.Iterable<? extends MomentInfo> values) {
		      copyOnWrite();
		      // Copies once, then appends all values.
		      instance.addAllMomentInfo(values);
		      return this;
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder clearMomentInfo() {
		      copyOnWrite();
		      // Resets to the shared empty list after the copy.
		      instance.clearMomentInfo();
		      return this;
		    }
		    /**
		     *<pre>
		     *用户动态数据
		     *</pre>
		     *
		     * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		     */
		    public Builder removeMomentInfo(int index) {
		      copyOnWrite();
		      // Removes after the copy; an out-of-range index throws.
		      instance.removeMomentInfo(index);
		      return this;
		    }

		    // @@protoc_insertion_point(builder_scope:schema.UserMomentInfo)
		  }
		  /**
		   * Dispatch hook for creation, freezing, merging, stream reading and lookups.
		   */
		  @java.lang.Override
		  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
		  protected final java.lang.Object dynamicMethod(
		      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
		      java.lang.Object arg0, java.lang.Object arg1) {
		    switch (method) {
		      case NEW_MUTABLE_INSTANCE: {
		        return new UserMomentInfo();
		      }
		      case IS_INITIALIZED: {
		        // A non-null result marks the message as initialized.
		        return DEFAULT_INSTANCE;
		      }
		      case MAKE_IMMUTABLE: {
		        // Freezes the moment list of a built message.
		        momentInfo_.makeImmutable();
		        return null;
		      }
		      case NEW_BUILDER: {
		        return new Builder();
		      }
		      case VISIT: {
		        Visitor visitor = (Visitor) arg0;
		        UserMomentInfo other = (UserMomentInfo) arg1;
		        // Under a merge, a non-zero clientTime in other replaces this one.
		        clientTime_ = visitor.visitLong(
		            clientTime_ != 0L, clientTime_,
		            other.clientTime_ != 0L, other.clientTime_);
		        // Under a merge, other's moments are appended after this message's moments.
		        momentInfo_= visitor.visitList(
		            momentInfo_, other.momentInfo_);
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
		          // Reads tags until 0 or an end-group tag.
		          while (!done) {
		            int tag = input.readTag();
		            switch (tag) {
		              case 0:
		                done = true;
		                break;
		              case 8: {

		                // Tag 8 is field 1 as a varint.
		                clientTime_ = input.readInt64();
		                break;
		              }
		              // Tag 18 is field 2, length-delimited; each occurrence appends one
		              // MomentInfo, which may itself nest comments, files and a coordinate.
		              case 18: {
		                // The frozen empty list is copied before the first append.
		                if (!momentInfo_.isModifiable()) {
		                  momentInfo_ =
		                      com.google.protobuf.GeneratedMessageLite.mutableCopy(momentInfo_);
		                }
		                momentInfo_.add(
		                    input.readMessage(MomentInfo.parser(), extensionRegistry));
		                break;
		              }
		              default: {
		                // Unknown tags are skipped; an end-group tag ends the loop.
		                if (!input.skipField(tag)) {
		                  done = true;
		                }
		                break;
		              }
		            }
		          }
		        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
		          // Attaches the partial message to the exception.
		          throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
		        } catch (java.io.IOException e) {
		          // IO failures become InvalidProtocolBufferException with the same message.
		          throw new java.lang.RuntimeException(
		              new com.google.protobuf.InvalidProtocolBufferException(
		                  e.getMessage()).setUnfinishedMessage(this));
		        } finally {
		        }
		      }
		      case GET_DEFAULT_INSTANCE: {
		        return DEFAULT_INSTANCE;
		      }
		      case GET_PARSER: {
		        // Reads the volatile PARSER into a local once, so the fast path costs a single
		        // volatile read; inside the lock it reads again before creating one.
		        com.google.protobuf.Parser<UserMomentInfo> parser = PARSER;
		        if (parser == null) {
		          synchronized (UserMomentInfo.class) {
		            parser = PARSER;
		            if (parser == null) {
		              parser =
		                  new DefaultInstanceBasedParser<UserMomentInfo>(
		                      DEFAULT_INSTANCE);
		              // Publishes the new parser only after it is fully built.
		              PARSER = parser;
		            }
		          }
		        }
		        return parser;
		    }
		  }
		  // Thrown for unhandled MethodToInvoke values.
		  throw new UnsupportedOperationException();
		}


		// @@protoc_insertion_point(class_scope:schema.UserMomentInfo)
		private static final UserMomentInfo DEFAULT_INSTANCE;
		static {
			// Builds the default into a local, then assigns and freezes it during class
			// initialization.
			UserMomentInfo defaultInstance = new UserMomentInfo();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static UserMomentInfo getDefaultInstance() {
			// Shared frozen default with clientTime 0 and no moments.
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<UserMomentInfo> PARSER;

		public static com.google.protobuf.Parser<UserMomentInfo> parser() {
			// Lazily created parser via getParserForType.
			return DEFAULT_INSTANCE.getParserForType();
		}
	}


	/**
	 * Read-only view of a UserMomentInfo, shared with its Builder.
	 */
	public interface UserMomentInfoOrBuilder extends
		    // @@protoc_insertion_point(interface_extends:schema.UserMomentInfo)
		    com.google.protobuf.MessageLiteOrBuilder {

		  /**
		   *<pre>
		   *客户当前时间
		   *</pre>
		   *
		   * <code>int64 clientTime = 1;</code>
		   * @return The clientTime.
		   */
		  long getClientTime();

		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  java.util.List<MomentInfo> 
		      getMomentInfoList();
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  MomentInfo getMomentInfo(int index);
		  /**
		   *<pre>
		   *用户动态数据
		   *</pre>
		   *
		   * <code>repeated .schema.MomentInfo momentInfo = 2;</code>
		   */
		  int getMomentInfoCount();
		  }
}

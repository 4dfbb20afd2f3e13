package srv.download;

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
import java.util.Objects;

/**
 * Holder for the message types TaskInfo, Settings2 and AuthToken. It has no instances.
 */
public final class DownloadProto {

  private DownloadProto() 
  {
	  
  }
  /**
   * None of these messages declares extensions, so nothing is registered.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Message with name, size, path, count, ratio and key at field numbers 1, 2, 4, 5, 6 and 7.
   * Field 3 is never written.
   */
  public  static final class TaskInfo extends
      GeneratedMessageLite<
          TaskInfo, TaskInfo.Builder> implements TaskInfoOrBuilder {
    /**
     * Strings start as "" rather than null, so the isEmpty checks in writeTo, getSerializedSize
     * and VISIT cannot hit a null.
     */
    private TaskInfo() {
      name_ = "";
      path_ = "";
      key_ = "";
    }
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      // A new UTF-8 ByteString is encoded on every call.
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     */
    private void setName(
        String value) {
      // A null value throws NullPointerException. Use clearName to reset. An empty string is
      // accepted but equals the default and is not serialized.
      Objects.requireNonNull(value);
      
      name_ = value;
    }
    /**
     * <code>string name = 1;</code>
     */
    private void clearName() {
      
      // The default instance's name is always "", so this resets the field to empty.
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException before the field changes.
      checkByteStringIsUtf8(value);
      
      name_ = value.toStringUtf8();
    }

    public static final int SIZE_FIELD_NUMBER = 2;
    private int size_;
    /**
     * <code>int32 size = 2;</code>
     * @return The size.
     */
    @Override
    public int getSize() {
      return size_;
    }
    /**
     * <code>int32 size = 2;</code>
     * @param value The size to set.
     */
    private void setSize(int value) {
      
      size_ = value;
    }
    /**
     * <code>int32 size = 2;</code>
     */
    private void clearSize() {

      size_ = 0;
    }

    public static final int PATH_FIELD_NUMBER = 4;
    private String path_;
    /**
     * <code>string path = 4;</code>
     * @return The path.
     */
    @Override
    public String getPath() {
      return path_;
    }
    /**
     * <code>string path = 4;</code>
     * @return The bytes for path.
     */
    @Override
    public ByteString
        getPathBytes() {
      return ByteString.copyFromUtf8(path_);
    }
    /**
     * <code>string path = 4;</code>
     * @param value The path to set.
     */
    private void setPath(
        String value) {
      // A null value throws NullPointerException. Use clearPath to reset.
      Objects.requireNonNull(value);
      
      path_ = value;
    }
    /**
     * <code>string path = 4;</code>
     */
    private void clearPath() {
      
      path_ = getDefaultInstance().getPath();
    }
    /**
     * <code>string path = 4;</code>
     * @param value The bytes for path to set.
     */
    private void setPathBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException before the field changes.
      checkByteStringIsUtf8(value);
      
      path_ = value.toStringUtf8();
    }

    public static final int COUNT_FIELD_NUMBER = 5;
    private int count_;
    /**
     * <code>int32 count = 5;</code>
     * @return The count.
     */
    @Override
    public int getCount() {
      return count_;
    }
    /**
     * <code>int32 count = 5;</code>
     * @param value The count to set.
     */
    private void setCount(int value) {
      
      count_ = value;
    }
    /**
     * <code>int32 count = 5;</code>
     */
    private void clearCount() {

      count_ = 0;
    }

    public static final int RATIO_FIELD_NUMBER = 6;
    private float ratio_;
    /**
     * <code>float ratio = 6;</code>
     * @return The ratio.
     */
    @Override
    public float getRatio() {
      return ratio_;
    }
    /**
     * <code>float ratio = 6;</code>
     * @param value The ratio to set.
     */
    private void setRatio(float value) {
      
      ratio_ = value;
    }
    /**
     * <code>float ratio = 6;</code>
     */
    private void clearRatio() {

      ratio_ = 0F;
    }

    public static final int KEY_FIELD_NUMBER = 7;
    private String key_;
    /**
     * <code>string key = 7;</code>
     * @return The key.
     */
    @Override
    public String getKey() {
      return key_;
    }
    /**
     * <code>string key = 7;</code>
     * @return The bytes for key.
     */
    @Override
    public ByteString
        getKeyBytes() {
      return ByteString.copyFromUtf8(key_);
    }
    /**
     * <code>string key = 7;</code>
     * @param value The key to set.
     */
    private void setKey(
        String value) {
      // A null value throws NullPointerException. Use clearKey to reset.
      Objects.requireNonNull(value);
      
      key_ = value;
    }
    /**
     * <code>string key = 7;</code>
     */
    private void clearKey() {
      
      key_ = getDefaultInstance().getKey();
    }
    /**
     * <code>string key = 7;</code>
     * @param value The bytes for key to set.
     */
    private void setKeyBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException before the field changes.
      checkByteStringIsUtf8(value);
      
      key_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Fields equal to their defaults (empty string, 0, 0.0F) are left out, and the rest are
      // written in ascending field number. A reader therefore cannot tell an unset field from one
      // set to its default.
      if (!name_.isEmpty()) {
        output.writeString(1, getName());
      }
      if (size_ != 0) {
        // A negative int32 is sign-extended to a 10-byte varint. For example, size -1 costs 1 tag
        // byte plus 10 bytes.
        output.writeInt32(2, size_);
      }
      if (!path_.isEmpty()) {
        output.writeString(4, getPath());
      }
      if (count_ != 0) {
        output.writeInt32(5, count_);
      }
      // -0.0F == 0.0F in Java, so negative zero is not written and reads back as +0.0F. NaN
      // compares unequal to zero, so NaN is written.
      if (ratio_ != 0.0F) {
        output.writeFloat(6, ratio_);
      }
      if (!key_.isEmpty()) {
        output.writeString(7, getKey());
      }
    }

    @Override
    public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, and -1 means not yet computed. The setters
      // in this class do not reset the cache.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!name_.isEmpty()) {
        // String size is tag plus length varint plus UTF-8 bytes. For example, name "abc" gives 1
        // + 1 + 3 = 5 bytes.
        size += CodedOutputStream.computeStringSize(1, getName());
      }
      if (size_ != 0) {
        // Varint size grows with the value. For example, size 300 gives 1 tag byte plus 2 value
        // bytes = 3.
        size += CodedOutputStream.computeInt32Size(2, size_);
      }
      if (!path_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(4, getPath());
      }
      if (count_ != 0) {
        size += CodedOutputStream.computeInt32Size(5, count_);
      }
      if (ratio_ != 0.0F) {
        // A float always takes 1 tag byte plus 4 value bytes = 5.
        size += CodedOutputStream.computeFloatSize(6, ratio_);
      }
      if (!key_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(7, getKey());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * The whole input must form one message. Malformed bytes throw InvalidProtocolBufferException.
     */
    public static TaskInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TaskInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TaskInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static TaskInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TaskInfo parseFrom(InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TaskInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * A varint length prefix is read first, and only that many bytes are parsed. The protobuf
     * runtime returns null when the stream is already at its end.
     */
    public static TaskInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TaskInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TaskInfo parseFrom(CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static TaskInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // The builder starts from the immutable default instance. Its first change copies it.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TaskInfo prototype) {
      // The prototype is merged into a fresh builder. Its default-valued fields add nothing, so
      // the result equals the prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable builder. All getters read through to the instance it is currently building.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          TaskInfo, Builder> implements
        TaskInfoOrBuilder {
      // Construct using DownloadProto.TaskInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string name = 1;</code>
       * @return The name.
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * <code>string name = 1;</code>
       * @return The bytes for name.
       */
      @Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 1;</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          String value) {
        // copyOnWrite runs before every change, so an instance already handed out, or the shared
        // default, is not modified by this builder.
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 1;</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>int32 size = 2;</code>
       * @return The size.
       */
      @Override
      public int getSize() {
        return instance.getSize();
      }
      /**
       * <code>int32 size = 2;</code>
       * @param value The size to set.
       * @return This builder for chaining.
       */
      public Builder setSize(int value) {
        copyOnWrite();
        instance.setSize(value);
        return this;
      }
      /**
       * <code>int32 size = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearSize() {
        copyOnWrite();
        instance.clearSize();
        return this;
      }

      /**
       * <code>string path = 4;</code>
       * @return The path.
       */
      @Override
      public String getPath() {
        return instance.getPath();
      }
      /**
       * <code>string path = 4;</code>
       * @return The bytes for path.
       */
      @Override
      public ByteString
          getPathBytes() {
        return instance.getPathBytes();
      }
      /**
       * <code>string path = 4;</code>
       * @param value The path to set.
       * @return This builder for chaining.
       */
      public Builder setPath(
          String value) {
        copyOnWrite();
        instance.setPath(value);
        return this;
      }
      /**
       * <code>string path = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPath() {
        copyOnWrite();
        instance.clearPath();
        return this;
      }
      /**
       * <code>string path = 4;</code>
       * @param value The bytes for path to set.
       * @return This builder for chaining.
       */
      public Builder setPathBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPathBytes(value);
        return this;
      }

      /**
       * <code>int32 count = 5;</code>
       * @return The count.
       */
      @Override
      public int getCount() {
        return instance.getCount();
      }
      /**
       * <code>int32 count = 5;</code>
       * @param value The count to set.
       * @return This builder for chaining.
       */
      public Builder setCount(int value) {
        copyOnWrite();
        instance.setCount(value);
        return this;
      }
      /**
       * <code>int32 count = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearCount() {
        copyOnWrite();
        instance.clearCount();
        return this;
      }

      /**
       * <code>float ratio = 6;</code>
       * @return The ratio.
       */
      @Override
      public float getRatio() {
        return instance.getRatio();
      }
      /**
       * <code>float ratio = 6;</code>
       * @param value The ratio to set.
       * @return This builder for chaining.
       */
      public Builder setRatio(float value) {
        copyOnWrite();
        instance.setRatio(value);
        return this;
      }
      /**
       * <code>float ratio = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearRatio() {
        copyOnWrite();
        instance.clearRatio();
        return this;
      }

      /**
       * <code>string key = 7;</code>
       * @return The key.
       */
      @Override
      public String getKey() {
        return instance.getKey();
      }
      /**
       * <code>string key = 7;</code>
       * @return The bytes for key.
       */
      @Override
      public ByteString
          getKeyBytes() {
        return instance.getKeyBytes();
      }
      /**
       * <code>string key = 7;</code>
       * @param value The key to set.
       * @return This builder for chaining.
       */
      public Builder setKey(
          String value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <code>string key = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }
      /**
       * <code>string key = 7;</code>
       * @param value The bytes for key to set.
       * @return This builder for chaining.
       */
      public Builder setKeyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setKeyBytes(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Single entry point through which the protobuf runtime creates instances, builders and the
      // parser, merges, and reads from a stream. Any method not listed throws
      // UnsupportedOperationException.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TaskInfo();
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
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          TaskInfo other = (TaskInfo) arg1;
          // Each visit pairs a presence flag with a value. When merging, a non-default value from
          // other replaces ours, and an empty string or zero in other leaves our field unchanged.
          // A merge can therefore never clear a field.
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          size_ = visitor.visitInt(size_ != 0, size_, other.size_ != 0, other.size_);
          path_ = visitor.visitString(!path_.isEmpty(), path_, !other.path_.isEmpty(), other.path_);
          count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
          ratio_ = visitor.visitFloat(ratio_ != 0.0F, ratio_, other.ratio_ != 0.0F, other.ratio_);
          key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          // Tag 0 ends the input; unknown fields are skipped until skipField reports the end.
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                // readStringRequireUtf8 rejects bytes that are not valid UTF-8 by throwing
                // InvalidProtocolBufferException.
                name_ = input.readStringRequireUtf8();
              } else if (tag == 16) {
                // Tag 16 is field 2 as a varint: (2 << 3) | 0 = 16.
                size_ = input.readInt32();
              } else if (tag == 34) {
                // Tag 34 is field 4, length-delimited: (4 << 3) | 2 = 34. Field 3 has no case, so
                // a field 3 in the input is skipped like any unknown field.
                path_ = input.readStringRequireUtf8();
              } else if (tag == 40) {
                // Tag 40 is field 5 as a varint: (5 << 3) | 0 = 40.
                count_ = input.readInt32();
              } else if (tag == 53) {
                // Tag 53 is field 6 with wire type 5, a fixed 32-bit value: (6 << 3) | 5 = 53.
                ratio_ = input.readFloat();
              } else if (tag == 58) {
                // Tag 58 is field 7, length-delimited: (7 << 3) | 2 = 58.
                key_ = input.readStringRequireUtf8();
              } else if (!input.skipField(tag)) {
                // skipField returns false only for an end-group tag, which ends this message's
                // fields.
                done = true;
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so the parse error is wrapped.
              // setUnfinishedMessage attaches this instance with whatever fields were read before
              // the failure.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              // A plain I/O failure keeps only its message text, becomes an
              // InvalidProtocolBufferException and is wrapped the same way.
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          // Double-checked locking. PARSER is volatile, so a thread that sees it non-null also
          // sees a fully built parser. Only one parser is ever stored.
          Parser<TaskInfo> parser = PARSER;
          if (parser == null) {
            synchronized (TaskInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TaskInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE break out of the switch.
      return DEFAULT_INSTANCE;
    }


    /**
     * The shared default instance is made immutable once, when the class is initialized.
     * clearName, clearPath and clearKey read their empty values from it.
     */
    private static final TaskInfo DEFAULT_INSTANCE = new TaskInfo();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static TaskInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TaskInfo> PARSER;

    public static Parser<TaskInfo> parser() {
      // Goes through getParserForType, which reaches GET_PARSER in dynamicMethod and returns the
      // single lazily built parser.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by TaskInfo and its builder.
   */
  public interface TaskInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    String getName();
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    ByteString
        getNameBytes();

    /**
     * <code>int32 size = 2;</code>
     * @return The size.
     */
    int getSize();

    /**
     * <code>string path = 4;</code>
     * @return The path.
     */
    String getPath();
    /**
     * <code>string path = 4;</code>
     * @return The bytes for path.
     */
    ByteString
        getPathBytes();

    /**
     * <code>int32 count = 5;</code>
     * @return The count.
     */
    int getCount();

    /**
     * <code>float ratio = 6;</code>
     * @return The ratio.
     */
    float getRatio();

    /**
     * <code>string key = 7;</code>
     * @return The key.
     */
    String getKey();
    /**
     * <code>string key = 7;</code>
     * @return The bytes for key.
     */
    ByteString
        getKeyBytes();
  }

  /**
   * Message with a name at field 1 and an enabled flag at field 2.
   */
  public  static final class Settings2 extends
      GeneratedMessageLite<
          Settings2, Settings2.Builder> implements SettingsOrBuilder {
    private Settings2() {
      name_ = "";
    }
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      return ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     */
    private void setName(
        String value) {
      // A null value throws NullPointerException. Use clearName to reset.
      Objects.requireNonNull(value);
      
      name_ = value;
    }
    /**
     * <code>string name = 1;</code>
     */
    private void clearName() {
      
      name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException before the field changes.
      checkByteStringIsUtf8(value);
      
      name_ = value.toStringUtf8();
    }

    public static final int ENABLED_FIELD_NUMBER = 2;
    private boolean enabled_;
    /**
     * <code>bool enabled = 2;</code>
     * @return The enabled.
     */
    @Override
    public boolean getEnabled() {
      return enabled_;
    }
    /**
     * <code>bool enabled = 2;</code>
     * @param value The enabled to set.
     */
    private void setEnabled(boolean value) {
      
      enabled_ = value;
    }
    /**
     * <code>bool enabled = 2;</code>
     */
    private void clearEnabled() {

      enabled_ = false;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!name_.isEmpty()) {
        output.writeString(1, getName());
      }
      if (enabled_) {
        // Only true is written. false is the default and is left out.
        output.writeBool(2, enabled_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!name_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getName());
      }
      if (enabled_) {
        // A bool that is written is always true and costs 1 tag byte plus 1 value byte = 2.
        size += CodedOutputStream.computeBoolSize(2, enabled_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Settings2 parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Settings2 parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Settings2 parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Settings2 parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Settings2 parseFrom(InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Settings2 parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Settings2 parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Settings2 parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Settings2 parseFrom(CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Settings2 parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Settings2 prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Settings2, Builder> implements
        SettingsOrBuilder {
      // Construct using DownloadProto.Settings2.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string name = 1;</code>
       * @return The name.
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * <code>string name = 1;</code>
       * @return The bytes for name.
       */
      @Override
      public ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <code>string name = 1;</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          String value) {
        // copyOnWrite runs before each change, so the shared default is not modified.
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <code>string name = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <code>string name = 1;</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <code>bool enabled = 2;</code>
       * @return The enabled.
       */
      @Override
      public boolean getEnabled() {
        return instance.getEnabled();
      }
      /**
       * <code>bool enabled = 2;</code>
       * @param value The enabled to set.
       * @return This builder for chaining.
       */
      public Builder setEnabled(boolean value) {
        copyOnWrite();
        instance.setEnabled(value);
        return this;
      }
      /**
       * <code>bool enabled = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearEnabled() {
        copyOnWrite();
        instance.clearEnabled();
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Settings2();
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
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Settings2 other = (Settings2) arg1;
          name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
          // Here the value itself is the presence flag. When merging, true from other sets
          // enabled_, and false from other never resets true.
          enabled_ = visitor.visitBoolean(enabled_, enabled_, other.enabled_, other.enabled_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          // Tag 0 ends the input; unknown fields are skipped until skipField reports the end.
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                // Tag 10 is field 1, length-delimited: (1 << 3) | 2.
                name_ = input.readStringRequireUtf8();
              } else if (tag == 16) {
                // Tag 16 is field 2 as a varint: (2 << 3) | 0. Any nonzero varint reads as true.
                enabled_ = input.readBool();
              } else if (!input.skipField(tag)) {
                done = true;
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          Parser<Settings2> parser = PARSER;
          if (parser == null) {
            synchronized (Settings2.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Settings2>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    private static final Settings2 DEFAULT_INSTANCE = new Settings2();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Settings2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Settings2> PARSER;

    public static Parser<Settings2> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by Settings2 and its builder.
   */
  public interface SettingsOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    String getName();
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    ByteString
        getNameBytes();

    /**
     * <code>bool enabled = 2;</code>
     * @return The enabled.
     */
    boolean getEnabled();
  }

  /**
   * Message with a single token string at field 1.
   */
  public  static final class AuthToken extends
      GeneratedMessageLite<
          AuthToken, AuthToken.Builder> implements AuthTokenOrBuilder {
    private AuthToken() {
      token_ = "";
    }
    public static final int TOKEN_FIELD_NUMBER = 1;
    private String token_;
    /**
     * <code>string token = 1;</code>
     * @return The token.
     */
    @Override
    public String getToken() {
      return token_;
    }
    /**
     * <code>string token = 1;</code>
     * @return The bytes for token.
     */
    @Override
    public ByteString
        getTokenBytes() {
      return ByteString.copyFromUtf8(token_);
    }
    /**
     * <code>string token = 1;</code>
     * @param value The token to set.
     */
    private void setToken(
        String value) {
      // A null value throws NullPointerException. Use clearToken to reset.
      Objects.requireNonNull(value);
      
      token_ = value;
    }
    /**
     * <code>string token = 1;</code>
     */
    private void clearToken() {
      
      token_ = getDefaultInstance().getToken();
    }
    /**
     * <code>string token = 1;</code>
     * @param value The bytes for token to set.
     */
    private void setTokenBytes(
        ByteString value) {
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws IllegalArgumentException before the field changes.
      checkByteStringIsUtf8(value);
      
      token_ = value.toStringUtf8();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // An empty token is left out and reads back as "".
      if (!token_.isEmpty()) {
        output.writeString(1, getToken());
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if (!token_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(1, getToken());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static AuthToken parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AuthToken parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AuthToken parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static AuthToken parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AuthToken parseFrom(InputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AuthToken parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AuthToken parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AuthToken parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AuthToken parseFrom(CodedInputStream input)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static AuthToken parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AuthToken prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AuthToken, Builder> implements
        AuthTokenOrBuilder {
      // Construct using DownloadProto.AuthToken.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string token = 1;</code>
       * @return The token.
       */
      @Override
      public String getToken() {
        return instance.getToken();
      }
      /**
       * <code>string token = 1;</code>
       * @return The bytes for token.
       */
      @Override
      public ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * <code>string token = 1;</code>
       * @param value The token to set.
       * @return This builder for chaining.
       */
      public Builder setToken(
          String value) {
        // copyOnWrite runs before each change, so the shared default is not modified.
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      /**
       * <code>string token = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      /**
       * <code>string token = 1;</code>
       * @param value The bytes for token to set.
       * @return This builder for chaining.
       */
      public Builder setTokenBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AuthToken();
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
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          AuthToken other = (AuthToken) arg1;
          token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          // Tag 0 ends the input; unknown fields are skipped until skipField reports the end.
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else if (tag == 10) {
                // Tag 10 is field 1, length-delimited: (1 << 3) | 2. Every other tag is skipped.
                token_ = input.readStringRequireUtf8();
              } else if (!input.skipField(tag)) {
                done = true;
              }
            } catch (InvalidProtocolBufferException e) {
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            }
          }
          break;
        }
        case GET_DEFAULT_INSTANCE: {
          break;
        }
        case GET_PARSER: {
          Parser<AuthToken> parser = PARSER;
          if (parser == null) {
            synchronized (AuthToken.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AuthToken>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return DEFAULT_INSTANCE;
    }


    private static final AuthToken DEFAULT_INSTANCE = new AuthToken();
    static {
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static AuthToken getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AuthToken> PARSER;

    public static Parser<AuthToken> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by AuthToken and its builder.
   */
  public interface AuthTokenOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string token = 1;</code>
     * @return The token.
     */
    String getToken();
    /**
     * <code>string token = 1;</code>
     * @return The bytes for token.
     */
    ByteString
        getTokenBytes();
  }


}

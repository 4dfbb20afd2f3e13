package srv.schema;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Holder for the message types of the schema package.
 */
public final class Schema {

	/**
	 * Read-only accessors for a moment. hasCoordinate tells an unset coordinate apart from one
	 * whose fields are all defaults.
	 */
	public interface MomentInfoOrBuilder extends MessageLiteOrBuilder {

		  String getAuthLabel();

		  ByteString getAuthLabelBytes();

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

		  ByteString getStateBytes();

		  String getStateList();

		  ByteString getStateListBytes();

		  String getText();

		  ByteString getTextBytes();

		  int getTextTp();

		  int getUid();

		  long getUpdateTime();

		  long getXyzMid();

		  boolean hasCoordinate();
		  }

	/**
	 * One user's moment data. It holds the client's current time (field 1) and a repeated list of
	 * MomentInfo (field 2).
	 */
	public static final class UserMomentInfo extends com.google.protobuf.GeneratedMessageLite<
		    UserMomentInfo, UserMomentInfo.Builder> implements Schema.UserMomentInfoOrBuilder {
		  private UserMomentInfo() {
		    momentInfo_ = emptyProtobufList();
		  }
		  private int bitField0_;
		  public static final int CLIENTTIME_FIELD_NUMBER = 1;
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
		    
		    clientTime_ = 0L;
		  }

		  public static final int MOMENTINFO_FIELD_NUMBER = 2;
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
		    // The internal list is returned directly. After MAKE_IMMUTABLE it cannot be modified.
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
		    // An index outside 0..count-1 throws IndexOutOfBoundsException.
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
		    // The list starts out as, and after a clear becomes, a shared unmodifiable list. Any
		    // mutation needs a private copy first.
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
		    // Null entries are rejected before the list is touched.
		    if (value == null) {
		      throw new NullPointerException();
		    }
		    ensureMomentInfoIsMutable();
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
		    // A null value throws before the list is copied or changed.
		    if (value == null) {
		      throw new NullPointerException();
		    }
		    ensureMomentInfoIsMutable();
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
		    // Inserting shifts the entry at index and all later ones up by one.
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
		    // The target must be mutable before the elements are appended.
		    ensureMomentInfoIsMutable();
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
		    // The field is pointed at the shared empty list instead of clearing in place, so no
		    // other holder of the old list sees a change.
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
		    // Later entries shift down by one. An index outside 0..count-1 throws.
		    momentInfo_.remove(index);
		  }

		  @java.lang.Override
		  public void writeTo(com.google.protobuf.CodedOutputStream output)
		                      throws java.io.IOException {
		    // A zero clientTime is not written at all. getSerializedSize must skip exactly the
		    // same fields, or the computed size and the bytes written disagree.
		    if (clientTime_ != 0L) {
		      output.writeInt64(1, clientTime_);
		    }
		    for (int i = 0; i < momentInfo_.size(); i++) {
		      output.writeMessage(2, momentInfo_.get(i));
		    }
		  }

		  @java.lang.Override
		  public int getSerializedSize() {
		    int size = memoizedSerializedSize;
		    // -1 means not yet computed. The private setters never reset this cache, so it holds
		    // only once the instance no longer changes.
		    if (size != -1) return size;

		    size = 0;
		    // The same zero check as writeTo applies here, so both stay in step.
		    if (clientTime_ != 0L) {
		      size += com.google.protobuf.CodedOutputStream
		        .computeInt64Size(1, clientTime_);
		    }
		    for (int i = 0; i < momentInfo_.size(); i++) {
		      size += com.google.protobuf.CodedOutputStream
		        .computeMessageSize(2, momentInfo_.get(i));
		    }
		    // The size is cached so repeated calls, for example when writing nested messages, skip
		    // the recount.
		    memoizedSerializedSize = size;
		    return size;
		  }

		  public static UserMomentInfo parseFrom(
		      com.google.protobuf.ByteString data)
		      throws com.google.protobuf.InvalidProtocolBufferException {
		    // Malformed bytes throw InvalidProtocolBufferException instead of returning a partial
		    // message.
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
		    // The message is preceded by a varint length. The parser returns null if the stream is
		    // already at its end.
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
		    // Each builder starts from the frozen default and copies it on its first change.
		    return (Builder) DEFAULT_INSTANCE.toBuilder();
		  }
		  public static Builder newBuilder(UserMomentInfo prototype) {
		    // The builder starts from the default and then takes the fields of prototype.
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
		      // The builder wraps a copy made from the default instance, which is never changed
		      // itself.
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
		      // copyOnWrite runs before every change, so a message already returned by build() is
		      // never altered.
		      copyOnWrite();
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
		      // This is a read-only view, so callers cannot change the list without going through
		      // copyOnWrite.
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
		      instance.removeMomentInfo(index);
		      return this;
		    }

		    // @@protoc_insertion_point(builder_scope:schema.UserMomentInfo)
		  }
		  @java.lang.Override
		  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
		  protected final java.lang.Object dynamicMethod(
		      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
		      java.lang.Object arg0, java.lang.Object arg1) {
		    switch (method) {
		      case NEW_MUTABLE_INSTANCE: {
		        // A new instance starts with clientTime 0 and the shared empty list.
		        return new UserMomentInfo();
		      }
		      case IS_INITIALIZED: {
		        return DEFAULT_INSTANCE;
		      }
		      case MAKE_IMMUTABLE: {
		        // Only the list needs freezing, since clientTime is a primitive.
		        momentInfo_.makeImmutable();
		        return null;
		      }
		      case NEW_BUILDER: {
		        return new Builder();
		      }
		      case VISIT: {
		        Visitor visitor = (Visitor) arg0;
		        UserMomentInfo other = (UserMomentInfo) arg1;
		        // Zero counts as absent. When merging, a zero in the other message leaves this
		        // clientTime unchanged.
		        clientTime_ = visitor.visitLong(
		            clientTime_ != 0L, clientTime_,
		            other.clientTime_ != 0L, other.clientTime_);
		        momentInfo_= visitor.visitList(
		            momentInfo_, other.momentInfo_);
		        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
		            .INSTANCE) {
		          // Presence bits are combined only for a merge, not for other visitors.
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
		            // Each tag packs the field number and wire type as (number << 3) | type. Field
		            // 1 as a varint gives 1 << 3 | 0 = 8, field 2 as length-delimited gives 2 << 3
		            // | 2 = 18, and 0 means the input has ended.
		            int tag = input.readTag();
		            switch (tag) {
		              case 0:
		                done = true;
		                break;
		              case 8: {

		                // A later occurrence of field 1 overwrites an earlier one.
		                clientTime_ = input.readInt64();
		                break;
		              }
		              case 18: {
		                // The list may still be the shared immutable empty list, so copy it before
		                // the first add.
		                if (!momentInfo_.isModifiable()) {
		                  momentInfo_ =
		                      com.google.protobuf.GeneratedMessageLite.mutableCopy(momentInfo_);
		                }
		                // Each occurrence of field 2 appends one entry in stream order.
		                momentInfo_.add(
		                    input.readMessage(MomentInfo.parser(), extensionRegistry));
		                break;
		              }
		              default: {
		                // Unknown fields are skipped and not kept. A false return stops the loop,
		                // so the fields read up to that point remain.
		                if (!input.skipField(tag)) {
		                  done = true;
		                }
		                break;
		              }
		            }
		          }
		        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
		          // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped.
		          // The partly filled message is attached to it.
		          throw new java.lang.RuntimeException(e.setUnfinishedMessage(this));
		        } catch (java.io.IOException e) {
		          // Other I/O failures are turned into a protocol error, so callers see one kind
		          // of exception.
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
		        com.google.protobuf.Parser<UserMomentInfo> parser = PARSER;
		        // Double-checked locking on the volatile PARSER creates the parser once, even
		        // under concurrent first calls.
		        if (parser == null) {
		          synchronized (UserMomentInfo.class) {
		            parser = PARSER;
		            if (parser == null) {
		              parser =
		                  new DefaultInstanceBasedParser<UserMomentInfo>(
		                      DEFAULT_INSTANCE);
		              PARSER = parser;
		            }
		          }
		        }
		        return parser;
		    }
		  }
		  // Any method kind not handled above is rejected.
		  throw new UnsupportedOperationException();
		}


		// @@protoc_insertion_point(class_scope:schema.UserMomentInfo)
		private static final UserMomentInfo DEFAULT_INSTANCE;
		static {
			UserMomentInfo defaultInstance = new UserMomentInfo();
			DEFAULT_INSTANCE = defaultInstance;
			// The default instance is shared by every caller and by newBuilder, so it is frozen
			// here.
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static UserMomentInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<UserMomentInfo> PARSER;

		public static com.google.protobuf.Parser<UserMomentInfo> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}


	/**
	 * Read accessors shared by UserMomentInfo and its Builder.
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

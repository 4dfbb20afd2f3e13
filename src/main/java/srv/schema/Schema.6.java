package srv.schema;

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
 * Groups the message and accessor types of this schema.
 */
public final class Schema {


	/**
	 * Read side of a MomentFile message. Every string field has a ByteString twin giving its raw
	 * UTF-8 bytes.
	 */
	public interface MomentFileOrBuilder extends MessageLiteOrBuilder {
		long getId();
		long getMid();
		int getUid();
		long getFileSize();
		int getPicWidth();
		int getPicHeight();
		long getCreateTime();
		String getVideoDuration();
		ByteString getVideoDurationBytes();
		String getFileKey();
		ByteString getFileKeyBytes();
		String getThumbnailKey();
		ByteString getThumbnailKeyBytes();
		long getThumbnailSize();
		String getFileKeyHash();
		ByteString getFileKeyHashBytes();
		String getThumbKeyHash();
		ByteString getThumbKeyHashBytes();
		String getFileName();
		ByteString getFileNameBytes();
		long getThCreateTime();
		String getRegion();
		ByteString getRegionBytes();
		int getType();
		int getIndex();

	}

	/**
	 * Read side of a CommentInfo message, with the same String and ByteString pairing for content
	 * and samples.
	 */
	public interface CommentInfoOrBuilder extends MessageLiteOrBuilder{
		long getMid();
		long getAid();
		int getUid();
		int getToUid();
		long getMuid();
		int getCommentType();
		String getContent();
		long getCreateTime();
		String getSamples();
		boolean getIsPull();
		int getOperation();
		ByteString getContentBytes();
		ByteString getSamplesBytes();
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
		 * Starts with the shared empty list; the first change makes a private copy.
		 */
		private MomentFileList() {
			momentFile_ = emptyProtobufList();
		}
		public static final int MOMENTFILE_FIELD_NUMBER = 1;
		private Internal.ProtobufList<MomentFile> momentFile_;
		/**
		 * <code>repeated .MomentFile momentFile = 1;</code>
		 */
		public List<MomentFile> getMomentFileList() {
			// Returns the backing list itself; on a built message it is immutable.
			return momentFile_;
		}
		public List<? extends MomentFileOrBuilder>
		getMomentFileOrBuilderList() {
			return momentFile_;
		}
		public int getMomentFileCount() {
			return momentFile_.size();
		}
		public MomentFile getMomentFile(int index) {
			return momentFile_.get(index);
		}
		public MomentFileOrBuilder getMomentFileOrBuilder(
				int index) {
			return momentFile_.get(index);
		}
		/**
		 * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE; it is copied
		 * before the first change so those are never altered.
		 */
		private void ensureMomentFileIsMutable() {
			if (!momentFile_.isModifiable()) {
				momentFile_ =
						GeneratedMessageLite.mutableCopy(momentFile_);
			}
		}
		private void setMomentFile(
				int index, MomentFile value) {
			// Null is rejected before the list is copied or touched. An index outside 0..size-1
			// fails in the list with IndexOutOfBoundsException.
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMomentFileIsMutable();
			momentFile_.set(index, value);
		}
		private void setMomentFile(
				int index, MomentFile.Builder builderForValue) {
			// The value is built at call time; later changes to that builder do not reach this
			// list.
			ensureMomentFileIsMutable();
			momentFile_.set(index, builderForValue.build());
		}
		private void addMomentFile(MomentFile value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMomentFileIsMutable();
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
			com.google.protobuf.AbstractMessageLite.addAll(
					values, momentFile_);
		}
		private void clearMomentFile() {
			// Replaces the list instead of clearing it, so a list already returned by
			// getMomentFileList keeps its contents.
			momentFile_ = emptyProtobufList();
		}
		private void removeMomentFile(int index) {
			ensureMomentFileIsMutable();
			momentFile_.remove(index);
		}
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Entries are written in list order; an empty list writes nothing and its size is 0.
			for (int i = 0; i < momentFile_.size(); i++) {
				output.writeMessage(1, momentFile_.get(i));
			}
		}
		public int getSerializedSize() {
			// -1 means not yet computed. Caching holds because a built message's list is
			// immutable; builders change a fresh copy through copyOnWrite.
			int size = memoizedSerializedSize;
			if (size != -1) return size;
			size = 0;
			for (int i = 0; i < momentFile_.size(); i++) {
				// Each entry costs one tag byte, a varint length and the body: a 20-byte body adds
				// 1 + 1 + 20 = 22, a 200-byte body adds 1 + 2 + 200 = 203.
				size += CodedOutputStream
						.computeMessageSize(1, momentFile_.get(i));
			}
			memoizedSerializedSize = size;
			return size;
		}
		public static MomentFileList parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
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
		/**
		 * Reads a varint length prefix first; returns null when the stream is already at its end.
		 */
		public static MomentFileList parseDelimitedFrom(InputStream input)
				throws IOException {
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
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(MomentFileList prototype) {
			// Starts from the empty default and merges, so the result holds the prototype's
			// entries in the same order.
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
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>repeated .MomentFile momentFile = 1;</code>
			 */
			public List<MomentFile> getMomentFileList() {
				// Wrapped because the builder's working instance may hold a modifiable list.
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
				// Copies the working instance first so messages already built from this builder
				// stay unchanged.
				copyOnWrite();
				instance.setMomentFile(index, value);
				return this;
			}
			public Builder setMomentFile(
					int index, MomentFile.Builder builderForValue) {
				copyOnWrite();
				instance.setMomentFile(index, builderForValue);
				return this;
			}
			public Builder addMomentFile(MomentFile value) {
				copyOnWrite();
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
				instance.addAllMomentFile(values);
				return this;
			}
			public Builder clearMomentFile() {
				copyOnWrite();
				instance.clearMomentFile();
				return this;
			}
			public Builder removeMomentFile(int index) {
				copyOnWrite();
				instance.removeMomentFile(index);
				return this;
			}

			// @@protoc_insertion_point(builder_scope:MomentFileList)
		}
		@Override
		@SuppressWarnings({"unchecked", "fallthrough"})
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new MomentFileList();
				}
				// A non-null result reports the message as initialized; it has no required fields
				// to check.
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					momentFile_.makeImmutable();
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					MomentFileList other = (MomentFileList) arg1;
					// With the merge visitor, the other message's entries are appended after this
					// one's.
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
					boolean done = false;
					while (!done) {
						try {
							int tag = input.readTag();
							switch (tag) {
								// readTag returns 0 at the end of input, which ends the loop
								// normally.
								case 0:
									done = true;
									break;
								default: {
									// Any other field is skipped and not stored, so it is lost on
									// a later writeTo. skipField returns false on an end-group
									// tag, which also ends this message.
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								// Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3)
								// | 2 = 10. Each occurrence appends one MomentFile, so entries
								// keep their wire order and duplicates are kept.
								case 10: {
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
							// Parse errors leave the loop as unchecked exceptions carrying this
							// partly filled message; plain I/O errors are first turned into
							// InvalidProtocolBufferException.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							throw new RuntimeException(
									new InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						} finally {
						}
					}
				}
				// MERGE_FROM_STREAM has no return of its own and falls through to here once the
				// loop ends, hence the "fallthrough" suppression.
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Double-checked creation; PARSER is volatile so a thread that sees it
					// non-null sees a fully built parser.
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
			throw new UnsupportedOperationException();
		}


		// @@protoc_insertion_point(class_scope:MomentFileList)
		private static final MomentFileList DEFAULT_INSTANCE;
		static {
			// Frozen at class load so the shared default and its empty list can be handed out
			// without copying.
			DEFAULT_INSTANCE = new MomentFileList();
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static MomentFileList getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<MomentFileList> PARSER;

		public static Parser<MomentFileList> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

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

			comment_ = emptyProtobufList();
		}

		public static final int COMMENT_FIELD_NUMBER = 1;
		private Internal.ProtobufList<CommentInfo> comment_;
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		public List<CommentInfo> getCommentList() {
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
			return comment_.size();
		}
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		public CommentInfo getComment(int index) {
			return comment_.get(index);
		}
		/**
		 * <code>repeated .CommentInfo comment = 1;</code>
		 */
		public CommentInfoOrBuilder getCommentOrBuilder(
				int index) {
			return comment_.get(index);
		}
		/**
		 * Copies a shared or frozen list before the first change.
		 */
		private void ensureCommentIsMutable() {
			if (!comment_.isModifiable()) {
				comment_ =
						GeneratedMessageLite.mutableCopy(comment_);
			}
		}
		private void setComment(
				int index, CommentInfo value) {
			// Null is rejected before the list is touched; a bad index fails in the list.
			if (value == null) {
				throw new NullPointerException();
			}
			ensureCommentIsMutable();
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
			comment_.add(value);
		}
		private void addComment(
				int index, CommentInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureCommentIsMutable();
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
			com.google.protobuf.AbstractMessageLite.addAll(
					values, comment_);
		}
		private void clearComment() {
			// Replaces rather than clears, so lists already handed out keep their contents.
			comment_ = emptyProtobufList();
		}
		private void removeComment(int index) {
			ensureCommentIsMutable();
			comment_.remove(index);
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			for (int i = 0; i < comment_.size(); i++) {
				output.writeMessage(1, comment_.get(i));
			}
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			// -1 means not yet computed; the cached value is valid only while the list cannot
			// change.
			if (size != -1) return size;

			size = 0;
			for (int i = 0; i < comment_.size(); i++) {
				size += CodedOutputStream
						.computeMessageSize(1, comment_.get(i));
			}
			memoizedSerializedSize = size;
			return size;
		}



		public static CommentList parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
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
			return DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(CommentList prototype) {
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
				super(DEFAULT_INSTANCE);
			}

			/**
			 * <code>repeated .CommentInfo comment = 1;</code>
			 */
			public List<CommentInfo> getCommentList() {
				// Wrapped because the working instance's list may be modifiable.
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
				// Copy first so earlier built messages are not changed.
				copyOnWrite();
				instance.setComment(index, value);
				return this;
			}
			public Builder setComment(
					int index, CommentInfo.Builder builderForValue) {
				copyOnWrite();
				instance.setComment(index, builderForValue);
				return this;
			}
			public Builder addComment(CommentInfo value) {
				copyOnWrite();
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
				instance.addAllComment(values);
				return this;
			}
			public Builder clearComment() {
				copyOnWrite();
				instance.clearComment();
				return this;
			}
			public Builder removeComment(int index) {
				copyOnWrite();
				instance.removeComment(index);
				return this;
			}

			// @@protoc_insertion_point(builder_scope:CommentList)
		}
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
					comment_.makeImmutable();
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					CommentList other = (CommentList) arg1;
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
					boolean done = false;
					while (!done) {
						try {
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									// Unknown fields are skipped and dropped; an end-group tag
									// ends this message.
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								// Tag 10 is field 1, length-delimited; each occurrence appends one
								// CommentInfo in wire order, duplicates included.
								case 10: {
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
			DEFAULT_INSTANCE = new CommentList();
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static CommentList getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<CommentList> PARSER;

		public static Parser<CommentList> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}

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
}

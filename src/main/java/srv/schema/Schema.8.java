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
import java.util.List;

/**
 * Holder for the lite message types and their read-only views; every member is nested here.
 */
public final class Schema {

    /**
     * Read accessors shared by the immutable MomentFile message and its builder.
     */
    public interface MomentFileOrBuilder extends
            MessageLiteOrBuilder {

        long getCreateTime();

        String getFileKey();

        ByteString getFileKeyBytes();

        String getFileKeyHash();

        ByteString getFileKeyHashBytes();

        String getFileName();

        ByteString getFileNameBytes();

        long getFileSize();

        long getId();

        int getIndex();

        long getMid();

        int getPicHeight();

        int getPicWidth();

        String getRegion();

        ByteString getRegionBytes();

        long getThCreateTime();

        String getThumbKeyHash();

        ByteString getThumbKeyHashBytes();

        String getThumbnailKey();

        ByteString getThumbnailKeyBytes();

        long getThumbnailSize();

        int getType();

        int getUid();

        String getVideoDuration();

        ByteString getVideoDurationBytes();
    }

    /**
     * Read accessors shared by the immutable CommentInfo message and its builder.
     */
    public interface CommentInfoOrBuilder extends
            MessageLiteOrBuilder {

        long getAid();

        int getCommentType();

        String getContent();

        ByteString getContentBytes();

        long getCreateTime();

        boolean getIsPull();

        long getMid();

        long getMuid();

        int getOperation();

        String getSamples();

        ByteString getSamplesBytes();

        int getToUid();

        int getUid();
    }

    /**
     * Read accessors shared by MomentInfo and its builder. Only coordinate has a has-method.
     * Scalars and strings cannot tell "unset" from 0, false or "".
     */
    public interface MomentInfoOrBuilder extends
            MessageLiteOrBuilder {

        long getId();

        int getUid();

        String getText();

        ByteString getTextBytes();

        int getTextTp();

        String getState();

        ByteString getStateBytes();

        long getPostTime();

        int getFlag();

        long getUpdateTime();

        long getClientTime();

        String getStateList();

        ByteString getStateListBytes();

        long getXyzMid();

        boolean getIsPull();

        List<CommentInfo>
        getCommentList();

        CommentInfo getComment(int index);

        int getCommentCount();

        List<MomentFile>
        getMomentFileList();

        MomentFile getMomentFile(int index);

        int getMomentFileCount();

        String getAuthLabel();

        ByteString getAuthLabelBytes();

        long getMid();

        boolean hasCoordinate();

        Coordinate getCoordinate();
    }

    /**
     * Immutable lite message. The private mutators are only reached through the builder while it
     * owns a private copy, or during parsing, before MAKE_IMMUTABLE freezes the lists.
     */
    public static final class MomentInfo extends
            GeneratedMessageLite<
                    MomentInfo, MomentInfo.Builder> implements
            MomentInfoOrBuilder {

        private int bitField0_;

        private long id_;

        private int uid_;

        private String text_ = "";

        private int textTp_;

        private String state_ = "";

        private long postTime_;

        private int flag_;

        private long updateTime_;

        private long clientTime_;

        private String stateList_ = "";

        private long xyzMid_;

        private boolean isPull_;

        /**
         * Starts as the shared empty list. It is replaced by a modifiable copy before the first
         * change, so the shared empty instance is never changed.
         */
        private Internal.ProtobufList<CommentInfo> comment_ = emptyProtobufList();
        @Override
        public List<CommentInfo> getCommentList() {
            // Returns the internal list itself, not a copy. After MAKE_IMMUTABLE, any attempt to
            // change it throws.
            return comment_;
        }
        public List<? extends CommentInfoOrBuilder>
        getCommentOrBuilderList() {
            return comment_;
        }
        @Override
        public int getCommentCount() {
            return comment_.size();
        }
        @Override
        public CommentInfo getComment(int index) {
            return comment_.get(index);
        }
        public CommentInfoOrBuilder getCommentOrBuilder(
                int index) {
            return comment_.get(index);
        }
        /**
         * Copy-on-write guard. Every mutator below calls it first, because the current list may be
         * the shared empty list or one already made immutable.
         */
        private void ensureCommentIsMutable() {
            if (!comment_.isModifiable()) {
                comment_ =
                        GeneratedMessageLite.mutableCopy(comment_);
            }
        }
        private void setComment(
                int index, CommentInfo value) {
            // Null elements are rejected here, because writeTo and getSerializedSize would fail on
            // them later.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureCommentIsMutable();
            comment_.set(index, value);
        }
        /**
         * A null builder throws NullPointerException from build(), so no explicit check is needed.
         */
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
            // Adds all values to the list. The library rejects null elements in values.
            AbstractMessageLite.addAll(
                    values, comment_);
        }
        private void clearComment() {
            // Swaps in the shared empty list instead of clearing in place. Any list handed out
            // earlier keeps its elements.
            comment_ = emptyProtobufList();
        }
        private void removeComment(int index) {
            ensureCommentIsMutable();
            comment_.remove(index);
        }

        /**
         * Same copy-on-write scheme as comment_, written as repeated field 14.
         */
        private Internal.ProtobufList<MomentFile> momentFile_ = emptyProtobufList();
        @Override
        public List<MomentFile> getMomentFileList() {
            return momentFile_;
        }
        public List<? extends MomentFileOrBuilder>
        getMomentFileOrBuilderList() {
            return momentFile_;
        }
        @Override
        public int getMomentFileCount() {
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
        /**
         * Copy-on-write guard for momentFile_, called before every change.
         */
        private void ensureMomentFileIsMutable() {
            if (!momentFile_.isModifiable()) {
                momentFile_ =
                        GeneratedMessageLite.mutableCopy(momentFile_);
            }
        }
        private void setMomentFile(
                int index, MomentFile value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMomentFileIsMutable();
            momentFile_.set(index, value);
        }
        private void setMomentFile(
                int index, MomentFile.Builder builderForValue) {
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
            AbstractMessageLite.addAll(
                    values, momentFile_);
        }
        private void clearMomentFile() {
            momentFile_ = emptyProtobufList();
        }
        private void removeMomentFile(int index) {
            ensureMomentFileIsMutable();
            momentFile_.remove(index);
        }

        private String authLabel_ = "";

        private long mid_;

        /**
         * Null means absent. This is the only field whose presence is tracked, so writeTo emits it
         * even when it holds default values.
         */
        private Coordinate coordinate_;
        /**
         * Merges field by field into an existing non-default coordinate. Otherwise value replaces
         * coordinate_, and a default instance is simply overwritten.
         */
        private void mergeCoordinate(Coordinate value) {
            if (coordinate_ != null &&
                    coordinate_ != Coordinate.getDefaultInstance()) {
                coordinate_ =
                        Coordinate.newBuilder(coordinate_).mergeFrom(value).buildPartial();
            } else {
                coordinate_ = value;
            }

        }
        /**
         * Back to absent, so field 17 is no longer written.
         */
        private void clearCoordinate() {  coordinate_ = null;

        }

        /**
         * Writes fields in ascending field number. Scalars equal to 0, false or "" are skipped, so
         * a reader sees them as unset. Any change here must be mirrored in getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (id_ != 0L) {
                output.writeInt64(1, id_);
            }
            // A negative int32 is sign-extended to 10 varint bytes. Example: uid_ = -1 costs 1 tag
            // byte + 10 bytes.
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
                output.writeBool(12, isPull_);
            }
            // Each element is written as its own length-delimited record under tag 106. Parsing
            // appends them back in the same order.
            for (int i = 0; i < comment_.size(); i++) {
                output.writeMessage(13, comment_.get(i));
            }
            for (int i = 0; i < momentFile_.size(); i++) {
                output.writeMessage(14, momentFile_.get(i));
            }
            if (!authLabel_.isEmpty()) {
                output.writeString(15, getAuthLabel());
            }
            // Field 16 is the first field whose tag needs two bytes: (16 << 3) | 0 = 128, encoded
            // as 0x80 0x01.
            if (mid_ != 0L) {
                output.writeInt64(16, mid_);
            }
            if (coordinate_ != null) {
                output.writeMessage(17, getCoordinate());
            }
        }

        /**
         * Must add up exactly what writeTo emits, field by field. The result is cached in
         * memoizedSerializedSize, where -1 means not yet computed. The cache holds only because
         * the message no longer changes once built.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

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
                size += CodedOutputStream
                        .computeInt64Size(16, mid_);
            }
            if (coordinate_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(17, getCoordinate());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parse entry points delegate to the library with DEFAULT_INSTANCE as the prototype.
         * Malformed input raises InvalidProtocolBufferException.
         */
        public static MomentInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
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
        /**
         * Reads a varint length prefix and then that many bytes. Returns null if the stream is
         * already at its end.
         */
        public static MomentInfo parseDelimitedFrom(InputStream input)
                throws IOException {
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

        /**
         * Builders start as a copy of the all-default instance.
         */
        public static MomentInfo.Builder newBuilder() {
            return (MomentInfo.Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static MomentInfo.Builder newBuilder(MomentInfo prototype) {
            return (MomentInfo.Builder) DEFAULT_INSTANCE.toBuilder()
                    .mergeFrom(prototype);
        }

        /**
         * Single dispatch point the lite runtime uses for construction, freezing, merging and
         * parsing. Cases not handled here throw UnsupportedOperationException.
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
                    return DEFAULT_INSTANCE;
                }
                // Freezes only the two repeated lists. Strings and scalars are immutable, and
                // coordinate_ is itself an immutable message.
                case MAKE_IMMUTABLE: {
                    comment_.makeImmutable();
                    momentFile_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new MomentInfo.Builder();
                }
                // Generic merge and compare. For a merge, a non-default scalar or string in other
                // overwrites this one. Lists are concatenated, and coordinate is merged
                // recursively.
                case VISIT: {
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
                    // The value itself stands in as presence. A merge therefore turns false into
                    // true but never true back to false.
                    isPull_ = visitor.visitBoolean(isPull_, isPull_,
                            other.isPull_, other.isPull_);
                    authLabel_ = visitor.visitString(!authLabel_.isEmpty(), authLabel_,
                            !other.authLabel_.isEmpty(), other.authLabel_);
                    coordinate_ = visitor.visitMessage(coordinate_, other.coordinate_);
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
                    boolean done = false;
                    // Parses in place into this instance until end of input or an end-group tag. A
                    // repeated scalar tag keeps the last value read.
                    while (!done) {
                        try {
                            // Each tag is the field number shifted left by 3, plus the wire type
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 is returned only at the end of input.
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    id_ = input.readInt64();
                                    break;
                                }
                                case 16: {
                                    uid_ = input.readInt32();
                                    break;
                                }
                                case 26: {
                                    // Rejects invalid UTF-8 with InvalidProtocolBufferException
                                    // instead of substituting characters.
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
                                    isPull_ = input.readBool();
                                    break;
                                }
                                // 106 = (13 << 3) | 2, a length-delimited message. Each occurrence
                                // appends one element.
                                case 106: {
                                    if (!comment_.isModifiable()) {
                                        comment_ =
                                                GeneratedMessageLite.mutableCopy(comment_);
                                    }
                                    comment_.add(
                                            input.readMessage(CommentInfo.parser(), extensionRegistry));
                                    break;
                                }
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
                                    String s = input.readStringRequireUtf8();
                                    authLabel_ = s;
                                    break;
                                }
                                case 128: {
                                    mid_ = input.readInt64();
                                    break;
                                }
                                // 138 = (17 << 3) | 2. A second occurrence of field 17 is merged
                                // into the first rather than replacing it.
                                case 138: {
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
                                // Unknown fields are skipped and not kept, so re-serializing drops
                                // them. skipField returns false on an end-group tag, which ends
                                // this message.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly parsed message is attached to the exception. Everything
                            // read before the error stays available to the caller.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Reached by fall-through after parsing. The parsed data lives in this, and
                    // the returned default instance is not the result.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile, so other threads see it
                    // fully built once it is non-null.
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
            throw new UnsupportedOperationException();
        }


        /**
         * All fields hold default values. It is shared, must never be changed, and serves as the
         * prototype for parsing and for builders.
         */
        private static final MomentInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MomentInfo();
        }

        public static MomentInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MomentInfo> PARSER;

        public static Parser<MomentInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}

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
     * This is the read-only view of a MomentFile. Each string field has a String getter and a
     * Bytes getter that returns its UTF-8 encoding.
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
     * This is a message of eighteen fields, all scalars or strings. Every field is set through
     * private setters or by parsing, and the shared default instance serves as the template for
     * building and parsing.
     */
    public static final class MomentFile extends
            GeneratedMessageLite<
                    MomentFile, MomentFile.Builder> implements
            MomentFileOrBuilder {
        /**
         * Numeric fields start at zero and string fields start at "". The setters reject null, so
         * writeTo and the size and merge code can call isEmpty without a null check.
         */
        private long createTime_;
        private long fileSize_;
        private long id_;
        private int index_;
        private long mid_;
        private int picHeight_;
        private int picWidth_;
        private long thCreateTime_;
        private long thumbnailSize_;
        private int type_;
        private int uid_;
        private String region_ = "";
        private String fileKey_ = "";
        private String fileName_ = "";
        private String thumbnailKey_ = "";
        private String fileKeyHash_ = "";
        private String thumbKeyHash_ = "";
        private String videoDuration_ = "";

        @Override
        public String getFileName() {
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
            // This encodes the string on every call. No byte form is kept, so repeated calls
            // repeat the work.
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
            // Null is refused, so the field always holds a String and the isEmpty checks in
            // writeTo cannot fail.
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
            // This resets the field to the default instance's value, which comes from the field
            // initializer.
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
            // This throws on invalid UTF-8 before the assignment, so on failure the field keeps
            // its previous value.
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
            videoDuration_ = value.toStringUtf8();
        }

        /**
         * A zero number or empty string is not written at all. A reader that finds a field absent
         * gets the same zero or empty value, so a round trip keeps it. Fields go out in ascending
         * field number, which is the order getSerializedSize sums them.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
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
            // The getter returns region_ unchanged, so the check and the written value always
            // refer to the same string.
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

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed. The
         * cache stays correct only while no field changes after the first call. Each branch must
         * match a write in writeTo, field for field, or a length prefix written from this size
         * will not match the bytes that follow.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size == -1) {
                size = 0;
                if (id_ != 0L) {
                    // Size is tag bytes plus value bytes. For example, computeInt64Size(1, 300) is
                    // 1 + 2 = 3. A field number of 16 or above needs a two-byte tag, so
                    // computeInt32Size(16, 1) is 2 + 1 = 3.
                    size += CodedOutputStream.computeInt64Size(1, id_);
                }
                if (mid_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, mid_);
                }
                if (uid_ != 0) {
                    // A negative int32 is sign-extended to ten varint bytes. For example,
                    // computeInt32Size(3, -1) is 1 + 10 = 11.
                    size += CodedOutputStream.computeInt32Size(3, uid_);
                }
                if (index_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, index_);
                }
                if (!region_.isEmpty()) {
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
                    size += CodedOutputStream.computeInt32Size(16, picHeight_);
                }
                if (picWidth_ != 0) {
                    size += CodedOutputStream.computeInt32Size(17, picWidth_);
                }
                if (!videoDuration_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(18, getVideoDuration());
                }
                memoizedSerializedSize = size;
            }
            return size;
        }

        /**
         * These overloads all parse against DEFAULT_INSTANCE. The registry variants take
         * extensions, but this message declares no extension fields.
         */
        public static MomentFile parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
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

        /**
         * This reads a varint length prefix and then exactly that many bytes, so several messages
         * can share one stream. It returns null if the stream is already at its end.
         */
        public static MomentFile parseDelimitedFrom(InputStream input)
                throws IOException {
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

        /**
         * A builder started here holds the default values: zero for every number and empty for
         * every string.
         */
        public static MomentFile.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The prototype is merged onto the default instance. Since every default is zero or empty,
         * the builder ends up holding the prototype's values exactly.
         */
        public static MomentFile.Builder newBuilder(MomentFile prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MomentFile();
                }
                // A non-null result reports the message as initialized. None of these fields is
                // required, so the check always passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // There are no list or map fields to freeze, so making the message immutable has
                // nothing to do.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each call passes the visitor a pair of flags telling whether each side holds a
                // non-zero or non-empty value. Under a merge, a zero or empty field in other
                // leaves this field's current value in place, so a field cannot be cleared by
                // merging.
                case VISIT: {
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
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            // Each tag is the field number shifted left three bits, joined with
                            // the wire type: 0 for varint and 2 for length-delimited. For example,
                            // field 1 as a varint is 1<<3|0 = 8, field 5 as a string is 5<<3|2 =
                            // 42, and field 18 is 18<<3|2 = 146. A field whose number or wire type
                            // changes needs its case value recomputed, or it falls to the default
                            // branch and is skipped.
                            switch (tag) {
                                // A tag of 0 means the input has no more bytes for this message.
                                // The loop stops here, and every field not seen keeps its zero or
                                // empty value.
                                case 0:
                                    done = true;
                                    break;
                                // Java matches case labels by value, not by position, so this
                                // branch, though written first, runs only when no numbered case
                                // matches. skipField reads past an unknown field and discards it,
                                // so unknown fields are lost when the message is written again. It
                                // returns false on an end-group tag, which also ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 is id, read as a varint: 1<<3|0 = 8.
                                case 8: {
                                    id_ = input.readInt64();
                                    break;
                                }
                                case 16: {
                                    mid_ = input.readInt64();
                                    break;
                                }
                                case 24: {
                                    // An int32 written from a negative value arrives as a ten-byte
                                    // varint. readInt32 keeps the low 32 bits, so a -1 that was
                                    // sent comes back as -1.
                                    uid_ = input.readInt32();
                                    break;
                                }
                                case 32: {
                                    index_ = input.readInt32();
                                    break;
                                }
                                case 42: {
                                    // readStringRequireUtf8 throws on bytes that are not valid
                                    // UTF-8, so a string field never holds a lossy decode. A
                                    // repeated tag overwrites the earlier value, so the last
                                    // occurrence in the input wins.
                                    String s = input.readStringRequireUtf8();

                                    region_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    fileKey_ = s;
                                    break;
                                }
                                case 56: {

                                    fileSize_ = input.readInt64();
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    fileName_ = s;
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();

                                    thumbnailKey_ = s;
                                    break;
                                }
                                case 80: {

                                    thumbnailSize_ = input.readInt64();
                                    break;
                                }
                                case 88: {

                                    type_ = input.readInt32();
                                    break;
                                }
                                case 96: {

                                    createTime_ = input.readInt64();
                                    break;
                                }
                                case 104: {

                                    thCreateTime_ = input.readInt64();
                                    break;
                                }
                                case 114: {
                                    String s = input.readStringRequireUtf8();

                                    fileKeyHash_ = s;
                                    break;
                                }
                                case 122: {
                                    String s = input.readStringRequireUtf8();

                                    thumbKeyHash_ = s;
                                    break;
                                }
                                // Field 16 gives 16<<3|0 = 128. This is the first tag that takes
                                // two varint bytes on the wire.
                                case 128: {

                                    picHeight_ = input.readInt32();
                                    break;
                                }
                                case 136: {

                                    picWidth_ = input.readInt32();
                                    break;
                                }
                                case 146: {
                                    String s = input.readStringRequireUtf8();

                                    videoDuration_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, so a caller that
                        // catches it can see which fields were read before the failure. The
                        // checked exception is wrapped because dynamicMethod declares none.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into the same exception type as malformed
                        // input, so a caller handles both failure kinds one way.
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
                // PARSER is volatile and set under the class lock with a second null check, so
                // concurrent first calls build a single parser and never see a half-built one.
                case GET_PARSER: {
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
            // Any method kind not handled above reaches this line. That includes the stream case
            // only if it stops falling through.
            throw new UnsupportedOperationException();
        }

        /**
         * The static initializer creates this instance before any parser or builder is asked for.
         * newBuilder, parseFrom and the parser all start from it.
         */
        private static final MomentFile DEFAULT_INSTANCE = new MomentFile();

        public static MomentFile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MomentFile> PARSER;

        /**
         * The parser is created on first use by the GET_PARSER case and shared afterwards.
         */
        public static Parser<MomentFile> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}

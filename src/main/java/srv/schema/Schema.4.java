package srv.schema;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Container for the protobuf-lite message MomentFile and its read interface. It is final so it
 * cannot be extended.
 */
public final class Schema {

    /**
     * Protobuf-lite message. Both this class and its Builder implement MomentFileOrBuilder, so
     * readers can take either a finished message or one still being built.
     */
    public static final class MomentFile extends GeneratedMessageLite<MomentFile, MomentFile.Builder> implements MomentFileOrBuilder {
        /**
         * Single shared default, created once when the class loads. Builders start from it, so it
         * must never be changed in place. Every Builder write goes through copyOnWrite first to
         * keep it intact.
         */
        private static final MomentFile DEFAULT_INSTANCE = new MomentFile();

        /**
         * Builder over a MomentFile held in this.instance. Every setter and clearer returns this,
         * so calls can be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<MomentFile, Builder> implements MomentFileOrBuilder {
            /**
             * Private, so only code within Schema can create a Builder.
             */
            private Builder() {
                super(MomentFile.DEFAULT_INSTANCE);
            }

            /**
             * Getters read this.instance directly and skip copyOnWrite. Reading does not change
             * the message, so it needs no private copy.
             */
            @Override
            public long getId() {
                return this.instance.getId();
            }

            public Builder setId(long value) {
                // This must run before the write. In protobuf-lite, a built message can share the
                // builder's instance, and copyOnWrite gives the builder its own copy first.
                // Without it, a message returned earlier by build() would change under later
                // setters. Every setter and clearer below relies on this step.
                copyOnWrite();
                ((MomentFile) this.instance).setId(value);
                return this;
            }

            /**
             * Clearing goes through copyOnWrite for the same reason as setting.
             * MomentFileOrBuilder has no has-methods, so after clearing, readers cannot tell the
             * field apart from one set to its default value.
             */
            public Builder clearId() {
                copyOnWrite();
                ((MomentFile) this.instance).clearId();
                return this;
            }

            @Override
            public long getMid() {
                return this.instance.getMid();
            }

            /**
             * mid is a long, while uid and index are int. Values beyond 32 bits cannot be stored
             * in uid or index without the caller narrowing them first.
             */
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

            /**
             * Same field as getRegion, returned as encoded bytes. Callers that only pass the value
             * on can use it to skip building a String.
             */
            @Override
            public ByteString getRegionBytes() {
                return this.instance.getRegionBytes();
            }

            public Builder setRegion(String value) {
                copyOnWrite();
                ((MomentFile) this.instance).setRegion(value);
                return this;
            }

            public Builder clearRegion() {
                copyOnWrite();
                ((MomentFile) this.instance).clearRegion();
                return this;
            }

            /**
             * Writes the same field as setRegion, but from bytes that are already encoded. A later
             * getRegion decodes these bytes.
             */
            public Builder setRegionBytes(ByteString value) {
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

            /**
             * fileSize and thumbnailSize are separate longs. Setting one does not touch the other,
             * so callers keep them in step with fileKey and thumbnailKey themselves.
             */
            public Builder setFileSize(long value) {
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

            /**
             * thCreateTime is set independently of createTime. Nothing here orders or links the
             * two values.
             */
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

            /**
             * The duration is held as text rather than a number, so any parsing or units are left
             * to callers.
             */
            @Override
            public String getVideoDuration() {
                return this.instance.getVideoDuration();
            }

            @Override
            public ByteString getVideoDurationBytes() {
                return this.instance.getVideoDurationBytes();
            }

            public Builder setVideoDuration(String value) {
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
     * Read-only view shared by MomentFile and its Builder, so code taking this type accepts
     * either. A new field needs its getters declared here and implemented in both classes.
     */
    public interface MomentFileOrBuilder extends MessageLiteOrBuilder {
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
}

/*
 * Holds ten protocol-buffer lite message classes: media metadata, two media containers that embed
 * a metadata message, session, credential and profile records, and three single-integer code
 * replies. Each message class pairs an OrBuilder read interface with a nested builder, and the
 * builder calls copyOnWrite before it forwards each change to the message's private setters. Input
 * bytes go through the static parseFrom and parseDelimitedFrom overloads, which pass a shared
 * immutable DEFAULT_INSTANCE to the library; the library then runs the MERGE_FROM_STREAM case of
 * dynamicMethod to fill a fresh instance tag by tag. Output goes through writeTo, and
 * getSerializedSize applies the same checks and caches the result. Zero numbers and empty strings
 * are never written, so after a round trip they look the same as fields that were never set.
 */
package pelrovik;

/**
 * Outer holder only: every message type, its read interface and its builder are static nested
 * types, so callers name them as KnockMessageProto.MediaMeta and so on.
 */
public final class KnockMessageProto {
    /**
     * Private so that no one can create the holder itself; it carries only nested types and one
     * static method.
     */
    private KnockMessageProto() {
    }

    // No extensions are defined for these messages.
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read view implemented by both MediaMeta and its Builder, so code that only reads can take
     * either; in both implementations here, getLabel and getLabelBytes return the string stored
     * under field number 4.
     */
    public interface MediaMetaOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getLabel();

        com.google.protobuf.ByteString getLabelBytes();

        int getDuration();

        int getHeight();

        String getCaption();

        com.google.protobuf.ByteString getCaptionBytes();

        int getWidth();
    }

    /**
     * Media metadata with three int32 fields (1 height, 2 width, 3 duration) and two strings (4,
     * read through getLabel, and 7, the caption). Field numbers 5 and 6 are not handled, so tags
     * carrying them are skipped while parsing.
     */
    public static final class MediaMeta extends
            com.google.protobuf.GeneratedMessageLite<MediaMeta, MediaMeta.Builder>

            implements KnockMessageProto.MediaMetaOrBuilder {

        /**
         * Strings start empty, not null, because writeTo, getSerializedSize and VISIT call isEmpty
         * on them directly; the int fields start at zero by Java default.
         */
        private MediaMeta() {
            this.url_ = "";
            this.caption_ = "";
        }

        /**
         * Field 1 carries a varint, so MERGE_FROM_STREAM matches it as tag 1<<3|0 = 8.
         */
        public static final int FIELD_NUMBER_1 = 1;
        /**
         * Zero counts as unset: writeTo omits it, and a message parsed without field 1 reads back
         * 0.
         */
        private int height_;
        public int getHeight() {
            return this.height_;
        }
        /**
         * Called here only by the Builder, after copyOnWrite, so a MediaMeta already built is not
         * changed in place; any int is accepted, negatives included.
         */
        private void setHeight(int value) {

            this.height_ = value;
        }
        /**
         * Resetting to 0 makes the field look the same as never set, both to getHeight and on the
         * wire.
         */
        private void clearHeight() {

            this.height_ = 0;
        }

        /**
         * Width is field 2, so its parse tag is 2<<3|0 = 16.
         */
        public static final int FIELD_NUMBER_2 = 2;
        private int width_;
        public int getWidth() {
            return this.width_;
        }
        private void setWidth(int value) {

            this.width_ = value;
        }
        private void clearWidth() {

            this.width_ = 0;
        }

        /**
         * Duration is field 3, so its parse tag is 3<<3|0 = 24.
         */
        public static final int FIELD_NUMBER_3 = 3;
        private int duration_;
        public int getDuration() {
            return this.duration_;
        }
        private void setDuration(int value) {

            this.duration_ = value;
        }
        private void clearDuration() {

            this.duration_ = 0;
        }

        /**
         * Field 4 is a length-delimited string, so its parse tag is 4<<3|2 = 34; the value is kept
         * in url_ and read through getLabel.
         */
        public static final int FIELD_NUMBER_4 = 4;
        /**
         * Backs getLabel and getLabelBytes, and is written by setUrl, setUrlBytes, clearUrl,
         * parsing and VISIT; none of these leave it null.
         */
        private String url_;
        public String getLabel() {
            return this.url_;
        }
        /**
         * Encodes url_ to UTF-8 on every call and returns a new ByteString; "ab" gives 2 bytes,
         * and a string with one two-byte character such as "é" also gives 2.
         */
        public com.google.protobuf.ByteString getLabelBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.url_);
        }
        /**
         * Null is rejected before the field changes, which keeps url_ non-null for the isEmpty
         * checks; an empty string is accepted and has the same effect as clearUrl.
         */
        private void setUrl(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.url_ = value;
        }
        private void clearUrl() {

            // Takes the default instance's value, the empty string set by the constructor, so the
            // cleared field is omitted by writeTo.
            this.url_ = getDefaultInstance().getLabel();
        }
        private void setUrlBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before decoding, so url_ holds only text
            // that encodes back through getLabelBytes.
            checkByteStringIsUtf8(value);
            this.url_ = value.toStringUtf8();

        }

        /**
         * Caption is field 7 and length-delimited, so its parse tag is 7<<3|2 = 58.
         */
        public static final int FIELD_NUMBER_7 = 7;
        /**
         * Same rules as url_: never null, and empty means unset and unwritten.
         */
        private String caption_;
        public String getCaption() {
            return this.caption_;
        }
        /**
         * A new UTF-8 encoding on each call; a 3-character ASCII caption gives a 3-byte
         * ByteString.
         */
        public com.google.protobuf.ByteString getCaptionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.caption_);
        }
        /**
         * NullPointerException for null; any other string, empty included, is stored as is.
         */
        private void setCaption(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.caption_ = value;
        }
        private void clearCaption() {

            // Resets to the default instance's empty caption, so field 7 disappears from the
            // output.
            this.caption_ = getDefaultInstance().getCaption();
        }
        private void setCaptionBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs first, so on failure caption_ keeps its previous value.
            checkByteStringIsUtf8(value);
            this.caption_ = value.toStringUtf8();

        }

        /**
         * Parses a complete array with DEFAULT_INSTANCE as the template; malformed input throws
         * InvalidProtocolBufferException, and an empty array yields a MediaMeta with every field
         * at its default.
         */
        public static KnockMessageProto.MediaMeta parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * Same as the one-argument form, with the registry passed down to MERGE_FROM_STREAM;
         * MediaMeta declares no extensions of its own.
         */
        public static KnockMessageProto.MediaMeta parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Parses the whole ByteString as one message, with the same results on empty or malformed
         * input as the byte-array form.
         */
        public static KnockMessageProto.MediaMeta parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.MediaMeta parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream to its end as one message; no length prefix is expected, so bytes of a
         * following message in the same stream would be parsed into this one.
         */
        public static KnockMessageProto.MediaMeta parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaMeta parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length first and then exactly that many bytes, so several messages can be
         * read from one stream in turn; a 3-byte message is preceded by the single byte 3.
         */
        public static KnockMessageProto.MediaMeta parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaMeta parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from an already positioned CodedInputStream.
         */
        public static KnockMessageProto.MediaMeta parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaMeta parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts on the default instance; nothing is copied until the first setter or
         * clear call runs copyOnWrite.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and merges the prototype in; a merged zero or empty value
         * counts as absent, so the result has the same field values as the prototype.
         */
        public static Builder newBuilder(KnockMessageProto.MediaMeta prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of MediaMeta: each setter and clear method calls copyOnWrite and then the
         * matching private method on instance, and each getter reads instance without copying. For
         * field 4 the setters are named setUrl, setUrlBytes and clearUrl, while the getters are
         * getLabel and getLabelBytes.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.MediaMeta, Builder> implements KnockMessageProto.MediaMetaOrBuilder {
            /**
             * Private; callers get a Builder through newBuilder or toBuilder, starting from
             * DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder clearHeight() {
                // Must run before the change: it gives the builder its own instance, so a message
                // returned earlier by build(), and DEFAULT_INSTANCE itself, keep their values.
                copyOnWrite();
                instance.clearHeight();
                return this;
            }

            public Builder clearCaption() {
                copyOnWrite();
                instance.clearCaption();
                return this;
            }

            /**
             * A null value throws NullPointerException from the message's setter before the field
             * is assigned, so the caption stays as it was.
             */
            public Builder setCaption(
                    String value) {
                copyOnWrite();
                instance.setCaption(value);
                return this;
            }

            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }

            /**
             * Clears the field that getLabel reads.
             */
            public Builder clearUrl() {
                copyOnWrite();
                instance.clearUrl();
                return this;
            }

            public Builder clearWidth() {
                copyOnWrite();
                instance.clearWidth();
                return this;
            }

            /**
             * Any int is stored, negatives included; 0 has the same effect as clearDuration.
             */
            public Builder setDuration(int value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }

            /**
             * Reads the builder's current instance, so the result reflects every setter called so
             * far.
             */
            public com.google.protobuf.ByteString getLabelBytes() {
                return instance.getLabelBytes();
            }

            /**
             * Sets the string that getLabel returns afterwards.
             */
            public Builder setUrl(
                    String value) {
                copyOnWrite();
                instance.setUrl(value);
                return this;
            }

            public Builder setHeight(int value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            public int getHeight() {
                return instance.getHeight();
            }

            public String getLabel() {
                return instance.getLabel();
            }

            /**
             * Rejects null or non-UTF-8 bytes through the message's setter; on success getLabel
             * returns the decoded text.
             */
            public Builder setUrlBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUrlBytes(value);
                return this;
            }

            public Builder setWidth(int value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            public int getDuration() {
                return instance.getDuration();
            }

            public int getWidth() {
                return instance.getWidth();
            }

            public String getCaption() {
                return instance.getCaption();
            }

            public com.google.protobuf.ByteString getCaptionBytes() {
                return instance.getCaptionBytes();
            }

            /**
             * Same UTF-8 rule as setUrlBytes, applied to field 7.
             */
            public Builder setCaptionBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCaptionBytes(value);
                return this;
            }

        }
        /**
         * Single entry point the library calls for each lifecycle step of MediaMeta: new instances
         * and builders, merging, parsing from a stream, and supplying the default instance and
         * parser. Any MethodToInvoke value without a case reaches the
         * UnsupportedOperationException at the end.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Fresh instance with empty strings and zero ints, which the library fills from a
                // builder or from parsed input.
                case NEW_MUTABLE_INSTANCE: {
                    return new MediaMeta();
                }
                // The result does not depend on any field, so every MediaMeta gets the same
                // answer; no field here is checked for presence.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze: the fields hold ints and Strings, which cannot be changed
                // through the instance once set.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Visits each field against another MediaMeta, judging presence as non-zero or
                // non-empty; during a merge a value set in other replaces this one, and an unset
                // one leaves this one alone. With this height 720, other height 0 keeps 720, while
                // other height 1080 gives 1080.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    MediaMeta other = (MediaMeta) arg1;
                    height_ = visitor.visitInt(height_ != 0, height_,
                            other.height_ != 0, other.height_);
                    width_ = visitor.visitInt(width_ != 0, width_,
                            other.width_ != 0, other.width_);
                    duration_ = visitor.visitInt(duration_ != 0, duration_,
                            other.duration_ != 0, other.duration_);
                    url_ = visitor.visitString(!url_.isEmpty(), url_,
                            !other.url_.isEmpty(), other.url_);
                    caption_ = visitor.visitString(!caption_.isEmpty(), caption_,
                            !other.caption_.isEmpty(), other.caption_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads tags until readTag returns 0 at end of input or skipField ends the loop; a
                // field that appears twice keeps the later value. After the loop, control falls
                // through into the GET_DEFAULT_INSTANCE case and returns DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // A tag packs field number and wire type as number<<3|type, so each
                            // case below accepts one field with one wire type; field 1 sent
                            // length-delimited arrives as 10 and goes to default.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    // readInt32 decodes a varint; a negative value arrives as ten
                                    // bytes and keeps its low 32 bits.
                                    height_ = input.readInt32();
                                    continue;
                                }
                                case 16: {
                                    width_ = input.readInt32();
                                    continue;
                                }
                                case 24: {
                                    duration_ = input.readInt32();
                                    continue;
                                }
                                case 34: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on invalid UTF-8, which the first catch below wraps.
                                    String s = input.readStringRequireUtf8();

                                    url_ = s;
                                    continue;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    caption_ = s;
                                    continue;
                                }
                                default: {
                                    // Unknown tags, such as fields 5 and 6, or known fields with
                                    // an unexpected wire type, are skipped and their data dropped;
                                    // skipField returns false on an end-group tag, which stops the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly filled instance is attached to the exception before wrapping,
                        // so the caller can see which fields were read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O errors are turned into InvalidProtocolBufferException with the
                        // same message, so both catch blocks put the same exception type inside
                        // the RuntimeException.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the volatile read avoids locking once the parser
                    // exists, and the second check inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (MediaMeta.class) {
                            if (PARSER == null) {
                                // The parser builds its messages from DEFAULT_INSTANCE, so it
                                // relies on the static block having run, which class
                                // initialization ensures before this code runs.
                                PARSER = new DefaultInstanceBasedParser<MediaMeta>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke value not handled by the cases above.
            throw new UnsupportedOperationException();
        }

        /**
         * Writes fields in ascending number order, skipping zero ints and empty strings; a
         * MediaMeta with only height 1080 writes 3 bytes: the tag byte 8, then 1080 as two varint
         * bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.height_ != 0) {
                output.writeInt32(1, this.height_);
            }
            if (this.width_ != 0) {
                output.writeInt32(2, this.width_);
            }
            if (this.duration_ != 0) {
                output.writeInt32(3, this.duration_);
            }
            if (!this.url_.isEmpty()) {
                // getLabel returns url_, the same field tested on the line above.
                output.writeString(4, getLabel());
            }
            if (!this.caption_.isEmpty()) {
                output.writeString(7, getCaption());
            }

        }

        /**
         * Must count exactly what writeTo writes, under the same conditions, or a length prefix or
         * buffer sized from it will not match the bytes written.
         */
        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; after the first call the stored value is returned,
            // so it reflects the fields as they were at that first call.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.height_ != 0) {
                // Tag byte plus varint: height 1080 adds 1 + 2 = 3, and a negative height adds 1 +
                // 10 = 11.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.height_);
            }
            if (this.width_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, this.width_);
            }
            if (this.duration_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, this.duration_);
            }
            if (!this.url_.isEmpty()) {
                // Tag, length varint, then the UTF-8 bytes: a 5-character ASCII label adds 1 + 1 +
                // 5 = 7.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getLabel());
            }
            if (!this.caption_.isEmpty()) {
                // Counts UTF-8 bytes, not chars: a caption of two "é" characters adds 1 + 1 + 4 =
                // 6.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(7, getCaption());
            }
            // Cached here, and returned by the check at the top of the method on later calls.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Shared immutable instance with every field at its default; MediaPacket.getMediaInfo
         * returns it in place of an unset embedded MediaMeta.
         */
        public static MediaMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created on first use in GET_PARSER; volatile so that a parser published by one thread is
         * seen fully built by others.
         */
        private static volatile com.google.protobuf.Parser<MediaMeta> PARSER;

        /**
         * Goes through getParserForType, which the library answers through the GET_PARSER case.
         */
        public static com.google.protobuf.Parser<MediaMeta> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Built and frozen in the static block below; builders, parsers and the clear methods for
         * string fields all start from it.
         */
        private static final MediaMeta DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MediaMeta();
            // Runs the MAKE_IMMUTABLE step; from here on the instance must not change, which is
            // why every builder change first calls copyOnWrite.
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of StatusCode and its Builder: one int.
     */
    public interface StatusCodeOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getCode();
    }

    /**
     * Message with one int32 code in field 1; after parsing, a code of 0 cannot be told apart from
     * one that was never sent.
     */
    public static final class StatusCode extends
            com.google.protobuf.GeneratedMessageLite<StatusCode, StatusCode.Builder>

            implements KnockMessageProto.StatusCodeOrBuilder {

        /**
         * Nothing to set up: code_ starts at 0 by Java default.
         */
        private StatusCode() {
        }
        /**
         * Called here only from Builder.setCode, after copyOnWrite; any int, negatives included,
         * is stored.
         */
        private void setCode(int value) {

            this.code_ = value;
        }
        /**
         * Back to 0, which writeTo leaves out entirely.
         */
        private void clearCode() {

            this.code_ = 0;
        }

        /**
         * Field 1 with varint wire type gives the parse tag 1<<3|0 = 8.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public int getCode() {
            return this.code_;
        }

        /**
         * Empty input is valid and yields a StatusCode with code 0; malformed input throws
         * InvalidProtocolBufferException.
         */
        public static KnockMessageProto.StatusCode parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.StatusCode parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.StatusCode parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.StatusCode parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Consumes the stream to its end, so it suits a stream that holds exactly one StatusCode.
         */
        public static KnockMessageProto.StatusCode parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.StatusCode parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a length prefix first; a StatusCode with code 200 is 3 bytes (one tag byte and two
         * varint bytes), so its prefix is the single byte 3.
         */
        public static KnockMessageProto.StatusCode parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.StatusCode parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.StatusCode parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.StatusCode parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts on DEFAULT_INSTANCE; the first setCode or clearCode makes the builder's own copy.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's code into a new builder by merging it over the default; a
         * prototype code of 0 leaves 0.
         */
        public static Builder newBuilder(KnockMessageProto.StatusCode prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of StatusCode; setCode and clearCode copy before writing, and getCode reads
         * the current instance.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.StatusCode, Builder> implements KnockMessageProto.StatusCodeOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder clearCode() {
                // Without this copy the clear would change a message already handed out by
                // build(), or DEFAULT_INSTANCE itself.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

        }
        /**
         * Lifecycle dispatch for StatusCode, with the same cases as the other messages in this
         * holder but only field 1 to visit, parse, write or size.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StatusCode();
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
                // One field only: during a merge a non-zero code in other replaces this one, so 0
                // merged with 404 gives 404, and 500 merged with 0 stays 500.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    StatusCode other = (StatusCode) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,
                            other.code_ != 0, other.code_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // The loop stops at the 0 tag at end of input; after it, control falls through to
                // GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    // If tag 8 appears twice, the second value replaces the first.
                                    code_ = input.readInt32();
                                    continue;
                                }
                                default: {
                                    // Any other tag, such as another field number or field 1 with
                                    // a non-varint wire type, is skipped.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the failure with the partly read message attached, so the caller
                        // sees any code read before it.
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
                // Lazily creates the one parser under the class lock; later calls return it
                // without locking.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (StatusCode.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<StatusCode>(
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
         * A code of 0 writes nothing, so a default StatusCode serializes to zero bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.code_ != 0) {
                output.writeInt32(1, this.code_);
            }

        }

        /**
         * Mirrors writeTo: code 5 gives 1 + 1 = 2 bytes, code 300 gives 1 + 2 = 3, and code -1
         * gives 1 + 10 = 11.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.code_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.code_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Immutable StatusCode with code 0, shared by every caller.
         */
        public static StatusCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<StatusCode> PARSER;

        public static com.google.protobuf.Parser<StatusCode> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Assigned once in the static block below and made immutable there.
         */
        private static final StatusCode DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new StatusCode();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of MediaPacket and its Builder; hasMediaInfo is the only way here to tell an unset
     * embedded message from an empty one.
     */
    public interface MediaPacketOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        boolean hasMediaInfo();

        int getUid();

        MediaMeta getMediaInfo();

        String getName();

        com.google.protobuf.ByteString getNameBytes();

        String getText();

        com.google.protobuf.ByteString getTextBytes();

        int getType();
    }

    /**
     * Packet with int32 fields 1 (uid_) and 3 (type_), strings 2 (content_, read through getName)
     * and 4 (text_), and an embedded MediaMeta in field 5.
     */
    public static final class MediaPacket extends
            com.google.protobuf.GeneratedMessageLite<MediaPacket, MediaPacket.Builder>

            implements KnockMessageProto.MediaPacketOrBuilder {

        /**
         * Strings start empty for the isEmpty checks; mediaInfo_ starts null, which means field 5
         * is unset.
         */
        private MediaPacket() {
            this.content_ = "";
            this.text_ = "";
        }

        /**
         * Field number 1, the field held in uid_; its parse tag is 1<<3|0 = 8.
         */
        public static final int TYPE_FIELD_NUMBER_1 = 1;
        /**
         * 0 counts as unset and is not written.
         */
        private int uid_;
        public int getUid() {
            return this.uid_;
        }
        /**
         * Called here only from Builder.setUid after copyOnWrite.
         */
        private void setUid(int value) {

            this.uid_ = value;
        }
        private void clearUid() {

            this.uid_ = 0;
        }

        /**
         * Field 2 is length-delimited, so its parse tag is 2<<3|2 = 18.
         */
        public static final int FIELD_NUMBER_2 = 2;
        /**
         * Read through getName and getNameBytes; the Builder writes it with setContent,
         * setContentBytes and clearContent.
         */
        private String content_;
        public String getName() {
            return this.content_;
        }
        /**
         * Encodes content_ to UTF-8 on each call, producing a new ByteString each time.
         */
        public com.google.protobuf.ByteString getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.content_);
        }
        /**
         * Null is rejected so content_ stays non-null for the isEmpty checks; empty is accepted
         * and means unset.
         */
        private void setName(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.content_ = value;
        }
        private void clearName() {

            // Resets to the default instance's empty value, which drops field 2 from the output.
            this.content_ = getDefaultInstance().getName();
        }
        private void setNameBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Non-UTF-8 bytes are rejected before content_ changes.
            checkByteStringIsUtf8(value);
            this.content_ = value.toStringUtf8();

        }

        /**
         * Field 3 is a varint, tag 3<<3|0 = 24.
         */
        public static final int FIELD_NUMBER_3 = 3;
        /**
         * Read through getType; the Builder clears it with clearType3.
         */
        private int type_;
        public int getType() {
            return this.type_;
        }
        private void setType(int value) {

            this.type_ = value;
        }
        private void clearType() {

            this.type_ = 0;
        }

        /**
         * Field 4 is length-delimited, tag 4<<3|2 = 34.
         */
        public static final int FIELD_NUMBER_4 = 4;
        private String text_;
        public String getText() {
            return this.text_;
        }
        public com.google.protobuf.ByteString getTextBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.text_);
        }
        /**
         * Null throws; any other string, empty included, is stored.
         */
        private void setText(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.text_ = value;
        }
        private void clearText() {

            this.text_ = getDefaultInstance().getText();
        }
        private void setTextBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as for field 2, applied to text_.
            checkByteStringIsUtf8(value);
            this.text_ = value.toStringUtf8();

        }

        /**
         * Field 5 is an embedded message, length-delimited, so its parse tag is 5<<3|2 = 42.
         */
        public static final int FIELD_NUMBER_5 = 5;
        /**
         * Unlike the scalar fields, presence is tracked: null means unset, and a non-null value is
         * written even when every field in it is at its default.
         */
        private MediaMeta mediaInfo_;
        public boolean hasMediaInfo() {
            return this.mediaInfo_ != null;
        }
        /**
         * Never returns null: an unset field reads as MediaMeta's default instance, so only
         * hasMediaInfo tells unset from empty.
         */
        public MediaMeta getMediaInfo() {
            return this.mediaInfo_ == null ? MediaMeta.getDefaultInstance() : this.mediaInfo_;
        }

        /**
         * Builds the given builder at once, so later changes to that builder do not reach this
         * packet; a null builder throws NullPointerException at the build call.
         */
        private void setMediaInfo(MediaMeta.Builder builderForValue) {
            this.mediaInfo_ = builderForValue.build();
        }

        /**
         * Null throws rather than clearing; use clearMediaInfo to unset the field.
         */
        private void setMediaInfo(MediaMeta value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.mediaInfo_ = value;

        }
        /**
         * When a non-default value is already present, the two are merged field by field, with the
         * set fields of value winning; otherwise value is stored as it is. Existing height 720 and
         * width 1280 merged with width 1920 gives height 720 and width 1920.
         */
        private void mergeMediaInfo(MediaMeta value) {
            if (this.mediaInfo_ != null &&
                    this.mediaInfo_ != MediaMeta.getDefaultInstance()) {
                // buildPartial returns the merged MediaMeta without an initialization check.
                this.mediaInfo_ =
                        MediaMeta.newBuilder(this.mediaInfo_).mergeFrom(value).buildPartial();
            } else {
                this.mediaInfo_ = value;
            }

        }
        /**
         * Back to null, so hasMediaInfo becomes false and writeTo leaves field 5 out.
         */
        private void clearMediaInfo() {
            this.mediaInfo_ = null;

        }

        /**
         * Parses one complete MediaPacket; the embedded MediaMeta is parsed in the same pass, and
         * a failure in it fails the whole call.
         */
        public static KnockMessageProto.MediaPacket parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.MediaPacket parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.MediaPacket parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.MediaPacket parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.MediaPacket parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaPacket parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form, for reading several packets from one stream in turn.
         */
        public static KnockMessageProto.MediaPacket parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaPacket parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.MediaPacket parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaPacket parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts on DEFAULT_INSTANCE; nothing is copied before the first change.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging the prototype over the default copies every set field and a non-null mediaInfo_.
         */
        public static Builder newBuilder(KnockMessageProto.MediaPacket prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of MediaPacket. Field 2 is written through setContent, setContentBytes and
         * clearContent but read through getName; clearType3 clears the type field; field 5 has
         * set, merge and clear forms.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.MediaPacket, Builder> implements KnockMessageProto.MediaPacketOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasMediaInfo() {
                return instance.hasMediaInfo();
            }

            public Builder clearMediaInfo() {
                // Copies first so that a MediaPacket already built keeps its embedded message.
                copyOnWrite();
                instance.clearMediaInfo();
                return this;
            }

            public Builder clearContent() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder clearText() {
                copyOnWrite();
                instance.clearText();
                return this;
            }

            public Builder clearType3() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            /**
             * Merges into the builder's current field 5 using the rules of the message's
             * mergeMediaInfo.
             */
            public Builder mergeMediaInfo(MediaMeta value) {
                copyOnWrite();
                instance.mergeMediaInfo(value);
                return this;
            }

            /**
             * The builder argument is built at this call, so what is stored is its state at that
             * moment.
             */
            public Builder setMediaInfo(
                    MediaMeta.Builder builderForValue) {
                copyOnWrite();
                instance.setMediaInfo(builderForValue);
                return this;
            }

            public Builder setMediaInfo(MediaMeta value) {
                copyOnWrite();
                instance.setMediaInfo(value);
                return this;
            }

            /**
             * Sets content_, the value getName returns.
             */
            public Builder setContent(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public com.google.protobuf.ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            /**
             * Sets content_ from UTF-8 bytes; invalid bytes are rejected.
             */
            public Builder setContentBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            public Builder setText(
                    String value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder setUid(int value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }

            public String getName() {
                return instance.getName();
            }

            public Builder setTextBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTextBytes(value);
                return this;
            }

            public MediaMeta getMediaInfo() {
                return instance.getMediaInfo();
            }

            public String getText() {
                return instance.getText();
            }

            public com.google.protobuf.ByteString getTextBytes() {
                return instance.getTextBytes();
            }

            public int getType() {
                return instance.getType();
            }

            public int getUid() {
                return instance.getUid();
            }

        }
        /**
         * Lifecycle dispatch for MediaPacket; unlike MediaMeta, its VISIT and parse steps also
         * handle the embedded field 5.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MediaPacket();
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
                // Scalars and strings follow the non-zero or non-empty rule; during a merge, a
                // value set in other replaces this one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    MediaPacket other = (MediaPacket) arg1;
                    uid_ = visitor.visitInt(uid_ != 0, uid_,
                            other.uid_ != 0, other.uid_);
                    content_ = visitor.visitString(!content_.isEmpty(), content_,
                            !other.content_.isEmpty(), other.content_);
                    type_ = visitor.visitInt(type_ != 0, type_,
                            other.type_ != 0, other.type_);
                    text_ = visitor.visitString(!text_.isEmpty(), text_,
                            !other.text_.isEmpty(), other.text_);
                    // visitMessage handles field 5: during a merge, if both sides are present
                    // their MediaMetas are merged, and if only one is present that one is kept.
                    mediaInfo_ = visitor.visitMessage(mediaInfo_, other.mediaInfo_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads tags until end of input; after the loop, control falls through and returns
                // DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    // A repeated tag 8 keeps the later uid.
                                    uid_ = input.readInt32();
                                    continue;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    // Stores into content_, the field read by getName.
                                    content_ = s;
                                    continue;
                                }
                                case 24: {
                                    type_ = input.readInt32();
                                    continue;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    text_ = s;
                                    continue;
                                }
                                case 42: {
                                    // an already present media info is merged with the one read
                                    MediaMeta.Builder subBuilder = null;
                                    if (this.mediaInfo_ != null) {
                                        subBuilder = this.mediaInfo_.toBuilder();
                                    }
                                    // readMessage reads a length prefix and parses exactly that
                                    // many bytes as a MediaMeta; an error inside it reaches the
                                    // catch blocks below.
                                    this.mediaInfo_ = input.readMessage(MediaMeta.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // Worked case: two field-5 entries, the first setting
                                        // height 720 and the second width 1280, leave one
                                        // MediaMeta with both values.
                                        subBuilder.mergeFrom(this.mediaInfo_);
                                        this.mediaInfo_ = subBuilder.buildPartial();
                                    }

                                    continue;
                                }
                                default: {
                                    // Unknown fields and known fields with an unexpected wire type
                                    // are skipped and dropped.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The partly read packet, with any embedded message read so far, is
                        // attached to the exception.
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
                    // Same lazy double-checked creation as in the other message classes, locked on
                    // MediaPacket.class.
                    if (PARSER == null) {
                        synchronized (MediaPacket.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<MediaPacket>(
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
         * Writes fields 1 to 5 in order; a packet with only uid 7 writes 2 bytes, tag 8 and then
         * 7.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.uid_ != 0) {
                output.writeInt32(1, this.uid_);
            }
            if (!this.content_.isEmpty()) {
                // getName returns content_, the field checked just above.
                output.writeString(2, getName());
            }
            if (this.type_ != 0) {
                output.writeInt32(3, this.type_);
            }
            if (!this.text_.isEmpty()) {
                output.writeString(4, getText());
            }
            if (this.mediaInfo_ != null) {
                // getMediaInfo returns mediaInfo_ itself here, since the line above has ruled out
                // null; writeMessage writes tag 42, the embedded size, then the embedded bytes.
                output.writeMessage(5, getMediaInfo());
            }

        }

        /**
         * Must count exactly what writeTo writes; a cached -1 means not yet computed.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.uid_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.uid_);
            }
            if (!this.content_.isEmpty()) {
                // Text of 4 ASCII characters adds 1 + 1 + 4 = 6.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getName());
            }
            if (this.type_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, this.type_);
            }
            if (!this.text_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getText());
            }
            if (this.mediaInfo_ != null) {
                // computeMessageSize uses the embedded message's own size: a MediaMeta with height
                // 1080 and width 1920 is 6 bytes, so field 5 adds 1 + 1 + 6 = 8.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getMediaInfo());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Immutable packet with every field at its default and field 5 unset.
         */
        public static MediaPacket getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MediaPacket> PARSER;

        public static com.google.protobuf.Parser<MediaPacket> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Frozen in the static block below; every Builder starts from it.
         */
        private static final MediaPacket DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MediaPacket();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of MediaMessage and its Builder; the long field is read through getTimestamp2.
     */
    public interface MediaMessageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getCode();

        int getType();

        boolean hasMediaInfo();

        VideoDetail getMediaInfo();

        String getText();

        com.google.protobuf.ByteString getTextBytes();

        long getTimestamp2();
    }

    /**
     * Message with int32 fields 1 (code) and 2 (type), a string in field 3, an embedded
     * VideoDetail in field 4, and an int64 in field 5.
     */
    public static final class MediaMessage extends
            com.google.protobuf.GeneratedMessageLite<MediaMessage, MediaMessage.Builder>

            implements KnockMessageProto.MediaMessageOrBuilder {

        /**
         * Only text_ needs a value; mediaInfo_ starts null (unset), and the numbers start at 0.
         */
        private MediaMessage() {
            this.text_ = "";
        }

        /**
         * Field 1 as a varint, parse tag 8.
         */
        public static final int FIELD_NUMBER_1 = 1;
        private int code_;
        public int getCode() {
            return this.code_;
        }
        /**
         * Called here only from Builder.setCode after copyOnWrite.
         */
        private void setCode(int value) {

            this.code_ = value;
        }
        private void clearCode() {

            this.code_ = 0;
        }

        /**
         * Field 2 as a varint, parse tag 2<<3|0 = 16.
         */
        public static final int FIELD_NUMBER_2 = 2;
        private int type_;
        public int getType() {
            return this.type_;
        }
        /**
         * Any int is stored; 0 has the same effect as clearType.
         */
        private void setType(int value) {

            this.type_ = value;
        }
        private void clearType() {

            this.type_ = 0;
        }

        /**
         * Field 3 is length-delimited, so its parse tag is 3<<3|2 = 26.
         */
        public static final int FIELD_NUMBER_3 = 3;
        private String text_;
        public String getText() {
            return this.text_;
        }
        public com.google.protobuf.ByteString getTextBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.text_);
        }
        /**
         * Null is rejected so the isEmpty checks can rely on a value.
         */
        private void setText(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.text_ = value;
        }
        private void clearText() {

            this.text_ = getDefaultInstance().getText();
        }
        private void setTextBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before text_ changes.
            checkByteStringIsUtf8(value);
            this.text_ = value.toStringUtf8();

        }

        /**
         * Field 4 holds a VideoDetail, length-delimited, parse tag 4<<3|2 = 34.
         */
        public static final int FIELD_NUMBER_4 = 4;
        /**
         * Null means unset; hasMediaInfo reports this, and a non-null VideoDetail is written even
         * if all of its fields are defaults.
         */
        private VideoDetail mediaInfo_;
        public boolean hasMediaInfo() {
            return this.mediaInfo_ != null;
        }
        /**
         * Never null: an unset field reads as VideoDetail's default instance.
         */
        public VideoDetail getMediaInfo() {
            return this.mediaInfo_ == null ? VideoDetail.getDefaultInstance() : this.mediaInfo_;
        }

        /**
         * Builds the Builder2 at once; its later changes do not reach this message.
         */
        private void setMediaInfo(VideoDetail.Builder2 builderForValue) {
            this.mediaInfo_ = builderForValue.build();
        }

        private void setMediaInfo(VideoDetail value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.mediaInfo_ = value;

        }
        /**
         * Merges field by field into a non-default existing value, set fields of value winning;
         * otherwise value replaces the field. Existing title "a" and size 10 merged with size 20
         * gives title "a" and size 20.
         */
        private void mergeMediaInfo(VideoDetail value) {
            if (this.mediaInfo_ != null &&
                    this.mediaInfo_ != VideoDetail.getDefaultInstance()) {
                this.mediaInfo_ =
                        VideoDetail.newBuilder(this.mediaInfo_).mergeFrom(value).buildPartial();
            } else {
                this.mediaInfo_ = value;
            }

        }
        /**
         * Null again, so field 4 is left out of writeTo and getSerializedSize.
         */
        private void clearMediaInfo() {
            this.mediaInfo_ = null;

        }

        /**
         * Field 5 is a varint carrying 64 bits, parse tag 5<<3|0 = 40.
         */
        public static final int FIELD_NUMBER_5 = 5;
        /**
         * Read through getTimestamp2; 0 counts as unset and is not written.
         */
        private long timestamp_;
        public long getTimestamp2() {
            return this.timestamp_;
        }
        /**
         * Any long is stored; negatives take 10 bytes on the wire.
         */
        private void setTimestamp(long value) {

            this.timestamp_ = value;
        }
        private void clearTimestamp() {

            this.timestamp_ = 0L;
        }

        /**
         * Parses the message and its embedded VideoDetail in one pass; a failure in either fails
         * the call.
         */
        public static KnockMessageProto.MediaMessage parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.MediaMessage parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.MediaMessage parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.MediaMessage parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.MediaMessage parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaMessage parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form, for several MediaMessages in one stream.
         */
        public static KnockMessageProto.MediaMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.MediaMessage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.MediaMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts on DEFAULT_INSTANCE; the first change makes the builder's own copy.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging over the default copies all set fields, and field 4 when it is non-null.
         */
        public static Builder newBuilder(KnockMessageProto.MediaMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of MediaMessage. clearType2 clears the type field, setTimestamp writes what
         * getTimestamp2 reads, and field 4 takes a VideoDetail or its Builder2.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.MediaMessage, Builder> implements KnockMessageProto.MediaMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder clearCode() {
                // Copy first, so that messages already built keep their code.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearMediaInfo() {
                copyOnWrite();
                instance.clearMediaInfo();
                return this;
            }

            public Builder clearType2() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * Merges into the builder's current field 4 with the rules of the message's
             * mergeMediaInfo.
             */
            public Builder mergeMediaInfo(VideoDetail value) {
                copyOnWrite();
                instance.mergeMediaInfo(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public Builder clearText() {
                copyOnWrite();
                instance.clearText();
                return this;
            }

            public boolean hasMediaInfo() {
                return instance.hasMediaInfo();
            }

            public Builder setMediaInfo(VideoDetail value) {
                copyOnWrite();
                instance.setMediaInfo(value);
                return this;
            }

            /**
             * The Builder2 is built at this call; later changes to it are not seen.
             */
            public Builder setMediaInfo(
                    VideoDetail.Builder2 builderForValue) {
                copyOnWrite();
                instance.setMediaInfo(builderForValue);
                return this;
            }

            public int getCode() {
                return instance.getCode();
            }

            public VideoDetail getMediaInfo() {
                return instance.getMediaInfo();
            }

            /**
             * Sets the value getTimestamp2 returns.
             */
            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public String getText() {
                return instance.getText();
            }

            public com.google.protobuf.ByteString getTextBytes() {
                return instance.getTextBytes();
            }

            public Builder setText(
                    String value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            public Builder setTextBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTextBytes(value);
                return this;
            }

            public long getTimestamp2() {
                return instance.getTimestamp2();
            }

            public int getType() {
                return instance.getType();
            }

            public Builder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

        }
        /**
         * Lifecycle dispatch for MediaMessage, including the embedded VideoDetail in the visit and
         * parse steps.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MediaMessage();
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
                // Presence is non-zero or non-empty for scalars and strings; during a merge, set
                // values from other replace this message's values.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    MediaMessage other = (MediaMessage) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,
                            other.code_ != 0, other.code_);
                    type_ = visitor.visitInt(type_ != 0, type_,
                            other.type_ != 0, other.type_);
                    text_ = visitor.visitString(!text_.isEmpty(), text_,
                            !other.text_.isEmpty(), other.text_);
                    // During a merge, two present VideoDetails are merged; if only one is present,
                    // that one is kept.
                    mediaInfo_ = visitor.visitMessage(mediaInfo_, other.mediaInfo_);
                    // Long presence is checked against 0L; other timestamp 0 leaves this one
                    // unchanged.
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads until the 0 tag; after the loop, control falls through to the
                // GET_DEFAULT_INSTANCE case.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    // A repeated tag 8 keeps the later code.
                                    code_ = input.readInt32();
                                    continue;
                                }
                                case 16: {
                                    type_ = input.readInt32();
                                    continue;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    text_ = s;
                                    continue;
                                }
                                case 34: {
                                    // an already present media info is merged with the one read
                                    VideoDetail.Builder2 subBuilder = null;
                                    if (this.mediaInfo_ != null) {
                                        subBuilder = this.mediaInfo_.toBuilder();
                                    }
                                    // Parses a length-prefixed VideoDetail; an error inside it is
                                    // caught below together with this message's own.
                                    this.mediaInfo_ = input.readMessage(VideoDetail.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.mediaInfo_);
                                        this.mediaInfo_ = subBuilder.buildPartial();
                                    }

                                    continue;
                                }
                                case 40: {
                                    // readInt64 takes the full 64-bit varint; a repeated tag 40
                                    // keeps the later value.
                                    timestamp_ = input.readInt64();
                                    continue;
                                }
                                default: {
                                    // Skips unknown tags and known fields with an unexpected wire
                                    // type.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Attaches the partly read MediaMessage, including any VideoDetail read so
                        // far.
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
                    // Lazily creates the parser once, under the MediaMessage class lock.
                    if (PARSER == null) {
                        synchronized (MediaMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<MediaMessage>(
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
         * Writes in field order 1 to 5; a message with only code 1 and type 2 writes 4 bytes: 8,
         * 1, 16, 2.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.code_ != 0) {
                output.writeInt32(1, this.code_);
            }
            if (this.type_ != 0) {
                output.writeInt32(2, this.type_);
            }
            if (!this.text_.isEmpty()) {
                output.writeString(3, getText());
            }
            if (this.mediaInfo_ != null) {
                // getMediaInfo returns mediaInfo_ itself here, since null was ruled out just
                // above.
                output.writeMessage(4, getMediaInfo());
            }
            // The long is compared with int 0, which is widened, so any non-zero 64-bit value is
            // written, including 2^32, whose low 32 bits are all zero.
            if (this.timestamp_ != 0) {
                output.writeInt64(5, this.timestamp_);
            }

        }

        /**
         * Counts what writeTo writes, with the same conditions; -1 means not cached yet.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.code_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.code_);
            }
            if (this.type_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, this.type_);
            }
            if (!this.text_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getText());
            }
            if (this.mediaInfo_ != null) {
                // A VideoDetail of 7 bytes adds 1 + 1 + 7 = 9.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, getMediaInfo());
            }
            if (this.timestamp_ != 0) {
                // A value below 2^42 needs at most 6 varint bytes, so at most 7 with the tag; a
                // negative value needs 1 + 10 = 11.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(5, this.timestamp_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Immutable MediaMessage with every field at its default and field 4 unset.
         */
        public static MediaMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MediaMessage> PARSER;

        public static com.google.protobuf.Parser<MediaMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Frozen in the static block below; its Builder and parser start from it.
         */
        private static final MediaMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MediaMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of VideoDetail and its Builder2: four ints and three strings.
     */
    public interface VideoDetailOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getTitle();

        com.google.protobuf.ByteString getTitleBytes();

        int getDuration();

        int getHeight();

        int getSize();

        int getWidth();

        String getLabel();

        com.google.protobuf.ByteString getLabelBytes();

        String getCaption();

        com.google.protobuf.ByteString getCaptionBytes();
    }

    /**
     * Video description with fields title 1, height 2, width 3, duration 4, size 5, label 6 and
     * caption 7; it is embedded as field 4 of MediaMessage. Height and width use other numbers
     * than in MediaMeta, so bytes of one type do not parse with the same meaning as the other.
     */
    public static final class VideoDetail extends
            com.google.protobuf.GeneratedMessageLite<VideoDetail, VideoDetail.Builder2>

            implements KnockMessageProto.VideoDetailOrBuilder {

        /**
         * All three strings start empty for the isEmpty checks; the four ints start at 0.
         */
        private VideoDetail() {
            this.title_ = "";
            this.label_ = "";
            this.caption_ = "";
        }

        /**
         * Field 1 is length-delimited, parse tag 1<<3|2 = 10.
         */
        public static final int TITLE_FIELD_NUMBER = 1;
        private String title_;
        public String getTitle() {
            return this.title_;
        }
        public com.google.protobuf.ByteString getTitleBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.title_);
        }
        /**
         * Null is rejected; empty is accepted and means unset.
         */
        private void setTitle(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.title_ = value;
        }
        private void clearTitle() {

            this.title_ = getDefaultInstance().getTitle();
        }
        private void setTitleBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before title_ changes.
            checkByteStringIsUtf8(value);
            this.title_ = value.toStringUtf8();

        }

        /**
         * Field 2 as a varint, parse tag 16.
         */
        public static final int HEIGHT_FIELD_NUMBER = 2;
        private int height_;
        public int getHeight() {
            return this.height_;
        }
        private void setHeight(int value) {

            this.height_ = value;
        }
        private void clearHeight() {

            this.height_ = 0;
        }

        /**
         * Field 3 as a varint, parse tag 24.
         */
        public static final int WIDTH_FIELD_NUMBER = 3;
        private int width_;
        public int getWidth() {
            return this.width_;
        }
        private void setWidth(int value) {

            this.width_ = value;
        }
        private void clearWidth() {

            this.width_ = 0;
        }

        /**
         * Field 4 as a varint, parse tag 4<<3|0 = 32.
         */
        public static final int DURATION_FIELD_NUMBER = 4;
        private int duration_;
        public int getDuration() {
            return this.duration_;
        }
        private void setDuration(int value) {

            this.duration_ = value;
        }
        private void clearDuration() {

            this.duration_ = 0;
        }

        /**
         * Field 5 as a varint, parse tag 5<<3|0 = 40.
         */
        public static final int SIZE_FIELD_NUMBER = 5;
        /**
         * An int32, so values up to 2^31 - 1 fit; a negative value is stored as given and takes 10
         * bytes on the wire.
         */
        private int size_;
        public int getSize() {
            return this.size_;
        }
        private void setSize(int value) {

            this.size_ = value;
        }
        private void clearSize() {

            this.size_ = 0;
        }

        /**
         * Field 6 is length-delimited, parse tag 6<<3|2 = 50.
         */
        public static final int LABEL_FIELD_NUMBER = 6;
        private String label_;
        public String getLabel() {
            return this.label_;
        }
        public com.google.protobuf.ByteString getLabelBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.label_);
        }
        /**
         * Null throws; any other string is stored.
         */
        private void setLabel(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.label_ = value;
        }
        private void clearLabel() {

            // Resets to the default's empty label, dropping field 6 from the output.
            this.label_ = getDefaultInstance().getLabel();
        }
        private void setLabelBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.label_ = value.toStringUtf8();

        }

        /**
         * Field 7 is length-delimited, parse tag 7<<3|2 = 58.
         */
        public static final int CAPTION_FIELD_NUMBER = 7;
        private String caption_;
        public String getCaption() {
            return this.caption_;
        }
        public com.google.protobuf.ByteString getCaptionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.caption_);
        }
        private void setCaption(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.caption_ = value;
        }
        private void clearCaption() {

            this.caption_ = getDefaultInstance().getCaption();
        }
        private void setCaptionBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as for the other two strings.
            checkByteStringIsUtf8(value);
            this.caption_ = value.toStringUtf8();

        }

        /**
         * Parses a standalone VideoDetail; empty input gives every field at its default.
         */
        public static KnockMessageProto.VideoDetail parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.VideoDetail parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.VideoDetail parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.VideoDetail parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.VideoDetail parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.VideoDetail parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form, for several VideoDetails in one stream.
         */
        public static KnockMessageProto.VideoDetail parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.VideoDetail parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.VideoDetail parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.VideoDetail parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Returns a Builder2 started on DEFAULT_INSTANCE; nothing is copied before the first
         * change.
         */
        public static Builder2 newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merging the prototype over the default copies all of its set fields.
         */
        public static Builder2 newBuilder(KnockMessageProto.VideoDetail prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of VideoDetail; each change calls copyOnWrite and then the private setter,
         * and each getter reads the current instance.
         */
        public static final class Builder2 extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.VideoDetail, Builder2> implements KnockMessageProto.VideoDetailOrBuilder {
            private Builder2() {
                super(DEFAULT_INSTANCE);
            }

            public Builder2 clearDuration() {
                // Copies first, so that a VideoDetail already embedded in a MediaMessage keeps its
                // values.
                copyOnWrite();
                instance.clearDuration();
                return this;
            }

            public String getTitle() {
                return instance.getTitle();
            }

            public Builder2 clearCaption() {
                copyOnWrite();
                instance.clearCaption();
                return this;
            }

            public Builder2 clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }

            public Builder2 clearHeight() {
                copyOnWrite();
                instance.clearHeight();
                return this;
            }

            public Builder2 clearSize() {
                copyOnWrite();
                instance.clearSize();
                return this;
            }

            public Builder2 clearLabel() {
                copyOnWrite();
                instance.clearLabel();
                return this;
            }

            public Builder2 clearWidth() {
                copyOnWrite();
                instance.clearWidth();
                return this;
            }

            public Builder2 setDuration(int value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }

            public Builder2 setCaption(
                    String value) {
                copyOnWrite();
                instance.setCaption(value);
                return this;
            }

            public Builder2 setCaptionBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCaptionBytes(value);
                return this;
            }

            public Builder2 setTitle(
                    String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }

            public Builder2 setTitleBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            public Builder2 setHeight(int value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            /**
             * Any int is stored; 0 has the same effect as clearSize.
             */
            public Builder2 setSize(int value) {
                copyOnWrite();
                instance.setSize(value);
                return this;
            }

            public Builder2 setLabel(
                    String value) {
                copyOnWrite();
                instance.setLabel(value);
                return this;
            }

            public com.google.protobuf.ByteString getLabelBytes() {
                return instance.getLabelBytes();
            }

            public Builder2 setLabelBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setLabelBytes(value);
                return this;
            }

            public Builder2 setWidth(int value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            public com.google.protobuf.ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }

            public int getDuration() {
                return instance.getDuration();
            }

            public int getHeight() {
                return instance.getHeight();
            }

            public int getSize() {
                return instance.getSize();
            }

            public int getWidth() {
                return instance.getWidth();
            }

            public String getLabel() {
                return instance.getLabel();
            }

            public com.google.protobuf.ByteString getCaptionBytes() {
                return instance.getCaptionBytes();
            }

            public String getCaption() {
                return instance.getCaption();
            }

        }
        /**
         * Lifecycle dispatch for VideoDetail, with seven fields to visit, parse, write and size.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new VideoDetail();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder2();
                }
                // Each field uses the non-zero or non-empty presence rule; during a merge, set
                // fields of other replace this one's.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    VideoDetail other = (VideoDetail) arg1;
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    height_ = visitor.visitInt(height_ != 0, height_,
                            other.height_ != 0, other.height_);
                    width_ = visitor.visitInt(width_ != 0, width_,
                            other.width_ != 0, other.width_);
                    duration_ = visitor.visitInt(duration_ != 0, duration_,
                            other.duration_ != 0, other.duration_);
                    size_ = visitor.visitInt(size_ != 0, size_,
                            other.size_ != 0, other.size_);
                    label_ = visitor.visitString(!label_.isEmpty(), label_,
                            !other.label_.isEmpty(), other.label_);
                    caption_ = visitor.visitString(!caption_.isEmpty(), caption_,
                            !other.caption_.isEmpty(), other.caption_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads tags until end of input, later values replacing earlier ones; then control
                // falls through to GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    continue;
                                }
                                case 16: {
                                    height_ = input.readInt32();
                                    continue;
                                }
                                case 24: {
                                    width_ = input.readInt32();
                                    continue;
                                }
                                case 32: {
                                    duration_ = input.readInt32();
                                    continue;
                                }
                                case 40: {
                                    // A size sent as a larger varint keeps only its low 32 bits.
                                    size_ = input.readInt32();
                                    continue;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    label_ = s;
                                    continue;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    caption_ = s;
                                    continue;
                                }
                                default: {
                                    // Skips unknown tags and wire-type mismatches, such as field 2
                                    // sent length-delimited as tag 18.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the failure with the partly read VideoDetail attached.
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
                    // Lazily creates the parser once, under the VideoDetail class lock.
                    if (PARSER == null) {
                        synchronized (VideoDetail.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<VideoDetail>(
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
         * Writes in field order 1 to 7; a VideoDetail with only width 1280 and height 720 writes 6
         * bytes: tag 16 with two varint bytes, then tag 24 with two more.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (!this.title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (this.height_ != 0) {
                output.writeInt32(2, this.height_);
            }
            if (this.width_ != 0) {
                output.writeInt32(3, this.width_);
            }
            if (this.duration_ != 0) {
                output.writeInt32(4, this.duration_);
            }
            if (this.size_ != 0) {
                output.writeInt32(5, this.size_);
            }
            if (!this.label_.isEmpty()) {
                output.writeString(6, getLabel());
            }
            if (!this.caption_.isEmpty()) {
                output.writeString(7, getCaption());
            }

        }

        /**
         * Mirrors writeTo; -1 means not cached yet.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (!this.title_.isEmpty()) {
                // Title "clip" adds 1 + 1 + 4 = 6.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getTitle());
            }
            if (this.height_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, this.height_);
            }
            if (this.width_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, this.width_);
            }
            if (this.duration_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, this.duration_);
            }
            if (this.size_ != 0) {
                // Size 100000 needs 3 varint bytes, so 1 + 3 = 4.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, this.size_);
            }
            if (!this.label_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(6, getLabel());
            }
            if (!this.caption_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(7, getCaption());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Returned by MediaMessage.getMediaInfo when field 4 is unset.
         */
        public static VideoDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<VideoDetail> PARSER;

        public static com.google.protobuf.Parser<VideoDetail> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Frozen in the static block below; the parser and every Builder2 start from it.
         */
        private static final VideoDetail DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new VideoDetail();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of Session and its Builder2: an int, a string and a long.
     */
    public interface SessionOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getTimestamp();

        String getName();

        com.google.protobuf.ByteString getNameBytes();

        int getUid();
    }

    /**
     * Record with int32 uid in field 1, a string name in field 2 and an int64 timestamp in field
     * 3.
     */
    public static final class Session extends
            com.google.protobuf.GeneratedMessageLite<Session, Session.Builder2>

            implements KnockMessageProto.SessionOrBuilder {

        /**
         * name_ starts empty so the isEmpty checks work; the numbers start at 0.
         */
        private Session() {
            this.name_ = "";
        }

        /**
         * Field 1 as a varint, parse tag 8.
         */
        public static final int FIELD_NUMBER_1 = 1;
        private int uid_;
        public int getUid() {
            return this.uid_;
        }
        private void setUid(int value) {

            this.uid_ = value;
        }
        private void clearUid() {

            this.uid_ = 0;
        }

        /**
         * Field 2 is length-delimited, parse tag 18.
         */
        public static final int FIELD_NUMBER_2 = 2;
        private String name_;
        public String getName() {
            return this.name_;
        }
        public com.google.protobuf.ByteString getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.name_);
        }
        /**
         * Null is rejected; an empty name means unset.
         */
        private void setName(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.name_ = value;
        }
        private void clearName() {

            this.name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before name_ changes.
            checkByteStringIsUtf8(value);
            this.name_ = value.toStringUtf8();

        }

        /**
         * Field 3 as a 64-bit varint, parse tag 24.
         */
        public static final int FIELD_NUMBER_3 = 3;
        private long timestamp_;
        public long getTimestamp() {
            return this.timestamp_;
        }
        /**
         * Any long is stored; 0 has the same effect as clearTimestamp.
         */
        private void setTimestamp(long value) {

            this.timestamp_ = value;
        }
        private void clearTimestamp() {

            this.timestamp_ = 0L;
        }

        /**
         * Parses one Session; empty input gives uid 0, an empty name and timestamp 0.
         */
        public static KnockMessageProto.Session parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.Session parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.Session parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.Session parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.Session parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Session parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form, for several Sessions in one stream.
         */
        public static KnockMessageProto.Session parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Session parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.Session parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Session parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder2 started on DEFAULT_INSTANCE; the first change copies it.
         */
        public static Builder2 newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder2 newBuilder(KnockMessageProto.Session prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of Session; changes copy first, and getters read the current instance.
         */
        public static final class Builder2 extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.Session, Builder2> implements KnockMessageProto.SessionOrBuilder {
            private Builder2() {
                super(DEFAULT_INSTANCE);
            }

            public Builder2 clearTimestamp() {
                // Copies before the change, so Sessions already built keep their timestamp.
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public Builder2 clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder2 clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            public Builder2 setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder2 setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public com.google.protobuf.ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder2 setNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            public Builder2 setUid(int value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public String getName() {
                return instance.getName();
            }

            public int getUid() {
                return instance.getUid();
            }

        }
        /**
         * Lifecycle dispatch for Session: three fields, no embedded messages.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Session();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder2();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    Session other = (Session) arg1;
                    uid_ = visitor.visitInt(uid_ != 0, uid_,
                            other.uid_ != 0, other.uid_);
                    name_ = visitor.visitString(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    // Presence for the long is non-zero; during a merge, a timestamp set in other
                    // replaces this one.
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads tags until end of input; afterwards control falls through to
                // GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    uid_ = input.readInt32();
                                    continue;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    continue;
                                }
                                case 24: {
                                    // A repeated tag 24 keeps the later timestamp.
                                    timestamp_ = input.readInt64();
                                    continue;
                                }
                                default: {
                                    // Skips unknown tags and wire-type mismatches.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Attaches the partly read Session to the wrapped exception.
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
                    // Lazily creates the parser once, under the Session class lock.
                    if (PARSER == null) {
                        synchronized (Session.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Session>(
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
         * Writes fields 1 to 3 in order, skipping 0 and the empty name.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.uid_ != 0) {
                output.writeInt32(1, this.uid_);
            }
            if (!this.name_.isEmpty()) {
                output.writeString(2, getName());
            }
            // Compared after widening, so any non-zero long is written.
            if (this.timestamp_ != 0) {
                output.writeInt64(3, this.timestamp_);
            }

        }

        /**
         * Mirrors writeTo; uid 42 and name "ann" give 2 + 5 = 7 bytes.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.uid_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.uid_);
            }
            if (!this.name_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getName());
            }
            if (this.timestamp_ != 0) {
                // A negative timestamp takes 1 + 10 = 11 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, this.timestamp_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Immutable Session with every field at its default.
         */
        public static Session getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Session> PARSER;

        public static com.google.protobuf.Parser<Session> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Frozen in the static block below.
         */
        private static final Session DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Session();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of ReplyCode and its Builder2: one int.
     */
    public interface ReplyCodeOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getCode();
    }

    /**
     * Message with one int32 code in field 1; code 0 and an absent code read back the same.
     */
    public static final class ReplyCode extends
            com.google.protobuf.GeneratedMessageLite<ReplyCode, ReplyCode.Builder2>

            implements KnockMessageProto.ReplyCodeOrBuilder {

        /**
         * Nothing to set up: code_ starts at 0.
         */
        private ReplyCode() {
        }
        /**
         * Called here only from Builder2.setCode after copyOnWrite.
         */
        private void setCode(int value) {

            this.code_ = value;
        }
        private void clearCode() {

            this.code_ = 0;
        }

        /**
         * Field 1 as a varint, parse tag 8.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public int getCode() {
            return this.code_;
        }

        /**
         * Empty input parses to code 0; malformed input throws InvalidProtocolBufferException.
         */
        public static KnockMessageProto.ReplyCode parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.ReplyCode parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.ReplyCode parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.ReplyCode parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.ReplyCode parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.ReplyCode parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form; a ReplyCode with code 1 is 2 bytes, so its prefix is 2.
         */
        public static KnockMessageProto.ReplyCode parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.ReplyCode parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.ReplyCode parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.ReplyCode parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts on DEFAULT_INSTANCE; the first change copies it.
         */
        public static Builder2 newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder2 newBuilder(KnockMessageProto.ReplyCode prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of ReplyCode: set, clear and get for the one code field.
         */
        public static final class Builder2 extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.ReplyCode, Builder2> implements KnockMessageProto.ReplyCodeOrBuilder {
            private Builder2() {
                super(DEFAULT_INSTANCE);
            }

            public Builder2 clearCode() {
                // Copies first so a ReplyCode already built keeps its code.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public Builder2 setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public int getCode() {
                return instance.getCode();
            }

        }
        /**
         * Lifecycle dispatch for ReplyCode, with a single field to handle.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ReplyCode();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder2();
                }
                // During a merge, a non-zero code in other replaces this one: 7 merged with 9
                // gives 9, 7 merged with 0 stays 7.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    ReplyCode other = (ReplyCode) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,
                            other.code_ != 0, other.code_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads until end of input; then control falls through to GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    // A repeated tag 8 keeps the later code.
                                    code_ = input.readInt32();
                                    continue;
                                }
                                default: {
                                    // Skips other tags, including field 1 sent with a non-varint
                                    // wire type.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the failure with the partly read ReplyCode attached.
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
                    // Lazily creates the parser once, under the ReplyCode class lock.
                    if (PARSER == null) {
                        synchronized (ReplyCode.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ReplyCode>(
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
         * A code of 0 writes nothing; code 1 writes the two bytes 8 and 1.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.code_ != 0) {
                output.writeInt32(1, this.code_);
            }

        }

        /**
         * Mirrors writeTo: code 127 gives 2 bytes, code 128 gives 3.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.code_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.code_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Immutable ReplyCode with code 0.
         */
        public static ReplyCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ReplyCode> PARSER;

        public static com.google.protobuf.Parser<ReplyCode> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Frozen in the static block below.
         */
        private static final ReplyCode DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ReplyCode();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of Credential and its Builder2; the string in field 2 is read through getName.
     */
    public interface CredentialOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getExpiry();

        String getName();

        com.google.protobuf.ByteString getNameBytes();

        int getUid();
    }

    /**
     * Record with int32 uid in field 1, a string in field 2 held in token_, and an int64 expiry in
     * field 3.
     */
    public static final class Credential extends
            com.google.protobuf.GeneratedMessageLite<Credential, Credential.Builder2>

            implements KnockMessageProto.CredentialOrBuilder {

        /**
         * token_ starts empty for the isEmpty checks; the numbers start at 0.
         */
        private Credential() {
            this.token_ = "";
        }

        /**
         * Field 1 as a varint, parse tag 8.
         */
        public static final int FIELD_NUMBER_1 = 1;
        private int uid_;
        public int getUid() {
            return this.uid_;
        }
        private void setUid(int value) {

            this.uid_ = value;
        }
        private void clearUid() {

            this.uid_ = 0;
        }

        /**
         * Field 2 is length-delimited, parse tag 18.
         */
        public static final int FIELD_NUMBER_2 = 2;
        /**
         * Read through getName and getNameBytes; the Builder2 writes it with setToken,
         * setTokenBytes and clearToken.
         */
        private String token_;
        public String getName() {
            return this.token_;
        }
        /**
         * A new UTF-8 encoding of token_ on each call.
         */
        public com.google.protobuf.ByteString getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.token_);
        }
        /**
         * Null is rejected; an empty string means unset.
         */
        private void setName(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.token_ = value;
        }
        private void clearName() {

            // Resets token_ to the default's empty value, dropping field 2.
            this.token_ = getDefaultInstance().getName();
        }
        private void setNameBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before token_ changes.
            checkByteStringIsUtf8(value);
            this.token_ = value.toStringUtf8();

        }

        /**
         * Field 3 as a 64-bit varint, parse tag 24.
         */
        public static final int FIELD_NUMBER_3 = 3;
        private long expiry_;
        public long getExpiry() {
            return this.expiry_;
        }
        /**
         * Any long is stored; 0 has the same effect as clearExpiry.
         */
        private void setExpiry(long value) {

            this.expiry_ = value;
        }
        private void clearExpiry() {

            this.expiry_ = 0L;
        }

        /**
         * Parses one Credential; empty input gives uid 0, an empty token and expiry 0.
         */
        public static KnockMessageProto.Credential parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.Credential parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.Credential parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.Credential parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.Credential parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Credential parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form, for several Credentials in one stream.
         */
        public static KnockMessageProto.Credential parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Credential parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.Credential parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Credential parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder2 started on DEFAULT_INSTANCE; the first change copies it.
         */
        public static Builder2 newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder2 newBuilder(KnockMessageProto.Credential prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of Credential: setToken, setTokenBytes and clearToken write field 2, which
         * getName reads; each change copies first.
         */
        public static final class Builder2 extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.Credential, Builder2> implements KnockMessageProto.CredentialOrBuilder {
            private Builder2() {
                super(DEFAULT_INSTANCE);
            }

            public long getExpiry() {
                return instance.getExpiry();
            }

            public Builder2 clearExpiry() {
                // Copies first so a Credential already built keeps its expiry.
                copyOnWrite();
                instance.clearExpiry();
                return this;
            }

            public Builder2 clearToken() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder2 clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            public Builder2 setExpiry(long value) {
                copyOnWrite();
                instance.setExpiry(value);
                return this;
            }

            /**
             * Sets token_, the value getName returns.
             */
            public Builder2 setToken(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            /**
             * Sets token_ from UTF-8 bytes; invalid bytes are rejected.
             */
            public Builder2 setTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            public Builder2 setUid(int value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }

            public String getName() {
                return instance.getName();
            }

            public com.google.protobuf.ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            public int getUid() {
                return instance.getUid();
            }

        }
        /**
         * Lifecycle dispatch for Credential: three fields, no embedded messages.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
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
                    return new Builder2();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    Credential other = (Credential) arg1;
                    uid_ = visitor.visitInt(uid_ != 0, uid_,
                            other.uid_ != 0, other.uid_);
                    // During a merge, a non-empty token in other replaces this one, and an empty
                    // one leaves it unchanged.
                    token_ = visitor.visitString(!token_.isEmpty(), token_,
                            !other.token_.isEmpty(), other.token_);
                    expiry_ = visitor.visitLong(expiry_ != 0L, expiry_,
                            other.expiry_ != 0L, other.expiry_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads until end of input; afterwards control falls through to
                // GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    uid_ = input.readInt32();
                                    continue;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    // Stores into token_, the field getName reads.
                                    token_ = s;
                                    continue;
                                }
                                case 24: {
                                    // A repeated tag 24 keeps the later expiry.
                                    expiry_ = input.readInt64();
                                    continue;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the failure with the partly read Credential attached.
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
                    // Lazily creates the parser once, under the Credential class lock.
                    if (PARSER == null) {
                        synchronized (Credential.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Credential>(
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
         * Writes fields 1 to 3 in order, leaving out zero numbers and an empty token.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.uid_ != 0) {
                output.writeInt32(1, this.uid_);
            }
            if (!this.token_.isEmpty()) {
                output.writeString(2, getName());
            }
            if (this.expiry_ != 0) {
                output.writeInt64(3, this.expiry_);
            }

        }

        /**
         * Mirrors writeTo; a 20-character ASCII token adds 1 + 1 + 20 = 22.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.uid_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.uid_);
            }
            if (!this.token_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getName());
            }
            if (this.expiry_ != 0) {
                // An expiry below 2^35 needs at most 5 varint bytes, so at most 6 with the tag.
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, this.expiry_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Immutable Credential with every field at its default.
         */
        public static Credential getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Credential> PARSER;

        public static com.google.protobuf.Parser<Credential> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Frozen in the static block below.
         */
        private static final Credential DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Credential();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of AckReply and its Builder2: one int.
     */
    public interface AckReplyOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getCode();
    }

    /**
     * Message with one int32 code in field 1; code 0 is never written.
     */
    public static final class AckReply extends
            com.google.protobuf.GeneratedMessageLite<AckReply, AckReply.Builder2>

            implements KnockMessageProto.AckReplyOrBuilder {

        /**
         * Nothing to set up: code_ starts at 0.
         */
        private AckReply() {
        }
        /**
         * Called here only from Builder2.setCode after copyOnWrite.
         */
        private void setCode(int value) {

            this.code_ = value;
        }
        private void clearCode() {

            this.code_ = 0;
        }

        /**
         * Field 1 as a varint, parse tag 8.
         */
        public static final int FIELD_NUMBER_1 = 1;
        private int code_;
        public int getCode() {
            return this.code_;
        }

        /**
         * Empty input parses to code 0.
         */
        public static KnockMessageProto.AckReply parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.AckReply parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.AckReply parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.AckReply parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.AckReply parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.AckReply parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form; a default AckReply is 0 bytes long, so its prefix is the single
         * byte 0.
         */
        public static KnockMessageProto.AckReply parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.AckReply parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.AckReply parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.AckReply parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts on DEFAULT_INSTANCE; the first change copies it.
         */
        public static Builder2 newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder2 newBuilder(KnockMessageProto.AckReply prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of AckReply: set, clear and get for the one code field.
         */
        public static final class Builder2 extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.AckReply, Builder2> implements KnockMessageProto.AckReplyOrBuilder {
            private Builder2() {
                super(DEFAULT_INSTANCE);
            }

            public Builder2 clearCode() {
                // Copies first so an AckReply already built keeps its code.
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public Builder2 setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public int getCode() {
                return instance.getCode();
            }

        }
        /**
         * Lifecycle dispatch for AckReply, with a single field to handle.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AckReply();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder2();
                }
                // During a merge, a non-zero code in other replaces this one.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    AckReply other = (AckReply) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,
                            other.code_ != 0, other.code_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads until end of input; then control falls through to GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    // A repeated tag 8 keeps the later code.
                                    code_ = input.readInt32();
                                    continue;
                                }
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the failure with the partly read AckReply attached.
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
                    // Lazily creates the parser once, under the AckReply class lock.
                    if (PARSER == null) {
                        synchronized (AckReply.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<AckReply>(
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
         * Code 0 writes nothing, so a default AckReply serializes to zero bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.code_ != 0) {
                output.writeInt32(1, this.code_);
            }

        }

        /**
         * Mirrors writeTo: code 2 gives 2 bytes, code -2 gives 11.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.code_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.code_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Immutable AckReply with code 0.
         */
        public static AckReply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<AckReply> PARSER;

        public static com.google.protobuf.Parser<AckReply> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Frozen in the static block below.
         */
        private static final AckReply DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new AckReply();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

    /**
     * Read view of Profile and its Builder2: an int and two strings.
     */
    public interface ProfileOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        String getBio();

        com.google.protobuf.ByteString getBioBytes();

        String getName();

        com.google.protobuf.ByteString getNameBytes();

        int getUid();
    }

    /**
     * Record with int32 uid in field 1 and strings name in field 2 and bio in field 3.
     */
    public static final class Profile extends
            com.google.protobuf.GeneratedMessageLite<Profile, Profile.Builder2>

            implements KnockMessageProto.ProfileOrBuilder {

        /**
         * Both strings start empty for the isEmpty checks; uid_ starts at 0.
         */
        private Profile() {
            this.name_ = "";
            this.bio_ = "";
        }

        /**
         * Field 1 as a varint, parse tag 8.
         */
        public static final int FIELD_NUMBER_1 = 1;
        private int uid_;
        public int getUid() {
            return this.uid_;
        }
        private void setUid(int value) {

            this.uid_ = value;
        }
        private void clearUid() {

            this.uid_ = 0;
        }

        /**
         * Field 2 is length-delimited, parse tag 18.
         */
        public static final int FIELD_NUMBER_2 = 2;
        private String name_;
        public String getName() {
            return this.name_;
        }
        public com.google.protobuf.ByteString getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.name_);
        }
        /**
         * Null is rejected; an empty name means unset.
         */
        private void setName(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.name_ = value;
        }
        private void clearName() {

            this.name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before name_ changes.
            checkByteStringIsUtf8(value);
            this.name_ = value.toStringUtf8();

        }

        /**
         * Field 3 is length-delimited, parse tag 3<<3|2 = 26.
         */
        public static final int FIELD_NUMBER_3 = 3;
        private String bio_;
        public String getBio() {
            return this.bio_;
        }
        public com.google.protobuf.ByteString getBioBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(this.bio_);
        }
        /**
         * Null is rejected; any other string is stored.
         */
        private void setBio(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            this.bio_ = value;
        }
        private void clearBio() {

            // Resets to the default's empty bio, dropping field 3 from the output.
            this.bio_ = getDefaultInstance().getBio();
        }
        private void setBioBytes(com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before bio_ changes.
            checkByteStringIsUtf8(value);
            this.bio_ = value.toStringUtf8();

        }

        /**
         * Parses one Profile; empty input gives uid 0 and two empty strings.
         */
        public static KnockMessageProto.Profile parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.Profile parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.Profile parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static KnockMessageProto.Profile parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static KnockMessageProto.Profile parseFrom(java.io.InputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Profile parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form, for several Profiles in one stream.
         */
        public static KnockMessageProto.Profile parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Profile parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static KnockMessageProto.Profile parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static KnockMessageProto.Profile parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builder2 started on DEFAULT_INSTANCE; the first change copies it.
         */
        public static Builder2 newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder2 newBuilder(KnockMessageProto.Profile prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutable side of Profile; each change copies first and then calls the private setter.
         */
        public static final class Builder2 extends com.google.protobuf.GeneratedMessageLite.Builder<
                KnockMessageProto.Profile, Builder2> implements KnockMessageProto.ProfileOrBuilder {
            private Builder2() {
                super(DEFAULT_INSTANCE);
            }

            public com.google.protobuf.ByteString getBioBytes() {
                return instance.getBioBytes();
            }

            public Builder2 clearBio() {
                // Copies first so a Profile already built keeps its bio.
                copyOnWrite();
                instance.clearBio();
                return this;
            }

            public Builder2 clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder2 clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            public Builder2 setBio(
                    String value) {
                copyOnWrite();
                instance.setBio(value);
                return this;
            }

            public Builder2 setBioBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBioBytes(value);
                return this;
            }

            public Builder2 setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder2 setNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            public Builder2 setUid(int value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }

            public String getName() {
                return instance.getName();
            }

            public com.google.protobuf.ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            public int getUid() {
                return instance.getUid();
            }

            public String getBio() {
                return instance.getBio();
            }

        }
        /**
         * Lifecycle dispatch for Profile: three fields, no embedded messages.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final Object dynamicMethod(MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Profile();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder2();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;

                    Profile other = (Profile) arg1;
                    uid_ = visitor.visitInt(uid_ != 0, uid_,
                            other.uid_ != 0, other.uid_);
                    name_ = visitor.visitString(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    // During a merge, a non-empty bio in other replaces this one.
                    this.bio_ = visitor.visitString(!this.bio_.isEmpty(), this.bio_,
                            !other.bio_.isEmpty(), other.bio_);
                    MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
                // Reads until end of input; then control falls through to GET_DEFAULT_INSTANCE.
                case MERGE_FROM_STREAM: {

                    com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    // end of input
                                    done = true;
                                    continue;
                                }
                                case 8: {
                                    uid_ = input.readInt32();
                                    continue;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    continue;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    // A repeated tag 26 keeps the later bio.
                                    this.bio_ = s;
                                    continue;
                                }
                                default: {
                                    // Skips unknown tags and wire-type mismatches.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    continue;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wraps the failure with the partly read Profile attached.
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
                    // Lazily creates the parser once, under the Profile class lock.
                    if (PARSER == null) {
                        synchronized (Profile.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Profile>(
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
         * Writes fields 1 to 3 in order, skipping uid 0 and empty strings.
         */
        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {

            if (this.uid_ != 0) {
                output.writeInt32(1, this.uid_);
            }
            if (!this.name_.isEmpty()) {
                output.writeString(2, getName());
            }
            if (!this.bio_.isEmpty()) {
                output.writeString(3, getBio());
            }

        }

        /**
         * Mirrors writeTo; uid 3, name "bo" and bio "hi" give 2 + 4 + 4 = 10 bytes.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1)
                return memoizedSerializedSize;

            int size = 0;
            if (this.uid_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, this.uid_);
            }
            if (!this.name_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getName());
            }
            if (!this.bio_.isEmpty()) {
                // A bio of 200 ASCII characters needs a two-byte length, so it adds 1 + 2 + 200 =
                // 203.
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getBio());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Immutable Profile with every field at its default.
         */
        public static Profile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Profile> PARSER;

        public static com.google.protobuf.Parser<Profile> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Frozen in the static block below; the parser and every Builder2 start from it.
         */
        private static final Profile DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Profile();
            DEFAULT_INSTANCE.makeImmutable();
        }

    }

}

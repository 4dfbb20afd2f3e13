/*
 * Three protocol buffer lite message types, DownPart, FileReq and GameFileReq, each paired with a
 * read-only interface and a Builder. Each message stores its fields as plain Java Strings, ints,
 * floats or booleans. writeTo and getSerializedSize emit only fields that differ from their
 * defaults. Parsing runs through dynamicMethod, which switches on each wire tag and fills a fresh
 * mutable instance made from the shared default. Built messages are not changed afterwards,
 * because every Builder setter calls copyOnWrite before it writes. Each type lazily creates one
 * parser that is shared by all threads.
 */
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
 * Holder for the message types below; its private constructor means no instance of it is ever
 * created.
 */
public final class Download {
    private Download() {
    }

    /**
     * Leaves the registry as it is: none of the messages here declare extensions, so there is
     * nothing to add.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view that both DownPart and its Builder implement, so a caller can read fields
     * from a finished message or from one still being filled without caring which it has.
     */
    public interface DownPartOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *切块id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @return The fid.
         */
        String getFid();

        /**
         * <pre>
         *切块id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @return The bytes for fid.
         */
        ByteString
        getFidBytes();

        /**
         * <pre>
         *当前大小
         * </pre>
         *
         * <code>int32 size = 2;</code>
         *
         * @return The size.
         */
        int getSize();

        /**
         * <pre>
         *当前内容
         * </pre>
         *
         * <code>string block = 4;</code>
         *
         * @return The block.
         */
        String getBlock();

        /**
         * <pre>
         *当前内容
         * </pre>
         *
         * <code>string block = 4;</code>
         *
         * @return The bytes for block.
         */
        ByteString
        getBlockBytes();

        /**
         * <pre>
         *当前进度
         * </pre>
         *
         * <code>int32 process = 5;</code>
         *
         * @return The process.
         */
        int getProcess();

        /**
         * <pre>
         *当前进度占比 1代表100%，0.5代表50%
         * </pre>
         *
         * <code>float percentNum = 6;</code>
         *
         * @return The percentNum.
         */
        float getPercentNum();

        /**
         * <pre>
         *下载密钥
         * </pre>
         *
         * <code>string key = 7;</code>
         *
         * @return The key.
         */
        String getKey();

        /**
         * <pre>
         *下载密钥
         * </pre>
         *
         * <code>string key = 7;</code>
         *
         * @return The bytes for key.
         */
        ByteString
        getKeyBytes();
    }

    /**
     * Immutable message with six fields numbered 1, 2, 4, 5, 6 and 7. Number 3 is not used, so a
     * field 3 found on the wire is skipped and dropped when parsing. Absent fields read as an
     * empty String, 0 or 0F.
     */
    public static final class DownPart extends
            GeneratedMessageLite<
                    DownPart, DownPart.Builder> implements
            DownPartOrBuilder {
        /**
         * Field numbers as they appear on the wire. Each tag is the number shifted left three bits
         * plus a wire type, so fid is 1<<3|2 = 10 and size is 2<<3|0 = 16; these are the case
         * labels in MERGE_FROM_STREAM.
         */
        public static final int FID_FIELD_NUMBER = 1;
        public static final int SIZE_FIELD_NUMBER = 2;
        public static final int BLOCK_FIELD_NUMBER = 4;
        public static final int PROCESS_FIELD_NUMBER = 5;
        public static final int PERCENTNUM_FIELD_NUMBER = 6;
        public static final int KEY_FIELD_NUMBER = 7;
        /**
         * Shared all-defaults message. The parse methods and newBuilder start from it, and the
         * clear methods copy their values from it.
         */
        private static final DownPart DEFAULT_INSTANCE;
        /**
         * Stays null until the first GET_PARSER request. It is volatile so that a thread that sees
         * it non-null also sees the parser fully constructed.
         */
        private static volatile Parser<DownPart> PARSER;

        static {
            DownPart defaultInstance = new DownPart();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezing the shared default means a builder or merge that starts from it has to copy
            // it before changing anything.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The String fields are never null: the constructor sets them to "", every setter rejects
         * null, and parsing stores only non-null Strings. writeTo and getSerializedSize call
         * isEmpty on them without a null check.
         */
        private String fid_;
        /**
         * Zero is both the default and the "not set" marker for the numeric fields, so an explicit
         * 0 is never written and reads back the same as a missing field.
         */
        private int size_;
        private String block_;
        private int process_;
        private float percentNum_;
        private String key_;

        /**
         * Private, so outside code gets instances only through the Builder, the parse methods or
         * getDefaultInstance.
         */
        private DownPart() {
            fid_ = "";
            block_ = "";
            key_ = "";
        }

        /**
         * <pre>
         *切块id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @return The fid.
         */
        @Override
        public String getFid() {
            return fid_;
        }

        /**
         * <pre>
         *切块id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @return The bytes for fid.
         */
        @Override
        public ByteString
        getFidBytes() {
            // Encodes the stored String to UTF-8 on every call and returns a new ByteString each
            // time; a caller that needs the bytes more than once should keep the result.
            return ByteString.copyFromUtf8(fid_);
        }

        /**
         * <pre>
         *切块id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @param value The fid to set.
         */
        private void setFid(
                String value) {
            // Null fails here with NullPointerException before the field changes, which keeps the
            // non-null rule that serialization relies on.
            Objects.requireNonNull(value);

            fid_ = value;
        }

        /**
         * <pre>
         *切块id
         * </pre>
         *
         * <code>string fid = 1;</code>
         */
        private void clearFid() {

            // The default instance holds "", so clearing makes the field empty again and writeTo
            // then leaves it out.
            fid_ = getDefaultInstance().getFid();
        }

        /**
         * <pre>
         *切块id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @param value The bytes for fid to set.
         */
        private void setFidBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 raise IllegalArgumentException before any decoding,
            // so the stored String re-encodes to the same bytes.
            checkByteStringIsUtf8(value);

            fid_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *当前大小
         * </pre>
         *
         * <code>int32 size = 2;</code>
         *
         * @return The size.
         */
        @Override
        public int getSize() {
            return size_;
        }

        /**
         * <pre>
         *当前大小
         * </pre>
         *
         * <code>int32 size = 2;</code>
         *
         * @param value The size to set.
         */
        private void setSize(int value) {

            // Any int is accepted. A negative value costs ten bytes on the wire, because int32 is
            // written as a sign-extended varint; for example, -1 takes 1 tag byte plus 10 value
            // bytes.
            size_ = value;
        }

        /**
         * <pre>
         *当前大小
         * </pre>
         *
         * <code>int32 size = 2;</code>
         */
        private void clearSize() {

            // Zero is the default, so after clearing, writeTo omits field 2.
            size_ = 0;
        }

        /**
         * <pre>
         *当前内容
         * </pre>
         *
         * <code>string block = 4;</code>
         *
         * @return The block.
         */
        @Override
        public String getBlock() {
            return block_;
        }

        /**
         * <pre>
         *当前内容
         * </pre>
         *
         * <code>string block = 4;</code>
         *
         * @return The bytes for block.
         */
        @Override
        public ByteString
        getBlockBytes() {
            // Re-encodes on every call, in the same way as getFidBytes.
            return ByteString.copyFromUtf8(block_);
        }

        /**
         * <pre>
         *当前内容
         * </pre>
         *
         * <code>string block = 4;</code>
         *
         * @param value The block to set.
         */
        private void setBlock(
                String value) {
            // Null is rejected before the field changes; an empty String is accepted and means the
            // field is not written.
            Objects.requireNonNull(value);

            block_ = value;
        }

        /**
         * <pre>
         *当前内容
         * </pre>
         *
         * <code>string block = 4;</code>
         */
        private void clearBlock() {

            // Resets to the default instance's value, the empty String.
            block_ = getDefaultInstance().getBlock();
        }

        /**
         * <pre>
         *当前内容
         * </pre>
         *
         * <code>string block = 4;</code>
         *
         * @param value The bytes for block to set.
         */
        private void setBlockBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Checks the UTF-8 first, so invalid bytes leave block_ unchanged.
            checkByteStringIsUtf8(value);

            block_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *当前进度
         * </pre>
         *
         * <code>int32 process = 5;</code>
         *
         * @return The process.
         */
        @Override
        public int getProcess() {
            return process_;
        }

        /**
         * <pre>
         *当前进度
         * </pre>
         *
         * <code>int32 process = 5;</code>
         *
         * @param value The process to set.
         */
        private void setProcess(int value) {

            // Stored as given, with no range check; zero and negative values are both accepted.
            process_ = value;
        }

        /**
         * <pre>
         *当前进度
         * </pre>
         *
         * <code>int32 process = 5;</code>
         */
        private void clearProcess() {

            process_ = 0;
        }

        /**
         * <pre>
         *当前进度占比 1代表100%，0.5代表50%
         * </pre>
         *
         * <code>float percentNum = 6;</code>
         *
         * @return The percentNum.
         */
        @Override
        public float getPercentNum() {
            return percentNum_;
        }

        /**
         * <pre>
         *当前进度占比 1代表100%，0.5代表50%
         * </pre>
         *
         * <code>float percentNum = 6;</code>
         *
         * @param value The percentNum to set.
         */
        private void setPercentNum(float value) {

            // There is no bounds check, so values above 1, negatives and NaN are stored as given.
            // Because writeTo tests percentNum_ != 0F, NaN is written, while -0.0F compares equal
            // to 0F, is dropped, and reads back as 0.0F.
            percentNum_ = value;
        }

        /**
         * <pre>
         *当前进度占比 1代表100%，0.5代表50%
         * </pre>
         *
         * <code>float percentNum = 6;</code>
         */
        private void clearPercentNum() {

            percentNum_ = 0F;
        }

        /**
         * <pre>
         *下载密钥
         * </pre>
         *
         * <code>string key = 7;</code>
         *
         * @return The key.
         */
        @Override
        public String getKey() {
            return key_;
        }

        /**
         * <pre>
         *下载密钥
         * </pre>
         *
         * <code>string key = 7;</code>
         *
         * @return The bytes for key.
         */
        @Override
        public ByteString
        getKeyBytes() {
            // New UTF-8 encoding on each call, as for the other String fields.
            return ByteString.copyFromUtf8(key_);
        }

        /**
         * <pre>
         *下载密钥
         * </pre>
         *
         * <code>string key = 7;</code>
         *
         * @param value The key to set.
         */
        private void setKey(
                String value) {
            // Null is rejected; any other String, including "", is stored unchanged.
            Objects.requireNonNull(value);

            key_ = value;
        }

        /**
         * <pre>
         *下载密钥
         * </pre>
         *
         * <code>string key = 7;</code>
         */
        private void clearKey() {

            // Takes "" from the default instance, so the key is no longer written.
            key_ = getDefaultInstance().getKey();
        }

        /**
         * <pre>
         *下载密钥
         * </pre>
         *
         * <code>string key = 7;</code>
         *
         * @param value The bytes for key to set.
         */
        private void setKeyBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Validation runs before assignment, so a rejected value leaves the previous key in
            // place.
            checkByteStringIsUtf8(value);

            key_ = value.toStringUtf8();
        }

        /**
         * Writes the set fields in ascending field-number order. Each one is guarded by the same
         * default test that getSerializedSize uses; if the two tests ever differed, the size
         * computed in advance would not match the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // For fid "ab" this writes tag 10, length 2, then the two UTF-8 bytes.
            if (!fid_.isEmpty()) {
                output.writeString(1, getFid());
            }
            // Varint encoding: size 5 gives tag 16 followed by the single byte 5.
            if (size_ != 0) {
                output.writeInt32(2, size_);
            }
            if (!block_.isEmpty()) {
                output.writeString(4, getBlock());
            }
            if (process_ != 0) {
                output.writeInt32(5, process_);
            }
            // Tag 53 followed by four little-endian bytes of the float's bit pattern.
            if (percentNum_ != 0F) {
                output.writeFloat(6, percentNum_);
            }
            if (!key_.isEmpty()) {
                output.writeString(7, getKey());
            }
        }

        /**
         * Computes the byte count once and caches it in memoizedSerializedSize, where -1 means not
         * yet computed. The library uses this count for buffer sizes and length prefixes before
         * writeTo runs.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached value is returned at once, so the field tests below run only on the first
            // call.
            if (size != -1) return size;

            size = 0;
            if (!fid_.isEmpty()) {
                // For fid "ab": 1 tag byte + 1 length byte + 2 data bytes = 4.
                size += CodedOutputStream
                        .computeStringSize(1, getFid());
            }
            if (size_ != 0) {
                // size 300 needs a two-byte varint, so this adds 1 + 2 = 3.
                size += CodedOutputStream
                        .computeInt32Size(2, size_);
            }
            if (!block_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getBlock());
            }
            if (process_ != 0) {
                // Same varint rule as size: process 100 adds 2 bytes and process -1 adds 11.
                size += CodedOutputStream
                        .computeInt32Size(5, process_);
            }
            if (percentNum_ != 0F) {
                // Always 5 bytes when present: 1 tag byte plus 4 fixed bytes.
                size += CodedOutputStream
                        .computeFloatSize(6, percentNum_);
            }
            if (!key_.isEmpty()) {
                // The length prefix grows with the key: a 200-byte key needs a two-byte length, so
                // it adds 1 + 2 + 200 = 203.
                size += CodedOutputStream
                        .computeStringSize(7, getKey());
            }
            // Stored so later calls, including the one made while writing a length prefix, reuse
            // the same count.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses starting from the default instance. Fields missing from the data keep their
         * defaults, and malformed bytes raise InvalidProtocolBufferException.
         */
        public static DownPart parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is passed on, although no extensions are declared here.
         */
        public static DownPart parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Same parse as the ByteString form, reading from a byte array.
         */
        public static DownPart parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DownPart parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message; to read several messages from one stream,
         * use parseDelimitedFrom.
         */
        public static DownPart parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DownPart parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages
         * written with length prefixes can share one stream.
         */
        public static DownPart parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DownPart parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position until tag 0 or the stream's limit.
         */
        public static DownPart parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DownPart parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts out holding the shared default; its first setter copies it, so the
         * default itself is never written.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a new builder. Only fields that differ from their defaults are
         * copied, which still gives an equal result, because the fields not copied are already at
         * their defaults.
         */
        public static Builder newBuilder(DownPart prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The single entry point the library calls to create, merge, parse and look up the parser.
         * The meaning of arg0 and arg1 depends on the case.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh mutable all-defaults instance; parsing and builder copies fill it in.
                    return new DownPart();
                }
                case IS_INITIALIZED: {
                    // Returns a non-null value without looking at any field, so each instance
                    // counts as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing to freeze: every field holds a String or a primitive, and neither
                    // can be changed in place.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // For each field, the visitor is given this message's flag and value and the
                    // other message's flag and value, where the flag means "differs from the
                    // default". A merging visitor takes the other value when its flag is true, so
                    // merging {fid:"a"} with {fid:"", size:3} gives fid "a" and size 3.
                    Visitor visitor = (Visitor) arg0;
                    DownPart other = (DownPart) arg1;
                    fid_ = visitor.visitString(
                            !fid_.isEmpty(), fid_,
                            !other.fid_.isEmpty(), other.fid_);
                    size_ = visitor.visitInt(
                            size_ != 0, size_,
                            other.size_ != 0, other.size_);
                    block_ = visitor.visitString(
                            !block_.isEmpty(), block_,
                            !other.block_.isEmpty(), other.block_);
                    process_ = visitor.visitInt(
                            process_ != 0, process_,
                            other.process_ != 0, other.process_);
                    percentNum_ = visitor.visitFloat(
                            percentNum_ != 0F, percentNum_,
                            other.percentNum_ != 0F, other.percentNum_);
                    key_ = visitor.visitString(
                            !key_.isEmpty(), key_,
                            !other.key_.isEmpty(), other.key_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {

                    }
                    // Returns this so the caller gets back the instance that was just updated.
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Reads tags until tag 0 (end of input) or an end-group tag, storing each
                    // field it knows. A field that appears twice on the wire overwrites the
                    // earlier value, so the last one wins.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 once the input is used up, which ends the loop
                            // through the case below.
                            int nonLiteTag = input.readTag();
                            switch (nonLiteTag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // 10 = field 1 shifted left 3, plus wire type 2
                                // (length-delimited).
                                case 10: {
                                    // Throws InvalidProtocolBufferException on invalid UTF-8
                                    // instead of storing replacement characters.
                                    String s = input.readStringRequireUtf8();

                                    fid_ = s;
                                    break;
                                }
                                // 16 = field 2 with wire type 0 (varint).
                                case 16: {

                                    // Keeps the low 32 bits of the varint, so a ten-byte negative
                                    // value reads back as the same int.
                                    size_ = input.readInt32();
                                    break;
                                }
                                // 34 = field 4 shifted left 3, plus wire type 2.
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    block_ = s;
                                    break;
                                }
                                // 40 = field 5 with wire type 0.
                                case 40: {

                                    process_ = input.readInt32();
                                    break;
                                }
                                // 53 = field 6 shifted left 3, plus wire type 5 (fixed 32-bit).
                                case 53: {

                                    percentNum_ = input.readFloat();
                                    break;
                                }
                                // 58 = field 7 shifted left 3, plus wire type 2.
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    key_ = s;
                                    break;
                                }
                                default: {
                                    // Unknown tags, such as field 3 or a known number with an
                                    // unexpected wire type like tag 8, are skipped and their data
                                    // dropped. skipField returns false only for an end-group tag,
                                    // and that ends this message.
                                    if (!input.skipField(nonLiteTag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped in an unchecked one, with this partly filled message
                            // attached through setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Any other I/O failure is turned into InvalidProtocolBufferException
                            // with the same message text, then wrapped in the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by falling through from MERGE_FROM_STREAM once its loop ends, since
                // that case has no return of its own.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the test outside the lock skips locking once PARSER
                    // is set, and the second test inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (DownPart.class) {
                            if (PARSER == null) {
                                // The parser makes each new message from DEFAULT_INSTANCE through
                                // NEW_MUTABLE_INSTANCE and then fills it with MERGE_FROM_STREAM.
                                PARSER = new DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    // Any other request from the library is not handled by this type.
                    throw new UnsupportedOperationException();
                }
            }

        }

        public static DownPart getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Gives the same shared object as GET_PARSER and creates it on first use.
         */
        public static Parser<DownPart> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable front for DownPart. The getters read the held instance, and each setter calls
         * copyOnWrite first, so a message already returned by build() is never changed.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DownPart, Builder> implements
                DownPartOrBuilder {
            private Builder() {
                // Starts out holding the shared default; copyOnWrite replaces it with a private
                // copy before the first change.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             *切块id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @return The fid.
             */
            @Override
            public String getFid() {
                return instance.getFid();
            }

            /**
             * <pre>
             *切块id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @return The bytes for fid.
             */
            @Override
            public ByteString
            getFidBytes() {
                return instance.getFidBytes();
            }

            /**
             * <pre>
             *切块id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @param value The fid to set.
             * @return This builder for chaining.
             */
            public Builder setFid(
                    String value) {
                // Has to run before the write: without it, the setter would change the instance
                // the builder holds, which may be the shared default or a message already built.
                copyOnWrite();
                // The message setter rejects null after the copy is made, so a failed call leaves
                // the builder's values as they were.
                instance.setFid(value);
                return this;
            }

            /**
             * <pre>
             *切块id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFid() {
                copyOnWrite();
                instance.clearFid();
                return this;
            }

            /**
             * <pre>
             *切块id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @param value The bytes for fid to set.
             * @return This builder for chaining.
             */
            public Builder setFidBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 throws at this point and leaves fid unchanged in the builder.
                instance.setFidBytes(value);
                return this;
            }

            /**
             * <pre>
             *当前大小
             * </pre>
             *
             * <code>int32 size = 2;</code>
             *
             * @return The size.
             */
            @Override
            public int getSize() {
                return instance.getSize();
            }

            /**
             * <pre>
             *当前大小
             * </pre>
             *
             * <code>int32 size = 2;</code>
             *
             * @param value The size to set.
             * @return This builder for chaining.
             */
            public Builder setSize(int value) {
                // Copying first keeps earlier build() results fixed while this builder is reused.
                copyOnWrite();
                instance.setSize(value);
                return this;
            }

            /**
             * <pre>
             *当前大小
             * </pre>
             *
             * <code>int32 size = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSize() {
                copyOnWrite();
                instance.clearSize();
                return this;
            }

            /**
             * <pre>
             *当前内容
             * </pre>
             *
             * <code>string block = 4;</code>
             *
             * @return The block.
             */
            @Override
            public String getBlock() {
                return instance.getBlock();
            }

            /**
             * <pre>
             *当前内容
             * </pre>
             *
             * <code>string block = 4;</code>
             *
             * @return The bytes for block.
             */
            @Override
            public ByteString
            getBlockBytes() {
                return instance.getBlockBytes();
            }

            /**
             * <pre>
             *当前内容
             * </pre>
             *
             * <code>string block = 4;</code>
             *
             * @param value The block to set.
             * @return This builder for chaining.
             */
            public Builder setBlock(
                    String value) {
                copyOnWrite();
                // Null throws NullPointerException and leaves block unchanged.
                instance.setBlock(value);
                return this;
            }

            /**
             * <pre>
             *当前内容
             * </pre>
             *
             * <code>string block = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBlock() {
                copyOnWrite();
                instance.clearBlock();
                return this;
            }

            /**
             * <pre>
             *当前内容
             * </pre>
             *
             * <code>string block = 4;</code>
             *
             * @param value The bytes for block to set.
             * @return This builder for chaining.
             */
            public Builder setBlockBytes(
                    ByteString value) {
                copyOnWrite();
                // Both the UTF-8 check and the null check happen inside the message setter, after
                // the copy.
                instance.setBlockBytes(value);
                return this;
            }

            /**
             * <pre>
             *当前进度
             * </pre>
             *
             * <code>int32 process = 5;</code>
             *
             * @return The process.
             */
            @Override
            public int getProcess() {
                return instance.getProcess();
            }

            /**
             * <pre>
             *当前进度
             * </pre>
             *
             * <code>int32 process = 5;</code>
             *
             * @param value The process to set.
             * @return This builder for chaining.
             */
            public Builder setProcess(int value) {
                copyOnWrite();
                // Any int is stored; 0 means the field is left out when written.
                instance.setProcess(value);
                return this;
            }

            /**
             * <pre>
             *当前进度
             * </pre>
             *
             * <code>int32 process = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearProcess() {
                copyOnWrite();
                instance.clearProcess();
                return this;
            }

            /**
             * <pre>
             *当前进度占比 1代表100%，0.5代表50%
             * </pre>
             *
             * <code>float percentNum = 6;</code>
             *
             * @return The percentNum.
             */
            @Override
            public float getPercentNum() {
                return instance.getPercentNum();
            }

            /**
             * <pre>
             *当前进度占比 1代表100%，0.5代表50%
             * </pre>
             *
             * <code>float percentNum = 6;</code>
             *
             * @param value The percentNum to set.
             * @return This builder for chaining.
             */
            public Builder setPercentNum(float value) {
                copyOnWrite();
                // The value is not checked; 0.5F and 7F are stored alike.
                instance.setPercentNum(value);
                return this;
            }

            /**
             * <pre>
             *当前进度占比 1代表100%，0.5代表50%
             * </pre>
             *
             * <code>float percentNum = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPercentNum() {
                copyOnWrite();
                instance.clearPercentNum();
                return this;
            }

            /**
             * <pre>
             *下载密钥
             * </pre>
             *
             * <code>string key = 7;</code>
             *
             * @return The key.
             */
            @Override
            public String getKey() {
                return instance.getKey();
            }

            /**
             * <pre>
             *下载密钥
             * </pre>
             *
             * <code>string key = 7;</code>
             *
             * @return The bytes for key.
             */
            @Override
            public ByteString
            getKeyBytes() {
                return instance.getKeyBytes();
            }

            /**
             * <pre>
             *下载密钥
             * </pre>
             *
             * <code>string key = 7;</code>
             *
             * @param value The key to set.
             * @return This builder for chaining.
             */
            public Builder setKey(
                    String value) {
                copyOnWrite();
                // Same copy-then-set order as the other setters; null is rejected.
                instance.setKey(value);
                return this;
            }

            /**
             * <pre>
             *下载密钥
             * </pre>
             *
             * <code>string key = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }

            /**
             * <pre>
             *下载密钥
             * </pre>
             *
             * <code>string key = 7;</code>
             *
             * @param value The bytes for key to set.
             * @return This builder for chaining.
             */
            public Builder setKeyBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 is rejected before key changes.
                instance.setKeyBytes(value);
                return this;
            }
        }
    }

    /**
     * Read-only view that FileReq and its Builder both implement.
     */
    public interface FileReqOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @return The fid.
         */
        String getFid();

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @return The bytes for fid.
         */
        ByteString
        getFidBytes();

        /**
         * <pre>
         *是否是图片 1是图片 0是文件
         * </pre>
         *
         * <code>bool isPic = 2;</code>
         *
         * @return The isPic.
         */
        boolean getIsPic();
    }

    /**
     * Two-field message: a String at number 1 and a boolean at number 2. Both default to empty or
     * false, and in that state they are left off the wire.
     */
    public static final class FileReq extends
            GeneratedMessageLite<
                    FileReq, FileReq.Builder> implements
            FileReqOrBuilder {
        public static final int FID_FIELD_NUMBER = 1;
        public static final int ISPIC_FIELD_NUMBER = 2;
        private static final FileReq DEFAULT_INSTANCE;
        private static volatile Parser<FileReq> PARSER;

        static {
            FileReq defaultInstance = new FileReq();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Never null, for the same reasons as in DownPart: the constructor sets "", and every
         * setter rejects null.
         */
        private String fid_;
        private boolean isPic_;

        private FileReq() {
            fid_ = "";
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @return The fid.
         */
        @Override
        public String getFid() {
            return fid_;
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @return The bytes for fid.
         */
        @Override
        public ByteString
        getFidBytes() {
            // Encodes to UTF-8 on each call and returns a new ByteString.
            return ByteString.copyFromUtf8(fid_);
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @param value The fid to set.
         */
        private void setFid(
                String value) {
            // Null fails before assignment, which keeps fid_ usable by isEmpty in writeTo.
            Objects.requireNonNull(value);

            fid_ = value;
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string fid = 1;</code>
         */
        private void clearFid() {

            // Back to "", which writeTo omits.
            fid_ = getDefaultInstance().getFid();
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string fid = 1;</code>
         *
         * @param value The bytes for fid to set.
         */
        private void setFidBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Rejects non-UTF-8 bytes with IllegalArgumentException before decoding.
            checkByteStringIsUtf8(value);

            fid_ = value.toStringUtf8();
        }

        /**
         * <pre>
         *是否是图片 1是图片 0是文件
         * </pre>
         *
         * <code>bool isPic = 2;</code>
         *
         * @return The isPic.
         */
        @Override
        public boolean getIsPic() {
            return isPic_;
        }

        /**
         * <pre>
         *是否是图片 1是图片 0是文件
         * </pre>
         *
         * <code>bool isPic = 2;</code>
         *
         * @param value The isPic to set.
         */
        private void setIsPic(boolean value) {

            // Only true changes what is written; false is the default and is left out.
            isPic_ = value;
        }

        /**
         * <pre>
         *是否是图片 1是图片 0是文件
         * </pre>
         *
         * <code>bool isPic = 2;</code>
         */
        private void clearIsPic() {

            isPic_ = false;
        }

        /**
         * Writes fid and then isPic. A message with fid "" and isPic false serializes to zero
         * bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!fid_.isEmpty()) {
                output.writeString(1, getFid());
            }
            if (isPic_) {
                // Tag 16 followed by the single byte 1, since false never reaches this line.
                output.writeBool(2, isPic_);
            }
        }

        /**
         * Cached like DownPart's size: -1 means not yet computed, and the result is stored for
         * later calls.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!fid_.isEmpty()) {
                // For fid "u1": 1 tag byte + 1 length byte + 2 bytes = 4.
                size += CodedOutputStream
                        .computeStringSize(1, getFid());
            }
            if (isPic_) {
                // Always 2 bytes: one tag byte and one value byte.
                size += CodedOutputStream
                        .computeBoolSize(2, isPic_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Missing fields parse as "" and false; malformed bytes throw
         * InvalidProtocolBufferException.
         */
        public static FileReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static FileReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static FileReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static FileReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message.
         */
        public static FileReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static FileReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length first, so it pairs with streams written with length prefixes.
         */
        public static FileReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static FileReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static FileReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static FileReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only the prototype's non-default fields into a new builder, which gives an equal
         * message.
         */
        public static Builder newBuilder(FileReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Dispatch point the library calls; the cases mirror those in DownPart.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FileReq();
                }
                case IS_INITIALIZED: {
                    // Non-null whatever the field values are; no field is examined.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only a String and a boolean are held, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    FileReq other = (FileReq) arg1;
                    fid_ = visitor.visitString(
                            !fid_.isEmpty(), fid_,
                            !other.fid_.isEmpty(), other.fid_);
                    // A boolean's presence flag is its own value, so a merge copies true from the
                    // other message but can never turn a true field back to false.
                    isPic_ = visitor.visitBoolean(
                            isPic_, isPic_,
                            other.isPic_, other.isPic_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {

                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Loops until tag 0 or an end-group tag; later duplicates of a field overwrite
                    // earlier ones.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 = field 1, wire type 2.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    fid_ = s;
                                    break;
                                }
                                // 16 = field 2, wire type 0.
                                case 16: {

                                    // Any nonzero varint reads as true, so a value of 2 on the
                                    // wire also gives true.
                                    isPic_ = input.readBool();
                                    break;
                                }
                                default: {
                                    // Unknown tags are skipped and dropped; false from skipField
                                    // means an end-group tag, which stops reading.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked with the partly parsed message attached, because
                            // dynamicMethod cannot throw checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are converted to InvalidProtocolBufferException
                            // first, so callers see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by falling through from MERGE_FROM_STREAM after its loop, since
                // that case has no return.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation under the class lock; the volatile field makes the
                    // finished parser visible to other threads.
                    if (PARSER == null) {
                        synchronized (FileReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }

        }

        public static FileReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<FileReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable front for FileReq; each setter copies the held instance before changing it.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        FileReq, Builder> implements
                FileReqOrBuilder {
            private Builder() {
                // Begins with the shared default, which copyOnWrite replaces before the first
                // write.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @return The fid.
             */
            @Override
            public String getFid() {
                return instance.getFid();
            }

            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @return The bytes for fid.
             */
            @Override
            public ByteString
            getFidBytes() {
                return instance.getFidBytes();
            }

            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @param value The fid to set.
             * @return This builder for chaining.
             */
            public Builder setFid(
                    String value) {
                // The copy comes first, so a FileReq already built from this builder keeps its
                // fid.
                copyOnWrite();
                instance.setFid(value);
                return this;
            }

            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearFid() {
                copyOnWrite();
                instance.clearFid();
                return this;
            }

            /**
             * <pre>
             *用户id
             * </pre>
             *
             * <code>string fid = 1;</code>
             *
             * @param value The bytes for fid to set.
             * @return This builder for chaining.
             */
            public Builder setFidBytes(
                    ByteString value) {
                copyOnWrite();
                // Bytes that are not UTF-8 throw here and leave fid unchanged.
                instance.setFidBytes(value);
                return this;
            }

            /**
             * <pre>
             *是否是图片 1是图片 0是文件
             * </pre>
             *
             * <code>bool isPic = 2;</code>
             *
             * @return The isPic.
             */
            @Override
            public boolean getIsPic() {
                return instance.getIsPic();
            }

            /**
             * <pre>
             *是否是图片 1是图片 0是文件
             * </pre>
             *
             * <code>bool isPic = 2;</code>
             *
             * @param value The isPic to set.
             * @return This builder for chaining.
             */
            public Builder setIsPic(boolean value) {
                // Same copy-then-set order; setting false stores the default, so the field is not
                // written.
                copyOnWrite();
                instance.setIsPic(value);
                return this;
            }

            /**
             * <pre>
             *是否是图片 1是图片 0是文件
             * </pre>
             *
             * <code>bool isPic = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearIsPic() {
                copyOnWrite();
                // Resets to false, the value that writeTo leaves out.
                instance.clearIsPic();
                return this;
            }
        }
    }

    /**
     * Read-only view that GameFileReq and its Builder both implement.
     */
    public interface GameFileReqOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         *游戏下载密钥
         * </pre>
         *
         * <code>string token = 1;</code>
         *
         * @return The token.
         */
        String getToken();

        /**
         * <pre>
         *游戏下载密钥
         * </pre>
         *
         * <code>string token = 1;</code>
         *
         * @return The bytes for token.
         */
        ByteString
        getTokenBytes();
    }

    /**
     * Single-field message holding one String at number 1. An empty token is not written, so the
     * default message serializes to zero bytes.
     */
    public static final class GameFileReq extends
            GeneratedMessageLite<
                    GameFileReq, GameFileReq.Builder> implements
            GameFileReqOrBuilder {
        public static final int TOKEN_FIELD_NUMBER = 1;
        private static final GameFileReq DEFAULT_INSTANCE;
        private static volatile Parser<GameFileReq> PARSER;

        static {
            GameFileReq defaultInstance = new GameFileReq();
            DEFAULT_INSTANCE = defaultInstance;
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Never null: set to "" by the constructor and guarded by every setter.
         */
        private String token_;

        private GameFileReq() {
            token_ = "";
        }

        /**
         * <pre>
         *游戏下载密钥
         * </pre>
         *
         * <code>string token = 1;</code>
         *
         * @return The token.
         */
        @Override
        public String getToken() {
            return token_;
        }

        /**
         * <pre>
         *游戏下载密钥
         * </pre>
         *
         * <code>string token = 1;</code>
         *
         * @return The bytes for token.
         */
        @Override
        public ByteString
        getTokenBytes() {
            // New UTF-8 ByteString on each call.
            return ByteString.copyFromUtf8(token_);
        }

        /**
         * <pre>
         *游戏下载密钥
         * </pre>
         *
         * <code>string token = 1;</code>
         *
         * @param value The token to set.
         */
        private void setToken(
                String value) {
            // Null is rejected before the field changes.
            Objects.requireNonNull(value);

            token_ = value;
        }

        /**
         * <pre>
         *游戏下载密钥
         * </pre>
         *
         * <code>string token = 1;</code>
         */
        private void clearToken() {

            // Resets to "" from the default instance.
            token_ = getDefaultInstance().getToken();
        }

        /**
         * <pre>
         *游戏下载密钥
         * </pre>
         *
         * <code>string token = 1;</code>
         *
         * @param value The bytes for token to set.
         */
        private void setTokenBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 throws IllegalArgumentException and leaves token_ as it was.
            checkByteStringIsUtf8(value);

            token_ = value.toStringUtf8();
        }

        /**
         * token "xyz" gives tag 10, length 3, then three bytes: 5 bytes in all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!token_.isEmpty()) {
                output.writeString(1, getToken());
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached result, where -1 means not yet computed.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!token_.isEmpty()) {
                // For a 128-byte token the length needs a two-byte varint, so this is 1 + 2 + 128
                // = 131.
                size += CodedOutputStream
                        .computeStringSize(1, getToken());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A missing token parses as ""; malformed input throws InvalidProtocolBufferException.
         */
        public static GameFileReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GameFileReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GameFileReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GameFileReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GameFileReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GameFileReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads the varint length prefix, then the message bytes.
         */
        public static GameFileReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GameFileReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GameFileReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GameFileReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GameFileReq prototype) {
            // Copies the token only when it is non-empty, which still gives an equal message.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Same dispatch as the other two types, with one field to visit and parse.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GameFileReq();
                }
                case IS_INITIALIZED: {
                    // Non-null without looking at the token.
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
                    GameFileReq other = (GameFileReq) arg1;
                    // A merging visitor takes the other token only when it is non-empty, so
                    // merging in an empty token keeps the current one.
                    token_ = visitor.visitString(
                            !token_.isEmpty(), token_,
                            !other.token_.isEmpty(), other.token_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {

                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads until tag 0 or an end-group tag; a repeated field 1 overwrites the
                    // earlier token.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 = field 1 shifted left 3, plus wire type 2.
                                case 10: {
                                    // Invalid UTF-8 throws InvalidProtocolBufferException instead
                                    // of being stored.
                                    String s = input.readStringRequireUtf8();

                                    token_ = s;
                                    break;
                                }
                                default: {
                                    // Any other tag is skipped and dropped; false from skipField
                                    // marks an end-group tag and ends reading.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Unchecked wrapper carrying the partly parsed message, as in the
                            // other types.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by falling through from MERGE_FROM_STREAM, which has no return of
                // its own.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily created shared parser behind a double-checked lock.
                    if (PARSER == null) {
                        synchronized (GameFileReq.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }

        }

        public static GameFileReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GameFileReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable front for GameFileReq; setters copy the held instance before writing.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GameFileReq, Builder> implements
                GameFileReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             *游戏下载密钥
             * </pre>
             *
             * <code>string token = 1;</code>
             *
             * @return The token.
             */
            @Override
            public String getToken() {
                return instance.getToken();
            }

            /**
             * <pre>
             *游戏下载密钥
             * </pre>
             *
             * <code>string token = 1;</code>
             *
             * @return The bytes for token.
             */
            @Override
            public ByteString
            getTokenBytes() {
                return instance.getTokenBytes();
            }

            /**
             * <pre>
             *游戏下载密钥
             * </pre>
             *
             * <code>string token = 1;</code>
             *
             * @param value The token to set.
             * @return This builder for chaining.
             */
            public Builder setToken(
                    String value) {
                // The copy comes first, so earlier build() results and the shared default keep
                // their token.
                copyOnWrite();
                instance.setToken(value);
                return this;
            }

            /**
             * <pre>
             *游戏下载密钥
             * </pre>
             *
             * <code>string token = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearToken() {
                copyOnWrite();
                instance.clearToken();
                return this;
            }

            /**
             * <pre>
             *游戏下载密钥
             * </pre>
             *
             * <code>string token = 1;</code>
             *
             * @param value The bytes for token to set.
             * @return This builder for chaining.
             */
            public Builder setTokenBytes(
                    ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 is rejected inside the message setter, after the copy, leaving the
                // builder's token unchanged.
                instance.setTokenBytes(value);
                return this;
            }
        }
    }
}

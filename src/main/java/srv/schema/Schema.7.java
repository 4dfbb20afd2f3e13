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
import java.util.List;

/**
 * Holder for the message types of this schema; it has no state of its own.
 */
public final class Schema {

    /**
     * Read view shared by MomentInfo and its builder. Getters return defaults ("" or 0) instead of
     * null, and unset repeated fields read as empty lists.
     */
    public interface MomentInfoOrBuilder extends
            MessageLiteOrBuilder {

        String getAuthLabel();

        ByteString
        getAuthLabelBytes();

        long getClientTime();

        /**
         * Index must be in the range 0 to getCommentCount() - 1; as with any Java List, an index
         * outside it throws IndexOutOfBoundsException.
         */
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

        /**
         * Tells an absent coordinate from one whose fields are all default, because getCoordinate
         * never returns null.
         */
        boolean hasCoordinate();
    }

    /**
     * Location message with six optional fields. Every field has a non-null default ("" or 0F),
     * and instances change only through the private setters, which Builder reaches after copying.
     */
    public static final class Coordinate extends GeneratedMessageLite<Coordinate, Coordinate.Builder> implements CoordinateOrBuilder {
        private Coordinate() {}

        public static final int NAME_FIELD_NUMBER = 1;
        private String name_ = "";

        @Override
        public String getName() {
            return name_;
        }
        @Override
        public ByteString getNameBytes() {
            // Encodes the string again on every call, so code that calls this in a loop should
            // keep the result.
            return ByteString.copyFromUtf8(name_);
        }
        private void setName(String value) {
            // Null is rejected; clearName is the way to empty the field.
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }
        private void clearName() {

            // The default instance holds "" here, so this is the same as setting an empty name,
            // which writeTo then omits.
            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before the assignment, so on failure the
            // field keeps its old value.
            checkByteStringIsUtf8(value);

            name_ = value.toStringUtf8();
        }

        public static final int COUNTRY_FIELD_NUMBER = 2;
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
            checkByteStringIsUtf8(value);

            country_ = value.toStringUtf8();
        }

        public static final int LAT_FIELD_NUMBER = 3;
        /**
         * A float keeps about 7 significant digits. Between 64 and 128 degrees the step is 2^-17,
         * about 7.6e-6 degrees, roughly 0.85 m of latitude.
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

            lat_ = value;
        }
        private void clearLat() {

            lat_ = 0F;
        }

        public static final int LNG_FIELD_NUMBER = 4;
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

            lng_ = value;
        }
        private void clearLng() {

            lng_ = 0F;
        }

        public static final int CITY_FIELD_NUMBER = 5;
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
            checkByteStringIsUtf8(value);

            city_ = value.toStringUtf8();
        }

        public static final int ADDRESS_FIELD_NUMBER = 6;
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
            checkByteStringIsUtf8(value);

            address_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields at their default value are not written. A reader that finds a field missing
            // gives it the same default, so a round trip keeps the values.
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!country_.isEmpty()) {
                output.writeString(2, getCountry());
            }
            // Java compares -0.0F equal to 0F, so negative zero is never written and reads back as
            // +0.0. NaN is not equal to 0F, so it is written.
            if (lat_ != 0F) {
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
            // A cached size of -1 means not yet computed. The cache holds because a built
            // message's fields never change: Builder setters copy the instance first.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each condition must match writeTo exactly, or the cached size will disagree with the
            // bytes written. For example, name "ab" costs 1 tag byte + 1 length byte + 2 = 4, and
            // a non-zero lat costs 1 + 4 = 5.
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
                size += CodedOutputStream
                        .computeFloatSize(3, lat_);
            }
            if (lng_ != 0F) {
                size += CodedOutputStream
                        .computeFloatSize(4, lng_);
            }
            if (!city_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getCity());
            }
            if (!address_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getAddress());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Coordinate parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Every parse entry point fills a fresh instance using DEFAULT_INSTANCE as template.
            // It throws on malformed input or on strings that are not valid UTF-8.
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
            // Reads a varint length prefix first, so messages written one after another can be
            // read back from one stream. At a clean end of stream it returns null instead of a
            // message.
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
            // Starts from the immutable default instance; the first setter call copies it.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Coordinate prototype) {
            // Prototype fields at their default do not override the builder's values (see the
            // merge rule under VISIT), so this equals a copy of the prototype.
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
            /**
             * The builder wraps one instance and hands it out from build().
             */
            private Builder() {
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
                // copyOnWrite gives this builder its own instance before the change, so messages
                // already built from it keep their values.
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
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Coordinate();
                }
                // A non-null answer means initialized. No field here is required, so every
                // instance passes.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // There are no repeated or nested fields to freeze, so nothing needs doing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Coordinate other = (Coordinate) arg1;
                    // Each call gets a has-value flag for both sides. When merging, a non-empty
                    // string in other replaces this one, while an empty string in other leaves
                    // this field as it is.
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
                    // For floats, "has value" means != 0F, so -0.0F counts as unset and NaN counts
                    // as set, the same rule writeTo uses.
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
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is field number << 3 | wire type, read as one varint.
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at end of input, so this ends the loop; no
                                // field may use number 0.
                                case 0:
                                    done = true;
                                    break;
                                // Unknown field numbers, and known ones sent with an unexpected
                                // wire type, are skipped and not kept, so serializing again drops
                                // them. skipField returns false on an end-group tag, which also
                                // ends this message.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 10 = 1 << 3 | 2: field 1, length-delimited. The same rule gives
                                // 18 for country, 42 for city and 50 for address.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    // If a field appears more than once in the input, each read
                                    // overwrites the last, so the last value wins.
                                    name_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    country_ = s;
                                    break;
                                }
                                // 29 = 3 << 3 | 5. Wire type 5 is a fixed 4-byte value, matching
                                // readFloat; 37 is the same for lng as field 4.
                                case 29: {

                                    lat_ = input.readFloat();
                                    break;
                                }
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
                            // A parse failure leaves this method as a RuntimeException carrying
                            // the partly filled message. The library's parse entry points unwrap
                            // it back into InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain IO errors are wrapped the same way, so callers see one
                            // exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }

                // MERGE_FROM_STREAM has no return and falls into this case once its loop ends,
                // which is why fallthrough warnings are suppressed; both answer with
                // DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Created lazily with double-checked locking. PARSER is volatile, so a parser
                    // written under the lock is visible to threads that read it without the lock.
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
                    throw new UnsupportedOperationException();
                }
            }
        }

        /**
         * Stays null until the first GET_PARSER request.
         */
        private static volatile com.google.protobuf.Parser<Coordinate> PARSER;
        private static final Coordinate DEFAULT_INSTANCE;
        static {
            // The shared default is frozen once, here, before any caller can reach it. Absent
            // fields read as this instance, and every parse uses it as template.
            DEFAULT_INSTANCE = new Coordinate();
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static Coordinate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Coordinate> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    /**
     * Read view shared by Coordinate and its builder; string getters never return null.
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
     * Message with scalar, string, list and nested Coordinate fields, numbered 1 to 17.
     * Declaration order does not follow field number: mid (16) sits between clientTime (9) and
     * stateList (10).
     */
    public static final class MomentInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    MomentInfo, MomentInfo.Builder> implements
            MomentInfoOrBuilder {

        /**
         * Created before the static block that freezes it. Instance initializers such as the empty
         * lists run inside the constructor, so the lists are already set when makeImmutable runs.
         */
        private static final MomentInfo DEFAULT_INSTANCE = new MomentInfo();
        private int bitField0_;

        public static final int COMMENT_FIELD_NUMBER = 13;
        /**
         * Both lists start empty and are never null, so the count getters return 0 on a fresh
         * message.
         */
        private Internal.ProtobufList<CommentInfo> comment_ = emptyProtobufList();

        public static final int MOMENTFILE_FIELD_NUMBER = 14;
        private Internal.ProtobufList<MomentFile> momentFile_ = emptyProtobufList();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MomentInfo() {}

        public static final int ID_FIELD_NUMBER = 1;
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
        private String text_ = "";

        @Override
        public String getText() {
            return text_;
        }

        @Override
        public ByteString getTextBytes() {
            return ByteString.copyFromUtf8(text_);
        }

        private void setText(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            text_ = value;
        }

        private void clearText() {

            // The default instance holds "" here, so clearing equals setting an empty text.
            text_ = getDefaultInstance().getText();
        }

        private void setTextBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before the assignment, so on failure
            // text_ keeps its old value.
            checkByteStringIsUtf8(value);

            text_ = value.toStringUtf8();
        }

        public static final int TEXTTP_FIELD_NUMBER = 4;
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
            checkByteStringIsUtf8(value);

            state_ = value.toStringUtf8();
        }

        public static final int POSTTIME_FIELD_NUMBER = 6;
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

        public static final int MID_FIELD_NUMBER = 16;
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
            checkByteStringIsUtf8(value);

            authLabel_ = value.toStringUtf8();
        }

        public static final int COORDINATE_FIELD_NUMBER = 17;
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
            // This is the only field with presence tracking: null means the coordinate was never
            // set.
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
            // Never returns null; an absent coordinate reads as the all-default instance, so only
            // hasCoordinate tells the two apart.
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
            // Null is rejected here; leaving coordinate_ unset is the only way to have no
            // coordinate.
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
            // Stores a built snapshot, so later changes to the builder do not reach this message.
            // A null builder throws NullPointerException at build().
            coordinate_ = builderForValue.build();
        }

        /**
         * Created lazily on first use, in the same way as Coordinate's parser.
         */
        private static volatile com.google.protobuf.Parser<MomentInfo> PARSER;
    }
}

/*
 * Two protobuf-lite messages for one RPC. UpdateMomentsRequest holds a repeated int32 ids list
 * (field 1) and an int32 version (field 2). StatusReply holds an int32 code (field 1) and a UTF-8
 * message (field 2). Each message keeps a frozen DEFAULT_INSTANCE, which seeds its builders, its
 * parser and every static parseFrom overload. The protobuf runtime drives creation, freezing,
 * merging and stream parsing through dynamicMethod. Changes go only through a Builder, which calls
 * copyOnWrite before it touches its working instance through the message's private setters. A zero
 * number or empty string counts as unset and is neither written nor counted in the size.
 */
package infoserver;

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
import java.util.Objects;

/**
 * Namespace for the two message types; the private constructor keeps it from being instantiated.
 */
public final class ContactMomentsProto {
    private ContactMomentsProto() {
    }

    /**
     * Read-only view shared by UpdateMomentsRequest and its Builder, so callers read either one
     * the same way.
     */
    public interface UpdateMomentsRequestOrBuilder extends MessageLiteOrBuilder {
        int getIds(int i);

        int getIdsCount();

        List<Integer> getIdsList();

        int getVersion();
    }

    public interface StatusReplyOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        String getMessage();

        ByteString getMessageBytes();
    }

    /**
     * Request carrying a list of ids and a version; to change one, build a new message with
     * newBuilder(prototype).
     */
    public static final class UpdateMomentsRequest extends GeneratedMessageLite<UpdateMomentsRequest, UpdateMomentsRequest.Builder> implements UpdateMomentsRequestOrBuilder {
        /**
         * Shared empty message; the static block freezes it so builders and parsers can start from
         * it without altering it.
         */
        private static final UpdateMomentsRequest DEFAULT_INSTANCE = new UpdateMomentsRequest();
        public static final int IDS_FIELD_NUMBER = 1;
        /**
         * Created lazily under the class lock in GET_PARSER; volatile so other threads see the
         * finished parser.
         */
        private static volatile Parser<UpdateMomentsRequest> PARSER = null;
        public static final int VERSION_FIELD_NUMBER = 2;
        /**
         * Only touched in VISIT, where a merge ORs in the other message's bits.
         */
        private int bitField0_;
        /**
         * Starts as the shared empty list; ensureIdsIsMutable swaps in a private copy before the
         * first write.
         */
        private Internal.IntList ids_ = GeneratedMessageLite.emptyIntList();
        private int version_;

        static {
            // Runs MAKE_IMMUTABLE on the default, freezing its ids list so any write has to copy
            // first.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private UpdateMomentsRequest() {
        }

        private void clearVersion() {
            this.version_ = 0;
        }

        private void clearIds() {
            this.ids_ = GeneratedMessageLite.emptyIntList();
        }

        /**
         * Copies the list on the first write while it is still frozen or shared (the emptyIntList
         * value or a list frozen by MAKE_IMMUTABLE); later writes reuse the copy.
         */
        private void ensureIdsIsMutable() {
            if (!this.ids_.isModifiable()) {
                this.ids_ = GeneratedMessageLite.mutableCopy(this.ids_);
            }
        }

        /**
         * Replaces an id at an existing position and does not grow the list, so index must be
         * below getIdsCount().
         */
        private void setIds(int index, int value) {
            ensureIdsIsMutable();
            this.ids_.setInt(index, value);
        }

        private void addIds(int value) {
            ensureIdsIsMutable();
            this.ids_.addInt(value);
        }

        private void addAllIds(Iterable<? extends Integer> values) {
            ensureIdsIsMutable();
            AbstractMessageLite.addAll(values, this.ids_);
        }

        private void setVersion(int value) {
            this.version_ = value;
        }

        /**
         * Each parseFrom overload fills a new instance taken from DEFAULT_INSTANCE and reports
         * malformed bytes as InvalidProtocolBufferException.
         */
        public static UpdateMomentsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateMomentsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateMomentsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateMomentsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateMomentsRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateMomentsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from one stream.
         */
        public static UpdateMomentsRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateMomentsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpdateMomentsRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateMomentsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the empty default and merges prototype in: its ids are appended to the empty
         * list and a nonzero version is copied, so the builder begins with prototype's fields.
         */
        public static Builder newBuilder(UpdateMomentsRequest prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Single dispatch point for the protobuf runtime; cases that break out of the switch
            // end by returning DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UpdateMomentsRequest();
                // Returns a non-null value without checking any field.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes ids so later writes must copy first; version is a primitive and needs
                // nothing.
                case MAKE_IMMUTABLE:
                    this.ids_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Serves merging and comparison: ids go to visitIntList and version to visitInt,
                // where a zero version counts as unset. With the merge visitor, this.version 3 and
                // other.version 0 keep 3, while other.version 5 gives 5.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    UpdateMomentsRequest other = (UpdateMomentsRequest) arg1;
                    this.ids_ = visitor.visitIntList(this.ids_, other.ids_);
                    this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    // Presence bits are carried over only when merging, not for other visitors.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tag after tag until end of input (tag 0) or a tag that skipField
                    // refuses. A tag is field number times 8 plus wire type, so 8 is field 1 as a
                    // varint, 10 is field 1 length-delimited and 16 is field 2 as a varint.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                if (!this.ids_.isModifiable()) {
                                    this.ids_ = GeneratedMessageLite.mutableCopy(this.ids_);
                                }
                                this.ids_.addInt(input.readInt32());
                            } else if (tag == 10) {
                                // Packed ids: the varint length bounds the read. For example,
                                // length 3 holding 5 and 300 reads two ids, taking 1 byte and then
                                // 2 bytes. popLimit then restores the outer bound.
                                int limit = input.pushLimit(input.readRawVarint32());
                                // Copies only when the run has data, so an empty packed run leaves
                                // a shared list untouched.
                                if (!this.ids_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    this.ids_ = GeneratedMessageLite.mutableCopy(this.ids_);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.ids_.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                            } else if (tag == 16) {
                                // A later version tag overwrites an earlier one.
                                this.version_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as a RuntimeException wrapping an
                            // InvalidProtocolBufferException that carries the partly filled
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are first turned into an
                            // InvalidProtocolBufferException with the same text.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the outer check skips the lock once PARSER exists,
                    // and the inner one stops two threads from both creating it.
                    if (PARSER == null) {
                        synchronized (UpdateMomentsRequest.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, where -1 means not computed yet;
            // nothing here clears the cache.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < this.ids_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.ids_.getInt(i));
            }
            // Each id is written with its own one-byte tag (see writeTo), hence one extra byte per
            // id. Ids 5 and 300 take 1 + 2 varint bytes plus 2 tag bytes, 5 in all; a version of 1
            // adds 2 more, for 7.
            int size2 = 0 + dataSize + (getIdsList().size() * 1);
            int i2 = this.version_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i2);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // The result is discarded; the call only fills the size cache before writing.
            getSerializedSize();
            // Ids are written unpacked, one tag per value, though parsing accepts both forms.
            for (int i = 0; i < this.ids_.size(); i++) {
                output.writeInt32(1, this.ids_.getInt(i));
            }
            int i2 = this.version_;
            // A zero version is left out, and readers then see the default 0.
            if (i2 != 0) {
                output.writeInt32(2, i2);
            }
        }

        @Override // infoserver.ContactMomentsProto.UpdateMomentsRequestOrBuilder
        public List<Integer> getIdsList() {
            // Returns the internal list itself; the Builder wraps it read-only instead.
            return this.ids_;
        }

        @Override // infoserver.ContactMomentsProto.UpdateMomentsRequestOrBuilder
        public int getIdsCount() {
            return this.ids_.size();
        }

        @Override // infoserver.ContactMomentsProto.UpdateMomentsRequestOrBuilder
        public int getIds(int index) {
            return this.ids_.getInt(index);
        }

        @Override // infoserver.ContactMomentsProto.UpdateMomentsRequestOrBuilder
        public int getVersion() {
            return this.version_;
        }

        /**
         * Holds a private working instance; each setter calls copyOnWrite first, so a message
         * already returned by build is not changed by later calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UpdateMomentsRequest, Builder> implements UpdateMomentsRequestOrBuilder {
            private Builder() {
                super(UpdateMomentsRequest.DEFAULT_INSTANCE);
            }

            @Override // infoserver.ContactMomentsProto.UpdateMomentsRequestOrBuilder
            public List<Integer> getIdsList() {
                // Wrapped read-only so callers cannot edit the builder's list without going
                // through copyOnWrite.
                return Collections.unmodifiableList(((UpdateMomentsRequest) this.instance).getIdsList());
            }

            @Override // infoserver.ContactMomentsProto.UpdateMomentsRequestOrBuilder
            public int getIdsCount() {
                return this.instance.getIdsCount();
            }

            @Override // infoserver.ContactMomentsProto.UpdateMomentsRequestOrBuilder
            public int getIds(int index) {
                return this.instance.getIds(index);
            }

            /**
             * Same rule as the message's setIds: the index must already exist.
             */
            public Builder setIds(int index, int value) {
                copyOnWrite();
                ((UpdateMomentsRequest) this.instance).setIds(index, value);
                return this;
            }

            public Builder addIds(int value) {
                copyOnWrite();
                ((UpdateMomentsRequest) this.instance).addIds(value);
                return this;
            }

            public Builder addAllIds(Iterable<? extends Integer> values) {
                copyOnWrite();
                ((UpdateMomentsRequest) this.instance).addAllIds(values);
                return this;
            }

            /**
             * Resets to the shared empty list, so the next add copies it again.
             */
            public Builder clearIds() {
                copyOnWrite();
                ((UpdateMomentsRequest) this.instance).clearIds();
                return this;
            }

            @Override // infoserver.ContactMomentsProto.UpdateMomentsRequestOrBuilder
            public int getVersion() {
                return this.instance.getVersion();
            }

            public Builder setVersion(int value) {
                copyOnWrite();
                ((UpdateMomentsRequest) this.instance).setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                ((UpdateMomentsRequest) this.instance).clearVersion();
                return this;
            }
        }

        public static UpdateMomentsRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through getParserForType to the GET_PARSER case, which builds the parser once.
         */
        public static Parser<UpdateMomentsRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Reply with a numeric code and a text message; a code of 0 and an empty message are not sent.
     */
    public static final class StatusReply extends GeneratedMessageLite<StatusReply, StatusReply.Builder2> implements StatusReplyOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final StatusReply DEFAULT_INSTANCE = new StatusReply();
        public static final int MESSAGE_FIELD_NUMBER = 2;
        /**
         * Created lazily in GET_PARSER, the same way as the request's parser.
         */
        private static volatile Parser<StatusReply> PARSER;
        private int code_;
        /**
         * Stays non-null: the setters refuse null, and parsing only stores text that is valid
         * UTF-8.
         */
        private String message_ = "";

        static {
            // Freezes the shared default before any builder or parser uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private StatusReply() {
        }

        private void clearCode() {
            this.code_ = 0;
        }

        /**
         * Resets to the default instance's message, which is the field's starting value.
         */
        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        private void setCode(int value) {
            this.code_ = value;
        }

        /**
         * Null is refused with NullPointerException before the field changes.
         */
        private void setMessage(String value) {
            Objects.requireNonNull(value);
            this.message_ = value;
        }

        /**
         * checkByteStringIsUtf8 throws on invalid UTF-8, so only decodable bytes are stored as
         * text, and getMessageBytes later re-encodes that text.
         */
        private void setMessageBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.message_ = value.toStringUtf8();
        }

        public static StatusReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StatusReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StatusReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StatusReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StatusReply parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StatusReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StatusReply parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StatusReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StatusReply parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StatusReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder2 newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder2 newBuilder(StatusReply prototype) {
            // Copies a nonzero code and a non-empty message from prototype into a fresh builder.
            return ((Builder2) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StatusReply();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // No list fields exist, so there is nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder2();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    StatusReply other = (StatusReply) arg1;
                    // A zero code and an empty message count as unset, so a merge only overwrites
                    // with values the other side holds; merging code 0 over code 404 keeps 404.
                    this.code_ = visitor.visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                    this.message_ = visitor.visitString(!this.message_.isEmpty(), this.message_, !other.message_.isEmpty(), other.message_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 8 is field 1 (code) as a varint; tag 18 is field 2 (message)
                            // length-delimited, since 2 times 8 plus wire type 2 is 18.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.code_ = input.readInt32();
                            } else if (tag == 18) {
                                // readStringRequireUtf8 fails the parse on invalid UTF-8 instead
                                // of storing damaged text.
                                this.message_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // I/O failures become InvalidProtocolBufferException carrying the
                            // partly read reply.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking, as in the request's GET_PARSER case.
                    if (PARSER == null) {
                        synchronized (StatusReply.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override // infoserver.ContactMomentsProto.StatusReplyOrBuilder
        public int getCode() {
            return this.code_;
        }

        @Override // infoserver.ContactMomentsProto.StatusReplyOrBuilder
        public String getMessage() {
            return this.message_;
        }

        @Override // infoserver.ContactMomentsProto.StatusReplyOrBuilder
        public ByteString getMessageBytes() {
            // Encodes afresh on each call and returns a new ByteString each time.
            return ByteString.copyFromUtf8(this.message_);
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // Cached like the request's size. For example, code 200 costs 1 tag byte plus 2 varint
            // bytes, 3 in all. Message "ok" costs 1 tag byte, 1 length byte and 2 text bytes, 4 in
            // all. Total 7.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            int i = this.code_;
            if (i != 0) {
                size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
            }
            if (!this.message_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getMessage());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes field 1 then field 2 and skips the same default values that getSerializedSize
            // leaves out, so size and output agree.
            int i = this.code_;
            if (i != 0) {
                output.writeInt32(1, i);
            }
            if (!this.message_.isEmpty()) {
                output.writeString(2, getMessage());
            }
        }

        /**
         * Like the request's Builder, each setter calls copyOnWrite before changing the working
         * instance.
         */
        public static final class Builder2 extends GeneratedMessageLite.Builder<StatusReply, Builder2> implements StatusReplyOrBuilder {
            private Builder2() {
                super(StatusReply.DEFAULT_INSTANCE);
            }

            @Override // infoserver.ContactMomentsProto.StatusReplyOrBuilder
            public int getCode() {
                return this.instance.getCode();
            }

            public Builder2 setCode(int value) {
                copyOnWrite();
                ((StatusReply) this.instance).setCode(value);
                return this;
            }

            public Builder2 clearCode() {
                copyOnWrite();
                ((StatusReply) this.instance).clearCode();
                return this;
            }

            @Override // infoserver.ContactMomentsProto.StatusReplyOrBuilder
            public String getMessage() {
                return this.instance.getMessage();
            }

            public Builder2 setMessage(String value) {
                copyOnWrite();
                ((StatusReply) this.instance).setMessage(value);
                return this;
            }

            @Override // infoserver.ContactMomentsProto.StatusReplyOrBuilder
            public ByteString getMessageBytes() {
                return this.instance.getMessageBytes();
            }

            /**
             * Same UTF-8 check as the message setter; invalid bytes throw before the field is
             * assigned.
             */
            public Builder2 setMessageBytes(ByteString value) {
                copyOnWrite();
                ((StatusReply) this.instance).setMessageBytes(value);
                return this;
            }

            public Builder2 clearMessage() {
                copyOnWrite();
                ((StatusReply) this.instance).clearMessage();
                return this;
            }
        }

        public static StatusReply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StatusReply> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Nothing to register, since neither message declares extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}

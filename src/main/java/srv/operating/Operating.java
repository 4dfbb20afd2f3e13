/*
 * Defines immutable protobuf-lite messages that carry lists of records, requests keyed by numeric
 * ids, a file upload with its resulting location, and a code, message and error result, each
 * paired with a Builder that edits a private copy. Each message keeps a frozen DEFAULT_INSTANCE
 * that serves as the prototype for its builders and its lazily created parser. Parsing runs
 * through the MERGE_FROM_STREAM branch of dynamicMethod, which reads wire tags one by one and
 * stores each recognised field, while writeTo emits only fields that differ from zero, false or
 * empty, and getSerializedSize counts the same fields. Builders always call copyOnWrite before
 * changing anything and then call the message's private setters, so null and UTF-8 checks live
 * only on the message side.
 */
package srv.operating;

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

import srv.schema.Schema;

/**
 * Holds only nested message and view types plus static helpers; the private constructor below
 * keeps it from being instantiated.
 */
public final class Operating {
    private Operating() {
    }

    /**
     * Has an empty body because none of the messages below declare extensions, so a registry
     * passed to any parse method finds nothing to add for these types.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view of field 1 of AlbumRes, implemented by both the message and its Builder so
     * code that only reads the list can take either one.
     */
    public interface AlbumResOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>repeated AlbumInfo list = 1;</code>
         */
        List<AlbumInfo>
        getListList();

        /**
         * <code>repeated AlbumInfo list = 1;</code>
         */
        AlbumInfo getList(int index);

        /**
         * <code>repeated AlbumInfo list = 1;</code>
         */
        int getListCount();
    }

    /**
     * Message whose only field, number 1, is a repeated list of AlbumInfo entries kept in wire
     * order; built and parsed instances are frozen, and all changes go through Builder, which
     * copies before it writes.
     */
    public static final class AlbumRes extends
            GeneratedMessageLite<AlbumRes, AlbumRes.Builder> implements
            AlbumResOrBuilder {
        /**
         * Field number shared by writeTo, getSerializedSize and the parse loop; as a
         * length-delimited field its wire tag is 1 << 3 | 2 = 10.
         */
        public static final int LIST_FIELD_NUMBER = 1;
        /**
         * One shared empty message handed out by getDefaultInstance and used as the prototype for
         * builders and the parser, so it must stay unchanged because every caller receives the
         * same object.
         */
        private static final AlbumRes DEFAULT_INSTANCE = new AlbumRes();
        /**
         * Filled lazily in the GET_PARSER branch of dynamicMethod; volatile so the double-checked
         * locking there publishes a fully built parser to every thread.
         */
        private static volatile Parser<AlbumRes> PARSER;

        static {
            // Freezes the default instance's list so nobody can add entries to the shared empty
            // message through getListList.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Begins as the library's shared immutable empty list; ensureListIsMutable and the parse
         * loop swap in a private mutable copy before the first entry is added.
         */
        private Internal.ProtobufList<AlbumInfo> list_ = emptyProtobufList();

        /**
         * Private, so instances come only from DEFAULT_INSTANCE, the parser, or the
         * NEW_MUTABLE_INSTANCE branch of dynamicMethod.
         */
        private AlbumRes() {
        }

        /**
         * Parses the whole ByteString as one AlbumRes: each tag-10 record becomes one list entry,
         * unknown fields are discarded, and malformed input throws InvalidProtocolBufferException.
         */
        public static AlbumRes parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the single-argument overload with a registry that is consulted for extensions;
         * these messages declare none, so the parsed result is the same.
         */
        public static AlbumRes parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Treats the whole array as one encoded AlbumRes; an empty array parses to a message whose
         * list is empty.
         */
        public static AlbumRes parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AlbumRes parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end and treats every byte as part of one message, so nothing may
         * follow it; for several messages in a row use parseDelimitedFrom.
         */
        public static AlbumRes parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumRes parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so messages written one
         * after another with a prefix can be read back one at a time; returns null when the stream
         * is already at its end.
         */
        public static AlbumRes parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumRes parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream the caller already controls, stopping at tag 0, which
         * appears at the end of input or of a limit the caller has pushed.
         */
        public static AlbumRes parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumRes parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder reads as the default instance, an empty list, until entries are added.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype by merging it into an empty builder; its entries are appended to an
         * empty list, so the builder holds the same entries in the same order.
         */
        public static Builder newBuilder(AlbumRes prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Returns the shared frozen empty message, usable where a caller wants an empty AlbumRes
         * instead of null.
         */
        public static AlbumRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the parser created in GET_PARSER; after the first call every call returns the
         * same object.
         */
        public static Parser<AlbumRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Returns the internal list itself; on a built or parsed message it has been frozen by
         * MAKE_IMMUTABLE, so add or set on it throws UnsupportedOperationException.
         */
        @Override
        public List<AlbumInfo> getListList() {
            return list_;
        }

        /**
         * The same list typed as read-only views, for callers written against AlbumInfoOrBuilder.
         */
        public List<? extends AlbumInfoOrBuilder>
        getListOrBuilderList() {
            return list_;
        }

        /**
         * Returns 0 when no tag-10 record was parsed or added.
         */
        @Override
        public int getListCount() {
            return list_.size();
        }

        /**
         * index must lie in 0 to getListCount() - 1; other values throw IndexOutOfBoundsException
         * from the list.
         */
        @Override
        public AlbumInfo getList(int index) {
            return list_.get(index);
        }

        public AlbumInfoOrBuilder getListOrBuilder(
                int index) {
            return list_.get(index);
        }

        /**
         * Copy on first write: the shared empty list and any frozen list report themselves as not
         * modifiable, so the first edit replaces list_ with a mutable copy holding the same
         * entries, and later edits reuse that copy.
         */
        private void ensureListIsMutable() {
            if (!list_.isModifiable()) {
                list_ =
                        GeneratedMessageLite.mutableCopy(list_);
            }
        }

        /**
         * Refuses null before touching the list, so a failed call leaves list_ exactly as it was.
         */
        private void setList(
                int index, AlbumInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.set(index, value);
        }

        /**
         * Stores the result of build(), a frozen snapshot; later edits to builderForValue do not
         * reach the stored entry.
         */
        private void setList(
                int index, AlbumInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end, and writeTo keeps list order, so this entry is serialized after all
         * existing ones.
         */
        private void addList(AlbumInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.add(value);
        }

        /**
         * Inserts before the entry currently at index and shifts later entries up by one; index
         * equal to getListCount() appends, larger values throw.
         */
        private void addList(
                int index, AlbumInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.add(index, value);
        }

        /**
         * Builds the builder once and appends the snapshot, like the AlbumInfo overload but
         * without a separate null check on the built value.
         */
        private void addList(
                AlbumInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.add(builderForValue.build());
        }

        /**
         * Inserts a snapshot built from builderForValue at index, shifting later entries up by
         * one.
         */
        private void addList(
                int index, AlbumInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.add(index, builderForValue.build());
        }

        /**
         * Appends the values in iteration order through AbstractMessageLite.addAll, which rejects
         * null elements with a NullPointerException.
         */
        private void addAllList(
                Iterable<? extends AlbumInfo> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(values, list_);
        }

        /**
         * Points back at the shared immutable empty list instead of clearing in place, so a frozen
         * list held by a message built earlier stays intact.
         */
        private void clearList() {
            list_ = emptyProtobufList();
        }

        /**
         * Removes one entry and shifts the later ones down; an out-of-range index throws
         * IndexOutOfBoundsException.
         */
        private void removeList(int index) {
            ensureListIsMutable();
            list_.remove(index);
        }

        /**
         * Writes each entry as a separate field-1 record of tag, length and body, in list order;
         * an empty list writes nothing, which parses back as an empty list.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(1, list_.get(i));
            }
        }

        /**
         * Caches the total in memoizedSerializedSize, where -1 means not yet computed, and must
         * count exactly what writeTo emits. Example: entries of 6 and 4 bytes cost 1 tag + 1
         * length + 6 = 8 and 1 + 1 + 4 = 6, total 14.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, list_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Single entry point the protobuf-lite base class calls for creating instances, freezing,
         * merging, parsing and parser lookup; the branch is chosen by method, and arg0 and arg1
         * mean different things in each branch.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Gives builders and parsing a fresh mutable message to fill.
                case NEW_MUTABLE_INSTANCE: {
                    return new AlbumRes();
                }
                // A non-null result tells the base class the message is initialized; with no
                // required fields, every instance qualifies.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the list so a built message can no longer change through getListList.
                case MAKE_IMMUTABLE: {
                    list_.makeImmutable();
                    return null;
                }
                // The Builder constructor is private, so this branch is how toBuilder and
                // newBuilder obtain one.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Serves merging and equality checks: visitList receives both lists and returns
                // the list to keep, which on a merge holds this message's entries followed by
                // other's.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AlbumRes other = (AlbumRes) arg1;
                    list_ = visitor.visitList(list_, other.list_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Fills this message from the stream: each pass reads one tag and dispatches on
                // it, and the loop ends on tag 0 or when skipField returns false for an end-group
                // tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag packs the field number and wire type as number << 3 | type;
                            // readTag returns 0 at the end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown fields are skipped, not kept, so serializing the parsed
                                // message again drops them; default is listed before the numbered
                                // case, but Java matches it only for tags not listed.
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Each field-1 record appends one parsed AlbumInfo, so repeated
                                // records add entries in wire order rather than replacing earlier
                                // ones.
                                case 10: {
                                    // The list may still be the shared empty one or a frozen one,
                                    // either of which must be copied before an add.
                                    if (!list_.isModifiable()) {
                                        list_ =
                                                GeneratedMessageLite
                                                        .mutableCopy(
                                                                list_
                                                        );
                                    }
                                    // readMessage reads the length prefix, limits the stream to
                                    // that many bytes and parses one AlbumInfo inside that limit.
                                    list_.add(
                                            input.readMessage(AlbumInfo.parser(),
                                                    extensionRegistry)
                                    );
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so a parse error
                            // travels wrapped in a RuntimeException, with the partly filled
                            // message attached through setUnfinishedMessage.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Any other I/O error is turned into an InvalidProtocolBufferException
                            // with the same message text, wrapped the same way as the branch
                            // above.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // The MERGE_FROM_STREAM branch has no return of its own and falls through to here,
                // so it returns DEFAULT_INSTANCE; the parsed data is in this, not in the returned
                // object.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on the class: the unlocked read serves every call after
                // the first, and the second check under the lock keeps two racing threads from
                // both creating a parser.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (AlbumRes.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<AlbumRes>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached only for a MethodToInvoke value that none of the cases above handle.
            throw new UnsupportedOperationException();
        }

        /**
         * Mutable front for AlbumRes: every change first calls copyOnWrite, which gives the
         * builder its own instance again if the current one was already returned by build(), then
         * delegates to the message's private method.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AlbumRes, Builder> implements
                AlbumResOrBuilder {
            /**
             * Hands DEFAULT_INSTANCE to the base class, which uses it as the prototype for the
             * builder's working instance.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Wraps the working list in an unmodifiable view, so edits must go through the Builder
             * methods, which keep copyOnWrite in the path.
             */
            @Override
            public List<AlbumInfo> getListList() {
                return Collections.unmodifiableList(
                        instance.getListList());
            }

            @Override
            public int getListCount() {
                // Reads the working instance directly; no copy is made for reads.
                return instance.getListCount();
            }

            @Override
            public AlbumInfo getList(int index) {
                // Reads from the working instance, with the same index rules as the message's
                // getList.
                return instance.getList(index);
            }


            /**
             * copyOnWrite runs before the null check in the message's setList, so a null value
             * throws NullPointerException while the contents stay as they were.
             */
            public Builder setList(
                    int index, AlbumInfo value) {
                copyOnWrite();
                instance.setList(index, value);
                return this;
            }


            /**
             * Stores a snapshot of builderForValue at index; later changes to that builder are not
             * seen.
             */
            public Builder setList(
                    int index, AlbumInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setList(index, builderForValue);
                return this;
            }


            /**
             * Appends one entry and returns this so calls chain;
             * newBuilder().addList(a).addList(b).build() yields a message whose list is [a, b].
             */
            public Builder addList(AlbumInfo value) {
                copyOnWrite();
                instance.addList(value);
                return this;
            }


            /**
             * Inserts at index, where 0 puts the entry first and getListCount() puts it last.
             */
            public Builder addList(
                    int index, AlbumInfo value) {
                copyOnWrite();
                instance.addList(index, value);
                return this;
            }


            /**
             * Builds the given builder and appends the result.
             */
            public Builder addList(
                    AlbumInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addList(builderForValue);
                return this;
            }


            /**
             * Builds the given builder and inserts the result at index.
             */
            public Builder addList(
                    int index, AlbumInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addList(index, builderForValue);
                return this;
            }


            /**
             * Appends every value in iteration order; a null element throws NullPointerException.
             */
            public Builder addAllList(
                    Iterable<? extends AlbumInfo> values) {
                copyOnWrite();
                instance.addAllList(values);
                return this;
            }


            /**
             * Resets the list to the shared empty one; getListCount() then returns 0 and writeTo
             * writes nothing.
             */
            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }


            /**
             * Removes the entry at index; the entries after it move down one position.
             */
            public Builder removeList(int index) {
                copyOnWrite();
                instance.removeList(index);
                return this;
            }
        }
    }

    /**
     * Read-only view over the two strings and the int of AlbumInfo, shared by the message and its
     * Builder.
     */
    public interface AlbumInfoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string fid = 1;</code>
         */

        String getFid();

        /**
         * <code>string fid = 1;</code>
         */

        ByteString getFidBytes();

        /**
         * <code>string name = 2;</code>
         */

        String getName();

        /**
         * <code>string name = 2;</code>
         */

        ByteString getNameBytes();

        /**
         * <code>int32 fType = 3;</code>
         */
        int getFType();
    }

    /**
     * Message with a UTF-8 string in field 1, another in field 2 and an int32 in field 3; empty
     * strings and zero count as unset and are neither written nor counted in the size.
     */
    public static final class AlbumInfo extends
            GeneratedMessageLite<AlbumInfo, AlbumInfo.Builder> implements
            AlbumInfoOrBuilder {
        /**
         * Field 1 is length-delimited, so its wire tag is 1 << 3 | 2 = 10.
         */
        public static final int FID_FIELD_NUMBER = 1;
        /**
         * Field 3 is a varint, so its wire tag is 3 << 3 | 0 = 24, the value matched in
         * MERGE_FROM_STREAM.
         */
        public static final int FTYPE_FIELD_NUMBER = 3;
        /**
         * Field 2 is length-delimited, so its wire tag is 2 << 3 | 2 = 18.
         */
        public static final int NAME_FIELD_NUMBER = 2;
        /**
         * Shared frozen message whose strings are empty and whose fType is 0; it is the prototype
         * for builders and the parser.
         */
        private static final AlbumInfo DEFAULT_INSTANCE = new AlbumInfo();
        /**
         * Created on first use in GET_PARSER and shared from then on.
         */
        private static volatile Parser<AlbumInfo> PARSER;

        static {
            // Marks the shared default as immutable before any caller can reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Non-null from the start, since writeTo, getSerializedSize and VISIT call isEmpty on it.
         */
        private String fid_ = "";
        private String name_ = "";
        /**
         * Holds 0 until set; 0 is never written to the wire.
         */
        private int fType_;

        private AlbumInfo() {
        }

        /**
         * Parses one AlbumInfo; fields 1 and 2 are read with readStringRequireUtf8, so invalid
         * UTF-8 in either fails with InvalidProtocolBufferException.
         */
        public static AlbumInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AlbumInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array parses to a message equal to the default instance.
         */
        public static AlbumInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AlbumInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the whole stream as one AlbumInfo.
         */
        public static AlbumInfo parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumInfo parseFrom(InputStream input,
                                          ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed AlbumInfo and leaves the stream just after it; returns null at
         * end of stream.
         */
        public static AlbumInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads fields until tag 0; the caller decides where the input ends.
         */
        public static AlbumInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from empty strings and an fType of 0.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into an empty builder; under proto3 merge rules only non-empty
         * strings and non-zero ints copy across, which starting from empty gives the prototype's
         * values.
         */
        public static Builder newBuilder(AlbumInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AlbumInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parser shared by all AlbumInfo parsing, including the one AlbumRes uses for its list
         * entries.
         */
        public static Parser<AlbumInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override

        public String getFid() {
            return fid_;
        }

        /**
         * Encodes fid_ as UTF-8 on each call and returns a new ByteString; the String is the
         * stored form.
         */
        @Override

        public ByteString
        getFidBytes() {
            return ByteString.copyFromUtf8(fid_);
        }

        /**
         * Stores the String as given; null is refused so fid_ never becomes null, which the
         * isEmpty checks elsewhere rely on.
         */
        private void setFid(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            fid_ = value;
        }

        /**
         * Resets to the default instance's value, the empty string, so field 1 drops out of the
         * output.
         */
        private void clearFid() {

            fid_ = getDefaultInstance().getFid();
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8 before anything
         * is stored; valid bytes are decoded, so the bytes 61 31 store as "a1".
         */
        private void setFidBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            fid_ = value.toStringUtf8();
        }

        @Override

        public String getName() {
            return name_;
        }

        /**
         * Builds a fresh UTF-8 ByteString from name_ each time it is called.
         */
        @Override

        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        /**
         * null throws NullPointerException; any other String, including an empty one, is stored as
         * is.
         */
        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        /**
         * Puts back the default instance's name, which writeTo then leaves out.
         */
        private void clearName() {

            name_ = getDefaultInstance().getName();
        }

        /**
         * Rejects invalid UTF-8 with IllegalArgumentException and leaves name_ unchanged in that
         * case.
         */
        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            name_ = value.toStringUtf8();
        }

        @Override

        public int getFType() {
            return fType_;
        }

        /**
         * Any int is accepted; negatives are sign-extended on the wire and take 10 varint bytes.
         */
        private void setFType(int value) {

            fType_ = value;
        }

        /**
         * Zero is also the unset state, so after this the field is not written.
         */
        private void clearFType() {

            fType_ = 0;
        }

        /**
         * Writes fields in number order, each only when not empty or zero. Example: fid "a1",
         * empty name, fType 2 produce 0A 02 61 31 18 02, six bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!fid_.isEmpty()) {
                output.writeString(1, getFid());
            }
            if (!name_.isEmpty()) {
                output.writeString(2, getName());
            }
            if (fType_ != 0) {
                output.writeInt32(3, fType_);
            }
        }

        /**
         * Mirrors the conditions in writeTo; for its example, computeStringSize(1, "a1") = 1 tag +
         * 1 length + 2 = 4 and computeInt32Size(3, 2) = 2, total 6.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!fid_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getFid());
            }
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getName());
            }
            if (fType_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, fType_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Same dispatch as in AlbumRes, with a parse loop for two strings and one int instead of a
         * list.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AlbumInfo();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Strings and ints cannot be changed in place, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // A field counts as set when non-empty or non-zero, and on a merge a set field in
                // other replaces this one's value; this {name "x", fType 1} merged with other
                // {fType 5} gives {name "x", fType 5}.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AlbumInfo other = (AlbumInfo) arg1;
                    fid_ = visitor.visitString(
                            !fid_.isEmpty(), fid_,
                            !other.fid_.isEmpty(), other.fid_);
                    name_ = visitor.visitString(
                            !name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    fType_ = visitor.visitInt(fType_ != 0, fType_,
                            other.fType_ != 0, other.fType_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the end of input and assigns each known field; fields absent
                // from the stream keep their current value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Returns 0 at the end of input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown or differently typed fields are skipped with skipField
                                // and lost.
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as length-delimited (tag 10); if it appears twice, the
                                // later value overwrites the earlier one.
                                case 10: {
                                    // Throws InvalidProtocolBufferException for bytes that are not
                                    // valid UTF-8, which the catch below wraps.
                                    String s =
                                            input.readStringRequireUtf8();

                                    fid_ = s;
                                    break;
                                }
                                // Field 2 as length-delimited: 2 << 3 | 2 = 18.
                                case 18: {
                                    String s =
                                            input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                // Field 3 as varint: 3 << 3 | 0 = 24; readInt32 keeps the low 32
                                // bits of the decoded varint.
                                case 24: {

                                    fType_ = input.readInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error so it can leave dynamicMethod, whose signature
                            // allows no checked exceptions.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Converts a plain IOException into the same wrapped
                            // InvalidProtocolBufferException form.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Also the landing point of the fall-through from MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Lazily creates one parser per class under a class-level lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (AlbumInfo.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<AlbumInfo>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown only for a method value no case above handles.
            throw new UnsupportedOperationException();
        }

        /**
         * Mutable front for AlbumInfo; each setter runs copyOnWrite and then the message's private
         * setter, which performs the null or UTF-8 check.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AlbumInfo, Builder> implements
                AlbumInfoOrBuilder {
            /**
             * Passes the shared default as the prototype for the working instance.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override

            public String getFid() {
                return instance.getFid();
            }

            @Override

            public ByteString
            getFidBytes() {
                return instance.getFidBytes();
            }


            /**
             * A null value throws NullPointerException from the message's setter after copyOnWrite
             * has run.
             */
            public Builder setFid(
                    String value) {
                copyOnWrite();
                instance.setFid(value);
                return this;
            }


            /**
             * After this, fid is empty and left out of the serialized form.
             */
            public Builder clearFid() {
                copyOnWrite();
                instance.clearFid();
                return this;
            }


            /**
             * Validates UTF-8 before storing; invalid bytes throw IllegalArgumentException and
             * leave fid as it was.
             */
            public Builder setFidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFidBytes(value);
                return this;
            }

            @Override

            public String getName() {
                return instance.getName();
            }

            @Override

            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }


            /**
             * Stores the name; an empty name is allowed but is not written.
             */
            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }


            /**
             * Resets name to the default instance's empty value.
             */
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }


            /**
             * Decodes UTF-8 bytes into name, throwing IllegalArgumentException on invalid
             * sequences.
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override

            public int getFType() {
                return instance.getFType();
            }


            /**
             * Setting 0 has the same effect on the output as clearFType: the field is not written.
             */
            public Builder setFType(int value) {
                copyOnWrite();
                instance.setFType(value);
                return this;
            }


            /**
             * Sets fType back to 0.
             */
            public Builder clearFType() {
                copyOnWrite();
                instance.clearFType();
                return this;
            }
        }
    }

    /**
     * Read-only view over the two int fields of AlbumReq.
     */
    public interface AlbumReqOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 uid = 1;</code>
         */
        int getUid();

        /**
         * <code>int32 selfId = 2;</code>
         */
        int getSelfId();
    }

    /**
     * Request with two int32 varint fields, uid as field 1 and selfId as field 2, each left out of
     * the output when 0.
     */
    public static final class AlbumReq extends
            GeneratedMessageLite<AlbumReq, AlbumReq.Builder> implements
            AlbumReqOrBuilder {
        /**
         * Varint field 2, wire tag 2 << 3 | 0 = 16.
         */
        public static final int SELFID_FIELD_NUMBER = 2;
        /**
         * Varint field 1, wire tag 1 << 3 | 0 = 8.
         */
        public static final int UID_FIELD_NUMBER = 1;
        /**
         * Shared frozen request with both ids 0.
         */
        private static final AlbumReq DEFAULT_INSTANCE = new AlbumReq();
        private static volatile Parser<AlbumReq> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * 0 until set; 0 is never serialized, so it also reads back as 0.
         */
        private int uid_;
        private int selfId_;

        private AlbumReq() {
        }

        /**
         * Parses bytes holding fields 1 and 2; extra unknown fields are skipped.
         */
        public static AlbumReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AlbumReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AlbumReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AlbumReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Treats the whole stream as one AlbumReq.
         */
        public static AlbumReq parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumReq parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed AlbumReq, or returns null at end of stream.
         */
        public static AlbumReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AlbumReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AlbumReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder starts with uid and selfId both 0.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-zero ids into a fresh builder.
         */
        public static Builder newBuilder(AlbumReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AlbumReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AlbumReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override

        public int getUid() {
            return uid_;
        }

        /**
         * No range check: every int, negatives included, is stored.
         */
        private void setUid(int value) {

            uid_ = value;
        }

        private void clearUid() {

            uid_ = 0;
        }

        @Override

        public int getSelfId() {
            return selfId_;
        }

        /**
         * Any int is accepted, including 0, which then is not written.
         */
        private void setSelfId(int value) {

            selfId_ = value;
        }

        private void clearSelfId() {

            selfId_ = 0;
        }

        /**
         * Example: uid 7 and selfId 0 write only 08 07, two bytes; with both ids 0 the message
         * serializes to no bytes at all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (uid_ != 0) {
                output.writeInt32(1, uid_);
            }
            if (selfId_ != 0) {
                output.writeInt32(2, selfId_);
            }
        }

        /**
         * uid -1 costs 1 + 10 = 11 bytes, since a negative int32 is sign-extended to a 10-byte
         * varint; uid 7 costs 2.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (uid_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, uid_);
            }
            if (selfId_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, selfId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for AlbumReq; the parse branch reads only two varint fields.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AlbumReq();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only int fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Both ints merge by the non-zero rule, so merging {uid 3} into {uid 1, selfId 2}
                // gives {uid 3, selfId 2}; a 0 in other cannot clear a value.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AlbumReq other = (AlbumReq) arg1;
                    uid_ = visitor.visitInt(uid_ != 0, uid_,
                            other.uid_ != 0, other.uid_);
                    selfId_ = visitor.visitInt(selfId_ != 0, selfId_,
                            other.selfId_ != 0, other.selfId_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Assigns each recognised varint field as it arrives; a repeated field keeps the
                // last value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as varint: 1 << 3 | 0 = 8.
                                case 8: {

                                    uid_ = input.readInt32();
                                    break;
                                }
                                // Field 2 as varint: 2 << 3 | 0 = 16.
                                case 16: {

                                    selfId_ = input.readInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches this partly filled request to the error before rethrowing
                            // it unchecked.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Turns a stream failure into an InvalidProtocolBufferException
                            // carrying the same text.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // First read without the lock; the lock is taken only while the parser is
                    // still missing.
                    if (PARSER == null) {
                        synchronized (AlbumReq.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<AlbumReq>(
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
         * Builder for AlbumReq; each setter copies on write and then delegates, and clearing an id
         * sets it to 0, the unset state.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AlbumReq, Builder> implements
                AlbumReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override

            public int getUid() {
                return instance.getUid();
            }


            /**
             * Stores uid; chaining returns this, so newBuilder().setUid(7).build() yields the
             * two-byte message 08 07.
             */
            public Builder setUid(int value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }


            /**
             * Resets uid to 0, after which field 1 is not written.
             */
            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            @Override

            public int getSelfId() {
                return instance.getSelfId();
            }


            /**
             * Stores selfId; 0 is accepted and means unset.
             */
            public Builder setSelfId(int value) {
                copyOnWrite();
                instance.setSelfId(value);
                return this;
            }


            /**
             * Resets selfId to 0.
             */
            public Builder clearSelfId() {
                copyOnWrite();
                instance.clearSelfId();
                return this;
            }
        }
    }

    /**
     * Read-only view of field 1 of UserMomentsResp, whose entries are Schema.UserMomentInfo
     * messages.
     */
    public interface UserMomentsRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>repeated UserMomentInfo list = 1;</code>
         */
        List<Schema.UserMomentInfo>
        getListList();

        /**
         * <code>repeated UserMomentInfo list = 1;</code>
         */
        Schema.UserMomentInfo getList(int index);

        /**
         * <code>repeated UserMomentInfo list = 1;</code>
         */
        int getListCount();
    }

    /**
     * Same shape as AlbumRes, but each field-1 entry is a Schema.UserMomentInfo decoded with that
     * type's own parser.
     */
    public static final class UserMomentsResp extends
            GeneratedMessageLite<UserMomentsResp, UserMomentsResp.Builder> implements
            UserMomentsRespOrBuilder {
        /**
         * Length-delimited field 1, tag 10.
         */
        public static final int LIST_FIELD_NUMBER = 1;
        /**
         * Shared frozen response with an empty list.
         */
        private static final UserMomentsResp DEFAULT_INSTANCE = new UserMomentsResp();
        /**
         * Volatile so a parser created by one thread is fully visible to the others.
         */
        private static volatile Parser<UserMomentsResp> PARSER;

        static {
            // Freezes the default's empty list before any caller can reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The shared immutable empty list until the first edit or the first parsed entry triggers
         * a mutable copy.
         */
        private Internal.ProtobufList<Schema.UserMomentInfo> list_ = emptyProtobufList();

        private UserMomentsResp() {
        }

        /**
         * Parses bytes in which every tag-10 record is one encoded UserMomentInfo; a failure
         * inside an entry surfaces from this call as InvalidProtocolBufferException.
         */
        public static UserMomentsResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserMomentsResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Zero bytes parse to a response with no entries.
         */
        public static UserMomentsResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserMomentsResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message.
         */
        public static UserMomentsResp parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserMomentsResp parseFrom(InputStream input,
                                                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response: a prefix byte 78 (120) means the next 120 bytes form
         * the message; returns null at end of stream.
         */
        public static UserMomentsResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserMomentsResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Stops at tag 0, so a limit the caller has pushed bounds the message.
         */
        public static UserMomentsResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserMomentsResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder starts with an empty list.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Appends the prototype's entries to an empty list, giving the same entries in the same
         * order.
         */
        public static Builder newBuilder(UserMomentsResp prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static UserMomentsResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the single parser for this type.
         */
        public static Parser<UserMomentsResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Returns the internal list, frozen once the message is built or parsed, so writes to it
         * throw UnsupportedOperationException.
         */
        @Override
        public List<Schema.UserMomentInfo> getListList() {
            return list_;
        }

        /**
         * Same list viewed through Schema.UserMomentInfoOrBuilder.
         */
        public List<? extends Schema.UserMomentInfoOrBuilder>
        getListOrBuilderList() {
            return list_;
        }

        /**
         * Number of entries, 0 for an empty response.
         */
        @Override
        public int getListCount() {
            return list_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getListCount() - 1.
         */
        @Override
        public Schema.UserMomentInfo getList(int index) {
            return list_.get(index);
        }

        /**
         * Returns the same element as getList, typed as the read view.
         */
        public Schema.UserMomentInfoOrBuilder getListOrBuilder(
                int index) {
            return list_.get(index);
        }

        /**
         * Swaps a frozen or shared list for a mutable copy holding the same entries before the
         * first change.
         */
        private void ensureListIsMutable() {
            if (!list_.isModifiable()) {
                list_ =
                        GeneratedMessageLite.mutableCopy(list_);
            }
        }

        /**
         * Checks for null first, so a null value throws before any copy is made.
         */
        private void setList(
                int index, Schema.UserMomentInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.set(index, value);
        }

        /**
         * Stores a built snapshot of the given builder at index.
         */
        private void setList(
                int index, Schema.UserMomentInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.set(index, builderForValue.build());
        }

        /**
         * Appends one entry; writeTo then emits it after all earlier ones.
         */
        private void addList(Schema.UserMomentInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.add(value);
        }

        /**
         * Inserts before the entry at index; index equal to the count appends.
         */
        private void addList(
                int index, Schema.UserMomentInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.add(index, value);
        }

        /**
         * Builds and appends in one step.
         */
        private void addList(
                Schema.UserMomentInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.add(builderForValue.build());
        }

        /**
         * Builds and inserts at index.
         */
        private void addList(
                int index, Schema.UserMomentInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.add(index, builderForValue.build());
        }

        /**
         * Appends in iteration order, so a List of three entries raises the count by three; null
         * elements are rejected.
         */
        private void addAllList(
                Iterable<? extends Schema.UserMomentInfo> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(values, list_);
        }

        /**
         * Points back at the shared empty list instead of emptying the current one.
         */
        private void clearList() {
            list_ = emptyProtobufList();
        }

        /**
         * Removes the entry at index after making the list mutable.
         */
        private void removeList(int index) {
            ensureListIsMutable();
            list_.remove(index);
        }

        /**
         * Each entry becomes its own field-1 record, so a list of n entries writes n tag, length
         * and body groups.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(1, list_.get(i));
            }
        }

        /**
         * Each entry adds 1 tag byte, the varint length of its size (1 byte up to 127, 2 bytes up
         * to 16383) and the size itself; one 200-byte entry costs 1 + 2 + 200 = 203.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, list_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for UserMomentsResp, the same branches as AlbumRes with a different entry type.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserMomentsResp();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the list so later add or set calls through getListList throw.
                case MAKE_IMMUTABLE: {
                    list_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // On a merge, visitList joins the lists, so merging other with [c] into this with
                // [a, b] gives [a, b, c].
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    UserMomentsResp other = (UserMomentsResp) arg1;
                    list_ = visitor.visitList(list_, other.list_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Appends each tag-10 record as an entry; any other tag is skipped.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 0 marks the end of input and stops the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Skips a field of unknown number; the skipped data is not stored.
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Each tag-10 record adds one UserMomentInfo, so two records give
                                // two entries in stream order.
                                case 10: {
                                    // Copies a shared or frozen list before adding to it.
                                    if (!list_.isModifiable()) {
                                        list_ =
                                                GeneratedMessageLite
                                                        .mutableCopy(
                                                                list_
                                                        );
                                    }
                                    // Uses Schema.UserMomentInfo.parser() inside a length limit,
                                    // so one entry cannot read past its own bytes.
                                    list_.add(
                                            input.readMessage(Schema.UserMomentInfo.parser(),
                                                    extensionRegistry)
                                    );
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error unchecked so it can leave dynamicMethod, keeping the
                            // partly parsed response attached.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Gives a plain I/O failure the same wrapped form as a parse error.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Returned both for this request and after the fall-through from
                // MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser once, under the class lock, and returns the cached one
                // afterwards.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (UserMomentsResp.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<UserMomentsResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for a method value not covered above.
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for UserMomentsResp; every change runs copyOnWrite and then delegates to the
         * message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserMomentsResp, Builder> implements
                UserMomentsRespOrBuilder {
            /**
             * Registers the shared default with the base class as the prototype.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Unmodifiable view of the working list; edits must use the Builder methods.
             */
            @Override
            public List<Schema.UserMomentInfo> getListList() {
                return Collections.unmodifiableList(
                        instance.getListList());
            }

            @Override
            public int getListCount() {
                return instance.getListCount();
            }

            @Override
            public Schema.UserMomentInfo getList(int index) {
                return instance.getList(index);
            }


            /**
             * null throws NullPointerException from the message after copyOnWrite.
             */
            public Builder setList(
                    int index, Schema.UserMomentInfo value) {
                copyOnWrite();
                instance.setList(index, value);
                return this;
            }


            /**
             * Stores a snapshot built from builderForValue at index.
             */
            public Builder setList(
                    int index, Schema.UserMomentInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setList(index, builderForValue);
                return this;
            }


            /**
             * Appends one entry and returns this for chaining.
             */
            public Builder addList(Schema.UserMomentInfo value) {
                copyOnWrite();
                instance.addList(value);
                return this;
            }


            /**
             * Inserts at index, shifting later entries up.
             */
            public Builder addList(
                    int index, Schema.UserMomentInfo value) {
                copyOnWrite();
                instance.addList(index, value);
                return this;
            }


            /**
             * Builds and appends the entry.
             */
            public Builder addList(
                    Schema.UserMomentInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addList(builderForValue);
                return this;
            }


            /**
             * Builds and inserts the entry at index.
             */
            public Builder addList(
                    int index, Schema.UserMomentInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addList(index, builderForValue);
                return this;
            }


            /**
             * Appends all values in order; nulls are rejected.
             */
            public Builder addAllList(
                    Iterable<? extends Schema.UserMomentInfo> values) {
                copyOnWrite();
                instance.addAllList(values);
                return this;
            }


            /**
             * Empties the list by restoring the shared empty one.
             */
            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }


            /**
             * Removes the entry at index.
             */
            public Builder removeList(int index) {
                copyOnWrite();
                instance.removeList(index);
                return this;
            }
        }
    }

    /**
     * Read-only view of field 1 of MomentsResp, whose entries are Schema.MomentInfo messages.
     */
    public interface MomentsRespOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>repeated MomentInfo list = 1;</code>
         */
        List<Schema.MomentInfo>
        getListList();

        /**
         * <code>repeated MomentInfo list = 1;</code>
         */
        Schema.MomentInfo getList(int index);

        /**
         * <code>repeated MomentInfo list = 1;</code>
         */
        int getListCount();
    }

    /**
     * Same shape as UserMomentsResp, with Schema.MomentInfo entries parsed by that type's parser.
     */
    public static final class MomentsResp extends
            GeneratedMessageLite<MomentsResp, MomentsResp.Builder> implements
            MomentsRespOrBuilder {
        /**
         * Length-delimited field 1, wire tag 10.
         */
        public static final int LIST_FIELD_NUMBER = 1;
        /**
         * Shared frozen response with no entries.
         */
        private static final MomentsResp DEFAULT_INSTANCE = new MomentsResp();
        /**
         * Set once in GET_PARSER and read without locking afterwards.
         */
        private static volatile Parser<MomentsResp> PARSER;

        static {
            // Freezes the default's list so the shared instance cannot gain entries.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Shared empty list until the first edit or parsed entry copies it.
         */
        private Internal.ProtobufList<Schema.MomentInfo> list_ = emptyProtobufList();

        private MomentsResp() {
        }

        /**
         * Parses bytes where each tag-10 record is one encoded MomentInfo.
         */
        public static MomentsResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MomentsResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array parses to a response with no entries.
         */
        public static MomentsResp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MomentsResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the whole stream as one response.
         */
        public static MomentsResp parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MomentsResp parseFrom(InputStream input,
                                            ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response, or returns null when the stream is already at its
         * end.
         */
        public static MomentsResp parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MomentsResp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads until tag 0 from a caller-managed coded stream.
         */
        public static MomentsResp parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MomentsResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder starts with no entries.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's entries, in order, into a fresh builder.
         */
        public static Builder newBuilder(MomentsResp prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static MomentsResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser for MomentsResp.
         */
        public static Parser<MomentsResp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Returns the internal list; writing to it on a built or parsed message throws
         * UnsupportedOperationException.
         */
        @Override
        public List<Schema.MomentInfo> getListList() {
            return list_;
        }

        /**
         * Same list typed as Schema.MomentInfoOrBuilder views.
         */
        public List<? extends Schema.MomentInfoOrBuilder>
        getListOrBuilderList() {
            return list_;
        }

        /**
         * Returns 0 when the response holds no entries.
         */
        @Override
        public int getListCount() {
            return list_.size();
        }

        /**
         * Index must be within 0 to getListCount() - 1.
         */
        @Override
        public Schema.MomentInfo getList(int index) {
            return list_.get(index);
        }

        /**
         * Same element as getList, typed as the read view.
         */
        public Schema.MomentInfoOrBuilder getListOrBuilder(
                int index) {
            return list_.get(index);
        }

        /**
         * Replaces a frozen or shared list with a mutable copy before the first write.
         */
        private void ensureListIsMutable() {
            if (!list_.isModifiable()) {
                list_ =
                        GeneratedMessageLite.mutableCopy(list_);
            }
        }

        /**
         * Rejects null before any copy is made.
         */
        private void setList(
                int index, Schema.MomentInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.set(index, value);
        }

        /**
         * Stores a snapshot of builderForValue at index.
         */
        private void setList(
                int index, Schema.MomentInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.set(index, builderForValue.build());
        }

        /**
         * Appends after the existing entries, the order writeTo keeps.
         */
        private void addList(Schema.MomentInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.add(value);
        }

        /**
         * Inserts before the current entry at index.
         */
        private void addList(
                int index, Schema.MomentInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureListIsMutable();
            list_.add(index, value);
        }

        /**
         * Builds and appends.
         */
        private void addList(
                Schema.MomentInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.add(builderForValue.build());
        }

        /**
         * Builds and inserts at index.
         */
        private void addList(
                int index, Schema.MomentInfo.Builder builderForValue) {
            ensureListIsMutable();
            list_.add(index, builderForValue.build());
        }

        /**
         * Appends every value in iteration order; null elements throw.
         */
        private void addAllList(
                Iterable<? extends Schema.MomentInfo> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(values, list_);
        }

        /**
         * Restores the shared empty list.
         */
        private void clearList() {
            list_ = emptyProtobufList();
        }

        /**
         * Removes one entry, shifting later ones down.
         */
        private void removeList(int index) {
            ensureListIsMutable();
            list_.remove(index);
        }

        /**
         * Writes one field-1 record per entry in list order; an empty list writes nothing.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(1, list_.get(i));
            }
        }

        /**
         * Sums 1 tag byte, the length varint and the body size for each entry; two 50-byte entries
         * cost 52 + 52 = 104.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, list_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for MomentsResp, matching the other list messages.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MomentsResp();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes the list of a built or parsed message.
                case MAKE_IMMUTABLE: {
                    list_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Merges by appending other's entries after this one's.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    MomentsResp other = (MomentsResp) arg1;
                    list_ = visitor.visitList(list_, other.list_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the end of input, appending one MomentInfo per tag-10 record.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Skips fields of other numbers without keeping them.
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as length-delimited: 1 << 3 | 2 = 10.
                                case 10: {
                                    // The list may be the shared empty one, which cannot be added
                                    // to.
                                    if (!list_.isModifiable()) {
                                        list_ =
                                                GeneratedMessageLite
                                                        .mutableCopy(
                                                                list_
                                                        );
                                    }
                                    // Parses the entry within its own length limit using
                                    // Schema.MomentInfo.parser().
                                    list_.add(
                                            input.readMessage(Schema.MomentInfo.parser(),
                                                    extensionRegistry)
                                    );
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the parse error unchecked with the partial response
                            // attached.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Wraps other stream errors as InvalidProtocolBufferException.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Also reached by fall-through at the end of MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (MomentsResp.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<MomentsResp>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for an unhandled method value.
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for MomentsResp; every change runs copyOnWrite and then delegates to the
         * message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MomentsResp, Builder> implements
                MomentsRespOrBuilder {
            /**
             * Hands the shared default to the base class as the prototype.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Read-only view of the working list.
             */
            @Override
            public List<Schema.MomentInfo> getListList() {
                return Collections.unmodifiableList(
                        instance.getListList());
            }

            @Override
            public int getListCount() {
                return instance.getListCount();
            }

            @Override
            public Schema.MomentInfo getList(int index) {
                return instance.getList(index);
            }


            /**
             * null throws NullPointerException from the message's setter.
             */
            public Builder setList(
                    int index, Schema.MomentInfo value) {
                copyOnWrite();
                instance.setList(index, value);
                return this;
            }


            /**
             * Stores a built snapshot at index.
             */
            public Builder setList(
                    int index, Schema.MomentInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setList(index, builderForValue);
                return this;
            }


            /**
             * Appends and returns this so several entries can be added in one chain.
             */
            public Builder addList(Schema.MomentInfo value) {
                copyOnWrite();
                instance.addList(value);
                return this;
            }


            /**
             * Inserts at index.
             */
            public Builder addList(
                    int index, Schema.MomentInfo value) {
                copyOnWrite();
                instance.addList(index, value);
                return this;
            }


            /**
             * Builds and appends.
             */
            public Builder addList(
                    Schema.MomentInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addList(builderForValue);
                return this;
            }


            /**
             * Builds and inserts at index.
             */
            public Builder addList(
                    int index, Schema.MomentInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addList(index, builderForValue);
                return this;
            }


            /**
             * Appends all values in order; null elements throw.
             */
            public Builder addAllList(
                    Iterable<? extends Schema.MomentInfo> values) {
                copyOnWrite();
                instance.addAllList(values);
                return this;
            }


            /**
             * Resets the list to empty.
             */
            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }


            /**
             * Removes the entry at index.
             */
            public Builder removeList(int index) {
                copyOnWrite();
                instance.removeList(index);
                return this;
            }
        }
    }

    /**
     * Read view of OpRequest; hasBase tells an absent base from a present but empty one, which
     * getBase alone cannot do.
     */
    public interface OpRequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>Base base = 1;</code>
         */
        boolean hasBase();

        /**
         * <code>Base base = 1;</code>
         */
        Base getBase();

        /**
         * <code>int32 operation = 2;</code>
         */
        int getOperation();

        /**
         * <code>bool isPull = 3;</code>
         */
        boolean getIsPull();

        /**
         * <code>int64 xyzId = 4;</code>
         */
        long getXyzId();

        /**
         * <code>int32 selfId = 5;</code>
         */
        int getSelfId();
    }

    /**
     * Request carrying an optional nested Base in field 1, an int32 operation, a bool isPull, an
     * int64 xyzId and an int32 selfId; only base tracks presence, through base_ being non-null.
     */
    public static final class OpRequest extends
            GeneratedMessageLite<OpRequest, OpRequest.Builder> implements
            OpRequestOrBuilder {
        /**
         * Length-delimited field 1, tag 1 << 3 | 2 = 10.
         */
        public static final int BASE_FIELD_NUMBER = 1;
        /**
         * Varint field 3, tag 24.
         */
        public static final int ISPULL_FIELD_NUMBER = 3;
        /**
         * Varint field 2, tag 16.
         */
        public static final int OPERATION_FIELD_NUMBER = 2;
        /**
         * Varint field 5, tag 5 << 3 | 0 = 40.
         */
        public static final int SELFID_FIELD_NUMBER = 5;
        /**
         * Varint field 4, tag 4 << 3 | 0 = 32.
         */
        public static final int XYZID_FIELD_NUMBER = 4;
        /**
         * Shared frozen request with no base and all scalars at their defaults.
         */
        private static final OpRequest DEFAULT_INSTANCE = new OpRequest();
        /**
         * Parser created lazily in GET_PARSER.
         */
        private static volatile Parser<OpRequest> PARSER;

        static {
            // Marks the shared default immutable before it is handed out.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * null means absent; getBase hides this by returning Base's default instance.
         */
        private Base base_;
        private int operation_;
        private boolean isPull_;
        /**
         * 64-bit value sent as an int64 varint; 0 is not written.
         */
        private long xyzId_;
        private int selfId_;

        /**
         * Private; instances come from the default, parsing or NEW_MUTABLE_INSTANCE.
         */
        private OpRequest() {
        }

        /**
         * Parses an OpRequest; a Base record inside is parsed with Base's parser and merged if it
         * repeats.
         */
        public static OpRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OpRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array gives a request with no base and zero scalars.
         */
        public static OpRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OpRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end as one request.
         */
        public static OpRequest parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OpRequest parseFrom(InputStream input,
                                          ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed request, or returns null at end of stream.
         */
        public static OpRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OpRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads fields until tag 0 from a caller-managed stream.
         */
        public static OpRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OpRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder has no base and zero scalars.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype into a fresh builder; its base, if present, is merged into the
         * absent one and so is taken as is.
         */
        public static Builder newBuilder(OpRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static OpRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser for OpRequest.
         */
        public static Parser<OpRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * True even when the stored Base has every field 0, because presence is tracked by
         * reference, not by content.
         */
        @Override

        public boolean hasBase() {
            return base_ != null;
        }

        /**
         * Never returns null; an absent base reads as Base's default, so check hasBase to tell the
         * two cases apart.
         */
        @Override

        public Base getBase() {
            return base_ == null ? Base.getDefaultInstance() : base_;
        }

        /**
         * Stores the given Base itself; null throws, and clearBase is the way to remove it.
         */
        private void setBase(Base value) {
            if (value == null) {
                throw new NullPointerException();
            }
            base_ = value;

        }

        /**
         * Builds a snapshot from the builder; changes made to that builder later do not affect
         * base_.
         */
        private void setBase(Base.Builder builderForValue) {
            base_ = builderForValue.build();

        }

        /**
         * Merges field by field when a non-default base is already present, otherwise takes value
         * as is; base {uid 1, mid 2} merged with {mid 5} becomes {uid 1, mid 5}, since value's
         * zero uid does not override.
         */
        private void mergeBase(Base value) {
            if (base_ != null &&
                    base_ != Base.getDefaultInstance()) {
                // buildPartial skips the initialization check; Base has no required fields, so the
                // result holds the merged values.
                base_ =
                        Base.newBuilder(base_).mergeFrom(value).buildPartial();
            } else {
                base_ = value;
            }

        }

        /**
         * Sets base_ back to null, so hasBase turns false and field 1 is no longer written.
         */
        private void clearBase() {
            base_ = null;

        }

        @Override

        public int getOperation() {
            return operation_;
        }

        /**
         * Any int is stored; 0 means unset on the wire.
         */
        private void setOperation(int value) {

            operation_ = value;
        }

        private void clearOperation() {

            operation_ = 0;
        }

        @Override

        public boolean getIsPull() {
            return isPull_;
        }

        /**
         * false is the unset state, so setIsPull(false) and clearIsPull give the same output.
         */
        private void setIsPull(boolean value) {

            isPull_ = value;
        }

        private void clearIsPull() {

            isPull_ = false;
        }

        @Override

        public long getXyzId() {
            return xyzId_;
        }

        /**
         * Any long is stored, keeping all 64 bits on the wire.
         */
        private void setXyzId(long value) {

            xyzId_ = value;
        }

        private void clearXyzId() {

            xyzId_ = 0L;
        }

        @Override

        public int getSelfId() {
            return selfId_;
        }

        /**
         * Any int is stored; 0 is left out of the output.
         */
        private void setSelfId(int value) {

            selfId_ = value;
        }

        private void clearSelfId() {

            selfId_ = 0;
        }

        /**
         * Writes base whenever it is present, even when empty (tag 0A and length 00), and the
         * scalars only when not default, in field-number order.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (operation_ != 0) {
                output.writeInt32(2, operation_);
            }
            if (isPull_ != false) {
                output.writeBool(3, isPull_);
            }
            if (xyzId_ != 0L) {
                output.writeInt64(4, xyzId_);
            }
            if (selfId_ != 0) {
                output.writeInt32(5, selfId_);
            }
        }

        /**
         * Example: base {uid 1} (2 bytes) costs 1 + 1 + 2 = 4, operation 3 costs 2, isPull true
         * costs 2, xyzId 300 costs 1 + 2 = 3, selfId 0 costs nothing, total 11.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (base_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getBase());
            }
            if (operation_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, operation_);
            }
            if (isPull_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(3, isPull_);
            }
            if (xyzId_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(4, xyzId_);
            }
            if (selfId_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(5, selfId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for OpRequest; the parse branch is the only one that merges a nested message.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OpRequest();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // The nested Base is frozen on its own when it is built or parsed, and the other
                // fields are primitives, so nothing is done here.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // base merges through visitMessage, which combines the two Base messages when both
                // are present; the scalars follow the non-default rule.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    OpRequest other = (OpRequest) arg1;
                    base_ = (Base) visitor.visitMessage(base_, other.base_);
                    operation_ = visitor.visitInt(operation_ != 0, operation_,
                            other.operation_ != 0, other.operation_);
                    // isPull passes its own value as the set flag, so true in other overrides this
                    // one, while false in other leaves it as it is.
                    isPull_ = visitor.visitBoolean(isPull_, isPull_,
                            other.isPull_, other.isPull_);
                    xyzId_ = visitor.visitLong(xyzId_ != 0L, xyzId_,
                            other.xyzId_ != 0L, other.xyzId_);
                    selfId_ = visitor.visitInt(selfId_ != 0, selfId_,
                            other.selfId_ != 0, other.selfId_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the end of input; each scalar keeps the last value seen, while
                // base merges across repeats.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // 0 at the end of input stops the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Skips any unlisted field without storing it.
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // If a Base was already read, the new one is merged into it rather
                                // than replacing it, which is how repeated records of an embedded
                                // message combine.
                                case 10: {
                                    // Captures a builder from the earlier base before base_ is
                                    // overwritten by the freshly read message.
                                    Base.Builder subBuilder = null;
                                    if (base_ != null) {
                                        subBuilder = base_.toBuilder();
                                    }
                                    // Reads the nested Base inside its length limit.
                                    base_ =
                                            input.readMessage(Base.parser(),
                                                    extensionRegistry);
                                    // Example: two field-1 records {uid 1} then {mid 2} leave base
                                    // as {uid 1, mid 2}.
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(base_);
                                        base_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Field 2 as varint: 2 << 3 | 0 = 16.
                                case 16: {

                                    operation_ = input.readInt32();
                                    break;
                                }
                                // Field 3 as varint; readBool treats any non-zero varint as true.
                                case 24: {

                                    isPull_ = input.readBool();
                                    break;
                                }
                                // Field 4 as varint: 4 << 3 | 0 = 32, read as a full 64-bit value.
                                case 32: {

                                    xyzId_ = input.readInt64();
                                    break;
                                }
                                // Field 5 as varint: 5 << 3 | 0 = 40.
                                case 40: {

                                    selfId_ = input.readInt32();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the parse error unchecked with the partly filled request
                            // attached.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Wraps other I/O errors as InvalidProtocolBufferException with the
                            // same text.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Also the result after the MERGE_FROM_STREAM fall-through.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (OpRequest.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<OpRequest>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for a method value not handled above.
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for OpRequest; setBase, mergeBase and clearBase reach base_ only through the
         * message's private methods after copyOnWrite.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        OpRequest, Builder> implements
                OpRequestOrBuilder {
            /**
             * Passes the shared default to the base class as the prototype.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Reports whether the working instance holds a base, even an empty one.
             */
            @Override

            public boolean hasBase() {
                return instance.hasBase();
            }

            /**
             * Returns Base's default instead of null when no base is set.
             */
            @Override

            public Base getBase() {
                return instance.getBase();
            }


            /**
             * null throws NullPointerException from the message's setBase after copyOnWrite.
             */
            public Builder setBase(Base value) {
                copyOnWrite();
                instance.setBase(value);
                return this;
            }


            /**
             * Stores a snapshot built from the given Base builder.
             */
            public Builder setBase(
                    Base.Builder builderForValue) {
                copyOnWrite();
                instance.setBase(builderForValue);
                return this;
            }


            /**
             * Folds value into the current base; with no base, or only the default one, it stores
             * value as is.
             */
            public Builder mergeBase(Base value) {
                copyOnWrite();
                instance.mergeBase(value);
                return this;
            }


            /**
             * Removes the base so field 1 is no longer written.
             */
            public Builder clearBase() {
                copyOnWrite();
                instance.clearBase();
                return this;
            }

            @Override

            public int getOperation() {
                return instance.getOperation();
            }


            /**
             * Stores operation; 0 means unset.
             */
            public Builder setOperation(int value) {
                copyOnWrite();
                instance.setOperation(value);
                return this;
            }


            /**
             * Resets operation to 0.
             */
            public Builder clearOperation() {
                copyOnWrite();
                instance.clearOperation();
                return this;
            }

            @Override

            public boolean getIsPull() {
                return instance.getIsPull();
            }


            /**
             * Stores the flag; only true is written.
             */
            public Builder setIsPull(boolean value) {
                copyOnWrite();
                instance.setIsPull(value);
                return this;
            }


            /**
             * Resets isPull to false.
             */
            public Builder clearIsPull() {
                copyOnWrite();
                instance.clearIsPull();
                return this;
            }

            @Override

            public long getXyzId() {
                return instance.getXyzId();
            }


            /**
             * Takes the full long range; values beyond the int range keep their 64 bits on the
             * wire.
             */
            public Builder setXyzId(long value) {
                copyOnWrite();
                instance.setXyzId(value);
                return this;
            }


            /**
             * Resets xyzId to 0.
             */
            public Builder clearXyzId() {
                copyOnWrite();
                instance.clearXyzId();
                return this;
            }

            @Override

            public int getSelfId() {
                return instance.getSelfId();
            }


            /**
             * Stores selfId; 0 means unset.
             */
            public Builder setSelfId(int value) {
                copyOnWrite();
                instance.setSelfId(value);
                return this;
            }


            /**
             * Resets selfId to 0.
             */
            public Builder clearSelfId() {
                copyOnWrite();
                instance.clearSelfId();
                return this;
            }
        }
    }

    /**
     * Read-only view over the three numeric fields of Base.
     */
    public interface BaseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 uid = 1;</code>
         */
        int getUid();

        /**
         * <code>int64 mid = 2;</code>
         */
        long getMid();

        /**
         * <code>int64 fid = 3;</code>
         */
        long getFid();
    }

    /**
     * Small message with an int32 uid in field 1 and int64 values mid and fid in fields 2 and 3;
     * each defaults to 0 and is omitted when 0.
     */
    public static final class Base extends
            GeneratedMessageLite<Base, Base.Builder> implements
            BaseOrBuilder {
        /**
         * Varint field 3, tag 24.
         */
        public static final int FID_FIELD_NUMBER = 3;
        /**
         * Varint field 2, tag 16.
         */
        public static final int MID_FIELD_NUMBER = 2;
        /**
         * Varint field 1, tag 8.
         */
        public static final int UID_FIELD_NUMBER = 1;
        /**
         * Shared frozen Base with every field 0, also what OpRequest.getBase returns when no base
         * is set.
         */
        private static final Base DEFAULT_INSTANCE = new Base();
        /**
         * Parser created lazily, also used by OpRequest to read its field 1.
         */
        private static volatile Parser<Base> PARSER;

        static {
            // Marks the shared default immutable.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * 32-bit id; negative values take 10 bytes on the wire.
         */
        private int uid_;
        /**
         * 64-bit value written as an int64 varint when non-zero.
         */
        private long mid_;
        /**
         * 64-bit value written as an int64 varint when non-zero.
         */
        private long fid_;

        private Base() {
        }

        /**
         * Parses the three varint fields; other fields are skipped.
         */
        public static Base parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Base parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array gives a Base with every field 0.
         */
        public static Base parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Base parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end as one Base.
         */
        public static Base parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Base parseFrom(InputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed Base, or returns null at end of stream.
         */
        public static Base parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Base parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads until tag 0 from a caller-managed stream.
         */
        public static Base parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Base parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder starts with all three fields 0.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-zero fields into a fresh builder, which also serves
         * OpRequest.mergeBase.
         */
        public static Builder newBuilder(Base prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Base getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser for Base.
         */
        public static Parser<Base> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override

        public int getUid() {
            return uid_;
        }

        /**
         * Any int is stored.
         */
        private void setUid(int value) {

            uid_ = value;
        }

        private void clearUid() {

            uid_ = 0;
        }

        @Override

        public long getMid() {
            return mid_;
        }

        /**
         * Any long is stored.
         */
        private void setMid(long value) {

            mid_ = value;
        }

        private void clearMid() {

            mid_ = 0L;
        }

        @Override

        public long getFid() {
            return fid_;
        }

        /**
         * Any long is stored.
         */
        private void setFid(long value) {

            fid_ = value;
        }

        private void clearFid() {

            fid_ = 0L;
        }

        /**
         * Example: uid 1, mid 2, fid 0 write 08 01 10 02, four bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (uid_ != 0) {
                output.writeInt32(1, uid_);
            }
            if (mid_ != 0L) {
                output.writeInt64(2, mid_);
            }
            if (fid_ != 0L) {
                output.writeInt64(3, fid_);
            }
        }

        /**
         * mid -1 costs 1 tag byte plus 10 varint bytes = 11; uid 127 costs 2 and uid 128 costs 3
         * because the varint grows past seven bits.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (uid_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, uid_);
            }
            if (mid_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, mid_);
            }
            if (fid_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(3, fid_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for Base; the parse branch reads three varint fields.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Base();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only primitive fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Each field merges by the non-zero rule, so merging {fid 9} into {uid 1, fid 4}
                // gives {uid 1, fid 9}.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Base other = (Base) arg1;
                    uid_ = visitor.visitInt(uid_ != 0, uid_,
                            other.uid_ != 0, other.uid_);
                    mid_ = visitor.visitLong(mid_ != 0L, mid_,
                            other.mid_ != 0L, other.mid_);
                    fid_ = visitor.visitLong(fid_ != 0L, fid_,
                            other.fid_ != 0L, other.fid_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Assigns each recognised varint as it arrives, keeping the last value of a
                // repeated field.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as varint, tag 8.
                                case 8: {

                                    uid_ = input.readInt32();
                                    break;
                                }
                                // Field 2 as varint, tag 16, read as 64 bits.
                                case 16: {

                                    mid_ = input.readInt64();
                                    break;
                                }
                                // Field 3 as varint, tag 24, read as 64 bits.
                                case 24: {

                                    fid_ = input.readInt64();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the parse error unchecked with the partial Base attached.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Turns other I/O failures into a wrapped
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Also reached by fall-through at the end of MERGE_FROM_STREAM.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Base.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<Base>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for an unhandled method value.
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for Base; each setter copies on write, then assigns without any check.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Base, Builder> implements
                BaseOrBuilder {
            /**
             * Hands the shared default to the base class as the prototype.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override

            public int getUid() {
                return instance.getUid();
            }


            /**
             * Stores uid and returns this for chaining.
             */
            public Builder setUid(int value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }


            /**
             * Resets uid to 0.
             */
            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            @Override

            public long getMid() {
                return instance.getMid();
            }


            /**
             * Stores mid; 0 means unset.
             */
            public Builder setMid(long value) {
                copyOnWrite();
                instance.setMid(value);
                return this;
            }


            /**
             * Resets mid to 0.
             */
            public Builder clearMid() {
                copyOnWrite();
                instance.clearMid();
                return this;
            }

            @Override

            public long getFid() {
                return instance.getFid();
            }


            /**
             * Stores fid; 0 means unset.
             */
            public Builder setFid(long value) {
                copyOnWrite();
                instance.setFid(value);
                return this;
            }


            /**
             * Resets fid to 0.
             */
            public Builder clearFid() {
                copyOnWrite();
                instance.clearFid();
                return this;
            }
        }
    }

    /**
     * Read-only view over the fields of CoverRes, shared by the message and its Builder.
     */
    public interface CoverResOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int64 uid = 1;</code>
         */
        long getUid();

        /**
         * <code>string region = 2;</code>
         */

        String getRegion();

        /**
         * <code>string region = 2;</code>
         */

        ByteString
        getRegionBytes();

        /**
         * <code>string fileKey = 3;</code>
         */

        String getFileKey();

        /**
         * <code>string fileKey = 3;</code>
         */

        ByteString
        getFileKeyBytes();
    }

    /**
     * Message with an int64 uid in field 1 and two UTF-8 strings, region in field 2 and fileKey in
     * field 3; each is written only when non-zero or non-empty.
     */
    public static final class CoverRes extends
            GeneratedMessageLite<CoverRes, CoverRes.Builder> implements
            CoverResOrBuilder {
        /**
         * Length-delimited field 3, tag 3 << 3 | 2 = 26.
         */
        public static final int FILEKEY_FIELD_NUMBER = 3;
        /**
         * Length-delimited field 2, tag 18.
         */
        public static final int REGION_FIELD_NUMBER = 2;
        /**
         * Varint field 1, tag 8.
         */
        public static final int UID_FIELD_NUMBER = 1;
        /**
         * Shared frozen CoverRes with uid 0 and both strings empty.
         */
        private static final CoverRes DEFAULT_INSTANCE = new CoverRes();
        /**
         * Parser created lazily in GET_PARSER.
         */
        private static volatile Parser<CoverRes> PARSER;

        static {
            // Marks the shared default immutable.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * 64-bit id, 0 until set.
         */
        private long uid_;
        private String region_ = "";
        private String fileKey_ = "";

        private CoverRes() {
        }

        /**
         * Parses the three fields; invalid UTF-8 in field 2 or 3 throws
         * InvalidProtocolBufferException.
         */
        public static CoverRes parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CoverRes parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array gives uid 0 and empty strings.
         */
        public static CoverRes parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CoverRes parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end as one CoverRes.
         */
        public static CoverRes parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CoverRes parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed CoverRes, or returns null at end of stream.
         */
        public static CoverRes parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CoverRes parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads until tag 0 from a caller-managed stream.
         */
        public static CoverRes parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CoverRes parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder starts from uid 0 and empty strings.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default fields into a fresh builder.
         */
        public static Builder newBuilder(CoverRes prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static CoverRes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser for CoverRes.
         */
        public static Parser<CoverRes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override

        public long getUid() {
            return uid_;
        }

        /**
         * Any long is stored.
         */
        private void setUid(long value) {

            uid_ = value;
        }

        private void clearUid() {

            uid_ = 0L;
        }

        @Override

        public String getRegion() {
            return region_;
        }

        /**
         * Builds a new UTF-8 ByteString from region_ on every call.
         */
        @Override

        public ByteString
        getRegionBytes() {
            return ByteString.copyFromUtf8(region_);
        }

        /**
         * null throws; an empty string is stored but not written.
         */
        private void setRegion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            region_ = value;
        }

        /**
         * Resets region to the default instance's empty value.
         */
        private void clearRegion() {

            region_ = getDefaultInstance().getRegion();
        }

        /**
         * Rejects invalid UTF-8 with IllegalArgumentException, otherwise decodes and stores.
         */
        private void setRegionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            region_ = value.toStringUtf8();
        }

        @Override

        public String getFileKey() {
            return fileKey_;
        }

        /**
         * Builds a new UTF-8 ByteString from fileKey_ on every call.
         */
        @Override

        public ByteString
        getFileKeyBytes() {
            return ByteString.copyFromUtf8(fileKey_);
        }

        /**
         * null throws NullPointerException; other values are stored as given.
         */
        private void setFileKey(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            fileKey_ = value;
        }

        /**
         * Resets fileKey to the default's empty value.
         */
        private void clearFileKey() {

            fileKey_ = getDefaultInstance().getFileKey();
        }

        /**
         * Validates UTF-8, then decodes the bytes into fileKey.
         */
        private void setFileKeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            fileKey_ = value.toStringUtf8();
        }

        /**
         * Example: uid 5, region "r", empty fileKey write 08 05 12 01 72, five bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (uid_ != 0L) {
                output.writeInt64(1, uid_);
            }
            if (!region_.isEmpty()) {
                output.writeString(2, getRegion());
            }
            if (!fileKey_.isEmpty()) {
                output.writeString(3, getFileKey());
            }
        }

        /**
         * For the writeTo example, computeInt64Size(1, 5) = 2 and computeStringSize(2, "r") = 1 +
         * 1 + 1 = 3, total 5.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (uid_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, uid_);
            }
            if (!region_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getRegion());
            }
            if (!fileKey_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getFileKey());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for CoverRes; the parse branch reads one varint and two strings.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CoverRes();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only immutable values, so nothing needs freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // uid merges by the non-zero rule and the strings by the non-empty rule, so a set
                // value in other replaces this one's.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    CoverRes other = (CoverRes) arg1;
                    uid_ = visitor.visitLong(uid_ != 0L, uid_,
                            other.uid_ != 0L, other.uid_);
                    region_ = visitor.visitString(
                            !region_.isEmpty(), region_,
                            !other.region_.isEmpty(), other.region_);
                    fileKey_ = visitor.visitString(
                            !fileKey_.isEmpty(), fileKey_,
                            !other.fileKey_.isEmpty(), other.fileKey_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the end of input, keeping the last value of each repeated
                // field.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as varint, tag 8, read as 64 bits.
                                case 8: {

                                    uid_ = input.readInt64();
                                    break;
                                }
                                // Field 2 as length-delimited, tag 18; UTF-8 is required.
                                case 18: {
                                    String s =
                                            input.readStringRequireUtf8();

                                    region_ = s;
                                    break;
                                }
                                // Field 3 as length-delimited: 3 << 3 | 2 = 26.
                                case 26: {
                                    String s =
                                            input.readStringRequireUtf8();

                                    fileKey_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the parse error unchecked with the partial CoverRes
                            // attached.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Wraps other I/O errors as InvalidProtocolBufferException.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Also the result after the MERGE_FROM_STREAM fall-through.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (CoverRes.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<CoverRes>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for an unhandled method value.
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for CoverRes; setters copy on write and then run the message's null and UTF-8
         * checks.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CoverRes, Builder> implements
                CoverResOrBuilder {
            /**
             * Passes the shared default to the base class.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override

            public long getUid() {
                return instance.getUid();
            }


            /**
             * Stores uid; 0 means unset.
             */
            public Builder setUid(long value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }


            /**
             * Resets uid to 0.
             */
            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            @Override

            public String getRegion() {
                return instance.getRegion();
            }

            @Override

            public ByteString
            getRegionBytes() {
                return instance.getRegionBytes();
            }


            /**
             * null throws NullPointerException after copyOnWrite.
             */
            public Builder setRegion(
                    String value) {
                copyOnWrite();
                instance.setRegion(value);
                return this;
            }


            /**
             * Resets region to empty.
             */
            public Builder clearRegion() {
                copyOnWrite();
                instance.clearRegion();
                return this;
            }


            /**
             * Invalid UTF-8 throws IllegalArgumentException.
             */
            public Builder setRegionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRegionBytes(value);
                return this;
            }

            @Override

            public String getFileKey() {
                return instance.getFileKey();
            }

            @Override

            public ByteString
            getFileKeyBytes() {
                return instance.getFileKeyBytes();
            }


            /**
             * Stores fileKey; an empty one is not written.
             */
            public Builder setFileKey(
                    String value) {
                copyOnWrite();
                instance.setFileKey(value);
                return this;
            }


            /**
             * Resets fileKey to empty.
             */
            public Builder clearFileKey() {
                copyOnWrite();
                instance.clearFileKey();
                return this;
            }


            /**
             * Decodes UTF-8 bytes into fileKey, throwing on invalid input.
             */
            public Builder setFileKeyBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFileKeyBytes(value);
                return this;
            }
        }
    }

    /**
     * Read-only view over the fields of CoverReq.
     */
    public interface CoverReqOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string name = 1;</code>
         */

        String getName();

        /**
         * <code>string name = 1;</code>
         */

        ByteString
        getNameBytes();

        /**
         * <code>int64 uid = 2;</code>
         */
        long getUid();

        /**
         * <code>bytes coverFile = 3;</code>
         */
        ByteString getCoverFile();
    }

    /**
     * Upload request with a UTF-8 name in field 1, an int64 uid in field 2 and raw bytes coverFile
     * in field 3; the bytes are not checked for any encoding.
     */
    public static final class CoverReq extends
            GeneratedMessageLite<CoverReq, CoverReq.Builder> implements
            CoverReqOrBuilder {
        /**
         * Length-delimited field 3, tag 26.
         */
        public static final int COVERFILE_FIELD_NUMBER = 3;
        /**
         * Length-delimited field 1, tag 10.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        /**
         * Varint field 2, tag 16.
         */
        public static final int UID_FIELD_NUMBER = 2;
        /**
         * Shared frozen request with an empty name, uid 0 and empty bytes.
         */
        private static final CoverReq DEFAULT_INSTANCE = new CoverReq();
        /**
         * Parser created lazily in GET_PARSER.
         */
        private static volatile Parser<CoverReq> PARSER;

        static {
            // Marks the shared default immutable.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private String name_ = "";
        private long uid_;
        /**
         * Starts as ByteString.EMPTY; an empty value is not written.
         */
        private ByteString coverFile_ = ByteString.EMPTY;

        private CoverReq() {
        }

        /**
         * Parses the three fields; only the name must be valid UTF-8.
         */
        public static CoverReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CoverReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array gives a request with no name, uid 0 and no file bytes.
         */
        public static CoverReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CoverReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end as one request, file bytes included.
         */
        public static CoverReq parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CoverReq parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed request, or returns null at end of stream.
         */
        public static CoverReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CoverReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads until tag 0 from a caller-managed stream.
         */
        public static CoverReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CoverReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder starts with empty name and bytes and uid 0.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default fields into a fresh builder.
         */
        public static Builder newBuilder(CoverReq prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static CoverReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser for CoverReq.
         */
        public static Parser<CoverReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override

        public String getName() {
            return name_;
        }

        /**
         * Encodes name_ as UTF-8 into a new ByteString on each call.
         */
        @Override

        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        /**
         * null throws NullPointerException; other strings are stored as given.
         */
        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        /**
         * Resets name to the default's empty value.
         */
        private void clearName() {

            name_ = getDefaultInstance().getName();
        }

        /**
         * Validates UTF-8 before decoding into name.
         */
        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            name_ = value.toStringUtf8();
        }

        @Override

        public long getUid() {
            return uid_;
        }

        /**
         * Any long is stored.
         */
        private void setUid(long value) {

            uid_ = value;
        }

        private void clearUid() {

            uid_ = 0L;
        }

        /**
         * Returns the stored ByteString, which is immutable, so callers cannot alter the message
         * through it.
         */
        @Override

        public ByteString getCoverFile() {
            return coverFile_;
        }

        /**
         * Keeps the given ByteString; null throws NullPointerException.
         */
        private void setCoverFile(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            coverFile_ = value;
        }

        /**
         * Resets to the default instance's empty bytes, which are not written.
         */
        private void clearCoverFile() {

            coverFile_ = getDefaultInstance().getCoverFile();
        }

        /**
         * Example: name "n", uid 0 and a 3-byte coverFile write 0A 01 6E, then 1A 03 and the three
         * bytes, eight bytes in all.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (uid_ != 0L) {
                output.writeInt64(2, uid_);
            }
            if (!coverFile_.isEmpty()) {
                output.writeBytes(3, coverFile_);
            }
        }

        /**
         * computeBytesSize(3, b) is 1 tag byte, the varint of b's length and the length itself, so
         * a 1000-byte file costs 1 + 2 + 1000 = 1003.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (uid_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, uid_);
            }
            if (!coverFile_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(3, coverFile_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for CoverReq; the parse branch reads a string, a varint and raw bytes.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new CoverReq();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only immutable values, so nothing needs freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // name and uid merge by the non-empty and non-zero rules; coverFile is taken from
                // other when other's coverFile is not the ByteString.EMPTY object.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    CoverReq other = (CoverReq) arg1;
                    name_ = visitor.visitString(
                            !name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    uid_ = visitor.visitLong(uid_ != 0L, uid_,
                            other.uid_ != 0L, other.uid_);
                    coverFile_ = visitor.visitByteString(
                            coverFile_ != ByteString.EMPTY, coverFile_,
                            other.coverFile_ != ByteString.EMPTY, other.coverFile_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the end of input, keeping the last value of each repeated
                // field.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as length-delimited, tag 10; UTF-8 is required.
                                case 10: {
                                    String s =
                                            input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                // Field 2 as varint, tag 16, read as 64 bits.
                                case 16: {

                                    uid_ = input.readInt64();
                                    break;
                                }
                                // Field 3 as length-delimited, tag 26; readBytes returns the
                                // field's bytes as a ByteString of the given length.
                                case 26: {

                                    coverFile_ = input.readBytes();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the parse error unchecked with the partial request
                            // attached.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Wraps other I/O errors as InvalidProtocolBufferException.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Also the result after the MERGE_FROM_STREAM fall-through.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (CoverReq.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<CoverReq>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for an unhandled method value.
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for CoverReq; setters copy on write and then delegate to the message's checked
         * setters.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CoverReq, Builder> implements
                CoverReqOrBuilder {
            /**
             * Passes the shared default to the base class.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override

            public String getName() {
                return instance.getName();
            }

            @Override

            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }


            /**
             * null throws NullPointerException after copyOnWrite.
             */
            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }


            /**
             * Resets name to empty.
             */
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }


            /**
             * Invalid UTF-8 throws IllegalArgumentException.
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override

            public long getUid() {
                return instance.getUid();
            }


            /**
             * Stores uid; 0 means unset.
             */
            public Builder setUid(long value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }


            /**
             * Resets uid to 0.
             */
            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            @Override

            public ByteString getCoverFile() {
                return instance.getCoverFile();
            }


            /**
             * Stores the given bytes; null throws NullPointerException.
             */
            public Builder setCoverFile(ByteString value) {
                copyOnWrite();
                instance.setCoverFile(value);
                return this;
            }


            /**
             * Resets coverFile to empty bytes, dropping field 3 from the output.
             */
            public Builder clearCoverFile() {
                copyOnWrite();
                instance.clearCoverFile();
                return this;
            }
        }
    }

    /**
     * Result message with an int32 code in field 1 and UTF-8 strings msg and err in fields 2 and
     * 3; its read view ResponseOrBuilder is declared after it, which Java allows for nested types.
     */
    public static final class Response extends
            GeneratedMessageLite<Response, Response.Builder> implements
            ResponseOrBuilder {
        /**
         * Varint field 1, tag 8.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        /**
         * Length-delimited field 3, tag 26.
         */
        public static final int ERR_FIELD_NUMBER = 3;
        /**
         * Length-delimited field 2, tag 18.
         */
        public static final int MSG_FIELD_NUMBER = 2;
        /**
         * Shared frozen Response with code 0 and both strings empty.
         */
        private static final Response DEFAULT_INSTANCE = new Response();
        /**
         * Parser created lazily in GET_PARSER.
         */
        private static volatile Parser<Response> PARSER;

        static {
            // Marks the shared default immutable.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * 0 until set, and 0 is not written, so a zero code cannot be told apart from an unset
         * one.
         */
        private int code_;
        private String msg_ = "";
        private String err_ = "";

        private Response() {
        }

        /**
         * Parses code, msg and err; invalid UTF-8 in msg or err throws
         * InvalidProtocolBufferException.
         */
        public static Response parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array gives code 0 and empty strings.
         */
        public static Response parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end as one Response.
         */
        public static Response parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(InputStream input,
                                         ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed Response, or returns null at end of stream.
         */
        public static Response parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads until tag 0 from a caller-managed stream.
         */
        public static Response parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder starts from code 0 and empty strings.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default fields into a fresh builder.
         */
        public static Builder newBuilder(Response prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser for Response.
         */
        public static Parser<Response> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override

        public int getCode() {
            return code_;
        }

        /**
         * Any int is stored; negatives take 10 varint bytes.
         */
        private void setCode(int value) {

            code_ = value;
        }

        private void clearCode() {

            code_ = 0;
        }

        @Override

        public String getMsg() {
            return msg_;
        }

        /**
         * Builds a new UTF-8 ByteString from msg_ on every call.
         */
        @Override

        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }

        /**
         * null throws NullPointerException; other strings are stored as given.
         */
        private void setMsg(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            msg_ = value;
        }

        /**
         * Resets msg to the default's empty value.
         */
        private void clearMsg() {

            msg_ = getDefaultInstance().getMsg();
        }

        /**
         * Validates UTF-8 before decoding into msg.
         */
        private void setMsgBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            msg_ = value.toStringUtf8();
        }

        @Override

        public String getErr() {
            return err_;
        }

        /**
         * Builds a new UTF-8 ByteString from err_ on every call.
         */
        @Override

        public ByteString
        getErrBytes() {
            return ByteString.copyFromUtf8(err_);
        }

        /**
         * null throws NullPointerException; an empty err is stored but not written.
         */
        private void setErr(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            err_ = value;
        }

        /**
         * Resets err to empty.
         */
        private void clearErr() {

            err_ = getDefaultInstance().getErr();
        }

        /**
         * Rejects invalid UTF-8 with IllegalArgumentException, otherwise decodes into err.
         */
        private void setErrBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            err_ = value.toStringUtf8();
        }

        /**
         * Example: code 0, msg "ok" and an empty err write only 12 02 6F 6B, four bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (code_ != 0) {
                output.writeInt32(1, code_);
            }
            if (!msg_.isEmpty()) {
                output.writeString(2, getMsg());
            }
            if (!err_.isEmpty()) {
                output.writeString(3, getErr());
            }
        }

        /**
         * code -1 adds 11 bytes because a negative int32 is sign-extended to ten varint bytes; msg
         * "ok" adds 1 + 1 + 2 = 4.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (code_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, code_);
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getMsg());
            }
            if (!err_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getErr());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for Response; the parse branch reads one varint and two strings.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Response();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only immutable values, so nothing needs freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // code merges by the non-zero rule, msg and err by the non-empty rule, so a set
                // value in other replaces this one's.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Response other = (Response) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,
                            other.code_ != 0, other.code_);
                    msg_ = visitor.visitString(
                            !msg_.isEmpty(), msg_,
                            !other.msg_.isEmpty(), other.msg_);
                    err_ = visitor.visitString(
                            !err_.isEmpty(), err_,
                            !other.err_.isEmpty(), other.err_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the end of input, keeping the last value of each repeated
                // field.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as varint, tag 8.
                                case 8: {

                                    code_ = input.readInt32();
                                    break;
                                }
                                // Field 2 as length-delimited, tag 18; UTF-8 is required.
                                case 18: {
                                    String s =
                                            input.readStringRequireUtf8();

                                    msg_ = s;
                                    break;
                                }
                                // Field 3 as length-delimited, tag 26; UTF-8 is required.
                                case 26: {
                                    String s =
                                            input.readStringRequireUtf8();

                                    err_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the parse error unchecked with the partial Response
                            // attached.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Wraps other I/O errors as InvalidProtocolBufferException.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Also the result after the MERGE_FROM_STREAM fall-through.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Response.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<Response>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for an unhandled method value.
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for Response; setters copy on write and then run the message's checks.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Response, Builder> implements
                ResponseOrBuilder {
            /**
             * Passes the shared default to the base class.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override

            public int getCode() {
                return instance.getCode();
            }


            /**
             * Stores code and returns this for chaining.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }


            /**
             * Resets code to 0, after which field 1 is not written.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override

            public String getMsg() {
                return instance.getMsg();
            }

            @Override

            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }


            /**
             * null throws NullPointerException after copyOnWrite.
             */
            public Builder setMsg(
                    String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }


            /**
             * Resets msg to empty.
             */
            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }


            /**
             * Invalid UTF-8 throws IllegalArgumentException.
             */
            public Builder setMsgBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }

            @Override

            public String getErr() {
                return instance.getErr();
            }

            @Override

            public ByteString
            getErrBytes() {
                return instance.getErrBytes();
            }


            /**
             * Stores err; an empty one is not written.
             */
            public Builder setErr(
                    String value) {
                copyOnWrite();
                instance.setErr(value);
                return this;
            }


            /**
             * Resets err to empty.
             */
            public Builder clearErr() {
                copyOnWrite();
                instance.clearErr();
                return this;
            }


            /**
             * Decodes UTF-8 bytes into err, throwing on invalid input.
             */
            public Builder setErrBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setErrBytes(value);
                return this;
            }
        }
    }

    /**
     * Read-only view over code, msg and err, shared by Response and its Builder.
     */
    public interface ResponseOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 code = 1;</code>
         */
        int getCode();

        /**
         * <code>string msg = 2;</code>
         */

        String getMsg();

        /**
         * <code>string msg = 2;</code>
         */

        ByteString
        getMsgBytes();

        /**
         * <code>string err = 3;</code>
         */

        String getErr();

        /**
         * <code>string err = 3;</code>
         */

        ByteString
        getErrBytes();
    }

    /**
     * Message with a single UTF-8 string, name, in field 1.
     */
    public static final class Request extends
            GeneratedMessageLite<Request, Request.Builder> implements
            RequestOrBuilder {
        /**
         * Length-delimited field 1, tag 10.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        /**
         * Shared frozen Request with an empty name.
         */
        private static final Request DEFAULT_INSTANCE = new Request();
        /**
         * Parser created lazily in GET_PARSER.
         */
        private static volatile Parser<Request> PARSER;

        static {
            // Marks the shared default immutable.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Non-null from the start, since writeTo and VISIT call isEmpty on it.
         */
        private String name_ = "";

        private Request() {
        }

        /**
         * Parses the name; invalid UTF-8 throws InvalidProtocolBufferException.
         */
        public static Request parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Request parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array gives a Request with an empty name.
         */
        public static Request parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Request parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end as one Request.
         */
        public static Request parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(InputStream input,
                                        ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed Request, or returns null at end of stream.
         */
        public static Request parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads until tag 0 from a caller-managed stream.
         */
        public static Request parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Request parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder starts with an empty name.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's name when it is not empty.
         */
        public static Builder newBuilder(Request prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the cached parser for Request.
         */
        public static Parser<Request> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override

        public String getName() {
            return name_;
        }

        /**
         * Encodes name_ as UTF-8 into a new ByteString on each call.
         */
        @Override

        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        /**
         * null throws NullPointerException; other strings are stored as given.
         */
        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        /**
         * Resets name to the default's empty value.
         */
        private void clearName() {

            name_ = getDefaultInstance().getName();
        }

        /**
         * Validates UTF-8 before decoding into name.
         */
        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            name_ = value.toStringUtf8();
        }

        /**
         * Example: name "ab" writes 0A 02 61 62; an empty name writes nothing, and parsing zero
         * bytes gives a Request whose name is empty.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
        }

        /**
         * For name "ab", computeStringSize(1, "ab") = 1 tag + 1 length + 2 = 4.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Dispatch for Request; the parse branch reads one string field.
         */
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Request();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only an immutable String, so nothing needs freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // On a merge, a non-empty name in other replaces this one's, and an empty one
                // leaves it as it is.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Request other = (Request) arg1;
                    name_ = visitor.visitString(
                            !name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                // Reads tags until the end of input; if field 1 repeats, the last value wins.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input
                                            .skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 as length-delimited, tag 10; UTF-8 is required.
                                case 10: {
                                    String s =
                                            input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the parse error unchecked with the partial Request
                            // attached.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Wraps other I/O errors as InvalidProtocolBufferException.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this)
                            );
                        }
                    }
                }
                // Also the result after the MERGE_FROM_STREAM fall-through.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the parser once under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Request.class) {
                            if (PARSER == null) {
                                PARSER = new
                                        DefaultInstanceBasedParser<Request>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Thrown for an unhandled method value.
            throw new UnsupportedOperationException();
        }

        /**
         * Builder for Request; setters copy on write and then delegate to the message's checked
         * setters.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Request, Builder> implements
                RequestOrBuilder {
            /**
             * Passes the shared default to the base class.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override

            public String getName() {
                return instance.getName();
            }

            @Override

            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }


            /**
             * null throws NullPointerException after copyOnWrite.
             */
            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }


            /**
             * Resets name to empty, which leaves field 1 out of the output.
             */
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }


            /**
             * Invalid UTF-8 throws IllegalArgumentException and leaves name unchanged.
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }
        }
    }

    /**
     * Read-only view over name, shared by Request and its Builder.
     */
    public interface RequestOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string name = 1;</code>
         */
        String getName();

        /**
         * <code>string name = 1;</code>
         */
        ByteString getNameBytes();
    }
}

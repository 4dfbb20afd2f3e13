/*
 * Defines seven comment-service wire messages on the protocol buffers lite runtime. Each message
 * comes with a read-only view interface that both the message and its Builder implement. Field
 * setters on a message are private, so callers build through a Builder, which copies the message
 * on its first write and then calls those setters. writeTo and getSerializedSize skip scalar and
 * string fields that hold their defaults. dynamicMethod answers the library's requests for new
 * instances, builders, merges, stream parsing and the one shared parser. Each type's immutable
 * DEFAULT_INSTANCE seeds every parseFrom overload and newBuilder call, and MsgRes nests MsgInfo as
 * a repeated field.
 */
package srv.comment;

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

/**
 * Holds no state of its own; it only nests the message classes and their view interfaces, and its
 * private constructor keeps it from being instantiated.
 */
public final class Comment {
	private Comment() {}

	/**
	 * Registers all of the extensions defined in this file into the
	 * given ExtensionRegistryLite.
	 *
	 * @param registry The extension registry to register with.
	 */
	public static void registerAllExtensions(
			ExtensionRegistryLite registry) {
	}
	/**
	 * Reply carrying a text message in field 1, an int64 code in field 2 and an error text in
	 * field 3. A Response left at all defaults serializes to zero bytes, and parsing zero bytes
	 * gives back a message equal to DEFAULT_INSTANCE.
	 */
	public  static final class Response extends
			GeneratedMessageLite<
					Response, Response.Builder> implements
			ResponseOrBuilder {
		/**
		 * Kept private so new objects arise only inside this class: the static DEFAULT_INSTANCE,
		 * NEW_MUTABLE_INSTANCE requests in dynamicMethod, and from there the Builder and parsing
		 * paths.
		 */
		private Response() {
		}
		/**
		 * Field number 1 is the number writeTo passes for message. Combined with wire type 2
		 * (length-delimited), it gives the tag (1 << 3) | 2 = 10 that MERGE_FROM_STREAM matches.
		 */
		public static final int MESSAGE_FIELD_NUMBER = 1;
		/**
		 * Starts as the empty string rather than null, and every setter keeps it non-null, because
		 * writeTo and getSerializedSize call isEmpty on it without a null check.
		 */
		private String message_ = "";
		/**
		 * <code>string message = 1;</code>
		 */
		public String getMessage() {
			return message_;
		}
		/**
		 * <code>string message = 1;</code>
		 */
		public ByteString
		getMessageBytes() {
			// Encodes the stored String as UTF-8 on each call instead of keeping a byte copy, so
			// repeated calls pay the encoding cost each time.
			return ByteString.copyFromUtf8(message_);
		}
		/**
		 * <code>string message = 1;</code>
		 */
		private void setMessage(
				String value) {
			// Null is refused with NullPointerException before assignment. An empty string is
			// accepted but counts as unset, so it is left out of the serialized form.
			if (value == null) {
				throw new NullPointerException();
			}

			message_ = value;
		}
		/**
		 * <code>string message = 1;</code>
		 */
		private void clearMessage() {

			// Resets to the value the default instance holds, which is the value a newly
			// constructed Response starts with, so a cleared field is again skipped by writeTo.
			message_ = getDefaultInstance().getMessage();
		}
		/**
		 * <code>string message = 1;</code>
		 */
		private void setMessageBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Rejects byte sequences that are not valid UTF-8 before decoding. Because the check
			// runs before the assignment, a rejected call leaves message_ as it was.
			checkByteStringIsUtf8(value);

			message_ = value.toStringUtf8();
		}

		/**
		 * Field 2 uses the varint wire type, so its tag is (2 << 3) | 0 = 16; a code of zero
		 * doubles as not set.
		 */
		public static final int CODE_FIELD_NUMBER = 2;
		private long code_;
		/**
		 * <code>int64 code = 2;</code>
		 */
		public long getCode() {
			return code_;
		}
		/**
		 * <code>int64 code = 2;</code>
		 */
		private void setCode(long value) {

			code_ = value;
		}
		/**
		 * <code>int64 code = 2;</code>
		 */
		private void clearCode() {

			// Zero is the default for an int64 field, so a cleared code is omitted from the output
			// just like one that was never set.
			code_ = 0L;
		}

		/**
		 * Field 3 is a string like field 1, which gives the tag (3 << 3) | 2 = 26 in
		 * MERGE_FROM_STREAM.
		 */
		public static final int ERR_FIELD_NUMBER = 3;
		private String err_ = "";
		/**
		 * <code>string err = 3;</code>
		 */
		public String getErr() {
			return err_;
		}
		/**
		 * <code>string err = 3;</code>
		 */
		public ByteString
		getErrBytes() {
			// Like getMessageBytes, this builds a fresh UTF-8 ByteString from the String on every
			// call.
			return ByteString.copyFromUtf8(err_);
		}
		/**
		 * <code>string err = 3;</code>
		 */
		private void setErr(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			err_ = value;
		}
		/**
		 * <code>string err = 3;</code>
		 */
		private void clearErr() {

			err_ = getDefaultInstance().getErr();
		}
		/**
		 * <code>string err = 3;</code>
		 */
		private void setErrBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Same UTF-8 check as setMessageBytes; invalid input throws before err_ is touched.
			checkByteStringIsUtf8(value);

			err_ = value.toStringUtf8();
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Writes fields in ascending field number, each only when it differs from its default.
			// For example, a Response whose only non-default field is code = 5 writes two bytes,
			// tag 16 then varint 5, and an all-default Response writes nothing.
			if (!message_.isEmpty()) {
				output.writeString(1, getMessage());
			}
			if (code_ != 0L) {
				output.writeInt64(2, code_);
			}
			if (!err_.isEmpty()) {
				output.writeString(3, getErr());
			}
		}

		public int getSerializedSize() {
			// A cached value other than -1 means the size was already computed for this object,
			// and that value is returned unchanged.
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (!message_.isEmpty()) {
				// computeStringSize counts the tag, a varint length and the UTF-8 bytes, so
				// message "hi" costs 1 + 1 + 2 = 4 bytes.
				size += CodedOutputStream
						.computeStringSize(1, getMessage());
			}
			if (code_ != 0L) {
				// int64 values are varints of their two's-complement form. A code of 1 costs 2
				// bytes with its tag, while any negative code costs 11: a 1-byte tag plus a
				// 10-byte varint.
				size += CodedOutputStream
						.computeInt64Size(2, code_);
			}
			if (!err_.isEmpty()) {
				size += CodedOutputStream
						.computeStringSize(3, getErr());
			}
			// The cache is never cleared in this class. The setters that could change the size are
			// private and are reached only through Builder, which calls copyOnWrite before
			// changing anything.
			memoizedSerializedSize = size;
			return size;
		}

		public static Response parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Every parseFrom overload passes DEFAULT_INSTANCE to the library so it knows which
			// message type to produce. Malformed bytes surface as InvalidProtocolBufferException.
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static Response parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		/**
		 * Same as the ByteString form, but reading from a byte array.
		 */
		public static Response parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static Response parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		/**
		 * Treats the rest of the stream as one message. To read several messages from one stream,
		 * use parseDelimitedFrom, which reads a length prefix first.
		 */
		public static Response parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static Response parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static Response parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads a varint length prefix and then exactly that many bytes as the message, so
			// several Responses written with length prefixes can be read from one stream in turn.
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static Response parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		/**
		 * Lets a caller that already holds a CodedInputStream reuse it, for example while reading
		 * other data from the same stream before or after this message.
		 */
		public static Response parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static Response parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Starts from the default instance. The cast narrows the library's generic builder
			// type to this Builder, which the NEW_BUILDER case of dynamicMethod creates.
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(Response prototype) {
			// Merges prototype into a fresh builder. The merge copies only the fields that are
			// non-default in prototype and the builder starts all-default, so the result equals
			// prototype.
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Mutable front end over one Response held in instance. Reads go straight to instance, and
		 * each setter or clear first calls copyOnWrite, so a Response already returned by build is
		 * not changed afterwards.
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						Response, Builder> implements
				ResponseOrBuilder {
			// Construct using Comment.Response.newBuilder()
			private Builder() {
				// Passes DEFAULT_INSTANCE so the library builder knows which message type it
				// builds.
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>string message = 1;</code>
			 */
			public String getMessage() {
				return instance.getMessage();
			}
			/**
			 * <code>string message = 1;</code>
			 */
			public ByteString
			getMessageBytes() {
				return instance.getMessageBytes();
			}
			/**
			 * <code>string message = 1;</code>
			 */
			public Builder setMessage(
					String value) {
				// copyOnWrite must run before the private setter; calling instance.setMessage
				// first could change a message that build has already handed out.
				copyOnWrite();
				instance.setMessage(value);
				return this;
			}
			/**
			 * <code>string message = 1;</code>
			 */
			public Builder clearMessage() {
				copyOnWrite();
				instance.clearMessage();
				return this;
			}
			/**
			 * <code>string message = 1;</code>
			 */
			public Builder setMessageBytes(
					ByteString value) {
				copyOnWrite();
				// Null and invalid UTF-8 are rejected by the message's setMessageBytes. That check
				// runs after copyOnWrite, so the exception comes from inside the copy step's
				// result.
				instance.setMessageBytes(value);
				return this;
			}

			/**
			 * <code>int64 code = 2;</code>
			 */
			public long getCode() {
				return instance.getCode();
			}
			/**
			 * <code>int64 code = 2;</code>
			 */
			public Builder setCode(long value) {
				// Setting 0 has the same effect on the wire as clearCode: in both cases code is
				// omitted.
				copyOnWrite();
				instance.setCode(value);
				return this;
			}
			/**
			 * <code>int64 code = 2;</code>
			 */
			public Builder clearCode() {
				copyOnWrite();
				instance.clearCode();
				return this;
			}

			/**
			 * <code>string err = 3;</code>
			 */
			public String getErr() {
				return instance.getErr();
			}
			/**
			 * <code>string err = 3;</code>
			 */
			public ByteString
			getErrBytes() {
				return instance.getErrBytes();
			}
			/**
			 * <code>string err = 3;</code>
			 */
			public Builder setErr(
					String value) {
				copyOnWrite();
				instance.setErr(value);
				return this;
			}
			/**
			 * <code>string err = 3;</code>
			 */
			public Builder clearErr() {
				copyOnWrite();
				instance.clearErr();
				return this;
			}
			/**
			 * <code>string err = 3;</code>
			 */
			public Builder setErrBytes(
					ByteString value) {
				copyOnWrite();
				instance.setErrBytes(value);
				return this;
			}
		}
		/**
		 * Single dispatch point the protobuf lite base class calls for type-specific work. The
		 * meaning of the returned object depends on the requested operation, and any operation not
		 * listed ends in UnsupportedOperationException.
		 */
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					// Returns a fresh Response with all fields at their defaults, used as the
					// target for builders and parsing.
					return new Response();
				}
				case IS_INITIALIZED: {
					// Returns the same non-null object whatever the field values are. No field
					// here is required, so every Response counts as initialized.
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// Nothing to freeze, because Response holds only Strings and a long, which
					// cannot be changed in place.
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					// Visits each field against the same field of other. With the merge visitor, a
					// field that is non-default in other replaces this one, and a default in other
					// leaves this value alone. For example, this.code 5 merged with other.code 0
					// stays 5, but merged with other.code 7 it becomes 7.
					Visitor visitor = (Visitor) arg0;
					Response other = (Response) arg1;
					code_ = visitor.visitLong(
							code_ != 0L, code_,
							other.code_ != 0L, other.code_);
					err_ = visitor.visitString(
							!err_.isEmpty(), err_,
							!other.err_.isEmpty(), other.err_);
					message_ = visitor.visitString(
							!message_.isEmpty(), message_,
							!other.message_.isEmpty(), other.message_);
					if (visitor ==
							MergeFromVisitor
									.INSTANCE) {

					}
					// Returns this, so the caller gets back the object that was updated.
					return this;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream input = (CodedInputStream) arg0;
					ExtensionRegistryLite extensionRegistry =
							(ExtensionRegistryLite) arg1;
					// Reads tags until the end of input or an end-group tag. Fields may come in
					// any order, and a repeated tag for a scalar overwrites the earlier value, so
					// the last occurrence wins.
					boolean done = false;
					while (!done) {
						try {
							int tag = input.readTag();
							switch (tag) {
								// readTag returns 0 at the end of the input, which ends the loop
								// normally.
								case 0:
									done = true;
									break;
								default: {
									// Tags this type does not know are skipped and not stored.
									// skipField returns false only on an end-group tag, which also
									// ends this message.
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								// Tag 10 is field 1 with wire type 2. The string is checked as
								// UTF-8 while being read, and a bad sequence raises
								// InvalidProtocolBufferException.
								case 10: {
									String s = input.readStringRequireUtf8();

									message_ = s;
									break;
								}
								case 16: {

									// Tag 16 is field 2 as a varint, decoded to a signed 64-bit
									// value.
									code_ = input.readInt64();
									break;
								}
								case 26: {
									String s = input.readStringRequireUtf8();

									err_ = s;
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// The checked exception is wrapped in a RuntimeException because
							// dynamicMethod declares none. setUnfinishedMessage attaches this
							// partly filled Response for the caller to inspect.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							// Plain I/O failures are first turned into
							// InvalidProtocolBufferException with the same text, so callers see
							// one exception type carrying the partial message.
							throw new RuntimeException(
									new InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// falls through once parsing is done
				}
				case GET_DEFAULT_INSTANCE: {
					// After parsing, control falls into this case, so MERGE_FROM_STREAM returns
					// DEFAULT_INSTANCE. The parsed values live in this, not in the returned
					// object.
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Needs to synchronize on the class so that proto doesn't tried to construct multiple parsers simultaneously
					if (PARSER == null) {
						// Double-checked locking. Reading the volatile PARSER outside the lock
						// avoids synchronizing on every call, and the second check inside the lock
						// stops two threads from each creating a parser.
						synchronized (Response.class) {
							if (PARSER == null) {
								// The new parser is tied to DEFAULT_INSTANCE, which tells it the
								// message type to produce.
								PARSER = new DefaultInstanceBasedParser<Response>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			// Reached only for a MethodToInvoke value that none of the cases above handles.
			throw new UnsupportedOperationException();
		}


		private static final Response DEFAULT_INSTANCE;
		static {
			// Created once when the class loads and frozen with makeImmutable before
			// getDefaultInstance can return it.
			Response defaultInstance = new Response();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static Response getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Created lazily by the GET_PARSER case and shared by all threads; volatile makes the
		 * assignment visible to threads that read it without the lock.
		 */
		private static volatile Parser<Response> PARSER;

		public static Parser<Response> parser() {
			// Returns the shared parser, which the GET_PARSER case creates on first request.
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
	/**
	 * Read-only view of Response implemented by both the message and its Builder, so code that
	 * only reads the three fields can accept either one.
	 */
	public interface ResponseOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * <code>string message = 1;</code>
		 */
		String getMessage();
		/**
		 * <code>string message = 1;</code>
		 */
		ByteString
		getMessageBytes();

		/**
		 * <code>int64 code = 2;</code>
		 */
		long getCode();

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
	 * Request holding five int64 fields. Field numbers differ from declaration order: aid is 1,
	 * mid 2, uid 3, operation 4 and lastMid 5, and writeTo follows the numbers, not the
	 * declarations.
	 */
	public static final class Request extends
			GeneratedMessageLite<
					Request, Request.Builder> implements
			RequestOrBuilder {
		private Request() {
		}

		/**
		 * uid is declared first but is field 3; its varint tag is (3 << 3) | 0 = 24.
		 */
		public static final int UID_FIELD_NUMBER = 3;
		private long uid_;
		/**
		 * <code>int64 uid = 3;</code>
		 */
		public long getUid() {
			return uid_;
		}
		/**
		 * <code>int64 uid = 3;</code>
		 */
		private void setUid(long value) {

			uid_ = value;
		}
		/**
		 * <code>int64 uid = 3;</code>
		 */
		private void clearUid() {

			// Clearing to 0 makes uid disappear from the serialized form, exactly as if it had
			// never been set.
			uid_ = 0L;
		}

		/**
		 * mid is field 2, with tag 16.
		 */
		public static final int MID_FIELD_NUMBER = 2;
		private long mid_;
		/**
		 * <code>int64 mid = 2;</code>
		 */
		public long getMid() {
			return mid_;
		}
		/**
		 * <code>int64 mid = 2;</code>
		 */
		private void setMid(long value) {

			mid_ = value;
		}
		/**
		 * <code>int64 mid = 2;</code>
		 */
		private void clearMid() {

			mid_ = 0L;
		}

		/**
		 * aid is field 1, with tag 8, so it is the first field on the wire when present.
		 */
		public static final int AID_FIELD_NUMBER = 1;
		private long aid_;
		/**
		 * <code>int64 aid = 1;</code>
		 */
		public long getAid() {
			return aid_;
		}
		/**
		 * <code>int64 aid = 1;</code>
		 */
		private void setAid(long value) {

			aid_ = value;
		}
		/**
		 * <code>int64 aid = 1;</code>
		 */
		private void clearAid() {

			aid_ = 0L;
		}

		/**
		 * lastMid is field 5, with tag 40. As with every scalar here, 0 means unset and is not
		 * sent.
		 */
		public static final int LASTMID_FIELD_NUMBER = 5;
		private long lastMid_;
		/**
		 * <code>int64 lastMid = 5;</code>
		 */
		public long getLastMid() {
			return lastMid_;
		}
		/**
		 * <code>int64 lastMid = 5;</code>
		 */
		private void setLastMid(long value) {

			lastMid_ = value;
		}
		/**
		 * <code>int64 lastMid = 5;</code>
		 */
		private void clearLastMid() {

			lastMid_ = 0L;
		}

		/**
		 * operation is field 4, with tag 32; any long is accepted, and nothing in this class
		 * restricts its values.
		 */
		public static final int OPERATION_FIELD_NUMBER = 4;
		private long operation_;
		/**
		 * <code>int64 operation = 4;</code>
		 */
		public long getOperation() {
			return operation_;
		}
		/**
		 * <code>int64 operation = 4;</code>
		 */
		private void setOperation(long value) {

			operation_ = value;
		}
		/**
		 * <code>int64 operation = 4;</code>
		 */
		private void clearOperation() {

			operation_ = 0L;
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Writes in field-number order (aid, mid, uid, operation, lastMid), each only when
			// non-zero. For example, aid 1, mid 0 and uid 2 produce the bytes 8 1 24 2.
			if (aid_ != 0L) {
				output.writeInt64(1, aid_);
			}
			if (mid_ != 0L) {
				output.writeInt64(2, mid_);
			}
			if (uid_ != 0L) {
				output.writeInt64(3, uid_);
			}
			if (operation_ != 0L) {
				output.writeInt64(4, operation_);
			}
			if (lastMid_ != 0L) {
				output.writeInt64(5, lastMid_);
			}
		}

		public int getSerializedSize() {
			// Returns the cached size when one exists, so writing after a size query does not
			// recount.
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (aid_ != 0L) {
				// Each present field costs one tag byte plus its varint: aid 1 adds 2 bytes, aid
				// 1000 adds 3, and a negative aid adds 11.
				size += CodedOutputStream
						.computeInt64Size(1, aid_);
			}
			if (mid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(2, mid_);
			}
			if (uid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(3, uid_);
			}
			if (operation_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(4, operation_);
			}
			if (lastMid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(5, lastMid_);
			}
			// Stores the total so later calls return it through the check above.
			memoizedSerializedSize = size;
			return size;
		}

		public static Request parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Parses a whole ByteString as one Request, starting from DEFAULT_INSTANCE's type.
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static Request parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static Request parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static Request parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static Request parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static Request parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static Request parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads a length-prefixed Request, so consecutive prefixed Requests can share one
			// stream.
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static Request parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static Request parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static Request parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Returns a builder starting with all five fields at zero.
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(Request prototype) {
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * Every setter returns this, so calls chain, for example
		 * newBuilder().setAid(1).setUid(2).build().
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						Request, Builder> implements
				RequestOrBuilder {
			// Construct using Comment.Request.newBuilder()
			private Builder() {
				// Ties this builder to the Request type through its default instance.
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>int64 uid = 3;</code>
			 */
			public long getUid() {
				return instance.getUid();
			}
			/**
			 * <code>int64 uid = 3;</code>
			 */
			public Builder setUid(long value) {
				// copyOnWrite before the write keeps Requests already returned by build unchanged.
				copyOnWrite();
				instance.setUid(value);
				return this;
			}
			/**
			 * <code>int64 uid = 3;</code>
			 */
			public Builder clearUid() {
				copyOnWrite();
				instance.clearUid();
				return this;
			}

			/**
			 * <code>int64 mid = 2;</code>
			 */
			public long getMid() {
				return instance.getMid();
			}
			/**
			 * <code>int64 mid = 2;</code>
			 */
			public Builder setMid(long value) {
				copyOnWrite();
				instance.setMid(value);
				return this;
			}
			/**
			 * <code>int64 mid = 2;</code>
			 */
			public Builder clearMid() {
				copyOnWrite();
				instance.clearMid();
				return this;
			}

			/**
			 * <code>int64 aid = 1;</code>
			 */
			public long getAid() {
				return instance.getAid();
			}
			/**
			 * <code>int64 aid = 1;</code>
			 */
			public Builder setAid(long value) {
				copyOnWrite();
				instance.setAid(value);
				return this;
			}
			/**
			 * <code>int64 aid = 1;</code>
			 */
			public Builder clearAid() {
				copyOnWrite();
				instance.clearAid();
				return this;
			}

			/**
			 * <code>int64 lastMid = 5;</code>
			 */
			public long getLastMid() {
				return instance.getLastMid();
			}
			/**
			 * <code>int64 lastMid = 5;</code>
			 */
			public Builder setLastMid(long value) {
				copyOnWrite();
				instance.setLastMid(value);
				return this;
			}
			/**
			 * <code>int64 lastMid = 5;</code>
			 */
			public Builder clearLastMid() {
				copyOnWrite();
				instance.clearLastMid();
				return this;
			}

			/**
			 * <code>int64 operation = 4;</code>
			 */
			public long getOperation() {
				return instance.getOperation();
			}
			/**
			 * <code>int64 operation = 4;</code>
			 */
			public Builder setOperation(long value) {
				copyOnWrite();
				instance.setOperation(value);
				return this;
			}
			/**
			 * <code>int64 operation = 4;</code>
			 */
			public Builder clearOperation() {
				copyOnWrite();
				instance.clearOperation();
				return this;
			}
		}
		/**
		 * Same dispatch as Response's, handling five int64 fields and no lists.
		 */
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
				case MAKE_IMMUTABLE: {
					// Only primitive longs are held, so there is nothing to freeze.
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					Request other = (Request) arg1;
					// Merge rule per field: other's value wins only when it is non-zero. For
					// example, merging other {uid 9, mid 0} into {uid 1, mid 4} gives uid 9 and
					// mid 4.
					uid_ = visitor.visitLong(
							uid_ != 0L, uid_,
							other.uid_ != 0L, other.uid_);
					mid_ = visitor.visitLong(
							mid_ != 0L, mid_,
							other.mid_ != 0L, other.mid_);
					aid_ = visitor.visitLong(
							aid_ != 0L, aid_,
							other.aid_ != 0L, other.aid_);
					lastMid_ = visitor.visitLong(
							lastMid_ != 0L, lastMid_,
							other.lastMid_ != 0L, other.lastMid_);
					operation_ = visitor.visitLong(
							operation_ != 0L, operation_,
							other.operation_ != 0L, other.operation_);
					if (visitor ==
							MergeFromVisitor
									.INSTANCE) {

					}
					return this;
				}
				case MERGE_FROM_STREAM: {
					CodedInputStream input = (CodedInputStream) arg0;
					ExtensionRegistryLite extensionRegistry =
							(ExtensionRegistryLite) arg1;
					// Tags 8, 16, 24, 32 and 40 map to aid, mid, uid, operation and lastMid; any
					// other tag is skipped.
					boolean done = false;
					while (!done) {
						try {
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								// Tag 8 is field 1 with the varint wire type.
								case 8: {

									aid_ = input.readInt64();
									break;
								}
								case 16: {

									mid_ = input.readInt64();
									break;
								}
								case 24: {

									uid_ = input.readInt64();
									break;
								}
								case 32: {

									operation_ = input.readInt64();
									break;
								}
								case 40: {

									lastMid_ = input.readInt64();
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// Wraps the parse failure and attaches the partly read Request.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							// Converts an I/O failure into the protocol exception type before
							// wrapping it, keeping the partial Request.
							throw new RuntimeException(
									new InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// falls through once parsing is done
				}
				case GET_DEFAULT_INSTANCE: {
					// MERGE_FROM_STREAM falls into this case once the loop ends, so it too returns
					// DEFAULT_INSTANCE.
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Needs to synchronize on the class so that proto doesn't tried to construct multiple parsers simultaneously
					if (PARSER == null) {
						// Locks on the Request class so only one parser is created even under
						// concurrent first calls.
						synchronized (Request.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser<Request>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}


		private static final Request DEFAULT_INSTANCE;
		static {
			// The default Request is built once at class load and frozen before it is published.
			Request defaultInstance = new Request();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static Request getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Lazily filled by GET_PARSER; volatile so unlocked readers see the finished parser.
		 */
		private static volatile Parser<Request> PARSER;

		public static Parser<Request> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
	/**
	 * Read view of the five Request fields, shared by the message and its Builder.
	 */
	public interface RequestOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * <code>int64 uid = 3;</code>
		 */
		long getUid();

		/**
		 * <code>int64 mid = 2;</code>
		 */
		long getMid();

		/**
		 * <code>int64 aid = 1;</code>
		 */
		long getAid();

		/**
		 * <code>int64 lastMid = 5;</code>
		 */
		long getLastMid();

		/**
		 * <code>int64 operation = 4;</code>
		 */
		long getOperation();
	}
	/**
	 * <pre>
	 * 删除评论
	 * </pre>
	 */
	public static final class DelRequest extends
			GeneratedMessageLite<
					DelRequest, DelRequest.Builder> implements
			DelRequestOrBuilder {
		/**
		 * DelRequest carries aid, mid, uid and muid as int64 plus delType as int32. The private
		 * constructor means instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE
		 * case, and so from Builder and parsing.
		 */
		private DelRequest() {
		}

		/**
		 * uid is field 3 (tag 24), numbered the same as in Request, so the shared fields aid, mid
		 * and uid have identical encodings in both messages.
		 */
		public static final int UID_FIELD_NUMBER = 3;
		private long uid_;
		/**
		 * <code>int64 uid = 3;</code>
		 */
		public long getUid() {
			return uid_;
		}
		/**
		 * <code>int64 uid = 3;</code>
		 */
		private void setUid(long value) {

			uid_ = value;
		}
		/**
		 * <code>int64 uid = 3;</code>
		 */
		private void clearUid() {

			uid_ = 0L;
		}

		public static final int MID_FIELD_NUMBER = 2;
		private long mid_;
		/**
		 * <code>int64 mid = 2;</code>
		 */
		public long getMid() {
			return mid_;
		}
		/**
		 * <code>int64 mid = 2;</code>
		 */
		private void setMid(long value) {

			mid_ = value;
		}
		/**
		 * <code>int64 mid = 2;</code>
		 */
		private void clearMid() {

			mid_ = 0L;
		}

		public static final int AID_FIELD_NUMBER = 1;
		private long aid_;
		/**
		 * <code>int64 aid = 1;</code>
		 */
		public long getAid() {
			return aid_;
		}
		/**
		 * <code>int64 aid = 1;</code>
		 */
		private void setAid(long value) {

			aid_ = value;
		}
		/**
		 * <code>int64 aid = 1;</code>
		 */
		private void clearAid() {

			aid_ = 0L;
		}

		/**
		 * muid is field 4 with tag 32, the slot Request uses for operation.
		 */
		public static final int MUID_FIELD_NUMBER = 4;
		private long muid_;
		/**
		 * <code>int64 muid = 4;</code>
		 */
		public long getMuid() {
			return muid_;
		}
		/**
		 * <code>int64 muid = 4;</code>
		 */
		private void setMuid(long value) {

			muid_ = value;
		}
		/**
		 * <code>int64 muid = 4;</code>
		 */
		private void clearMuid() {

			muid_ = 0L;
		}

		/**
		 * delType is the only int32 in this message. It is written and read as a varint, so a
		 * negative delType still occupies 10 value bytes on the wire.
		 */
		public static final int DELTYPE_FIELD_NUMBER = 5;
		private int delType_;
		/**
		 * <code>int32 delType = 5;</code>
		 */
		public int getDelType() {
			return delType_;
		}
		/**
		 * <code>int32 delType = 5;</code>
		 */
		private void setDelType(int value) {

			delType_ = value;
		}
		/**
		 * <code>int32 delType = 5;</code>
		 */
		private void clearDelType() {

			delType_ = 0;
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Emits aid, mid, uid, muid and delType in that order, skipping zeros. For example,
			// aid 5 and delType 2 alone give the bytes 8 5 40 2.
			if (aid_ != 0L) {
				output.writeInt64(1, aid_);
			}
			if (mid_ != 0L) {
				output.writeInt64(2, mid_);
			}
			if (uid_ != 0L) {
				output.writeInt64(3, uid_);
			}
			if (muid_ != 0L) {
				output.writeInt64(4, muid_);
			}
			// Compared with int 0, not 0L, since delType_ is an int.
			if (delType_ != 0) {
				output.writeInt32(5, delType_);
			}
		}

		public int getSerializedSize() {
			// The -1 sentinel marks a size not yet computed for this object.
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (aid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(1, aid_);
			}
			if (mid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(2, mid_);
			}
			if (uid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(3, uid_);
			}
			if (muid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(4, muid_);
			}
			if (delType_ != 0) {
				// computeInt32Size sign-extends negatives, so delType -1 costs 1 tag byte plus 10
				// = 11 bytes, while delType 3 costs 2.
				size += CodedOutputStream
						.computeInt32Size(5, delType_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Parses a complete DelRequest from a ByteString using the default instance's type.
		 */
		public static DelRequest parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static DelRequest parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static DelRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static DelRequest parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static DelRequest parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static DelRequest parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static DelRequest parseDelimitedFrom(InputStream input)
				throws IOException {
			// Length-prefixed read of one DelRequest from the stream.
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static DelRequest parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static DelRequest parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static DelRequest parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Fresh builder over an all-zero DelRequest.
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(DelRequest prototype) {
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * <pre>
		 * 删除评论
		 * </pre>
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						DelRequest, Builder> implements
				DelRequestOrBuilder {
			// Construct using Comment.DelRequest.newBuilder()
			private Builder() {
				// Binds the builder to DelRequest through DEFAULT_INSTANCE.
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>int64 uid = 3;</code>
			 */
			public long getUid() {
				return instance.getUid();
			}
			/**
			 * <code>int64 uid = 3;</code>
			 */
			public Builder setUid(long value) {
				// Copies the held message first if needed, then sets uid, then returns this for
				// chaining.
				copyOnWrite();
				instance.setUid(value);
				return this;
			}
			/**
			 * <code>int64 uid = 3;</code>
			 */
			public Builder clearUid() {
				copyOnWrite();
				instance.clearUid();
				return this;
			}

			/**
			 * <code>int64 mid = 2;</code>
			 */
			public long getMid() {
				return instance.getMid();
			}
			/**
			 * <code>int64 mid = 2;</code>
			 */
			public Builder setMid(long value) {
				copyOnWrite();
				instance.setMid(value);
				return this;
			}
			/**
			 * <code>int64 mid = 2;</code>
			 */
			public Builder clearMid() {
				copyOnWrite();
				instance.clearMid();
				return this;
			}

			/**
			 * <code>int64 aid = 1;</code>
			 */
			public long getAid() {
				return instance.getAid();
			}
			/**
			 * <code>int64 aid = 1;</code>
			 */
			public Builder setAid(long value) {
				copyOnWrite();
				instance.setAid(value);
				return this;
			}
			/**
			 * <code>int64 aid = 1;</code>
			 */
			public Builder clearAid() {
				copyOnWrite();
				instance.clearAid();
				return this;
			}

			/**
			 * <code>int64 muid = 4;</code>
			 */
			public long getMuid() {
				return instance.getMuid();
			}
			/**
			 * <code>int64 muid = 4;</code>
			 */
			public Builder setMuid(long value) {
				copyOnWrite();
				instance.setMuid(value);
				return this;
			}
			/**
			 * <code>int64 muid = 4;</code>
			 */
			public Builder clearMuid() {
				copyOnWrite();
				instance.clearMuid();
				return this;
			}

			/**
			 * <code>int32 delType = 5;</code>
			 */
			public int getDelType() {
				return instance.getDelType();
			}
			/**
			 * <code>int32 delType = 5;</code>
			 */
			public Builder setDelType(int value) {
				// Any int is accepted; nothing here limits delType to particular values.
				copyOnWrite();
				instance.setDelType(value);
				return this;
			}
			/**
			 * <code>int32 delType = 5;</code>
			 */
			public Builder clearDelType() {
				copyOnWrite();
				instance.clearDelType();
				return this;
			}
		}
		/**
		 * Dispatch for DelRequest, with the same case structure as the other messages.
		 */
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new DelRequest();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// Primitive fields only, so there is nothing to freeze.
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					DelRequest other = (DelRequest) arg1;
					// For a merge, each of the five fields takes other's value only when that
					// value is non-zero.
					uid_ = visitor.visitLong(
							uid_ != 0L, uid_,
							other.uid_ != 0L, other.uid_);
					mid_ = visitor.visitLong(
							mid_ != 0L, mid_,
							other.mid_ != 0L, other.mid_);
					aid_ = visitor.visitLong(
							aid_ != 0L, aid_,
							other.aid_ != 0L, other.aid_);
					muid_ = visitor.visitLong(
							muid_ != 0L, muid_,
							other.muid_ != 0L, other.muid_);
					// visitInt applies the same rule as visitLong: other's delType wins only if it
					// is non-zero, so a merge can never reset delType to 0.
					delType_ = visitor.visitInt(
							delType_ != 0, delType_,
							other.delType_ != 0, other.delType_);
					if (visitor ==
							MergeFromVisitor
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
							// Reads the next tag; 0 ends the loop, and unknown tags fall to the
							// skip branch.
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								case 8: {

									aid_ = input.readInt64();
									break;
								}
								case 16: {

									mid_ = input.readInt64();
									break;
								}
								case 24: {

									uid_ = input.readInt64();
									break;
								}
								case 32: {

									// Tag 32 is field 4 (muid) as a varint.
									muid_ = input.readInt64();
									break;
								}
								case 40: {

									delType_ = input.readInt32();
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// Parse errors are wrapped with the partially read DelRequest
							// attached.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							throw new RuntimeException(
									new InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// falls through once parsing is done
				}
				case GET_DEFAULT_INSTANCE: {
					// Reached by fall-through after parsing, as well as by a direct request.
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Needs to synchronize on the class so that proto doesn't tried to construct multiple parsers simultaneously
					if (PARSER == null) {
						// Creates the single shared DelRequest parser under the class lock.
						synchronized (DelRequest.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser<DelRequest>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}


		private static final DelRequest DEFAULT_INSTANCE;
		static {
			// Default DelRequest is created and frozen during class initialization.
			DelRequest defaultInstance = new DelRequest();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static DelRequest getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<DelRequest> PARSER;

		public static Parser<DelRequest> parser() {
			// Returns the parser that GET_PARSER creates once and then shares.
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
	/**
	 * Read view of the five DelRequest fields.
	 */
	public interface DelRequestOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * <code>int64 uid = 3;</code>
		 */
		long getUid();

		/**
		 * <code>int64 mid = 2;</code>
		 */
		long getMid();

		/**
		 * <code>int64 aid = 1;</code>
		 */
		long getAid();

		/**
		 * <code>int64 muid = 4;</code>
		 */
		long getMuid();

		/**
		 * <code>int32 delType = 5;</code>
		 */
		int getDelType();
	}
	/**
	 * <pre>
	 *推送消息
	 * </pre>
	 */
	public static final class PushMsgReq extends
			GeneratedMessageLite<
					PushMsgReq, PushMsgReq.Builder> implements
			PushMsgReqOrBuilder {
		/**
		 * PushMsgReq pairs an int32 uid in field 1 with a repeated int64 list cids in field 2.
		 * Instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE case, Builder and
		 * parsing.
		 */
		private PushMsgReq() {
		}
		private int bitField0_;
		public static final int UID_FIELD_NUMBER = 1;
		/**
		 * uid here is int32, unlike the int64 uid in Request and DelRequest; its tag is 8.
		 */
		private int uid_;
		/**
		 * <code>int32 uid = 1;</code>
		 */
		public int getUid() {
			return uid_;
		}
		/**
		 * <code>int32 uid = 1;</code>
		 */
		private void setUid(int value) {

			uid_ = value;
		}
		/**
		 * <code>int32 uid = 1;</code>
		 */
		private void clearUid() {

			uid_ = 0;
		}

		public static final int CIDS_FIELD_NUMBER = 2;
		/**
		 * Starts as the shared empty list, which cannot be changed. The first write through
		 * ensureCidsIsMutable swaps in a modifiable copy.
		 */
		private Internal.LongList cids_ = emptyLongList();
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		public List<Long>
		getCidsList() {
			// Returns the field itself as a List<Long>, not a copy. Once MAKE_IMMUTABLE has frozen
			// the list, changes through this view throw.
			return cids_;
		}
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		public int getCidsCount() {
			return cids_.size();
		}
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		public long getCids(int index) {
			// getLong avoids boxing; an index outside 0 to count - 1 throws
			// IndexOutOfBoundsException.
			return cids_.getLong(index);
		}
		/**
		 * Copy-on-write guard for the list. It copies only when the current list is frozen, which
		 * is the case for the shared empty list and after MAKE_IMMUTABLE.
		 */
		private void ensureCidsIsMutable() {
			if (!cids_.isModifiable()) {
				cids_ =
						GeneratedMessageLite.mutableCopy(cids_);
			}
		}
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		private void setCids(
				int index, long value) {
			ensureCidsIsMutable();
			// setLong replaces an existing element and cannot extend the list, so index must
			// already be below getCidsCount().
			cids_.setLong(index, value);
		}
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		private void addCids(long value) {
			ensureCidsIsMutable();
			cids_.addLong(value);
		}
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		private void addAllCids(
				Iterable<? extends Long> values) {
			ensureCidsIsMutable();
			// Appends every value in iteration order after the existing elements.
			AbstractMessageLite.addAll(
					values, cids_);
		}
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		private void clearCids() {
			// Replaces the list with the shared empty list instead of removing elements in place.
			cids_ = emptyLongList();
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Fills memoizedSerializedSize before writing; the returned value is discarded.
			getSerializedSize();
			if (uid_ != 0) {
				output.writeInt32(1, uid_);
			}
			// Writes each element unpacked, with its own tag 16 and varint, so [1, 300] yields the
			// bytes 16 1 16 172 2.
			for (int i = 0; i < cids_.size(); i++) {
				output.writeInt64(2, cids_.getLong(i));
			}
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (uid_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(1, uid_);
			}
			{
				// Sums the varint sizes of the elements without tags; [1, 300] gives 1 + 2 = 3.
				int dataSize = 0;
				for (int i = 0; i < cids_.size(); i++) {
					dataSize += CodedOutputStream
							.computeInt64SizeNoTag(cids_.getLong(i));
				}
				size += dataSize;
				// Adds one tag byte per element because tag 16 fits in a single byte. With [1,
				// 300] the field costs 3 + 2 = 5 bytes, and an empty list costs 0.
				size += 1 * getCidsList().size();
			}
			memoizedSerializedSize = size;
			return size;
		}

		public static PushMsgReq parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Parses a whole ByteString as one PushMsgReq; cids may arrive packed or unpacked.
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static PushMsgReq parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static PushMsgReq parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static PushMsgReq parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static PushMsgReq parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static PushMsgReq parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static PushMsgReq parseDelimitedFrom(InputStream input)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static PushMsgReq parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static PushMsgReq parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static PushMsgReq parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Builder over an empty cids list and uid 0.
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(PushMsgReq prototype) {
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		/**
		 * <pre>
		 *推送消息
		 * </pre>
		 */
		public static final class Builder extends
				GeneratedMessageLite.Builder<
						PushMsgReq, Builder> implements
				PushMsgReqOrBuilder {
			// Construct using Comment.PushMsgReq.newBuilder()
			private Builder() {
				// Ties the builder to the PushMsgReq type.
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>int32 uid = 1;</code>
			 */
			public int getUid() {
				return instance.getUid();
			}
			/**
			 * <code>int32 uid = 1;</code>
			 */
			public Builder setUid(int value) {
				copyOnWrite();
				// Copies before writing uid, so built messages stay as they were.
				instance.setUid(value);
				return this;
			}
			/**
			 * <code>int32 uid = 1;</code>
			 */
			public Builder clearUid() {
				copyOnWrite();
				instance.clearUid();
				return this;
			}

			/**
			 * <code>repeated int64 cids = 2;</code>
			 */
			public List<Long>
			getCidsList() {
				// Wraps the instance's list so a caller can read the builder's current cids but
				// cannot change them except through the builder's own methods.
				return Collections.unmodifiableList(
						instance.getCidsList());
			}
			/**
			 * <code>repeated int64 cids = 2;</code>
			 */
			public int getCidsCount() {
				return instance.getCidsCount();
			}
			/**
			 * <code>repeated int64 cids = 2;</code>
			 */
			public long getCids(int index) {
				return instance.getCids(index);
			}
			/**
			 * <code>repeated int64 cids = 2;</code>
			 */
			public Builder setCids(
					int index, long value) {
				// index must already exist in the list; setCids replaces an element and never
				// grows the list.
				copyOnWrite();
				instance.setCids(index, value);
				return this;
			}
			/**
			 * <code>repeated int64 cids = 2;</code>
			 */
			public Builder addCids(long value) {
				copyOnWrite();
				instance.addCids(value);
				return this;
			}
			/**
			 * <code>repeated int64 cids = 2;</code>
			 */
			public Builder addAllCids(
					Iterable<? extends Long> values) {
				// Appends rather than replaces; call clearCids first to set the list from scratch.
				copyOnWrite();
				instance.addAllCids(values);
				return this;
			}
			/**
			 * <code>repeated int64 cids = 2;</code>
			 */
			public Builder clearCids() {
				copyOnWrite();
				instance.clearCids();
				return this;
			}
		}
		/**
		 * Dispatch for PushMsgReq; unlike the scalar-only messages, it has list work in
		 * MAKE_IMMUTABLE, VISIT and parsing.
		 */
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new PushMsgReq();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// Freezes cids_, so any later change must go through ensureCidsIsMutable and
					// gets a copy instead.
					cids_.makeImmutable();
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					PushMsgReq other = (PushMsgReq) arg1;
					// uid merges like any scalar: other's value wins only if it is non-zero.
					uid_ = visitor.visitInt(
							uid_ != 0, uid_,
							other.uid_ != 0, other.uid_);
					// For a merge, other's elements are appended after this message's own
					// elements. For example, [1, 2] merged with [3] gives [1, 2, 3], and
					// duplicates are kept.
					cids_= visitor.visitLongList(
							cids_, other.cids_);
					if (visitor ==
							MergeFromVisitor
									.INSTANCE) {
						// With the merge visitor, presence bits from other are ORed into this
						// message's bits.
						bitField0_ |= other.bitField0_;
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
							// Fetches the next tag; cids can appear under two different tags,
							// handled below.
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								// Tag 8 is uid, read as a 32-bit varint.
								case 8: {

									uid_ = input.readInt32();
									break;
								}
								// Tag 16 is one unpacked cids element: the list is copied if
								// frozen, then the value is appended, so several such tags build
								// the list in order.
								case 16: {
									if (!cids_.isModifiable()) {
										cids_ =
												GeneratedMessageLite.mutableCopy(cids_);
									}
									cids_.addLong(input.readInt64());
									break;
								}
								// Tag 18 is field 2 with wire type 2, the packed form: a varint
								// byte count followed by back-to-back varints. For example, the
								// bytes 3 1 172 2 after the tag append 1 and 300.
								case 18: {
									int length = input.readRawVarint32();
									// pushLimit caps reading at the end of the packed run, so
									// getBytesUntilLimit reaches 0 exactly when the run is used
									// up. It returns the previous limit for popLimit.
									int limit = input.pushLimit(length);
									// A zero-length run does not trigger a copy, so a frozen list
									// is left untouched and nothing is added.
									if (!cids_.isModifiable() &&
											input.getBytesUntilLimit() > 0) {
										cids_ =
												GeneratedMessageLite.mutableCopy(cids_);
									}
									while (input.getBytesUntilLimit() > 0) {
										cids_.addLong(input.readInt64());
									}
									// Restores the outer limit so the remaining fields of the
									// message can still be read.
									input.popLimit(limit);
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// Wraps the failure with the partly filled PushMsgReq, whose cids may
							// hold only some of the elements.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							throw new RuntimeException(
									new InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// falls through once parsing is done
				}
				case GET_DEFAULT_INSTANCE: {
					// Fall-through target after parsing and also the direct answer for the default
					// instance.
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Needs to synchronize on the class so that proto doesn't tried to construct multiple parsers simultaneously
					if (PARSER == null) {
						// Builds the shared PushMsgReq parser once under the class lock.
						synchronized (PushMsgReq.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser<PushMsgReq>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}


		private static final PushMsgReq DEFAULT_INSTANCE;
		static {
			// Default instance created and frozen at class load, including its empty cids list.
			PushMsgReq defaultInstance = new PushMsgReq();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static PushMsgReq getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<PushMsgReq> PARSER;

		public static Parser<PushMsgReq> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
	/**
	 * Read view of uid and the cids list, with both list and indexed access.
	 */
	public interface PushMsgReqOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * <code>int32 uid = 1;</code>
		 */
		int getUid();

		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		List<Long> getCidsList();
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		int getCidsCount();
		/**
		 * <code>repeated int64 cids = 2;</code>
		 */
		long getCids(int index);
	}
	/**
	 * Small message holding an int32 uid in field 1 (tag 8) and an int64 cmid in field 2 (tag 16).
	 */
	public static final class MsgReq extends
			GeneratedMessageLite<
					MsgReq, MsgReq.Builder> implements
			MsgReqOrBuilder {
		private MsgReq() {
		}

		public static final int UID_FIELD_NUMBER = 1;
		private int uid_;
		/**
		 * <code>int32 uid = 1;</code>
		 */
		public int getUid() {
			return uid_;
		}
		/**
		 * <code>int32 uid = 1;</code>
		 */
		private void setUid(int value) {

			uid_ = value;
		}
		/**
		 * <code>int32 uid = 1;</code>
		 */
		private void clearUid() {

			uid_ = 0;
		}

		public static final int CMID_FIELD_NUMBER = 2;
		/**
		 * cmid is int64 while uid is int32, so only cmid can hold values above Integer.MAX_VALUE.
		 */
		private long cmid_;
		/**
		 * <code>int64 cmid = 2;</code>
		 */
		public long getCmid() {
			return cmid_;
		}
		/**
		 * <code>int64 cmid = 2;</code>
		 */
		private void setCmid(long value) {

			cmid_ = value;
		}
		/**
		 * <code>int64 cmid = 2;</code>
		 */
		private void clearCmid() {

			cmid_ = 0L;
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Writes uid then cmid, each only when non-zero; uid 7 with cmid 0 gives the bytes 8
			// 7.
			if (uid_ != 0) {
				output.writeInt32(1, uid_);
			}
			if (cmid_ != 0L) {
				output.writeInt64(2, cmid_);
			}
		}

		public int getSerializedSize() {
			// Uses the cached size when present.
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			// uid 7 costs 2 bytes, while a negative uid costs 11 because int32 varints are
			// sign-extended to 64 bits.
			if (uid_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(1, uid_);
			}
			if (cmid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(2, cmid_);
			}
			memoizedSerializedSize = size;
			return size;
		}

		public static MsgReq parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Parses a whole ByteString as one MsgReq.
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static MsgReq parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static MsgReq parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static MsgReq parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static MsgReq parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static MsgReq parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static MsgReq parseDelimitedFrom(InputStream input)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static MsgReq parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static MsgReq parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static MsgReq parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// New builder with uid and cmid at zero.
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(MsgReq prototype) {
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<
						MsgReq, Builder> implements
				MsgReqOrBuilder {
			// Construct using Comment.MsgReq.newBuilder()
			private Builder() {
				// Binds the builder to MsgReq through its default instance.
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>int32 uid = 1;</code>
			 */
			public int getUid() {
				return instance.getUid();
			}
			/**
			 * <code>int32 uid = 1;</code>
			 */
			public Builder setUid(int value) {
				// Copies first, then sets uid, and returns this for chaining.
				copyOnWrite();
				instance.setUid(value);
				return this;
			}
			/**
			 * <code>int32 uid = 1;</code>
			 */
			public Builder clearUid() {
				copyOnWrite();
				instance.clearUid();
				return this;
			}

			/**
			 * <code>int64 cmid = 2;</code>
			 */
			public long getCmid() {
				return instance.getCmid();
			}
			/**
			 * <code>int64 cmid = 2;</code>
			 */
			public Builder setCmid(long value) {
				copyOnWrite();
				instance.setCmid(value);
				return this;
			}
			/**
			 * <code>int64 cmid = 2;</code>
			 */
			public Builder clearCmid() {
				copyOnWrite();
				instance.clearCmid();
				return this;
			}
		}
		/**
		 * Dispatch for MsgReq's two scalar fields.
		 */
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new MsgReq();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// No lists or nested messages, so there is nothing to freeze.
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					MsgReq other = (MsgReq) arg1;
					// A merge takes other's uid and cmid only where they are non-zero.
					uid_ = visitor.visitInt(
							uid_ != 0, uid_,
							other.uid_ != 0, other.uid_);
					cmid_ = visitor.visitLong(
							cmid_ != 0L, cmid_,
							other.cmid_ != 0L, other.cmid_);
					if (visitor ==
							MergeFromVisitor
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
							// Reads tags until the end of input; tags 8 and 16 are stored and
							// anything else is skipped.
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								case 8: {

									uid_ = input.readInt32();
									break;
								}
								case 16: {

									// Tag 16 is cmid as a 64-bit varint.
									cmid_ = input.readInt64();
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// Attaches the partly parsed MsgReq to the wrapped exception.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							throw new RuntimeException(
									new InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// falls through once parsing is done
				}
				case GET_DEFAULT_INSTANCE: {
					// Reached after parsing by fall-through.
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Needs to synchronize on the class so that proto doesn't tried to construct multiple parsers simultaneously
					if (PARSER == null) {
						// One-time parser creation guarded by the class lock.
						synchronized (MsgReq.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser<MsgReq>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}


		private static final MsgReq DEFAULT_INSTANCE;
		static {
			// Default MsgReq built and frozen at class load.
			MsgReq defaultInstance = new MsgReq();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static MsgReq getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<MsgReq> PARSER;

		public static Parser<MsgReq> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
	/**
	 * Read view of MsgReq's uid and cmid.
	 */
	public interface MsgReqOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * <code>int32 uid = 1;</code>
		 */
		int getUid();

		/**
		 * <code>int64 cmid = 2;</code>
		 */
		long getCmid();
	}
	/**
	 * Record of eighteen fields mixing int32, int64, string and bool values, used as the element
	 * type of MsgRes. Field numbers run from 1 to 18 in declaration order, and fields 16 to 18
	 * need two-byte tags.
	 */
	public static final class MsgInfo extends
			GeneratedMessageLite<
					MsgInfo, MsgInfo.Builder> implements
			MsgInfoOrBuilder {
		/**
		 * Sets the four string fields to the empty string. They have no initializers, so without
		 * these assignments they would be null and isEmpty in writeTo would throw.
		 */
		private MsgInfo() {
			content_ = "";
			momentText_ = "";
			momentFid_ = "";
			momentFileName_ = "";
		}
		/**
		 * cmid is field 1 with tag 8.
		 */
		public static final int CMID_FIELD_NUMBER = 1;
		private long cmid_;
		/**
		 * <code>int64 cmid = 1;</code>
		 */
		public long getCmid() {
			return cmid_;
		}
		/**
		 * <code>int64 cmid = 1;</code>
		 */
		private void setCmid(long value) {

			cmid_ = value;
		}
		/**
		 * <code>int64 cmid = 1;</code>
		 */
		private void clearCmid() {

			cmid_ = 0L;
		}

		public static final int UID_FIELD_NUMBER = 2;
		/**
		 * uid is an int32 in field 2, with tag 16.
		 */
		private int uid_;
		/**
		 * <code>int32 uid = 2;</code>
		 */
		public int getUid() {
			return uid_;
		}
		/**
		 * <code>int32 uid = 2;</code>
		 */
		private void setUid(int value) {

			uid_ = value;
		}
		/**
		 * <code>int32 uid = 2;</code>
		 */
		private void clearUid() {

			uid_ = 0;
		}

		public static final int TYPE_FIELD_NUMBER = 3;
		/**
		 * type is an int32 in field 3, with tag 24.
		 */
		private int type_;
		/**
		 * <code>int32 type = 3;</code>
		 */
		public int getType() {
			return type_;
		}
		/**
		 * <code>int32 type = 3;</code>
		 */
		private void setType(int value) {

			type_ = value;
		}
		/**
		 * <code>int32 type = 3;</code>
		 */
		private void clearType() {

			type_ = 0;
		}

		public static final int COMMENTUID_FIELD_NUMBER = 4;
		/**
		 * commentUid is an int32 in field 4, with tag 32.
		 */
		private int commentUid_;
		/**
		 * <code>int32 commentUid = 4;</code>
		 */
		public int getCommentUid() {
			return commentUid_;
		}
		/**
		 * <code>int32 commentUid = 4;</code>
		 */
		private void setCommentUid(int value) {

			commentUid_ = value;
		}
		/**
		 * <code>int32 commentUid = 4;</code>
		 */
		private void clearCommentUid() {

			commentUid_ = 0;
		}

		public static final int TOUID_FIELD_NUMBER = 5;
		/**
		 * toUid is an int32 in field 5, with tag 40.
		 */
		private int toUid_;
		/**
		 * <code>int32 toUid = 5;</code>
		 */
		public int getToUid() {
			return toUid_;
		}
		/**
		 * <code>int32 toUid = 5;</code>
		 */
		private void setToUid(int value) {

			toUid_ = value;
		}
		/**
		 * <code>int32 toUid = 5;</code>
		 */
		private void clearToUid() {

			toUid_ = 0;
		}

		public static final int CID_FIELD_NUMBER = 6;
		/**
		 * cid is an int64 in field 6, with tag 48.
		 */
		private long cid_;
		/**
		 * <code>int64 cid = 6;</code>
		 */
		public long getCid() {
			return cid_;
		}
		/**
		 * <code>int64 cid = 6;</code>
		 */
		private void setCid(long value) {

			cid_ = value;
		}
		/**
		 * <code>int64 cid = 6;</code>
		 */
		private void clearCid() {

			cid_ = 0L;
		}

		public static final int MID_FIELD_NUMBER = 7;
		/**
		 * mid is an int64 in field 7, with tag 56.
		 */
		private long mid_;
		/**
		 * <code>int64 mid = 7;</code>
		 */
		public long getMid() {
			return mid_;
		}
		/**
		 * <code>int64 mid = 7;</code>
		 */
		private void setMid(long value) {

			mid_ = value;
		}
		/**
		 * <code>int64 mid = 7;</code>
		 */
		private void clearMid() {

			mid_ = 0L;
		}

		public static final int TEXTTYPE_FIELD_NUMBER = 8;
		/**
		 * textType is an int32 in field 8, with tag 64.
		 */
		private int textType_;
		/**
		 * <code>int32 textType = 8;</code>
		 */
		public int getTextType() {
			return textType_;
		}
		/**
		 * <code>int32 textType = 8;</code>
		 */
		private void setTextType(int value) {

			textType_ = value;
		}
		/**
		 * <code>int32 textType = 8;</code>
		 */
		private void clearTextType() {

			textType_ = 0;
		}

		public static final int CONTENT_FIELD_NUMBER = 9;
		/**
		 * content is field 9, a string whose tag is (9 << 3) | 2 = 74.
		 */
		private String content_;
		/**
		 * <code>string content = 9;</code>
		 */
		public String getContent() {
			return content_;
		}
		/**
		 * <code>string content = 9;</code>
		 */
		public ByteString
		getContentBytes() {
			return ByteString.copyFromUtf8(content_);
		}
		/**
		 * <code>string content = 9;</code>
		 */
		private void setContent(
				String value) {
			// Null is rejected so the isEmpty checks in writeTo and getSerializedSize never see a
			// null content.
			if (value == null) {
				throw new NullPointerException();
			}

			content_ = value;
		}
		/**
		 * <code>string content = 9;</code>
		 */
		private void clearContent() {

			// Restores the default instance's content, the same value the constructor assigns.
			content_ = getDefaultInstance().getContent();
		}
		/**
		 * <code>string content = 9;</code>
		 */
		private void setContentBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Invalid UTF-8 throws before content_ is assigned, so the old value is kept.
			checkByteStringIsUtf8(value);

			content_ = value.toStringUtf8();
		}

		public static final int POSTTIME_FIELD_NUMBER = 10;
		/**
		 * postTime is field 10, with tag 80; it is stored as a plain int64, with no unit or epoch
		 * applied in this class.
		 */
		private long postTime_;
		/**
		 * <code>int64 postTime = 10;</code>
		 */
		public long getPostTime() {
			return postTime_;
		}
		/**
		 * <code>int64 postTime = 10;</code>
		 */
		private void setPostTime(long value) {

			postTime_ = value;
		}
		/**
		 * <code>int64 postTime = 10;</code>
		 */
		private void clearPostTime() {

			postTime_ = 0L;
		}

		public static final int UPDATETIME_FIELD_NUMBER = 11;
		/**
		 * updateTime is field 11, with tag 88; like postTime, 0 counts as unset.
		 */
		private long updateTime_;
		/**
		 * <code>int64 updateTime = 11;</code>
		 */
		public long getUpdateTime() {
			return updateTime_;
		}
		/**
		 * <code>int64 updateTime = 11;</code>
		 */
		private void setUpdateTime(long value) {

			updateTime_ = value;
		}
		/**
		 * <code>int64 updateTime = 11;</code>
		 */
		private void clearUpdateTime() {

			updateTime_ = 0L;
		}

		public static final int MOMENTTEXT_FIELD_NUMBER = 12;
		/**
		 * momentText is field 12, a string with tag 98.
		 */
		private String momentText_;
		/**
		 * <code>string momentText = 12;</code>
		 */
		public String getMomentText() {
			return momentText_;
		}
		/**
		 * <code>string momentText = 12;</code>
		 */
		public ByteString
		getMomentTextBytes() {
			return ByteString.copyFromUtf8(momentText_);
		}
		/**
		 * <code>string momentText = 12;</code>
		 */
		private void setMomentText(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			momentText_ = value;
		}
		/**
		 * <code>string momentText = 12;</code>
		 */
		private void clearMomentText() {

			momentText_ = getDefaultInstance().getMomentText();
		}
		/**
		 * <code>string momentText = 12;</code>
		 */
		private void setMomentTextBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			momentText_ = value.toStringUtf8();
		}

		public static final int MOMENTFID_FIELD_NUMBER = 13;
		/**
		 * momentFid is field 13, a string with tag 106.
		 */
		private String momentFid_;
		/**
		 * <code>string momentFid = 13;</code>
		 */
		public String getMomentFid() {
			return momentFid_;
		}
		/**
		 * <code>string momentFid = 13;</code>
		 */
		public ByteString
		getMomentFidBytes() {
			return ByteString.copyFromUtf8(momentFid_);
		}
		/**
		 * <code>string momentFid = 13;</code>
		 */
		private void setMomentFid(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			momentFid_ = value;
		}
		/**
		 * <code>string momentFid = 13;</code>
		 */
		private void clearMomentFid() {

			momentFid_ = getDefaultInstance().getMomentFid();
		}
		/**
		 * <code>string momentFid = 13;</code>
		 */
		private void setMomentFidBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			momentFid_ = value.toStringUtf8();
		}

		public static final int MOMENTFILENAME_FIELD_NUMBER = 14;
		/**
		 * momentFileName is field 14, a string with tag 114.
		 */
		private String momentFileName_;
		/**
		 * <code>string momentFileName = 14;</code>
		 */
		public String getMomentFileName() {
			return momentFileName_;
		}
		/**
		 * <code>string momentFileName = 14;</code>
		 */
		public ByteString
		getMomentFileNameBytes() {
			return ByteString.copyFromUtf8(momentFileName_);
		}
		/**
		 * <code>string momentFileName = 14;</code>
		 */
		private void setMomentFileName(
				String value) {
			if (value == null) {
				throw new NullPointerException();
			}

			momentFileName_ = value;
		}
		/**
		 * <code>string momentFileName = 14;</code>
		 */
		private void clearMomentFileName() {

			momentFileName_ = getDefaultInstance().getMomentFileName();
		}
		/**
		 * <code>string momentFileName = 14;</code>
		 */
		private void setMomentFileNameBytes(
				ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}
			checkByteStringIsUtf8(value);

			momentFileName_ = value.toStringUtf8();
		}

		public static final int COMMENTTYPE_FIELD_NUMBER = 15;
		/**
		 * commentType is field 15 with tag 120, the highest tag in this message that still fits in
		 * one byte.
		 */
		private int commentType_;
		/**
		 * <code>int32 commentType = 15;</code>
		 */
		public int getCommentType() {
			return commentType_;
		}
		/**
		 * <code>int32 commentType = 15;</code>
		 */
		private void setCommentType(int value) {

			commentType_ = value;
		}
		/**
		 * <code>int32 commentType = 15;</code>
		 */
		private void clearCommentType() {

			commentType_ = 0;
		}

		public static final int COMMENTOPERATION_FIELD_NUMBER = 16;
		/**
		 * commentOperation is field 16; its tag 128 needs a two-byte varint.
		 */
		private int commentOperation_;
		/**
		 * <code>int32 commentOperation = 16;</code>
		 */
		public int getCommentOperation() {
			return commentOperation_;
		}
		/**
		 * <code>int32 commentOperation = 16;</code>
		 */
		private void setCommentOperation(int value) {

			commentOperation_ = value;
		}
		/**
		 * <code>int32 commentOperation = 16;</code>
		 */
		private void clearCommentOperation() {

			commentOperation_ = 0;
		}

		public static final int ISDELETED_FIELD_NUMBER = 17;
		/**
		 * isDeleted is field 17, with tag 136.
		 */
		private boolean isDeleted_;
		/**
		 * <code>bool isDeleted = 17;</code>
		 */
		public boolean getIsDeleted() {
			return isDeleted_;
		}
		/**
		 * <code>bool isDeleted = 17;</code>
		 */
		private void setIsDeleted(boolean value) {

			isDeleted_ = value;
		}
		/**
		 * <code>bool isDeleted = 17;</code>
		 */
		private void clearIsDeleted() {

			// false is the default, so clearing makes isDeleted vanish from the output.
			isDeleted_ = false;
		}

		public static final int ISPULL_FIELD_NUMBER = 18;
		/**
		 * isPull is field 18, with tag 144.
		 */
		private boolean isPull_;
		/**
		 * <code>bool isPull = 18;</code>
		 */
		public boolean getIsPull() {
			return isPull_;
		}
		/**
		 * <code>bool isPull = 18;</code>
		 */
		private void setIsPull(boolean value) {

			isPull_ = value;
		}
		/**
		 * <code>bool isPull = 18;</code>
		 */
		private void clearIsPull() {

			isPull_ = false;
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Writes the eighteen fields in field-number order, each only when it differs from its
			// default.
			if (cmid_ != 0L) {
				output.writeInt64(1, cmid_);
			}
			if (uid_ != 0) {
				output.writeInt32(2, uid_);
			}
			if (type_ != 0) {
				output.writeInt32(3, type_);
			}
			if (commentUid_ != 0) {
				output.writeInt32(4, commentUid_);
			}
			if (toUid_ != 0) {
				output.writeInt32(5, toUid_);
			}
			if (cid_ != 0L) {
				output.writeInt64(6, cid_);
			}
			if (mid_ != 0L) {
				output.writeInt64(7, mid_);
			}
			if (textType_ != 0) {
				output.writeInt32(8, textType_);
			}
			// content goes out only when non-empty, through getContent, as tag 74, a length and
			// the UTF-8 bytes.
			if (!content_.isEmpty()) {
				output.writeString(9, getContent());
			}
			if (postTime_ != 0L) {
				output.writeInt64(10, postTime_);
			}
			if (updateTime_ != 0L) {
				output.writeInt64(11, updateTime_);
			}
			if (!momentText_.isEmpty()) {
				output.writeString(12, getMomentText());
			}
			if (!momentFid_.isEmpty()) {
				output.writeString(13, getMomentFid());
			}
			if (!momentFileName_.isEmpty()) {
				output.writeString(14, getMomentFileName());
			}
			if (commentType_ != 0) {
				output.writeInt32(15, commentType_);
			}
			// Fields numbered 16 and up are written with a two-byte tag, so commentOperation 1
			// becomes the bytes 128 1 1.
			if (commentOperation_ != 0) {
				output.writeInt32(16, commentOperation_);
			}
			// Only true is written. A bool is sent as varint 1, so isDeleted true with its
			// two-byte tag costs 3 bytes.
			if (isDeleted_ != false) {
				output.writeBool(17, isDeleted_);
			}
			if (isPull_ != false) {
				output.writeBool(18, isPull_);
			}
		}

		public int getSerializedSize() {
			// Returns the cached total when it is not -1.
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (cmid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(1, cmid_);
			}
			if (uid_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(2, uid_);
			}
			if (type_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(3, type_);
			}
			if (commentUid_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(4, commentUid_);
			}
			if (toUid_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(5, toUid_);
			}
			if (cid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(6, cid_);
			}
			if (mid_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(7, mid_);
			}
			if (textType_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(8, textType_);
			}
			if (!content_.isEmpty()) {
				// Content of 3 ASCII characters costs 1 tag byte + 1 length byte + 3 = 5 bytes;
				// 200 bytes of content needs a 2-byte length, for 1 + 2 + 200 = 203.
				size += CodedOutputStream
						.computeStringSize(9, getContent());
			}
			if (postTime_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(10, postTime_);
			}
			if (updateTime_ != 0L) {
				size += CodedOutputStream
						.computeInt64Size(11, updateTime_);
			}
			if (!momentText_.isEmpty()) {
				size += CodedOutputStream
						.computeStringSize(12, getMomentText());
			}
			if (!momentFid_.isEmpty()) {
				size += CodedOutputStream
						.computeStringSize(13, getMomentFid());
			}
			if (!momentFileName_.isEmpty()) {
				size += CodedOutputStream
						.computeStringSize(14, getMomentFileName());
			}
			if (commentType_ != 0) {
				size += CodedOutputStream
						.computeInt32Size(15, commentType_);
			}
			if (commentOperation_ != 0) {
				// computeInt32Size includes the 2-byte tag for field 16, so a value of 1 costs 3
				// bytes.
				size += CodedOutputStream
						.computeInt32Size(16, commentOperation_);
			}
			if (isDeleted_ != false) {
				// computeBoolSize(17, true) is 2 tag bytes plus 1 value byte, or 3.
				size += CodedOutputStream
						.computeBoolSize(17, isDeleted_);
			}
			if (isPull_ != false) {
				size += CodedOutputStream
						.computeBoolSize(18, isPull_);
			}
			// Caches the sum of every present field.
			memoizedSerializedSize = size;
			return size;
		}

		public static MsgInfo parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Parses a whole ByteString as one MsgInfo.
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static MsgInfo parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static MsgInfo parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static MsgInfo parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static MsgInfo parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static MsgInfo parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static MsgInfo parseDelimitedFrom(InputStream input)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static MsgInfo parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static MsgInfo parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static MsgInfo parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Builder over a MsgInfo whose strings are empty and whose numbers and flags are zero
			// or false.
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(MsgInfo prototype) {
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<
						MsgInfo, Builder> implements
				MsgInfoOrBuilder {
			// Construct using Comment.MsgInfo.newBuilder()
			private Builder() {
				// Ties the builder to the MsgInfo type.
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>int64 cmid = 1;</code>
			 */
			public long getCmid() {
				return instance.getCmid();
			}
			/**
			 * <code>int64 cmid = 1;</code>
			 */
			public Builder setCmid(long value) {
				// Copies before setting cmid, then returns this for chaining.
				copyOnWrite();
				instance.setCmid(value);
				return this;
			}
			/**
			 * <code>int64 cmid = 1;</code>
			 */
			public Builder clearCmid() {
				copyOnWrite();
				instance.clearCmid();
				return this;
			}

			/**
			 * <code>int32 uid = 2;</code>
			 */
			public int getUid() {
				return instance.getUid();
			}
			/**
			 * <code>int32 uid = 2;</code>
			 */
			public Builder setUid(int value) {
				copyOnWrite();
				instance.setUid(value);
				return this;
			}
			/**
			 * <code>int32 uid = 2;</code>
			 */
			public Builder clearUid() {
				copyOnWrite();
				instance.clearUid();
				return this;
			}

			/**
			 * <code>int32 type = 3;</code>
			 */
			public int getType() {
				return instance.getType();
			}
			/**
			 * <code>int32 type = 3;</code>
			 */
			public Builder setType(int value) {
				copyOnWrite();
				instance.setType(value);
				return this;
			}
			/**
			 * <code>int32 type = 3;</code>
			 */
			public Builder clearType() {
				copyOnWrite();
				instance.clearType();
				return this;
			}

			/**
			 * <code>int32 commentUid = 4;</code>
			 */
			public int getCommentUid() {
				return instance.getCommentUid();
			}
			/**
			 * <code>int32 commentUid = 4;</code>
			 */
			public Builder setCommentUid(int value) {
				copyOnWrite();
				instance.setCommentUid(value);
				return this;
			}
			/**
			 * <code>int32 commentUid = 4;</code>
			 */
			public Builder clearCommentUid() {
				copyOnWrite();
				instance.clearCommentUid();
				return this;
			}

			/**
			 * <code>int32 toUid = 5;</code>
			 */
			public int getToUid() {
				return instance.getToUid();
			}
			/**
			 * <code>int32 toUid = 5;</code>
			 */
			public Builder setToUid(int value) {
				copyOnWrite();
				instance.setToUid(value);
				return this;
			}
			/**
			 * <code>int32 toUid = 5;</code>
			 */
			public Builder clearToUid() {
				copyOnWrite();
				instance.clearToUid();
				return this;
			}

			/**
			 * <code>int64 cid = 6;</code>
			 */
			public long getCid() {
				return instance.getCid();
			}
			/**
			 * <code>int64 cid = 6;</code>
			 */
			public Builder setCid(long value) {
				copyOnWrite();
				instance.setCid(value);
				return this;
			}
			/**
			 * <code>int64 cid = 6;</code>
			 */
			public Builder clearCid() {
				copyOnWrite();
				instance.clearCid();
				return this;
			}

			/**
			 * <code>int64 mid = 7;</code>
			 */
			public long getMid() {
				return instance.getMid();
			}
			/**
			 * <code>int64 mid = 7;</code>
			 */
			public Builder setMid(long value) {
				copyOnWrite();
				instance.setMid(value);
				return this;
			}
			/**
			 * <code>int64 mid = 7;</code>
			 */
			public Builder clearMid() {
				copyOnWrite();
				instance.clearMid();
				return this;
			}

			/**
			 * <code>int32 textType = 8;</code>
			 */
			public int getTextType() {
				return instance.getTextType();
			}
			/**
			 * <code>int32 textType = 8;</code>
			 */
			public Builder setTextType(int value) {
				copyOnWrite();
				instance.setTextType(value);
				return this;
			}
			/**
			 * <code>int32 textType = 8;</code>
			 */
			public Builder clearTextType() {
				copyOnWrite();
				instance.clearTextType();
				return this;
			}

			/**
			 * <code>string content = 9;</code>
			 */
			public String getContent() {
				return instance.getContent();
			}
			/**
			 * <code>string content = 9;</code>
			 */
			public ByteString
			getContentBytes() {
				return instance.getContentBytes();
			}
			/**
			 * <code>string content = 9;</code>
			 */
			public Builder setContent(
					String value) {
				copyOnWrite();
				instance.setContent(value);
				return this;
			}
			/**
			 * <code>string content = 9;</code>
			 */
			public Builder clearContent() {
				copyOnWrite();
				instance.clearContent();
				return this;
			}
			/**
			 * <code>string content = 9;</code>
			 */
			public Builder setContentBytes(
					ByteString value) {
				copyOnWrite();
				instance.setContentBytes(value);
				return this;
			}

			/**
			 * <code>int64 postTime = 10;</code>
			 */
			public long getPostTime() {
				return instance.getPostTime();
			}
			/**
			 * <code>int64 postTime = 10;</code>
			 */
			public Builder setPostTime(long value) {
				copyOnWrite();
				instance.setPostTime(value);
				return this;
			}
			/**
			 * <code>int64 postTime = 10;</code>
			 */
			public Builder clearPostTime() {
				copyOnWrite();
				instance.clearPostTime();
				return this;
			}

			/**
			 * <code>int64 updateTime = 11;</code>
			 */
			public long getUpdateTime() {
				return instance.getUpdateTime();
			}
			/**
			 * <code>int64 updateTime = 11;</code>
			 */
			public Builder setUpdateTime(long value) {
				copyOnWrite();
				instance.setUpdateTime(value);
				return this;
			}
			/**
			 * <code>int64 updateTime = 11;</code>
			 */
			public Builder clearUpdateTime() {
				copyOnWrite();
				instance.clearUpdateTime();
				return this;
			}

			/**
			 * <code>string momentText = 12;</code>
			 */
			public String getMomentText() {
				return instance.getMomentText();
			}
			/**
			 * <code>string momentText = 12;</code>
			 */
			public ByteString
			getMomentTextBytes() {
				return instance.getMomentTextBytes();
			}
			/**
			 * <code>string momentText = 12;</code>
			 */
			public Builder setMomentText(
					String value) {
				copyOnWrite();
				instance.setMomentText(value);
				return this;
			}
			/**
			 * <code>string momentText = 12;</code>
			 */
			public Builder clearMomentText() {
				copyOnWrite();
				instance.clearMomentText();
				return this;
			}
			/**
			 * <code>string momentText = 12;</code>
			 */
			public Builder setMomentTextBytes(
					ByteString value) {
				copyOnWrite();
				instance.setMomentTextBytes(value);
				return this;
			}

			/**
			 * <code>string momentFid = 13;</code>
			 */
			public String getMomentFid() {
				return instance.getMomentFid();
			}
			/**
			 * <code>string momentFid = 13;</code>
			 */
			public ByteString
			getMomentFidBytes() {
				return instance.getMomentFidBytes();
			}
			/**
			 * <code>string momentFid = 13;</code>
			 */
			public Builder setMomentFid(
					String value) {
				copyOnWrite();
				instance.setMomentFid(value);
				return this;
			}
			/**
			 * <code>string momentFid = 13;</code>
			 */
			public Builder clearMomentFid() {
				copyOnWrite();
				instance.clearMomentFid();
				return this;
			}
			/**
			 * <code>string momentFid = 13;</code>
			 */
			public Builder setMomentFidBytes(
					ByteString value) {
				copyOnWrite();
				instance.setMomentFidBytes(value);
				return this;
			}

			/**
			 * <code>string momentFileName = 14;</code>
			 */
			public String getMomentFileName() {
				return instance.getMomentFileName();
			}
			/**
			 * <code>string momentFileName = 14;</code>
			 */
			public ByteString
			getMomentFileNameBytes() {
				return instance.getMomentFileNameBytes();
			}
			/**
			 * <code>string momentFileName = 14;</code>
			 */
			public Builder setMomentFileName(
					String value) {
				copyOnWrite();
				instance.setMomentFileName(value);
				return this;
			}
			/**
			 * <code>string momentFileName = 14;</code>
			 */
			public Builder clearMomentFileName() {
				copyOnWrite();
				instance.clearMomentFileName();
				return this;
			}
			/**
			 * <code>string momentFileName = 14;</code>
			 */
			public Builder setMomentFileNameBytes(
					ByteString value) {
				copyOnWrite();
				instance.setMomentFileNameBytes(value);
				return this;
			}

			/**
			 * <code>int32 commentType = 15;</code>
			 */
			public int getCommentType() {
				return instance.getCommentType();
			}
			/**
			 * <code>int32 commentType = 15;</code>
			 */
			public Builder setCommentType(int value) {
				copyOnWrite();
				instance.setCommentType(value);
				return this;
			}
			/**
			 * <code>int32 commentType = 15;</code>
			 */
			public Builder clearCommentType() {
				copyOnWrite();
				instance.clearCommentType();
				return this;
			}

			/**
			 * <code>int32 commentOperation = 16;</code>
			 */
			public int getCommentOperation() {
				return instance.getCommentOperation();
			}
			/**
			 * <code>int32 commentOperation = 16;</code>
			 */
			public Builder setCommentOperation(int value) {
				copyOnWrite();
				instance.setCommentOperation(value);
				return this;
			}
			/**
			 * <code>int32 commentOperation = 16;</code>
			 */
			public Builder clearCommentOperation() {
				copyOnWrite();
				instance.clearCommentOperation();
				return this;
			}

			/**
			 * <code>bool isDeleted = 17;</code>
			 */
			public boolean getIsDeleted() {
				return instance.getIsDeleted();
			}
			/**
			 * <code>bool isDeleted = 17;</code>
			 */
			public Builder setIsDeleted(boolean value) {
				// Setting false behaves like clearIsDeleted on the wire, since false is never
				// written.
				copyOnWrite();
				instance.setIsDeleted(value);
				return this;
			}
			/**
			 * <code>bool isDeleted = 17;</code>
			 */
			public Builder clearIsDeleted() {
				copyOnWrite();
				instance.clearIsDeleted();
				return this;
			}

			/**
			 * <code>bool isPull = 18;</code>
			 */
			public boolean getIsPull() {
				return instance.getIsPull();
			}
			/**
			 * <code>bool isPull = 18;</code>
			 */
			public Builder setIsPull(boolean value) {
				copyOnWrite();
				instance.setIsPull(value);
				return this;
			}
			/**
			 * <code>bool isPull = 18;</code>
			 */
			public Builder clearIsPull() {
				copyOnWrite();
				instance.clearIsPull();
				return this;
			}
		}
		/**
		 * Dispatch for MsgInfo; the cases match the other scalar-only messages, with eighteen
		 * fields.
		 */
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new MsgInfo();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// All fields are primitives or Strings, so nothing needs freezing.
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					MsgInfo other = (MsgInfo) arg1;
					// Merge rule per field: other's value replaces this one only when non-default.
					// For example, content "a" merged with other content "" stays "a", and cmid 0
					// merged with other cmid 8 becomes 8.
					cmid_ = visitor.visitLong(
							cmid_ != 0L, cmid_,
							other.cmid_ != 0L, other.cmid_);
					uid_ = visitor.visitInt(
							uid_ != 0, uid_,
							other.uid_ != 0, other.uid_);
					type_ = visitor.visitInt(
							type_ != 0, type_,
							other.type_ != 0, other.type_);
					commentUid_ = visitor.visitInt(
							commentUid_ != 0, commentUid_,
							other.commentUid_ != 0, other.commentUid_);
					toUid_ = visitor.visitInt(
							toUid_ != 0, toUid_,
							other.toUid_ != 0, other.toUid_);
					cid_ = visitor.visitLong(
							cid_ != 0L, cid_,
							other.cid_ != 0L, other.cid_);
					mid_ = visitor.visitLong(
							mid_ != 0L, mid_,
							other.mid_ != 0L, other.mid_);
					textType_ = visitor.visitInt(
							textType_ != 0, textType_,
							other.textType_ != 0, other.textType_);
					content_ = visitor.visitString(
							!content_.isEmpty(), content_,
							!other.content_.isEmpty(), other.content_);
					postTime_ = visitor.visitLong(
							postTime_ != 0L, postTime_,
							other.postTime_ != 0L, other.postTime_);
					updateTime_ = visitor.visitLong(
							updateTime_ != 0L, updateTime_,
							other.updateTime_ != 0L, other.updateTime_);
					momentText_ = visitor.visitString(
							!momentText_.isEmpty(), momentText_,
							!other.momentText_.isEmpty(), other.momentText_);
					momentFid_ = visitor.visitString(
							!momentFid_.isEmpty(), momentFid_,
							!other.momentFid_.isEmpty(), other.momentFid_);
					momentFileName_ = visitor.visitString(
							!momentFileName_.isEmpty(), momentFileName_,
							!other.momentFileName_.isEmpty(), other.momentFileName_);
					commentType_ = visitor.visitInt(
							commentType_ != 0, commentType_,
							other.commentType_ != 0, other.commentType_);
					commentOperation_ = visitor.visitInt(
							commentOperation_ != 0, commentOperation_,
							other.commentOperation_ != 0, other.commentOperation_);
					// For booleans a merge can set true but never reset to false, because other's
					// false counts as absent.
					isDeleted_ = visitor.visitBoolean(
							isDeleted_ != false, isDeleted_,
							other.isDeleted_ != false, other.isDeleted_);
					isPull_ = visitor.visitBoolean(
							isPull_ != false, isPull_,
							other.isPull_ != false, other.isPull_);
					if (visitor ==
							MergeFromVisitor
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
							// Reads tags until the end of input, dispatching on each field's tag.
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								default: {
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								case 8: {

									cmid_ = input.readInt64();
									break;
								}
								case 16: {

									uid_ = input.readInt32();
									break;
								}
								case 24: {

									type_ = input.readInt32();
									break;
								}
								case 32: {

									commentUid_ = input.readInt32();
									break;
								}
								case 40: {

									toUid_ = input.readInt32();
									break;
								}
								case 48: {

									cid_ = input.readInt64();
									break;
								}
								case 56: {

									mid_ = input.readInt64();
									break;
								}
								case 64: {

									textType_ = input.readInt32();
									break;
								}
								// Tag 74 is (9 << 3) | 2, the content string, checked as UTF-8
								// while it is read.
								case 74: {
									String s = input.readStringRequireUtf8();

									content_ = s;
									break;
								}
								case 80: {

									postTime_ = input.readInt64();
									break;
								}
								case 88: {

									updateTime_ = input.readInt64();
									break;
								}
								case 98: {
									String s = input.readStringRequireUtf8();

									momentText_ = s;
									break;
								}
								case 106: {
									String s = input.readStringRequireUtf8();

									momentFid_ = s;
									break;
								}
								case 114: {
									String s = input.readStringRequireUtf8();

									momentFileName_ = s;
									break;
								}
								// Tag 120 is the last one-byte tag here. The cases below use tags
								// 128, 136 and 144, whose varint encodings take two bytes, but
								// readTag returns them as plain ints.
								case 120: {

									commentType_ = input.readInt32();
									break;
								}
								case 128: {

									commentOperation_ = input.readInt32();
									break;
								}
								case 136: {

									// readBool treats any non-zero varint as true.
									isDeleted_ = input.readBool();
									break;
								}
								case 144: {

									isPull_ = input.readBool();
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// Wraps the parse error with the partly filled MsgInfo attached.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							throw new RuntimeException(
									new InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// falls through once parsing is done
				}
				case GET_DEFAULT_INSTANCE: {
					// Reached after the parse loop by fall-through.
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Needs to synchronize on the class so that proto doesn't tried to construct multiple parsers simultaneously
					if (PARSER == null) {
						// Creates the shared MsgInfo parser once; MsgRes uses it through
						// MsgInfo.parser() for each list element.
						synchronized (MsgInfo.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser<MsgInfo>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}


		private static final MsgInfo DEFAULT_INSTANCE;
		static {
			// Default MsgInfo built through the constructor, so its strings are empty rather than
			// null, then frozen.
			MsgInfo defaultInstance = new MsgInfo();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static MsgInfo getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<MsgInfo> PARSER;

		public static Parser<MsgInfo> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
	/**
	 * Read view of all eighteen MsgInfo fields; MsgRes hands out elements through this type in
	 * getMsgInfoListOrBuilder.
	 */
	public interface MsgInfoOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * <code>int64 cmid = 1;</code>
		 */
		long getCmid();

		/**
		 * <code>int32 uid = 2;</code>
		 */
		int getUid();

		/**
		 * <code>int32 type = 3;</code>
		 */
		int getType();

		/**
		 * <code>int32 commentUid = 4;</code>
		 */
		int getCommentUid();

		/**
		 * <code>int32 toUid = 5;</code>
		 */
		int getToUid();

		/**
		 * <code>int64 cid = 6;</code>
		 */
		long getCid();

		/**
		 * <code>int64 mid = 7;</code>
		 */
		long getMid();

		/**
		 * <code>int32 textType = 8;</code>
		 */
		int getTextType();

		/**
		 * <code>string content = 9;</code>
		 */
		String getContent();
		/**
		 * <code>string content = 9;</code>
		 */
		ByteString
		getContentBytes();

		/**
		 * <code>int64 postTime = 10;</code>
		 */
		long getPostTime();

		/**
		 * <code>int64 updateTime = 11;</code>
		 */
		long getUpdateTime();

		/**
		 * <code>string momentText = 12;</code>
		 */
		String getMomentText();
		/**
		 * <code>string momentText = 12;</code>
		 */
		ByteString
		getMomentTextBytes();

		/**
		 * <code>string momentFid = 13;</code>
		 */
		String getMomentFid();
		/**
		 * <code>string momentFid = 13;</code>
		 */
		ByteString
		getMomentFidBytes();

		/**
		 * <code>string momentFileName = 14;</code>
		 */
		String getMomentFileName();
		/**
		 * <code>string momentFileName = 14;</code>
		 */
		ByteString
		getMomentFileNameBytes();

		/**
		 * <code>int32 commentType = 15;</code>
		 */
		int getCommentType();

		/**
		 * <code>int32 commentOperation = 16;</code>
		 */
		int getCommentOperation();

		/**
		 * <code>bool isDeleted = 17;</code>
		 */
		boolean getIsDeleted();

		/**
		 * <code>bool isPull = 18;</code>
		 */
		boolean getIsPull();
	}
	/**
	 * Response wrapping a repeated list of MsgInfo under field 1; each element is sent as its own
	 * length-delimited embedded message.
	 */
	public static final class MsgRes extends
			GeneratedMessageLite<
					MsgRes, MsgRes.Builder> implements
			MsgResOrBuilder {
		private MsgRes() {
		}
		public static final int MSGINFOLIST_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list; any change copies it first through
		 * ensureMsgInfoListIsMutable.
		 */
		private Internal.ProtobufList<MsgInfo> msgInfoList_ = emptyProtobufList();
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		public List<MsgInfo> getMsgInfoListList() {
			// Returns the list itself, not a copy.
			return msgInfoList_;
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		public List<? extends MsgInfoOrBuilder>
		getMsgInfoListOrBuilderList() {
			// Returns the same list object typed as the read-only view; no copy is made.
			return msgInfoList_;
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		public int getMsgInfoListCount() {
			return msgInfoList_.size();
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		public MsgInfo getMsgInfoList(int index) {
			// get throws IndexOutOfBoundsException for an index outside 0 to count - 1.
			return msgInfoList_.get(index);
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		public MsgInfoOrBuilder getMsgInfoListOrBuilder(
				int index) {
			return msgInfoList_.get(index);
		}
		/**
		 * Copies the list only when the current one is frozen, as the shared empty list and a list
		 * after MAKE_IMMUTABLE both are.
		 */
		private void ensureMsgInfoListIsMutable() {
			if (!msgInfoList_.isModifiable()) {
				msgInfoList_ =
						GeneratedMessageLite.mutableCopy(msgInfoList_);
			}
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void setMsgInfoList(
				int index, MsgInfo value) {
			// Null elements are refused before the list is copied or changed.
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMsgInfoListIsMutable();
			msgInfoList_.set(index, value);
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void setMsgInfoList(
				int index, MsgInfo.Builder builderForValue) {
			ensureMsgInfoListIsMutable();
			// The builder is built at this moment, so later changes to builderForValue do not
			// reach the list.
			msgInfoList_.set(index, builderForValue.build());
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void addMsgInfoList(MsgInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMsgInfoListIsMutable();
			msgInfoList_.add(value);
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void addMsgInfoList(
				int index, MsgInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensureMsgInfoListIsMutable();
			// Inserts at index and shifts later elements right; index may equal the size, which
			// appends.
			msgInfoList_.add(index, value);
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void addMsgInfoList(
				MsgInfo.Builder builderForValue) {
			ensureMsgInfoListIsMutable();
			msgInfoList_.add(builderForValue.build());
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void addMsgInfoList(
				int index, MsgInfo.Builder builderForValue) {
			ensureMsgInfoListIsMutable();
			msgInfoList_.add(index, builderForValue.build());
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void addAllMsgInfoList(
				Iterable<? extends MsgInfo> values) {
			ensureMsgInfoListIsMutable();
			// Appends the values in iteration order after the current elements.
			AbstractMessageLite.addAll(
					values, msgInfoList_);
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void clearMsgInfoList() {
			// Swaps in the shared empty list instead of emptying the current one in place.
			msgInfoList_ = emptyProtobufList();
		}
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		private void removeMsgInfoList(int index) {
			ensureMsgInfoListIsMutable();
			// Removes the element at index and shifts later elements left.
			msgInfoList_.remove(index);
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Writes one tag-10 record per element in list order; an empty list writes nothing.
			for (int i = 0; i < msgInfoList_.size(); i++) {
				output.writeMessage(1, msgInfoList_.get(i));
			}
		}

		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			for (int i = 0; i < msgInfoList_.size(); i++) {
				// computeMessageSize adds the tag byte, a varint of the element's size and the
				// element itself. An element of 20 bytes costs 1 + 1 + 20 = 22, and one of 200
				// bytes costs 1 + 2 + 200 = 203.
				size += CodedOutputStream
						.computeMessageSize(1, msgInfoList_.get(i));
			}
			memoizedSerializedSize = size;
			return size;
		}

		public static MsgRes parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			// Parses a whole ByteString as one MsgRes, parsing each embedded MsgInfo in turn.
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static MsgRes parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static MsgRes parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}
		public static MsgRes parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}
		public static MsgRes parseFrom(InputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static MsgRes parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static MsgRes parseDelimitedFrom(InputStream input)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}
		public static MsgRes parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}
		public static MsgRes parseFrom(
				CodedInputStream input)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}
		public static MsgRes parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Builder starting with an empty message list.
			return (Builder) DEFAULT_INSTANCE.toBuilder();
		}
		public static Builder newBuilder(MsgRes prototype) {
			return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static final class Builder extends
				GeneratedMessageLite.Builder<
						MsgRes, Builder> implements
				MsgResOrBuilder {
			// Construct using Comment.MsgRes.newBuilder()
			private Builder() {
				// Binds the builder to MsgRes through its default instance.
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public List<MsgInfo> getMsgInfoListList() {
				// Wraps the list so callers can read the builder's elements but can change them
				// only through the builder's methods.
				return Collections.unmodifiableList(
						instance.getMsgInfoListList());
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public int getMsgInfoListCount() {
				return instance.getMsgInfoListCount();
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public MsgInfo getMsgInfoList(int index) {
				return instance.getMsgInfoList(index);
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder setMsgInfoList(
					int index, MsgInfo value) {
				// Copies the held message if needed, then replaces the element at index; null is
				// rejected by the message-level setter.
				copyOnWrite();
				instance.setMsgInfoList(index, value);
				return this;
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder setMsgInfoList(
					int index, MsgInfo.Builder builderForValue) {
				copyOnWrite();
				// Builds builderForValue now and stores the result at index.
				instance.setMsgInfoList(index, builderForValue);
				return this;
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder addMsgInfoList(MsgInfo value) {
				copyOnWrite();
				instance.addMsgInfoList(value);
				return this;
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder addMsgInfoList(
					int index, MsgInfo value) {
				copyOnWrite();
				instance.addMsgInfoList(index, value);
				return this;
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder addMsgInfoList(
					MsgInfo.Builder builderForValue) {
				copyOnWrite();
				instance.addMsgInfoList(builderForValue);
				return this;
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder addMsgInfoList(
					int index, MsgInfo.Builder builderForValue) {
				copyOnWrite();
				instance.addMsgInfoList(index, builderForValue);
				return this;
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder addAllMsgInfoList(
					Iterable<? extends MsgInfo> values) {
				copyOnWrite();
				instance.addAllMsgInfoList(values);
				return this;
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder clearMsgInfoList() {
				copyOnWrite();
				instance.clearMsgInfoList();
				return this;
			}
			/**
			 * <code>repeated MsgInfo msgInfoList = 1;</code>
			 */
			public Builder removeMsgInfoList(int index) {
				// Copies first, then removes the element at index, shifting the rest left.
				copyOnWrite();
				instance.removeMsgInfoList(index);
				return this;
			}
		}
		/**
		 * Dispatch for MsgRes; its only field is a list of nested messages.
		 */
		protected final Object dynamicMethod(
				MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new MsgRes();
				}
				case IS_INITIALIZED: {
					return DEFAULT_INSTANCE;
				}
				case MAKE_IMMUTABLE: {
					// Freezes the list, so later changes must go through
					// ensureMsgInfoListIsMutable and get a copy.
					msgInfoList_.makeImmutable();
					return null;
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case VISIT: {
					Visitor visitor = (Visitor) arg0;
					MsgRes other = (MsgRes) arg1;
					// For a merge, other's elements are appended: [a, b] merged with [c] gives [a,
					// b, c], and elements are not merged with one another.
					msgInfoList_= visitor.visitList(
							msgInfoList_, other.msgInfoList_);
					if (visitor ==
							MergeFromVisitor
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
									if (!input.skipField(tag)) {
										done = true;
									}
									break;
								}
								// Tag 10 is field 1 with wire type 2. Each occurrence parses one
								// MsgInfo and appends it, so the list keeps the order in which
								// elements appear on the wire.
								case 10: {
									if (!msgInfoList_.isModifiable()) {
										msgInfoList_ =
												GeneratedMessageLite.mutableCopy(msgInfoList_);
									}
									// readMessage reads the length prefix and parses exactly that
									// many bytes with MsgInfo's parser, passing the extension
									// registry through.
									msgInfoList_.add(
											input.readMessage(MsgInfo.parser(), extensionRegistry));
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							// Wraps the error with the partly filled MsgRes, whose list holds the
							// elements read so far.
							throw new RuntimeException(e.setUnfinishedMessage(this));
						} catch (IOException e) {
							throw new RuntimeException(
									new InvalidProtocolBufferException(
											e.getMessage()).setUnfinishedMessage(this));
						}
					}
					// falls through once parsing is done
				}
				case GET_DEFAULT_INSTANCE: {
					// Reached by fall-through after the parse loop ends.
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					// Needs to synchronize on the class so that proto doesn't tried to construct multiple parsers simultaneously
					if (PARSER == null) {
						// Creates the one shared MsgRes parser under the class lock.
						synchronized (MsgRes.class) {
							if (PARSER == null) {
								PARSER = new DefaultInstanceBasedParser<MsgRes>(DEFAULT_INSTANCE);
							}
						}
					}
					return PARSER;
				}
			}
			throw new UnsupportedOperationException();
		}


		private static final MsgRes DEFAULT_INSTANCE;
		static {
			// Default MsgRes with an empty list, created and frozen at class load.
			MsgRes defaultInstance = new MsgRes();
			DEFAULT_INSTANCE = defaultInstance;
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static MsgRes getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Holds the lazily created parser; volatile so threads reading it without the lock see a
		 * complete object.
		 */
		private static volatile Parser<MsgRes> PARSER;

		public static Parser<MsgRes> parser() {
			// Returns the parser that the GET_PARSER case creates once and then reuses.
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
	/**
	 * Read view over the MsgInfo list: the whole list, one element by index, and the count.
	 */
	public interface MsgResOrBuilder extends
			MessageLiteOrBuilder {

		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		List<MsgInfo>
		getMsgInfoListList();
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		MsgInfo getMsgInfoList(int index);
		/**
		 * <code>repeated MsgInfo msgInfoList = 1;</code>
		 */
		int getMsgInfoListCount();
	}
}

package org.welnovel.tgnet;

import annotation.ApiCompat;
import java.util.ArrayList;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.TLRPC.BotCommandArgs;
import org.welnovel.tgnet.TLRPC.ChatSwitch;
import org.welnovel.tgnet.TLRPC.InputPeer2;
import org.welnovel.tgnet.TLRPC.PeerRef;
import org.welnovel.tgnet.TLRPC.TLTypeVector;
import org.welnovel.ui.GameWebView;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmDetailJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmJsonData;

// Red packet message, update, query and request types, plus a game share message type.
public class TlObjects {

	/**
	 * Game share media. Optional fields are present on the wire only when their bit in flags is
	 * set, and the read order must match the write order below.
	 */
	@ApiCompat("NewApi")
	public static class GameShareMessage extends TLRPC.MediaBase {
		public static int magic = 788771050;
		public int bot;
		public int version;
		public ArrayList<TLRPC.InputPeer2> peers;
		public TLRPC.ChatPhoto background;
		public String title = "";
		public BotCommandArgs game;
		public GameWebView.ShareData shareGameData;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			if ((this.flags & 1) != 0) {
				this.bot = receiver.readInt32(exception);
			}

			if ((this.flags & 2) != 0) {
				this.version = receiver.readInt32(exception);
			}

			// Bit 4 marks a boxed vector: the vector constructor id, then a count, then one
			// constructor id and body for each peer.
			int peersFlag = 4;
			if ((this.flags & peersFlag) != 0) {
				int value = receiver.readInt32(exception);
				if (value != TLTypeVector.constructorId) {
					throw new RuntimeException(
							String.format("can't parse magic %x in Vector", GameShareMessage.magic));
				}

				value = receiver.readInt32(exception);
				this.peers = new ArrayList<TLRPC.InputPeer2>();
				int i;
				for (i = 0; i < value; ++i) {
					int peerConstructor = receiver.readInt32(exception);
					TLRPC.InputPeer2 peer = TLRPC.InputPeer2.parse(receiver, peerConstructor, exception);
					// If a peer cannot be parsed, reading stops here, so background, title and
					// game are never read for this message.
					if (peer == null) {
						return;
					}

					this.peers.add(peer);
				}
			}

			if ((this.flags & 8) != 0) {
				this.background = TLRPC.ChatPhoto
						.parse(receiver, receiver.readInt32(exception), exception);
			}

			// title starts as "", so when bit 0x10 is clear it stays empty rather than null.
			if ((this.flags & 0x10) != 0) {
				this.title = receiver.readString(exception);
			}

			// game has no flag bit and is always read, after every optional field.
			int gameConstructor = receiver.readInt32(exception);
			this.game = TLRPC.BotCommandArgs.parse(receiver, gameConstructor, exception);
			if (this.game != null) {
				String data = null;
				// Errors while decoding the share payload are printed and dropped, so the message
				// still loads and shareGameData may stay null.
				try {
					data = game.data;
					if (data != null) {
						this.shareGameData = AndroidUtilities.parseShareGameData(data);
						// When the payload does not decode, a placeholder with empty strings takes
						// its place and allowShare is not set on this path.
						if (this.shareGameData == null) {
							this.shareGameData = new GameWebView.ShareData("", "", "", "", "", "",
									false);
							return;
						}

						GameWebView.ShareData shareData = this.shareGameData;
						boolean allowShare = true;
						// Sharing is allowed only when version is at most GameRequest.sharedFlag.
						// A message without bit 2 keeps version 0.
						if (this.version > GameRequest.sharedFlag) {
							allowShare = false;
						}

						shareData.setAllowShare(allowShare);
					}
				} catch (java.lang.Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void serializeToStream(TlStream stream) {
			// Writes mirror readParams: magic, flags, then each field whose bit is set, in the
			// same order.
			stream.writeInt32(magic);
			stream.writeInt32(this.flags);
			if ((this.flags & 1) != 0) {
				stream.writeInt32(this.bot);
			}

			if ((this.flags & 2) != 0) {
				stream.writeInt32(this.version);
			}

			// The peers vector is written only when bit 4 is set and the list exists.
			if ((this.flags & 4) != 0 && this.peers != null) {
				stream.writeInt32(TLTypeVector.constructorId);
				int peersCount = this.peers.size();
				stream.writeInt32(peersCount);
				for (int i = 0; i < peersCount; ++i) {
					this.peers.get(i).serializeToStream(stream);
				}

			}

			if ((this.flags & 8) != 0) {
				this.background.serializeToStream(stream);
			}

			if ((this.flags & 0x10) != 0) {
				stream.writeString(this.title);
			}

			this.game.serializeToStream(stream);
		}
	}

	/**
	 * Red packet media. Bits 2, 4, 8 and 0x40 carry no payload and exist only as booleans in
	 * flags. Bit 1 gates code, 0x10 gates caption and 0x20 gates ttl_seconds.
	 */
	public static class RedPacketMessageLite extends TLRPC.MediaBase {
		public static int magic = 178805376;
		public int code;
		public boolean received;
		public boolean been_received;
		public boolean all_received;
		public BotCommandArgs data;
		public String caption;
		public int ttl_seconds;
		public boolean expired;
		public RpmJsonData rpmData;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			if ((this.flags & 1) != 0) {
				this.code = receiver.readInt32(exception);
			}

			this.received = (this.flags & 2) != 0;
			this.been_received = (this.flags & 4) != 0;
			this.all_received = (this.flags & 8) != 0;
			// data is read unconditionally between code and caption, and the JSON in data.data is
			// decoded into rpmData once the stream fields are read.
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
			if ((this.flags & 0x10) != 0) {
				this.caption = receiver.readString(exception);
			}

			if ((this.flags & 0x20) != 0) {
				this.ttl_seconds = receiver.readInt32(exception);
			}

			boolean isExpired = false;
			if ((this.flags & 0x40) != 0) {
				isExpired = true;
			}

			this.expired = isExpired;
			this.rpmData = RpmJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			// The boolean-only bits travel inside flags, so received, all_received and expired
			// survive a write only through their flag bits.
			stream.writeInt32(this.flags);
			if ((this.flags & 1) != 0) {
				stream.writeInt32(this.code);
			}
			this.data.serializeToStream(stream);
			if ((this.flags & 0x10) != 0) {
				stream.writeString(this.caption);
			}

			if ((this.flags & 0x20) != 0) {
				stream.writeInt32(this.ttl_seconds);
			}
		}

		/**
		 * Each setter updates the boolean and its flag bit together, so the state is kept when the
		 * object is written again.
		 */
		public void setAllReceived() {
			this.all_received = true;
			this.flags |= 8;
		}

		public void setExpired() {
			this.expired = true;
			this.flags |= 0x40;
		}

		public void setReceived() {
			this.received = true;
			this.flags |= 2;
		}
	}

	/**
	 * Same layout as RedPacketMessageLite but with no code field: bit 1 is not read here, and bit
	 * 0x80 adds type after ttl_seconds.
	 */
	public static class RedPacketMessage extends TLRPC.MediaBase {
		public static int magic = 1298722726;

		public int type;
		public int flags;
		public int code;
		public boolean received;
		public boolean been_received;
		public boolean all_received;
		public BotCommandArgs data;
		public String caption;
		public int ttl_seconds;
		public boolean expired;
		public RedPacketJsonData.SendRpmResultJsonData rpmData;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			this.received = (this.flags & 2) != 0;
			this.been_received = (this.flags & 4) != 0;
			this.all_received = (this.flags & 8) != 0;
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
			if ((this.flags & 0x10) != 0) {
				this.caption = receiver.readString(exception);
			}

			if ((this.flags & 0x20) != 0) {
				this.ttl_seconds = receiver.readInt32(exception);
			}

			boolean isExpired = false;
			if ((this.flags & 0x40) != 0) {
				isExpired = true;
			}

			this.expired = isExpired;
			// type is the last optional field, so it is read after ttl_seconds and the expired
			// bit.
			if ((this.flags & 0x80) != 0) {
				this.type = receiver.readInt32(exception);
			}

			// Only data is decoded, into the send-result JSON type.
			this.rpmData = RedPacketJsonData.SendRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			stream.writeInt32(this.flags);
			this.data.serializeToStream(stream);
			if ((this.flags & 0x10) != 0) {
				stream.writeString(this.caption);
			}

			if ((this.flags & 0x20) != 0) {
				stream.writeInt32(this.ttl_seconds);
			}

			if ((this.flags & 0x80) != 0) {
				stream.writeInt32(this.type);
			}
		}

		public void setAllReceived() {
			this.all_received = true;
			this.flags |= 8;
		}

		public void setExpired() {
			this.expired = true;
			this.flags |= 0x40;
		}

		public void setReceived() {
			this.received = true;
			this.flags |= 2;
		}
	}

	/**
	 * Request sent with a peer, message id and payload. Its reply is parsed as ChatSwitch.
	 */
	public static class RedPacketMessageRequest extends TLObject {
		public static int magic = 862653744;
		public TLRPC.InputPeer2 peer;
		public int msgId;
		public TLRPC.BotCommandArgs data;

		/**
		 * Field order: peer (with its own constructor id), msgId, then data (with its own
		 * constructor id).
		 */
		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.peer = TLRPC.InputPeer2.parse(receiver, constructor, exception);
			this.msgId = receiver.readInt32(exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			this.peer.serializeToStream(stream);
			stream.writeInt32(this.msgId);
			this.data.serializeToStream(stream);
		}

		@Override
		public TLRPC.ChatSwitch parseObject(TlStream stream, int constructor, boolean exception) {
			return TLRPC.ChatSwitch.parse(stream, constructor, exception);
		}
	}

	/**
	 * Same wire layout and reply type as RedPacketMessageRequest, under its own magic.
	 */
	public static class RedPacketPeerBase extends TLObject {
		public static int magic = 1691579544;
		public TLRPC.InputPeer2 peer;
		public int id;
		public TLRPC.BotCommandArgs data;

		@Override
		public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
			return TLRPC.ChatSwitch.parse(stream, constructor, exception);
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.peer = TLRPC.InputPeer2.parse(receiver, constructor, exception);
			this.id = receiver.readInt32(exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			this.peer.serializeToStream(stream);
			stream.writeInt32(this.id);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Like RedPacketPeerBase, but with flags and type written ahead of the peer. Both are plain
	 * ints and are always present.
	 */
	public static class RedPacketPeerMessage extends TLObject {
		public static int magic = 1067526397;
		public int flags;
		public int type;
		public TLRPC.InputPeer2 peer;
		public int id;
		public TLRPC.BotCommandArgs data;

		@Override
		public TLObject parseObject(TlStream stream, int constructor, boolean exception) {
			return TLRPC.ChatSwitch.parse(stream, constructor, exception);
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			this.type = receiver.readInt32(exception);
			int constructor = receiver.readInt32(exception);
			this.peer = InputPeer2.parse(receiver, constructor, exception);
			this.id = receiver.readInt32(exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			stream.writeInt32(this.flags);
			stream.writeInt32(this.type);
			this.peer.serializeToStream(stream);
			stream.writeInt32(this.id);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Same field order as RedPacketPeerMessage: flags, type, peer, msgId, data. The flags value
	 * does not gate any field here.
	 */
	public static class RedPacketMessageUpdate extends TLObject {
		public static int magic = -916192068;
		public int flags;
		public int type;
		public TLRPC.InputPeer2 peer;
		public int msgId;
		public TLRPC.BotCommandArgs data;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			this.type = receiver.readInt32(exception);
			int constructor = receiver.readInt32(exception);
			this.peer = InputPeer2.parse(receiver, constructor, exception);
			this.msgId = receiver.readInt32(exception);
			constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			stream.writeInt32(this.flags);
			stream.writeInt32(this.type);
			this.peer.serializeToStream(stream);
			stream.writeInt32(this.msgId);
			this.data.serializeToStream(stream);
		}

		@Override
		public TLRPC.ChatSwitch parseObject(TlStream stream, int constructor, boolean exception) {
			return TLRPC.ChatSwitch.parse(stream, constructor, exception);
		}
	}

	/**
	 * Wrapper update holding only a payload. 1898710832 is also the magic of RedPacketSendResult
	 * and RedPacketGetUpdateV2, so which class is built depends on which parse method the caller
	 * uses.
	 */
	public static class RedPacketUpdate2 extends TLRPC.BaseTypeA {
		public static int constructorId = 1898710832;

		public BotCommandArgs data;

		/**
		 * On a matching id, the object is built and filled from the stream. Otherwise, it throws
		 * when exception is true and returns null when it is false.
		 */
		public static RedPacketUpdate2 parse(TlStream stream, int constructor, boolean exception) {
			if (constructor == RedPacketUpdate2.constructorId) {
				RedPacketUpdate2 result = new RedPacketUpdate2();
				result.readParams(stream, exception);
				return result;
			}

			if (exception) {
				throw new java.lang.RuntimeException(
						String.format("can\'t parse magic %x in PT_UpdateRpm",
								Integer.valueOf(constructor)));
			}

			return null;
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(RedPacketUpdate2.constructorId);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Acknowledgement of a send. data.data is decoded into sendResult as soon as it is read.
	 */
	public static class RedPacketSendAck extends TLRPC.BaseTypeA {
		public static int magic = -1845748043;
		public TLRPC.BotCommandArgs data;
		public RpmJsonData sendResult;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
			this.sendResult = RpmJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Outbound only: no readParams, so an instance is built by the caller and written with flags,
	 * type, peer, data, then a 64-bit random_id.
	 */
	public static class RedPacketSendRequest extends TLObject {
		public static int magic = 1661991868;
		public int flags;
		public int type;
		public TLRPC.InputPeer2 peer;
		public TLRPC.BotCommandArgs data;
		public long random_id;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			stream.writeInt32(this.flags);
			stream.writeInt32(this.type);
			this.peer.serializeToStream(stream);
			this.data.serializeToStream(stream);
			stream.writeInt64(this.random_id);
		}

		@Override
		public TLRPC.ChatSwitch parseObject(TlStream stream, int constructor, boolean exception) {
			return TLRPC.ChatSwitch.parse(stream, constructor, exception);
		}
	}

	/**
	 * Variant of RedPacketSendRequest without flags and type; random_id is still the last field.
	 */
	public static class RedPacketSendRequestLite extends TLObject {
		public static int magic = -2135297692;
		public TLRPC.InputPeer2 peer;
		public TLRPC.BotCommandArgs data;
		public long random_id;

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			peer.serializeToStream(stream);
			data.serializeToStream(stream);
			stream.writeInt64(random_id);
		}

		@Override
		public TLRPC.ChatSwitch parseObject(TlStream stream, int constructor, boolean exception) {
			return TLRPC.ChatSwitch.parse(stream, constructor, exception);
		}
	}

	public static class RedPacketSendResult extends TLRPC.BaseTypeA {
		public static int magic = 1898710832;
		public TLRPC.BotCommandArgs data;
		public RpmJsonData sendResult;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
			this.sendResult = RpmJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			this.data.serializeToStream(stream);
		}
	}

	public static class RedPacketGetUpdate extends TLRPC.BaseTypeA {
		public static int magic = -1077193131;
		public TLRPC.BotCommandArgs data;

		public GetRpmResultJsonData getResult;

		/**
		 * Same pattern as RedPacketUpdate2.parse: build and fill on a match, otherwise throw or
		 * return null depending on exception.
		 */
		public static RedPacketGetUpdate parse(TlStream stream, int constructor, boolean exception) {
			if (constructor == RedPacketGetUpdate.magic) {
				RedPacketGetUpdate result = new RedPacketGetUpdate();
				result.readParams(stream, exception);
				return result;
			}

			if (exception) {
				throw new java.lang.RuntimeException(
						String.format("can\'t parse magic %x in PT_updateGetRpm",
								Integer.valueOf(constructor)));
			}

			return null;
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
			// The payload JSON is decoded with the top-level GetRpmResultJsonData.
			// RedPacketGetUpdateV2 uses the nested RedPacketJsonData type instead.
			this.getResult = GetRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			this.data.serializeToStream(stream);
		}
	}

	public static class RedPacketGetUpdateV2 extends TLRPC.BaseTypeA {
		public static int magic = 1898710832;

		public BotCommandArgs data;
		public RedPacketJsonData.GetRpmResultJsonData getResult;

		public static RedPacketGetUpdateV2 parse(TlStream stream, int constructor, boolean exception) {
			if (constructor == RedPacketGetUpdateV2.magic) {
				RedPacketGetUpdateV2 result = new RedPacketGetUpdateV2();
				result.readParams(stream, exception);
				return result;
			}

			if (exception) {
				throw new java.lang.RuntimeException(
						String.format("can\'t parse magic %x in PT_updateGetRpm_v2",
								Integer.valueOf(constructor)));
			}

			return null;
		}

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
			this.getResult = RedPacketJsonData.GetRpmResultJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Creation request whose reply is parsed as RedPacketGetUpdateV2 rather than ChatSwitch.
	 */
	public static class RedPacketCreated extends TLObject {
		public static int magic = 1502263312;

		public int flag;
		public int type;
		public BotCommandArgs redpackt;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flag = receiver.readInt32(exception);
			this.type = receiver.readInt32(exception);
			int constructor = receiver.readInt32(exception);
			this.redpackt = TLRPC.BotCommandArgs.parse(receiver, constructor, exception);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			stream.writeInt32(this.flag);
			stream.writeInt32(this.type);
			this.redpackt.serializeToStream(stream);
		}

		@Override
		public RedPacketGetUpdateV2 parseObject(TlStream stream, int constructor, boolean exception) {
			return RedPacketGetUpdateV2.parse(stream, constructor, exception);
		}
	}

	/**
	 * Query reply: flags and type are always present, and the payload is decoded into the v2 query
	 * JSON type.
	 */
	public static class RedPacketQueryResponse extends TLObject {
		public static int magic = -555698076;
		public int flags;
		public int type;
		public BotCommandArgs data;
		public RpmJsonData.RpmQueryJsonData queryResult;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			this.type = receiver.readInt32(exception);
			int constructor = receiver.readInt32(exception);
			this.data = BotCommandArgs.parse(receiver, constructor, exception);
			this.queryResult = RpmJsonData.RpmQueryJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			stream.writeInt32(this.flags);
			stream.writeInt32(this.type);
			this.data.serializeToStream(stream);
		}

		@Override
		public ChatSwitch parseObject(TlStream stream, int constructor, boolean exception) {
			return ChatSwitch.parse(stream, constructor, exception);
		}
	}

	/**
	 * Query reply with no flags or type. The payload is decoded into the detail JSON type.
	 */
	public static class RedPacketQueryV1Response extends TLObject {
		public static int magic = -1230670990;
		public BotCommandArgs data;
		public RpmDetailJsonData queryResult;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.data = BotCommandArgs.parse(receiver, constructor, exception);
			this.queryResult = RpmDetailJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			this.data.serializeToStream(stream);
		}

		@Override
		public ChatSwitch parseObject(TlStream stream, int constructor, boolean exception) {
			return ChatSwitch.parse(stream, constructor, exception);
		}
	}

	/**
	 * Receive update. Bit 1 both gates the type field and selects which JSON decoder reads the
	 * payload.
	 */
	public static class RedPacketReceiveUpdate extends TLRPC.GeoPlace {
		public static int magic = 219540203;
		public int flags;
		public int type;
		public PeerRef receiver;
		public PeerRef sender;
		public BotCommandArgs data;
		public RpmJsonData.RpmQueryJsonData receiveData_v2;
		public RpmDetailJsonData receiveData;

		/**
		 * Inside this method, the parameter receiver is the stream, and this.receiver is the peer
		 * field it shadows.
		 */
		@Override
		public void readParams(TlStream receiver, boolean exception) {
			this.flags = receiver.readInt32(exception);
			if ((this.flags & 1) != 0) {
				this.type = receiver.readInt32(exception);
			}

			// The two peers come in a fixed order, receiver and then sender, each preceded by its
			// own constructor id.
			int constructor = receiver.readInt32(exception);
			this.receiver = PeerRef.parse(receiver, constructor, exception);
			constructor = receiver.readInt32(exception);
			this.sender = PeerRef.parse(receiver, constructor, exception);
			constructor = receiver.readInt32(exception);
			this.data = BotCommandArgs.parse(receiver, constructor, exception);
			// Exactly one of receiveData_v2 and receiveData is filled, depending on bit 1. If data
			// fails to parse, both stay null.
			if (this.data != null) {
				if ((this.flags & 1) != 0) {
					this.receiveData_v2 = RpmJsonData.RpmQueryJsonData.parse(this.data.data);
				} else {
					this.receiveData = RpmDetailJsonData.parse(this.data.data);
				}
			}
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			stream.writeInt32(this.flags);
			// type is written only under bit 1, keeping the layout readParams expects.
			if ((this.flags & 1) != 0) {
				stream.writeInt32(this.type);
			}

			this.receiver.serializeToStream(stream);
			this.sender.serializeToStream(stream);
			this.data.serializeToStream(stream);
		}
	}

	/**
	 * Receive update without flags or type. The payload is always decoded into the detail JSON
	 * type.
	 */
	public static class RedPacketReceiveV1Update extends TLRPC.GeoPlace {
		public static int magic = -1875546834;
		public PeerRef receiver;
		public PeerRef sender;
		public BotCommandArgs data;
		public RpmDetailJsonData receiveData;

		@Override
		public void readParams(TlStream receiver, boolean exception) {
			int constructor = receiver.readInt32(exception);
			this.receiver = PeerRef.parse(receiver, constructor, exception);
			constructor = receiver.readInt32(exception);
			this.sender = PeerRef.parse(receiver, constructor, exception);
			constructor = receiver.readInt32(exception);
			this.data = BotCommandArgs.parse(receiver, constructor, exception);
			this.receiveData = RpmDetailJsonData.parse(this.data.data);
		}

		@Override
		public void serializeToStream(TlStream stream) {
			stream.writeInt32(magic);
			this.receiver.serializeToStream(stream);
			this.sender.serializeToStream(stream);
			this.data.serializeToStream(stream);
		}
	}
}

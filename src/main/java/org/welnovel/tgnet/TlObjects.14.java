package org.welnovel.tgnet;
import java.util.ArrayList;

public class TlObjects
{
	public static class AllBotsRequest extends TLObject
	{
		public static int constructorId = 1555973694;
		public int hash;
		public String lang;
		
		@Override
		public TLObject parseResponse(TlStream st,int id,boolean exception)
		{
			if(BotsNotModified.constructorId == id)
			{
				return new BotsNotModified();
			}
			else if (BotsModified.constructorId == id)
			{
				BotsModified bm=BotsModified.parse(st, id, exception);
				return bm;
			}
			else
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in AllBotsReq's response", id));
				}
				return null;
			}
		}
		
		/**
		 * Wire order is id, hash, lang; the response parser expects the reply to this exact
		 * layout.
		 */
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			st.writeInt32(hash);
			st.writeString(lang);
		}
		
		public void deserialize(TlStream st, boolean exception)
		{
			// Reads and discards one int32.
			st.readInt32(exception);
		}
	}
	
	public static class BotsNotModified extends TLObject
	{
		public static int constructorId=1467555409;
	}
	
	public static class BotsModified extends TLObject
	{
		public static int constructorId=-985251339;
		public int hash;
		public ArrayList<BotCategory> categories;
		public static BotsModified parse(TlStream stream, int id, boolean exception)
		{
			BotsModified result = null;
			if (id == BotsModified.constructorId)
			{
				result = new BotsModified();
				result.deserialize(stream, exception);
			}
			else
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in BotsModified", id));
				}
			}
			return result;
		}
		
		public void deserialize(TlStream st, boolean exception)
		{
			hash = st.readInt32(exception);
			categories = new ArrayList<>();
            int magic = st.readInt32(exception);
            // A wrong vector magic throws here whatever the exception flag says; only the reads
            // through the stream honour the flag.
            if (magic != TLRPC.TLVector.constructorId) {
                throw new RuntimeException(String.format("can't parse magic %x in Vector", magic));
            }
            int count = st.readInt32(exception);
            // A negative or zero count adds nothing and leaves categories empty.
            for (int a = 0; a < count; a++) {
            	// Each element carries its own constructor id, read just before parse. With
            	// exception false, an unknown id adds a null entry, so categories can hold nulls.
            	BotCategory tmp = BotCategory.parse(st, st.readInt32(exception), exception);
                categories.add(tmp);
            }
		}
	}
	
	public static class BotCategory extends TLObject
	{
		public static int constructorId=-1235220731;
		public String name;
		public String lang;
		public ArrayList<BotInfo> bots;
		
		public static BotCategory parse(TlStream st,int id,boolean exception)
		{
			BotCategory result = null;
			if (id == constructorId)
			{
				result = new BotCategory();
				result.deserialize(st, exception);
			}
			else
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in BotCategory", id));
				}
			}
			return result;
		}
		
		public void deserialize(TlStream st, boolean exception)
		{
			name = st.readString(exception);
			lang = st.readString(exception);
			 int magic = st.readInt32(exception);
			 // As in BotsModified, a wrong vector magic throws even when exception is false.
			 if (magic != TLRPC.TLVector.constructorId) {
	                throw new RuntimeException(String.format("can't parse magic %x in Vector", magic));
	            }
	            int count = st.readInt32(exception);
	            bots = new ArrayList<>();
	            for (int a = 0; a < count; a++) {
	            	// With exception false, an unknown id adds a null entry to bots.
	            	BotInfo tmp = BotInfo.parse(st, st.readInt32(exception), exception);
	                bots.add(tmp);
	            }
		}
		
		
	}
		
	public static class BotInfo extends TLObject
	{
		public static int constructorId=689688693;
		public String slogan;
		public String about;
		public String description;
		public String lang;
		public TLRPC.TLUser user;
		
		public static BotInfo parse(TlStream st,int id,boolean exception)
		{
			BotInfo result = null;
			if (id == constructorId)
			{
				result = new BotInfo();
				result.deserialize(st, exception);
			}
			else
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in BotInfo", id));
				}
			}
			return result;
		}

		/**
		 * Field order must match the wire layout: four strings, then the user object.
		 */
		public void deserialize(TlStream st, boolean exception)
		{
			slogan = st.readString(exception);
			about = st.readString(exception);
			description = st.readString(exception);
			lang = st.readString(exception);
			// The user is prefixed by its own constructor id, which TLUser.parse uses to pick the
			// concrete type.
			int magic=st.readInt32(exception);
			user=TLRPC.TLUser.parse(st, magic, exception);
		}
		
	}

    public static class BotInfoRequest extends TLObject
	{
		public static int constructorId=-688557434;
		public int botId;
		public String lang;
		
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			// Only a BotInfo reply is accepted; any other id returns null, or throws when
			// exception is true.
			if (id != BotInfo.constructorId)
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in BotInfoReq's response", id));
				}
				return null;
			}
			else
			{
				BotInfo info=new BotInfo();
				info.deserialize(st, exception);
				return info;
			}
			}
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			st.writeInt32(botId);
			st.writeString(lang);
		}
	}
    
    public static class LangCodeRequest extends TLObject
	{
		public static int constructorId=-711058040;
		public String langCode;
		
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.EmptyTLObject.parse(st, id, exception);
		}
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			st.writeString(langCode);
		}
	}
     
 	public static class RgbColor extends TLObject
	{
		public static int constructorId = 1188052668;
		public int r;
		public int g;
		public int b;
		
		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.EmptyTLObject.parse(st, id, exception);
		}
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			st.writeInt32(r);
			st.writeInt32(g);
			st.writeInt32(b);
		}
	}
 	
 	/**
 	 * The four PeerConfig types share one layout: id, peer, int id, config. They differ in
 	 * constructor id, and A alone parses its reply as a ChatSwitch.
 	 */
 	public static class PeerConfigA extends TLObject
 	{
 		public static int constructorId = -2090051507;
 		public TLRPC.InputPeer2 peer;
 		/**
 		 * This field shadows nothing in parseResponse; there the parameter id is the reply's
 		 * constructor id.
 		 */
 		public int id;
 		public TLRPC.BotCommandArgs config;
 		
 		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.ChatSwitch.parse(st, id, exception);
		}
 		
 		public void serialize(TlStream st)
 		{
 			st.writeInt32(constructorId);
 			// peer and config must be set before serializing; they are written inline after the
 			// id.
 			peer.serialize(st);
 			st.writeInt32(id);
 			config.serialize(st);
 		}
 	}
 	
 	public static class PeerConfigB extends TLObject
 	{
 		public static int constructorId = 520105367;
 		public TLRPC.InputPeer2 peer;
 		public int id;
 		public TLRPC.BotCommandArgs config;
 		
 		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.BotCommandArgs.parse(st, id, exception);
		}
 		
 		public void serialize(TlStream st)
 		{
 			st.writeInt32(constructorId);
 			peer.serialize(st);
 			st.writeInt32(id);
 			config.serialize(st);
 		}
 	}
 	
 	public static class PeerConfigC extends TLObject
 	{
 		public static int constructorId = -1309787426;
 		public TLRPC.InputPeer2 peer;
 		public int id;
 		public TLRPC.BotCommandArgs config;
 		
 		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.BotCommandArgs.parse(st, id, exception);
		}
 		
 		public void serialize(TlStream st)
 		{
 			st.writeInt32(constructorId);
 			peer.serialize(st);
 			st.writeInt32(id);
 			config.serialize(st);
 		}
 	}
 	
 	public static class PeerConfigD extends TLObject
 	{
 		public static int constructorId = -1567982489;
 		public TLRPC.InputPeer2 peer;
 		public int id;
 		public TLRPC.BotCommandArgs config;
 		
 		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.BotCommandArgs.parse(st, id, exception);
		}
 		
 		public void serialize(TlStream st)
 		{
 			st.writeInt32(constructorId);
 			peer.serialize(st);
 			st.writeInt32(id);
 			config.serialize(st);
 		}
 	}
 	
 	public abstract static class InputSwitch extends TLObject
 	{
 		public static InputSwitch parse(TlStream st, int id, boolean exception)
 		{
 			InputSwitch result = null;
 			// constructor ids of the subclasses below
 			switch(id)
 			{
 			case -2019387045:
 				result = new InputSwitchAlpha();
 				break;
 			case -1954620245:
 				result = new InputSwitchBeta();
 				break;
			case -1390485855:
				result = new InputSwitchFive();
 				break;
 			case -1179685629:
 				result = new InputSwitchGamma();
 				break;
			case 263112805:
				result = new InputSwitchAuto();
 				break;
			case 306364487:
				result = new InputSwitchEight();
 				break;
			case -1349389806:
				result = new InputSwitchDefault();
 				break;
 			case 876464923:
 				result = new InputSwitchDelta();
 				break;
 			}
 			// An unknown id returns null when exception is false.
 			if (result == null && exception)
            {
                throw new RuntimeException(String.format("can't parse magic %x in InputSwitch",id));
            }
 			// deserialize runs only on a matched subclass.
 			if (result != null)
            {
                result.deserialize(st, exception);
            }
 			return result;
 		}
 		
 	}
 	
 	public static class InputSwitchDefault extends InputSwitch
 	{
 		public static int constructorId = -1349389806;
 		
 		public void serialize(TlStream st)
 		{
 			st.writeInt32(constructorId);
 		}
 		
 	}
 	
 	public static class InputSwitchAuto extends InputSwitch
 	{
 		public static int constructorId = 263112805;
 		
 		public void serialize(TlStream st)
 		{
 			st.writeInt32(constructorId);
 		}
 		
 	}
 	
 	public static class  InputSwitchFive extends InputSwitch
 	{
 		public static int constructorId = -1390485855;
 		
 		public void serialize(TlStream st)
 		{
 			st.writeInt32(constructorId);
 		}
 		
 	}
 	
 	public static class  InputSwitchEight extends InputSwitch
 	{
 		public static int constructorId = 306364487;
 		
 		public void serialize(TlStream st)
 		{
 			st.writeInt32(constructorId);
 		}
 		
 	}
 	
	public static class InputSwitchDelta extends InputSwitch
	{
		public static int constructorId = 876464923;
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
		}
		
	}
	
	public static class InputSwitchBeta extends InputSwitch
	{
		public static int constructorId = -1954620245;
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
		}
		
	}
	
	public static class InputSwitchAlpha extends InputSwitch
	{
		public static int constructorId = -2019387045;
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
		}
		
	}
	
	public static class InputSwitchGamma extends InputSwitch
	{
		public static int constructorId = -1179685629;
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
		}
		
	}
	
	public static class ChatFull extends TLObject
	{
		public static int constructorId=656673126;
		
		public static int value1;
		public static int value2;
		public static int value3;
		
		public static ChatFull parse(TlStream st,int id,boolean exception)
		{
			 ChatFull result = null;
	            if (id == ChatFull.constructorId)
	            {
	                result = new ChatFull();
	                result.deserialize(st, exception);
	            }
	            else
	            {
	                if (exception)
	                {
	                    throw new RuntimeException(String.format("can't parse magic %x in TL_messages_chatFull", id));
	                }
	            }
	            return result;
		}

		public void deserialize(TlStream st, boolean exception)
		{
			value1 = st.readInt32(exception);
			value2 = st.readInt32(exception);
			value3 = st.readInt32(exception);
		}
		
		public void serialize(TlStream st)
		{
			st.writeInt32(ChatFull.constructorId);
			st.writeInt32(value1);
			st.writeInt32(value2);
			st.writeInt32(value3);
		}
	}
	
	
	public static class ChatFullWrapper extends TLObject
	{
		public static int constructorId = 242836954;
		
		@Override
		public TLObject parseResponse(TlStream st,int id, boolean exception)
		{
			return ChatFull.parse(st, id, exception);
		}
		
		@Override
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
		}
	}
	
	public static class MomentToken extends TLObject
	{
		public static int constructorId = 398066603;
		public byte[] token;
		
		
		
		@Override
		public void deserialize(TlStream st, boolean exception)
		{
			// The token is read as a length-prefixed byte array.
			token = st.readByteArray(exception);
		}
		
		
		
	}
	
	public static class MomentTokenRequest extends TLObject
	{
		public static int constructorId = 538679059;
		public int randomInt;
		
		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			// Only a MomentToken reply is accepted; other ids give null, or throw when exception
			// is true.
			if (MomentToken.constructorId!=id)
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in MomentTokenReq", 
							id));
				}
				return null;
			}
			MomentToken response = new MomentToken();
			response.deserialize(st, exception);
			return response;
		}
		
		@Override
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			st.writeInt32(randomInt);
		}
		
		@Override
		public void deserialize(TlStream st, boolean exception)
		{
			// Reads and discards one int32.
			st.readInt32(exception);
		}
		
		
		
	}
	
	public static class SearchFilterRequest extends TLObject
	{
		public static int constructorId = 1672509525;
		public int type;
		/**
		 * Defaults to an empty string so serialize has a value to write when no filter is set.
		 */
		public String filterStr="";
		
		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.PeerSwitch.parse(st, id, exception);
		}
		
		@Override
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			st.writeInt32(type);
			st.writeString(filterStr);
		}
		
	}
	
	public static class GroupQrCodeRequest extends TLObject
	{
		public static int constructorId = 1517192697;
		public TLRPC.InputPeer2 peer;
		
		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			if (GroupQrCode.constructorId!=id)
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in GroupQrCodeReq", 
							id));
				}
				return null;
			}
			GroupQrCode response = new GroupQrCode();
			response.deserialize(st, exception);
			return response;
		}
		
		@Override
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			peer.serialize(st);
		}
		
		@Override
		public void deserialize(TlStream st, boolean exception)
		{
			// Reads and discards one int32.
			st.readInt32(exception);
		}
	}

	public static class GroupQrCode extends TLObject
	{
		public static int constructorId = -1490513562;
		public String link;
		public long date;
		public int styleId;
		public boolean isUserName;
		
		@Override
		public void deserialize(TlStream st, boolean exception)
		{
			//这里进行读操作 用来更新服务器响应字段
			this.link=st.readString(exception);
			this.date=st.readInt64(exception);
			this.styleId=st.readInt32(exception);
			this.isUserName=st.readBool(exception);
		}

		@Override
		public String toString() {
			return "GroupQrCode{" +
					"link='" + link + '\'' +
					", date=" + date +
					", styleId=" + styleId +
					", isUserName=" + isUserName +
					'}';
		}
	}
	
	/**
	 * IpPort has no constructor id of its own; it is only read and written inside DcOptions'
	 * vector.
	 */
	public static class IpPort extends TLObject {
		public int  ipv4;
		public int port;
		 
		public void serialize(TlStream st)
        {
        	st.writeInt32(ipv4);
        	st.writeInt32(port);
        }
         
        /**
         * Always returns a new object, filled from the next two int32 values.
         */
        public static IpPort readFrom(TlStream st,boolean exception)
        {
        	IpPort ipport =new IpPort();
        	ipport.deserialize(st, exception);
            return ipport;
        }
         
        @Override
        public void deserialize(TlStream st, boolean exception)
        {
        	this.ipv4=st.readInt32(exception);
        	this.port=st.readInt32(exception);
        }
	}
	
	public static class DcOptions extends TLObject
	{
		public static transient int constructorId = -644365371;
		public int date;
		public int expires;
		public int dc_id;
		public ArrayList<IpPort> ip_port_list = new ArrayList<>();
		
		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			// This type is never built from a response here; callers always get null.
			return null;
		}
		
		/**
		 * Layout: id, date, expires, dc_id, vector magic, count, then count ip/port pairs.
		 */
		public void serialize(TlStream st)
		{
			st.writeInt32(DcOptions.constructorId);
			st.writeInt32(date);
			st.writeInt32(expires);
			st.writeInt32(dc_id);
			// Fixed vector magic; deserialize compares against this same literal, so the two must
			// stay equal for a round trip.
			st.writeInt32(481674261);
			int count=ip_port_list.size();
			// The element count goes before the elements; IpPort writes no constructor id, so each
			// element is only two int32 values.
			st.writeInt32(count); 
			for(int a=0; a<count; a++) {
                IpPort ip_port = ip_port_list.get(a);
                ip_port.serialize(st);
            }
			
		}

		@Override
		public void deserialize(TlStream st, boolean exception) {
			// The leading constructor id is read and discarded; it is not checked against
			// constructorId.
			st.readInt32(exception);
			this.date=st.readInt32(exception);
			this.expires=st.readInt32(exception);
			this.dc_id=st.readInt32(exception);
			// With exception false, a wrong magic returns early: date, expires and dc_id are
			// already set and the list is left unchanged.
			int vector=  st.readInt32(exception);
			if(vector != 481674261) {
				if(exception) {
					throw new RuntimeException(String.format("wrong Vector magic, got %x", vector));
				}
				return;
			}
			int count=st.readInt32(exception);
			for(int i=0;i<count;i++) {
				IpPort ipPort=  IpPort.readFrom(st, exception);
				// Entries are appended to the existing list, so deserializing the same object
				// twice doubles its contents.
				this.ip_port_list.add(ipPort);
			}
		}
		
	}
	
	public static class ResetGroupQrCodeRequest extends TLObject
	{
		public static int constructorId = 1664419316;
		public TLRPC.InputPeer2 peer;
		public int style_id;
		public boolean isReset;
		
		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			// The reset call returns the same GroupQrCode shape as GroupQrCodeRequest.
			if (GroupQrCode.constructorId!=id)
			{
				if (exception)
				{
					throw new RuntimeException(String.format("can't parse magic %x in GroupQrCodeReq", 
							id));
				}
				return null;
			}
			GroupQrCode response = new GroupQrCode();
			response.deserialize(st, exception);
			return response;
		}
		
		@Override
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			peer.serialize(st);
			st.writeInt32(style_id);
			// The flag goes last, after peer and style_id.
			st.writeBool(isReset);
		}
		
	}
	
	public static class BaseTypeARequest extends TLRPC.BaseTypeA
	{
		public static int constructorId = -293351925;
		
	}
	
	public static class UniqueNumberRequest extends TLObject
	{
		public static int constructorId = 57706984;
		public String unique_number;
		
		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.EmptyTLObject.parse(st, id, exception);
		}
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			st.writeString(unique_number);
		}
	}
	
	public static class SimpleRequestA extends TLRPC.BaseRequestA
	{
		public static int constructorId = 384540415;
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
		}
	}
	
	public static class SimpleRequestB extends TLRPC.BaseRequestB
	{
		public static int constructorId = -320533066;
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
		}
	}
	
	public static class HeaderData extends TLObject
	{
		public static int constructorId = -1167415544;
		public long header;
		public TLRPC.BotCommandArgs data;

		
		@Override
		public TLObject parseResponse(TlStream st, int id, boolean exception)
		{
			return TLRPC.BotCommandArgs.parse(st, id, exception);
		}
		
		public void serialize(TlStream st)
		{
			st.writeInt32(constructorId);
			// header is written as a full int64 before the nested data object.
			st.writeInt64(header);
			data.serialize(st);
		}
		
		@Override
		@androidx.annotation.NonNull
		public String toString()
		{
			// The data line is omitted when data is null; header is printed in decimal.
			return "\nheader:" + header + "\n" + (data != null ? "data:" + data.data : "");
		}
	}
}

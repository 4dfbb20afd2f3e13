/*
 * Process-wide store and network front end for four bot lists: collected, official, developer and
 * the user's own. Each list loader follows the same order. If the in-memory list is empty, it
 * first loads that list's stored copy and calls back once. It then asks the server with the hash
 * from the last reply, updates the list on the UI thread, rewrites storage and calls back again.
 * Collecting or uncollecting a bot edits the collected list, posts collectedBotsChange and reports
 * a Boolean.
 */
package org.welnovel.ui.BotSquare;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

public class BotSquareController {


	/**
	 * Single shared instance. getInstance rebuilds it when the signed-in client user id changes,
	 * which drops all four lists and their hashes.
	 */
	private static BotSquareController instance = null;
	/**
	 * The client user id the current instance was built for.
	 */
	public static int currentClientId;
	/**
	 * Each list request asks for at most this many bots per page.
	 */
	private static int pageSize=50;
	/**
	 * Lists that screens read and that adapters wrap directly; server replies change them only in
	 * tasks posted to the UI thread.
	 */
	public ArrayList<PTRPC2.PT_CollectBotIdInfo> collectedBots = new ArrayList<>();
	public ArrayList<PTRPC2.PT_BotIdInfo> officalBots = new ArrayList<>();
	public ArrayList<PTRPC2.PT_BotIdInfo> developerBots = new ArrayList<>();
	public ArrayList<PTRPC2.PT_BotIdInfo> myCreateBots = new ArrayList<>();

	/**
	 * Hash taken from the last reply for each list and sent with the next request for that list;
	 * it stays empty until a reply arrives.
	 */
	private String collectedBotsHash = "";
	private String officalBotsHash = "";
	private String developerBotsHash = "";
	private String myCreateBotsHash = "";

	private BotSquareController() {
	}

	/**
	 * Creates the instance under a lock on the first call. When a later call sees a different
	 * client user id, it clears the instance and calls itself again, which takes the creation
	 * branch and records the new id.
	 */
	public static BotSquareController getInstance() {
		if (instance == null) {
			synchronized (BotSquareController.class) {
				if (instance == null) {
					instance = new BotSquareController();
					currentClientId = UserConfig.getClientUserId();
				}
			}
		} else {
			if (UserConfig.getClientUserId() != currentClientId) {
				instance = null;
				instance = BotSquareController.getInstance();
			}
		}
		return instance;
	}


	/**
	 * Asks for one bot's profile. Its user is put into MessagesController and onSuccess gets the
	 * reply on the UI thread; an error only shows its text.
	 */
	public void fetchBotInfo(int botId, final Utilities.Callback<PTRPC2.BotInfo> onSuccess){
		PTRPC2.BotInfoRequest req = new PTRPC2.BotInfoRequest();
		req.botId = String.valueOf(botId);
		req.lang = LocaleController.getInstance().getCurrentLocaleInfo().shortName;
		ConnectionsManager.getInstance().sendRequest(req, new RequestDelegate() {
			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				if (response instanceof PTRPC2.BotInfo) {
					final PTRPC2.BotInfo botInfo = (PTRPC2.BotInfo) response;
					AndroidUtilities.runOnUIThread(new Runnable() {
						@Override
						public void run() {
							MessagesController.getInstance().putUser(botInfo.user, false);
							onSuccess.run(botInfo);
						}
					});
				} else if (error != null && error.text != null) {
					AndroidUtilities.toast(error.text);
				}
			}
		});
	}

// 收藏的机器人
	public void getCollectedBots(final Callback callback){
		// When the list is empty, cached rows from storage slot 4 load first and the callback runs
		// for them, then the server is asked, so the callback runs twice; otherwise it runs once.
		if(collectedBots.size() == 0){
			MessagesStorage.getInstance().getBotSquareData(4, new Runnable() {
				@Override
				public void run() {
					callback.callback();
					getCollectedBotsFromServer(callback);
				}
			});
		}else {
			getCollectedBotsFromServer(callback);
		}
	}

	public void getCollectedBotsFromServer(final Callback callback){
		ConnectionsManager.getInstance().sendRequest(new PTRPC2.PT_getCollectedBots(collectedBotsHash), new RequestDelegate() {
			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				if (response != null && response instanceof PTRPC2.PT_CollectedBots) {
					PTRPC2.PT_CollectedBots bots = (PTRPC2.PT_CollectedBots) response;
					// Each bot's user is registered with MessagesController on the network thread,
					// before the list swap is queued.
					for(PTRPC2.PT_CollectBotIdInfo bot : bots.collectedBots){
						MessagesController.getInstance().putUser(bot.user, false);
					}
					collectedBotsHash = bots.hash;
					AndroidUtilities.runOnUIThread(() -> {
						collectedBots.clear();
						collectedBots.addAll(bots.collectedBots);
					});
					// The reply replaces the whole list, so storage slot 4 is cleared and
					// rewritten to match it.
					MessagesStorage.getInstance().cleanBotsquareData(4);
					MessagesStorage.getInstance().putBotsquareData(4, bots.collectedBots, collectedBotsHash);
				}
				if (error != null && error.text != null) {
					AndroidUtilities.toast(error.text);
				}
				// The callback runs after every reply, including errors and unexpected types, so
				// callers can always stop their indicators.
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						callback.callback();
					}
				});
			}
		});
	}

//	官方与开发者机器人列表

	public void getBotlistFromServer(final boolean offical,final int offset_id ,final Callback callback){
		// The request carries the hash of the chosen list, the official flag, the offset and
		// pageSize.
		ConnectionsManager.getInstance().sendRequest(new PTRPC2.PT_getBotlist(offical ? officalBotsHash : developerBotsHash, offical,offset_id,pageSize), new RequestDelegate() {
			@Override
			public void run(final TLObject response, final TLRPC.RpcError error) {
				// The lists the screens' adapters read change on the UI thread, before they are told.
				AndroidUtilities.runOnUIThread(() -> applyBotlist(response, error));
			}

			private void applyBotlist(TLObject response, TLRPC.RpcError error) {
				// A reply with count 0 changes nothing, not even the hash, so loading past the end
				// leaves the list as it was. Only offset 0 clears the list and its storage slot (1
				// for official, 2 for developer) before appending; later pages add to what is
				// already there.
				if (response != null && response instanceof PTRPC2.PT_Botlists) {
					PTRPC2.PT_Botlists botlists = (PTRPC2.PT_Botlists) response;
					if(botlists != null && botlists.count>0){
						if(offical){
							if(offset_id == 0) {
								officalBots.clear();
								MessagesStorage.getInstance().cleanBotsquareData(1);
							}
							officalBots.addAll(botlists.bots);
							officalBotsHash = botlists.hash;
							MessagesStorage.getInstance().putBotsquareData(1, botlists.bots, officalBotsHash);
						}else {
							if(offset_id == 0) {
								developerBots.clear();
								MessagesStorage.getInstance().cleanBotsquareData(2);
							}
							developerBots.addAll(botlists.bots);
							developerBotsHash = botlists.hash;
							MessagesStorage.getInstance().putBotsquareData(2, botlists.bots, developerBotsHash);
						}


						if (botlists.bots != null) {
							for (PTRPC2.PT_BotIdInfo bot : botlists.bots) {
								MessagesController.getInstance().putUser(bot.user, false);
							}
						}
					}
				}
				if (error != null && error.text != null) {
					AndroidUtilities.toast(error.text);
				}
				// This is posted again from the UI thread, so the callback runs in a later pass,
				// after the list has been updated; it also runs on errors.
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						callback.callback();
					}
				});
			}
		});
	}

	public void getBotlist(final boolean offical,final int offset_id,final Callback callback){
		// Follows the same cache-then-server order as getCollectedBots, using slot 1 for the
		// official list and slot 2 for the developer list.
		if(offical && officalBots.size() == 0){
			MessagesStorage.getInstance().getBotSquareData(1, new Runnable() {
				@Override
				public void run() {
					callback.callback();
					getBotlistFromServer(offical,offset_id,callback);
				}
			});
		}else if(!offical && developerBots.size() == 0){
			MessagesStorage.getInstance().getBotSquareData(2, new Runnable() {
				@Override
				public void run() {
					callback.callback();
					getBotlistFromServer(offical,offset_id,callback);
				}
			});
		}else {
			getBotlistFromServer(offical,offset_id,callback);
		}
	}
//	我的机器人列表

	public void getMyCreateBots(final int offset_id, final Callback callback){
		// Follows the same cache-then-server order, using storage slot 3.
		if(myCreateBots.size() == 0){
			MessagesStorage.getInstance().getBotSquareData(3, new Runnable() {
				@Override
				public void run() {
					callback.callback();
					getMyCreateBotsFromServer(offset_id,callback);
				}
			});
		}else {
			getMyCreateBotsFromServer(offset_id,callback);
		}
	}

	public void getMyCreateBotsFromServer(final int offset_id, final Callback callback){
		ConnectionsManager.getInstance().sendRequest(new PTRPC2.PT_getUserBotlist(myCreateBotsHash, offset_id, pageSize), new RequestDelegate() {
			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				if (response != null && response instanceof PTRPC2.PT_Botlists) {
					PTRPC2.PT_Botlists botlists = (PTRPC2.PT_Botlists) response;
					// At offset 0 the clear is queued on the UI thread before the add below, so
					// the first page replaces the list. Storage slot 3 is cleared at once on the
					// network thread. Unlike the official list, an empty page still updates the
					// hash and storage.
					if(offset_id == 0) {
						AndroidUtilities.runOnUIThread(() -> myCreateBots.clear());
						MessagesStorage.getInstance().cleanBotsquareData(3);
					}
					if (botlists.bots != null) {
						for (PTRPC2.PT_BotIdInfo bot : botlists.bots) {
							MessagesController.getInstance().putUser(bot.user, false);
						}
					}
					myCreateBotsHash = botlists.hash;
					AndroidUtilities.runOnUIThread(() -> myCreateBots.addAll(botlists.bots));
					MessagesStorage.getInstance().putBotsquareData(3, botlists.bots, botlists.hash);

				}
				if (error != null && error.text != null) {
					AndroidUtilities.toast(error.text);
				}
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						callback.callback();
					}
				});
			}
		});
	}

	public void cancelCollectionBot(final PTRPC2.PT_CollectBotIdInfo collectBotIdInfo, final Callback callback){
		ConnectionsManager.getInstance().sendRequest(new PTRPC2.PT_CollectionBot(collectBotIdInfo.bot_id,false), new RequestDelegate() {
			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				// The callback gets false only when the error carries text; a TL_boolFalse reply
				// shows its toast but still passes true.
				boolean result = true;
				if(response instanceof TLRPC.TL_boolTrue){
					// Removes the entry equal to the one passed in, on the UI thread.
					AndroidUtilities.runOnUIThread(() -> collectedBots.remove(collectBotIdInfo));
					AndroidUtilities.toast("已取消收藏機器人");

				}else if(response instanceof TLRPC.TL_boolFalse){
					AndroidUtilities.toast("取消失敗");
				}
				if (error != null && error.text != null) {
					result = false;
					AndroidUtilities.toast(error.text);
				}

				final boolean finalResult = result;
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						// collectedBotsChange is posted after success and after failure, just
						// before the callback runs.
						NotificationCenter.getInstance().postNotificationName(NotificationCenter.collectedBotsChange);
						callback.callback(finalResult);
					}
				});
			}
		});
	}

	public void collectionBot(final PTRPC2.PT_BotIdInfo botIdInfo, final Callback callback){
		ConnectionsManager.getInstance().sendRequest(new PTRPC2.PT_CollectionBot(botIdInfo.bot_id,true), new RequestDelegate() {
			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				boolean result = true;
				if(response instanceof TLRPC.TL_boolTrue){
					AndroidUtilities.toast("已收藏机器人");

					// Copies four fields of the bot into a new collected entry, which is appended
					// on the UI thread without checking whether the bot is already listed.
					PTRPC2.PT_CollectBotIdInfo collectBotIdInfo = new PTRPC2.PT_CollectBotIdInfo();
					collectBotIdInfo.bot_id = botIdInfo.bot_id;
					collectBotIdInfo.description = botIdInfo.description;
					collectBotIdInfo.type = botIdInfo.type;
					collectBotIdInfo.user = botIdInfo.user;

					AndroidUtilities.runOnUIThread(() -> collectedBots.add(collectBotIdInfo));


				}else if(response instanceof TLRPC.TL_boolFalse){
					AndroidUtilities.toast("收藏失敗");
				}
				if (error != null && error.text != null) {
					result = false;
					AndroidUtilities.toast(error.text);
				}
				final boolean finalResult = result;
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						NotificationCenter.getInstance().postNotificationName(NotificationCenter.collectedBotsChange);
						callback.callback(finalResult);
					}
				});
			}
		});
	}

	/**
	 * Scans the list for a matching bot_id; a null argument or an empty list gives false.
	 */
	public boolean isCollectedBot(PTRPC2.PT_BotIdInfo botIdInfo){
		boolean b = false;
		if(botIdInfo!=null){
			for(PTRPC2.PT_CollectBotIdInfo collectBotIdInfo : collectedBots){
				if(botIdInfo.bot_id == collectBotIdInfo.bot_id){
					b = true;
					break;
				}
			}
		}
		return b;
	}

	/**
	 * List loaders call back with no arguments; collectionBot and cancelCollectionBot pass one
	 * Boolean result.
	 */
	public interface Callback {
		void callback(Object... objects);
	}

}

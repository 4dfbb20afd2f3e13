/*
 * Keeps one bot square controller per account. It fetches bot and category data from the server,
 * caches it in the LitePal database and in a shared in-memory list, and reports results through
 * callbacks. getInstance creates controllers lazily and also records the guid that every later
 * request is bound to. loadCategories first hands over the database copy. It then fetches from the
 * network, and a successful reply wipes and rebuilds both tables before the new list is handed
 * over. Network results are posted to the UI thread before any callback runs.
 */
package org.welnovel.ui.BotSquare

import android.util.Log
import org.litepal.LitePal
import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.BotSquare.db.BotSquareCategory
import org.welnovel.ui.BotSquare.db.BotSquareData

class BotSquareController private constructor(val num: Int) : AccountInstance(num) {

    companion object {

        const val TAG = "BotSquare"

        private var state: Int = 0
        /**
         * Shared by every account's controller: the guid from the latest getInstance call, to
         * which each request from any controller is bound.
         */
        private var guid: Int = 0

        /**
         * Last category list read from the database or built from the server; shared across
         * accounts and empty until the first load.
         */
        private var categories: List<BotSquareCategory> = ArrayList()

        fun setCategories(list: List<BotSquareCategory>) {
            categories = list
        }

        fun getCategories(): List<BotSquareCategory> {
            return categories
        }

        private var instance: BotSquareController? = null

        /**
         * Controllers indexed by account number; a num outside 0..4 throws
         * ArrayIndexOutOfBoundsException.
         */
        private val instances = arrayOfNulls<BotSquareController>(5)

        fun setGuid(guid: Int) {
            Companion.guid = guid
        }

        fun getGuid(): Int {
            return guid
        }

        /**
         * Uses double-checked locking: the unsynchronized read covers the usual case, and the
         * second read inside the lock keeps two threads from both creating a controller for the
         * same account.
         */
        fun getInstance(guid: Int, num: Int): BotSquareController {
            var localInstance = instances[num]
            // Overwritten on every call, even when the controller already exists, so the last
            // caller's guid wins for all accounts.
            setGuid(guid)
            if (localInstance == null) {
                synchronized(BotSquareController::class.java) {
                    localInstance = instances[num]
                    if (localInstance == null) {
                        localInstance = BotSquareController(num)
                        instances[num] = localInstance
                        // Read only when this account's controller is first created; the field is
                        // shared, so the latest creation decides its value.
                        state = UserConfig.getInstance(num).getState()
                    }
                }
            }
            return localInstance!!
        }

    }

    fun findBotData(uid: Int): BotSquareData? {
        // Returns the cached row for a bot's user id, or null when none has been stored.
        return LitePal.where("uid = $uid").findFirst(BotSquareData::class.java)
    }

    /**
     * Requests one bot's details in the current locale and upserts them by user id, updating an
     * existing row or creating a new one. onSuccess gets the saved row on the UI thread. On an
     * error the failure is only logged and onSuccess never runs. Responses other than BotInfo are
     * ignored.
     */
    fun fetchBot(botId: Int, onSuccess: (BotSquareData) -> Unit) {
        val req = PTRPC2.BotInfoRequest()
        req.botId = botId
        req.lang = LocaleController.getInstance().getCurrentLocaleInfo().shortName
        val reqId = connectionsManager.sendRequest(req, fun(response: TLObject?, error: TLRPC.RpcError?) {
            if (error == null) {
                when (response) {
                    is PTRPC2.BotInfo -> {
                        var botData = findBotData(response.user.id)
                        if (botData == null)
                            botData = BotSquareData()
                        botData.uid = response.user.id
                        botData.slogan = response.slogan
                        botData.about = response.about
                        botData.description = response.description
                        botData.save()
                        AndroidUtilities.runOnUIThread(Runnable {
                            notifyBotSuccess(onSuccess, botData)
                        })
                    }
                }
            } else {
                FileLog.v("getBot error " + error.text)
            }
        })
        // The bound guid is whatever the most recent getInstance set, not necessarily the guid of
        // the screen that started this request.
        connectionsManager.bindRequestToGuid(reqId, guid)
    }

    private fun notifyBotSuccess(onSuccess: (BotSquareData) -> Unit, botData: BotSquareData) {
        onSuccess.invoke(botData)
    }

    /**
     * onSuccess can run twice: first at once on the calling thread with the database copy, then on
     * the UI thread after the server answers with BotsModified or an error, so callers must accept
     * a repeated update.
     */
    fun loadCategories(onSuccess: (List<BotSquareCategory>) -> Unit) {
        loadCategoriesFromDb(onSuccess)
        fetchCategories(onSuccess)
    }

    fun loadCategoriesFromDb(onSuccess: (List<BotSquareCategory>) -> Unit) {
        // The true flag loads eagerly, so each category arrives with its associated bots filled
        // in.
        val categories = LitePal.findAll(BotSquareCategory::class.java, true)
        Companion.categories = categories
        onSuccess.invoke(categories)
    }

    fun fetchCategories(onSuccess: (List<BotSquareCategory>) -> Unit) {
        val req = PTRPC2.AllBotsRequest()
        req.hash = 0
        req.lang = LocaleController.getInstance().getCurrentLocaleInfo().shortName
        val reqId = connectionsManager.sendRequest(req, fun(response: TLObject?, error: TLRPC.RpcError?) {
            if (error == null) {
                when (response) {
                    is PTRPC2.BotsModified -> {
                        // The server list replaces the cached one
                        LitePal.deleteAll(BotSquareData::class.java)
                        LitePal.deleteAll(BotSquareCategory::class.java)
                        // Built in server order; it replaces the shared list only after every
                        // category has been saved.
                        val big = ArrayList<BotSquareCategory>()
                        for (botCategory in response.categories) {
                            val category = BotSquareCategory()
                            category.name = botCategory.name
                            var index = 0
                            for (botInfo in botCategory.bots) {
                                val data = BotSquareData()
                                // Only the first bot of each category carries first=true and the
                                // category name: for bots A, B, C, only A's row has them.
                                if (index == 0) {
                                    data.first = true
                                    data.categoryName = botCategory.name
                                }
                                data.slogan = botInfo.slogan
                                data.about = botInfo.about
                                data.description = botInfo.description
                                // The bot's user object goes to message storage and the messages
                                // controller, while the saved row keeps only its uid.
                                messagesStorage.putUsersAndChats(arrayListOf(botInfo.user), null, false, true)
                                messagesController.putUser(botInfo.user, false)
                                data.uid = botInfo.user.id
                                data.save()
                                category.bots.add(data)
                                index++
                            }
                            // Saved after its bots, because LitePal links only associated rows
                            // that are already saved.
                            category.save()
                            big.add(category)
                        }
                        // Inside the request callback this name refers to the companion's shared
                        // list.
                        categories = big
                        AndroidUtilities.runOnUIThread(Runnable {
                            notifyCategoriesSuccess(onSuccess)
                        })
                    }
                }
            } else {
                // On error the callback still runs with the list already shared, which is the
                // database copy or an earlier fetch.
                Log.i(TAG, error.text)
                AndroidUtilities.runOnUIThread(Runnable {
                    notifyCategoriesFailure(onSuccess)
                })
            }
        })
        connectionsManager.bindRequestToGuid(reqId, guid)
    }

    private fun notifyCategoriesSuccess(onSuccess: (List<BotSquareCategory>) -> Unit) {
        onSuccess.invoke(categories)
    }

    /**
     * Passes the same shared list as the success path, so the argument alone doesn't tell the
     * caller which one happened.
     */
    private fun notifyCategoriesFailure(onSuccess: (List<BotSquareCategory>) -> Unit) {
        onSuccess.invoke(categories)
    }

    /**
     * Sends the same request as fetchBot, but stores only the user, in message storage and the
     * messages controller, and passes the raw response to onSuccess on the UI thread. Nothing is
     * written to the LitePal tables, and errors are only logged.
     */
    fun fetchBotInfo(botId: Int, onSuccess: (PTRPC2.BotInfo) -> Unit) {
        val req = PTRPC2.BotInfoRequest()
        req.botId = botId
        req.lang = LocaleController.getInstance().getCurrentLocaleInfo().shortName
        val reqId = connectionsManager.sendRequest(req, fun(response: TLObject?, error: TLRPC.RpcError?) {
            if (error == null) {
                when (response) {
                    is PTRPC2.BotInfo -> {
                        messagesStorage.putUsersAndChats(arrayListOf(response.user), null, false, true)
                        messagesController.putUser(response.user, false)
                        AndroidUtilities.runOnUIThread(Runnable {
                            notifyBotInfo(onSuccess, response)
                        })
                    }
                }
            } else {
                FileLog.v("getBot error " + error.text)
            }
        })
        connectionsManager.bindRequestToGuid(reqId, guid)
    }

    private fun notifyBotInfo(onSuccess: (PTRPC2.BotInfo) -> Unit, response: PTRPC2.BotInfo) {
        onSuccess.invoke(response)
    }


}

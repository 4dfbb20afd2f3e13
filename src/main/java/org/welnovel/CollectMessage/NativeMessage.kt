package org.welnovel.CollectMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC
import org.welnovel.tgnet.TLRPC
import pt.a.c.SoLoader
import pt.a.c.c
import x.y.z.a_2

class NativeMessage {
  private fun getTouchJsonArray(touchListener: TouchListener): JSONArray {
    val jsonArray = JSONArray()
    for (touchInfo in touchListener.getTouchInfos()) {
      // Touch entries without a jsonObject are skipped, so the array can be shorter than
      // touchInfos.
      val jsonObject = touchInfo.toJson() ?: continue
      jsonArray.put(jsonObject)
    }
    return jsonArray
  }

  private fun getStackTraceJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    val stackTrace = StackTrace()
    val stackInfos = stackTrace.findStackTrace()
    for (stackInfo in stackInfos) {
      jsonArray.put(stackInfo.toJson())
    }
    return jsonArray
  }

  private fun getDebugInfo(): JSONObject {
    val info = a_2.d()
    return JSONObject(info)
  }

  fun sendCollectMessage() {
    ApplicationLoader.appScope.launch {

      var request: PTRPC.PT_ReportColletMessage? = null

      // The request is built on the IO dispatcher, and then sendRequest is called on Main.
      withContext(Dispatchers.IO) {
        SoLoader.init(ApplicationLoader.applicationContext)
        val jsonObject = needReportNativeMessage()

        if (jsonObject.first) {
          request = PTRPC.PT_ReportColletMessage()
          val dataJSON = TLRPC.TL_dataJSON()
          dataJSON.data = jsonObject.second
          request?.setData(dataJSON)
        }
      }

      request?.let {
        withContext(Dispatchers.Main) {
          ConnectionsManager.getGlobalInstance().sendRequest(
              it) { response, _ ->
            // The server answers with the list of items it wants reported next time
            if (response is TLRPC.TL_dataJSON) {
              // Only a TL_dataJSON reply updates the flags. An error leaves the stored flags and
              // version as they were.
              this@NativeMessage.saveReportFlag(response.data)
            }
          }
        }
      }
    }
  }

  /**
   * The caller's string is sent unchanged, and the reply is ignored, so the stored flags and
   * version never change here.
   */
  fun sendCollectMessage(data: String?) {
    ApplicationLoader.appScope.launch {

      var request: PTRPC.PT_ReportColletMessage? = null

      withContext(Dispatchers.IO) {
        SoLoader.init(ApplicationLoader.applicationContext)
        request = PTRPC.PT_ReportColletMessage()
        val dataJSON = TLRPC.TL_dataJSON()
        dataJSON.data = data
        request?.setData(dataJSON)
      }

      request?.let {
        withContext(Dispatchers.Main) {
          ConnectionsManager.getGlobalInstance().sendRequest(
              it) { _, _ -> }
        }
      }
    }
  }

  suspend fun needReportNativeMessage(): Pair<Boolean, String> = withContext(Dispatchers.IO) {

    val nativeMessageFlagKey = GlobalConfig.nativeMessageFlagKey

    // A new app version collects everything again
    val flag = if (isNewVersionCode()) {
      NEED_ALL_FLAG
    } else {
      nativeMessageFlagKey
    }

    val data = a_2.m(flag, getCpuInfo())
    if (data.isEmpty()) return@withContext Pair(false, data)
    val json = JSONObject(data)

    // The second value is the result re-serialized through JSONObject, so it must parse as a JSON
    // object.
    Pair(data.isNotEmpty(), json.toString())
  }

  private fun saveLastVersionCode() {
    GlobalConfig.lastSendNativeMessageVersion =
        AndroidUtilities.getSelfAppInfo().longVersionCode
  }

  private fun isNewVersionCode(): Boolean {
    val lastSendNativeMessageVersion =
      GlobalConfig.lastSendNativeMessageVersion
    return lastSendNativeMessageVersion != AndroidUtilities.getSelfAppInfo().longVersionCode
  }

  fun saveReportFlag(data: String?) {
    data ?: return

    try {
      val jsonObject = JSONObject(data)
      val jsonArray = jsonObject.getJSONArray("report")

      var needCollectFlag = 0

      // Names outside the six below are ignored. Repeated names are harmless because OR-ing a bit
      // twice leaves it unchanged.
      for (i in 0 until jsonArray.length()) {
        val name = (jsonArray[i] as JSONObject).getString("name")

        if ("nativeID" == name) {

          needCollectFlag = NEED_NATIVIVE_ID_FLAG or needCollectFlag
          continue
        }

        if ("buildInfo" == name) {

          needCollectFlag = NEED_BUILD_INFO_FLAG or needCollectFlag
          continue
        }

        if ("appSignatureInfo" == name) {

          needCollectFlag = NEED_SIGNATURE_INFO_FLAG or needCollectFlag
          continue
        }

        if ("rootInfo" == name) {
          needCollectFlag = NEED_ROOT_INFO_FLAG or needCollectFlag
          continue
        }

        if ("sensorsInfo" == name) {

          needCollectFlag = NEED_SENSOR_INFO_FLAG or needCollectFlag
          continue
        }

        if ("cpuInfo" == name) {

          needCollectFlag = NEED_CPU_INFO_FLAG or needCollectFlag
          continue
        }
      }

      // This runs only after the whole array parses, so a reply without "report" or with a
      // non-object entry keeps the old version and old flags.
      saveLastVersionCode()
      // The stored mask is replaced, not merged, so a flag missing from this reply stops being
      // collected. Example: names "buildInfo" and "cpuInfo" give 2 or 64 = 66.
      GlobalConfig.nativeMessageFlagKey = needCollectFlag
    } catch (e: Exception) {
      FileLog.e(e)
    }
  }

  fun sendNearbyNativeMessage(touchListener: TouchListener) {
    ApplicationLoader.appScope.launch {
      val reportColletMessage = createNearbyNativeRequest(touchListener)

      withContext(Dispatchers.Main) {
        ConnectionsManager.getGlobalInstance().sendRequest(
            reportColletMessage) { _, error ->
          error?.let {
            FileLog.e("send nearby message fail:${error.code} ${error.text}")
          }
        }
      }
    }
  }

  /**
   * The payload is built on Dispatchers.Default, and sendRequest is then called on Main.
   */
  private suspend fun createNearbyNativeRequest(touchListener: TouchListener): PTRPC.PT_ReportColletMessage = withContext(
      Dispatchers.Default) {
    val reportColletMessage = PTRPC.PT_ReportColletMessage()
    val rootJson = JSONObject()
    val nativeJson = NativeMessage().getDynamicNativeJsonObject(touchListener)
    // The resulting shape is
    // {"native":{"touchInfo":[...],"stackInfo":[...],"debugInfo":{...},"source":1}}.
    nativeJson.putOpt(SOURCE_NAME, SOURCE_NEARBY)
    rootJson.putOpt(NATIVE_INFO_NAME, nativeJson)
    val tlDataJSON = TLRPC.TL_dataJSON()
    tlDataJSON.data = rootJson.toString()
    reportColletMessage.setData(tlDataJSON)
    reportColletMessage
  }

  fun getDynamicNativeJsonObject(touchListener: TouchListener): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.putOpt(TOUCH_INFO_NAME, getTouchJsonArray(touchListener))
    jsonObject.putOpt(STACK_INFO_NAME, getStackTraceJsonArray())
    jsonObject.putOpt(DEBUG_INFO_NAME, getDebugInfo())
    return jsonObject
  }

  fun getCpuInfoJsonObject(): JSONObject {
    val ci = getCpuInfo()
    val jsonObject = JSONObject()
    jsonObject.putOpt("abiType", ci.a)
    jsonObject.putOpt("hypervisor", ci.b)
    return jsonObject
  }

  private fun getCpuInfo(): a_2.CI {
    SoLoader.init(ApplicationLoader.applicationContext)
    val abiType = c.a()
    val hypervisor = c.b()
    return a_2.CI(abiType, hypervisor)
  }

  companion object {
    private const val TAG = "NativeMessage"

    /**
     * Each flag is a distinct bit, so they can be OR-ed into one mask. 1 asks for every item.
     */
    const val NEED_ALL_FLAG = 1

    const val NEED_BUILD_INFO_FLAG = 2
    const val NEED_ROOT_INFO_FLAG = 4
    const val NEED_SENSOR_INFO_FLAG = 8
    const val NEED_SIGNATURE_INFO_FLAG = 16
    const val NEED_NATIVIVE_ID_FLAG = 32
    const val NEED_CPU_INFO_FLAG = 64

    const val SOURCE_NAME = "source"
    const val SOURCE_NEARBY = 1

    const val DEBUG_INFO_NAME = "debugInfo"
    const val EMU_INFO_NAME = "emu"
    const val NATIVE_INFO_NAME = "native"
    const val STACK_INFO_NAME = "stackInfo"
    const val TOUCH_INFO_NAME = "touchInfo"

    const val CPU_INFO_NAME = "cpuInfo"
  }
}

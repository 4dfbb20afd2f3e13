package org.welnovel.messenger

import java.util.TreeMap

/**
 * 功能：银行列表
 * */
data class BankList(val data: TreeMap<String, BankListData>):BaseResponse()

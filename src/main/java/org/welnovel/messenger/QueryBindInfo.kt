package org.welnovel.messenger

/**
 * Wraps a list of QueryBindInfoData as the data of a BaseResult.
 */
data class QueryBindInfo(val data:List<QueryBindInfoData>):BaseResult()

package org.welnovel.messenger

/**
 * The first four fields are fixed; the rest can change after construction.
 */
data class BankListData(val BankCode:String,
                        val CreatedAt:String,
                        val ID:Int,
                        val Name:String,
                        var shortName:String,
                        var flag:String,
                        var dyKey:String,
                        var isGroup:Boolean=false):PayData

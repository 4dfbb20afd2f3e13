/*
 * Carries a result string and a trade number, both empty by default.
 */
package org.welnovel.ui.fans

import model.DataModel

data class FansPayResToWeb(
        var result:String="",
        var tradeNo:String = ""
):DataModel

/*
 * Holds K-line data as a mutable list of float rows, which starts empty.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class KLineData(
        var datas: ArrayList<ArrayList<Float>> = ArrayList()
) : ModelItem

/*
 * Carries ad entries grouped by placement as a DataModel; any placement may be null, and the
 * timeline_v2 and nearby_v2 placements hold entries as lists of lists.
 */
package org.welnovel.messenger.ad

import model.DataModel

data class Ads(val chat: List<AdDetailInfo>?,
               val timeline: List<AdDetailInfo>?,
               val timeline_v2: List<List<AdDetailInfo>>?,
               val nearby: List<AdDetailInfo>?,
               val nearby_v2: List<List<AdDetailInfo>>?,
               val dialog: List<AdDetailInfo>?,
               val wallet: List<AdDetailInfo>?,
               val nearby_top: List<AdDetailInfo>?,
               val discovery: List<AdDetailInfo>?
) : DataModel

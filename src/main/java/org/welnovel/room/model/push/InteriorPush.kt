package org.welnovel.room.model.push

/**
 * id is declared outside the constructor, so equals, hashCode, copy and toString ignore it.
 */
data class InteriorPush(val sendTime: Int?, val receiveTime: Int?, val sleepTime: Int?) {
    var id: Int = 0
}

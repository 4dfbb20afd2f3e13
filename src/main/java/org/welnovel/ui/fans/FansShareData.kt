/*
 * Holds the details of a fans post to share as a mutable value object, with every field defaulting
 * to an empty string or false.
 */
package org.welnovel.ui.fans

import model.DataModel

data class FansShareData constructor(
    var type: String = "",
    var postId: String = "",
    var title: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var username: String = "",
    var fansId: String = "",
    var isVideo: Boolean = false,
    var fileId: String = "",
    var photoId: String = "",
    var coverId: String = "",
    var isPaid: Boolean = false
) : DataModel

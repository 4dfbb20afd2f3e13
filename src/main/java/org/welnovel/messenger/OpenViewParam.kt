package org.welnovel.messenger

import model.DataModel

/**
 * Holds an href and a target, both optional when constructing.
 */
data class OpenViewParam(val href: String = "", val target: String = ""):DataModel

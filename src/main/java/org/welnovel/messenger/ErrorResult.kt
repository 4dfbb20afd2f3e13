/*
 * Holds an error number and description, both empty by default, as an extendable DataModel.
 */
package org.welnovel.messenger

import model.DataModel

open class ErrorResult : DataModel {
    var errno = ""
    var des = ""
}

package org.welnovel.messenger.pwdRp

import model.DataModel

/**
 * Equality compares both fields, so same type with different name differs.
 */
data class RpmType(
        var type: Int,
        var name: String
): DataModel

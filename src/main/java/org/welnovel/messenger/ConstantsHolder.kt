package org.welnovel.messenger

class ConstantsHolder {

    companion object {
        /**
         * Const values are inlined into callers, so changing one requires recompiling every user.
         */
        const val VALUE_ONE = 1
        const val VALUE_TWO = 2
        const val VALUE_THREE = 3
    }

}

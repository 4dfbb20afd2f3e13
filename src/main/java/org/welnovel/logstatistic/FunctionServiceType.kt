/*
 * Codes 1 to 6 for function-screen features; MOMENT is 5 here but 1 in DiscoverServiceType.
 */
package org.welnovel.logstatistic

class FunctionServiceType{
    companion object{
        const val DIGIT_WALLET=1
        const val STICK_SHOP=2
        const val MINI_PROGRAM=3
        const val ROBOT=4
        const val MOMENT=5
        const val PEOPLE_NEAR_BY=6

    }
}

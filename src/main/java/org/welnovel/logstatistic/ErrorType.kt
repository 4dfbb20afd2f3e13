/*
 * Integer codes 0 to 3 classifying an error entry; numbering starts at zero, unlike the service
 * codes.
 */
package org.welnovel.logstatistic

class ErrorType{
    companion object{
        /**
         * 崩溃
         */
        const val BREAKDOWN=0
        /**
         * 卡顿
         */
        const val SLOW=1
        /**
         * 自定义错误
         */
        const val CUSTOM=2
        /**
         * 其他
         */
        const val OTHERS=3
    }
}

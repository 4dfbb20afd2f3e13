package org.welnovel.messenger

import androidx.annotation.IntDef
import androidx.annotation.Keep

object ReportChatType {
    const val CODE_2 = 2

    const val CODE_0 = 0

    const val CODE_3 = 3

    // Allowed chat type codes for a report
    @IntDef(CODE_2, CODE_0, CODE_3)
    @Retention(AnnotationRetention.SOURCE)
    @Keep
    annotation class Type
}

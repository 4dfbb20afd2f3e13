package pinyin

import com.github.promeg.pinyinhelper.Pinyin
import androidx.annotation.Keep
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.UserPinyin
import org.welnovel.tgnet.TLRPC

/**
 * A null receiver yields an empty string, and nothing is recorded because no dictionary is passed.
 */
@Keep
fun String?.toPinyin(): String {
    return this.toPinyinCached()
}

/**
 * Converts each character to pinyin; characters without pinyin are kept as they are.
 * Every converted character is also stored in [dict] when it is given.
 */
@Keep
fun String?.toPinyinCached(dict: HashMap<Char, String>? = null): String {
    val pinyinBuilder = StringBuilder()
    if (this != null) {
        for (c in this.toCharArray()) {
            val py = Pinyin.toPinyin(c)
            if (py.isNullOrEmpty()) {
                FileLog.v("getFullSpellError from " + c + "  in " + this)
                pinyinBuilder.append(c)
            } else {
                pinyinBuilder.append(py)
                dict?.put(c, py)
            }
        }
            return pinyinBuilder.toString()
    }
    return pinyinBuilder.toString()
}

// Recomputes the user's pinyin when the first or last name differs from the cached values.
fun TLRPC.User?.updatePinyin() {
    if (this == null) {
        return
    }
    // The holder is created first so that the non-null assertions below hold.
    if (pinyin == null) {
        pinyin = UserPinyin()
    }
    if (first_name != this.pinyin!!.firstName || last_name != this.pinyin!!.lastName) {
        // Both names write into the same dict map, so characters from either name end up in
        // one dictionary.
        this.pinyin!!.firstNamePinYin = this.first_name.toPinyinCached(pinyin?.dict)
        this.pinyin!!.lastNamePinYin = this.last_name.toPinyinCached(pinyin?.dict)
    }
}

/*
 * Spells user names out as pinyin, character by character. updateUserPinYin makes sure a User has
 * a UserPinyin, then fills its pinyin fields through getFullSpell, which also records each
 * spelling in that object's dict.
 */
package org.welnovel.ui.fragments.utils

import com.github.promeg.pinyinhelper.Pinyin

import java.util.HashMap

import org.welnovel.messenger.FileLog
import org.welnovel.messenger.UserPinyin
import org.welnovel.tgnet.TLRPC

@JvmOverloads
fun getFullSpell(chinese: String?, dict: HashMap<Char, String>? = null): String {
    val sb = StringBuilder()
    val arr = chinese?.toCharArray()
    arr?.forEach { char ->
        Pinyin.toPinyin(char).apply {
            // An empty spelling is logged and the raw char is kept, so no input character is
            // dropped.
            if(isNullOrEmpty()){
                FileLog.e("getFullSpellError from $char  in $chinese")
                sb.append(char)
            }else{
                sb.append(this)
                dict?.put(char, this)
            }
        }
    }
    return sb.toString()
}

fun TLRPC.User?.updateUserPinYin() {
    if (this == null)
        return
    if (pinyin == null) {
        pinyin = UserPinyin()
    }
    // Respelling happens only when either name differs from the names stored in pinyin.
    if (first_name != pinyin.firstName || last_name != pinyin.lastName) {
        pinyin.firstNamePinYin = getFullSpell(first_name, pinyin.dict)
        pinyin.lastNamePinYin = getFullSpell(last_name, pinyin.dict)
    }
}

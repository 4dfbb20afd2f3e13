package org.welnovel.ui.miniProgram.activity

import android.os.Bundle

/**
 * Each override only calls MiniProgramActivity, so this activity behaves exactly like its parent.
 */
class MiniProgramUIActivity3: MiniProgramActivity(){
    companion object {
        const val TAG = "MiniProgramUIActivity3 "
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun postEvent(id: Int, account: Int, vararg args: Any?) {
        super.postEvent(id, account, *args)
    }
}

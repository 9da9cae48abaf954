/*
 * A shared click handler that calls ShareUtil.logShareDownloadLink on every click, whichever view
 * was clicked.
 */
package com.dranelix.lemonpet.petfree.detail

import android.view.View
import app.common.ShareUtil

object ShareClick : (View) -> Unit {
    override fun invoke(view: View) {
        ShareUtil.logShareDownloadLink("", "", "")
    }

}

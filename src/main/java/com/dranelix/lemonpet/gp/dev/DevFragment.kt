package com.dranelix.lemonpet.gp.dev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dranelix.appbase.adapter.framework.BaseFragmentWithToolbar
import cn.com.dranelix.lemonpet.R

/**
 * The developer page that the home top bar's dev entrance opens (shown only while TestConfig is
 * enabled). The first commit names the page and nothing it holds, so it is a page with its toolbar.
 */
class DevFragment : BaseFragmentWithToolbar() {
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.dev_page_title)
    }
}

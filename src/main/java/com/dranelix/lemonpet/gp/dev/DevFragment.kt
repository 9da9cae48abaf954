package com.dranelix.lemonpet.gp.dev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dorrolia.core.axis.Axis
import com.dranelix.appbase.adapter.framework.BaseFragmentWithToolbar
import com.dranelix.lemonpet.google.api.IGoogleSimpleApi
import cn.com.dranelix.lemonpet.R

/**
 * The developer page that the home top bar's dev entrance opens (shown only while TestConfig is
 * enabled). Its one entry opens the Google sign-in and billing sample screens (IGoogleSimpleApi),
 * which nothing else opens.
 */
class DevFragment : BaseFragmentWithToolbar() {
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.dev_fragment)
        setToolbarTitle(R.string.dev_page_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.mBtnGoogleSimple).setOnClickListener {
            Axis.getService(IGoogleSimpleApi::class.java)?.startGoogleSimpleFragment()
        }
    }
}

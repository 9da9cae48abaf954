/*
 * Shows a feedback screen that another part of the app opens through the framework host. launch
 * packs the options into a bundle, and onViewCreated reads them back from fragmentData. The submit
 * handler checks that the text is not empty, that a rating is chosen when stars are shown, and
 * that the network is connected. It then shows a toast, sends the feedback through the ViewModel,
 * hides the keyboard and finishes the host with an empty result. onDestroyView drops the stored
 * view references.
 */
package com.dranelix.lemonpet.gp.setting.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.view.setVisible
import app.util.KeyboardUtils
import app.util.net.NetworkUtil
import app.util2.BundleBuilder
import app.core.manager.Framework
import cn.com.dranelix.genericframework.basic.IResultListener
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.appbase.widget.RateUsStarLayout
import com.dranelix.lemonpet.petfree.R
import app.common.ToastUtil
import app.bean.list.setClickListener
import app.feedback.viewmodel.FeedbackViewModel

/**
 * 宠物意见反馈
 *
 * @property viewModel FeedbackViewModel
 * @property popupIcon ImageView?
 * @property postIcon ImageView?
 * @property rateLayout RateUsStarLayout?
 * @property editText EditText?
 */
class FeedbackFragment : BaseFragmentWrapper() {
    /**
     * The ViewModel is created lazily, on first use at submit, and is scoped to this fragment.
     */
    private val viewModel: FeedbackViewModel by lazy { ViewModelProvider(this).get(FeedbackViewModel::class.java) }
    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Only the layout is set here; the views are bound later, in onViewCreated.
        setContentLayout(R.layout.feedback_fragment)
    }

    private fun initViewEvents() {
        popupIcon?.setClickListener({
            finishHostIfIdle()
        })
        postIcon?.setClickListener({
            // A missing editText gives null, which isNullOrEmpty treats the same as blank input.
            val text = editText?.text?.toString()?.trim()
            if (text.isNullOrEmpty()) {
                ToastUtil.showResToast(R.string.input_can_not_be_empty)
                return@setClickListener
            }
            // A checkedPosition of 0 counts as no rating chosen, and this check applies only when
            // stars are shown.
            if (showStar && rateLayout?.checkedPosition == 0) {
                ToastUtil.showResToast(R.string.feedback_select_a_rating)
                return@setClickListener
            }
            if (!NetworkUtil.isNetworkConnected(context)) {
                ToastUtil.showLongResToast(R.string.common_check_your_network)
                return@setClickListener
            }
            // A non-blank exit tip is shown as a long toast; a missing or blank one falls back to
            // the default success message.
            val tipString = fragmentData.getString("extra_exit_tips")
            if (tipString.isNullOrBlank())
                ToastUtil.showResToast(R.string.feedback_submit_success)
            else
                ToastUtil.showLongText(tipString)
            editText?.text?.let {
                // The untrimmed text is sent; the star is null when stars are hidden, even though
                // a position was set on the layout.
                val star = if (showStar) rateLayout?.checkedPosition else null
                viewModel.sendFeedback(it.toString(), star)
            }
            KeyboardUtils.hideSoftInput(environment.getTopActivity(), editText)
            // The host is finished with an empty result bundle, and then finishHostIfIdle closes
            // it.
            finishHostWithResult(Bundle.EMPTY)
            finishHostIfIdle()
        })
    }

    override fun onDestroyView() {
        // These references are cleared so the fragment does not hold views after its view is
        // destroyed.
        super.onDestroyView()
        popupIcon = null
        postIcon = null
        rateLayout = null
        editText = null
    }

    private var popupIcon: ImageView? = null
    private var postIcon: ImageView? = null
    private var rateLayout: RateUsStarLayout? = null
    private var editText: EditText? = null
    private var appIcon: ImageView? = null
    private var titleView: TextView? = null

    /**
     * The click handlers read showStar at tap time, so they see the value assigned after
     * initViewEvents runs.
     */
    private var showStar = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        popupIcon = view.findViewById(R.id.mIvPopup)
        postIcon = view.findViewById(R.id.mIvPost)
        rateLayout = view.findViewById(R.id.mRateLayout)
        editText = view.findViewById(R.id.mEditText)
        appIcon = view.findViewById(R.id.mIvAppIcon)
        titleView = view.findViewById(R.id.mTvTitle)
        // With no extra_pos, the rating defaults to position 1, and it is applied even when the
        // rating layout stays hidden.
        val iPos = fragmentData.getInt("extra_pos", 1)
        rateLayout?.setCheckedPosition(iPos)
        initViewEvents()
        showStar = fragmentData.getBoolean("extra_show_star", false)
        if (showStar) {
            rateLayout?.setVisible()
            appIcon?.setVisible()
        } else {
            // In no-star mode, the title becomes a 16sp back label that closes the screen when
            // tapped.
            titleView?.let {
                it.setText(R.string.common_back)
                it.textSize = 16f
                it.setOnClickListener {
                    finishHostIfIdle()
                }
            }
        }
        // A hint replaces the layout's hint only when the launcher passed one; null leaves the
        // layout's hint as it is.
        fragmentData.getString("extra_input_hint")?.let {
            editText?.hint = it
        }
    }

    companion object {
        /**
         * JvmOverloads gives Java callers overloads for the trailing default parameters.
         */
        @JvmStatic @JvmOverloads
        fun launch(
            pos: Int = 1,
            showStar: Boolean = false,
            hint: String? = null,
            exitTips: String? = null,
            listener: IResultListener? = null
        ) {
            // The bundle keys must match the ones read in onViewCreated and in the submit handler;
            // the listener receives the host result.
            Framework.getInstance().host.requestFor(
                FeedbackFragment::class.java.name,
                BundleBuilder()
                    .putInt("extra_pos", pos)
                    .putBoolean("extra_show_star", showStar)
                    .putString("extra_input_hint", hint)
                    .putString("extra_exit_tips", exitTips)
                    .bundle,
                listener
            )
        }
    }
}

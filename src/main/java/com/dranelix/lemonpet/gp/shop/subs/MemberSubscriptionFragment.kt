/*
 * Shows a membership screen with a profile card, a list of subscription plans and a subscribe
 * button, and pull-to-refresh reloads the plans. onViewCreated installs the listeners and the
 * plans observer, then starts the profile and plan fetches in lifecycleScope. Plan data reaches
 * the screen only through the view model's plans LiveData. The first non-empty list builds the
 * RecyclerView, later lists replace its data, and an empty list shows the refresh tip and clears
 * the selection. Subscribing runs the purchase through the view model and then
 * handleAfterSubscribe, and success reloads the profile.
 */
package com.dranelix.lemonpet.gp.shop.subs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.Purchase
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.gp.shop.ShopViewModel
import shop.subs.adapter.SubscriptionPlanAdapter
import com.dranelix.lemonpet.gp.shop.subs.uicomponents.ProfileCardView
import com.dranelix.lemonpet.gp.shop.subs.viewmodel.MemberSubscriptionViewModel
import com.dranelix.lemonpet.gp.shop.subs.vo.MemberProfile
import com.dranelix.lemonpet.gp.shop.subs.vo.SubscriptionPlan
import com.dranelix.lemonpet.petfree.R
import com.google.android.material.snackbar.Snackbar
import app.log.sink.StatisticsUtil
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MemberSubscriptionFragment : BaseFragmentWrapper() {

    override fun onCreateContent(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.gp_member_subscription_fragment)
    }

    /**
     * The adapter and both view models are built with plain constructor calls, so each fragment
     * instance owns its own copies.
     */
    private val mPlansAdapter by lazy {
        SubscriptionPlanAdapter()
    }

    private val mMemberSubscriptionViewModel by lazy {
        MemberSubscriptionViewModel()
    }

    private val mShopViewModel by lazy {
        ShopViewModel()
    }

    /**
     * Set only by showPlans, so the RecyclerView setup and item click listener are installed once
     * and later emissions go through updatePlans.
     */
    private var plansLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These setup calls use requireView, which is valid here because super.onViewCreated has
        // already run with the inflated view.
        setupRefresh()
        setupSubscribeButton()
        setupProfileClick()
        observePlans()

        fetchMemberProfile()

        fetchSubscriptionPlans()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels every coroutine launched in this fragment's lifecycleScope, so pending profile,
        // plan or purchase work does not resume against a destroyed view.
        if (lifecycleScope.isActive)
            lifecycleScope.cancel()
    }

    /**
     * Precondition: list is non-empty, because first() throws on an empty list. observePlans only
     * calls this in its non-empty branch, and selection is reset to the first plan each time.
     */
    private fun updatePlans(list: List<SubscriptionPlan>) {
        mPlansAdapter.setSelectedPosition(0)
        mPlansAdapter.setNewData(list)
        mMemberSubscriptionViewModel.selectedPlan.value = list.first()
    }

    private fun showSnackbarMessage(msg: String) {
        val view = view
        if (view != null) {
            val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    private fun showPlans(plans: List<SubscriptionPlan>) {
        // Configures the list once: a vertical layout, and nested scrolling turned off.
        with(requireView().findViewById<RecyclerView>(R.id.mPlansList)) {
            adapter = mPlansAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
        }
        mPlansAdapter.setOnItemClickListener { adapter, view, position ->
            // Redraw both the newly selected and the previously selected item
            adapter.notifyItemChanged(position)
            adapter.notifyItemChanged(mPlansAdapter.selectedPosition)

            // selectedPosition changes only after both notifications, so the second notify used
            // the old index. For example, with 0 selected, tapping 2 redraws items 2 and 0, and
            // then 2 becomes selected.
            mPlansAdapter.setSelectedPosition(position)

            // Indexes the plans list passed to showPlans.
            mMemberSubscriptionViewModel.selectedPlan.value = plans[position]
            StatisticsUtil.onEventWithLabel("shop_subscription_package_select_multi", plans[position].skuID)
        }

        mPlansAdapter.setNewData(plans)
        // The first plan starts selected, which matches the adapter's default highlight.
        mMemberSubscriptionViewModel.selectedPlan.value = plans.first()

        plansLoaded = true
    }

    private fun observePlans() {
        mMemberSubscriptionViewModel.plans.observe(
            viewLifecycleOwner,
            object : Observer<List<SubscriptionPlan>> {
                override fun onChanged(plans: List<SubscriptionPlan>) {
                    // An empty list, which can happen after a refresh, hides the list content and
                    // sets selectedPlan to null instead of calling first().
                    if (plans.isNotEmpty()) {
                        requireView().findViewById<TextView>(R.id.mTxtRefreshTips).visibility = View.GONE
                        if (plansLoaded)
                            updatePlans(plans)
                        else
                            showPlans(plans)
                    } else {
                        requireView().findViewById<TextView>(R.id.mTxtRefreshTips).visibility = View.VISIBLE
                        mPlansAdapter.setNewData(emptyList())
                        mMemberSubscriptionViewModel.selectedPlan.value = null
                    }
                }
            }
        )
    }

    private fun setupProfileClick() {
        // A tap on the profile card shows the loading text and clears the date, and then
        // re-requests the profile. bindMemberProfile overwrites both fields.
        requireView().findViewById<ProfileCardView>(R.id.mProfileCard).setOnClickListener {
            with(requireView().findViewById<ProfileCardView>(R.id.mProfileCard)) {
                setProfileName(resources.getString(R.string.gp_user_profile_loading))
                setExpiredDate("")
            }

            fetchMemberProfile()

            StatisticsUtil.onEvent("shop_subscription_profile_click")
        }
    }

    /**
     * A null member is treated as a failed load. Retry text is placed on the card, where a tap
     * triggers setupProfileClick's refetch.
     */
    private fun bindMemberProfile(member: MemberProfile?) {
        if (member != null) {
            // An empty avatar URL leaves whatever avatar the card already shows.
            if (member.memberAvatarUrl.isNotEmpty()) {
                requireView().findViewById<ProfileCardView>(R.id.mProfileCard).setAvatar(member.memberAvatarUrl)
            }
            requireView().findViewById<ProfileCardView>(R.id.mProfileCard).setExpiredDate(member.formattedExpiredDate)
            requireView().findViewById<ProfileCardView>(R.id.mProfileCard).setProfileName(member.memberName)
        } else {
            requireView().findViewById<ProfileCardView>(R.id.mProfileCard).setExpiredDate(resources.getString(R.string.gp_user_profile_load_failure_retry))
            requireView().findViewById<ProfileCardView>(R.id.mProfileCard).setProfileName(resources.getString(R.string.gp_user_profile_load_failure))
            val view = view
            if (view != null) {
                val snackbar = Snackbar.make(view, resources.getString(R.string.gp_user_profile_load_failure), Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        }
    }

    private fun setupSubscribeButton() {
        requireView().findViewById<TextView>(R.id.mBtnSubscription).setOnClickListener {
            lifecycleScope.launch {
                // A null result means no purchase came back. The user gets a message and no
                // server-side handling follows.
                val purchase = mMemberSubscriptionViewModel.subscribe(requireActivity())
                if (purchase == null) {
                    val snackbar = Snackbar.make(
                        requireView().findViewById(R.id.mBtnSubscription),
                        resources.getString(R.string.pet_shop_coins_purchase_none_purchase),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.show()
                    return@launch
                }
                showLoading2()
                // The loading indicator stays up for the whole suspending call and is dismissed
                // before either outcome is shown.
                val result = mMemberSubscriptionViewModel.handleAfterSubscribe(purchase)

                dismissLoading()

                if (result) {
                    val msg = resources.getString(R.string.pet_shop_coins_purchase_consume_success)
                    showSnackbarMessage(msg)

                    // Reloads the profile so the card can show the expiry date after the
                    // subscription.
                    fetchMemberProfile()
                } else {
                    val errorMsg = resources.getString(R.string.pet_shop_coins_purchase_consume_error)
                    // A failed handleAfterSubscribe passes the same Purchase on so the view model
                    // can act on it.
                    showPurchaseFailureDialog(errorMsg, purchase)
                }
            }

            // Logged when the button is tapped, before the launched coroutine has finished.
            StatisticsUtil.onEvent("shop_subscription_subscribe_btn_click")
        }
    }

    private fun showPurchaseFailureDialog(errorMsg: String, currentPurchase: Purchase) {
        val view = view
        if (view != null) {
            val snackbar = Snackbar.make(view, errorMsg, Snackbar.LENGTH_LONG)
            // onAcknowledgeException runs in its own coroutine, and the snackbar is shown without
            // waiting for it. Both are skipped when the view is already null.
            lifecycleScope.launch {
                mMemberSubscriptionViewModel.onAcknowledgeException(currentPurchase)
            }

            snackbar.show()
        }
    }

    private fun setupRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshView)
            .setColorSchemeColors(
                Color.parseColor("#479EF7"),
                Color.parseColor("#D7EAFF")
            )
        // Pull-to-refresh reloads only the plans, not the member profile.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshView).setOnRefreshListener {
            fetchSubscriptionPlans()
        }
    }

    private fun fetchMemberProfile() {
        lifecycleScope.launch {
            // A null result from getMemberProfile goes to the failure branch of bindMemberProfile.
            val member = mShopViewModel.getMemberProfile(requireContext())
            bindMemberProfile(member)
        }
    }

    private fun fetchSubscriptionPlans() {
        // The spinner is turned on here so the initial load also shows it. Both branches of the
        // callback below turn it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshView).isRefreshing = true

        lifecycleScope.launch {
            // The callback only reports success or failure as a Boolean. The plan list itself
            // arrives through the plans observer.
            mMemberSubscriptionViewModel.getSubscriptionPlans {
                if (!it) {
                    val snackbar = Snackbar.make(requireView().findViewById(R.id.mRefreshView), "An error occurred, please try again later.", Snackbar.LENGTH_LONG)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshView).isRefreshing = false
                    snackbar.show()
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshView).isRefreshing = false
                }
            }
        }
    }
}

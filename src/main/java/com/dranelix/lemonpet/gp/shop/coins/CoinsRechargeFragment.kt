/*
 * Shows the coin packages that can be bought in a pull-to-refresh list, tracks which package is
 * selected, and buys the selected one. onViewCreated wires the listeners, starts observing the
 * package LiveData of CoinsPackageViewModel, then requests the packages and the member profile,
 * each in its own lifecycleScope coroutine. The first non-empty package list builds the
 * RecyclerView; later lists only swap the data, and both paths select the first package. The buy
 * button asks the view model for a Purchase, then has it handle that Purchase, and reloads the
 * coin balance on success.
 */
package com.dranelix.lemonpet.gp.shop.coins

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import app.log.sink.StatisticsUtil
import com.dranelix.lemonpet.gp.shop.ShopViewModel
import shop.coins.adapter.CoinsPackageAdapter
import com.dranelix.lemonpet.gp.shop.coins.viewmodel.CoinsPackageViewModel
import com.dranelix.lemonpet.gp.shop.coins.vo.CoinsPackage
import com.dranelix.lemonpet.gp.shop.subs.vo.MemberProfile
import com.dranelix.lemonpet.petfree.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.gp_coins_recharge_fragment.*
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CoinsRechargeFragment : BaseFragmentWrapper() {

    /**
     * Created on first use and then held for the life of this fragment object, as are the two view
     * models below.
     */
    private val mCoinsPackagesAdapter by lazy { CoinsPackageAdapter() }

    private val mCoinsPackageViewModel by lazy { CoinsPackageViewModel() }

    private val mShopViewModel by lazy { ShopViewModel() }

    /**
     * 是否初始化接口获取 coins packages
     * */
    private var coinsPackagesLoaded = false

    override fun onCreateContent(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        setContentLayout(R.layout.gp_coins_recharge_fragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshView()
        setPurchaseEvent()
        initMyCoinsClick()
        // getCoinsPackages below only reports success or failure; the list itself reaches the UI
        // through this observer.
        observeCoinsPackages()
        getCoinsPackages()
        getMemberProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (lifecycleScope.isActive) {
            lifecycleScope.cancel()
        }
    }

    /**
     * 获取金币套餐
     * */
    private fun getCoinsPackages() {
        // The spinner is turned on before the request, and the callback turns it off on both
        // success and failure.
        mRefreshView.isRefreshing = true
        lifecycleScope.launch {
            mCoinsPackageViewModel.getCoinsPackages { isSuccess ->
                if (!isSuccess) {
                    Snackbar.make(
                        mRefreshView,
                        resources.getString(R.string.pet_shop_coins_loading_coins_packages_error),
                        Snackbar.LENGTH_LONG
                    ).also {
                        // The spinner is stopped before the error snackbar appears, so a failed
                        // load does not leave the list stuck refreshing.
                        mRefreshView.isRefreshing = false
                        it.show()
                    }
                } else {
                    mRefreshView.isRefreshing = false
                }
            }
        }
    }

    private fun getMemberProfile() {
        lifecycleScope.launch {
            // A null profile is treated as a failed load by showMemberProfile.
            val memberProfile = mShopViewModel.getMemberProfile(requireContext())
            showMemberProfile(memberProfile)
        }
    }

    private fun showMemberProfile(memberProfile: MemberProfile?) {
        if (memberProfile != null) {
            mTxtMyCoins.text = "${memberProfile.coins}"
        } else {
            // On failure the balance text is replaced by a retry message; tapping mTxtMyCoins
            // reloads the profile through initMyCoinsClick.
            mTxtMyCoins.text =
                resources.getString(R.string.gp_user_profile_load_failure_retry)
            // When the view is already gone, no snackbar is shown.
            view?.run {
                val snackBar =
                    Snackbar.make(
                        this,
                        this@CoinsRechargeFragment.resources.getString(R.string.gp_user_profile_load_failure),
                        Snackbar.LENGTH_LONG
                    )
                snackBar.show()
            }
        }
    }

    private fun observeCoinsPackages() {
        // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        mCoinsPackageViewModel.coinsPackages.observe(viewLifecycleOwner) { coinsPackages ->
            if (coinsPackages.isNotEmpty()) {
                mTxtRefreshTips.visibility = View.GONE
                // Only the first non-empty list sets up the RecyclerView and its click listener;
                // every later one goes through applyCoinsPackages.
                if (coinsPackagesLoaded) {
                    applyCoinsPackages(coinsPackages)
                } else {
                    bindCoinsPackages(coinsPackages)
                }
            } else {
                // An empty list shows the refresh tip, clears the list and the selection, and
                // blanks the total; coinsPackagesLoaded keeps its value.
                mTxtRefreshTips.visibility = View.VISIBLE
                mCoinsPackagesAdapter.setNewData(emptyList())
                mCoinsPackageViewModel.selectedPackage.value = null
                mTxtTotalReceiveCoins.text = ""
            }
        }
    }

    private fun bindCoinsPackages(coinsPackages: List<CoinsPackage>) {
        mCoinsPackagesList.adapter = mCoinsPackagesAdapter
        mCoinsPackagesList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        mCoinsPackagesList.isNestedScrollingEnabled = false
        // Both the tapped row and the old selected row are notified so the highlight moves. For
        // example, with row 0 selected, tapping row 2 notifies rows 2 and 0. RecyclerView rebinds
        // them on its next layout pass, after selectedPosition has become 2.
        mCoinsPackagesAdapter.setOnItemClickListener { adapter, _, position ->
            mCoinsPackagesAdapter.apply {
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(selectedPosition)
                selectedPosition = position
                mCoinsPackageViewModel.selectedPackage.value = coinsPackages[position]
                mTxtTotalReceiveCoins.text = coinsPackages[position].formattedTotalReceiveValue
                StatisticsUtil.onEventWithLabel(
                    "shop_recharge_package_select_multi",
                    coinsPackages[position].skuID
                )
            }
        }
        mCoinsPackagesAdapter.setNewData(coinsPackages)
        // The observer passes only non-empty lists, so index 0 exists; the first package is the
        // default selection.
        mTxtTotalReceiveCoins.text = coinsPackages[0].formattedTotalReceiveValue
        mCoinsPackageViewModel.selectedPackage.value = coinsPackages[0]
        coinsPackagesLoaded = true
    }

    private fun applyCoinsPackages(coinsPackages: List<CoinsPackage>) {
        mCoinsPackagesAdapter.apply {
            // The selection is reset to row 0 before the new data is set, so the highlighted row
            // matches the package selected below.
            selectedPosition = 0
            setNewData(coinsPackages)
            mTxtTotalReceiveCoins.text = coinsPackages[0].formattedTotalReceiveValue
            mCoinsPackageViewModel.selectedPackage.value = coinsPackages[0]
        }
    }

    private fun initRefreshView() {
        mRefreshView.setColorSchemeColors(
            Color.parseColor("#479EF7"),
            Color.parseColor("#D7EAFF")
        )
        // Pulling to refresh repeats the package request, which shows the spinner and reports
        // errors the same way.
        mRefreshView.setOnRefreshListener { getCoinsPackages() }
    }

    private fun initMyCoinsClick() {
        mTxtMyCoins.setOnClickListener {
            // The loading text stays until showMemberProfile writes either the balance or the
            // failure message.
            mTxtMyCoins.text = resources.getString(R.string.gp_user_profile_loading)
            getMemberProfile()
            StatisticsUtil.onEvent("shop_recharge_my_coin_click")
        }
    }

    private fun setPurchaseEvent() {
        mBtnBuyCoins.setOnClickListener {
            lifecycleScope.launch {
                // This suspends until billing returns. A null result shows a snackbar and ends the
                // coroutine without any handling.
                val purchase: Purchase? = mCoinsPackageViewModel.purchase(requireActivity())
                if (purchase == null) {
                    Snackbar.make(
                        mBtnBuyCoins,
                        resources.getString(R.string.pet_shop_coins_purchase_none_purchase),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@launch
                }
                // The loading overlay covers only handleAfterPurchase and is dismissed before
                // either outcome is shown.
                showLoading2()
                val isSuccess = mCoinsPackageViewModel.handleAfterPurchase(purchase)
                dismissLoading()
                if (isSuccess) {
                    showSnackbarMessage(resources.getString(R.string.pet_shop_coins_purchase_consume_success))
                    // The profile is fetched again so the balance shows the newly added coins.
                    getMemberProfile()
                } else {
                    showPurchaseHandleExceptionResult(
                        message = resources.getString(R.string.pet_shop_coins_purchase_consume_error),
                        purchase = purchase
                    )
                }
            }
            // launch returns at once, so this event is logged on every click before the purchase
            // finishes.
            StatisticsUtil.onEvent("shop_recharge_purchase_btn_click")
        }
    }

    private fun showPurchaseHandleExceptionResult(message: String, purchase: Purchase) {
        view?.also {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            // onConsumeException runs in its own coroutine, so the snackbar is shown without
            // waiting for it.
            lifecycleScope.launch {
                mCoinsPackageViewModel.onConsumeException(purchase)
            }
            snackbar.show()
        }
    }

    private fun showSnackbarMessage(message: String) {
        // Nothing is shown if the view has already been destroyed.
        view?.also {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }
}

/*
 * Runs a simple Google Play Billing screen with one section for in-app products and one for
 * subscriptions, driven by a GoogleBillingViewModel that this fragment creates itself. After the
 * view is created, click listeners are attached, a background connection sets the view model's
 * enabled flag, and a billing callback is registered. Each query button, once billing is enabled,
 * fetches SKU details in a coroutine, stores them in the view model and shows the first SKU. Each
 * purchase button reads that stored result and launches billing with its first SKU, so a
 * successful query must come first. Purchase results come back through the callback to
 * watchPurchaseResult, which displays them and then consumes or acknowledges the purchase.
 */
package com.dranelix.lemonpet.google.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.google.R
import com.dranelix.lemonpet.google.api.IGoogleBillingCallback
import kotlinx.coroutines.launch

class GoogleBillingSimpleFragment : BaseFragmentWrapper() {

    /**
     * Built directly on first use rather than through a provider, so each fragment instance gets
     * its own view model and its own stored query results.
     */
    private val mBillingViewModel by lazy {
        GoogleBillingViewModel()
    }

    /**
     * Only the layout is set here; the views inside it are looked up later through requireView,
     * once onViewCreated has run.
     */
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.google_billing_simple_fragment)
    }

    /**
     * Registers a callback that forwards billing events to this fragment.
     */
    private fun bindBillingCallback() {

        // Purchase, consume and acknowledge events are forwarded to this fragment's handlers;
        // cancel and error events are ignored.
        val billingCallback = object : IGoogleBillingCallback() {
            override fun onPurchaseResult(purchase: Purchase) {
                watchPurchaseResult(purchase)
            }

            override fun onPurchaseCanceled() {
            }

            override fun onPurchaseError() {
            }

            override fun onConsumeResult(result: ConsumeResult) {
                handleConsumeResult(result)
            }

            override fun onAcknowledgeResult(result: BillingResult) {
                handleAcknowledgeResult(result)
            }

        }

        billingCallback.let {
            mBillingViewModel.registerCallback(it)
        }
    }

    private fun setInAppEvents() {
        //query the in-app skus and show the first one
        requireView().findViewById<Button>(R.id.mBtnQuerySku).setOnClickListener {
            // Clicks that arrive before the connection coroutine has finished, or after it
            // reported a failure, are dropped.
            if (!mBillingViewModel.isEnabled()) {
                return@setOnClickListener
            }
            // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, so
            // a slow query cannot update the screen after that.
            lifecycleScope.launch {
                //call suspend function from coroutine
                val singlePaymentSkus = mBillingViewModel.getSinglePaymentSkus()
                val purchaseFlow = mBillingViewModel.queryProducts(singlePaymentSkus, BillingClient.SkuType.INAPP)
                mBillingViewModel.setPurchaseFlow(purchaseFlow)
                // The flow is read back from the view model because the purchase button uses the
                // same stored value; if the SKU list is empty or null, the previous text stays as
                // it was.
                mBillingViewModel.getPurchaseFlow()?.skuDetailsList?.firstOrNull()?.let { skuDetails ->
                    val text = "title: ${skuDetails.title} \n" +
                            " price: ${skuDetails.price} \n" +
                            " description: ${skuDetails.description}"
                    requireView().findViewById<TextView>(R.id.mTxtSkuInfo).text = text
                }
            }
        }

        //select 1st sku
        //launch the billing flow with it
        requireView().findViewById<Button>(R.id.mBtnPurchase).setOnClickListener {
            // There is no enabled check here: if no query has succeeded yet, the stored flow is
            // null and the click does nothing.
            val purchaseFlow = mBillingViewModel.getPurchaseFlow()
            purchaseFlow?.skuDetailsList?.firstOrNull()?.let {
                // The returned result only reports whether the flow could start; the purchase
                // itself arrives later through the callback.
                val billingResult: BillingResult? = mBillingViewModel.launchBillingFlow(requireActivity(), it)
                billingResult?.let {
                    val text = billingResult.debugMessage.toString()
                    requireView().findViewById<TextView>(R.id.mTxtPurchaseResult).text = text
                }
            }
        }
    }

    /**
     * Mirrors the in-app section but queries the SUBS type, also shows the billing period, and
     * keeps its result in a separate subscription flow so the two sections do not overwrite each
     * other.
     */
    fun setSubscriptionEvents() {
        //query the subscription skus and show the first one
        requireView().findViewById<Button>(R.id.mBtnQuerySubscription).setOnClickListener {
            if (!mBillingViewModel.isEnabled()) {
                return@setOnClickListener
            }
            lifecycleScope.launch {
                val subscriptionSkus = mBillingViewModel.getSubscriptionSkus()
                val purchaseFlow =  mBillingViewModel.queryProducts(subscriptionSkus, BillingClient.SkuType.SUBS)
                mBillingViewModel.setSubscriptionFlow(purchaseFlow)
                mBillingViewModel.getSubscriptionFlow()?.skuDetailsList?.firstOrNull()?.let { skuDetails ->
                    val text = "title: ${skuDetails.title} \n" +
                            " subscription: ${skuDetails.subscriptionPeriod} \n" +
                            " price: ${skuDetails.price} \n" +
                            " description: ${skuDetails.description}"
                    requireView().findViewById<TextView>(R.id.mTxtSubscriptionInfo).text = text
                }
            }
        }

        //select 1st sku
        //launch the billing flow with it
        requireView().findViewById<Button>(R.id.mBtnSubscription).setOnClickListener {
            val purchaseFlow = mBillingViewModel.getSubscriptionFlow()
            purchaseFlow?.skuDetailsList?.firstOrNull()?.let {
                val billingResult: BillingResult? = mBillingViewModel.launchBillingFlow(requireActivity(), it)
                billingResult?.let {
                    val text = billingResult.debugMessage.toString()
                    requireView().findViewById<TextView>(R.id.mTxtSubscriptionResult).text = text
                }
            }
        }
    }

    private fun startConnectBillingService() {
        lifecycleScope.launch {
            // The returned bundle carries the connection outcome: a value of 0 enables billing,
            // while any other value, such as 3, or a null bundle leaves it disabled.
            val debugMsg = mBillingViewModel.queryPurchases()
            //billing is usable only when the connection result is 0
            val errorOccurred = debugMsg == null || debugMsg.getInt("billing_connection_result") != 0
            mBillingViewModel.setEnabled(!errorOccurred)
        }
    }

    private fun watchPurchaseResult(purchase: Purchase?) {
        // A null purchase is ignored and nothing is displayed or sent back to the store.
        purchase?.let { purchase1 ->
            val text = "orderId: ${purchase1.orderId} \n" +
                    " purchaseToken: ${purchase1.purchaseToken} \n" +
                    " sku: ${purchase1.skus}"
            if (text.contains("subscription")) {
                requireView().findViewById<TextView>(R.id.mTxtSubscriptionResult).text = text
            } else {
                requireView().findViewById<TextView>(R.id.mTxtPurchaseResult).text = text
            }
            if (purchase1.skus.firstOrNull()?.contains(BillingClient.SkuType.SUBS) == true) {
                // Consume and acknowledge run asynchronously; their outcomes are delivered through
                // the callback to the handlers below, not returned here.
                lifecycleScope.launch {
                    mBillingViewModel.consumePurchase(purchase1)
                }
            } else {
                lifecycleScope.launch {
                    mBillingViewModel.acknowledgePurchase(purchase1)
                }
            }
        }

    }

    private fun handleAcknowledgeResult(result: BillingResult) {
    }

    private fun handleConsumeResult(result: ConsumeResult) {
    }

    /**
     * The listeners exist before the connection finishes, so the enabled checks in the query
     * buttons are what stop early queries.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInAppEvents()
        setSubscriptionEvents()
        startConnectBillingService()
        bindBillingCallback()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}

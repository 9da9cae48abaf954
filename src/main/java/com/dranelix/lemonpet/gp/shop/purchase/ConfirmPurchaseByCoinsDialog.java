/*
 * A confirmation dialog for paying with coins: it shows a message taken from the dialog data under
 * "confirmation" and reports the user's choice through deliverResult before closing. Cancel sends
 * an empty bundle and confirm sends one with "conform_purchase" set to true, so a receiver tells
 * them apart by that key. onStart sets the window's behaviour and look each time the dialog
 * starts. findCachedView caches child views until onDestroyView clears them.
 */
package com.dranelix.lemonpet.gp.shop.purchase;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.dranelix.genericframework.ui.BaseDialogFragment;

import com.dranelix.lemonpet.petfree.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class ConfirmPurchaseByCoinsDialog extends BaseDialogFragment {
    /**
     * This holds no members and exists only as the static Companion instance.
     */
    public static final ConfirmPurchaseByCoinsDialog.Companion Companion = new ConfirmPurchaseByCoinsDialog.Companion((DefaultConstructorMarker)null);
    public HashMap viewCache;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gp_pet_shop_confirm_purchase_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // The attributes object is changed in place, and 0.5 dims what is behind the
                // dialog halfway.
                window.getAttributes().dimAmount = 0.5F;
                // 17 is Gravity.CENTER, and -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which
                // give a centred, full-width dialog as tall as its content.
                window.setGravity(17);
                window.setLayout(-1, -2);
            }
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key gives an empty message rather than null.
        String tipsContent = this.getDialogData().getString("confirmation", "");
        TextView mTxtConfirmation = (TextView)this.findCachedView(R.id.mTxtConfirmation);
        mTxtConfirmation.setText((CharSequence)tipsContent);
        TextView button = (TextView)this.findCachedView(R.id.mBtnCancel);
        button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both handlers send their result before calling dismiss; this one sends
                // Bundle.EMPTY, which carries no confirmation key.
                ConfirmPurchaseByCoinsDialog.this.deliverResult(Bundle.EMPTY);
                ConfirmPurchaseByCoinsDialog.this.dismiss();
            }
        }));
        button = (TextView)this.findCachedView(R.id.mBtnConfirm);
        button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("conform_purchase", true);
                ConfirmPurchaseByCoinsDialog.this.deliverResult(bundle);
                ConfirmPurchaseByCoinsDialog.this.dismiss();
            }
        }));
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns null when there is no root view, which is before the view is created or after it is
     * destroyed; onViewCreated always has a root. A null lookup result is cached but is read again
     * on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(viewId);
            this.viewCache.put(viewId, found);
            view = found;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here drops references to views of the destroyed hierarchy, so a
        // recreated view is looked up fresh.
        this.clearViewCache();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

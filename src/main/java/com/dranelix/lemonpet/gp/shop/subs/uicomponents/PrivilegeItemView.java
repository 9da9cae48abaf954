/*
 * Shows one privilege entry as an image next to a description, both taken from XML attributes when
 * the view is inflated. The constructor inflates the child layout first, and then
 * applyStyledAttributes fills it through findCachedView.
 */
package com.dranelix.lemonpet.gp.shop.subs.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranelix.lemonpet.petfree.R;

import java.util.HashMap;

/**
 * item view for Privilege
 */
public final class PrivilegeItemView extends LinearLayout {
    public final AttributeSet attributes;

    public PrivilegeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        LayoutInflater.from(context).inflate(R.layout.gp_comsumer_subs_privilege_item_view, this, true);
        applyStyledAttributes();
    }

    public final void applyStyledAttributes() {
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(getAttributeSet(), R.styleable.PrivilegeItemView);
        ((ImageView) findCachedView(R.id.mImgPrivilege)).setImageResource(typedArray.getResourceId(R.styleable.PrivilegeItemView_privilege_image, 0));
        TextView mTxtPrivilegeDescription = (TextView) findCachedView(R.id.mTxtPrivilegeDescription);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mTxtPrivilegeDescription, "mTxtPrivilegeDescription");
        // getString returns null when the text attribute is absent, and that null is passed to
        // setText.
        mTxtPrivilegeDescription.setText(typedArray.getString(R.styleable.PrivilegeItemView_privilege_text));
        // Recycled only after both values are read; the array must not be used after this.
        typedArray.recycle();
    }

    public final AttributeSet getAttributeSet() {
        return attributes;
    }

    public HashMap viewCache = null;

    public View findCachedView(int resId) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }
}

/*
 * Binder for AdPreviewConfirmDialog: the constructor looks up the ad tips TextView by id, and
 * unbind raises IllegalStateException while target is null.
 */
package cn.com.dranelix.lemonpet.business.pet.preview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class AdPreviewConfirmDialog_ViewBinding implements Unbinder {
    public AdPreviewConfirmDialog target;

    public AdPreviewConfirmDialog_ViewBinding(AdPreviewConfirmDialog target, View source) {
        // findRequiredViewAsType fails with an exception naming mAdTipsTv if the id is missing or
        // the view is not a TextView.
        TextView adTipsTv = Utils.findRequiredViewAsType(source, R.id.ad_tips_tv, "field 'mAdTipsTv'", TextView.class);
        // AdPreviewConfirmDialog has no field to bind this view to
        throw null;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}

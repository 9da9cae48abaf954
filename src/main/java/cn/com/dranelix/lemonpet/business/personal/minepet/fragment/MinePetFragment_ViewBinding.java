/*
 * Butter Knife binding for MinePetFragment: the constructor finds the required RecyclerView in
 * source and stores it on the fragment, and unbind clears both references. A second unbind throws
 * IllegalStateException, because fragment is already null by then.
 */
package cn.com.dranelix.lemonpet.business.personal.minepet.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class MinePetFragment_ViewBinding implements Unbinder {
    public MinePetFragment fragment;

    public MinePetFragment_ViewBinding(MinePetFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MinePetFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.mRecyclerView = null;
        }
    }
}

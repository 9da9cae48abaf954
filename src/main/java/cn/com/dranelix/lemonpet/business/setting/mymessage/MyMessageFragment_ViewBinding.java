/*
 * Binds and releases MyMessageFragment's message list view. The constructor looks up the required
 * RecyclerView in the inflated layout and stores it on the fragment, and unbind clears both
 * references.
 */
package cn.com.dranelix.lemonpet.business.setting.mymessage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class MyMessageFragment_ViewBinding implements Unbinder {
    public MyMessageFragment target;

    public MyMessageFragment_ViewBinding(MyMessageFragment target, View source) {
        this.target = target;

        target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyMessageFragment target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMessageList = null;
    }
}

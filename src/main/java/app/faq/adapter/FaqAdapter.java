/*
 * RecyclerView adapter that binds each FaqInfoBean's question and preview title into
 * item_normal_faq rows.
 */
package app.faq.adapter;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.setting.pojo.FaqInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FaqAdapter extends BaseQuickAdapter<FaqInfoBean, BaseViewHolder> {

    public FaqAdapter() {
        super(R.layout.item_normal_faq);
    }

    @Override
    public void convert(BaseViewHolder helper, FaqInfoBean item) {
        helper.setText(R.id.tv_question, item.getQuestion());
        helper.setText(R.id.tv_preview_answer, item.getPreviewTitle());
        // Registers tv_preview_answer as a child-click target, so its taps go to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.tv_preview_answer);
    }
}

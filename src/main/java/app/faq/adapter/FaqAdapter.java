package app.faq.adapter;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.setting.pojo.FaqInfoBean;

import g.d.a.a.a.b_2;
import g.d.a.a.a.c_2;

/**
 * Binds each FAQ entry to item_normal_faq, showing the question and a preview line.
 */
public class FaqAdapter extends b_2<FaqInfoBean, c_2> {

    public FaqAdapter() {
        super(R.layout.item_normal_faq);
    }

    @Override
    public void P(c_2 helper, FaqInfoBean item) {
        helper.g0(R.id.tv_question, item.getQuestion());
        helper.g0(R.id.tv_preview_answer, item.getPreviewTitle());
        helper.X(R.id.tv_preview_answer);
    }
}

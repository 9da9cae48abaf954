/*
 * Abstract fragment base that applies shared toolbar styling after the parent's own toolbar setup,
 * and sets the fragment flags once the parent's onCreate has run.
 */
package cn.com.dranelix.lemonpet.business.widget;

import android.os.Bundle;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;

import app.util.ResourceUtils;
import app.ui.base.BaseToolbar;
import cn.com.dranelix.lemonpet.R;

public abstract class BaseFragmentWithToolbar extends BaseFragmentWrapper{

    /**
     * 配置Toolbar
     */
    @Override
    public void configureToolbar(BaseToolbar toolbar) {

        super.configureToolbar(toolbar);

        // These calls come after super.configureToolbar, so they are applied on top of the
        // parent's toolbar setup.
        toolbar.setBgColorRes(R.color.white);
        toolbar.setmSectionTitleColor(ResourceUtils.getColor2(cn.com.dranelix.lemonpet.R.color.MainTheme));
        toolbar.setBgColorRgb(0, 1, 2131230876);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setFragmentFlags(20);

    }

}

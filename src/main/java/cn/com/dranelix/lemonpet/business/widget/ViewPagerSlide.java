/*
 * ViewPager whose swiping can be switched off. While sliding is disabled, both touch callbacks
 * return false, so the pager neither intercepts nor handles touches. Those touches stay with its
 * children and parents. When sliding is enabled, both callbacks defer to the normal ViewPager
 * handling.
 */
package cn.com.dranelix.lemonpet.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerSlide extends ViewPager {

    /**
     * Defaults to false, so swiping stays off until setSlide(true) is called.
     */
    public boolean slideEnabled = false;

    public ViewPagerSlide(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touch events to the page's child views instead of letting
        // the pager claim a drag.
        if(!slideEnabled){
            return false;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!slideEnabled){
            return  false;
        }else{
            return super.onTouchEvent(ev);
        }
    }

    public void setSlide(boolean enabled){
        slideEnabled = enabled;
    }
}

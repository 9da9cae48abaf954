/*
 * A toolbar fragment for the feed rules page, which reports to statistics which screen opened it.
 * Callers use the static open, show or start methods, which all delegate to Companion.open. That
 * method posts the fragment's class name, with the caller's code under extra_from, to the
 * RouteManager. onViewCreated reads the code back and maps it to a label for the
 * pet_feed_rule_from_multi event.
 */
package com.dranelix.lemonpet.petfree.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.manager.Framework;
import app.core.manager.RouteManager;
import app.util2.BundleBuilder;

import com.dranelix.appbase.adapter.framework.BaseFragmentWithToolbar;
import com.dranelix.lemonpet.petfree.R;

import java.util.HashMap;

import app.log.sink.StatisticsUtil;

public final class FeedRuleFragment extends BaseFragmentWithToolbar {
    /**
     * Emptied in onDestroyView through clearViewCache; it may be null, and that method returns
     * early in that case.
     */
    public HashMap viewCache;

    @Override
    public void onCreateContent(LayoutInflater layoutInflater,
                                ViewGroup viewGroup,
                                Bundle bundle) {
        setContentLayout(R.layout.fragment_feed_rule);
        setToolbarTitle(R.string.pet_feed_rule_title);
    }

    @Override
    public void onViewCreated(View p0,
                              Bundle bundle) {
        // The base class sets up the view first, and the source is logged only after that.
        super.onViewCreated(p0, bundle);

        String from;
        int mFrom = getFragmentData().getInt("extra_from");
        // Codes 1 to 7 come from the caller of open; any other value gets the default label.
        switch (mFrom) {
            case 1:
                from = "爱心动态";
                break;
            case 2:
                from = "宠物概况";
                break;
            case 3:
                from = "宠物状态弹框";
                break;
            case 4:
                from = "爱心排行";
                break;
            case 5:
                from = "商店";
                break;
            case 6:
                from = "偷爱心";
                break;
            case 7:
                from = "官方小助手";
                break;
            default:
                from = "未知";
        }

        StatisticsUtil.onEventWithLabel("pet_feed_rule_from_multi", from);
    }

    @Override
    public void clearViewCache() {
        HashMap viewCacheMap = viewCache;
        if (viewCacheMap == null) {
            return;
        }
        viewCacheMap.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final FeedRuleFragment.Companion companion = new FeedRuleFragment.Companion();

    /**
     * The three entry points behave identically, and each posts one route message.
     */
    public static void open(int from) { companion.open(from); }
    public static void show(int from) { companion.open(from); }
    public static void start(int from) { companion.open(from); }

    public static final class Companion {

        public final void open(int from) {
            Framework framework = Framework.getInstance();
            RouteManager routeManager = framework.getEnvironment();
            String name = FeedRuleFragment.class.getName();
            // E.g. open(5) stores 5, which onViewCreated later maps to the case 5 label.
            Bundle data = (new BundleBuilder()).putInt("extra_from", from).getBundle();
            routeManager.postMessage(name, data);
        }

        public Companion() {
        }
    }

}

/*
 * Shows one combined mood, a face icon plus a status text, for a list of adopted pets.
 * updateStatus filters the list into hungry and dirty pets and stores whether each group is empty
 * in two flags. Based on those flags it picks an icon and a text through setStatus. findCachedView
 * keeps the inflated child views in a lazily created map, so repeated updates skip the tree
 * search.
 */
package com.dranelix.lemonpet.petfree.home.top.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeTopPetStatusView extends FrameLayout {

    /**
     * Texts picked at random when the list has at least one hungry pet and at least one dirty pet;
     * the two may be different pets.
     */
    public final Integer[] statusTextIds = {
            R.string.pet_home_top_status_not_clean,
            R.string.pet_home_top_status_hungry
    };

    /**
     * Both flags hold the outcome of the most recent updateStatus call and stay false until it
     * first runs.
     */
    public boolean noneHungry;
    public boolean noneDirty;
    public HashMap<Integer, View> viewCache;

    public HomeTopPetStatusView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeTopPetStatusView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The three-argument inflate attaches the layout's views as children of this view, and
        // findCachedView later looks them up by id.
        FrameLayout.inflate(context, R.layout.pet_home_top_pet_status, this);
    }

    /**
     * Looks both child views up through the cache, so it must only run after the constructor has
     * inflated the layout.
     */
    public final void setStatus(@DrawableRes int iconResId, @StringRes int textResId) {
        ((ImageView)findCachedView(R.id.mIvFace)).setImageResource(iconResId);
        ((TextView)findCachedView(R.id.mTvStatus)).setText(textResId);
    }

    public final void updateStatus(final List<AdoptedPetBean> hungryList){
        // This list collects the pets whose isHungry() is true. A null input leaves both lists
        // null, which counts as no hungry pets and no dirty pets, so the happy face is shown.
        List<AdoptedPetBean> notHungryList = null;
        if (hungryList != null) {
            notHungryList = new ArrayList<AdoptedPetBean>();
            for (AdoptedPetBean adoptedPetBean : hungryList) {
                if (adoptedPetBean.isHungry()) {
                    notHungryList.add(adoptedPetBean);
                }
            }
        }
        List<AdoptedPetBean> dirtyList = null;
        if (hungryList != null) {
            dirtyList = new ArrayList<AdoptedPetBean>();
            for (AdoptedPetBean adoptedPetBean : hungryList) {
                if (adoptedPetBean.isDirty()) {
                    dirtyList.add(adoptedPetBean);
                }
            }
        }
        // Example: a list holding one pet that is hungry but clean gives noneHungry false and
        // noneDirty true. The third branch then shows the sad face with the hungry text.
        noneHungry = notHungryList == null || notHungryList.isEmpty();
        noneDirty = dirtyList == null || dirtyList.isEmpty();
        if(noneDirty && noneHungry){
            //没有饿的，也没有脏的
            setStatus(R.drawable.pet_home_top_status_happy, R.string.pet_home_top_status_good);
        } else if(noneHungry){
            //没有饿的，有脏的
            setStatus( R.drawable.pet_home_top_status_sad , R.string.pet_home_top_status_not_clean);
        } else if(noneDirty){
            //有饿的，没有脏的
            setStatus(R.drawable.pet_home_top_status_sad,  R.string.pet_home_top_status_hungry);
        } else{
            //有饿的，也有脏的，随机提示一种
            setStatus( R.drawable.pet_home_top_status_sad, ArraysKt.random(statusTextIds, Random.Default).intValue());
        }
    }

    /**
     * Each id is searched for only once while it resolves to a view. A null result is stored too,
     * but because get then returns null, that search runs again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

/*
 * Base fragment for pet preview dialogs. It reads a pet from the fragment arguments, hands it to
 * subclass binding hooks, and styles a three-button speed selector from the current preview
 * setting. onViewCreated makes the root transparent, then calls bindPetInfo, bindPetDetailView and
 * initViews in that order. Views are looked up through findCachedView, whose id-to-view map lasts
 * until onDestroyView empties it; lookups made while no view exists return null.
 */
package com.dranelix.lemonpet.petfree.preview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.pet.api.bean.PetPreviewSettingBean;
import com.dranelix.lemonpet.petfree.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * 宠物预览对话框的基类 - 提供通用的数据绑定和视图处理逻辑
 */
public abstract class BasePetPreviewDialog extends BaseFragmentWrapper {
  
  public static final BasePetPreviewDialogCompanion companion = new BasePetPreviewDialogCompanion(null);
  public PetDetailBean selectedPetDetail;
  public PetPreviewSettingBean previewSetting;
  /**
   * Filled from the extra_pet_detail argument in onViewCreated; when that argument is absent it
   * keeps whatever value it already held, which may be null.
   */
  public PetDetailBean petDetail;
  
  public final PetDetailBean getSelectedPetDetail() {
    return selectedPetDetail;
  }
  
  public final PetPreviewSettingBean getPreviewSetting() {
    return previewSetting;
  }
  
  public final void setSelectedPetDetail(PetDetailBean bean) {
    this.selectedPetDetail = bean;
  }
  
  public final void setPreviewSetting(PetPreviewSettingBean bean) {
    this.previewSetting = bean;
  }
  
  /**
   * 绑定宠物信息到视图 - 由子类实现
   */
  public abstract void bindPetInfo(PetDetailBean petDetail);
  
  /**
   * 绑定详细信息到视图 - 由子类实现
   */
  public abstract void bindPetDetailView(PetDetailBean petDetail);
  
  /**
   * 初始化视图组件 - 由子类实现
   */
  public abstract void initViews();
  
  /**
   * 选择速度按钮并更新UI
   */
  public final void selectSpeedButton(TextView selectedBtn, TextView unselectedBtn1, TextView unselectedBtn2) {
    // Callers must pass views from a live hierarchy, because a null from findCachedView makes
    // these style calls throw a NullPointerException.
    setCheckedSpeedStyle(selectedBtn);
    setUncheckedSpeedStyle(unselectedBtn1);
    setUncheckedSpeedStyle(unselectedBtn2);
  }
  
  /**
   * 设置选中状态的速度按钮样式
   */
  public final void setCheckedSpeedStyle(TextView btn) {
    btn.setTextColor(Color.WHITE);
    btn.setBackgroundResource(R.drawable.free_pet_dialog_setting_btn_speed_checked_sp);
  }
  
  /**
   * 设置未选中状态的速度按钮样式
   */
  public final void setUncheckedSpeedStyle(TextView btn) {
    btn.setTextColor(android.graphics.Color.parseColor("#888888"));
    btn.setBackgroundResource(R.drawable.free_pet_dialog_setting_btn_speed_uncheck_sp);
  }
  
  /**
   * 更新速度按钮的状态
   */
  public final void updateSpeedSelection() { updateSpeedButtons(); }

  public final void updateSpeedButtons() {
    // Maps the setting's timeType to a button: 3 selects slow, 2 middle and 1 fast. With no
    // setting, no timeType or any other value, the buttons keep their current styles.
    PetPreviewSettingBean setting = this.previewSetting;
    Integer timeType;
    if (setting != null) {
      timeType = setting.getTimeType();
    } else {
      timeType = null;
    }
    
    if (timeType != null && timeType == 3) {
      TextView slowBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedSlow);
      TextView middleBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedMiddle);
      TextView fastBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedFast);
      this.selectSpeedButton(slowBtn, middleBtn, fastBtn);
    } else if (timeType != null && timeType == 2) {
      TextView middleBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedMiddle);
      TextView slowBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedSlow);
      TextView fastBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedFast);
      this.selectSpeedButton(middleBtn, slowBtn, fastBtn);
    } else if (timeType != null && timeType == 1) {
      TextView fastBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedFast);
      TextView slowBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedSlow);
      TextView middleBtn = (TextView) this.findCachedView(R.id.mTvPetSpeedMiddle);
      this.selectSpeedButton(fastBtn, slowBtn, middleBtn);
    }
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    
    if (rootView != null) {
      rootView.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }
    
    // 从Fragment参数中获取基础数据
    Bundle fragmentData = getFragmentData();
    if (fragmentData != null) {
      PetDetailBean bean = fragmentData.getParcelable("extra_pet_detail");
      if (bean != null) {
        petDetail = bean;
      }
    }
    
    // 子类可以使用petDetail进行自定义处理
    bindPetInfo(petDetail);
    // Both binders receive the same petDetail, which may be null, and both run before initViews,
    // so they cannot depend on anything initViews sets up.
    bindPetDetailView(petDetail);
    initViews();
  }

  public void clearViewCache (){
    if(viewCache != null)
      viewCache.clear();
  }

  /**
   * Lazily created map from view id to the view found for it; it is emptied on view destruction
   * but never dropped.
   */
  public HashMap viewCache = null;
  
  public View findCachedView(int viewId) {
    if(viewCache == null) {
      viewCache = new HashMap();
    }
    
    // Ids are boxed to Integer keys. A cached null, from an id not found in the layout, still
    // triggers a fresh lookup on the next call.
    View showCacheView = (View)viewCache.get(viewId);
    if(showCacheView == null) {
      View view = getView();
      // Before the fragment's view exists, or after it is destroyed, there is no root to search,
      // so null is returned and nothing is cached.
      if(view == null) {
        return null;
      }
      else {
        showCacheView = view.findViewById(viewId);
        viewCache.put(viewId, showCacheView);
      }
    }
    return showCacheView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptying the cache here keeps a recreated view hierarchy from receiving views that belong to
    // the destroyed one.
    clearViewCache();
  }
  /**
   * Empty holder with only constructors; the marker overload just delegates to the no-argument
   * one.
   */
  public static final class BasePetPreviewDialogCompanion {
    public BasePetPreviewDialogCompanion () {}

    public BasePetPreviewDialogCompanion (DefaultConstructorMarker marker) {
      this();
    }
  }
}

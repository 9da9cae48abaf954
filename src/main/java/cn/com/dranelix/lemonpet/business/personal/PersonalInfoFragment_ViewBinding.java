/*
 * Connects PersonalInfoFragment's view fields to the inflated layout and routes row clicks to its
 * onViewClicked. The constructor looks up each view by id and stores it in the fragment's field.
 * For the six clickable rows it also keeps the view here and attaches a click listener. unbind
 * reverses this by clearing the fragment's fields and removing the listeners from the kept views,
 * and it may run only once per binding.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  public PersonalInfoFragment target;

  /**
   * The six clickable views are kept here only so unbind can detach their listeners.
   */
  public View nicknameItemView;
  public View sexItemView;
  public View birthdayItemView;
  public View myPetView;
  public View myWallpaperView;
  public View myOrderView;

  public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
    this.target = target;
    View view;

    // Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // missing or the view has the wrong type, and the quoted text names the field in that message.
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'mNicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_nickname_ll, "field 'mItemNicknameLl' and method 'onViewClicked'");
    target.mItemNicknameLl = Utils.castView(view, R.id.item_nickname_ll, "field 'mItemNicknameLl'", LinearLayout.class);
    nicknameItemView = view;
    // Each listener captures the constructor's target parameter, not the field, so the fragment
    // stays reachable through the view until unbind removes the listener. The debouncing base
    // class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_sex_ll, "field 'mItemSexLl' and method 'onViewClicked'");
    target.mItemSexLl = Utils.castView(view, R.id.item_sex_ll, "field 'mItemSexLl'", LinearLayout.class);
    sexItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'mBirthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_birthday, "field 'mItemBirthday' and method 'onViewClicked'");
    target.mItemBirthday = Utils.castView(view, R.id.item_birthday, "field 'mItemBirthday'", LinearLayout.class);
    birthdayItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    // The id row gets a field but no listener, so it cannot be tapped through this binding.
    target.mItemIdLl = Utils.findRequiredViewAsType(source, R.id.item_id_ll, "field 'mItemIdLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_pet, "field 'mMyPet' and method 'onViewClicked'");
    target.mMyPet = Utils.castView(view, R.id.my_pet, "field 'mMyPet'", LinearLayout.class);
    myPetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallpaper, "field 'mMyWallpaper' and method 'onViewClicked'");
    target.mMyWallpaper = Utils.castView(view, R.id.my_wallpaper, "field 'mMyWallpaper'", LinearLayout.class);
    myWallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "field 'mMyOrder' and method 'onViewClicked'");
    target.mMyOrder = Utils.castView(view, R.id.my_order, "field 'mMyOrder'", LinearLayout.class);
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second unbind call throws here, because the first one set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer refers to the old layout's views.
    target.mNicknameTv = null;
    target.mItemNicknameLl = null;
    target.mSexTv = null;
    target.mItemSexLl = null;
    target.mBirthdayTv = null;
    target.mItemBirthday = null;
    target.mIdTv = null;
    target.mItemIdLl = null;
    target.mMyPet = null;
    target.mMyWallpaper = null;
    target.mMyOrder = null;

    nicknameItemView.setOnClickListener(null);
    nicknameItemView = null;
    sexItemView.setOnClickListener(null);
    sexItemView = null;
    birthdayItemView.setOnClickListener(null);
    birthdayItemView = null;
    myPetView.setOnClickListener(null);
    myPetView = null;
    myWallpaperView.setOnClickListener(null);
    myWallpaperView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
  }
}

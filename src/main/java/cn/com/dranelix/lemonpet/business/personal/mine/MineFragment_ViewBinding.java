/*
 * Connects MineFragment's view fields to its layout and sends taps on fourteen views to the single
 * onViewClick method. The tapped view is passed along, so its ID selects the case. Each clickable
 * view is also stored in its own field, because unbind must detach each of those listeners. A view
 * that is missing or has the wrong type makes the constructor throw, with the field or method
 * named in the message. unbind clears the fragment's fields and listeners and works only once.
 */
package cn.com.dranelix.lemonpet.business.personal.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  public View viewUserPortrait;

  public View viewUserName;

  public View viewCopyCode;

  public View viewCoinNumber;

  public View viewLayoutMine;

  public View viewJoinVipRow;

  public View viewJoinVipLayout;

  public View viewSettings;

  public View viewShare;

  public View viewQuestion;

  public View viewFloatPermission;

  public View viewQqGroup;

  public View viewMyMessage;

  public View viewUploadPet;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The task list is looked up as a plain field with no listener, since its rows report taps
    // through the adapter.
    target.mTaskListRv = Utils.findRequiredViewAsType(source, R.id.task_list_rv, "field 'mTaskListRv'", RecyclerView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, then
    // kept in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.user_portrait, "field 'mUserPortrait' and method 'onViewClick'");
    target.mUserPortrait = Utils.castView(view, R.id.user_portrait, "field 'mUserPortrait'", SimpleDraweeView.class);
    viewUserPortrait = view;
    // DebouncingOnClickListener shares one flag across all its instances. A second tap on any
    // bound view is ignored until the first is handled and a posted task resets the flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onViewClick'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLoginTip = Utils.findRequiredViewAsType(source, R.id.login_tip, "field 'mLoginTip'", TextView.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", LinearLayout.class);
    target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mInviteCode'", TextView.class);
    // copy_code is bound both as mCopyCode and as a click target; invite_code, just above, is only
    // a field.
    view = Utils.findRequiredView(source, R.id.copy_code, "field 'mCopyCode' and method 'onViewClick'");
    target.mCopyCode = Utils.castView(view, R.id.copy_code, "field 'mCopyCode'", TextView.class);
    viewCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // coin_number serves both as the coin text field and as a click target sharing a case with
    // layout_mine.
    view = Utils.findRequiredView(source, R.id.coin_number, "field 'mCoinNumber' and method 'onViewClick'");
    target.mCoinNumber = Utils.castView(view, R.id.coin_number, "field 'mCoinNumber'", TextView.class);
    viewCoinNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mGotCoin = Utils.findRequiredViewAsType(source, R.id.got_coin, "field 'mGotCoin'", TextView.class);
    target.mJoinVipDescTv = Utils.findRequiredViewAsType(source, R.id.join_vip_desc, "field 'mJoinVipDescTv'", TextView.class);
    target.mLayoutMineBonus = Utils.findRequiredViewAsType(source, R.id.layout_mine_bonus, "field 'mLayoutMineBonus'", LinearLayout.class);
    // From here on the views are click targets only. The fragment has no field for them, so the
    // message names only the method.
    view = Utils.findRequiredView(source, R.id.layout_mine, "method 'onViewClick'");
    viewLayoutMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_vip_row, "method 'onViewClick'");
    viewJoinVipRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_vip_layout, "method 'onViewClick'");
    viewJoinVipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_settings, "method 'onViewClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // layout_share is bound like the others, and its taps reach onViewClick with its ID.
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_question, "method 'onViewClick'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_float_permission, "method 'onViewClick'");
    viewFloatPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_qq_group, "method 'onViewClick'");
    viewQqGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_message, "method 'onViewClick'");
    viewMyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // To add another click target, add a view field, a lookup with a listener here, and matching
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.layout_upload_pet, "method 'onViewClick'");
    viewUploadPet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to the bound views once unbinding is done.
    target.mTaskListRv = null;
    target.mUserPortrait = null;
    target.mUserName = null;
    target.mLoginTip = null;
    target.mCodeLayout = null;
    target.mInviteCode = null;
    target.mCopyCode = null;
    target.mCoinNumber = null;
    target.mGotCoin = null;
    target.mJoinVipDescTv = null;
    target.mLayoutMineBonus = null;

    // Each stored view loses its listener before its field is cleared. A view field that was never
    // set here would throw a NullPointerException, so the constructor and these lines must cover
    // the same views.
    viewUserPortrait.setOnClickListener(null);
    viewUserPortrait = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewCopyCode.setOnClickListener(null);
    viewCopyCode = null;
    viewCoinNumber.setOnClickListener(null);
    viewCoinNumber = null;
    viewLayoutMine.setOnClickListener(null);
    viewLayoutMine = null;
    viewJoinVipRow.setOnClickListener(null);
    viewJoinVipRow = null;
    viewJoinVipLayout.setOnClickListener(null);
    viewJoinVipLayout = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewFloatPermission.setOnClickListener(null);
    viewFloatPermission = null;
    viewQqGroup.setOnClickListener(null);
    viewQqGroup = null;
    viewMyMessage.setOnClickListener(null);
    viewMyMessage = null;
    viewUploadPet.setOnClickListener(null);
    viewUploadPet = null;
  }
}

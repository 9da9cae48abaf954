/*
 * Shows a centered, dimmed dialog that announces a newly hatched pet, using the name and image
 * from an EggBornInfo. It offers two follow-up buttons. The static show() configures the window
 * and a cancel listener before display. onCreate() binds the views, fills them in, logs the pet id
 * and saves a per-user preference entry. Each button calls its callback, logs a click event and
 * then dismisses.
 */
package cn.com.dranelix.lemonpet.business.hatchdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.hatchdialog.pojo.EggBornInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import app.util.ResourceUtils;
import app.util.PrefsHelper;
import app.view2.BaseDialog;

import app.image.FrescoHelper;
import app.auth.session.SessionManager;
import app.log.sink.StatisticsUtil;

public class HatchSuccessDialog extends BaseDialog {

 /**
  * May be null; onCreate then leaves the name and image unset, and the go-to-pet button skips its
  * callback.
  */
 public EggBornInfo eggBornInfo;
 @BindView(R.id.hatchPetNameTv)
 public TextView mHatchPetNameTv;
 @BindView(R.id.hatchPetSdv)
 public SimpleDraweeView mHatchPetSdv;
 @BindView(R.id.hatchPetSuccessIv)
 public ImageView mHatchPetSuccessIv;
 @BindView(R.id.goToPetTv)
 public TextView mGoToPetTv;
 @BindView(R.id.goToVoteTv)
 public TextView mGoToVoteTv;
 public Callback listener;

 public HatchSuccessDialog(Context context, EggBornInfo eggBornInfo, Callback listener) {
  super(context);
  this.eggBornInfo = eggBornInfo;
  this.listener = listener;
 }


 public static void show(Context context, EggBornInfo eggBornInfo, Callback listener) {
  final HatchSuccessDialog dialog = new HatchSuccessDialog(context, eggBornInfo, listener);
  Window window = dialog.getWindow();
  if (window != null) {
   WindowManager.LayoutParams attr = window.getAttributes();
   attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
   attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
   attr.gravity = Gravity.CENTER;
   attr.dimAmount = 0.3f;
   window.setAttributes(attr);//一定要重新设置, 才能生效
   window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  }
  // onDismiss fires only on cancel, such as an outside touch or back, not when a button calls
  // dismiss(), so button paths report only through onGoToPet or onGoToVote.
  dialog.setOnCancelListener(dialog1 -> {
   if (listener != null) {
    listener.onDismiss();
   }
  });
  dialog.setCanceledOnTouchOutside(true);
  dialog.show();
 }


 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  this.setContentView(R.layout.dialog_hatch_success);
  ButterKnife.bind(this);
  if (eggBornInfo != null) {
   // String concatenation turns a null pet name into the text null after the prefix.
   mHatchPetNameTv.setText("新宠物：" + eggBornInfo.getPetName());
   // placeholder_layer is shown in the drawee until the image at getPetImage() has loaded.
   FrescoHelper.loadDecryptedWithPlaceholder(
    mHatchPetSdv,
    eggBornInfo.getPetImage(),
    R.drawable.placeholder_layer);
   StatisticsUtil.onEventWithLabel("hatch_pet_id", eggBornInfo.getPetId());
  }
  // Runs even when eggBornInfo is null; the key is the KEY_HATCHED_PET_TIMES_ string followed by
  // the user id, for example that prefix plus 42 for user 42, so each user gets a separate entry.
  PrefsHelper.saveDateByKey(ResourceUtils.getString2(R.string.KEY_HATCHED_PET_TIMES_) + SessionManager.getUserId());
 }


 public interface Callback {

  void onGoToVote();

  void onGoToPet(String petGroupId);

  void onDismiss();

 }

 @OnClick({R.id.goToPetTv, R.id.goToVoteTv})
 public void onViewClicked(View view) {
  switch (view.getId()) {
   case R.id.goToPetTv:
    if (listener != null && eggBornInfo != null) {
     // The pet group id, not the pet id, is what the receiver gets for navigation.
     listener.onGoToPet(eggBornInfo.getPetGroupId());
    }
    // The label is the button's current text, while the vote branch logs a fixed label.
    StatisticsUtil.onEventWithLabel("hatch_click", mGoToPetTv.getText().toString());
    // Called after the callback; dismiss() does not trigger the cancel listener, so onDismiss is
    // not called as well.
    dismiss();
    break;
   case R.id.goToVoteTv:
    if (listener != null) {
     listener.onGoToVote();
    }
    StatisticsUtil.onEventWithLabel("hatch_click", "孵化其他宠物");
    dismiss();
    break;
   default:
    break;
  }
 }
}

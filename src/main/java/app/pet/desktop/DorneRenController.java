/*
 * Runs one desktop pet: it owns the DorneRen view and a dialog manager, and turns the view's touch
 * gestures into dialogs, the attribute menu or dialog moves. It shares the current menu window and
 * pet attributes across its methods. The pet animation is paused whenever a dialog or menu goes
 * up. It restarts when a dialog is dismissed with a true flag or when the menu reports new
 * attributes. restart, stop and resetViews tear the overlays down in a fixed order through
 * hideDialog and dismissMenu.
 */
package app.pet.desktop;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import app.log.sink.StatisticsUtil;
import app.overlay.window.FloatWindowView;
import app.overlay.window.PetWindowInfo;
import app.pet.dialog.DialogListener;
import app.pet.dialog.PetDialogContent;
import app.pet.dialog.PetDialogManager;
import app.pet.dialog.PetDialogManagerImpl;
import app.pet.dialog.PetDialogView;
import app.pet.dialog.notification.PetDialogNotificationFactory;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.display.ScreenUtil;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;

import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetRole;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService;

import kotlin.jvm.internal.Intrinsics;

import pet.attr.PetAttrListener;
import pet.attr2.PetAttrManager;
import pet.dialog.item.AppDialogItem;
import pet.dialog.viewholder.DialogItem;

public final class DorneRenController implements PetStatus2 {
    /**
     * Set to PetRole.Normal as the last constructor step; changed only through setRole.
     */
    public PetRole role;
    public DorneRen petView;
    public PetDialogManagerImpl dialogManager;
    /**
     * The menu window added by showMenu, or null when no menu is up. showMenu dismisses any
     * existing one first, so at most one is tracked.
     */
    public FloatWindowView currentMenu;
    /**
     * Replaced by updatePetAttr; showMenu and getPetId read whichever value is current.
     */
    public PetAttrBean petAttr;
    public final PetWindowManager windowManager;
    public Rect activeRect;

    /**
     * All four arguments are null-checked. The view and dialog manager built here share the same
     * window manager and active rectangle, so both place their windows inside that area.
     */
    public DorneRenController(PetAttrBean petAttr, PetWindowManager windowProxy, Rect activeRect, PetAnimDrawableData petAnimDrawableData) {
        Intrinsics.checkNotNullParameter(petAttr, "mPetAttr");
        Intrinsics.checkNotNullParameter(windowProxy, "mWindowManager");
        Intrinsics.checkNotNullParameter(activeRect, "mActiveRect");
        Intrinsics.checkNotNullParameter(petAnimDrawableData, "petAnimDrawableData");
        this.petAttr = petAttr;
        this.windowManager = windowProxy;
        this.activeRect = activeRect;
        petView = new DorneRen(this, this.petAttr, windowProxy, this.activeRect, petAnimDrawableData);
        dialogManager = new PetDialogManagerImpl(windowProxy, this, activeRect);
        // A single tap and a finger lift both go through handlePetTap, which differ only in the
        // isSingleTap flag. A double tap opens the menu, and a long press or drag moves a showing
        // dialog.
        petView.setListener(new PetActionListener() {
            @Override
            public void onSingleTap(PetItem pet2) {
                Intrinsics.checkNotNullParameter(pet2, "pet");
                DorneRenController.this.handlePetTap(true, pet2);
                StatisticsUtil.onEvent("pet_single_tap");
            }

            @Override
            public void onDoubleTap(PetItem pet2) {
                Intrinsics.checkNotNullParameter(pet2, "pet");
                showMenu(pet2.getPetView());
                StatisticsUtil.onEvent("pet_double_tap");
            }

            @Override
            public void onLongPress(PetItem pet2) {
                Intrinsics.checkNotNullParameter(pet2, "pet");
                // Keeps an open dialog attached to the pet while it is held; with no dialog
                // showing the press does nothing here.
                if (dialogManager.isDialogShowing()) {
                    dialogManager.updatePetPosition(pet2);
                }
            }

            @Override
            public void onTouchUp(PetItem pet2) {
                Intrinsics.checkNotNullParameter(pet2, "pet");
                DorneRenController.this.handlePetTap(false, pet2);
            }

            @Override
            public void onDrag(PetItem pet2) {
                Intrinsics.checkNotNullParameter(pet2, "pet");
                if (dialogManager.isDialogShowing()) {
                    dialogManager.updatePetPosition(pet2);
                }
            }
        });
        // Only onDismissed adds behaviour, restarting the pet animation when its flag is true; the
        // other callbacks forward to the interface defaults.
        dialogManager.setListener(new DialogListener() {
            @Override
            public void onClick(PetDialogView dialog) {
                DialogListener.DefaultImpls.onClick(this, dialog);
            }

            @Override
            public void onDismiss(PetDialogView dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                DialogListener.DefaultImpls.onDismiss(this, dialog);
            }

            @Override
            public void onDismissed(PetDialogView dialog, boolean z) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                if (z) {
                    petView.startAnim();
                }
            }

            @Override
            public void onShow(PetDialogView dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                DialogListener.DefaultImpls.onShow(this, dialog);
            }

            @Override
            public void onCreate(PetDialogView dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                DialogListener.DefaultImpls.onCreate(this, dialog);
            }
        });
        role = PetRole.Normal;
    }

    @Override
    public PetRole getRole() {
        return this.role;
    }

    @Override
    public boolean isDialogShowing() {
        return dialogManager.isDialogShowing();
    }

    @Override
    public boolean isSick() {
        return petView.getAnimManager().isSick();
    }

    /**
     * Closes the menu and dialog and pauses the view before destroying it; the later hideDialog
     * and dismissMenu calls then find nothing left to close.
     */
    public void restart() {
        resetViews();
        petView.destroy();
        hideDialog();
        dismissMenu();
    }

    public final void hideDialog() {
        // Mask 1 tells the Kotlin default-argument helper to substitute the parameter's declared
        // default for the first argument, so the false passed here is not the value used.
        PetDialogManager.DefaultImpls.dismissDialog$default(dialogManager, false, 1, null);
    }


    public final void showDialog(PetDialogContent petDialogContent) {
        Intrinsics.checkNotNullParameter(petDialogContent, "content");
        Logger.debug("show dialog isPetShow="+this.petView.isVisible2());
        // A hidden pet gets no dialog, so callers such as showNotificationDialog silently drop
        // their content in that case.
        if (!petView.isVisible2()) {
            return;
        }
        dialogManager.showDialog(petDialogContent, petView.getPetView().getPetWindowInfo());
        // Paused only after the dialog is shown; the dialog listener's onDismissed restarts the
        // animation later.
        petView.pause();
    }

    /**
     * Invisible pets are ignored, so taps on a hidden pet open nothing.
     */
    public final void handlePetTap(boolean isSingleTap, PetItem item) {
        Intrinsics.checkNotNullParameter(item, "pet");
        if (!item.isVisible()) {
            return;
        }
        showMenuAt(isSingleTap, item.getPetView().getPetWindowInfo());
    }

    /**
     * Shows a dialog, not the attribute menu, and only when the pet is visible and no dialog is
     * already up. The pet is paused only if tryShowDialog reports that it showed something.
     */
    public final void showMenuAt(boolean isSingleTap, PetWindowInfo info) {
        Intrinsics.checkNotNullParameter(info, "petWindowInfo");
        if (!this.petView.isVisible2()) {
            return;
        }
        if (dialogManager.isDialogShowing()) {
            return;
        }
        if(dialogManager.tryShowDialog(isSingleTap,info ,this.petAttr ,this.petView.getAnimType())){
            this.petView.pause();
        }
    }

    /**
     * Any previous menu is removed before the visibility check, so calling this on a hidden pet
     * still closes an open menu.
     */
    public final void showMenu(FloatWindowView view) {
        Intrinsics.checkNotNullParameter(view, "petView");
        if (currentMenu != null) {
            dismissMenu();
        }
        if (!petView.isVisible2()) {
            return;
        }
        PetWindowInfo windowInfo = view.getPetWindowInfo();
        // -2 is WRAP_CONTENT for both sides. The position is copied from the pet's window so the
        // menu opens where the pet stands.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2);
        params.x = windowInfo.getX();
        params.y = windowInfo.getY();
        final DorneRenController petController = DorneRenController.this;
        // Receives the menu's events. onAttrUpdated applies the new attributes, closes the menu
        // and resumes the animation, and onStart removes this pet from the float service by its
        // id.
        PetAttrListener listener = new PetAttrListener() {

            @Override
            public void onReset() {
                PetAttrListener.PetAttrListenerDefaults.onRefresh(this);
            }

            @Override
            public void onDismiss() {
                PetAttrListener.PetAttrListenerDefaults.onStart(this);
            }

            @Override
            public void onAttrUpdated(PetAttrBean petAttrBean) {
                Intrinsics.checkNotNullParameter(petAttrBean, "petAttrBean");
                updatePetAttr(petAttrBean);
                DorneRenController.this.dismissMenu();
                resumeAnimation();
            }

            @Override
            public void onPause() {
                PetAttrListener.PetAttrListenerDefaults.onShow(this);
            }

            @Override
            public void onResume() {
                PetAttrListener.PetAttrListenerDefaults.onResume(this);
            }

            @Override
            public void onStop() {
                PetAttrListener.PetAttrListenerDefaults.onAttrUpdated(this);
            }

            @Override
            public void onRefresh() {
                PetAttrListener.PetAttrListenerDefaults.onReset(this);
            }

            @Override
            public void onClear() {
                PetAttrListener.PetAttrListenerDefaults.onPause(this);
            }

            @Override
            public void onShow() {
                PetAttrListener.PetAttrListenerDefaults.onClear(this);
            }

            @Override
            public void onHide() {
                PetAttrListener.PetAttrListenerDefaults.onStop(this);
            }

            @Override
            public void onStart() {
                // Reads the id through petController.getPetAttr(), so it uses the attributes
                // current when the callback fires, not when the menu was built.
                Context context = RuntimeContext.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "RuntimeContext.getApplicationContext()");
                PetDetailBean petDetailBean = petController.getPetAttr().getPetDetailBean();
                Intrinsics.checkNotNullExpressionValue(petDetailBean, "mPetAttr.petDetailBean");
                String id = petDetailBean.getId();
                Intrinsics.checkNotNullExpressionValue(id, "mPetAttr.petDetailBean.id");
                PetFloatService.Companion.removePet(context, id);
            }

        };
        // The service lookup may return null, and the service may return no view. Either way the
        // method returns before adding a window, pausing or recording anything.
        final IFreePetCommonService api = Axis.Companion.getService(IFreePetCommonService.class);
        View menuView = api != null ? api.menuView(this.petAttr, params, listener) : null;
        if (menuView == null) {
            return;
        }
        currentMenu = new MenuFloatWindow(menuView);
        PetWindowManager petWindowProxy = windowManager;
        FloatWindowView floatWindowView = currentMenu;
        if (floatWindowView == null) {
            Intrinsics.throwNpe();
        }
        // The window is added before the pet is paused. The persisted flag records that a menu has
        // been shown at least once, and notifyDismiss then tells the dialog manager to close.
        petWindowProxy.addWindow(floatWindowView);
        petView.pause();
        CommonDBCache.INSTANCE.put(R.string.db_pet_showed_menu, true);
        dialogManager.notifyDismiss();
    }

    /**
     * Builds notification content for an app item. A click launches the app only if its package is
     * installed, then hides the dialog and logs the click whether or not a launch happened.
     */
    public final void showNotificationDialog(final AppDialogItem petDialogNotificationData) {
        Intrinsics.checkNotNullParameter(petDialogNotificationData, "petDialogNotificationData");
        final PetDialogContent notification = new PetDialogNotificationFactory().createDialogNotification(petDialogNotificationData);
        notification.setListener(new DialogListener() {
            @Override
            public void onClick(PetDialogView dialog) {
                if (CommonUtils.isPackageInstalled(RuntimeContext.getApplicationContext(), petDialogNotificationData.getPackageName(), 0)) {
                    CommonUtils.launchApp(RuntimeContext.getApplicationContext(), petDialogNotificationData.getPackageName());
                }
                DorneRenController.this.hideDialog();
                StatisticsUtil.onEvent("pet_notification_dialog_click");
            }

            @Override
            public void onDismiss(PetDialogView dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                DialogListener.DefaultImpls.onDismiss(this, dialog);
            }

            @Override
            public void onDismissed(PetDialogView dialog, boolean z) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                DialogListener.DefaultImpls.onDismissed(this, dialog, z);
            }

            @Override
            public void onShow(PetDialogView dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                DialogListener.DefaultImpls.onShow(this, dialog);
            }

            @Override
            public void onCreate(PetDialogView dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                DialogListener.DefaultImpls.onCreate(this, dialog);
            }
        });
        // The content view gets the same listener as the notification only when it is an
        // AppDialogItem; any other type leaves appDialogItem null and is skipped.
        DialogItem contentHolder = notification.getContentView();
        if (!(contentHolder instanceof AppDialogItem)) {
            contentHolder = null;
        }
        AppDialogItem appDialogItem = (AppDialogItem) contentHolder;
        if (appDialogItem != null) {
            appDialogItem.setListener(notification.getListener());
        }
        // Goes through showDialog, so nothing appears while the pet is hidden.
        showDialog(notification);
    }

    public void startAnimation() {
        petView.show();
    }

    /**
     * Closes the menu and dialog, then pauses the pet without hiding it; stop is the path that
     * also hides the view.
     */
    public final void resetViews() {
        dismissMenu();
        hideDialog();
        petView.pause();
    }

    /**
     * Safe to call with no menu. currentMenu is cleared on every call, so a later showMenu starts
     * fresh.
     */
    public final void dismissMenu() {
        FloatWindowView floatWindowView = this.currentMenu;
        if (floatWindowView != null) {
            this.windowManager.removeWindow(floatWindowView);
        }
        this.currentMenu = null;
    }

    public final void resumeAnimation() {
        petView.startAnim();
    }

    public void setRole(PetRole d) {
        Intrinsics.checkNotNullParameter(d, "<set-?>");
        role = d;
    }

    public final PetAttrBean getPetAttr() {
        return petAttr;
    }

    /**
     * Reads the id from the current petAttr; the Kotlin checks throw if the detail bean or id is
     * null.
     */
    public String getPetId() {
        PetDetailBean petDetailBean = petAttr.getPetDetailBean();
        Intrinsics.checkNotNullExpressionValue(petDetailBean, "mPetAttr.petDetailBean");
        String id = petDetailBean.getId();
        Intrinsics.checkNotNullExpressionValue(id, "mPetAttr.petDetailBean.id");
        return id;
    }

    /**
     * Like resetViews but ends by hiding the view; the repeated hideDialog and dismissMenu find
     * nothing left to close.
     */
    public void stop() {
        resetViews();
        hideDialog();
        dismissMenu();
        petView.hide();
    }

    public void playShowAnim() {
        this.petView.playShowAnim();
    }

    /**
     * The new attributes are stored first. Their time type, size and alpha are saved through
     * PetAttrManager as the preview setting, and only then pushed to the view so it redraws with
     * them.
     */
    public void updatePetAttr(PetAttrBean petAttrBean) {
        Intrinsics.checkNotNullParameter(petAttrBean, "attr");
        this.petAttr = petAttrBean;
        PetAttrManager petAttrManager = PetAttrManager.INSTANCE;
        PetDetailBean petDetailBean = petAttrBean.getPetDetailBean();
        Intrinsics.checkNotNullExpressionValue(petDetailBean, "attr.petDetailBean");
        petAttrManager.savePreviewSetting(petDetailBean, petAttrBean.getTimeType(), petAttrBean.getPetSize(), petAttrBean.getPetAlpha());
        this.petView.updatePetAttr(petAttrBean);
    }

    /**
     * Wraps the view returned by the menu service so the window manager can add and remove it like
     * any floating window.
     */
    public static final class MenuFloatWindow implements FloatWindowView {
        public final View view;

        public MenuFloatWindow(View view) {
            this.view = view;
        }

        @Override
        public boolean isDraggable() {
            return FloatWindowView.Defaults.isDraggableByDefault(this);
        }

        @Override
        public int getFloatWindowId() {
            // Uses the identity-based hashCode, so each wrapper instance gets its own id even for
            // the same view.
            return hashCode();
        }

        @Override
        public View getView() {
            return this.view;
        }

        @Override
        public PetWindowInfo getPetWindowInfo() {
            // The window info is fixed rather than read from the view: x and y at 0, -1 as the
            // third value and the real screen height as the fourth.
            return new PetWindowInfo(0, 0, -1, ScreenUtil.getRealScreenHeight());
        }
    }
}

/*
 * Base class for framework dialogs. It holds a data Bundle and an optional result listener, builds
 * an untitled dialog with a transparent background that outside taps don't close, and ties itself
 * to a RouteManager. If none was injected through attachEnvironment before onCreate, it hands
 * itself to the global environment's addFragment. show sets DialogFragment's private state fields
 * by reflection and commits the add transaction itself, falling back to the stock show when a
 * field can't be set.
 */
package cn.com.dranelix.genericframework.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentTransaction;

import cn.com.dranelix.genericframework.basic.IResultListener;

import app.core.manager.EnvironmentAware;
import app.core.manager.Framework;
import app.core.manager.RouteManager;
import app.util2.ReflectionUtil;

public class BaseDialogFragment extends DialogFragment implements EnvironmentAware {
    public Bundle dialogData;
    public IResultListener resultListener;

    public RouteManager controller;

    public BaseDialogFragment() {
        dialogData = new Bundle();
    }

    @Override
    public void attachEnvironment(RouteManager environment) {
        this.controller = environment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() carries any style chosen through setStyle; configureDialog runs before the
        // dialog is returned, so overrides can adjust it there.
        Dialog dialog = new Dialog(getContext(), getTheme());
        configureDialog(dialog);
        return dialog;
    }

    /**
     * 自定义实现show方法,通过反射设置内部状态后提交事务<br/>
     * 反射失败时使用默认实现
     * @param transaction
     * @param tag
     * @return
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try{
            ReflectionUtil.setFieldValue(this, "mDismissed", Boolean.FALSE);
            ReflectionUtil.setFieldValue(this, "mShownByMe", Boolean.TRUE);
            transaction.add(this, tag);
            ReflectionUtil.setFieldValue(this, "mViewDestroyed", Boolean.FALSE);
            int id = transaction.commit();
            // Records the commit id in the back-stack field, as the stock show does.
            ReflectionUtil.setFieldValue(this, "mBackStackId", id);
            return id;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return super.show(transaction, tag);
    }

    public Bundle getDialogData() {
        return dialogData;
    }

    public RouteManager getController() {
        return controller;
    }

    public void configureDialog(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);//点击外部不会关闭Dialog
        // requestWindowFeature must come before the dialog gets content; onCreateDialog calls this
        // before the fragment sets the dialog's view, so overrides should keep the call here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无title
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void deliverResult(Bundle bundle) {
        if(resultListener != null){
            // Calls onResult directly with this bundle, bypassing the listener's stored bundle,
            // which stays unchanged.
            resultListener.onResult(bundle);
        }
    }

    public void setDialogData(Bundle dialogData) {
        this.dialogData = dialogData;
    }

    public void setResultListener(IResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(controller == null){
            Framework.getInstance().getEnvironment().addFragment(this);
        }
    }

    /**
     * 禁止使用
     * @param args
     */
    @Override
    @Deprecated
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }
}

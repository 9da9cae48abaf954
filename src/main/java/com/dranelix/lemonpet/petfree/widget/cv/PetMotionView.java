/*
 * Compound view that inflates a pet animation layout into itself and plays PetAnimDrawable frames
 * in its image view. A posted runnable takes its size from its own width after layout, and the
 * motion state context it carries is only stored and returned here. Child lookups go through a
 * per-view id cache that nothing here clears.
 */
package com.dranelix.lemonpet.petfree.widget.cv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.motion.state.MotionStateContext;

import app.bean.list.ViewUtilsKt;
import app.pet.free.ui.desktop.PetAnimDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class PetMotionView extends LinearLayout {
  public MotionStateContext motionStateContext;

  public int motionSize;

  // Uses the default value for every parameter whose bit is set in mask
  public static void playPetMotionDefault(PetMotionView view, PetAnimDrawable petMotion, boolean isOneShot, Function1 listener, int mask, Object marker) {
    // Only bits 2 and 4 are honoured; the view and petMotion are always used as passed, and the
    // marker is ignored.
    if ((mask & 2) != 0) {
      isOneShot = false;
    }

    if ((mask & 4) != 0) {
      listener = null;
    }

    view.playPetMotion(petMotion, isOneShot, listener);
  }

  public final void playPetMotion(PetAnimDrawable petMotion) { playPetMotion(petMotion, false, null); }

  public final void playPetMotion(PetAnimDrawable petMotion, Function1<? super PetAnimDrawable, Unit> listener) { playPetMotion(petMotion, false, listener); }

  public final void playPetMotion(PetAnimDrawable petMotion, boolean isOneShot, Function1<? super PetAnimDrawable, Unit> listener) {
    ((ImageView)findCachedView(R.id.mPetAnimation)).setImageDrawable(petMotion);
    // The drawable is attached before it is configured and started. The cast assumes mPetAnimation
    // is an ImageView, and a null from findCachedView makes the call fail.
    petMotion.setOneShot(isOneShot);
    petMotion.setListener(listener);
    petMotion.start();
  }

  public final MotionStateContext getMMotionMotionState() {
    return motionStateContext;
  }

  public final int getMSize() {
    return motionSize;
  }

  public final void setMMotionMotionState (MotionStateContext motionStateContext) {
    this.motionStateContext = motionStateContext;
  }

  public final void setMSize(int size) {
    motionSize = size;
  }

  public PetMotionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewUtilsKt.inflateAttached (this, R.layout.pet_custom_view_pet_motion, true);
    post(new Runnable() {
      @Override
      public final void run() {
        // motionSize stays zero until this runs, and PetMotionAreaView's edge checks read it
        // through getMSize.
        setMSize(getWidth());
      }
    });
  }

  public HashMap viewCache = null;

  public View findCachedView (int viewId) {
    if(viewCache == null) {
      viewCache = new HashMap();
    }

    View showCacheView = (View)viewCache.get(viewId);
    if(showCacheView == null) {
        // A null result is cached, but because it is null it is looked up again on the next call.
        showCacheView = findViewById(viewId);
        viewCache.put(viewId, showCacheView);
    }
    return showCacheView;
  }
  // Uses the default value for every parameter whose bit is set in mask
  public PetMotionView (Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
    // Mask bit 2 replaces attrs with null; the other bits are ignored.
    this(context, (mask & 2) != 0 ? null : attrs);
  }


}

/*
 * Mutable holder that pairs one pet motion's frame animation and value animator with its timing
 * and its MotionState. Fields are set through the constructors or setters and read back unchanged.
 * Nothing here starts, stops or checks the animations, so callers manage their lifecycle.
 */
package com.dranelix.lemonpet.petfree.motion;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Motion {
  private AnimationDrawable action;

  private ValueAnimator animator;

  private long duration;

  private long frameRate;

  private MotionState motionState;

  public Motion() {
    // Mask 31 sets all five bits (1, 2, 4, 8, 0x10), so every field takes its default: zero
    // duration and frame rate, STUCK_ON_GROUND_TOWARDS_START, and no drawable or animator.
    this(0L, 0L, null, null, null, 31, null);
  }

  public Motion(long duration, long frameRate, MotionState motionState, AnimationDrawable action,
      ValueAnimator animator) {
    this.duration = duration;
    this.frameRate = frameRate;
    this.motionState = motionState;
    this.action = action;
    this.animator = animator;
  }

  // Uses the default value for every parameter whose bit is set in mask
  public Motion(long duration, long frameRate, MotionState motionState, AnimationDrawable action,
      ValueAnimator animator, int mask, DefaultConstructorMarker marker) {
    // Bits follow parameter order. For example, mask 4 keeps the given duration, frameRate, action
    // and animator but replaces motionState with STUCK_ON_GROUND_TOWARDS_START. The marker is
    // never read.
    this((mask & 1) != 0 ? 0L : duration, (mask & 2) != 0 ? 0L : frameRate,
        (mask & 4) != 0 ? MotionState.STUCK_ON_GROUND_TOWARDS_START : motionState,
        (mask & 8) != 0 ? null : action, (mask & 0x10) != 0 ? null : animator);
  }

  public final AnimationDrawable getAction() {
    return this.action;
  }

  public final ValueAnimator getAnimator() {
    return this.animator;
  }

  public final long getDuration() {
    return this.duration;
  }

  public final long getFrameRate() {
    return this.frameRate;
  }

  public final MotionState getMotionState() {
    return this.motionState;
  }

  public final void setAction(AnimationDrawable action) {
    this.action = action;
  }

  public final void setAnimator(ValueAnimator animator) {
    this.animator = animator;
  }

  public final void setDuration(long duration) {
    this.duration = duration;
  }

  public final void setFrameRate(long frameRate) {
    this.frameRate = frameRate;
  }

  public final void setMotionState(MotionState motionState) {
    this.motionState = motionState;
  }
}

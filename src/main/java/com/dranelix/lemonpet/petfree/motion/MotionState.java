/*
 * Lists every state a pet motion can be in; most come in pairs aimed toward the start or the end
 * side.
 */
package com.dranelix.lemonpet.petfree.motion;

import androidx.annotation.Keep;

@Keep
public enum MotionState {
  STUCK_ON_GROUND_TOWARDS_START,
  STUCK_ON_GROUND_TOWARDS_END,
  STUCK_ON_START,
  STUCK_ON_END,
  SIT_DOWN,
  DRAGGING,
  WALKING_TO_START,
  WALKING_TO_END,
  JUMPING_TO_START,
  JUMPING_TO_END,
  FALLING_FROM_START,
  FALLING_FROM_END,
  CLIMBING_ON_START,
  CLIMBING_ON_END,
  RANDOM,
  INIT
}

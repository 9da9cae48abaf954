/*
 * A motion state runs against a MotionStateContext through apply and returns to its starting
 * condition through reset.
 */
package pet.motion.state;

import com.dranelix.lemonpet.petfree.motion.state.MotionStateContext;

public interface MotionStateAction {
    void apply(MotionStateContext context);
    void reset();
}

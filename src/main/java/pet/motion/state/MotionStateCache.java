/*
 * Keeps one lazily created MotionStateAction per MotionState and hands out those same instances,
 * so any state an action holds lasts across calls until clear empties the map. The init and random
 * motions can be fetched on their own. getMotionList gathers the three stuck and random motions,
 * plus each walking motion whose flag is set, and pickMotion chooses one of them at random.
 */
package pet.motion.state;

import com.dranelix.lemonpet.petfree.motion.MotionState;
import com.dranelix.lemonpet.petfree.motion.state.GpTopMotionInit;
import com.dranelix.lemonpet.petfree.motion.state.stuck.GpTopRandomMotion;
import com.dranelix.lemonpet.petfree.motion.state.stuck.GpTopTowardsEndMotion;
import com.dranelix.lemonpet.petfree.motion.state.stuck.GpTopTowardsStartMotion;
import com.dranelix.lemonpet.petfree.motion.state.walk.GpTopWalkingToEndMotion;
import com.dranelix.lemonpet.petfree.motion.state.walk.GpTopWalkingToStartMotion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class MotionStateCache {
    /**
     * Filled on first request for each state; a LinkedHashMap keeps entries in the order they were
     * created.
     */
    public final Map<MotionState, MotionStateAction> states =
            new LinkedHashMap<>();

    public final MotionStateAction getInitMotion() {
        MotionStateAction state = states.get(
                MotionState.INIT);
        if (state == null) {
            state = new GpTopMotionInit();
            states.put(MotionState.INIT, state);
        }
        return state;
    }

    /**
     * The two towards-start, towards-end and random motions are always in the list, in that order.
     * Each true flag appends its walking motion, so the list holds 3 to 5 entries.
     */
    public final List<MotionStateAction> getMotionList(boolean limitWalkToStart,
                                                       boolean limitWalkToEnd) {
        List<MotionStateAction> motionList = new ArrayList<>();
        MotionStateAction topToStart =
                states.get(MotionState.STUCK_ON_GROUND_TOWARDS_START);
        if (topToStart == null) {
            topToStart = new GpTopTowardsStartMotion();
            states.put(MotionState
                    .STUCK_ON_GROUND_TOWARDS_START, topToStart);
        }
        motionList.add(topToStart);

        MotionStateAction topToEnd = states.get(
                MotionState.STUCK_ON_GROUND_TOWARDS_END);
        if (topToEnd == null) {
            topToEnd = new GpTopTowardsEndMotion();
            states.put(MotionState.STUCK_ON_GROUND_TOWARDS_END, topToEnd);
        }
        motionList.add(topToEnd);

        MotionStateAction topRandom =
                states.get(MotionState.RANDOM);
        if (topRandom == null) {
            topRandom = new GpTopRandomMotion();
            states.put(MotionState.RANDOM, topRandom);
        }
        motionList.add(topRandom);

        if (limitWalkToStart) {
            MotionStateAction walkToStart = states.get(
                    MotionState.WALKING_TO_START);
            if (walkToStart == null) {
                walkToStart = new GpTopWalkingToStartMotion();
                states.put(MotionState.WALKING_TO_START, walkToStart);
            }
            motionList.add(walkToStart);
        }

        if (limitWalkToEnd) {
            MotionStateAction walkToEnd =
                    states.get(MotionState.WALKING_TO_END);
            if (walkToEnd == null) {
                walkToEnd = new GpTopWalkingToEndMotion();
                states.put(MotionState.WALKING_TO_END, walkToEnd);
            }
            motionList.add(walkToEnd);
        }

        return motionList;
    }

    /**
     * Shares the RANDOM entry with getMotionList, so both return the same instance.
     */
    public final MotionStateAction getRandomMotion() {
        MotionStateAction topRandom =
                states.get(MotionState.RANDOM);
        if (topRandom == null) {
            topRandom = new GpTopRandomMotion();
            states.put(MotionState.RANDOM, topRandom);
        }
        return topRandom;
    }

    /**
     * After clearing, the next getter call builds new action instances, so any state kept in the
     * old ones is dropped.
     */
    public final void clear() {
        states.clear();
    }

    /**
     * Picks uniformly from the list built for these flags. For example, with both flags true each
     * of the 5 motions has a chance of 1/5, and with both false each of the 3 has a chance of 1/3.
     */
    public final MotionStateAction pickMotion(boolean limitWalkToStart,
                                              boolean limitWalkToEnd) {
        List<MotionStateAction> motionList = getMotionList(
                limitWalkToStart, limitWalkToEnd);
        return CollectionsKt.random(
                motionList, Random.Default);
    }

}

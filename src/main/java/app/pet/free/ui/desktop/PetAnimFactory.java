/*
 * Turns decoded frame sets, each paired with its file name, into playable PetAnimDrawable
 * instances for the desktop pet. buildAnimMap sends each set, by a case-insensitive keyword in its
 * name, to one builder. Fixed builders fill a map keyed by MotionState, often adding a
 * horizontally mirrored copy for the opposite direction, while random sets go into a list.
 * Mirroring needs the current top activity to create its drawables.
 */
package app.pet.free.ui.desktop;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.motion.MotionState;

import app.core.manager.Framework;
import app.core.manager.RouteManager;

import androidx.core.graphics.drawable.DrawableKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class PetAnimFactory {

    /**
     * Per-frame duration in milliseconds; the only frame that uses another value is the one in the
     * left-to-right climbing stuck pose.
     */
    public final int frameDuration = 250;

    /**
     * 按文件名把帧分到固定动作表和随机动画列表
     */
    public final Pair<HashMap<MotionState, PetAnimDrawable>, List<PetAnimDrawable>> buildAnimMap(List<? extends Pair<String, ? extends List<? extends BitmapDrawable>>> res) {
        Intrinsics.checkNotNullParameter(res, "res");
        HashMap<MotionState, PetAnimDrawable> fixedAnimMap = new HashMap<>();
        ArrayList<PetAnimDrawable> randomAnimList = new ArrayList<>();
        for (Pair<String, ? extends List<? extends BitmapDrawable>> fileNameAndBitmaps : res) {
            // The checks run in this order and the first match wins, so a name holding both
            // "random" and "walk" becomes a random animation; a later set sent to the same builder
            // replaces the earlier map entries.
            if (StringsKt.contains(fileNameAndBitmaps.getFirst(), "random", true)) {
                buildRandomAnim(randomAnimList, fileNameAndBitmaps);
            } else if (StringsKt.contains(fileNameAndBitmaps.getFirst(), "sit", true)) {
                buildSitAnim(fixedAnimMap, fileNameAndBitmaps);
            } else if (StringsKt.contains(fileNameAndBitmaps.getFirst(), "climb", true)) {
                buildClimbAnims(fixedAnimMap, fileNameAndBitmaps);
            } else if (StringsKt.contains(fileNameAndBitmaps.getFirst(), "jump", true)) {
                buildJumpAnims(fixedAnimMap, fileNameAndBitmaps);
            } else if (StringsKt.contains(fileNameAndBitmaps.getFirst(), "walk", true)) {
                buildWalkAnims(fixedAnimMap, fileNameAndBitmaps);
            }
        }

        return TuplesKt.to(fixedAnimMap, randomAnimList);
    }

    /**
     * Builds one random animation and keeps it only when the set's exact name is one of three
     * known names.
     */
    public final void buildRandomAnim(List<PetAnimDrawable> randomAnimList, Pair<String, ? extends List<? extends BitmapDrawable>> fileNameAndBitmaps) {
        PetAnimType animType = null;
        PetAnimDrawable random = new PetAnimDrawable(null, null, 3, null);
        addFrames(fileNameAndBitmaps.getSecond(), random);
        // Adding the list twice makes the animation run through its frames two times per cycle: 4
        // frames give 8 entries, or 2000 ms at 250 ms each.
        addFrames(fileNameAndBitmaps.getSecond(), random);
        // The hash code picks a case and equals then confirms the name, so a different name that
        // happens to share the hash still gets no type.
        switch ((fileNameAndBitmaps.getFirst().hashCode())) {
            case -211349726:
                if (fileNameAndBitmaps.getFirst().equals("random_three")) {
                    animType = PetAnimType.RANDOM_THREE;
                }
                break;
            case 115976426:
                if (fileNameAndBitmaps.getFirst().equals("random_one")) {
                    animType = PetAnimType.RANDOM_ONE;
                }
                break;
            case 115981520:
                if (fileNameAndBitmaps.getFirst().equals("random_two")) {
                    animType = PetAnimType.RANDOM_TWO;
                }
                break;
            default:
                break;
        }

        random.setAnimType(animType);

        // A name such as "Random_One" passes the case-insensitive keyword test but fails the exact
        // equals, so it is discarded here.
        if (random.getAnimType() != null) randomAnimList.add(random);
    }

    public final void addFrames(List<? extends BitmapDrawable> bmps, PetAnimDrawable animDrawable) {
        for (BitmapDrawable bmpDrawble : bmps) {
            // Null bitmaps are skipped, so the frame count can be lower than the list size.
            if (bmpDrawble != null) animDrawable.addFrame(bmpDrawble, frameDuration);
        }
    }

    /**
     * Climbing gets a full animation for each direction, plus a one-frame stuck pose taken from
     * the second entry of the list.
     */
    public final void buildClimbAnims(HashMap<MotionState, PetAnimDrawable> animMap, Pair<String, ? extends List<? extends BitmapDrawable>> fileNameAndBitmaps) {
        //原始帧
        PetAnimDrawable left2Right = new PetAnimDrawable(null, null, 3, null);
        //镜像帧
        PetAnimDrawable right2Left = new PetAnimDrawable(null, null, 3, null);

        //第二帧的镜像
        PetAnimDrawable right2Left_2 = new PetAnimDrawable(null, null, 3, null);
        //第二帧，200毫秒
        PetAnimDrawable left2Right_2 = new PetAnimDrawable(null, null, 3, null);
        List<? extends BitmapDrawable> bmps = fileNameAndBitmaps.getSecond();
        int index_0 = 0;
        for (BitmapDrawable bmpDrawble : bmps) {
            if (bmpDrawble != null) {
                left2Right.addFrame(bmpDrawble, frameDuration);
                right2Left.addFrame(mirrorFrame(bmpDrawble), frameDuration);

                // index_0 counts every entry, nulls included, so the stuck pose is list position
                // 1; if that entry is null or the list has fewer than two entries, both stuck
                // animations stay empty.
                if (index_0 == 1) {
                    left2Right_2.addFrame(bmpDrawble, 200);
                    right2Left_2.addFrame(mirrorFrame(bmpDrawble), frameDuration);
                }
            }
            index_0 += 1;
        }
        // Start-side states get the original frames and end-side states get the mirrored ones.
        animMap.put(MotionState.CLIMBING_ON_START, left2Right);
        animMap.put(MotionState.CLIMBING_ON_END, right2Left);
        animMap.put(MotionState.STUCK_ON_START, left2Right_2);
        animMap.put(MotionState.STUCK_ON_END, right2Left_2);
    }

    public final void buildSitAnim(HashMap<MotionState, PetAnimDrawable> animMap, Pair<String, ? extends List<? extends BitmapDrawable>> fileNameAndBitmaps) {
        PetAnimDrawable sitAnim = new PetAnimDrawable(null, null, 3, null);
        List<? extends BitmapDrawable> bmps = fileNameAndBitmaps.getSecond();
        for (BitmapDrawable bmpDrawble : bmps) {
            if (bmpDrawble != null) sitAnim.addFrame(bmpDrawble, frameDuration);

        }
        // Sitting has no mirrored copy; only SIT_DOWN is set.
        animMap.put(MotionState.SIT_DOWN, sitAnim);
    }

    public final void buildJumpAnims(HashMap<MotionState, PetAnimDrawable> animMap, Pair<String, ? extends List<? extends BitmapDrawable>> fileNameAndBitmaps) {
        //原始帧
        PetAnimDrawable left2Right = new PetAnimDrawable(null, null, 3, null);
        //镜像帧
        PetAnimDrawable right2Left = new PetAnimDrawable(null, null, 3, null);
        List<? extends BitmapDrawable> bmps = fileNameAndBitmaps.getSecond();
        for (BitmapDrawable bmpDrawble : bmps) {
            if (bmpDrawble != null) {
                left2Right.addFrame(bmpDrawble, frameDuration);
                right2Left.addFrame(mirrorFrame(bmpDrawble), frameDuration);
            }
        }

        // Each drawable object is shared by two states, so starting, stopping or retagging it
        // through one state also affects the other.
        animMap.put(MotionState.FALLING_FROM_START, left2Right);
        animMap.put(MotionState.JUMPING_TO_END, left2Right);
        animMap.put(MotionState.FALLING_FROM_END, right2Left);
        animMap.put(MotionState.JUMPING_TO_START, right2Left);

    }


    /**
     * Walking follows the climbing layout: a full animation for each direction plus a one-frame
     * ground stuck pose from list position 1, all at 250 ms per frame.
     */
    public final void buildWalkAnims(HashMap<MotionState, PetAnimDrawable> animMap, Pair<String, ? extends List<? extends BitmapDrawable>> res) {
        //原始帧
        PetAnimDrawable left2Right = new PetAnimDrawable(null, null, 3, null);
        //镜像帧
        PetAnimDrawable right2Left = new PetAnimDrawable(null, null, 3, null);

        //第二帧的镜像
        PetAnimDrawable right2Left_bottom = new PetAnimDrawable(null, null, 3, null);
        //第二帧
        PetAnimDrawable left2Right_bottom = new PetAnimDrawable(null, null, 3, null);
        List<? extends BitmapDrawable> bmps = res.getSecond();
        int index = 0;
        for (BitmapDrawable bmpDrawble : bmps) {
            if (bmpDrawble != null) {
                left2Right.addFrame(bmpDrawble, frameDuration);
                right2Left.addFrame(mirrorFrame(bmpDrawble), frameDuration);

                // As with climbing, index counts null entries too, so a null or missing second
                // entry leaves both bottom animations without frames.
                if (index == 1) {
                    left2Right_bottom.addFrame(bmpDrawble, frameDuration);
                    right2Left_bottom.addFrame(mirrorFrame(bmpDrawble), frameDuration);
                }
            }
            index += 1;
        }
        animMap.put(MotionState.WALKING_TO_START, left2Right);
        animMap.put(MotionState.WALKING_TO_END, right2Left);
        animMap.put(MotionState.STUCK_ON_GROUND_TOWARDS_START, left2Right_bottom);
        animMap.put(MotionState.STUCK_ON_GROUND_TOWARDS_END, right2Left_bottom);

    }

    /**
     * Flips a frame horizontally: renders the drawable to a bitmap at its intrinsic size, then
     * copies it through a matrix that scales x by -1, with filtering on.
     */
    public final BitmapDrawable mirrorFrame(BitmapDrawable bmpDrawble) {
        Bitmap temp = DrawableKt.toBitmap(bmpDrawble, bmpDrawble.getIntrinsicWidth(), bmpDrawble.getIntrinsicHeight(), null);
        final int w = bmpDrawble.getIntrinsicWidth();
        final int h = bmpDrawble.getIntrinsicHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(-1.0F, 1.0F);
        Bitmap new_img = Bitmap.createBitmap(temp, 0, 0, w, h, matrix, true);
        Intrinsics.checkNotNullExpressionValue(new_img, "Bitmap.createBitmap(bitm…ale(-1F, 1F)\n    }, true)");

        // The new drawable takes the top activity's resources; if no top activity is reported, the
        // null check throws and no mirrored frame is made.
        Framework fun_frame = Framework.getInstance();
        Intrinsics.checkNotNullExpressionValue(fun_frame, "FrameworkFacade.getInstance()");
        RouteManager envir_ment = fun_frame.getEnvironment();
        Intrinsics.checkNotNullExpressionValue(envir_ment, "FrameworkFacade.getInstance().environment");
        Activity topActivity = envir_ment.getTopActivity();
        Intrinsics.checkNotNullExpressionValue(topActivity, "FrameworkFacade.getInsta…vironment.currentActivity");
        Resources res_0 = topActivity.getResources();
        Intrinsics.checkNotNullExpressionValue(res_0, "FrameworkFacade.getInsta…currentActivity.resources");


        return new BitmapDrawable(res_0, new_img);
    }


}

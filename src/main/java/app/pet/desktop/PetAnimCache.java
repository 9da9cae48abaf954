/*
 * Builds and caches each pet's animation frames, keyed by pet id. getAnimData decodes the frame
 * files named in the pet's action lists from the temp cache folder. It then sorts them by action
 * name into animation types and single still frames. The result is returned and cached only when
 * PetAnimDrawableData reports itself ready. removeAnimData resets and evicts a pet's entry.
 */
package app.pet.desktop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.common.BitmapUtil;
import app.util.Logger;
import app.util.ResourceUtils;

import com.dranelix.lemonpet.pet.api.bean.PetActionListBean;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PetAnimCache {
    /**
     * Holds only frame sets that were ready when built; getAnimData rebuilds and retries for a pet
     * that is missing.
     */
    public static final HashMap<String, PetAnimDrawableData> animDataCache = new HashMap<>();

    public static final PetAnimCache INSTANCE = new PetAnimCache();

    /**
     * Each name is resolved under the temp cache path. Files that fail to load are skipped, so the
     * list can be shorter than the input and indices shift: with three names where the second
     * fails, index 1 holds the third file's frame.
     */
    public final ArrayList<BitmapDrawable> loadBitmaps(List<String> list) {
        ArrayList<BitmapDrawable> ret = new ArrayList<>();
        for (String name : list) {
            Bitmap bitmap = BitmapUtil.loadBitmap(BitmapUtil.getTempCachePath() + "/" + name);
            if (bitmap != null) {
                ret.add(new BitmapDrawable(ResourceUtils.getResources2(), bitmap));
            }
        }
        return ret;
    }

    /**
     * Returns null when the pet has no detail bean, id or action file info. Otherwise it serves
     * the cached set or builds one from the normal, random and absorption lists, in that order.
     */
    public static PetAnimDrawableData getAnimData(PetAttrBean petAttrBean) {
        Intrinsics.checkNotNullParameter(petAttrBean, "attrBean");
        PetDetailBean petDetailBean = petAttrBean.getPetDetailBean();
        if (petDetailBean == null || petDetailBean.getId() == null) {
            return null;
        }
        HashMap<String, PetAnimDrawableData> hashMap = animDataCache;
        Logger.debug("AnimDrawableDataMap size=" + hashMap.size());
        PetDetailBean petDetailBean2 = petAttrBean.getPetDetailBean();
        Intrinsics.checkNotNullExpressionValue(petDetailBean2, "attrBean.petDetailBean");
        // A cache hit returns the stored set without loading any bitmaps.
        if (hashMap.get(petDetailBean2.getId()) != null) {
            PetDetailBean petDetailBean3 = petAttrBean.getPetDetailBean();
            Intrinsics.checkNotNullExpressionValue(petDetailBean3, "attrBean.petDetailBean");
            return hashMap.get(petDetailBean3.getId());
        }
        PetDetailBean petDetailBean4 = petAttrBean.getPetDetailBean();
        PetActionListBean actionBean = petDetailBean4 != null ? petDetailBean4.getActionBean() : null;
        PetActionListBean.PetActionFileResult actionFileResult = actionBean != null ? actionBean.getActionFileInfo() : null;
        if (actionFileResult == null) {
            return null;
        }
        PetAnimDrawableData frameSet = new PetAnimDrawableData();
        PetDetailBean petDetailBean5 = petAttrBean.getPetDetailBean();
        Intrinsics.checkNotNullExpressionValue(petDetailBean5, "attrBean.petDetailBean");
        PetActionListBean actionBean2 = petDetailBean5.getActionBean();
        Intrinsics.checkNotNullExpressionValue(actionBean2, "attrBean.petDetailBean.actionBean");
        PetActionListBean.PetActionFileResult petActionFileResult = actionBean2.getActionFileInfo();
        Intrinsics.checkNotNullExpressionValue(petActionFileResult, "actionFileResult");
        Iterable<PetActionListBean.PetActionFileResult.PetActionFileInfo> normal = petActionFileResult.getNormal();
        if (normal != null) {
            // Each normal entry's bitmaps are loaded before its name is checked, so entries with
            // unknown names still cost a decode.
            for (PetActionListBean.PetActionFileResult.PetActionFileInfo actionFileInfo : normal) {
                PetAnimCache animCache = INSTANCE;
                Intrinsics.checkNotNullExpressionValue(actionFileInfo, "actionFileInfo");
                List<String> list = actionFileInfo.getFileName();
                Intrinsics.checkNotNullExpressionValue(list, "actionFileInfo.fileName");
                ArrayList<BitmapDrawable> frames = animCache.loadBitmaps(list);
                String actionName = actionFileInfo.getActionName();
                // Skipped here because a switch on a null String throws a NullPointerException.
                if (actionName == null) {
                    continue;
                }
                switch (actionName) {
                    case "walk_left":
                        // Only with at least three loaded frames is the second one used as the
                        // left frame; the same frame list serves both walking directions.
                        if (frames.size() > 2) {
                            frameSet.setLeftFrame(frames.get(1));
                        }
                        frameSet.putFrames(PetAnimType.WALK_LEFT, frames);
                        frameSet.putFrames(PetAnimType.WALK_RIGHT, frames);
                        break;
                    // A single jump_left list supplies ten animation types, including show, fall,
                    // sit and throw.
                    case "jump_left":
                        frameSet.putFrames(PetAnimType.JUMP_LEFT, frames);
                        frameSet.putFrames(PetAnimType.JUMP_RIGHT, frames);
                        frameSet.putFrames(PetAnimType.JUMP_TOP, frames);
                        frameSet.putFrames(PetAnimType.SHOW, frames);
                        frameSet.putFrames(PetAnimType.FALL, frames);
                        frameSet.putFrames(PetAnimType.SIT, frames);
                        frameSet.putFrames(PetAnimType.ABSORPTION, frames);
                        frameSet.putFrames(PetAnimType.THROW, frames);
                        frameSet.putFrames(PetAnimType.JUMP_DOWN_LEFT, frames);
                        frameSet.putFrames(PetAnimType.JUMP_DOWN_RIGHT, frames);
                        break;
                    // Supplies only a bottom frame and registers no animation type.
                    case "absorption_left":
                        if (!frames.isEmpty()) {
                            frameSet.setBottomFrame(frames.get(0));
                        }

                        break;
                    // The first climbing frame becomes the right frame, and the list serves all
                    // six climbing types.
                    case "climb_left":
                        if (!frames.isEmpty()) {
                            frameSet.setRightFrame(frames.get(0));
                        }

                        frameSet.putFrames(PetAnimType.LEFT_CLIMB_UP, frames);
                        frameSet.putFrames(PetAnimType.LEFT_CLIMB_DOWN, frames);
                        frameSet.putFrames(PetAnimType.RIGHT_CLIMB_UP, frames);
                        frameSet.putFrames(PetAnimType.RIGHT_CLIMB_DOWN, frames);
                        frameSet.putFrames(PetAnimType.CLIMB_RIGHT, frames);
                        frameSet.putFrames(PetAnimType.CLIMB_LEFT, frames);
                        break;
                    case "sick":
                        if (!frames.isEmpty()) {
                            frameSet.setFallFrame(frames.get(0));
                        }

                        frameSet.putFrames(PetAnimType.SICK, frames);
                        break;
                    // The top frame is the first loaded bitmap. The animation name is the first
                    // raw file name, so it can be set even when no bitmap from this entry loaded.
                    case "sit":
                        List ptr = !frames.isEmpty() ? frames : null;
                        if (ptr != null) {
                            frameSet.setTopFrame(frames.get(0));
                        }

                        List files = actionFileInfo.getFileName();
                        Intrinsics.checkNotNullExpressionValue(files, "files");
                        // XOR with true negates isEmpty(), so ptr is non-null only for a non-empty
                        // file list.
                        ptr = files.isEmpty() ^ true ? files : null;
                        if (ptr != null) {
                            frameSet.setAnimName((String) actionFileInfo.getFileName().get(0));
                        }
                        break;
                    case "touch":
                        frameSet.putFrames(PetAnimType.TOUCH, frames);
                        break;
                    // Unmatched names are ignored, though their bitmaps were already loaded.
                    default:
                        break;
                }
            }
        }

        Iterable<PetActionListBean.PetActionFileResult.PetActionFileInfo> random = petActionFileResult.getRandom();
        if (random != null) {
            for (PetActionListBean.PetActionFileResult.PetActionFileInfo actionFileInfo : random) {
                PetAnimCache animCache = INSTANCE;
                Intrinsics.checkNotNullExpressionValue(actionFileInfo, "actionFileInfo");
                List<String> list = actionFileInfo.getFileName();
                Intrinsics.checkNotNullExpressionValue(list, "actionFileInfo.fileName");
                ArrayList<BitmapDrawable> animFrame = animCache.loadBitmaps(list);
                String actionName = actionFileInfo.getActionName();
                PetAnimType type;
                // Names other than random_one and random_two, a null name included, all map to
                // RANDOM_THREE.
                if ("random_one".equals(actionName)) {
                    type = PetAnimType.RANDOM_ONE;
                } else if ("random_two".equals(actionName)) {
                    type = PetAnimType.RANDOM_TWO;
                } else {
                    type = PetAnimType.RANDOM_THREE;
                }
                frameSet.putFrames(type, animFrame);
            }
        }

        // This list is read after the normal one, so when its first frame loads it is the last
        // value passed to setBottomFrame, after any set by absorption_left.
        Iterable<PetActionListBean.PetActionFileResult.PetActionFileInfo> absorption = petActionFileResult.getAbsorption();
        if (absorption != null) {
            for (PetActionListBean.PetActionFileResult.PetActionFileInfo actionFileInfo : absorption) {
                PetAnimCache animCache = INSTANCE;
                Intrinsics.checkNotNullExpressionValue(actionFileInfo, "actionFileInfo");
                List<String> list = actionFileInfo.getFileName();
                Intrinsics.checkNotNullExpressionValue(list, "actionFileInfo.fileName");
                ArrayList<BitmapDrawable> animFrame = animCache.loadBitmaps(list);
                if (!animFrame.isEmpty()) {
                    frameSet.setBottomFrame(animFrame.get(0));
                }

            }
        }

        // A set that is not ready is neither cached nor returned, so the next call for the same
        // pet loads everything again.
        if (frameSet.isReady()) {
            Map<String, PetAnimDrawableData> cache = animDataCache;
            PetDetailBean detailBean = petAttrBean.getPetDetailBean();
            Intrinsics.checkNotNullExpressionValue(detailBean, "attrBean.petDetailBean");
            String petId = detailBean.getId();
            Intrinsics.checkNotNullExpressionValue(petId, "attrBean.petDetailBean.id");
            cache.put(petId, frameSet);
        }

        return frameSet.isReady() ? frameSet : null;
    }

    /**
     * Unknown ids do nothing; a cached set is reset before its entry is removed.
     */
    public static void removeAnimData(String petId) {
        Intrinsics.checkNotNullParameter(petId, "petId");
        if (animDataCache.containsKey(petId)) {
            PetAnimDrawableData frameSet = (PetAnimDrawableData) animDataCache.get(petId);
            if (frameSet != null) {
                frameSet.reset();
            }

            animDataCache.remove(petId);
        }

    }
}

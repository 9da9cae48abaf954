package app.pet.anim;

/**
 * onFrame fires on every drawFrame, including the pending frame drawn by finish.
 */
public interface PetAnimListener {
    /**
     * 動畫幀更新
     *
     * @param animFrame
     */
    void onFrame(AnimFrame animFrame);

    /**
     * 動畫播放結束
     *
     * @param animator
     */
    void onFinished(PetAnimator animator);
}

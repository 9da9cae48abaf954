/*
 * FrameLayout that holds one pet's PetLayout, its shadow and a nickname label, and presents itself
 * as a FloatWindowView. The constructor inflates the home-top pet layout, sizes the shadow from
 * TopPetParam and inserts the PetLayout into the container at index 1. The controller calls
 * bindListener once to place the pet, then updatePet for each animation frame. Both end in
 * updatePosition, which keeps windowInfo and the view's own x and y in step, shifted up by the
 * nickname height.
 */
package app.pet.hometop.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout;
import com.dranelix.lemonpet.petfree.home.top.view.StrokeTextView;

import app.overlay.window.FloatWindowView;
import app.overlay.window.PetWindowInfo;
import app.pet.anim.AnimFrame;
import app.top.pet.TopPetParam;
import app.util.display.DensityUtil;
import app.view.ViewExtensionsKt;

import java.util.HashMap;

public final class PetFloatView extends FrameLayout implements FloatWindowView {

    public final PetLayout petLayout;
    public boolean nicknameVisible;
    public PetAttrBean petAttr;
    /**
     * Lazily created map from view id to the found view; an id whose lookup returns null is looked
     * up again on the next call.
     */
    public HashMap viewCache;
    public final PetWindowInfo windowInfo;
    /**
     * Starts at 26dp in pixels and sets how far the view sits above the pet's position.
     */
    public int nicknameHeight;
    public final TopPetParam petParam;

    public final void bindListener(PetLayout.PetLayoutListener petLayoutListener) {

        // Places the pet a quarter of the way across and with its window bottom on the active
        // height; e.g. active 800x400 with a 100px-high window gives (200, 300).
        petLayout.updateWindowPosition(
                petParam.getActiveWidth() / 4,
                petParam.getActiveHeight() - petLayout.getMPetWindowInfo().getHeight());
        petLayout.setMPetLayoutListener(petLayoutListener);
        PetWindowInfo windowInfo1 = petLayout.getMPetWindowInfo();
        // Uses the position as the layout stored it rather than the values just passed.
        updatePosition(windowInfo1.getX(), windowInfo1.getY());
    }

    public final PetLayout getMPetLayout() {
        return this.petLayout;
    }

    public final TopPetParam getMPetParam() {
        return this.petParam;
    }

    public final PetWindowInfo getMWindowInfo() {
        return this.windowInfo;
    }

    public final int getMNicknameHeight() {
        return this.nicknameHeight;
    }

    public final void setMNicknameHeight(int nicknameHeight) {
        this.nicknameHeight = nicknameHeight;
    }

    public final int getWindowInfoX() {
        return this.windowInfo.getX();
    }

    public final int getWindowInfoY() {
        return this.windowInfo.getY();
    }

    public final void setNickname(String nickname) {
        setNicknameVisible(true);
        TextView view;
        // The nickname view is a StrokeTextView handled through the plain TextView API.
        view = (StrokeTextView) findView(R.id.mTvNickname);
        if (view != null) {
            view.setText(nickname);
        }
        nicknameVisible = true;
    }

    public final void setNicknameVisible(boolean visible) {
        StrokeTextView view;

        view = (StrokeTextView) findView(R.id.mTvNickname);
        if (view != null) {
            ViewExtensionsKt.setVisibleIf(view, visible);
        }
        nicknameVisible = visible;
    }

    public final void updatePet(AnimFrame animFrame) {
        PetLayout petLayout = this.petLayout;
        // Flip and alpha are applied before the move and the new bitmap, and the outer view
        // follows last with the same left and top.
        petLayout.applyImageState(animFrame.isFlipHorizontal(), animFrame.isFlipVertical(), animFrame.getAlpha());
        petLayout.updateWindowPosition(animFrame.getLeft(), animFrame.getTop());
        petLayout.setPetBitmapDrawable(animFrame.getDrawable());
        updatePosition(animFrame.getLeft(), animFrame.getTop());
    }

    // The view sits above the pet by the nickname height
    public final void updatePosition(int x, int y) {
        windowInfo.setX(x);
        // Example: with a nickname height of 78px, a pet top of 300 puts the window and the view
        // at y=222, leaving room for the label above.
        windowInfo.setY(y - this.nicknameHeight);
        setX((float) x);
        setY((float) windowInfo.getY());
    }

    @Override
    public PetWindowInfo getPetWindowInfo() {
        return this.windowInfo;
    }

    @Override
    public int getFloatWindowId() {
        // The view's hash code serves as its floating-window id.
        return this.hashCode();
    }

    @Override
    public boolean isDraggable() {
        return FloatWindowView.Defaults.isDraggableByDefault(this);
    }

    public PetFloatView(Context context, PetAttrBean petAttr, TopPetParam petParam) {

        super(context);
        this.petAttr = petAttr;
        this.petParam = petParam;

        this.windowInfo = new PetWindowInfo(
                0, 0, -2, -2);
        this.nicknameHeight = DensityUtil.dipToPx(26.0f);
        this.petLayout = new PetLayout(context,
                new PetLayoutCallbacks(),
                this.petAttr,
                this.petParam.getMActiveRect());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2,
                DensityUtil.dipToPx(this.petParam.getMPetLayoutHeight()));
        // Gravity value 1 is CENTER_HORIZONTAL.
        layoutParams.gravity = 1;
        // Inflated without attaching so that addView can apply the explicit params built above.
        View root = LayoutInflater.from(context).inflate(R.layout.free_pet_home_top_pet_layout, this, false);
        addView(root, layoutParams);
        FrameLayout.LayoutParams shadowLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        // Gravity value 81 is BOTTOM combined with CENTER_HORIZONTAL, which keeps the pet on the
        // container's bottom edge.
        shadowLayoutParams.gravity = 81;
        int startMargin = shadowLayoutParams.getMarginStart();

        // This view has no layout params yet inside its constructor, so this normally yields null
        // and a top margin of 0.
        ViewGroup.LayoutParams shadow = getLayoutParams();
        if (!(shadow instanceof ViewGroup.MarginLayoutParams)) {
            shadow = null;
        }
        ViewGroup.MarginLayoutParams mlayoutParams = (ViewGroup.MarginLayoutParams) shadow;
        int topMargin = mlayoutParams != null ? mlayoutParams.topMargin : 0;
        int endMargin = shadowLayoutParams.getMarginEnd();

        // The bottom margin is half the shadow height in dp, converted to pixels.
        int bottomMargin = DensityUtil.dipToPx(this.petParam.getShadowHeight() / 2);
        shadowLayoutParams.setMargins(startMargin, topMargin, endMargin, bottomMargin);

        View shadowView = findViewById(R.id.mViewShadow);
        if (shadowView != null) {
            ViewGroup.LayoutParams shadowLayoutParamsNew = shadowView.getLayoutParams();
            shadowLayoutParamsNew.width = DensityUtil.dipToPx(petParam.getShadowWidth());
            shadowLayoutParamsNew.height = DensityUtil.dipToPx(petParam.getShadowHeight());
            shadowView.setLayoutParams(shadowLayoutParamsNew);
        }

        int petLayoutIndex = 1;
        FrameLayout container = (FrameLayout) this.findView(R.id.mPetLayoutContainer);
        // Index 1 puts the pet after the container's first child, so the inflated container must
        // already hold at least one child or addView throws.
        container.addView(this.petLayout, petLayoutIndex, shadowLayoutParams);
    }

    // Cached findViewById
    public View findView(int id) {

        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View getView() {
        return this;
    }
}

/*
 * Lays out a motion picker made of a title, a row of square motion items and an unlock button
 * inside a flexbox container. showMotions clears the row and inflates one item per entry, tagging
 * each view with its entry and handing both to a caller callback for binding.
 * setFormattedUnlockPrice and setOnUnlockClick style and wire the unlock button, and showUnlocked
 * hides the unlock container and switches the title. Every child lookup goes through
 * findCachedView, which shares one lazily created map from view id to view across all methods.
 */
package app.pet.detail.motion;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranelix.lemonpet.gp.detail.uicomponents.DoubleTextLineButton;
import com.dranelix.lemonpet.petfree.R;
import com.google.android.flexbox.FlexboxLayout;

import app.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

public final class MotionUnlockView<T> extends LinearLayout {
    /**
     * Stays null until the first findCachedView call creates it; keys are boxed view ids.
     */
    public HashMap viewCache;

    public MotionUnlockView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.gp_pet_detail_motion_unlock_view,this,true);
    }

    // Six motion items fit across the screen width.
    public final int computeItemSize() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // With a width of 1080 px this gives 180; the cast truncates, so a 1000 px width gives
        // 166.
        float width = (float) resources.getDisplayMetrics().widthPixels;
        return (int) (width / 6.0f);
    }

    public final void setOnUnlockClick(@NotNull Function0<Unit> onClickUnlock) {
        Intrinsics.checkNotNullParameter(onClickUnlock, "onClickUnlock");
        ((DoubleTextLineButton) findCachedView(R.id.mBtnUnlockMotion)).setOnClickListener(new UnlockClickListener(onClickUnlock));
    }

    public final void showMotions(int layoutRes, @NotNull List<? extends T> motions, @NotNull Function2<? super View, ? super T, Unit> onSetMotion) {
        Intrinsics.checkNotNullParameter(motions, "motions");
        Intrinsics.checkNotNullParameter(onSetMotion, "onSetMotion");
        ((LinearLayout) findCachedView(R.id.mContainerOfMotions)).removeAllViews();
        // Computed once, so every item in this call gets the same square size.
        int size = computeItemSize();

        for (T motion : motions) {
            // attachToRoot is false here; the addView below attaches the item with an explicit
            // size-by-size square instead.
            View motionItemView = LayoutInflater.from(getContext()).inflate(layoutRes, (LinearLayout) findCachedView(R.id.mContainerOfMotions), false);
            Intrinsics.checkNotNullExpressionValue(motionItemView, "motionItemView");
            // The tag lets later code get the entry back from its view.
            motionItemView.setTag(motion);
            ((LinearLayout) findCachedView(R.id.mContainerOfMotions)).addView(motionItemView, new LayoutParams(size, size));
            // The callback runs after the view is added to the container, once per entry in list
            // order.
            onSetMotion.invoke(motionItemView, motion);
        }

    }

    // Falls back to the default motion item layout when bit 0 of mask is set.
    public static void showMotions$default(MotionUnlockView view, int layoutRes, List motions, Function2 onSetMotion, int mask, Object r) {
        // A mask of 1 or 3 selects the default item layout; a mask of 0 or 2 keeps the layoutRes
        // that was passed in.
        if((mask&1)!=0){
            layoutRes=R.layout.gp_pet_detail_motion_item;
        }
        // The trailing Object argument is never read.
        view.showMotions(layoutRes, motions, onSetMotion);
    }

    public final void showUnlocked() {
        FlexboxLayout mContainerOfUnlock = (FlexboxLayout)findCachedView(R.id.mContainerOfUnlock);
        Intrinsics.checkNotNullExpressionValue(mContainerOfUnlock, "mContainerOfUnlock");
        // GONE rather than INVISIBLE, so the unlock area takes no space once the motion is
        // unlocked.
        mContainerOfUnlock.setVisibility(View.GONE);
        String unlockedTitle = this.getResources().getString(R.string.gp_pet_detail_motion_unlock_title_unlocked);
        Intrinsics.checkNotNullExpressionValue(unlockedTitle, "resources.getString(R.st…on_unlock_title_unlocked)");
        setTitle(unlockedTitle);
    }

    /**
     * Puts the price on the button's top line in yellow with a coin drawable to its left, and a
     * string resource on the bottom line in white (-1 is 0xFFFFFFFF). showBottomText runs after
     * the bottom text is set, and the final padding values are raw pixels that are not scaled for
     * density.
     */
    public final void setFormattedUnlockPrice(@NotNull String price) {
        Intrinsics.checkNotNullParameter(price, "price");

        String str = price + " Coins Unlock";
        ((DoubleTextLineButton) findCachedView(R.id.mBtnUnlockMotion)).setTopText(price);
        ((DoubleTextLineButton) findCachedView(R.id.mBtnUnlockMotion)).setTopTextColor(Color.parseColor("#FBE643"));
        ((DoubleTextLineButton) findCachedView(R.id.mBtnUnlockMotion)).setTopTextSize((float) 15);
        ((DoubleTextLineButton)findCachedView(R.id.mBtnUnlockMotion)).setTopDrawables(ResourceUtils.getDrawable2(R.drawable.pet_detail_coin), null, null, null);
        ((DoubleTextLineButton) findCachedView(R.id.mBtnUnlockMotion)).setBottomText(this.getResources().getString(R.string.gp_pet_detail_btn_motion_unlock));
        ((DoubleTextLineButton) findCachedView(R.id.mBtnUnlockMotion)).setBottomTextColor(-1);
        ((DoubleTextLineButton) findCachedView(R.id.mBtnUnlockMotion)).setTopTextSize(12f);
        ((DoubleTextLineButton) findCachedView(R.id.mBtnUnlockMotion)).showBottomText();
        ((DoubleTextLineButton)findCachedView(R.id.mBtnUnlockMotion)).setPadding(70, 12, 70, 12);
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        TextView mTxtTitle = (TextView)findCachedView(R.id.mTxtTitle);
        Intrinsics.checkNotNullExpressionValue(mTxtTitle, "mTxtTitle");
        mTxtTitle.setText((CharSequence)title);
    }

    /**
     * Looks each id up once and returns the stored view after that. A null from findViewById is
     * stored too, but a null entry reads the same as a missing one, so that id is searched again
     * on the next call.
     */
    public View findCachedView(int id) {
        if(this.viewCache==null){
            this.viewCache=new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view==null){
            view = this.findViewById(id);
            this.viewCache.put(id,view);
        }
        return view;
    }
}

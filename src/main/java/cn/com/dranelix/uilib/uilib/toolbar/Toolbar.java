/*
 * Builds the main toolbar from the base toolbar's items: two left and three right image buttons
 * plus a centred and a left-aligned title view, of which only currentTitleView is used by the
 * title methods. init wraps the items in arrays, reads the Toolbar styleable attributes into
 * locals, recycles the TypedArray, picks the title view from title_align_center, sets the title
 * and then shows buttons through setBgColorRgb and setButtonBackground. Every button method
 * addresses a button by group (0 left, 1 right) and a 1-based position resolved by getButton.
 * setTitleAlignCenter moves the text between the two title views, and setTitle recomputes the
 * title's max width from the visible buttons.
 */
package cn.com.dranelix.uilib.uilib.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dranelix.uilib.toolbar.R;

import app.ui.base.BaseToolbar;

/**
 * Class for toolbar
 */
public class Toolbar extends BaseToolbar {

    /**
     * Slots 0 and 1 are positions 1 and 2 of getButton group 0; rightButtons likewise holds
     * positions 1 to 3 of group 1.
     */
    public ImageView[] leftButtons;
    public ImageView[] rightButtons;
    /**
     * Either centerTitleView or leftTitleView. It defaults to centerTitleView when attrs is null,
     * and every title method goes through it.
     */
    public TextView currentTitleView;

    public TextView centerTitleView;
    public TextView leftTitleView;

    /**
     * Assigned only when attrs is not null, where it defaults to true; otherwise it stays false
     * and setBgColorRgb adds no default background.
     */
    public boolean useDefaultBtnBackground;
    public int defaultBtnBackgroundRes;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        leftButtons = new ImageView[2];
        rightButtons = new ImageView[3];

        // The casts require all five items to be ImageViews in the layout; any other view type
        // throws ClassCastException here.
        leftButtons[0] = (ImageView) leftItem1;
        leftButtons[1] = (ImageView) leftItem2;
        rightButtons[0] = (ImageView) rightItem1;
        rightButtons[1] = (ImageView) rightItem2;
        rightButtons[2] = (ImageView) rightItem3;
        centerTitleView = (TextView) centerTitle;
        leftTitleView = (TextView) leftTitle;
        currentTitleView = centerTitleView;
        defaultBtnBackgroundRes = R.drawable.toolbar_def_btn_bg_selector;

        if(attrs!=null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);

            String  titleString   = ta.getString(R.styleable.Toolbar_title_text);
            // Defaults to the centred title view when the attribute is absent.
            boolean alignCenter   = ta.getBoolean(R.styleable.Toolbar_title_align_center, true);
            useDefaultBtnBackground = ta.getBoolean(R.styleable.Toolbar_default_btn_background, true);
            int    leftButtonBackground1  = ta.getResourceId(R.styleable.Toolbar_btn_background_L1, -1);
            int    leftButton1            = ta.getResourceId(R.styleable.Toolbar_btn_src_L1, -1);
            int    leftButtonBackground2  = ta.getResourceId(R.styleable.Toolbar_btn_background_L2, -1);
            int    leftButton2            = ta.getResourceId(R.styleable.Toolbar_btn_src_L2, -1);
            int    rightButtonBackground1 = ta.getResourceId(R.styleable.Toolbar_btn_background_R1, -1);
            int    rightButton1           = ta.getResourceId(R.styleable.Toolbar_btn_src_R1, -1);
            int    rightButtonBackground2 = ta.getResourceId(R.styleable.Toolbar_btn_background_R2, -1);
            int    rightButton2           = ta.getResourceId(R.styleable.Toolbar_btn_src_R2, -1);
            int    rightButtonBackground3 = ta.getResourceId(R.styleable.Toolbar_btn_background_R3, -1);
            int    rightButton3           = ta.getResourceId(R.styleable.Toolbar_btn_src_R3, -1);

            // All values are copied into locals first, because the TypedArray must not be read
            // after recycle.
            ta.recycle();

            // The view must be chosen before setTitle so the text lands in the view every later
            // title call uses.
            currentTitleView = alignCenter ? centerTitleView : leftTitleView;
            if (titleString != null) {
                // The max width computed here sees only the layout's own button visibility, since
                // the buttons below are not yet shown.
                setTitle(titleString);
            }

            // Each given icon makes its button visible and, when the flag is set, puts the default
            // background behind it; the explicit backgrounds set after this replace that default.
            setBgColorRgb(0, 1, leftButton1);
            setBgColorRgb(0, 2, leftButton2);
            setBgColorRgb(1, 1, rightButton1);
            setBgColorRgb(1, 2, rightButton2);
            setBgColorRgb(1, 3, rightButton3);
            setButtonBackground(0, 1, leftButtonBackground1);
            setButtonBackground(0, 2, leftButtonBackground2);
            setButtonBackground(1, 1, rightButtonBackground1);
            setButtonBackground(1, 2, rightButtonBackground2);
            setButtonBackground(1, 3, rightButtonBackground3);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.toolbar;
    }


    @Override
    public CharSequence getTitle() {
        return currentTitleView.getText();
    }

    @Override
    public void setTitle(CharSequence title) {
        currentTitleView.setText(title);
        currentTitleView.setVisibility(View.VISIBLE);

        updateTitleMaxWidth();
    }

    @Override
    public void setTitleAlignCenter(boolean alignCenter) {
        // Copying through toString keeps plain text only, so any styling spans in the old title
        // are dropped on the move.
        String backup = currentTitleView.getText().toString();
        // Clear the previous title view before switching to the other one
        currentTitleView.setText("");
        currentTitleView = alignCenter ? centerTitleView : leftTitleView;
        // The old view keeps its visibility with empty text; setTitle shows the new view and
        // recomputes its max width.
        setTitle(backup);
    }

    @Override
    public void setmSectionTitleColor(int color) {
        currentTitleView.setTextColor(color);
    }

    /**
     * Set title visible or hidden.
     *
     * @param visible set title visible or not
     */
    public void setTitleVisible(boolean visible) {
        currentTitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Set color for the toolbar title
     *
     * @param colorRes set the color for the toolbar title
     */
    public void setTiltTextColorRes(int colorRes) {
        // Takes a colour resource id resolved through the view's resources, unlike
        // setmSectionTitleColor, which takes a colour value.
        currentTitleView.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Set the title's alpha.
     *
     * @param alpha float [0, 1]
     */
    public void setTitleAlpha(float alpha) {
        currentTitleView.setAlpha(alpha);
    }

    @Override
    public void setBgColorRgb(int index, int position, int resId) {
        // -1 is init's value for a missing attribute, so the button is left unchanged.
        if(-1 == resId){
            return;
        }
        ImageView vewG = null;
        vewG = getButton(index, position);
        if (vewG!=null) {
            vewG.setImageResource(resId);
            vewG.setVisibility(View.VISIBLE);

            // Applied after the image, so a later setButtonBackground call for the same button
            // wins.
            if(useDefaultBtnBackground) {
                vewG.setBackgroundResource(defaultBtnBackgroundRes);
            }
        }
    }

    public void setButtonBackground(int index, int position, int resId){
        if(-1 == resId){
            return;
        }
        ImageView vewG = null;
        vewG = getButton(index, position);
        if(vewG!=null){
            // Replaces any background already set, including the default one.
            vewG.setBackgroundResource(resId);
            vewG.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Group 0 holds the left buttons, group 1 the right buttons; position starts at 1.
     */
    public ImageView getButton(int index, int position) {
        ImageView vewG = null;
        if(0 == index){
            // position is used as position-1, so it must be at least 1; an index other than 0 or 1
            // or a position past the array returns null.
            if(position<=leftButtons.length) {
                vewG = leftButtons[position-1];
            }
        }else if(1 == index){
            if(position<=rightButtons.length) {
                vewG = rightButtons[position-1];
            }
        }
        return vewG;
    }

    public final void updateTitleMaxWidth() {
        int button = BaseToolbar.dpToPx(getContext(), 42.0F);
        int buttonNormal = BaseToolbar.dpToPx(getContext(), 39.0F);
        // The same centred formula is used whichever title view is current: half the screen width
        // per side, minus 42 dp for the first visible button and 39 dp for each further one.
        int titleLeft = getContext().getResources().getDisplayMetrics().widthPixels / 2;

        titleLeft -= leftButtons[0].getVisibility() == View.VISIBLE ? button : 0;
        titleLeft -= leftButtons[1].getVisibility() == View.VISIBLE ? buttonNormal : 0;

        int titleRight = getContext().getResources().getDisplayMetrics().widthPixels / 2;
        titleRight -= (rightButtons[0].getVisibility() == View.VISIBLE) ? button : 0;
        titleRight -= (rightButtons[1].getVisibility() == View.VISIBLE ? buttonNormal : 0);
        titleRight -= (rightButtons[2].getVisibility() == View.VISIBLE ? buttonNormal : 0);

        // Example: on a 1080 px screen where 42 dp = 126 px, with only right button 1 shown, left
        // stays 540 and right is 540 - 126 = 414, so the title may be at most 828 px wide.
        int titleAvailableSpace = Math.min(titleLeft, titleRight);

        currentTitleView.setMaxWidth(titleAvailableSpace * 2);
    }
}

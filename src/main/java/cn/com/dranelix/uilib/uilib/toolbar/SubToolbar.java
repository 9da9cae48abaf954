/*
 * Builds a secondary toolbar from the base toolbar's items: two left text buttons (the first
 * carries back text), three right image buttons, a title view and an underline. init wraps the
 * inherited items in arrays, reads the Toolbar styleable attributes, styles the title, back text
 * and underline, recycles the TypedArray, and only then shows buttons through setBgColorRgb and
 * setButtonBackground. Every button method addresses a button by group (0 left, 1 right) and a
 * 1-based position resolved by getButton. updateTitleMaxWidth reads which buttons are visible, so
 * it runs from setTitle and again at the end of init once the buttons are shown.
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
public class SubToolbar extends BaseToolbar {
    /**
     * Slot 0 receives the back text and its colour; slot 1 is the button setCloseButtonVisible
     * toggles.
     */
    public TextView[] textButtons;
    /**
     * Right buttons, reached as positions 1 to 3 of getButton group 1.
     */
    public ImageView[] imageButtons;
    public TextView titleView;
    /**
     * Found by id in the inflated layout; its height and colour are changed only from attributes
     * in init.
     */
    public View underlineView;
    /**
     * Assigned only when attrs is not null, where it defaults to true; otherwise it stays false,
     * so setBgColorRgb then adds no default background.
     */
    public boolean useDefaultBtnBackground;
    public int defaultBtnBackgroundRes;

    public SubToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        // getButton and updateTitleMaxWidth index these arrays, so they must be filled before
        // either runs, including the setTitle call below.
        textButtons = new TextView[2];
        imageButtons = new ImageView[3];

        // The casts require the layout's left items to be TextViews and right items ImageViews;
        // any other view type throws ClassCastException here.
        textButtons[0] = (TextView) leftItem1;
        textButtons[1] = (TextView) leftItem2;

        imageButtons[0] = (ImageView) rightItem1;
        imageButtons[1] = (ImageView) rightItem2;
        imageButtons[2] = (ImageView) rightItem3;

        titleView = (TextView) centerTitle;
        underlineView = findViewById(R.id.toolbar_underline);

        defaultBtnBackgroundRes = R.drawable.toolbar_def_btn_bg_selector;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);

            useDefaultBtnBackground  = ta.getBoolean(R.styleable.Toolbar_default_btn_background, true);
            // An unset resource attribute yields -1, which setBgColorRgb and setButtonBackground
            // read as "leave this button alone".
            int    leftButtonBackground1 = ta.getResourceId(R.styleable.Toolbar_btn_background_L1, -1);
            int    leftButton1           = ta.getResourceId(R.styleable.Toolbar_btn_src_L1, -1);
            int    leftButtonBackground2 = ta.getResourceId(R.styleable.Toolbar_btn_background_L2, -1);
            int    leftButton2           = ta.getResourceId(R.styleable.Toolbar_btn_src_L2, -1);
            int    rightButtonBackground1 = ta.getResourceId(R.styleable.Toolbar_btn_background_R1, -1);
            int    rightButton1           = ta.getResourceId(R.styleable.Toolbar_btn_src_R1, -1);
            int    rightButtonBackground2 = ta.getResourceId(R.styleable.Toolbar_btn_background_R2, -1);
            int    rightButton2           = ta.getResourceId(R.styleable.Toolbar_btn_src_R2, -1);
            int    rightButtonBackground3 = ta.getResourceId(R.styleable.Toolbar_btn_background_R3, -1);
            int    rightButton3           = ta.getResourceId(R.styleable.Toolbar_btn_src_R3, -1);

            int attrTitleText = R.styleable.Toolbar_title_text;
            // The title is set before the buttons are shown below, so its max width is computed
            // again once they are shown.
            if (ta.hasValue(attrTitleText)) {
                setTitle(ta.getString(attrTitleText));
            }

            int attrTitleTextColor = R.styleable.Toolbar_title_text_color;
            if (ta.hasValue(attrTitleTextColor)) {
                setmSectionTitleColor(ta.getColor(attrTitleTextColor, 0));
            }


            int attrBackText = R.styleable.Toolbar_back_text;
            if (ta.hasValue(attrBackText)) {
                setBackText(ta.getString(attrBackText));
            }

            int attrBackTextColor = R.styleable.Toolbar_back_text_color;
            if (ta.hasValue(attrBackTextColor)) {
                setBackTextColor(ta.getColor(attrBackTextColor, 0));
            }


            int attrUnderlineHeight = R.styleable.Toolbar_tb_underline_height;
            if (ta.hasValue(attrUnderlineHeight)) {
                // A zero or negative height is ignored, so the layout's own underline height stays
                // in place.
                int height = ta.getDimensionPixelSize(attrUnderlineHeight, 0);
                if (height > 0) {
                    underlineView.getLayoutParams().height = height;
                }
            }

            int attrUnderlineColor = R.styleable.Toolbar_tb_underline_color;
            if (ta.hasValue(attrUnderlineColor)) {
                underlineView.setBackgroundColor(ta.getColor(attrUnderlineColor, 0));
            }

            // Every attribute is copied into locals first, because the TypedArray must not be read
            // after recycle.
            ta.recycle();

            // Giving a button an icon also makes it visible; buttons with no source attribute keep
            // the visibility the layout gave them.
            setBgColorRgb(0, 1, leftButton1);
            setBgColorRgb(0, 2, leftButton2);
            setBgColorRgb(1, 1, rightButton1);
            setBgColorRgb(1, 2, rightButton2);
            setBgColorRgb(1, 3, rightButton3);

            // The back button gets the default background even without an icon, and before the
            // explicit backgrounds below so a btn_background_L1 value replaces it.
            if (useDefaultBtnBackground) {
                getButton(0, 1).setBackgroundResource(defaultBtnBackgroundRes);
            }
            // Explicit backgrounds run last so they override any default background; each one also
            // makes its button visible.
            setButtonBackground(0, 1, leftButtonBackground1);
            setButtonBackground(0, 2, leftButtonBackground2);
            setButtonBackground(1, 1, rightButtonBackground1);
            setButtonBackground(1, 2, rightButtonBackground2);
            setButtonBackground(1, 3, rightButtonBackground3);
            updateTitleMaxWidth();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sub_toolbar;
    }


    @Override
    public CharSequence getTitle() {
        return titleView.getText();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);

        // Recomputed on every title change, from whatever buttons are visible at that moment.
        updateTitleMaxWidth();
    }

    /**
     * Set close button visible or hidden.
     *
     * @param visible set close button visible or not
     */
    public void setCloseButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
        getButton(0, 2).setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Set title visible or hidden.
     *
     * @param visible set title visible or not
     */
    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Set back button text.
     *
     * @param stringRes id of string in string.xml
     */
    public void setBackText(int stringRes) {
        // The id is resolved as a string resource by TextView.setText(int).
        textButtons[0].setText(stringRes);
    }

    /**
     * Set back button text.
     *
     * @param text set the text to back button
     */
    public void setBackText(CharSequence text) {
        textButtons[0].setText(text);
    }

    /**
     * Set back button text color.
     *
     * @param color set back button text color
     */
    public void setBackTextColor(int color) {
        textButtons[0].setTextColor(color);
    }


    /**
     * Set color for the toolbar title
     *
     * @param colorRes set the color for the toolbar title
     */
    public void setTiltTextColorRes(int colorRes) {
        // Takes a colour resource id and resolves it through the view's resources, unlike
        // setmSectionTitleColor, which takes a colour value.
        titleView.setTextColor(getResources().getColor(colorRes));
    }

    @Override
    public void setmSectionTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Set the title's alpha.
     *
     * @param alpha float [0, 1]
     */
    public void setTitleAlpha(float alpha) {
        titleView.setAlpha(alpha);
    }

    @Override
    public void setBgColorRgb(int index, int position, int resId) {
        // -1 is init's value for a missing attribute, so the button is left unchanged and keeps
        // its visibility.
        if(-1 == resId){
            return;
        }
        View vewG = null;
        // An index other than 0 or 1, or a position past the array, gives null and the call does
        // nothing.
        vewG = getButton(index, position);
        if (vewG != null) {
            // Right buttons take the drawable as their image; left text buttons take it as a left
            // compound drawable at its intrinsic size and keep their text.
            if(vewG instanceof ImageView){
                ((ImageView)vewG).setImageResource(resId);
            }else if(vewG instanceof TextView){
                ((TextView)vewG).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId),
                        null, null, null);
            }
        vewG.setVisibility(View.VISIBLE);
        // Applied after the image, so a later setButtonBackground call for the same button still
        // wins.
        if(useDefaultBtnBackground) {
            vewG.setBackgroundResource(defaultBtnBackgroundRes);
        }
    }

    }

    public void setButtonBackground(int index, int position, int resId) {
        if(-1 == resId){
            return;
        }
        View vewG = null;
        vewG = getButton(index, position);
        if(vewG!=null) {
            // Replaces any background already set, including the default one from setBgColorRgb.
            vewG.setBackgroundResource(resId);
            vewG.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Group 0 holds the left text buttons, group 1 the right image buttons; position starts at 1.
     */
    public View getButton(int index, int position) {
        View vewG = null;
        // position is used as position-1, so it must be at least 1; position 1 maps to array slot
        // 0.
        if(0 == index){
            if(position<=textButtons.length) {
                vewG = textButtons[position-1];
            }
        }else if(1 == index){
            if(position<=imageButtons.length) {
                vewG = imageButtons[position-1];
            }
        }
        return vewG;
    }

    public final void updateTitleMaxWidth(){
        // The first button on each side counts as 42 dp, every further button as 39 dp.
        int button = BaseToolbar.dpToPx(getContext(), 42.0F);
        int buttonNormal = BaseToolbar.dpToPx(getContext(), 39.0F);
        // Each side starts from half the screen width, since the title's limit is measured from
        // the screen's centre.
        int titleLeft = getContext().getResources().getDisplayMetrics().widthPixels/2;

        titleLeft -= textButtons[0].getVisibility()==View.VISIBLE?button:0;
        titleLeft -= textButtons[1].getVisibility()==View.VISIBLE?buttonNormal:0;

        int titleRight = getContext().getResources().getDisplayMetrics().widthPixels/2;
        titleRight -= ((imageButtons[0].getVisibility()==View.VISIBLE)?button:0);
        titleRight -= (imageButtons[1].getVisibility()==View.VISIBLE?buttonNormal:0);
        titleRight -= (imageButtons[2].getVisibility()==View.VISIBLE?buttonNormal:0);

        // Example: a 1080 px screen where 42 dp = 126 px and 39 dp = 117 px, back button and right
        // buttons 1 and 2 shown: left 540 - 126 = 414, right 540 - 126 - 117 = 297, so max width
        // is 297 * 2 = 594 px. Twice the smaller side keeps a centred title of that width clear of
        // the buttons on both sides.
        int titleAvailableSapce = Math.min(titleLeft,titleRight);

        titleView.setMaxWidth(titleAvailableSapce*2);
    }
}

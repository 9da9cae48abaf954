/*
 * Builds a floating overlay menu for a pet from an inflated layout. It shows an arc menu beside
 * the pet's floating window and a settings panel with size and transparency sliders, speed choices
 * and toggles. The host supplies a PetAttrListener and a PetAttrBean. Clicks and arc menu picks
 * then become listener callbacks, while slider moves write size and alpha straight into that
 * shared bean. layoutMenu places the arc menu from the pet window's position, and setTimeType,
 * setSitChecked and setAbsorptionChecked only restyle views to match state decided elsewhere.
 */
package cn.com.dranelix.lemonpet.business.pet.floatmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.startup.monitor.ForegroundSwitchUpMonitor;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;

import app.util.display.DensityUtil;
import app.util.display.ScreenUtil;

import app.log.sink.StatisticsUtil;

import pet.attr.PetAttrListener;
import pet.attr2.PetAttrManager;
import app.jalveza.TimeFormatter;

/**
 * 悬浮菜单View
 */
public class FloatMenu extends FrameLayout {

    @BindView(R.id.pet_alpha_ll)
    public LinearLayout mPetAlphaLl;
    @BindView(R.id.pet_size_ll)
    public LinearLayout mPetSizeLl;
    /**
     * Arc menu hidden in onFinishInflate; layoutMenu positions it through translation and gives it
     * a quadrant Position.
     */
    @BindView(R.id.location)
    public FloatArcMenu mLocation;
    @BindView(R.id.menu_setting_rl)
    public RelativeLayout mMenuSettingRl;
    @BindView(R.id.menu_sit_rl)
    public RelativeLayout mMenuSitRl;
    @BindView(R.id.menu_absorption_rl)
    public RelativeLayout mMenuAbsorptionRl;
    @BindView(R.id.placeholder_space)
    public View mPlaceholderSpace;
    @BindView(R.id.placeholder_view)
    public View mPlaceholderView;
    @BindView(R.id.notification_space)
    public View mNotificationSpace;

    @BindView(R.id.pet_float_menu_ll)
    public RelativeLayout mPetFloatMenuLl;
    @BindView(R.id.setting_back_tv)
    public TextView mSettingBackTv;
    @BindView(R.id.close_30_tv)
    public TextView mClose30Tv;
    @BindView(R.id.close_direct_ll)
    public LinearLayout mCloseDirectLl;
    @BindView(R.id.close_direct_tv)
    public TextView mCloseDirectTv;
    @BindView(R.id.open_app_ll)
    public LinearLayout mOpenAppLl;

    @BindView(R.id.size_seek_bar)
    public SeekBar mSizeSeekBar;
    @BindView(R.id.speed_slow_tv)
    public TextView mSpeedSlowTv;
    @BindView(R.id.speed_middle_tv)
    public TextView mSpeedMiddleTv;
    @BindView(R.id.speed_fast_tv)
    public TextView mSpeedFastTv;
    @BindView(R.id.speed_slow_ll)
    public LinearLayout mSpeedSlowLl;
    @BindView(R.id.speed_middle_ll)
    public LinearLayout mSpeedMiddleLl;
    @BindView(R.id.speed_fast_ll)
    public LinearLayout mSpeedFastLl;
    @BindView(R.id.setting_size_tv)
    public TextView mSettingSizeTv;
    @BindView(R.id.setting_size_ll)
    public LinearLayout mSettingSizeLl;
    @BindView(R.id.tran_seek_bar)
    public SeekBar mTranSeekBar;
    @BindView(R.id.setting_video_tv)
    public TextView mSettingVideoTv;
    @BindView(R.id.setting_video_ll)
    public LinearLayout mSettingVideoLl;
    @BindView(R.id.pet_alpha_tv)
    public TextView mPetAlphaTv;
    @BindView(R.id.pet_size_tv)
    public TextView mPetSizeTv;
    @BindView(R.id.tv_active_duration)
    public TextView mTvActiveDuration;
    @BindView(R.id.setting_back_iv)
    public ImageView mSettingBackIv;
    /**
     * Row bound to setting_back_ll; layoutMenu makes it visible, and the container click reads its
     * visibility.
     */
    @BindView(R.id.setting_back_ll)
    public LinearLayout mSettingBtnLl;
    @BindView(R.id.setting_sit_tv)
    public TextView mSettingSitTv;
    @BindView(R.id.setting_absorption_tv)
    public TextView mSettingAbsorptionTv;
    @BindView(R.id.setting_absorption_ll)
    public LinearLayout mSettingAbsorptionLl;
    @BindView(R.id.setting_sit_ll)
    public LinearLayout mSettingSitLl;
    @BindView(R.id.menu_sit_tv)
    public TextView mMenuSitTv;
    @BindView(R.id.menu_absorption_tv)
    public TextView mMenuAbsorptionTv;
    @BindView(R.id.menu_setting_tv)
    public TextView mMenuSettingTv;

    /**
     * Bean shared with the listener: the seek bar listeners write size and alpha into it directly,
     * and click handlers pass it to onAttrUpdated.
     */
    private PetAttrBean petBean;
    private PetAttrListener menuListener;
    /**
     * Starts at 255 and is overwritten with the transparency seek bar's progress plus 55 on every
     * change.
     */
    private int menuAlpha = 255;

    public FloatMenu(Context context) {
        this(context, null);
    }

    public FloatMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public FloatMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, because binding looks up the child views
        // that inflation adds to this layout.
        inflate(context, R.layout.float_menu_view, this);
        ButterKnife.bind(this, this);
        // Records in the shared cache, under the float-menu-shown key, that a menu instance was
        // created.
        CommonDBCache.INSTANCE.put(R.string.cache_status_float_menu_show, true);
    }

    /**
     * Swaps the open-app row with the placeholder view: while the app is in the foreground the row
     * is hidden, otherwise it is shown and the placeholder is removed.
     */
    public void refreshOpenAppVisibility() {
        if (ForegroundSwitchUpMonitor.INSTANCE.isAppIntoForeground()) {
            mOpenAppLl.setVisibility(GONE);
            mPlaceholderView.setVisibility(VISIBLE);
        } else {
            mOpenAppLl.setVisibility(VISIBLE);
            mPlaceholderView.setVisibility(GONE);
        }
    }

    /**
     * Picks the screen quadrant holding (x, y), offsets the arc menu so it opens away from the
     * nearest edges, clamps it on screen and then wires item clicks to the listener. Example,
     * assuming size converts to 414 px and 10 dp to 30 px on a 1080x1920 screen: x=100, y=1500,
     * width 200 falls in LEFT_BOTTOM. That gives X=100+50=150 and Y=1500-414+100=1186, both
     * already inside the limits 50..636 and 30..1506.
     */
    public void layoutMenu(int x, int y, int mFloatingWindowWidth) {
        int orientationX;
        int orientationY;
        FloatArcMenu.Position position;
        // Square extent of the arc menu in pixels, used both to open it upward or leftward and to
        // keep it inside the screen.
        int size = DensityUtil.dpToPx(138);
        // Points exactly on the half-width or half-height line count as right or bottom because
        // the tests are strict less-than.
        if (x < ScreenUtil.getScreenWidth() / 2) {
            if (y < ScreenUtil.getScreenHeight() / 2) {
                //左上
                orientationX = x + (mFloatingWindowWidth / 4);
                orientationY = y;
                position = FloatArcMenu.Position.LEFT_TOP;
            } else {
                //左下
                orientationX = x + (mFloatingWindowWidth / 4);
                orientationY = y - size + (mFloatingWindowWidth / 2);
                position = FloatArcMenu.Position.LEFT_BOTTOM;
            }
        } else {
            if (y < ScreenUtil.getScreenHeight() / 2) {
                //右上
                orientationX = x - size + (mFloatingWindowWidth / 2);
                orientationY = y;
                position = FloatArcMenu.Position.RIGHT_TOP;
            } else {
                //右下
                orientationX = x - size + (mFloatingWindowWidth / 2);
                orientationY = y - size + (mFloatingWindowWidth / 2);
                position = FloatArcMenu.Position.RIGHT_BOTTOM;
            }
        }

        // Vertical clamp keeps the whole menu above the bottom edge and at least 10 dp below the
        // top.
        if (orientationY > ScreenUtil.getScreenHeight() - size) {
            orientationY = ScreenUtil.getScreenHeight() - size;
        } else if (orientationY < DensityUtil.dipToPx(10)) {
            orientationY = DensityUtil.dipToPx(10);
        }
        // Horizontal clamp keeps a quarter of the window width on the left and a 10 dp margin on
        // the right.
        if (orientationX < (mFloatingWindowWidth / 4)) {
            orientationX = (mFloatingWindowWidth / 4);
        } else if (orientationX > ScreenUtil.getScreenWidth() - size - DensityUtil.dipToPx(10)) {
            orientationX = ScreenUtil.getScreenWidth() - size - DensityUtil.dipToPx(10);
        }
        mLocation.setTranslationX(orientationX);
        mLocation.setTranslationY(orientationY);
        mLocation.setPosition(position);
        // Shows the settings row on a later pass of the UI message loop, after the new translation
        // and position have been queued.
        mLocation.post(new Runnable() {
            @Override
            public void run() {
                mSettingBtnLl.setVisibility(VISIBLE);
            }
        });

        // Arc item 0 toggles absorption and item 1 toggles sit; item 2 reveals the settings row;
        // the remaining items and the centre button report the bean through onAttrUpdated.
        mLocation.setOnMenuItemClickListener(new FloatArcMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                switch (pos) {
                    case 0:
                        if (menuListener != null) {
                            menuListener.onDismiss();
                        }
                        // Turning absorption on here also turns sit off, because
                        // setAbsorptionChecked(true) calls setSitChecked(false).
                        setAbsorptionChecked(true);
                        // The label is read from the bean after onDismiss has run, so it reflects
                        // whatever the listener has done to the absorption flag by then.
                        StatisticsUtil.onEventWithLabel("pet_arc_menu_absorption_multi", !petBean.isAbsorption() ? "关闭" : "开启");
                        break;
                    case 1:
                        if (menuListener != null) {
                            menuListener.onHide();
                        }
                        setSitChecked(true);
                        // Same ordering as the absorption item: onHide runs first, then the sit
                        // flag is read for the label.
                        StatisticsUtil.onEventWithLabel("pet_arc_menu_sit_multi", !petBean.isSit() ? "关闭" : "开启");
                        break;
                    case 2:
                        StatisticsUtil.onEventWithLabel("menu_setting", "卫星菜单");
                        mSettingBtnLl.setVisibility(VISIBLE);
                        break;
                    case 3:
                        if (menuListener != null) {
                            menuListener.onAttrUpdated(petBean);
                        }
                        break;
                    case 4:
                        if (menuListener != null) {
                            menuListener.onAttrUpdated(petBean);
                        }
                        break;
                    default:
                        if (menuListener != null) {
                            menuListener.onAttrUpdated(petBean);
                        }
                        break;
                }
            }

            @Override
            public void onCenterClick() {
                if (menuListener != null) {
                    menuListener.onAttrUpdated(petBean);
                }
            }
        });
    }

    /**
     * Arguments go in fast, middle, slow order, unlike the slow-to-fast layout order of the rows.
     */
    public final void setSpeedTextColors(int fast, int middle, int slow) {
        mSpeedFastTv.setTextColor(fast);
        mSpeedMiddleTv.setTextColor(middle);
        mSpeedSlowTv.setTextColor(slow);
    }

    /**
     * Returns without change when views are not bound yet. True restyles the settings row and the
     * arc button as on and forces sit off; false only restyles as off.
     */
    public void setAbsorptionChecked(Boolean isAdsorption) {
        if (mSettingAbsorptionTv == null) {
            return;
        }
        if (isAdsorption) {
            mSettingAbsorptionTv.setText(R.string.adsorption_on);
            mSettingAbsorptionTv.setTextColor(Color.parseColor("#FFFFFF"));
            mSettingAbsorptionLl.setBackgroundResource(R.drawable.bg_float_menu_shape_show_dismiss);
            mMenuAbsorptionRl.setBackgroundResource(R.drawable.float_menu_dismiss_btn);
            mMenuAbsorptionTv.setTextColor(Color.parseColor("#FFFFFF"));
            // Keeps sit and absorption mutually exclusive; no loop arises because the false branch
            // of setSitChecked does not call back here.
            setSitChecked(false);
        } else {
            mSettingAbsorptionTv.setText(R.string.adsorption_close);
            mSettingAbsorptionTv.setTextColor(Color.parseColor("#D5D5D5"));
            mSettingAbsorptionLl.setBackgroundResource(R.drawable.bg_float_menu_shape_close_dismiss);
            mMenuAbsorptionRl.setBackgroundResource(R.drawable.float_button_style);
            mMenuAbsorptionTv.setTextColor(Color.parseColor("#D5D5D5"));
        }
    }

    /**
     * Mirrors setAbsorptionChecked for the sit row and arc button, but has no null guard before
     * touching the bound views.
     */
    public void setSitChecked(Boolean isSit) {
        if (isSit) {
            mSettingSitTv.setText(R.string.adsorption_on);
            mSettingSitTv.setTextColor(Color.parseColor("#FFFFFF"));
            mSettingSitLl.setBackgroundResource(R.drawable.bg_float_menu_shape_show_dismiss);
            mMenuSitRl.setBackgroundResource(R.drawable.float_menu_dismiss_btn);
            mMenuSitTv.setTextColor(Color.parseColor("#FFFFFF"));
            // Turning sit on forces absorption off; the false branch there returns without calling
            // back into this method.
            setAbsorptionChecked(false);
        } else {
            mSettingSitTv.setText(R.string.follow_close);
            mSettingSitTv.setTextColor(Color.parseColor("#D5D5D5"));
            mSettingSitLl.setBackgroundResource(R.drawable.bg_float_menu_shape_close_dismiss);
            mMenuSitRl.setBackgroundResource(R.drawable.float_button_style);
            mMenuSitTv.setTextColor(Color.parseColor("#D5D5D5"));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The arc menu stays hidden until something makes it visible; layoutMenu itself only moves
        // it.
        mLocation.setVisibility(GONE);
    }

    /**
     * Routes every bound click to one PetAttrListener callback per view id, doing nothing when no
     * listener is set. The two numeric ids are handled like the named ones.
     */
    @OnClick({R.id.pet_float_menu_ll, R.id.open_app_ll, R.id.close_direct_ll, R.id.setting_back_tv, R.id.setting_back_iv,
            R.id.speed_slow_ll, R.id.speed_middle_ll, R.id.speed_fast_ll, R.id.setting_sit_ll,
            R.id.setting_video_ll, R.id.setting_absorption_ll, 2131297353, 2131297352})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pet_float_menu_ll:
                // Both branches report the bean the same way, whatever the arc menu and settings
                // row state.
                if (mLocation != null && mSettingBtnLl.getVisibility() != VISIBLE) {
                    if (menuListener != null) {
                        menuListener.onAttrUpdated(petBean);
                    }
                } else {
                    if (menuListener != null) {
                        menuListener.onAttrUpdated(petBean);
                    }
                }
                break;
            case R.id.close_direct_ll:
                if (menuListener != null) {
                    menuListener.onStart();
                }
                break;
            case R.id.open_app_ll:
                if (menuListener != null) {
                    menuListener.onResume();
                }
                break;
            case 2131297352:
                if (menuListener != null) {
                    menuListener.onReset();
                }
                break;
            case 2131297353:
                if (menuListener != null) {
                    menuListener.onShow();
                }
                break;
            case R.id.setting_back_tv:
            case R.id.setting_back_iv:
                if (menuListener != null) {
                    menuListener.onAttrUpdated(petBean);
                }
                break;
            // Speed rows map slow, middle and fast to onRefresh, onClear and onStop; their
            // highlight comes only from setTimeType.
            case R.id.speed_slow_ll:
                if (menuListener != null) {
                    menuListener.onRefresh();
                }
                break;
            case R.id.speed_middle_ll:
                if (menuListener != null) {
                    menuListener.onClear();
                }
                break;
            case R.id.speed_fast_ll:
                if (menuListener != null) {
                    menuListener.onStop();
                }
                break;
            case R.id.setting_video_ll:
                if (menuListener != null) {
                    menuListener.onPause();
                }
                break;
            case R.id.setting_sit_ll:
                if (menuListener != null) {
                    menuListener.onHide();
                    // Label is chosen from the bean's sit flag after onHide returns, and is logged
                    // only when a listener exists.
                    StatisticsUtil.onEventWithLabel("menu_sit", !petBean.isSit() ? "关闭" : "开启");

                }
                break;
            case R.id.setting_absorption_ll:
                if (menuListener != null) {
                    menuListener.onDismiss();
                    // As with sit, the absorption label is read after onDismiss has run.
                    StatisticsUtil.onEventWithLabel("menu_absorption", !petBean.isAbsorption() ? "关闭" : "开启");

                }
                break;

        }
    }


    /**
     * Replaces any previous listener; passing null turns every click callback into a no-op.
     */
    public void setOnMenuListener(PetAttrListener onMenuListener) {
        this.menuListener = onMenuListener;
    }

    /**
     * Stores the bean, then, when the bean is present and views are bound, shows the size and
     * alpha rows, seeds both seek bars from it and installs listeners that write back into it. The
     * active duration text is filled only when the bean carries detail data.
     */
    public void setPetBean(PetAttrBean petBean) {
        this.petBean = petBean;
        if (petBean != null && mPetSizeLl != null) {
            mPetSizeLl.setVisibility(VISIBLE);
            mPetAlphaLl.setVisibility(VISIBLE);
            // Size progress is the pet size in dp minus 50, so a 100 dp pet starts at progress 50
            // and progress 0 means 50 dp.
            mSizeSeekBar.setProgress(DensityUtil.pxToDp(this.petBean.getPetSize()) - 50);
            mSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Progress at touch start, compared at touch end so the statistics event fires
                // only when a drag changed the value.
                public int lastProgress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every change, including programmatic ones, is converted back to pixels and
                    // written into the shared bean immediately.
                    FloatMenu.this.petBean.setPetSize(DensityUtil.dipToPx(progress + 50));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    lastProgress = seekBar.getProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (lastProgress != seekBar.getProgress()) {
                        StatisticsUtil.onEvent("pet_menu_size_setting");
                    }
                }
            });

            // Alpha progress is the alpha minus 55, so alpha 255 starts at progress 200 and
            // progress 0 gives the minimum alpha of 55.
            mTranSeekBar.setProgress(this.petBean.getPetAlpha() - 55);
            mTranSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public int lastProgress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Inverse of the seeding offset: progress 200 gives alpha 255 again.
                    menuAlpha = progress + 55;
                    FloatMenu.this.petBean.setPetAlpha(menuAlpha);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    lastProgress = seekBar.getProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (lastProgress != seekBar.getProgress()) {
                        StatisticsUtil.onEvent("pet_menu_alpha_setting");
                    }
                }
            });
        }
        // Duration comes from PetAttrManager by the detail's id and is formatted with the
        // formatter's false option.
        if (petBean != null && petBean.getPetDetailBean() != null) {
            mTvActiveDuration.setText(TimeFormatter.Companion.formatDuration(PetAttrManager.INSTANCE.getUpdateDuration(petBean.getPetDetailBean().getId()), false));
        }
    }

    /**
     * Type 1 highlights the fast row, type 3 the slow row, and any other value the middle row.
     * Only the chosen row's background is set here, so rows highlighted by earlier calls keep
     * their backgrounds.
     */
    public void setTimeType(int type) {
        switch (type) {
            case 1:
                // The int -1 is 0xFFFFFFFF, opaque white, for the selected text; the other two
                // speed labels get the grey used for off states.
                setSpeedTextColors(-1, Color.parseColor("#D5D5D5"), Color.parseColor("#D5D5D5"));
                mSpeedFastLl.setBackgroundResource(R.drawable.bg_float_menu_shape_show_dismiss);
                break;
            case 3:
                setSpeedTextColors(Color.parseColor("#D5D5D5"), Color.parseColor("#D5D5D5"), -1);
                mSpeedSlowLl.setBackgroundResource(R.drawable.bg_float_menu_shape_show_dismiss);
                break;
            default:
                setSpeedTextColors(Color.parseColor("#D5D5D5"), -1, Color.parseColor("#D5D5D5"));
                mSpeedMiddleLl.setBackgroundResource(R.drawable.bg_float_menu_shape_show_dismiss);
                break;
        }
    }
}

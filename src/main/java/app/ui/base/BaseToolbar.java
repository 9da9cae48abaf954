/*
 * Abstract vertical toolbar that inflates a layout supplied by a subclass, can add padding for the
 * status bar, and forwards clicks on well-known child views to one ToolbarListener. The
 * constructor runs init, so getLayoutId must work before subclass fields are initialized. init
 * binds whichever of the item and title views the layout includes. Subclasses supply the title and
 * color handling, and changes to the background alpha are also reported to an optional
 * BgAlphaListener.
 */
package app.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dranelix.uilib.toolbar.R;

/**
 *
 * 基于线性布局的抽象ToolBar
 *
 */

public abstract class BaseToolbar extends LinearLayout implements View.OnClickListener {

	public View spaceView;

	public int statusBarHeight;

	public int toolbarHeight;

	public boolean fullScreen = false;

	public int backgroundColor = Color.rgb(0x26, 0x26, 0x26);

	public ToolbarListener actionListener;

	public BgAlphaListener alphaListener;

	public View leftItem1;

	public View leftItem2;

	public View rightItem1;

	public View rightItem2;

	public View rightItem3;

	public View centerTitle;

	public View leftTitle;

	public TextView rightTextView;

	public View root;

	public View centerSpace;

	public BaseToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public abstract int getLayoutId();

	/**
	 * Rounds to the nearest pixel: 50dp at density 2.75 gives 137.5 + 0.5, which truncates to 138.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public int getStatusBarHeight(Resources res) {
		int result = 0;
		// Looks up the platform's status_bar_height dimension; the result stays 0 when that
		// resource is not found.
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = res.getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public void init(Context context, AttributeSet attrs) {
		this.setOrientation(VERTICAL);
		int layoutId = getLayoutId();
		// The layout is inflated before any findViewById call, so each lookup below can find its
		// views.
		LayoutInflater.from(context).inflate(layoutId, this, true);
		statusBarHeight = getStatusBarHeight(context.getResources());
		toolbarHeight = dpToPx(context, 50f);

		if (null != attrs) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
			boolean full = typedArray.getBoolean(R.styleable.Toolbar_full_screen, false);
			// Full-screen padding is honored only on API 19 and later; below that the attribute is
			// ignored.
			fullScreen = full && Build.VERSION.SDK_INT >= 19;
			typedArray.recycle();
		}
		// The spacer is mandatory. Every other bound view may be missing from the layout, in which
		// case it stays null.
		spaceView = findViewById(R.id.toolbar_space);
		if (null == spaceView) {
			throw new IllegalStateException("need spaceView with id R.id.tool_bar_space");
		}

		// In full-screen mode the spacer takes the status bar's height, so the toolbar's content
		// sits below the status bar.
		if (fullScreen) {
			ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
			layoutParams.height = statusBarHeight;
			spaceView.setLayoutParams(layoutParams);
		}

		root = this;

		leftItem1 = bindClickView(R.id.toolbar_left_item_1);
		leftItem2 = bindClickView(R.id.toolbar_left_item_2);
		rightItem1 = bindClickView(R.id.toolbar_right_item_1);
		rightItem2 = bindClickView(R.id.toolbar_right_item_2);
		rightItem3 = bindClickView(R.id.toolbar_right_item_3);
		centerTitle = bindClickView(R.id.toolbar_center_title);
		leftTitle = bindClickView(R.id.toolbar_left_title);
		centerSpace = bindClickView(R.id.toolbar_center_space);
		rightTextView = (TextView) findViewById(R.id.right_tv);
	}

	public final View bindClickView(int viewId) {
		View itemView = findViewById(viewId);
		if (null != itemView) {
			itemView.setOnClickListener(this);
		}
		return itemView;
	}

	public int getToolbarHeight() {
		// With a 138px bar and a 72px status bar, full screen reports 210; otherwise it reports
		// 138.
		return toolbarHeight + (fullScreen ? statusBarHeight : 0);
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by identity against the bound views, and all three title views share
		// onTitleClick. When no listener is set, clicks are dropped.
		if (null == actionListener) {
			return;
		}

		if (v == leftItem1) {
			actionListener.onLeftItem1Click(v);
		} else if (v == leftItem2) {
			actionListener.onLeftItem2Click(v);
		} else if (v == rightItem1) {
			actionListener.onRightItem1Click(v);
		} else if (v == rightItem2) {
			actionListener.onRightItem2Click(v);
		} else if (v == rightItem3) {
			actionListener.onRightItem3Click(v);
		} else if (v == centerTitle || v == leftTitle || v == centerSpace) {
			actionListener.onTitleClick(v);
		}
	}

	/**
	 * 设置标题
	 */
	public abstract void setTitle(CharSequence title);
	public abstract CharSequence getTitle();
	/**
	 * 设置标题栏居中
	 */
	public void setTitleAlignCenter(boolean center) {

	}

	public void setActionListener(ToolbarListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setBgAlpha(float alpha) {
		// Alpha is expected in 0..1, and 0.5 becomes 127 after truncation. The color keeps the RGB
		// of backgroundColor's default and replaces any color set earlier.
		int mAlpha = (int) (alpha * 255);
		root.setBackgroundColor(Color.argb(mAlpha, 0x26, 0x26, 0x26));
		if (null != alphaListener) {
			alphaListener.onBackgroundAlphaChanged(alpha);
		}
	}

	/**
	 * 设置Toolbar的背景颜色
	 */
	public void setBgColor(int bgColor) {
		root.setBackgroundColor(bgColor);
	}


	public void setBgColorRes(int color) {
		Resources resources = getContext().getResources();
		int bgColor = resources.getColor(color);
		// Resolves a color resource id into a color int before applying it, unlike setBgColor,
		// which takes the int directly.
		root.setBackgroundColor(bgColor);
	}

	public abstract void setBgColorRgb(int r, int g, int b);

	public abstract void setmSectionTitleColor(int color);

	public void setOnBackgroundAlphaChangedListener(BgAlphaListener listener) {
		this.alphaListener = listener;
	}

	/**
	 * Both right-text setters require the layout to provide R.id.right_tv.
	 */
	public void setRightText(String content) {
		rightTextView.setText(content);
	}

	public void setRightTvOnClickListener(View.OnClickListener listener) {
		rightTextView.setOnClickListener(listener);
	}

	public void setSpaceViewVisibility(int visibility) {
		spaceView.setVisibility(visibility);
	}

	public interface BgAlphaListener {
		void onBackgroundAlphaChanged(float alpha);
	}

	public void setTitle(int resId) {
		setTitle(getContext().getResources().getString(resId));
	}

	public void setRightText(int resId) {
		rightTextView.setText(resId);
	}

}

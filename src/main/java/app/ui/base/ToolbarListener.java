package app.ui.base;

import android.view.View;

/**
 * Toolbar事件回调
 *
 */

public interface ToolbarListener {

	/**
	 * 左侧按钮1点击事件
	 */
	public void onLeftItem1Click(View leftItem1);

	/**
	 * 左侧按钮2点击事件
	 */
	public void onLeftItem2Click(View leftItem2);

	/**
	 * 右侧按钮1点击事件
	 */
	public void onRightItem1Click(View rightItem1);

	/**
	 * 右侧按钮2点击事件
	 */
	public void onRightItem2Click(View rightItem2);

	/**
	 * 右侧按钮3的点击事件
	 */
	public void onRightItem3Click(View rightItem3);

	/**
	 * 标题点击事件
	 */
	public void onTitleClick(View titleBtn);
}

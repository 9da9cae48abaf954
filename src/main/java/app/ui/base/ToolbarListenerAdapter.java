package app.ui.base;

import android.view.View;

/**
 * A ToolbarListener that ignores every click; subclasses override the items they handle.
 */
public class ToolbarListenerAdapter implements ToolbarListener {
	@Override
	public void onLeftItem1Click(View leftItem1) {
	}

	@Override
	public void onLeftItem2Click(View leftItem2) {
	}

	@Override
	public void onRightItem1Click(View rightItem1) {
	}

	@Override
	public void onRightItem2Click(View rightItem2) {
	}

	@Override
	public void onRightItem3Click(View rightItem3) {
	}

	@Override
	public void onTitleClick(View titleBtn) {
	}
}

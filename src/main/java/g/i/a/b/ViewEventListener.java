package g.i.a.b;

import android.view.View;

/**
 * View 이벤트를 받을 리스너 클래스
 *
 * @param <T> EventListener 를 발생시킨 View
 */
public interface ViewEventListener <T extends View, E> {
	/**
	 * Called with the source view, the event value and its position.
	 */
	void onViewEvent(T view, E event, int pos);
}

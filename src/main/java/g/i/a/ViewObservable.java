package g.i.a;

import android.view.View;

import java.util.Observable;

/**
 * 가장 기본적인 View Observable 클래스
 */
public abstract class ViewObservable <T extends View, E> extends Observable {}

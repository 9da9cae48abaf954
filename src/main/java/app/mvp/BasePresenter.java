package app.mvp;

import android.os.Bundle;

/**
 * The presenter of one MVP page: holds its view while attached and follows the page's lifecycle.
 */
public abstract class BasePresenter<V extends PresenterView> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewDetached() {
        return view == null;
    }

    public void onRestoreState(Bundle state) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}

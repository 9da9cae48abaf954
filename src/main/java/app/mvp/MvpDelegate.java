package app.mvp;

import android.os.Bundle;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a page's presenter from the presenter class the page names as its type argument, and
 * attaches the page to it.
 */
public class MvpDelegate<P extends BasePresenter<V>, V extends PresenterView> {
    public final ViewProvider<P, V> provider;

    public MvpDelegate(ViewProvider<P, V> provider) {
        this.provider = provider;
    }

    public P createPresenter() {
        for (Class<?> cls = provider.getClass(); cls != null; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("cannot create " + arg, e);
                        }
                    }
                }
            }
        }
        throw new IllegalStateException("no presenter type on " + provider.getClass());
    }

    public void attachPresenter(Bundle savedInstanceState) {
        P presenter = provider.getPresenter();
        presenter.attachView(provider.getMvpView());
        // The presenter's create callback: it runs on every attach, with the saved state or null.
        presenter.onRestoreState(savedInstanceState);
    }
}

package app.mvp;

/**
 * A page that owns a presenter P and is its view V.
 */
public interface ViewProvider<P extends BasePresenter<V>, V extends PresenterView> {
    V getMvpView();

    P getPresenter();
}

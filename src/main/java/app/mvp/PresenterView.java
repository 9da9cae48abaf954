package app.mvp;

/**
 * The view side of a presenter: the page states every MVP screen can show.
 */
public interface PresenterView {
    void showContent();

    void showLoading();

    void hideLoading();

    void showError();

    void showEmpty();
}

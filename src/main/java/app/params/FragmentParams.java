package app.params;

/**
 * Framework settings. finishOnExit: whether opening a page in another activity finishes the
 * current one.
 */
public class FragmentParams {
    public boolean finishOnExit;

    public boolean isFinishOnExit() {
        return finishOnExit;
    }
}

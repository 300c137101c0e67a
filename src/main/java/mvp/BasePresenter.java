package mvp;

public class BasePresenter<V> {

    protected final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Called by BaseMvpFragment once the views are bound; presenters that start by themselves
     * override it.
     */
    public void onViewBound() {
    }
}

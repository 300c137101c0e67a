/*
 * Presenter for the unlock-pro screen; it only holds the view.
 */
package offer;

import mvp.BasePresenter;

public class UnlockProPresenter extends BasePresenter<UnlockProView> {

    public UnlockProPresenter(UnlockProView view) {
        super(view);
    }
}

/*
 * Marker subclass of BaseMvpFragment with the same presenter bound, adding no members.
 */
package resources.styleable;

import mvp.BaseMvpFragment;
import mvp.BasePresenter;

public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
}

package offer;

/**
 * The unlock-pro screen; it handles its buttons itself and asks nothing of its presenter.
 */
public interface UnlockProView {
}

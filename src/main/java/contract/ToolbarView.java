/*
 * A view that builds its own toolbar when it is asked to.
 */
package contract;

public interface ToolbarView {

    void setupToolbar();
}

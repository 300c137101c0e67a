/*
 * Abstract RecyclerView holder that only passes its item view to the superclass.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    protected BaseHolder(View itemView) {
        super(itemView);
    }
}

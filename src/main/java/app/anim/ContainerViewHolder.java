/*
 * Wraps any given view as a RecyclerView holder, adding no state or behavior.
 */
package app.anim;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public ContainerViewHolder(View view) {
        super(view);
    }
}

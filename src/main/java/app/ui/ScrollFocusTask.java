/*
 * Runnable that scrolls a SelectableListAdapter's RecyclerView to a position and then selects and
 * focuses that row. Action 0 scrolls and posts a follow-up ScrollFocusTask with action 1 for the
 * same position. Action 1, and any other value, performs the select-and-focus step directly.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollFocusTask implements Runnable {
    public final int action;
    public final SelectableListAdapter adapter;
    public final int position;

    /**
     * Parameter order is adapter, position, action, matching the follow-up task built in case 0.
     */
    public ScrollFocusTask(SelectableListAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                SelectableListAdapter listAdapter = this.adapter;
                RecyclerView recyclerView = listAdapter.recyclerView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The scroll is done only with a LinearLayoutManager; with any other layout
                // manager it is skipped, but the focus step is still posted.
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPosition(this.position);
                }
                // A 0 ms postDelayed queues the focus step rather than running it inline. This
                // gives the layout that scrollToPosition requests a chance to happen first, so the
                // row at position can exist when it is looked up.
                recyclerView.postDelayed(new ScrollFocusTask(listAdapter, this.position, 1), 0L);
                return;
            }
            case 1: {
                // Null if the row at position is not laid out yet; then neither select nor focus
                // happens and the task is not retried.
                RecyclerView.ViewHolder holder = this.adapter.recyclerView.findViewHolderForAdapterPosition(this.position);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.setSelected(true);
                }
                if (holder != null && (view = holder.itemView) != null) {
                    view.requestFocus();
                    return;
                }
                return;
            }
            // Same select-and-focus step as case 1, used for every action other than 0 and 1.
            default: {
                RecyclerView.ViewHolder holder = this.adapter.recyclerView.findViewHolderForAdapterPosition(this.position);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.setSelected(true);
                }
                if (holder != null && (view = holder.itemView) != null) {
                    view.requestFocus();
                    return;
                }
                return;
            }
        }
    }
}

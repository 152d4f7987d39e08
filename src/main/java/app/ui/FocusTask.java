/*
 * Runnable that performs one deferred step on a SelectableListAdapter. The step is picked by
 * action: 0 rebinds every row through notifyDataSetChanged, and any other value marks the row at
 * adapter position 0 selected and gives it focus.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusTask implements Runnable {
    public final int action;
    public final SelectableListAdapter adapter;

    public FocusTask(SelectableListAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.adapter.notifyDataSetChanged();
                return;
            default:
                // Null when position 0 is not currently laid out; then nothing is selected or
                // focused and nothing retries.
                RecyclerView.ViewHolder holder = this.adapter.recyclerView.findViewHolderForAdapterPosition(0);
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

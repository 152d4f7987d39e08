/*
 * Wraps one list row's views, taken from a Holder binding, so the row's look can be switched in
 * place: applyHighlight sets its text color and background, and applyIconState sets its favorite
 * icon. Both methods set their state fully on every call, so a reused row does not keep an earlier
 * row's look once they are called.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.almevia.mytv1.R;

import common.Holder;
import util.Utils;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final Holder binding;

    public ChannelViewHolder(Context context, Holder binding) {
        // The binding's root is cast to ConstraintLayout and becomes the itemView that
        // RecyclerView lays out and reuses.
        super((ConstraintLayout) binding.root);
        this.context = context;
        this.binding = binding;
    }

    /**
     * Each branch sets both text color and background, so a true call is fully undone by a later
     * false call.
     */
    public final void applyHighlight(boolean highlight) {
        if (highlight) {
            ((AppCompatTextView) binding.label).setTextColor(Utils.getColor(context, R.color.row_focused_text));
            ((ConstraintLayout) binding.root).setBackgroundResource(R.color.row_focused_background);
        } else {
            ((AppCompatTextView) binding.label).setTextColor(Utils.getColor(context, R.color.row_text));
            ((ConstraintLayout) binding.root).setBackgroundResource(R.color.row_background);
        }
    }

    public final void applyIconState(boolean isFavorite) {
        // Chooses between two drawables only; the icon is replaced on every call, never cleared.
        if (isFavorite) {
            ((AppCompatImageView) binding.icon).setImageDrawable(context.getDrawable(R.drawable.ic_favorite));
        } else {
            ((AppCompatImageView) binding.icon).setImageDrawable(context.getDrawable(R.drawable.ic_not_favorite));
        }
    }
}

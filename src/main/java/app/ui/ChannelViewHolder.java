package app.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.Holder;
import util.Utils;

/**
 * The root of the binding becomes the item view that RecyclerView lays out and recycles.
 */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final Holder binding;

    public ChannelViewHolder(Context context, Holder binding) {
        super((ConstraintLayout) binding.root);
        this.context = context;
        this.binding = binding;
    }

    /**
     * Each branch sets both the text color and the background, so a reused holder never keeps the
     * look of a previous row.
     */
    public final void applyHighlight(boolean highlight) {
        Context context = this.context;
        Holder binding = this.binding;
        if (highlight) {
            ((AppCompatTextView) binding.label).setTextColor(Utils.getColor(context, 2131034213));
            ((ConstraintLayout) binding.root).setBackgroundResource(2131034164);
        } else {
            ((AppCompatTextView) binding.label).setTextColor(Utils.getColor(context, 2131034208));
            ((ConstraintLayout) binding.root).setBackgroundResource(2131034146);
        }
    }

    /**
     * The icon is set in both branches, so a recycled row always shows the state it was last
     * given.
     */
    public final void applyIconState(boolean isFavorite) {
        Context context = this.context;
        Holder binding = this.binding;
        if (isFavorite) {
            ((AppCompatImageView) binding.icon).setImageDrawable(context.getDrawable(2131165265));
        } else {
            ((AppCompatImageView) binding.icon).setImageDrawable(context.getDrawable(2131165266));
        }
    }
}

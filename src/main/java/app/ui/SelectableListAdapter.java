/*
 * Binds each row from the activity's view model by position and wires a row's listeners once, when
 * its holder is created. The listeners read getAdapterPosition when the event happens, so they act
 * on whatever position the holder is bound to at that moment. Favourites are a string set in
 * shared preferences keyed by channel name, read fresh on every bind and long press. The item
 * count follows the view model directly.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevia.mytv1.MainActivity;
import com.almevia.mytv1.R;
import com.almevia.mytv1.data.TV;
import com.bumptech.glide.AppPreferences;
import common.Holder;

import java.util.HashSet;
import java.util.Set;

/**
 * Rows of the model's channels: the focused row is highlighted and becomes the model's position,
 * a click chooses the channel and a long press toggles it as a favourite.
 */
public final class SelectableListAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
    public final MainActivity activity;
    public final RecyclerView recyclerView;

    public SelectableListAdapter(MainActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * The names of the favourite channels, kept in the "favorites" preference.
     */
    private static Set<String> favorites() {
        // Copies the stored set, because the set that getStringSet returns must not be modified,
        // and the changed copy is what gets written back.
        return new HashSet<>(AppPreferences.sp.getStringSet("favorites", new HashSet<>()));
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity).inflate(R.layout.channel_item, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(activity,
                new Holder(root, root.findViewById(R.id.label), root.findViewById(R.id.icon)));
        root.setOnFocusChangeListener((view, hasFocus) -> {
            holder.applyHighlight(hasFocus);
            if (hasFocus) {
                activity.viewModel.setPosition(holder.getAdapterPosition());
            }
        });
        root.setOnClickListener(view -> activity.onChannelClick(holder.getAdapterPosition()));
        root.setOnLongClickListener(view -> {
            String name = activity.viewModel.getChannel(holder.getAdapterPosition()).getName();
            Set<String> favorites = favorites();
            // remove gives false when the name was not a favourite, so this either drops it or
            // adds it: a toggle.
            if (!favorites.remove(name)) {
                favorites.add(name);
            }
            SharedPreferences sp = AppPreferences.sp;
            sp.edit().putStringSet("favorites", favorites).apply();
            // Only this row's icon changes now; other rows with the same name show the change on
            // their next bind.
            holder.applyIconState(favorites.contains(name));
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        TV channel = activity.viewModel.getChannel(position);
        ((TextView) holder.binding.label).setText(channel.getTitle());
        // A recycled view may hold focus, so the highlight is reset from the view's actual focus
        // on every bind.
        holder.applyHighlight(holder.itemView.hasFocus());
        holder.applyIconState(favorites().contains(channel.getName()));
    }

    @Override
    public int getItemCount() {
        return activity.viewModel.getChannelCount();
    }
}

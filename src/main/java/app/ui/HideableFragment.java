package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelListViewModel;
import com.almevia.mytv1.MainActivity;

/**
 * The channel panel: a list of the model's channels that is shown and hidden over the content.
 */
public class HideableFragment extends Fragment {
    public SelectableListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) requireActivity();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SelectableListAdapter(activity, recyclerView);
        recyclerView.setAdapter(adapter);
        activity.viewModel.channels.observe(getViewLifecycleOwner(),
                channels -> recyclerView.post(new FocusTask(adapter, 0)));
        return recyclerView;
    }

    /**
     * Once shown, the model's row is scrolled to and focused, or row 0 when it is not in the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            return;
        }
        ChannelListViewModel model = adapter.activity.viewModel;
        int position = (Integer) model.position.getValue();
        adapter.recyclerView.post(position >= 0 && position < model.getChannelCount()
                ? new ScrollFocusTask(adapter, position, 0) : new FocusTask(adapter, 1));
    }
}

package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.almevia.mytv1.R;

import ui.layout.ViewRefs;

/**
 * The loading screen: an image and a progress bar over the content.
 */
public class LoadingFragment extends Fragment {
    public ViewRefs binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new ViewRefs(inflater.inflate(R.layout.loading, container, false));
        return binding.root;
    }
}

/*
 * A dialog whose view is a bare TextView built in code, holding the address that MainActivity's
 * settings server reports; the delayed task is posted again each time the view is created.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.almevia.mytv1.MainActivity;

/**
 * Shows the address of the settings server and dismisses itself a minute later.
 */
public class AutoDismissFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        // The cast requires the host activity to be MainActivity, whose server is created in
        // onCreate, before the options menu can open this dialog.
        view.setText(((MainActivity) requireActivity()).server.address());
        new Handler(Looper.getMainLooper()).postDelayed(new MultiActionTask(1, this), 60000L);
        return view;
    }
}

/*
 * Runnable that performs one deferred MainActivity step chosen by action. Action 1 hides
 * panelFragment if it is shown and then calls onPanelHidden. Action 2 clears inCooldown, and
 * action 0 hides autoHideFragment. Any other value invalidates the options menu.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.almevia.mytv1.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 1: {
                Fragment fragment = mainActivity.panelFragment;
                if (!fragment.isHidden()) {
                    FragmentManager manager = mainActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.hide(fragment);
                    // commitAllowingStateLoss lets the hide go through even after state is saved,
                    // where commit() would throw IllegalStateException.
                    transaction.commitAllowingStateLoss();
                }
                // Runs whether or not the panel was already hidden, so callers get the callback
                // either way.
                mainActivity.onPanelHidden();
                return;
            }
            case 2:
                mainActivity.inCooldown = false;
                return;
            default:
                mainActivity.invalidateOptionsMenu();
                return;
            // Case labels match by value, so case 0 placed after default is still chosen for
            // action 0.
            case 0: {
                // No transaction is built while the activity is finishing or while the fragment manager's
                // state is saved.
                if (mainActivity.isFinishing() || mainActivity.getSupportFragmentManager().isStateSaved()) {
                    return;
                }
                Fragment fragment = mainActivity.autoHideFragment;
                // Returns without any change when the fragment is already hidden.
                if (fragment.isHidden()) {
                    return;
                }
                FragmentManager manager = mainActivity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.hide(fragment);
                // A plain commit is only reached after the isStateSaved check above, since
                // commit() throws once state has been saved.
                transaction.commit();
                return;
            }
        }
    }
}

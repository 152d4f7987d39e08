package app.ui;

import com.almevia.mytv1.MainActivity;

/**
 * Actions 0 and 1 commit a fragment transaction, 2 clears inCooldown, and any other value rebuilds
 * the options menu.
 */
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
                androidx.fragment.app.r_2 fragment = mainActivity.panelFragment;
                if (!fragment.o()) {
                    androidx.fragment.app.J manager = mainActivity.m();
                    manager.getClass();
                    androidx.fragment.app.a transaction = new androidx.fragment.app.a(manager);
                    transaction.h(fragment);
                    transaction.e();
                }
                // Called whether or not a transaction was committed.
                mainActivity.onPanelHidden();
                return;
            }
            case 2:
                mainActivity.inCooldown = false;
                return;
            default:
                mainActivity.invalidateOptionsMenu();
                return;
            case 0: {
                // No transaction is built while the activity is finishing or while m().K() returns
                // true.
                if (mainActivity.isFinishing() || mainActivity.m().K()) {
                    return;
                }
                androidx.fragment.app.r_2 fragment = mainActivity.autoHideFragment;
                // Returns without any change when o() is already true for the fragment.
                if (fragment.o()) {
                    return;
                }
                androidx.fragment.app.J manager = mainActivity.m();
                manager.getClass();
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(manager);
                transaction.h(fragment);
                transaction.d(false);
                return;
            }
        }
    }
}

/*
 * onCreate sets shared state before anything reads it: the preferences, the application context
 * and files folder, and the view model in ChannelConfig; then it loads the saved channel list and
 * starts the settings server. Work is handed to MainActivityTask and MultiActionTask, posted on a
 * main-thread handler, and the channel observer posts task 0 whenever the list is non-empty. Keys
 * that open or close the panel, and channel clicks, start a 500 ms cooldown during which
 * dispatchKeyEvent swallows every key.
 */
package com.almevia.mytv1;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.channel.ChannelConfig;
import app.channel.ChannelListViewModel;
import app.ui.AutoDismissFragment;
import app.ui.HideableFragment;
import app.ui.LoadingFragment;
import app.ui.MainActivityTask;
import app.ui.MultiActionTask;
import com.bumptech.glide.AppPreferences;
import tools.AppUtils;
import ui.layout.HeaderLayoutBinding;

import java.io.IOException;

/**
 * The header with the chosen channel's title over the content: the loading screen until channels
 * are there, and the channel panel that OK shows and BACK or a click hides.
 */
public class MainActivity extends FragmentActivity {
    public HeaderLayoutBinding binding;
    public ChannelListViewModel viewModel;
    public HideableFragment panelFragment;
    public LoadingFragment autoHideFragment;
    public SettingsServer server;

    /**
     * Set after each key that this activity handles; keys are ignored until MainActivityTask 2
     * clears it.
     */
    public boolean inCooldown;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        // These statics must be set before loadConfig, the fragments or the server use them; the
        // server reads AppPreferences.sp from its own thread.
        AppPreferences.sp = sp;
        AppUtils.context = getApplicationContext();
        ChannelConfig.dataDir = getFilesDir();
        View root = getLayoutInflater().inflate(R.layout.header_layout, null);
        binding = new HeaderLayoutBinding((LinearLayout) root, (RelativeLayout) root.findViewById(R.id.toolbarLayout),
                (AppCompatTextView) root.findViewById(R.id.titleView), (FrameLayout) root.findViewById(R.id.contentFrame),
                (AppCompatTextView) root.findViewById(R.id.subtitleView));
        setContentView(binding.rootLayout);
        viewModel = new ViewModelProvider(this).get(ChannelListViewModel.class);
        // Set before the observer and loadConfig run, because loadConfig writes the channels into
        // this model.
        ChannelConfig.model = viewModel;
        viewModel.channels.observe(this, channels -> {
            if (viewModel.getChannelCount() > 0) {
                handler.post(new MainActivityTask(this, 0));
            }
        });
        panelFragment = new HideableFragment();
        autoHideFragment = new LoadingFragment();
        // Both fragments share contentFrame; the panel is added last, so it lies above the loading
        // screen, and it starts hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.contentFrame, autoHideFragment)
                .add(R.id.contentFrame, panelFragment)
                .hide(panelFragment)
                .commit();
        // With no saved list nothing is loading: the loading screen drops its image and progress.
        if (!ChannelConfig.loadConfig(ChannelConfig.savedText())) {
            binding.contentFrame.post(new MultiActionTask(4, autoHideFragment));
        }
        server = new SettingsServer(sp.getInt("server_port", 10481));
        try {
            server.start();
            // Task 3 is posted only when start succeeded, and it runs after onCreate returns.
            handler.post(new MainActivityTask(this, 3));
        } catch (IOException e) {
            // the port is taken: no settings server this time
        }
    }

    @Override
    protected void onDestroy() {
        server.stop();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // During the cooldown the event is reported as handled without reaching any view or
        // onKeyDown, so a key within 500 ms of the last handled one is dropped.
        return inCooldown || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // OK (centre or Enter) acts only when the panel is hidden and BACK only when it is shown;
        // any other pairing, such as BACK with the panel hidden, falls through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && panelFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(panelFragment).commit();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !panelFragment.isHidden()) {
            new MainActivityTask(this, 1).run();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Reached only by the two handled branches, since the fall-through branch has already
        // returned.
        startCooldown();
        return true;
    }

    public void onChannelClick(int position) {
        viewModel.setPosition(position);
        binding.subtitleView.setText(viewModel.getChannel(position).getTitle());
        handler.post(new MultiActionTask(0, panelFragment));
        new MainActivityTask(this, 1).run();
        startCooldown();
    }

    private void startCooldown() {
        inCooldown = true;
        handler.postDelayed(new MainActivityTask(this, 2), 500L);
    }

    /**
     * Casts the model's position to Integer, so position must hold an Integer when the panel
     * hides.
     */
    public void onPanelHidden() {
        AppPreferences.sp.edit().putInt("position_group", (Integer) viewModel.position.getValue()).apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The address item is added only while the server runs, so a failed start leaves the menu
        // empty.
        if (server.isAlive()) {
            menu.add(server.address());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item opens the address dialog, since this menu holds at most that one item.
        new AutoDismissFragment().show(getSupportFragmentManager(), "settings");
        return true;
    }
}

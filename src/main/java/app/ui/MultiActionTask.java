package app.ui;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Trace;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;

import app.channel.ChannelSource;
import com.almevia.mytv1.data.Global;
import com.almevia.mytv1.data.ReqSettings;
import common.Holder;
import compat.TypefaceHelper;
import fonts.FontResult;
import ui.layout.ViewRefs;
import util.TraceUtils;
import util.Utils;

import java.nio.MappedByteBuffer;

/**
 * The runnable picked by action; the type of target depends on action, and a mismatched pair fails
 * with a ClassCastException only when run.
 */
public final class MultiActionTask implements Runnable {
    public final int action;
    public final Object target;

    public MultiActionTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                HideableFragment fragment = (HideableFragment) target;
                View view = fragment.getView();
                if (view != null) {
                    // 8 is View.GONE, so the view is taken out of layout, not just made invisible.
                    view.setVisibility(8);
                }
                return;
            }
            case 1: {
                AutoDismissFragment fragment = (AutoDismissFragment) target;
                // dismiss() is called only when the fragment is not hidden; otherwise the task
                // does nothing.
                if (!fragment.isHidden()) {
                    fragment.dismiss();
                    return;
                }
                return;
            }
            case 2:
                ChannelSource.loadFromUri((Uri) target);
                return;
            case 3: {
                String json = (String) target;
                Global global = Global.INSTANCE;
                global.getClass();
                ReqSettings reqSettings = (ReqSettings) Global.getGson().fromJson(json, ReqSettings.class);
                // Only a non-null channel of zero or more is saved; a missing or negative value
                // leaves the stored preference as it was.
                if (reqSettings.getChannel() != null && reqSettings.getChannel().intValue() > -1) {
                    int channel = reqSettings.getChannel();
                    SharedPreferences sp = com.bumptech.glide.c_2.b_2;
                    // apply() writes in the background, so a read right after may come before the
                    // value reaches disk.
                    sp.edit().putInt("channel", channel).apply();
                    return;
                }
                return;
            }
            case 4: {
                LoadingFragment fragment = (LoadingFragment) target;
                ViewRefs binding = fragment.binding;
                ((ImageView) binding.image).setVisibility(8);
                ViewRefs binding2 = fragment.binding;
                ((ProgressBar) binding2.progress).setVisibility(8);
                return;
            }
            case 5: {
                androidx.activity.h_2 owner = (androidx.activity.h_2) target;
                Runnable pending = owner.c;
                // The pending runnable is cleared only after it returns, so if it throws, it stays
                // set and runs again next time.
                if (pending != null) {
                    pending.run();
                    owner.c = null;
                }
                return;
            }
            case 6:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 7: {
                androidx.emoji2.text.r_2 loader = (androidx.emoji2.text.r_2) target;
                // Loading starts only if loader.i is non-null at the start; it is read again under
                // the same lock before any result is delivered.
                synchronized (loader.e) {
                    if (loader.i == null) {
                        return;
                    }
                }
                try {
                    FontResult font = loader.d();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.e) {
                        }
                    }
                    // Any result code other than 0 fails here, and the catch below passes it to
                    // the error callback.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    Holder metadata;
                    try {
                        // Each begun trace section is closed in a finally, so a throw while
                        // building the typeface or the metadata still leaves the sections
                        // balanced.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        loader.d.getClass();
                        FontResult[] fonts = new FontResult[]{font};
                        TraceUtils.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.j(loader.b, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = Utils.mapFile(loader.b, font.uri);
                        // Both the mapped file and the typeface are needed; if either is null the
                        // load fails.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new Holder(typeface, Utils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read and called while holding loader.e, the same lock as the
                    // early check.
                    synchronized (loader.e) {
                        com.bumptech.glide.c_2 callback = loader.i;
                        if (callback != null) {
                            callback.x(metadata);
                        }
                    }
                    loader.b();
                } catch (Throwable th) {
                    synchronized (loader.e) {
                        com.bumptech.glide.c_2 callback = loader.i;
                        if (callback != null) {
                            callback.u(th);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 8: {
                androidx.lifecycle.D_2 owner = (androidx.lifecycle.D_2) target;
                int resumed = owner.c;
                androidx.lifecycle.LifecycleRegistry registry = owner.g;
                // ON_PAUSE is sent only when owner.c is 0; ON_STOP also needs owner.d, so it is
                // never sent before a pause has set that flag.
                if (resumed == 0) {
                    owner.d = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.b == 0 && owner.d) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.e_2 = true;
                    return;
                }
                return;
            }
            default:
                // nothing to do beyond the null check
                target.getClass();
                return;
        }
    }
}

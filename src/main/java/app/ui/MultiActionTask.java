/*
 * Runnable that runs one of several unrelated deferred jobs on an untyped target, selected by
 * action. Each numbered case casts target to the type it needs, so the action and the target's
 * type must agree or a ClassCastException is thrown. The jobs hide fragment views, dismiss a
 * fragment, and load channels from a Uri. Others store a channel index parsed from JSON, hide
 * loading indicators, run a one-shot pending runnable, and invalidate a menu. The last two load
 * emoji font metadata for a callback and send pause and stop lifecycle events.
 */
package app.ui;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Trace;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.PendingRunnableOwner;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.FontMetadataLoader;
import androidx.lifecycle.CountingLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.channel.ChannelSource;
import com.almevia.mytv1.data.Global;
import com.almevia.mytv1.data.ReqSettings;
import com.bumptech.glide.AppPreferences;
import com.bumptech.glide.MetadataLoaderCallback;
import common.Holder;
import compat.TypefaceHelper;
import fonts.FontResult;
import ui.layout.ViewRefs;
import util.TraceUtils;
import util.Utils;

import java.nio.MappedByteBuffer;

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
                // getView() is null before the fragment's view exists or after it is destroyed;
                // then nothing is changed.
                View view = fragment.getView();
                if (view != null) {
                    // GONE takes the view out of layout, not just makes it invisible.
                    view.setVisibility(View.GONE);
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
                // For action 2 the target must be a Uri; loading itself is left to ChannelSource.
                ChannelSource.loadFromUri((Uri) target);
                return;
            case 3: {
                String json = (String) target;
                ReqSettings reqSettings = Global.getGson().fromJson(json, ReqSettings.class);
                // Only a present, non-negative channel is stored. For example, 3 is saved under
                // key "channel", while -1 or a missing value leaves the preference unchanged.
                if (reqSettings.getChannel() != null && reqSettings.getChannel().intValue() > -1) {
                    int channel = reqSettings.getChannel();
                    SharedPreferences sp = AppPreferences.sp;
                    // apply() writes in the background and reports no failure, unlike commit().
                    sp.edit().putInt("channel", channel).apply();
                    return;
                }
                return;
            }
            case 4: {
                LoadingFragment fragment = (LoadingFragment) target;
                ViewRefs binding = fragment.binding;
                // Both the image and the progress indicator are set to GONE, taking them out of
                // layout.
                binding.image.setVisibility(View.GONE);
                binding.progress.setVisibility(View.GONE);
                return;
            }
            case 5: {
                PendingRunnableOwner owner = (PendingRunnableOwner) target;
                Runnable pending = owner.pendingRunnable;
                if (pending != null) {
                    // The runnable is run before the field is cleared, so it runs at most once per
                    // set; if it throws, the field stays set.
                    pending.run();
                    owner.pendingRunnable = null;
                }
                return;
            }
            case 6:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 7: {
                FontMetadataLoader loader = (FontMetadataLoader) target;
                // Loading starts only if loader.callback is non-null at the start; it is read again
                // under the same lock before any result is delivered.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    // The result code decides the path: anything other than RESULT_CODE_OK is
                    // turned into an exception below and handled by the catch block.
                    FontResult font = loader.retrieveFontInfo();
                    int resultCode = font.resultCode;
                    if (resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.lock) {
                        }
                    }
                    if (resultCode != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        // Caught by the Throwable handler below, which reports it through
                        // onFailed.
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    Holder metadata;
                    try {
                        // Each trace section is closed in a finally block, so begin and end calls
                        // stay balanced even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontResult[] fonts = new FontResult[]{font};
                        TraceUtils.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.createFromFontInfo(loader.context, fonts, Typeface.NORMAL);
                        } finally {
                            Trace.endSection();
                        }
                        // Maps the font file at font.uri into memory; a null buffer or null
                        // typeface is treated as failure.
                        MappedByteBuffer buffer = Utils.mapFile(loader.context, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // Pairs the built typeface with the metadata read from the mapped
                            // buffer into the object handed to onLoaded.
                            metadata = new Holder(typeface, Utils.readMetadata(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read and called while holding loader.lock, the same lock as
                    // the early check.
                    synchronized (loader.lock) {
                        MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // cleanUp runs after delivery on the success path and again in the catch
                    // block, so both outcomes end with it.
                    loader.cleanUp();
                } catch (Throwable th) {
                    // Any Throwable, including the RuntimeExceptions thrown above, is passed to
                    // onFailed if a callback is still set.
                    synchronized (loader.lock) {
                        MetadataLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 8: {
                CountingLifecycleOwner owner = (CountingLifecycleOwner) target;
                LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is sent only when owner.resumedCounter is 0; ON_STOP also needs
                // owner.pauseSent, so it is never sent before a pause has set that flag.
                if (owner.resumedCounter == 0) {
                    // pauseSent is set before the event is dispatched, so the ON_STOP check below
                    // sees it in the same run.
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // Example: with resumedCounter 0 and startedCounter 1, only ON_PAUSE is sent. With
                // both counters at 0, ON_PAUSE and then ON_STOP are sent in one run, and stopSent
                // becomes true.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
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

/*
 * Parses the given input text as a channel configuration and, on success, writes the text to the
 * file, stores the parsed server URL under "config_url" in shared preferences and shows a short
 * toast; on failure it shows a different toast. invoke builds a fresh copy through create,
 * carrying over input and file, and runs invokeSuspend on it directly. The body has no suspension
 * point, so it finishes before invoke returns.
 */
package app.channel;

import results.VoidResult;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.bumptech.glide.AppPreferences;

import suspending.SuspendingTask;

import functions.BinaryFunction;

import java.io.File;

import scope.TaskScope;

import tools.AppUtils;

import async.Resumable;

import checks.NullChecks;

public final class ChannelImportTask extends SuspendingTask implements BinaryFunction {
    public final String input;
    public final File file;

    public ChannelImportTask(String input, File file, Resumable completion) {
        super(completion);
        this.input = input;
        this.file = file;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body runs on the copy made by create, bound to the given completion, not on this
        // instance.
        ChannelImportTask task = (ChannelImportTask) create((TaskScope) scope, (Resumable) completion);
        VoidResult result = VoidResult.INSTANCE;
        task.invokeSuspend(result);
        return result;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        return new ChannelImportTask(this.input, this.file, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.checkResult(result);
        if (ChannelConfig.loadConfig(this.input)) {
            // The file is written before serverUrl and the preferences are checked, so either
            // missing value throws after the text is already saved.
            AppUtils.writeText(this.file, this.input);
            String serverUrl = ChannelConfig.serverUrl;
            // A successful loadConfig is expected to have set ChannelConfig.serverUrl; a null here
            // throws instead of storing a null URL.
            if (serverUrl == null) {
                NullChecks.throwUninitialized("serverUrl");
                throw null;
            }
            SharedPreferences sp = AppPreferences.sp;
            if (sp != null) {
                sp.edit().putString("config_url", serverUrl).apply();
                AppUtils.showToast("\u9891\u9053\u5bfc\u5165\u6210\u529f", Toast.LENGTH_SHORT);
            } else {
                NullChecks.throwUninitialized("sp");
                throw null;
            }
        } else {
            AppUtils.showToast("\u9891\u9053\u5bfc\u5165\u9519\u8bef", Toast.LENGTH_SHORT);
        }
        return VoidResult.INSTANCE;
    }
}

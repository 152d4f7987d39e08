package tools;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class AppUtils {
    /**
     * The context that toasts are shown with; set at start.
     */
    public static Context context;

    /**
     * A failure handed on as a result is thrown; any other result passes.
     */
    public static void checkResult(Object result) {
        if (result instanceof Throwable) {
            throw new RuntimeException((Throwable) result);
        }
    }

    public static void writeText(File file, String text) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}

package fonts;

import android.net.Uri;

/**
 * A font that a provider found: resultCode 0 when it is there, and the uri of its file.
 */
public final class FontResult {
    public final int resultCode;
    public final Uri uri;

    public FontResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}

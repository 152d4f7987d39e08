package common;

import android.graphics.Typeface;

/**
 * Holds either a row's views (root, label, icon) or a loaded emoji font (typeface, metadata).
 */
public final class Holder {
    public Object root;
    public Object label;
    public Object icon;
    public Typeface typeface;
    public Object metadata;

    public Holder(Object root, Object label, Object icon) {
        this.root = root;
        this.label = label;
        this.icon = icon;
    }

    public Holder(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}

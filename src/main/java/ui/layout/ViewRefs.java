/*
 * Looks up the image and progress views once, from a root inflated from the loading layout; either
 * is null if the layout lacks its id.
 */
package ui.layout;

import android.view.View;

/**
 * The views of the loading screen (R.layout.loading).
 */
public final class ViewRefs {
    public final View root;
    public final View image;
    public final View progress;

    public ViewRefs(View root) {
        this.root = root;
        this.image = root.findViewById(com.almevia.mytv1.R.id.image);
        this.progress = root.findViewById(com.almevia.mytv1.R.id.progress);
    }
}

/*
 * Holds typed references to the views of a header layout: a root LinearLayout, a RelativeLayout
 * toolbar, a content FrameLayout and two text views. Both constructors fill the same five fields
 * and differ only in argument order. The two text views share a type, so swapping them still
 * compiles.
 */
package ui.layout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class HeaderLayoutBinding {
    public final LinearLayout rootLayout;

    public final RelativeLayout toolbarLayout;

    public final AppCompatTextView titleView;

    public final FrameLayout contentFrame;

    public final AppCompatTextView subtitleView;

    public HeaderLayoutBinding(LinearLayout rootLayout, RelativeLayout toolbarLayout, AppCompatTextView titleView, FrameLayout contentFrame, AppCompatTextView subtitleView) {
        this.rootLayout = rootLayout;
        this.toolbarLayout = toolbarLayout;
        this.titleView = titleView;
        this.contentFrame = contentFrame;
        this.subtitleView = subtitleView;
    }

    /**
     * The overload is chosen by argument types. Pass title before subtitle here, since a swapped
     * pair would land in the wrong fields without error.
     */
    public HeaderLayoutBinding(LinearLayout rootLayout, AppCompatTextView titleView, AppCompatTextView subtitleView, FrameLayout contentFrame, RelativeLayout toolbarLayout) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentFrame = contentFrame;
        this.toolbarLayout = toolbarLayout;
    }
}

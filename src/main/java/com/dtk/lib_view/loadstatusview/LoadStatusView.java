/*
 * Overlay that shows either a spinner or a tap-to-retry error text centred over its area, or hides
 * itself once content is ready. The constructor adds the spinner as child 0 and the error text as
 * child 1, and show switches which one is visible.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadStatusView extends FrameLayout {

    private final ProgressBar progress;
    private final TextView error;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        error = new TextView(context);
        error.setText("Loading failed. Tap to retry");
        // -2 is WRAP_CONTENT for both width and height.
        LayoutParams centred = new LayoutParams(-2, -2, Gravity.CENTER);
        addView(progress, centred);
        addView(error, centred);
    }

    public void showLoading() {
        show(true);
    }

    public void showError() {
        show(false);
    }

    public void showContent() {
        // Hides only the overlay; the next showLoading or showError sets both children's
        // visibility again.
        setVisibility(GONE);
    }

    public void setRetryClickListener(OnClickListener listener) {
        // Only the error text takes the retry tap; the spinner and the empty area do not.
        error.setOnClickListener(listener);
    }

    private void show(boolean loading) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        error.setVisibility(loading ? GONE : VISIBLE);
    }
}

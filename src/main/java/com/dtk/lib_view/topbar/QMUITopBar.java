/*
 * Toolbar whose back button is created on the first addBackButton call and reused on later calls.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUITopBar extends Toolbar {

    private Button back;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the back button once and returns it. */
    public Button addBackButton() {
        // Later calls return the same button, so a listener set on each call replaces the earlier
        // one.
        if (back == null) {
            back = new Button(getContext());
            back.setText("Back");
            addView(back);
        }
        return back;
    }
}

// Stand-in for the carousel library's scaling pager.
package com.leochuan;

import android.content.Context;

public class ScaleLayoutManager extends ViewPagerLayoutManager {

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(itemSpace);
        minScale = 0.8f;
    }
}

// Stand-in for the carousel library's snap helper: LinearSnapHelper does the snapping.
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}

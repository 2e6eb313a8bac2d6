// Stand-in for a local variant of the Banner library (com.youth.banner): a Banner whose bottom title bar is open to its screen.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Banners extends Banner {

    public final TextView bannerTitle;

    public Banners(Context context, AttributeSet attrs) {
        super(context, attrs);
        bannerTitle = titleView;
    }
}

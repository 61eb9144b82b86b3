// Stand-in for the StartApp SDK, which no reachable registry serves: a plain view that names the
// network.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Mrec extends TextView {

    public Mrec(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always shows this fixed label, whereas the StartApp Mrec fetches and shows an ad.
        setText("StartApp MREC ad");
    }
}

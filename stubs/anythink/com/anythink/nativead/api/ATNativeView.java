/*
 * Stand-in for the Taku (AnyThink) ad SDK's native-ad view, which no package registry serves:
 * a plain container that a native ad is shown into.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeView extends FrameLayout {
    public ATNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

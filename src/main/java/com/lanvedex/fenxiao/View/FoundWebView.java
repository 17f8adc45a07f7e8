/*
 * BridgeWebView subclass that passes each scroll change, after the superclass has handled it, to
 * one optional ScrollInterface. Setting a new listener replaces the old one, and null stops the
 * forwarding.
 */
package com.lanvedex.fenxiao.View;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class FoundWebView extends BridgeWebView {

    private ScrollInterface mScrollInterface;

    public FoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            // The values pass through unchanged: a scroll from top 0 to 120 gives t=120 and
            // oldt=0.
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        mScrollInterface = scrollInterface;
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}

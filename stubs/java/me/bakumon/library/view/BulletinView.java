// Stand-in for BulletinView: a plain view showing the adapter's first item (no scrolling).
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends FrameLayout {

    public BulletinView(Context context) {
        super(context);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BulletinAdapter adapter) {
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            addView(adapter.getView(0));
        }
    }
}

/*
 * Builds a scrolling demo screen with a pager of solid-colour pages, a title that fades in, and a
 * tab strip. The tab strip moves from inside the scroll view to a fixed container once the pager
 * has scrolled out under the title. The scroll position drives the title alpha, the offset of the
 * more button and which container holds the tab strip. Touches on emptyView are handed to the
 * pager so it can still be swiped from there. The color array is shared by the pager adapter and
 * RvAdapter, so both show one item per entry.
 */
package com.lanletra.wdom.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.tabContainerSv)
    FrameLayout tabContainerSv;
    @BindView(R.id.tabContainerFixed)
    FrameLayout tabContainerFixed;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    int[] color = {Color.BLACK, Color.BLUE, Color.YELLOW, Color.CYAN, Color.RED, Color.GRAY, Color.MAGENTA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Views are bound only after setContentView, because ButterKnife looks them up in the
        // layout that was just set.
        ButterKnife.bind(this);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return color.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(TestActivity.this);
                iv.setBackgroundColor(color[position]);
                // The page view is added to the container and returned as its key, which
                // isViewFromObject then compares by identity.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((ImageView) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The tab strip pins when the scroll reaches the pager height minus the title
                // height. With a 600 px pager and a 100 px title, maxScroll is 500, and at scrollY
                // 250 the title alpha is 0.5. Before layout both heights are 0, so scrollY 0 takes
                // the else branch and the division never sees a zero divisor.
                int maxScroll = pager.getHeight() - tvTitle.getHeight();
                ViewParent parent = tabLayout.getParent();
                if (scrollY < maxScroll) {
                    tvTitle.setAlpha((float) scrollY / maxScroll);
                    // This is an integer half of the scroll, capped at twice the button height. At
                    // scrollY 250 with a 40 px button, the offset is min(125, 80) = 80.
                    more.setTranslationY(Math.min(scrollY / 2, 2 * more.getHeight()));
                    // The tab strip is moved only when it sits in the other container, so repeated
                    // scroll events do not remove and re-add it.
                    if (parent != tabContainerSv) {
                        ((FrameLayout) parent).removeView(tabLayout);
                        tabContainerSv.addView(tabLayout);
                    }
                } else {
                    if (parent != tabContainerFixed) {
                        ((FrameLayout) parent).removeView(tabLayout);
                        tabContainerFixed.addView(tabLayout);
                    }
                    tvTitle.setAlpha(1);
                }
            }
        });

        emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // While a finger is down on this view, ancestors such as the scroll view
                        // are asked not to intercept touches, so a drag here is not taken over as
                        // a vertical scroll. The request is lifted on release.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Every event is passed to the pager and then consumed, so swipes over this view
                // page the pager.
                pager.onTouchEvent(motionEvent);
                return true;
            }

        });

        // This adds fifteen tabs, labelled 0 to 14.
        for (int i = 0; i < 15; i++)
            tabLayout.addTab(tabLayout.newTab().setText(""+i));

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.smoothScrollTo(0, 1000);
            }
        });
    }

    class RvAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new View(TestActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each position takes its colour from the shared array. getItemCount matches the
            // array's length, so positions stay in range.
            holder.itemView.setBackgroundColor(color[position]);
        }

        @Override
        public int getItemCount() {
            return color.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
                // Items are 400 px wide and fill the list's height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(400, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}

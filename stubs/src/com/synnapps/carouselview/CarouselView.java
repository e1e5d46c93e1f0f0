// Stand-in: com.synnapps:carouselview is not served; the view type that the layouts and bindings
// name, paging through the views its ViewListener builds (no indicator is drawn).
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A view that pages through a row of views. */
public class CarouselView extends FrameLayout {
    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        // XML carousel attributes are ignored here, unlike the library, which reads them, so the
        // page count and view listener must be set from code.
        super(context, attrs);
    }

    private final ViewPager pager = new ViewPager(getContext());
    {
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    private ViewListener viewListener;
    private int pageCount;
    private int indicatorMarginVertical;
    private int indicatorGravity;

    public ViewListener getViewListener() { return viewListener; }
    public void setViewListener(ViewListener viewListener) { this.viewListener = viewListener; }
    /**
     * Indicator margin and gravity are only stored, while the library applies them to its page
     * indicator, which this stub never draws.
     */
    public int getIndicatorMarginVertical() { return indicatorMarginVertical; }
    public void setIndicatorMarginVertical(int margin) { this.indicatorMarginVertical = margin; }
    public int getIndicatorGravity() { return indicatorGravity; }
    public void setIndicatorGravity(int gravity) { this.indicatorGravity = gravity; }
    public int getPageCount() { return pageCount; }

    /** Sets the number of pages and builds them again through the view listener. */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CarouselView.this.pageCount;
            }

            @Override
            public boolean isViewFromObject(android.view.View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                android.view.View page = viewListener.setViewForPosition(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(android.view.ViewGroup container, int position, Object object) {
                container.removeView((android.view.View) object);
            }
        });
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }
}

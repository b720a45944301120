/*
 * The adapter reads the given pages list directly and never calls notifyDataSetChanged, so the
 * pages are fixed once the carousel is built. Pages are detached views reused as they scroll back
 * into range, so their state survives paging. In minSize mode the pager is measured twice per
 * pass: once to load its pages, then again at the height of the tallest one.
 */
package com.weltetix.mobile.core.carousel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import java.util.ArrayList;

/**
 * A swipeable row of pages (one view each) in a ViewPager, with optional dots under it. A non-zero
 * margin dimension keeps that much of the neighbour pages in sight; with minSize the pager is as
 * tall as its tallest page instead of filling its parent.
 */
public class FMCCarousel extends LinearLayout {
    public final ViewPager viewPager;
    /** The dots, once {@link #setIndicators} has added them; null before. */
    public PageIndicatorView pageIndicatorView;

    public FMCCarousel(Context context, ArrayList<View> pages, int marginRes, Boolean minSize) {
        super(context);
        setOrientation(VERTICAL);
        // A null minSize counts as false.
        final boolean wrap = Boolean.TRUE.equals(minSize);
        viewPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (wrap) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec); // adds the pages on the first pass
                    int height = 0;
                    // Only pages the pager has already instantiated (the current one and its
                    // neighbours) are children. A taller page further away is not counted until it
                    // loads.
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        // Each page is measured at the pager's width with unbounded height to get
                        // its natural height. For example, pages of 200, 340 and 280 px give 340.
                        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        height = Math.max(height, child.getMeasuredHeight());
                    }
                    // The pager is then measured exactly that tall, so swiping between pages of
                    // different heights does not resize it.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // A unique id lets the framework save and restore each carousel's pager state separately.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The pages themselves are the adapter's keys, so instantiateItem returns the view
                // it added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                // A view can have only one parent, so a page still attached elsewhere is detached
                // before it is added here.
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the view. The page stays in the list and is added again when the
                // pager returns to it.
                container.removeView((View) object);
            }
        });
        if (marginRes != 0) {
            int margin = getResources().getDimensionPixelSize(marginRes);
            // Padding of margin on each side insets the current page, and turning off
            // clipToPadding lets the neighbours draw into that padding.
            viewPager.setClipToPadding(false);
            viewPager.setPadding(margin, 0, margin, 0);
            // With a 32 px margin, the page gap is 16 px, so 16 px of each neighbour shows beyond
            // the gap.
            viewPager.setPageMargin(margin / 2);
        }
        // In wrap mode, weight 0 keeps the pager at its measured height; otherwise weight 1 lets
        // it share the column's height with the dots.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT,
                wrap ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT, wrap ? 0 : 1));
    }

    /** Adds the dots under the pages, in the given colours ("#RRGGBB"), following the pager. */
    public void setIndicators(Context context, String selectedColor, String unselectedColor) {
        // Each call adds another indicator and replaces the reference to the previous one.
        pageIndicatorView = new PageIndicatorView(context);
        // parseColor throws IllegalArgumentException on text it doesn't recognise. The colours are
        // set before the indicator is bound to the pager.
        pageIndicatorView.selectedColor = Color.parseColor(selectedColor);
        pageIndicatorView.unselectedColor = Color.parseColor(unselectedColor);
        pageIndicatorView.setViewPager(viewPager);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        addView(pageIndicatorView, params);
    }
}

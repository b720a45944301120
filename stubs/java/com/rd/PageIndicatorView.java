// Stand-in for the PageIndicatorView library (com.romandanylyk:pageindicatorview, which no
// registry serves): a row of dots, one a page, the current one filled; it follows a ViewPager
// given with setViewPager or named by the layout attribute app:piv_viewPager.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * Dots for the pages of a pager; the selected dot is drawn in the selected colour.
 */
public class PageIndicatorView extends View {

    public static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int count;
    public int selection;
    public int radius;
    public int padding;
    public int selectedColor = Color.parseColor("#33B5E5");
    public int unselectedColor = Color.parseColor("#CCCCCC");
    public int viewPagerId = View.NO_ID;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (4 * density);
        padding = (int) (6 * density);
        if (attrs != null) {
            viewPagerId = attrs.getAttributeResourceValue(APP_NAMESPACE, "piv_viewPager", View.NO_ID);
            // Of the layout attributes only piv_viewPager and these two colours are read, and a
            // colour counts only as a literal starting with '#', so a colour resource reference
            // keeps the default; the PageIndicatorView library also resolves colour references and
            // reads attributes such as piv_count, piv_radius and piv_padding, while here radius
            // and padding stay fixed at 4 and 6 dp.
            String selected = attrs.getAttributeValue(APP_NAMESPACE, "piv_selectedColor");
            String unselected = attrs.getAttributeValue(APP_NAMESPACE, "piv_unselectedColor");
            if (selected != null && selected.startsWith("#")) selectedColor = Color.parseColor(selected);
            if (unselected != null && unselected.startsWith("#")) unselectedColor = Color.parseColor(unselected);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPagerId == View.NO_ID) return;
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            View pager = ((View) parent).findViewById(viewPagerId);
            if (pager instanceof ViewPager) {
                setViewPager((ViewPager) pager);
                return;
            }
        }
    }

    /** Follows the pager: its page count now and its selected page from now on. */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() != null) setCount(pager.getAdapter().getCount());
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pager.getAdapter() != null && pager.getAdapter().getCount() != count) {
                    setCount(pager.getAdapter().getCount());
                }
                setSelection(position);
            }
        });
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) selection = Math.max(0, this.count - 1);
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = Math.max(0, Math.min(selection, count - 1));
        invalidate();
    }

    public void setSelected(int selection) {
        setSelection(selection);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count * radius * 2 + Math.max(0, count - 1) * padding + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = count * radius * 2 + Math.max(0, count - 1) * padding;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + padding;
        }
    }
}

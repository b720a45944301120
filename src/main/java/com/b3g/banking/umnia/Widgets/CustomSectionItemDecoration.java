/*
 * Reserves a band of headerOffset pixels above each section's first row and paints a header into
 * it after the rows are drawn. getItemOffsets makes the room and onDrawOver fills it, and both ask
 * the SectionCallback about each adapter position. A single TextView, built on the first draw and
 * never attached to a window, is measured, laid out and drawn for every header.
 */
package com.b3g.banking.umnia.Widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.R;

/**
 * Draws a header above the first row of each section of a list (a day of a history, a letter of
 * a directory); with {@code sticky} the current section's header stays at the top while scrolling.
 */
public class CustomSectionItemDecoration extends RecyclerView.ItemDecoration {

    /** Tells where sections start and what their header says. */
    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }

    /**
     * Height of each header band in pixels; it also sets the header's side padding to half of it,
     * so 48 gives 24 on each side.
     */
    public final int headerOffset;
    public final boolean sticky;
    public final SectionCallback sectionCallback;
    /**
     * Created on the first draw from the list's context and reused for every header of every
     * frame.
     */
    public TextView headerView;

    public CustomSectionItemDecoration(int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this.headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    /** A list without section headers; the callers hand in an empty action. */
    public CustomSectionItemDecoration(int headerHeight, boolean sticky, @NonNull Runnable noSection) {
        this(headerHeight, sticky, new SectionCallback() {
            @Override
            public boolean isSection(int position) {
                return false;
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return "";
            }
        });
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Rows without an adapter position, such as rows being removed, get no extra room.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (headerView == null) {
            headerView = new TextView(parent.getContext());
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            headerView.setPadding(headerOffset / 2, 0, headerOffset / 2, 0);
            headerView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.app_text_color));
            headerView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerOffset));
        }
        // Text of the last header drawn in this pass, so rows under a header already drawn don't
        // draw it again.
        CharSequence previousHeader = null;
        // Children are visited in layout order, top first, so i == 0 is the topmost visible row.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            CharSequence title = sectionCallback.getSectionHeader(position);
            if (previousHeader != null && previousHeader.toString().equals(String.valueOf(title)) && !sectionCallback.isSection(position)) {
                continue;
            }
            // With sticky, the topmost row draws its section's header even when it doesn't start
            // the section, which keeps that header on screen.
            if (sectionCallback.isSection(position) || (sticky && i == 0)) {
                headerView.setText(title);
                // Measured and laid out by hand because the view has no parent: exactly the list's
                // width and exactly headerOffset high.
                headerView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY));
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
                canvas.save();
                // Puts the header in the band above the row. Example: a row at top 30 with a 48 px
                // band gives -18; sticky clamps this to 0, while without sticky the header is
                // drawn at -18, partly off screen.
                float top = sticky ? Math.max(0, child.getTop() - headerOffset) : child.getTop() - headerOffset;
                canvas.translate(0, top);
                headerView.draw(canvas);
                canvas.restore();
                previousHeader = title;
            }
        }
    }
}

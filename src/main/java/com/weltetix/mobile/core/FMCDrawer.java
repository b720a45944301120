/*
 * Builds a navigation drawer that fills its parent and shows a white toolbar above a view group
 * supplied by the caller. All assembly happens in the constructor. A vertical LinearLayout holds
 * the toolbar first and the given content second, and that layout becomes the drawer's main child.
 * No side panel is added here.
 */
package com.weltetix.mobile.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.weltetix.mobile.R;

public class FMCDrawer extends DrawerLayout {
    public FMCDrawer(@NonNull Context context, ViewGroup viewGroup) {
        super(context);
        LinearLayout.LayoutParams drawerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(drawerLayoutParams);
        setFitsSystemWindows(true);

        LinearLayout rootContainerLayout = new LinearLayout(context);
        rootContainerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootContainerLayout.setOrientation(LinearLayout.VERTICAL);

        // Resolve the theme's action bar height in pixels
        TypedValue actionBarSizeValue = new TypedValue();
        // If the theme defines no actionBarSize, the toolbar falls back to WRAP_CONTENT height
        // instead of a fixed pixel height.
        int toolbarHeight = context.getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarSizeValue, true)
                ? TypedValue.complexToDimensionPixelSize(actionBarSizeValue.data, getResources().getDisplayMetrics())
                : LinearLayout.LayoutParams.WRAP_CONTENT;

        Toolbar rootContainerToolbar = new Toolbar(context);
        rootContainerToolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , toolbarHeight));
        rootContainerToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        rootContainerToolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        // Zero elevation means no shadow is drawn under the toolbar.
        rootContainerToolbar.setElevation(0f);

        rootContainerLayout.addView(rootContainerToolbar);
        // The view group must not already have a parent, or addView throws IllegalStateException.
        rootContainerLayout.addView( viewGroup);


        addView( rootContainerLayout);
    }
}

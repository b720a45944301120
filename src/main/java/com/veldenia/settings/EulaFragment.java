/*
 * Shows the EULA in a scrolling view with an accept button that is enabled once the user scrolls
 * to the end. Accepting stores a flag in the default SharedPreferences, notifies the optional
 * listener and pops the back stack. hasAcceptedEula and setAcceptEula are static, so other code
 * can read or write the flag without this fragment.
 */
package com.veldenia.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.veldenia.vvutils.R;
import com.veldenia.widget.ScrollViewExt;

public class EulaFragment
    extends Fragment
{
    /**
     * Converted to a boolean by DEFAULT_VALUE != 0; with 0, a missing preference reads as not
     * accepted.
     */
    public static final int DEFAULT_VALUE = 0;
    public EulaListener listener;

    public interface EulaListener
    {
        void onEulaAccepted(boolean accepted);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.eula, container, false);

        // Together with onCreateOptionsMenu clearing the menu, this hides the host's menu items
        // while the EULA is shown.
        setHasOptionsMenu(true);

        final Button acceptButton = (Button)root.findViewById(R.id.accept_btn);

        acceptButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onAcceptEula(true);
            }
        });

        ScrollViewExt scrollView = (ScrollViewExt)root.findViewById(R.id.about_app_message_scr);

        scrollView.setScrollViewListener(new ScrollViewExt.ScrollViewListener()
        {
            @Override
            public void onScrollChanged(ScrollViewExt scrollViewExt, int x, int y, int oldx, int oldy)
            {
                // Checked only while the button is disabled, so once reaching the bottom enables
                // it, it stays enabled even if the user scrolls back up.
                if (!acceptButton.isEnabled())
                {
                    acceptButton.setEnabled(isScrolledToBottom(scrollViewExt));
                }
            }
        });

        return root;
    }

    private boolean isScrolledToBottom(ScrollViewExt scrollView)
    {
        if (null != scrollView)
        {
            int childCount = scrollView.getChildCount();

            int childBottom =
                scrollView.getChildAt(childCount - 1)
                .getBottom();

            int scrollViewBottom =
                scrollView
                .getHeight() + scrollView.getScrollY();

            // The last child's bottom is compared with the visible bottom, height plus scrollY.
            // For example, a child bottom of 2000 with a height of 800 and scrollY of 1200 gives a
            // delta of 0, which counts as the bottom; the values must match exactly.
            int scrollDelta = childBottom - scrollViewBottom;

            boolean scrolledToBottom = scrollDelta == 0;

            return scrolledToBottom;
        }

        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        menu.clear();
    }

    public static boolean hasAcceptedEula(Context c)
    {
        return PreferenceManager.getDefaultSharedPreferences(c)
            .getBoolean(
                c.getString(R.string.accepted_eula_key),
                DEFAULT_VALUE != 0);
    }

    public static void setAcceptEula(Context c, boolean accept)
    {
        PreferenceManager.getDefaultSharedPreferences(c).edit()
            .putBoolean(c.getString(R.string.accepted_eula_key), accept)
            .apply();
    }

    public void onAcceptEula(boolean b)
    {
        // Stores and reports true whatever b is.
        setAcceptEula(getActivity(), true);
        if (listener != null) listener.onEulaAccepted(true);

        //close the fragment
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void setEulaListener(EulaListener l)
    {
        listener = l;
    }
}

/*
 * Reports that a fragment has finished to a listener. When no listener was set before attach,
 * onAttach adopts the host activity, or else the parent fragment, if either implements
 * FragmentEventListener, and marks the listener as owned. onDetach then clears it, and finish()
 * calls the listener only when one is present.
 */
package com.veldenia.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import org.slf4j.LoggerFactory;

public class FinishableFragment extends androidx.fragment.app.Fragment
{
    public interface FragmentEventListener
    {
        void onFragmentFinished(FinishableFragment m);
    }
    public FragmentEventListener listener;
    /**
     * Set to true whenever listener was still null at attach time, even if no host matched. This
     * lets onDetach drop an adopted listener while keeping one given through
     * setFragmentEventListener before attach.
     */
    public boolean ownsListener = false;

    @Override
    public void onAttach(Activity a)
    {
        super.onAttach(a);

        if (listener == null)
        {
            ownsListener = true;

            if (a instanceof FragmentEventListener)
            {
                setFragmentEventListener((FragmentEventListener)a);
            }
            else
            {
                // Checked only when the activity is not a listener, so an activity that implements
                // the interface takes priority over the parent fragment.
                Fragment f = getParentFragment();

                if (f instanceof FragmentEventListener)
                {
                    setFragmentEventListener((FragmentEventListener)f);
                }
                else
                {
                    LoggerFactory.getLogger(getClass()).info("no FragmentEventListener set");
                }
            }
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        if (ownsListener) listener = null;
    }

    public void finish()
    {
        if (listener != null) listener.onFragmentFinished(this);
    }

    public void setFragmentEventListener(FragmentEventListener l)
    {
        listener = l;
    }
}

/*
 * Asks for runtime permissions through a fragment that has no view. requestPermissions builds one
 * with newInstance, which puts the permission array in the arguments and the callback in a field,
 * and adds it under the tag "perms". onAttach then makes the system request. When the result
 * arrives, it is passed to the callback and the fragment removes itself.
 */
package com.veldenia.perms;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionsFragment
    extends Fragment
{
    public static final String PERMISSIONS_NAME = "perms";

    /**
     * Kept in a field, not the arguments Bundle, so it does not survive recreation from saved
     * state; result handling copes with it being null.
     */
    public PermissionsCallback callback;

    public static PermissionsFragment newInstance(
        String[] permissions,
        PermissionsCallback callback)
    {
        PermissionsFragment f = new PermissionsFragment();
        f.callback = callback;

        Bundle bundle = new Bundle();
        bundle.putStringArray(PERMISSIONS_NAME, permissions);
        f.setArguments(bundle);

        return f;
    }

    public static void requestPermissions(FragmentActivity activity, String[] permissions, PermissionsCallback callback)
    {
        PermissionsFragment permissionsFragment = PermissionsFragment.newInstance(permissions, callback);

        activity.getSupportFragmentManager().beginTransaction()
            .add(permissionsFragment, PERMISSIONS_NAME)
            .commit();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The request code is always 0, so the callback always receives 0 as its first argument.
        requestPermissions(getPermissions(), 0);
    }

    public String[] getPermissions()
    {
        // Reads the array stored by newInstance; it needs arguments to be set, so the fragment
        // should be built through newInstance.
        return getArguments().getStringArray(PERMISSIONS_NAME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // The callback may have been lost on recreation; the fragment is removed either way.
        if (callback != null)
        {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (getFragmentManager() != null)
        {
            // commitAllowingStateLoss keeps the removal from throwing when the result arrives
            // after the host activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public interface PermissionsCallback
    {
        void onRequestPermissionsResult(int i, String[] ss, int[] is);
    }
}

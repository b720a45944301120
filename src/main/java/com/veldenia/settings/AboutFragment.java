/*
 * Shows the settings "about" screen as a list of five label/value rows: app version with device
 * id, SMMA version and expiry, loaded model types and versions, and two rows that open the legal
 * and EULA screens. makeItems builds the rows as maps, and a SimpleAdapter displays them. Each row
 * keeps its label's string resource id under "id", and the click handlers turn that id back into
 * text to decide what to do. A long press on the app row offers to copy the about text; on the
 * models row it offers a crash test.
 */
package com.veldenia.settings;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.util.DeviceIdHelper;
import com.veldenia.util.ResourceHelper;
import com.veldenia.vvutils.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AboutFragment extends ListFragment
    implements AdapterView.OnItemLongClickListener
{
    public List<Map<String, ?>> _items;
    public EnrollParams _params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        // _params must exist before setupGui, because makeItems reads SMMA and model data through
        // it.
        _params = new EnrollParams(getActivity());

        setupGui(v);

        return v;
    }

    public void setupGui(View v)
    {
        int keys[] = new int[]{
            android.R.id.text1,
            android.R.id.text2};
        // The two returned names serve as map keys; SimpleAdapter binds each key to the view id at
        // the same index, so headers[0] fills text1 and headers[1] fills text2.
        String[] headers = ResourceHelper.getResourceEntryName(this.getResources(), keys);

        _items = makeItems(getActivity(), headers);

        SimpleAdapter s = new SimpleAdapter(
            getActivity(),
            _items,
            R.layout.simple_list_item,
            headers,
            keys);
        setListAdapter(s);

        ListView l = v.findViewById(android.R.id.list);
        // Long presses need their own listener; plain taps reach onListItemClick through
        // ListFragment.
        l.setOnItemLongClickListener(this);
    }

    public List<Map<String, ?>> makeItems(Context c, String[] headers)
    {
        List<Map<String, ?>> items = new ArrayList<Map<String, ?>>();

        items.add(makeItem(headers, R.string.app_name, getAboutInfo(c)));
        items.add(makeItem(headers, R.string.pref_smma_title, getSmmaInfo()));
        items.add(makeItem(headers, R.string.pref_models_title, StringUtils.join(getModelNames(), "\n")));
        items.add(makeItem(headers, R.string.pref_legal_title, ""));
        items.add(makeItem(headers, R.string.eula_title, ""));

        return items;
    }

    public String[] getModelNames()
    {        
        MultiRecognizer r = _params.makeRecognizer();

        String[] types = r.getLoadedModelTypes();
        String[] versions = r.getLoadedModelVersions();
        // Pairs types and versions by index: types {"a","b"} with versions {"1","2"} give {"a:
        // 1","b: 2"}, joined with newlines in the models row.
        String[] result = new String[types.length];

        for (int j = 0; j < types.length; j++)
        {
            result[j] = types[j] + ": " + versions[j];
        }

        return result;
    }

    public Map makeItem(String[] headers, int id, String value)
    {
        HashMap m = new HashMap();
        // The label's resource id, which getLabel later reads back to identify the row.
        m.put("id", id);
        m.put(headers[0], getString(id));
        m.put(headers[1], value);

        return m;
    }

    public SimpleDateFormat _formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss z");

    public String getSmmaInfo()
    {
        // An expiration of 0 shows the "never" text; any other value is formatted by _formatter as
        // epoch milliseconds.
        long expiration = _params.getSmmaExpiration();

        return String.format(
            getString(R.string.smma_version_info),
            _params.getSmmaVersion(),
            (expiration == 0) ? getString(R.string.smma_expiration_never) : _formatter.format(expiration));
    }

    public String getAboutInfo(Context c)
    {
        try
        {
            //version
            PackageInfo packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            String version = packageInfo.versionName;
            int buildNumber = packageInfo.versionCode;
            String deviceId = DeviceIdHelper.getDeviceId(getActivity());

            return String.format(getString(R.string.app_version_info), version, buildNumber, deviceId);
        }
        catch(PackageManager.NameNotFoundException exception)
        {
            // Failure to find the package is rethrown unchecked, so it crashes screen creation
            // instead of showing a row.
            throw new RuntimeException(exception);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Rows are matched by comparing resolved label text, not ids, so the checks depend on
        // these strings being distinct.
        if (getLabel(i).equals(getString(R.string.app_name)))
        {
            promptToCopyAboutInfo();
        }
        else if (getLabel(i).equals(getString(R.string.pref_models_title)))
        {
            promptToCrashTest();
        }

        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        if (getLabel(position).equals(getString(R.string.pref_legal_title)))
        {
            addToBackStack(getActivity(), new LegalFragment());
        }
        else if (getLabel(position).equals(getString(R.string.eula_title)))
        {
            addToBackStack(getActivity(), new EulaFragment());
        }
    }

    public String getLabel(int index)
    {
        // Unboxes the Integer that makeItem stored under "id".
        return getString((Integer) _items.get(index).get("id"));
    }

    public static void addToBackStack(FragmentActivity a, Fragment f)
    {
        a.getSupportFragmentManager()
            .beginTransaction()
            .replace(android.R.id.content, f, f.getClass().getSimpleName())
            .addToBackStack(null)
            .commit();
    }

    public void promptToCopyAboutInfo()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        alertDialog.setMessage(R.string.pref_about_copy_prompt)
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    copyAboutInfo();
                }
            })
            .setNegativeButton(android.R.string.no, null);

        alertDialog.create().show();
    }

    public void promptToCrashTest()
    {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.crash_test_title)
                .setMessage(R.string.crash_test_msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new CrashTestListener())
                .show();
    }

    public void copyAboutInfo()
    {
        ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The about text is computed again here, with the same content as the first row.
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), getAboutInfo(getActivity()));
        clipboard.setPrimaryClip(clip);
    }
}

/*
 * Backs a spinner with a list of plain strings or KeyValueModel entries, using the same
 * item_spinner row for the closed view and the dropdown. getView and getDropDownView both go
 * through bindItemView. That method reuses recycled rows through a tagged holder, sets the text
 * direction from the session language, and can show the first entry as a grey hint. The
 * constructor flags decide whether the hint is shown and whether the Arabic typeface is forced.
 */
package com.b3g.banking.umnia.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.b3g.banking.umnia.Entities.KeyValueModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.util.List;

public class MySpinnerAdapter extends ArrayAdapter<Object> {

    public List<Object> items;
    /**
     * When a constructor does not pass these flags, showHint defaults to true and useTypeface to
     * false.
     */
    public boolean showHint = true, useTypeface = false;

    public MySpinnerAdapter(Activity context, int textViewResourceId,
                            List items) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.showHint = true;
    }

    public MySpinnerAdapter(Activity context, int textViewResourceId,
                            List items, boolean showHint) {
        super(context, textViewResourceId, items);
        this.showHint = showHint;
        this.items = items;
    }

    public MySpinnerAdapter(Activity context, int textViewResourceId,
                            List items, boolean showHint, boolean useTypetface) {
        super(context, textViewResourceId, items);
        this.useTypeface = useTypetface;
        this.showHint = showHint;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindItemView(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItemView(convertView, position);
    }

    public final View bindItemView(View convertView, int position) {
        String title = "";
        Object item = this.items.get(position);

        // Strings are shown as they are and KeyValueModel entries by their value. Any other item
        // type leaves the title empty.
        if (item instanceof String) {
            title = (String) item;
        } else if (item instanceof KeyValueModel) {
            KeyValueModel model = (KeyValueModel) item;
            title = model.getValue();
        }


        SpinnerViewHolder holder;
        // A new row is inflated only when there is no recycled view. Its holder is stored as the
        // view's tag so later calls skip findViewById.
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_spinner, null, false);

            holder.titleText = convertView.findViewById(R.id.txt_title);

            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        // The direction is set on every bind because a recycled row may carry the other direction.
        // An Arabic session language gives right-to-left, and anything else gives left-to-right.
        if (new Session(getContext()).getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
            ViewCompat.setLayoutDirection(convertView, ViewCompat.LAYOUT_DIRECTION_RTL);
        } else {
            ViewCompat.setLayoutDirection(convertView, ViewCompat.LAYOUT_DIRECTION_LTR);
        }
        // TextView only scrolls a marquee ellipsis while it is selected, so the title is marked
        // selected.
        holder.titleText.setSelected(true);
        // With the hint on, position 0 is shown in grey, and a blank or null title becomes the
        // localized select prompt. Every other row is black with its own title.
        if (this.showHint && position == 0) {
            if (title == null || title.trim().isEmpty())
                title = getContext().getString(R.string.selectionner);
            holder.titleText.setText(title);
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.grey));
        } else {
            holder.titleText.setText(title);
            holder.titleText.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        if (this.useTypeface)
            holder.titleText.setTypeface(AppTools.appTextTypeFace(getContext(), Enums.LANGUAGE.ARABIC));
        return convertView;
    }

    public final class SpinnerViewHolder {

        public TextView titleText;
    }
}

/*
 * Binds spinner rows for several item types through one adapter: although typed for Language, it
 * accepts a raw list and picks the row content from each item's runtime class. Accounts show
 * number and coloured balance, beneficiaries show name or alias with their RIB or a placeholder
 * prompt, questions show their value, and anything else shows its string form. The closed spinner
 * and its dropdown both go through bindItemView, and each bind reads the session language to set
 * the row's layout direction.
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

import com.b3g.banking.umnia.Entities.Language;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Models.QuestionViewModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.util.List;

public class SpinnerAppAdapter extends ArrayAdapter<Language> {
    /**
     * The raw List lets any element type in; bindItemView handles each by instanceof rather than
     * as Language.
     */
    public SpinnerAppAdapter(Activity context, int resource, List languages) {
        super(context, resource, languages);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindItemView(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItemView(convertView, position);
    }

    /**
     * A null view means a new row: it is inflated and its holder stored in the view's tag;
     * otherwise the holder is read back from the tag, so every view passed in must have come from
     * this method.
     */
    public final View bindItemView(View view, int position) {
        Object _object = getItem(position);

        SpinnerAppViewHolder holder;

        if (view == null) {
            holder = new SpinnerAppViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_spinner_app, null, false);

            holder.titleView = view.findViewById(R.id.txt_1);
            holder.subtitleView = view.findViewById(R.id.txt_2);
            holder.spaceView = view.findViewById(R.id.txt_space);
            ViewGroup layout = view.findViewById(R.id.lay_spinner);

            view.setTag(holder);
        } else {
            holder = (SpinnerAppViewHolder) view.getTag();
        }

        // A new Session is built on each bind to read the language; Arabic gives right-to-left,
        // every other value left-to-right.
        if (new Session(getContext()).getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
            ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_RTL);
        } else {
            ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR);
        }

        holder.titleView.setSelected(true);
        holder.subtitleView.setSelected(true);
        // The space view is made visible again on every bind because the placeholder, question and
        // fallback branches hide it on a row that may be reused.
        holder.spaceView.setVisibility(View.VISIBLE);

        if (_object instanceof AccountVm) {
            AccountVm _item = (AccountVm) _object;
            holder.titleView.setText(_item.getAccountNumber());

            // Example: a balance of 1500 with currency "MAD" in any letter case gives the solde
            // label, " : ", the formatted 1500, a space and the localized mad string; any other
            // currency code is appended as is.
            String solde = getContext().getString(R.string.solde) + " : ";
            String mad = getContext().getResources().getString(R.string.mad);
            String currencyTxt;
            // The subtitle ends with currencyTxt; a null currency throws here.
            if (_item.getCurrency().toLowerCase().equals("mad")) {
                currencyTxt = mad;
            } else {
                currencyTxt = _item.getCurrency();
            }
            holder.subtitleView.setText(new StringBuilder(solde).append(AppTools.writeFormatNumber(getContext(), _item.getBalance())).append(" ").append(currencyTxt).toString());

            // A zero balance counts as non-negative and is shown green.
            if (_item.getBalance() >= 0) {
                holder.subtitleView.setTextColor(getContext().getResources().getColor(R.color.green));
            } else {
                holder.subtitleView.setTextColor(getContext().getResources().getColor(R.color.red));
            }
        } else if (_object instanceof BeneficiaryDto) {
            BeneficiaryDto _item = (BeneficiaryDto) _object;
            // A beneficiary with no RIB is treated as the placeholder entry, shown as a grey
            // prompt without subtitle or space; the else branch restores black text and subtitle
            // visibility for reused rows.
            if (_item.getRib() == null) {
                holder.titleView.setText(getContext().getString(R.string.choisissez_beneficiaire));
                holder.titleView.setTextColor(getContext().getResources().getColor(R.color.grey));
                holder.subtitleView.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.GONE);
            } else {
                holder.titleView.setTextColor(getContext().getResources().getColor(R.color.black));
                // getIsSystem of 0 builds "first last (bank)"; any other value shows the alias.
                if (_item.getIsSystem() == 0) {
                    holder.titleView.setText(new StringBuilder(_item.getFirstName()).append(" ").append(_item.getLastName()).append(" (").append(_item.getBankName()).append(")").toString());
                } else {
                    holder.titleView.setText(_item.getAlias());
                }
                holder.subtitleView.setText(_item.getRib());
                holder.subtitleView.setVisibility(View.VISIBLE);
            }
        } else if (_object instanceof QuestionViewModel) {
            QuestionViewModel _item = (QuestionViewModel) _object;
            holder.titleView.setText(_item.getValue());
            holder.spaceView.setVisibility(View.GONE);
        } else if (_object instanceof Object) {
            String object = String.valueOf(_object);
            holder.titleView.setText(object);
            holder.spaceView.setVisibility(View.GONE);
        }
        return view;
    }

    public final class SpinnerAppViewHolder {
        public TextView titleView, subtitleView, spaceView;
    }
}

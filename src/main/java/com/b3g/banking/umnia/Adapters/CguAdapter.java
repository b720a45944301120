/*
 * Lists terms sections as expandable rows, where each row has a title, a justified description and
 * an arrow. At most one row is expanded, tracked by the static SELECTED_ITEM. Each constructor
 * resets that index, so it is shared by all instances. A tap updates the index, asks the listener
 * to scroll to the row, then rebinds every row so the old row collapses and the new one expands.
 * Mode 1 lets a second tap on the open row collapse it. Other modes only switch the open row.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.CGU;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class CguAdapter extends RecyclerView.Adapter<CguAdapter.CguViewHolder> {

    public Context context;
    public ArrayList<CGU> cgus;
    /**
     * The index is static, so creating a new adapter resets it for every existing instance. A
     * value of -1 means no row is open.
     */
    public static int SELECTED_ITEM = -1;
    public OnDataChangeListener listener;
    public int mode;


    /**
     * Mode 1 starts with every row collapsed.
     */
    public CguAdapter(Context context, ArrayList cgus) {
        this.context = context;
        this.cgus = cgus;
        this.mode = 1;
        CguAdapter.SELECTED_ITEM = -1;
    }

    /**
     * Other modes start with the first row expanded.
     */
    public CguAdapter(Context context, ArrayList<CGU> cgus, int mode) {
        this.context = context;
        this.cgus = cgus;
        this.mode = mode;
        CguAdapter.SELECTED_ITEM = 0;
    }

    @NonNull
    @Override
    public CguAdapter.CguViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cguView = LayoutInflater.from(context).inflate(R.layout.item_cgu, parent, false);
        return new CguViewHolder(cguView);
    }

    @Override
    public int getItemCount() {
        return cgus.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CguAdapter.CguViewHolder holder, final int position) {
        CGU cgu = cgus.get(position);

        // The handler uses the position captured at bind time. For example, in mode 1, tapping row
        // 2 sets SELECTED_ITEM to 2 and scrolls to it, and tapping row 2 again sets it to -1
        // without scrolling. In other modes, tapping the open row does nothing but rebind. A
        // listener must be set before a tap that changes the selection.
        holder.root.setOnClickListener(view -> {
            if (mode == 1) {
                if (position != SELECTED_ITEM) {
                    SELECTED_ITEM = position;
                    listener.scrollTo(position);
                } else {
                    SELECTED_ITEM = -1;
                }
            } else {
                if (position != SELECTED_ITEM) {
                    SELECTED_ITEM = position;
                    listener.scrollTo(position);
                }
            }
            // A full rebind is needed because both the old and new rows change state, and only the
            // clicked position is known here.
            notifyDataSetChanged();
        });

        holder.titleView.setText(cgu.getTitle());
        holder.descriptionView.setText(cgu.getDescription());
        // Inter-word justification exists only on API 26 and above. On older versions the text
        // keeps the layout's own alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.descriptionView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        if (position == SELECTED_ITEM) {
            holder.descriptionLayout.setVisibility(View.VISIBLE);
            // Each bind sets both the arrow and the visibility, so a recycled holder never keeps
            // another row's state.
            holder.arrowIcon.setImageResource(R.drawable.mini_back);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.down);
            holder.descriptionLayout.setVisibility(View.GONE);
        }
    }


    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }


    public final class CguViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public TextView titleView, descriptionView;
        public ViewGroup descriptionLayout;
        public ImageView arrowIcon;

        public CguViewHolder(View view) {
            super(view);
            this.root = view;
            this.titleView = view.findViewById(R.id.txt_title);
            this.descriptionView = view.findViewById(R.id.txt_description);
            this.descriptionLayout = view.findViewById(R.id.lay_description);
            this.arrowIcon = view.findViewById(R.id.img_direction);
        }

    }


    /**
     * This adapter calls only scrollTo on the listener.
     */
    public interface OnDataChangeListener {
        void onDataChanged();

        void scrollTo(int position);

        void showDetail(Object object);
    }


}

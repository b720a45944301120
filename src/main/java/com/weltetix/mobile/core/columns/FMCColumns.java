/*
 * Lays out a horizontal row of columns, each a vertical LinearLayout filled with that column's
 * components and weighted by its ColumnsComponents divisor, with a spacer between neighbours. All
 * views are built once in the constructor, so setColumns or later changes to the lists do not
 * alter what is shown. The row reports no value, Validate returns true, and setFlowComponent
 * registers it with ProcessRenderer.
 */
package com.weltetix.mobile.core.columns;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.ArrayList;

public class FMCColumns extends FMCComponent {
    public Context mContext;
    public ArrayList<ColumnsComponents> columns;
    public FMCColumns(Context context,ArrayList<ColumnsComponents> columns) {
        super(context);
        mContext=context;
        this.columns=columns;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Each column's components go into a fresh vertical layout; a component that already has a
        // parent view makes addView throw.
        for (int i=0;i<columns.size();i++){
            LinearLayout linearLayout=new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            for (FMCComponent fmcComponent:columns.get(i).getComponents()){
                linearLayout.addView(fmcComponent);
            }
            // This is integer division: a divisor of 4 gives weight 3, 5 gives 2, anything above
            // 12 gives 0, and 0 throws ArithmeticException.
            int percent=12/columns.get(i).getColumnPercente();
            addView(linearLayout,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,percent));
            // Spacers go only between columns, so three columns get two spacers.
            if(i!=(columns.size()-1)) {
                addView(new FMCSpacer(mContext, 10, FMCSpacer.Orientation.HORIZONTAL));
            }
        }

    }
    @Override
    public void SetValue(String value) {

    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public String GetSelectedText() {
        return "";
    }

    @Override
    public String GetSelectedValue() {
        return "";
    }

    @Override
    public void setDisabled() {

    }

    @Override
    public void setFlowComponent(FlowComponent component) {
        this.flowComponent = component;
        ProcessRenderer.views.put(key,new ViewData(component, this, key));
    }
    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public ArrayList<ColumnsComponents> getColumns() {
        return columns;
    }

    public void setColumns(ArrayList<ColumnsComponents> columns) {
        this.columns = columns;
    }

    @Override
    public Boolean Validate() {
        return true;
    }
}

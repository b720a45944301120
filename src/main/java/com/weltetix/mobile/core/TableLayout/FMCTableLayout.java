/*
 * Builds a table-like container view for a flow screen in one of three structures, then styles it
 * from a bundled JSON resource. The (rows, columns) constructor wraps a GridLayout. The
 * BORDER_LAYOUT constructor stacks a header, a scrolling body and a footer inside one vertical
 * LinearLayout, and the TABLE_UNIDIMEN constructor puts a single vertical LinearLayout inside a
 * NestedScrollView. applyConfigtoTableContainer runs after construction and styles whichever
 * containers the rows and columns fields select. setFlowComponent registers the view in
 * ProcessRenderer.views under its key.
 */
package com.weltetix.mobile.core.TableLayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.linearLayout.FMCVerticalLayout;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class FMCTableLayout extends FMCComponent {

    public Context mContext;
    public GridLayout tableLayoutContainer;

    /**
     * Created only by the BORDER_LAYOUT constructor. The body sits inside a NestedScrollView,
     * while the header and footer stay outside it.
     */
    public LinearLayout headerContainer;
    public LinearLayout bodyContainer;
    public LinearLayout footerContainer;

    /**
     * Outer vertical stack in both enum-based variants. It holds the header, scroll view and
     * footer for BORDER_LAYOUT, or the scrolled content for TABLE_UNIDIMEN.
     */
    public LinearLayout tableLayoutContainerUnid;

    /**
     * Read only by applyConfigtoTableContainer. A 1x1 size targets tableLayoutContainerUnid, 3x1
     * targets the three section containers, and any other size targets the grid.
     */
    public int rows;
    public int columns;

    public ArrayList<FMCVerticalLayout> fmcVerticalLayouts = new ArrayList<>();

    public  ArrayList<FMCComponent> headerComponents = new ArrayList<>();
    public  ArrayList<FMCComponent> bodyComponents = new ArrayList<>();
    public  ArrayList<FMCComponent> footerComponents = new ArrayList<>();

    @Override
    public String GetSelectedValue() {
        return "";
    }

    @Override
    public String GetSelectedText() {
        return "";
    }

    @Override
    public void SetValue(String item)
    {

    }

    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        // Registering under the inherited key lets ProcessRenderer look up both the model and this
        // view by that key.
        ProcessRenderer.views.put(key, new ViewData(flowComponent, this, key));
    }

    @Override
    public Boolean Validate() {
        return true;
    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    public enum TableLayoutType {
        BORDER_LAYOUT,
        TABLE_UNIDIMEN
    }

    @Override
    public void setDisabled() {

    }



    /**
     * Grid variant: the GridLayout is sized from the arguments and fills this view.
     */
    public FMCTableLayout(Context context, int rows, int columns) {
        super(context);
        mContext = context;
        tableLayoutContainer = new GridLayout(context);

        tableLayoutContainer.setColumnCount(columns);
        tableLayoutContainer.setRowCount(rows);

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(tableLayoutContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * Método para obtener la configuraciòn de estilos desde el json y aplicarla al componente
     * @param configName nombre de la configuración dentro de "tableLayout" en styling
     */
    public void applyConfigtoTableContainer(String configName){

        // try-with-resources closes the reader even when reading or parsing throws.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getResources().openRawResource(R.raw.styling)))){

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is trimmed before joining, so indentation and line breaks are dropped.
                // The JSON stays valid as long as no string value is split across lines.
                builder.append(line.trim());
            }
            Gson gson = new Gson();
            // Expected shape is section name, then config name, then FMCTableLayoutConfig, e.g.
            // {"tableLayout": {"someName": {...}}}.
            HashMap<String, HashMap<String, FMCTableLayoutConfig>> config =  gson.fromJson(builder.toString(), new TypeToken<HashMap<String, HashMap<String, FMCTableLayoutConfig>>>() {}.getType());
            FMCTableLayoutConfig configBuilder = config.get("tableLayout").get(configName);

            // An unknown configName leaves the component unchanged.
            if(configBuilder == null) return;

            // Defaults for any property the config leaves out: no corner radii, white border and
            // background, and zero border width.
            ArrayList<Integer> cornerRadius = new ArrayList<>();
            String colorBorder = "#FFFFFF";
            String bgColor = "#FFFFFF";
            int borderWidth = 0;

            if(configBuilder.getRadiusLayout()!=null)
                cornerRadius = configBuilder.getRadiusLayout();

            if(configBuilder.getBorderColor()!=null)
               colorBorder = configBuilder.getBorderColor();

            if(configBuilder.getBackgroundColor()!=null)
                bgColor = configBuilder.getBackgroundColor();

            // A zero or negative width keeps the default of 0.
            if( configBuilder.getBorderWidth() > 0 )
                borderWidth = configBuilder.getBorderWidth();

            // The target depends on the rows and columns fields. 1x1 styles the single container
            // of the enum variants. 3x1 gives header, body and footer the same border and radius
            // separately. Any other size styles the grid.
            if(rows == 1 && columns == 1){

                Utils.setBorderToLayout3(tableLayoutContainerUnid, cornerRadius, colorBorder, borderWidth, bgColor);

            } else if (rows == 3 && columns == 1){

                Utils.setBorderToLayout3(headerContainer, cornerRadius , colorBorder, borderWidth, bgColor);
                Utils.setBorderToLayout3(bodyContainer, cornerRadius , colorBorder, borderWidth, bgColor);
                Utils.setBorderToLayout3(footerContainer, cornerRadius , colorBorder, borderWidth, bgColor);
            } else{
                Utils.setBorderToLayout3(tableLayoutContainer, cornerRadius , colorBorder, borderWidth, bgColor);
            }


            if(configBuilder.getPadding()!=null) {

                float scale = getContext().getResources().getDisplayMetrics().density;

                // Converts dp to px with rounding: 5 dp at density 1.5 gives 5*1.5+0.5 = 8.0, so 8
                // px. The list is read as left, top, right, bottom and must hold at least four
                // entries.
                int left = (int) (configBuilder.getPadding().get(0) * scale + 0.5f);
                int top = (int) (configBuilder.getPadding().get(1) * scale + 0.5f);
                int right = (int) (configBuilder.getPadding().get(2) * scale + 0.5f);
                int bottom = (int) (configBuilder.getPadding().get(3) * scale + 0.5f);

                // For 1x1 the padding goes inside the inner container, so its background covers
                // the padded area. Otherwise it pads this view around the grid or sections.
                if(rows == 1 && columns == 1){
                    tableLayoutContainerUnid.setPadding(left,top,right,bottom);
                } else
                    setPadding(left, top, right, bottom);
            }

        }catch (IOException exception){

        }

    }


    /**
     * Constructor para construir el layout según el tipo indicado
     */
    public FMCTableLayout(Context mContext, TableLayoutType tableLayoutType) {
        super(mContext);

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        switch (tableLayoutType){

            case BORDER_LAYOUT:

                headerContainer = new LinearLayout(mContext);
                headerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                headerContainer.setOrientation(LinearLayout.VERTICAL);

                // Weight 1 gives the scroll view all the height left after the header and footer
                // wrap their content, so only the body scrolls. fillViewport stretches a short
                // body to fill that space.
                NestedScrollView scrollView = new NestedScrollView(mContext);
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                scrollView.setFillViewport(true);

                bodyContainer = new LinearLayout(mContext);
                bodyContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                bodyContainer.setOrientation(LinearLayout.VERTICAL);

                scrollView.addView(bodyContainer);

                footerContainer = new LinearLayout(mContext);
                footerContainer.setOrientation(LinearLayout.VERTICAL);
                footerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                tableLayoutContainerUnid = new LinearLayout(mContext);
                tableLayoutContainerUnid.setOrientation(LinearLayout.VERTICAL);
                tableLayoutContainerUnid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The addView order sets the vertical order: header, scrolling body, footer.
                tableLayoutContainerUnid.addView(headerContainer);
                tableLayoutContainerUnid.addView(scrollView);
                tableLayoutContainerUnid.addView(footerContainer);

                this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.addView(tableLayoutContainerUnid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // The tag distinguishes this variant from TABLE_UNIDIMEN, which sets a different
                // tag.
                this.setTag("frameLayout");
                break;

            // Unlike BORDER_LAYOUT, the whole content column scrolls as one, with no fixed header
            // or footer.
            case TABLE_UNIDIMEN:
                // mContext is assigned only in this branch and in the grid constructor.
                this.mContext = mContext;

                tableLayoutContainerUnid = new LinearLayout(mContext);
                tableLayoutContainerUnid.setOrientation(LinearLayout.VERTICAL);

                NestedScrollView nestedScrollViewBase = new NestedScrollView(mContext);
                nestedScrollViewBase.setFillViewport(true);
                nestedScrollViewBase.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                tableLayoutContainerUnid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                nestedScrollViewBase.addView(tableLayoutContainerUnid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                this.setTag("unidDimenLayout");
                // The scroll view is the only direct child added here, so all content goes into
                // tableLayoutContainerUnid.
                this.addView(nestedScrollViewBase);

                break;
        }
    }


}

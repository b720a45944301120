/*
 * Shows a card with a progress list of steps. The constructor shows a centred ProgressBar inside a
 * RelativeLayout as a loading placeholder. setFMCFollowUpValues then hides the placeholder and
 * lays out, in one horizontal row, an FMCSteps indicator, a spacer and a column with a title and
 * description label for each FollowUpModel. Title colours follow the same done, current and
 * pending split as the step indicator, using a 1-based current step index. setFlowComponent
 * registers the view with ProcessRenderer under key.
 */
package com.weltetix.mobile.core.followUp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.core.Steps.FMCSteps;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.ArrayList;

public class FMCFollowUp extends FMCComponent {
    public Context mContext;
    public RelativeLayout relativeLayout;
    public ProgressBar progressBar;
    public LinearLayout verticalLayout;
    public FMCSteps fmcSteps;
    public ArrayList<FollowUpModel> followUpInput;
    
    public FMCFollowUp(@NonNull Context context) {
        super(context);
        relativeLayout=new RelativeLayout(context);
        // The wrapper fills the width, so CENTER_IN_PARENT puts the spinner in the horizontal
        // middle of the card.
        relativeLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        progressBar=new ProgressBar(context);
        // The spinner is a fixed square, _20sdp on each side.
        RelativeLayout.LayoutParams lpprogress=new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen._20sdp), getResources().getDimensionPixelOffset(R.dimen._20sdp));
        lpprogress.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        progressBar.setLayoutParams(lpprogress);
        relativeLayout.addView(progressBar);
        addView(relativeLayout);
    }
    /**
     * total_step_count and current_step_index go only to FMCSteps. The size of the followUpModel
     * list alone decides how many title and description rows are built.
     */
    public void setFMCFollowUpValues(Context context,int total_step_count,int current_step_index,ArrayList<FollowUpModel> followUpModel){
        mContext=context;
        followUpInput=followUpModel;
        this.setOrientation(LinearLayout.HORIZONTAL);
        // GONE rather than INVISIBLE, so the placeholder takes no space in the horizontal row that
        // replaces it.
        relativeLayout.setVisibility(GONE);
        verticalLayout=new LinearLayout(mContext);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);

        // The done and pending colours passed here are the same ones used below for titles, so
        // text and indicator match.
        fmcSteps=new FMCSteps(mContext,total_step_count,current_step_index, R.drawable.donestep, R.drawable.currentstep,R.drawable.nextstep,"#40C95B","#C3C3C3",R.dimen._4sdp);
        for (int i=0;i<followUpModel.size();i++){
            FMCLabel title=new FMCLabel(mContext,followUpModel.get(i).getTitle(),"primary");
            title.setTextSize(13);

            FMCLabel desc=new FMCLabel(mContext,followUpModel.get(i).getBody(),"primary");
            desc.setTextSize(10);
            desc.setTextColor(Color.parseColor("#93A8B3"));
            // current_step_index is 1-based. With index 3, rows 0 and 1 get the done green, row 2
            // the current colour, and rows 3 onward the pending grey.
            if (i<current_step_index-1){
                title.setTextColor(Color.parseColor("#40C95B"));
            }else if (i==current_step_index-1){
                title.setTextColor(Color.parseColor("#721336"));
            }else {
                title.setTextColor(Color.parseColor("#C3C3C3"));
            }
            verticalLayout.addView(title);
            verticalLayout.addView(desc);
            // A vertical spacer follows every row, including the last one.
            verticalLayout.addView(new FMCSpacer(mContext,45, FMCSpacer.Orientation.VERTICAL));
        }
        addView(fmcSteps);
        addView(new FMCSpacer(mContext,20, FMCSpacer.Orientation.HORIZONTAL));
        addView(verticalLayout);
        // The border, elevation, padding and margins style the whole card, not the individual
        // rows.
        Utils.setBorderToLayout(this,15,"#F1F1F1",4,"#FFFFFF");
        this.setElevation(getResources().getDimensionPixelSize(R.dimen._5sdp));
        this.setPadding(getResources().getDimensionPixelSize(R.dimen._10sdp),getResources().getDimensionPixelSize(R.dimen._10sdp),getResources().getDimensionPixelSize(R.dimen._10sdp),getResources().getDimensionPixelSize(R.dimen._10sdp));
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getResources().getDimensionPixelSize(R.dimen._5sdp),getResources().getDimensionPixelSize(R.dimen._5sdp),getResources().getDimensionPixelSize(R.dimen._5sdp),getResources().getDimensionPixelSize(R.dimen._5sdp));
        this.setLayoutParams(lp);
    }
    @Override
    public void setFlowComponent(FlowComponent flowComponent) {

        this.flowComponent = flowComponent;

        // Storing a ViewData under key lets ProcessRenderer find this view from its flow
        // component.
        ProcessRenderer.views.put(key, new ViewData(flowComponent, this, key));

    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public Boolean Validate() {
        return null;
    }

    @Override
    public void SetValue(String value) {

    }

    @Override
    public String GetSelectedValue() {
        return null;
    }

    @Override
    public String GetSelectedText() {
        return null;
    }

    @Override
    public void setDisabled() {

    }
}

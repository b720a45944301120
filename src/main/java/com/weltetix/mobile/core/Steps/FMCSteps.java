/*
 * Builds a vertical or horizontal step-progress indicator as a FMCComponent container, creating
 * every child view inside the constructors and adding it to this layout in order, so the add order
 * is the visual order. The first constructor draws a fixed column of icons and connectors. The
 * second lays out a column from caller-supplied drawables, connector colours and connector height.
 * The third picks one of six styles from its Orientation string: icon chains, a single progress
 * bar, a row of segment bars, or circles drawn as TextView backgrounds. After construction the
 * component holds no value, and setFlowComponent registers it in ProcessRenderer.views.
 */
package com.weltetix.mobile.core.Steps;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Image.FMCImage;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.divider.FMCDivider;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Step indicator whose whole appearance is decided when it is constructed; nothing rebuilds the
 * children later, so a changed step count needs a new instance.
 */
public class FMCSteps extends FMCComponent {
    /**
     * Context passed to each constructor and reused when creating child views; it is set once and
     * never replaced.
     */
    private final Context mContext;

    /**
     * Draws a fixed column from the top: a checked icon, a blue connector, a start icon, a grey
     * connector, then three grey half-filled icons separated by grey connectors.
     */
    public FMCSteps(Context mContext, Integer totalSteps, Integer currStep) {
        super(mContext);
        this.mContext = mContext;
        this.setOrientation(LinearLayout.VERTICAL);
        FMCImage imageChecked = new FMCImage(mContext, R.drawable.checkedblue);
        // Icon rows put a 2sdp spacer before a 21sdp icon, while connector rows put an 11sdp
        // spacer before a 3sdp connector. Both centres then sit 12.5sdp from the row start (2 +
        // 10.5 and 11 + 1.5), so the line runs through the icons; keep these sizes in step when
        // changing either.
        imageChecked.setDimImage(R.dimen._21sdp,R.dimen._21sdp);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        FMCSpacer spacer = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
        linearLayout.addView(spacer);
        linearLayout.addView(imageChecked);
        this.addView(linearLayout);
        ViewGroup linearLayout1 = Utils.newLinearLayout(mContext, LinearLayout.HORIZONTAL);
        FMCDivider divider = new FMCDivider(mContext, R.dimen._3sdp,R.dimen._45sdp,"#00AFEF",null);
        FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._11sdp,"horizontal");
        linearLayout1.addView(spacer1);
        linearLayout1.addView(divider);
        this.addView(linearLayout1);
        FMCImage imageStart = new FMCImage(mContext, R.drawable.suivistart);
        imageStart.setDimImage(R.dimen._25sdp,R.dimen._25sdp);
        this.addView(imageStart);
        ViewGroup linearLayout2 = Utils.newLinearLayout(mContext, LinearLayout.HORIZONTAL);
        FMCDivider divider1 = new FMCDivider(mContext, R.dimen._3sdp,R.dimen._65sdp,"#C3C3C3",null);
        FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._11sdp,"horizontal");
        linearLayout2.addView(spacer2);
        linearLayout2.addView(divider1);
        this.addView(linearLayout2);
        FMCImage imageFil1 = new FMCImage(mContext, R.drawable.demifilledgris);
        imageFil1.setDimImage(R.dimen._21sdp,R.dimen._21sdp);
        LinearLayout linearLayout3 = new LinearLayout(mContext);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
        linearLayout3.addView(spacer3);
        linearLayout3.addView(imageFil1);
        this.addView(linearLayout3);
        // Runs twice, each pass adding a grey connector and then a grey icon, so the column ends
        // with three grey icons in all.
        for (int x=0; x < 2; x++){
            ViewGroup linearLayout4 = Utils.newLinearLayout(mContext, LinearLayout.HORIZONTAL);
            FMCDivider divider2 = new FMCDivider(mContext, R.dimen._3sdp,R.dimen._60sdp,"#C3C3C3",null);
            FMCSpacer spacer4 = new FMCSpacer(mContext, R.dimen._11sdp,"horizontal");
            linearLayout4.addView(spacer4);
            linearLayout4.addView(divider2);
            this.addView(linearLayout4);
            FMCImage imageFil = new FMCImage(mContext, R.drawable.demifilledgris);
            imageFil.setDimImage(R.dimen._21sdp,R.dimen._21sdp);
            LinearLayout linearLayout5 = new LinearLayout(mContext);
            linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
            FMCSpacer spacer5 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
            linearLayout5.addView(spacer5);
            linearLayout5.addView(imageFil);
            this.addView(linearLayout5);

        }

    }

    /**
     * Builds a column of checked icons, one current icon and pending icons, with connectors
     * between them. The drawable IDs, connector colours and connector height come from the caller.
     * For totalSteps=4 and currStep=2 it adds one checked icon and connector, the current icon,
     * then two connector-and-pending-icon pairs: four icons and three connectors.
     */
    public FMCSteps(Context mContext, Integer totalSteps, Integer currStep,
                    int checkedCDG, int currStepCDG, int pendingCDG,
                    String checkedColor, String pendingColor, int height) {

        super(mContext);
        this.mContext = mContext;
        this.setOrientation(LinearLayout.VERTICAL);


        // Adds currStep - 1 checked icons, each followed by a connector in checkedColor. With
        // currStep=1 this adds nothing and the column starts at the current icon.
        for (int x=0; x < currStep - 1; x++){
            FMCImage image = new FMCImage(mContext, checkedCDG);
            image.setDimImage(R.dimen._21sdp,R.dimen._21sdp);
            LinearLayout imgLinearLayout = new LinearLayout(mContext);
            imgLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            FMCSpacer spacer = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
            imgLinearLayout.addView(spacer);
            imgLinearLayout.addView(image);
            this.addView(imgLinearLayout);

            ViewGroup stepLinearLayout = Utils.newLinearLayout(mContext, LinearLayout.HORIZONTAL);
            // Uses the divider constructor that takes the caller's height and colour string,
            // unlike the fixed-size dividers used elsewhere in this class.
            FMCDivider divider = new FMCDivider(mContext, height, checkedColor);
            FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._11sdp,"horizontal");
            stepLinearLayout.addView(spacer1);
            stepLinearLayout.addView(divider);
            this.addView(stepLinearLayout);

        }

        // The current step always gets exactly one icon, whatever the counts.
        FMCImage image = new FMCImage(mContext, currStepCDG);
        image.setDimImage(R.dimen._21sdp,R.dimen._21sdp);
        LinearLayout imgLinearLayout = new LinearLayout(mContext);
        imgLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        FMCSpacer spacer = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
        imgLinearLayout.addView(spacer);
        imgLinearLayout.addView(image);
        this.addView(imgLinearLayout);

        // Adds totalSteps - currStep pending steps. If currStep is equal to or greater than
        // totalSteps, the count is zero or negative and the loop adds nothing.
        for (int x=0; x < totalSteps - currStep; x++){

            // Each pending connector comes before its icon, so the chain keeps the pattern icon,
            // connector, icon that the checked loop started.
            ViewGroup stepLinearLayout = Utils.newLinearLayout(mContext, LinearLayout.HORIZONTAL);
            FMCDivider divider = new FMCDivider(mContext, height, pendingColor);
            FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._11sdp,"horizontal");
            stepLinearLayout.addView(spacer1);
            stepLinearLayout.addView(divider);
            this.addView(stepLinearLayout);

            FMCImage imagePending = new FMCImage(mContext, pendingCDG);
            imagePending.setDimImage(R.dimen._21sdp,R.dimen._21sdp);
            LinearLayout imgPLinearLayout = new LinearLayout(mContext);
            imgPLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            FMCSpacer spacerP = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
            imgPLinearLayout.addView(spacerP);
            imgPLinearLayout.addView(imagePending);
            this.addView(imgPLinearLayout);

        }







    }

    /**
     * Chooses a style by exact, case-sensitive comparison of Orientation with six keys. A null
     * Orientation throws NullPointerException. Any other string leaves the layout with only the
     * full-width params and no children. Because totalSteps and currStep are Integer, a null count
     * throws when it is unboxed in a comparison or loop bound.
     */
    public FMCSteps(Context mContext, Integer totalSteps, Integer currStep, String Orientation) {
        super(mContext);
        this.mContext = mContext;

        // Fills the parent's width and wraps content height. The horizontal4 branch replaces these
        // params later.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        if (Orientation.equals("horizontal")){

            this.setOrientation(LinearLayout.HORIZONTAL);
            // Case where every step is finished: totalSteps checked icons with connectors only
            // between them. For totalSteps=3 this gives icon, connector, icon, connector, icon.
            if (currStep>totalSteps){
                for (int x=0; x<totalSteps;x++){
                    ViewGroup  linearLayout1 = Utils.newLinearLayout(this.mContext, LinearLayout.VERTICAL);
                    FMCDivider divider = new FMCDivider(mContext, R.dimen._20sdp,R.dimen._3sdp,"#628B18",null);
                    FMCImage imageStart = new FMCImage(mContext, R.drawable.checkedcdg);
                    // Icon size is derived from screen width, not from a dimension resource. On a
                    // 1080-pixel-wide screen the icon is 0.08 * 1080 = 86.4, truncated to 86
                    // pixels.
                    DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
                    int width = displaymetrics.widthPixels;
                    // The ratio is 32/32 = 1, so height equals width and the icon is square.
                    float aspectRatio = Float.parseFloat("32")/Float.parseFloat("32");
                    float Iwidth = Float.parseFloat("8")/100*width;
                    // Casting to LinearLayout.LayoutParams assumes FMCImage has already placed
                    // imageView in a LinearLayout with params set; the params are mutated and then
                    // reapplied.
                    LinearLayout.LayoutParams Lparams = (LinearLayout.LayoutParams) imageStart.imageView.getLayoutParams();
                    Lparams.width = Integer.valueOf((int) Iwidth);
                    Lparams.height = Integer.valueOf((int) (Iwidth/aspectRatio));
                    imageStart.imageView.setLayoutParams(Lparams);

                    FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._11sdp,"vertical");
                    linearLayout1.addView(spacer2);
                    linearLayout1.addView(divider);

                    FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
                    FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
                    this.addView(imageStart);
                    // Skips the trailing spacer, connector and spacer after the last icon so the
                    // row ends on an icon.
                    if (x!=totalSteps-1){
                        this.addView(spacer1);
                        this.addView(linearLayout1);
                        this.addView(spacer3);
                    }

                }

            }
            else {
                // This else runs only when currStep <= totalSteps.
                ViewGroup  linearLayout0 = Utils.newLinearLayout(this.mContext, LinearLayout.VERTICAL);
                FMCDivider divider0 = new FMCDivider(mContext, R.dimen._13sdp,R.dimen._3sdp,"#D3AA4C",null);
                FMCSpacer spacer0 = new FMCSpacer(mContext, R.dimen._11sdp,"vertical");
                linearLayout0.addView(spacer0);
                linearLayout0.addView(divider0);
                FMCSpacer spacer10 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");

                // Adds currStep - 1 checked icons, each followed by spacer, green connector and
                // spacer, so the current icon attaches directly after the last connector.
                for (int x=1; x<currStep;x++){
                    ViewGroup  linearLayout1 = Utils.newLinearLayout(this.mContext, LinearLayout.VERTICAL);
                    FMCDivider divider = new FMCDivider(mContext, R.dimen._20sdp,R.dimen._3sdp,"#628B18",null);
                    FMCImage imageStart = new FMCImage(mContext, R.drawable.checkedcdg);
                    DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
                    int width = displaymetrics.widthPixels;
                    float aspectRatio = Float.parseFloat("32")/Float.parseFloat("32");
                    float Iwidth = Float.parseFloat("8")/100*width;
                    LinearLayout.LayoutParams Lparams = (LinearLayout.LayoutParams) imageStart.imageView.getLayoutParams();
                    Lparams.width = Integer.valueOf((int) Iwidth);
                    Lparams.height = Integer.valueOf((int) (Iwidth/aspectRatio));
                    imageStart.imageView.setLayoutParams(Lparams);

                    FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
                    FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
                    FMCSpacer spacer4 = new FMCSpacer(mContext, R.dimen._11sdp,"vertical");
                    linearLayout1.addView(spacer4);
                    linearLayout1.addView(divider);
                    this.addView(imageStart);
                    this.addView(spacer1);
                    this.addView(linearLayout1);
                    this.addView(spacer3);
                }
                // Always true here, because this else is reached only when currStep > totalSteps
                // was false.
                if (currStep<=totalSteps) {
                    FMCImage imageStart = new FMCImage(mContext, R.drawable.currentstepcdg);
                    DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
                    int width = displaymetrics.widthPixels;
                    float aspectRatio = Float.parseFloat("32") / Float.parseFloat("32");
                    float Iwidth = Float.parseFloat("8") / 100 * width;
                    LinearLayout.LayoutParams Lparams = (LinearLayout.LayoutParams) imageStart.imageView.getLayoutParams();
                    Lparams.width = Integer.valueOf((int) Iwidth);
                    Lparams.height = Integer.valueOf((int) (Iwidth / aspectRatio));
                    imageStart.imageView.setLayoutParams(Lparams);
                    this.addView(imageStart);
                    // Adds one pending step for each index from currStep + 1 to totalSteps. The
                    // order spacer, connector, spacer, icon keeps the connector before its icon.
                    // For totalSteps=4 and currStep=2 it runs for y=3 and y=4.
                    for (int y = currStep+1; y < totalSteps + 1; y++) {
                        ViewGroup linearLayout2 = Utils.newLinearLayout(this.mContext, LinearLayout.VERTICAL);
                        FMCDivider divider1 = new FMCDivider(mContext, R.dimen._20sdp, R.dimen._3sdp, "#E7E8F0", null);
                        FMCImage pending = new FMCImage(mContext, R.drawable.gricircle);
                        DisplayMetrics displaymetrics1 = mContext.getResources().getDisplayMetrics();
                        int width1 = displaymetrics1.widthPixels;
                        float aspectRatio1 = Float.parseFloat("32") / Float.parseFloat("32");
                        float Iwidth1 = Float.parseFloat("8") / 100 * width1;
                        LinearLayout.LayoutParams Lparams1 = (LinearLayout.LayoutParams) pending.imageView.getLayoutParams();
                        Lparams1.width = Integer.valueOf((int) Iwidth1);
                        Lparams1.height = Integer.valueOf((int) (Iwidth1 / aspectRatio1));
                        pending.imageView.setLayoutParams(Lparams1);
                        FMCSpacer spacer5 = new FMCSpacer(mContext, R.dimen._11sdp, "vertical");
                        linearLayout2.addView(spacer5);
                        linearLayout2.addView(divider1);
                        FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._2sdp, "horizontal");
                        FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._2sdp, "horizontal");
                        this.addView(spacer2);
                        this.addView(linearLayout2);
                        this.addView(spacer1);
                        this.addView(pending);

                    }
                    ViewGroup  linearLayout7 = Utils.newLinearLayout(this.mContext, LinearLayout.VERTICAL);
                    FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._11sdp,"vertical");
                    FMCDivider divider = new FMCDivider(mContext, R.dimen._13sdp,R.dimen._3sdp,"#E7E8F0",null);
                    linearLayout7.addView(spacer2);
                    linearLayout7.addView(divider);
                    FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
                }
         }
        }
        else if (Orientation.equals("horizontal2"))
        {

            // Blue horizontal chain: a leading connector, currStep - 1 checked icons with
            // connectors after them, one more checked icon, then a trailing connector. There are
            // no pending icons, so currStep=3 shows three checked icons whatever totalSteps is.
            this.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout linearLayout0 = new LinearLayout(mContext);
            linearLayout0.setOrientation(LinearLayout.VERTICAL);
            FMCDivider divider0 = new FMCDivider(mContext, R.dimen._22sdp,R.dimen._3sdp,"#00AFEF",null);
            FMCSpacer spacer0 = new FMCSpacer(mContext, R.dimen._11sdp,"vertical");
            linearLayout0.addView(spacer0);
            linearLayout0.addView(divider0);
            FMCSpacer spacer10 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
            this.addView(linearLayout0);
            this.addView(spacer10);

            for (int x=1; x<currStep;x++){
                ViewGroup  linearLayout1 = Utils.newLinearLayout(this.mContext, LinearLayout.VERTICAL);
                FMCDivider divider = new FMCDivider(mContext, R.dimen._36sdp,R.dimen._3sdp,"#00AFEF",null);
                FMCImage imageStart = new FMCImage(mContext, R.drawable.checkedblue);
                imageStart.setDimImage(R.dimen._25sdp,R.dimen._25sdp);

                FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
                FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
                FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._11sdp,"vertical");
                linearLayout1.addView(spacer2);
                linearLayout1.addView(divider);
                this.addView(imageStart);
                this.addView(spacer1);
                this.addView(linearLayout1);
                this.addView(spacer3);
            }

            // The final icon uses the same checked drawable as the loop, so every icon in this
            // style looks alike.
            FMCImage imageStart = new FMCImage(mContext, R.drawable.checkedblue);
            imageStart.setDimImage(R.dimen._25sdp,R.dimen._25sdp);
            this.addView(imageStart);
            ViewGroup  linearLayout7 = Utils.newLinearLayout(this.mContext, LinearLayout.VERTICAL);
            FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._11sdp,"vertical");
            FMCDivider divider = new FMCDivider(mContext, R.dimen._22sdp,R.dimen._3sdp,"#00AFEF",null);
            linearLayout7.addView(spacer2);
            linearLayout7.addView(divider);
            FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"horizontal");
            this.addView(spacer3);
            this.addView(linearLayout7);
        }
        else if (Orientation.equals("horizontal3"))
        {

            // Single horizontal progress bar tinted through a colour filter in SRC_IN mode, which
            // keeps the drawable's shape and replaces its colour.
            ProgressBar progressBar = new ProgressBar(mContext,null,android.R.attr.progressBarStyleHorizontal);
            progressBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            progressBar.getProgressDrawable().setColorFilter(
                    Color.parseColor("#902D68"), android.graphics.PorterDuff.Mode.SRC_IN);

            // Both values are shifted by one. For totalSteps=4 and currStep=2 the bar shows 3 of
            // 5, or 60 percent; with currStep=0 it still shows 1 of 5.
            progressBar.setMax(totalSteps+1);
            progressBar.setProgress(currStep+1);

            this.addView(progressBar);

        }
        else if (Orientation.equals("horizontal4"))
        {


            // Segmented style: one short bar per step in a centred row, with transparent gap views
            // between the bars. The two lists are filled in step so that index i in each belongs
            // to the same segment.
            List<ProgressBar> progressBarList =new ArrayList<>();
            List<View> progressBarList2 =new ArrayList<>();
            LinearLayout lnprogressbar = new LinearLayout(mContext);
            lnprogressbar.setGravity(Gravity.CENTER);
            lnprogressbar.setBackgroundColor(Color.TRANSPARENT);
            lnprogressbar.setOrientation(LinearLayout.HORIZONTAL);
            // The row is full width and 20sdp tall. The 1 and 2 pixel side paddings are raw
            // pixels, not scaled units.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen._20sdp));
            lnprogressbar.setLayoutParams(layoutParams1);
            lnprogressbar.setPadding(1,0,2,0);

            for (int i = 0; i < totalSteps; i++) {
                ProgressBar progressBar = new ProgressBar(mContext,null,android.R.attr.progressBarStyleHorizontal);
                progressBar.getProgressDrawable().setColorFilter(
                        Color.parseColor("#902D68"), android.graphics.PorterDuff.Mode.SRC_IN);
                // Zero width with weight 1 gives each bar an equal share of the row's free width
                // after the gaps.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 1, 1);
                progressBar.setLayoutParams(layoutParams);
                // Every bar has a maximum of 10, so 10 means full and 5 means half in the fill
                // loop below.
                progressBar.setMax(10);
                // Passes a pixel size as a scale factor, so the bar's drawn height is multiplied
                // by the number of pixels in 4sdp. If 4sdp resolves to 10 pixels, the bar is drawn
                // ten times taller than its measured height.
                progressBar.setScaleY(getResources().getDimensionPixelSize(R.dimen._4sdp));
                progressBarList.add(progressBar);
                View view = new View(mContext);
                // Each gap is 2sdp wide. One is built for every bar, but the last one is never
                // added.
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen._2sdp), ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(viewParams);
                view.setBackgroundColor(Color.TRANSPARENT);
                progressBarList2.add(view);
            }

            for (int i = 0; i < totalSteps; i++) {
                lnprogressbar.addView(progressBarList.get(i));
                // Gaps go only between bars: with 3 bars the row is bar, gap, bar, gap, bar.
                if (i + 1 < totalSteps) {
                    lnprogressbar.addView(progressBarList2.get(i));
                }
            }

            // Steps before the current one are full, the current one is half filled
            for(int i = 0; i< totalSteps; i++)
            {
                // indexOf returns i here, because each bar is a distinct object and View uses
                // identity for equals. currStep is compared as a zero-based index: with 4 bars and
                // currStep=2, bars 0 and 1 are full, bar 2 is half and bar 3 is empty.
                if(progressBarList.indexOf(progressBarList.get(i))<currStep)
                {
                    progressBarList.get(i).setProgress(10);

                }
                else if(progressBarList.indexOf(progressBarList.get(i))==currStep){
                    progressBarList.get(i).setProgress(5);
                }
                else
                {
                    progressBarList.get(i).setProgress(0);
                }
            }
            // Replaces the earlier MATCH_PARENT width with WRAP_CONTENT for this style. The row
            // inside still asks for MATCH_PARENT.
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(lnprogressbar);

        }
        else if (Orientation.equals("vertical"))
        {

            // Blue vertical chain: a top connector, currStep - 1 checked icons, a start-circle
            // icon for the current step, grey circles for pending steps, then a bottom connector.
            // Icons are added directly to this column while connectors sit after an 11sdp spacer,
            // so a 3sdp connector is centred 12.5sdp from the edge, matching a 25sdp icon's
            // centre.
            this.setOrientation(LinearLayout.VERTICAL);
            LinearLayout linearLayout0 = new LinearLayout(mContext);
            linearLayout0.setOrientation(LinearLayout.HORIZONTAL);
            FMCDivider divider0 = new FMCDivider(mContext, R.dimen._3sdp,R.dimen._23sdp,"#00AFEF",null);
            FMCSpacer spacer0 = new FMCSpacer(mContext, R.dimen._11sdp,"horizontal");
            linearLayout0.addView(spacer0);
            linearLayout0.addView(divider0);
            FMCSpacer spacer10 = new FMCSpacer(mContext, R.dimen._2sdp,"vertical");
            this.addView(linearLayout0);
            this.addView(spacer10);

            // If currStep exceeds totalSteps, this loop still adds currStep - 1 checked icons, and
            // the block below adds neither the current icon nor the bottom connector.
            for (int x=1; x<currStep;x++){
                ViewGroup  linearLayout1 = Utils.newLinearLayout(this.mContext, LinearLayout.HORIZONTAL);
                FMCDivider divider = new FMCDivider(mContext, R.dimen._3sdp,R.dimen._58sdp,"#00AFEF",null);
                FMCImage imageStart = new FMCImage(mContext, R.drawable.checkedblue);
                imageStart.setDimImage(R.dimen._25sdp,R.dimen._25sdp);
                FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._11sdp,"horizontal");
                linearLayout1.addView(spacer2);
                linearLayout1.addView(divider);
                FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"vertical");
                FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._2sdp,"vertical");
                this.addView(imageStart);
                this.addView(spacer3);
                this.addView(linearLayout1);
                this.addView(spacer1);
            }
            // The current icon, pending icons and bottom connector appear only while currStep is
            // within totalSteps. The connectors between pending icons stay blue; only the pending
            // icon drawable changes.
            if (currStep<=totalSteps) {
                FMCImage imageStart = new FMCImage(mContext, R.drawable.startcircle);
                imageStart.setDimImage(R.dimen._25sdp,R.dimen._25sdp);
                this.addView(imageStart);
                // The spacer, connector, spacer, icon order places a connector above each pending
                // icon. For totalSteps=5 and currStep=3 it adds pending steps 4 and 5.
                for (int y=currStep+1; y<totalSteps+1;y++) {
                    ViewGroup linearLayout2 = Utils.newLinearLayout(this.mContext, LinearLayout.HORIZONTAL);
                    FMCDivider divider1 = new FMCDivider(mContext, R.dimen._3sdp, R.dimen._58sdp, "#00AFEF", null);
                    FMCImage pending = new FMCImage(mContext, R.drawable.circlegris);
                    pending.setDimImage(R.dimen._25sdp, R.dimen._25sdp);

                    FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._11sdp, "horizontal");
                    linearLayout2.addView(spacer2);
                    linearLayout2.addView(divider1);
                    FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp, "vertical");
                    FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._2sdp, "vertical");
                    this.addView(spacer1);
                    this.addView(linearLayout2);
                    this.addView(spacer3);
                    this.addView(pending);

                }
                ViewGroup  linearLayout7 = Utils.newLinearLayout(this.mContext, LinearLayout.HORIZONTAL);
                FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._11sdp,"horizontal");
                FMCDivider divider = new FMCDivider(mContext, R.dimen._3sdp,R.dimen._23sdp,"#00AFEF",null);
                linearLayout7.addView(spacer2);
                linearLayout7.addView(divider);
                FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"vertical");
                this.addView(spacer3);
                this.addView(linearLayout7);
            }
        }
        else if (Orientation.equals("vertical2"))
        {

            // Same structure as the vertical style, but with wider 4sdp connectors after 8sdp
            // spacers, and TextViews whose background drawables form the circles instead of
            // FMCImage icons.
            this.setOrientation(LinearLayout.VERTICAL);
            LinearLayout linearLayout0 = new LinearLayout(mContext);
            linearLayout0.setOrientation(LinearLayout.HORIZONTAL);
            FMCDivider divider0 = new FMCDivider(mContext, R.dimen._4sdp,R.dimen._23sdp,"#00AFEF",null);
            FMCSpacer spacer0 = new FMCSpacer(mContext, R.dimen._8sdp,"horizontal");
            linearLayout0.addView(spacer0);
            linearLayout0.addView(divider0);
            FMCSpacer spacer10 = new FMCSpacer(mContext, R.dimen._2sdp,"vertical");
            this.addView(linearLayout0);
            this.addView(spacer10);

            for (int x=1; x<currStep;x++){
                ViewGroup  linearLayout1 = Utils.newLinearLayout(this.mContext, LinearLayout.HORIZONTAL);
                FMCDivider divider = new FMCDivider(mContext, R.dimen._4sdp,R.dimen._63sdp,"#00AFEF",null);
                // Finished steps are TextViews with white text colour and a blue circle
                // background; no text is set, so the circle's size comes from the drawable and the
                // empty TextView.
                TextView finished = new TextView(mContext);
                finished.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                finished.setTextColor(Color.parseColor("#FFFFFF"));
                finished.setGravity(Gravity.CENTER);
                finished.setBackgroundResource(R.drawable.blue_circle);

                FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._8sdp,"horizontal");
                linearLayout1.addView(spacer2);
                linearLayout1.addView(divider);
                FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"vertical");
                FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._2sdp,"vertical");
                this.addView(finished);
                this.addView(spacer3);
                this.addView(linearLayout1);
                this.addView(spacer1);
            }
            // As in the vertical style, the current step, pending steps and closing connector are
            // added only when currStep <= totalSteps.
            if (currStep<=totalSteps) {
                TextView current = new TextView(mContext);
                current.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                current.setText("");
                current.setTextColor(Color.parseColor("#FFFFFF"));
                current.setGravity(Gravity.CENTER);
                current.setBackgroundResource(R.drawable.circle);
                this.addView(current);
                // Pending circles use a grey background and sit below 65sdp connectors, slightly
                // longer than the 63sdp connectors between finished steps.
                for (int y=currStep+1; y<totalSteps+1;y++){
                    ViewGroup linearLayout2 = Utils.newLinearLayout(this.mContext, LinearLayout.HORIZONTAL);
                    FMCDivider divider1 = new FMCDivider(mContext, R.dimen._4sdp, R.dimen._65sdp, "#00AFEF", null);
                    TextView pending = new TextView(mContext);
                    pending.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    pending.setText("");
                    pending.setTextColor(Color.parseColor("#FFFFFF"));
                    pending.setGravity(Gravity.CENTER);
                    pending.setBackgroundResource(R.drawable.gricircle);


                    FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._8sdp, "horizontal");
                    linearLayout2.addView(spacer2);
                    linearLayout2.addView(divider1);
                    FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp, "vertical");
                    FMCSpacer spacer1 = new FMCSpacer(mContext, R.dimen._2sdp, "vertical");
                    this.addView(spacer1);
                    this.addView(linearLayout2);
                    this.addView(spacer3);
                    this.addView(pending);

                }
                ViewGroup  linearLayout7 = Utils.newLinearLayout(this.mContext, LinearLayout.HORIZONTAL);
                FMCSpacer spacer2 = new FMCSpacer(mContext, R.dimen._8sdp,"horizontal");
                FMCDivider divider = new FMCDivider(mContext, R.dimen._4sdp,R.dimen._23sdp,"#00AFEF",null);
                linearLayout7.addView(spacer2);
                linearLayout7.addView(divider);
                FMCSpacer spacer3 = new FMCSpacer(mContext, R.dimen._2sdp,"vertical");
                this.addView(spacer3);
                this.addView(linearLayout7);
            }
        }
    }

    /**
     * The indicator holds no selectable value, so it returns null.
     */
    @Override
    public String GetSelectedValue() {
        return null;
    }

    /**
     * Returns null, because there is no text selection to report.
     */
    @Override
    public String GetSelectedText() {
        return null;
    }

    /**
     * Returns null rather than this instance or any child view, so callers that read the base
     * component get nothing back.
     */
    @Override
    public View GetBaseComponent() {
        return null;
    }

    /**
     * Does nothing: a value cannot change which step is shown, because the steps are fixed at
     * construction.
     */
    @Override
    public void SetValue(String value) {

    }

    /**
     * Always passes validation, because the indicator takes no user input.
     */
    @Override
    public Boolean Validate() {
        return true;
    }

    /**
     * Stores the flow component and registers this view in the shared ProcessRenderer.views map
     * under the inherited key. A second call with the same key replaces the earlier entry in that
     * map.
     */
    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        ProcessRenderer.views.put(this.key, new ViewData(flowComponent, this, this.key));
    }

    /**
     * Does nothing; the indicator has no interactive state to disable.
     */
    @Override
    public void setDisabled() {

    }
}

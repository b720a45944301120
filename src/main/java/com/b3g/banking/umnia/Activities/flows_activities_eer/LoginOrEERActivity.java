/*
 * Shows the welcome screen from which a user either logs in or starts opening a new account.
 * onCreate builds the whole layout in code: a segmented progress bar, a language icon, a
 * three-page carousel of animations, an open-account button and a login row. The progress bar and
 * the carousel pager drive each other: the bar's callbacks move the pager, and pager scrolls move
 * the bar. The chosen language is kept in languageChoice and the Session. The login and
 * open-account handlers read it to set ProcessRenderer.defaultLanguage before they start
 * LoginActivity or the remote account-opening flow.
 */
package com.b3g.banking.umnia.Activities.flows_activities_eer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.b3g.banking.umnia.Activities.BaseActivities;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.ButtonActionsLogic.ButtonActions;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Constants.FlowConfig;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecFaceMatchingHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecOCRBillingHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecOCRHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecSelfieHandler;
import com.weltetix.mobile.core.Image.FMCImage;
import com.weltetix.mobile.core.SegmentProgress.FMCSegmentProgress;
import com.weltetix.mobile.core.SegmentProgress.StoriesProgressView;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.core.button.FMCButton;
import com.weltetix.mobile.core.carousel.FMCCarousel;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.ralnevio.documentreader.api.DocumentReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class LoginOrEERActivity extends BaseActivities implements StoriesProgressView.StoriesListener {
    /**
     * activity is set to this in onCreate so that the anonymous listeners and the static helpers
     * can use the outer instance.
     */
    public LinearLayout container; public LoginOrEERActivity activity;
    public FMCSegmentProgress segmentProgress;
    public ViewPager viewPager;
    /**
     * current holds the last index read from the progress bar in onNext; it is only used to
     * advance the pager.
     */
    public int current;
    /**
     * The three carousel animations, filled in creation order (first, second, third); the pager
     * scroll listener plays every entry.
     */
    public ArrayList<LottieAnimationView> animations = new ArrayList<>();
    public Session session;
    /**
     * languageChoice holds the display name of the selected language, either "Français" or
     * "العربية". The login and open-account handlers branch on these exact strings, so any new
     * value must be added to both.
     */
    public String languageChoice = "Français";
    /**
     * newToken is the FCM token read from shared preferences in onCreate and read again in
     * onResume.
     */
    public String newToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        session = new Session(this);
        // Any stored language other than ARABIC, including an unrecognised one, falls back to
        // French.
        if(session.getLanguage().equals(Enums.LANGUAGE.ARABIC.toString()))
            languageChoice = "العربية";
        else
            languageChoice = "Français";

        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.parseColor("#8C1E40"));
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        // Horizontal padding only, so the carousel and buttons sit inset from the screen edges
        // while the progress bar can still reach the top.
        container.setPadding(getResources().getDimensionPixelSize(R.dimen._10sdp), 0, getResources().getDimensionPixelSize(R.dimen._10sdp), 0);

        //Carousel
        final ArrayList<View> list = new ArrayList<>();
        LinearLayout item1 = new LinearLayout(this);
        item1.setOrientation(LinearLayout.VERTICAL);
        item1.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout item2 = new LinearLayout(this);
        item2.setOrientation(LinearLayout.VERTICAL);
        item2.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout item3 = new LinearLayout(this);
        item3.setOrientation(LinearLayout.VERTICAL);
        item3.setGravity(Gravity.CENTER_HORIZONTAL);

        FMCSpacer spacerXS = new FMCSpacer(this, 10, FMCSpacer.Orientation.VERTICAL);
        FMCSpacer spacerXS1 = new FMCSpacer(this, 10, FMCSpacer.Orientation.VERTICAL);
        FMCSpacer spacerXS2 = new FMCSpacer(this, 10, FMCSpacer.Orientation.VERTICAL);
        FMCSpacer spacerXS3 = new FMCSpacer(this, 10, FMCSpacer.Orientation.VERTICAL);
        FMCSpacer spacerXS4 = new FMCSpacer(this, 15, FMCSpacer.Orientation.VERTICAL);

        View view1 = new View(this);
        // The weight of 1 makes this empty view absorb the free vertical space above the carousel;
        // v2 does the same below it, which centres the carousel.
        view1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        item1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FMCLabel titleItem1 = new FMCLabel(this, getString(R.string.eer_tuto_title_1), "caroussel3TitleLabel");
        FMCLabel titleItem2 = new FMCLabel(this, getString(R.string.eer_tuto_title_2), "caroussel3TitleLabel");
        FMCLabel titleItem3 = new FMCLabel(this, getString(R.string.eer_tuto_title_3), "caroussel3TitleLabel");

        View v2 = new View(this);
        View v3 = new View(this);
        v2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        v3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LottieAnimationView lottieAnimationView = new LottieAnimationView(activity);
        lottieAnimationView.setAnimation(R.raw.my_animation);
        // Sizes each animation to half the screen height while keeping a 400:500 width-to-height
        // ratio.
        fixViewParamsFromHeight(activity, lottieAnimationView, 400, 500, 50);
        // The first two animations play at double speed; the third keeps the default speed.
        lottieAnimationView.setSpeed(2);
        animations.add(lottieAnimationView);

        LottieAnimationView lottieAnimationView1 = new LottieAnimationView(activity);
        lottieAnimationView1.setAnimation(R.raw.my_animation1);
        fixViewParamsFromHeight(activity, lottieAnimationView1, 400, 500, 50);
        lottieAnimationView1.setSpeed(2);
        animations.add(lottieAnimationView1);

        LottieAnimationView lottieAnimationView2 = new LottieAnimationView(activity);
        lottieAnimationView2.setAnimation(R.raw.my_animation2);
        fixViewParamsFromHeight(activity, lottieAnimationView2, 400, 500, 50);
        animations.add(lottieAnimationView2);

        item1.addView(titleItem1);
        item1.addView(lottieAnimationView);
        item2.addView(titleItem2);
        item2.addView(lottieAnimationView1);
        item3.addView(titleItem3);
        item3.addView(lottieAnimationView2);

        // The pages are added as item3, item1, item2, so the carousel opens on the third title and
        // animation.
        list.add(item3);
        list.add(item1);
        list.add(item2);
        FMCCarousel carousel = new FMCCarousel(this, list, R.dimen._5sdp, true);

        // One segment per carousel page, three in all. Each segment runs for 4000 ms before onNext
        // is called.
        segmentProgress = new FMCSegmentProgress(
                this,
                list.size(),
                "",
                getResources().getDimensionPixelSize(R.dimen._2sdp));
        segmentProgress.progressBars.setStoryDuration(4000L);

        // The bar is forced to left-to-right so the segments fill in the same direction as the
        // pager advances, even when the Arabic layout direction is active.
        ViewCompat.setLayoutDirection(segmentProgress, ViewCompat.LAYOUT_DIRECTION_LTR);

        // Registers this activity for onNext, onPrev and onComplete, which move the pager as each
        // segment finishes.
        segmentProgress.setStoriesListener(this);

        viewPager = carousel.viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // Keeps the progress bar on the same segment as the page being scrolled, so manual
                // swipes and timed advances stay in step.
                segmentProgress.progressBars.goToPosition(position);
                // The three animations are distinct objects, so indexOf(get(j)) equals j for each
                // one. Every animation therefore restarts on every scroll callback, not only the
                // visible page.
                for (int j = 0; j < animations.size(); j++){
                    if (animations.indexOf(animations.get(j)) == j){
                        animations.get(j).playAnimation();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        FMCImage language_icon = new FMCImage(this);
        language_icon.imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.umnia_language_icon));
        // The icon size comes from FMCImage using 36 and 23 with 10; its end padding is three
        // times _5sdp.
        language_icon.setFMCImageParamsFromWidth(36, 23, 10);
        language_icon.setPadding(0, getResources().getDimensionPixelSize(R.dimen._5sdp),
                activity.getResources().getDimensionPixelSize(R.dimen._5sdp) * 3, 0 );

        final FMCButton openAccount = new FMCButton(activity, activity.getResources().getString(R.string.new_account), "umniaPrimaryWhite");
        openAccount.setPadding(activity.getResources().getDimensionPixelSize(R.dimen._5sdp) * 3, 0,
                activity.getResources().getDimensionPixelSize(R.dimen._5sdp) * 3, 0 );
        FMCButton connectToAccount = new FMCButton(activity, getString(R.string.eer_login_title) + " <b><u>" + getString(R.string.eer_login_button) + "</u></b>", "umniaPrimaryLogin");
        connectToAccount.setPadding(activity.getResources().getDimensionPixelSize(R.dimen._5sdp) * 3, 0,
                activity.getResources().getDimensionPixelSize(R.dimen._5sdp) * 3, 0 );

        // The login row is two labels side by side: a plain prompt and an underlined, bold action
        // label. Only loginLabel has a click listener.
        final FMCLabel label = new FMCLabel(this, getString(R.string.eer_login_title)+ "  " , "labelBtnWhite");
        final FMCLabel loginLabel = new FMCLabel(this, "<b><u>"+ getString(R.string.eer_login_button) +"</u></b>", "labelBtnGold");

        LinearLayout enteredPhoneNum = new LinearLayout(this);
        enteredPhoneNum.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        enteredPhoneNum.setOrientation(LinearLayout.HORIZONTAL);
        enteredPhoneNum.setGravity(Gravity.CENTER);
        // The language dialog flips this row's layout direction so that the prompt and the action
        // swap sides for Arabic.
        enteredPhoneNum.setPadding(0, getResources().getDimensionPixelSize(R.dimen._5sdp), 0, getResources().getDimensionPixelSize(R.dimen._10sdp));
        enteredPhoneNum.addView(label);
        enteredPhoneNum.addView(loginLabel);

        language_icon.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginOrEERActivity.this);
                builder.setTitle(activity.getResources().getString(R.string.choisir_langue));
                builder.setMessage(activity.getResources().getString(R.string.choisissez_votre_langue));
                // The positive button selects French and the negative button selects Arabic. Each
                // handler stores the choice in the session and rewrites the visible texts with
                // literal strings rather than string resources, so these literals must be edited
                // alongside the resources.
                builder.setPositiveButton("Français", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        languageChoice = "Français";
                        session.setLanguage(Enums.LANGUAGE.FRANCE);
                        openAccount.button.setText("J'ouvre mon compte");
                        label.label.setText(Html.fromHtml("Déjà client ? "));
                        loginLabel.label.setText(Html.fromHtml("<u>Me connecter</u>"));
                        titleItem1.setText("Bénéficiez d’une offre 100% gratuite à vie");
                        titleItem2.setText("Gérez votre compte et payez vos factures et impôts sans changer d’application");
                        titleItem3.setText("Ouvrez votre compte à distance en tout sécurité et en moins de 10 min");
                        ViewCompat.setLayoutDirection(enteredPhoneNum, ViewCompat.LAYOUT_DIRECTION_LTR);
                    }
                });
                builder.setNegativeButton("العربية", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        languageChoice = "العربية";
                        session.setLanguage(Enums.LANGUAGE.ARABIC);
                        openAccount.button.setText("أفتح حسابي");
                        label.label.setText(" هل أنت عميل؟ ");
                        loginLabel.label.setText(" تسجيل الدخول");
                        titleItem1.setText("استفيدوا من عرض %100 مجاني مدى الحياة");
                        titleItem2.setText("قوموا بتسيير حسابكم وأداء فواتيركم وضرائبكم");
                        titleItem3.setText("افتحوا حسابكم عن بعد بأمان تام وفي أقل من 10 دقائق");
                        ViewCompat.setLayoutDirection(enteredPhoneNum, ViewCompat.LAYOUT_DIRECTION_RTL);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        loginLabel.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns languageChoice into both the session language and the flow renderer's
                // static default before leaving, so LoginActivity sees a consistent language. An
                // unknown value changes neither.
                switch (languageChoice){
                    case "العربية":
                        session.setLanguage(Enums.LANGUAGE.ARABIC);
                        ProcessRenderer.defaultLanguage = ProcessRenderer.DefaultLanguage.ARABIC;
                        break;
                    case "Français":
                        session.setLanguage(Enums.LANGUAGE.FRANCE);
                        ProcessRenderer.defaultLanguage = ProcessRenderer.DefaultLanguage.FRENCH;
                        break;
                    default: break;
                }

                // LoginOrEERActivity is not finished here, so it stays on the back stack under the
                // login screen.
                Intent intent = new Intent(LoginOrEERActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        // The final order from top to bottom is: progress bar, spacer, language icon, flexible
        // space, carousel, flexible space, open-account button, login row.
        container.addView(segmentProgress);
        language_icon.setGravity(Gravity.END);
        container.addView(spacerXS);
        container.addView(language_icon);
        container.addView(view1);

        container.addView(carousel);
        container.addView(v2);
        container.addView(openAccount);
        container.addView(enteredPhoneNum);
        setContentView(container);

        //handlers
        final HashMap<String,String> map = new HashMap<String,String>();
        // The token is read from the private "FCM_TOKEN" preferences under the key "fb". If
        // nothing is stored, a fixed placeholder string is sent instead.
        SharedPreferences sh = getSharedPreferences("FCM_TOKEN", MODE_PRIVATE);
        newToken = sh.getString("fb", "failed to get token");

        // The map stores the string value read here. Later reassignments of newToken, as in
        // onResume, do not change what is sent.
        map.put("fcm_token",newToken);
        // Language starts as lowercase French; the open-account handler overwrites it with the
        // choice in force at click time.
        map.put("language", ProcessRenderer.DefaultLanguage.FRENCH.toString().toLowerCase());

        openAccount.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any value other than the Arabic name takes the French branch. Each branch
                // applies the locale, sets the renderer default, mirrors it into the request map
                // and stores it in the session.
                if(languageChoice.equals("العربية")){
                    applyLocale(activity,activity,"ar");
                    ProcessRenderer.defaultLanguage = ProcessRenderer.DefaultLanguage.ARABIC;
                    map.put("language", ProcessRenderer.defaultLanguage.toString().toLowerCase());
                    session.setLanguage(Enums.LANGUAGE.ARABIC);
                } else {
                    applyLocale(activity, activity, "fr");
                    ProcessRenderer.defaultLanguage = ProcessRenderer.DefaultLanguage.FRENCH;
                    map.put("language", ProcessRenderer.defaultLanguage.toString().toLowerCase());
                    session.setLanguage(Enums.LANGUAGE.FRANCE);
                }
                // Removes the document reader's database before the flow starts. The OCR, billing
                // OCR, selfie and face matching handlers are then installed into ProcessRenderer's
                // static fields, which must be in place before StartProcess runs the flow.
                DocumentReader.Instance().removeDatabase(context);
                ProcessRenderer.ocrHandler = new GemadecOCRHandler();
                ProcessRenderer.ocrBillingHandler = new GemadecOCRBillingHandler();
                ProcessRenderer.selfieHandler = new GemadecSelfieHandler();
                ProcessRenderer.faceMatchingHandler = new GemadecFaceMatchingHandler();
                // Starts the remote account-opening process with the configured process id and
                // base URLs. It passes the token-and-language map, null for the sixth argument,
                // and a ButtonActions instance.
                ProcessRenderer.StartProcess(LoginOrEERActivity.this.activity, FlowConfig.FLOW_PROCESS_ID, FlowConfig.FLOW_BASE_URL, FlowConfig.FLOW_RESOURCE_BASE_URL,
                        map, null,new ButtonActions());

            }
        });
    }

    /**
     * Changes the JVM default locale and updates the configuration of the given context's
     * resources. The activity argument is only checked for null, so a null activity throws
     * NullPointerException before any locale change.
     */
    public static void applyLocale(LoginOrEERActivity activity, Context context, String lang) {
        Objects.requireNonNull(activity);
        final Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration changes the configuration in place on the resources object; views
        // that are already inflated keep their text.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Scales a view to a percentage of the screen height while keeping the width-to-height ratio.
     * For example, with a 2000 px screen, percentage 50, width 400 and height 500: desiredHeight
     * is 0.5 × 2000 = 1000 and desiredWidth is (400/500) × 1000 = 800. Both are truncated to int
     * when stored in the params.
     */
    public static void fixViewParamsFromHeight(Context context, View view, float width, float height, float percentage){
        float desiredHeight = (percentage/(float)100) * ( (float) ((context.getResources()).getDisplayMetrics().heightPixels));
        float desiredWidth = ( width / height ) * desiredHeight;

        // The MATCH_PARENT values given to the constructor are overwritten right away by the
        // computed pixel sizes.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = (int) desiredWidth;
        params.height = (int) desiredHeight;

        view.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {}

    @Override
    public void onDestroy() {
        // The progress bars are destroyed before super.onDestroy so their timer stops and no
        // further onNext or onComplete callbacks reach this activity.
        segmentProgress.progressBars.destroy();
        super.onDestroy();
    }

    @Override
    public void onNext() {
        // Reads the index of the segment that just finished and moves the pager one page past it.
        // The pager scroll then calls goToPosition, which resyncs the bar.
        current = segmentProgress.progressBars.getCurrent();
        viewPager.setCurrentItem(current+1);
    }

    @Override
    public void onPrev() { }

    /**
     * Called after the last of the three segments: the bar is restarted and the pager returns to
     * the first page, so the carousel loops indefinitely.
     */
    @Override
    public void onComplete() {
        segmentProgress.progressBars.restart();
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when root blocking is enabled does resume run the root check and read the token
        // again; the fallback text differs in case from the one used in onCreate.
        if(AppConfig.blockRootDevice) {
            checkForRootedDevice();
            //get new token from shared preferences
            SharedPreferences sh = getSharedPreferences("FCM_TOKEN", MODE_PRIVATE);
            newToken = sh.getString("fb", "Failed to get token");
        }
    }
}

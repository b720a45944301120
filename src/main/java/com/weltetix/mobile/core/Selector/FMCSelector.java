/*
 * Builds a single-choice selector from a list of SelectorModel items, where each item becomes a
 * bordered card and tapping a card selects its value. Styling comes from the raw JSON resource
 * R.raw.styling, read as a map whose "selector" entry is keyed by the style name. In "vertical"
 * mode the cards are stacked directly in this layout; in "horizontal" mode they are handed to an
 * FMCCarousel. Each card's layout goes into list1 and is paired with its model in list2 at the
 * same index as in list. Click handlers, SetValue and Validate all share the border fields and
 * selectedValue: a selection draws the chosen card with borderColorSelected, resets all other
 * cards to borderColor and stores the item's value.
 */
package com.weltetix.mobile.core.Selector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Image.FMCImage;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.carousel.FMCCarousel;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class FMCSelector extends FMCComponent {
    /**
     * Context given to the constructor, used to create the error label, spacers and bullet icons.
     */
    public Context mContext;
    /**
     * Source items in display order; index i here matches index i in list1 and list2, and click
     * handlers read list.get(i).getValue().
     */
    public ArrayList<SelectorModel> list;
    /**
     * Either "vertical" or "horizontal"; any other value leaves the selector empty, and SetValue
     * treats everything that is not "horizontal" like vertical.
     */
    public String displayMode;
    /**
     * Pairs each model with its card layout and, in some branches, its title, body and image
     * views; SetValue and the click-listener loops look cards up through it.
     */
    public ArrayList<SelectorModelHorizontal> list2;
    /**
     * Reassigned for every item while building, so after construction it points at the last item's
     * title label.
     */
    public FMCLabel title;
    public FMCLabel body;
    public FMCImage image;
    public FMCCarousel fmcCarousel;
    /**
     * Cards collected for the carousel in horizontal mode; in the second constructor these are the
     * RelativeLayout wrappers, not the bordered layouts.
     */
    public ArrayList<View> listOfView = new ArrayList<>();
    /**
     * Border colour of the selected card, passed in by the caller rather than read from the style
     * config.
     */
    public String borderColorSelected;
    /**
     * Corner radius, border colour, background colour and width are copied from the style config
     * while building and read later by every handler and by SetValue.
     */
    public int raduis = 0;
    public String borderColor = "";
    public String backgroundColor = "";
    public int borderWidth = 0;
    /**
     * Bordered card layouts in item order; selection redraws iterate over this list.
     */
    public ArrayList<LinearLayout> list1 = new ArrayList<>();
    /**
     * Shown below the cards by setErreur; it stays GONE until validation fails.
     */
    public FMCLabel erreurLabel;
    /**
     * Empty string means nothing is selected, which Validate treats as missing when the field is
     * required.
     */
    public String selectedValue = "";

    /**
     * Checked by most tap handlers before they change the selection; the handlers on whole cards
     * (horizontal in the first constructor, vertical in the second) do not read it.
     */
    public Boolean isDisabled = false;

    /**
     * Does nothing here; disabling works only by assigning the isDisabled field, which the
     * handlers read on every tap.
     */
    @Override
    public void setDisabled() {
    }

    /**
     * These three fields are filled only by the horizontal branch of the second constructor and
     * hold the values built for the last item.
     */
    public FMCLabel footer;
    public ArrayList<FMCLabel> bodyItems;
    public FMCImage checked;


    /**
     * Builds the cards immediately from list using the named style. An IOException while reading
     * the resource is swallowed and leaves the selector empty. A style name that is missing from
     * the config makes get(style) return null, and the next getter throws a NullPointerException,
     * which is not caught.
     */
    public FMCSelector(Context context, ArrayList<SelectorModel> list, String displayMode, String style, String borderColorSelected) {
        super(context);
        mContext = context;
        // The label is created before the mode branch so setErreur can use it whatever the mode;
        // its text uses validationErrorText as it is at construction time.
        erreurLabel = new FMCLabel(mContext, "*" + validationErrorText, "erreur");
        erreurLabel.setVisibility(GONE);
        this.list = list;
        this.displayMode = displayMode;
        this.borderColorSelected = borderColorSelected;
        this.list2 = new ArrayList<>();
        if (displayMode.equals("vertical")) {
            try {
                // Lines are trimmed and joined with no separator, which keeps the JSON valid
                // because line breaks between JSON tokens carry no meaning.
                BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.styling)));

                // do reading, usually loop until end of file reading
                StringBuilder sb = new StringBuilder();
                String mLine = reader.readLine();
                while (mLine != null) {
                    sb.append(mLine.trim());
                    mLine = reader.readLine();
                }
                String json = sb.toString();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the nested generic type at runtime, so
                // Gson builds HashMaps of FMCSelectorConfig rather than untyped maps.
                Type type = new TypeToken<HashMap<String, HashMap<String, FMCSelectorConfig>>>() {
                }.getType();
                HashMap<String, HashMap<String, FMCSelectorConfig>> config = gson.fromJson(json, type);
                FMCSelectorConfig selectorConfig = config.get("selector").get(style);
                setOrientation(LinearLayout.VERTICAL);
                for (SelectorModel selectorModel : list) {
                    // The label is created with the raw string, then its text is replaced with the
                    // HTML-rendered version so markup in titles shows as formatting.
                    title = new FMCLabel(context, selectorModel.getTitle(), selectorConfig.getTitleType());
                    title.label.setText(Html.fromHtml(selectorModel.getTitle()));
                    body = new FMCLabel(context, selectorModel.getBody(), selectorConfig.getBodyType());
                    body.label.setText(Html.fromHtml(selectorModel.getBody()));
                    // In this branch the image is optional. Base64.decode throws
                    // IllegalArgumentException on malformed input, and BitmapFactory returns null
                    // for bytes it cannot decode, which leaves the ImageView blank.
                    if (selectorModel.getImage() != null) {
                        image = new FMCImage(context);
                        byte[] byteData = Base64.decode(selectorModel.getImage(), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
                        image.imageView.setImageBitmap(bitmap);
                    }
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.addView(body);
                    if (selectorModel.getImage() != null) {
                        linearLayout.addView(image);
                    }
                    LinearLayout bigLayout = new LinearLayout(context);
                    bigLayout.setOrientation(LinearLayout.VERTICAL);
                    bigLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    bigLayout.addView(title);
                    bigLayout.addView(linearLayout);
                    // Converts 10dp to whole pixels; on a screen with density 2.0 this gives 20
                    // px, and on density 1.5 it gives 15 px.
                    int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                    title.setPadding(p, p, p, p);
                    body.setPadding(p, 0, p, p);
                    if (selectorModel.getImage() != null) {
                        image.setPadding(p, 0, p, p);
                    }
                    // Keeping the title, body and image in the pair lets the listener loop below
                    // reach the same views by index.
                    SelectorModelHorizontal selectorModelHorizontal = new SelectorModelHorizontal(selectorModel, bigLayout);
                    selectorModelHorizontal.setFmcLabelTitle(title);
                    selectorModelHorizontal.setFmcLabelBody(body);
                    if (selectorModel.getImage() != null) {
                        selectorModelHorizontal.setFmcImage(image);
                    }
                    list2.add(selectorModelHorizontal);
                    addView(bigLayout);
                    addView(new FMCSpacer(mContext, R.dimen._20sdp, "vertical"));
                    // The error label is detached and re-added on every item so it always ends up
                    // as the last child. With three items the final order is card, spacer, card,
                    // spacer, card, spacer, error label.
                    if (erreurLabel.getParent() != null) {
                        ((ViewGroup) erreurLabel.getParent()).removeView(erreurLabel);
                    }
                    addView(erreurLabel);
                    // Every iteration writes the same config values; they are stored in fields
                    // because the click handlers read them later.
                    raduis = selectorConfig.getLayoutRaduis();
                    borderWidth = selectorConfig.getLayoutBorderWidth();
                    backgroundColor = selectorConfig.getLayoutBackgroundColor();
                    borderColor = selectorConfig.getLayoutBorderColor();
                    // Added at the same position as the model in list, so list1.get(i) and
                    // list.get(i) describe the same item.
                    list1.add(bigLayout);
                    Utils.setBorderToLayout(bigLayout, raduis, borderColor, borderWidth, backgroundColor);
                }

                // finalI is a per-iteration copy because the anonymous listeners can only capture
                // effectively final locals.
                for (int i = 0; i < list1.size(); i++) {
                    final int finalI = i;
                    // In vertical mode only the title, body and image views get listeners, so
                    // tapping the card's padding selects nothing.
                    list2.get(i).getFmcLabelBody().label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isDisabled) {
                                LinearLayout linearLayoutOri = list1.get(finalI);
                                // The tapped card is drawn selected first, then every other card
                                // is reset. Tapping index 1 of three cards leaves 1 selected and
                                // redraws 0 and 2 with borderColor.
                                Utils.setBorderToLayout(linearLayoutOri, raduis, borderColorSelected, borderWidth, backgroundColor);
                                for (int j = 0; j < list1.size(); j++) {
                                    if (j != finalI) {
                                        LinearLayout linearLayoutAutre = list1.get(j);
                                        Utils.setBorderToLayout(linearLayoutAutre, raduis, borderColor, borderWidth, backgroundColor);
                                    }
                                }
                                // The stored value comes from the model at the same index, not
                                // from any displayed text.
                                selectedValue = list.get(finalI).getValue();
                            }
                        }
                    });
                    list2.get(i).getFmcLabelTitle().label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isDisabled) {
                                LinearLayout linearLayoutOri = list1.get(finalI);
                                Utils.setBorderToLayout(linearLayoutOri, raduis, borderColorSelected, borderWidth, backgroundColor);
                                for (int j = 0; j < list1.size(); j++) {
                                    if (j != finalI) {
                                        LinearLayout linearLayoutAutre = list1.get(j);
                                        Utils.setBorderToLayout(linearLayoutAutre, raduis, borderColor, borderWidth, backgroundColor);
                                    }
                                }
                                selectedValue = list.get(finalI).getValue();
                            }
                        }
                    });
                    // The image listener is attached only when this item decoded an image;
                    // otherwise getFmcImage stays unset.
                    if (list2.get(i).getFmcImage() != null) {
                        list2.get(i).getFmcImage().imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isDisabled) {
                                    LinearLayout linearLayoutOri = list1.get(finalI);
                                    Utils.setBorderToLayout(linearLayoutOri, raduis, borderColorSelected, borderWidth, backgroundColor);
                                    for (int j = 0; j < list1.size(); j++) {
                                        if (j != finalI) {
                                            LinearLayout linearLayoutAutre = list1.get(j);
                                            Utils.setBorderToLayout(linearLayoutAutre, raduis, borderColor, borderWidth, backgroundColor);
                                        }
                                    }
                                    selectedValue = list.get(finalI).getValue();
                                }
                            }
                        });
                    }
                }
            } catch (
                    IOException ignored) {
            }
        } else if (displayMode.equals("horizontal")) {
            // Unlike the vertical branch, every item here must carry a non-null Base64 image,
            // because it is decoded without a check.
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.styling)));

                // do reading, usually loop until end of file reading
                StringBuilder sb = new StringBuilder();
                String mLine = reader.readLine();
                while (mLine != null) {
                    sb.append(mLine.trim());
                    mLine = reader.readLine();
                }
                String json = sb.toString();
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, HashMap<String, FMCSelectorConfig>>>() {
                }.getType();
                HashMap<String, HashMap<String, FMCSelectorConfig>> config = gson.fromJson(json, type);
                FMCSelectorConfig selectorConfig = config.get("selector").get(style);
                setOrientation(LinearLayout.VERTICAL);
                for (SelectorModel selectorModel : list) {
                    title = new FMCLabel(context, selectorModel.getTitle(), selectorConfig.getTitleType());
                    title.label.setText(Html.fromHtml(selectorModel.getTitle()));
                    body = new FMCLabel(context, selectorModel.getBody(), selectorConfig.getBodyType());
                    body.label.setText(Html.fromHtml(selectorModel.getBody()));
                    image = new FMCImage(context);
                    byte[] byteData = Base64.decode(selectorModel.getImage(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
                    image.imageView.setImageBitmap(bitmap);
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    // The image is added first so it sits above the title and body inside the
                    // vertical card.
                    Utils.addElementToContainer(linearLayout, image, Utils.Direction.CENTER_HORIZONTAL);
                    linearLayout.addView(title);
                    linearLayout.addView(body);
                    raduis = selectorConfig.getLayoutRaduis();
                    borderWidth = selectorConfig.getLayoutBorderWidth();
                    backgroundColor = selectorConfig.getLayoutBackgroundColor();
                    borderColor = selectorConfig.getLayoutBorderColor();
                    list1.add(linearLayout);
                    SelectorModelHorizontal selectorModelHorizontal = new SelectorModelHorizontal(selectorModel, linearLayout);
                    list2.add(selectorModelHorizontal);
                    Utils.setBorderToLayout(linearLayout, raduis, borderColor, borderWidth, backgroundColor);
                    // Uses 5sdp padding on all four sides inside the border.
                    linearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen._5sdp), getResources().getDimensionPixelSize(R.dimen._5sdp), getResources().getDimensionPixelSize(R.dimen._5sdp), getResources().getDimensionPixelSize(R.dimen._5sdp));
                    listOfView.add(linearLayout);
                }
                // When fullScreen is set the carousel gets 0; otherwise it gets the resource id
                // R.dimen._57sdp, and its third argument is interpreted by FMCCarousel.
                if (selectorConfig.getFullScreen()) {
                    fmcCarousel = new FMCCarousel(context, listOfView, 0, selectorConfig.getMineSize());
                } else {
                    fmcCarousel = new FMCCarousel(context, listOfView, R.dimen._57sdp, selectorConfig.getMineSize());
                }
                // Indicators are enabled only when the flag is explicitly true and both colours
                // are present; a missing colour leaves the carousel without indicators.
                if (selectorConfig.getSetIndicators() != null && selectorConfig.getSetIndicators().equals(true) && selectorConfig.getSelectedIndicColor() != null && selectorConfig.getUnselectedIndicColor() != null) {
                    fmcCarousel.setIndicators(context, selectorConfig.getSelectedIndicColor(), selectorConfig.getUnselectedIndicColor());
                }
                // defaultPage counts from 1 and the pager from 0, so a defaultPage of 2 opens on
                // item index 1.
                if (selectorConfig.getDefaultPage() != null) {
                    fmcCarousel.viewPager.setCurrentItem(selectorConfig.getDefaultPage() - 1);
                }
                addView(fmcCarousel);
                if (erreurLabel.getParent() != null) {
                    ((ViewGroup) erreurLabel.getParent()).removeView(erreurLabel);
                }
                // The error label is centred and placed after the carousel so it appears below the
                // pages.
                erreurLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                addView(erreurLabel);
                for (int i = 0; i < list1.size(); i++) {
                    final int finalI = i;
                    // In horizontal mode the whole card is the tap target, and these handlers
                    // change the selection without reading isDisabled.
                    list1.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinearLayout linearLayoutOri = list1.get(finalI);
                            Utils.setBorderToLayout(linearLayoutOri, raduis, borderColorSelected, borderWidth, backgroundColor);
                            for (int j = 0; j < list1.size(); j++) {
                                if (j != finalI) {
                                    LinearLayout linearLayoutAutre = list1.get(j);
                                    Utils.setBorderToLayout(linearLayoutAutre, raduis, borderColor, borderWidth, backgroundColor);
                                }
                            }
                            selectedValue = list.get(finalI).getValue();
                        }
                    });
                }
            } catch (
                    IOException ignored) {
            }
        }
    }

    /**
     * Same structure as the other constructor, with a different layout per mode; width and height
     * are used only by the horizontal branch, to size each item image in pixels.
     */
    public FMCSelector(Context context, ArrayList<SelectorModel> list, float width, float height, String displayMode, String style, String borderColorSelected) {
        super(context);
        mContext = context;
        this.list = list;
        this.displayMode = displayMode;
        erreurLabel = new FMCLabel(mContext, "*" + validationErrorText, "erreur");
        erreurLabel.setVisibility(GONE);
        this.borderColorSelected = borderColorSelected;
        this.list2 = new ArrayList<>();
        // Every item here must carry an image, and the whole bigLayout card is the tap target.
        // This branch never adds erreurLabel to the view, so setErreur only changes its text and
        // visibility.
        if (displayMode.equals("vertical")) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.styling)));

                // do reading, usually loop until end of file reading
                StringBuilder sb = new StringBuilder();
                String mLine = reader.readLine();
                while (mLine != null) {
                    sb.append(mLine.trim());
                    mLine = reader.readLine();
                }
                String json = sb.toString();
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, HashMap<String, FMCSelectorConfig>>>() {
                }.getType();
                HashMap<String, HashMap<String, FMCSelectorConfig>> config = gson.fromJson(json, type);
                FMCSelectorConfig selectorConfig = config.get("selector").get(style);
                setOrientation(LinearLayout.VERTICAL);
                for (SelectorModel selectorModel : list) {
                    title = new FMCLabel(context, selectorModel.getTitle(), selectorConfig.getTitleType());
                    title.label.setText(Html.fromHtml(selectorModel.getTitle()));
                    body = new FMCLabel(context, selectorModel.getBody(), selectorConfig.getBodyType());
                    body.label.setText(Html.fromHtml(selectorModel.getBody()));
                    image = new FMCImage(context);
                    byte[] byteData = Base64.decode(selectorModel.getImage(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
                    image.imageView.setImageBitmap(bitmap);
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.addView(body);
                    linearLayout.addView(image);
                    LinearLayout bigLayout = new LinearLayout(context);
                    bigLayout.setOrientation(LinearLayout.VERTICAL);
                    bigLayout.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    bigLayout.addView(title);
                    bigLayout.addView(linearLayout);
                    int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                    title.setPadding(p, p, p, p);
                    body.setPadding(p, 0, p, p);
                    image.setPadding(p, 0, p, p);
                    addView(bigLayout);
                    addView(new FMCSpacer(mContext, R.dimen._20sdp, "vertical"));
                    raduis = selectorConfig.getLayoutRaduis();
                    borderWidth = selectorConfig.getLayoutBorderWidth();
                    backgroundColor = selectorConfig.getLayoutBackgroundColor();
                    borderColor = selectorConfig.getLayoutBorderColor();
                    list1.add(bigLayout);
                    SelectorModelHorizontal selectorModelHorizontal = new SelectorModelHorizontal(selectorModel, bigLayout);
                    list2.add(selectorModelHorizontal);
                    // The border is applied after the card is added and registered, and uses the
                    // same config values the handlers read later.
                    Utils.setBorderToLayout(bigLayout, raduis, borderColor, borderWidth, backgroundColor);
                }
                for (int i = 0; i < list1.size(); i++) {
                    final int finalI = i;
                    // These handlers redraw borders and store the tapped card's value in
                    // selectedValue.
                    list1.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinearLayout linearLayoutOri = list1.get(finalI);
                            Utils.setBorderToLayout(linearLayoutOri, raduis, borderColorSelected, borderWidth, backgroundColor);
                            for (int j = 0; j < list1.size(); j++) {
                                if (j != finalI) {
                                    LinearLayout linearLayoutAutre = list1.get(j);
                                    Utils.setBorderToLayout(linearLayoutAutre, raduis, borderColor, borderWidth, backgroundColor);
                                }
                            }
                            selectedValue = list.get(finalI).getValue();
                        }
                    });
                }
            } catch (
                    IOException ignored) {
            }
        } else if (displayMode.equals("horizontal")) {
            // Each card is wrapped in a RelativeLayout together with a hidden check icon and a
            // spacer, and the wrappers are placed in the carousel.
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.styling)));

                // do reading, usually loop until end of file reading
                StringBuilder sb = new StringBuilder();
                String mLine = reader.readLine();
                while (mLine != null) {
                    sb.append(mLine.trim());
                    mLine = reader.readLine();
                }
                String json = sb.toString();
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, HashMap<String, FMCSelectorConfig>>>() {
                }.getType();
                HashMap<String, HashMap<String, FMCSelectorConfig>> config = gson.fromJson(json, type);
                FMCSelectorConfig selectorConfig = config.get("selector").get(style);
                int height1 = context.getResources().getDisplayMetrics().heightPixels;
                setOrientation(LinearLayout.VERTICAL);
                for (SelectorModel selectorModel : list) {
                    title = new FMCLabel(context, selectorModel.getTitle(), selectorConfig.getTitleType());

                    body = new FMCLabel(context, selectorModel.getBody(), selectorConfig.getBodyType());

                    footer = new FMCLabel(context, selectorModel.getFooter(), selectorConfig.getFooterType());

                    bodyItems = new ArrayList<FMCLabel>();
                    // getBodyItems is read before the null check further down, so it must be
                    // non-null for every item in this branch.
                    for (int i = 0; i < selectorModel.getBodyItems().size(); i++) {
                        // Each bullet row is an FMCLabel with a check drawable inserted at child
                        // index 0, so the icon comes before the text.
                        FMCLabel label = new FMCLabel(context, selectorModel.getBodyItems().get(i), selectorConfig.getBodyType());
                        label.setGravity(Gravity.TOP);
                        ImageView check = new ImageView(mContext);
                        check.setImageDrawable(getResources().getDrawable(R.drawable.bullet_list_checked));

                        label.addView(check, 0);
                        bodyItems.add(label);

                    }
                    if (selectorModel.getImage() != null) {
                        image = new FMCImage(context);
                        byte[] byteData = Base64.decode(selectorModel.getImage(), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
                        image.imageView.setImageBitmap(bitmap);
                        // The cast assumes FMCImage has already given its ImageView
                        // LinearLayout.LayoutParams. Float sizes are truncated, so a width of
                        // 120.7 becomes 120 px.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.imageView.getLayoutParams();
                        layoutParams.width = (int) width;
                        layoutParams.height = (int) height;
                        image.imageView.setLayoutParams(layoutParams);
                    }

                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    // A generated id is needed because the RelativeLayout.BELOW rule below can
                    // only refer to views by id.
                    linearLayout.setId(View.generateViewId());

                    // The wrapper is what goes into the carousel, while the inner linearLayout
                    // keeps the border and is what list1 stores.
                    RelativeLayout relativeLayout = new RelativeLayout(context);
                    relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    RelativeLayout.LayoutParams params;
                    RelativeLayout.LayoutParams params1;
                    RelativeLayout.LayoutParams params2;
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // params positions the check icon: centred, below the card, with a negative
                    // top margin of 8sdp so it overlaps the card's bottom edge by that amount.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    int margin = (int) getResources().getDimension(R.dimen._8sdp);
                    params.topMargin = -margin;
                    params.addRule(RelativeLayout.BELOW, linearLayout.getId());
                    relativeLayout.addView(linearLayout, params1);
                    // Starts hidden. The field is overwritten on each item, so after construction
                    // it refers to the last card's icon.
                    checked = new FMCImage(context, R.drawable.donestep);
                    checked.setDimImage(R.dimen._15sdp, R.dimen._15sdp);
                    checked.setVisibility(View.GONE);
                    checked.setId(View.generateViewId());
                    // The spacer is centred horizontally and placed below the check icon's id.
                    params2.addRule(RelativeLayout.BELOW, checked.getId());
                    relativeLayout.addView(checked, params);

                    View padding = new View(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 50);
                    padding.setLayoutParams(layoutParams);
                    relativeLayout.addView(new FMCSpacer(mContext, 20.0F, FMCSpacer.Orientation.VERTICAL), params2);

                    linearLayout.setBackgroundColor(Color.RED);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;


                    // Children are added only for the parts that are present. An item with a
                    // title, an image, bodyItems of two strings and no footer produces title,
                    // image and two bullet rows; the plain body appears only when bodyItems is
                    // empty.
                    if (selectorModel.getTitle() != null && !selectorModel.getTitle().isEmpty()) {
                        linearLayout.addView(title);
                    }
                    if (selectorModel.getImage() != null) {
                        Utils.addElementToContainer(linearLayout, image, Utils.Direction.CENTER_HORIZONTAL);
                    }
                    if (selectorModel.getBodyItems() != null && !selectorModel.getBodyItems().isEmpty()) {
                        for (int i = 0; i < bodyItems.size(); i++) {
                            linearLayout.addView(bodyItems.get(i));
                        }
                    } else linearLayout.addView(body);
                    if (selectorModel.getFooter() != null && !selectorModel.getFooter().isEmpty()) {
                        linearLayout.addView(footer);
                    }
                    raduis = selectorConfig.getLayoutRaduis();
                    borderWidth = selectorConfig.getLayoutBorderWidth();
                    backgroundColor = selectorConfig.getLayoutBackgroundColor();
                    borderColor = selectorConfig.getLayoutBorderColor();
                    list1.add(linearLayout);
                    SelectorModelHorizontal selectorModelHorizontal = new SelectorModelHorizontal(selectorModel, linearLayout);
                    // The body label is stored even when bullet rows replace it in the layout, so
                    // its tap listener may sit on a label that is not shown.
                    selectorModelHorizontal.setFmcLabelTitle(title);
                    selectorModelHorizontal.setFmcLabelBody(body);
                    if (selectorModel.getImage() != null) {
                        selectorModelHorizontal.setFmcImage(image);
                    }
                    list2.add(selectorModelHorizontal);
                    Utils.setBorderToLayout(linearLayout, raduis, borderColor, borderWidth, backgroundColor);
                    // Uses 20sdp padding on all sides, set after the border is applied.
                    linearLayout.setPadding(getResources().getDimensionPixelSize(R.dimen._20sdp), getResources().getDimensionPixelSize(R.dimen._20sdp), getResources().getDimensionPixelSize(R.dimen._20sdp), getResources().getDimensionPixelSize(R.dimen._20sdp));
                    listOfView.add(relativeLayout);
                }
                if (selectorConfig.getFullScreen()) {
                    fmcCarousel = new FMCCarousel(context, listOfView, 0, selectorConfig.getMineSize());
                } else {
                    // The non-fullscreen value passed to the carousel here is R.dimen._35sdp
                    // rather than the _57sdp used by the first constructor.
                    fmcCarousel = new FMCCarousel(context, listOfView, R.dimen._35sdp, selectorConfig.getMineSize());
                }
                if (selectorConfig.getSetIndicators() != null && selectorConfig.getSetIndicators().equals(true) && selectorConfig.getSelectedIndicColor() != null && selectorConfig.getUnselectedIndicColor() != null) {
                    fmcCarousel.setIndicators(context, selectorConfig.getSelectedIndicColor(), selectorConfig.getUnselectedIndicColor());
                }
                // Converts the 1-based defaultPage to the pager's 0-based index, as in the first
                // constructor.
                if (selectorConfig.getDefaultPage() != null) {
                    fmcCarousel.viewPager.setCurrentItem(selectorConfig.getDefaultPage() - 1);
                }
                addView(fmcCarousel);

                if (erreurLabel.getParent() != null) {
                    ((ViewGroup) erreurLabel.getParent()).removeView(erreurLabel);
                }
                addView(erreurLabel);
                erreurLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                // Listeners go only on the title, body and image views, so taps on bullet rows,
                // the footer or the card padding do not select.
                for (int i = 0; i < list1.size(); i++) {
                    if (list2.get(i).getFmcLabelBody() != null) {
                        final int finalI = i;
                        list2.get(i).getFmcLabelBody().label.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isDisabled) {
                                    LinearLayout linearLayoutOri = list1.get(finalI);
                                    Utils.setBorderToLayout(linearLayoutOri, raduis, borderColorSelected, borderWidth, backgroundColor);
                                    checked.setVisibility(GONE);
                                    for (int j = 0; j < list1.size(); j++) {
                                        if (j != finalI) {
                                            LinearLayout linearLayoutAutre = list1.get(j);
                                            Utils.setBorderToLayout(linearLayoutAutre, raduis, borderColor, borderWidth, backgroundColor);
                                            checked.setVisibility(GONE);
                                        }
                                    }
                                    selectedValue = list.get(finalI).getValue();
                                }

                            }
                        });
                    }
                    if (list2.get(i).getFmcLabelTitle() != null) {
                        final int finalI = i;
                        list2.get(i).getFmcLabelTitle().label.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isDisabled) {
                                    LinearLayout linearLayoutOri = list1.get(finalI);
                                    Utils.setBorderToLayout(linearLayoutOri, raduis, borderColorSelected, borderWidth, backgroundColor);
                                    checked.setVisibility(GONE);
                                    for (int j = 0; j < list1.size(); j++) {
                                        if (j != finalI) {
                                            LinearLayout linearLayoutAutre = list1.get(j);
                                            Utils.setBorderToLayout(linearLayoutAutre, raduis, borderColor, borderWidth, backgroundColor);
                                            checked.setVisibility(GONE);
                                        }
                                    }
                                    selectedValue = list.get(finalI).getValue();
                                }
                            }
                        });
                    }
                    if (list2.get(i).getFmcImage() != null) {
                        final int finalI = i;
                        list2.get(i).getFmcImage().imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isDisabled) {
                                    LinearLayout linearLayoutOri = list1.get(finalI);
                                    Utils.setBorderToLayout(linearLayoutOri, raduis, borderColorSelected, borderWidth, backgroundColor);
                                    checked.setVisibility(GONE);
                                    for (int j = 0; j < list1.size(); j++) {
                                        if (j != finalI) {
                                            LinearLayout linearLayoutAutre = list1.get(j);
                                            Utils.setBorderToLayout(linearLayoutAutre, raduis, borderColor, borderWidth, backgroundColor);
                                            checked.setVisibility(GONE);
                                        }
                                    }
                                    selectedValue = list.get(finalI).getValue();
                                }
                            }
                        });
                    }
                }
            } catch (
                    IOException ignored) {
            }
        }
    }

    /**
     * Returns null; this component exposes no separate base view.
     */
    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public String GetSelectedValue() {

        return selectedValue;
    }

    /**
     * Returns the stored value, not the displayed title or body text.
     */
    @Override
    public String GetSelectedText() {
        return selectedValue;
    }

    /**
     * Applies a selection from outside, for example when restoring a value. selectedValue is set
     * before anything else, so it keeps the given value even if no item matches. Any
     * NullPointerException in the block is swallowed, including one from a model whose value is
     * null.
     */
    @Override
    public void SetValue(String value) {
        try {
            if (displayMode.equals("horizontal")) {
                selectedValue = value;
                // getSelectorUsingValue returns the first matching card, or null when none
                // matches, and that result goes straight into Utils.setBorderToLayout.
                Utils.setBorderToLayout(getSelectorUsingValue(list2, value), raduis, borderColorSelected, borderWidth, backgroundColor);
                SelectorModelHorizontal selectorModel = null;
                for (SelectorModelHorizontal sm : list2) {
                    if (!sm.getLinearLayout().equals(getSelectorUsingValue(list2, value))) {
                        Utils.setBorderToLayout(sm.getLinearLayout(), raduis, borderColor, borderWidth, backgroundColor);
                    }
                    // With duplicate values the border goes to the first match, but this keeps the
                    // last match, so the carousel may scroll to a different card than the
                    // highlighted one.
                    if (sm.getSelectorModel().getValue().equals(value)) {
                        selectorModel = sm;
                    }

                }

                try {


                    // indexOf finds the entry's position in list2, which equals its carousel page
                    // because both lists are filled in item order.
                    int valueSelected = list2.indexOf(selectorModel);
                    fmcCarousel.viewPager.setCurrentItem(valueSelected);

                    // Scrolling the pager and moving the indicator sit in their own try, so a
                    // carousel without indicators does not undo the border change made above.
                    fmcCarousel.pageIndicatorView.setSelection(valueSelected);

                } catch (Exception e) {


                }

            } else {
                selectedValue = value;
                // Vertical mode has no carousel, so only the borders change here.
                Utils.setBorderToLayout(getSelectorUsingValue(list2, value), raduis, borderColorSelected, borderWidth, backgroundColor);
                for (SelectorModelHorizontal s : list2) {
                    if (!s.getLinearLayout().equals(getSelectorUsingValue(list2, value))) {
                        Utils.setBorderToLayout(s.getLinearLayout(), raduis, borderColor, borderWidth, backgroundColor);
                    }
                }

            }
        } catch (NullPointerException ignored) {

        }

    }

    /**
     * Passes whenever isRequired is false. Otherwise it fails on a null or empty selectedValue and
     * shows a message: requiredErrorMessage for RTL languages, and a fixed literal message for all
     * others.
     */
    @Override
    public Boolean Validate() {
        if (isRequired) {

            if (selectedValue == null || selectedValue.equals("")) {
                if (ProcessRenderer.isRTLLanguage()) {
                    setErreur(requiredErrorMessage);
                } else {
                    setErreur("Merci de remplir Ce champ");
                }

                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Linear search that returns the first item whose model value equals value, or null when none
     * does; a model with a null value throws NullPointerException.
     */
    public LinearLayout getSelectorUsingValue(ArrayList<SelectorModelHorizontal> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelectorModel().getValue().equals(value)) {
                return list.get(i).getLinearLayout();
            }
        }
        return null;
    }

    public void setErreur(String err) {
        // Adds the same "*" prefix used when the label was created, then makes the label visible.
        erreurLabel.label.setText("*" + err);
        erreurLabel.setVisibility(VISIBLE);

    }

    @Override
    public void setFlowComponent(FlowComponent fc) {
        // Stores the component and registers this selector in ProcessRenderer.views under its key,
        // together with the flow component.
        flowComponent = fc;
        ProcessRenderer.views.put(key, new ViewData(fc, this, key));

    }
}

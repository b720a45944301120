/*
 * Builds image and text views from a JSON description and places them inside a ConstraintLayout.
 * addViewObjects first turns the JSON into a JsonCustomization through JsonObjectMapper. For each
 * entry it then creates an ImageView or TextView, styles it with applyBackground and applyPadding,
 * sizes it with createLayoutParams, and adds it to the root. Only after that does it build and
 * apply a ConstraintSet from createConstraints. Each ConstraintSet is cloned from the root, so
 * constraints of views added earlier are carried over when a later set is applied. Sizes in the
 * JSON are dp values passed through dpToPx.
 */
package com.ralnevio.documentreader.api.internal.customization;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;

import com.ralnevio.documentreader.api.R;

import org.json.JSONObject;

public class CustomUiUtil {

    /**
     * Converts dp to pixels using the display density and truncates the float result; at density
     * 2.625, 10 dp gives 26.25 and returns 26.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void addViewObjects(ConstraintLayout root, JSONObject json) {
        JsonCustomization jsonCustomization = null;
        // A null json becomes the text null, which fails to parse as an object, so nothing is
        // added.
        String template = String.valueOf(json);

        // A parse failure is printed and leaves jsonCustomization null, so no view is added. This
        // includes JSON with no objects key, because parsing an empty string as an array throws.
        try {
            jsonCustomization = (JsonCustomization) JsonObjectMapper.parseObject(template, JsonCustomization.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonCustomization != null) {
            // Each entry yields at most one view: an image wins when both image and label are set,
            // and an entry with neither is skipped.
            for (ViewObject obj : jsonCustomization.getObjects()) {
                if (obj.getImage() != null) {
                    Image image = obj.getImage();

                    Context context = root.getContext();
                    ImageView imgView = new ImageView(context);

                    // ConstraintSet addresses views by id, so each view needs a generated id
                    // before it can be constrained.
                    imgView.setId(View.generateViewId());

                    applyBackground(context, image.getBackground(), image.getBorderRadius(), imgView);
                    applyPadding(context, image.getPadding(), imgView);

                    imgView.setLayoutParams(createLayoutParams(context, image.getSize(), image.getMargin()));

                    // Only center, crop and fill change the scale type; other strings keep the
                    // ImageView default. For center, adjustViewBounds lets a wrap-content view
                    // resize to keep the drawable's aspect ratio.
                    if (image.getContentMode() != null) {
                        String contentMode = image.getContentMode();

                        switch (contentMode) {
                            case "center":
                                imgView.setScaleType(ImageView.ScaleType.CENTER);
                                imgView.setAdjustViewBounds(true);
                                break;
                            case "crop":
                                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                break;
                            case "fill":
                                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                                break;
                        }
                    }

                    // The view is added before its constraints are built and applied, because
                    // applyTo only affects views that are already children of the root.
                    root.addView(imgView);

                    // Try load from data
                    if (image.getData() != null) {
                        byte[] decodedData = Base64.decode(image.getData(), Base64.NO_WRAP);
                        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedData, 0, decodedData.length);
                        imgView.setImageBitmap(decodedBitmap);
                    } else { // Try load from res
                        // The name is looked up as a drawable in the app's own package, so the app
                        // can ship the image under that name.
                        int resource = image.getName() != null ? root.getResources().getIdentifier(image.getName(), "drawable", context.getPackageName()) : 0;

                        // The id is 0 when the name is missing or null, so a bundled
                        // drawable is shown instead.
                        if (resource == 0) {
                            resource = R.drawable.reg_nfc_full_id_big;
                        }

                        imgView.setImageResource(resource);
                    }

                    imgView.requestLayout();

                    ConstraintSet set = createConstraints(context, root, imgView, image.getPosition(), image.getMargin());

                    // Applying the set gives the root the cloned constraints plus this view's new
                    // connections.
                    set.applyTo(root);
                } else if (obj.getLabel() != null) {
                    Label label = obj.getLabel();

                    Context context = root.getContext();
                    TextView textView = new TextView(context);

                    textView.setId(View.generateViewId());
                    textView.setText(label.getText());

                    // Font size is taken in sp so it follows the user's text scale; zero or a
                    // negative value keeps the default size.
                    if (label.getFontSize() > 0)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, label.getFontSize());

                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException on anything else; applyBackground parses its colour
                    // the same way.
                    if (label.getFontColor() != null)
                        textView.setTextColor(Color.parseColor(label.getFontColor()));

                    applyBackground(context, label.getBackground(), label.getBorderRadius(), textView);
                    applyPadding(context, label.getPadding(), textView);

                    // Other alignment strings keep the default gravity. Left and right are
                    // absolute, so they do not flip in right-to-left layouts.
                    if (label.getAlignment() != null) {
                        switch (label.getAlignment()) {
                            case "center":
                                textView.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                textView.setGravity(Gravity.LEFT);
                                break;
                            case "right":
                                textView.setGravity(Gravity.RIGHT);
                                break;
                        }
                    }

                    // Unknown style strings fall to NORMAL, but a missing style leaves the
                    // typeface untouched.
                    if (label.getFontStyle() != null) {
                        switch (label.getFontStyle()) {
                            case "bold":
                                textView.setTypeface(null, Typeface.BOLD);
                                break;
                            case "italic":
                                textView.setTypeface(null, Typeface.ITALIC);
                                break;
                            case "normal":
                            default:
                                textView.setTypeface(null, Typeface.NORMAL);
                                break;
                        }
                    }

                    // A font resource found by name replaces the whole typeface, so bold or italic
                    // set above is dropped. A name with no matching font resource is ignored.
                    if (label.getFontName() != null) {
                        int resource = root.getResources().getIdentifier(label.getFontName(), "font", context.getPackageName());

                        if (resource != 0) {
                            Typeface font;
                            // Resources.getFont exists only from API 26; ResourcesCompat covers
                            // older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                font = root.getResources().getFont(resource);
                            } else {
                                font = ResourcesCompat.getFont(context, resource);
                            }
                            textView.setTypeface(font);
                        }
                    }

                    textView.setLayoutParams(createLayoutParams(context, label.getSize(), label.getMargin()));

                    root.addView(textView);

                    ConstraintSet set = createConstraints(context, root, textView, label.getPosition(), label.getMargin());

                    set.applyTo(root);
                }
            }
        }
    }

    /**
     * Without a size, an axis gets 0 when both opposite margins are given; ConstraintLayout treats
     * 0 as match-constraint, so the view stretches between the parent edges. Otherwise that axis
     * wraps content. With a size, each positive dimension is converted from dp, for example width
     * 100 at density 2 gives 200 px, and zero or less wraps content.
     */
    public static ConstraintLayout.LayoutParams createLayoutParams(Context context, Size size, Margin margin) {
        if (size == null) {
            int width = margin != null && margin.getStart() != null && margin.getEnd() != null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = margin != null && margin.getTop() != null && margin.getBottom() != null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;

            return new ConstraintLayout.LayoutParams(width, height);
        } else {
            int width = size.getWidth() > 0 ? CustomUiUtil.dpToPx(context, size.getWidth()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = size.getHeight() > 0 ? CustomUiUtil.dpToPx(context, size.getHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT;

            return new ConstraintLayout.LayoutParams(width, height);
        }
    }

    /**
     * The guideline gets its own id so views can be connected to it. Only the orientation is set
     * here; the caller sets the percent and adds the guideline to the root.
     */
    public static Guideline createGuideline(Context context, int orientation) {
        Guideline guideline = new Guideline(context);

        guideline.setId(View.generateViewId());

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.orientation = orientation;

        guideline.setLayoutParams(params);

        return guideline;
    }

    /**
     * Does nothing when background is null. The dp radius fills all eight values of
     * RoundRectShape, an x and a y radius for each of the four corners, and with no inner
     * rectangle the shape is fully filled.
     */
    public static void applyBackground(Context context, String background, int borderRadius, View view) {
        if (background != null) {
            float radius = CustomUiUtil.dpToPx(context, borderRadius);

            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
            shapeDrawable.getPaint().setColor(Color.parseColor(background));
            view.setBackground(shapeDrawable);
        }
    }

    /**
     * Starts from a clone of the root so constraints already in the layout are kept. With a
     * position, each axis is handled on its own: a null coordinate pins the view to the parent
     * edges given by margins, and a set coordinate adds a guideline and centres the view on it.
     * Without a position, margins alone pin the view. With neither, the clone is returned
     * unchanged.
     */
    public static ConstraintSet createConstraints(Context context, ConstraintLayout root, View view, Position position, Margin margin) {
        ConstraintSet set = new ConstraintSet();
        set.clone(root);

        if (position != null) {
            if (position.getH() == null) {
                int objectId = view.getId();
                int parentId = root.getId();

                // A missing margin leaves that side unconnected, so with neither start nor end set
                // the view gets no horizontal constraint here.
                if (margin != null && margin.getStart() != null) {
                    set.connect(objectId, ConstraintSet.START, parentId, ConstraintSet.START, CustomUiUtil.dpToPx(context, margin.getStart()));
                }

                if (margin != null && margin.getEnd() != null) {
                    set.connect(objectId, ConstraintSet.END, parentId, ConstraintSet.END, CustomUiUtil.dpToPx(context, margin.getEnd()));
                }
            } else {
                Guideline guideline = createGuideline(context, ConstraintLayout.LayoutParams.VERTICAL);

                // The coordinate is halved into a fraction of the parent width: h 1.0 gives 0.5,
                // the middle, and h 2.0 gives 1.0, the far edge.
                guideline.setGuidelinePercent((float) (position.getH() * 50d/ 100));

                root.addView(guideline);

                // Tying both start and end to the same guideline centres the view horizontally on
                // it, and margins are not used on this axis.
                set.connect(view.getId(), ConstraintSet.START, guideline.getId(), ConstraintSet.START);
                set.connect(view.getId(), ConstraintSet.END, guideline.getId(), ConstraintSet.END);
            }

            if (position.getV() == null) {
                int objectId = view.getId();
                int parentId = root.getId();

                if (margin != null && margin.getTop() != null) {
                    set.connect(objectId, ConstraintSet.TOP, parentId, ConstraintSet.TOP, CustomUiUtil.dpToPx(context, margin.getTop()));
                }

                if (margin != null && margin.getBottom() != null) {
                    set.connect(objectId, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM, CustomUiUtil.dpToPx(context, margin.getBottom()));
                }
            } else {
                Guideline guideline = createGuideline(context, ConstraintLayout.LayoutParams.HORIZONTAL);

                // The same halving applies vertically: v 0.4 places the guideline at 0.2 of the
                // height from the top.
                guideline.setGuidelinePercent((float) (position.getV() * 50d/ 100));

                root.addView(guideline);

                // Both vertical edges are tied to one guideline, which centres the view vertically
                // on it.
                set.connect(view.getId(), ConstraintSet.TOP, guideline.getId(), ConstraintSet.TOP);
                set.connect(view.getId(), ConstraintSet.BOTTOM, guideline.getId(), ConstraintSet.BOTTOM);
            }
        } else if (margin != null) {
            int objectId = view.getId();
            int parentId = root.getId();

            if (margin.getTop() != null) {
                set.connect(objectId, ConstraintSet.TOP, parentId, ConstraintSet.TOP, CustomUiUtil.dpToPx(context, margin.getTop()));
            }

            if (margin.getBottom() != null) {
                set.connect(objectId, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM, CustomUiUtil.dpToPx(context, margin.getBottom()));
            }

            if (margin.getStart() != null) {
                set.connect(objectId, ConstraintSet.START, parentId, ConstraintSet.START, CustomUiUtil.dpToPx(context, margin.getStart()));
            }

            if (margin.getEnd() != null) {
                set.connect(objectId, ConstraintSet.END, parentId, ConstraintSet.END, CustomUiUtil.dpToPx(context, margin.getEnd()));
            }
        }

        return set;
    }

    /**
     * Padding follows layout direction, so start and end swap sides in right-to-left layouts. Each
     * side is converted from dp.
     */
    public static void applyPadding(Context context, Padding padding, View view) {
        if (padding != null) {
            view.setPaddingRelative(
                    CustomUiUtil.dpToPx(context, padding.getStart()),
                    CustomUiUtil.dpToPx(context, padding.getTop()),
                    CustomUiUtil.dpToPx(context, padding.getEnd()),
                    CustomUiUtil.dpToPx(context, padding.getBottom())
            );
        }
    }
}

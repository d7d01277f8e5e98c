/*
 * Turns a card manifest's property list into calls on Android views. applyStyleProperties sets
 * what a view shows and how, and hands names it doesn't handle to a per-widget pass.
 * applyLayoutProperties reuses or builds layout params of the parent's kind and fills in size,
 * margins, gravity, weight and relative rules. Each pass reads the whole list and lets the other
 * pass's names fall through without effect, so applyFunction can feed one list built from a JSON
 * update to both, style first. Relative rules that name another view resolve through an id map the
 * caller supplies, using the two static rule tables.
 */
package com.vivo.nuwaengine.resolve;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.nuwaengine.resource.ResourceLoader;
import com.vivo.nuwaengine.update.OnCardContentChangeListener;
import com.vivo.nuwaengine.util.AppletConstant;
import com.vivo.nuwaengine.util.ImageLoader;
import com.vivo.nuwaengine.util.Logit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Applies the properties of a card's manifest (ViewProperty) to the views the resolver creates:
 * the style of the view itself, then its layout in its parent. Sizes are converted with the
 * system display metrics.
 */
public class PropertyHelper {
    private static final String TAG = "PropertyHelper";

    /** Relative layout rules that name another view of the card. */
    private static final Map<ViewProperty.NAME, Integer> ANCHOR_RULES = new EnumMap<>(ViewProperty.NAME.class);

    /** Relative layout rules that are switched on by "true". */
    private static final Map<ViewProperty.NAME, Integer> PARENT_RULES = new EnumMap<>(ViewProperty.NAME.class);

    static {
        // Each rule here takes another view's id as its anchor; applyRelativeRule looks the name
        // up in the caller's id map, e.g. layout_below "@id/title" becomes addRule(BELOW, id found
        // under "title").
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_ABOVE, RelativeLayout.ABOVE);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_BELOW, RelativeLayout.BELOW);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNBASELINE, RelativeLayout.ALIGN_BASELINE);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNBOTTOM, RelativeLayout.ALIGN_BOTTOM);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNEND, RelativeLayout.ALIGN_END);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNLEFT, RelativeLayout.ALIGN_LEFT);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNRIGHT, RelativeLayout.ALIGN_RIGHT);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNSTART, RelativeLayout.ALIGN_START);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNTOP, RelativeLayout.ALIGN_TOP);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_TOENDOF, RelativeLayout.END_OF);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_TOLEFTOF, RelativeLayout.LEFT_OF);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_TORIGHTOF, RelativeLayout.RIGHT_OF);
        ANCHOR_RULES.put(ViewProperty.NAME.LAYOUT_TOSTARTOF, RelativeLayout.START_OF);

        // These rules take no anchor: a true value adds the verb and anything else removes it, so
        // a later update can undo an earlier alignment.
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNPARENTBOTTOM, RelativeLayout.ALIGN_PARENT_BOTTOM);
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNPARENTEND, RelativeLayout.ALIGN_PARENT_END);
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNPARENTLEFT, RelativeLayout.ALIGN_PARENT_LEFT);
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNPARENTRIGHT, RelativeLayout.ALIGN_PARENT_RIGHT);
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNPARENTSTART, RelativeLayout.ALIGN_PARENT_START);
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_ALIGNPARENTTOP, RelativeLayout.ALIGN_PARENT_TOP);
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_CENTERHORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_CENTERINPARENT, RelativeLayout.CENTER_IN_PARENT);
        PARENT_RULES.put(ViewProperty.NAME.LAYOUT_CENTERVERTICAL, RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * Converts with the system display metrics rather than a context's, e.g. 16 dp at a density of
     * 3.0 gives 48.0 px; the float is left for the caller to round.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Like dpToPx but in sp, which also follows the user's font scale, so 14 sp at density 3.0 and
     * font scale 1.0 gives 42.0 px.
     */
    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Width in pixels of the display as the system metrics report it, not of any window or card.
     */
    public static int deviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Applies the properties that style the view itself (text, image, background, padding...);
     * layout properties are left to applyLayoutProperties.
     *
     * @return the id name the manifest gives the view ("id" property), or null
     */
    public static String applyStyleProperties(View view, List<ViewProperty> properties, ResourceLoader resourceLoader) {
        // If the list holds several id properties, the last one read wins.
        String styleName = null;
        if (view == null || properties == null) {
            return null;
        }
        for (ViewProperty property : properties) {
            // Properties that fail their own validity check are skipped before any value accessor
            // is called on them.
            if (!property.isValid()) {
                continue;
            }
            String value = property.getValueString();
            // Only names common to all views are handled in this switch; everything else, layout
            // names included, falls to default and the widget pass, which lets names it doesn't
            // match pass without effect.
            switch (property.name) {
                case ID:
                    styleName = stripIdPrefix(value);
                    break;
                // Properties apply in list order, so padding 8 then paddingLeft 2 leaves left at 2
                // and the rest at 8, while the reverse order leaves all four at 8.
                case PADDING: {
                    int padding = property.getValueDimen(resourceLoader);
                    view.setPadding(padding, padding, padding, padding);
                }
                break;
                // A single side keeps the other three as the view currently has them, which is why
                // they are read back from the view.
                case PADDINGLEFT:
                    view.setPadding(property.getValueDimen(resourceLoader), view.getPaddingTop(),
                            view.getPaddingRight(), view.getPaddingBottom());
                    break;
                case PADDINGTOP:
                    view.setPadding(view.getPaddingLeft(), property.getValueDimen(resourceLoader),
                            view.getPaddingRight(), view.getPaddingBottom());
                    break;
                case PADDINGRIGHT:
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                            property.getValueDimen(resourceLoader), view.getPaddingBottom());
                    break;
                case PADDINGBOTTOM:
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                            view.getPaddingRight(), property.getValueDimen(resourceLoader));
                    break;
                case BACKGROUND:
                    // A value starting with "#" or "0x" is a colour; anything else names an image,
                    // which is only set when a resource loader is given, so under applyFunction
                    // image backgrounds are not applied.
                    if (isColor(value)) {
                        view.setBackgroundColor(property.getValueColor());
                    } else if (resourceLoader != null) {
                        // a ".9.png" image keeps its stretchable areas
                        if (value.endsWith(".9.png")) {
                            resourceLoader.setNinePatchBackgroundAsync(value, view);
                        } else {
                            resourceLoader.setBackground(value, view);
                        }
                    }
                    break;
                case ENABLED:
                    view.setEnabled(property.getValueBoolean());
                    break;
                case SELECTED:
                    view.setSelected(property.getValueBoolean());
                    break;
                case CLICKABLE:
                    view.setClickable(property.getValueBoolean());
                    break;
                case SCALEX:
                    view.setScaleX(property.getValueFloat());
                    break;
                case SCALEY:
                    view.setScaleY(property.getValueFloat());
                    break;
                case MINWIDTH:
                    view.setMinimumWidth(property.getValueDimen(resourceLoader));
                    break;
                case MINHEIGHT:
                    view.setMinimumHeight(property.getValueDimen(resourceLoader));
                    break;
                case VISIBILITY:
                    // parseVisibility accepts the engine's numeric show and hide codes as well as
                    // the View names.
                    view.setVisibility(parseVisibility(property));
                    break;
                case TAG:
                    // The tag is the raw string value and replaces any tag the view already had.
                    view.setTag(value);
                    break;
                default:
                    applyWidgetProperty(view, property, resourceLoader);
                    break;
            }
        }
        return styleName;
    }

    /**
     * Applies the layout properties of a view (size, margins, gravity, weight and relative rules)
     * in the layout params of its parent's kind; relative rules find the views they name in ids.
     */
    public static void applyLayoutProperties(View view, List<ViewProperty> properties, ViewGroup parent,
            HashMap<String, Integer> ids, ResourceLoader resourceLoader) {
        // A null view or list does nothing; a null parent still works and gives plain margin
        // params.
        if (view == null || properties == null) {
            return;
        }
        // params is either the view's own object, changed in place, or a fresh one of the parent's
        // kind; either way it is set back on the view at the end.
        ViewGroup.MarginLayoutParams params = createLayoutParams(parent, view.getLayoutParams());
        for (ViewProperty property : properties) {
            if (!property.isValid()) {
                continue;
            }
            switch (property.name) {
                case LAYOUT_WIDTH:
                    // Width and height take whatever getValueDimen returns for the value, with the
                    // loader passed in for sizes named as resources.
                    params.width = property.getValueDimen(resourceLoader);
                    break;
                case LAYOUT_HEIGHT:
                    params.height = property.getValueDimen(resourceLoader);
                    break;
                case LAYOUT_MARGIN: {
                    // One margin sets all four sides; as with padding, a later single-side margin
                    // in the list overrides its side.
                    int margin = property.getValueDimen(resourceLoader);
                    params.setMargins(margin, margin, margin, margin);
                }
                break;
                case LAYOUT_MARGINLEFT:
                    params.leftMargin = property.getValueDimen(resourceLoader);
                    break;
                case LAYOUT_MARGINTOP:
                    params.topMargin = property.getValueDimen(resourceLoader);
                    break;
                case LAYOUT_MARGINRIGHT:
                    params.rightMargin = property.getValueDimen(resourceLoader);
                    break;
                case LAYOUT_MARGINBOTTOM:
                    params.bottomMargin = property.getValueDimen(resourceLoader);
                    break;
                case LAYOUT_GRAVITY:
                    // Only linear and frame params carry a gravity, so under a RelativeLayout or
                    // any other parent layout_gravity is ignored.
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).gravity = parseGravity(property);
                    } else if (params instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) params).gravity = parseGravity(property);
                    }
                    break;
                case LAYOUT_WEIGHT:
                    // Weight is only kept for a LinearLayout parent and is dropped otherwise.
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).weight = property.getValueFloat();
                    }
                    break;
                case LAYOUT_ALIGNWITHPARENTIFMISSING:
                    // When true, a relative rule whose anchor view is missing or gone uses the
                    // parent as its anchor instead.
                    if (params instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) params).alignWithParent = property.getValueBoolean();
                    }
                    break;
                default:
                    // Every other name is tried as a relative rule, and only under relative
                    // params; style names match neither rule table and so do nothing here.
                    if (params instanceof RelativeLayout.LayoutParams) {
                        applyRelativeRule((RelativeLayout.LayoutParams) params, property, ids);
                    }
                    break;
            }
        }
        // Setting params back is needed when createLayoutParams made new ones, and it also
        // requests a new layout pass with the changed values.
        view.setLayoutParams(params);
    }

    /**
     * Applies a function of a card update to its view: every key of the entry but "id" names a
     * property of the manifest's kind, whose value replaces the view's (e.g. {"id": "title",
     * "visibility": "gone"}). With no resource loader at hand, images and "@dimen/" sizes of the
     * card are not read here. No function reports back to the listener.
     */
    public static void applyFunction(View view, JSONObject function, OnCardContentChangeListener listener) {
        if (view == null || function == null) {
            return;
        }
        List<ViewProperty> properties = new ArrayList<>();
        Iterator<String> keys = function.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The id key only chose the view; every other key is read with optString, so a number
            // or boolean arrives as its text, e.g. 2 as "2".
            if (!"id".equals(key)) {
                properties.add(new ViewProperty(key, function.optString(key)));
            }
        }
        Logit.d(TAG, "applyFunction, view: " + view + ", properties: " + properties.size());
        // With a null loader, background images, non-web image sources and compound images in the
        // entry are skipped, while colours, text and web image sources still apply.
        applyStyleProperties(view, properties, null);
        // Layout properties need the parent's kind, so a view not attached to a ViewGroup keeps
        // its layout unchanged.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            // The id map passed is empty, so any rule naming another view is logged and not added;
            // rules against the parent still work.
            applyLayoutProperties(view, properties, (ViewGroup) parent, new HashMap<String, Integer>(), null);
        }
    }

    /** The properties of text, image, linear, list and grid views. */
    private static void applyWidgetProperty(View view, ViewProperty property, ResourceLoader resourceLoader) {
        // Widget kinds are checked in turn; a matched name returns at once, while an unmatched one
        // falls through to the later checks, which a view of another kind passes by.
        String value = property.getValueString();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            switch (property.name) {
                // The text is set as given, with no resource lookup.
                case TEXT:
                    textView.setText(value);
                    return;
                case TEXTCOLOR:
                    textView.setTextColor(property.getValueColor());
                    return;
                case TEXTSIZE:
                    // a bare number is in sp, as in TextView.setTextSize
                    if (hasUnit(value)) {
                        // e.g. "14" becomes 14 sp, while "14dp" or "@dimen/..." is first resolved
                        // to pixels and set as px so it isn't scaled twice.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, property.getValueDimen(resourceLoader));
                    } else {
                        textView.setTextSize(property.getValueFloat());
                    }
                    return;
                case TEXTSTYLE: {
                    // The upper-cased name, e.g. "bold" as BOLD, is looked up against Typeface;
                    // only an Integer result is used, and the current typeface is kept so only its
                    // style changes.
                    Object style = property.getValueInt(Typeface.class, value.trim().toUpperCase(Locale.ROOT));
                    if (style instanceof Integer) {
                        textView.setTypeface(textView.getTypeface(), (Integer) style);
                    }
                }
                return;
                case ELLIPSIZE:
                    try {
                        // TruncateAt.valueOf takes the enum name, so "end" becomes END; an unknown
                        // name throws IllegalArgumentException, which is logged so the remaining
                        // properties still apply.
                        textView.setEllipsize(TextUtils.TruncateAt.valueOf(value.trim().toUpperCase(Locale.ROOT)));
                    } catch (IllegalArgumentException e) {
                        Logit.e(TAG, "unsupported ellipsize: " + value);
                    }
                    return;
                case MAXLINES:
                    textView.setMaxLines(property.getValueInt());
                    return;
                case GRAVITY:
                    // For a text view, gravity places the text inside the view, unlike
                    // layout_gravity, which places the view in its parent.
                    textView.setGravity(parseGravity(property));
                    return;
                case DRAWABLELEFT:
                case DRAWABLETOP:
                case DRAWABLERIGHT:
                case DRAWABLEBOTTOM:
                    // All four sides share one helper, which starts from the current drawables so
                    // only the named side changes.
                    applyCompoundDrawable(textView, property, resourceLoader);
                    return;
                default:
                    break;
            }
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            switch (property.name) {
                case SRC:
                    // Any value starting with "http", https included, goes to the image loader and
                    // needs no resource loader; other values need the loader and are skipped
                    // without it.
                    if (value.startsWith("http")) {
                        ImageLoader.applyImageUpdate(view.getContext(), value, imageView, AppletConstant.RADIUS_TYPE_DEFAULT);
                    } else if (resourceLoader != null) {
                        resourceLoader.setImageAsync(value, imageView, AppletConstant.RADIUS_TYPE_DEFAULT);
                    }
                    return;
                case SRC_ORIGINAL:
                    // shown as decoded, without rounded corners
                    if (resourceLoader != null) {
                        resourceLoader.setImageAsync(value, imageView, AppletConstant.RADIUS_TYPE_NONE);
                    }
                    return;
                case SCALETYPE:
                    // There is no break, but once underscores and case are dropped the scale type
                    // names are all distinct, so at most one matches; no match leaves the scale
                    // type unchanged.
                    for (ImageView.ScaleType scaleType : ImageView.ScaleType.values()) {
                        // "centerCrop", "center_crop" and "CENTER_CROP" all name CENTER_CROP
                        if (scaleType.name().replace("_", "").equalsIgnoreCase(value.replace("_", "").trim())) {
                            imageView.setScaleType(scaleType);
                        }
                    }
                    return;
                case ADJUSTVIEWBOUNDS:
                    imageView.setAdjustViewBounds(property.getValueBoolean());
                    return;
                default:
                    break;
            }
        }
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            switch (property.name) {
                case ORIENTATION: {
                    // "vertical" or "horizontal" upper-cased is looked up against LinearLayout; a
                    // name giving no Integer leaves the orientation as it was.
                    Object orientation = property.getValueInt(LinearLayout.class, value.trim().toUpperCase(Locale.ROOT));
                    if (orientation instanceof Integer) {
                        linearLayout.setOrientation((Integer) orientation);
                    }
                }
                return;
                case SUM_WEIGHT:
                    // Sets the total that the children's layout_weight values are shared against.
                    linearLayout.setWeightSum(property.getValueFloat());
                    return;
                case GRAVITY:
                    linearLayout.setGravity(parseGravity(property));
                    return;
                default:
                    break;
            }
        }
        // A RelativeLayout takes only gravity here; its other names fall through to checks it
        // doesn't match.
        if (view instanceof RelativeLayout && property.name == ViewProperty.NAME.GRAVITY) {
            ((RelativeLayout) view).setGravity(parseGravity(property));
            return;
        }
        // A list view returns here whether or not the name matched, and its divider is always a
        // colour drawable.
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (property.name == ViewProperty.NAME.DIVIDER) {
                listView.setDivider(new ColorDrawable(property.getValueColor()));
            } else if (property.name == ViewProperty.NAME.DIVIDER_HEIGHT) {
                listView.setDividerHeight(property.getValueDimen(resourceLoader));
            }
            return;
        }
        if (view instanceof GridView) {
            GridView gridView = (GridView) view;
            switch (property.name) {
                case NUMCOLUMNS:
                    // The column count is a plain int, while the widths and spacings below are
                    // dimensions resolved like other sizes.
                    gridView.setNumColumns(property.getValueInt());
                    return;
                case COLUMNWIDTH:
                    gridView.setColumnWidth(property.getValueDimen(resourceLoader));
                    return;
                case VERTICALSPACING:
                    gridView.setVerticalSpacing(property.getValueDimen(resourceLoader));
                    return;
                case HORIZONTALSPACING:
                    gridView.setHorizontalSpacing(property.getValueDimen(resourceLoader));
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * A non-colour value needs the loader and a bitmap it can find; otherwise drawable stays null
     * and that side ends up with no drawable.
     */
    private static void applyCompoundDrawable(TextView textView, ViewProperty property, ResourceLoader resourceLoader) {
        String value = property.getValueString();
        Drawable drawable = null;
        if (isColor(value)) {
            drawable = new ColorDrawable(property.getValueColor());
        } else if (resourceLoader != null) {
            Bitmap bitmap = resourceLoader.getBitmap(value);
            if (bitmap != null) {
                drawable = new BitmapDrawable(textView.getResources(), bitmap);
            }
        }
        // left, top, right, bottom
        Drawable[] drawables = textView.getCompoundDrawables();
        // Only the four drawable names reach this method, so default stands for bottom.
        switch (property.name) {
            case DRAWABLELEFT:
                drawables[0] = drawable;
                break;
            case DRAWABLETOP:
                drawables[1] = drawable;
                break;
            case DRAWABLERIGHT:
                drawables[2] = drawable;
                break;
            default:
                drawables[3] = drawable;
                break;
        }
        // All four sides are passed back, so the three untouched ones keep what
        // getCompoundDrawables returned.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private static void applyRelativeRule(RelativeLayout.LayoutParams params, ViewProperty property,
            HashMap<String, Integer> ids) {
        // Anchor rules are looked up first; a name found there never reaches the parent table.
        Integer verb = ANCHOR_RULES.get(property.name);
        if (verb != null) {
            // The value loses its "@+id/" or "@id/" prefix before lookup, so "@id/title" finds the
            // entry under "title"; a null map counts as not found.
            Integer anchor = ids == null ? null : ids.get(stripIdPrefix(property.getValueString()));
            if (anchor == null) {
                // A missing anchor is only logged, so the view lays out as if the rule were
                // absent.
                Logit.e(TAG, "no view named " + property.getValueString() + " for " + property.name);
            } else {
                params.addRule(verb, anchor);
            }
            return;
        }
        verb = PARENT_RULES.get(property.name);
        if (verb != null) {
            // Any value that getValueBoolean doesn't read as true removes the verb.
            if (property.getValueBoolean()) {
                params.addRule(verb);
            } else {
                params.removeRule(verb);
            }
        }
    }

    /**
     * Keeps the params the view has when they suit the parent; otherwise new params of the
     * parent's kind with the same size.
     */
    private static ViewGroup.MarginLayoutParams createLayoutParams(ViewGroup parent, ViewGroup.LayoutParams old) {
        // A view not yet added to a parent may have no params, in which case new ones wrap their
        // content.
        int width = old != null ? old.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Matching params are reused, keeping margins and rules already set; mismatched ones are
        // replaced, e.g. frame params on a view under a LinearLayout become linear params of the
        // same width and height, without the old margins.
        if (parent instanceof RelativeLayout) {
            return old instanceof RelativeLayout.LayoutParams
                    ? (RelativeLayout.LayoutParams) old : new RelativeLayout.LayoutParams(width, height);
        }
        if (parent instanceof LinearLayout) {
            return old instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) old : new LinearLayout.LayoutParams(width, height);
        }
        if (parent instanceof FrameLayout) {
            return old instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) old : new FrameLayout.LayoutParams(width, height);
        }
        // Any other parent, or none, gets plain margin params, so gravity, weight and relative
        // rules have nothing to set.
        return old instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) old : new ViewGroup.MarginLayoutParams(width, height);
    }

    /** "center_vertical|right" gives Gravity.CENTER_VERTICAL | Gravity.RIGHT. */
    private static int parseGravity(ViewProperty property) {
        // Starting from NO_GRAVITY means a value with no known part gives no gravity at all.
        int gravity = Gravity.NO_GRAVITY;
        // The pipe is escaped because split takes a regex; each part, e.g. " right " as RIGHT, is
        // trimmed, upper-cased, looked up against Gravity and ORed in, while parts giving no
        // Integer are skipped.
        for (String part : property.getValueString().split("\\|")) {
            Object value = property.getValueInt(Gravity.class, part.trim().toUpperCase(Locale.ROOT));
            if (value instanceof Integer) {
                gravity |= (Integer) value;
            }
        }
        return gravity;
    }

    /**
     * "visible", "invisible" or "gone"; a number is AppletConstant's SHOW_COMPOMENT or
     * HIDE_COMPOMENT. Anything else keeps the view visible.
     */
    private static int parseVisibility(ViewProperty property) {
        String value = property.getValueString().trim();
        // The numeric codes are compared as strings and checked before the names, so they win over
        // any name lookup.
        if (String.valueOf(AppletConstant.HIDE_COMPOMENT).equals(value)) {
            return View.GONE;
        }
        if (String.valueOf(AppletConstant.SHOW_COMPOMENT).equals(value)) {
            return View.VISIBLE;
        }
        // e.g. "gone" is looked up as GONE against View.
        Object visibility = property.getValueInt(View.class, value.toUpperCase(Locale.ROOT));
        return visibility instanceof Integer ? (Integer) visibility : View.VISIBLE;
    }

    private static boolean isColor(String value) {
        // Only the prefix is checked, e.g. "#FF0000" or "0xFF0000"; reading the digits is left to
        // getValueColor.
        return value.startsWith("#") || value.startsWith("0x");
    }

    private static boolean hasUnit(String value) {
        String trimmed = value.trim();
        // e.g. "@dimen/title_size", "14dp" or "50%" count as having a unit, while "14" or "14.5"
        // do not.
        return trimmed.startsWith("@") || trimmed.endsWith("dp") || trimmed.endsWith("sp")
                || trimmed.endsWith("px") || trimmed.endsWith("%");
    }

    /** "@+id/title" and "@id/title" both name "title". */
    private static String stripIdPrefix(String value) {
        if (value == null) {
            return null;
        }
        // "@+id/" is five characters and "@id/" four, hence the substring offsets; any other
        // value, such as a bare name, is returned unchanged.
        if (value.startsWith("@+id/")) {
            return value.substring(5);
        }
        if (value.startsWith("@id/")) {
            return value.substring(4);
        }
        return value;
    }
}

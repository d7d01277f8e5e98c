/*
 * A BottomNavigationView that draws a divider rectangle across its top edge and sets its elevation
 * from the "qemu.hw.mainkeys" system property. The constructor reads the styled attributes, clears
 * the icon tint when no itemIconTint is given, then calls applyDefaults. applyDefaults sets a
 * 0.5dp divider, applies the paint colour and sets the elevation. Material's internal menu view,
 * item buttons, item height and selection listener are reached by reading private fields through
 * readField. The menu view, and the button array once it is non-null, are cached in fields after
 * their first read.
 */
package com.vivo.navigationview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Menu;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.ThemeEnforcement;
import com.vivo.vivoblurview.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint({"RestrictedApi"})
public class BottomNavigationViewInner extends BottomNavigationView {
    // Height in pixels of the rectangle drawn at the top in onDraw; applyDefaults sets it to
    // 0.5dp.
    public float dividerHeight;
    public boolean dividerVisible;
    public final Paint dividerPaint;
    public BottomNavigationMenuView bottomMenuView;
    public BottomNavigationItemView[] itemViews;
    // Shared by all instances; filled on the first getSystemProperty call and reused afterwards.
    public static Method systemPropertyGetter;
    public int dividerColor;
    // Elevation in dp used when the property is "0"; the other field is used for any other value,
    // including unset.
    public int elevationWithMainKeys;
    public int elevationWithoutMainKeys;

    public BottomNavigationViewInner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationViewInner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dividerVisible = true;
        // ARGB colour with alpha 0x66, about 40% opacity.
        this.dividerColor = 0x66f1f1f1;
        this.elevationWithMainKeys = 80;
        this.elevationWithoutMainKeys = 60;
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TintTypedArray array = ThemeEnforcement.obtainTintedStyledAttributes(context, attrs, R.styleable.BottomNavigationView, defStyleAttr, R.style.Widget_Design_BottomNavigationView, R.styleable.BottomNavigationView_itemTextAppearanceInactive, R.styleable.BottomNavigationView_itemTextAppearanceActive);
        // Without an itemIconTint attribute, the tint list is set to null so the icons keep their
        // own drawable colours.
        if(!array.hasValue(R.styleable.BottomNavigationView_itemIconTint)) {
            this.clearIconTint();
        }

        // Recycling must come after hasValue, because the array cannot be read once recycled.
        array.recycle();
        // Runs after the super constructor, so these defaults override whatever it set for
        // elevation.
        this.applyDefaults();
    }

    public void setHeadDividerColor(int color) {
        this.dividerColor = color;
        this.dividerPaint.setColor(color);
        this.invalidate();
    }

    public void setHeadDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        this.invalidate();
    }

    // Reads the menu view's private "buttons" array. A null result from readField is not cached,
    // so the next call tries the lookup again.
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        if (this.itemViews != null) {
            return this.itemViews;
        } else {
            BottomNavigationMenuView menuView = this.getBottomNavigationMenuView();
            Class menuViewClass = menuView.getClass();
            this.itemViews = (BottomNavigationItemView[])this.readField(menuViewClass, menuView, "buttons");
            return this.itemViews;
        }
    }

    public BottomNavigationMenuView getBottomNavigationMenuView() {
        if (this.bottomMenuView == null) {
            Class klass = BottomNavigationView.class;
            // getDeclaredField only searches the named class and not its superclasses, so the
            // field is looked up on BottomNavigationView rather than on this subclass.
            this.bottomMenuView = (BottomNavigationMenuView)this.readField(klass, this, "menuView");
        }

        return this.bottomMenuView;
    }

    public int getCurrentItem() {
        BottomNavigationItemView[] itemViews = this.getBottomNavigationItemViews();
        Menu menu = this.getMenu();

        // Returns the index of the first checked menu item, or 0 when none is checked.
        for(int i = 0; i < itemViews.length; ++i) {
            if(menu.getItem(i).isChecked()) {
                return i;
            }
        }

        return 0;
    }

    public int getItemCount() {
        BottomNavigationItemView[] items = this.getBottomNavigationItemViews();
        // Returns 0 when reflection could not read the buttons array.
        return items == null?0:items.length;
    }

    public int getItemHeight() {
        BottomNavigationMenuView bottomNavigationMenuView = this.getBottomNavigationMenuView();
        Class klass = bottomNavigationMenuView.getClass();
        return ((Integer)this.readField(klass, bottomNavigationMenuView, "itemHeight")).intValue();
    }

    public BottomNavigationView.OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        // "selectedListener" is declared in BottomNavigationView, so that class is searched rather
        // than getClass().
        return (BottomNavigationView.OnNavigationItemSelectedListener)this.readField(BottomNavigationView.class, this, "selectedListener");
    }

    public BottomNavigationViewInner clearIconTint() {
        BottomNavigationMenuView menuView = this.getBottomNavigationMenuView();
        menuView.setIconTintList(null);
        return this;
    }

    // Reads a non-public field of the given class by reflection.
    public final <T> T readField(Class<?> klass, Object object, String name) {
        // A missing field or an access failure prints the stack trace and returns null. The
        // unchecked cast means a wrong T only fails at the caller's own cast.
        try {
            Field field = klass.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    public final void applyDefaults() {
        // With density 3, 0.5dp is 1.5, and 1.5 + 0.5 = 2.0 gives 2 px.
        this.dividerHeight = (float)dpToPx(this.getContext(), 0.5F);
        this.dividerPaint.setColor(this.dividerColor);
        this.applyElevation(this.elevationWithMainKeys, this.elevationWithoutMainKeys);
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // Looks up the non-public android.os.SystemProperties.get(String, String) by
            // reflection; any failure, including on the first lookup, returns defaultValue.
            if(systemPropertyGetter == null) {
                Class systemProperties = Class.forName("android.os.SystemProperties");
                systemPropertyGetter = systemProperties.getMethod("get", new Class[]{String.class, String.class});
            }

            return (String)systemPropertyGetter.invoke(null, new Object[]{key, defaultValue});
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 80dp at density 2.75 gives 220
        // + 0.5, which truncates to 220.
        return (int)(dp * density + 0.5F);
    }

    public void applyElevation(int withMainKeys, int withoutMainKeys) {
        // "qemu.hw.mainkeys" is "0" when the device shows on-screen navigation keys
        String prop = getSystemProperty("qemu.hw.mainkeys", "");
        boolean noMainKeyBoard = "0".equals(prop);
        // With the defaults, "0" gives 80dp; an empty or other value gives 60dp.
        int marginDp = noMainKeyBoard ?  withMainKeys : withoutMainKeys;
        float elevation = (float) dpToPx(this.getContext(), (float) marginDp);
        this.setElevation(elevation);

        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the divider covers the view's own drawing from y=0 to
        // dividerHeight across the full width.
        canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), this.dividerHeight, this.dividerPaint);
    }

    @Override
    public void setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener listener) {
        // Only delegates to the superclass.
        super.setOnNavigationItemSelectedListener(listener);
    }
}

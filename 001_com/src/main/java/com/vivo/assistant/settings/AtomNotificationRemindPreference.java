/*
 * Shows a settings preview card whose tabs drive an animated presentation view through the AOD,
 * keyguard, status bar, launcher and game cube states, and swipes on the preview also switch tabs.
 * On bind, island support picks one of two presentation views. The card gets rounded corners from
 * the system fillet level, and tab, touch and layout-finish listeners are wired once per item
 * view. When a presentation view finishes layout, restoreTabState reselects the remembered
 * tabIndex and may drop the first tab. Touches go through trackTouch and then a GestureDetector,
 * whose scroll and fling callbacks call switchTabOnFling.
 */
package com.vivo.assistant.settings;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.tabs.TabLayout;
import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VThemeIconUtils;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.framework.themeicon.ThemeIconManager;

import app.log3.DensityUtils;
import app.log3.JoviLog;
import app.log3.ObriVikSwitchSupportUtils;

public class AtomNotificationRemindPreference extends Preference implements GestureDetector.OnGestureListener {
    /**
     * Shared easing curve for the 300 ms tab alpha fades in both the select and unselect
     * callbacks.
     */
    public static final Interpolator INTERPOLATOR = new PathInterpolator(0.28f, 0.6f, 0.2f, 1.0f);
    public static final String TAG = "AtomNotificationRemindPreference";
    /**
     * Set on each down event and cleared after the first horizontal move asks the parent not to
     * intercept, so that request is made once per gesture.
     */
    public boolean canIntercept;
    public Context context;
    /**
     * Down coordinates, compared with move events to tell a horizontal drag from a vertical one.
     */
    public float downX;
    /**
     * Tab selected when the current gesture began; switchTabOnFling measures its one-tab limit
     * from here and falls back to it when a swipe is too short.
     */
    public int downTabIndex;
    public float downY;
    public boolean initialFlag = true;
    /**
     * Only one of the two presentation views is shown and animated, picked by useNewPresentation.
     */
    public AtomPresentationView presentationView;
    public AtomPresentationViewOS4 presentationViewOS4;
    public TabLayout tabLayout;
    /**
     * Becomes false when restoreTabState finds smart AOD unsupported; tab positions then map to
     * states shifted by one.
     */
    public boolean tabEnabled = true;
    public boolean useNewPresentation = true;
    /**
     * Last selected raw tab position, kept across binds so restoreTabState can reselect it.
     */
    public int tabIndex = 0;

    /**
     * Required by GestureDetector.OnGestureListener; only the scroll and fling callbacks act.
     */
    public void onLongPress(MotionEvent motionEvent) {
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Every constructor keeps the context for resource and color lookups and sets the same card
     * layout.
     */
    public AtomNotificationRemindPreference(Context context) {
        super(context);
        this.context = context;
        setLayoutResource(R.layout.atom_notification_remind_layout);
    }

    public AtomNotificationRemindPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setLayoutResource(R.layout.atom_notification_remind_layout);
    }

    public AtomNotificationRemindPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        setLayoutResource(R.layout.atom_notification_remind_layout);
    }

    public AtomNotificationRemindPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.context = context;
        setLayoutResource(R.layout.atom_notification_remind_layout);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void onBindViewHolder(@NonNull final PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        // The item view's tag holds the TabLayout wired last time. When the tag already equals
        // this.tabLayout, setup is skipped, so rebinding the same view adds no duplicate
        // listeners. On the first bind both are null, so setup runs.
        if (preferenceViewHolder.itemView.getTag() == null || preferenceViewHolder.itemView.getTag() != this.tabLayout) {
            JoviLog.debug(TAG, "mAtomPresentationView init");
            // Island support selects AtomPresentationView, otherwise AtomPresentationViewOS4; the
            // choice is reused by the tab listener, restoreTabState and releasePresentation.
            this.useNewPresentation = ObriVikSwitchSupportUtils.getInstance().isIslandSupported();
            this.presentationView = (AtomPresentationView) preferenceViewHolder.itemView.findViewById(R.id.atom_presentation_view);
            this.presentationViewOS4 = (AtomPresentationViewOS4) preferenceViewHolder.itemView.findViewById(R.id.atom_presentation_view_os4);
            if (this.useNewPresentation) {
                this.presentationView.setVisibility(View.VISIBLE);
                this.presentationViewOS4.setVisibility(View.GONE);
            } else {
                this.presentationView.setVisibility(View.GONE);
                this.presentationViewOS4.setVisibility(View.VISIBLE);
            }
            this.tabLayout = (TabLayout) preferenceViewHolder.itemView.findViewById(R.id.graffiti_tablayout);
            PointerIcon.getSystemIcon(this.context.getApplicationContext(), 1000);
            // Corner radius for each system fillet level
            final int[] radii = {DensityUtils.dpToPx(this.context, 6.0f), DensityUtils.dpToPx(this.context, 17.0f), DensityUtils.dpToPx(this.context, 24.0f), DensityUtils.dpToPx(this.context, 34.0f)};
            // Clipping to the outline lets the outline provider set below round the whole card.
            preferenceViewHolder.itemView.setClipToOutline(true);
            try {
                // The fillet level indexes radii, so levels 0 to 3 give 6, 17, 24 and 34 dp. Any
                // other level throws and is caught below, leaving both the night background and
                // the outline provider unset.
                final int radius = radii[ThemeIconManager.getInstance().getSystemFilletLevel()];
                // In night mode only the visible presentation view gets a rounded background with
                // the dark dialog fill and stroke colors.
                if (NightModeSettings.isNightModeUsed(this.context)) {
                    VRoundedCornerDrawable vRoundedCornerDrawable = new VRoundedCornerDrawable(radius, this.context.getColor(R.color.minelin_dialog_bg_color_dark), this.context.getColor(R.color.minelin_dialog_stroke_dark_color), 2);
                    vRoundedCornerDrawable.setDrawG2RoundRectRadii(true);
                    if (this.useNewPresentation) {
                        this.presentationView.setBackground(vRoundedCornerDrawable);
                    } else {
                        this.presentationViewOS4.setBackground(vRoundedCornerDrawable);
                    }
                }

                preferenceViewHolder.itemView.setOutlineProvider(new ViewOutlineProvider(){

                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline is recomputed from the captured radius whenever the view
                        // asks for it.
                        G2CornerUtil.setViewOutLineG2RoundRect(view, radius);
                    }
                });
            } catch (Exception e) {
                JoviLog.error(TAG, "fillet IndexOutOfBoundsException " + e.getMessage());
            }
            // Every tab starts at 0.6 alpha; the selected one reaches 1.0 through the select fade
            // or restoreTabState.
            for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.view.setAlpha(0.6f);
                    // Without island support the third tab gets a different launcher label.
                    if (!this.useNewPresentation && tab.getPosition() == 2) {
                        tab.setText(R.string.tab_launcher_drawable_v2);
                    }
                }
            }
            try {
                // The indicator follows the system color when that mode is enabled, else a fixed
                // light color; a failed lookup only logs and keeps the default indicator.
                if (VThemeIconUtils.isSystemColorModeEnable()) {
                    TabLayout tabs = this.tabLayout;
                    tabs.setSelectedTabIndicatorColor(VResUtils.getColor(this.context, VGlobalThemeUtils.getGlobalIdentifier(this.context, "title_btn_text_defualt_normal_light", "color", "vivo")));
                } else {
                    this.tabLayout.setSelectedTabIndicatorColor(this.context.getColor(R.color.minelin_tab_selected_title_color_light));
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "mTabLayout setIndicatorMaterialColor error:" + e);
            }
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                public void onTabSelected(TabLayout.Tab tab) {
                    // tabIndex stores the raw tab position, not the shifted state index used by
                    // the switch.
                    AtomNotificationRemindPreference.this.tabIndex = tab.getPosition();
                    JoviLog.debug(AtomNotificationRemindPreference.TAG, "onTabSelected :" + AtomNotificationRemindPreference.this.tabIndex);
                    // Without the first tab, positions are shifted by one
                    switch ((!AtomNotificationRemindPreference.this.tabEnabled) ? tab.getPosition() + 1 : tab.getPosition()) {
                        // Example: with the first tab removed, selecting position 0 yields 1 and
                        // shows KEYGUARD. A value with no matching case changes no state but still
                        // runs the fade.
                        case 0:
                            if (AtomNotificationRemindPreference.this.useNewPresentation) {
                                AtomNotificationRemindPreference.this.presentationView.animateToState(AtomPresentationView.AnimationState.AOD);
                            } else {
                                AtomNotificationRemindPreference.this.presentationViewOS4.animateToState(AtomPresentationViewOS4.AnimationState.AOD);
                            }
                            break;
                        case 1:
                            if (AtomNotificationRemindPreference.this.useNewPresentation) {
                                AtomNotificationRemindPreference.this.presentationView.animateToState(AtomPresentationView.AnimationState.KEYGUARD);
                            } else {
                                AtomNotificationRemindPreference.this.presentationViewOS4.animateToState(AtomPresentationViewOS4.AnimationState.KEYGUARD);
                            }
                            break;
                        case 2:
                            if (AtomNotificationRemindPreference.this.useNewPresentation) {
                                AtomNotificationRemindPreference.this.presentationView.animateToState(AtomPresentationView.AnimationState.STATUSBAR);
                            } else {
                                AtomNotificationRemindPreference.this.presentationViewOS4.animateToState(AtomPresentationViewOS4.AnimationState.STATUSBAR);
                            }
                            break;
                        case 3:
                            if (AtomNotificationRemindPreference.this.useNewPresentation) {
                                AtomNotificationRemindPreference.this.presentationView.animateToState(AtomPresentationView.AnimationState.LAUNCHER);
                            } else {
                                AtomNotificationRemindPreference.this.presentationViewOS4.animateToState(AtomPresentationViewOS4.AnimationState.LAUNCHER);
                            }
                            break;
                        case 4:
                            if (AtomNotificationRemindPreference.this.useNewPresentation) {
                                AtomNotificationRemindPreference.this.presentationView.animateToState(AtomPresentationView.AnimationState.GAMECUBE);
                            } else {
                                AtomNotificationRemindPreference.this.presentationViewOS4.animateToState(AtomPresentationViewOS4.AnimationState.GAMECUBE);
                            }
                            break;
                    }

                    // Fades the newly selected tab from 0.6 to full alpha over 300 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tab.view, "alpha", 0.6f, 1.0f);
                    animator.setDuration(300);
                    animator.setInterpolator(INTERPOLATOR);
                    animator.start();
                }

                public void onTabUnselected(TabLayout.Tab tab) {
                    JoviLog.debug(AtomNotificationRemindPreference.TAG, "onTabUnselected");
                    // Reverse fade that returns the old tab to the resting 0.6 alpha.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tab.view, "alpha", 1.0f, 0.6f);
                    animator.setDuration(300);
                    animator.setInterpolator(INTERPOLATOR);
                    animator.start();
                }

                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // One detector serves both presentation views and reports scroll and fling back to
            // this preference.
            final GestureDetector gestureDetector = new GestureDetector(context, this);
            this.presentationView.setOnTouchListener((view, motionEvent) ->
                onPresentationTouch(preferenceViewHolder, gestureDetector, view, motionEvent)
            );
            this.presentationViewOS4.setOnTouchListener((view, motionEvent) ->
                onPresentationOs4Touch(preferenceViewHolder, gestureDetector, view, motionEvent)
            );
            // restoreTabState runs only when a presentation view reports that its layout has
            // finished.
            this.presentationView.setOnLayoutFinishListener(() -> AtomNotificationRemindPreference.this.onPresentationLayoutFinished(preferenceViewHolder));
            this.presentationViewOS4.setOnLayoutFinishListener(() -> AtomNotificationRemindPreference.this.onPresentationOs4LayoutFinished(preferenceViewHolder));
            // Marks this item view as wired, for the guard at the top.
            preferenceViewHolder.itemView.setTag(this.tabLayout);
        }
    }

    /**
     * Records the gesture start and drag direction before the detector sees the event. Returning
     * true consumes the gesture, so later move and up events keep arriving here.
     */
    public final boolean onPresentationTouch(PreferenceViewHolder preferenceViewHolder, GestureDetector gestureDetector, View view, MotionEvent motionEvent) {
        trackTouch(preferenceViewHolder, motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Same handling as onPresentationTouch, for the older presentation view.
     */
    public final boolean onPresentationOs4Touch(PreferenceViewHolder preferenceViewHolder, GestureDetector gestureDetector, View view, MotionEvent motionEvent) {
        trackTouch(preferenceViewHolder, motionEvent);
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    public void onDetached() {
        super.onDetached();
        JoviLog.debug(TAG, "onDetached");
    }

    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Both fling and scroll end in switchTabOnFling, which always returns true.
     */
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return switchTabOnFling(event1, event2, velocityX, velocityY);
    }

    /**
     * Velocities are passed as zero, so during a scroll only the 100 px distance threshold can
     * move the tab. A shorter drag selects downTabIndex again.
     */
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        return switchTabOnFling(event1, event2, 0.0f, 0.0f);
    }

    public final void onPresentationLayoutFinished(PreferenceViewHolder preferenceViewHolder) {
        restoreTabState(preferenceViewHolder);
    }

    public final void onPresentationOs4LayoutFinished(PreferenceViewHolder preferenceViewHolder) {
        restoreTabState(preferenceViewHolder);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void restoreTabState(@NonNull PreferenceViewHolder preferenceViewHolder) {
        // The AOD tab is checked only when the remembered tab is the first one. Without smart AOD
        // support, a first tab carrying the lockscreen label is removed and KEYGUARD is shown.
        // With support, or with no first tab, AOD is shown.
        if (this.tabIndex == 0) {
            this.tabEnabled = ObriVikSwitchSupportUtils.getInstance().isSmartAodSupported();
            TabLayout.Tab tab = this.tabLayout.getTabAt(0);
            if (!this.tabEnabled && tab != null) {
                CharSequence text = tab.getText();
                JoviLog.debug(TAG, "text = " + text);
                // The label check ensures the removed tab is the one carrying the lockscreen text;
                // a first tab with any other label stays.
                if (TextUtils.equals(text, this.context.getText(R.string.tab_lockscreen_drawable))) {
                    this.tabLayout.removeTab(tab);
                    if (this.useNewPresentation) {
                        this.presentationView.animateToState(AtomPresentationView.AnimationState.KEYGUARD);
                    } else {
                        this.presentationViewOS4.animateToState(AtomPresentationViewOS4.AnimationState.KEYGUARD);
                    }
                }
            } else if (this.useNewPresentation) {
                this.presentationView.animateToState(AtomPresentationView.AnimationState.AOD);
            } else {
                this.presentationViewOS4.animateToState(AtomPresentationViewOS4.AnimationState.AOD);
            }
        }
        JoviLog.info(TAG, "onBindViewHolder mTabIndex=" + this.tabIndex);
        // TabLayout reports reselecting the current tab as a reselect, not a select, so no fade
        // runs; alpha is set to full directly.
        TabLayout.Tab selectedTab = this.tabLayout.getTabAt(this.tabIndex);
        this.tabLayout.selectTab(selectedTab);
        if (selectedTab != null) {
            selectedTab.view.setAlpha(1.0f);
        }
    }

    /**
     * Frees only the presentation view chosen at bind; the null checks cover a call before any
     * bind.
     */
    public void releasePresentation() {
        JoviLog.debug(TAG, "onDestroy");
        if (this.useNewPresentation) {
            if (this.presentationView != null) {
                this.presentationView.clearLayoutFinishListener();
                this.presentationView.destroyView();
            }
        } else if (this.presentationViewOS4 != null) {
            this.presentationViewOS4.clearOnLayoutFinishListener();
            this.presentationViewOS4.destroy();
        }
    }

    public final void trackTouch(PreferenceViewHolder preferenceViewHolder, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; every other action is ignored.
        if (action != 0) {
            if (action != 2) {
                return;
            }
            // Keep horizontal swipes from being taken over by the parent list
            if (Math.abs(motionEvent.getX() - this.downX) > Math.abs(motionEvent.getY() - this.downY) && this.canIntercept) {
                ((ViewGroup) preferenceViewHolder.itemView).requestDisallowInterceptTouchEvent(true);
                this.canIntercept = false;
            }
        } else {
            // A down event resets the gesture state and snapshots the selected tab for
            // switchTabOnFling.
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.canIntercept = true;
            this.downTabIndex = this.tabLayout.getSelectedTabPosition();
        }
    }

    /**
     * Picks a target tab from the swipe and selects it only if it differs from the current one;
     * the event is always reported as handled.
     */
    public final boolean switchTabOnFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        int selectedTabPosition = this.tabLayout.getSelectedTabPosition();
        float deltaX = event2.getX() - event1.getX();
        // Move at most one tab away from the tab selected when the touch started
        int targetIndex = (velocityX > 500.0f || deltaX > 100.0f) ? Math.max(this.downTabIndex - 1, Math.max(selectedTabPosition - 1, 0)) : (velocityX < -500.0f || deltaX < -100.0f) ? Math.min(this.downTabIndex + 1, Math.min(selectedTabPosition + 1, this.tabLayout.getTabCount() - 1)) : this.downTabIndex;
        if (targetIndex != selectedTabPosition) {
            this.tabLayout.selectTab(this.tabLayout.getTabAt(targetIndex));
        }
        return true;
    }
}

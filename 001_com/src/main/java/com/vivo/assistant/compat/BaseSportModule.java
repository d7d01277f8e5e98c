package com.vivo.assistant.compat;

import android.content.Context;
import android.os.Bundle;

import com.vivo.VivoAssistantApplication;

/**
 * Common part of the sport modules: the listener manager their translator reports to while they
 * are the current module, the user's daily step target, and the router base the pages are opened with.
 */
public abstract class BaseSportModule implements ISportModule {
    private static final String PREFS_SPORT = "sp_sport";
    private static final String KEY_WALK_TARGET = "sp_walk_target";

    protected SportListenerManager listenerManager;

    /**
     * The translator that turns this module's sport data into the listener events.
     */
    public abstract BaseSportListenerTranslator getEngine();

    /**
     * The module becomes the current one: its translator reports to the manager's listeners.
     */
    public void onCreate(SportListenerManager sportListenerManager) {
        this.listenerManager = sportListenerManager;
        if (sportListenerManager != null) {
            getEngine().attach(sportListenerManager);
        }
    }

    /**
     * The module stops being the current one: its translator stops and lets the manager go.
     */
    public void onDestroy() {
        if (listenerManager != null) {
            getEngine().detach();
        }
        this.listenerManager = null;
    }

    /**
     * The daily step target the user set in the sport guide; 0 while none is set.
     */
    @Override
    public int getTargetStepCount() {
        Context context = VivoAssistantApplication.getContext();
        if (context == null) {
            return 0;
        }
        return context.getSharedPreferences(PREFS_SPORT, Context.MODE_PRIVATE).getInt(KEY_WALK_TARGET, 0);
    }

    /**
     * Opens the pages of a module; a listener may stop a page from opening (to ask for the health
     * app first, for example).
     */
    public abstract static class BaseSportRouter implements ISportModule.ISportRouter {

        /**
         * Returns true to stop the page from opening.
         */
        public interface IOnSportRouterListener {
            boolean onSportRouterIntercept(Context context, ISportModule.ISportRouter.IParams params);
        }

        private IOnSportRouterListener listener;

        public void setListener(IOnSportRouterListener listener) {
            this.listener = listener;
        }

        /**
         * Whether the listener stopped the page.
         */
        protected boolean intercept(Context context, ISportModule.ISportRouter.IParams params) {
            IOnSportRouterListener current = listener;
            return current != null && current.onSportRouterIntercept(context, params);
        }

        /**
         * Builds the parameters of a page.
         */
        public static class RouterParams implements ISportModule.ISportRouter.IParams {
            private final Bundle bundle = new Bundle();
            private int flags;

            public RouterParams setFrom(String from) {
                bundle.putString("e_from", from);
                return this;
            }

            public RouterParams setSource(String source) {
                bundle.putString("source", source);
                return this;
            }

            public RouterParams setPage(String page) {
                bundle.putString("page", page);
                return this;
            }

            public RouterParams setTabIndex(String tabIndex) {
                bundle.putString("tab_index", tabIndex);
                return this;
            }

            public RouterParams setSportType(int sportType) {
                bundle.putInt("sport_type", sportType);
                return this;
            }

            public RouterParams setFlags(int flags) {
                this.flags = flags;
                return this;
            }

            public RouterParams addFlags(int flags) {
                this.flags |= flags;
                return this;
            }

            @Override
            public Bundle getBundle() {
                return bundle;
            }

            @Override
            public int getFlags() {
                return flags;
            }

            @Override
            public String toString() {
                return "RouterParams{" + bundle + ", flags=" + flags + "}";
            }
        }
    }
}

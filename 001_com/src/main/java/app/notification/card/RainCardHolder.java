/*
 * View holder for the rain card, which wraps a delegate holder. createView must run first, because
 * it finds the ViewStub that inflate then fills with the rain layout. The stub's inflate listener
 * stores the rain views in the public fields, and bind reads those fields. Calling bind before
 * inflate leaves the fields null.
 */
package app.notification.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.RainCardInfo;

import notification.card.BaseViewHolder;
import notification.card.DelegatingViewHolder;
import notification.card.ViewHolderConfig;

/*
* 下雨卡片
*/
public class RainCardHolder extends DelegatingViewHolder<AINotification> {
    public ViewGroup rainContainer;
    public View detailView;
    public View actionView;
    public LinearLayout contentLayout;
    public TextView titleView;

    public RainCardHolder(Context context, View parent, BaseViewHolder<AINotification> delegate,
                                 ViewHolderConfig config) {
        super(context, parent, delegate, config);
    }

    @Override
    public void inflate() {
        super.inflate();
        // The layout resource and the listener are set before stub.inflate(), so the listener is
        // in place when the stub fires it and fills the fields.
        stub.setLayoutResource(R.layout.vivo_jovi_ainotification_rain);
        stub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // The inflated root is the rain container itself; the other views are looked up
                // inside it.
                rainContainer = (ViewGroup) inflated;
                detailView = inflated.findViewById(R.id.rain_detail_view);
                actionView = inflated.findViewById(R.id.rain_action_area);
                contentLayout = (LinearLayout) inflated.findViewById(R.id.ai_rain_content);
                titleView = (TextView) inflated.findViewById(R.id.rain_title);
                NightModeSettings.setNightMode(titleView, 0);
            }
        });
        stub.inflate();
    }

    @Override
    public void createView() {
        super.createView();
        // This assignment is what makes the stub usable by inflate; before it runs, the stub is
        // not looked up.
        stub = (ViewStub) getView().findViewById(R.id
                .ainotification_expanded_area);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public BaseViewHolder<AINotification> getDelegate() {
        return super.getDelegate();
    }

    @Override
    public void bind(final AINotification data) {
        // The delegate's binding runs first; the rain-specific work below only applies when the
        // card info is a RainCardInfo.
        super.bind(data);
        ExpandedCardInfo expandedCardInfo = data.getExpandedCardInfo();
        if (expandedCardInfo instanceof RainCardInfo) {
            final RainCardInfo rainCardInfo = (RainCardInfo) expandedCardInfo;
            // When it is not raining, nothing is changed here, so visibility and the click
            // listener keep whatever an earlier bind left.
            if (rainCardInfo.isRaining) {
                rainContainer.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.VISIBLE);
                detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the click happens, not when binding, so a
                        // listener set on the info later is still used; a null listener makes the
                        // click do nothing.
                        RainCardInfo.RainClickListener clickListener = rainCardInfo.clickListener;
                        if (clickListener != null) {
                            clickListener.onDetailClick();
                        }
                    }
                });
            }
        }
    }
}

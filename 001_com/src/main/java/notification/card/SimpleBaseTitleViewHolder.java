/*
 * Builds a card's title header on top of a delegate holder. createView looks up the header, title,
 * expand icon and child layout; bind sets the title and expanded state from the notification's
 * card info; and destroy detaches the expand listener. When the config is expandable, an
 * ExpandButtonListener is attached to the icon and given the child layout as its container, so
 * this holder and the listener both toggle the same view. The delegate's own step runs before this
 * holder's in each method.
 */
package notification.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;

import java.util.ArrayList;
import java.util.List;

import app.log3.DensityUtils2;
import app.log3.JoviLog;

public class SimpleBaseTitleViewHolder extends DelegatingViewHolder<AINotification> {
	public ViewGroup cardLayout;
	public ImageView expandIcon;
	public ExpandButtonListener expandListener;
	public ViewStub childStub;
	public TextView titleView;
	public RelativeLayout rootLayout;
	public ViewGroup headerLayout;
	public LinearLayout contentLayout;

	public SimpleBaseTitleViewHolder(Context context, View view,
			BaseViewHolder delegate, ViewHolderConfig config) {
		super(context, view, delegate, config);
	}

	@Override
	public void inflate() {
		super.inflate();
		JoviLog.debug("SimpleBaseTitle-ViewHolder", "inflate");
	}

	@Override
	@CallSuper
	public void createView() {
		// The delegate's createView runs first; the lookups below expect the root view to already
		// contain these ids.
		super.createView();
		JoviLog.debug("SimpleBaseTitle-ViewHolder", "onCreateView");

		headerLayout = (ViewGroup) getView().findViewById(R.id.talkback_card_header);
		contentLayout = (LinearLayout) getView().findViewById(R.id.content_layout);
		if (null != headerLayout)
		    headerLayout.setVisibility(View.VISIBLE);
		if (null != contentLayout)
		    contentLayout.setVisibility(View.VISIBLE);

		expandIcon = (ImageView) getView().findViewById(R.id.notification_card_expand_icon);
		titleView = (TextView) getView().findViewById(R.id.card_content_info_title);
		rootLayout = (RelativeLayout) getView().findViewById(R.id.notification_root_container);
		cardLayout = (LinearLayout) getView().findViewById(R.id.child_layout);
		childStub = (ViewStub) getView().findViewById(R.id.notification_card_childStub);

		// Only expandable configs get a listener; otherwise expandListener stays null and bind
		// does not pass it the notification.
		if(!config.isExpandable()) {
			expandIcon.setVisibility(View.GONE);
		}
		else {
			expandListener = new ExpandButtonListener(getContext(), cardLayout);
			expandIcon.setVisibility(View.VISIBLE);
			expandIcon.setOnClickListener(expandListener);
		}

		List<TextView> textViews = new ArrayList<>();
		textViews.add(titleView);
		// Only the title is passed in for font size limiting.
		DensityUtils2.limitFontSizes(context, textViews);
	}

	@Override
	public void destroy() {
		super.destroy();
		JoviLog.debug("SimpleBaseTitle-ViewHolder", "onDestroy");
		// Unhooking the icon and resetting the listener clears the listener's notification, so an
		// expand-state save still queued on the IO thread finds null and is skipped.
		if(expandIcon != null) {
			expandIcon.setOnClickListener(null);
		}
		if(expandListener != null) {
			expandListener.reset();
			expandListener = null;
		}
	}

	@Override
	public void bind(AINotification data) {
		// The delegate is bound and the data is stored even when data is null; only the title and
		// expand steps are skipped.
		super.bind(data);
		if(data == null) {
			return;
		}
		if(expandListener != null) {
			expandListener.setNotification(data);
		}
		CardBaseInfo2 cardInfo = data.getCardBaseInfo();
		JoviLog.debug("SimpleBaseTitle-ViewHolder", "setContentInfo=" + cardInfo.type);
		titleView.setText(cardInfo.type);

		if(config.isExpandable()) {
			setExpanded(cardInfo.expanded);
			// Binding does not animate, so an already expanded card has its icon set straight to
			// the rotation the expand animation ends at.
			if(expandIcon.getVisibility() == View.VISIBLE && cardInfo.expanded) {
				expandIcon.setRotation(180);
			}
		}
	}

	/**
	 * 显示/隐藏 卡片标题右侧展开/收起的icon
	 * @param isExpandIcon
	 */
	public void setExpandIconVisible(boolean isExpandIcon) {
		expandIcon.setVisibility(isExpandIcon ? View.VISIBLE : View.GONE);
	}

	/**
	 * cardLayout 是否可见
	 * @param value
	 */
	public final void setCardLayoutVisible(boolean value) {
		JoviLog.debug("SimpleBaseTitle-ViewHolder", "mCardLayout:" + cardLayout);

		if(cardLayout != null) {
			cardLayout.setVisibility(value ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置 展开/收起 时卡片的控件状态
	 * @param isExpandable   是否展开 [false:收起] [true:展开]
	 */
	public void setExpanded(boolean isExpandable) {
		JoviLog.info("SimpleBaseTitle-ViewHolder","setExpanded: key= "+getData().getKey()+
                ", mIsExpanded= "+getData().isExpanded() + ", isExpanded= "+isExpandable + ", " +
                "mIsHistorical= "+getData().isHistorical());
		// Without expanded card info, only the icon is hidden; the notification's flag and the
		// card layout's visibility stay as they were.
		if(getData().getExpandedCardInfo()==null){
			setExpandIconVisible(false);
		}
		else{
			getData().setExpanded(isExpandable);
			setCardLayoutVisible(isExpandable);
			setExpandIconVisible(true);
		}
	}
}

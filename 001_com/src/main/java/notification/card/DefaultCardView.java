package notification.card;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.vivo.assistant.controller.notification.AINotification;

/**
 * The innermost card holder: the card is the item view itself. createView finds the views
 * (initViews), inflate then builds the content (onCreate), bind hands the notification to
 * bindNotification and destroy recycles the card (onRecycle).
 */
public class DefaultCardView extends BaseViewHolder<AINotification> {

	public DefaultCardView(Context context, @NonNull View view, ViewHolderConfig config) {
		super(context, view, config);
	}

	@Override
	public void createView() {
		initViews();
	}

	@Override
	public void inflate() {
		onCreate();
	}

	@Override
	public void destroy() {
		onRecycle();
	}

	@Override
	@CallSuper
	public void bind(AINotification notification) {
		bindNotification(notification);
	}

	/** Finds the card's views; subclasses override and call super. */
	@CallSuper
	public void initViews() {
	}

	/** Builds the card's content once its views are found. */
	@CallSuper
	public void onCreate() {
	}

	/** Frees what onCreate set up, when the card is recycled. */
	@CallSuper
	public void onRecycle() {
	}

	@CallSuper
	public void bindNotification(AINotification notification) {
		this.data = notification;
	}

	public View getCardView() {
		return getView();
	}

	public View getContainerView() {
		return getView();
	}

	public View getRootView() {
		return getView();
	}
}

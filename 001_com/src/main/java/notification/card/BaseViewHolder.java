/*
 * Holds the context, root view, config and bound data shared by card view holders, and leaves
 * inflate, createView, destroy and bind for subclasses to implement.
 */
package notification.card;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseViewHolder<T> {

	public Context context;
	public ViewHolderConfig config;
	public View view;
	public T data;
	public BaseViewHolder(Context context, @NonNull
	View view, ViewHolderConfig config) {
		this.context = context;
		this.view = view;
		// A null config is replaced by the builder defaults, so config is never null after
		// construction and expandable starts false.
		this.config = config != null ? config : ViewHolderConfig.defaultConfig();
	}

	public abstract void inflate();

	public abstract void createView();

	public abstract void destroy();

	public abstract void bind(T t);

	public Context getContext() {
		return context;
	}

	public T getData() {
		return data;
	}

	public View getView() {
		return view;
	}
}

/*
 * Wraps another holder and forwards each lifecycle call to it, so a subclass can add its own work
 * around the delegate's.
 */
package notification.card;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

public abstract class DelegatingViewHolder<T> extends BaseViewHolder<T> {
	public ViewStub stub;
	public BaseViewHolder<T> delegate;
	public DelegatingViewHolder(Context context, View view,
	BaseViewHolder<T> delegate, ViewHolderConfig config) {
		super(context, view, config);
		this.delegate = delegate;
	}

	@Override
	public void inflate() {
		// Inflate and createView are skipped when no delegate is given, while destroy and bind
		// forward without that check.
		if(delegate != null) {
			getDelegate().inflate();
		}
	}

	@Override
	public void createView() {
		if(delegate != null) {
			getDelegate().createView();
		}
	}

	@Override
	public void destroy() {
		getDelegate().destroy();
	}

	@Override
	public void bind(T data) {
		// The data is stored here before it is forwarded, so getData returns whatever was last
		// bound.
		this.data = data;
		getDelegate().bind(data);
	}

	public BaseViewHolder<T> getDelegate() {
		return delegate;
	}
}

/*
 * Holds per-holder display options copied field by field from a Builder, whose defaults apply to
 * anything not set. defaultConfig builds a new instance from those defaults on each call, so that
 * config is not expandable.
 */
package notification.card;

public final class ViewHolderConfig {
	public static class Builder {
		/**
		 * Opaque ARGB color. maxLines of -1 and the flags below are defaults, and the builder has
		 * setters only for clickable, expandable, selected, animated and visible.
		 */
		public int color = 0xff456fff;
		public boolean clickable = true;
		public boolean visible = true;
		public boolean animated = false;
		public boolean selected = false;
		public boolean expandable = false;
		public boolean bordered = false;
		public int maxLines = -1;
		public boolean rounded = false;
		public int priority;

		public Builder setClickable(boolean clickable) {
			this.clickable = clickable;
			return this;
		}

		public Builder setExpandable(boolean expandable) {
			this.expandable = expandable;
			return this;
		}

		public Builder setSelected(boolean selected) {
			this.selected = selected;
			return this;
		}

		public Builder setAnimated(boolean animated) {
			this.animated = animated;
			return this;
		}

		public Builder setVisible(boolean visible) {
			this.visible = visible;
			return this;
		}

		public ViewHolderConfig build() {
			return new ViewHolderConfig(this);
		}
	}
	public int color;
	public boolean clickable;
	public boolean visible;
	public boolean animated;
	public boolean selected;
	public boolean expandable;
	public boolean bordered;
	public int maxLines;
	public boolean rounded = false;
	public int priority;

	/**
	 * The constructor is private, so instances come only from Builder.build or defaultConfig.
	 */
	private ViewHolderConfig(Builder builder) {
		this.color = builder.color;
		this.clickable = builder.clickable;
		this.visible = builder.visible;
		this.animated = builder.animated;
		this.selected = builder.selected;
		this.expandable = builder.expandable;
		this.bordered = builder.bordered;
		this.maxLines = builder.maxLines;
		this.rounded = builder.rounded;
		this.priority = builder.priority;
	}

	public static ViewHolderConfig defaultConfig() {
		return new Builder().build();
	}

	/**
	 * SimpleBaseTitleViewHolder reads this to decide whether the expand icon is shown and a
	 * listener is created.
	 */
	public boolean isExpandable() {
		return expandable;
	}
}

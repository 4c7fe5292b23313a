package com.zennetix.app;

/**
 * Attribute arrays read with obtainStyledAttributes.
 */
public final class Styleable {
	/** The background of a list item, from the theme. */
	public static final int[] itemBackground = { android.R.attr.selectableItemBackground };

	private Styleable() {
	}
}

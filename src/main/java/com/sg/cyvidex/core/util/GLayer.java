/*
 * Three layers with one group each, stacked map, sprite, ui upward.
 */
package com.sg.cyvidex.core.util;

public enum GLayer {
	map, sprite, ui;

	private final GLayerGroup group = new GLayerGroup();

	public GLayerGroup getGroup() {
		return group;
	}
}

/*
 * A navigation item that always reports itself static and carries an int image resource ID, which
 * stays 0 until set.
 */
package org.jw.jwlanguage.data.publication.impl;

public class StaticNavigationItem extends AbstractNavigationItem {
	private int staticImageResourceID;

	StaticNavigationItem() {
	}

    @Override
	public boolean isStatic() {
		return true;
	}

    @Override
	public int getStaticImageResourceID() {
		return staticImageResourceID;
	}

    @Override
	public void setStaticImageResourceID(final int staticImageResourceID) {
		this.staticImageResourceID = staticImageResourceID;
	}
}

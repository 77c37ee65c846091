// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.util;

import org.xml.sax.Attributes;

public final class SAXUtils {
	private SAXUtils() {
	}

	/** The attribute's value, or pDefaultValue when it is missing. */
	public static String getAttribute(final Attributes pAttributes, final String pAttributeName, final String pDefaultValue) {
		final String value = pAttributes.getValue("", pAttributeName);
		if (value != null) {
			return value;
		}
		final String qValue = pAttributes.getValue(pAttributeName);
		return (qValue != null) ? qValue : pDefaultValue;
	}

	/** The attribute parsed as a float, or pDefaultValue when it is missing. */
	public static float getFloatAttribute(final Attributes pAttributes, final String pAttributeName, final float pDefaultValue) {
		final String value = getAttribute(pAttributes, pAttributeName, null);
		return (value != null) ? Float.parseFloat(value) : pDefaultValue;
	}
}

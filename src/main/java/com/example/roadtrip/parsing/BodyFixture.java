/*
 * Holds one fixture's polygons for a parsed body; the setter keeps the list it is given.
 */
package com.example.roadtrip.parsing;

import java.util.ArrayList;

public class BodyFixture {

	private ArrayList<BodyPolygon> polygonList;

	public ArrayList<BodyPolygon> getPolygonList() {
		return polygonList;
	}

	public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
		this.polygonList = polygonList;
	}

}

/*
 * Holds one polygon's vertex list, stored as passed in without copying.
 */
package com.example.roadtrip.parsing;

import java.util.ArrayList;

public class BodyPolygon {

	private ArrayList<BodyVertex> vertexList;

	public ArrayList<BodyVertex> getVertexList() {
		return vertexList;
	}

	public void setVertexList(ArrayList<BodyVertex> vertexList) {
		this.vertexList = vertexList;
	}

}

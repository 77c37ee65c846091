/*
 * Holds a parsed body's name and its fixtures, which nest polygons and then vertices; setters keep
 * the lists as given.
 */
package com.example.roadtrip.parsing;

import java.util.ArrayList;

public class ParseBody {

	private ArrayList<BodyFixture> fixtureList;
	private String name;

	public ArrayList<BodyFixture> getFixtureList() {
		return fixtureList;
	}

	public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
		this.fixtureList = fixtureList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

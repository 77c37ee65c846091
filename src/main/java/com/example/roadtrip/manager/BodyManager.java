/*
 * Reads body shapes from an XML asset and turns a named shape into a dynamic Box2D body.
 * loadBodyData registers a LevelLoader handler for each of the elements bodies, body, fixture,
 * polygon and vertex. Each handler fills the list created most recently by the handler one level
 * up, so the data must nest in that order. createBody then builds one polygon fixture for each
 * polygon stored under the given name. loadBodyData must run first, since bodyDataMap is created
 * only when a bodies element is read.
 */
package com.example.roadtrip.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.roadtrip.MainActivity;
import com.example.roadtrip.parsing.BodyFixture;
import com.example.roadtrip.parsing.BodyPolygon;
import com.example.roadtrip.parsing.BodyVertex;
import com.example.roadtrip.parsing.ParseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

public class BodyManager {

	private MainActivity mainActivity;
	private Scene mScene;

	private ArrayList<BodyFixture> bodyFixtureList;
	private ArrayList<BodyPolygon> bodyPolygonList;
	private ArrayList<BodyVertex> bodyVertexList;
	/**
	 * Maps each body name from the XML to its parsed fixtures; it stays null until a bodies
	 * element has been read.
	 */
	private HashMap<String, ParseBody> bodyDataMap;

	public BodyManager(MainActivity activity, Scene scene) {
		this.mainActivity = activity;
		this.mScene = scene;
	}

	public void loadBodyData(String path) {
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.registerEntityLoader("bodies", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				// Created anew for each bodies element, so loading another file replaces the
				// previous map rather than merging into it.
				bodyDataMap = new HashMap<String, ParseBody>();
				return mScene;
			}
		});

		levelLoader.registerEntityLoader("body", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				bodyFixtureList = new ArrayList<BodyFixture>();
				String name = SAXUtils.getAttribute(pAttributes, "name", "");
				ParseBody bodyData = new ParseBody();
				bodyData.setName(name);
				bodyData.setFixtureList(bodyFixtureList);
				// A repeated name replaces the earlier body in the map.
				bodyDataMap.put(name, bodyData);
				return new Entity();
			}
		});

		levelLoader.registerEntityLoader("fixture", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				BodyFixture bodyFixture = new BodyFixture();
				bodyPolygonList = new ArrayList<BodyPolygon>();
				bodyFixture.setPolygonList(bodyPolygonList);
				// Appended to the fixture list of the body element read most recently.
				bodyFixtureList.add(bodyFixture);
				return new Entity();
			}
		});

		levelLoader.registerEntityLoader("polygon", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				bodyVertexList = new ArrayList<BodyVertex>();
				BodyPolygon bodyPolygon = new BodyPolygon();
				bodyPolygon.setVertexList(bodyVertexList);
				bodyPolygonList.add(bodyPolygon);
				return new Entity();
			}
		});

		levelLoader.registerEntityLoader("vertex", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				BodyVertex vertex = new BodyVertex();
				// A missing x or y attribute is read as 0.
				vertex.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
				vertex.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0));
				bodyVertexList.add(vertex);
				return new Entity();
			}
		});

		try {
			levelLoader.loadLevelFromAsset(mainActivity.getAssets(), path);
		} catch (final IOException e) {
			// The IOException is wrapped in an unchecked IllegalStateException, so a missing or
			// unreadable asset stops loading with a runtime exception.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The position and vertices are in pixels and are divided by 32 to get physics meters; for
	 * example, x = 64 becomes 2. The rotation is given in degrees. An unknown bodyName makes
	 * bodyData null and fails in the loop.
	 */
	public Body createBody(Vector2 position, String bodyName, float rotation, PhysicsWorld physicsWorld, FixtureDef fix) {

		final BodyDef bodyDef = new BodyDef();
		// Rotation comes in degrees and Box2D takes radians; for example, 90 becomes about 1.5708.
		bodyDef.angle = (float) Math.toRadians(rotation);
		// Every body made here is dynamic, whatever the data holds.
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(position.x / 32, position.y / 32);

		ParseBody bodyData = bodyDataMap.get(bodyName);

		Body body = physicsWorld.createBody(bodyDef);

		for (BodyFixture bodyFixture : bodyData.getFixtureList()) {

			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {
				// Each polygon's vertices become one array in file order, scaled by the same
				// factor of 32 as the position.
				Vector2[] vectorArray = new Vector2[bodyPolygon.getVertexList().size()];
				int i = 0;
				for (BodyVertex bodyVertex : bodyPolygon.getVertexList()) {
					vectorArray[i++] = new Vector2(bodyVertex.getX() / 32, bodyVertex.getY() / 32);
				}
				PolygonShape shape = new PolygonShape();
				shape.set(vectorArray);

				// The same FixtureDef is reused for each polygon, with only its shape replaced;
				// createFixture copies the settings and the shape when it is called, so each
				// fixture keeps its own shape and the native shape can be disposed.
				fix.shape = shape;
				body.createFixture(fix);
				shape.dispose();
			}
		}

		return body;
	}

}

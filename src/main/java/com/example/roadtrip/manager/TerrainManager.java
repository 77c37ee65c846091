package com.example.roadtrip.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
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
import org.andengine.util.math.MathUtils;
import org.xml.sax.Attributes;

/**
 * Parses body shapes from XML into bodyDataMap and builds static Box2D bodies from them by name.
 */
public class TerrainManager{

	//===========================================================
	// Fields
	//===========================================================

	private MainActivity mainActivity;
	private Scene mScene;
	/**
	 * Null until the root "bodies" element is parsed; createBody needs it loaded.
	 */
	private 	HashMap<String, ParseBody> bodyDataMap;
	/**
	 * These lists point at the element being parsed now; each child loader appends to whatever its
	 * parent loader set last.
	 */
	private ArrayList<BodyPolygon> bodyPolygonList;
	private ArrayList<BodyVertex> bodyVertexList;
	private ArrayList <BodyFixture> bodyFixtureList;
	

	//===========================================================
	// Constructors
	//===========================================================

	public TerrainManager (MainActivity mainActivity, Scene mScene) {
		this.mainActivity = mainActivity;
		this.mScene = mScene;
	}

	//===========================================================
	// Methods - Public
	//===========================================================	

	public void loadBodyData (String path) {
		/*Parses the body XML: each element type has its own loader that fills
		the body -> fixture -> polygon -> vertex hierarchy into bodyDataMap.
		*/
		LevelLoader mLevelLoader = new LevelLoader();
				
		// The loaders depend on document order: a fixture, polygon or vertex that comes before its
		// parent element hits a null or stale list.
		mLevelLoader.registerEntityLoader("bodies", new IEntityLoader() {
			/*Root element: initializes the bodyDataMap*/
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				bodyDataMap = new HashMap<String, ParseBody>();
				return mScene;
			}
		});

		mLevelLoader.registerEntityLoader("body", new IEntityLoader() {
			/*Creates a new fixture list for this body and stores the body in bodyDataMap under its name*/
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				bodyFixtureList = new ArrayList<BodyFixture>();
				// A missing name becomes ""; a duplicate name replaces the earlier body in the
				// map.
				String bodyName = SAXUtils.getAttribute(pAttributes, "name", "");
				ParseBody bodyData = new ParseBody();
				bodyData.setName(bodyName);
				bodyData.setFixtureList(bodyFixtureList);
				bodyDataMap.put(bodyName, bodyData);
				return new Entity();
			}
		});

		mLevelLoader.registerEntityLoader("fixture", new IEntityLoader() {
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				BodyFixture bodyFixture = new BodyFixture();

				bodyPolygonList = new ArrayList<BodyPolygon>();
				bodyFixture.setPolygonList(bodyPolygonList);
				// Joins the most recently parsed body.
				bodyFixtureList.add(bodyFixture);
				/*Adds the fixture to the current body with a new, empty polygon list*/
				return new Entity();
				
			}
		});

		mLevelLoader.registerEntityLoader("polygon", new IEntityLoader() {
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				bodyVertexList = new ArrayList<BodyVertex>();
				BodyPolygon bodyPolygon = new BodyPolygon();
				bodyPolygon.setVertexList(bodyVertexList);
				// Joins the most recently parsed fixture.
				bodyPolygonList.add(bodyPolygon);
	
				
				
				/*Adds the polygon to the current fixture with a new, empty vertex list*/
				return new Entity();
			}
		});

		mLevelLoader.registerEntityLoader("vertex", new IEntityLoader() {
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {

				BodyVertex bodyVertex;
				bodyVertex = new BodyVertex();
				// Missing coordinates default to 0, in pixels; createBody divides them by 32.
				float x = SAXUtils.getFloatAttribute(pAttributes, "x", 0);
				float y = SAXUtils.getFloatAttribute(pAttributes, "y", 0);
				bodyVertex.setX(x);
				bodyVertex.setY(y);
				
				bodyVertexList.add(bodyVertex);
		/*Reads the x and y attributes and adds the vertex to the current polygon*/
		return new Entity();
			}
		});

		// Body data that cannot be read stops the game here, rather than leaving createBody a
		// partial map.
		try{mLevelLoader.loadLevelFromAsset(mainActivity.getAssets(), path);} catch (IOException e) {throw new IllegalStateException(e);}
	}


	/*Creates a static body in the PhysicsWorld from the parsed body data,
	 *with one chain fixture per parsed fixture.
	 *
	 *Parameters:
	 *pVector2 position of the terrain body in pixels
	 *bodyName name of the parsed body to create
	 *path not used
	 *Angle is this terrain body's angle in degrees
	 *Physics world
	 *FixtureDef terrain body specifications
	 */
	public Body createBody(final Vector2 pVector2, final String bodyName, final String path,float angle, PhysicsWorld mPhysicsWorld, final FixtureDef mFixtureDef) {
		//create a definition of the body
		final BodyDef bodyDef = new BodyDef();
		
		//set the angle of the body
				bodyDef.angle = MathUtils.degToRad(angle);
				
		//set the terrain body to StaticBody
				bodyDef.type = BodyDef.BodyType.StaticBody;

		//convert the position from pixels to meters
				bodyDef.position.set(pVector2.x/32.0F, pVector2.y/32.0F);

		//calls the value from bodyDataMap HashMap
				ParseBody bodyData = bodyDataMap.get(bodyName);

		//get a reference to the Body object
				Body body = mPhysicsWorld.createBody(bodyDef);

		// bodyData is null for an unknown bodyName, and this loop then throws
		// NullPointerException, after the body has already been added to the world.
		for (BodyFixture bodyFixture : bodyData.getFixtureList()) {
			//count the vertices of this fixture
			int verticesSize = 0;
			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {
				verticesSize += bodyPolygon.getVertexList().size();
			}
			// All polygons of one fixture are joined into a single chain in file order. For
			// example two polygons of 3 and 4 vertices give 7 points.
			Vector2[] vectorList = new Vector2[verticesSize];
			int index = 0;
			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {

				for (BodyVertex bodyVertex : bodyPolygon.getVertexList()) {
					vectorList[index] = new Vector2(bodyVertex.getX()/32.0F,bodyVertex.getY()/32.0F);
					index++;
				}
			}

			ChainShape bodyPolygonShape = new ChainShape();
			// The chain needs at least two points, so a fixture with fewer vertices fails here.
			bodyPolygonShape.createChain(vectorList);

			mFixtureDef.shape = bodyPolygonShape;
			// The caller's FixtureDef has its shape replaced on every pass and keeps the last one
			// afterwards.
			body.createFixture(mFixtureDef);
			// Disposal is fine once the fixture exists, because Box2D copies the shape into the
			// fixture.
			bodyPolygonShape.dispose();
		}

		return body;
	}


}

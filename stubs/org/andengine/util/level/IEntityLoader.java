// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

/** Called by LevelLoader for each start element of the name it was registered under. */
public interface IEntityLoader {
	IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}

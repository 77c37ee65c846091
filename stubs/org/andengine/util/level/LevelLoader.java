// Stand-in for AndEngine: not the real engine, only what this game calls.
package org.andengine.util.level;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import android.content.res.AssetManager;

/** SAX-parses an XML asset and hands each start element to the loader registered for its name. */
public class LevelLoader {
	private final Map<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		// The path is opened exactly as given, while AndEngine's LevelLoader puts its asset base
		// path in front.
		final InputStream in = pAssetManager.open(pAssetPath);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) {
					final String name = (pLocalName != null && pLocalName.length() > 0) ? pLocalName : pQName;
					final IEntityLoader loader = LevelLoader.this.mEntityLoaders.get(name);
					if (loader != null) {
						loader.onLoadEntity(name, pAttributes);
					}
				}
			});
		} catch (final SAXException | ParserConfigurationException e) {
			throw new IOException(e);
		} finally {
			in.close();
		}
	}
}

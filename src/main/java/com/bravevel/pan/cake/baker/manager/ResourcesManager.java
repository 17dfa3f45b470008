package com.bravevel.pan.cake.baker.manager;

import android.util.Xml;

import com.bravevel.pan.cake.baker.Game;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads the scenes' texture regions from the assets.
 */
public class ResourcesManager
{

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 * A sheet of columns x rows equal tiles, numbered row by row.
	 */
	public TiledTextureRegion getTiledRegion(int atlasWidth, int atlasHeight,
			String assetPath, int columns, int rows)
	{
		Game activity = Game.getGameInstance();
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(
				activity.getTextureManager(), atlasWidth, atlasHeight);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas, activity, assetPath, 0, 0, columns,
						rows);
		atlas.load();
		return region;
	}

	/**
	 * Reads a texture pack: xmlName in folder has a texture element naming its PNG and its size, and a
	 * textureregion element (id, x, y, width, height) for each tile. totalTiles[0] gets how many tiles it
	 * lists; the region holds tiles 0 to count - 1 in id order.
	 */
	public TiledTextureRegion getAnimatedRegion(String folder, String xmlName,
			int[] totalTiles, int count)
	{
		Game activity = Game.getGameInstance();
		BitmapTextureAtlas atlas = null;
		TreeMap<Integer, ITextureRegion> tiles = new TreeMap<Integer, ITextureRegion>();
		try (InputStream in = activity.getAssets().open(folder + xmlName))
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			while (parser.next() != XmlPullParser.END_DOCUMENT)
			{
				if (parser.getEventType() != XmlPullParser.START_TAG)
				{
					continue;
				}
				if (parser.getName().equals("texture"))
				{
					atlas = new BitmapTextureAtlas(activity.getTextureManager(),
							intAttribute(parser, "width"),
							intAttribute(parser, "height"));
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
							activity, folder + parser.getAttributeValue(null, "file"),
							0, 0);
				}
				else if (parser.getName().equals("textureregion"))
				{
					tiles.put(intAttribute(parser, "id"), new TextureRegion(atlas,
							intAttribute(parser, "x"), intAttribute(parser, "y"),
							intAttribute(parser, "width"),
							intAttribute(parser, "height")));
				}
			}
		}
		catch (IOException | XmlPullParserException e)
		{
			throw new IllegalStateException("Cannot read " + folder + xmlName, e);
		}
		atlas.load();
		totalTiles[0] = tiles.size();
		return new TiledTextureRegion(atlas, new ArrayList<ITextureRegion>(
				tiles.values()).subList(0, count).toArray(new ITextureRegion[0]));
	}

	private int intAttribute(XmlPullParser parser, String name)
	{
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}

}

/*
 * Reads files packaged in the app's assets through the Context's AssetManager, returning full
 * bitmaps, downsampled bitmaps or text. Each method opens its own stream. On an IOException it
 * prints the stack trace and returns null, so callers must null-check the result.
 */
package app.storage;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.xml.Node;

//----------------------------------------------------------------------------------------------------------------------
public class AssetLoader
//----------------------------------------------------------------------------------------------------------------------
{
//----------------------------------------------------------------------------------------------------------------------
public static Bitmap loadBitmap(Context context, String fileName)
//----------------------------------------------------------------------------------------------------------------------
	{
	Bitmap result = null;

	AssetManager assetManager = context.getAssets();
	InputStream input = null;
	try
		{
		input = new BufferedInputStream(assetManager.open(fileName));
		// decodeStream returns null when the data is not a decodable image, so a null result does
		// not always mean an I/O error.
		result = BitmapFactory.decodeStream(input);
		input.close();
		}
	catch(IOException e)
		{
		e.printStackTrace();
		}

	return result;
	}

//----------------------------------------------------------------------------------------------------------------------
public static Bitmap loadScaledBitmap(Context context, String fileName, int requiredSize)
//----------------------------------------------------------------------------------------------------------------------
	{
	Bitmap result = null;

	AssetManager assetManager = context.getAssets();
	InputStream input = null;
	BitmapFactory.Options options = new BitmapFactory.Options();

	// first pass only reads the image dimensions
	options.inJustDecodeBounds = true;
	try
		{
		input = new BufferedInputStream(assetManager.open(fileName));
		// With inJustDecodeBounds set, this call fills outWidth and outHeight without allocating
		// pixels. It also uses up the stream, which is why the second pass reopens the asset.
		BitmapFactory.decodeStream(input, null, options);
		input.close();
		}
	catch(IOException e)
		{
		e.printStackTrace();
		return null;
		}

	// The smaller side is used so that both sides stay at or above requiredSize after sampling.
	int minSize = Math.min(options.outWidth, options.outHeight);

	// largest power of two that keeps the smaller side at least requiredSize
	int scaleFactor = 1;
	while(true)
		{
		// Doubles while the next factor would still leave the smaller side at least requiredSize.
		// With minSize 1000 and requiredSize 200, the factor goes 1 → 2 → 4 and stops because 4 ×
		// 2 × 200 = 1600 > 1000, giving about 250 px. A smaller side under twice requiredSize
		// keeps factor 1.
		if(scaleFactor * 2 * requiredSize > minSize)
			break;
		scaleFactor *= 2;
		}

	options.inSampleSize = scaleFactor;
	// Turning inScaled off stops density scaling, so only inSampleSize shrinks the result;
	// clearing inJustDecodeBounds makes this pass return real pixels.
	options.inScaled = false;
	options.inJustDecodeBounds = false;
	try
		{
		input = new BufferedInputStream(assetManager.open(fileName));
		result = BitmapFactory.decodeStream(input, null, options);
		input.close();
		}
	catch(IOException e)
		{
		e.printStackTrace();
		return null;
		}

	return result;
	}

//----------------------------------------------------------------------------------------------------------------------
public static String readText(Context context, String fileName)
//----------------------------------------------------------------------------------------------------------------------
	{
	String result = null;

	AssetManager assetManager = context.getAssets();
	InputStream input = null;
	try
		{
		input = assetManager.open(fileName);
		// Node.readAll turns the whole stream into the returned string; an IOException from
		// opening or reading yields null.
		result = Node.readAll(input);
		}
	catch(IOException e)
		{
		e.printStackTrace();
		}

	return result;
	}

}
//----------------------------------------------------------------------------------------------------------------------

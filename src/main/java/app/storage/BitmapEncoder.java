/*
 * Turns a bitmap into text by compressing it to PNG in memory and Base64-encoding the bytes. A
 * null bitmap gives null instead of a string.
 */
package app.storage;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

//----------------------------------------------------------------------------------------------------------------------
public class BitmapEncoder
//----------------------------------------------------------------------------------------------------------------------
	{
	/**
	 * The bitmap as base64 PNG data, or null for no bitmap.
	 */
	public static String encode(Bitmap bitmap)
		{
		if(bitmap == null)
			return null;

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		// NO_WRAP keeps the whole encoding on one line.
		return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
		}
	}
//----------------------------------------------------------------------------------------------------------------------

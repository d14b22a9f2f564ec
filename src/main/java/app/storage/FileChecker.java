/*
 * Tells whether a file of the given name exists in the app's private files directory.
 */
package app.storage;

import android.content.Context;

public class FileChecker
	{
	public static boolean exists(Context context, String name)
		{
		return context.getFileStreamPath(name).exists();
		}
	}

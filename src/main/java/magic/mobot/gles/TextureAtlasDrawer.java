/*
 * Repaints the shared overlay bitmap. It fills the bitmap white, then draws each token's theme
 * image stretched into that token's rectangle, so a token whose image cannot be loaded leaves a
 * white cell.
 */
package magic.mobot.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import app.storage.AssetLoader;
import app.tabs.App;
import atlas.model.Token;
import app.control.ConfigStore;
import app.control.EntityManager;
import magic.mobot.pick.ThemeAssets;

import java.util.HashMap;
import java.util.Map;

public class TextureAtlasDrawer
{
    /**
     * Draws the theme bitmap of every token into the overlay atlas.
     *
     * @param context Activity context.
     * @param manager Game data.
     */
    public static void drawBitmaps(Context context, EntityManager manager)
    {
        Bitmap overlay = App.getInstance().getOverlayBitmap();
        ConfigStore world = manager.config;
        // With no tokens it returns before a canvas is made, so the overlay keeps whatever it held
        // before.
        if (world.getObjectValues().size() <= 0)
        {
            return;
        }
        System.gc();
        Canvas canvas = new Canvas(overlay);
        canvas.drawColor(Color.WHITE);
        HashMap<String, String> words = world.getStringValues();
        for (Map.Entry<String, Token> entry : world.getObjectValues().entrySet())
        {
            String word = words.get(entry.getKey());
            Token base = entry.getValue();
            // The token edges count as inclusive and Rect's right and bottom are exclusive, so 1
            // is added; for example, left 0 and right 63 give a width of 64.
            Rect layout = new Rect(base.left, base.top, base.right + 1, base.bottom + 1);
            // The larger side is the size asked of the loader; drawBitmap below still stretches
            // the result to fill layout exactly.
            int hypot = Math.max(layout.width(), layout.height());
            String path = ThemeAssets.themeMainPath(word);
            Bitmap bitmap = AssetLoader.loadScaledBitmap(context, path, hypot);
            if (bitmap == null)
            {
                continue;
            }
            canvas.drawBitmap(bitmap, null, layout, null);
            // Each bitmap is recycled as soon as it is drawn, so its pixels are freed before the
            // next load.
            bitmap.recycle();
        }
        System.gc();
    }
}

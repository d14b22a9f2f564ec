/*
 * Resolves a translation key by reading, through AssetLoader, the asset text named by that key.
 */
package magic.mobot.gles;

import app.control.Translator;
import app.storage.AssetLoader;
import app.tabs.App;

public class StringLocator implements Translator {

    @Override
    public String translate(String key) {
        return AssetLoader.readText(App.getInstance(), key);
    }

}

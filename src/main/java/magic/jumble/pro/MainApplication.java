/*
 * Empty subclass of App, so the application runs App's behavior unchanged.
 */
package magic.jumble.pro;

import app.tabs.App;

public class MainApplication extends App {}

package app.text2;

import app.androidlink.core.LinkServiceHelper;

public abstract class Defaults {
    /**
     * A single shared instance, created when the class is first loaded.
     */
    public static final LinkServiceHelper defaultSaver = new LinkServiceHelper(27);
}

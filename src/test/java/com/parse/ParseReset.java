package com.parse;

/**
 * Clears Parse's static state, so that FeiraApplication can initialise Parse again in the next test.
 */
public class ParseReset {

    /**
     * AppTest.stopApi runs this after every test, once the API stops.
     */
    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}

/*
 * Tells BaseApplication which class holds the app's data by returning ApplicationMain_DATA from
 * getDataClass.
 */
package com.symevex.j42randomrangegenerator;

import app.lifecycle.BaseApplication;

/** The app's Application: keeps one ApplicationMain_DATA for all activities. */
public final class ApplicationMain extends BaseApplication {
    @Override
    public Class<?> getDataClass() {
        return ApplicationMain_DATA.class;
    }
}

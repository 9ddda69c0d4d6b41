// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump.ConsentDebugSettings).
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {

    private ConsentDebugSettings() {
    }

    public static final class Builder {
        /**
         * The context is not used, and the settings built carry nothing.
         */
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}

/*
 * Keeps one application-wide data object for the process. onCreate builds a fresh instance of the
 * class the subclass names, then swaps in a restored copy when the restore helper returns one of a
 * compatible type. getData reaches that object from any Application. It returns null when the
 * application is not this subclass, and also null before onCreate has run.
 */
package app.lifecycle;

import android.app.Application;

import com.symevex.android42.application.J42ApplicationMain_DATA;

import app.core.ProductionReadyLogger;
import app.ui.IntentLauncher;

import java.io.Serializable;

public abstract class BaseApplication extends Application {
    public abstract Class<?> getDataClass();

    public static J42ApplicationMain_DATA getData(
        Application application
    ){
        boolean isBaseApplication = application instanceof BaseApplication;
        final BaseApplication app;
        if (isBaseApplication){
		    app = (BaseApplication)application;
	        return app.holder.data;
        }else{
        	return null;
        }
    }

    public DataHolder holder
    = new DataHolder();

    public final class DataHolder {
        public J42ApplicationMain_DATA data = null;
    }

    public BaseApplication() {
        boolean productionReady = ProductionReadyLogger.productionReady;
    }

    @Override public void onCreate() {
        super.onCreate();
        Class<?> dataClass = getDataClass();
        holder.data = J42ApplicationMain_DATA.createInstance(
            dataClass, new Class<?>[]{}, new Object[]{}
        );
        Serializable result = IntentLauncher.restore(this, holder.data);
        // A null or unrelated restore result leaves the fresh instance in place.
        if (result != null 
        && J42ApplicationMain_DATA.class
                    .isAssignableFrom(result.getClass())){
            holder.data = (J42ApplicationMain_DATA)result;
        }
    }
}

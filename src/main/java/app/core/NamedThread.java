/*
 * Names each thread after the code that constructs it, using CallSiteInfo's location text.
 */
package app.core;

public class NamedThread extends Thread {


    public NamedThread(Runnable run) {
        super(run);

        setName(new CallSiteInfo(2).toString());
    }

    @Override
    public final void run() {
        super.run();
    }

    @Override
    public final void start() {
        super.start();
    }
}

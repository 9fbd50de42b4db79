/*
 * Keeps the Application it is given; SingleFactory builds a new one from its application input for
 * id 27.
 */
package work;

import android.app.Application;

/** Runs the app's background work, one for the whole process. */
public final class Worker {
    public final Application application;

    public Worker(Application application) {
        this.application = application;
    }
}

/*
 * A Part built from two inputs. get builds a Transport from the config holder in input 0 and the
 * value in input 1 when the id is 3, and returns inputs() for any other id. The static provide
 * reads the version name of the delegate context's own package and pairs it with the application's
 * package name.
 */
package providers;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import configs.ConfigHolder;

import inject.Dependency;
import inject.Part;

import results.ResultData;

import transport.Transport;

/** A part of a hand-wired component built from two inputs: id 3 is its transport, set up by a config holder and a setting. */
public final class ProviderA extends Part {
    public ProviderA(Object a, Object b, int id) {
        super(id, a, b);
    }

    @Override
    public Object get() {
        return id == 3 ? new Transport((ConfigHolder) in(0), in(1)) : inputs();
    }

    /** The app's package and the version of the app its delegate gives. */
    public static ResultData provide(Application application, Dependency delegate) {
        Context context = (Context) delegate.get();
        try {
            // Flag 0 asks the package manager for no extra package details; only versionName is
            // read.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return new ResultData(application.getPackageName(), version);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields a null version instead of an exception.
            return new ResultData(application.getPackageName(), null);
        }
    }
}

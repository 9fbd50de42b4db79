/*
 * Installs a 10 MiB HttpResponseCache in a fixed subdirectory of the app's cache directory,
 * packaged as a suspend lambda. create ignores its value and binds a new installer to the same
 * repository. invoke casts the scope, runs invokeSuspend at once with Unit and returns Unit. The
 * body calls c1_2.b on its argument before doing the install.
 */
package repository;

import P6.c1_2;

import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheInstaller extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiRepository repository;

    public CacheInstaller(ApiRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CacheInstaller(repository, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CacheInstaller installer = (CacheInstaller) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        installer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c1_2.b(result);
        // 10 * 1024L * 1024 = 10,485,760 bytes; the 1024L makes the whole product a long.
        long cacheSize = 10 * 1024L * 1024;

        File cacheDir = new File(repository.context.getCacheDir(), "stripe_api_repository_cache");

        try {
            HttpResponseCache.install(cacheDir, cacheSize);
        } catch (IOException e) {
            // An IOException from install leaves through sneakyThrow as the same checked exception
            // object, not wrapped in another exception.
            throw sneakyThrow(e);
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown; the RuntimeException
        // return type only lets the caller write throw.
        throw (T) thrown;
    }
}

package app.loader

typealias LoadTask = androidx.media3.exoplayer.upstream.Loader.Loadable

typealias LoaderFailure = androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException

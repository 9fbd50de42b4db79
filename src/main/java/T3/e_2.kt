package T3

typealias e_2 = androidx.media3.exoplayer.upstream.Loader.LoadErrorAction

package container

/** Media3's MP4 container extractor (its int argument holds the flags). */
typealias ContainerExtractor = androidx.media3.extractor.mp4.Mp4Extractor

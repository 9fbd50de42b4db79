package headerdecode

typealias HeaderSizeListener = com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener

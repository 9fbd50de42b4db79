package modelload

typealias LoadRequest = com.bumptech.glide.load.model.ModelLoader.LoadData<*>

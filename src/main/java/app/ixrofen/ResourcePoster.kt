package app.ixrofen

import com.torvatix.model.Resource
import com.torvatix.model.Story

/** Posts a story result to the view model's apiResponse (called on the main thread). */
internal class ResourcePoster(private val viewModel: IxroFenViewModel, private val resource: Resource<Story>) {
    operator fun invoke() {
        viewModel.apiResponse.value = resource
    }
}

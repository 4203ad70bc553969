package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun InitialLoadCoroutine(
    viewModel: DemoRepository,
    inputState: MutableState<Any?>,
    resultState: MutableState<Any?>
) {
    // Filtering runs before the demo data load starts and uses whatever data is already there.
    filterItems(viewModel, inputState, resultState)
    // The load runs on the IO dispatcher, so this function returns only after it ends.
    withContext(Dispatchers.IO) { viewModel.loadDemoData() }
}

/*
 * Hands the given URL to the repository's stream URL refresh and returns its Result.
 */
package stream

import app.demo.DemoRepository

internal class ResolveUrlEffect(
    private val repository: DemoRepository
) {
    suspend operator fun invoke(url: String): Result<Any?> {
        return repository.refreshStreamUrls(url, null)
    }
}

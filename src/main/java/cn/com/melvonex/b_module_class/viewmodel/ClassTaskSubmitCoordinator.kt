/*
 * Serializes homework submissions through one process-wide queue. Callers hand a prepared request
 * to submitTemporary or submitFinal and get back a Deferred. A single coroutine on the IO
 * dispatcher drains the unbounded channel, posts each request to the online homework endpoint and
 * completes that Deferred with the response or the caught error. Because only one loop reads the
 * queue, a later submission never starts before an earlier one has finished.
 */
package cn.com.melvonex.b_module_class.viewmodel

import cn.com.dratavo.a_common.app.network.ClassBoxApi
import cn.com.dratavo.a_common.app.network.stateCallback.HttpResponseObjT
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object ClassTaskSubmitCoordinator {
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private data class PendingSubmit(
        val prepared: PreparedClassTaskSubmit,
        val deferred: CompletableDeferred<ClassTaskCoordinatedSubmitResult>
    )

    private val submitChannel = Channel<PendingSubmit>(capacity = Channel.UNLIMITED)

    init {
        // Submissions are executed one at a time, in the order they were enqueued.
        appScope.launch {
            for (submit in submitChannel) {
                // The loop reads the next item only after execute returns. Since execute catches
                // every Throwable, one failing request does not end the loop.
                submit.deferred.complete(execute(submit.prepared))
            }
        }
    }

    /**
     * Both entry points go through enqueue, so temporary and final submissions share one ordered
     * queue.
     */
    fun submitTemporary(prepared: PreparedClassTaskSubmit): Deferred<ClassTaskCoordinatedSubmitResult> {
        return enqueue(prepared)
    }

    fun submitFinal(prepared: PreparedClassTaskSubmit): Deferred<ClassTaskCoordinatedSubmitResult> {
        return enqueue(prepared)
    }

    private fun enqueue(prepared: PreparedClassTaskSubmit): Deferred<ClassTaskCoordinatedSubmitResult> {
        val deferred = CompletableDeferred<ClassTaskCoordinatedSubmitResult>()
        val result = submitChannel.trySend(PendingSubmit(prepared, deferred))
        // With unlimited capacity, trySend fails only if the channel is closed. The caller then
        // gets an already-completed result with executed false, rather than a Deferred that never
        // completes.
        if (result.isFailure) {
            deferred.complete(
                ClassTaskCoordinatedSubmitResult(
                    prepared = prepared,
                    executed = false,
                    error = result.exceptionOrNull()
                )
            )
        }
        return deferred
    }

    private suspend fun execute(prepared: PreparedClassTaskSubmit): ClassTaskCoordinatedSubmitResult {
        return try {
            ClassTaskCoordinatedSubmitResult(
                prepared = prepared,
                response = HttpRequestManger.apiService.submitOnlineHomework(
                    ClassBoxApi.onlineHomeworkSubmit(),
                    prepared.request
                )
            )
        } catch (e: Throwable) {
            // Errors are returned rather than thrown, leaving response null and error set.
            ClassTaskCoordinatedSubmitResult(prepared = prepared, error = e)
        }
    }
}

// Stand-in for a class of the Google Mobile Ads SDK (internal.ads), written from its callers.
package com.google.android.gms.internal.ads

import actor.ActorMessage
import actor.MessageConsumer
import ads.client.ConsentWorker
import channel.MessageChannel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 8: the actor's collector. Hands each message of the kind 10 worker's channel to its
 * consumer until the worker's count is back to zero.
 */
class rv0(private val owner: Any, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> {
                val worker = owner as ConsentWorker
                val channel = worker.lock as MessageChannel
                do {
                    (worker.target as MessageConsumer).consume(channel.receive() as ActorMessage)
                } while ((worker.store as AtomicInteger).decrementAndGet() != 0)
            }
        }
    }
}

/*
 * Starts Kotlin coroutines from Java. Each entry point intercepts a continuation with its
 * context's dispatcher and resumes it with Unit through the cancellable resume path. The three
 * entry points take a plain continuation, a suspend block, or a suspend block with a receiver, and
 * the last also accepts a cancellation callback. If starting throws, resumeWithFailure first
 * completes the given continuation with that failure, then rethrows the same throwable to the
 * caller.
 */
package app.coroutines;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineStarter {
    // Resumes the completion with the failure, then rethrows it
    private static final void resumeWithFailure(Continuation<?> completion, Throwable th) {
        try {
            Result.Companion companion = Result.Companion;
            completion.resumeWith(ResultKt.createFailure(th));
            throw th;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked or not, without wrapping it and
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A failure is reported to fatalCompletion, not to the continuation being started.
     */
    public static final void startCoroutineCancellable(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
        try {
            Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable th) {
            resumeWithFailure(fatalCompletion, th);
        }
    }

    /**
     * The block is wrapped into a coroutine bound to completion before interception, so completion
     * receives the block's result.
     */
    public static final <T> void startBlockCancellable(Function1<? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
        try {
            Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable th) {
            resumeWithFailure(completion, th);
        }
    }

    public static final <R, T> void startCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable th) {
            resumeWithFailure(completion, th);
        }
    }

    public static void startCoroutineWithReceiver$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object unused) {
        // Bit value 4 marks onCancellation as left out by the caller. Mask 4 turns it into null,
        // while mask 0 keeps the passed value. The last argument is ignored.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineWithReceiver(block, receiver, completion, onCancellation);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Runs a suspend block at once on the calling thread instead of through a dispatcher, with or
 * without a receiver. Each method installs the completion context's thread state, invokes the
 * block, and restores the thread state afterwards. If the block throws, the exception becomes a
 * failure result passed to the completion. If the block returns the suspension marker, the method
 * returns without resuming, and the suspended block later resumes the same continuation itself.
 * Any other value completes it at once.
 */
package app.coroutines;

import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

public final class CoroutineUndispatched {
    public static final <T> void startUndispatched(Function1<? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
        Object coroutineScope;
        // The object returned by probeCoroutineCreated is both the block's continuation and the
        // target of every resumeWith below, so every outcome goes through it.
        Continuation coroutine2 = DebugProbesKt.probeCoroutineCreated(completion);
        try {
            kotlin.coroutines.CoroutineContext context = completion.getContext();
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                // The number given to beforeCheckcastToFunctionOfArity equals the count of arguments the next call passes: 1
                // here, and 2 in the receiver version.
                coroutineScope = ((Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 1)).invoke(coroutine2);
            } finally {
                // Runs in finally, so the value saved from updateThreadContext is handed back even when the
                // block throws.
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            // The outer try also covers getContext and the thread context calls, so a failure in
            // any of them reaches the completion as a failure result instead of propagating to the
            // caller.
            coroutineScope = ResultKt.createFailure(th);
            coroutine2.resumeWith(coroutineScope);
            return;
        }
        // When the block returns the COROUTINE_SUSPENDED marker, nothing is passed to the completion here.
        // Any other result is passed on at once.
        if (coroutineScope == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        Result.Companion companion2 = Result.Companion;
        // On the JVM, a returned plain value is already the success form of Result, so it is
        // passed without wrapping.
        coroutine2.resumeWith(coroutineScope);
    }

    public static final <R, T> void startUndispatchedWithReceiver(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Object coroutineScope;
        Continuation coroutine2 = DebugProbesKt.probeCoroutineCreated(completion);
        try {
            kotlin.coroutines.CoroutineContext context = completion.getContext();
            Object updateThreadContext = ThreadContextKt.updateThreadContext(context, null);
            try {
                coroutineScope = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, coroutine2);
            } finally {
                ThreadContextKt.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            coroutineScope = ResultKt.createFailure(th);
            coroutine2.resumeWith(coroutineScope);
            return;
        }
        if (coroutineScope == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        Result.Companion companion2 = Result.Companion;
        coroutine2.resumeWith(coroutineScope);
    }
}

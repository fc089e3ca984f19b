package app.coroutines;

import ec.k_2;

import hb.n_2;
import hb.o_2;
import hb.t_2;

import kb.d_2;

import tb.l_2;
import tb.p_2;

public final class CoroutineStarter {
    // Resumes the completion with the failure, then rethrows it
    private static final void resumeWithFailure(d_2<?> completion, Throwable th) {
        try {
            n_2.a_2 companion = n_2.c;
            completion.g(n_2.a(o_2.a(th)));
            // Throwing inside the try and rethrowing through sneakyThrow lets a checked Throwable
            // leave without a throws clause.
            throw th;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCoroutineCancellable(d_2<? super t_2> continuation, d_2<?> fatalCompletion) {
        try {
            d_2 intercepted = lb.b_2.c(continuation);
            n_2.a_2 companion = n_2.c;
            k_2.c(intercepted, n_2.a(t_2.a), null, 2, null);
        } catch (Throwable th) {
            // A failure while starting goes to fatalCompletion, not to the continuation being
            // started. It still reaches the caller.
            resumeWithFailure(fatalCompletion, th);
        }
    }

    public static final <T> void startBlockCancellable(l_2<? super d_2<? super T>, ? extends Object> block, d_2<? super T> completion) {
        try {
            d_2 intercepted = lb.b_2.c(lb.b_2.a(block, completion));
            n_2.a_2 companion = n_2.c;
            k_2.c(intercepted, n_2.a(t_2.a), null, 2, null);
        } catch (Throwable th) {
            resumeWithFailure(completion, th);
        }
    }

    public static final <R, T> void startCoroutineWithReceiver(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, d_2<? super T> completion, l_2<? super Throwable, t_2> onCancellation) {
        try {
            d_2 intercepted = lb.b_2.c(lb.b_2.b(block, receiver, completion));
            n_2.a_2 companion = n_2.c;
            k_2.b(intercepted, n_2.a(t_2.a), onCancellation);
        } catch (Throwable th) {
            resumeWithFailure(completion, th);
        }
    }

    public static void startCoroutineWithReceiver$default(p_2 block, Object receiver, d_2 completion, l_2 onCancellation, int mask, Object unused) {
        // Bit 4 of the mask marks onCancellation as omitted: mask 4 makes it null, and mask 0
        // keeps the passed value.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineWithReceiver(block, receiver, completion, onCancellation);
    }

    /**
     * The cast to T is erased, so the original object is thrown unchanged. The return type only
     * lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

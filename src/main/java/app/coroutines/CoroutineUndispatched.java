package app.coroutines;

import ec.k0_2;

import hb.n_2;
import hb.o_2;

import kb.d_2;

import mb.g_2;

import tb.l_2;
import tb.p_2;

import ub.t_2;

public final class CoroutineUndispatched {
    public static final <T> void startUndispatched(l_2<? super d_2<? super T>, ? extends Object> block, d_2<? super T> completion) {
        Object coroutineScope;
        d_2 coroutine2 = g_2.a(completion);
        try {
            kb.g_2 context = completion.e();
            Object updateThreadContext = k0_2.c(context, null);
            try {
                // The number given to t_2.b equals the count of arguments the next call passes: 1
                // here, and 2 in the receiver version.
                coroutineScope = ((l_2) t_2.b(block, 1)).invoke(coroutine2);
            } finally {
                // Runs in finally, so the value saved from k0_2.c is handed back even when the
                // block throws.
                k0_2.a(context, updateThreadContext);
            }
        } catch (Throwable th) {
            // A throw from the setup or the block goes to the wrapped completion as a failure and
            // is not rethrown.
            n_2.a_2 companion = n_2.c;
            coroutineScope = o_2.a(th);
            coroutine2.g(n_2.a(coroutineScope));
            return;
        }
        // When the block returns the lb.b_2.d() marker, nothing is passed to the completion here.
        // Any other result is passed on at once.
        if (coroutineScope == lb.b_2.d()) {
            return;
        }
        n_2.a_2 companion2 = n_2.c;
        coroutine2.g(n_2.a(coroutineScope));
    }

    public static final <R, T> void startUndispatchedWithReceiver(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, d_2<? super T> completion) {
        Object coroutineScope;
        d_2 coroutine2 = g_2.a(completion);
        try {
            kb.g_2 context = completion.e();
            Object updateThreadContext = k0_2.c(context, null);
            try {
                coroutineScope = ((p_2) t_2.b(block, 2)).j(receiver, coroutine2);
            } finally {
                k0_2.a(context, updateThreadContext);
            }
        } catch (Throwable th) {
            n_2.a_2 companion = n_2.c;
            coroutineScope = o_2.a(th);
            coroutine2.g(n_2.a(coroutineScope));
            return;
        }
        if (coroutineScope == lb.b_2.d()) {
            return;
        }
        n_2.a_2 companion2 = n_2.c;
        coroutine2.g(n_2.a(coroutineScope));
    }
}

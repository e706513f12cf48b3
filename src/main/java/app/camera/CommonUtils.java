/*
 * Static helpers grouped under one abstract class. They cover string building, int hash combining,
 * one-entry `HashMap` builders, descriptor building through a `MultiHandler`, and closing a
 * resource by its runtime type. The two close methods share the same type-dispatch order and
 * differ only in how failures leave the method. Most helpers are pure functions of their
 * arguments. Exceptions are the `StringBuilder` helpers, which write into the builder passed in,
 * and `putTwoEntries`, which writes into the caller's map.
 */
package app.camera;

import app.bridge.MultiHandler;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.os.Trace;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u0;

import app.codec.Binding;
import app.codec.ScopeKind;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CommonUtils implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver {
    /**
     * The int is appended to the prefix, and the result goes to `n2.a_2.s` with the tag. Note the
     * parameter order differs from `logWithString` (prefix, tag, value versus prefix, value, tag).
     * For example, ("n=", "T", 3) passes "T" and "n=3".
     */
    public static void logWithInt(String prefix, String tag, int value) {
        n2.a_2.s(tag, prefix + value);
    }

    public static void logWithString(String prefix, String value, String tag) {
        n2.a_2.s(tag, prefix + value);
    }

    public static void unmodifiableCopy(HashMap map) {
        Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * A null token makes this a no-op; `w7.c_2.e()` runs only for a non-null token.
     */
    public static void endTrace(Object token) {
        if (token != null) {
            w7.c_2.e();
        }
    }

    /**
     * Int addition wraps on overflow. For example, if `u0.a(value)` is 10, first 3 and second 4
     * give 17.
     */
    public static int combineHash3(int value, int first, int second) {
        return u0.a(value) + first + second;
    }

    public static int combineHash4(int value, int first, int second, int third) {
        return u0.a(value) + first + second + third;
    }

    /**
     * A null text throws NullPointerException. For example, "a" (hashCode 97) with offset 3 and
     * factor 31 gives (97 + 3) * 31 = 3100; the multiplication wraps on overflow.
     */
    public static int hashWithString(int offset, int factor, String text) {
        return (text.hashCode() + offset) * factor;
    }

    /**
     * The trace section is ended first, so a section must already be open on this thread. The
     * start value must come from `SystemClock.elapsedRealtimeNanos` for the difference to mean
     * nanoseconds elapsed.
     */
    public static long elapsedSinceTrace(long start) {
        Trace.endSection();
        return SystemClock.elapsedRealtimeNanos() - start;
    }

    public static d8.c_2 fieldWithTag(int tag, f7.s_2 intEncoding, MultiHandler builder) {
        // The annotation must be added before `build()`, so the built descriptor carries the tag
        // and encoding.
        builder.putAnnotation(new f7.p(tag, intEncoding));
        return builder.build();
    }

    public static d8.c_2 fieldWithBinding(int tag, ScopeKind intEncoding, MultiHandler builder) {
        builder.putAnnotation(new Binding(tag, intEncoding));
        return builder.build();
    }

    /**
     * Output order is s1, a, s2, b. For example, (1, 2, "x=", ",y=") gives "x=1,y=2".
     */
    public static String concatMixed(int a, int b, String s1, String s2) {
        return s1 + a + s2 + b;
    }

    public static String concatStringInt(String text, int value) {
        return text + value;
    }

    public static String concatFiveParts(String first, int firstValue, String second, int secondValue, String third) {
        return first + firstValue + second + secondValue + third;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The caller's builder is changed, and the returned string includes anything it held before
     * this call.
     */
    public static String appendLong(StringBuilder stringBuilder, long value, String suffix) {
        stringBuilder.append(value);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static String formatInto(Object[] args, int count, Locale locale, String format, StringBuilder builder) {
        // Only the first count arguments reach the formatter. A count larger than `args.length`
        // pads with nulls, and a negative count throws NegativeArraySizeException. For example,
        // args {1, 2, 3}, count 2 and "%d-%d" append "1-2".
        builder.append(String.format(locale, format, Arrays.copyOf(args, count)));
        return builder.toString();
    }

    public static StringBuilder newBuilder2(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * The value is placed between prefix and suffix despite the parameter order. For example,
     * ("a", "b", 5) gives "a5b".
     */
    public static StringBuilder newBuilderWithInt(String prefix, String suffix, int value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilder3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Each overload returns a new mutable map holding exactly one entry.
     */
    public static HashMap createTypeMap(Class key, f7.p value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap createTypeMapForN(Class key, Binding value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap createTypeMap(Class key, g8.a_2 value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap createTypeMap(Class key, h7.a_2 value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map unmodifiableMapCopy(HashMap map) {
        // Copying first means later changes to the argument map do not show through. Any attempt
        // to modify the result throws UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static javax.inject.Provider scopedProvider(b0.f_2 component, int id) {
        // Dagger's `DoubleCheck` makes the wrapped provider's `get` run at most once, and later
        // calls return the cached instance.
        return dagger.internal.DoubleCheck.provider(new a3.d0_2(id, 1, component));
    }

    public static void validateAll(int first, int second, int third, int fourth, int fifth) {
        // The five values are checked one after another in argument order.
        n2.f0_2.I(first);
        n2.f0_2.I(second);
        n2.f0_2.I(third);
        n2.f0_2.I(fourth);
        n2.f0_2.I(fifth);
    }

    public static void putTwoEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        // If the two keys are equal, the second put replaces the first, so the key maps to
        // secondValue.
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * Types are checked in a fixed order, and the first match wins. `AutoCloseable` is tested
     * first, so an `ExecutorService` that also implements it is closed through `close()`. A null
     * or unmatched resource reaches `CameraCallbacks.unsupported()`, which throws
     * IllegalArgumentException.
     */
    public static void closeResource(Object resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
            return;
        }
        if (resource instanceof ExecutorService) {
            ExecutorService exec = (ExecutorService)resource;
            // The common pool is left untouched; shutting it down has no effect in the JDK.
            if (exec != ForkJoinPool.commonPool()) {
                boolean terminated = exec.isTerminated();
                if (!terminated) {
                    exec.shutdown();
                    boolean interrupted = false;
                    // Waits in one-day steps until the executor terminates. The first interrupt
                    // escalates to `shutdownNow`, and later interrupts are absorbed while waiting
                    // goes on. The thread's interrupt flag is restored afterwards, so callers
                    // still see the interruption.
                    while (!terminated) {
                        try {
                            terminated = exec.awaitTermination(1, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                exec.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray)resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever)resource).release();
            return;
        }
        if (resource instanceof MediaDrm) {
            ((MediaDrm)resource).release();
            return;
        }
        CameraCallbacks.unsupported();
    }

    /**
     * Same dispatch as `closeResource`. Any Throwable, including checked exceptions from
     * `close()`, leaves the method unchecked through `sneakyThrow`, so no throws clause is needed.
     */
    public static void closeResourceSafely(Object resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable)resource).close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorService exec = (ExecutorService)resource;
                if (exec != ForkJoinPool.commonPool()) {
                    boolean terminated = exec.isTerminated();
                    if (!terminated) {
                        exec.shutdown();
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = exec.awaitTermination(1, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    exec.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            if (resource instanceof TypedArray) {
                ((TypedArray)resource).recycle();
                return;
            }
            if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever)resource).release();
                return;
            }
            if (resource instanceof MediaDrm) {
                ((MediaDrm)resource).release();
                return;
            }
            CameraCallbacks.unsupported();
        } catch (Throwable thrown) {
            // `sneakyThrow` never returns; the `throw` keyword only tells the compiler this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

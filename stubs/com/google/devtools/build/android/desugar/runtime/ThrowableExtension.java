/* Stand-in for the desugar runtime's ThrowableExtension (not served by Maven): only the member this app calls. */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}

/*
 * Holds one process-wide executor created when the class loads, with threads named from
 * "GAC_Transform"; getExecutor returns that same instance every time.
 */
package app.playservices;

import java.util.concurrent.ExecutorService;

public final class BackgroundExecutor {
    private static final ExecutorService executor = com.google.android.gms.internal.base.zat.zaa().zaa(new com.google.android.gms.common.util.concurrent.NumberedThreadFactory("GAC_Transform"),1);

    public static ExecutorService getExecutor() {
        return executor;
    }
}

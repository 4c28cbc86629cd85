package app.playservices;

import java.util.concurrent.ExecutorService;

public final class BackgroundExecutor {
    /**
     * One executor is created when the class loads, and every caller shares it.
     */
    private static final ExecutorService executor = s4.i_2.a().a(new l4.b_2("GAC_Transform"),1);

    public static ExecutorService getExecutor() {
        return executor;
    }
}

/*
 * Keeps one process-wide set of three executors, built once when the class loads and returned by
 * static getters. The background executor is a cached thread pool on a plain JVM, or a ThreadPools
 * pool when the runtime name contains "android". A single-thread scheduler handles delayed work.
 * The bounded executor runs work on the caller's thread until nesting gets too deep, then passes
 * it to the background executor.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AsyncExecutors
{
    /**
     * A missing java.runtime.name property counts as not Android. Lowercasing with Locale.US keeps
     * the match the same under any default locale.
     */
    private static boolean isAndroidRuntime()
    {
        String property = System.getProperty("java.runtime.name");
        if (property == null) {
            return false;
        }
        String runtimeName = property.toLowerCase(Locale.US);
        return runtimeName.contains("android");
    }


    /**
     * Built during class initialization, so every getter returns the same fully constructed
     * executors.
     */
    private static final AsyncExecutors INSTANCE = new AsyncExecutors();
    private final ExecutorService backgroundExecutor;
    private final ScheduledExecutorService scheduledExecutor;
    private final Executor boundedExecutor;


    private AsyncExecutors()
    {
        if (!isAndroidRuntime()) {
            this.backgroundExecutor = Executors.newCachedThreadPool();
        } else {
            this.backgroundExecutor = ThreadPools.newExecutorService();
        }
        // There is only one thread, so scheduled tasks run one after another and a slow task
        // delays the rest.
        this.scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        this.boundedExecutor = new BoundedExecutor();
    }

    public static ExecutorService getBackgroundExecutor()
    {
        return INSTANCE.backgroundExecutor;
    }


    public static ScheduledExecutorService getScheduledExecutor()
    {
        return INSTANCE.scheduledExecutor;
    }


    public static Executor getBoundedExecutor()
    {
        return INSTANCE.boundedExecutor;
    }


    // Runs tasks inline until the per-thread nesting depth exceeds 15, then hands them to the background executor.
    static class BoundedExecutor implements Executor
    {
        /**
         * Holds this thread's current nesting depth. No entry means zero.
         */
        private ThreadLocal< Integer > executionDepth;


        private BoundedExecutor()
        {
            this.executionDepth = new ThreadLocal();
        }


        private int incrementDepth()
        {
            Integer integer = this.executionDepth.get();
            if (integer == null) {
                integer = Integer.valueOf(0);
            }
            int depth = integer.intValue();
            this.executionDepth.set(Integer.valueOf(++depth));
            return depth;
        }


        /**
         * Removes the entry once the depth is back to zero, so idle threads keep no stale value.
         */
        private int decrementDepth()
        {
            Integer integer = this.executionDepth.get();
            if (integer == null) {
                integer = Integer.valueOf(0);
            }
            int depth = integer.intValue();
            depth--;
            if (depth == 0) {
                this.executionDepth.remove();
            } else {
                this.executionDepth.set(Integer.valueOf(depth));
            }
            return depth;
        }


        /**
         * For example, a task that calls execute again from inside itself runs inline for depths 1
         * to 15. The 16th nested call goes to the background executor, whose thread starts its own
         * count. The finally block restores the depth even if the command throws.
         */
        public void execute(Runnable command)
        {
            int depth = incrementDepth();
            try
            {
                if (depth <= 15) {
                    command.run();
                } else {
                    AsyncExecutors.getBackgroundExecutor().execute(command);
                }
            }
            finally
            {
                decrementDepth();
            }
        }
    }


}

/*
 * Builds the CPU-sized thread pool that AsyncExecutors uses on Android. Also provides one shared
 * executor that posts work to the main thread's looper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools
{
    private static final ThreadPools INSTANCE = new ThreadPools();


    private static final int CPU_COUNT;


    static final int CORE_POOL_SIZE;


    static final int MAX_POOL_SIZE;


    /**
     * With 4 available processors, for example, the core size is 5 and the maximum is 9.
     */
    static
    {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = CPU_COUNT + 1;
        MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    }


    private final Executor mainExecutor = new MainThreadExecutor();


    private ThreadPools() {}


    public static ExecutorService newExecutorService()
    {
        // ThreadPoolExecutor adds threads beyond the core size only when its queue refuses a task,
        // and this unbounded LinkedBlockingQueue does not. Once all core threads are busy, new
        // work waits in the queue. Idle threads end after 1 second, core threads included once
        // timeout is enabled.
        ThreadPoolExecutor executor = new ThreadPoolExecutor( CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue() );
        configureCoreTimeout(executor, true);
        return executor;
    }


    @SuppressLint("NewApi")
    public static void configureCoreTimeout(ThreadPoolExecutor threadPool, boolean enable)
    {
        // allowCoreThreadTimeOut exists from API level 9. On older levels the call is skipped and
        // core threads stay alive.
        if (Build.VERSION.SDK_INT >= 9) {
            threadPool.allowCoreThreadTimeOut(enable);
        }
    }


    public static Executor getMainExecutor()
    {
        return INSTANCE.mainExecutor;
    }


    // Runs every task on the main thread.
    static class MainThreadExecutor implements Executor
    {
        private MainThreadExecutor() {}


        public void execute(Runnable command)
        {
            // Creates a new Handler on each call. Posted tasks run on the main thread in the order
            // they were posted.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}

package unnamed;

import mocl.CLBase;

/**
 * The task the native side posts to the main thread: it evaluates what the REPL buffer holds.
 */
public class PostedRunnable implements Runnable {
    @Override
    public void run() {
        CLBase._eval_repl_buffer();
    }
}

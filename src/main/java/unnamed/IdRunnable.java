package unnamed;

import mocl.CLBase;

/**
 * A task the native side posts to the main thread by its id: it sets the REPL up at that id.
 */
public class IdRunnable implements Runnable {
    private final long id;

    public IdRunnable(long id) {
        this.id = id;
    }

    @Override
    public void run() {
        CLBase._setup_repl(id);
    }
}

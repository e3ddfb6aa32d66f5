/*
 * If the reporter is finalized while it still holds a task, it wraps the task's error in an
 * UnobservedTaskException and passes it to Task's global unobserved-exception handler. Calling
 * detach first clears the task, so nothing is reported. Nothing is reported either when no handler
 * is registered.
 */
package unnamed;

import bolts.Task;
import bolts.UnobservedTaskException;

public class UnobservedTaskReporter
{
    private Task task;


    public UnobservedTaskReporter(Task task)
    {
        this.task = task;
    }


    // Reports the task's error to the unobserved exception handler unless detached.
    protected void finalize()
            throws Throwable
    {
        try
        {
            Task t = this.task;
            if (t != null) {
                Task.UnobservedExceptionHandler eh = Task.getUnobservedExceptionHandler();
                if (eh != null) {
                    eh.unobservedException(t, new UnobservedTaskException(t.getError()));
                }
            }
        }
        finally
        {
            // Placed in finally so the superclass finalizer runs even if the handler throws.
            super.finalize();
        }
    }


    public void detach()
    {
        this.task = null;
    }
}

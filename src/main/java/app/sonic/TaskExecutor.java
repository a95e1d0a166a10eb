/*
 * Couples a process-wide cached thread pool with a per-context instance that holds a task list;
 * execute and the static executor both run work on that pool.
 */
package app.sonic;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's background work: the start-up tasks that App queues, and single jobs handed to execute. */
public class TaskExecutor {
    /**
     * Creates threads on demand and reuses idle ones, so jobs run concurrently with no ordering.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    private static TaskExecutor instance;

    public final List<Runnable> tasks = new ArrayList<>();
    private final Context context;

    private TaskExecutor(Context context) {
        this.context = context;
    }

    /** One instance for the application's context (a new application, as in each test, gets its own). */
    public static synchronized TaskExecutor getInstance(Context context) {
        // Contexts are compared by identity; a different one replaces the instance along with its
        // task list.
        if (instance == null || instance.context != context) {
            instance = new TaskExecutor(context);
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}

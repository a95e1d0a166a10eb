/*
 * Error consumer that ignores the throwable it receives. It has no state, so the shared INSTANCE
 * can be reused.
 */
package app.ui.list;

public final class NoopConsumer<T> implements io.reactivex.functions.Consumer {
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    public void accept(Object error) {
        Throwable throwable = (Throwable) error;
    }
}

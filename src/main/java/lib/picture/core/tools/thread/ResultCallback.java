/*
 * EmitterAdapter runs doInBackground; ObserverAdapter passes a result to onSuccess or an error to
 * onFail.
 */
package lib.picture.core.tools.thread;

/** Work run in the background (doInBackground), its result handed back on the main thread. */
public interface ResultCallback<T> {
    T doInBackground() throws Throwable;

    void onSuccess(T result);

    void onFail(Throwable t);
}

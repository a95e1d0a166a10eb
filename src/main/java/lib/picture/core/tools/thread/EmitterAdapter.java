/*
 * Runs doInBackground on whichever scheduler subscribes, emits the value, then completes. Any
 * Throwable, Error included, becomes onError instead, and RxJava 2 turns a null result into an
 * error too.
 */
package lib.picture.core.tools.thread;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Runs a ResultCallback's work and emits its result. */
public class EmitterAdapter<T> implements ObservableOnSubscribe<T> {
    public final ResultCallback<T> callback;

    public EmitterAdapter(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        try {
            emitter.onNext(callback.doInBackground());
            emitter.onComplete();
        } catch (Throwable t) {
            emitter.onError(t);
        }
    }
}

/*
 * Pairs with EmitterAdapter: onNext goes to onSuccess and onError to onFail. Subscription and
 * completion are ignored, so the Disposable is not kept and the work cannot be cancelled through
 * this adapter.
 */
package lib.picture.core.tools.thread;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Hands an emitted result or error to a ResultCallback. */
public class ObserverAdapter<T> implements Observer<T> {
    public final ResultCallback<T> callback;

    public ObserverAdapter(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        callback.onFail(e);
    }

    @Override
    public void onComplete() {
    }
}

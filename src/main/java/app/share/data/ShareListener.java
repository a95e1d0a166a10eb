/*
 * Three callbacks through which one share reports its start, failure and completion.
 */
package app.share.data;

/** Receives the progress of one share started through ShareManager.share. */
public abstract class ShareListener {
    public abstract void onStart();

    public abstract void onError(Exception e);

    public abstract void onComplete();
}

/*
 * Declares only abstract accessors, so each subclass supplies the code, message, payload and
 * success rule for its answer type.
 */
package lib.core.base.net;

/**
 * Envelope of an API answer: a code, a message and the payload. Each bean says which of its
 * fields these read and which code counts as success.
 */
public abstract class BaseResult<T> {
    public abstract int getCode();

    public abstract T getData();

    public abstract String getMsg();

    public abstract boolean isSuccess();
}

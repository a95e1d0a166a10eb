/*
 * Wraps the Platform enum that the QQ and WeChat handler constructors take.
 */
package lib.core.base.share;

/** The outside apps a share can go to. */
public class ShareChannel {
    public enum Platform {
        QQ,
        WECHAT
    }
}

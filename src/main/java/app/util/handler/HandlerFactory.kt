package app.util.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * The init block builds a main-thread dispatcher from an async Handler on the main looper; any
 * failure during construction leaves it null instead of throwing.
 */
object HandlerFactory {

    /** The main-thread dispatcher, or null if it could not be built. */
    val mainDispatcher: HandlerDispatcher?

    init {
        // Builds the main-thread dispatcher; any failure leaves it null.
        mainDispatcher = runCatching {
            HandlerFactory.createMainHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()
    }

    @VisibleForTesting
    @JvmStatic
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        // With async false, this is a plain Handler on the given looper.
        return if (!async) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is a static method, so the receiver passed to invoke is null.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(
                null, looper
            ) as Handler
        } else {
            // Below API 28 the (Looper, Callback, boolean) constructor is looked up by reflection;
            // if it is missing, a plain Handler is returned.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                return Handler(looper)
            }
            // The callback is null and the async flag is true.
            constructor.newInstance(looper, null, true)
        }
    }
}

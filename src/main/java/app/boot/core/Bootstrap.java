package app.boot.core;

/** Created once by App.onCreate; the start-up work itself runs in app.sonic.ProcessInitTask and SdkInitTask. */
public class Bootstrap {
}

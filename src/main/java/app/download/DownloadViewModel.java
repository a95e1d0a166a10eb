/*
 * Holds the single LiveData both download listeners write through DownloadListener.finish; it
 * starts without a value.
 */
package app.download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the running download: 0 while it runs, any other value once it ended (100 saved, -1
 * failed), which hides the viewer's loading view.
 */
public class DownloadViewModel extends ViewModel {
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
}

/*
 * Both LiveData fields start with no value; whichever list was set last is what an observer
 * receives.
 */
package com.mm.awallpaper.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mm.awallpaper.bean.ImageBean;
import com.mm.awallpaper.bean.VideoBean;

import java.util.List;

/**
 * Activity-wide hand-over of the tapped list to the viewer: a list page puts its whole list here
 * before opening the viewer, which starts from it.
 */
public class VideoViewModel extends ViewModel {
    public final MutableLiveData<List<ImageBean.Data>> imageList = new MutableLiveData<>();
    public final MutableLiveData<List<VideoBean.Data>> videoList = new MutableLiveData<>();
}

/*
 * Delivers ImageLoader's worker results on the Looper of the thread that built the loader.
 * Progress messages go straight to the task's listener. Completion messages set the bitmap, or the
 * placeholder when the result is null, unless the view now wants another URL.
 */
package com.prisatra.yiyuanqiangbao.framework.a;

import android.os.Handler;
import android.os.Message;

import com.prisatra.yiyuanqiangbao.widgets.FadeImageView;

/**
 * 图片加载Handler回调
 * 
 *
 */
class ImageHandler extends Handler {

    final ImageLoader loader;

    ImageHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ImageLoader.ImageTask task = (ImageLoader.ImageTask)msg.obj;
        // The message kind travels in arg1 and the ImageTask in obj, as set by ImageLoader.
        switch (msg.arg1) {
            case ImageLoader.MSG_PROGRESS:  // Progress
                // Progress is posted only when the task has a listener, so no null check is needed
                // here.
                task.listener.onProgress(task.view, task.downloaded, task.total);
                break;
            case ImageLoader.MSG_COMPLETE:  // Completed
                // Drops a stale result because the view was rebound to a different URL or left the
                // map, and drawing now would overwrite the newer request.
                if(loader.isViewReused(task))
                    return;
                if (task.bitmap != null) {
                    // A FadeImageView gets an animated swap; plain ImageViews are set directly.
                    if(task.view instanceof FadeImageView)
                        ((FadeImageView)task.view).setImageBitmapAnim(task.bitmap);
                    else
                        task.view.setImageBitmap(task.bitmap);
                }
                else
                    task.view.setImageResource(loader.options.getPlaceholder());
                if(task.listener!=null)
                    task.listener.onLoaded(task.view,task.bitmap);
        }
    }
}

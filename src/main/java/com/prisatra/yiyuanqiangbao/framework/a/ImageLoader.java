/*
 * Fills ImageViews with remote images through a memory cache, a disk cache and a five-thread pool;
 * init must run first, otherwise getInstance returns null. display records which URL each view now
 * wants. It shows a memory hit at once, or otherwise shows the placeholder and queues a LoadTask.
 * The task reads the disk file or downloads it, decodes a downsampled bitmap, stores it in memory,
 * and posts progress and completion messages to ImageHandler. The view-to-URL map is checked
 * before and after the work, so results for a view rebound to another URL are dropped.
 */
package com.prisatra.yiyuanqiangbao.framework.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  远程图片异步加载器，注意先使用init进行初始化
 * 
 * ImageLoader.init(this, new ImageOptions());
 * ImageLoader loader = ImageLoader.getInstance();
 * loader.display("http://images.example/logo.gif", imgLikes);
 * 清除缓存
 * loader.clearAll();
 * loader.clearMemory();
 * loader.clearDisk();
 * 
 */
public class ImageLoader {
	/**
	 * Replaced on every init call; getInstance only logs when it is still null.
	 */
	private static ImageLoader instance;
	private static final String TAG=ImageLoader.class.getSimpleName();
    MemoryCache memoryCache;
    DiskCache diskCache;
    ImageOptions options;
    private Context context;
    /**
     * Holds the latest URL requested for each view. Weak keys let views be collected without
     * unregistering, and the map is synchronized because pool threads read it while the UI side
     * writes.
     */
    private Map<ImageView, String> viewUrls= Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * At most five loads run at once; further tasks wait in the pool's queue.
     */
    ExecutorService executor = Executors.newFixedThreadPool(5);
    // message id
    final static int MSG_PROGRESS=1;
    final static int MSG_COMPLETE =2;
    // message handler
    Handler handler = new ImageHandler(this);

    /**
     * onProgress fires on the handler thread once per buffer read. total is the Content-Length,
     * which is -1 when the server sends none.
     */
    public interface LoadListener {
        public void onProgress(ImageView view, int downloaded, int total);
        public void onLoaded(ImageView view, Bitmap bitmap);
    }

    /**
     * 图像加载任务
     *
     */
    class ImageTask{
        public String url;
        public ImageView view;
        public LoadListener listener;
        public int total;
        public int downloaded;
        public Bitmap bitmap;

        public ImageTask(String url, ImageView view,LoadListener listener){
            this.url=url;
            this.view=view;
            this.listener=listener;
        }
    }

    /**
     * 加载线程任务
     *
     */
    class LoadTask implements Runnable {
        ImageTask task;
        int size;

        LoadTask(ImageTask task,int size){
            this.task=task;
            this.size=size;
        }

        @Override
        public void run() {
            // Checked before any I/O, so a view that already wants another URL costs no download.
            if(isViewReused(task))
                return;
            Bitmap bitmap = downloadBitmap(task.url, size,task);
            // Cached even if the view has moved on, so a later display of the same URL can hit
            // memory.
            memoryCache.put(task.url, bitmap);
            // 可能存在view已被回收的情况，需要重新再检查一次
            if(isViewReused(task))
                return;
            Message message=handler.obtainMessage();
            message.arg1=MSG_COMPLETE;
            // The bitmap is stored on the task just before posting; ImageHandler reads it on the
            // handler thread.
            task.bitmap=bitmap;
            message.obj=task;
            handler.sendMessage(message);
        }
    }

    private ImageLoader(){
    }
    /**
     * Each call builds a fresh loader with new caches, a new pool and a new handler, replacing any
     * earlier instance. Null options fall back to defaults.
     */
    public static void init(Context context, ImageOptions options){
        instance =new ImageLoader();
        instance.context = context;
        instance.options = options != null ? options : new ImageOptions();
        instance.memoryCache = new MemoryCache(instance.options.getMemoryCacheSize());
        // Without a configured directory, the path is external storage plus
        // /Android/data/<package>/cache. DiskCache still falls back to internal cache when
        // external storage is unmounted.
        String cacheDir = instance.options.getCacheDir() != null ? instance.options.getCacheDir() : android.os.Environment
                .getExternalStorageDirectory().toString()
                + "/Android/data/" + context.getPackageName() + "/cache";
        instance.diskCache = new DiskCache(instance.context, cacheDir);
    }
    public static ImageLoader getInstance(){
        if(instance ==null)
            Log.e(TAG,"imageLoader had not be initialized");
        return instance;
    }

    /**
     * 加载并显示网络图片
     *
     * @param url 图片地址
     * @param view 图片显示控件
     * @param size 图片缩放尺寸
     * @param listener 加载中及加载完成事件回调
     */
    public void display(String url, ImageView view, int size,LoadListener listener){
        // Recorded first, so any running task for this view with an older URL sees the mismatch
        // and drops its result.
        viewUrls.put(view, url);
        Bitmap bitmap=memoryCache.get(url);
        if(bitmap!=null) {
            // A memory hit is shown synchronously, and the listener gets onLoaded at once with no
            // progress calls.
            view.setImageBitmap(bitmap);
            if(listener!=null)
                listener.onLoaded(view,bitmap);
        }
        else {
            // The placeholder covers whatever a reused view last showed until the load completes.
            view.setImageResource(options.getPlaceholder());
            loadAsync(url, view, size,listener);
        }
    }
    /**
     * 加载并显示网络图片
     *
     * @param url 图片地址
     * @param view 图片显示控件
     */
    public void display(String url,ImageView view){
        // Uses the configured default size, 70 unless changed.
        display(url,view,options.getSize(),null);
    }
    /**
     * 加载并显示网络图片
     *
     * @param url 图片地址
     * @param view 图片显示控件
     * @param size 图片缩放尺寸
     */
    public void display(String url, ImageView view, int size){
        display(url,view,size,null);
    }

    /**
     * 加载并显示网络图片
     *
     * @param url 图片地址
     * @param view 图片显示控件
     * @param listener 加载中及加载完成事件回调
     */
    public void display(String url, ImageView view,LoadListener listener){
        display(url,view,options.getSize(),listener);
    }

    /**
     * 加载网络图片
     *
     * @param url 图片地址
     * @param view 图片显示控件
     * @param size 图片缩放尺寸
     * @param listener 加载中及完成事件回调
     */
    private void loadAsync(String url, ImageView view, int size,LoadListener listener){
        // Each call queues a new task; requests for the same URL are not merged.
        ImageTask task=new ImageTask(url,view,listener);
        executor.submit(new LoadTask(task,size));
    }
    /**
     * 根据指定的地址下载并获取图片图像，大尺寸图片会自动压缩处理
     *
     * @param url 图片地址
     * @param size 图片尺寸
     * @return 下载的图片图像
     */
    private Bitmap downloadBitmap(String url,int size,ImageTask task) {
        // Disk comes first: a cached file that decodes skips the network. A missing file decodes
        // to null through the caught FileNotFoundException.
        File f = diskCache.getFile(url);
        Bitmap bitmap = decodeFile(f,size);
        if(bitmap!=null)
            return bitmap;
        // 下载图片
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        File tmp = null;
        try {
            URL imageUrl = new URL(url);
            conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            is = conn.getInputStream();
            // Writing to a temp file in the cache directory and renaming it afterwards keeps a
            // partial download from appearing under the URL's file name.
            tmp = File.createTempFile("img", ".tmp", f.getParentFile());
            os = new FileOutputStream(tmp);
            task.total=conn.getContentLength();
            // When a listener exists, each read posts one progress message, so a 10,240-byte image
            // yields at least ten messages.
            byte[] buffer = new byte[1024];
            int length=0;
            while((length = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, length);
                if(task.listener!=null){
                    Message message=handler.obtainMessage();
                    task.downloaded+=length;
                    message.arg1=MSG_PROGRESS;
                    message.obj=task;
                    handler.sendMessage(message);
                }
            }
            is.close();
            os.close();
            tmp.renameTo(f);
            // 已下载文件可以快速地解码加载
            bitmap=decodeFile(f,size);
        } catch (Exception e) {
            // A network or I/O failure is printed and null is returned, which ImageHandler turns
            // into the placeholder.
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(os);
            // Removes the temp file if the download stopped midway or the rename left it behind;
            // after a successful rename it no longer exists.
            if(tmp!=null && tmp.exists())
                tmp.delete();
            if(conn!=null)
                conn.disconnect();
        }
        return bitmap;
    }

    /**
     * 将缓存文件压缩处理并转换为位图对象
     *
     * @return 返回压缩后的大小位图对象
     */
    private Bitmap decodeFile(File f,int size){
        Bitmap bitmap=null;
        try {
            // 读取图像大小
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // First pass reads only the dimensions, with no pixel data. If decoding fails,
            // outWidth and outHeight are -1 and the loop below exits with scale 1.
            opt.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(boundsStream, null, opt);
            } finally {
                closeQuietly(boundsStream);
            }
            int scale=1;
            int tw = opt.outWidth;
            int th = opt.outHeight;

            // 按指定方式压缩图像
            while (true) {
                if (tw <= size || th <= size)
                    break;
                tw /= 2;
                th /= 2;
                scale *= 2;
            }

            // 读取图像对象
            opt = new BitmapFactory.Options();
            // inSampleSize works in powers of two, matching the doubling above.
            opt.inSampleSize = scale;
            opt.inPreferredConfig = options.getConfig();
            FileInputStream bitmapStream = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(bitmapStream,null, opt);
            } finally {
                closeQuietly(bitmapStream);
            }
        } catch (FileNotFoundException e) {}
        return bitmap;
    }

    /**
     * Close failures are ignored because the stream is being discarded anyway.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
        }
    }
    boolean isViewReused(ImageTask task){
        // True when the view no longer maps to this task's URL: either its weak entry was
        // collected or display was called again with another URL.
        String url=viewUrls.get(task.view);
        // 已经被回收或重新加载了其它图片
        return url == null || !url.equals(task.url);
    }

    /**
     * 清除内存缓存和磁盘缓存
     */
    public void clearAll(){
        // Clears memory first, then disk; tasks already running may repopulate both afterwards.
        memoryCache.clear();
        diskCache.clear();
    }
    /**
     * 清除内存缓存
     */
    public void clearMemory(){
        memoryCache.clear();
    }
    /**
     * 清除磁盘缓存
     */
    public void clearDisk(){
        diskCache.clear();
    }
}

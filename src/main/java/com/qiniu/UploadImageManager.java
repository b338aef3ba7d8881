/*
 * Starts uploads of images and videos through the qiniu SDK. An image is first downscaled and
 * saved as a JPEG under a zoom directory on external storage. If saving fails, the original file
 * is used, and it is sent in a single put with a fresh authorizer. A video goes through a
 * resumable put that reuses one authorizer and an UploadBlockStore bound to the current file Uri,
 * passing that store's block list along. saveBlock and removeBlocks forward to that store, so they
 * need uploadVideo to have run first. cancel stops the running resumable task.
 */
package com.qiniu;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.talrotec.mall.util.ImageUtil;
import com.qiniu.auth.Authorizer;
import com.qiniu.io.IO;
import com.qiniu.resumableio.ResumableIO;
import com.qiniu.resumableio.SliceUploadTask;
import com.qiniu.resumableio.SliceUploadTask.Block;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadTaskExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 处理七牛图片上传
 */
public class UploadImageManager {
    private String zoomDir = Environment.getExternalStorageDirectory()+"/duola/photo/zoom";
    private Authorizer authorizer;
    private Context context;
    private PutExtra putExtra;
    private UploadTaskExecutor uploadTaskExecutor;
    private UploadBlockStore blockStore;
    private Uri blockUri;

    public UploadImageManager(Context context){
        this.context=context;
        // This shared extra is only used by uploadVideo; uploadImage builds its own.
        putExtra = new PutExtra();
        putExtra.params =new HashMap<String,String>();
        putExtra.params.put("x:a","uploader");
    }

    public void cancel(){
        if(uploadTaskExecutor != null){
            uploadTaskExecutor.cancel();
            uploadTaskExecutor = null;
        }
    }

    public void clean(){
        // Only drops the reference; unlike cancel, it does not stop a running task.
        uploadTaskExecutor = null;
    }



    public void removeBlocks() {
        blockStore.clearCachedBlocks();
    }

    public void saveBlock(SliceUploadTask.Block block) {
        blockStore.addBlock(block);
    }

    public void uploadImage(String token, String key, String filePath, final CallBack callback) {
        Uri fileUri;
        // Scales the image against a 1080 limit before upload.
        Bitmap bitmap= ImageUtil.zoomBitmap(filePath, 1080);
        // A millisecond timestamp name keeps successive zoomed copies from overwriting each other.
        String name=System.currentTimeMillis()+".jpg";
        boolean isSaved = ImageUtil.saveFile(bitmap, zoomDir, name);
        // The bitmap is already written to disk, so its pixel memory is freed right away.
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
        }

        if(isSaved){
            fileUri = Uri.fromFile(new File(zoomDir, name));
        }else {
            // If saving fails, the unscaled source file is uploaded instead.
            fileUri = Uri.fromFile(new File(filePath));
        }

        // A new authorizer is made for each image, which replaces any one kept for video uploads.
        authorizer=new Authorizer();
        authorizer.setUploadToken(token);
        PutExtra extra=new PutExtra();
        extra.params =new HashMap<String,String>();
        extra.params.put("x:a","uploader");

        IO.putFile(context, authorizer, key,fileUri,extra, callback);

    }

    public void uploadVideo(String token, String key, Uri fileUri, final CallBack callback) {
        // An authorizer is created when none exists yet; the current token is always applied.
        if (authorizer == null){
            authorizer = new Authorizer();
        }
        authorizer.setUploadToken(token);
        // The store is bound to the current fileUri. A different video gets its own block list.
        if (blockStore == null || !fileUri.equals(blockUri)) {
            blockStore = new UploadBlockStore(this,context, fileUri);
            blockUri = fileUri;
        }
        List<Block> blks = blockStore.getBlocks();


        String blockString = "blks.size(): "+blks.size()+" ==> ";
        for (Block blk : blks) {
            blockString += blk.getIdx() + ", ";
        }

        // The executor is kept so cancel can stop this upload later.
        uploadTaskExecutor = ResumableIO.putFile(context, authorizer,  key,fileUri,putExtra, blks,callback);
    }

}

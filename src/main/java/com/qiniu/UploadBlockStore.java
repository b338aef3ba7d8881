/*
 * Keeps the list of blocks for one file so that a resumable upload can be given the blocks already
 * recorded. The list is looked up lazily in a map owned by this instance, keyed by the file's path
 * plus the context's string form, and created empty on first use. addBlock only appends after
 * getBlocks has resolved the list, and clearCachedBlocks drops it so the next getBlocks starts
 * empty.
 */
package com.qiniu;

import android.content.Context;
import android.net.Uri;

import com.qiniu.resumableio.SliceUploadTask.Block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class UploadBlockStore {
    final UploadImageManager uploadManager;


    public UploadBlockStore(UploadImageManager manager, Context context, Uri fileUri) {
        uploadManager = manager;
        blockCache = new HashMap<String, List<Block>>();
        // For example, a path of /a.mp4 yields the key "/a.mp4" followed by whatever the context's
        // toString returns.
        cacheKey = fileUri.getPath() + context.toString();
    }

    private String cacheKey;
    private HashMap<String, List<Block>> blockCache;
    private List<Block> blocks;

    public List<Block> getBlocks() {
        // Resolved once, and again after clearCachedBlocks drops the list.
        if (blocks == null) {
            blocks = blockCache.get(cacheKey);
            if (blocks == null) {
                blocks = new ArrayList<Block>();
                blockCache.put(cacheKey, blocks);
            }
        }
        return blocks;
    }

    public void addBlock(Block block) {
        // Before the first getBlocks, or after clearCachedBlocks, blocks is null and the block is
        // silently dropped.
        if (blocks != null) {
            blocks.add(block);
        }
    }

    public void clearCachedBlocks() {
        blockCache.remove(cacheKey);
        blocks = null;
    }


}

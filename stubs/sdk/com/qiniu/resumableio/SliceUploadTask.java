// Stand-in for the upload SDK's resumable task (com.qiniu.resumableio.SliceUploadTask, 6.x API):
// only the uploaded-block record the app keeps.
package com.qiniu.resumableio;

public class SliceUploadTask {

    public static class Block {
        private final int idx;

        public Block(int idx) {
            this.idx = idx;
        }

        public int getIdx() {
            return idx;
        }
    }
}

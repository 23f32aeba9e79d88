/*
 * Holds a parsed material list response: a list of DataBean items, each describing one material
 * with its category, cover, file, name and VIP flag. Each item also carries client-side state that
 * is not set from the server fields: a local path derived from its file, a downloading flag, a
 * file-exists flag and an int action. makeLocalPath must run before checkExists gives a meaningful
 * answer.
 */
package com.dordavia.hundun.retrofit.data;

import android.text.TextUtils;

import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;

import app.util3.FileUtils2;

import java.util.List;

public class MaterialListBean extends BaseMaterialResponse {
    /**
     * Null or empty means no materials; MaterialRepoUseCase treats either case as failure.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public static final int ACTION_ADD = 1;
        public static final int ACTION_CUT = 2;

        public String id;
        public String category;
        /**
         * Used as the grouping key; an item appears in the merged result only if this equals a
         * type's name.
         */
        public String categoryname;
        public String cover;
        public String file;
        public String updatetime;
        public String name;
        /**
         * Kept as the raw string; nothing here interprets it.
         */
        public String is_vip;
        /**
         * Defaults to 0, which equals neither ACTION_ADD nor ACTION_CUT until it is set.
         */
        public int action;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getCategory() {
            return category;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        /**
         * 本地路径
         */
        public String localPath;

        public String getLocalPath() {
            return localPath;
        }

        /**
         * 创建一个本地地址
         */
        public void makeLocalPath() {
            // Fills only an empty path, so a path set earlier by setLocalPath is kept. The file
            // name is MD5.getMD5 of the file field plus ".mp4", placed under FileUtils2's download
            // directory, so equal file fields give equal paths.
            if (TextUtils.isEmpty(this.localPath)) {
                this.localPath = FileUtils2.getDownloadDir().getAbsolutePath() + "/" + MD5.getMD5(getFile()) + ".mp4";
            }
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        /**
         * 是否正在下载
         */
        public boolean downLoading;

        public void setDownLoading(boolean downLoading) {
            this.downLoading = downLoading;
        }

        public boolean isDownLoading() {
            return downLoading;
        }

        /**
         * Cached result of the last checkExists call; false until that method has been called.
         */
        public boolean isExist;

        public boolean isExist() {
            return isExist;
        }

        /**
         * Uses localPath as it stands, so makeLocalPath should run first; the result is a snapshot
         * and is not refreshed on its own.
         */
        public void checkExists() {
            isExist = FileUtils.isExist(this.localPath);
        }

    }
}

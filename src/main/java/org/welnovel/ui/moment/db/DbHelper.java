/*
 * Keeps a local SQLite cache for the friend-circle feature. Posts being sent are tracked across
 * the post, auth and upload tables, all keyed by req_uuid. Received moments go to list (feed) or
 * album (per user), and both share list_comments and list_files through mid; reply notifications
 * go to list_messages. Synchronous methods work on the static database handle, often inside the
 * sync lock and a transaction, while many writes are posted to the single dbHelperQueue thread,
 * and some of those report back to the UI thread through NotificationCenter. getInstance must run
 * before any other call, because every method uses the handle opened in the constructor.
 */
package org.welnovel.ui.moment.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.DispatchQueue;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.moment.model.AddComment;
import org.welnovel.ui.moment.model.CircleModel;
import org.welnovel.ui.moment.model.CommentBean;
import org.welnovel.ui.moment.model.FileBean;
import org.welnovel.ui.moment.model.Opinion;
import org.welnovel.ui.moment.model.ResponseModel.AuthFinal;
import org.welnovel.ui.moment.model.ResponseModel.AuthRes;
import org.welnovel.ui.moment.model.ResponseModel.MsgComment;
import org.welnovel.ui.moment.model.ResponseModel.PostFinal;
import org.welnovel.ui.moment.model.ResponseModel.PostRes;
import org.welnovel.ui.moment.model.ResponseModel.UploadFinal;
import org.welnovel.ui.moment.model.ResponseModel.UploadRes;
import org.welnovel.ui.moment.model.Unread;

/**
 * 朋友圈本地缓存数据模型
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Lazily created singleton. cleanUp resets it to null, so the next getInstance builds a fresh
     * helper against a newly created database file.
     */
    public static DbHelper instance;
    /**
     * Static handle shared by every method and by every queued task. It is opened once in the
     * constructor and set to null by cleanUp, so any call made after cleanUp and before the next
     * getInstance has no handle to use.
     */
    private static SQLiteDatabase database = null;
    private static final String dbName = "FriendCircle.db";
    /**
     * Schema version passed to SQLiteOpenHelper. onUpgrade only acts when moving from 5 to 6, so
     * raising this to 6 is what adds the mflag column to list_messages on existing installs.
     */
    private static final int version = 5;

    /**
     * Single worker thread for asynchronous writes and reads. Tasks posted here run one at a time
     * in submission order, which is what lets blockUser and deleteUser queue two updates and have
     * them apply in sequence. These tasks do not take the sync lock.
     */
    private DispatchQueue dbHelperQueue = new DispatchQueue("dbHelperQueue");
    /**
     * Monitor held by the synchronous insert, update, query and transaction methods, and by
     * createTables and cleanUp, so that their statements and transactions on the shared handle do
     * not interleave with each other.
     */
    private Object sync = new Object();

    /**
     * Private, so the only way to obtain the helper is getInstance. Calling getWritableDatabase
     * here makes SQLiteOpenHelper run onCreate or onUpgrade right away on the calling thread, not
     * on first use.
     */
    private DbHelper(Context mContext) {
        super(mContext, dbName, null, version);
        dbHelperQueue.setPriority(Thread.MAX_PRIORITY);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        FileLog.d("crate tables");
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion != oldVersion) {
            switch (newVersion) {
                case 6:
                    if (oldVersion == 5) {
                        db.execSQL("ALTER TABLE [list_messages] ADD COLUMN mflag INTEGER default 0");
                    }
                    break;
            }
        }
    }

    /**
     * Double-checked locking on the class. The context is only used on the very first call; later
     * calls return the existing instance and ignore the argument.
     */
    public static DbHelper getInstance(Context mContext) {

        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) instance = new DbHelper(mContext);
            }
        }
        return instance;
    }

    /**
     * Tears down the cache completely. The queue is cleaned up first, then the handle is closed,
     * then the file is deleted, and finally both statics are cleared. After this, the next
     * getInstance opens a new file and onCreate rebuilds all tables.
     */
    public void cleanUp() {
        synchronized (sync) {
            dbHelperQueue.cleanupQueue();
            database.close();
            try {
                // A failure to delete the file is only logged. The statics below are still
                // cleared, so a later getInstance reopens whatever file is left on disk.
                ApplicationLoader.applicationContext.deleteDatabase(dbName);
            } catch (Exception e) {
                FileLog.e(e);
            }
            database = null;
            instance = null;
        }
    }


    /**
     * Queued wipe of the received-content tables: messages, feed, album, files and comments. The
     * post, add, upload and auth tables are left untouched, so unfinished sends and their upload
     * state survive the wipe.
     */
    public void deleteDatabaseCache() {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "DELETE FROM [list_messages] ";
                database.execSQL(sql);
                sql = "DELETE FROM [list]";
                database.execSQL(sql);
                sql = "DELETE FROM [album]";
                database.execSQL(sql);
                sql = "DELETE FROM [list_files]";
                database.execSQL(sql);
                sql = "DELETE FROM [list_comments]";
                database.execSQL(sql);
            }
        });
    }

    /***
     * 创建本地缓存表
     */
    private void createTables(SQLiteDatabase db) {
        synchronized (sync) {
            try {
                // Shared prefix for each CREATE TABLE below. With it, re-running this method
                // leaves existing tables alone.
                String initSql = "create table if not exists ";
                // 发送post请求缓存表
                db.execSQL(initSql + " [post] (\n" +
                        "  [uid] VARCHAR NOT NULL DEFAULT \"\", \n" +
                        "  [uuid] VARCHAR DEFAULT \"\", \n" +
                        "  [text] VARCHAR(1024) DEFAULT \"\", \n" +
                        "  [state] CHAR(1) DEFAULT (-1), \n" +
                        "  [state_desc] VARCHAR DEFAULT \"\", \n" +
                        "  [type] CHAR DEFAULT (-1), \n" +
                        "  [cnt] CHAR DEFAULT (-1), \n" +
                        "  [fids] VARCHAR DEFAULT \"\", \n" +
                        "  [success] CHAR(1) NOT NULL DEFAULT (-1), \n" +
                        "  [mid] VARCHAR DEFAULT \"\", \n" +
                        "  [post_time] VARCHAR DEFAULT \"\", \n" +
                        "  [medias] VARCHAR, \n" +
                        "  [id] INTEGER PRIMARY KEY, \n" +
                        "  [req_uuid] VARCHAR, \n" +
                        "  [repost_url] VARCHAR, \n" +
                        "  [repost_image] VARCHAR, \n" +
                        "  [media_time] VARCHAR, \n" +
                        "  [image_size] VARCHAR, \n" +
                        "  [repost_title] VARCHAR" +
                        ");");
                // Unique req_uuid means insertPost's REPLACE overwrites the earlier row for the
                // same request instead of adding a second one. The replaced row also gets a new
                // INTEGER PRIMARY KEY id.
                db.execSQL("CREATE UNIQUE INDEX if not exists [req_uuid_post] ON [post] ([req_uuid])");
                // 添加评论缓存 table
                db.execSQL(initSql + " [add] (\n" +
                        "  [uid] VARCHAR DEFAULT \"\", \n" +
                        "  [attach_mid] VARCHAR DEFAULT \"\", \n" +
                        "  [attach_cid] VARCHAR DEFAULT \"\", \n" +
                        "  [type] VARCHAR DEFAULT \"\", \n" +
                        "  [text] VARCHAR DEFAULT \"\", \n" +
                        "  [media] VARCHAR DEFAULT \"\", \n" +
                        "  [success] VARCHAR(1) DEFAULT (-1), \n" +
                        "  CONSTRAINT [] PRIMARY KEY ([uid], [attach_mid], [attach_cid], [type], [text], [media])" +
                        ")");
                // list table 信息缓存
                db.execSQL(initSql + " [list] (\n" +
                        "  [mid] VARCHAR DEFAULT \"\", \n" +
                        "  [uuid] VARCHAR DEFAULT \"\", \n" +
                        "  [uid] VARCHAR DEFAULT \"\", \n" +
                        "  [text] VARCHAR DEFAULT \"\", \n" +
                        "  [type] VARCHAR DEFAULT \"\", \n" +
                        "  [cnt] VARCHAR DEFAULT \"\", \n" +
                        "  [state] VARCHAR DEFAULT \"\", \n" +
                        "  [state_desc] VARCHAR DEFAULT \"\", \n" +
                        "  [fids] VARCHAR DEFAULT \"\", \n" +
                        "  [post_time] VARCHAR DEFAULT \"\", \n" +
                        "  [files] VARCHAR DEFAULT \"\", \n" +
                        "  [media_time] VARCHAR DEFAULT \"\", \n" +
                        "  [samples] VARCHAR, \n" +
                        "  [id] INTEGER PRIMARY KEY, \n" +
                        "  [flag] VARCHAR DEFAULT 0, \n" +
                        "  [repost_url] VARCHAR, \n" +
                        "  [repost_image] VARCHAR, \n" +
                        "  [repost_title] VARCHAR" +
                        ");");
                // Unique mid makes REPLACE in insertList delete and reinsert the row for the same
                // moment. Columns missing from that insert, such as flag and files, return to
                // their defaults, so re-caching a moment resets flag to 0.
                db.execSQL("CREATE UNIQUE INDEX [list_mid] ON [list] ([mid]);");
                //album table 信息缓存
                db.execSQL(initSql + " [album] (\n" +
                        "  [mid] VARCHAR DEFAULT \"\", \n" +
                        "  [uuid] VARCHAR DEFAULT \"\", \n" +
                        "  [uid] VARCHAR DEFAULT \"\", \n" +
                        "  [text] VARCHAR DEFAULT \"\", \n" +
                        "  [type] VARCHAR DEFAULT \"\", \n" +
                        "  [cnt] VARCHAR DEFAULT \"\", \n" +
                        "  [state] VARCHAR DEFAULT \"\", \n" +
                        "  [state_desc] VARCHAR DEFAULT \"\", \n" +
                        "  [fids] VARCHAR DEFAULT \"\", \n" +
                        "  [post_time] VARCHAR DEFAULT \"\", \n" +
                        "  [files] VARCHAR DEFAULT \"\", \n" +
                        "  [media_time] VARCHAR DEFAULT \"\", \n" +
                        "  [samples] VARCHAR, \n" +
                        "  [id] INTEGER PRIMARY KEY, \n" +
                        "  [repost_url] VARCHAR, \n" +
                        "  [repost_image] VARCHAR, \n" +
                        "  [repost_title] VARCHAR" +
                        ");");
                // Same one-row-per-mid rule for album rows written by insertAlbum.
                db.execSQL("CREATE UNIQUE INDEX [album_mid] ON [album] ([mid]);");
                // list_comments table 用户信息缓存
                db.execSQL(initSql + " [list_comments] (\n" +
                        "  [mid] VARCHAR NOT NULL DEFAULT \"\", \n" +
                        "  [cid] VARCHAR DEFAULT \"\", \n" +
                        "  [uid] VARCHAR DEFAULT \"\", \n" +
                        "  [rid] VARCHAR DEFAULT \"\", \n" +
                        "  [reuid] VARCHAR, \n" +
                        "  [type] VARCHAR DEFAULT \"\", \n" +
                        "  [content] VARCHAR DEFAULT \"\", \n" +
                        "  [sample] VARCHAR, \n" +
                        "  [media_time] VARCHAR, \n" +
                        "  [fileurl] VARCHAR DEFAULT \"\", \n" +
                        "  [comment_time] VARCHAR DEFAULT \"\", \n" +
                        "  [id] INTEGER PRIMARY KEY, \n" +
                        "  [flag] VARCHAR DEFAULT 0" +
                        ");");
                // cid is unique across comments and opinions. REPLACE in insertListComments and
                // addComments therefore overwrites by cid, and updateComments cannot rename a row
                // to a cid that another row already has.
                db.execSQL("CREATE UNIQUE INDEX [listComments_cid] ON [list_comments] ([cid]);");
                // message table 消息内容缓存
                db.execSQL(initSql + " [list_messages] (\n" +
                        "  [mid] VARCHAR NOT NULL DEFAULT \"\", \n" +
                        "  [cid] VARCHAR NOT NULL DEFAULT \"\", \n" +
                        "  [uid] VARCHAR NOT NULL DEFAULT \"\", \n" +
                        "  [rid] VARCHAR DEFAULT \"\", \n" +
                        "  [reuid] VARCHAR DEFAULT \"\", \n" +
                        "  [flag] VARCHAR DEFAULT \"\", \n" +
                        "  [ctype] VARCHAR DEFAULT \"\", \n" +
                        "  [mtype] VARCHAR DEFAULT \"\", \n" +
                        "  [mfileurl] VARCHAR DEFAULT \"\", \n" +
                        "  [mcontent] VARCHAR DEFAULT \"\", \n" +
                        "  [comment_time] VARCHAR DEFAULT \"\", \n" +
                        "  [content] VARCHAR DEFAULT \"\", \n" +
                        "  [cfileurl] VARCHAR DEFAULT \"\", \n" +
                        "  [csamples] VARCHAR DEFAULT \"\", \n" +
                        "  [cmedia_time] VARCHAR DEFAULT \"\", \n" +
                        "  [read] VARCHAR DEFAULT 0, \n" +
                        "  [id] INTEGER PRIMARY KEY" +
                        ");");
                // upload table 资源上传缓存
                db.execSQL(initSql + " [upload] (\n" +
                        "  [uid] VARCHAR DEFAULT \"\", \n" +
                        "  [file] VARCHAR DEFAULT \"\", \n" +
                        "  [type] VARCHAR DEFAULT \"\", \n" +
                        "  [size] VARCHAR DEFAULT \"\", \n" +
                        "  [md5] VARCHAR DEFAULT \"\", \n" +
                        "  [index] VARCHAR DEFAULT \"\", \n" +
                        "  [uuid] VARCHAR DEFAULT \"\", \n" +
                        "  [success] VARCHAR DEFAULT (-1), \n" +
                        "  [req_uuid] VARCHAR, \n" +
                        "  [id] VARBINARY, \n" +
                        "  [fid] VARCHAR, \n" +
                        "  [url] VARCHAR, \n" +
                        "  [res_size] VARCHAR, \n" +
                        "  [res_index] VARCHAR, \n" +
                        "  [thumbnail_size] VARCHAR, \n" +
                        "  [image_size] VARCHAR, \n" +
                        "  [image] BLOB" +
                        ");\n");
                // One row per (req_uuid, index): each file slot of a request is stored once, and
                // re-inserting the same slot through insertUpload replaces it.
                db.execSQL(" CREATE UNIQUE INDEX if not exists  [req_uuid_file_upload] ON [upload] ([req_uuid], [index]);");
                //auth table auth 信息缓存
                db.execSQL(initSql + " [auth] (\n" +
                        "  [uid] VARCHAR, \n" +
                        "  [type] CHAR, \n" +
                        "  [size] VARCHAR, \n" +
                        "  [uuid] VARCHAR, \n" +
                        "  [limit_size] VARCHAR, \n" +
                        "  [req_uuid] VARCHAR, \n" +
                        "  [time] VARCHAR, \n" +
                        "  [success] CHAR, \n" +
                        "  [id] INTEGER PRIMARY KEY" +
                        ");");
                // One auth result per request. insertAuth's REPLACE keeps only the latest result
                // for a req_uuid.
                db.execSQL("CREATE UNIQUE INDEX [req_uuid_auth] ON [auth] ([req_uuid]);");
                // list_files table 列表附件信息缓存
                db.execSQL(initSql + " [list_files] (\n" +
                        "  [id] INTEGER PRIMARY KEY, \n" +
                        "  [filename] VARCHAR, \n" +
                        "  [size] VARCHAR, \n" +
                        "  [md5] VARCHAR, \n" +
                        "  [index] VARCHAR, \n" +
                        "  [url] VARCHAR, \n" +
                        "  [thumbnail] VARCHAR, \n" +
                        "  [image_size] VARCHAR, \n" +
                        "  [locate_path] VARCHAR, \n" +
                        "  [thumbnail_size] VARCHAR, \n" +
                        "  [mid] VARCHAR" +
                        ");");
                // One attachment row per moment and position. insertListFiles relies on this both
                // for its update-by-index path and for its REPLACE path.
                db.execSQL("CREATE UNIQUE INDEX [listFiles_mid_index] ON [list_files] ([mid], [index]);");
            } catch (Exception e) {
                // A schema error is only logged, and onCreate still returns normally.
                FileLog.e(e);
            }
        }
    }

    /**
     * 插入post数据
     *
     * @param postFinal
     */
    public void insertPost(final PostFinal postFinal) {
        synchronized (sync) {
            String sql = "REPLACE INTO post (uid,uuid,text,state,state_desc,type,cnt,fids,post_time,medias,req_uuid,repost_url,repost_image,repost_title,media_time,image_size) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // post_time is bound as an empty string when data is null. When data is present, the
            // numeric moment time is turned into text with String.valueOf.
            database.execSQL(sql, new String[]{
                    postFinal.uid,
                    postFinal.uuid,
                    postFinal.text,
                    postFinal.state,
                    postFinal.state_desc,
                    postFinal.type,
                    postFinal.cnt,
                    postFinal.fids,
                    postFinal.data == null ? "" : String.valueOf(postFinal.data.moment.post_time),
                    postFinal.medias,
                    postFinal.req_uuid,
                    postFinal.repost_url,
                    postFinal.repost_image,
                    postFinal.repost_title,
                    postFinal.media_time,
                    postFinal.image_Size
            });
        }
    }

    /**
     * 删除post数据
     *
     * @param req_uuid
     */
    private void deletePostByReqUuid(String req_uuid) {
        if (TextUtils.isEmpty(req_uuid))
            return;
        String sql = "DELETE FROM [post] WHERE req_uuid = ?";
        database.execSQL(sql, new String[]{req_uuid});
    }

    /**
     * 删除auth数据
     *
     * @param req_uuid
     */
    private void deleteAuthByReqUuid(String req_uuid) {
        if (TextUtils.isEmpty(req_uuid))
            return;
        String sql = "DELETE FROM [auth] WHERE req_uuid = ?";
        database.execSQL(sql, new String[]{req_uuid});
    }

    /**
     * 删除上传资源
     *
     * @param req_uuid
     */
    private void deleteUploadByReqUuid(String req_uuid) {
        if (TextUtils.isEmpty(req_uuid))
            return;
        String sql = "DELETE FROM [upload] WHERE req_uuid = ?";
        database.execSQL(sql, new String[]{req_uuid});
    }

    /**
     * 删除post数据 和 删除对应的auth数据
     *
     * @param req_uuid
     */
    public void deletePostByReqUuidTransaction(String req_uuid) {
        if (TextUtils.isEmpty(req_uuid)) {
            return;
        }
        synchronized (sync) {
            try {
                database.beginTransaction();
                deletePostByReqUuid(req_uuid);
                deleteAuthByReqUuid(req_uuid);
                deleteUploadByReqUuid(req_uuid);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Returns every post row whose success column equals the given text, rebuilding PostFinal with
     * a fresh PostRes holding the stored mid and post_time. It returns an empty list when nothing
     * matches.
     */
    public List<PostFinal> queryPostForSuccess(String success) {
        synchronized (sync) {
            List<PostFinal> list = new ArrayList<>();
            String sql = "SELECT * FROM [post] WHERE success = ?";
            Cursor c = database.rawQuery(sql, new String[]{
                    success
            });

            while (c != null && c.moveToNext()) {
                PostFinal postFinal = new PostFinal();
                postFinal.uid = c.getString(c.getColumnIndex("uid"));
                postFinal.uuid = c.getString(c.getColumnIndex("uuid"));
                postFinal.text = c.getString(c.getColumnIndex("text"));
                postFinal.state = c.getString(c.getColumnIndex("state"));
                postFinal.state_desc = c.getString(c.getColumnIndex("state_desc"));
                postFinal.type = c.getString(c.getColumnIndex("type"));
                postFinal.medias = c.getString(c.getColumnIndex("medias"));
                postFinal.cnt = c.getString(c.getColumnIndex("cnt"));
                postFinal.fids = c.getString(c.getColumnIndex("fids"));
                postFinal.req_uuid = c.getString(c.getColumnIndex("req_uuid"));
                postFinal.data = new PostRes();
                postFinal.data.moment.mid = c.getString(c.getColumnIndex("mid"));
                // post_time is stored as text. getLong converts it, so an empty string written by
                // insertPost for a null data reads back as 0.
                postFinal.data.moment.post_time = c.getLong(c.getColumnIndex("post_time"));
                postFinal.id = c.getInt(c.getColumnIndex("id"));
                postFinal.repost_title = c.getString(c.getColumnIndex("repost_title"));
                postFinal.repost_image = c.getString(c.getColumnIndex("repost_image"));
                postFinal.repost_url = c.getString(c.getColumnIndex("repost_url"));
                postFinal.media_time = c.getString(c.getColumnIndex("media_time"));
                postFinal.image_Size = c.getString(c.getColumnIndex("image_size"));

                list.add(postFinal);
            }
            if (c != null) {
                c.close();
            }
            return list;
        }
    }

    /**
     * 插入上传资源数据
     *
     * @param uploadFinal
     */
    public void insertUpload(final UploadFinal uploadFinal) {
        synchronized (sync) {
            String sql =
                    "REPLACE  INTO upload (uid,file,type,size,md5,[index],uuid,req_uuid,image,image_size,thumbnail_size) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
            database.execSQL(sql, new Object[]{
                    uploadFinal.uid,
                    uploadFinal.file,
                    uploadFinal.type,
                    uploadFinal.size,
                    uploadFinal.md5,
                    uploadFinal.index,
                    uploadFinal.uuid,
                    uploadFinal.req_uuid,
                    uploadFinal.image,
                    uploadFinal.image_size,
                    uploadFinal.thumbnail_size
            });

        }
    }

    /**
     * 更新资源上传结果数据
     *
     * @param uploadFinal
     * @param success
     */
    public void updateUpload(final UploadFinal uploadFinal, final String success) {
        synchronized (sync) {
            String sql =
                    "UPDATE upload SET [id] = ?,fid = ?,url = ?,res_size = ?,res_index = ?,success = ? "
                            + "WHERE (req_uuid = ? AND [index] = ?)  ";
            database.execSQL(
                    sql,
                    new String[]{
                            uploadFinal.data.id,
                            uploadFinal.data.fid,
                            uploadFinal.data.url,
                            uploadFinal.data.size,
                            uploadFinal.data.index,
                            success,
                            uploadFinal.req_uuid,
                            uploadFinal.index});
        }
    }

    /**
     * upload表中是否还有某个uuid对应的数据
     *
     * @param req_uuid
     */
    public int qurayUploadCountByReqUuid(String req_uuid) {
        synchronized (sync) {
            int count = 0;
            String sql = "SELECT COUNT(*) AS number FROM upload WHERE req_uuid = ?";
            Cursor c = database.rawQuery(sql, new String[]{
                    req_uuid
            });

            if (c != null && c.moveToFirst()) {
                count = c.getInt(0);
            }
            if (c != null) {
                c.close();
            }
            return count;
        }
    }

    /**
     * 更新资源上传的uuid
     *
     * @param req_uuid
     * @param success
     * @param uuid
     */
    public void updateUploadForReqUuid(final String req_uuid, final String success, final String uuid) {
        synchronized (sync) {
            String sql = "UPDATE upload SET success = ? , uuid = ? WHERE req_uuid = ?";
            database.execSQL(sql, new String[]{success, uuid, req_uuid});
        }
    }

    /**
     * 根据请求的uuid 和文件的上传结果 查询文件上传的结果
     *
     * @param req_uuid
     * @param success
     * @return
     */
    public List<UploadFinal> queryUploadForReqUuidAndSuccess(String req_uuid, String success) {
        synchronized (sync) {
            List<UploadFinal> list = new ArrayList<>();

            String sql = "SELECT * FROM upload WHERE [req_uuid] = ? AND [success] = ?";
            Cursor c = database.rawQuery(sql, new String[]{req_uuid, success});

            while (c != null && c.moveToNext()) {
                UploadFinal uploadFinal = new UploadFinal();
                uploadFinal.image = c.getBlob(c.getColumnIndex("image"));
                uploadFinal.uid = c.getString(c.getColumnIndex("uid"));
                uploadFinal.file = c.getString(c.getColumnIndex("file"));
                uploadFinal.type = c.getString(c.getColumnIndex("type"));
                uploadFinal.size = c.getString(c.getColumnIndex("size"));
                uploadFinal.md5 = c.getString(c.getColumnIndex("md5"));
                uploadFinal.index = c.getString(c.getColumnIndex("index"));
                uploadFinal.uuid = c.getString(c.getColumnIndex("uuid"));
                uploadFinal.success = c.getString(c.getColumnIndex("success"));
                uploadFinal.req_uuid = c.getString(c.getColumnIndex("req_uuid"));
                uploadFinal.data = new UploadRes();
                // This id is the upload table's own id column, filled by updateUpload from
                // data.id, not a row number.
                uploadFinal.data.id = c.getString(c.getColumnIndex("id"));
                uploadFinal.data.fid = c.getString(c.getColumnIndex("fid"));
                uploadFinal.data.url = c.getString(c.getColumnIndex("url"));
                uploadFinal.data.size = c.getString(c.getColumnIndex("res_size"));
                uploadFinal.data.index = c.getString(c.getColumnIndex("res_index"));

                list.add(uploadFinal);
            }

            if (c != null) {
                c.close();
            }

            return list;
        }
    }

    /**
     * 插入数据到list表中,但是不添加事务,所以这个函数要 添加到try catch 的事务中, 出错的时候要抛出到外层处理
     *
     * @param circleModel
     * @throws Exception
     */
    private void insertList(final CircleModel circleModel) throws Exception {
        if (circleModel == null) {
            return;
        }
        try {
            String sql =
                    "REPLACE INTO list (mid,uuid,uid,text,type,cnt,state,state_desc,fids,post_time,media_time,samples,repost_url,repost_title,repost_image) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            if (circleModel.isLike) {
            }
            if (circleModel.isDislike) {
            }
            if (circleModel.isJoin) {
            }
            // Numeric fields are bound as text through String.valueOf. Because this is REPLACE
            // keyed on the unique mid, a moment that is cached again loses its flag and goes back
            // to the default 0.
            database.execSQL(
                    sql,
                    new String[]{
                            circleModel.getMid(),
                            circleModel.getUuid(),
                            String.valueOf(circleModel.getUid()),
                            circleModel.getText(),
                            String.valueOf(circleModel.getType()),
                            String.valueOf(circleModel.getCnt()),
                            String.valueOf(circleModel.getState()),
                            circleModel.getState_desc(),
                            circleModel.getFids(),
                            String.valueOf(circleModel.getPost_time()),
                            circleModel.getMedia_time(),
                            circleModel.getSamples(),
                            circleModel.getRepost_url(),
                            circleModel.getRepost_title(),
                            circleModel.getRepost_image()
                    });
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 更新 list 中的 flag 状态
     *
     * @param flag
     * @param mid
     * @param uid
     */
    public void updateListStatus(final String flag, final String mid, final String uid) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "UPDATE list SET flag = ? WHERE mid = ? and uid = ?";
                database.execSQL(sql, new String[]{
                        flag,
                        mid,
                        uid
                });
            }
        });
    }

    /**
     * Queued flag change for every cached moment by one author. blockUser uses "3" and unblockUser
     * uses "0".
     */
    public void blockListStatus(final String flag, final String uid) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "UPDATE list SET flag = ? WHERE uid = ?";
                database.execSQL(sql, new String[]{
                        flag,
                        uid
                });
            }
        });
    }

    /**
     * ids is a comma-separated uid list. For example, "12, 34" becomes ["12","34"], the clause
     * becomes "uid IN(?,?)", and both authors' moments get flag 4, which queryList then filters
     * out.
     */
    public void deleteListStatus(final String ids) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String[] uids = splitIds(ids);
                String sql = "UPDATE list SET flag = 4 WHERE uid IN(" + placeholders(uids.length) + ")";
                database.execSQL(sql, uids);
            }
        });
    }

    /**
     * Changes the flag on comments the user wrote and on comments replying to the user, so both
     * sides of a conversation are hidden or shown together.
     */
    public void updateCommentsStatus(final String flag, final String uid) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "UPDATE list_comments SET flag = ? WHERE uid = ? OR reuid = ?";
                database.execSQL(sql, new String[]{
                        flag,
                        uid,
                        uid
                });
            }
        });
    }

    /**
     * The same placeholder list appears twice, so the arguments are the uids repeated. For
     * example, "7,9" binds [7,9,7,9] to "uid IN(?,?) OR reuid IN(?,?)".
     */
    public void updateCommentsStatus(final String ids) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String[] uids = splitIds(ids);
                String in = placeholders(uids.length);
                String sql = "UPDATE list_comments SET flag = 4 WHERE uid IN(" + in + ") OR reuid IN(" + in + ")";
                String[] args = new String[uids.length * 2];
                System.arraycopy(uids, 0, args, 0, uids.length);
                System.arraycopy(uids, 0, args, uids.length, uids.length);
                database.execSQL(sql, args);
            }
        });
    }

    /**
     * String.split drops trailing empty parts, so "1,2," gives ["1","2"]. An empty input gives one
     * empty element, and each part is trimmed so spaces after commas do not reach the query.
     */
    private static String[] splitIds(String ids) {
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    /**
     * Builds one bind marker per value. For example, count 3 gives "?,?,?", matching the argument
     * array length expected by execSQL.
     */
    private static String placeholders(int count) {
        return TextUtils.join(",", Collections.nCopies(count, "?"));
    }

    /**
     * Queues the feed update before the comment update. The single queue thread runs them in that
     * order.
     */
    public void blockUser(String uid) {
        blockListStatus("3", uid);
        updateCommentsStatus("3", uid);
    }

    /**
     * Writes 0, the same value new rows get by default, so the user's moments and comments pass
     * the flag filters in queryList and queryComments again.
     */
    public void unblockUser(String uid) {
        blockListStatus("0", uid);
        updateCommentsStatus("0", uid);
    }

    /**
     * Queues flag 4 for the listed authors' moments and for comments written by or replying to
     * them.
     */
    public void deleteUser(String ids) {
        deleteListStatus(ids);
        updateCommentsStatus(ids);
    }

    /**
     * 插入朋友圈信息数据到 用户信息表
     *
     * @param circleModel
     */
    private void insertListComments(CircleModel circleModel) {
        if (circleModel != null && circleModel.getComments() != null) {
            String sql =
                    "REPLACE INTO list_comments (mid,cid,uid,rid,reuid,type,content,sample,media_time,fileurl,comment_time) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
            for (CommentBean f : circleModel.getComments()) {
                database.execSQL(
                        sql,
                        new String[]{
                                circleModel.getMid(),
                                f.getCid(),
                                String.valueOf(f.getUid()),
                                f.getRid(),
                                f.getReuid(),
                                String.valueOf(f.getType()),
                                f.getContent(),
                                f.getSample(),
                                f.getMediaTime(),
                                f.getFileurl(),
                                String.valueOf(f.getComment_time())
                        });
            }

            // Returning here ends only this method. The caller's transaction continues with
            // insertListFiles and still commits.
            if (circleModel.getOpinions() == null) {
                FileLog.e("opinions is null");
                return;
            }
            for (Opinion f : circleModel.getOpinions()) {
                database.execSQL(
                        sql,
                        new String[]{
                                circleModel.getMid(),
                                f.getCid(),
                                String.valueOf(f.getUid()),
                                f.getRid(),
                                "",
                                "" + f.getType(),
                                "",
                                "",
                                "",
                                "",
                                String.valueOf(f.getComment_time())
                        });
            }
        } else {
            FileLog.e("circleModel is null or comments is null");
        }
    }

    /**
     * Uses two paths per file. When a local path is known, the whole row is replaced including
     * locate_path. Otherwise only filename, size, md5 and url are updated on the existing (mid,
     * index) row, so a previously saved thumbnail and locate_path are kept. The insert without
     * locate_path happens only when no row matched.
     */
    private void insertListFiles(CircleModel circleModel) {
        if (circleModel != null && circleModel.getFiles() != null) {
            StringBuilder sql = new StringBuilder();

            for (FileBean f : circleModel.getFiles()) {
                if (!TextUtils.isEmpty(f.getLocatePath())) {
                    // The builder is emptied before each file, so every iteration executes only
                    // its own statement.
                    sql.delete(0, sql.length());
                    sql.append("REPLACE INTO [list_files] (");
                    sql.append("filename,size,md5,[index],url,mid,thumbnail,thumbnail_size,image_size");
                    sql.append(",locate_path)");
                    sql.append(" VALUES(?,?,?,?,?,?,?,?,?,?) ");
                    database.execSQL(sql.toString(), new Object[]{
                            f.getFilename(),
                            f.getSize(),
                            f.getMd5(),
                            f.getIndex(),
                            f.getUrl(),
                            circleModel.getMid(),
                            f.getThumbnail(),
                            f.getThumbnail_size(),
                            f.getImage_size(),
                            f.getLocatePath()
                    });
                } else {
                    ContentValues values = new ContentValues();
                    values.put("filename", f.getFilename());
                    values.put("size", f.getSize());
                    values.put("md5", f.getMd5());
                    values.put("url", f.getUrl());
                    // update returns the number of matched rows. The index is turned into text so
                    // it can be bound as a String argument.
                    int update = database.update("list_files", values, "[index] = ? AND mid = ?", new String[]{
                            f.getIndex() + "",
                            circleModel.getMid()
                    });
                    // 0 means this attachment was not cached yet, so a new row is created without
                    // a local path.
                    if (update <= 0) {
                        sql.delete(0, sql.length());
                        sql.append("REPLACE INTO [list_files] (filename,size,md5,[index],url,mid,thumbnail,thumbnail_size,image_size)");
                        sql.append("VALUES(?,?,?,?,?,?,?,?,?)");
                        database.execSQL(
                                sql.toString(),
                                new Object[]{
                                        f.getFilename(),
                                        f.getSize(),
                                        f.getMd5(),
                                        f.getIndex(),
                                        f.getUrl(),
                                        circleModel.getMid(),
                                        f.getThumbnail(),
                                        f.getThumbnail_size(),
                                        f.getImage_size()});
                    }
                }
            }
        } else {
            FileLog.e("circleModel is null or files is null");
        }
    }

    /**
     * 插入数据列表到 朋友圈表中,添加事务
     *
     * @param circleModel
     */
    public void insertListTransaction(final CircleModel circleModel) {
        if (circleModel == null) {
            FileLog.e("circleModel is null");
            return;
        }
        synchronized (sync) {
            database.beginTransaction();
            try {
                insertList(circleModel);
                insertListComments(circleModel);
                insertListFiles(circleModel);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                FileLog.e(e);
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 插入数据到相册表中
     *
     * @param circleModel
     */
    public void insertAlbumTransaction(final CircleModel circleModel) {
        if (circleModel == null) {
            FileLog.e("current insert album model is null");
            return;
        }
        synchronized (sync) {
            database.beginTransaction();
            try {
                insertAlbum(circleModel);
                insertListComments(circleModel);
                insertListFiles(circleModel);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                FileLog.e(e);
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 插入相册列表
     *
     * @param circleModel
     */
    private void insertAlbum(final CircleModel circleModel) {
        if (circleModel == null) {
            return;
        }
        try {
            String sql =
                    "REPLACE INTO album (mid,uuid,uid,text,type,cnt,state,state_desc,fids,post_time,media_time,samples,repost_url,repost_title,repost_image) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            database.execSQL(
                    sql,
                    new String[]{
                            circleModel.getMid(),
                            circleModel.getUuid(),
                            String.valueOf(circleModel.getUid()),
                            circleModel.getText(),
                            String.valueOf(circleModel.getType()),
                            String.valueOf(circleModel.getCnt()),
                            String.valueOf(circleModel.getState()),
                            circleModel.getState_desc(),
                            circleModel.getFids(),
                            String.valueOf(circleModel.getPost_time()),
                            circleModel.getMedia_time(),
                            circleModel.getSamples(),
                            circleModel.getRepost_url(),
                            circleModel.getRepost_title(),
                            circleModel.getRepost_image()
                    });
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Helper for deleteAlbumByMidTransaction. An empty mid deletes nothing.
     */
    private void deleteAlbumByMid(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        String sql = "DELETE FROM [album] WHERE mid = ?";
        database.execSQL(sql, new String[]{mid});
    }

    /**
     * Public and lock-free. Called directly, it removes only the feed row and leaves that moment's
     * comments and files in place.
     */
    public void deleteListByMid(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        String sql = "DELETE FROM [list] WHERE mid = ?";
        database.execSQL(sql, new String[]{mid});
    }

    private void deleteListCommentsByMid(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        String sql = "DELETE FROM [list_comments] WHERE mid = ?";
        database.execSQL(sql, new String[]{mid});
    }

    private void deleteListFilesByMid(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        String sql = "DELETE FROM [list_files] WHERE mid = ?";
        database.execSQL(sql, new String[]{mid});
    }

    /**
     * 根据 Mid 删除list 表
     *
     * @param mid
     */
    public void deleteListByMidTransaction(final String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        synchronized (sync) {
            try {
                database.beginTransaction();
                deleteListByMid(mid);
                deleteListCommentsByMid(mid);
                deleteListFilesByMid(mid);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 根据 Mid 删除album 表
     *
     * @param mid
     */
    public void deleteAlbumByMidTransaction(final String mid) {
        // Album counterpart of deleteListByMidTransaction. It also clears the shared comment and
        // file rows for that mid.
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        synchronized (sync) {
            try {
                database.beginTransaction();
                deleteAlbumByMid(mid);
                deleteListCommentsByMid(mid);
                deleteListFilesByMid(mid);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 查询朋友圈 list 列表
     *
     * @param offset
     * @return
     */
    private List<CircleModel> queryList(String limit, String offset) {
        List<CircleModel> list = new ArrayList<>();
        String sql = "SELECT * FROM [list] WHERE flag != 2 AND flag != 3  AND flag != 4 ORDER BY [mid] DESC LIMIT ? OFFSET ?";
        Cursor c = database.rawQuery(sql, new String[]{limit, offset});

        while (c != null && c.moveToNext()) {
            CircleModel circleModel = new CircleModel();
            circleModel.setMid(c.getString(c.getColumnIndex("mid")));
            circleModel.setCnt(c.getInt(c.getColumnIndex("cnt")));
            circleModel.setUuid(c.getString(c.getColumnIndex("uuid")));
            circleModel.setUid(c.getInt(c.getColumnIndex("uid")));
            circleModel.setText(c.getString(c.getColumnIndex("text")));
            circleModel.setType(c.getInt(c.getColumnIndex("type")));
            circleModel.setState(c.getInt(c.getColumnIndex("state")));
            circleModel.setState_desc(c.getString(c.getColumnIndex("state_desc")));
            circleModel.setFids(c.getString(c.getColumnIndex("fids")));
            circleModel.setPost_time(c.getLong(c.getColumnIndex("post_time")));
            circleModel.setMedia_time(c.getString(c.getColumnIndex("media_time")));
            circleModel.setSamples(c.getString(c.getColumnIndex("samples")));
            circleModel.setRepost_image(c.getString(c.getColumnIndex("repost_image")));
            circleModel.setRepost_title(c.getString(c.getColumnIndex("repost_title")));
            circleModel.setRepost_url(c.getString(c.getColumnIndex("repost_url")));

            list.add(circleModel);
        }

        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * Collects up to ten mids below the given one, in descending order, as a comma-separated
     * string. For example, rows 8 and 7 give "8,7" after the trailing comma is cut. It returns an
     * empty string when there are none.
     */
    public String getPremidList(String mid) {
        StringBuilder str = new StringBuilder("");
        String sql = "SELECT mid FROM [list] Where mid < ? ORDER BY [mid] DESC LIMIT 10";
        Cursor c = database.rawQuery(sql, new String[]{mid});

        while (c != null && c.moveToNext()) {
            str.append(c.getString(c.getColumnIndex("mid")));
            str.append(",");
        }
        if (c != null) {
            c.close();
        }
        String strs = str.toString();
        if (!TextUtils.isEmpty(strs)) {
            strs = strs.substring(0, strs.length() - 1);
        }
        return strs;
    }

    /**
     * Same string building as getPremidList, restricted to one author. It reads the list table,
     * not album.
     */
    public String getAlbumLast(String mid, String uid) {
        StringBuilder str = new StringBuilder("");
        String sql = "SELECT mid FROM [list] Where mid < ? AND uid = ? ORDER BY [mid] DESC LIMIT 10";
        Cursor c = database.rawQuery(sql, new String[]{mid, uid});

        while (c != null && c.moveToNext()) {
            str.append(c.getString(c.getColumnIndex("mid")));
            str.append(",");
        }
        if (c != null) {
            c.close();
        }
        String strs = str.toString();
        if (!TextUtils.isEmpty(strs)) {
            strs = strs.substring(0, strs.length() - 1);
        }
        return strs;
    }

    /**
     * Queued lookup that turns a cached moment plus one of its comments into a MsgComment. Both
     * joins are LEFT OUTER, so a missing comment or file gives null columns. Only the first joined
     * row is read, so with several attachments the first file row supplies the thumbnail.
     */
    public void queryMsgByid(final String mid, final String cid) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "SELECT " +
                        "list.[mid], " +
                        "list.[text], " +
                        "list.[type] AS mtype, " +
                        "list.[repost_image], " +
                        // list_comments 回复内容
                        "list_comments.[cid]," +
                        "list_comments.[content], " +
                        "list_comments.[comment_time]," +
                        "list_comments.[uid], list_comments.[type] , list_comments.[rid]," +
                        "list_comments.[reuid], " +
                        // list_files 文件信息
                        "list_files.[thumbnail]" +
                        "FROM list " +
                        "LEFT OUTER JOIN [list_comments] on list_comments.cid = ? " +
                        "LEFT OUTER JOIN [list_files] on list.mid = list_files.mid " +
                        "WHERE list.mid = ?";
                // Arguments follow placeholder order: cid for the comment join first, then mid for
                // the WHERE clause.
                Cursor c = database.rawQuery(sql, new String[]{cid, mid});
                final MsgComment model = new MsgComment();
                if (c != null && c.moveToNext()) {
                    model.setMid(c.getString(c.getColumnIndex("mid")));
                    model.setMcontent(c.getString(c.getColumnIndex("text")));
                    int type = c.getInt(c.getColumnIndex("mtype"));
                    model.setMtype(type);
                    model.setCid(c.getString(c.getColumnIndex("cid")));
                    model.setContent(c.getString(c.getColumnIndex("content")));
                    model.setComment_time(c.getString(c.getColumnIndex("comment_time")));
                    model.setUid(c.getString(c.getColumnIndex("uid")));
                    model.setCtype(c.getInt(c.getColumnIndex("type")));
                    model.setRid(c.getString(c.getColumnIndex("rid")));
                    model.setReuid(c.getString(c.getColumnIndex("reuid")));
                    // Type 4 moments take their preview from repost_image. Every other type uses
                    // the joined attachment thumbnail, which is null when the moment has no files.
                    if(type == 4){
                        model.setMfileurl(c.getString(c.getColumnIndex("repost_image")));
                    }else {
                        model.setMfileurl(c.getString(c.getColumnIndex("thumbnail")));
                    }


                }
                if (c != null) {
                    c.close();
                }
                // Nothing is posted or stored unless the moment row was found and the comment join
                // matched, since mid and cid are both required.
                if (model != null && model.getMid() != null && model.getCid() != null) {
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCicleUpdateMessageInfo, 0, model);
                        }
                    });
                    // insertMessages posts another task to this same queue, so the row is written
                    // after the current task finishes and after the UI notification has been
                    // handed to the main thread.
                    DbHelper.getInstance(ApplicationLoader.applicationContext).insertMessages(model);
                }
            }
        });

    }

    /**
     * Reads one feed row by mid regardless of its flag, without the lock or a transaction, then
     * attaches its files and comments. It returns null when the moment is not cached.
     */
    public CircleModel queryMomByMid(String mid) {
        List<CircleModel> list = new ArrayList<>();
        String sql = "SELECT * FROM [list] WHERE mid = ?";
        Cursor c = database.rawQuery(sql, new String[]{mid});

        while (c != null && c.moveToNext()) {
            CircleModel circleModel = new CircleModel();
            circleModel.setMid(c.getString(c.getColumnIndex("mid")));
            circleModel.setCnt(c.getInt(c.getColumnIndex("cnt")));
            circleModel.setUuid(c.getString(c.getColumnIndex("uuid")));
            circleModel.setUid(c.getInt(c.getColumnIndex("uid")));
            circleModel.setText(c.getString(c.getColumnIndex("text")));
            circleModel.setType(c.getInt(c.getColumnIndex("type")));
            circleModel.setState(c.getInt(c.getColumnIndex("state")));
            circleModel.setState_desc(c.getString(c.getColumnIndex("state_desc")));
            circleModel.setFids(c.getString(c.getColumnIndex("fids")));
            circleModel.setPost_time(c.getLong(c.getColumnIndex("post_time")));
            circleModel.setMedia_time(c.getString(c.getColumnIndex("media_time")));
            circleModel.setSamples(c.getString(c.getColumnIndex("samples")));
            circleModel.repost_image = c.getString(c.getColumnIndex("repost_image"));
            circleModel.repost_title = c.getString(c.getColumnIndex("repost_title"));
            circleModel.repost_url = c.getString(c.getColumnIndex("repost_url"));
            list.add(circleModel);
        }

        if (c != null) {
            c.close();
        }

        queryFiles(list);
        queryComments(list);
        CircleModel res = null;
        if (list != null && list.size() > 0)
            res = list.get(0);
        return res;
    }

    /**
     * Runs one joined query per moment. With a LEFT JOIN, a moment without attachments still
     * yields one row whose list_files columns are null. That row is skipped through the null
     * index, leaving an empty file list. Files come back ordered by index.
     */
    private void queryFiles(List<CircleModel> list) {
        if (list == null) {
            FileLog.e("circleModels is null");
            return;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT");
        sql.append(" list.[mid],");
        sql.append("list_files.[filename],");
        sql.append("list_files.[size],");
        sql.append("list_files.[md5],");
        sql.append("list_files.[index],");
        sql.append("list_files.[url],");
        sql.append("list_files.[thumbnail],");
        sql.append("list_files.[image_size],");
        sql.append("list_files.[thumbnail_size],");
        sql.append("list_files.[locate_path]");
        sql.append(" FROM [list] LEFT OUTER JOIN [list_files] ");
        sql.append(" on ");
        sql.append(" list.mid = list_files.mid ");
        sql.append(" WHERE list.mid = ?");
        sql.append(" ORDER BY list_files.[index] ASC");

        for (CircleModel circleModel : list) {
            Cursor c = database.rawQuery(sql.toString(), new String[]{circleModel.getMid()});
            ArrayList<FileBean> fileBeanList = new ArrayList<>();
            while (c != null && c.moveToNext()) {
                // Skips the single all-null row the outer join produces when the moment has no
                // attachments.
                if (c.isNull(c.getColumnIndex("index"))) {
                    continue;
                }
                FileBean fileBean = new FileBean();
                fileBean.setFilename(c.getString(c.getColumnIndex("filename")));
                fileBean.setSize(c.getInt(c.getColumnIndex("size")));
                fileBean.setMd5(c.getString(c.getColumnIndex("md5")));
                fileBean.setUrl(c.getString(c.getColumnIndex("url")));
                fileBean.setIndex(c.getInt(c.getColumnIndex("index")));
                fileBean.setThumbnail(c.getString(c.getColumnIndex("thumbnail")));
                fileBean.setThumbnail_size(c.getString(c.getColumnIndex("thumbnail_size")));
                fileBean.setImage_size(c.getString(c.getColumnIndex("image_size")));
                fileBean.setLocatePath(c.getString(c.getColumnIndex("locate_path")));

                fileBeanList.add(fileBean);
            }
            circleModel.setFiles(fileBeanList);

            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Attaches comments and opinions to each moment. The flag test in WHERE also drops the
     * all-null outer-join row, because comparing NULL yields no match. A moment with no visible
     * comments therefore gets no rows, and its existing comment fields stay unchanged.
     */
    private void queryComments(List<CircleModel> list) {
        if (list == null) {
            FileLog.e("circleModels is null");
            return;
        }
        StringBuilder sql = new StringBuilder();
        // mid
        sql.append("SELECT list.[mid], ");
        // comments[]
        sql.append("list_comments.[cid],");
        sql.append("list_comments.[uid],");
        sql.append("list_comments.[rid],");
        sql.append("list_comments.[reuid],");
        sql.append("list_comments.[type],");
        sql.append("list_comments.[content],");
        sql.append("list_comments.[sample],");
        sql.append("list_comments.[media_time],");
        sql.append("list_comments.[fileurl],");
        sql.append("list_comments.[comment_time]");
        sql.append(" FROM [list] LEFT OUTER JOIN [list_comments] ");
        sql.append(" on");
        sql.append(" list.mid = list_comments.mid ");
        sql.append(" WHERE list.mid = ? AND list_comments.flag != 2 AND list_comments.flag != 3 AND list_comments.flag != 4");
        sql.append(" ORDER BY list_comments.[comment_time] ASC");

        for (CircleModel circleModel : list) {
            Cursor c = database.rawQuery(sql.toString(), new String[]{circleModel.getMid()});

            ArrayList<CommentBean> commentBeanArrayList = new ArrayList<>();
            ArrayList<Opinion> opinionBeans = new ArrayList<>();
            while (c != null && c.moveToNext()) {
                int type = c.getInt(c.getColumnIndex("type"));
                // comment_time is read as an int. Rows whose time is 0 or empty read as 0 and are
                // dropped by the time checks below.
                int time = c.getInt(c.getColumnIndex("comment_time"));
                String sample = c.getString(c.getColumnIndex("sample"));
                String mediaTime = c.getString(c.getColumnIndex("media_time"));
                String cid = c.getString(c.getColumnIndex("cid"));
                int uid = c.getInt(c.getColumnIndex("uid"));
                String rid = c.getString(c.getColumnIndex("rid"));
                String reuid = c.getString(c.getColumnIndex("reuid"));

                // Types 5 and 6 are stored as opinions, and every other type as a comment. This is
                // the same split insertListComments relies on when writing.
                if (type == 5 || type == 6) {
                    // 处理点赞信息
                    Opinion opinion = new Opinion();
                    opinion.setCid(cid);
                    opinion.setUid(uid);
                    opinion.setRid(rid);
                    opinion.setType(type);
                    opinion.setComment_time(time);

                    //如果不存在则不添加
                    if (time != 0)
                        opinionBeans.add(opinion);
                } else {
                    // 处理评论
                    CommentBean commentBean = new CommentBean();
                    commentBean.setCid(cid);
                    commentBean.setUid(uid);
                    commentBean.setRid(rid);
                    commentBean.setReuid(reuid);
                    commentBean.setType(type);
                    commentBean.setContent(c.getString(c.getColumnIndex("content")));
                    commentBean.setSample(sample);
                    commentBean.setMediaTime(mediaTime);
                    commentBean.setFileurl(c.getString(c.getColumnIndex("fileurl")));
                    commentBean.setComment_time(time);
                    //如果不存在则不添加
                    if (time != 0)
                        commentBeanArrayList.add(commentBean);
                }
            }

            // Lists are set only when something was found, so an empty result leaves whatever the
            // model already held.
            if (commentBeanArrayList.size() != 0)
                circleModel.setComments(commentBeanArrayList);
            if (opinionBeans.size() != 0)
                circleModel.setOpinions(opinionBeans);

            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 查询朋友圈列表信息及其数据
     *
     * @param offset
     * @return
     */
    public List<CircleModel> queryListTransaction(String offset) {
        synchronized (sync) {
            List<CircleModel> list;
            database.beginTransaction();
            try {
                list = queryList("10", offset);
                queryFiles(list);
                queryComments(list);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return list;
        }
    }

    /**
     * True when a feed row with this mid exists. Any query error is logged and reported as false.
     */
    public boolean isExist(String uid, String mid) {
        String sql = "select * from [list] where mid = ?";
        try {
            Cursor c = database.rawQuery(sql, new String[]{mid});
            if (c != null && c.moveToNext()) {
                c.close();
                return true;
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    /**
     * Returns the uid of the first message row with this cid, or null when no such message is
     * stored.
     */
    public String getUidBycid(String cid) {
        String sql = "SELECT uid FROM [list_messages] WHERE cid = ?";
        Cursor c = database.rawQuery(sql, new String[]{cid});

        String uid = null;
        if (c != null && c.moveToNext()) {
            uid = c.getString(c.getColumnIndex("uid"));
        }
        if (c != null) {
            c.close();
        }
        return uid;
    }

    /**
     * True when the user has any row on the moment, either a comment or an opinion, whatever its
     * flag.
     */
    public boolean isJoined(String uid, String mid) {
        String sql = "SELECT * FROM [list_comments] WHERE uid = ? AND mid = ? ";
        Cursor c = database.rawQuery(sql, new String[]{uid, mid});
        if (c != null && c.moveToNext()) {
            c.close();
            return true;
        }
        if (c != null) {
            c.close();
        }
        return false;
    }

    /**
     * Narrows isJoined to one type, so passing 5 or 6 checks for a specific opinion.
     */
    public boolean isLike(String uid, String mid, String type) {
        String sql = "SELECT * FROM [list_comments] WHERE uid = ? AND mid = ? AND type = ?";
        Cursor c = database.rawQuery(sql, new String[]{uid, mid, type});
        boolean like = c != null && c.moveToNext();
        if (c != null) {
            c.close();
        }
        return like;

    }

    /**
     * 查询朋友圈 列表的数据
     * @return
     */
    public List<CircleModel> reQueryListTransaction(String limit, final String offset) {
        synchronized (sync) {
            List<CircleModel> list;
            database.beginTransaction();
            try {
                list = queryList(limit, offset);
                queryFiles(list);
                queryComments(list);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return list;
        }
    }

    /**
     * 查询相册数据
     *
     * @param uid    相册所属用户uid
     * @param offset
     * @return 返回对应的列表数据
     */
    public List<CircleModel> queryAlbum(String uid, String offset) {
        synchronized (sync) {
            List<CircleModel> list = null;
            database.beginTransaction();
            try {
                list = queryAlbumList(uid, offset);
                queryAlbumFiles(list);
                queryAlbumComments(list);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                FileLog.e(e);
            } finally {
                database.endTransaction();
            }
            return list;
        }
    }

    /**
     * Album counterpart of queryComments. It uses the same flag filter, the same type split into
     * opinions and comments, and the same rule of dropping rows with time 0, but it joins against
     * album instead of list.
     */
    private void queryAlbumComments(List<CircleModel> list) {
        if (list == null) {
            FileLog.e("circleModels is null");
            return;
        }
        StringBuilder sql = new StringBuilder();
        // mid
        sql.append("SELECT album.[mid], ");
        // comments[]
        sql.append("list_comments.[cid],");
        sql.append("list_comments.[uid],");
        sql.append("list_comments.[rid],");
        sql.append("list_comments.[reuid],");
        sql.append("list_comments.[type],");
        sql.append("list_comments.[content],");
        sql.append("list_comments.[sample],");
        sql.append("list_comments.[media_time],");
        sql.append("list_comments.[fileurl],");
        sql.append("list_comments.[comment_time]");
        sql.append(" FROM [album] LEFT OUTER JOIN [list_comments] ");
        sql.append(" on");
        sql.append(" album.mid = list_comments.mid ");
        sql.append(" WHERE album.mid = ? AND list_comments.flag != 2 AND list_comments.flag != 3 AND list_comments.flag != 4");
        sql.append(" ORDER BY list_comments.[comment_time] ASC");

        for (CircleModel circleModel : list) {
            Cursor c = database.rawQuery(sql.toString(), new String[]{circleModel.getMid()});

            ArrayList<CommentBean> commentBeanArrayList = new ArrayList<>();
            ArrayList<Opinion> opinionBeans = new ArrayList<>();
            while (c != null && c.moveToNext()) {
                int type = c.getInt(c.getColumnIndex("type"));
                int time = c.getInt(c.getColumnIndex("comment_time"));
                String sample = c.getString(c.getColumnIndex("sample"));
                String mediaTime = c.getString(c.getColumnIndex("media_time"));
                String cid = c.getString(c.getColumnIndex("cid"));
                int uid = c.getInt(c.getColumnIndex("uid"));
                String rid = c.getString(c.getColumnIndex("rid"));
                String reuid = c.getString(c.getColumnIndex("reuid"));

                if (type == 5 || type == 6) {
                    // 处理点赞信息
                    Opinion opinion = new Opinion();
                    opinion.setCid(cid);
                    opinion.setUid(uid);
                    opinion.setRid(rid);
                    opinion.setType(type);
                    opinion.setComment_time(time);
                    //如果不存在则不添加
                    if (time != 0)
                        opinionBeans.add(opinion);
                } else {
                    // 处理评论
                    CommentBean commentBean = new CommentBean();
                    commentBean.setCid(cid);
                    commentBean.setUid(uid);
                    commentBean.setRid(rid);
                    commentBean.setReuid(reuid);
                    commentBean.setType(type);
                    commentBean.setContent(c.getString(c.getColumnIndex("content")));
                    commentBean.setSample(sample);
                    commentBean.setMediaTime(mediaTime);
                    commentBean.setFileurl(c.getString(c.getColumnIndex("fileurl")));
                    commentBean.setComment_time(time);
                    //如果不存在则不添加
                    if (time != 0)
                        commentBeanArrayList.add(commentBean);
                }
            }

            if (commentBeanArrayList.size() != 0)
                circleModel.setComments(commentBeanArrayList);
            if (opinionBeans.size() != 0)
                circleModel.setOpinions(opinionBeans);

            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 查询相册附件数据
     *
     * @param list
     */
    private void queryAlbumFiles(List<CircleModel> list) {
        if (list == null) {
            FileLog.e("circleModels is null");
            return;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT");
        sql.append(" album.[mid],");
        sql.append("list_files.[filename],");
        sql.append("list_files.[size],");
        sql.append("list_files.[md5],");
        sql.append("list_files.[index],");
        sql.append("list_files.[url],");
        sql.append("list_files.[thumbnail],");
        sql.append("list_files.[image_size],");
        sql.append("list_files.[thumbnail_size],");
        sql.append("list_files.[locate_path]");
        sql.append(" FROM [album] LEFT OUTER JOIN [list_files] ");
        sql.append(" on ");
        sql.append(" album.mid = list_files.mid ");
        sql.append(" WHERE album.mid = ?");
        sql.append(" ORDER BY list_files.[index] ASC");

        for (CircleModel circleModel : list) {
            Cursor c = database.rawQuery(sql.toString(), new String[]{circleModel.getMid()});
            ArrayList<FileBean> fileBeanList = new ArrayList<>();
            while (c != null && c.moveToNext()) {
                FileBean fileBean = new FileBean();
                fileBean.setFilename(c.getString(c.getColumnIndex("filename")));
                fileBean.setSize(c.getInt(c.getColumnIndex("size")));
                fileBean.setMd5(c.getString(c.getColumnIndex("md5")));
                fileBean.setUrl(c.getString(c.getColumnIndex("url")));
                fileBean.setIndex(c.getInt(c.getColumnIndex("index")));
                fileBean.setThumbnail(c.getString(c.getColumnIndex("thumbnail")));
                fileBean.setThumbnail_size(c.getString(c.getColumnIndex("thumbnail_size")));
                fileBean.setImage_size(c.getString(c.getColumnIndex("image_size")));
                fileBean.setLocatePath(c.getString(c.getColumnIndex("locate_path")));

                fileBeanList.add(fileBean);
            }
            circleModel.setFiles(fileBeanList);

            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 查询album 表中 对应 otherUid 的数据
     *
     * @param otherUid 要查询的用户 uid
     * @param mid      因为查询的使用limit 因此需要该参数来确定起始位置
     * @return 返回对应的相册数据列表
     */
    public List<CircleModel> queryAlbumList(String otherUid, String mid) {
        List<CircleModel> list = new ArrayList<>();
        String sql = "SELECT * FROM [album] WHERE uid = ? ORDER BY [mid] DESC LIMIT 10 OFFSET ?";
        Cursor c = database.rawQuery(sql, new String[]{otherUid, mid});

        while (c != null && c.moveToNext()) {
            CircleModel circleModel = new CircleModel();
            circleModel.setMid(c.getString(c.getColumnIndex("mid")));
            circleModel.setCnt(c.getInt(c.getColumnIndex("cnt")));
            circleModel.setUuid(c.getString(c.getColumnIndex("uuid")));
            circleModel.setUid(c.getInt(c.getColumnIndex("uid")));
            circleModel.setText(c.getString(c.getColumnIndex("text")));
            circleModel.setType(c.getInt(c.getColumnIndex("type")));
            circleModel.setState(c.getInt(c.getColumnIndex("state")));
            circleModel.setState_desc(c.getString(c.getColumnIndex("state_desc")));
            circleModel.setFids(c.getString(c.getColumnIndex("fids")));
            circleModel.setPost_time(c.getLong(c.getColumnIndex("post_time")));
            circleModel.setMedia_time(c.getString(c.getColumnIndex("media_time")));
            circleModel.setSamples(c.getString(c.getColumnIndex("samples")));
            circleModel.setRepost_image(c.getString(c.getColumnIndex("repost_image")));
            circleModel.setRepost_title(c.getString(c.getColumnIndex("repost_title")));
            circleModel.setRepost_url(c.getString(c.getColumnIndex("repost_url")));

            list.add(circleModel);
        }

        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * 删除相应的 评论和 点赞信息
     * @param cid 增加了点赞和评论的唯一标识
     */
    public void deleteListCommentsByMid(final String uid, final String cid) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "DELETE FROM list_comments WHERE uid = ? AND cid = ?";
                database.execSQL(sql, new String[]{
                        uid,
                        cid
                });
            }
        });
    }

    /**
     * 向 评论表中添加 评论的缓存数据
     * @param addComment 缓存数据
     */
    public void insertAddComments(final AddComment addComment) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "INSERT INTO [add] (uid,attach_mid,attach_cid,type,text,media) VALUES(?,?,?,?,?,?)";
                database.execSQL(sql, new String[]{
                        addComment.uid,
                        addComment.attach_mid,
                        addComment.attach_cid,
                        addComment.type,
                        addComment.text,
                        addComment.media
                });
            }
        });
    }

    /**
     * Sets success on every pending add row for this uid, moment and target comment, whatever its
     * type, text or media.
     */
    public void updateAddComments(final String uid, final String attach_mid, final String attach_cid, final String success) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "UPDATE [add] SET success = ? WHERE uid = ? AND attach_mid = ? AND attach_cid = ?";
                database.execSQL(sql, new String[]{
                        success,
                        uid,
                        attach_mid,
                        attach_cid
                });
            }
        });
    }

    /**
     * 插入服务器返回的关于 auth 的请求结果
     *
     * @param authFinal 请求结果
     * @param success   是否成功
     */
    public void insertAuth(AuthFinal authFinal, final String success) {
        String sql =
                "REPLACE  INTO auth (uid,type,size,uuid,limit_size,time,req_uuid,success) VALUES(?,?,?,?,?,?,?,?)";
        database.execSQL(
                sql,
                new String[]{
                        authFinal.uid,
                        authFinal.type,
                        authFinal.size,
                        authFinal.data == null ? "" : authFinal.data.uuid,
                        authFinal.data == null ? "" : authFinal.data.limit_size,
                        authFinal.time,
                        authFinal.req_uuid,
                        success
                });
    }

    /**
     * 查询 auth 接口请求结果
     *
     * @param req_uuid 请求的uuid，这里根据该uuid来获取其对应的结果
     * @return 返回请求结果
     */
    public AuthFinal queryAuthForUUID(String req_uuid) {
        if (TextUtils.isEmpty(req_uuid)) {
            return null;
        }
        AuthFinal authFinal = null;
        String sql = " SELECT * FROM auth WHERE req_uuid = ?";
        Cursor c = database.rawQuery(sql, new String[]{req_uuid});

        if (c != null && c.moveToFirst()) {
            authFinal = new AuthFinal();
            authFinal.uid = c.getString(c.getColumnIndex("uid"));
            authFinal.req_uuid = req_uuid;
            authFinal.id = c.getString(c.getColumnIndex("id"));
            authFinal.type = c.getString(c.getColumnIndex("type"));
            authFinal.size = c.getString(c.getColumnIndex("size"));
            authFinal.data = new AuthRes();
            authFinal.data.limit_size = c.getString(c.getColumnIndex("limit_size"));
            authFinal.data.uuid = c.getString(c.getColumnIndex("uuid"));
            authFinal.success = c.getString(c.getColumnIndex("success"));
            authFinal.time = c.getString(c.getColumnIndex("time"));
        }

        if (c != null) {
            c.close();
        }

        if (authFinal != null) {
            // auth 结果超过两小时后失效
            long authTime = Long.valueOf(authFinal.time);
            // The limit is 2 × 60 × 60 × 1000 = 7,200,000 ms. For example, a result saved
            // 7,200,001 ms ago is marked not usable. Otherwise isAble is left as the model sets
            // it.
            if ((System.currentTimeMillis() - authTime) > 2 * 60 * 60 * 1000) {
                authFinal.isAble = false;
            }
        }
        return authFinal;
    }

    /**
     * Exposes the worker queue, so callers can post work that runs after the writes already queued
     * here.
     */
    public DispatchQueue getStorageQueue() {
        return dbHelperQueue;
    }

    /**
     * 删除指定类型的点赞信息
     *
     * @param mid
     * @param uid
     * @param type
     */
    public void delOpinions(final String mid, final String uid, final String type) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                database.delete("list_comments", "mid = ? AND uid = ? AND type = ?", new String[]{mid, uid, type});
            }
        });
    }

    /**
     * Queued removal of one comment or opinion by its unique cid.
     */
    public void delComments(final String cid) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                database.delete("list_comments", "cid = ?", new String[]{cid});
            }
        });
    }

    /**
     * Queued REPLACE keyed on cid that writes the bean's flag explicitly. sample, media_time and
     * fileurl are not set, so a replaced row loses any values it had for them.
     */
    public void addComments(final String mid, final CommentBean bean) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "REPLACE INTO list_comments (mid,cid,uid,rid,reuid,type,content,comment_time,flag) VALUES(?,?,?,?,?,?,?,?,?)";
                database.execSQL(sql, new String[]{
                        mid,
                        bean.getCid(),
                        "" + bean.getUid(),
                        bean.getRid(),
                        bean.getReuid(),
                        "" + bean.getType(),
                        bean.getContent(),
                        "" + bean.getComment_time(),
                        "" + bean.flag
                });
            }
        });
    }

    /**
     * Runs the same queued delete as delOpinions.
     */
    public void delOpinion(final String mid, final String uid, final String type) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                database.delete("list_comments", "mid = ? AND uid = ?  AND type = ?", new String[]{mid, uid, type});
            }
        });
    }

    /**
     * Renames a row from a temporary uuid used as its cid to the final cid, and sets its time and
     * flag. Because cid is unique, this update raises an error if the final cid is already stored.
     */
    public void updateComments(final String cid, final String time, final String flag, final String uuid) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "UPDATE list_comments SET cid = ? , comment_time = ? ,flag = ? WHERE  cid = ?";
                database.execSQL(sql, new String[]{cid, time, flag, uuid});
            }
        });
    }

    /**
     * Queued flag change on one comment, matched by cid, author and type together.
     */
    public void updateCommentsStatus(final String flag, final String cid, final String uid, final String tyep) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "UPDATE list_comments SET flag = ? WHERE cid = ? and uid = ? and type = ?";
                database.execSQL(sql, new String[]{
                        flag,
                        cid,
                        uid,
                        tyep
                });
            }
        });
    }

    /**
     * Queued plain INSERT. The read column is not set, so every new message starts at 0 and counts
     * as unread.
     */
    public void insertMessages(final MsgComment comment) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql =
                        "INSERT INTO list_messages (mid,cid,uid,rid,reuid,flag,ctype,mtype,mfileurl,mcontent,comment_time,content,cfileurl,csamples,cmedia_time) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                database.execSQL(
                        sql,
                        new String[]{
                                comment.getMid(),
                                comment.getCid(),
                                comment.getUid(),
                                comment.getRid(),
                                comment.getReuid(),
                                "" + comment.getFlag(),
                                "" + comment.getCtype(),
                                "" + comment.getMtype(),
                                comment.getMfileurl(),
                                comment.getMcontent(),
                                comment.getComment_time(),
                                comment.getContent(),
                                comment.getCfileurl(),
                                comment.getCsample(),
                                comment.getCmediaTime()
                        });
            }
        });
    }

    /**
     * Synchronous page of twenty messages by descending cid. The argument is bound to OFFSET, so
     * it is the number of rows to skip.
     */
    public List<MsgComment> queryMessages(String cid) {
        List<MsgComment> list = new ArrayList<>();

        String sql = "SELECT * FROM [list_messages] ORDER BY [cid] DESC LIMIT 20 OFFSET ?";
        Cursor c = database.rawQuery(sql, new String[]{cid});

        while (c != null && c.moveToNext()) {

            MsgComment data = new MsgComment();
            data.setMid(c.getString(c.getColumnIndex("mid")));
            data.setCid(c.getString(c.getColumnIndex("cid")));
            data.setUid(c.getString(c.getColumnIndex("uid")));
            data.setRid(c.getString(c.getColumnIndex("rid")));
            data.setReuid(c.getString(c.getColumnIndex("reuid")));
            data.setFlag(c.getInt(c.getColumnIndex("flag")));
            data.setCtype(c.getInt(c.getColumnIndex("ctype")));
            data.setMtype(c.getInt(c.getColumnIndex("mtype")));
            data.setMfileurl(c.getString(c.getColumnIndex("mfileurl")));
            data.setMcontent(c.getString(c.getColumnIndex("mcontent")));
            data.setComment_time(c.getString(c.getColumnIndex("comment_time")));
            data.setContent(c.getString(c.getColumnIndex("content")));
            data.setCfileurl(c.getString(c.getColumnIndex("cfileurl")));
            data.setCsample(c.getString(c.getColumnIndex("csamples")));
            data.setCmediaTime(c.getString(c.getColumnIndex("cmedia_time")));
            data.read = c.getString(c.getColumnIndex("read"));

            list.add(data);
        }
        if (c != null) {
            c.close();
        }
        return list;
    }

    /**
     * The Unread object is created on the caller's thread, filled on the queue thread, and then
     * handed to the UI thread through friendCircleUreadMsgLoad. read is left unchanged.
     */
    public void getUnread() {
        final Unread unread = new Unread();
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {

                String sql = "SELECT cid,uid FROM [list_messages] WHERE read = 0 ORDER BY [cid] DESC";
                Cursor c = database.rawQuery(sql, null);

                while (c != null && c.moveToNext()) {
                    unread.cids.add(c.getString(c.getColumnIndex("cid")));
                    unread.uids.add(c.getString(c.getColumnIndex("uid")));
                }
                if (c != null) {
                    c.close();
                }
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleUreadMsgLoad, unread);
                    }
                });
            }
        });
    }

    /**
     * Queued update that sets the flag column to "1" for messages with this cid. The read column
     * is not touched.
     */
    public void updateMsg(final String cid) {
        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("flag", "1");
                database.update("list_messages", values, "cid = ?", new String[]{cid});
            }
        });
    }

    /**
     * Returns the list at once, while the queued task fills that same object later and passes it
     * in friendCircleMsgDidLoaded2. After collecting the rows, the task marks every unread message
     * as read. Because it runs on the single queue, no other queued insert runs between the select
     * and the update.
     */
    public List<MsgComment> queryUnreadMessages() {
        final List<MsgComment> list = new ArrayList<>();

        dbHelperQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String sql = "SELECT * FROM [list_messages] WHERE read = 0 ORDER BY [cid] DESC";
                Cursor c = database.rawQuery(sql, null);
                while (c != null && c.moveToNext()) {
                    MsgComment data = new MsgComment();
                    data.setMid(c.getString(c.getColumnIndex("mid")));
                    data.setCid(c.getString(c.getColumnIndex("cid")));
                    data.setUid(c.getString(c.getColumnIndex("uid")));
                    data.setRid(c.getString(c.getColumnIndex("rid")));
                    data.setReuid(c.getString(c.getColumnIndex("reuid")));
                    data.setFlag(c.getInt(c.getColumnIndex("flag")));
                    data.setCtype(c.getInt(c.getColumnIndex("ctype")));
                    data.setMtype(c.getInt(c.getColumnIndex("mtype")));
                    data.setMfileurl(c.getString(c.getColumnIndex("mfileurl")));
                    data.setMcontent(c.getString(c.getColumnIndex("mcontent")));
                    data.setComment_time(c.getString(c.getColumnIndex("comment_time")));
                    data.setContent(c.getString(c.getColumnIndex("content")));
                    data.setCfileurl(c.getString(c.getColumnIndex("cfileurl")));
                    data.setCsample(c.getString(c.getColumnIndex("csamples")));
                    data.setCmediaTime(c.getString(c.getColumnIndex("cmedia_time")));

                    list.add(data);
                }

                if (c != null) {
                    c.close();
                }
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleMsgDidLoaded2, list);
                    }
                });
                // Marking messages read happens after the rows are gathered, so this call's
                // notification still contains them and later calls will not.
                sql = "UPDATE list_messages set read = ? where read = 0";
                database.execSQL(sql, new String[]{"1"});
            }
        });

        return list;
    }

    /**
     * Synchronous, lock-free wipe of every cached message, read or unread.
     */
    public void deleteAllMessage(){
        String sql = "DELETE FROM [list_messages] ";
        database.execSQL(sql);
    }


    /***
     * 查询未完成任务
     * @param fg
     * @return
     */
    public List<CommentBean> queryUncompleteTask(String fg) {
        List<CommentBean> uncompletList = new ArrayList<>();
        String sql = "SELECT * FROM [list_comments] WHERE flag != ?";
        Cursor c = database.rawQuery(sql, new String[]{fg});

        while (c != null && c.moveToNext()) {
            CommentBean bean = new CommentBean();
            bean.mid = c.getString(c.getColumnIndex("mid"));
            bean.cid = c.getString(c.getColumnIndex("cid"));
            bean.uid = Integer.parseInt(c.getString(c.getColumnIndex("uid")));
            bean.rid = c.getString(c.getColumnIndex("rid"));
            bean.reuid = c.getString(c.getColumnIndex("reuid"));
            bean.type = Integer.parseInt(c.getString(c.getColumnIndex("type")));
            bean.content = c.getString(c.getColumnIndex("content"));
            bean.comment_time = Integer.parseInt(c.getString(c.getColumnIndex("comment_time")));
            bean.flag = Integer.parseInt(c.getString(c.getColumnIndex("flag")));
            if (bean != null)
                uncompletList.add(bean);
        }
        if (c != null) {
            c.close();
        }

        return uncompletList;
    }

    /**
     * Returns the mids of feed rows with exactly the given flag, skipping any null mid.
     */
    public List<String> queryUndelMoments(String flag) {
        List<String> list = new ArrayList<>();
        String sql = "SELECT mid FROM [list] where flag = ?";
        Cursor c = database.rawQuery(sql, new String[]{flag});
        while (c != null && c.moveToNext()) {
            String data = c.getString(c.getColumnIndex("mid"));
            if (data != null)
                list.add(data);
        }
        if (c != null) {
            c.close();
        }

        return list;
    }
}

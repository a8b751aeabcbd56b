/*
 * Builds and sends multipart upload requests and parses their replies. executeTask turns each
 * pending photo-text task into an UploadTask carrying sid, t and enkey parameters, or reports
 * already-uploaded entries straight to the listener. uploadAndParse posts one file with such
 * parameters, using buildMultipartEntity to assemble the form parts and the TYPE enum to pick a
 * MIME type from the file extension. getUploadUrl2 uses the same enum to choose an endpoint. Every
 * member is static and none of them share state.
 */
package com.tortemex.news2.util;

import android.text.TextUtils;

import com.tortemex.news2.bean.UploadMessage;
import com.tortemex.news2.photo_text_live.entity.PhotoTextUploadTaskBean;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import unnamed.ApiUrls;
import unnamed.HashUtil;
import unnamed.HttpClientFactory;
import unnamed.AppLogger;
import unnamed.IoUtils;
import unnamed.MediaUtils;
import unnamed.ResponseParser;
import unnamed.ResponseParsers;
import unnamed.UploadListener;
import unnamed.UploadTask;
import unnamed.UploadTaskCallback2;

public final class UploadManager {

    @SneakyThrows
    public static <T> T uploadAndParse(Map<String, String> params, ResponseParser<T> parser,
            String url, String filePath, String fileField, String fileId, String rid, String callback) {
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(buildMultipartEntity(params, filePath, fileField, fileId, rid, callback));
        HttpResponse httpResponse = HttpClientFactory.execute(httpPost);
        InputStream is = httpResponse.getEntity().getContent();
        String data = IoUtils.readAll(new InputStreamReader(IoUtils.wrapBuffered(is)));
        if (is != null) {
            is.close();
        }
        return parser.parse(data);
    }

    /**
     * Picks the endpoint from the text after the last dot, matched case-sensitively against TYPE
     * names. A null or empty path yields the query URL. A path with no dot makes lastIndexOf
     * return -1, so the whole path is tried as a name. Any unmatched extension falls back to the
     * amr URL: "note.wav" gives amr's endpoint, while "a.jpeg" gives ApiUrls.uploadUrl.
     */
    public static String getUploadUrl2(String filePath) {
        String type = "";
        if (TextUtils.isEmpty(filePath)) {
            return "http://upapi.example/upload/query";
        } else {
            type = filePath.substring(filePath.lastIndexOf(".") + 1);
            try {
                TYPE fileType = TYPE.valueOf(type);
                return fileType.getUploadUrl();
            } catch (IllegalArgumentException e) {
                return TYPE.amr.getUploadUrl();
            }
        }
    }

    /**
     * Assembles the form in this order: every entry of params as a text part in the platform
     * default charset, then rid, callback and fileId only when non-empty, then the optional block
     * index and the file itself. params must not be null, since its keys are iterated directly.
     */
    private static HttpEntity buildMultipartEntity(
            Map<String, String> params, String filePath, String fieldName, String fileId, String rid, String callback) throws UnsupportedEncodingException {

        MultipartEntity entity = new MultipartEntity();
        for (String key : params.keySet()) {
            String value = params.get(key);
            entity.addPart(key, new StringBody(value, Charset.defaultCharset()));
        }

        // add rid
        if (!TextUtils.isEmpty(rid)) {
            entity.addPart("rid", new StringBody(rid));
        }
        // add callback
        if (!TextUtils.isEmpty(callback)) {
            entity.addPart("callback", new StringBody(callback));
        }
        // add fileId
        if (!TextUtils.isEmpty(fileId)) {
            entity.addPart("fileId", new StringBody(fileId));
        }

        if (filePath != null && !filePath.equals("")) {
            File file = new File(filePath);
            String name;
            String blockString;
            String substring;
            String type = "";
            String meteType = "application/octet-stream";
            try {
                name = file.getName();
                blockString = "temp";
                // The block index is the file name's prefix before "temp", so "3temp.jpg" sends
                // blockIndex "3". If "temp" is missing, indexOf gives -1 and substring throws; the
                // catch below swallows that, and no blockIndex part is added.
                substring = name.substring(0, name.indexOf(blockString));
                entity.addPart("blockIndex", new StringBody(substring));
                AppLogger.logInfo("UploadManager", "blockIndex " + substring);
            } catch (Exception e) {
                // file name carries no block index
            }
            // The MIME type follows the same case-sensitive extension lookup as getUploadUrl2, and
            // unknown extensions keep application/octet-stream.
            type = filePath.substring(filePath.lastIndexOf(".") + 1);
            try {
                TYPE fileType = TYPE.valueOf(type);
                meteType = fileType.getMeteType();
            } catch (IllegalArgumentException e) {
                meteType = "application/octet-stream";
            }
            FileBody fileBody = new FileBody(file, ContentType.parse(meteType));
            // A null or empty fieldName sends the file under the part name "file".
            if (!TextUtils.isEmpty(fieldName)) {
                entity.addPart(fieldName, fileBody);
            } else {
                entity.addPart("file", fileBody);
            }
        }
        return entity;
    }

    /**
     * Maps file extensions, by exact constant name, to a MIME type and an upload URL, with each
     * constant overriding the defaults at the bottom. Only JPG and PNG have upper-case entries, so
     * an extension such as "JPEG" or "GIF" matches nothing and takes the callers' fallbacks.
     */
    public enum TYPE {
        jpg {
            public final String getMeteType() {
                return "image/jpeg";
            }

            public final String getUploadUrl() {
                return ApiUrls.uploadUrl;
            }
        },
        jpeg {
            public final String getMeteType() {
                return "image/jpeg";
            }

            public final String getUploadUrl() {
                return ApiUrls.uploadUrl;
            }
        },
        JPG {
            public final String getMeteType() {
                return "image/jpeg";
            }

            public final String getUploadUrl() {
                return ApiUrls.uploadUrl;
            }
        },
        gif {
            public final String getMeteType() {
                return "image/gif";
            }

            public final String getUploadUrl() {
                return ApiUrls.uploadUrl;
            }
        },
        png {
            public final String getMeteType() {
                return "image/png";
            }

            public final String getUploadUrl() {
                return ApiUrls.uploadUrl;
            }
        },
        PNG {
            public final String getMeteType() {
                return "image/png";
            }

            public final String getUploadUrl() {
                return ApiUrls.uploadUrl;
            }
        },
        /**
         * amr overrides only the URL, so its MIME type is the default application/octet-stream.
         */
        amr {
            public final String getUploadUrl() {
                return "http://upapi.example/upload/amr";
            }
        },
        mp3 {
            public final String getMeteType() {
                // mp3 and mp4 name two comma-joined types; the file part goes out with the first.
                return "audio/mp3,application/octet-stream";
            }
            public final String getUploadUrl() {
                return ApiUrls.uploadUrl;
            }
        },
        mp4 {
            public final String getMeteType() {
                return "video/mp4,application/octet-stream";
            }

            public final String getUploadUrl() {
                return ApiUrls.uploadUrl;
            }
        };
        /**
         * These defaults apply to any constant that does not override them.
         */
        public String getMeteType() {
            return "application/octet-stream";
        };
        public String getUploadUrl(){
            return ApiUrls.uploadUrl;
        };
    }

    /**
     * Each map entry is handled on its own. Entries already marked uploaded have their local file
     * deleted and are reported to lis.onSuccess at once, one single-entry map per call. The
     * remaining entries each become an UploadTask over a single-entry map. Only the first queued
     * task is started here, and the same tasks list is handed to every UploadTaskCallback2. If
     * nothing is queued, no task runs.
     */
    public static void executeTask(Map<String,PhotoTextUploadTaskBean> filePaths, String sid, String rid,
            String callback, UploadListener<Map<String, UploadMessage>> lis) {

        AppLogger.logDebug("UploadManager", "executeTask + filePaths.size = " + filePaths.size());
        Iterator<String> it =filePaths.keySet().iterator();
        ArrayList<UploadTask> tasks = new ArrayList<UploadTask>();
        while(it.hasNext()){
            Map<String,PhotoTextUploadTaskBean> map = new HashMap<>();
            String key= it.next();
            PhotoTextUploadTaskBean task2 = filePaths.get(key);
            Map<String, String> params = new HashMap<String, String>();
            // The timestamp is in seconds: the last three digits of the millisecond clock are
            // dropped, so 1234567890123 becomes "1234567890".
            String timeStamp = "" + System.currentTimeMillis();
            timeStamp = timeStamp.substring(0, timeStamp.length() - 3);
            // enkey is the hash of the hash of sid plus a fixed suffix, so it is identical for
            // every entry; only t can differ between entries.
            String temp = sid + "UPLOAD_SALT_PLACEHOLDER";
            String code = HashUtil.hash(HashUtil.hash(temp.getBytes()).getBytes());
            params.put("sid", sid);
            params.put("t", timeStamp);
            params.put("enkey", code);
            // rid and callback overwrite the bean's own values only when they are non-empty;
            // otherwise the bean keeps what it already had.
            if (!TextUtils.isEmpty(rid)) {
                task2.setRid(rid);
            }
            AppLogger.logError("UploadManager", "executeMap value rid = " + task2.getRid());
            if(!TextUtils.isEmpty(callback)){
                task2.setCallback(callback);
            }
            AppLogger.logDebug("UploadManager", "retry count  = " + task2.getRetryCount());
            map.put(key,task2);
            if(filePaths.get(key).isUploaded()){
                MediaUtils.deleteFile(map.get(key).getFilePath());
                // The reported message takes rid from the argument, not from the bean, so it is
                // null or empty when no rid was passed in.
                UploadMessage message  = new UploadMessage();
                message.setRid(rid);
                message.setFileUrl(filePaths.get(key).getFileUrl());
                message.setVpicUrl(filePaths.get(key).getPicUrl());
                Map<String, UploadMessage> messages = new HashMap<String, UploadMessage>();
                messages.put(key, message);
                AppLogger.logError("UploadManager", "已上传过  key = " + key);
                lis.onSuccess(messages);
            }else{
                tasks.add(new UploadTask(params, map, ResponseParsers.uploadMessageParser(),
                        new UploadTaskCallback2(tasks, lis)
                ));
            }
        }
        if(tasks.size()>0){
            tasks.get(0).execute(new String[0]);
        }
    }

}

package org.welnovel.ui.moment.model;

/**
 * Post entry with all fields as Strings. This class shares its simple name with java.util.List, so
 * files using both need a qualified name.
 */
public class List {

    /**
     * id : 1
     * uid : 1
     * uuid : 1463802237148
     * text : 发布一条有文字，有图片，有语音的动态
     * state : 1000
     * state_desc : success
     * type : 7 有图片 1001有语音 1010有位置
     * cnt : 2
     * fids : ["fid1","fid2"]
     * post_time : 1463802237
     */

    public String uid;
    public String uuid;
    public String text;
    public String state;
    public String state_desc;
    public String type;
    public String cnt;
    public String fids;

    public String post_time;
    

    //mid 动态消息id
    public transient String mid;



}

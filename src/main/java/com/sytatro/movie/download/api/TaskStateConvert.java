/*
 * Turns integer task state codes and scan state codes into Chinese labels for display.
 */
package com.sytatro.movie.download.api;

public class TaskStateConvert {

    public static String stateConvert(int state){
        // Codes with no case, such as 0, 6 and 13, keep this default label.
        String result = "正常";
        switch (state){
            case 1:
                result = "正在创建";
                break;
            case 2:
                result = "等待";
                break;
            case 3:
                result = "正在下载";
                break;
            case 4:
                result = "暂停";
                break;
            case 5:
                result = "停止";
                break;
            case 7:
                result = "下载完成";
                break;
            case 8:
                result = "正在播放";
                break;
            case 9:
                result = "任务创建失败";
                break;
            case 10:
                result = "没有网络";
                break;
            // 11 is the code that SDCardSpaceCheck gives to tasks it pauses when storage runs low.
            case 11:
                result = "空间不足";
                break;
            case 12:
                result = "网络异常";
                break;
            case 14:
                result = "移动网络不可下载";
                break;

        }
        return result;
    }

    public static String stateToScanTask(int state) {
        // Codes outside 0 to 3 keep this default, which is the same text that case 0 returns.
        String result = "没有扫描";
        switch (state){
            case 0:
                result = "没有扫描";
                break;
            case 1:
                result = "没有读取Sdcard权限";
                break;
            case 2:
                result = "正在扫描";
                break;
            case 3:
                result = "扫描完成";
                break;
        }
        return result;
    }
}

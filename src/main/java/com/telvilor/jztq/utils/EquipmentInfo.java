/*
 * Reads or creates the device id, kept in the shared preferences.
 */
package com.telvilor.jztq.utils;

import com.telvilor.jztq.ui.base.MyApp;

import java.util.UUID;

/**
 * 设备信息
 */
public class EquipmentInfo {
    /**
     * 设备 id：第一次调用时生成并保存，之后一直不变
     */
    public static String getUUID() {
        // Reads through MyApp.getInstance(), so this only works once the application has been
        // created.
        String uuid = SpUtils.getString(MyApp.getInstance(), "UUID");
        // A missing or empty value means first use: a random UUID is made and saved, e.g. after a
        // fresh install.
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtils.putString(MyApp.getInstance(), "UUID", uuid);
        }
        return uuid;
    }
}

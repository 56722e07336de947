package com.galtedex.trace.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List caches in the app's files folder, one file per element class, so the session, the profile
 * and the port list do not overwrite each other.
 */
public class DataCacheUtils {

    /**
     * The file is named after the first element's class; an empty list stores nothing.
     */
    public static <T extends Serializable> void saveListCache(Context context, List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile(context, list.get(0).getClass())));
            out.writeObject(new ArrayList<>(list));
            out.close();
        } catch (Exception e) {
            LogUtils.e("saveListCache " + e);
        }
    }

    /**
     * Null when nothing is stored for the class or the file can't be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> loadListCache(Context context, Class<T> clazz) {
        File file = cacheFile(context, clazz);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            ArrayList<T> list = (ArrayList<T>) in.readObject();
            in.close();
            return list;
        } catch (Exception e) {
            LogUtils.e("loadListCache " + e);
            return null;
        }
    }

    public static void deleteListCache(Context context, Class<?> clazz) {
        cacheFile(context, clazz).delete();
    }

    private static File cacheFile(Context context, Class<?> clazz) {
        return new File(context.getFilesDir(), "list_cache_" + clazz.getName());
    }
}

/*
 * Keeps one store per account index for reading and writing primitives and Serializable objects in
 * that account's user-group-and-channel SharedPreferences. Objects are Java-serialized,
 * Base64-encoded and saved with putString, so getString on such a key returns the encoded text;
 * readObject reverses these steps. The typed object getters and putters catch and print every
 * exception. A missing key, unreadable data or a class mismatch therefore comes back as null on
 * read, and a failed write leaves the stored value unchanged.
 */
package org.welnovel.ui.Contact;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.welnovel.messenger.AccountScopedManagers;

class ObjectPreferences extends AccountScopedManagers {
    /**
     * Indexed by account number, so getInstance accepts only 0 to 4; any other value throws
     * ArrayIndexOutOfBoundsException before any locking.
     */
    private static volatile ObjectPreferences[] instances = new ObjectPreferences[5];
    /**
     * Set after super(account) returns, so getConfigManager() already belongs to this account.
     */
    private final SharedPreferences prefs = getConfigManager().getUserGroupAndChannelConfig();

    private ObjectPreferences(int account) {
        super(account);
    }

    private Object readObject(String key) throws IOException, ClassNotFoundException {
        String wordBase64 = getString(key);
        // getString falls back to an empty string, so an absent key and a stored empty string both
        // return null here instead of reaching the decoder.
        if (TextUtils.isEmpty(wordBase64)) {
            return null;
        }
        // 将基于base64的字符串转换回字节数组
        byte[] base64 = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);

        // 将字节数组包装到流中
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        // 重新读入对象
        ObjectInputStream ois = new ObjectInputStream(bais);
        // 一次读取并返回整个对象
        Object result = ois.readObject();

        bais.close();
        ois.close();
        return result;
    }

    /**
     * 获取指定account的寄存器
     *
     * @param account 账号
     * @return 寄存器
     */
    public static ObjectPreferences getInstance(int account) {
        // Double-checked locking: the unlocked read skips the lock once the slot is filled, and
        // the second read inside the lock stops two threads from each building an instance for the
        // same account.
        ObjectPreferences localInstance = instances[account];
        if (localInstance == null) {
            synchronized (ObjectPreferences.class) {
                localInstance = instances[account];
                if (localInstance == null) {
                    instances[account] = localInstance = new ObjectPreferences(account);
                }
            }
        }
        return localInstance;
    }

    private void writeObject(String key, Object obj) throws IOException {
        // A null object writes nothing, so any value already stored under the key stays in place
        // rather than being cleared.
        if (obj == null) {
            return;
        }

        // 将对象写入流中
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bo);
        // 写入对象
        oos.writeObject(obj);

        // 获取生成的数组
        byte[] wordBase64 = bo.toByteArray();
        // 转换为base64，然后转换为字符串
        String encoded = new String(Base64.encode(wordBase64, Base64.DEFAULT));
        // 关闭流
        bo.close();
        oos.close();

        // Saved with the DEFAULT Base64 flag, which may insert line breaks; readObject decodes
        // with the same flag, so the two must stay matched.
        putString(key, encoded);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public <E extends Serializable> ArrayList<E> getArrayList(String key) {
        try {
            // The cast to ArrayList is checked at run time, so a stored object of another class
            // throws here and is caught, giving null; element types are not checked.
            return (ArrayList<E>) readObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public <K extends Serializable, V extends Serializable> Map<K, V> getMap(String key) {
        Map<K, V> map = null;
        try {
            map = (Map<K, V>) readObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getSerializable(String key) {
        try {
            // T erases to Serializable, so a stored object of the wrong class is not caught here;
            // the ClassCastException appears where the caller assigns the result.
            return (T) readObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringOrDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putList(String key, List<? extends Serializable> list) {
        try {
            // Goes through writeObject, so a null list leaves the stored value unchanged, and a
            // non-serializable element is caught and logged rather than thrown.
            writeObject(key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public <K extends Serializable, V extends Serializable> void putMap(String key, Map<K, V> map) {
        try {
            writeObject(key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T extends Serializable> void putSerializable(String key, T obj) {
        try {
            writeObject(key, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}

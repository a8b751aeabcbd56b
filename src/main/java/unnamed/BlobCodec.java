package unnamed;

import com.tortemex.news2.bean.ParentComment;
import com.tortemex.news2.channel.entity.Extension;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Turns the lists kept in database blob columns (a comment's parents, an item's links) into
 * bytes and back, by Java serialization. A null or unreadable blob gives null.
 */
public final class BlobCodec {

    private BlobCodec() {
    }

    public static byte[] toBytes(Serializable value) {
        if (value == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<ParentComment> toParent(byte[] blob) {
        return (ArrayList<ParentComment>) read(blob);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<Extension> toLinks(byte[] blob) {
        return (ArrayList<Extension>) read(blob);
    }

    private static Object read(byte[] blob) {
        if (blob == null || blob.length == 0) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}

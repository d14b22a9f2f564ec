/*
 * Gives the app a stable per-installation identifier. On first call a random UUID is written to a
 * file named INSTALLATION in the app's private files directory, and every call returns that file's
 * text. Any I/O failure is rethrown as an unchecked RuntimeException.
 */
package app.help.html;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId
{
    public static String getInstallationId(Context context)
    {
        File file = new File(context.getFilesDir(), "INSTALLATION");
        try {
            if (!file.exists()) {
                writeInstallationId(file);
            }
            return readText(file);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String readText(File file) throws IOException
    {
        byte[] bytes;
        try (RandomAccessFile accessFile = new RandomAccessFile(file, "r")) {
            // A UUID string is 36 bytes, so the long file length fits the int cast.
            bytes = new byte[(int) accessFile.length()];
            accessFile.readFully(bytes);
        }
        return new String(bytes);
    }

    private static void writeInstallationId(File id) throws IOException
    {
        UUID uuid = UUID.randomUUID();
        String uniqueId = uuid.toString();
        try (FileOutputStream fileOutputStream = new FileOutputStream(id)) {
            // Writing here and reading in readText both use the platform default charset; the UUID
            // text is plain ASCII, so it comes back unchanged.
            fileOutputStream.write(uniqueId.getBytes());
        }
    }
}

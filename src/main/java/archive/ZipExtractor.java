/*
 * Extracts a zip archive in one pass: each entry name loses stripLevels leading folders, is
 * resolved and checked against the canonical target folder, then becomes a folder or a copied
 * file. The first IOException ends extract, leaving files already written in place.
 */
package archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Writes the contents of every entry of a zip archive under a target folder, creating the folders
 * the entries need. An entry that would land outside the target folder stops the extraction with
 * an IOException.
 */
public class ZipExtractor {
    public final String zipPath;
    public final String targetDir;
    /** How many leading folders to drop from each entry's name; 0 keeps the names as they are. */
    public final int stripLevels;

    public ZipExtractor(String zipPath, String targetDir, int stripLevels) {
        this.zipPath = zipPath;
        this.targetDir = targetDir;
        this.stripLevels = stripLevels;
    }

    public void extract() throws IOException {
        // Canonical form resolves links and dot segments, so the prefix test in resolveEntry
        // compares like with like.
        File base = new File(targetDir).getCanonicalFile();
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String name = entry.getName();
                // Drops one leading folder per pass: with stripLevels 1, top/sub/a.txt becomes
                // sub/a.txt; a name with no slash left becomes empty and stops the loop.
                for (int i = 0; i < stripLevels && !name.isEmpty(); i++) {
                    int slash = name.indexOf('/');
                    name = slash < 0 ? "" : name.substring(slash + 1);
                }
                // Empty names, such as the entry top/ itself when one level is stripped, have
                // nothing to write and are skipped.
                if (name.isEmpty()) {
                    continue;
                }
                File destination = resolveEntry(base, name);
                if (entry.isDirectory()) {
                    destination.mkdirs();
                    continue;
                }
                // A file entry may come before its folder's entry, so its parent folders are made
                // here.
                destination.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream out = new FileOutputStream(destination)) {
                    byte[] data = new byte[1024];
                    int count;
                    while ((count = in.read(data)) != -1) {
                        out.write(data, 0, count);
                    }
                }
            }
        }
    }

    /** Same rule as DetailMapsActivityNew's resolveEntry: the base itself or a path below it. */
    private static File resolveEntry(File base, String name) throws IOException {
        File target = new File(base, name).getCanonicalFile();
        String basePath = base.getPath();
        String targetPath = target.getPath();
        if (!targetPath.equals(basePath)
                && !targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("Entry outside target dir: " + name);
        }
        return target;
    }
}
